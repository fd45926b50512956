/*
 * Starts DetailActivity through AppRobot with the extras its caller sends: a page name, a photo
 * path, sample text and a properties bundle. It then checks which fragment each page shows, how
 * incoming properties style the sample text, and the result code and GET_TEXT extra each page
 * finishes with. Helpers build those intents and read results back through the Robolectric shadow,
 * after a click on check_action or the doneAdd menu action. A fresh 400 x 300 photo is written
 * before each test, and Rotate Image pages take a starting angle in place of text and properties.
 */
package com.dorrevan.addtexttophoto;

import static com.dorrevan.addtexttophoto.AppRobot.drag;
import static com.dorrevan.addtexttophoto.AppRobot.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevan.addtexttophoto.ui.Activity.DetailActivity;
import com.dorrevan.addtexttophoto.ui.Fragment.PageAlignmentFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageColorFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageEditTextFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageFontFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageRotateFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageRotateImageFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageShadowFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageSizeFragment;
import com.dorrevan.addtexttophoto.ui.Fragment.PageStrokeFragment;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.dorrevan.addtexttophoto.utilAndHelper.TextViewCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules the editing pages rest on, each page started as DetailActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {

    /**
     * The seven pages that style a textSampleMiddle sample view from the incoming properties; Edit
     * Text and Rotate Image are not among them.
     */
    private static final String[] TEXT_PAGES = {StaticClass.PAGE_FONT, StaticClass.PAGE_SIZE, StaticClass.PAGE_ALIGN,
            StaticClass.PAGE_COLOR, StaticClass.PAGE_SHADOW, StaticClass.PAGE_ROTATE, StaticClass.PAGE_STROKE};
    /**
     * Written fresh before each test; appending a suffix to it gives a path with no file behind
     * it.
     */
    private String photo;

    @Before
    public void makePhoto() throws Exception {
        photo = AppRobot.photo("photo.png", 400, 300).getPath();
    }

    private DetailActivity page(String name, Bundle properties) {
        return page(name, photo, properties);
    }

    /**
     * The static form lets a test pass another photo path, such as one with no file behind it.
     */
    private static DetailActivity page(String name, String path, Bundle properties) {
        return AppRobot.page(new Intent().putExtra(StaticClass.GET_PAGE_STATUS, name)
                .putExtra(StaticClass.GET_PATH_IMAGE, path).putExtra(StaticClass.GET_TEXT, "Sample")
                .putExtra(StaticClass.GET_BUNDLE, properties));
    }

    /**
     * The fragment placed in main_fragment, or null when DetailActivity placed none.
     */
    private static Fragment shown(DetailActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Wraps a font source status and path in a bundle and stores it under GET_TEXT_TYPEFACE, the
     * shape MainActivity sends after a Font result.
     */
    private static Bundle font(String status, String path) {
        Bundle font = AppRobot.bundle(StaticClass.FONT_PATH, path);
        font.putString(StaticClass.KEY_FONT, status);
        return AppRobot.bundle(StaticClass.GET_TEXT_TYPEFACE, font);
    }

    /**
     * Typefaces are told apart by the width they give narrow and wide letters together: a
     * monospaced font draws both at one width, a proportional font does not.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("iiWW");
    }

    @Test
    public void eachPageNameOpensItsPage() {
        Map<String, Class<?>> pages = new LinkedHashMap<>();
        pages.put(StaticClass.PAGE_EDIT_TEXT, PageEditTextFragment.class);
        pages.put(StaticClass.PAGE_FONT, PageFontFragment.class);
        pages.put(StaticClass.PAGE_SIZE, PageSizeFragment.class);
        pages.put(StaticClass.PAGE_ALIGN, PageAlignmentFragment.class);
        pages.put(StaticClass.PAGE_COLOR, PageColorFragment.class);
        pages.put(StaticClass.PAGE_SHADOW, PageShadowFragment.class);
        pages.put(StaticClass.PAGE_ROTATE, PageRotateFragment.class);
        pages.put(StaticClass.PAGE_STROKE, PageStrokeFragment.class);
        // Each page name must show its own fragment and set the toolbar title to that same name.
        for (Map.Entry<String, Class<?>> entry : pages.entrySet()) {
            DetailActivity page = page(entry.getKey(), new Bundle());
            assertEquals(entry.getValue(), shown(page).getClass());
            assertEquals(entry.getKey(), ((Toolbar) view(page, R.id.toolbar)).getTitle());
        }
        // A name matching no page leaves main_fragment empty and the activity still starts.
        assertNull(shown(page("Blur", new Bundle())));
    }

    /** Tap To Rotate carries no text or properties; other pages need them. */
    @Test
    public void tapToRotateNeedsNoTextOrProperties() {
        // Rotate Image gets neither GET_TEXT nor GET_BUNDLE and still shows its fragment.
        DetailActivity rotate = rotateImagePage(photo, 360f);
        assertEquals(PageRotateImageFragment.class, shown(rotate).getClass());
        DetailActivity size = AppRobot.page(new Intent().putExtra(StaticClass.GET_PAGE_STATUS, StaticClass.PAGE_SIZE)
                .putExtra(StaticClass.GET_PATH_IMAGE, photo).putExtra(StaticClass.GET_TEXT, "Sample"));
        // With no properties bundle, a text page shows no fragment at all.
        assertNull(shown(size));
    }

    /** Every page's setUpProperties: where the font comes from, and which values leave the layout's. */
    @Test
    public void propertiesRuleOnEveryPage() throws Exception {
        DetailActivity first = page(StaticClass.PAGE_COLOR, new Bundle());
        // A TextViewCustom built in code gives the view's own defaults, the baseline for size,
        // gravity and typeface.
        TextViewCustom plain = new TextViewCustom(first);
        // One monospaced file serves as the SD-card font on every page.
        File mono = AppRobot.monoFont(new File(Environment.getExternalStorageDirectory(), "mono.ttf"));
        for (String name : TEXT_PAGES) {
            Bundle fromFile = font(StaticClass.STATUS_SDCARD, mono.getPath());
            // Zero size and zero alignment count as unset, so the sample keeps the default size
            // and gravity.
            fromFile.putInt(StaticClass.GET_TEXT_SIZE, 0);
            fromFile.putInt(StaticClass.GET_TEXT_ALIGN, 0);
            TextViewCustom text = view(page(name, fromFile), R.id.textSampleMiddle);
            assertEquals(name, width(Typeface.createFromFile(mono)), width(text.getTypeface()), 0.01);
            assertEquals(name, plain.getTextSize(), text.getTextSize(), 0.01);
            assertEquals(name, plain.getGravity(), text.getGravity());

            // An assets font is read from the app's assets, and with no size given the sample is
            // drawn at 30 sp, that is 30 times scaledDensity.
            text = view(page(name, font(StaticClass.STATUS_ASSETS, "fonts/DejaVuSerifCondensed-Bold.ttf")), R.id.textSampleMiddle);
            Typeface serif = Typeface.createFromAsset(text.getContext().getAssets(), "fonts/DejaVuSerifCondensed-Bold.ttf");
            assertEquals(name, width(serif), width(text.getTypeface()), 0.01);
            assertEquals(name, 30 * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

            // A null status loads nothing from the path, so the default typeface stays.
            text = view(page(name, font(null, mono.getPath())), R.id.textSampleMiddle);
            assertEquals(name, plain.getTypeface(), text.getTypeface());
        }
    }

    /**
     * Optionally taps a button (0 taps none), then confirms and returns the gravity sent under
     * GET_TEXT, or -1 when that extra is absent.
     */
    private int sentAlignment(Bundle properties, int button) {
        DetailActivity page = page(StaticClass.PAGE_ALIGN, properties);
        if (button != 0) {
            view(page, button).performClick();
        }
        view(page, R.id.check_action).performClick();
        assertEquals(StaticClass.RES_PAGE_STATUS_ALIGN, shadowOf(page).getResultCode());
        return shadowOf(page).getResultIntent().getIntExtra(StaticClass.GET_TEXT, -1);
    }

    @Test
    public void alignmentButtonsAndIncomingGravity() {
        assertEquals(Gravity.LEFT, sentAlignment(new Bundle(), R.id.action_left));
        assertEquals(Gravity.CENTER, sentAlignment(new Bundle(), R.id.action_middle));
        assertEquals(Gravity.END, sentAlignment(new Bundle(), R.id.action_right));
        // With no tap and no incoming gravity, 0 is sent.
        assertEquals(0, sentAlignment(new Bundle(), 0));
        assertEquals(Gravity.CENTER, sentAlignment(AppRobot.bundle(StaticClass.GET_TEXT_ALIGN, Gravity.CENTER), 0));
        assertEquals(Gravity.END, sentAlignment(AppRobot.bundle(StaticClass.GET_TEXT_ALIGN, Gravity.END), 0));
        // A gravity with no label keeps the "Left" label, whose gravity then replaces it.
        assertEquals(Gravity.LEFT, sentAlignment(AppRobot.bundle(StaticClass.GET_TEXT_ALIGN, Gravity.TOP), 0));
    }

    private DetailActivity rotateImagePage(float start) {
        return rotateImagePage(photo, start);
    }

    /**
     * The starting angle goes under GET_ROTATE_IMAGE, with no text or properties bundle.
     */
    private static DetailActivity rotateImagePage(String path, float start) {
        return AppRobot.page(new Intent().putExtra(StaticClass.GET_PAGE_STATUS, StaticClass.PAGE_ROTATE_IMAGE)
                .putExtra(StaticClass.GET_PATH_IMAGE, path).putExtra(StaticClass.GET_ROTATE_IMAGE, start));
    }

    /**
     * Confirms through the doneAdd menu item rather than check_action, and returns the angle sent
     * under GET_TEXT, or -1 when it is absent.
     */
    private static float sentRotation(DetailActivity page) {
        AppRobot.menu(page).performIdentifierAction(R.id.doneAdd, 0);
        assertEquals(StaticClass.RES_PAGE_STATUS_ROTATE_IMAGE, shadowOf(page).getResultCode());
        return shadowOf(page).getResultIntent().getFloatExtra(StaticClass.GET_TEXT, -1f);
    }

    @Test
    public void tapsTurnThePhotoInQuarters() {
        DetailActivity page = rotateImagePage(360f);
        ImageView image = view(page, R.id.imageView);
        float[] angles = {90f, 180f, 270f, 360f};
        for (float angle : angles) {
            // Each tap turns the view a quarter. The photo is shown at 200 x 150, so the width is
            // 150 at 90 and 270 and 200 at 180 and 360.
            image.performClick();
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(angle % 180 == 0 ? 200 : 150, shown.getWidth());
        }
        // Four quarter turns from 360 send 360, not 720.
        assertEquals(360f, sentRotation(page), 0);
        page = rotateImagePage(180f);
        view(page, R.id.imageView).performClick();
        // From 180, one tap sends 270.
        assertEquals(270f, sentRotation(page), 0);
        page = rotateImagePage(45f);
        view(page, R.id.imageView).performClick();
        // From 45, a tap still sends 45, so this start angle is sent as it came.
        assertEquals(45f, sentRotation(page), 0);
    }

    @Test
    public void shadowRadiusSnapsUpToTheOutline() {
        // An outline of 4 arrives in the stroke bundle and sets the floor for the shadow radius.
        Bundle stroke = AppRobot.bundle(StaticClass.KEY_STROKE, 4);
        DetailActivity page = page(StaticClass.PAGE_SHADOW, AppRobot.bundle(StaticClass.GET_TEXT_STROKE, stroke));
        // A radius of 2 is below the outline, so it is raised to 4 and a warning dialog opens.
        drag(view(page, R.id.seekbarSizeRadius), 2);
        assertEquals("4", ((TextView) view(page, R.id.text_radius)).getText().toString());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.dismiss();
        // A radius of 6 is above the outline, so it is kept and no new dialog shows.
        drag(view(page, R.id.seekbarSizeRadius), 6);
        assertEquals("6", ((TextView) view(page, R.id.text_radius)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A radius of 0 is kept as well, and 0 is what the confirm sends under KEY_RADIUS.
        drag(view(page, R.id.seekbarSizeRadius), 0);
        assertEquals("0", ((TextView) view(page, R.id.text_radius)).getText().toString());
        view(page, R.id.check_action).performClick();
        assertEquals(0f, shadowOf(page).getResultIntent().getBundleExtra(StaticClass.GET_TEXT).getFloat(StaticClass.KEY_RADIUS), 0);
    }

    /** On the Shadow and Stroke pages, cancel and apply close an open colour panel and nothing else. */
    @Test
    public void colourPanelButtonsOnlyClosePanel() {
        for (String name : new String[] {StaticClass.PAGE_SHADOW, StaticClass.PAGE_STROKE}) {
            DetailActivity page = page(name, new Bundle());
            for (int button : new int[] {R.id.cancel_action, R.id.check_action}) {
                // After the colour panel opens, either button hides it while the page stays open
                // and sets no result.
                view(page, R.id.colorView).performClick();
                view(page, button).performClick();
                assertEquals(name, View.INVISIBLE, view(page, R.id.view_change_color).getVisibility());
                assertFalse(name, page.isFinishing());
                assertNull(name, shadowOf(page).getResultIntent());
            }
            // Once the panel is closed, check_action confirms and finishes the page.
            view(page, R.id.check_action).performClick();
            assertTrue(name, page.isFinishing());
        }
    }

    /**
     * GET_TEXT is read as a Number because Size sends an int and Rotate sends a float.
     */
    private static float sentNumber(DetailActivity page) {
        view(page, R.id.check_action).performClick();
        return ((Number) shadowOf(page).getResultIntent().getExtras().get(StaticClass.GET_TEXT)).floatValue();
    }

    /** Size and Rotate send the value committed when a drag ended, the maximum too, or the stored one without a drag. */
    @Test
    public void sentValueIsTheCommittedOne() {
        Bundle[] stored = {AppRobot.bundle(StaticClass.GET_TEXT_SIZE, 45), AppRobot.bundle(StaticClass.GET_TEXT_ROTATE, 45f)};
        String[] names = {StaticClass.PAGE_SIZE, StaticClass.PAGE_ROTATE};
        for (int i = 0; i < names.length; i++) {
            DetailActivity page = page(names[i], new Bundle());
            android.widget.SeekBar bar = view(page, R.id.seekbarSizeFont);
            // The value committed at the end of the last drag, the maximum, is what gets sent. The
            // setProgress(70) that follows is not a drag and changes nothing sent.
            drag(bar, 40);
            drag(bar, bar.getMax());
            bar.setProgress(70);
            assertEquals(names[i], bar.getMax(), sentNumber(page), 0);
            // A fresh page with no drag sends the stored 45 as it came.
            assertEquals(names[i], 45f, sentNumber(page(names[i], stored[i])), 0);
        }
    }

    /** Each page that holds the photo closes and still draws, and closes too when the photo can't be read. */
    @Test
    public void pagesCloseWithTheirPhotoOrWithout() {
        // Size and Rotate are not among these pages.
        String[] names = {StaticClass.PAGE_EDIT_TEXT, StaticClass.PAGE_FONT, StaticClass.PAGE_ALIGN, StaticClass.PAGE_COLOR,
                StaticClass.PAGE_SHADOW, StaticClass.PAGE_STROKE, StaticClass.PAGE_ROTATE_IMAGE};
        // The second path has no file, so each page must close even when the photo can't be read.
        for (String path : new String[] {photo, photo + ".gone"}) {
            for (String name : names) {
                DetailActivity page = name.equals(StaticClass.PAGE_ROTATE_IMAGE)
                        ? rotateImagePage(path, 360f) : page(name, path, new Bundle());
                // performIdentifierAction returns false when doneAdd is not handled, and
                // check_action then confirms instead.
                if (!AppRobot.menu(page).performIdentifierAction(R.id.doneAdd, 0)) {
                    view(page, R.id.check_action).performClick();
                }
                assertTrue(name, page.isFinishing());
                View screen = page.getWindow().getDecorView();
                // Drawing the window after the page closes must not throw, with or without a
                // readable photo.
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    @Test
    public void myFontListsOnlyFontEndings() throws Exception {
        // The folder the My Font list reads from.
        File fonts = new File(Environment.getExternalStorageDirectory(), "DummyPhonto/Fonts");
        // The list takes all-lower and all-upper ttf and otf endings and files in subfolders.
        // e.Ttf and f.txt are left out, so six of the eight files remain.
        for (String name : new String[] {"a.ttf", "b.otf", "c.TTF", "d.OTF", "e.Ttf", "f.txt", "sub1/g.ttf", "sub2/h.ttf"}) {
            AppRobot.monoFont(new File(fonts, name));
        }
        DetailActivity page = page(StaticClass.PAGE_FONT, new Bundle());
        view(page, R.id.button_myfont).performClick();
        ListView list = view(page, R.id.list_font);
        assertEquals(6, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((File) list.getItemAtPosition(i)).getName().matches("[abcdgh]\\..*"));
        }
    }

    /** Adding takes any name that holds ttf or otf, as the picker returns it. */
    @Test
    public void addingTakesNamesHoldingTtfOrOtf() throws Exception {
        DetailActivity page = page(StaticClass.PAGE_FONT, new Bundle());
        File fonts = new File(Environment.getExternalStorageDirectory(), "DummyPhonto/Fonts");
        // A name holding otf anywhere is copied, even a zip, and the toast names the folder with
        // no space before it. A name holding neither ttf nor otf is refused.
        String[][] cases = {{"otf-pack.zip", "Font successfully copied to" + fonts.getPath()}, {"font.woff", "File not supported"}};
        for (String[] pick : cases) {
            File file = AppRobot.monoFont(new File(page.getCacheDir(), pick[0]));
            AppRobot.menu(page).performIdentifierAction(R.id.addFont, 0);
            // The picker answers RESULT_OK with the picked file's Uri as the data.
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file)));
            assertEquals(pick[0], pick[1], ShadowToast.getTextOfLatestToast());
        }
        // Only the accepted pick was copied, under a name ending in a dash followed by the picked
        // name.
        assertEquals(1, fonts.list().length);
        assertTrue(fonts.list()[0].endsWith("-otf-pack.zip"));
    }
}
