/*
 * Shows a half-size preview of a photo with sample text styled from a properties bundle, and lets
 * the user choose left, center or right alignment. newInstance packs the path, the text and the
 * properties into the arguments. onViewReady decodes the image, styles the text from the
 * properties, then wires the buttons. setAlignment keeps the three button icons, the text gravity
 * and statusAligment in step. Apply returns statusAligment to the host activity and closes it,
 * while cancel only closes it.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageAlignmentFragment extends BenihFragment {

    private Bitmap bmThumb;
    /**
     * Gravity value handed back on apply. It stays 0 until setAlignment runs.
     */
    private int statusAligment;
    /**
     * Label used to pick the highlighted button. It keeps "Left" when the incoming gravity matches
     * none of the three handled values.
     */
    private String statusStringAligment = "Left";
    @Bind(R.id.image_detail_font)
    ImageView imageDetail;
    @Bind(R.id.textSampleMiddle)
    TextViewCustom textMiddle;
    @Bind(R.id.action_left)
    ImageButton actionLeft;
    @Bind(R.id.action_middle)
    ImageButton actionMiddle;
    @Bind(R.id.action_right)
    ImageButton actionRight;
    @Bind(R.id.check_action)
    ImageButton actionApply;
    @Bind(R.id.cancel_action)
    ImageButton actionCancel;

    /**
     * The keys "path", "text" and "properties" must match what onViewReady and setUpView read
     * back.
     */
    public static Fragment newInstance(String path, String text, Bundle properties) {
        Fragment fragment = new PageAlignmentFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("text", text);
        args.putBundle("properties", properties);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.dp_preview_align;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String pathImage = args.getString("path");
        Log.e("path", pathImage);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height, which is a quarter of the
        // pixels. For example, a 4000x3000 photo becomes 2000x1500.
        options.inSampleSize = 2;


        setUpView(args, pathImage, options);
        setupListener();
    }

    private void setUpView(Bundle args, String pathImage, BitmapFactory.Options options) {
        // decodeFile returns null if the path can't be decoded. bmThumb is taken off the view and
        // recycled in closeView, so this fragment owns the bitmap.
        bmThumb = BitmapFactory.decodeFile(pathImage, options);
        imageDetail.setImageBitmap(bmThumb);
        String textSample = args.getString("text");
        textMiddle.setText(textSample);
        setUpProperties(args.getBundle("properties"));
    }

    private void setUpProperties(Bundle args) {
        // A missing size reads as 30. A missing align or rotate reads as 0, and 0 leaves the
        // layout's own setting in place.
        int textsize = args.getInt("size", 30);
        int gravity = args.getInt("align", 0);
        Bundle bundleColor = args.getBundle("color");
        Bundle bundleShadow = args.getBundle("shadow");
        Bundle bundleStroke = args.getBundle("stroke");
        float rotate = args.getFloat("rotate");
        Bundle bundleFont = args.getBundle("typeface");
        if (bundleFont != null) {
            String fontPath = bundleFont.getString("fontpath");
            String fontStatus = bundleFont.getString("fontstatus");
            // A status of "sdcard" treats fontPath as a file path, and any other non-null status
            // treats it as an asset path. A null status keeps the layout's typeface.
            if (fontStatus != null) {
                if (fontStatus.equals("sdcard")) {
                    textMiddle.setTypeface(Typeface.createFromFile(fontPath));
                } else {
                    textMiddle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
                }
            }
        }
        if (textsize != 0) {
            textMiddle.setTextSize(textsize);
        }
        if (gravity != 0) {
            textMiddle.setGravity(gravity);
            Log.e("gravity", gravity + "");
            // Only exact matches are mapped. For example, Gravity.CENTER becomes "Middle", so
            // setAlignment highlights the middle icon and stores CENTER. Any other non-zero value,
            // such as LEFT combined with TOP, falls back to "Left", and setAlignment then replaces
            // the gravity set just above with plain LEFT.
            if (gravity == Gravity.LEFT) {
                statusStringAligment = "Left";
            } else if (gravity == Gravity.CENTER) {
                statusStringAligment = "Middle";
            } else if (gravity == Gravity.END) {
                statusStringAligment = "Right";
            }
            setAlignment(statusStringAligment);
        }

        if (bundleColor != null) {
            int color = bundleColor.getInt("color");
            textMiddle.setTextColor(color);
        }
        if (bundleShadow != null) {
            // Keys missing from the shadow bundle read as 0. A radius of 0 removes the shadow
            // layer.
            Float dx = bundleShadow.getFloat("posx");
            Float dy = bundleShadow.getFloat("posy");
            Float radius = bundleShadow.getFloat("posradius");
            Integer colorShadow = bundleShadow.getInt("color");
            textMiddle.setShadowLayer(radius, dx, dy, colorShadow);
        }


        if (rotate != 0) {
            textMiddle.setRotation(rotate);
        }

        // Missing stroke keys read as 0 for both the outline colour and the outline size.
        if (bundleStroke != null) {
            int colorStroke = bundleStroke.getInt("color");
            int stroke = bundleStroke.getInt("stroke");
            textMiddle.setOutlineColor(colorStroke);
            textMiddle.setOutlineSize(stroke);
        }
    }

    private void setupListener() {
        actionApply.setOnClickListener(view -> applyText());
        actionCancel.setOnClickListener(view -> closeView());

        // Each button passes the exact label that setAlignment compares against.
        actionLeft.setOnClickListener(view -> setAlignment("Left"));
        actionMiddle.setOnClickListener(view -> setAlignment("Middle"));
        actionRight.setOnClickListener(view -> setAlignment("Right"));
    }

    /**
     * The chosen button gets its white icon and the other two get grey ones. An unrecognised label
     * changes no icons but still sets the gravity and statusAligment to 0. This method calls
     * getActivity(), so the fragment must be attached.
     */
    public void setAlignment(String alignment) {
        int myGravity = 0;
        if (alignment.equals("Left")) {
            myGravity = Gravity.LEFT;
            actionLeft.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_left_white_24dp));
            actionRight.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_right_grey_24dp));
            actionMiddle.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_center_grey_24dp));
        } else if (alignment.equals("Middle")) {
            myGravity = Gravity.CENTER;
            actionLeft.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_left_grey_24dp));
            actionMiddle.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_center_white_24dp));
            actionRight.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_right_grey_24dp));
        } else if (alignment.equals("Right")) {
            myGravity = Gravity.END;
            actionLeft.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_left_grey_24dp));
            actionMiddle.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_center_grey_24dp));
            actionRight.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_format_align_right_white_24dp));
        }
        textMiddle.setGravity(myGravity);
        statusAligment = myGravity;
    }

    private void closeView() {
        // The view lets go of the photo before it is recycled, so the closing screen can still
        // draw. The transition is set right after finish, as the platform expects.
        imageDetail.setImageDrawable(null);
        if (bmThumb != null) bmThumb.recycle();
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    /**
     * The extra is named "text" but carries the int gravity. The result is set before closeView
     * calls finish so the caller receives it with StaticClass.RES_PAGE_STATUS_ALIGN.
     */
    private void applyText() {
        Intent intentFinish = new Intent();
        intentFinish.putExtra("text", statusAligment);
        getActivity().setResult(StaticClass.RES_PAGE_STATUS_ALIGN, intentFinish);
        closeView();
    }
}
