/*
 * Supplies the rows of a font picker list. Each row shows the caller's sample text drawn in a
 * typeface loaded from the app assets under the "fonts/" folder, plus a check icon that is visible
 * only on the row at selectedIndex. The selection starts at 0, so the first row is marked until
 * setSelectedIndex is called. Recycled row views keep their child views in a ViewHolder stored as
 * the view tag, so they are looked up only once per inflated row.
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
import com.dorrevan.addtexttophoto.model.FontViewItem;

import java.util.List;

public class FontAdapter extends ArrayAdapter<FontViewItem> {


    private Context context;
    private int resource;
    /**
     * Zero-based list position of the marked row; it is never range-checked, so a value outside
     * the list marks no row.
     */
    private int selectedIndex;
    private String textRes;
    public FontAdapter(Context context, int resourceId,
                       List<FontViewItem> items, String text) {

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
        final FontViewItem rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // A null convertView means no row can be reused, so a new row is inflated without a parent
        // and its holder is attached as the tag.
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
        // A new Typeface is read from the assets on every call, so scrolling reloads the font file
        // for each row shown.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + rowItem.getFont());
        holder.txtFont.setTypeface(tf);
        if (position == selectedIndex) {
            holder.buttonSelected.setVisibility(View.VISIBLE);
        } else {
            holder.buttonSelected.setVisibility(View.INVISIBLE);
        }

        // Text under 15 characters is shown whole, and longer text is cut to its first 10. A
        // 14-character text shows all 14 characters, while a 20-character text shows only
        // characters 0 to 9.
        if (textRes.length() < 15) {
            holder.txtFont.setText(textRes);
        } else {
            holder.txtFont.setText(textRes.substring(0, 10));
        }

        return convertView;
    }
}
