/*
 * Turns an HTTP response body into a String and passes it to the listener given at construction.
 * Volley calls parseNetworkResponse first and later calls deliverResponse with the parsed result.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        // Decode the body with the charset from the headers, else with the platform default
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is built from the response headers, so the queue can store and reuse the
        // decoded string under those rules.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        this.mListener.onResponse(response);
    }

}
