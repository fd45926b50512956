/*
 * Lets the user edit the drop shadow of a text sample drawn over a half-size copy of a photo, then
 * returns the chosen shadow to the hosting activity. onViewReady loads the image and text,
 * attaches the listeners, and then restores font, size, alignment, colour, shadow, rotation and
 * outline from a properties bundle. Three seek bars and a colour picker write into the shared
 * fields dx, dy, radius and color, and each change is redrawn at once through setShadowLayer. A
 * flag switches between the colour panel and the shadow panel. While the colour panel is open,
 * both the apply and cancel buttons only switch back to the shadow panel; otherwise apply posts
 * the shadow values as the activity result and finishes.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageShadowFragment extends BenihFragment implements ColorPicker.OnColorChangedListener{

    @Bind(R.id.image_detail_font)
    ImageView imageDetail;

    @Bind(R.id.textSampleMiddle)
    TextViewCustom textMiddle;

    @Bind(R.id.check_action)
    ImageButton actionApply;

    @Bind(R.id.cancel_action)
    ImageButton actionCancel;

    @Bind(R.id.seekbarSizePosX)
    AppCompatSeekBar seekBarPosX;

    @Bind(R.id.seekbarSizePosY)
    AppCompatSeekBar seekBarPosY;

    @Bind(R.id.seekbarSizeRadius)
    AppCompatSeekBar seekBarRadius;

    @Bind(R.id.text_posx)
    TextView textPosX;

    @Bind(R.id.text_posy)
    TextView textPosY;

    @Bind(R.id.text_radius)
    TextView textRadius;

    @Bind(R.id.dp_color_picker)
    ColorPicker picker;

    @Bind(R.id.dp_opacitybar)
    OpacityBar barOpacity;

    @Bind(R.id.dp_svbar)
    SVBar barSVbar;

    @Bind(R.id.colorView)
    View viewColor;

    @Bind(R.id.view_change_color)
    LinearLayout viewLayoutColor;

    @Bind(R.id.view_layout_shadow)
    LinearLayout viewLayoutShadow;

    /**
     * Holds the decoded photo until closeView recycles it.
     */
    private Bitmap bmThumb;

    /**
     * Together with radius and color, this holds the current shadow state. It is read by every
     * redraw and written back by applyText, so the seek bars and the picker must keep it in step.
     */
    private Float dx = 0.0f;
    private Float dy = 0.0f;
    private Float radius = 0.0f;
    private Integer color = Color.parseColor("#252525");

    /**
     * True while the colour panel is shown. It makes the apply and cancel buttons close that panel
     * instead of finishing the activity.
     */
    private boolean statusOpenViewColor = false;

    /**
     * Holds the outline width taken from the stroke bundle. The radius bar treats it as a lower
     * limit when it is above 1.
     */
    private int stroke = 0;


    /**
     * The properties bundle must be non-null, because setUpProperties reads from it without a null
     * check.
     */
    public static Fragment newInstance(final String path,final String text, Bundle properties) {
        Fragment fragment = new PageShadowFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("text",text);
        args.putBundle("properties",properties);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_preview_shadow;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final String pathImage = args.getString("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the photo at half its width and height, which is a quarter of the pixels.
        options.inSampleSize = 2;
        // setupListener runs before setUpProperties, so the setProgress calls made while restoring
        // the shadow already go through the seek bar listeners.
        setUpView(args, pathImage, options);
        setupListener();
        setUpProperties(args.getBundle("properties"));
    }

    /**
     * Missing keys fall back to defaults. Size defaults to 30, and alignment defaults to
     * NO_GRAVITY, which is 0 and is therefore skipped. A size of 0 or a rotation of 0 leaves the
     * view unchanged.
     */
    private void setUpProperties(Bundle args) {
        int textsize = args.getInt("size",30);
        int gravity = args.getInt("align",Gravity.NO_GRAVITY);
        Bundle bundleColor = args.getBundle("color");
        Bundle bundleShadow = args.getBundle("shadow");
        Bundle bundleStroke = args.getBundle("stroke");
        float rotate = args.getFloat("rotate");
        Bundle bundleFont = args.getBundle("typeface");
        if(bundleFont!=null){
            String fontPath = bundleFont.getString("fontpath");
            String fontStatus =  bundleFont.getString("fontstatus");
            // The "sdcard" status loads the font from a file path; any other non-null status loads
            // it from the app assets. A null status leaves the default typeface.
            if(fontStatus!=null) {
                if (fontStatus.equals("sdcard")) {
                    textMiddle.setTypeface(Typeface.createFromFile(fontPath));
                } else {
                    textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
                }
            }
        }

        if(textsize!=0){
            textMiddle.setTextSize(textsize);
        }

        if(gravity!=0){
            textMiddle.setGravity(gravity);
        }

        if(bundleColor!=null){
            int color = bundleColor.getInt("color");
            textMiddle.setTextColor(color);
        }

        if(bundleShadow!=null){
            dx = bundleShadow.getFloat("posx");
            dy = bundleShadow.getFloat("posy");
            radius = bundleShadow.getFloat("posradius");
            color = bundleShadow.getInt("color");
            textMiddle.setShadowLayer(radius, dx, dy, color);
            // setProgress clamps to each bar's maximum, which is 100 for the offsets and 10 for
            // the radius. When the value changes, it fires the listeners, which reassign the
            // fields from the integer progress. For example, a posradius of 15.5 becomes a
            // progress of 10, so radius becomes 10 and the label shows 10.
            seekBarPosX.setProgress(dx.intValue());
            seekBarPosY.setProgress(dy.intValue());
            seekBarRadius.setProgress(radius.intValue());
            Log.e("radius",""+radius);
            textPosX.setText(""+dx.intValue());
            textPosY.setText(""+dy.intValue());
            textRadius.setText(""+radius.intValue());
            viewColor.setBackgroundColor(color);
        }

        if(rotate!=0.0f) {
            textMiddle.setRotation(rotate);
        }

        // The outline width is stored so the radius listener can enforce it as a floor.
        if(bundleStroke!=null) {
            int colorStroke = bundleStroke.getInt("color");
            int stroke = bundleStroke.getInt("stroke");
            textMiddle.setOutlineColor(colorStroke);
            textMiddle.setOutlineSize(stroke);
            this.stroke = stroke;
        }
    }

    private void setUpView(Bundle args, String pathImage, BitmapFactory.Options options) {
        bmThumb = BitmapFactory.decodeFile(pathImage, options);
        imageDetail.setImageBitmap(bmThumb);

        final String textSample = args.getString("text");
        textMiddle.setText(textSample);

        seekBarPosX.setProgress(0);
        seekBarPosX.setMax(100);

        seekBarPosY.setProgress(0);
        seekBarPosY.setMax(100);

        if(stroke>1) {
            seekBarRadius.setProgress(stroke);
            seekBarRadius.setMax(10);
        } else{
            seekBarRadius.setProgress(0);
            seekBarRadius.setMax(10);
        }

        // Links the saturation/value and opacity bars to the picker, so colours reported to
        // onColorChanged include their settings.
        picker.addSVBar(barSVbar);
        picker.addOpacityBar(barOpacity);
        picker.setOnColorChangedListener(this);
    }

    private void setupListener(){

        actionApply.setOnClickListener(view -> applyText());
        actionCancel.setOnClickListener(view -> closeView());

        seekBarPosX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            Integer defaultPosx = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                defaultPosx = i;
                textPosX.setText(defaultPosx.toString());
                dx = defaultPosx.floatValue();
                setTextProperties(radius,dx,dy,color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(defaultPosx<100){
                    dx = defaultPosx.floatValue();
                    seekBarPosX.setProgress(defaultPosx);
                }
            }
        });

        seekBarPosY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            Integer defaultPosY = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                defaultPosY = i;
                textPosY.setText(defaultPosY.toString());
                dy = defaultPosY.floatValue();
                setTextProperties(radius,dx,dy,color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(defaultPosY<100){
                    dy = defaultPosY.floatValue();
                    seekBarPosY.setProgress(defaultPosY);
                }
            }
        });

        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            Integer defaultRadius = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // A nonzero progress below the stroke width is raised to the stroke width when
                // stroke is above 1, while 0 always turns the shadow off. For example, with stroke
                // 4, moving to 2 gives a radius of 4, and moving to 0 gives 0.
                if(i!=0) {
                    if(stroke>1){
                            if(i<stroke){
                                defaultRadius = stroke;
                            } else{
                                defaultRadius = i;
                            }
                        } else{
                            defaultRadius = i;
                    }
                } else {
                    defaultRadius = i;
                }
                textRadius.setText(defaultRadius.toString());
                radius = defaultRadius.floatValue();
                setTextProperties(radius,dx,dy,color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, a radius between 1 and 9 moves the thumb to the value that was
                // actually applied. If that value is the stroke floor, the user is warned that it
                // cannot go lower.
                if(defaultRadius<10 && defaultRadius !=0){
                    radius = defaultRadius.floatValue();
                    seekBarRadius.setProgress(defaultRadius);
                    if(stroke>1) {
                        if (defaultRadius == stroke) {
                            showAlert(R.string.attention, "Can't set smaller value than stroke settings");
                        }
                    }
                }
            }
        });

        // Tapping the colour swatch replaces the shadow controls with the colour panel and sets
        // the flag that the action buttons check.
        viewColor.setOnClickListener(view -> {
            viewLayoutColor.setVisibility(View.VISIBLE);
            viewLayoutShadow.setVisibility(View.INVISIBLE);
            statusOpenViewColor = true;
        });
    }

    private void setTextProperties(Float radius, Float dx, Float dy, Integer color){
        textMiddle.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * This is the only exit path, and applyText also ends here once the result is set.
     */
    private void closeView(){
        if(statusOpenViewColor){
            viewLayoutColor.setVisibility(View.INVISIBLE);
            viewLayoutShadow.setVisibility(View.VISIBLE);
            statusOpenViewColor = false;
        }else{
            // The bitmap is taken off the view and freed before finishing. Nothing may use bmThumb
            // after this point.
            imageDetail.setImageDrawable(null);
            if (bmThumb != null) bmThumb.recycle();
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }

    private void applyText(){
        if(statusOpenViewColor){
            viewLayoutColor.setVisibility(View.INVISIBLE);
            viewLayoutShadow.setVisibility(View.VISIBLE);
            statusOpenViewColor = false;
        }else {
            // The keys match the shadow bundle that setUpProperties reads, so the result can be
            // passed back in as "shadow" to restore this state.
            Bundle savedValue = new Bundle();
            savedValue.putFloat("posx",dx);
            savedValue.putFloat("posy",dy);
            savedValue.putFloat("posradius",radius);
            savedValue.putInt("color",color);
            Intent intentFinish = new Intent();
            intentFinish.putExtra("text", savedValue);
            getActivity().setResult(StaticClass.RES_PAGE_STATUS_SHADOW, intentFinish);
            closeView();
        }
    }

    /**
     * Updates the stored colour and the swatch, then redraws the shadow with the current offsets
     * and radius.
     */
    @Override
    public void onColorChanged(int color) {
        this.color = color;
        viewColor.setBackgroundColor(this.color);
        setTextProperties(radius,dx,dy,color);
    }

    /**
     * The title is set only for a positive resource id and the message only when it is non-null.
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private void showAlert(int titleId,String message){
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        if(titleId > 0)
            alertDialogBuilder.setTitle(titleId);
        if(message != null)
            alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK", null);
        alertDialogBuilder.create().show();
    }
}
