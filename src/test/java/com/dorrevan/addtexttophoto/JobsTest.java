package com.dorrevan.addtexttophoto;

import static com.dorrevan.addtexttophoto.AppRobot.drag;
import static com.dorrevan.addtexttophoto.AppRobot.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevan.addtexttophoto.ui.Activity.DetailActivity;
import com.dorrevan.addtexttophoto.ui.Activity.PreviewImageActivity;
import com.dorrevan.addtexttophoto.ui.Activity.SettingActivity;
import com.dorrevan.addtexttophoto.utilAndHelper.StaticClass;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** Each job of the app, driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    private AppRobot app;

    @Before
    public void openApp() throws Exception {
        app = new AppRobot();
        app.openPhoto(AppRobot.photo("photo.png", 400, 300));
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) ((ImageView) view(app.main, R.id.image_main)).getDrawable()).getBitmap();
    }

    @Test
    public void startShowsToolbarMenu() {
        assertEquals("Open photo", AppRobot.menu(app.main).getItem(0).getTitle());
        assertEquals(12, AppRobot.menu(app.main).size());
    }

    @Test
    public void openedPhotoIsShown() {
        assertEquals(200, shownPhoto().getWidth());
        assertEquals(150, shownPhoto().getHeight());
    }

    @Test
    public void addTextComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_EDIT_TEXT);
        ((AppCompatEditText) view(page, R.id.text_input)).setText("Hello");
        AppRobot.menu(page).performIdentifierAction(R.id.doneAdd, 0);
        app.closePage(page);
        assertEquals("Hello", app.text().getText().toString());
    }

    @Test
    public void sizeComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_SIZE);
        drag(view(page, R.id.seekbarSizeFont), 50);
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(50 * app.main.getResources().getDisplayMetrics().scaledDensity, app.text().getTextSize(), 0.01);
    }

    @Test
    public void cancelledPageChangesNothing() {
        float size = app.text().getTextSize();
        DetailActivity page = app.openPage(StaticClass.PAGE_SIZE);
        drag(view(page, R.id.seekbarSizeFont), 50);
        view(page, R.id.cancel_action).performClick();
        app.closePage(page);
        assertEquals(size, app.text().getTextSize(), 0.01);
    }

    @Test
    public void alignComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_ALIGN);
        view(page, R.id.action_right).performClick();
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(Gravity.END, app.text().getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void colorComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_COLOR);
        ((ColorPicker) view(page, R.id.dp_color_picker)).setColor(Color.RED);
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(Color.RED, app.text().getCurrentTextColor());
    }

    @Test
    public void shadowComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_SHADOW);
        drag(view(page, R.id.seekbarSizePosX), 4);
        drag(view(page, R.id.seekbarSizePosY), 6);
        drag(view(page, R.id.seekbarSizeRadius), 3);
        View panel = view(page, R.id.view_change_color);
        assertEquals(View.INVISIBLE, panel.getVisibility());
        view(page, R.id.colorView).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ColorPicker) view(page, R.id.dp_color_picker)).setColor(Color.GREEN);
        view(page, R.id.check_action).performClick();
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(4f, app.text().getShadowDx(), 0);
        assertEquals(6f, app.text().getShadowDy(), 0);
        assertEquals(3f, app.text().getShadowRadius(), 0);
        assertEquals(Color.GREEN, app.text().getShadowColor());
    }

    @Test
    public void rotateComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_ROTATE);
        drag(view(page, R.id.seekbarSizeFont), 45);
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(45f, app.text().getRotation(), 0);
    }

    @Test
    public void strokeComesBack() {
        DetailActivity page = app.openPage(StaticClass.PAGE_STROKE);
        drag(view(page, R.id.seekbarSizeStroke), 5);
        view(page, R.id.colorView).performClick();
        ((ColorPicker) view(page, R.id.dp_color_picker)).setColor(Color.BLUE);
        view(page, R.id.check_action).performClick();
        view(page, R.id.check_action).performClick();
        app.closePage(page);
        assertEquals(5, app.text().getOutlineSize());
        assertEquals(Color.BLUE, app.text().getOutlineColor());
    }

    @Test
    public void tapToRotateTurnsThePhoto() {
        DetailActivity page = app.openPage(StaticClass.PAGE_ROTATE_IMAGE);
        view(page, R.id.imageView).performClick();
        AppRobot.menu(page).performIdentifierAction(R.id.doneAdd, 0);
        app.closePage(page);
        assertEquals(150, shownPhoto().getWidth());
        assertEquals(200, shownPhoto().getHeight());
    }

    /** Save writes the frame as Settings chose (large JPEG by default) and the preview shows it. */
    @Test
    public void saveAndPreview() throws Exception {
        AppRobot.tapMenu(app.main, "Save");
        Intent preview = shadowOf(app.main).getNextStartedActivity();
        String path = android.net.Uri.parse(preview.getStringExtra(StaticClass.KEY_URI)).getPath();
        assertTrue(path.endsWith(".jpg"));
        assertEquals(1080, BitmapFactory.decodeFile(path).getWidth());
        assertEquals(810, BitmapFactory.decodeFile(path).getHeight());

        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, preview).setup().get();
        ImageView image = view(activity, R.id.imageView);
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            AppRobot.idle();
        }
        assertNotNull(image.getDrawable());
    }

    /** The settings list its three entries; a chosen size and format are what Save uses. */
    @Test
    public void settingsChoiceIsUsedBySave() {
        AppRobot.tapMenu(app.main, "Settings");
        Intent settings = shadowOf(app.main).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.settings_fragment);
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Version", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("1.0", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        choose(list, 0, "Small");
        choose(list, 1, "PNG");

        AppRobot.tapMenu(app.main, "Save");
        String path = android.net.Uri.parse(shadowOf(app.main).getNextStartedActivity().getStringExtra(StaticClass.KEY_URI)).getPath();
        assertTrue(path.endsWith(".png"));
        assertEquals(480, BitmapFactory.decodeFile(path).getWidth());
    }

    private static void choose(ListView settings, int row, String entry) {
        settings.performItemClick(null, row, row);
        ListView entries = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (entries.getAdapter().getItem(i).toString().equals(entry)) {
                entries.performItemClick(null, i, i);
                AppRobot.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }
}
