/*
 * Saves a bitmap to a file, optionally rescaled, and returns true only if the write finished.
 */
package com.dorrevan.addtexttophoto.utilAndHelper;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static boolean saveToFile(Bitmap temp, File folder, Bitmap.CompressFormat format, int width, int height) {
        boolean saved = false;
        FileOutputStream fos = null;
        try {
            // Zero for both width and height keeps the source size; a zero in only one of them
            // makes createScaledBitmap throw, which lands in the catch and returns false.
            Bitmap resize = (width == 0 && height == 0) ? Bitmap.createScaledBitmap(temp, temp.getWidth(), temp.getHeight(), false) : Bitmap.createScaledBitmap(temp, width, height, false);
            fos = new FileOutputStream(folder);
            resize.compress(format, 100, fos);
            fos.flush();
            fos.close();
            // After a successful save the input bitmap and the scaled copy are both recycled, so
            // the caller must not draw the passed bitmap again.
            temp.recycle();
            resize.recycle();
            saved = true;
        } catch (Exception e) {
            // On any failure the bitmaps are not recycled and false is returned; the stream is
            // closed below.
            Log.e("Error convert", e.toString());
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                Log.e("Error convert", e.toString());
            }
        }
        return saved;
    }
}
