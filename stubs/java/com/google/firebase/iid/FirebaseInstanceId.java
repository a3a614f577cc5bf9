// Stand-in for the instance id: a random token made once per install and kept in the app's
// preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private final SharedPreferences store;

    private FirebaseInstanceId(SharedPreferences store) {
        this.store = store;
    }

    /** The instance id of the started app. */
    public static FirebaseInstanceId a() {
        return new FirebaseInstanceId(com.google.firebase.b.current().context
                .getSharedPreferences("instance_id", 0));
    }

    /** The token. */
    public String e() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        return token;
    }
}
