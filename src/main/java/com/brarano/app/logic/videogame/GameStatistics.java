/*
 * Records app events as pipe-joined strings. Each on* method passes an event name and its
 * arguments to log, which adds the line to an in-memory list and also writes it to the Android log
 * under the tag GameStatistics. One shared instance, created when the class loads, holds that list
 * for the whole process.
 */
package com.brarano.app.logic.videogame;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The call/game/payment event log (kept in memory and written to the system log). */
public class GameStatistics {
    private static final GameStatistics instance = new GameStatistics();
    /**
     * Entries are only ever appended, and log adds them while holding the object's monitor.
     */
    private final List<String> events = new ArrayList<>();

    public static GameStatistics getInstance() {
        return instance;
    }

    /** The payment source a report is filed under, as the caller gives it. */
    public static String getSource(String source) {
        return source;
    }

    /**
     * Joins the name and values with '|'. For example, log("call_cancel", "u1", "g7") gives
     * "call_cancel|u1|g7", and a null value is appended as the text null. The method is
     * synchronized so that concurrent callers cannot interleave their list adds.
     */
    synchronized void log(String name, Object... values) {
        StringBuilder sb = new StringBuilder(name);
        for (Object v : values) {
            sb.append('|').append(v);
        }
        events.add(sb.toString());
        Log.i("GameStatistics", sb.toString());
    }

    public void onCallStart(Activity activity, String uid) {
        log("call_start", uid);
    }

    public void onCallCancel(Activity activity, String uid, String gameId) {
        log("call_cancel", uid, gameId);
    }

    public void onHostAccept(Activity activity, String uid, String gameId) {
        log("host_accept", uid, gameId);
    }

    public void onHostExit(Activity activity, String uid, String gameId) {
        log("host_exit", uid, gameId);
    }

    public void onGameStart(Activity activity, int gameType) {
        log("game_start", gameType);
    }

    public void onVipPaySuccess(String uid, String source, String sku, String orderId) {
        log("vip_pay_success", uid, source, sku, orderId);
    }

    public void onVipPayFail(String uid, String source, String sku, String orderId) {
        log("vip_pay_fail", uid, source, sku, orderId);
    }

    public void onCardPaySuccess(String uid, String source, String sku, String orderId) {
        log("card_pay_success", uid, source, sku, orderId);
    }

    public void onCardPayFail(String uid, String source, String sku, String orderId) {
        log("card_pay_fail", uid, source, sku, orderId);
    }
}
