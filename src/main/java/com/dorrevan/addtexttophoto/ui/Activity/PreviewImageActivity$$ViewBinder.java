/*
 * Binds PreviewImageActivity's imagePreview and toolbar fields to the views with ids imageView and
 * toolbar, and nulls both on unbind. Both lookups are required, so the bind fails if either view
 * is missing from the layout.
 */
package com.dorrevan.addtexttophoto.ui.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

public class PreviewImageActivity$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Activity.PreviewImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imagePreview'");
    target.imagePreview = finder.castView(view, R.id.imageView, "field 'imagePreview'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.imagePreview = null;
    target.toolbar = null;
  }
}
