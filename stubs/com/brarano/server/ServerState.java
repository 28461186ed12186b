package com.brarano.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** In-memory data of the stand-in game server. */
public class ServerState {
    /** uid -> profile (id, nickName, avatar, gender, age, phone, diamond, cards, vip...), oldest first. */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** token -> uid. */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last verification code issued. */
    public final Map<String, String> codes = new HashMap<>();
    /** uid -> uids followed. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Call log: one map per call (gameId, fid, tid, state, start, end). */
    public final List<Map<String, Object>> calls = new ArrayList<>();
    /** Chat messages: one map per message. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Where the server serves files; a user made here gets a placeholder avatar there. */
    public String filesUrl = "";
    /** Anything else an area keeps (key -> value). */
    public final Map<String, Object> misc = new HashMap<>();

    /** The profile of uid, created with default values when new. */
    public synchronized Map<String, Object> user(String uid) {
        Map<String, Object> u = users.get(uid);
        if (u == null) {
            u = new HashMap<>();
            u.put("id", uid);
            u.put("userId", uid);
            u.put("nickName", "user" + uid);
            u.put("avatar", filesUrl + "avatar_" + uid + ".png");
            u.put("gender", 1);
            u.put("age", "18-24");
            u.put("diamond", 0);
            u.put("cards", 0);
            u.put("vip", 0);
            users.put(uid, u);
        }
        return u;
    }

    public synchronized String uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String newToken(String uid) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return token;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized int getInt(String uid, String key) {
        Object v = user(uid).get(key);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
    }

    /** Adds delta to a numeric profile field and returns the new value. */
    public synchronized int addInt(String uid, String key, int delta) {
        int value = getInt(uid, key) + delta;
        user(uid).put(key, value);
        return value;
    }

    /** Whether uid blocked other (UserHandlers keeps each user's blocks under "blocks:" + uid). */
    public synchronized boolean blocked(String uid, String other) {
        Set<?> blocks = (Set<?>) misc.get("blocks:" + uid);
        return blocks != null && blocks.contains(other);
    }

    public synchronized Set<String> followsOf(String uid) {
        Set<String> s = follows.get(uid);
        if (s == null) {
            s = new HashSet<>();
            follows.put(uid, s);
        }
        return s;
    }
}
