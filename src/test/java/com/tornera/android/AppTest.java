/*
 * Base for the Robolectric tests. It runs a separate server process over a temporary copy of
 * sample data, steps the main looper until a condition holds, and opens screens by clicking
 * TheHome buttons. Subclasses that call startServer have the process stopped after each test by
 * stopServer. Tests edit files under data while the server is running.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers: the stub server on the app's port, waiting on the main loop, opening screens from TheHome. */
abstract class AppTest {

    /**
     * Password the server gets in the tests that expect reads to succeed; MatchListsTest starts it
     * with another one to see reads fail.
     */
    static final String PASSWORD = "s3cret-match";

    Process server;
    Path data;

    /** Starts stubs/server on 127.0.0.1:8765 over a copy of its sample data. */
    void startServer(String password) throws Exception {
        // Each start gets a fresh copy, so edits made by one test never reach the checked-in
        // samples or a later test.
        data = Files.createTempDirectory("match-data");
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), data.resolve(file.getName()));
        }
        // Runs the single-file source with this JVM's java launcher, and inheritIO sends its
        // output to the test console. The arguments are port, data directory and password.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/MatchServer.java", "8765", data.toString(), password).inheritIO().start();
        // Polls every 100 ms for up to 20 seconds. A successful TCP connect means the server is
        // listening.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    fail("the stub server did not start");
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // destroy only asks the process to end; waitFor holds the next test back until it has
            // exited and the port is free.
            server.waitFor();
        }
    }

    /**
     * Each pass idles the main looper for 50 ms of its clock and then sleeps 50 ms of real time.
     * That way, background work such as network reads gets wall time, and the main-thread work it
     * posts still runs. The condition is checked after each idle, and the method fails after about
     * 10 seconds.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The main loop's clock keeps pace with the wall clock, so animations and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main loop for a while. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Built on await, so the main loop keeps running during the wait, unlike a plain sleep.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Clicks a TheHome button and starts the screen it asks for. */
    static <T extends Activity> T open(int buttonId, Class<T> screen) {
        return launch(buttonId, screen).get();
    }

    static <T extends Activity> ActivityController<T> launch(int buttonId, Class<T> screen) {
        // Builds a fresh TheHome on each call; setup runs create, start and resume, so the buttons
        // have their listeners.
        TheHome home = Robolectric.buildActivity(TheHome.class).setup().get();
        home.findViewById(buttonId).performClick();
        // The click only records the intent. The screen is then built from that intent, so extras
        // such as the settings flag reach it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int image(View parent, int id) {
        // Gives the resource id the drawable was loaded from, so tests can compare it with
        // R.drawable values.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static ViewGroup rows(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Scans the log Robolectric captured for the tag; only an exact, whole message matches.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
