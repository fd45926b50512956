/*
 * Stand-in for android.support.v7.preference.ListPreference (preference-v7, which no registry
 * here serves): a tap offers its entries in a dialog, and the entry value chosen is handed on as
 * the preference's new value.
 */
package android.support.v7.preference;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import java.util.Arrays;

public class ListPreference extends Preference {

    private CharSequence[] entries;
    private CharSequence[] entryValues;

    public ListPreference(Context context) {
        super(context);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    /**
     * This stub shows its own dialog, while the library's tap hands the dialog to the preference
     * fragment.
     */
    @Override
    protected void onClick() {
        int checked = Arrays.asList(entryValues).indexOf(getPersistedString());
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, checked, (dialog, which) -> {
                    dialog.dismiss();
                    changeValue(entryValues[which].toString());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
