// Stand-in for a realtime database error.
package com.google.firebase.database;

public class b {

    private final Exception cause;

    b(Exception cause) {
        this.cause = cause;
    }

    /** The error as an exception. */
    public Exception b() {
        return cause;
    }
}
