/*
 * Opens DetailActivity from MainActivity for a result, sending extras under the StaticClass keys
 * and playing the same enter and exit animations. One method sends text and a properties bundle;
 * the other sends an image rotation.
 */
package com.dorrevan.addtexttophoto.utilAndHelper;

import android.content.Intent;
import android.os.Bundle;

import com.dorrevan.addtexttophoto.R;
import com.dorrevan.addtexttophoto.ui.Activity.DetailActivity;
import com.dorrevan.addtexttophoto.ui.Activity.MainActivity;

public class MenuIntentFuction {

    /**
     * loadResult becomes the request code seen in MainActivity's onActivityResult; it is unboxed,
     * so null throws a NullPointerException.
     */
    public static void goPage(MainActivity mContext, String getPageStatus, String getPathImage, Integer loadResult, String text, Bundle bundle) {
        Intent i = new Intent(mContext, DetailActivity.class);
        i.putExtra(StaticClass.GET_PAGE_STATUS, getPageStatus);
        i.putExtra(StaticClass.GET_PATH_IMAGE, getPathImage);
        i.putExtra(StaticClass.GET_TEXT, text);
        i.putExtra(StaticClass.GET_BUNDLE, bundle);
        mContext.startActivityForResult(i, loadResult);
        // Must follow the start call to apply to this transition.
        mContext.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }
    public static void goPageRotate(MainActivity mContext, String getPageStatus, String getPathImage, Integer loadResult, Float imageRotate) {
        Intent i = new Intent(mContext, DetailActivity.class);
        i.putExtra(StaticClass.GET_PAGE_STATUS, getPageStatus);
        i.putExtra(StaticClass.GET_PATH_IMAGE, getPathImage);
        // The rotation is stored as a Float extra; this variant sends no text or bundle.
        i.putExtra(StaticClass.GET_ROTATE_IMAGE, imageRotate);
        mContext.startActivityForResult(i, loadResult);
        mContext.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

}
