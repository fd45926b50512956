/*
 * Shows a half-resolution photo with a text sample on top, and lets the user set the width and
 * color of the text's outline. The starting text, font, size, alignment, color, shadow, rotation
 * and outline come from the arguments. A seek bar sets the width from 0 to 20 and a color picker
 * sets the color, and the preview updates after each change. The statusColorView flag tracks
 * whether the color panel covers the stroke panel. While it is set, apply and cancel only go back
 * to the stroke panel. Otherwise apply returns the width and color to the host activity and both
 * apply and cancel finish it.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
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

public class PageStrokeFragment extends BenihFragment implements ColorPicker.OnColorChangedListener{

    @Bind(R.id.image_detail_font)
    ImageView imageDetail;
    @Bind(R.id.textSampleMiddle)
    TextViewCustom textMiddle;
    @Bind(R.id.text_stroke)
    TextView textStroke;
    @Bind(R.id.seekbarSizeStroke)
    AppCompatSeekBar seekBarSizeStroke;
    @Bind(R.id.check_action)
    ImageButton actionApply;
    @Bind(R.id.cancel_action)
    ImageButton actionCancel;
    @Bind(R.id.view_layout_stroke)
    LinearLayout viewStroke;
    @Bind(R.id.view_change_color)
    LinearLayout viewColor;
    @Bind(R.id.colorView)
    View colorViewSample;
    @Bind(R.id.dp_color_picker)
    ColorPicker picker;
    @Bind(R.id.dp_opacitybar)
    OpacityBar barOpacity;
    @Bind(R.id.dp_svbar)
    SVBar barSVbar;

    /**
     * This bitmap is decoded once in setUpView and recycled in closeView just before the activity
     * finishes.
     */
    private Bitmap bmThumb;
    /**
     * Set to true when the color sample is tapped, and reset to false by applyText or closeView,
     * which go back to the stroke panel instead of finishing.
     */
    private boolean statusColorView = false;
    /**
     * Starts as a dark default, then takes the saved outline color from the properties or the
     * latest color from the picker. applyText returns its current value.
     */
    private Integer colorStroke = Color.parseColor("#252525");

    /**
     * Outline width, kept equal to the seek bar progress by the seek bar listener, so normally
     * from 0 to 20.
     */
    private Integer stroke = 0;

    /**
     * onViewReady reads the three argument keys set here. setUpProperties calls getters on the
     * properties bundle directly, so callers must pass a non-null bundle.
     */
    public static Fragment newInstance(String path, String text, Bundle properties){
        Fragment fragment = new PageStrokeFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("text", text);
        args.putBundle("properties", properties);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_preview_stroke;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String pathImage = args.getString("path");
        BitmapFactory.Options options = new BitmapFactory.Options();

        // A sample size of 2 decodes every second pixel in each direction, so a 4000x3000 file
        // becomes a 2000x1500 bitmap with a quarter of the memory.
        options.inSampleSize = 2;

        // setUpView runs first and resets the seek bar to 0. setUpProperties runs after the
        // listener is attached, so its setProgress with the saved width also goes through
        // onProgressChanged.
        setUpView(args, pathImage, options);
        setupListener();
        setUpProperties(args.getBundle("properties"));
    }

    private void setUpProperties(Bundle args){
        // A missing size gives 30 and a missing align or rotate gives 0. The checks below skip
        // zero values, so the view keeps its layout defaults for them.
        int textsize = args.getInt("size", 30);
        int gravity = args.getInt("align", 0);
        Bundle bundleColor = args.getBundle("color");
        Bundle bundleShadow = args.getBundle("shadow");
        Bundle bundleStroke = args.getBundle("stroke");
        float rotate = args.getFloat("rotate");
        Bundle bundleFont = args.getBundle("typeface");

        if(bundleFont != null){
            String fontPath = bundleFont.getString("fontpath");
            String fontStatus = bundleFont.getString("fontstatus");

            // The font is loaded from a file path when the status is "sdcard", and from the app's
            // assets for any other status. If there is no status, the typeface stays unchanged.
            if(fontStatus != null){
                if(fontStatus.equals("sdcard")){
                    textMiddle.setTypeface(Typeface.createFromFile(fontPath));
                }else{
                    textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
                }
            }
        }

        if(textsize != 0){
            textMiddle.setTextSize(textsize);
        }

        if(gravity != 0){
            textMiddle.setGravity(gravity);
        }

        if(bundleColor != null){
            int color = bundleColor.getInt("color");
            textMiddle.setTextColor(color);
        }

        if(bundleShadow != null){
            // Missing shadow keys read as 0. setShadowLayer takes the radius first, then the x and
            // y offsets, then the color.
            Float dx = bundleShadow.getFloat("posx");
            Float dy = bundleShadow.getFloat("posy");
            Float radius = bundleShadow.getFloat("posradius");
            Integer colorShadow = bundleShadow.getInt("color");

            textMiddle.setShadowLayer(radius, dx, dy, colorShadow);
        }

        if (rotate != 0f){
            textMiddle.setRotation(rotate);
        }

        // Copies the saved outline into the fields, the preview text, the seek bar, the number
        // label and the color sample, so every control starts from the same values.
        if(bundleStroke != null){
            colorStroke = bundleStroke.getInt("color");
            stroke = bundleStroke.getInt("stroke");

            textMiddle.setOutlineColor(colorStroke);
            textMiddle.setOutlineSize(stroke);

            seekBarSizeStroke.setProgress(stroke);
            textStroke.setText(stroke.toString());
            colorViewSample.setBackgroundColor(colorStroke);
        }
    }

    /**
     * Works as a two-step back: first it leaves the color panel, and only then does it leave the
     * screen.
     */
    private void closeView(){
        if (statusColorView){
            viewColor.setVisibility(View.INVISIBLE);
            viewStroke.setVisibility(View.VISIBLE);
            statusColorView = false;
        }
        else{
            // The image view is cleared before the bitmap is recycled so that it does not keep
            // drawing a recycled bitmap. The activity then finishes with a custom transition.
            imageDetail.setImageDrawable(null);
            if (bmThumb != null) bmThumb.recycle();
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
        }
    }
    private void applyText(){
        // While the picker is open, apply only confirms the color. onColorChanged has already
        // stored it in colorStroke, so it just returns to the stroke panel.
        if (statusColorView){
            viewColor.setVisibility(View.INVISIBLE);
            viewStroke.setVisibility(View.VISIBLE);
            statusColorView = false;
        }
        else {
        Bundle saveBundle = new Bundle();
        saveBundle.putInt("stroke", stroke);
        saveBundle.putInt("color", colorStroke);

        Intent intentFinish = new Intent();
        // The outline width and color travel in a bundle under the "text" extra with the
        // RES_PAGE_STATUS_STROKE result code. closeView then finishes, because statusColorView is
        // false on this branch.
        intentFinish.putExtra("text", saveBundle);
        getActivity().setResult(StaticClass.RES_PAGE_STATUS_STROKE, intentFinish);
        closeView();
        }
    }
    private void setUpView(Bundle args, String pathImage, BitmapFactory.Options options){
        bmThumb = BitmapFactory.decodeFile(pathImage, options);
        imageDetail.setImageBitmap(bmThumb);

        String textSample = args.getString("text");
        textMiddle.setText(textSample);


        // Together these two lines limit the outline width to the range 0 to 20.
        seekBarSizeStroke.setProgress(0);
        seekBarSizeStroke.setMax(20);

        // The SV bar and opacity bar are linked to the picker, so the color reported to
        // onColorChanged includes their brightness, saturation and alpha.
        picker.addSVBar(barSVbar);
        picker.addOpacityBar(barOpacity);
        picker.setOnColorChangedListener(this);
    }

    /**
     * The color comes from the colorStroke field and the width from the parameter. Both callers
     * pass the current field values, so the two agree.
     */
    private void setTextProperties(int color , int stroke){
        textMiddle.setOutlineColor(colorStroke);
        textMiddle.setOutlineSize(stroke);
    }

    private void setupListener(){
        seekBarSizeStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress reported, which onStopTrackingTouch writes back to stroke
            // and to the seek bar when the drag ends.
            Integer defaultSize = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change, whether from a drag or from setProgress, updates the
                // stroke width, its label and the preview right away.
                defaultSize = progress;
                stroke = defaultSize;
                textStroke.setText(defaultSize.toString());
                setTextProperties(colorStroke, stroke);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(defaultSize < 100) {
                    stroke = defaultSize;

                    seekBarSizeStroke.setProgress(defaultSize);
                }
            }
        });
        actionApply.setOnClickListener(view -> {
            applyText();
        });
        actionCancel.setOnClickListener(view -> {
            closeView();
        });
        // Tapping the color sample switches from the stroke panel to the color picker panel
        colorViewSample.setOnClickListener(view -> {
            statusColorView = true;
            viewColor.setVisibility(View.VISIBLE);
            viewStroke.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Called for changes from the picker wheel and from its linked bars. The new color shows at
     * once on the sample and the outline, but it only reaches the host activity when applyText
     * returns it.
     */
    @Override
    public void onColorChanged(int color) {
        colorStroke = color;
        colorViewSample.setBackgroundColor(colorStroke);
        setTextProperties(colorStroke, stroke);

    }
}
