// Stand-in for Volley's DefaultRetryPolicy: timeout of the first try (0: none), how many more
// tries after a timeout, and how much each try's timeout grows.
package com.android.a;

public class d {

    final int timeoutMs;
    final int retries;
    final float backoff;

    public d(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        timeoutMs = initialTimeoutMs;
        retries = maxNumRetries;
        backoff = backoffMultiplier;
    }
}
