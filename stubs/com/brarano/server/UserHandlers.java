package com.brarano.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in game server: follows, blocks, video comments and counts, settings, the free card and
 * the latest app version. Codes 210-265 (H4's part).
 */
public class UserHandlers {
    static final int PAGE_SIZE = 20;

    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        s.handle(210, c -> {
            String me = signedIn(c);
            String uid = AuthHandlers.required(c, "uid");
            synchronized (st) {
                if (!st.users.containsKey(uid) || uid.equals(me)) throw new StandInServer.Fail("110104", "no such user");
                if (!"true".equals(c.str("follow"))) st.followsOf(me).remove(uid);
                else if (st.followsOf(me).add(uid)) ChatHandlers.notice(s, uid, 105, me, "followed you");
            }
            return null;
        });
        s.handle(212, c -> {
            String me = signedIn(c);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (st) {
                List<String> all = new ArrayList<>(new TreeSet<>(st.followsOf(me)));
                for (int i = c.num("page") * PAGE_SIZE; i < all.size() && out.size() < PAGE_SIZE; i++) {
                    Map<String, Object> u = st.user(all.get(i));
                    Map<String, Object> r = new HashMap<>();
                    r.put("uid", all.get(i));
                    r.put("nickName", u.get("nickName"));
                    r.put("headerUrl", u.get("avatar"));
                    r.put("orderStatus", "0");
                    out.add(r);
                }
            }
            return out;
        });
        s.handle(215, c -> {
            String me = signedIn(c);
            String uid = AuthHandlers.required(c, "uid");
            synchronized (st) {
                if (!st.users.containsKey(uid)) throw new StandInServer.Fail("110104", "no such user");
                set(st, "blocks:" + me).add(uid);
                st.followsOf(me).remove(uid);
            }
            return null;
        });
        s.handle(216, c -> {
            String me = signedIn(c);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (st) {
                for (String uid : set(st, "blocks:" + me)) {
                    Map<String, Object> u = st.user(uid);
                    Map<String, Object> r = new HashMap<>();
                    r.put("userId", uid);
                    r.put("gameId", uid);
                    r.put("nickName", u.get("nickName"));
                    r.put("avatar", u.get("avatar"));
                    out.add(r);
                }
            }
            return out;
        });
        s.handle(220, c -> {
            signedIn(c);
            List<Map<String, Object>> all = comments(st, AuthHandlers.required(c, "videoId"));
            synchronized (st) {
                int from = Math.min(all.size(), c.num("page") * PAGE_SIZE);
                return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
            }
        });
        s.handle(221, c -> {
            String me = signedIn(c);
            String content = AuthHandlers.required(c, "content");
            List<Map<String, Object>> all = comments(st, AuthHandlers.required(c, "videoId"));
            synchronized (st) {
                Map<String, Object> u = st.user(me);
                Map<String, Object> r = new HashMap<>();
                r.put("id", "c" + (all.size() + 1));
                r.put("uid", me);
                r.put("nickName", u.get("nickName"));
                r.put("avatar", u.get("avatar"));
                r.put("content", content);
                r.put("replyTo", c.str("replyTo"));
                r.put("time", System.currentTimeMillis());
                all.add(0, r);
                String owner = c.str("ownerUid");
                if (owner != null && !owner.equals(me) && st.users.containsKey(owner)) ChatHandlers.notice(s, owner, 110, me, content);
            }
            return null;
        });
        s.handle(222, c -> {
            signedIn(c);
            String vid = AuthHandlers.required(c, "videoId");
            List<Map<String, Object>> all = comments(st, vid);
            synchronized (st) {
                Map<String, Object> r = new HashMap<>();
                Object praise = st.misc.get("praise:" + vid);
                r.put("praise", praise == null ? 0 : praise);
                r.put("comments", all.size());
                return r;
            }
        });
        s.handle(240, c -> {
            String me = signedIn(c);
            synchronized (st) {
                Object setting = c.body.has("setting") && c.body.get("setting").isJsonObject()
                        ? c.body.get("setting").getAsJsonObject() : null;
                if (setting != null) st.misc.put("setting:" + me, setting);
                Object saved = st.misc.get("setting:" + me);
                if (saved == null) {
                    Map<String, Object> def = new HashMap<>();
                    def.put("showGeo", "1");
                    return def;
                }
                return saved;
            }
        });
        s.handle(250, c -> {
            String me = signedIn(c);
            synchronized (st) {
                Map<String, Object> u = st.user(me);
                Map<String, Object> r = new HashMap<>();
                r.put("cardType", u.containsKey("freeCardType") ? u.get("freeCardType") : 1);
                r.put("received", Boolean.TRUE.equals(u.get("freeCardReceived")));
                return r;
            }
        });
        s.handle(265, c -> {
            synchronized (st) {
                Map<String, Object> r = new HashMap<>();
                Object latest = st.misc.get("latestVersion");
                r.put("versionCode", latest == null ? 1 : latest);
                r.put("downloadUrl", s.url() + "/files/app.apk");
                return r;
            }
        });
    }

    static String signedIn(Call c) throws StandInServer.Fail {
        if (c.uid == null) throw new StandInServer.Fail("110001", "not signed in");
        return c.uid;
    }

    @SuppressWarnings("unchecked")
    private static Set<String> set(ServerState st, String key) {
        Set<String> v = (Set<String>) st.misc.get(key);
        if (v == null) {
            v = new HashSet<>();
            st.misc.put(key, v);
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> comments(ServerState st, String vid) {
        synchronized (st) {
            List<Map<String, Object>> v = (List<Map<String, Object>>) st.misc.get("comments:" + vid);
            if (v == null) {
                v = new ArrayList<>();
                st.misc.put("comments:" + vid, v);
            }
            return v;
        }
    }
}
