package com.brarano.app.logic.videogame;


/** Reports the steps of an in-app payment (start, success, failure) to the event log. */
public class PayManager {
    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    /** Scene names are reported in upper case; an empty scene stays empty. */
    public static String normalizeSceneType(String sceneType) {
        return sceneType == null ? "" : sceneType.trim().toUpperCase();
    }

    public void reportPayStart(String uid, String sceneType, String name, String price) {
        GameStatistics.getInstance().log("pay_start", uid, sceneType, name, price);
    }

    public void reportPaySuccess(String uid, String sceneType, String name, String price) {
        GameStatistics.getInstance().log("pay_success", uid, sceneType, name, price);
    }

    public void reportPayFailed(String uid, String sceneType, String name, String price) {
        GameStatistics.getInstance().log("pay_failed", uid, sceneType, name, price);
    }
}
