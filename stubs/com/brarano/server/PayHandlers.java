package com.brarano.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in game server: VIP plans and card packs, pay channels, the VIP daily check-in and granting
 * purchases the billing service confirmed (codes 230-233). The plans and packs are kept in the
 * state ("vipPlans", "cardPacks").
 */
public class PayHandlers {
    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        synchronized (st) {
            List<Map<String, Object>> plans = new ArrayList<>();
            plans.add(plan(1, "VIP 1 month", "9.99", "vip_month", true));
            plans.add(plan(2, "VIP 3 months", "24.99", "vip_quarter", false));
            plans.add(plan(3, "VIP 1 year", "79.99", "vip_year", false));
            st.misc.put("vipPlans", plans);
            List<Map<String, Object>> packs = new ArrayList<>();
            packs.add(pack(11, 10, "0.99", "cards_10"));
            packs.add(pack(12, 60, "4.99", "cards_60"));
            packs.add(pack(13, 150, "9.99", "cards_150"));
            st.misc.put("cardPacks", packs);
        }
        s.handle(230, c -> {
            String me = UserHandlers.signedIn(c);
            synchronized (st) {
                Map<String, Object> r = new HashMap<>();
                r.put("items", st.misc.get("vipPlans"));
                r.put("cards", st.misc.get("cardPacks"));
                r.put("vipLevel", st.getInt(me, "vip"));
                r.put("checkedIn", st.misc.containsKey(checkInKey(me)));
                return r;
            }
        });
        s.handle(231, c -> {
            UserHandlers.signedIn(c);
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> store = new HashMap<>();
            store.put("type", "store");
            store.put("eType", "1");
            store.put("name", "App store");
            out.add(store);
            return out;
        });
        s.handle(232, c -> {
            String me = UserHandlers.signedIn(c);
            synchronized (st) {
                if (st.getInt(me, "vip") == 0) throw new StandInServer.Fail("110301", "VIP only");
                if (st.misc.containsKey(checkInKey(me))) throw new StandInServer.Fail("110302", "already checked in");
                st.misc.put(checkInKey(me), Boolean.TRUE);
                st.addInt(me, "cards", 1);
            }
            return null;
        });
        s.handle(233, c -> {
            String me = UserHandlers.signedIn(c);
            String orderNo = AuthHandlers.required(c, "orderNo");
            synchronized (st) {
                if (st.misc.containsKey("order:" + orderNo)) throw new StandInServer.Fail("110303", "order already granted");
                Map<?, ?> pack = null;
                for (Object p : (List<?>) st.misc.get("cardPacks")) {
                    if (((Map<?, ?>) p).get("productId").equals(c.str("productId"))) pack = (Map<?, ?>) p;
                }
                if (!"vip".equals(c.str("kind")) && pack == null) throw new StandInServer.Fail("110304", "no such card pack");
                st.misc.put("order:" + orderNo, me);
                if ("vip".equals(c.str("kind"))) st.user(me).put("vip", 1);
                else st.addInt(me, "cards", (Integer) pack.get("count"));
            }
            return null;
        });
    }

    private static String checkInKey(String uid) {
        return "checkin:" + uid + ":" + new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static Map<String, Object> pack(int id, int count, String price, String productId) {
        Map<String, Object> p = plan(id, count + " cards", price, productId, false);
        p.put("count", count);
        return p;
    }

    private static Map<String, Object> plan(int id, String name, String price, String productId, boolean autoRenew) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("price", price);
        p.put("productId", productId);
        p.put("autoRenew", autoRenew);
        return p;
    }
}
