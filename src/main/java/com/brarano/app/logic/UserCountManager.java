/*
 * Caches comment pages and server counters for each video and turns server replies into
 * UserCountEvents. Requests go out through RequestManager with this object as the handler, and
 * replies come back to onMainThread keyed by message code. A loaded comment page does not post its
 * event at once. Instead the video is put in counting and a count request follows, and event 157
 * is posted only when that count reply arrives, whether it succeeds or not. All maps are guarded
 * by this object's lock, and getters hand out copies or derived strings.
 */
package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.CommentListMsg;
import com.brarano.app.logic.protocol.msg.SendCommentMsg;
import com.brarano.app.logic.protocol.msg.VideoCountMsg;
import com.brarano.app.logic.videogame.model.VideoListItem;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Counters and comments of videos. Posts UserCountEvent 157 when a comment page and the count asked
 * after it arrived, 158 when a comment was sent and 159 when a video's counts arrived.
 */
public class UserCountManager extends BaseLogic {
    /**
     * A page with at least this many comments is taken to mean another page may follow.
     */
    private static final int PAGE_SIZE = 20;
    private static UserCountManager instance;

    /**
     * Comments for each video id, in load order; page 0 replaces the list and later pages append
     * to it.
     */
    private final Map<String, List<Comment>> comments = new HashMap<>();
    /**
     * The last page number loaded for each video, used by loadMoreComments to pick the next one.
     */
    private final Map<String, Integer> pages = new HashMap<>();
    private final Map<String, Boolean> more = new HashMap<>();
    private final Map<String, VideoCountMsg.Counts> counts = new HashMap<>();
    /** Videos whose loaded comment page waits for the count asked after it. */
    private final Set<String> counting = new HashSet<>();

    public static synchronized UserCountManager getInstance() {
        if (instance == null) {
            instance = new UserCountManager();
        }
        return instance;
    }

    /** One comment of a video (Gson bean); replyTo is the id of the comment answered. */
    public static class Comment implements Serializable {
        public String id;
        public String uid;
        public String nickName;
        public String avatar;
        public String content;
        public String replyTo;
        public long time;
    }

    /** The praise count of a video; asks the server for it the first time. */
    public CharSequence getPraiseText(VideoListItem item) {
        String vid = item.id;
        VideoCountMsg.Counts c;
        synchronized (this) {
            c = counts.get(vid);
        }
        // With no cached counts a request is fired and "0" is shown; each call made before the
        // reply arrives fires another request.
        if (c == null) {
            VideoCountMsg.Request req = new VideoCountMsg.Request();
            req.videoId = vid;
            RequestManager.getInstance().request(req, this);
            return "0";
        }
        return String.valueOf(c.praise);
    }

    public synchronized List<Comment> getComments(String videoId) {
        List<Comment> list = comments.get(videoId);
        // Returns a copy, so callers don't see later pages being appended, and an empty list
        // rather than null.
        return list == null ? new ArrayList<Comment>() : new ArrayList<>(list);
    }

    public synchronized String getCommentCount(String videoId) {
        VideoCountMsg.Counts c = counts.get(videoId);
        // The server count wins; without it the number of loaded comments is used, e.g. two pages
        // of 20 give "40".
        if (c != null) {
            return String.valueOf(c.comments);
        }
        List<Comment> list = comments.get(videoId);
        return String.valueOf(list == null ? 0 : list.size());
    }

    public synchronized boolean hasMoreComments(String videoId) {
        Boolean m = more.get(videoId);
        return m != null && m;
    }

    public void refreshComments(String videoId) {
        requestComments(videoId, 0);
    }

    public void loadMoreComments(String videoId) {
        Integer page;
        synchronized (this) {
            page = pages.get(videoId);
        }
        // With nothing loaded yet the first page is asked for; after page 2 the next request is
        // for page 3.
        requestComments(videoId, page == null ? 0 : page + 1);
    }

    private void requestComments(String videoId, int page) {
        CommentListMsg.Request req = new CommentListMsg.Request();
        req.videoId = videoId;
        req.page = page;
        RequestManager.getInstance().request(req, this);
    }

    public void sendComment(String videoId, String ownerUid, String content, String selfUid, String replyTo) {
        SendCommentMsg.Request req = new SendCommentMsg.Request();
        req.videoId = videoId;
        req.ownerUid = ownerUid;
        req.content = content;
        req.replyTo = replyTo;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        if (data == null) {
            return;
        }
        int result = data.getInt("result", 1);
        switch (msg.what) {
            case CommentListMsg.CODE: {
                CommentListMsg.Request req = (CommentListMsg.Request) data.getSerializable("req");
                CommentListMsg.Response resp = (CommentListMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null) {
                    Comment[] page = resp.data == null ? new Comment[0] : resp.data;
                    synchronized (this) {
                        List<Comment> list = comments.get(req.videoId);
                        // A refresh (page 0) or a first load starts a fresh list, so reloading
                        // does not repeat comments.
                        if (list == null || req.page == 0) {
                            list = new ArrayList<>();
                            comments.put(req.videoId, list);
                        }
                        for (Comment c : page) {
                            list.add(c);
                        }
                        pages.put(req.videoId, req.page);
                        // Example: 20 comments set more to true and 7 set it to false; an empty
                        // page also gives false.
                        more.put(req.videoId, page.length >= PAGE_SIZE);
                        counting.add(req.videoId);
                    }
                    // the count shown with the page is the one the server gives after it
                    VideoCountMsg.Request countReq = new VideoCountMsg.Request();
                    countReq.videoId = req.videoId;
                    RequestManager.getInstance().request(countReq, this);
                    // break skips the 157 below; it is posted when the count reply arrives
                    // instead.
                    break;
                }
                // A failed page load posts 157 at once and leaves the cached comments unchanged.
                EventBus.getDefault().post(new UserCountEvent(157));
                break;
            }
            case SendCommentMsg.CODE:
                if (result == 0) {
                    EventBus.getDefault().post(new UserCountEvent(158));
                }
                break;
            case VideoCountMsg.CODE: {
                VideoCountMsg.Request req = (VideoCountMsg.Request) data.getSerializable("req");
                VideoCountMsg.Response resp = (VideoCountMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.data != null) {
                    synchronized (this) {
                        counts.put(req.videoId, resp.data);
                    }
                    // Only a successful count reply updates the cache and posts 159.
                    EventBus.getDefault().post(new UserCountEvent(159));
                }
                boolean listed;
                synchronized (this) {
                    // remove returns true only when a comment page was waiting for this count. So
                    // a count asked for by getPraiseText alone posts no 157, and a second reply
                    // for the same video posts none either.
                    listed = counting.remove(req.videoId);
                }
                if (listed) {
                    EventBus.getDefault().post(new UserCountEvent(157));
                }
                break;
            }
        }
    }

    public static class UserCountEvent {
        private final int type;

        UserCountEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
