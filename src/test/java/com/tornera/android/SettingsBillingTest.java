/*
 * Drives SettingsFragment switches inside TheHome and the AdPayment screen that the ads switch
 * opens. It checks the stored preferences, stream muting, toasts and the remove_ads value. One
 * test marks the ad-removal item owned through the billing helper and checks that ads are turned
 * off on screens opened afterwards.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings, the remove-ads purchase and the Play Store listener. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBillingTest extends AppTest {

    /**
     * Clicks the switch whose key is the string resource keyId, through the fragment's preference
     * screen as a tap would, and returns it so its new state can be checked.
     */
    private static SwitchPreference toggle(TheHome settings, int keyId) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreference preference = (SwitchPreference) fragment.findPreference(settings.getString(keyId));
        preference.performClick(fragment.getPreferenceScreen());
        return preference;
    }

    private static SharedPreferences adsPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("remove_ads", Context.MODE_PRIVATE);
    }

    @Test
    public void soundSwitchMutesAndUnmutesMusic() {
        TheHome settings = open(R.id.btnSettings, TheHome.class);
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // The sound switch starts on: one click turns it off, mutes the music stream and stores
        // Sound as false; a second click unmutes.
        assertFalse(toggle(settings, R.string.pref_sound_on).isChecked());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("Sound", true));
        toggle(settings, R.string.pref_sound_on);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void adsSwitchOpensAdPaymentWhichAnswersUnpaid() {
        TheHome settings = open(R.id.btnSettings, TheHome.class);
        toggle(settings, R.string.pref_title_ads);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdPayment.class.getName(), next.getComponent().getClassName());

        AdPayment payment = Robolectric.buildActivity(AdPayment.class, next).setup().get();
        // Two toasts are expected: the billing status with an empty purchase list, then ERROR. The
        // ads value stays on and the screen stays open.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("inapp supported, purchased: []"));
        assertEquals("ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals("on", adsPrefs().getString("ads_value", null));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void ownedItemTurnsAdsOffEverywhere() {
        // Marking the item owned makes the purchases listener show its toast at once.
        MyAppController.getInstance().getBillingHelper().ownForTest("ads_removed");
        assertEquals("Play Store: purchases have changed!", ShadowToast.getTextOfLatestToast());

        ActivityController<TheHome> settings = Robolectric.buildActivity(TheHome.class,
                new Intent(RuntimeEnvironment.getApplication(), TheHome.class).putExtra("settings", true)).setup();
        // An AdPayment started with no intent finds the item owned, stores off and finishes
        // itself.
        AdPayment payment = Robolectric.buildActivity(AdPayment.class).setup().get();
        await(payment::isFinishing);
        assertEquals("off", adsPrefs().getString("ads_value", null));

        // The settings screen is paused and resumed before its switch is read; after that, the
        // switch must be checked and disabled.
        settings.pause().resume();
        SwitchPreference ads = (SwitchPreference) ((PreferenceFragment) settings.get().getFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference(settings.get().getString(R.string.pref_title_ads));
        assertTrue(ads.isChecked());
        assertFalse(ads.isEnabled());
        // With ads off, the banner view is also hidden on screens opened afterwards.
        assertEquals(View.GONE, open(R.id.btnUpcoming, UpcomingActivity.class).findViewById(R.id.adView).getVisibility());
    }
}
