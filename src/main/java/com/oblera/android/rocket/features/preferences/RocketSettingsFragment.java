/*
 * Shows the preferences from the XML resource, stored in the RocketPreferences file, and keeps
 * each preference's summary equal to its current value. Summaries are filled for every entry on
 * resume and refreshed for one key whenever a shared preference changes. The change listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.oblera.android.rocket.features.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

import com.oblera.android.rocket.R;

import timber.log.Timber;

public class RocketSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String DEFAULT = "Default";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        // The file name is set before the resource is inflated, so the inflated preferences read
        // and write that file.
        getPreferenceManager().setSharedPreferencesName("RocketPreferences");
        addPreferencesFromResource(R.xml.preferences);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate, so no change callback reaches
        // the fragment after it is destroyed.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public static RocketSettingsFragment newInstance() {
        return new RocketSettingsFragment();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Go through all of the preferences, and set up their preference summary.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference p = getPreferenceScreen().getPreference(i);
            // Groups are descended one level into
            if (p instanceof PreferenceGroup) {
                PreferenceGroup category = (PreferenceGroup) p;
                // Only one level is descended, so preferences inside nested groups get no summary
                // here.
                for (int j = 0; j < category.getPreferenceCount(); j++) {
                    Preference preference = category.getPreference(j);
                    updatePreference(preference, preference.getKey());
                }
            } else {
                updatePreference(p, p.getKey());
            }

        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // findPreference returns null for a key that is not on this screen, and updatePreference
        // then does nothing.
        final Preference preference = findPreference(key);
        updatePreference(preference, key);
    }

    private void updatePreference(Preference preference, String key) {
        Timber.d("updatePreference");
        if (preference == null) return;
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // A list preference shows the display label of its selected entry rather than the
            // stored value.
            listPreference.setSummary((String) listPreference.getEntry());
            return;
        }
        // Any other preference shows its stored string, falling back to "Default" when the key has
        // no value.
        preference.setSummary(getPreferenceManager().getSharedPreferences().getString(key, DEFAULT));
    }
}
