package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.brarano.app.logic.protocol.msg.ChatSessionMsg;
import com.brarano.app.logic.videogame.model.ChatUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The user's chat sessions (one ChatUser per peer) and their unread counts. */
public class ChatSessionManager extends BaseLogic {
    public interface ChatSessionListener {
        void onSessionUpdated();
    }

    private static final ChatSessionManager instance = new ChatSessionManager();
    private final Map<String, ChatUser> sessions = new LinkedHashMap<>();
    private final List<ChatSessionListener> listeners = new ArrayList<>();
    private int arrived;

    private ChatSessionManager() {
        EventBus.getDefault().register(this);
    }

    public static ChatSessionManager getInstance() {
        return instance;
    }

    /** Sign-out: the sessions held for the account go with it; a list still on its way for it is asked for again. */
    @Subscribe
    public void onSignOut(AuthManager.AuthEvent event) {
        if (event.getType() == 31 && event.getResultCode() == 0) {
            sessions.clear();
            arrived++;
        }
    }

    public List<ChatUser> getSessions() {
        return new ArrayList<>(sessions.values());
    }

    public ChatUser getUser(String uid) {
        return sessions.get(uid);
    }

    public void addListener(ChatSessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        requestSessions();
    }

    public void removeListener(ChatSessionListener listener) {
        listeners.remove(listener);
    }

    private void requestSessions() {
        ChatSessionMsg.Request request = new ChatSessionMsg.Request();
        request.arrived = arrived;
        RequestManager.getInstance().request(request, this);
    }

    public int getUnreadCount() {
        int count = 0;
        for (ChatUser user : sessions.values()) {
            count += user.unread;
        }
        return count;
    }

    /** A peer's message arrived: its session comes first, with one more unread unless its chat is open or the session list counted it. */
    public void onMessageArrived(ChatMessage msg, boolean chatOpen) {
        ChatUser user = sessions.remove(msg.sender.userId);
        if (user == null) {
            user = new ChatUser();
            user.setUid(msg.sender.userId);
            user.setName(msg.sender.nickname);
            user.setAvatar(msg.sender.avatarId);
        }
        if (!chatOpen && (user.unreadIds == null || !user.unreadIds.contains(msg.msgId))) {
            user.unread++;
        }
        arrived++;
        Map<String, ChatUser> others = new LinkedHashMap<>(sessions);
        sessions.clear();
        sessions.put(user.getUid(), user);
        sessions.putAll(others);
        notifyListeners();
    }

    private void notifyListeners() {
        for (ChatSessionListener listener : new ArrayList<>(listeners)) {
            listener.onSessionUpdated();
        }
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        ChatSessionMsg.Response resp = (ChatSessionMsg.Response) data.getSerializable("resp");
        // a list the server made before the messages that arrived since would lose them: it is asked for again
        if (((ChatSessionMsg.Request) data.getSerializable("req")).arrived != arrived) {
            requestSessions();
            return;
        }
        if (data.getInt("result", 1) == 0 && resp != null && resp.data != null) {
            sessions.clear();
            for (ChatUser user : resp.data) {
                sessions.put(user.getUid(), user);
            }
        }
        notifyListeners();
    }
}
