// Stand-in for the billing inventory: the in-app product ("inapp") is supported, and an item is
// purchased when it is owned.
package org.a.a.a;

import java.util.Collections;
import java.util.Set;

public class w {

    public static final String IN_APP = "inapp";

    /** Told when the inventory is loaded. */
    public interface a {
        void a(c products);
    }

    /** One product: whether it is supported (b) and which items are purchased. */
    public static class b {
        private final String id;
        public final boolean b;
        private final Set<String> purchased;

        b(String id, Set<String> owned) {
            this.id = id;
            this.b = IN_APP.equals(id);
            this.purchased = b ? owned : Collections.<String>emptySet();
        }

        /** Whether an item is purchased. */
        public boolean a(String sku) {
            return purchased.contains(sku);
        }

        @Override
        public String toString() {
            return id + (b ? " supported, purchased: " + purchased : " not supported");
        }
    }

    /** The loaded products. */
    public static class c {
        private final Set<String> owned;

        c(Set<String> owned) {
            this.owned = owned;
        }

        /** A product by its id. */
        public b a(String product) {
            return new b(product, owned);
        }
    }

    /** What to load. */
    public static class d {
        public static d b() {
            return new d();
        }

        /** Loads every purchase. */
        public d c() {
            return this;
        }
    }
}
