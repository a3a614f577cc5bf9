// Stand-in for the Firebase app: the application context and the realtime database's URL, read
// from the string resource "firebase_database_url".
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp current;

    public final Context context;
    public final String databaseUrl;

    private FirebaseApp(Context context) {
        this.context = context;
        databaseUrl = context.getString(context.getResources()
                .getIdentifier("firebase_database_url", "string", context.getPackageName()));
    }

    /** Starts the app for this application, once. */
    public static FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (current == null || current.context != application) {
            current = new FirebaseApp(application);
        }
        return current;
    }

    /** The started app. */
    public static FirebaseApp getInstance() {
        if (current == null) {
            throw new IllegalStateException("The Firebase app is not started");
        }
        return current;
    }
}
