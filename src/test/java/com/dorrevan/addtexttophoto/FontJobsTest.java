package com.dorrevan.addtexttophoto;

import static com.dorrevan.addtexttophoto.AppRobot.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.dorrevan.addtexttophoto.model.FontViewItem;
import com.dorrevan.addtexttophoto.ui.Activity.DetailActivity;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

/** The Font page's three jobs: the bundled fonts, the fonts in DummyPhonto/Fonts, adding a font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontJobsTest {

    private static final String MONO = "fonts/DejaVuSansMono.ttf";
    private AppRobot app;
    private File fonts;

    @Before
    public void openApp() throws Exception {
        app = new AppRobot();
        app.openPhoto(AppRobot.photo("photo.png", 400, 300));
        fonts = new File(Environment.getExternalStorageDirectory(), "DummyPhonto/Fonts");
    }

    /** Widths tell typefaces apart: the monospaced font draws "iiWW" with four equal advances. */
    private float textWidth(Typeface typeface) {
        Paint paint = new Paint(app.text().getPaint());
        paint.setTypeface(typeface);
        return paint.measureText("iiWW");
    }

    private void chooseAndApply(DetailActivity page, int row) {
        ListView list = view(page, R.id.list_font);
        list.performItemClick(null, row, row);
        view(page, R.id.check_action).performClick();
        app.closePage(page);
    }

    @Test
    public void bundledFontIsApplied() {
        Typeface mono = Typeface.createFromAsset(app.main.getAssets(), MONO);
        DetailActivity page = app.openPage(StaticClass.PAGE_FONT);
        ListView list = view(page, R.id.list_font);
        assertEquals(2, list.getCount());
        int row = ((FontViewItem) list.getItemAtPosition(0)).getFont().equals("DejaVuSansMono.ttf") ? 0 : 1;
        chooseAndApply(page, row);
        assertEquals(textWidth(mono), textWidth(app.text().getTypeface()), 0.01);
        assertTrue(textWidth(mono) != textWidth(Typeface.DEFAULT));
    }

    @Test
    public void myFontIsListedAndComesBackFromSdcard() throws Exception {
        File mine = AppRobot.monoFont(new File(fonts, "Mine.ttf"));
        DetailActivity page = app.openPage(StaticClass.PAGE_FONT);
        view(page, R.id.button_myfont).performClick();
        assertEquals(1, ((ListView) view(page, R.id.list_font)).getCount());
        chooseAndApply(page, 0);
        assertEquals("sdcard", shadowOf(page).getResultIntent().getBundleExtra("text").getString("fontstatus"));
        assertEquals(mine.getPath(), shadowOf(page).getResultIntent().getBundleExtra("text").getString("fontpath"));
        assertEquals(textWidth(Typeface.createFromFile(mine)), textWidth(app.text().getTypeface()), 0.01);
    }

    /** Apply without a tap sends the row the shown tab marks, with that tab's status. */
    @Test
    public void applyWithoutATapSendsTheMarkedRowOfTheShownTab() throws Exception {
        File mine = AppRobot.monoFont(new File(fonts, "Mine.ttf"));
        DetailActivity page = app.openPage(StaticClass.PAGE_FONT);
        view(page, R.id.button_myfont).performClick();
        view(page, R.id.check_action).performClick();
        assertEquals("sdcard", shadowOf(page).getResultIntent().getBundleExtra("text").getString("fontstatus"));
        assertEquals(mine.getPath(), shadowOf(page).getResultIntent().getBundleExtra("text").getString("fontpath"));

        page = app.openPage(StaticClass.PAGE_FONT);
        view(page, R.id.button_myfont).performClick();
        ((ListView) view(page, R.id.list_font)).performItemClick(null, 0, 0);
        view(page, R.id.button_all).performClick();
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals("assets", shadowOf(page).getResultIntent().getBundleExtra("text").getString("fontstatus"));
    }

    private void pick(DetailActivity page, Uri picked) {
        Intent chooser = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void addFontCopiesFontsAndRefusesOtherFiles() throws Exception {
        File picked = AppRobot.monoFont(new File(app.main.getCacheDir(), "Picked.ttf"));
        File notes = new File(app.main.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), new byte[] {1});
        DetailActivity page = app.openPage(StaticClass.PAGE_FONT);

        AppRobot.menu(page).performIdentifierAction(R.id.addFont, 0);
        pick(page, Uri.fromFile(picked));
        String[] copied = fonts.list();
        assertEquals(1, copied.length);
        assertTrue(copied[0].startsWith("MyFonts_") && copied[0].endsWith("-Picked.ttf"));

        // A picker may answer with a content URI, whose path names no file.
        Uri content = Uri.parse("content://com.example.files/document/Served.ttf");
        shadowOf(page.getContentResolver()).registerInputStream(content, new FileInputStream(picked));
        AppRobot.menu(page).performIdentifierAction(R.id.addFont, 0);
        pick(page, content);
        File[] served = fonts.listFiles((folder, name) -> name.endsWith("-Served.ttf"));
        assertEquals(1, served.length);
        assertEquals(picked.length(), served[0].length());

        view(page, R.id.button_myfont).performClick();
        view(page, R.id.button_addfont).performClick();
        pick(page, Uri.fromFile(notes));
        assertEquals("File not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(2, fonts.list().length);
    }
}
