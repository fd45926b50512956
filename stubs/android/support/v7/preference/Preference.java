/*
 * Stand-in for android.support.v7.preference.Preference (preference-v7, which no registry here
 * serves): a keyed entry of a preference screen with a title and a summary. A value chosen for it
 * goes to the change listener and, when accepted, into the default SharedPreferences.
 */
package android.support.v7.preference;

import android.content.Context;
import android.preference.PreferenceManager;

public class Preference {

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    private final Context context;
    private String key;
    private CharSequence title;
    private CharSequence summary;
    private Object defaultValue;
    private OnPreferenceChangeListener onChangeListener;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CharSequence getTitle() {
        return title;
    }

    void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /** The stored value, or the default value when none is stored yet. */
    protected String getPersistedString() {
        String fallback = defaultValue == null ? null : defaultValue.toString();
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, fallback);
    }

    /** Hands the value to the change listener and stores it when the listener accepts it. */
    protected boolean changeValue(String value) {
        if (onChangeListener != null && !onChangeListener.onPreferenceChange(this, value)) {
            return false;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
        return true;
    }

    /** Called when the preference's row is tapped. */
    protected void onClick() {
    }
}
