// Stand-in for a push message, read from the extras of the intent that brings it: "from" is the
// sender, "notification_body" the body of the notification part (none without it), and every
// other string extra is the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b {

    static final String FROM = "from";
    static final String NOTIFICATION_BODY = "notification_body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final a notification;

    b(Bundle extras) {
        from = extras.getString(FROM);
        String body = extras.getString(NOTIFICATION_BODY);
        notification = body != null ? new a(body) : null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!key.equals(FROM) && !key.equals(NOTIFICATION_BODY) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    /** The sender. */
    public String a() {
        return from;
    }

    /** The data. */
    public Map<String, String> b() {
        return data;
    }

    /** The notification part, or null. */
    public a c() {
        return notification;
    }

    public static class a {
        private final String body;

        a(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
