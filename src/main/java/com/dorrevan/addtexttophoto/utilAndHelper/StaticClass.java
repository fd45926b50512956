/*
 * Holds the app's shared constants (intent extra keys, bundle keys, page status codes, page titles
 * and request codes) and two helpers: one renders a view into a bitmap, and one copies a URI's
 * content into a file. Every member is static, so none of it needs an activity instance even
 * though the class extends AppCompatActivity.
 */
package com.dorrevan.addtexttophoto.utilAndHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StaticClass extends AppCompatActivity {
    public static final String STATUS_ASSETS = "assets";
    public static final String STATUS_SDCARD = "sdcard";

    /**
     * Nine distinct codes, 0 to 8, one for each editing page.
     */
    public static final int RES_PAGE_STATUS_FONT = 0, RES_PAGE_STATUS_SIZE = 1, RES_PAGE_STATUS_ALIGN = 2, RES_PAGE_STATUS_COLOR = 3,
            RES_PAGE_STATUS_SHADOW = 4, RES_PAGE_STATUS_ROTATE = 5, RES_PAGE_STATUS_STROKE = 6, RES_PAGE_STATUS_EDIT = 7, RES_PAGE_STATUS_ROTATE_IMAGE = 8;

    public static final String GET_PAGE_STATUS = "pageStatus",
            GET_PATH_IMAGE = "path",
            GET_TEXT = "text",
            GET_BUNDLE = "properties",
    GET_ROTATE_IMAGE = "imagerotate";



    /**
     * GET_TEXT_STROKE and GET_TEXT_COLOR share their strings with KEY_STROKE and KEY_COLOR, so
     * within one Bundle each pair addresses the same entry.
     */
    public static final String GET_TEXT_SHADOW = "shadow",
            GET_TEXT_SIZE = "size",
            GET_TEXT_ALIGN = "align",
            GET_TEXT_COLOR = "color",
            GET_TEXT_STROKE = "stroke",
            GET_TEXT_TYPEFACE = "typeface",
            GET_TEXT_ROTATE = "rotate";

    public static final String PAGE_FONT = "Font",
            PAGE_EDIT_TEXT = "Add Text",
            PAGE_SIZE = "Size",
            PAGE_ALIGN = "Align",
            PAGE_COLOR = "Color",
            PAGE_STROKE = "Stroke",
            PAGE_SHADOW = "Shadow",
            PAGE_ROTATE = "Rotate",
            PAGE_ROTATE_IMAGE = "Tap To Rotate";

    public static final String FONT_PATH = "fontpath";

    public static final int ADD_FONT_REQUEST = 1;

    //--KEY--
    public static final String KEY_FONT = "fontstatus",
            KEY_POSX = "posx",
            KEY_POSY = "posy",
            KEY_RADIUS = "posradius",
            KEY_STROKE = "stroke",
            KEY_URI = "uriimage",
            KEY_COLOR = "color";

    //--Get Result--
    public static int LOAD_RESULT = 1;
    /**
     * Request code 2 stays distinct from ADD_FONT_REQUEST and the starting LOAD_RESULT, both 1;
     * LOAD_RESULT is not final and can be reassigned at runtime.
     */
    public static final int OPEN_PHOTO_REQUEST = 2;

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw;
     * ARGB_8888 keeps transparent areas transparent.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Reads the input through the content resolver, so both file and content URIs work. Returns
     * whether the file was copied.
     */
    public static boolean copyFile(Context context, Uri input, String outPutPath, String nameOutPut) {
        InputStream in = null;
        OutputStream out = null;
        try {
            //create output directory if it doesn't exist
            File dir = new File (outPutPath);
            if (!dir.exists())
            {
                // The result of mkdirs is ignored; if it fails, the FileOutputStream constructor
                // throws and false is returned.
                dir.mkdirs();
            }
            in = context.getContentResolver().openInputStream(input);
            out = new FileOutputStream(outPutPath+ nameOutPut);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();
            return true;
        }  catch (Exception e) {
            Log.e("tag", e.getMessage());
            return false;
        } finally {
            // Closes what the failed copy left open; closing twice does nothing.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e("tag", e.toString());
            }
        }
    }

}
