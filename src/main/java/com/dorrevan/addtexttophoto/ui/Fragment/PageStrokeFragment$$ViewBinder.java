/*
 * Attaches the twelve view fields of a PageStrokeFragment to the views in its layout, and detaches
 * them again. bind looks up each view by its resource id in the given source, casts it to the
 * field's type and stores it on the target. unbind sets every one of those fields back to null.
 * bind has to run before the fragment touches any of these fields, and nothing should read them
 * after unbind.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

public class PageStrokeFragment$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Fragment.PageStrokeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView resolves the id inside source, and the quoted
    // description names the field in the error a missing view produces. castView then converts the
    // found view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.text_stroke, "field 'textStroke'");
    target.textStroke = finder.castView(view, R.id.text_stroke, "field 'textStroke'");
    view = finder.findRequiredView(source, R.id.seekbarSizeStroke, "field 'seekBarSizeStroke'");
    target.seekBarSizeStroke = finder.castView(view, R.id.seekbarSizeStroke, "field 'seekBarSizeStroke'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.castView(view, R.id.cancel_action, "field 'actionCancel'");
    view = finder.findRequiredView(source, R.id.view_layout_stroke, "field 'viewStroke'");
    target.viewStroke = finder.castView(view, R.id.view_layout_stroke, "field 'viewStroke'");
    view = finder.findRequiredView(source, R.id.view_change_color, "field 'viewColor'");
    target.viewColor = finder.castView(view, R.id.view_change_color, "field 'viewColor'");
    view = finder.findRequiredView(source, R.id.colorView, "field 'colorViewSample'");
    // No castView here, because colorViewSample is declared as a plain View and the found view can
    // be assigned as it is.
    target.colorViewSample = view;
    view = finder.findRequiredView(source, R.id.dp_color_picker, "field 'picker'");
    target.picker = finder.castView(view, R.id.dp_color_picker, "field 'picker'");
    view = finder.findRequiredView(source, R.id.dp_opacitybar, "field 'barOpacity'");
    target.barOpacity = finder.castView(view, R.id.dp_opacitybar, "field 'barOpacity'");
    view = finder.findRequiredView(source, R.id.dp_svbar, "field 'barSVbar'");
    target.barSVbar = finder.castView(view, R.id.dp_svbar, "field 'barSVbar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the fragment's hold on the view hierarchy, so views bound by an
    // earlier bind are not kept reachable through the target.
    target.imageDetail = null;
    target.textMiddle = null;
    target.textStroke = null;
    target.seekBarSizeStroke = null;
    target.actionApply = null;
    target.actionCancel = null;
    target.viewStroke = null;
    target.viewColor = null;
    target.colorViewSample = null;
    target.picker = null;
    target.barOpacity = null;
    target.barSVbar = null;
  }
}
