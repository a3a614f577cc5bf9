// Stand-in for Volley's RequestQueue: each request is sent with HttpURLConnection on a worker
// thread, and its listener, or its error listener, is called on the main thread.
package com.android.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l {

    private final ExecutorService workers = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "request-queue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Adds a request: it goes out at once. */
    public <T> k<T> a(final k<T> request) {
        workers.execute(() -> {
            try {
                final m<T> response = request.a(perform(request));
                mainThread.post(() -> request.b(response.result));
            } catch (final r error) {
                mainThread.post(() -> request.errorListener.a(error));
            }
        });
        return request;
    }

    private static i perform(k<?> request) throws r {
        int timeout = request.retryPolicy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return send(request, timeout);
            } catch (SocketTimeoutException e) {
                if (attempt >= request.retryPolicy.retries) {
                    throw new r(e);
                }
                timeout += (int) (timeout * request.retryPolicy.backoff);
            } catch (IOException e) {
                throw new r(e);
            }
        }
    }

    private static i send(k<?> request, int timeout) throws IOException, r {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.g().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.method == 1) {
                connection.setDoOutput(true);
                OutputStream body = connection.getOutputStream();
                body.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new r("HTTP " + status + " from " + request.url);
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), String.join(",", header.getValue()));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new i(status, in.readAllBytes(), headers);
            }
        } finally {
            connection.disconnect();
        }
    }
}
