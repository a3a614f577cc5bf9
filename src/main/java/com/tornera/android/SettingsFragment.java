/*
 * Shows the preference screen from pref_layout and reacts to two switches. Toggling the sound
 * switch mutes or unmutes the music stream, and turning the ads switch on opens AdPayment. On each
 * resume the ads switch is re-synced from the "remove_ads" preferences file. An "ads_value" of
 * "off" there checks the switch and disables it, so it cannot be turned back.
 */
package com.tornera.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.util.Log;

/**
 * Settings fragment to manage application settings
 *
 */
public class SettingsFragment extends PreferenceFragment {
    /**
     * Looked up in onCreate by keys read from string resources. Both must exist in pref_layout as
     * SwitchPreferences, or the casts and listener setup fail.
     */
    private SwitchPreference soundSwitch, adsSwitch;
    private SharedPreferences prefs;
    /**
     * Returns the AudioManager held in a static field of MyAppController; only the pre-API-23
     * branches below use it.
     */
    private AudioManager getAudioManager() {
        return MyAppController.audioManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_layout);

        soundSwitch = (SwitchPreference)getPreferenceScreen().findPreference(
                getActivity().getResources().getString(R.string.pref_sound_on));
        adsSwitch = (SwitchPreference)getPreferenceScreen().findPreference(
                getActivity().getResources().getString(R.string.pref_title_ads));

        soundSwitch.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A SwitchPreference toggles itself before this listener runs, so isChecked() is
                // the state the user just chose.
                if(soundSwitch.isChecked()){
                    AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    // ADJUST_UNMUTE needs API 23. Older devices instead clear the mute flag and
                    // raise the stream to its maximum volume, showing the system volume UI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE,  0);
                    }
                    else {
                        int maxvol = getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        Log.d("maxvol", String.valueOf(maxvol));
                        getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, false);
                        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, maxvol, AudioManager.FLAG_SHOW_UI);
                    }
                } else {
                    AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    // Below API 23, muting first sets the volume to 0 and then sets the mute flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE,  0);
                    }
                    else {
                        getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                        getAudioManager().setStreamMute(AudioManager.STREAM_MUSIC, true);
                    }
                }
                // Returning false leaves the click unconsumed, so the preference's default
                // handling still runs.
                return false;
            }
        });

        adsSwitch.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Only turning the switch on starts AdPayment; turning it off does nothing here.
                if(adsSwitch.isChecked()){
                    Intent intent = new Intent(getActivity(), AdPayment.class);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // UpcomingActivity checks the same file and key to hide its banner. A missing key defaults
        // to "on".
        prefs = getActivity().getSharedPreferences("remove_ads", Context.MODE_PRIVATE);
        if(prefs.getString("ads_value","on").equalsIgnoreCase("off")) {
            // Re-read on every resume, so the switch reflects a value written while this fragment
            // was in the background.
            adsSwitch.setChecked(true);
            getPreferenceScreen().findPreference(getActivity().getResources().getString(R.string.pref_title_ads)).setEnabled(false);
        } else {
            adsSwitch.setChecked(false);
            getPreferenceScreen().findPreference(getActivity().getResources().getString(R.string.pref_title_ads)).setEnabled(true);
        }
    }
}
