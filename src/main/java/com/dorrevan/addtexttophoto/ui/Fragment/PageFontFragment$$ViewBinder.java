/*
 * Binds the preview fragment's eight view fields to views in a given source by resource id, and
 * clears them again. bind looks up each view and casts it to the field's type. unbind sets the
 * same fields back to null, so the fragment no longer holds the views once its layout is gone.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

public class PageFontFragment$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Fragment.PageFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.list_font, "field 'listFont'");
    target.listFont = finder.castView(view, R.id.list_font, "field 'listFont'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.castView(view, R.id.cancel_action, "field 'actionCancel'");
    view = finder.findRequiredView(source, R.id.button_all, "field 'buttonAll'");
    target.buttonAll = finder.castView(view, R.id.button_all, "field 'buttonAll'");
    view = finder.findRequiredView(source, R.id.button_myfont, "field 'buttonMyFont'");
    target.buttonMyFont = finder.castView(view, R.id.button_myfont, "field 'buttonMyFont'");
    view = finder.findRequiredView(source, R.id.button_addfont, "field 'addFontButton'");
    target.addFontButton = finder.castView(view, R.id.button_addfont, "field 'addFontButton'");
  }

  @Override
  public void unbind(T target) {
    target.imageDetail = null;
    target.listFont = null;
    target.textMiddle = null;
    target.actionApply = null;
    target.actionCancel = null;
    target.buttonAll = null;
    target.buttonMyFont = null;
    target.addFontButton = null;
  }
}
