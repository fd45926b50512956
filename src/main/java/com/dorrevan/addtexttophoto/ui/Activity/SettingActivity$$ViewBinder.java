/*
 * Binds SettingActivity's toolbar field to the view with id toolbar, failing the bind if that view
 * is missing, and sets the field to null when unbound.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

public class SettingActivity$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
