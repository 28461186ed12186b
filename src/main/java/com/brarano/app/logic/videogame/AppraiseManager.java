/*
 * Keeps three caches keyed by host uid: tag groups, the comments loaded so far, and whether more
 * comment pages may exist. Only onMainThread fills them, from server replies. Callers start a
 * request with requestTagGroups, requestComments, loadMoreComments or submitAppraise, then read
 * the caches once the AppraiseEvent arrives. A successful submit asks for page 0 of that host's
 * comments again, so the cached list is rebuilt and a second event follows.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.msg.AppraiseTagsMsg;
import com.brarano.app.logic.protocol.msg.HostCommentMsg;
import com.brarano.app.logic.protocol.msg.SubmitAppraiseMsg;
import com.brarano.app.logic.videogame.model.AppraiseTagGroup;
import com.brarano.app.logic.videogame.model.GameComment;
import com.brarano.app.logic.videogame.model.HostComment;
import com.brarano.app.logic.videogame.model.HostTag;
import com.brarano.app.logic.videogame.model.TagGroup;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Appraisals of hosts: the tag groups offered for a host, the paged comments left on a host, and
 * submitting an appraisal. Every reply posts an AppraiseEvent (what 150) with the host's uid.
 */
public class AppraiseManager extends BaseLogic {
    public static final int EVENT_APPRAISE = 150;
    /**
     * A reply shorter than this marks the last page, and loaded counts are divided by it to pick
     * the next page number.
     */
    private static final int PAGE_SIZE = 20;

    public static class AppraiseEvent extends BaseEvent {
        public String uid;
    }

    private static final AppraiseManager instance = new AppraiseManager();
    private final Map<String, TagGroup[]> tagGroups = new HashMap<>();
    private final Map<String, ArrayList<GameComment>> comments = new HashMap<>();
    private final Map<String, Boolean> moreComments = new HashMap<>();

    public static AppraiseManager getInstance() {
        return instance;
    }

    public TagGroup[] getTagGroups(String uid) {
        return tagGroups.get(uid);
    }

    /**
     * Returns null until a tag reply for uid has been stored; each group's tags array is shared
     * with the cached group by reference.
     */
    public AppraiseTagGroup[] getAppraiseTags(String uid) {
        TagGroup[] groups = tagGroups.get(uid);
        if (groups == null) {
            return null;
        }
        AppraiseTagGroup[] out = new AppraiseTagGroup[groups.length];
        for (int i = 0; i < groups.length; i++) {
            out[i] = new AppraiseTagGroup();
            out[i].gender = groups[i].gender;
            out[i].type = groups[i].type;
            out[i].tags = groups[i].tags;
        }
        return out;
    }

    public void requestTagGroups(String uid) {
        AppraiseTagsMsg.Request req = new AppraiseTagsMsg.Request();
        req.uid = uid;
        RequestManager.getInstance().request(req, this);
    }

    public void requestAppraiseTags(String uid) {
        requestTagGroups(uid);
    }

    /** The comments loaded so far (GameComment rows, readable as HostComment too). */
    @SuppressWarnings("unchecked")
    public <T extends HostComment> ArrayList<T> getComments(String uid) {
        // Unchecked cast of a list that holds GameComment rows; it is null until the first comment
        // page for uid arrives.
        return (ArrayList<T>) comments.get(uid);
    }

    public boolean hasMoreComments(String uid) {
        // False both before any page has arrived and after a page shorter than PAGE_SIZE.
        return Boolean.TRUE.equals(moreComments.get(uid));
    }

    public void requestComments(String uid) {
        requestPage(uid, 0);
    }

    public void loadMoreComments(String uid) {
        ArrayList<GameComment> list = comments.get(uid);
        // With no list yet this asks for page 0; otherwise the count is rounded up to whole pages,
        // e.g. 40 loaded comments give (40 + 19) / 20 = 2, the third page.
        requestPage(uid, list == null ? 0 : (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private void requestPage(String uid, int page) {
        HostCommentMsg.Request req = new HostCommentMsg.Request();
        req.uid = uid;
        // The page travels as a string, and onMainThread compares it with "0" to tell a first page
        // from a later one.
        req.page = "" + page;
        RequestManager.getInstance().request(req, this);
    }

    public void submitAppraise(String uid, String praiseType, ArrayList<? extends HostTag> hostTags,
                               ArrayList<? extends HostTag> praiseTags, String score) {
        SubmitAppraiseMsg.Request req = new SubmitAppraiseMsg.Request();
        req.uid = uid;
        req.praiseType = praiseType;
        req.hostTags = joinTitles(hostTags);
        req.praiseTags = joinTitles(praiseTags);
        req.score = score;
        RequestManager.getInstance().request(req, this);
    }

    /**
     * Titles are joined with bare commas, e.g. A and B give "A,B"; a null or empty list gives an
     * empty string.
     */
    private static String joinTitles(List<? extends HostTag> tags) {
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            for (HostTag tag : tags) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(tag.title);
            }
        }
        return sb.toString();
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        // A missing result key is read as 1, a failure, and the event is still posted with that
        // result.
        int result = data.getInt("result", 1);
        Object req = data.getSerializable("req");
        Object resp = data.getSerializable("resp");
        AppraiseEvent event = new AppraiseEvent();
        event.setWhat(EVENT_APPRAISE);
        event.setResult(result);
        // A request of none of the three types still posts an event, with uid left null.
        if (req instanceof AppraiseTagsMsg.Request) {
            event.uid = ((AppraiseTagsMsg.Request) req).uid;
            if (result == 0 && resp instanceof AppraiseTagsMsg.Response) {
                tagGroups.put(event.uid, ((AppraiseTagsMsg.Response) resp).data);
            }
        } else if (req instanceof HostCommentMsg.Request) {
            HostCommentMsg.Request r = (HostCommentMsg.Request) req;
            event.uid = r.uid;
            if (result == 0 && resp instanceof HostCommentMsg.Response) {
                GameComment[] page = ((HostCommentMsg.Response) resp).data;
                ArrayList<GameComment> list = comments.get(r.uid);
                // Page 0 always starts a new list, so a refresh drops earlier comments; later
                // pages append to the existing one.
                if (list == null || "0".equals(r.page)) {
                    list = new ArrayList<>();
                    comments.put(r.uid, list);
                }
                if (page != null) {
                    list.addAll(Arrays.asList(page));
                }
                // A null page means no more; a page of 20 or more means another may follow.
                moreComments.put(r.uid, page != null && page.length >= PAGE_SIZE);
            }
        } else if (req instanceof SubmitAppraiseMsg.Request) {
            event.uid = ((SubmitAppraiseMsg.Request) req).uid;
            if (result == 0) {
                requestComments(event.uid);
            }
        }
        EventBus.getDefault().post(event);
    }
}
