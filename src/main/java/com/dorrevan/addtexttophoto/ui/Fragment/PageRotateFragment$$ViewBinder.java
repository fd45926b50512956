/*
 * Wires the six view fields of PageRotateFragment to the views of a layout: bind looks each one up
 * by resource id in the source and casts it to the field's type, and unbind clears the same six
 * fields. bind must run before the fragment reads any of these fields.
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

public class PageRotateFragment$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Fragment.PageRotateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must hold all six ids; castView reports a wrong view type the same way.
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.<ImageView>castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.<TextViewCustom>castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.<ImageButton>castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.<ImageButton>castView(view, R.id.cancel_action, "field 'actionCancel'");
    view = finder.findRequiredView(source, R.id.seekbarSizeFont, "field 'seekBarSizeFont'");
    target.seekBarSizeFont = finder.<AppCompatSeekBar>castView(view, R.id.seekbarSizeFont, "field 'seekBarSizeFont'");
    view = finder.findRequiredView(source, R.id.text_size_rotate_and_size, "field 'textSize'");
    target.textSize = finder.<TextView>castView(view, R.id.text_size_rotate_and_size, "field 'textSize'");
  }

  /**
   * Setting each field back to null lets the fragment drop its references to views that are being
   * torn down.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.textMiddle = null;
    target.actionApply = null;
    target.actionCancel = null;
    target.seekBarSizeFont = null;
    target.textSize = null;
  }
}
