package com.dorrevan.addtexttophoto.ui.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

/**
 * Binds the toolbar, the photo frame, the photo and the text over it; findRequiredView fails if
 * the layout lacks one of them.
 */
public class MainActivity$$ViewBinder<T extends com.dorrevan.addtexttophoto.ui.Activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.frame_image, "field 'frameImage'");
    target.frameImage = finder.<FrameLayout>castView(view, R.id.frame_image, "field 'frameImage'");
    view = finder.findRequiredView(source, R.id.image_main, "field 'imageMain'");
    target.imageMain = finder.<ImageView>castView(view, R.id.image_main, "field 'imageMain'");
    view = finder.findRequiredView(source, R.id.text_main, "field 'textMain'");
    target.textMain = finder.<TextViewCustom>castView(view, R.id.text_main, "field 'textMain'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.frameImage = null;
    target.imageMain = null;
    target.textMain = null;
  }
}
