package com.dorrevan.addtexttophoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: MainActivity opens the photo named by -Dphoto through its
 * own Open photo item, and the screen is written as a PNG to -Dscreen (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRobot app = new AppRobot();
        // -Dphoto must be set: a null property makes the File constructor throw
        // NullPointerException.
        app.openPhoto(new File(System.getProperty("photo")).getAbsoluteFile());
        // Pending work finishes first, so the layout has its size and the photo is shown before
        // drawing.
        AppRobot.idle();
        View screen = app.main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The default path is resolved against the working directory.
        File out = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out);
    }
}
