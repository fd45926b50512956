/*
 * Binds the sixteen annotated view fields of the shadow editor fragment to the views in its
 * inflated layout and clears them again. bind looks each view up by resource id and casts it to
 * the declared field type, and unbind sets every one of those fields back to null. The fields are
 * package-private, so this class must stay in the fragment's package to assign them.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;

public class PageShadowFragment$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Fragment.PageShadowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view with the given id under source and then casts it to the
   * target field's type. The quoted description names the field in the error that is reported when
   * the id is absent from the layout. A layout edit that drops or renames any of these ids
   * therefore fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.castView(view, R.id.cancel_action, "field 'actionCancel'");
    view = finder.findRequiredView(source, R.id.seekbarSizePosX, "field 'seekBarPosX'");
    target.seekBarPosX = finder.castView(view, R.id.seekbarSizePosX, "field 'seekBarPosX'");
    view = finder.findRequiredView(source, R.id.seekbarSizePosY, "field 'seekBarPosY'");
    target.seekBarPosY = finder.castView(view, R.id.seekbarSizePosY, "field 'seekBarPosY'");
    view = finder.findRequiredView(source, R.id.seekbarSizeRadius, "field 'seekBarRadius'");
    target.seekBarRadius = finder.castView(view, R.id.seekbarSizeRadius, "field 'seekBarRadius'");
    view = finder.findRequiredView(source, R.id.text_posx, "field 'textPosX'");
    target.textPosX = finder.castView(view, R.id.text_posx, "field 'textPosX'");
    view = finder.findRequiredView(source, R.id.text_posy, "field 'textPosY'");
    target.textPosY = finder.castView(view, R.id.text_posy, "field 'textPosY'");
    view = finder.findRequiredView(source, R.id.text_radius, "field 'textRadius'");
    target.textRadius = finder.castView(view, R.id.text_radius, "field 'textRadius'");
    view = finder.findRequiredView(source, R.id.dp_color_picker, "field 'picker'");
    target.picker = finder.castView(view, R.id.dp_color_picker, "field 'picker'");
    view = finder.findRequiredView(source, R.id.dp_opacitybar, "field 'barOpacity'");
    target.barOpacity = finder.castView(view, R.id.dp_opacitybar, "field 'barOpacity'");
    view = finder.findRequiredView(source, R.id.dp_svbar, "field 'barSVbar'");
    target.barSVbar = finder.castView(view, R.id.dp_svbar, "field 'barSVbar'");
    view = finder.findRequiredView(source, R.id.colorView, "field 'viewColor'");
    // No cast is needed here because viewColor is declared as a plain View, so the found view is
    // assigned directly.
    target.viewColor = view;
    view = finder.findRequiredView(source, R.id.view_change_color, "field 'viewLayoutColor'");
    target.viewLayoutColor = finder.castView(view, R.id.view_change_color, "field 'viewLayoutColor'");
    view = finder.findRequiredView(source, R.id.view_layout_shadow, "field 'viewLayoutShadow'");
    target.viewLayoutShadow = finder.castView(view, R.id.view_layout_shadow, "field 'viewLayoutShadow'");
  }

  /**
   * Drops every reference taken in bind, so the fragment holds no views once they are gone. Any
   * field added to bind should also be cleared here.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.textMiddle = null;
    target.actionApply = null;
    target.actionCancel = null;
    target.seekBarPosX = null;
    target.seekBarPosY = null;
    target.seekBarRadius = null;
    target.textPosX = null;
    target.textPosY = null;
    target.textRadius = null;
    target.picker = null;
    target.barOpacity = null;
    target.barSVbar = null;
    target.viewColor = null;
    target.viewLayoutColor = null;
    target.viewLayoutShadow = null;
  }
}
