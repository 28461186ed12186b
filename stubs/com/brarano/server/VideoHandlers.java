package com.brarano.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in game server: videos (lists per user, buying a private one with cards, saving a received
 * one), gifts, banners, game/rank/host lists, call log, appraisals and comments, reports, card
 * records, profiles, chat sessions and a host's earnings of today (codes 300-319).
 */
public class VideoHandlers {
    static final int VIDEO_PRICE = 1;
    static final int PAGE_SIZE = 20;
    private static int nextId = 1;

    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        s.handle(300, c -> {
            String me = CallHandlers.signedIn(c);
            String uid = c.str("uid") != null ? c.str("uid") : me;
            String type = c.str("type");
            String videoId = c.str("videoId");
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (st) {
                for (Object o : list(st, "videos:" + uid)) {
                    @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) o;
                    if (videoId != null && !videoId.equals(v.get("id"))) continue;
                    if (videoId == null && type != null && !type.isEmpty() && !type.equals(v.get("type"))) continue;
                    Map<String, Object> item = new HashMap<>(v);
                    item.put("purchased", me.equals(uid) || !"1".equals(v.get("type")) || list(st, "bought:" + me).contains(v.get("id")));
                    item.put("sender", sender(st, uid));
                    out.add(item);
                }
            }
            return out;
        });
        s.handle(301, c -> {
            String me = CallHandlers.signedIn(c);
            String videoId = c.str("videoId");
            if (videoId == null) throw new StandInServer.Fail("no_video", "no such video");
            synchronized (st) {
                List<Object> bought = list(st, "bought:" + me);
                Map<String, Object> out = new HashMap<>();
                out.put("productId", videoId);
                out.put("paid", true);
                if (!bought.contains(videoId)) {
                    Map<String, Object> video = findVideo(st, videoId);
                    String owner = video != null ? String.valueOf(video.get("owner")) : c.str("senderUid");
                    int price = video != null && video.get("price") instanceof Number ? ((Number) video.get("price")).intValue() : VIDEO_PRICE;
                    if (st.getInt(me, "cards") < price) throw new StandInServer.Fail("no_cards", "not enough cards");
                    st.addInt(me, "cards", -price);
                    if (owner != null && !"null".equals(owner)) st.addInt(owner, "diamond", price);
                    if (owner != null && !"null".equals(owner)) list(st, "earnings:" + owner).add(earning(3, me, price));
                    bought.add(videoId);
                    Map<String, Object> record = new HashMap<>();
                    record.put("id", "r" + (nextId++));
                    record.put("title", "video " + videoId);
                    record.put("count", price);
                    record.put("time", System.currentTimeMillis());
                    list(st, "cardRecords:" + me).add(0, record);
                }
                out.put("orderNo", "v" + me + "_" + videoId);
                return out;
            }
        });
        s.handle(302, c -> {
            String me = CallHandlers.signedIn(c);
            if (c.str("videoUrl") == null) throw new StandInServer.Fail("no_video", "no video url");
            synchronized (st) {
                Map<String, Object> v = new HashMap<>();
                v.put("id", "v" + (nextId++));
                v.put("owner", me);
                v.put("type", c.str("type") != null ? c.str("type") : "2");
                v.put("videoUrl", c.str("videoUrl"));
                v.put("thumbUrl", c.str("thumbUrl"));
                v.put("price", VIDEO_PRICE);
                list(st, "videos:" + me).add(v);
                return v.get("id");
            }
        });
        s.handle(303, c -> gifts());
        s.handle(304, c -> {
            String type = c.str("type") != null ? c.str("type") : "0";
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> b = new HashMap<>();
                b.put("imageUrl", s.url() + "/files/banner_" + type + "_" + i + ".png");
                b.put("jumpui", i == 1 ? "Match" : "Recharge");
                out.add(b);
            }
            return out;
        });
        s.handle(305, c -> {
            String me = CallHandlers.signedIn(c);
            return page(others(st, me), c.num("page"));
        });
        s.handle(306, c -> {
            // The normal board (1) ranks the gifts users received in the period, the rich board (2)
            // the diamonds they spent on gifts; period 1 is today, 2 the last seven days, 3 all.
            boolean rich = "2".equals(c.str("type"));
            long since = c.num("period") == 1 ? dayStart(0) : c.num("period") == 2 ? dayStart(6) : 0;
            Map<String, Integer> sums = new HashMap<>();
            List<Object> out = new ArrayList<>();
            synchronized (st) {
                for (Object o : list(st, "gifts")) {
                    @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) o;
                    if ((Long) g.get("time") < since) continue;
                    String uid = (String) g.get(rich ? "uid" : "to");
                    sums.merge(uid, (Integer) g.get(rich ? "diamond" : "count"), Integer::sum);
                }
                List<String> uids = new ArrayList<>(sums.keySet());
                uids.sort((a, b) -> sums.get(b) - sums.get(a));
                for (String uid : uids) {
                    Map<String, Object> info = CallHandlers.gameInfo(st, uid);
                    if (rich) info.put("diamond", sums.get(uid));
                    out.add(info);
                }
            }
            return out;
        });
        s.handle(307, c -> {
            String me = CallHandlers.signedIn(c);
            int out = 0, in = 0;
            synchronized (st) {
                for (Map<String, Object> call : st.calls) {
                    if (me.equals(call.get("fid"))) out++;
                    if (me.equals(call.get("tid"))) in++;
                }
            }
            Map<String, Object> info = new HashMap<>();
            info.put("outCount", out);
            info.put("inCount", in);
            return info;
        });
        s.handle(308, c -> tagGroups());
        s.handle(309, c -> {
            String uid = c.str("uid");
            synchronized (st) {
                return page(new ArrayList<Object>(list(st, "comments:" + uid)), c.num("page"));
            }
        });
        s.handle(310, c -> {
            String me = CallHandlers.signedIn(c);
            String uid = c.str("uid");
            if (uid == null || !st.users.containsKey(uid)) throw new StandInServer.Fail("110104", "no such user");
            synchronized (st) {
                Map<String, Object> comment = new HashMap<>();
                comment.put("headImg", st.user(me).get("avatar"));
                comment.put("nickName", st.user(me).get("nickName"));
                comment.put("keys", join(c.str("hostTags"), c.str("praiseTags")));
                comment.put("createTime", String.valueOf(System.currentTimeMillis()));
                comment.put("score", c.str("score"));
                comment.put("type", "1".equals(c.str("praiseType")) ? 1 : 0);
                List<Object> comments = list(st, "comments:" + uid);
                comments.add(0, comment);
                st.user(uid).put("commentCount", String.valueOf(comments.size()));
            }
            // a rating that praises the user is a like
            if ("1".equals(c.str("praiseType"))) ChatHandlers.notice(s, uid, 109, me, "liked you");
            return null;
        });
        s.handle(311, c -> {
            String me = CallHandlers.signedIn(c);
            synchronized (st) {
                Map<String, Object> report = new HashMap<>();
                report.put("from", me);
                report.put("uid", c.str("uid"));
                report.put("time", System.currentTimeMillis());
                list(st, "reports").add(report);
            }
            return null;
        });
        s.handle(312, c -> {
            String uid = c.str("uid") != null ? c.str("uid") : CallHandlers.signedIn(c);
            return String.valueOf(st.getInt(uid, "giftCount"));
        });
        s.handle(313, c -> {
            String me = CallHandlers.signedIn(c);
            String uid = c.str("uid");
            if (uid == null || !st.users.containsKey(uid)) throw new StandInServer.Fail("110104", "no such user");
            int count = c.str("count") == null || c.str("count").isEmpty() ? 1 : c.num("count");
            Map<String, Object> gift = null;
            for (Map<String, Object> g : gifts()) {
                if (g.get("giftId").equals(c.str("giftId"))) gift = g;
            }
            if (gift == null || count <= 0) throw new StandInServer.Fail("no_gift", "no such gift");
            int cost = (Integer) gift.get("price") * count;
            synchronized (st) {
                // The app knows a shortage by an empty error code (it then offers the card panel).
                if (st.getInt(me, "diamond") < cost) throw new StandInServer.Fail("", "not enough diamonds");
                st.addInt(me, "diamond", -cost);
                st.addInt(uid, "diamond", cost);
                st.addInt(uid, "giftCount", count);
                Map<String, Object> record = earning(2, me, cost); // a gift from me, also uid's earning
                record.put("to", uid);
                record.put("count", count);
                list(st, "gifts").add(record);
            }
            return String.valueOf(st.getInt(me, "diamond"));
        });
        s.handle(314, c -> {
            String me = CallHandlers.signedIn(c);
            synchronized (st) {
                return page(new ArrayList<Object>(list(st, "cardRecords:" + me)), c.num("page"));
            }
        });
        s.handle(315, c -> {
            String me = CallHandlers.signedIn(c);
            List<Object> all = others(st, me);
            return all.size() > 10 ? all.subList(0, 10) : all;
        });
        s.handle(316, c -> {
            List<Object> out = new ArrayList<>();
            String uids = c.str("uids");
            if (uids != null) {
                for (String uid : uids.split(",")) {
                    if (!st.users.containsKey(uid.trim())) continue;
                    Map<String, Object> info = CallHandlers.gameInfo(st, uid.trim());
                    info.put("vipStatus", st.getInt(uid.trim(), "vip"));
                    out.add(info);
                }
            }
            return out;
        });
        s.handle(317, c -> {
            String me = CallHandlers.signedIn(c);
            synchronized (st) {
                Map<String, Object> u = st.user(me);
                for (String key : new String[] {"nickName", "avatar", "signature", "intro", "age"}) {
                    if (c.str(key) != null && !c.str(key).isEmpty()) u.put(key, c.str(key));
                }
                if (c.str("gender") != null && !c.str("gender").isEmpty()) u.put("gender", c.num("gender"));
            }
            return CallHandlers.gameInfo(st, me);
        });
        s.handle(318, c -> {
            String me = CallHandlers.signedIn(c);
            Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
            synchronized (st) {
                for (int i = st.messages.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = st.messages.get(i);
                    String peer = me.equals(m.get("from")) ? String.valueOf(m.get("to")) : me.equals(m.get("to")) ? String.valueOf(m.get("from")) : null;
                    if (peer == null) continue;
                    Map<String, Object> session = sessions.get(peer);
                    if (session == null) {
                        session = new HashMap<>();
                        session.put("uid", peer);
                        session.put("name", st.user(peer).get("nickName"));
                        session.put("avatar", st.user(peer).get("avatar"));
                        session.put("userState", st.user(peer).get("onlineState") == null ? 0 : st.user(peer).get("onlineState"));
                        session.put("unread", 0);
                        session.put("unreadIds", new ArrayList<Object>());
                        sessions.put(peer, session);
                    }
                    if (me.equals(m.get("to")) && !Boolean.TRUE.equals(m.get("read"))) {
                        session.put("unread", (Integer) session.get("unread") + 1);
                        @SuppressWarnings("unchecked") List<Object> ids = (List<Object>) session.get("unreadIds");
                        ids.add(m.get("msgId"));
                    }
                }
            }
            return new ArrayList<>(sessions.values());
        });
        s.handle(319, c -> {
            String me = CallHandlers.signedIn(c);
            long today = dayStart(0);
            List<Object> records = new ArrayList<>();
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (st) {
                // My incoming calls (1) and matches (4), then the gifts (2) and private videos (3) I got.
                for (Map<String, Object> call : st.calls) {
                    if (!me.equals(call.get("tid"))) continue;
                    boolean match = call.get("match") != null || Integer.valueOf(3).equals(call.get("fromType"));
                    Map<String, Object> r = earning(match ? 4 : 1, String.valueOf(call.get("fid")), call.get("earned") == null ? 0 : (Integer) call.get("earned"));
                    r.put("time", call.get("start"));
                    r.put("answered", call.get("accepted") != null);
                    records.add(r);
                }
                for (Object o : list(st, "gifts")) {
                    if (me.equals(((Map<?, ?>) o).get("to"))) records.add(o);
                }
                records.addAll(list(st, "earnings:" + me));
                for (Object o : records) {
                    @SuppressWarnings("unchecked") Map<String, Object> r = new HashMap<>((Map<String, Object>) o);
                    if ((Long) r.get("time") < today) continue;
                    r.put("nickName", st.user((String) r.get("uid")).get("nickName"));
                    r.put("avatar", st.user((String) r.get("uid")).get("avatar"));
                    out.add(r);
                }
            }
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(ServerState st, String key) {
        List<Object> l = (List<Object>) st.misc.get(key);
        if (l == null) {
            l = new ArrayList<>();
            st.misc.put(key, l);
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findVideo(ServerState st, String videoId) {
        for (Map.Entry<String, Object> e : st.misc.entrySet()) {
            if (!e.getKey().startsWith("videos:")) continue;
            for (Object v : (List<Object>) e.getValue()) {
                if (videoId.equals(((Map<String, Object>) v).get("id"))) return (Map<String, Object>) v;
            }
        }
        return null;
    }

    /** The start of the day {@code daysBack} days before today. */
    private static long dayStart(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        return day.getTimeInMillis();
    }

    /** An earning of type (1 call, 2 gift, 3 private video, 4 match) from user uid, now. */
    private static Map<String, Object> earning(int type, String uid, int diamond) {
        Map<String, Object> m = new HashMap<>();
        m.put("type", type);
        m.put("uid", uid);
        m.put("diamond", diamond);
        m.put("time", System.currentTimeMillis());
        return m;
    }

    private static Map<String, Object> sender(ServerState st, String uid) {
        Map<String, Object> u = st.user(uid);
        Map<String, Object> m = new HashMap<>();
        m.put("uid", uid);
        m.put("nickname", u.get("nickName"));
        m.put("avatar", u.get("avatar"));
        m.put("gender", u.get("gender"));
        m.put("age", u.get("age"));
        return m;
    }

    private static List<Object> others(ServerState st, String me) {
        List<Object> out = new ArrayList<>();
        synchronized (st) {
            for (String uid : st.users.keySet()) {
                if (!uid.equals(me)) out.add(CallHandlers.gameInfo(st, uid));
            }
        }
        return out;
    }

    /** Page numbers start at 1; an absent or 0 page is the first. */
    private static List<Object> page(List<Object> all, int page) {
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String join(String a, String b) {
        if (a == null || a.isEmpty()) return b == null ? "" : b;
        return b == null || b.isEmpty() ? a : a + "," + b;
    }

    private static List<Map<String, Object>> gifts() {
        List<Map<String, Object>> out = new ArrayList<>();
        String[][] all = {{"1", "Rose", "1"}, {"2", "Heart", "5"}, {"3", "Crown", "20"}};
        for (String[] g : all) {
            Map<String, Object> m = new HashMap<>();
            m.put("giftId", g[0]);
            m.put("name", g[1]);
            m.put("price", Integer.parseInt(g[2]));
            m.put("iconUrl", "");
            m.put("animationUrl", "");
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> tagGroups() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int gender = 1; gender <= 2; gender++) {
            for (int type = 0; type <= 1; type++) {
                List<String> titles = type == 1 ? Arrays.asList("Friendly", "Funny", "Beautiful voice") : Arrays.asList("Rude", "Boring", "Silent");
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 0; i < titles.size(); i++) {
                    Map<String, Object> tag = new HashMap<>();
                    tag.put("id", gender + "_" + type + "_" + i);
                    tag.put("title", titles.get(i));
                    tags.add(tag);
                }
                Map<String, Object> group = new HashMap<>();
                group.put("gender", gender);
                group.put("type", type);
                group.put("tags", tags);
                out.add(group);
            }
        }
        return out;
    }
}
