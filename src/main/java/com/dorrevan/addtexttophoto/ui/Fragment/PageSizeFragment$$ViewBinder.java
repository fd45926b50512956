/*
 * Binds the six views that PageSizeFragment declares with @Bind, looking each up by resource id in
 * the source and casting it to its field's type. bind fills the fragment's package-private fields
 * directly, which is why the binder lives in the same package. unbind clears the same six fields,
 * so views are not held after the fragment lets go of its layout.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

public class PageSizeFragment$$ViewBinder<T extends PageSizeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's required-view call, so a missing id or a view of the wrong type
   * fails with an exception that quotes the field description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.<ImageView>castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.<TextViewCustom>castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.text_size_rotate_and_size, "field 'textSize'");
    target.textSize = finder.<TextView>castView(view, R.id.text_size_rotate_and_size, "field 'textSize'");
    view = finder.findRequiredView(source, R.id.seekbarSizeFont, "field 'seekBarSizeFont'");
    target.seekBarSizeFont = finder.<AppCompatSeekBar>castView(view, R.id.seekbarSizeFont, "field 'seekBarSizeFont'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.<ImageButton>castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.<ImageButton>castView(view, R.id.cancel_action, "field 'actionCancel'");
  }

  /**
   * Nulls exactly the fields that bind set. A field added to one method must be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.textMiddle = null;
    target.textSize = null;
    target.seekBarSizeFont = null;
    target.actionApply = null;
    target.actionCancel = null;
  }
}
