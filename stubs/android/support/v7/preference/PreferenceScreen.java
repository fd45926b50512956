/*
 * Stand-in for android.support.v7.preference.PreferenceScreen (preference-v7, which no registry
 * here serves): the preferences of a screen, in the order of its XML.
 */
package android.support.v7.preference;

import java.util.ArrayList;
import java.util.List;

public class PreferenceScreen {

    private final List<Preference> preferences = new ArrayList<>();

    /**
     * Nested screens were flattened into this list when read.
     */
    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (key.equals(preference.getKey())) {
                return preference;
            }
        }
        return null;
    }

    List<Preference> getPreferences() {
        return preferences;
    }
}
