// Stand-in for a realtime database error.
package com.google.firebase.database;

public class DatabaseError {

    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    /** The error as an exception. */
    public Exception toException() {
        return cause;
    }
}
