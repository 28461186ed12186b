/*
 * Runs the gift side of a call and the in-call game messages from one shared instance. The
 * catalogue is fetched through RequestManager and replaced in onMainThread; animations are
 * downloaded on a plain thread into a hashed cache path, and gift-sending replies are posted with
 * the same GiftEvent code as downloads. Game actions build a string map, pick the other party
 * through VideoGameManager and send it as a chat message; setGameId must come first, or the gid
 * entry stays null.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.msg.ChatSendMsg;
import com.brarano.app.logic.protocol.msg.GiftListMsg;
import com.brarano.app.logic.protocol.msg.GiveGiftMsg;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.GiftItem;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gifts of a call: the catalogue, their animation files cached under the cache dir, sending a
 * gift (GiftEvent 145), and the in-call game actions sent to the peer as chat messages carrying
 * extra_params_video_game.
 */
public class VideoCacheManager extends BaseLogic {
    public static final int EVENT_GIFT = 145;

    public static class GiftEvent extends BaseEvent {
    }

    private static final VideoCacheManager instance = new VideoCacheManager();
    /**
     * Replaced as a whole on each good catalogue reply; getGiftList hands out this list itself,
     * not a copy.
     */
    private List<GiftItem> gifts = new ArrayList<>();
    /**
     * Set by setGameId and copied into every action map as gid; sendGameInvite does not read it.
     */
    private String gameId;

    public static VideoCacheManager getInstance() {
        return instance;
    }

    public void loadGifts() {
        RequestManager.getInstance().request(new GiftListMsg.Request(), this);
    }

    public List<GiftItem> getGiftList() {
        return gifts;
    }

    public String getAnimationPath(String url) {
        File dir = new File(MeowApp.getContext().getCacheDir(), "gift_anim");
        // The file name is the url's hash code in hex: "a" hashes to 97 and names the file "61"; a
        // negative hash gives eight hex digits, and a null url hashes the text "null".
        return new File(dir, Integer.toHexString(String.valueOf(url).hashCode())).getPath();
    }

    public boolean isAnimationCached(String url) {
        // Counts a file as cached only when it exists with at least one byte; File.length() is 0
        // for a missing file.
        return url != null && new File(getAnimationPath(url)).length() > 0;
    }

    /** Downloads the animation of a gift in the background; a GiftEvent tells when it is there. */
    public void downloadAnimation(String giftId) {
        final String url = findAnimationUrl(giftId);
        // Gifts not in the loaded catalogue, or without animationUrl, start no thread and post no
        // event.
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                File file = new File(getAnimationPath(url));
                file.getParentFile().mkdirs();
                // Bytes go to a .tmp file first and reach the real path only by rename, so
                // isAnimationCached never sees a half-written file.
                File tmp = new File(file.getPath() + ".tmp");
                // Both streams close on every path; any exception, from the network or the disk,
                // sets result 1.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } catch (Exception e) {
                    result = 1;
                }
                if (result == 0 && !tmp.renameTo(file)) {
                    result = 1;
                }
                post(result, null);
            }
        }).start();
    }

    private String findAnimationUrl(String giftId) {
        for (GiftItem item : gifts) {
            if (item.giftId != null && item.giftId.equals(giftId)) {
                return item.animationUrl;
            }
        }
        return null;
    }

    /**
     * Only sends the request; the reply arrives in onMainThread and is posted as a GiftEvent with
     * the server errcode.
     */
    public void sendGift(String gid, String giftId, String uid, String count) {
        GiveGiftMsg.Request req = new GiveGiftMsg.Request();
        req.gid = gid;
        req.giftId = giftId;
        req.uid = uid;
        req.count = count;
        RequestManager.getInstance().request(req, this);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * The invite goes straight to the given user id without the gid and vgId fields that action
     * messages carry.
     */
    public void sendGameInvite(String userId, String target, GameInfo self) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "invite");
        params.put("target", target);
        sendGameMessage(userId, params, self);
    }

    public void sendAction(Object vgId, int score, int vote, Object gameType, int action, GameInfo self) {
        Map<String, String> params = gameParams(vgId, gameType, action);
        params.put("score", "" + score);
        params.put("vote", "" + vote);
        sendGameMessage(peer(self), params, self);
    }

    public void sendTextAction(Object vgId, int index, String text, Object gameType, int action, GameInfo self) {
        Map<String, String> params = gameParams(vgId, gameType, action);
        params.put("index", "" + index);
        params.put("text", text);
        sendGameMessage(peer(self), params, self);
    }

    public void sendSwitchAction(Object vgId, boolean enabled, Object gameType, int action, GameInfo self) {
        Map<String, String> params = gameParams(vgId, gameType, action);
        params.put("enabled", enabled ? "1" : "0");
        sendGameMessage(peer(self), params, self);
    }

    private Map<String, String> gameParams(Object vgId, Object gameType, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", gameId);
        // String.valueOf turns a null id or type into the text "null" rather than leaving the
        // entry out.
        params.put("vgId", String.valueOf(vgId));
        params.put("gT", String.valueOf(gameType));
        params.put("action", "" + action);
        return params;
    }

    /** The other party of the current call. */
    private String peer(GameInfo self) {
        // Self is the given card's id, or the signed-in id when the card or its id is null.
        String me = self != null && self.getUserId() != null ? self.getUserId() : AppConfig.getUserId();
        GameInfo remote = VideoGameManager.getInstance().getRemoteUserInfo();
        // Example: with self "u1" and remote "u2", messages go to "u2"; if remote is also "u1" or
        // missing, the current game's user id is used instead.
        if (remote != null && remote.getUserId() != null && !remote.getUserId().equals(me)) {
            return remote.getUserId();
        }
        GameInfo current = VideoGameManager.getInstance().getCurrentGame();
        return current == null ? null : current.getUserId();
    }

    private void sendGameMessage(String to, Map<String, String> params, GameInfo self) {
        // With no peer found the action is dropped silently, with no event.
        if (to == null) {
            return;
        }
        ChatMessage msg = new ChatMessage();
        // The id joins the sender's id and nanoTime, e.g. "u1_12345"; nanoTime is not wall time,
        // so msgTime is set separately.
        msg.msgId = AppConfig.getUserId() + "_" + System.nanoTime();
        msg.type = 1;
        msg.msgTime = System.currentTimeMillis();
        msg.sender = new ChatMessage.Sender();
        msg.sender.userId = AppConfig.getUserId();
        if (self != null) {
            msg.sender.nickname = self.getNickName();
            msg.sender.avatarId = self.getAvatar();
        }
        msg.extra_params_video_game = params;
        ChatSendMsg.Request req = new ChatSendMsg.Request();
        req.to = to;
        req.message = msg;
        RequestManager.getInstance().request(req, this);
    }

    private void post(int result, String errcode) {
        GiftEvent event = new GiftEvent();
        event.setWhat(EVENT_GIFT);
        event.setResult(result);
        event.setErrcode(errcode);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        Object req = data.getSerializable("req");
        Object resp = data.getSerializable("resp");
        if (req instanceof GiftListMsg.Request) {
            // A failed or empty catalogue reply keeps the previous list.
            if (result == 0 && resp instanceof GiftListMsg.Response && ((GiftListMsg.Response) resp).data != null) {
                gifts = new ArrayList<>(Arrays.asList(((GiftListMsg.Response) resp).data));
            }
        } else if (req instanceof GiveGiftMsg.Request) {
            // Result and errcode from the reply are passed on; with no response object the errcode
            // is null.
            post(result, resp instanceof GiveGiftMsg.Response ? ((GiveGiftMsg.Response) resp).errcode : null);
        }
    }
}
