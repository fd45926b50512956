package com.dorrevan.addtexttophoto.ui.Fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

/**
 * Binds imagePreview to R.id.imageView. It fails if the layout lacks that id.
 */
public class PageRotateImageFragment$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Fragment.PageRotateImageFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imagePreview'");
    target.imagePreview = finder.<ImageView>castView(view, R.id.imageView, "field 'imagePreview'");
  }

  /**
   * Drops the view reference when the fragment is unbound.
   */
  @Override public void unbind(T target) {
    target.imagePreview = null;
  }
}
