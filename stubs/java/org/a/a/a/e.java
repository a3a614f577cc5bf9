// Stand-in for the in-app billing service. It answers unpaid: nothing is owned, and no purchase
// can be made. Only a test's own call to ownForTest marks an item owned; the Play Store
// listeners are then told that purchases changed.
package org.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class e {

    /** Billing settings: a() gives the app's public key. */
    public interface c {
        String a();
    }

    final Set<String> owned = new HashSet<>();
    private final List<ad> listeners = new ArrayList<>();

    public e(Context context, c configuration) {
    }

    /** Adds a Play Store listener. */
    public void a(ad listener) {
        listeners.add(listener);
    }

    /** For tests only: marks an in-app item owned, as a purchase made elsewhere would. */
    public void ownForTest(String sku) {
        owned.add(sku);
        for (ad listener : listeners) {
            listener.a();
        }
    }
}
