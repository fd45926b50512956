/*
 * Binds DetailActivity's toolbar field to the view with id toolbar when the layout is bound, and
 * sets it back to null on unbind. The lookup is a required one, so a missing view fails the bind.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

public class DetailActivity$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Activity.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
