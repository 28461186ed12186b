/*
 * Stores the app's settings in one private SharedPreferences file reached through the application
 * context, with each stored value under a fixed key. String values go through getString, which
 * returns null when the key is absent, and putString, which writes with apply. The user setting is
 * kept as Gson JSON, and a value that fails to parse reads as null instead of throwing.
 */
package com.brarano.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.model.UserSettingModel;
import com.google.gson.Gson;

/** App settings kept in SharedPreferences: sign-in, language, user setting and saved links. */
public class AppConfig {
    private static final String PREFS = "app_config";

    private static SharedPreferences prefs() {
        // Looked up on every call, so MeowApp.getContext() must return a usable context before any
        // accessor runs.
        return MeowApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, null);
    }

    private static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getUserId() {
        return getString("user_id");
    }

    public static void setUserId(String userId) {
        putString("user_id", userId);
    }

    public static String getLoginToken() {
        return getString("login_token");
    }

    public static void setLoginToken(String token) {
        putString("login_token", token);
    }

    /** The code that names this app to the server: its package name. */
    public static String getAppCode() {
        return MeowApp.getContext().getPackageName();
    }

    public static UserSettingModel.Setting getUserSetting() {
        String json = getString("user_setting");
        if (json == null) return null;
        try {
            // Any parse failure, such as malformed JSON, yields null, the same as a missing value.
            return new Gson().fromJson(json, UserSettingModel.Setting.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveUserSetting(UserSettingModel.Setting setting) {
        // Storing null removes the key in SharedPreferences, so getUserSetting then returns null.
        putString("user_setting", setting == null ? null : new Gson().toJson(setting));
    }

    /** Index into the language list; -1 when the user never picked one. */
    public static int getLanguageIndex() {
        return prefs().getInt("language_index", -1);
    }

    public static void setLanguageIndex(int index) {
        prefs().edit().putInt("language_index", index).apply();
    }

    public static String getLanguageCode() {
        return getString("language_code");
    }

    public static void setLanguageCode(String code) {
        putString("language_code", code);
    }

    /** The red dot of the lover entry hides once the entry was clicked. */
    public static boolean isLoverHidden() {
        // Defaults to false, so a fresh install shows the dot until markLoverClicked(true) is
        // called.
        return prefs().getBoolean("lover_clicked", false);
    }

    /**
     * Writes the key that isLoverHidden reads; passing false shows the dot again.
     */
    public static void markLoverClicked(boolean clicked) {
        prefs().edit().putBoolean("lover_clicked", clicked).apply();
    }

    public static boolean isLinkReported() {
        // False until setLinkReported(true) is called, so a fresh install starts unreported.
        return prefs().getBoolean("link_reported", false);
    }

    public static void setLinkReported(boolean reported) {
        prefs().edit().putBoolean("link_reported", reported).apply();
    }

    public static String getDeferredLink() {
        return getString("deferred_link");
    }

    public static void setDeferredLink(String link) {
        putString("deferred_link", link);
    }

    public static long getDeferredLinkTime() {
        // Returns 0 when no time was saved.
        return prefs().getLong("deferred_link_time", 0L);
    }

    public static void setDeferredLinkTime(long time) {
        prefs().edit().putLong("deferred_link_time", time).apply();
    }

    public static String getInviteCode() {
        return getString("invite_code");
    }

    public static void setInviteCode(String code) {
        putString("invite_code", code);
    }
}
