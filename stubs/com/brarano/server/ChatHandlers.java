package com.brarano.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in game server: chat messages (stored, and pushed to the receiver with code 270, unless the
 * receiver blocked the sender), notices (pushed with code 270 and their category in "notice": a
 * follow 105, a task reward 106, a missed call 108, a praising rating 109, a video comment 110), the
 * translation service (this stand-in has no translator: it returns the text marked as not
 * translated) and the RTC channels of live rooms (join 260, leave 261, members 262).
 */
public class ChatHandlers {
    private static final Gson GSON = new Gson();

    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        s.handle(245, c -> {
            Map<String, Object> r = new HashMap<>();
            r.put("text", c.str("text"));
            r.put("translated", false);
            return r;
        });
        s.handle(270, c -> {
            String me = UserHandlers.signedIn(c);
            String to = AuthHandlers.required(c, "to");
            Map<String, Object> msg;
            boolean blocked;
            synchronized (st) {
                if (!st.users.containsKey(to)) throw new StandInServer.Fail("110104", "no such user");
                blocked = st.blocked(to, me);
                msg = c.body.has("message") && c.body.get("message").isJsonObject()
                        ? GSON.<Map<String, Object>>fromJson(c.body.get("message"), Map.class) : new HashMap<String, Object>();
                msg.put("msgId", "m" + (st.messages.size() + 1));
                msg.put("msgTime", System.currentTimeMillis());
                msg.put("sender", sender(st, me));
                msg.put("from", me);
                msg.put("to", to);
                // A user who blocked the sender gets nothing: the message is neither kept nor pushed.
                if (!blocked) st.messages.add(msg);
                // Pushed and recorded under the lock: the peer's answer, which may come at once, waits for the move.
                if (!blocked) s.push(to, CallHandlers.push(270, msg));
                GameHandlers.move(s, me, msg);
            }
            return msg;
        });
        s.handle(271, c -> {
            String me = UserHandlers.signedIn(c);
            String peer = AuthHandlers.required(c, "peer");
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> m : st.messages) {
                    if ((me.equals(m.get("from")) && peer.equals(m.get("to"))) || (peer.equals(m.get("from")) && me.equals(m.get("to")))) {
                        out.add(m);
                    }
                }
            }
            return out;
        });
        s.handle(260, c -> {
            String me = UserHandlers.signedIn(c);
            synchronized (st) {
                channel(st, AuthHandlers.required(c, "channel")).add(me);
            }
            return null;
        });
        s.handle(261, c -> {
            String me = UserHandlers.signedIn(c);
            synchronized (st) {
                channel(st, AuthHandlers.required(c, "channel")).remove(me);
            }
            return null;
        });
        s.handle(262, c -> {
            UserHandlers.signedIn(c);
            synchronized (st) {
                return new ArrayList<>(channel(st, AuthHandlers.required(c, "channel")));
            }
        });
    }

    /** Pushes a notice of a category (101 system, 105 follow, 108 missed call ...) from user `from` to user `to`. */
    public static void notice(StandInServer s, String to, int category, String from, String text) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("msgId", "n" + System.nanoTime());
        msg.put("type", 1);
        msg.put("content", text);
        msg.put("msgTime", System.currentTimeMillis());
        msg.put("sender", sender(s.state(), from));
        Map<String, Object> push = CallHandlers.push(270, msg);
        push.put("notice", category);
        s.push(to, push);
    }

    /** uid as the sender of a message. */
    static Map<String, Object> sender(ServerState st, String uid) {
        synchronized (st) {
            Map<String, Object> u = st.user(uid);
            Map<String, Object> sender = new HashMap<>();
            sender.put("userId", uid);
            sender.put("nickname", u.get("nickName"));
            sender.put("avatarId", u.get("avatar"));
            sender.put("gender", u.get("gender"));
            return sender;
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<String> channel(ServerState st, String name) {
        Set<String> v = (Set<String>) st.misc.get("rtc:" + name);
        if (v == null) {
            v = new HashSet<>();
            st.misc.put("rtc:" + name, v);
        }
        return v;
    }
}
