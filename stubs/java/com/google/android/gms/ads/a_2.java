// Stand-in for the ads listener: a() loaded, a(int) failed, b() opened, c() left the app, d() closed.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
