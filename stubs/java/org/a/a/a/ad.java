// Stand-in for the billing Play Store listener: told when purchases change.
package org.a.a.a;

public interface ad {

    void a();
}
