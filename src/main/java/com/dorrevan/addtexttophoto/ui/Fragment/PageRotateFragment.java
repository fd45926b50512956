/*
 * Shows a downsampled photo with sample text over it and lets the user set the text's rotation, 0
 * to 360 degrees, on a seek bar. newInstance packs the image path, the text and a styling bundle
 * into the arguments. onViewReady reads them back, loads image and text, registers the listeners,
 * then applies the styling, including any starting angle. Dragging rotates the text live, and
 * releasing commits the angle in statusRotation. Apply returns that committed angle to the hosting
 * activity as its result and closes it; cancel closes without setting a result.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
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

public class PageRotateFragment extends BenihFragment {

    @Bind(R.id.image_detail_font)
    ImageView imageDetail;

    @Bind(R.id.textSampleMiddle)
    TextViewCustom textMiddle;

    @Bind(R.id.check_action)
    ImageButton actionApply;

    @Bind(R.id.cancel_action)
    ImageButton actionCancel;

    @Bind(R.id.seekbarSizeFont)
    AppCompatSeekBar seekBarSizeFont;

    @Bind(R.id.text_size_rotate_and_size)
    TextView textSize;

    /**
     * Committed angle in degrees, sent back by applyText; it starts at 0 and changes only in
     * setUpProperties and when a drag ends.
     */
    private Float statusRotation = 0.0f;

    /**
     * The properties bundle must not be null, because setUpProperties calls getInt on it directly;
     * it reads the keys size, align, color, shadow, stroke, rotate and typeface.
     */
    public static Fragment newInstance(String path, String text, Bundle properties) {
        Fragment fragment = new PageRotateFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("text", text);
        args.putBundle("properties", properties);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getResourceLayout() {
        return R.layout.dp_preview_size_rotate;
    }

    @Override protected void onViewReady(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        String pathImage = arg.getString("path");
        Log.e("path", pathImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 8 decodes at an eighth of the width and height, so a 4000x3000 photo loads
        // as 500x375, which keeps the background preview small in memory.
        options.inSampleSize = 8;

        // setUpView must run before setUpProperties: it raises the bar's maximum to 360, and a
        // starting angle set while the maximum was still the default 100 would be clamped, so 180
        // would show as 100.
        setUpView(arg, pathImage, options);
        setupListener();
        setUpProperties(arg.getBundle("properties"));
    }

    private void setUpProperties(Bundle data) {

        // A missing size falls back to 30, but a stored 0 is skipped below and keeps the layout's
        // size; a missing rotate reads as 0.0f and leaves the text unrotated.
        int textsize = data.getInt("size", 30);
        int gravity = data.getInt("align", 0);
        Bundle bundleColor = data.getBundle("color");
        Bundle bundleShadow = data.getBundle("shadow");
        Bundle bundleStroke = data.getBundle("stroke");
        Float rotate  = data.getFloat("rotate");
        Bundle bundleFont = data.getBundle("typeface");

        if (bundleFont != null) {
            // set font preference
            String fontPath = bundleFont.getString("fontpath");
            String fontStatus = bundleFont.getString("fontstatus");
            // A font is applied only when fontstatus is present: sdcard loads fontpath as a file
            // path, and any other value loads it from the app's assets.
            if (fontStatus != null) {
                if (fontStatus.equals("sdcard")) {
                    textMiddle.setTypeface(Typeface.createFromFile(fontPath));
                } else {
                    textMiddle.setTypeface(
                        Typeface.createFromAsset(getActivity().getAssets(), fontPath));
                }
            }
        }

        if (textsize != 0) {
            textMiddle.setTextSize(textsize);
        }

        if (gravity != 0) {
            textMiddle.setGravity(gravity);
        }

        if (bundleColor != null) {
            int color = bundleColor.getInt("color");
            textMiddle.setTextColor(color);
        }

        if (bundleShadow != null) {
            Float dx =  bundleShadow.getFloat("posx");
            Float dy = bundleShadow.getFloat("posy");
            Float radius = bundleShadow.getFloat("posradius");
            Integer colorShadow = bundleShadow.getInt("color");

            // Missing shadow keys read as 0; setShadowLayer takes the radius first, then the x and
            // y offsets, then the color.
            textMiddle.setShadowLayer(radius,dx,dy,colorShadow);
        }

        // Only a non-zero starting angle is applied; statusRotation takes it too, so applying
        // without dragging returns the same angle.
        if (rotate != 0.0f) {
            textMiddle.setRotation(rotate);
            statusRotation = rotate;
            // intValue drops the fraction, so 45.7 shows as 45 on the bar and label while the view
            // and the committed angle keep 45.7.
            seekBarSizeFont.setProgress(rotate.intValue());
            textSize.setText(rotate.intValue() + "°");
        }

        if (bundleStroke != null) {
            int colorStroke = bundleStroke.getInt("color");
            int stroke = bundleStroke.getInt("stroke");

            // Stroke color and width go to the custom view's outline setters; missing keys read as
            // 0.
            textMiddle.setOutlineColor(colorStroke);
            textMiddle.setOutlineSize(stroke);

        }

    }

    private void setUpView(Bundle arg, String pathImage, BitmapFactory.Options options) {
        Bitmap bmThumb = BitmapFactory.decodeFile(pathImage, options);
        imageDetail.setImageBitmap(bmThumb);
        String textSample = arg.getString("text");
        textMiddle.setText(textSample);
        // statusRotation is still 0 at this point, so the label starts at 0°.
        textSize.setText(statusRotation.intValue()+ "°");
        seekBarSizeFont.setProgress(0);
        seekBarSizeFont.incrementProgressBy(1);
        // The bar spans 0 to 360 in steps of one, so its progress is the angle in whole degrees.
        seekBarSizeFont.setMax(360);
    }

    private void setupListener() {
        actionApply.setOnClickListener(view -> {
            applyText();
        });

        actionCancel.setOnClickListener(view -> {
            closeView();
        });

        seekBarSizeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress seen, so onStopTrackingTouch can commit it.
            int defaultSize = 0;

            @Override public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
                defaultSize = progress;
                // fromUser is not checked, so progress set in code rotates the text and updates
                // the label just like a drag, while statusRotation waits for the drag to end.
                textMiddle.setRotation(defaultSize);
                textSize.setText(defaultSize + "°");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // The angle the drag ended at is committed, the bar's maximum of 360 included.
                statusRotation = (float) defaultSize;
                seekBarSizeFont.setProgress(defaultSize);
            }
        });

    }

    /**
     * overridePendingTransition takes effect as the exit animation because it is called right
     * after finish.
     */
    private void closeView() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    private void applyText() {
        // The angle goes under the key text as a Float with result code RES_PAGE_STATUS_ROTATE;
        // the result must be set before closeView finishes the activity.
        Intent intentFinish = new Intent();
        intentFinish.putExtra("text", statusRotation);
        getActivity().setResult(StaticClass.RES_PAGE_STATUS_ROTATE, intentFinish);
        closeView();
    }

}
