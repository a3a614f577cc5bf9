/*
 * Delivers intents to the messaging services as the host would: it resolves the one service the
 * manifest registers for an action, then builds and starts it with the intent. Checks that a
 * notification message posts a notification opening TheHome, that a data-only message only logs,
 * and that a token refresh logs a token.
 */
package com.tornera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push messages and token refresh, through the services the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends AppTest {

    /** Starts the service registered for the action with the intent, as the host would. */
    private static void deliver(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
        // Exactly one service must answer the action; none or several fail here.
        assertEquals(1, found.size());
        Class<? extends Service> type = Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class);
        // create and then startCommand run the service up to handling this one intent; setPackage
        // limits the intent to this app.
        Robolectric.buildService(type, intent.setPackage(app.getPackageName())).create().startCommand(0, 1);
    }

    private static Intent message(String body) {
        // Every message carries a sender and one data pair, score. A body adds the notification
        // text, and null leaves it out, giving a data-only message.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender").putExtra("score", "243/4");
        return body == null ? intent : intent.putExtra("notification_body", body);
    }

    @Test
    public void notificationMessagesPostOneNotificationOpeningHome() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(message("Wicket! Kohli out"));
        deliver(message("India win by 4 wickets"));
        // Two messages give one notification: the second replaced the first, so its text is the
        // one shown.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Tornera Cricket", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("India win by 4 wickets", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto-cancel must be set, so tapping dismisses the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(TheHome.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() throws Exception {
        deliver(message(null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // The logged payload holds only the score pair; the from extra is not part of it.
        assertTrue(logged("FirebaseMessageService", "Message data payload: {score=243/4}"));
    }

    @Test
    public void tokenRefreshLogsTheSameTokenEachTime() throws Exception {
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        assertEquals(2, logs.size());
        // Both refreshes must log the same token, and it must not be null.
        assertEquals(logs.get(0).msg, logs.get(1).msg);
        assertNotEquals("Refreshed token: null", logs.get(0).msg);
    }
}
