// Stand-in for Volley's HttpHeaderParser: the charset of an answer, and its headers in place of
// a cache entry (this queue keeps no cache).
package com.android.a.a;

import com.android.a.i;

import java.util.Map;

public class e {

    /** The charset named in Content-Type, else HTTP's default ISO-8859-1. */
    public static String a(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "ISO-8859-1";
    }

    public static Map<String, String> a(i response) {
        return response.c;
    }
}
