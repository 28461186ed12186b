package com.brarano.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static com.brarano.server.CallHandlers.gameInfo;
import static com.brarano.server.CallHandlers.signedIn;

/**
 * Stand-in game server: in-call mini games (boast, dice, morra, truth or dare; dice dealt with
 * java.util.Random, each round decided from both players' moves), the host profile settings, daily
 * tasks, invite codes, medals, price and recharge configuration, card rewards, withdrawals and the
 * user lists.
 */
public class GameHandlers {
    static final int GAME_BOAST = 0;
    static final int GAME_DICE = 4;
    static final int GAME_MORRA = 5;
    static final int DAILY_CARDS = 1;
    static final int INVITE_CARDS = 1;
    static final int RANK_PAGE = 10;
    /** The loser's truth-or-dare choice (action 3) follows a result once the result picture has shown. */
    static final int CHOICE_DELAY_MS = 3500;
    static final String[][] TASKS = {{"1", "Sign in today", "5"}, {"2", "Make a video call", "10"}, {"3", "Invite a friend", "20"}};
    static final String[] TRUTH = {"What was your happiest moment?", "What are you afraid of?", "Who was your first love?"};
    static final int[] LEVEL_DIAMONDS = {100, 500, 2000, 5000, 10000};
    static final String[] ADVENTURE = {"Sing a song", "Dance for ten seconds", "Tell a joke"};

    private static final Random random = new Random();

    public static void install(StandInServer s) {
        final ServerState st = s.state();
        s.handle(87, c -> {
            String me = signedIn(c);
            String tid = c.str("tid");
            int type = c.num("gameType");
            Map<String, Object> mine;
            Map<String, Object> peer;
            synchronized (st) {
                // A draw restarts the round at both players: the later request joins the round the peer just started.
                Round open = (Round) st.misc.get("roundOf:" + c.str("gid"));
                if (open != null && !open.over && me.equals(open.second) && open.moves.isEmpty() && num(open.start.get("gT")) == type) {
                    return open.view(me);
                }
                Round r = new Round(round(c.str("gid"), type, me), me, tid);
                st.misc.put("round:" + r.start.get("vgId"), r);
                st.misc.put("roundOf:" + c.str("gid"), r);
                mine = r.view(me);
                peer = tid == null ? null : r.view(tid);
            }
            if (peer != null) s.push(tid, CallHandlers.push(87, peer));
            return mine;
        });
        s.handle(104, c -> {
            Map<String, Object> d = new HashMap<>();
            d.put("truth", questions("t", TRUTH));
            d.put("adventure", questions("a", ADVENTURE));
            return d;
        });
        s.handle(118, c -> tasks(st, signedIn(c)));
        s.handle(119, c -> {
            String me = signedIn(c);
            String taskId = c.str("taskId");
            synchronized (st) {
                for (Map<String, Object> task : tasks(st, me)) {
                    if (task.get("taskId").equals(taskId)) {
                        if ((Integer) task.get("status") == 2) throw new StandInServer.Fail("120101", "reward already taken");
                        task.put("status", 2);
                        int reward = (Integer) task.get("diamond");
                        st.addInt(me, "diamond", reward);
                        ChatHandlers.notice(s, me, 106, me, task.get("title") + ": +" + reward);
                        return top("diamond", reward);
                    }
                }
            }
            throw new StandInServer.Fail("120100", "no such task");
        });
        s.handle(120, c -> {
            String me = signedIn(c);
            Map<String, Object> d = new HashMap<>();
            synchronized (st) {
                d.put("myCode", inviteCode(st, me));
                d.put("inviteCode", st.user(me).get("boundInviteCode"));
            }
            return d;
        });
        s.handle(121, c -> {
            String me = signedIn(c);
            String code = c.str("inviteCode");
            synchronized (st) {
                if (st.user(me).get("boundInviteCode") != null) throw new StandInServer.Fail("121101", "already bound");
                String owner = null;
                for (String uid : st.users.keySet()) {
                    if (code != null && code.equals(st.users.get(uid).get("inviteCode"))) owner = uid;
                }
                if (owner == null || owner.equals(me)) throw new StandInServer.Fail("121100", "invalid invite code");
                st.user(me).put("boundInviteCode", code);
                st.addInt(me, "cards", INVITE_CARDS);
                st.addInt(owner, "cards", INVITE_CARDS);
            }
            return top("offset", INVITE_CARDS);
        });
        s.handle(126, c -> {
            List<Map<String, Object>> medals = new ArrayList<>();
            String[] names = {"Newcomer", "Chatter", "Star"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> m = new HashMap<>();
                m.put("id", "" + (i + 1));
                m.put("name", names[i]);
                m.put("icon", "");
                medals.add(m);
            }
            return medals;
        });
        s.handle(111, c -> {
            String me = signedIn(c);
            Map<String, Object> d = new HashMap<>();
            d.put("maxCard", 10);
            d.put("minCard", 1);
            d.put("priceUnit", "card/min");
            d.put("oneGameMin", 1);
            d.put("firstGameMin", 1);
            d.put("firstPrice", "1");
            d.put("firstPriceUnit", "card");
            d.put("newPriceUnit", "card/min");
            d.put("priceSwicth", 1);
            int level = st.getInt(me, "level");
            d.put("lvNum", "" + level);
            // Level progress: my diamonds against what the next level needs.
            d.put("diamond", "" + st.getInt(me, "diamond"));
            d.put("maxDiamond", LEVEL_DIAMONDS[Math.min(level, LEVEL_DIAMONDS.length - 1)]);
            return d;
        });
        s.handle(112, c -> {
            // The level table: the diamonds each level needs.
            List<Map<String, Object>> items = new ArrayList<>();
            for (int need : LEVEL_DIAMONDS) {
                Map<String, Object> m = new HashMap<>();
                m.put("maxDiamond", need);
                items.add(m);
            }
            return items;
        });
        s.handle(101, c -> {
            String me = signedIn(c);
            Map<String, Object> d = new HashMap<>();
            d.put("cardCount", st.getInt(me, "cards"));
            return d;
        });
        s.handle(100, c -> {
            String me = signedIn(c);
            String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new Date());
            synchronized (st) {
                if (today.equals(st.user(me).get("cardRewardDay"))) throw new StandInServer.Fail("100101", "already rewarded today");
                st.user(me).put("cardRewardDay", today);
                st.addInt(me, "cards", DAILY_CARDS);
            }
            Map<String, Object> d = new HashMap<>();
            d.put("uId", me);
            d.put("cardCount", DAILY_CARDS);
            return d;
        });
        s.handle(105, c -> {
            String me = signedIn(c);
            Map<String, Object> u = st.user(me);
            Map<String, Object> d = new HashMap<>();
            synchronized (st) {
                d.put("live_state", st.getInt(me, "liveState"));
                d.put("auth_state", st.getInt(me, "authState"));
                d.put("agencyStatus", st.getInt(me, "agencyStatus"));
                d.put("vcr_url", u.get("vcrUrl"));
                d.put("appraise_cnt", "" + st.getInt(me, "appraiseCount"));
                d.put("videoCount", st.getInt(me, "videoCount"));
                d.put("privateVideoCount", st.getInt(me, "privateVideoCount"));
                d.put("giftCnt", st.getInt(me, "giftCount"));
                d.put("followCount", st.followsOf(me).size());
                d.put("bindInvitecode", u.get("boundInviteCode"));
                d.put("vipStatus", st.getInt(me, "vip"));
                d.put("vipDesc", u.get("vipDesc"));
            }
            return d;
        });
        s.handle(83, c -> set(st, c, "showGender", c.num("gender")));
        s.handle(94, c -> set(st, c, "liveState", c.num("type_id")));
        s.handle(106, c -> set(st, c, "vcrUrl", c.str("vcr_01")));
        s.handle(109, c -> set(st, c, "broadcast", "true".equals(c.str("bBroadCast")) ? 1 : 0));
        s.handle(110, c -> set(st, c, "price", c.str("price")));
        s.handle(181, c -> set(st, c, "recordType", c.num("type")));
        s.handle(92, c -> {
            String me = signedIn(c);
            synchronized (st) {
                Map<String, Object> info = apply(st, me);
                info.put("auth_state", "" + st.getInt(me, "authState"));
                return info;
            }
        });
        s.handle(93, c -> {
            String me = signedIn(c);
            synchronized (st) {
                Map<String, Object> info = apply(st, me);
                if (c.body.has("data") && c.body.get("data").isJsonObject()) {
                    for (Map.Entry<String, com.google.gson.JsonElement> e : c.body.getAsJsonObject("data").entrySet()) {
                        if (e.getValue().isJsonPrimitive()) info.put(e.getKey(), e.getValue().getAsString());
                    }
                }
                st.user(me).put("authState", 2);
            }
            return null;
        });
        s.handle(116, c -> {
            String me = signedIn(c);
            Map<String, Object> d = new HashMap<>();
            synchronized (st) {
                d.put("diamond", "" + st.getInt(me, "diamond"));
                d.put("paypalAccount", st.user(me).get("paypalAccount"));
                d.put("emailAccount", st.user(me).get("emailAccount"));
            }
            return d;
        });
        s.handle(122, c -> {
            String me = signedIn(c);
            com.google.gson.JsonObject info = c.body.has("info") ? c.body.getAsJsonObject("info") : new com.google.gson.JsonObject();
            Call in = new Call(c.code, me, info);
            int diamond = in.num("diamond");
            synchronized (st) {
                if (diamond <= 0 || diamond > st.getInt(me, "diamond")) throw new StandInServer.Fail("122100", "not enough diamonds");
                if (in.str("paypalAccount") == null && in.str("emailAccount") == null) throw new StandInServer.Fail("122101", "no account");
                st.addInt(me, "diamond", -diamond);
                if (in.str("paypalAccount") != null) st.user(me).put("paypalAccount", in.str("paypalAccount"));
                if (in.str("emailAccount") != null) st.user(me).put("emailAccount", in.str("emailAccount"));
            }
            return null;
        });
        s.handle(130, c -> known(st, c.str("userId")));
        s.handle(84, c -> known(st, c.str("tid")));
        s.handle(107, c -> known(st, c.str("tid")));
        s.handle(91, c -> {
            String me = signedIn(c);
            Map<String, Object> report = new HashMap<>();
            for (String k : new String[]{"uid", "reason", "fromType", "type", "content"}) report.put(k, c.str(k));
            report.put("from", me);
            synchronized (st) {
                list(st, "reports").add(report);
            }
            return null;
        });
        s.handle(201, c -> users(st, c.uid, 2).toArray());
        s.handle(177, c -> {
            Object lang = st.user(c.str("suid")).get("language");
            return top("osLanguage", lang == null ? "en" : lang);
        });
        s.handle(133, c -> null);
        s.handle(190, c -> {
            String me = signedIn(c);
            synchronized (st) {
                st.user(me).put("installInviteCode", c.str("code"));
            }
            return null;
        });
        s.handle(195, c -> {
            synchronized (st) {
                list(st, "retention").add(c.body.toString());
            }
            return null;
        });
        s.handle(134, c -> {
            Map<String, Object> out = top("hasMore", false);
            out.put("data", users(st, c.uid, shownGender(st, c.uid)));
            return out;
        });
        s.handle(172, c -> {
            List<Map<String, Object>> all = users(st, c.uid, shownGender(st, c.uid));
            // Rank 1 (New) lists the newest users first, the others (Hot) the richest first.
            if (c.num("rankid") == 1) Collections.reverse(all);
            else all.sort((a, b) -> Integer.compare(num(b.get("diamond")), num(a.get("diamond"))));
            // Pages of RANK_PAGE users, page 1 first.
            int from = Math.max(0, c.num("page") - 1) * RANK_PAGE;
            List<Map<String, Object>> page = all.subList(Math.min(from, all.size()), Math.min(from + RANK_PAGE, all.size()));
            List<Map<String, Object>> hosts = new ArrayList<>();
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> u : page) (num(u.get("authState")) == 1 ? hosts : others).add(u);
            Map<String, Object> out = top("hasMore", from + RANK_PAGE < all.size());
            out.put("hostList", hosts);
            out.put("userList", others);
            return out;
        });
    }

    /** One round of a mini game between the sender (my) and the peer (other). */
    static Map<String, Object> round(String gid, int type, String me) {
        Map<String, Object> r = new HashMap<>();
        Integer[] my;
        Integer[] other;
        boolean win;
        boolean lose;
        if (type == GAME_MORRA) {
            // Each player picks and sends a hand; the outcome comes from the two hands (see move).
            my = new Integer[0];
            other = new Integer[0];
            win = false;
            lose = false;
        } else if (type == GAME_DICE || type == GAME_BOAST) {
            // Five dealt dice each. Dice: each player sends its sum. Boast: the players guess in turn and
            // the round is decided when one opens.
            my = dice(5);
            other = dice(5);
            win = false;
            lose = false;
        } else {
            // Truth or dare: the loser of the last round asks for it (action 3) and answers a question.
            my = new Integer[0];
            other = new Integer[0];
            win = false;
            lose = true;
            String[] pool = random.nextBoolean() ? TRUTH : ADVENTURE;
            r.put("imageUrl", pool[random.nextInt(pool.length)]);
        }
        r.put("gid", gid);
        r.put("vgId", gid + "_" + System.nanoTime());
        r.put("gT", type);
        r.put("acT", 0);
        r.put("myGameData", my);
        r.put("otherGameData", other);
        r.put("gCount", type == GAME_BOAST ? 0 : my.length);
        r.put("cPoint", type == GAME_BOAST ? 0 : sum(my));
        r.put("isWin", win);
        r.put("lose", lose);
        r.put("bSmallGamePlaying", true);
        r.put("selfStart", true);
        r.put("senderId", me);
        r.put("timer", 30);
        return r;
    }

    /** A round between its starter (first) and the peer (second): the start as the starter got it and the moves sent since. */
    static class Round {
        final Map<String, Object> start;
        final String first;
        final String second;
        final Map<String, Integer> moves = new HashMap<>();
        int[] guess;
        String guesser;
        String question;
        boolean over;

        Round(Map<String, Object> start, String first, String second) {
            this.start = start;
            this.first = first;
            this.second = second;
        }

        String other(String uid) {
            return uid.equals(first) ? second : first;
        }

        /** The round as uid sees it: the peer gets the dice swapped and the outcome turned round. */
        Map<String, Object> view(String uid) {
            Map<String, Object> v = new HashMap<>(start);
            v.remove("lose");
            if (!uid.equals(first)) {
                v.put("myGameData", start.get("otherGameData"));
                v.put("otherGameData", start.get("myGameData"));
                v.put("isWin", start.get("lose"));
                v.put("selfStart", false);
            }
            return v;
        }

        String winnerOfStart() {
            return Boolean.TRUE.equals(start.get("isWin")) ? first : second;
        }
    }

    /**
     * A game action a player sent in a chat message (extra_params_video_game). Each round keeps the
     * players' moves and, once both are in, pushes the outcome to both (87): 5 result (isWin), 10 draw,
     * 8 to the truth-or-dare asker once the question is out, 9 judged (rank 1 good, 2 bad); a boast's
     * opener gets 2 (both players' dice) first, and a result's loser 3 (truth or dare) later.
     */
    @SuppressWarnings("unchecked")
    static void move(StandInServer s, String from, Map<String, Object> msg) {
        if (!(msg.get("extra_params_video_game") instanceof Map)) return;
        Map<String, Object> p = (Map<String, Object>) msg.get("extra_params_video_game");
        ServerState st = s.state();
        String winner;
        int act = 5;
        int rank = 0;
        Round r;
        Map<String, Object> opened = null;
        Map<String, Map<String, Object>> views = new LinkedHashMap<>();
        synchronized (st) {
            r = (Round) st.misc.get("round:" + p.get("vgId"));
            if (r == null || r.over || r.second == null || !(from.equals(r.first) || from.equals(r.second))) return;
            int type = num(r.start.get("gT"));
            int action = parse(p.get("action"));
            int score = parse(p.get("score"));
            if (type == GAME_DICE || type == GAME_MORRA) {
                if (action != 1) return;
                r.moves.put(from, score);
                if (r.moves.size() < 2) return;
                int a = r.moves.get(r.first);
                int b = r.moves.get(r.second);
                // Morra hands 1, 2, 3: h beats h % 3 + 1. Dice: the higher sum wins.
                boolean firstWins = type == GAME_DICE ? a > b : b == a % 3 + 1;
                boolean secondWins = type == GAME_DICE ? b > a : a == b % 3 + 1;
                winner = firstWins ? r.first : secondWins ? r.second : null;
                if (winner == null) act = 10;
            } else if (type == GAME_BOAST) {
                if (action == 1) {
                    r.guess = new int[]{score, parse(p.get("vote"))};
                    r.guesser = from;
                    r.moves.put(from, score);
                    return;
                }
                if (action != 2 || r.guess == null) return;
                // The guess stands when the dice on the table show at least that many of its point; ones
                // count as any point unless ones were called.
                int found = 0;
                for (Object dice : new Object[]{r.start.get("myGameData"), r.start.get("otherGameData")}) {
                    for (Integer d : (Integer[]) dice) {
                        if (d == r.guess[1] || (d == 1 && r.guess[1] != 1)) found++;
                    }
                }
                winner = found >= r.guess[0] ? r.guesser : r.other(r.guesser);
                r.start.put("gCount", r.guess[0]);
                r.start.put("cPoint", r.guess[1]);
                // The opener sees both players' dice too (the peer gets them from the open action it was sent).
                opened = r.view(from);
                opened.put("acT", 2);
            } else {
                // Truth or dare: the winner of the start asks (4, a listed question) and then judges (1, vote 1).
                winner = r.winnerOfStart();
                if (!from.equals(winner)) return;
                if (action == 4 && r.question == null && listed(p)) {
                    r.question = String.valueOf(p.get("text"));
                    act = 8;
                } else if (action == 1 && parse(p.get("vote")) == 1 && r.question != null) {
                    act = 9;
                    rank = score == 1 ? 1 : 2;
                } else {
                    return;
                }
            }
            r.over = act != 8;
            for (String uid : act == 8 ? new String[]{winner} : new String[]{r.first, r.second}) {
                Map<String, Object> v = r.view(uid);
                v.put("acT", act);
                v.put("isWin", uid.equals(winner));
                v.put("rank", rank);
                v.put("bSmallGamePlaying", !r.over);
                views.put(uid, v);
            }
        }
        for (Map.Entry<String, Map<String, Object>> v : views.entrySet()) {
            Map<String, Object> result = CallHandlers.push(87, v.getValue());
            // The opener gets the open and its result in one reply.
            if (opened != null && v.getKey().equals(from)) s.push(from, CallHandlers.push(87, opened), result);
            else s.push(v.getKey(), result);
        }
        if (act == 5) {
            // The loser chooses truth or dare, unless the call ended or a new round of it started meanwhile.
            String loser = r.other(winner);
            Map<String, Object> choice = new HashMap<>(views.get(loser));
            choice.put("acT", 3);
            CompletableFuture.delayedExecutor(CHOICE_DELAY_MS, TimeUnit.MILLISECONDS).execute(() -> {
                synchronized (st) {
                    Object gid = r.start.get("gid");
                    if (st.misc.get("roundOf:" + gid) != r || st.calls.stream().noneMatch(call -> gid.equals(call.get("gameId")) && "accepted".equals(call.get("state")))) return;
                }
                s.push(loser, CallHandlers.push(87, choice));
            });
        }
    }

    /** A question of the lists (request 104) at its index: in-call chat is sent as action 4 too. */
    private static boolean listed(Map<String, Object> p) {
        int i = parse(p.get("index"));
        Object text = p.get("text");
        return i >= 0 && (i < TRUTH.length && TRUTH[i].equals(text) || i < ADVENTURE.length && ADVENTURE[i].equals(text));
    }

    private static int parse(Object o) {
        try {
            return (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Integer[] dice(int n) {
        Integer[] d = new Integer[n];
        for (int i = 0; i < n; i++) d[i] = 1 + random.nextInt(6);
        return d;
    }

    private static int sum(Integer[] values) {
        int s = 0;
        for (Integer v : values) s += v;
        return s;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    static Map<String, Object> top(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put("__top", true);
        m.put(key, value);
        return m;
    }

    private static List<Map<String, Object>> questions(String prefix, String[] titles) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> q = new HashMap<>();
            q.put("id", prefix + (i + 1));
            q.put("title", titles[i]);
            out.add(q);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tasks(ServerState st, String uid) {
        synchronized (st) {
            Object t = st.misc.get("tasks:" + uid);
            if (t == null) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] def : TASKS) {
                    Map<String, Object> task = new HashMap<>();
                    task.put("taskId", def[0]);
                    task.put("title", def[1]);
                    task.put("diamond", Integer.parseInt(def[2]));
                    task.put("status", 1);
                    list.add(task);
                }
                st.misc.put("tasks:" + uid, list);
                t = list;
            }
            return (List<Map<String, Object>>) t;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(ServerState st, String key) {
        Object l = st.misc.get(key);
        if (l == null) {
            l = new ArrayList<>();
            st.misc.put(key, l);
        }
        return (List<Object>) l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> apply(ServerState st, String uid) {
        Object a = st.misc.get("apply:" + uid);
        if (a == null) {
            a = new HashMap<String, Object>();
            st.misc.put("apply:" + uid, a);
        }
        return (Map<String, Object>) a;
    }

    private static String inviteCode(ServerState st, String uid) {
        Object code = st.user(uid).get("inviteCode");
        if (code == null) {
            code = Integer.toString(Math.abs((uid + "#invite").hashCode()) % 1000000 + 100000, 36).toUpperCase();
            st.user(uid).put("inviteCode", code);
        }
        return code.toString();
    }

    private static Object set(ServerState st, Call c, String key, Object value) throws StandInServer.Fail {
        String me = signedIn(c);
        synchronized (st) {
            st.user(me).put(key, value);
        }
        return null;
    }

    private static Object known(ServerState st, String uid) throws StandInServer.Fail {
        synchronized (st) {
            if (uid == null || !st.users.containsKey(uid)) throw new StandInServer.Fail("110104", "no such user");
        }
        return gameInfo(st, uid);
    }

    /** The gender the user chose to see (request 83), which the lists (134, 172) follow whatever the app sends; 2, everyone, before a choice. */
    private static int shownGender(ServerState st, String uid) {
        synchronized (st) {
            Object shown = uid == null ? null : st.user(uid).get("showGender");
            return shown == null ? 2 : num(shown);
        }
    }

    /** Everyone but me; gender 0 or 1 keeps only that gender, any other value keeps all. */
    private static List<Map<String, Object>> users(ServerState st, String me, int gender) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st) {
            for (String uid : new ArrayList<>(st.users.keySet())) {
                if (uid.equals(me)) continue;
                if ((gender == 0 || gender == 1) && st.getInt(uid, "gender") != gender) continue;
                out.add(gameInfo(st, uid));
            }
        }
        return out;
    }
}
