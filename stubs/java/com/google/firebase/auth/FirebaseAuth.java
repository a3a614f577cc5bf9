// Stand-in for the sign-in service: an email and password sign-in succeeds when both are
// non-empty, and the signed-in user is then that email. Each getInstance() starts signed out.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private String user;

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    /** The signed-in user, or null. */
    public Object getCurrentUser() {
        return user;
    }

    /** Signs in with an email and a password. */
    public Task<Object> signInWithEmailAndPassword(String email, String password) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return Tasks.forException(new IllegalArgumentException("An email and a password are needed"));
        }
        user = email;
        return Tasks.forResult(email);
    }
}
