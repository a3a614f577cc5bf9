// Stand-in for Volley's VolleyError: a failed request (no connection, timeout or non-2xx answer).
package com.android.a;

public class r extends Exception {

    public r(String message) {
        super(message);
    }

    public r(Throwable cause) {
        super(cause);
    }
}
