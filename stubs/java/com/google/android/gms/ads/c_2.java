// Stand-in for an ad request and its builder c_2.a.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
