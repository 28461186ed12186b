/*
 * Holds fetched profiles keyed by user id and sends profile reads and own-profile edits through
 * RequestManager, with itself as the handler. onMainThread tells the replies apart by msg.what. A
 * profile reply caches each returned user; for the signed-in user it also passes the profile to
 * VideoGameManager and may post PrefectUserInfoEvent. Any other reply counts as an edit result:
 * the returned profile is cached and handed to VideoGameManager. Both paths end by posting a
 * UserProfileEvent whose payload is the cached profile.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.msg.UpdateProfileMsg;
import com.brarano.app.logic.protocol.msg.UserProfileMsg;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of user profiles by uid (the own one included), fetched with UserProfileMsg; own profile
 * edits go through UpdateProfileMsg. UserProfileEvent: 81 = user info arrived, 20 = own profile
 * updated (public userId = whose). PrefectUserInfoEvent asks the user to complete the profile: the
 * own profile arrived with no nickname or no avatar.
 */
public class MatchStateManager extends BaseLogic {
    public static final int EVENT_USER_INFO = 81;
    public static final int EVENT_PROFILE_UPDATED = 20;

    public static class UserProfileEvent extends BaseEvent {
        public String userId;
    }

    public static class PrefectUserInfoEvent extends BaseEvent {
    }

    private static final MatchStateManager instance = new MatchStateManager();
    /**
     * The map is touched only inside the synchronized getUserInfo and putUser, so writes from
     * onMainThread and reads from other threads do not race.
     */
    private final Map<String, GameInfo> users = new HashMap<>();

    public static MatchStateManager getInstance() {
        return instance;
    }

    public synchronized GameInfo getUserInfo(String uid) {
        // Returns null both for a null uid and for any uid that has not been fetched yet.
        return uid == null ? null : users.get(uid);
    }

    public GameInfo getSelfInfo() {
        return getUserInfo(AppConfig.getUserId());
    }

    public synchronized void putUser(GameInfo user) {
        // Entries without a user id are dropped, and a later profile for the same id replaces the
        // earlier one.
        if (user != null && user.getUserId() != null) {
            users.put(user.getUserId(), user);
        }
    }

    public boolean isVerified() {
        GameInfo self = getSelfInfo();
        // Stays false until the own profile has been fetched.
        return self != null && self.isVerified();
    }

    public void requestUserInfo(String uid) {
        requestUsers(new String[]{uid});
    }

    public void requestUsers(String[] uids) {
        // A null or empty array sends nothing and so produces no event.
        if (uids == null || uids.length == 0) {
            return;
        }
        UserProfileMsg.Request req = new UserProfileMsg.Request();
        StringBuilder sb = new StringBuilder();
        // Ids are comma-joined in order, so {"a","b"} gives "a,b", and a null entry is written as
        // the text null.
        for (String uid : uids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(uid);
        }
        req.uids = sb.toString();
        RequestManager.getInstance().request(req, this);
    }

    public void refreshSelfInfo() {
        requestUserInfo(AppConfig.getUserId());
    }

    /**
     * All edits share one request type; only the fields set on it differ.
     */
    private void update(UpdateProfileMsg.Request req) {
        RequestManager.getInstance().request(req, this);
    }

    public void updateNickname(String nickName) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.nickName = nickName;
        update(req);
    }

    public void updateAvatar(String url) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.avatar = url;
        update(req);
    }

    public void updateHeadImage(String url) {
        updateAvatar(url);
    }

    public void updateSignature(String signature) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.signature = signature;
        update(req);
    }

    public void updateIntro(String intro) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.intro = intro;
        update(req);
    }

    public void updateAge(String ageGroup, String userId) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.age = ageGroup;
        update(req);
    }

    public void updateProfile(String nickName, String sex, String age, String avatar) {
        UpdateProfileMsg.Request req = new UpdateProfileMsg.Request();
        req.nickName = nickName;
        req.gender = sex;
        req.age = age;
        req.avatar = avatar;
        update(req);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        Object resp = data.getSerializable("resp");
        UserProfileEvent event = new UserProfileEvent();
        event.setResult(result);
        if (msg.what == UserProfileMsg.CODE) {
            event.setWhat(EVENT_USER_INFO);
            UserProfileMsg.Request req = (UserProfileMsg.Request) data.getSerializable("req");
            // The event carries the joined uid string. For a single requested uid, that string
            // equals the uid, so the payload lookup below finds that user once it is cached.
            event.userId = req == null ? null : req.uids;
            if (result == 0 && resp instanceof UserProfileMsg.Response && ((UserProfileMsg.Response) resp).data != null) {
                for (GameInfo user : ((UserProfileMsg.Response) resp).data) {
                    putUser(user);
                    // Only the signed-in user's own profile triggers the video-info update and the
                    // completeness check.
                    if (user.getUserId() != null && user.getUserId().equals(AppConfig.getUserId())) {
                        VideoGameManager.getInstance().notifyVideoInfoUpdated(user);
                        // An empty nickname or an empty avatar is enough to ask for completion.
                        // This event is posted before the UserProfileEvent.
                        if (StringUtils.isEmpty(user.getNickName()) || StringUtils.isEmpty(user.getAvatar())) {
                            EventBus.getDefault().post(new PrefectUserInfoEvent());
                        }
                    }
                }
            }
        } else {
            event.setWhat(EVENT_PROFILE_UPDATED);
            // Edits apply only to the signed-in user, so the event is addressed to that id.
            event.userId = AppConfig.getUserId();
            if (result == 0 && resp instanceof UpdateProfileMsg.Response) {
                GameInfo self = ((UpdateProfileMsg.Response) resp).data;
                putUser(self);
                VideoGameManager.getInstance().updateVideoInfo(self);
            }
        }
        // The lookup happens after caching. On success the payload is the profile just stored; on
        // failure it is whatever was cached before, possibly null.
        event.setPayload(getUserInfo(event.userId));
        EventBus.getDefault().post(event);
    }
}
