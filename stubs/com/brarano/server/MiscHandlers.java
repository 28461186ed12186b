package com.brarano.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server: the keep-online ping (code 400) records when the user was last seen; code 450
 * lists the user's calls (type 0 incoming, 1 outgoing, 3 calls made with fromType 3), newest first.
 */
public class MiscHandlers {
    public static void install(StandInServer s) {
        s.handle(400, call -> {
            if (call.uid != null) {
                synchronized (s.state()) {
                    s.state().user(call.uid).put("lastSeen", System.currentTimeMillis());
                }
            }
            return null;
        });
        s.handle(450, call -> {
            String me = CallHandlers.signedIn(call);
            int type = call.num("type");
            List<Map<String, Object>> out = new ArrayList<>();
            ServerState st = s.state();
            synchronized (st) {
                for (int i = st.calls.size() - 1; i >= 0; i--) {
                    Map<String, Object> c = st.calls.get(i);
                    boolean outgoing = me.equals(c.get("fid"));
                    boolean incoming = me.equals(c.get("tid"));
                    boolean match = Integer.valueOf(3).equals(c.get("fromType"));
                    if (type == 0 ? incoming && !match : type == 1 ? outgoing && !match : match && (incoming || outgoing)) {
                        String other = (String) (outgoing ? c.get("tid") : c.get("fid"));
                        Map<String, Object> u = st.user(other);
                        Map<String, Object> r = new HashMap<>();
                        r.put("uid", other);
                        r.put("nickName", u.get("nickName"));
                        r.put("avatar", u.get("avatar"));
                        r.put("time", c.get("start"));
                        Object accepted = c.get("accepted");
                        Object end = c.get("end");
                        r.put("duration", accepted instanceof Long && end instanceof Long ? (Long) end - (Long) accepted : 0L);
                        out.add(r);
                    }
                }
            }
            return out;
        });
    }
}
