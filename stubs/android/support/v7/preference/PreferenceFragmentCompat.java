/*
 * Stand-in for android.support.v7.preference.PreferenceFragmentCompat (preference-v7, which no
 * registry here serves): a support Fragment that reads a preference XML (Preference and
 * ListPreference tags with key, title and summary) and lists each preference's title and summary;
 * tapping a row hands it the click.
 */
package android.support.v7.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public abstract class PreferenceFragmentCompat extends Fragment {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root key is always null here; the library reads it from the fragment's arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public void addPreferencesFromResource(int preferencesResId) {
        Context context = getActivity();
        preferenceScreen = new PreferenceScreen();
        try (XmlResourceParser parser = context.getResources().getXml(preferencesResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || parser.getName().endsWith("PreferenceScreen")) {
                    continue;
                }
                // Every tag but a ListPreference, switches and categories included, becomes a
                // plain Preference here, unlike the library, which inflates each tag as its own
                // class.
                Preference preference = parser.getName().endsWith("ListPreference")
                        ? new ListPreference(context) : new Preference(context);
                preference.setKey(attribute(context, parser, "key"));
                preference.setTitle(attribute(context, parser, "title"));
                preference.setSummary(attribute(context, parser, "summary"));
                preferenceScreen.getPreferences().add(preference);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read preferences " + preferencesResId, e);
        }
    }

    private static String attribute(Context context, XmlResourceParser parser, String name) {
        int resId = parser.getAttributeResourceValue(ANDROID_NS, name, 0);
        return resId != 0 ? context.getString(resId) : parser.getAttributeValue(ANDROID_NS, name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The library shows the list in a RecyclerView, not a ListView.
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<Preference>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, preferenceScreen.getPreferences()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getSummary());
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) ->
                preferenceScreen.getPreferences().get(position).onClick());
        return list;
    }
}
