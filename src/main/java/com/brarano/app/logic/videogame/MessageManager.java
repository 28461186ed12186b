/*
 * Keeps chat messages in memory, keyed by peer id, along with one open session set by openChat and
 * cleared by closeChat. Text goes straight out as ChatSendMsg. Images, voice and videos not yet
 * uploaded are shown locally first, uploaded through UploadManager, and sent from onUploaded once
 * a link returns. onMainThread handles two kinds of message. Pushes carry the send code and no
 * request, and are routed to notices, to VideoGameManager, or to a sender's list with a
 * notification. History replies replace the stored list for their peer.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.msg.ChatHistoryMsg;
import com.brarano.app.logic.protocol.msg.ChatSendMsg;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.util.AppConfig;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open chat session: its messages (kept per peer), sending through ChatSendMsg, loading the
 * stored history through ChatHistoryMsg, and call notes (missed/ended calls) added locally.
 */
public class MessageManager extends BaseLogic {
    /**
     * This value is stored in ChatMessage.type. In onUploaded, TYPE_VIDEO decides whether the link
     * goes to media.videoUrl or to content.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_VOICE = 4;
    public static final int TYPE_TIP = 10;
    public static final int TYPE_SYSTEM = 11;
    public static final int TYPE_CALL = 12;

    private static final MessageManager instance = new MessageManager();
    /**
     * getMessages creates lists on demand. Besides peer ids, notice pushes use their category
     * number, as text, as the key.
     */
    private final Map<String, List<ChatMessage>> messages = new HashMap<>();
    private ChatUser chatUser;
    private VideoGameCallbacks.VideoGameListener listener;
    private MessageListeners.PrivateVideoListener privateVideoListener;
    private GameInfo lastCalledHost;

    /**
     * Maps a message waiting for its upload to the peer it was addressed to. The peer is captured
     * at send time, so switching the open session does not redirect the message.
     */
    private final Map<ChatMessage, String> uploading = new HashMap<>();

    private MessageManager() {
        // Runs once, when the eager singleton is built, so onUploaded and onSignOut receive events
        // as soon as the class is first used.
        EventBus.getDefault().register(this);
        // Messages sent to us by others arrive as pushes with the send code.
        RequestManager.getInstance().addPushListener(ChatSendMsg.CODE, this, ChatSendMsg.Response.class);
    }

    public static MessageManager getInstance() {
        return instance;
    }

    public void openChat(ChatUser user, VideoGameCallbacks.VideoGameListener listener) {
        this.chatUser = user;
        this.listener = listener;
    }

    /** The peer of the open chat, or null. */
    public ChatUser getChatUser() {
        return chatUser;
    }

    public void closeChat() {
        chatUser = null;
        listener = null;
    }

    private String peer() {
        return chatUser == null ? null : chatUser.getUid();
    }

    /**
     * Never returns null. An unknown uid gets a new empty list that is stored and returned live,
     * so changes made by callers show up in later reads.
     */
    public synchronized List<ChatMessage> getMessages(String uid) {
        List<ChatMessage> list = messages.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(uid, list);
        }
        return list;
    }

    /** Asks the server for the stored history of the open session. */
    public void loadLocalMessages(int sessionType, boolean refresh) {
        if (peer() == null) {
            return;
        }
        ChatHistoryMsg.Request req = new ChatHistoryMsg.Request();
        req.peer = peer();
        RequestManager.getInstance().request(req, this);
    }

    private ChatMessage newMessage(int type, String content) {
        ChatMessage msg = new ChatMessage();
        // The id is built from the own user id and System.nanoTime, for example "u1_123456789".
        msg.msgId = AppConfig.getUserId() + "_" + System.nanoTime();
        msg.type = type;
        msg.content = content;
        msg.msgTime = System.currentTimeMillis();
        msg.sender = new ChatMessage.Sender();
        msg.sender.userId = AppConfig.getUserId();
        return msg;
    }

    private void addLocal(String uid, ChatMessage msg) {
        if (uid == null) {
            return;
        }
        getMessages(uid).add(msg);
        // The list always grows, but the screen is told only when the message belongs to the open
        // peer.
        if (listener != null && uid.equals(peer())) {
            listener.onMessageUpdate(msg);
        }
    }

    private void send(ChatMessage msg) {
        String to = peer();
        if (to == null) {
            return;
        }
        // The message is added before posting so the sender sees it at once. The send reply later
        // neither removes nor marks it.
        addLocal(to, msg);
        post(to, msg);
    }

    /** A media message is shown at once and goes out once its file is uploaded (onUploaded). */
    private void sendFile(ChatMessage msg, String file) {
        String to = peer();
        if (to == null) {
            return;
        }
        addLocal(to, msg);
        // The peer is recorded before the upload starts so onUploaded can find it even if the
        // result arrives quickly.
        uploading.put(msg, to);
        UploadManager.getInstance().uploadFileWithMsg((byte) msg.type, file, msg);
    }

    @Subscribe
    public void onUploaded(UploadManager.UploadResult result) {
        ChatMessage msg = result.getMsg();
        // The entry is removed whether or not the upload worked. A failed upload therefore leaves
        // the message in the list unsent, and a result for a message not sent from here is
        // ignored.
        String to = msg == null ? null : uploading.remove(msg);
        if (to == null || result.getResult() != 0) {
            return;
        }
        if (msg.type == TYPE_VIDEO) {
            // A video keeps its privacy text in content, so its link goes into media. Other types
            // carry the link as content, replacing the local path.
            msg.media.videoUrl = result.getLink();
        } else {
            msg.content = result.getLink();
        }
        post(to, msg);
    }

    private void post(String to, ChatMessage msg) {
        ChatSendMsg.Request req = new ChatSendMsg.Request();
        req.to = to;
        req.message = msg;
        RequestManager.getInstance().request(req, this);
    }

    public void insertTipMessage(String text, String uid) {
        addLocal(uid, newMessage(TYPE_TIP, text));
    }

    public void insertSystemTip(String text, String uid) {
        addLocal(uid, newMessage(TYPE_SYSTEM, text));
    }

    public void sendTextMessage(String text, String translated, Object extra) {
        ChatMessage msg = newMessage(TYPE_TEXT, text);
        msg.translateContent = translated;
        send(msg);
        if (listener != null) {
            listener.onTextSent(text);
        }
    }

    public void sendVideoMessage(String thumb, String video, int sessionType, boolean isPrivate, String uploaded) {
        ChatMessage msg = newMessage(TYPE_VIDEO, isPrivate ? "private" : "");
        msg.media = new ChatMessage.MediaInfo();
        msg.media.thumbnailUrl = thumb;
        msg.media.videoUrl = video;
        msg.thumbnailUrl = thumb;
        // "1" means the video is already on the server, so it is posted without an upload. Any
        // other value, null included, uploads the video file first.
        if ("1".equals(uploaded)) {
            send(msg);
        } else {
            sendFile(msg, video);
        }
    }

    public void sendImageMessage(String scaled, String source, int sessionType) {
        // The scaled file is uploaded, and its path stays as the content until the link replaces
        // it.
        ChatMessage msg = newMessage(TYPE_IMAGE, scaled);
        sendFile(msg, scaled);
    }

    public void sendVoiceMessage(String path) {
        sendFile(newMessage(TYPE_VOICE, path), path);
    }

    public void clear(int sessionType) {
        if (peer() != null) {
            getMessages(peer()).clear();
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    public void deleteCache(int sessionType, ChatMessage msg) {
        // Removes one matching message from the open peer's list and refreshes the screen only
        // when something was actually removed.
        if (peer() != null && getMessages(peer()).remove(msg) && listener != null) {
            listener.onDataChanged();
        }
    }

    public void addMissedCall(GameInfo user) {
        if (user != null) {
            // Call notes are filed under the other user's id rather than the open peer, so they
            // reach that list even with no session open.
            addLocal(user.getUserId(), newMessage(TYPE_CALL, "missed"));
        }
    }

    public void addCallEnded(GameInfo user) {
        if (user != null) {
            addLocal(user.getUserId(), newMessage(TYPE_CALL, "ended"));
        }
    }

    public void recordCalledHost(GameInfo host) {
        lastCalledHost = host;
    }

    /** Refreshes the open session's peer from a newer profile. */
    public void notifyUserInfo(GameInfo user) {
        // Applies only when the profile belongs to the open session's peer, and only the user
        // state is copied.
        if (user != null && chatUser != null && user.getUserId() != null && user.getUserId().equals(peer())) {
            chatUser.setUserState(user.getUserState());
            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    public void setPrivateVideoListener(MessageListeners.PrivateVideoListener l) {
        privateVideoListener = l;
    }

    private ChatMessage findByVideoUrl(String videoUrl) {
        for (List<ChatMessage> list : messages.values()) {
            for (ChatMessage m : list) {
                // Searches every stored list, notices included, and returns the first match. A
                // null url matches nothing.
                if (m.media != null && videoUrl != null && videoUrl.equals(m.media.videoUrl)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Hands the message holding this video to the private-video listener. */
    public ChatMessage getMessageByVideoUrl(String videoUrl) {
        ChatMessage msg = findByVideoUrl(videoUrl);
        if (msg != null && privateVideoListener != null) {
            privateVideoListener.onMessageUpdated(msg);
        }
        return msg;
    }

    public void updateMessageSave(String originUrl) {
        ChatMessage msg = findByVideoUrl(originUrl);
        if (msg != null) {
            msg.hasSavedPrivateVideo = true;
            if (privateVideoListener != null) {
                privateVideoListener.onMessageUpdated(msg);
            }
        }
    }

    /** Sign-out: the notices and chat messages held for the account go with it. */
    @Subscribe
    public void onSignOut(AuthManager.AuthEvent event) {
        // Only type 31 with result 0 clears the messages; the open session and its listeners stay
        // set.
        if (event.getType() == 31 && event.getResultCode() == 0) {
            synchronized (this) {
                messages.clear();
            }
        }
    }

    @Override
    public void onMainThread(Message m) {
        Bundle data = m.getData();
        Object req = data.getSerializable("req");
        Object resp = data.getSerializable("resp");
        // A missing request marks a server push rather than a reply. Replies to sends fall through
        // and, since they are not history replies, change nothing.
        if (req == null && m.what == ChatSendMsg.CODE && resp instanceof ChatSendMsg.Response) {
            ChatMessage in = ((ChatSendMsg.Response) resp).data;
            int notice = ((ChatSendMsg.Response) resp).notice;
            // A positive notice value files the message under that number as text, apart from the
            // chats. For example, notice 3 goes under key "3".
            if (in != null && notice > 0) {
                // Notices are kept under their category and shown by VideoMessageActivity.
                getMessages("" + notice).add(in);
                EventBus.getDefault().post(new com.brarano.app.ui.model.TipsMessageEvent("EVENT_TYPE_UPDATE_NOTICE_MESSAGE"));
            } else if (in != null && in.extra_params_video_game != null && in.extra_params_video_game.containsKey("offset")) {
                // The settlement of a call that ended: it ends the call here too.
                Gson gson = new Gson();
                // The extras map becomes CallSettings through a JSON round trip, with Gson
                // matching fields by name.
                VideoGameManager.getInstance().handleGiftMessage(in,
                        gson.fromJson(gson.toJson(in.extra_params_video_game), VideoGameManager.CallSettings.class));
            } else if (in != null && in.extra_params_video_game != null) {
                // In-call game messages go to the call, not to the chat list.
                VideoGameManager.getInstance().handleVgInfoEvent(null, in);
            } else if (in != null && in.sender != null && in.sender.userId != null) {
                // The message is stored under the sender's id, so a peer's pushes land in that
                // peer's list whether or not its chat is open.
                addLocal(in.sender.userId, in);
                ChatSessionManager.getInstance().onMessageArrived(in, in.sender.userId.equals(peer()));
                // A message that the open chat does not show, or that comes while the app is in the background.
                if (!in.sender.userId.equals(peer()) || !KeepAliveManager.getInstance().isForeground()) {
                    AppHelper.showNotification(in.sender.nickname, in.content, in.type, false, false);
                }
            }
            return;
        }
        // A failed history reply leaves the stored list untouched.
        if (data.getInt("result", 1) == 0 && req instanceof ChatHistoryMsg.Request && resp instanceof ChatHistoryMsg.Response) {
            String uid = ((ChatHistoryMsg.Request) req).peer;
            ChatMessage[] list = ((ChatHistoryMsg.Response) resp).data;
            List<ChatMessage> local = getMessages(uid);
            // The list is cleared in place, so holders of it see the server history, which drops
            // local-only entries such as call notes and tips.
            local.clear();
            if (list != null) {
                java.util.Collections.addAll(local, list);
            }
            if (listener != null && uid.equals(peer())) {
                listener.onDataChanged();
            }
        }
    }
}
