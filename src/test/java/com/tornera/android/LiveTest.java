/*
 * Exercises the live score and live line screens against the local server, which each test starts
 * over fresh sample data. A test changes the match by rewriting text in live.json, then waits on
 * the main loop for the screens to show the new values. MediaPlayers the app creates are collected
 * in creation order, so tests can check which sounds played and how many. The teamM preferences
 * serve as a marker of a reload: a test clears them and waits for the team names to be written
 * back.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Live score and live line from the realtime database (the stub server). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTest {

    /**
     * Filled by the create listener set in recordSounds, with one shadow per MediaPlayer the app
     * builds, in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() throws Exception {
        // Any data source reports a 500 ms duration and no preparation delay, so a prepared sound
        // starts and completes within a few idled looper steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Runs before each test, so the screens' first read finds the server listening.
        startServer(PASSWORD);
    }

    /**
     * Gives the raw resource ids in creation order. It also asserts the newest player reached at
     * least the started state. If no player was created, players.get(-1) throws instead.
     */
    private List<Integer> sounds() {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            sounds.add(player.getSourceResId());
        }
        ShadowMediaPlayer.State last = players.get(players.size() - 1).getState();
        assertTrue(last == ShadowMediaPlayer.State.STARTED || last == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
        return sounds;
    }

    /**
     * Plain text replacement: if from is not in the file, the file stays the same and the test
     * later times out in await rather than failing here.
     */
    private void editLive(String from, String to) throws Exception {
        Path live = data.resolve("live.json");
        Files.writeString(live, Files.readString(live).replace(from, to));
    }

    @Test
    public void liveScoreShowsTheLiveObject() {
        LiveScoreActivity screen = open(R.id.btnLiveScore, LiveScoreActivity.class);
        View root = screen.getWindow().getDecorView();
        // Only the status is waited for. The checks below do not wait, so every other field must
        // already be shown by the time the status is.
        await(() -> text(root, R.id.tvStatus).equals("Ball"));
        assertEquals("India", text(root, R.id.otvTeam1));
        assertEquals("Australia", text(root, R.id.otvTeam2));
        assertEquals(R.drawable.india, image(root, R.id.imgTeam1));
        assertEquals(R.drawable.australia, image(root, R.id.imgTeam2));
        assertEquals("243/4", text(root, R.id.otvTeam1Score));
        assertEquals("297/7", text(root, R.id.otvTeam2Score));
        assertEquals("41.0", text(root, R.id.otvTeam1Overs));
        assertEquals("50.0", text(root, R.id.otvTeam2Overs));
        // The spaces inside the rate strings are part of the expected text.
        assertEquals("CRR:   5.92", text(root, R.id.crrText));
        assertEquals("RR:   6.11", text(root, R.id.rrText));
        assertEquals("V Kohli", text(root, R.id.tvBatsOne));
        assertEquals("18 (22)", text(root, R.id.tvBatsTwoStat));
        assertEquals("M Starc", text(root, R.id.tvBowlerOne));
        assertEquals("8-0-41-2", text(root, R.id.tvBowlerOneStat));
        assertEquals("55", text(root, R.id.tvRunNeededValue));
        assertEquals("54", text(root, R.id.tvBallsRemainingValue));
        assertEquals("Full and wide, driven through the covers", text(root, R.id.tvComments));
    }

    @Test
    public void liveLineSignsInFillsEveryBoxAndFollowsChanges() throws Exception {
        // Ads are switched off before the screen opens; the assertNull on the latest dialog below
        // depends on no popup appearing.
        RuntimeEnvironment.getApplication().getSharedPreferences("remove_ads", Context.MODE_PRIVATE)
                .edit().putString("ads_value", "off").commit();
        LiveLineActivity screen = open(R.id.btnLiveLine, LiveLineActivity.class);
        View root = screen.getWindow().getDecorView();
        await(() -> text(root, R.id.tvStatus).equals("Ball"));
        assertTrue(logged(LiveLineActivity.class.getSimpleName(), "signInWithEmail:success"));
        // Row 0 is the six circle texts and row 1 the eight rate and session boxes. Each value
        // pairs with the id at the same position in ids.
        String[][] boxes = {{"1", "4", "0", "W", "2", "6"}, {"45", "48", "India", "36", "38", "6", "38", "6"}};
        int[][] ids = {{R.id.tvCircle1, R.id.tvCircle2, R.id.tvCircle3, R.id.tvCircle4, R.id.tvCircle5, R.id.tvCircle6},
                {R.id.tvBlueBox, R.id.tvGreenBox, R.id.tvFavValue, R.id.tvBlueBoxSession, R.id.tvGreenBoxSession,
                        R.id.tvOversValue, R.id.tvRunSessionValue, R.id.tvBallSessionValue}};
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < ids[i].length; j++) {
                assertEquals(boxes[i][j], text(root, ids[i][j]));
            }
        }
        assertEquals("CRR:   5.92", text(root, R.id.crrText));
        assertEquals("KL Rahul", text(root, R.id.tvBatsTwo));
        assertEquals(R.drawable.australia, image(root, R.id.imgTeam2));
        // Besides showing the data, the screen stores both team names and the tip text in the
        // teamM preferences.
        SharedPreferences team = screen.getSharedPreferences("teamM", Context.MODE_PRIVATE);
        assertEquals("India", team.getString("teamOne", null));
        assertEquals("Australia", team.getString("teamTwo", null));
        assertEquals("India to win", team.getString("dTips", null));
        // The first update played exactly one sound, ball.
        assertEquals(List.of(R.raw.ball), sounds());
        assertNull(ShadowDialog.getLatestDialog());

        // Clears the recorded animations on the four box containers, so the counts below reflect
        // only what the next update starts.
        for (int id : new int[]{R.id.relBlueBox, R.id.relGreenBox, R.id.relBlueBoxSession, R.id.relGreenBoxSession}) {
            shadowOf((View) root.findViewById(id)).clearAnimations();
        }
        // Changes the status and the first rate together. Only the blue box's value changes, so it
        // alone must animate while the green box stays still.
        editLive("\"status\": \"Ball\"", "\"status\": \"Wicket\"");
        editLive("\"rate1\": \"45\"", "\"rate1\": \"46\"");
        await(() -> text(root, R.id.tvStatus).equals("Wicket"));
        assertEquals("46", text(root, R.id.tvBlueBox));
        assertEquals(1, shadowOf((View) root.findViewById(R.id.relBlueBox)).getAnimations().size());
        assertEquals(0, shadowOf((View) root.findViewById(R.id.relGreenBox)).getAnimations().size());
        // A change to the comment alone must add no sound; the list stays ball then wicket.
        editLive("\"comment\": \"Full", "\"comment\": \"Bowled! Full");
        await(() -> text(root, R.id.tvComments).startsWith("Bowled!"));
        assertEquals(List.of(R.raw.ball, R.raw.wicket), sounds());
    }

    @Test
    public void popupAdShowsTheServedImageAndOpensItsLink() throws Exception {
        LiveLineActivity screen = open(R.id.btnLiveLine, LiveLineActivity.class);
        // With ads left on, the popup ad dialog appears by itself after the screen opens.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView ad = dialog.findViewById(R.id.imgAd);
        // A width of 60 identifies the image the server serves.
        assertEquals(60, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());
        ad.performClick();
        // Clicking the image starts a VIEW intent for the ad's link and closes the dialog.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
        assertTrue(!dialog.isShowing());

        editLive("\"status\": \"Ball\"", "\"status\": \"Wicket\"");
        await(() -> text(screen.getWindow().getDecorView(), R.id.tvStatus).equals("Wicket"));
        // After a live update and another second of main-loop time, only one dialog has ever been
        // shown: updates do not reopen the popup.
        idleFor(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void soundOffKeepsStatusChangesSilent() {
        // Sound is set off before the screen is created, so the first status update must create no
        // MediaPlayer at all.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("Sound", false).commit();
        LiveLineActivity screen = open(R.id.btnLiveLine, LiveLineActivity.class);
        await(() -> text(screen.getWindow().getDecorView(), R.id.tvStatus).equals("Ball"));
        assertEquals(List.of(), players);
    }

    @Test
    public void liveScreensListenOnceAndStopWhenClosed() throws Exception {
        ActivityController<LiveScoreActivity> score = launch(R.id.btnLiveScore, LiveScoreActivity.class);
        ActivityController<LiveLineActivity> line = launch(R.id.btnLiveLine, LiveLineActivity.class);
        View scoreRoot = score.get().getWindow().getDecorView();
        View lineRoot = line.get().getWindow().getDecorView();
        // Both screens stay open and listen at the same time; the test waits until each has shown
        // the first update.
        await(() -> text(scoreRoot, R.id.tvStatus).equals("Ball") && text(lineRoot, R.id.tvStatus).equals("Ball"));
        SharedPreferences team = line.get().getSharedPreferences("teamM", Context.MODE_PRIVATE);
        // Cleared so that any reload shows up as the team names being written again.
        team.edit().clear().commit();

        // The platform hands a registered receiver the sticky connectivity state after the screen starts.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof LiveLineActivity.NetworkStateReceiver) {
                // A pending result of registered type with the sticky flag true makes
                // isInitialStickyBroadcast report true inside onReceive, as on the platform's
                // first delivery after registering.
                registered.broadcastReceiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null,
                        BroadcastReceiver.PendingResult.TYPE_REGISTERED, false, true, null, 0, 0));
                registered.broadcastReceiver.onReceive(line.get(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        // The sticky delivery must not reload: after 1.5 seconds the cleared preference is still
        // empty.
        idleFor(1500);
        assertNull(team.getString("teamOne", null));
        // Stopping and restarting the screen, by contrast, reloads and writes the team back.
        line.pause().stop().restart().resume();
        await(() -> "India".equals(team.getString("teamOne", null)));

        // With both screens destroyed, a later live change must reach neither view and create no
        // player; players still holds only the first ball sound.
        score.pause().stop().destroy();
        line.pause().stop().destroy();
        editLive("\"status\": \"Ball\"", "\"status\": \"Wicket\"");
        idleFor(1500);
        assertEquals("Ball", text(scoreRoot, R.id.tvStatus));
        assertEquals("Ball", text(lineRoot, R.id.tvStatus));
        assertEquals(1, players.size());
    }

    @Test
    public void connectivityChangesShowTheStateAndReload() {
        LiveLineActivity screen = open(R.id.btnLiveLine, LiveLineActivity.class);
        await(() -> text(screen.getWindow().getDecorView(), R.id.tvStatus).equals("Ball"));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ImageView state = screen.findViewById(R.id.imgButMute);

        // Every network is marked disconnected first, then only the first is reconnected, to drive
        // the receiver through both states.
        NetworkInfo[] networks = manager.getAllNetworkInfo();
        for (NetworkInfo network : networks) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // sendBroadcast only queues the delivery; await idles the looper so the receiver has run
        // before the icon is checked.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> true);
        assertEquals(R.drawable.internet_off, shadowOf(state.getDrawable()).getCreatedFromResId());

        SharedPreferences team = screen.getSharedPreferences("teamM", Context.MODE_PRIVATE);
        team.edit().clear().commit();
        shadowOf(networks[0]).setConnectionStatus(NetworkInfo.State.CONNECTED);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> true);
        assertEquals(R.drawable.internet_on, shadowOf(state.getDrawable()).getCreatedFromResId());
        // Coming back online also reloads the live data, seen as teamM being written again.
        await(() -> "India".equals(team.getString("teamOne", null)));
    }
}
