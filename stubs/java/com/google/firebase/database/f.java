// Stand-in for the realtime database of the started Firebase app.
package com.google.firebase.database;

public class f {

    private final com.google.firebase.b app;

    private f(com.google.firebase.b app) {
        this.app = app;
    }

    /** The database of the started app. */
    public static f a() {
        return new f(com.google.firebase.b.current());
    }

    /** A reference to the database's root. */
    public d b() {
        return new d(app);
    }
}
