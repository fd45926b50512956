/*
 * Builds the settings screen from a preference resource, fills the image size and compression
 * lists in code, and shows the installed version name as a summary. Both lists report changes to
 * this fragment, which accepts them.
 */
package com.dorrevan.addtexttophoto.ui.Fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.Log;

import com.dorrevan.addtexttophoto.R;

public class PageSettingsFragment extends PreferenceFragmentCompat
    implements Preference.OnPreferenceChangeListener {

  @Override
  public void onCreatePreferences(Bundle bundle, String s) {
    addPreferencesFromResource(R.xml.settings);
    // Entries and entry values are matched by index, so the second label is shown for the stored
    // value medium; each list's two arrays must stay the same length.
    ListPreference listPreferenceSize = (ListPreference) getPreferenceScreen().findPreference("pref_image_size");
    String[] entrieValuesSize = {"small", "medium", "large", "original"};
    listPreferenceSize.setEntries(new CharSequence[]{getString(R.string.small), getString(R.string.medium), getString(R.string.large), getString(R.string.original)});
    listPreferenceSize.setEntryValues(entrieValuesSize);
    listPreferenceSize.setDefaultValue("large");
    listPreferenceSize.setOnPreferenceChangeListener(this);

    ListPreference listPreferenceCompress = (ListPreference) getPreferenceScreen().findPreference("pref_image_compress");
    String[] entrieValuesCompressFormat = {"JPEG", "PNG"};
    listPreferenceCompress.setEntries(new CharSequence[]{"JPEG", "PNG"});
    listPreferenceCompress.setEntryValues(entrieValuesCompressFormat);
    listPreferenceCompress.setDefaultValue("JPEG");
    listPreferenceCompress.setOnPreferenceChangeListener(this);

    // versionName comes from the package manager; if the package is not found, the error is logged
    // and the summary stays as the resource set it.
    Preference versionPref = getPreferenceScreen().findPreference("pref_version");
    try {
      versionPref.setSummary(getActivity().getPackageManager()
          .getPackageInfo(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("err", e.toString());
    }
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    String key = preference.getKey();
    // Returning true lets the new value be saved; any other key would be rejected, but only the
    // two lists register this listener.
    return (key.equals("pref_image_size") || key.equals("pref_image_compress"));
  }
}
