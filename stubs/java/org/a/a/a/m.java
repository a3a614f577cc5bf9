// Stand-in for the billing checkout factory.
package org.a.a.a;

import android.app.Activity;

public class m {

    /** A checkout for an activity. */
    public static a a(Activity activity, e billing) {
        return new a(billing);
    }
}
