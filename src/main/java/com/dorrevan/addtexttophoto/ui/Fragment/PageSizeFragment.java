/*
 * Shows a downsampled copy of an image with sample text styled from a properties bundle, and lets
 * the user pick a font size from 0 to 100 on a seek bar. newInstance packs the path, text and
 * properties into the arguments. onViewReady decodes the image, sets the text and seek bar,
 * registers the listeners, and then applies the properties. The seek bar previews each size as it
 * moves and commits the size to fontSize when a drag ends. Apply returns fontSize to the hosting
 * activity as its result and finishes it; cancel only finishes it.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageSizeFragment extends BenihFragment {

  @Bind(R.id.image_detail_font) ImageView imageDetail;
  @Bind(R.id.textSampleMiddle) TextViewCustom textMiddle;
  @Bind(R.id.text_size_rotate_and_size) TextView textSize;
  @Bind(R.id.seekbarSizeFont) AppCompatSeekBar seekBarSizeFont;
  @Bind(R.id.check_action) ImageButton actionApply;
  @Bind(R.id.cancel_action) ImageButton actionCancel;
  /**
   * Only setUpProperties (for a nonzero size) and the end of a drag assign this, so applying
   * without either returns 0.
   */
  private Integer fontSize = 0;

  /**
   * The keys "path", "text" and "properties" must match the ones that onViewReady, setUpView and
   * setUpProperties read back.
   */
  public static Fragment newInstance(String path,String text,Bundle properties) {
    Fragment fragment = new PageSizeFragment();
    Bundle args = new Bundle();
    args.putString("path",path);
    args.putString("text",text);
    args.putBundle("properties",properties);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getResourceLayout() {
    return R.layout.dp_preview_size_rotate;
  }




  @Override protected void onViewReady(Bundle savedInstanceState) {
    Bundle args = getArguments();
    String pathImage = args.getString("path");
    //decode a downsampled preview so large images stay light
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inSampleSize 8 the decoder keeps every eighth pixel in each direction, so a 4000x3000
    // photo decodes to 500x375.
    options.inSampleSize = 8;
    setUpView(args,pathImage, options);
    setupListener();
    // Listeners are attached first, so the setProgress call in setUpProperties already runs
    // onProgressChanged and sets the listener's defaultSize to the incoming size. A touch then
    // released without movement commits that size rather than 0.
    setUpProperties(args.getBundle("properties"));
  }

  private void setUpProperties(Bundle args){
    // A missing size falls back to 30. A stored size of 0, like a missing align or rotate (both
    // default to 0), leaves the view's current value unchanged.
    int textsize = args.getInt("size",30);
    int gravity = args.getInt("align",0);
    Bundle bundleColor = args.getBundle("color");
    Bundle bundleShadow = args.getBundle("shadow");
    Bundle bundleStroke = args.getBundle("stroke");
    float rotate = args.getFloat("rotate");
    Bundle bundleFont = args.getBundle("typeface");
    if (bundleFont != null) {
      String fontPath = bundleFont.getString("fontpath");
      String fontStatus = bundleFont.getString("fontstatus");
      if (fontStatus != null) {
        // The status "sdcard" treats fontpath as a filesystem path, and any other status treats it
        // as an asset path. A null status leaves the typeface as it is.
        if (fontStatus.equals("sdcard")) {

          textMiddle.setTypeface(Typeface.createFromFile(fontPath));
        } else {
          textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
        }

      }
    }
    if (textsize!=0){
      textMiddle.setTextSize(textsize);
      fontSize = textsize;
      textSize.setText(fontSize + "px");
      // The progress is clamped to the 0 to 100 range set in setUpView.
      seekBarSizeFont.setProgress(textsize);
    }
    if (gravity!=0){
      textMiddle.setGravity(gravity);
    }
    if (bundleColor!=null){
      int color = bundleColor.getInt("color");
      textMiddle.setTextColor(color);
    }
    if (bundleShadow!=null){
      // The bundle keys map to setShadowLayer's arguments: posradius is the blur radius and
      // posx/posy are the offsets. Missing keys read as 0.
      Float dx = bundleShadow.getFloat("posx");
      Float dy = bundleShadow.getFloat("posy");
      Float radius = bundleShadow.getFloat("posradius");
      Integer colorShadow = bundleShadow.getInt("color");
      textMiddle.setShadowLayer(radius,dx,dy,colorShadow);
    }
    if (rotate!=0.0f){
      textMiddle.setRotation(rotate);
    }
    if (bundleStroke!=null){
      int colorStroke = bundleStroke.getInt("color");
      int stroke = bundleStroke.getInt("stroke");
      textMiddle.setOutlineColor(colorStroke);
      textMiddle.setOutlineSize(stroke);
    }

  }

  /**
   * Ends the hosting activity, then applies the transition animations; both apply and cancel
   * finish through here.
   */
  private void closeView(){
    getActivity().finish();
    getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
  }
  private void applyText(){
    Intent intentFinish = new Intent();
    // Returns fontSize, not the live seek bar value, so a drag that was never released is not
    // reflected here.
    intentFinish.putExtra("text", fontSize);
    // The extra under the key "text" carries the Integer size, not a string.
    getActivity().setResult(StaticClass.RES_PAGE_STATUS_SIZE, intentFinish);
    closeView();
  }
  private void setUpView(Bundle args,String pathImage,BitmapFactory.Options options){
    Bitmap bmThumb = BitmapFactory.decodeFile(pathImage, options);
    imageDetail.setImageBitmap(bmThumb);
    String textSample = args.getString("text");
    textMiddle.setText(textSample);
    seekBarSizeFont.setProgress(0);
    seekBarSizeFont.incrementProgressBy(1);
    seekBarSizeFont.setMax(100);
  }
  private void setupListener(){
    seekBarSizeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Holds the last progress reported, whether it came from the user or from a setProgress
      // call.
      int defaultSize = 0;
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        defaultSize = progress;
        textMiddle.setTextSize(defaultSize);
        textSize.setText(defaultSize + "px");
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {

        // The size the drag ended at is committed, the seek bar maximum of 100 included.
        fontSize = defaultSize;
        seekBarSizeFont.setProgress(defaultSize);
      }
    });


    actionApply.setOnClickListener(view -> {
      applyText();
    });

    // Cancel finishes without calling setResult, so no size extra is returned.
    actionCancel.setOnClickListener(view -> {
      closeView();
    });



  }
}
