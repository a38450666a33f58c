/*
 * Hosts the settings screen. onCreate places a SettingsFragment in the settings container, and
 * that fragment inflates the preference XML and attaches click handlers to two entries. Resetting
 * scores writes zero to three score counters in the default shared preferences, and the about
 * entry opens a dialog as a child fragment.
 */
package com.synelix.noadstictactoe;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class SettingsActivity extends AppCompatActivity {

    /**
     * These keys must match the keys declared in the preferences XML; findPreference returns null
     * for an unknown key, and the matching handler below is then never attached.
     */
    public static final String KEY_DIFFICULTY_LEVEL = "difficulty_level";

    public static final String KEY_GOES_FIRST = "goes_first";
    public static final String KEY_RESET_SCORES = "reset_scores";
    public static final String KEY_TWO_PLAYERS = "two_players";
    public static final String KEY_ABOUT = "about";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);

            Preference reset = findPreference(KEY_RESET_SCORES);
            if (reset != null) {
                reset.setOnPreferenceClickListener(preference -> {
                    // apply writes in the background, and the stored counters become zero whatever
                    // they held before.
                    SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit();
                    ed.putInt("mHumanWins", 0);
                    ed.putInt("mComputerWins", 0);
                    ed.putInt("mTies", 0);
                    ed.apply();

                    Toast.makeText(getActivity(), R.string.scores_reset, Toast.LENGTH_LONG).show();
                    // Returning true marks the click as handled.
                    return true;
                });
            }

            Preference about = findPreference(KEY_ABOUT);
            if (about != null) {
                about.setOnPreferenceClickListener(preference -> {
                    DialogFragment dialog = new AboutDialogFragment();
                    dialog.show(getChildFragmentManager(), "about");
                    return true;
                });
            }
        }
    }
}
