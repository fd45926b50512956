/*
 * Binds the seven widgets of the color-preview layout to the matching fields of a
 * PageColorFragment, and clears them again. For each field, bind finds the view by its resource id
 * and casts it to the field's type. The quoted field name is only a label used in error messages.
 * unbind sets the same seven fields to null so the fragment stops holding on to the views.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

public class PageColorFragment$$ViewBinder<T extends PageColorFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type, fails here instead of leaving a null field. The source is whatever root the Finder
   * searches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.<ImageView>castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.<TextViewCustom>castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.<ImageButton>castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.<ImageButton>castView(view, R.id.cancel_action, "field 'actionCancel'");
    view = finder.findRequiredView(source, R.id.dp_color_picker, "field 'picker'");
    target.picker = finder.<ColorPicker>castView(view, R.id.dp_color_picker, "field 'picker'");
    view = finder.findRequiredView(source, R.id.dp_opacitybar, "field 'barOpacity'");
    target.barOpacity = finder.<OpacityBar>castView(view, R.id.dp_opacitybar, "field 'barOpacity'");
    view = finder.findRequiredView(source, R.id.dp_svbar, "field 'barSVbar'");
    target.barSVbar = finder.<SVBar>castView(view, R.id.dp_svbar, "field 'barSVbar'");
  }

  /**
   * Clears exactly the fields that bind filled. After this, any use of them from the fragment's
   * listeners would hit null.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.textMiddle = null;
    target.actionApply = null;
    target.actionCancel = null;
    target.picker = null;
    target.barOpacity = null;
    target.barSVbar = null;
  }
}
