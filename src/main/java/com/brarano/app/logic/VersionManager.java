/*
 * Compares the installed version code with the server's latest and announces an update.
 * checkVersion sends the current code. The reply in onMainThread posts the server's VersionInfo to
 * the EventBus only when its code is higher. startDownload hands a URL to whatever app handles
 * viewing it.
 */
package com.brarano.app.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.protocol.msg.VersionMsg;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/** Asks the server for the latest version and posts VersionInfo when it is newer than this app. */
public class VersionManager extends BaseLogic {
    private static VersionManager instance;

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    /** The latest version offered by the server (Gson bean). */
    public static class VersionInfo implements Serializable {
        public int versionCode;
        public String downloadUrl;
    }

    public void checkVersion() {
        VersionMsg.Request req = new VersionMsg.Request();
        req.versionCode = currentVersion();
        RequestManager.getInstance().request(req, this);
    }

    /** Opens the download page of the new version. */
    public void startDownload(Activity activity, String url) {
        // A null or empty URL does nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The viewer is started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private int currentVersion() {
        try {
            Context context = MeowApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // Any other code, missing data or nonzero result is ignored, and no event is posted.
        if (msg.what != VersionMsg.CODE || data == null || data.getInt("result", 1) != 0) {
            return;
        }
        VersionMsg.Response resp = (VersionMsg.Response) data.getSerializable("resp");
        // Example: with 41 installed, a server version of 42 posts; 41 or lower posts nothing.
        if (resp != null && resp.data != null && resp.data.versionCode > currentVersion()) {
            EventBus.getDefault().post(resp.data);
        }
    }
}
