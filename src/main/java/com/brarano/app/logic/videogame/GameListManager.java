/*
 * Holds the dynamic tab's game list in one shared list. requestGameList asks for page 0.
 * requestUpdate asks for the next page only while hasMore is true and no request is pending.
 * onMainThread clears the loading flag, updates the list and calls each listener. The unread
 * notice count drops to 0 when getLocalHistoryMessages reads the notices from MessageManager, and
 * nothing in this class raises it.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.msg.GameListMsg;
import com.brarano.app.logic.videogame.model.GameInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The paged game list of the dynamic tab, and the count of unread game notices. Listeners hear
 * onGameListChanged(errno) after every page; requestUpdate fetches the next page while there is one.
 */
public class GameListManager extends BaseLogic {
    private static final int PAGE_SIZE = 20;

    public interface GameListListener {
        void onGameListChanged(int errno);
    }

    private static final GameListManager instance = new GameListManager();
    private final ArrayList<GameInfo> games = new ArrayList<>();
    private final List<GameListListener> listeners = new ArrayList<>();
    private boolean hasMore;
    /**
     * Set by request and cleared by every reply, successful or not; requestUpdate sends nothing
     * while it is set, but requestGameList does not check it.
     */
    private boolean loading;
    private int unreadCount;

    public static GameListManager getInstance() {
        return instance;
    }

    public void addListener(GameListListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GameListListener listener) {
        listeners.remove(listener);
    }

    public ArrayList<GameInfo> getGames() {
        return games;
    }

    public void requestGameList() {
        request(0);
    }

    public void requestUpdate() {
        if (hasMore && !loading) {
            // Pages count from 0: with 20 games loaded, (20 + 19) / 20 = 1 asks for the second
            // page.
            request((games.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        }
    }

    private void request(int page) {
        loading = true;
        GameListMsg.Request req = new GameListMsg.Request();
        req.page = "" + page;
        RequestManager.getInstance().request(req, this);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean hasUnreadMessage() {
        return unreadCount > 0;
    }

    /** Game notices of one type held by the chat store (peer id = the type). */
    public List<ChatMessage> getLocalHistoryMessages(int type) {
        // Reading the notices counts as seeing them, so the unread count is zeroed before they are
        // returned.
        unreadCount = 0;
        return MessageManager.getInstance().getMessages("" + type);
    }

    @Override
    public void onMainThread(Message msg) {
        loading = false;
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        GameListMsg.Request req = (GameListMsg.Request) data.getSerializable("req");
        GameListMsg.Response resp = (GameListMsg.Response) data.getSerializable("resp");
        if (result == 0 && resp != null) {
            // Page 0 replaces the list, and a reply without its request is handled the same way.
            if (req == null || "0".equals(req.page)) {
                games.clear();
            }
            GameInfo[] page = resp.data == null ? new GameInfo[0] : resp.data;
            games.addAll(Arrays.asList(page));
            hasMore = page.length >= PAGE_SIZE;
        } else {
            // After a failed reply, requestUpdate sends nothing until a successful reply brings a
            // page of 20 or more.
            hasMore = false;
        }
        // Listeners are called over a copy, so one may remove itself during its callback.
        for (GameListListener listener : new ArrayList<>(listeners)) {
            listener.onGameListChanged(result);
        }
    }
}
