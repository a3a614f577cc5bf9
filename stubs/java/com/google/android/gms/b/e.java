// Stand-in for a finished Play services Task: its listeners are called on the main thread.
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final T result;
    private final Exception error;

    public e(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** Adds a listener told of the outcome. */
    public e<T> a(Activity activity, final a<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return error == null;
    }

    /** Why the task failed, or null. */
    public Exception d() {
        return error;
    }
}
