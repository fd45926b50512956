/*
 * Supplies the rows of a list of font files. Each row shows the caller's sample text drawn in the
 * typeface read from that file, plus a check icon that is visible only on the row at
 * selectedIndex, which starts at 0. Rows are recycled through a ViewHolder stored in the view tag,
 * in the same way as the asset-based font list.
 */
package com.dorrevan.addtexttophoto.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorrevan.addtexttophoto.R;

import java.io.File;
import java.util.List;

public class FontAdapterMyFont extends ArrayAdapter<File> {


    private Context context;
    private int resource;
    /**
     * Zero-based list position of the marked row; a value that matches no position leaves every
     * icon hidden.
     */
    private int selectedIndex;
    private String textRes;
    public FontAdapterMyFont(Context context, int resourceId,
                       List<File> items, String text) {

        super(context, resourceId, items);
        this.context = context;
        this.textRes = text;
        this.resource = resourceId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public class ViewHolder {
        TextView txtFont;
        ImageButton buttonSelected;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final File rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Inflates and caches the child views only when there is no recycled row to reuse;
        // otherwise the holder is taken from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dp_item_layout_font,
                    null);
            holder = new ViewHolder();

            holder.txtFont = (TextView) convertView
                    .findViewById(R.id.dp_text_font);
            holder.buttonSelected = (ImageButton) convertView.findViewById(R.id.dp_icon_selected);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // The typeface is built straight from the File item on each call, so the file must still
        // exist and hold a readable font.
        Typeface tf = Typeface.createFromFile(rowItem);
        holder.txtFont.setTypeface(tf);
        if (position == selectedIndex) {
            holder.buttonSelected.setVisibility(View.VISIBLE);
        } else {
            holder.buttonSelected.setVisibility(View.INVISIBLE);
        }

        // Texts shorter than 15 characters appear whole, and longer ones are cut to 10 characters.
        // For example, "Happy birthday to you" (21 characters) shows "Happy birt".
        if (textRes.length() < 15) {
            holder.txtFont.setText(textRes);
        } else {
            holder.txtFont.setText(textRes.substring(0, 10));
        }


        return convertView;
    }
}
