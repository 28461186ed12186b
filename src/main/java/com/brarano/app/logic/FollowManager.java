package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.FollowListMsg;
import com.brarano.app.logic.protocol.msg.FollowMsg;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The users I follow: follow/unfollow through the server and the paged list (type 0). Posts
 * RelationEvent 135 (uid, isFollow) after a follow change and 139 after a list page arrived.
 */
public class FollowManager extends BaseLogic {
    /**
     * A page with fewer than 20 users is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private static FollowManager instance;

    private final List<RelationManager.RelationUser> follows = new ArrayList<>();
    /**
     * The uids in follows, kept for fast lookups by isFollowing and for the isFollow flag of event
     * 135.
     */
    private final Set<String> followed = new HashSet<>();
    /**
     * Grows through markCalled, and nothing here removes an entry, so the call mark survives list
     * reloads.
     */
    private final Set<String> called = new HashSet<>();
    private int page;
    /**
     * Starts true, before any page has arrived.
     */
    private boolean more = true;
    /**
     * Set as soon as the first reload is requested, not when its reply arrives, so isFollowing
     * starts the load at most once.
     */
    private boolean loaded;

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public boolean isFollowing(String uid) {
        if (!loaded) {
            // The first call answers from the still-empty set, and the reply fills it in later.
            reloadList(0);
        }
        synchronized (this) {
            return uid != null && followed.contains(uid);
        }
    }

    public void follow(RelationManager.RelationUser user) {
        FollowMsg.Request req = new FollowMsg.Request();
        req.uid = user.uid;
        req.nickName = user.nickName;
        req.headerUrl = user.headerUrl;
        req.follow = true;
        RequestManager.getInstance().request(req, this);
    }

    public void unfollow(String uid) {
        FollowMsg.Request req = new FollowMsg.Request();
        req.uid = uid;
        req.follow = false;
        RequestManager.getInstance().request(req, this);
    }

    /** Marks a user I just called, shown with the call icon in the friend list. */
    public synchronized void markCalled(String uid) {
        called.add(uid);
        for (RelationManager.RelationUser user : follows) {
            if (uid != null && uid.equals(user.uid)) {
                // Changes the stored user objects in place, so copies already returned by getList
                // share the change.
                user.orderStatus = "1";
            }
        }
    }

    public List<RelationManager.RelationUser> getFriendList() {
        return getList(0);
    }

    public synchronized List<RelationManager.RelationUser> getList(int type) {
        // Returns a copy of the list in its current order, newest follows first.
        return new ArrayList<>(follows);
    }

    public synchronized boolean hasMore(int type) {
        return more;
    }

    public void reloadList(int type) {
        loaded = true;
        requestPage(type, 0);
    }

    public void loadMoreList(int type) {
        // Asks for the page after the last one received; page stays 0 until a list reply arrives.
        requestPage(type, page + 1);
    }

    private void requestPage(int type, int p) {
        FollowListMsg.Request req = new FollowListMsg.Request();
        req.type = type;
        req.page = p;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        int result = data == null ? 1 : data.getInt("result", 1);
        if (msg.what == FollowMsg.CODE) {
            FollowMsg.Request req = (FollowMsg.Request) data.getSerializable("req");
            if (result == 0) {
                synchronized (this) {
                    RelationManager.RelationUser user = new RelationManager.RelationUser();
                    user.uid = req.uid;
                    user.nickName = req.nickName;
                    user.headerUrl = req.headerUrl;
                    // The entry is built from the request, not from the response, so it carries
                    // what follow() sent along with the call mark.
                    user.orderStatus = called.contains(req.uid) ? "1" : "0";
                    // Removes any entry equal to the new one under RelationUser's equals, so a
                    // follow moves the user to the front and an unfollow removes the user.
                    follows.remove(user);
                    if (req.follow) {
                        follows.add(0, user);
                        followed.add(req.uid);
                    } else {
                        followed.remove(req.uid);
                    }
                }
            }
            // Event 135 is posted on failure as well; isFollow then shows the unchanged state, so
            // a listener can reset its button.
            RelationEvent event = new RelationEvent(135);
            event.uid = req.uid;
            synchronized (this) {
                event.isFollow = followed.contains(req.uid);
            }
            EventBus.getDefault().post(event);
        } else if (msg.what == FollowListMsg.CODE) {
            FollowListMsg.Request req = (FollowListMsg.Request) data.getSerializable("req");
            FollowListMsg.Response resp = (FollowListMsg.Response) data.getSerializable("resp");
            if (result == 0 && resp != null) {
                RelationManager.RelationUser[] users = resp.data == null ? new RelationManager.RelationUser[0] : resp.data;
                synchronized (this) {
                    // Page 0 replaces the whole list, while higher pages append to it.
                    if (req.page == 0) {
                        follows.clear();
                        followed.clear();
                    }
                    for (RelationManager.RelationUser user : users) {
                        if (called.contains(user.uid)) {
                            user.orderStatus = "1";
                        }
                        // Removing an equal entry before adding it keeps one entry per user when
                        // pages overlap or repeat a user.
                        follows.remove(user);
                        follows.add(user);
                        followed.add(user.uid);
                    }
                    page = req.page;
                    // For example, 20 users on a page give more = true, and 7 users give false.
                    more = users.length >= PAGE_SIZE;
                }
            }
            // Posted after failed replies too, so listeners can stop showing that a page is
            // loading.
            EventBus.getDefault().post(new RelationEvent(139));
        }
    }

    public static class RelationEvent {
        private final int commandId;
        public String uid;
        public boolean isFollow;

        RelationEvent(int commandId) {
            this.commandId = commandId;
        }

        public int getCommandId() {
            return commandId;
        }
    }
}
