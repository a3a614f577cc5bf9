// Stand-in for Volley's Request: method, URL, headers and retry policy. A subclass parses
// the network answer (a(i)) and delivers the result (b(T)).
package com.android.a;

import java.util.Collections;
import java.util.Map;

public abstract class k<T> {

    final int method;
    final String url;
    final m.a errorListener;
    d retryPolicy = new d(2500, 1, 1f);

    public k(int method, String url, m.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Sets the tag, which only cancelling by tag reads; this queue cancels nothing, so it is not kept. */
    public k<T> a(Object tag) {
        return this;
    }

    /** Sets the retry policy. */
    public k<T> a(d retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Extra headers sent with the request. */
    public Map<String, String> g() {
        return Collections.emptyMap();
    }

    protected abstract m<T> a(i response);

    protected abstract void b(T response);
}
