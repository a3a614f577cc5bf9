// Stand-in for Volley's Response: a parsed result, with the success (m.b) and error (m.a) listeners.
package com.android.a;

import java.util.Map;

public class m<T> {

    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(r error);
    }

    final T result;

    private m(T result) {
        this.result = result;
    }

    /** A successful result; this queue keeps no cache, so the headers are not stored. */
    public static <T> m<T> a(T result, Map<String, String> headers) {
        return new m<>(result);
    }
}
