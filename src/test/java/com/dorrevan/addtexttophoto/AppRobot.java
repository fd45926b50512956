package com.dorrevan.addtexttophoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;

import com.dorrevan.addtexttophoto.ui.Activity.DetailActivity;
import com.dorrevan.addtexttophoto.ui.Activity.MainActivity;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Drives the app as a user does: toolbar menu items, the picker's answer, a page's result. */
public class AppRobot {

    public final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private Intent pageRequest;

    public AppRobot() {
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static MenuBuilder menu(Activity activity) {
        return (MenuBuilder) ((Toolbar) view(activity, R.id.toolbar)).getMenu();
    }

    /** Taps the toolbar menu item with this title. */
    public static void tapMenu(Activity activity, String title) {
        MenuBuilder menu = menu(activity);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performItemAction(menu.getItem(i), 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Drags the bar to this value and lets go. */
    public static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** A photo file of this size, filled with one colour. */
    public static File photo(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 160));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A Bundle holding this one value, put as its type. */
    public static Bundle bundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    /** A copy of the bundled monospaced font at this file. */
    public static File monoFont(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("fonts/DejaVuSansMono.ttf");
             FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    /** Open photo, answered by the picker with this file. */
    public void openPhoto(File file) {
        tapMenu(main, "Open photo");
        Intent request = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Taps a page's menu item and shows the page it starts. */
    public DetailActivity openPage(String page) {
        tapMenu(main, page);
        pageRequest = shadowOf(main).getNextStartedActivity();
        return page(pageRequest);
    }

    /** Shows a page as DetailActivity does when started with these extras. */
    public static DetailActivity page(Intent extras) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), DetailActivity.class)).setup().get();
        idle();
        return detail;
    }

    /** Hands the finished page's result back to MainActivity. */
    public void closePage(DetailActivity detail) {
        shadowOf(main).receiveResult(pageRequest, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
    }

    public TextViewCustom text() {
        return view(main, R.id.text_main);
    }
}
