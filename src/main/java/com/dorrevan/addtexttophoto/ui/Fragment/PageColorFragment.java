/*
 * Shows a preview screen that recolors sample text over a downscaled photo and returns the chosen
 * color to the hosting activity. newInstance packs the image path, the text and a properties
 * bundle into the arguments. onViewReady decodes the image, applies the saved text styling and
 * hooks the color picker to its bars. Each picker change updates statusColor and the preview.
 * Apply hands statusColor back as the activity result. Both Apply and Cancel then free the
 * thumbnail and finish the activity.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageColorFragment extends BenihFragment implements ColorPicker.OnColorChangedListener {

  @Bind(R.id.image_detail_font) ImageView imageDetail;
  @Bind(R.id.textSampleMiddle) TextViewCustom textMiddle;
  @Bind(R.id.check_action) ImageButton actionApply;
  @Bind(R.id.cancel_action) ImageButton actionCancel;
  @Bind(R.id.dp_color_picker) ColorPicker picker;
  @Bind(R.id.dp_opacitybar) OpacityBar barOpacity;
  @Bind(R.id.dp_svbar) SVBar barSVbar;
  /**
   * Holds the color that Apply returns. It starts as white, is replaced by the incoming "color"
   * bundle when one is present, and then follows every picker change.
   */
  private int statusColor = Color.WHITE;

  private Bitmap bmThumb;

  public PageColorFragment() {
  }

  /**
   * The properties bundle is read in setUpProperties under the keys "size", "align", "color",
   * "shadow", "stroke", "rotate" and "typeface".
   */
  public static Fragment newInstance(String path, String text, Bundle properties) {
    Fragment fragment = new PageColorFragment();
    Bundle args = new Bundle();
    args.putString("path", path);
    args.putString("text", text);
    args.putBundle("properties", properties);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getResourceLayout() {
    return R.layout.dp_preview_color;
  }

  @Override protected void onViewReady(Bundle savedInstanceState) {
    Bundle args = getArguments();
    String path = args.getString("path");
    Log.e("path", path);

    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 2 makes the decoder return half the width and half the height, so a
    // 4000x3000 photo is decoded as 2000x1500 with a quarter of the pixels.
    options.inSampleSize = 2;

    setUpView(args, path, options);

    setupListener();
  }

  private void setUpView(Bundle args, String path, BitmapFactory.Options options) {
    bmThumb = BitmapFactory.decodeFile(path, options);
    imageDetail.setImageBitmap(bmThumb);

    String textSample = args.getString("text");
    textMiddle.setText(textSample);

    // Attaching the SV and opacity bars makes them adjust the picker's color, so their changes
    // also reach onColorChanged.
    picker.addSVBar(barSVbar);
    picker.addOpacityBar(barOpacity);
    picker.setOnColorChangedListener(this);
    picker.setShowOldCenterColor(false);

    Bundle bundle = args.getBundle("properties");
    setUpProperties(bundle);
  }

  /**
   * Missing nested bundles come back as null and are skipped. A missing "size" defaults to 30,
   * while a stored 0 skips setTextSize. Gravity and rotation are applied only when they are
   * non-zero.
   */
  private void setUpProperties(Bundle b) {
    int textsize = b.getInt("size", 30);
    int gravity = b.getInt("align", 0);
    Bundle bundleColor = b.getBundle("color");
    Bundle bundleShadow = b.getBundle("shadow");
    Bundle bundleStroke = b.getBundle("stroke");
    float rotate = b.getFloat("rotate");
    Bundle bundleFont = b.getBundle("typeface");

    if (bundleFont != null) {
      String fontPath = bundleFont.getString("fontpath");
      String fontStatus = bundleFont.getString("fontstatus");
      // A status of "sdcard" means fontPath is a file path. Any other non-null status treats it as
      // a path inside the app's assets. With no status, the default typeface stays.
      if (fontStatus != null) {
        if (fontStatus.equals("sdcard")) {
          textMiddle.setTypeface(Typeface.createFromFile(fontPath));
        } else {
          textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
        }
      }
    }

    if (textsize != 0) textMiddle.setTextSize(textsize);
    if (gravity != 0) textMiddle.setGravity(gravity);

    if (bundleColor != null) {
      int color = bundleColor.getInt("color");
      textMiddle.setTextColor(color);
      statusColor = color;
    }

    if (bundleShadow != null) {
      // Any shadow key that is absent reads as 0, so a bundle that only has "color" yields a
      // shadow with zero offset and zero radius.
      Float dx = bundleShadow.getFloat("posx");
      Float dy = bundleShadow.getFloat("posy");
      Float radius = bundleShadow.getFloat("posradius");
      Integer colorShadow = bundleShadow.getInt("color");

      textMiddle.setShadowLayer(radius, dx, dy, colorShadow);
    }

    if (rotate != 0) textMiddle.setRotation(rotate);

    if (bundleStroke != null) {
      int colorStroke = bundleStroke.getInt("color");
      int stroke = bundleStroke.getInt("stroke");

      textMiddle.setOutlineColor(colorStroke);
      textMiddle.setOutlineSize(stroke);
    }
  }

  private void setupListener() {
    // Apply goes through applyText, which ends in closeView. Cancel calls closeView directly, so
    // it finishes without setting a result.
    actionApply.setOnClickListener(view -> applyText());
    actionCancel.setOnClickListener(view -> closeView());
  }

  private void closeView() {
    // The thumbnail is taken off the view and freed before finishing. Both the apply path and the
    // cancel path run through here.
    imageDetail.setImageDrawable(null);
    if (bmThumb != null) bmThumb.recycle();
    getActivity().finish();
    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
  }

  private void applyText() {
    Intent intentFinish = new Intent();
    Bundle bundle = new Bundle();
    // The chosen color travels inside a Bundle stored under the extra name "text", with the inner
    // key "color".
    bundle.putInt("color", statusColor);
    intentFinish.putExtra("text", bundle);
    // The result must be set before closeView calls finish, so that the caller receives it.
    getActivity().setResult(StaticClass.RES_PAGE_STATUS_COLOR, intentFinish);
    closeView();
  }

  /**
   * Called by the picker for each color change. It keeps the value for Apply and shows it on the
   * sample text at once.
   */
  @Override public void onColorChanged(int color) {
    statusColor = color;
    textMiddle.setTextColor(color);
  }
}
