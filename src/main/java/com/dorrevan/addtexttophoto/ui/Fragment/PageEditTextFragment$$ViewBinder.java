package com.dorrevan.addtexttophoto.ui.Fragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

/**
 * Binds PageEditTextFragment's image and edit-text fields. Both ids are required in the layout.
 */
public class PageEditTextFragment$$ViewBinder<T extends PageEditTextFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.<ImageView>castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.text_input, "field 'editText'");
    target.editText = finder.<AppCompatEditText>castView(view, R.id.text_input, "field 'editText'");
  }

  /**
   * Drops both view references so they are not held after the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.editText = null;
  }
}
