// Stand-in for Volley's NetworkResponse: status code (a), body (b) and headers (c).
package com.android.a;

import java.util.Map;

public class i {

    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public i(int statusCode, byte[] body, Map<String, String> headers) {
        a = statusCode;
        b = body;
        c = headers;
    }
}
