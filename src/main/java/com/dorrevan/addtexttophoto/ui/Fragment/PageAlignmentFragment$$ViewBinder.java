/*
 * Connects seven widgets from the fragment's inflated layout to its package-visible fields, and
 * clears them again when the view goes away. bind looks up each view by id and casts it to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

public class PageAlignmentFragment$$ViewBinder<T extends PageAlignmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If an id is missing from the layout, ButterKnife fails the bind and
    // names the quoted field in its message.
    view = finder.findRequiredView(source, R.id.image_detail_font, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, R.id.image_detail_font, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.textSampleMiddle, "field 'textMiddle'");
    target.textMiddle = finder.castView(view, R.id.textSampleMiddle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.action_left, "field 'actionLeft'");
    target.actionLeft = finder.castView(view, R.id.action_left, "field 'actionLeft'");
    view = finder.findRequiredView(source, R.id.action_middle, "field 'actionMiddle'");
    target.actionMiddle = finder.castView(view, R.id.action_middle, "field 'actionMiddle'");
    view = finder.findRequiredView(source, R.id.action_right, "field 'actionRight'");
    target.actionRight = finder.castView(view, R.id.action_right, "field 'actionRight'");
    view = finder.findRequiredView(source, R.id.check_action, "field 'actionApply'");
    target.actionApply = finder.castView(view, R.id.check_action, "field 'actionApply'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'actionCancel'");
    target.actionCancel = finder.castView(view, R.id.cancel_action, "field 'actionCancel'");
  }

  /**
   * Clearing every bound field stops the fragment from holding destroyed views. Any field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imageDetail = null;
    target.textMiddle = null;
    target.actionLeft = null;
    target.actionMiddle = null;
    target.actionRight = null;
    target.actionApply = null;
    target.actionCancel = null;
  }
}
