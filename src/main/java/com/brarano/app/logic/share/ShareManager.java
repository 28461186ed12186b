package com.brarano.app.logic.share;

import android.app.Activity;
import android.content.Intent;

import com.brarano.app.logic.model.ShareInfo;
import com.brarano.app.logic.videogame.model.GameInfo;

import org.greenrobot.eventbus.EventBus;

/** Shares a user's page, or the link of a ShareInfo, through the system share sheet. */
public class ShareManager {
    public static final int REQUEST_SHARE = 10301;

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** Shares info's link, title and desc when given, else the user's share url and name. */
    public void share(Activity activity, GameInfo user, ShareInfo info) {
        String link;
        String title;
        if (info != null && info.arguments != null) {
            link = info.arguments.get("link");
            title = info.arguments.get("title");
            String desc = info.arguments.get("desc");
            if (desc != null && !desc.equals(title)) {
                title = title == null ? desc : title + "\n" + desc;
            }
        } else if (user != null) {
            link = user.getShareUrl();
            title = user.getNickName();
        } else {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, title == null ? link : title + "\n" + link);
        EventBus.getDefault().post(new ShareEvents.ShareStartEvent());
        activity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
    }

    /** The share sheet returned. */
    void onShareClosed() {
        EventBus.getDefault().post(new ShareEvents.ShareCloseEvent());
    }
}
