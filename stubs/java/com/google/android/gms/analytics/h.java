// Stand-in for an analytics tracker: each hit is written to the log under "Analytics" with the
// screen name set last.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class h {

    private String screenName;

    /** Sets the screen name. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", hit.get("type") + ": " + screenName);
    }
}
