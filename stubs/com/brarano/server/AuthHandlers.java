/*
 * Each handler works on the shared ServerState under that object's lock, and all account data
 * lives in string-keyed misc entries. Entries prefixed ticket:, phone: and account: map to a phone
 * or a uid, and password: plus a uid holds that uid's password. nextUid counts up from 100001.
 * Phone sign-up and phone sign-in (loginType 1) need a ticket from 206 that maps to the same phone
 * the request names, and 206 removes the code only when the check succeeds. Sign-out (204) drops
 * every token of the caller. 205 moves a verified phone onto the signed-in account and frees its
 * old phone.
 */
package com.brarano.server;

import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in game server: sign-up and sign-in. A verification code is issued per phone and kept in
 * the state (ServerState.lastCode); checking it gives a ticket that proves the phone, which
 * registers or signs in that phone; a code asked for to find the password sets a new one. Accounts
 * with a password are kept too. Codes 200, 202-206.
 */
public class AuthHandlers {
    private static final Random RANDOM = new Random();

    public static void install(final StandInServer s) {
        final ServerState st = s.state();
        s.handle(200, c -> {
            String phone = required(c, "phone");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (st) {
                st.codes.put(phone, code);
                st.misc.put("codeType:" + phone, c.str("type"));
            }
            return null;
        });
        s.handle(206, c -> {
            String phone = required(c, "phone");
            String code = c.str("code");
            synchronized (st) {
                if (code == null || !code.equals(st.codes.get(phone))) throw new StandInServer.Fail("110201", "wrong verification code");
                if ("2".equals(st.misc.get("codeType:" + phone))) resetPassword(st, phone, c.str("encPassword"));
                st.codes.remove(phone);
                String ticket = UUID.randomUUID().toString();
                st.misc.put("ticket:" + ticket, phone);
                return ticket;
            }
        });
        s.handle(202, c -> {
            synchronized (st) {
                String key;
                if ("1".equals(c.str("loginType"))) {
                    key = "phone:" + phoneOf(st, c);
                } else if ("7".equals(c.str("loginType"))) {
                    key = "account:" + required(c, "account");
                    if (c.str("password") == null || c.str("password").isEmpty()) throw new StandInServer.Fail("110202", "password required");
                } else {
                    throw new StandInServer.Fail("110203", "sign-up type not supported");
                }
                if (st.misc.containsKey(key)) throw new StandInServer.Fail("110204", "already registered");
                Integer next = (Integer) st.misc.get("nextUid");
                String uid = String.valueOf(next == null ? 100001 : next);
                st.misc.put("nextUid", Integer.parseInt(uid) + 1);
                st.misc.put(key, uid);
                if (c.str("password") != null) st.misc.put("password:" + uid, c.str("password"));
                Map<String, Object> u = st.user(uid);
                if (c.str("nickName") != null) u.put("nickName", c.str("nickName"));
                u.put("avatar", c.str("headerUrl") != null ? c.str("headerUrl") : "");
                if (c.str("gender") != null) u.put("gender", c.num("gender"));
                if (c.str("ageTag") != null) u.put("age", c.str("ageTag"));
                if (key.startsWith("phone:")) u.put("phone", key.substring(6));
                Map<String, Object> out = new HashMap<>();
                out.put("uid", uid);
                out.put("needBindPhone", false);
                return out;
            }
        });
        s.handle(203, c -> {
            synchronized (st) {
                String uid;
                if ("1".equals(c.str("loginType"))) {
                    uid = (String) st.misc.get("phone:" + phoneOf(st, c));
                    if (uid == null) throw new StandInServer.Fail("110205", "phone not registered");
                } else if ("7".equals(c.str("loginType"))) {
                    uid = (String) st.misc.get("account:" + required(c, "account"));
                    // An account signed up by phone signs in with its phone number as the account.
                    if (uid == null) uid = (String) st.misc.get("phone:" + c.str("account"));
                    if (uid == null || !String.valueOf(st.misc.get("password:" + uid)).equals(c.str("password"))) {
                        throw new StandInServer.Fail("110206", "wrong account or password");
                    }
                } else {
                    throw new StandInServer.Fail("110203", "sign-in type not supported");
                }
                Map<String, Object> out = new HashMap<>();
                out.put("uid", uid);
                out.put("token", st.newToken(uid));
                return out;
            }
        });
        s.handle(204, c -> {
            String uid = UserHandlers.signedIn(c);
            synchronized (st) {
                for (Iterator<Map.Entry<String, String>> it = st.tokens.entrySet().iterator(); it.hasNext(); ) {
                    if (uid.equals(it.next().getValue())) it.remove();
                }
            }
            return null;
        });
        s.handle(205, c -> {
            String uid = UserHandlers.signedIn(c);
            String mobile = required(c, "mobile");
            synchronized (st) {
                String code = c.str("code");
                if (code == null || !code.equals(st.codes.get(mobile))) throw new StandInServer.Fail("110201", "wrong verification code");
                if (st.misc.containsKey("phone:" + mobile)) throw new StandInServer.Fail("110204", "already registered");
                st.codes.remove(mobile);
                Object old = st.user(uid).put("phone", mobile);
                if (old != null) st.misc.remove("phone:" + old);
                st.misc.put("phone:" + mobile, uid);
            }
            return null;
        });
    }

    /** A code asked for with type 2 (find password) sets the new password (Base64) of the phone's account. */
    private static void resetPassword(ServerState st, String phone, String encPassword) throws StandInServer.Fail {
        Object uid = st.misc.get("phone:" + phone);
        if (uid == null) throw new StandInServer.Fail("110205", "phone not registered");
        if (encPassword == null || encPassword.isEmpty()) throw new StandInServer.Fail("110202", "password required");
        st.misc.put("password:" + uid, new String(Base64.getDecoder().decode(encPassword), java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The phone proven by the request's ticket; it must be the phone the request names. */
    private static String phoneOf(ServerState st, Call c) throws StandInServer.Fail {
        Object phone = c.str("ticket") == null ? null : st.misc.get("ticket:" + c.str("ticket"));
        if (phone == null || !phone.equals(c.str("phone"))) throw new StandInServer.Fail("110207", "phone not verified");
        return (String) phone;
    }

    static String required(Call c, String key) throws StandInServer.Fail {
        String v = c.str(key);
        if (v == null || v.isEmpty()) throw new StandInServer.Fail("110200", key + " required");
        return v;
    }
}
