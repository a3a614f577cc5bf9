/*
 * Covers the upcoming and recent match lists fetched from the local server, pull-to-refresh on the
 * upcoming list, and the snackbar shown when a fetch fails. Each test starts the server itself
 * when it needs one. That lets the failure test first run with no server and then with a wrong
 * password.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;

/** Upcoming matches and recent results from the match server. */
@RunWith(RobolectricTestRunner.class)
public class MatchListsTest extends AppTest {

    @Test
    public void upcomingShowsOneCardPerCompleteEntryAndRefreshReplacesThem() throws Exception {
        startServer(PASSWORD);
        UpcomingActivity screen = open(R.id.btnUpcoming, UpcomingActivity.class);
        // The sample data gives two cards; the list's children are the drawn cards in data order.
        await(() -> rows(screen).getChildCount() == 2);

        View first = rows(screen).getChildAt(0);
        assertEquals("India", text(first, R.id.tvTeam1));
        assertEquals("Australia", text(first, R.id.tvTeam2));
        assertEquals(R.drawable.india, image(first, R.id.imgTeam1));
        assertEquals(R.drawable.australia, image(first, R.id.imgTeam2));
        assertEquals("20 Dec 2026", text(first, R.id.dateTime));
        assertEquals("Sunday", text(first, R.id.day));
        assertEquals("14:00", text(first, R.id.uTime));
        assertEquals("1st ODI", text(first, R.id.matchDetail));
        assertEquals("Wankhede Stadium, Mumbai", text(first, R.id.matchStadium));
        View second = rows(screen).getChildAt(1);
        assertEquals(R.drawable.safrica, image(second, R.id.imgTeam1));
        // A team with no drawable of its own gets default_logo.
        assertEquals(R.drawable.default_logo, image(second, R.id.imgTeam2));

        // Replaces the data with one entry whose text fields are empty except the teams; the
        // refresh must still show it as a card.
        Files.writeString(data.resolve("upcoming.json"), "[{\"id\": \"4\", \"date\": \"\", \"day\": \"\", \"time\": \"\","
                + " \"team1\": \"England\", \"team2\": \"India\", \"match\": \"\", \"comment\": \"\"}]");
        pullDown(screen.findViewById(R.id.swipe_refresh_layout));
        await(() -> rows(screen).getChildCount() == 1);
        // Waits a further 300 ms and counts again, so the refresh must have replaced the old
        // cards, not briefly shown one before adding more.
        idleFor(300);
        assertEquals(1, rows(screen).getChildCount());
        assertEquals("England", text(rows(screen).getChildAt(0), R.id.tvTeam1));
    }

    @Test
    public void recentShowsResultCards() throws Exception {
        startServer(PASSWORD);
        RecentResultsActivity screen = open(R.id.btnRecent, RecentResultsActivity.class);
        await(() -> rows(screen).getChildCount() == 2);

        View first = rows(screen).getChildAt(0);
        assertEquals("10 Dec 2026", text(first, R.id.timeText));
        assertEquals("Pakistan", text(first, R.id.otvTeam1));
        assertEquals("287/6", text(first, R.id.otvTeam1Score));
        assertEquals("50.0", text(first, R.id.otvTeam1Overs));
        assertEquals("New Zealand", text(first, R.id.otvTeam2));
        assertEquals("263/9", text(first, R.id.otvTeam2Score));
        assertEquals(R.drawable.pakistan, image(first, R.id.imgTeam1));
        assertEquals(R.drawable.newzealand, image(first, R.id.imgTeam2));
        assertEquals("Toss: Pakistan, elected to bat", text(first, R.id.tossText));
        assertEquals("Pakistan won by 24 runs", text(first, R.id.royalText));
        View second = rows(screen).getChildAt(1);
        assertEquals("19.2", text(second, R.id.otvTeam2Overs));
        assertEquals(R.drawable.default_logo, image(second, R.id.imgTeam2));
    }

    @Test
    public void noServerOrWrongPasswordShowsTheSnackbar() throws Exception {
        // No server runs yet, so the first fetch cannot connect.
        assertSnackbar(open(R.id.btnUpcoming, UpcomingActivity.class));
        // A server is now up but started with a password other than PASSWORD, and the fetch must
        // fail with the same snackbar.
        startServer("another-password");
        assertSnackbar(open(R.id.btnRecent, RecentResultsActivity.class));
    }

    /**
     * Waits for the snackbar and checks its text, and that no rows were added. Then it dismisses
     * the snackbar and waits until it is gone.
     */
    private static void assertSnackbar(Activity screen) {
        await(() -> screen.findViewById(R.id.snackbar_text) != null);
        assertEquals("PLEASE CHECK YOUR INTERNET", text(screen.getWindow().getDecorView(), R.id.snackbar_text));
        assertEquals(0, rows(screen).getChildCount());
        View bar = (View) screen.findViewById(R.id.snackbar_text).getParent();
        // The action button is taken as the second child of the parent of the snackbar text.
        View dismiss = ((android.view.ViewGroup) bar).getChildAt(1);
        assertEquals("DISMISS", ((android.widget.TextView) dismiss).getText().toString());
        dismiss.performClick();
        await(() -> screen.findViewById(R.id.snackbar_text) == null);
    }

    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        long now = SystemClock.uptimeMillis();
        // A press, a drag 590 pixels down and a release, 50 ms apart, is enough to start the
        // refresh gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 600, 0));
        assertTrue(view.isRefreshing());
        // The layout calls its listener when its spinner's animation ends. Robolectric runs the
        // animation but doesn't tell the spinner view that it ended, as a drawn frame would: do so.
        Method animationEnded = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnded.setAccessible(true);
        // Every child of the layout gets the call, the spinner among them.
        for (int i = 0; i < view.getChildCount(); i++) {
            animationEnded.invoke(view.getChildAt(i));
        }
    }
}
