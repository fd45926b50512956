/*
 * Shows a photo that the user turns in 90 degree steps by tapping it, then returns the chosen
 * angle. newInstance stores the path and starting angle in the arguments and keeps the menu in a
 * static field. onViewReady decodes the image at half size, draws it at the starting angle, and
 * wires a tap on the image to rotateImage and the doneAdd menu item to applyImage. Each step draws
 * a rotated copy of the unrotated bitmap kept in bmThumb, and applyImage sends rotationImage back
 * as the activity result before closing.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;

import id.zelory.benih.ui.fragment.BenihFragment;

public class PageRotateImageFragment extends BenihFragment {

    @Bind(R.id.imageView)
    ImageView imagePreview;

    /**
     * Angle in degrees; onViewReady replaces the 360 start with the argument, and rotateImage
     * steps it through 90, 180, 270 and 360.
     */
    private Float rotationImage = 360f;

    private Bitmap bmThumb;

    /**
     * Static, so every instance shares it; newInstance must run before onViewReady, where
     * setupListener reads it.
     */
    private static Menu menu;

    public static Fragment newInstance(String path, Float rotate, Menu menuItem) {
        Fragment fragment = new PageRotateImageFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putFloat("imagerotate", rotate);
        fragment.setArguments(args);
        menu = menuItem;
        return fragment;
    }

    @Override protected int getResourceLayout() {
        return R.layout.dp_preview_image_rotate;
    }

    @Override protected void onViewReady(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        String pathImage = arg.getString("path");
        rotationImage = arg.getFloat("imagerotate");
        Log.e("status rotate start", "" + rotationImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half the width and height, so 3000x2000 loads as 1500x1000.
        options.inSampleSize = 2;
        setUpView(pathImage, options, rotationImage);
        setupListener();
    }

    private void setUpView(String pathImage, BitmapFactory.Options options, Float rotationImage) {
        bmThumb = BitmapFactory.decodeFile(pathImage, options);
        imagePreview.setImageBitmap(bmThumb);
        setRotated(rotationImage);
    }

    private void setupListener() {

        imagePreview.setOnClickListener(view -> rotateImage());

        MenuItem item = menu.findItem(R.id.doneAdd);
        item.setOnMenuItemClickListener(menuItem -> applyImage());

    }

    private void rotateImage() {
        // Float.equals compares exact values, so only 360, 90, 180 and 270 advance the cycle 360
        // to 90 to 180 to 270 to 360; any other angle, such as 45, leaves the image as it is.
        if (rotationImage.equals(360f)) {
            rotationImage = 0f;
            rotationImage += 90f;
            Log.e("rotate 90f", rotationImage + "");
            setRotated(rotationImage);
        } else if (rotationImage.equals(90f)) {
            rotationImage += 90f;
            Log.e("rotate 180f", rotationImage + "");
            setRotated(rotationImage);
        } else if (rotationImage.equals(180f)) {
            rotationImage += 90f;
            Log.e("rotate 270f", rotationImage + "");
            setRotated(rotationImage);
        } else if (rotationImage.equals(270f)) {
            rotationImage += 90f;
            Log.e("rotate 360f", rotationImage + "");
            setRotated(rotationImage);
        }
    }

    private void setRotated(float rotationImage) {
        if (bmThumb == null) return;
        final Matrix matrix = new Matrix();
        // createBitmap fits the rotated pixels into a new bitmap sized to their bounds, so a 90
        // degree turn of 1500x1000 gives 1000x1500; filter true smooths the result.
        matrix.postRotate(rotationImage);
        Bitmap rotated =
            Bitmap.createBitmap(bmThumb, 0, 0, bmThumb.getWidth(), bmThumb.getHeight(), matrix,
                true);
        imagePreview.setImageBitmap(rotated);
    }

    private void closeView() {
        // bmThumb is recycled before the activity finishes, so no more rotations may run after
        // this. At 360 the shown bitmap is bmThumb itself, so the view lets go of it first.
        imagePreview.setImageDrawable(null);
        if (bmThumb != null) bmThumb.recycle();
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    private boolean applyImage() {
        Log.e("status rotate finish", "" + rotationImage);
        Intent intentFinish = new Intent();
        // The angle goes under the key text with result code RES_PAGE_STATUS_ROTATE_IMAGE; the
        // result is set before closeView finishes the activity.
        intentFinish.putExtra("text", rotationImage);
        getActivity().setResult(StaticClass.RES_PAGE_STATUS_ROTATE_IMAGE, intentFinish);
        closeView();

        // Returning true marks the menu click as handled.
        return true;
    }

}
