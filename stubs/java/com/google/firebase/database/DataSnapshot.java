// Stand-in for a realtime database snapshot: its JSON value, mapped onto a class through the
// setters named after the keys ("team1_score" into setTeam1_score(String)).
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {

    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** The value as a new T, or null where there is none. */
    public <T> T getValue(Class<T> type) {
        if (json.trim().equals("null")) {
            return null;
        }
        try {
            JSONObject value = new JSONObject(json);
            T target = type.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = value.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                try {
                    Method method = type.getMethod(setter, String.class);
                    method.invoke(target, value.isNull(key) ? null : value.getString(key));
                } catch (NoSuchMethodException e) {
                    // A key the class has no property for is left out.
                }
            }
            return target;
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot map the value onto " + type.getName(), e);
        }
    }
}
