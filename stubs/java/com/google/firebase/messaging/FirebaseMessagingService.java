// Stand-in for the push messaging service: the host starts it with an intent per message, and
// the message (b, read from the intent's extras) is handed to a(b).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            a(new b(extras != null ? extras : new Bundle()));
        }
        return START_NOT_STICKY;
    }

    /** Called with each message. */
    public void a(b message) {
    }
}
