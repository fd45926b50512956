package com.dorrevan.addtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorrevan.addtexttophoto.adapter.FontAdapter;
import com.dorrevan.addtexttophoto.adapter.FontAdapterMyFont;
import com.dorrevan.addtexttophoto.model.FontViewItem;
import com.dorrevan.addtexttophoto.ui.Activity.SettingActivity;
import com.dorrevan.addtexttophoto.ui.Fragment.PageSettingsFragment;
import com.dorrevan.addtexttophoto.utilAndHelper.ImageUtil;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The adapters, the image and file helpers, the outlined text view and the settings listener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    private final Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

    private static String shownText(ArrayAdapter<?> adapter, int row) {
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.dp_text_font)).getText().toString();
    }

    private static int mark(ArrayAdapter<?> adapter, int row) {
        return adapter.getView(row, null, null).findViewById(R.id.dp_icon_selected).getVisibility();
    }

    @Test
    public void fontRowsCutLongTextsAndMarkTheSelectedRow() throws Exception {
        File font = AppRobot.monoFont(new File(activity.getCacheDir(), "mono.ttf"));
        FontViewItem item = new FontViewItem("DejaVuSansMono.ttf");
        ArrayAdapter<?>[][] adapters = {
            {new FontAdapter(activity, 0, Arrays.asList(item, item), "fourteen chars"),
                new FontAdapter(activity, 0, Arrays.asList(item, item), "fifteen chars!!")},
            {new FontAdapterMyFont(activity, 0, Arrays.asList(font, font), "fourteen chars"),
                new FontAdapterMyFont(activity, 0, Arrays.asList(font, font), "fifteen chars!!")}};
        for (ArrayAdapter<?>[] pair : adapters) {
            assertEquals("fourteen chars", shownText(pair[0], 0));
            assertEquals("fifteen ch", shownText(pair[1], 0));
            assertEquals(View.VISIBLE, mark(pair[0], 0));
            assertEquals(View.INVISIBLE, mark(pair[0], 1));
        }
        ((FontAdapter) adapters[0][0]).setSelectedIndex(1);
        ((FontAdapterMyFont) adapters[1][0]).setSelectedIndex(1);
        for (ArrayAdapter<?>[] pair : adapters) {
            assertEquals(View.INVISIBLE, mark(pair[0], 0));
            assertEquals(View.VISIBLE, mark(pair[0], 1));
        }
    }

    @Test
    public void saveToFileKeepsOrUsesTheSizeAndFailsOnAnUnwritableTarget() {
        File folder = activity.getCacheDir();
        File kept = new File(folder, "kept.png");
        assertTrue(ImageUtil.saveToFile(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), kept, Bitmap.CompressFormat.PNG, 0, 0));
        assertEquals(30, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        assertEquals(20, BitmapFactory.decodeFile(kept.getPath()).getHeight());
        File sized = new File(folder, "sized.png");
        assertTrue(ImageUtil.saveToFile(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), sized, Bitmap.CompressFormat.PNG, 12, 50));
        assertEquals(12, BitmapFactory.decodeFile(sized.getPath()).getWidth());
        assertEquals(50, BitmapFactory.decodeFile(sized.getPath()).getHeight());
        assertFalse(ImageUtil.saveToFile(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), folder, Bitmap.CompressFormat.PNG, 0, 0));
    }

    @Test
    public void copyFileMakesTheMissingFolder() throws Exception {
        File source = new File(activity.getCacheDir(), "source.bin");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        File folder = new File(activity.getCacheDir(), "a/b");
        assertTrue(StaticClass.copyFile(activity, Uri.fromFile(source), folder.getPath() + "/", "copy.bin"));
        assertEquals(3, Files.readAllBytes(new File(folder, "copy.bin").toPath()).length);
    }

    private static int measuredWidth(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getMeasuredWidth();
    }

    @Test
    public void outlineWidensTheMeasureAfterTheFirstDraw() {
        TextViewCustom text = new TextViewCustom(activity);
        text.setText("Outline");
        text.setPadding(5, 0, 0, 0);
        text.setOutlineSize(3);
        int before = measuredWidth(text);
        assertEquals(before, measuredWidth(text));
        text.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(before + 5 + 3, measuredWidth(text));
    }

    @Test
    public void fadingSetsTheTextAlphaWithOrWithoutABackground() {
        TextViewCustom text = new TextViewCustom(activity);
        text.setTextColor(Color.RED);
        text.setAlpha(0.5f);
        assertEquals(127, Color.alpha(text.getCurrentTextColor()));
        text.setBackgroundColor(Color.BLUE);
        text.setAlpha(0.2f);
        assertEquals(51, Color.alpha(text.getCurrentTextColor()));
    }

    @Test
    public void settingsAcceptOnlyTheTwoListKeys() {
        PageSettingsFragment settings = new PageSettingsFragment();
        for (String key : new String[] {"pref_image_size", "pref_image_compress", "pref_version", "other"}) {
            Preference preference = new Preference(activity);
            preference.setKey(key);
            assertEquals(key, key.startsWith("pref_image_"), settings.onPreferenceChange(preference, "small"));
        }
    }
}
