// Stand-in for the realtime database of the started Firebase app.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {

    private final FirebaseApp app;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
    }

    /** The database of the started app. */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(FirebaseApp.getInstance());
    }

    /** A reference to the database's root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(app);
    }
}
