/*
 * Hosts the game screen: loads default preference values, then puts a GameFragment into the
 * fragment container.
 */
package com.synelix.noadstictactoe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

public class GameActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // With false, defaults are applied only if they have not been applied before, so saved
        // user choices are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so adding one only
        // when none is found avoids stacking duplicates.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            GameFragment fragment = new GameFragment();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }
}
