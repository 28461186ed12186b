package com.brarano.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One request to the stand-in server: its code, the caller's uid (from the token) and the JSON body. */
public class Call {
    public final int code;
    public final String uid;
    public final JsonObject body;

    public Call(int code, String uid, JsonObject body) {
        this.code = code;
        this.uid = uid;
        this.body = body == null ? new JsonObject() : body;
    }

    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public int num(String key) {
        String s = str(key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
