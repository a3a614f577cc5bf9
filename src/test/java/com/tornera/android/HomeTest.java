/*
 * Checks the home buttons, the settings and disclaimer screens, analytics screen views and the ad
 * switch, all without starting the server. AD_BUTTONS and AD_SCREENS are parallel: button i must
 * open screen i.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The start, the disclaimer, the ads and the analytics. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    private static final int[] AD_BUTTONS = {R.id.btnUpcoming, R.id.btnRecent, R.id.btnLiveScore, R.id.btnLiveLine};
    private static final List<Class<? extends Activity>> AD_SCREENS = List.of(UpcomingActivity.class,
            RecentResultsActivity.class, LiveScoreActivity.class, LiveLineActivity.class);

    @Test
    public void homeOpensEveryScreenAndEachReportsItsScreenView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppController);
        for (int i = 0; i < AD_BUTTONS.length; i++) {
            Activity screen = open(AD_BUTTONS[i], AD_SCREENS.get(i));
            assertTrue(logged("Analytics", "screenview: " + screen.getClass().getSimpleName()));
        }
        // No server runs here: the live score's read fails and is reported.
        await(() -> logged("LiveScoreActivity", "Failed to read app title value."));
        // The settings button yields TheHome again, now hosting SettingsFragment in its content
        // view.
        TheHome settings = open(R.id.btnSettings, TheHome.class);
        assertTrue(settings.getFragmentManager().findFragmentById(android.R.id.content) instanceof SettingsFragment);

        DisclaimerActivity disclaimer = open(R.id.btnDisclaimer, DisclaimerActivity.class);
        assertTrue(logged("Analytics", "screenview: DisclaimerActivity"));
        assertTrue(text(disclaimer.getWindow().getDecorView(), R.id.tvDisclaimer).startsWith("Scores, rates and tips"));
        disclaimer.findViewById(R.id.imgButBack).performClick();
        // The back image finishes the disclaimer screen rather than starting another one.
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void adsShowWhileOnAndHideWhenOff() {
        for (int i = 0; i < AD_BUTTONS.length; i++) {
            Activity screen = open(AD_BUTTONS[i], AD_SCREENS.get(i));
            // Each ad screen must log its interstitial with the unit id from its own string
            // resource, and show the banner view.
            await(() -> logged("Ads", "interstitial shown: " + screen.getString(R.string.interstitial_ad)));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
        }

        // commit writes synchronously, so every screen opened after this reads ads as switched
        // off.
        RuntimeEnvironment.getApplication().getSharedPreferences("remove_ads", Context.MODE_PRIVATE)
                .edit().putString("ads_value", "OFF").commit();
        // Counts the Ads log lines so far; an unchanged count at the end means no interstitial was
        // shown while ads were off.
        int shown = ShadowLog.getLogsForTag("Ads").size();
        for (int i = 0; i < AD_BUTTONS.length; i++) {
            Activity screen = open(AD_BUTTONS[i], AD_SCREENS.get(i));
            assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        }
        // An always-true condition idles the main loop once for 50 ms, letting pending ad work run
        // before the count is compared.
        await(() -> true);
        assertEquals(shown, ShadowLog.getLogsForTag("Ads").size());
    }
}
