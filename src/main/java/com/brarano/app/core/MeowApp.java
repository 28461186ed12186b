package com.brarano.app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarano.app.logic.DynamicLinkManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.service.AppService;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.LanguageUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: app-wide context, the signed-in user, and the start-up work
 * (image pipeline, notification service, deferred links).
 */
public class MeowApp extends Application {
    private static MeowApp instance;
    private static Context context;

    /** Activities started and not yet stopped; above 0 the app is in the foreground. */
    private int startedActivities;
    private boolean inCall;
    private boolean refreshFlag;
    private boolean exitConfirmRequired = true;
    private boolean reviewMode;

    public static MeowApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        context = base;
        super.attachBaseContext(LanguageUtils.wrap(base));
        instance = this;
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ForegroundCounter());
        try {
            // Fresco's native libraries do not load on every runtime (e.g. a JVM test run).
            Fresco.initialize(this);
        } catch (Throwable e) {
            // No native library dir here: Fresco's pipeline and views still run without SoLoader's sources.
            com.facebook.soloader.SoLoader.setInTestMode();
            Fresco.initialize(this);
        }
        try {
            startService(new Intent(this, AppService.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            DynamicLinkManager.getInstance().fetchDeferredLink(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** True while one of the app's screens is started (the app is in the foreground). */
    public static boolean isForeground() {
        return instance != null && instance.startedActivities > 0;
    }

    /** Sends the task to the background instead of closing the home screen. */
    public static void backToDesktop() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }

    public String getUid() {
        String uid = AppConfig.getUserId();
        return uid == null ? "" : uid;
    }

    public boolean isLoggedIn() {
        String uid = AppConfig.getUserId();
        return uid != null && uid.length() > 0 && !"0".equals(uid)
                && AppConfig.getLoginToken() != null && AppConfig.getLoginToken().length() > 0;
    }

    public boolean isSelf(String uid) {
        return uid != null && uid.equals(getUid());
    }

    public boolean isReviewMode() {
        return reviewMode;
    }

    /** The user's own code for invite links; the user id when the profile carries none. */
    public String getUserCode() {
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        if (self != null && self.getCode() != null && self.getCode().length() > 0) {
            return self.getCode();
        }
        return getUid();
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    /** Read-and-clear: true once after the app came back from the background. */
    public boolean consumeRefreshFlag() {
        boolean flag = refreshFlag;
        refreshFlag = false;
        return flag;
    }

    public boolean isExitConfirmRequired() {
        return exitConfirmRequired;
    }

    public void clearExitConfirm() {
        exitConfirmRequired = false;
    }

    private class ForegroundCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0) {
                startedActivities = 0;
                refreshFlag = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
