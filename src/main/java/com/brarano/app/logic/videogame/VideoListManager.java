/*
 * Caches video lists and single videos per user in two maps, filled only by onMainThread when
 * replies arrive through RequestManager. Reads return what is cached and may start a fetch; buying
 * and saving only send requests. onMainThread tells the request kinds apart by the request
 * object's class and posts one or more EventBus events per reply, with the result code taken from
 * the reply bundle, 1 when absent.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.msg.BuyVideoMsg;
import com.brarano.app.logic.protocol.msg.SavePrivateVideoMsg;
import com.brarano.app.logic.protocol.msg.VideoListMsg;
import com.brarano.app.logic.videogame.model.VideoListItem;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Users' video lists (per uid, type and group), single videos, buying a private video with cards
 * and saving a received private video. Lists post VideoSaveEvent (178, public type); a single
 * video posts VideoListEvent 169, a purchase VideoListEvent 174 (videoKey "" = not enough cards);
 * a save posts VideoSaveEvent 154.
 */
public class VideoListManager extends BaseLogic {
    public static class VideoListEvent extends BaseEvent {
        public String videoKey;
    }

    public static class VideoSaveEvent extends BaseEvent {
        public String type;
        public SaveData data;
    }

    public static class SaveData {
        public String originUrl;
    }

    private static final VideoListManager instance = new VideoListManager();
    /**
     * Keyed by uid_type_groupType; a null part becomes the text "null", e.g. uid "7", type "1" and
     * no group give "7_1_null".
     */
    private final Map<String, ArrayList<VideoListItem>> lists = new HashMap<>();
    /**
     * Keyed by uid_videoId and filled only from single-video fetches; entries are never removed
     * here.
     */
    private final Map<String, VideoListItem> singles = new HashMap<>();

    public static VideoListManager getInstance() {
        return instance;
    }

    private static String key(String uid, String type, String groupType) {
        return uid + "_" + type + "_" + groupType;
    }

    /** The cached list; one not fetched yet is requested (VideoListEvent 153 tells when it came). */
    public ArrayList<VideoListItem> getVideoList(String uid, String type, String groupType) {
        ArrayList<VideoListItem> list = lists.get(key(uid, type, groupType));
        // Each call made while the list is still missing sends another request; a null uid or type
        // sends none and returns whatever is cached.
        if (list == null && uid != null && type != null) {
            requestVideoList(uid, type, groupType);
        }
        return list;
    }

    public void requestVideoList(String uid, String type, String groupType) {
        VideoListMsg.Request req = new VideoListMsg.Request();
        req.uid = uid;
        req.type = type;
        req.groupType = groupType;
        RequestManager.getInstance().request(req, this);
    }

    /** Fetches one video of a user (all the user's videos, then picks it). */
    public void requestVideoList(String uid, String videoId) {
        // Leaving type and groupType unset is fine: onMainThread treats the reply as a
        // single-video fetch because videoId is set.
        VideoListMsg.Request req = new VideoListMsg.Request();
        req.uid = uid;
        req.videoId = videoId;
        RequestManager.getInstance().request(req, this);
    }

    public VideoListItem getVideoById(String uid, String videoId) {
        return singles.get(uid + "_" + videoId);
    }

    public void buyVideo(String type, String videoId, String receiverUid, String senderUid, String senderName, ChatMessage msg) {
        BuyVideoMsg.Request req = new BuyVideoMsg.Request();
        req.type = type;
        // Falls back to the chat message's id when no video id is given, and the reply reports
        // that id back as videoKey.
        req.videoId = videoId != null ? videoId : (msg != null ? msg.msgId : null);
        req.receiverUid = receiverUid;
        req.senderUid = senderUid;
        RequestManager.getInstance().request(req, this);
    }

    public void savePrivateVideo(String videoUrl, String thumbUrl, String type) {
        SavePrivateVideoMsg.Request req = new SavePrivateVideoMsg.Request();
        req.videoUrl = videoUrl;
        req.thumbUrl = thumbUrl;
        req.type = type;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        Object req = data.getSerializable("req");
        Object resp = data.getSerializable("resp");
        if (req instanceof VideoListMsg.Request) {
            VideoListMsg.Request r = (VideoListMsg.Request) req;
            // A failed reply or a missing response leaves items null, so no cache entry changes.
            VideoListItem[] items = result == 0 && resp != null ? ((VideoListMsg.Response) resp).data : null;
            if (r.videoId != null) {
                if (items != null) {
                    for (VideoListItem item : items) {
                        // Only the matching item is stored; the rest of the user's videos are
                        // discarded.
                        if (r.videoId.equals(item.id)) {
                            singles.put(r.uid + "_" + r.videoId, item);
                        }
                    }
                }
                VideoListEvent event = new VideoListEvent();
                event.setWhat(169);
                // The result reflects the cache, not this reply: a video cached by an earlier
                // fetch still gives 0 after a failed one.
                event.setResult(singles.containsKey(r.uid + "_" + r.videoId) ? 0 : 1);
                EventBus.getDefault().post(event);
                return;
            }
            if (items != null) {
                // A failed refresh keeps the old list, yet both events below still go out carrying
                // the failure code.
                lists.put(key(r.uid, r.type, r.groupType), new ArrayList<>(Arrays.asList(items)));
            }
            // Every list reply posts 178 with the request's type and then 153, in that order.
            VideoSaveEvent event = new VideoSaveEvent();
            event.setWhat(178);
            event.setResult(result);
            event.type = r.type;
            EventBus.getDefault().post(event);
            VideoListEvent listEvent = new VideoListEvent();
            listEvent.setWhat(153);
            listEvent.setResult(result);
            EventBus.getDefault().post(listEvent);
        } else if (req instanceof BuyVideoMsg.Request) {
            BuyVideoMsg.Request r = (BuyVideoMsg.Request) req;
            VideoListEvent event = new VideoListEvent();
            event.setWhat(174);
            event.setResult(result);
            if (result == 0) {
                event.videoKey = r.videoId;
                // Marks the bought video in every cached list that holds it, so open lists show it
                // bought without a new fetch.
                for (ArrayList<VideoListItem> list : lists.values()) {
                    for (VideoListItem item : list) {
                        if (item.id != null && item.id.equals(r.videoId)) {
                            item.purchased = true;
                        }
                    }
                }
            } else {
                String errcode = resp instanceof BuyVideoMsg.Response ? ((BuyVideoMsg.Response) resp).errcode : null;
                // Example: errcode "no_cards" gives videoKey "", any other failure the video id,
                // so listeners can check for an empty key.
                event.videoKey = "no_cards".equals(errcode) ? "" : r.videoId;
            }
            EventBus.getDefault().post(event);
        } else if (req instanceof SavePrivateVideoMsg.Request) {
            VideoSaveEvent event = new VideoSaveEvent();
            event.setWhat(154);
            event.setResult(result);
            event.data = new SaveData();
            // The saved video's url comes from the request, since the reply is not read here.
            event.data.originUrl = ((SavePrivateVideoMsg.Request) req).videoUrl;
            EventBus.getDefault().post(event);
        }
    }
}
