/*
 * Drives MainActivity through AppRobot under Robolectric with native graphics, opening a photo
 * before each test. Page results are fed back through the shadow activity against one started
 * Intent. A fresh page request then shows, in its extras, what the activity stored. Save runs once
 * per size and format pair after the default SharedPreferences are rewritten, and the KEY_URI
 * extra of the activity it starts locates the written image.
 */
package com.dorrevan.addtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;

import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.io.InputStream;

/** How MainActivity files each page's result, and how Save applies the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Rebuilt by openApp for each test, so the photo and the text state never carry over between
     * tests.
     */
    private AppRobot app;

    @Before
    public void openApp() throws Exception {
        app = new AppRobot();
        // The size checks below rely on these 400 x 300 dimensions and their 4:3 proportion.
        app.openPhoto(AppRobot.photo("photo.png", 400, 300));
    }

    /**
     * Taps the named menu item and takes the Intent the activity started for it, so its extras
     * show the state held at that moment.
     */
    private Intent request(String page) {
        AppRobot.tapMenu(app.main, page);
        return shadowOf(app.main).getNextStartedActivity();
    }

    @Test
    public void eachResultCodeLandsUnderItsOwnKey() {
        Bundle font = new Bundle();
        font.putString(StaticClass.KEY_FONT, StaticClass.STATUS_ASSETS);
        font.putString(StaticClass.FONT_PATH, "fonts/DejaVuSansMono.ttf");
        Bundle color = AppRobot.bundle(StaticClass.KEY_COLOR, Color.RED);
        Bundle shadow = AppRobot.bundle(StaticClass.KEY_COLOR, Color.BLUE);
        Bundle stroke = AppRobot.bundle(StaticClass.KEY_STROKE, 3);
        // The result code, not this request, picks where each value lands, so one request answers
        // all nine results.
        Intent page = request(StaticClass.PAGE_SIZE);
        Object[][] results = {{StaticClass.RES_PAGE_STATUS_FONT, font}, {StaticClass.RES_PAGE_STATUS_SIZE, 44},
            {StaticClass.RES_PAGE_STATUS_ALIGN, Gravity.CENTER}, {StaticClass.RES_PAGE_STATUS_COLOR, color},
            {StaticClass.RES_PAGE_STATUS_SHADOW, shadow}, {StaticClass.RES_PAGE_STATUS_ROTATE, 30f},
            {StaticClass.RES_PAGE_STATUS_STROKE, stroke}, {StaticClass.RES_PAGE_STATUS_EDIT, "Words"},
            {StaticClass.RES_PAGE_STATUS_ROTATE_IMAGE, 90f}};
        // Each value goes under GET_TEXT whatever its type: a Bundle, an int, a float or a String.
        for (Object[] result : results) {
            shadowOf(app.main).receiveResult(page, (Integer) result[0],
                    new Intent().putExtras(AppRobot.bundle(StaticClass.GET_TEXT, result[1])));
        }

        // A second Size request carries the stored properties bundle and the current text.
        Intent next = request(StaticClass.PAGE_SIZE);
        Bundle properties = next.getBundleExtra(StaticClass.GET_BUNDLE);
        // assertSame shows the bundles received are stored by reference, not rebuilt key by key.
        assertSame(font, properties.getBundle(StaticClass.GET_TEXT_TYPEFACE));
        assertEquals(44, properties.getInt(StaticClass.GET_TEXT_SIZE));
        assertEquals(Gravity.CENTER, properties.getInt(StaticClass.GET_TEXT_ALIGN));
        assertSame(color, properties.getBundle(StaticClass.GET_TEXT_COLOR));
        assertSame(shadow, properties.getBundle(StaticClass.GET_TEXT_SHADOW));
        assertEquals(30f, properties.getFloat(StaticClass.GET_TEXT_ROTATE), 0);
        assertSame(stroke, properties.getBundle(StaticClass.GET_TEXT_STROKE));
        assertEquals("Words", next.getStringExtra(StaticClass.GET_TEXT));
        // The image rotation comes back on the Rotate Image request under its own extra, not
        // inside the properties bundle.
        assertEquals(90f, request(StaticClass.PAGE_ROTATE_IMAGE).getFloatExtra(StaticClass.GET_ROTATE_IMAGE, 0), 0);

        // The same results are applied to the on-screen text view too: text, colour, shadow
        // colour, outline, rotation and gravity.
        assertEquals("Words", app.text().getText().toString());
        assertEquals(Color.RED, app.text().getCurrentTextColor());
        assertEquals(Color.BLUE, app.text().getShadowColor());
        assertEquals(3, app.text().getOutlineSize());
        assertEquals(30f, app.text().getRotation(), 0);
        assertEquals(Gravity.CENTER, app.text().getGravity());
    }

    /** Each size setting, with each format in turn: the width it writes, the height's proportion and the file's kind. */
    @Test
    public void saveFollowsEachSetting() throws Exception {
        // The 400 x 300 photo is shown at half size, 200 x 150, which original keeps.
        String[][] settings = {{"small", "JPEG", "480"}, {"medium", "PNG", "720"}, {"large", "PNG", "1080"}, {"original", "JPEG", "200"}};
        // commit writes synchronously, so both values are in place before Save reads them.
        for (String[] setting : settings) {
            PreferenceManager.getDefaultSharedPreferences(app.main).edit()
                    .putString("pref_image_size", setting[0]).putString("pref_image_compress", setting[1]).commit();
            AppRobot.tapMenu(app.main, "Save");
            // The activity Save starts names the written file in KEY_URI, and its path gives both
            // the image and the extension.
            String path = Uri.parse(shadowOf(app.main).getNextStartedActivity().getStringExtra(StaticClass.KEY_URI)).getPath();
            int width = Integer.parseInt(setting[2]);
            assertEquals(setting[0], width, BitmapFactory.decodeFile(path).getWidth());
            // Integer arithmetic keeps the 4:3 proportion: 480 gives 360, 720 gives 540, 1080
            // gives 810, and 200 gives 150.
            assertEquals(setting[0], width * 3 / 4, BitmapFactory.decodeFile(path).getHeight());
            boolean png = setting[1].equals("PNG");
            assertEquals(setting[0], png ? ".png" : ".jpg", path.substring(path.lastIndexOf('.')));
            try (InputStream in = new FileInputStream(path)) {
                // The first byte tells the formats apart: 0x89 opens the PNG signature and 0xFF
                // the JPEG start marker.
                assertEquals(setting[0], png ? 0x89 : 0xFF, in.read());
            }
        }
    }
}
