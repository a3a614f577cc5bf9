// Stand-in for the analytics service: it hands out trackers that write each hit to the log.
package com.google.android.gms.analytics;

import android.content.Context;

public class d {

    public static d a(Context context) {
        return new d();
    }

    /** A new tracker. */
    public h a(int configResId) {
        return new h();
    }
}
