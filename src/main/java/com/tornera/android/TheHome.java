/*
 * Shows a screen of buttons, each starting one screen of the app. Started with the settings extra,
 * it instead puts SettingsFragment in the content view and skips the layout. The settings button
 * starts this same class with that extra set, so one activity plays both roles.
 */
package com.tornera.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: one button per screen. Settings opens this screen again, showing
 * SettingsFragment.
 */
public class TheHome extends AppCompatActivity {

    private static final String EXTRA_SETTINGS = "settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra(EXTRA_SETTINGS, false)) {
            // Only on a first creation: after a recreation the fragment manager restores the
            // fragment itself, and replacing it again would build a second instance.
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new SettingsFragment()).commit();
            }
            // Returning skips setContentView, so the findViewById calls in open, which would get
            // null here, never run.
            return;
        }

        setContentView(R.layout.activity_home);
        open(R.id.btnLiveLine, new Intent(this, LiveLineActivity.class));
        open(R.id.btnLiveScore, new Intent(this, LiveScoreActivity.class));
        open(R.id.btnUpcoming, new Intent(this, UpcomingActivity.class));
        open(R.id.btnRecent, new Intent(this, RecentResultsActivity.class));
        open(R.id.btnDisclaimer, new Intent(this, DisclaimerActivity.class));
        open(R.id.btnSettings, new Intent(this, TheHome.class).putExtra(EXTRA_SETTINGS, true));
    }

    /**
     * Each intent is built once in onCreate and reused on every click of its button.
     */
    private void open(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
