// Stand-in for the realtime database's value listener.
package com.google.firebase.database;

public interface m {

    void a(a snapshot);

    void a(b error);
}
