// Stand-in for a realtime database reference to the root: reads <url>/.json over HTTP on a worker
// thread and polls it, so the listener gets the first read and again each change, on the main
// thread. A failed read is reported once and ends the listening; so do a newer app and removal.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {

    private static final long POLL_MS = 500;

    private static final Set<ValueEventListener> listening = ConcurrentHashMap.newKeySet();

    private final FirebaseApp app;

    DatabaseReference(FirebaseApp app) {
        this.app = app;
    }

    /** Adds a listener for the value and its changes. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        listening.add(listener);
        Thread poller = new Thread(() -> {
            String shown = null;
            while (app == FirebaseApp.getInstance() && listening.contains(listener)) {
                try {
                    final String json = read();
                    if (!json.equals(shown)) {
                        shown = json;
                        mainThread.post(() -> {
                            if (listening.contains(listener)) {
                                listener.onDataChange(new DataSnapshot(json));
                            }
                        });
                    }
                    Thread.sleep(POLL_MS);
                } catch (final IOException e) {
                    mainThread.post(() -> {
                        if (listening.remove(listener)) {
                            listener.onCancelled(new DatabaseError(e));
                        }
                    });
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "database-listener");
        poller.setDaemon(true);
        poller.start();
        return listener;
    }

    /** Removes a listener added to any reference. */
    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    private String read() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.databaseUrl + "/.json").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from the database");
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
