package com.brarano.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in game server: one-to-one video calls. A call request pushes an incoming-call notice
 * (code 131) to the callee; accepting pushes an accepted notice to the caller; ending, rejecting
 * or leaving pushes a "peer left" message (code 185) to the other side and the call's settlement
 * (a code 270 message) to the called user. Cards sent during a call move from the sender's cards
 * to the receiver's diamonds, the receiver's price a minute. A call to a busy user, or to one who
 * blocked the caller, is refused with
 * the reason and a list of free users to call instead. Random match (code 184 with no call going
 * on) pairs the caller with a free user of the other gender who did not block the caller, first one
 * who also waits for a match;
 * the matched user rings as for a call, and the caller connects (code 180) after a preview.
 * A 184 that asks for the room state alone starts no match. A "peer left" message names who left.
 */
public class CallHandlers {
    static final int RING_SECONDS = 30;
    static final int SECONDS_PER_MINUTE = 60;
    static final int MATCH_PREVIEW_SECONDS = 10;
    static final int MATCH_WAIT_SECONDS = 5;
    private static int nextGame = 1;

    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        s.handle(85, c -> {
            String me = signedIn(c);
            String tid = c.str("tid");
            if (tid == null || tid.equals(me) || !st.users.containsKey(tid)) throw new StandInServer.Fail("110104", "no such user");
            Map<String, Object> call;
            synchronized (st) {
                if (activeCall(s, tid) != null) return refused(s, me, tid, "110105", "the user is busy");
                if (st.blocked(tid, me)) return refused(s, me, tid, "110109", "the user can't be called");
                call = ring(st, me, tid);
                call.put("fromType", c.num("fromType"));
            }
            s.push(tid, push(131, notice(st, call, 2)));
            return callData(st, call, me);
        });
        s.handle(95, c -> {
            String me = signedIn(c);
            Map<String, Object> call = call(st, c.str("gid"), me);
            synchronized (st) {
                if (!"ringing".equals(call.get("state"))) throw new StandInServer.Fail("110106", "the call is over");
                call.put("state", "accepted");
                call.put("accepted", System.currentTimeMillis());
            }
            s.push(String.valueOf(call.get("fid")), push(131, notice(st, call, 1)));
            return null;
        });
        s.handle(90, c -> {
            String me = signedIn(c);
            Map<String, Object> call = call(st, c.str("gid"), me);
            finish(s, call, me, "rejected");
            return null;
        });
        s.handle(86, c -> {
            String me = signedIn(c);
            Map<String, Object> call = call(st, c.str("gid"), me);
            synchronized (st) {
                // A ring timeout that arrives after the peer accepted: the call goes on.
                if (c.num("typeId") == 1 && "accepted".equals(call.get("state"))) {
                    throw new StandInServer.Fail("110107", "already connected");
                }
                call.put("callStatus", c.num("callStatus"));
            }
            // A ring timeout (typeId 1) is no one's hang-up.
            finish(s, call, me, c.num("typeId") == 1 ? "timeout" : "ended");
            return null;
        });
        s.handle(183, c -> {
            String me = signedIn(c);
            finish(s, call(st, c.str("gid"), me), me, "ended");
            return null;
        });
        s.handle(180, c -> {
            String me = signedIn(c);
            Map<String, Object> call = call(st, c.str("gid"), me);
            synchronized (st) {
                if (call.get("match") != null && "ringing".equals(call.get("state"))) {
                    call.put("state", "accepted");
                    call.put("accepted", System.currentTimeMillis());
                }
            }
            if (!"accepted".equals(call.get("state"))) throw new StandInServer.Fail("110108", "not connected");
            return callData(st, call, me);
        });
        s.handle(182, c -> {
            String me = signedIn(c);
            Map<String, Object> call = call(st, c.str("gid"), me);
            Map<String, Object> state = new HashMap<>();
            state.put("gameId", call.get("gameId"));
            state.put("accepted", "accepted".equals(call.get("state")));
            state.put("timer", remaining(call));
            return state;
        });
        s.handle(184, c -> {
            String me = signedIn(c);
            Map<String, Object> call = activeCall(s, me);
            if (call == null && !"true".equals(c.str("roomState"))) call = match(s, me);
            if (call == null) throw new StandInServer.Fail("110100", "no call");
            return callData(st, call, me);
        });
        s.handle(186, c -> {
            signedIn(c);
            return null;
        });
        s.handle(131, c -> {
            String me = signedIn(c);
            Map<String, Object> call = activeCall(s, me);
            if (call == null || !me.equals(call.get("tid")) || !"ringing".equals(call.get("state"))) return null;
            return notice(st, call, 2);
        });
        s.handle(88, c -> sendCards(st, c));
        s.handle(179, c -> {
            Map<String, Object> out = sendCards(st, c);
            out.put("remoteStream", c.str("remoteStream"));
            return out;
        });
        s.handle(89, c -> {
            String me = signedIn(c);
            int num = c.num("num");
            synchronized (st) {
                if (num <= 0 || st.getInt(me, "cards") < num) throw new StandInServer.Fail("110201", "not enough cards");
                st.addInt(me, "cards", -num);
            }
            return null;
        });
    }

    static String signedIn(Call c) throws StandInServer.Fail {
        if (c.uid == null) throw new StandInServer.Fail("401", "not signed in");
        return c.uid;
    }

    /** The profile of uid in the form of the app's GameInfo; desc and subDesc tell the price of a call minute; game type 0 sends private videos (a host), 1 calls. */
    static Map<String, Object> gameInfo(ServerState st, String uid) {
        synchronized (st) {
            Map<String, Object> m = new HashMap<>(st.user(uid));
            m.remove("id");
            m.remove("cards");
            m.remove("vip");
            m.remove("phone");
            m.remove("password");
            m.put("userId", uid);
            m.put("cardCount", st.getInt(uid, "cards"));
            m.put("price", price(st, uid));
            m.put("desc", price(st, uid));
            m.put("subDesc", " cards/min");
            m.putIfAbsent("commentCount", "0");
            m.put("gameType", st.getInt(uid, "authState") == 1 ? 0 : 1);
            return m;
        }
    }

    /** What a minute of a call to uid costs, in cards. */
    static String price(ServerState st, String uid) {
        Object price = st.user(uid).get("price");
        return String.valueOf(price == null ? "1" : price);
    }

    static Map<String, Object> push(int code, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("result", 0);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> activeCall(StandInServer s, String uid) {
        ServerState st = s.state();
        synchronized (st) {
            for (int i = st.calls.size() - 1; i >= 0; i--) {
                Map<String, Object> call = st.calls.get(i);
                Object state = call.get("state");
                if ((uid.equals(call.get("fid")) || uid.equals(call.get("tid")))
                        && ("ringing".equals(state) || "accepted".equals(state))) {
                    if ("ringing".equals(state) && remaining(call) <= 0) {
                        call.put("state", "missed");
                        // A ring that timed out is a missed call for the called user, as in finish.
                        if (call.get("match") == null) ChatHandlers.notice(s, String.valueOf(call.get("tid")), 108, String.valueOf(call.get("fid")), "missed call");
                        continue;
                    }
                    return call;
                }
            }
            return null;
        }
    }

    private static Map<String, Object> call(ServerState st, String gameId, String uid) throws StandInServer.Fail {
        synchronized (st) {
            for (Map<String, Object> call : st.calls) {
                if (call.get("gameId").equals(gameId) && (uid.equals(call.get("fid")) || uid.equals(call.get("tid")))) return call;
            }
        }
        throw new StandInServer.Fail("110100", "no such call");
    }

    private static int remaining(Map<String, Object> call) {
        if ("ringing".equals(call.get("state"))) {
            long passed = (System.currentTimeMillis() - (Long) call.get("start")) / 1000;
            return (int) Math.max(0, RING_SECONDS - passed);
        }
        Object timer = call.get("timer");
        return timer == null ? 0 : (Integer) timer;
    }

    private static void finish(StandInServer s, Map<String, Object> call, String me, String how) {
        String other;
        Object nickName;
        boolean missed;
        synchronized (s.state()) {
            Object state = call.get("state");
            if (!"ringing".equals(state) && !"accepted".equals(state)) return;
            // The called user's own hang-up on a ring refuses it; the caller's, or a ring timeout, leaves it missed.
            boolean refused = "rejected".equals(how) || "ended".equals(how) && me.equals(call.get("tid"));
            call.put("state", "accepted".equals(state) ? "ended" : refused ? "rejected" : "missed");
            call.put("end", System.currentTimeMillis());
            other = String.valueOf(me.equals(call.get("fid")) ? call.get("tid") : call.get("fid"));
            nickName = s.state().user(me).get("nickName");
            missed = "missed".equals(call.get("state")) && call.get("match") == null;
        }
        Map<String, Object> left = new HashMap<>();
        left.put("gameId", call.get("gameId"));
        left.put("userId", me);
        left.put("nickName", nickName);
        s.push(other, push(185, left));
        s.push(String.valueOf(call.get("tid")), push(270, settlement(s.state(), call)));
        // A ring that ended unanswered, not refused by the called user, is a missed call there.
        if (missed) ChatHandlers.notice(s, String.valueOf(call.get("tid")), 108, String.valueOf(call.get("fid")), "missed call");
    }

    /** The called user's settlement of a call that ended: a message from the caller with the call's length and earnings. */
    private static Map<String, Object> settlement(ServerState st, Map<String, Object> call) {
        Map<String, String> extras = new HashMap<>();
        synchronized (st) {
            Object accepted = call.get("accepted");
            long played = accepted == null ? 0 : ((Long) call.get("end") - (Long) accepted) / 1000;
            extras.put("gameId", String.valueOf(call.get("gameId")));
            extras.put("playTime", "" + played);
            extras.put("offset", "" + (call.get("earned") == null ? 0 : call.get("earned")));
        }
        Map<String, Object> msg = new HashMap<>();
        msg.put("sender", ChatHandlers.sender(st, String.valueOf(call.get("fid"))));
        msg.put("extra_params_video_game", extras);
        return msg;
    }

    /**
     * A random match for me: a free user of the other gender who did not block me, first one who waits for a match too.
     * With none, I wait in the match pool and get null.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> match(StandInServer s, String me) {
        ServerState st = s.state();
        Map<String, Object> call;
        synchronized (st) {
            List<String> pool = (List<String>) st.misc.get("matchPool");
            if (pool == null) st.misc.put("matchPool", pool = new ArrayList<>());
            pool.remove(me);
            List<String> free = new ArrayList<>(pool);
            free.addAll(st.users.keySet());
            String other = null;
            for (String uid : free) {
                if (!uid.equals(me) && st.getInt(uid, "gender") != st.getInt(me, "gender") && activeCall(s, uid) == null
                        && !st.blocked(uid, me)) {
                    other = uid;
                    break;
                }
            }
            if (other == null) {
                pool.add(me);
                return null;
            }
            pool.remove(other);
            call = ring(st, me, other);
            call.put("match", true);
        }
        s.push(String.valueOf(call.get("tid")), push(131, notice(st, call, 2)));
        return call;
    }

    /** A new call from fid to tid, ringing from now; the caller holds st. */
    private static Map<String, Object> ring(ServerState st, String fid, String tid) {
        Map<String, Object> call = new HashMap<>();
        call.put("gameId", "g" + (nextGame++));
        call.put("fid", fid);
        call.put("tid", tid);
        call.put("state", "ringing");
        call.put("start", System.currentTimeMillis());
        st.calls.add(call);
        return call;
    }

    /** A refused call: the reason as a wait tip, and the other users who are free to call instead. */
    private static Map<String, Object> refused(StandInServer s, String me, String tid, String errcode, String text) {
        ServerState st = s.state();
        Map<String, Object> tip = new HashMap<>();
        tip.put("title", text);
        tip.put("subTitle", text);
        List<Object> hosts = new ArrayList<>();
        for (String uid : new ArrayList<>(st.users.keySet())) {
            if (!uid.equals(me) && !uid.equals(tid) && activeCall(s, uid) == null) hosts.add(gameInfo(st, uid));
        }
        Map<String, Object> out = new HashMap<>();
        out.put("__top", true);
        out.put("result", 1);
        out.put("errcode", errcode);
        out.put("msg", text);
        out.put("errdata", tip);
        out.put("hostList", hosts);
        return out;
    }

    private static Map<String, Object> notice(ServerState st, Map<String, Object> call, int type) {
        // Both notices name the called user "from" and the caller "to": the called user rings on a
        // ringing notice (type 2) from itself, the caller takes an accepted one (type 1) to itself.
        String fid = String.valueOf(call.get("tid"));
        String tid = String.valueOf(call.get("fid"));
        Map<String, Object> n = new HashMap<>();
        n.put("type", type);
        n.put("gameId", call.get("gameId"));
        n.put("channelKey", call.get("gameId"));
        n.put("timer", type == 2 ? remaining(call) : SECONDS_PER_MINUTE);
        synchronized (st) {
            n.put("fromUserId", fid);
            n.put("fromNickName", st.user(fid).get("nickName"));
            n.put("fromAvatar", st.user(fid).get("avatar"));
            n.put("fromPrice", price(st, fid));
            n.put("toUserId", tid);
            n.put("toNickName", st.user(tid).get("nickName"));
            n.put("toAvatar", st.user(tid).get("avatar"));
        }
        return n;
    }

    private static Map<String, Object> callData(ServerState st, Map<String, Object> call, String me) {
        String other = String.valueOf(me.equals(call.get("fid")) ? call.get("tid") : call.get("fid"));
        Map<String, Object> d = new HashMap<>();
        d.put("gameId", call.get("gameId"));
        d.put("channelKey", call.get("gameId"));
        d.put("userId", other);
        d.put("nickName", st.user(other).get("nickName"));
        d.put("userInfo", gameInfo(st, other));
        boolean match = call.get("match") != null && "ringing".equals(call.get("state"));
        // A match is previewed on the matched user's stream, then connected by the matcher, who calls the matched user.
        d.put("directCall", match && me.equals(call.get("fid")));
        d.put("callTime", match ? MATCH_PREVIEW_SECONDS : remaining(call));
        d.put("expriseTime", match ? MATCH_PREVIEW_SECONDS : RING_SECONDS);
        d.put("waitTime", match ? MATCH_WAIT_SECONDS : 0);
        d.put("timer", remaining(call));
        d.put("remoteStream", match ? call.get("gameId") : "");
        return d;
    }

    /**
     * The call gets num minutes more: their price in cards moves from the sender to the receiver's diamonds.
     * The whole reply: a success carries no error code.
     */
    private static Map<String, Object> sendCards(ServerState st, Call c) throws StandInServer.Fail {
        String me = signedIn(c);
        String tid = c.str("tid");
        int num = c.num("num");
        Map<String, Object> call = call(st, c.str("gid"), me);
        int cost;
        synchronized (st) {
            if (num <= 0) throw new StandInServer.Fail("110202", "bad card count");
            cost = num * Integer.parseInt(price(st, tid));
            // An empty error code is the app's sign of a shortage (it then offers the card panel); a success carries none.
            if (st.getInt(me, "cards") < cost) throw new StandInServer.Fail("", "not enough cards");
            st.addInt(me, "cards", -cost);
            st.addInt(tid, "diamond", cost);
            call.put("earned", (call.get("earned") == null ? 0 : (Integer) call.get("earned")) + cost);
            Object timer = call.get("timer");
            call.put("timer", (timer == null ? 0 : (Integer) timer) + num * SECONDS_PER_MINUTE);
        }
        Map<String, String> data = new HashMap<>();
        data.put("cardOffset", "" + cost);
        data.put("timer", "" + num * SECONDS_PER_MINUTE);
        Map<String, Object> out = new HashMap<>();
        out.put("__top", true);
        out.put("data", data);
        out.put("errcode", null);
        return out;
    }
}
