// Stand-in for the billing checkout of one activity. Its answers reach the listeners on the main
// thread, and none after d() (stop). A purchase flow succeeds only for an item that is owned, and
// otherwise ends with BILLING_UNAVAILABLE.
package org.a.a.a;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.TreeSet;

public class a {

    public static final int BILLING_UNAVAILABLE = 3;

    private final e billing;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean started;

    a(e billing) {
        this.billing = billing;
    }

    /** Starts. */
    public void b() {
        started = true;
    }

    /** Stops: answers still on their way are dropped. */
    public void d() {
        started = false;
    }

    private void answer(Runnable answer) {
        mainThread.post(() -> {
            if (started) {
                answer.run();
            }
        });
    }

    /** Loads the inventory. */
    public void a(w.d request, final w.a listener) {
        final w.c products = new w.c(new TreeSet<>(billing.owned));
        answer(() -> listener.a(products));
    }

    /** Starts a purchase flow. */
    public void a(String product, final String sku, String payload, final r<af> listener) {
        if (w.IN_APP.equals(product) && billing.owned.contains(sku)) {
            answer(() -> listener.a(new af(sku)));
        } else {
            answer(() -> listener.a(BILLING_UNAVAILABLE, new IllegalStateException("Billing is unavailable")));
        }
    }

    /** Takes an activity result meant for a purchase flow; no flow here waits for one. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
