// Stand-in for a billing purchase.
package org.a.a.a;

public class af {

    public final String sku;

    af(String sku) {
        this.sku = sku;
    }
}
