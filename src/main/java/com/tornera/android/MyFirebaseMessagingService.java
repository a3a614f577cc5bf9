/*
 * Handles incoming Firebase Cloud Messaging messages. It logs the sender and any data payload.
 * When a notification payload is present, it logs the body and posts it as a system notification
 * that opens TheHome when tapped.
 */
package com.tornera.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("FirebaseMessageService", "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d("FirebaseMessageService", "Message data payload: "
					+ remoteMessage.getData());

			
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d("FirebaseMessageService", "Message Notification Body: "
					+ remoteMessage.getNotification().getBody());
		}
		
		// Only messages that carry a notification payload reach the user. Data-only messages are
		// logged above and go no further.
		if (remoteMessage.getNotification() != null) {
		    sendNotification(remoteMessage.getNotification().getBody());
		}
	}

	/**
	 * Create and show a simple notification containing the received FCM
	 * message.
	 *
	 * @param messageBody
	 *            FCM message body received.
	 */
	private void sendNotification(String messageBody) {
		Intent intent = new Intent(this, TheHome.class);
		// CLEAR_TOP makes a tap return to an existing TheHome by removing the activities above it,
		// instead of stacking another copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once, so
		// the notification opens the app on the first tap only.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
				.setContentText(messageBody).setAutoCancel(true)
				.setSound(defaultSoundUri).setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 0 is used for every message, so each new message replaces the previous notification
		// instead of adding another one.
		notificationManager.notify(0, notificationBuilder.build());
	}
}
