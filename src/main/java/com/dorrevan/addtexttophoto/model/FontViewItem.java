package com.dorrevan.addtexttophoto.model;

/**
 * One row of the bundled font list: the file name of a font under the assets "fonts/" folder.
 */
public class FontViewItem {

    private String font;

    public FontViewItem(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
