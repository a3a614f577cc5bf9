package com.android.a.a;

import com.android.a.k;
import com.android.a.m;

import java.io.UnsupportedEncodingException;

public class i extends k {

    private final m.b<String> a;

    public i(int method, String url, m.b<String> listener, m.a errorListener) {
        super(method, url, errorListener);
        this.a = listener;
    }

    @Override
    protected m<String> a(com.android.a.i response) {
        String parsed;
        // Decode the body with the charset from the headers, else with the platform default
        try {
            parsed = new String(response.b, e.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return m.a(parsed, e.a(response));
    }

    @Override
    protected void b(Object o) {
        this.c((String) o);
    }

    protected void c(String response) {
        this.a.a(response);
    }

}
