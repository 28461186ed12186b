/*
 * Lets the user step forward and back through a list of games using a wrapping index. A
 * currentGame override can stand in for the entry at that index, and setCurrentGame also stores
 * each game in an LRU cache so it can be picked again later. Replies to code 134 are buffered in
 * fetchedGames. They replace the visible list only when applyFetchedGames runs: when stepping past
 * either end, when getGames finds no list, or on a forced reload. Reaching the first or last index
 * prefetches the next batch through reloadCurrentType. Only whitelisted reply codes reach
 * onMainThread, which posts a GameSwitchEvent.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.cache.LruMap;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.ConfigProtocol;
import com.brarano.app.logic.protocol.video.RefreshVideoProtocol;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameSwitcher extends BaseLogic {
    public static class GameSwitchEvent extends BaseEvent {
    }

    private static GameSwitcher instance;
    private List<GameInfo> fetchedGames;
    private GameInfo currentGame;
    private LruMap<String, GameInfo> gameCache;
    private List<GameInfo> games;
    /**
     * Reply codes that onAsynThread forwards to the main thread; getInstance puts 134 here.
     */
    private ArrayList<Integer> commandIds = new ArrayList();
    private boolean requesting = false;
    private int index = 0;
    /**
     * Starts at -1, so reloadIfTypeChanged reloads whenever a video info with a gender is present.
     */
    private int requestedType = -1;
    private boolean forceReload = false;

    private GameSwitcher() {
    }

    public static GameSwitcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (VideoGameManager.class) {
            if (instance == null) {
                instance = new GameSwitcher();
                if (instance.commandIds == null) {
                    instance.commandIds = new ArrayList();
                } else {
                    instance.commandIds.clear();
                }
                instance.commandIds.add(Integer.valueOf(134));
            }
        }
        return instance;
    }

    private void cacheGame(GameInfo gameInfo) {
        if (gameInfo != null) {
            if (this.gameCache == null) {
                // Created on first use with a size argument of 20. Remove-then-put replaces any
                // entry with the same game id.
                this.gameCache = new LruMap<>(20);
            }
            this.gameCache.remove(gameInfo.getGameId());
            this.gameCache.put(gameInfo.getGameId(), gameInfo);
        }
    }

    public boolean selectCachedGame(String gameId) {
        // On a hit, the cached game becomes the override for the selected index, and the index is
        // left unchanged.
        if (!StringUtils.isEmpty(gameId) && this.gameCache != null) {
            GameInfo gameInfo = this.gameCache.get(gameId);
            if (gameInfo != null) {
                this.currentGame = gameInfo;
                return true;
            }
        }
        return false;
    }

    public List<GameInfo> takeFetchedGames() {
        // Hands out a copy of the buffer and drops the buffer, so each fetched batch can be
        // applied only once.
        if (this.fetchedGames == null || this.fetchedGames.size() <= 0) {
            return null;
        }
        List<GameInfo> arrayList = new ArrayList();
        arrayList.addAll(this.fetchedGames);
        this.fetchedGames.clear();
        this.fetchedGames = null;
        return arrayList;
    }

    public List<GameInfo> getGames() {
        if (this.games == null) {
            applyFetchedGames();
        }
        return this.games;
    }

    // Replaces the current list with the fetched games; returns false if nothing was applied
    private boolean applyFetchedGames() {
        // Applies when a batch is waiting, or on a forced reload even without one. In that case
        // games becomes null, and the next navigation or getGames call starts over. Either way,
        // the index is reset to 0 and the override is cleared.
        List<GameInfo> fetched = takeFetchedGames();
        if (fetched == null && !this.forceReload) {
            return false;
        }
        this.games = fetched;
        this.index = 0;
        setCurrentGame(null);
        return true;
    }

    public void switchToPrevious() {
        // When an override is showing, the first step back only removes it and keeps the index, so
        // the list entry at that index becomes visible.
        if (getCurrentGame() == null) {
            this.index--;
        } else {
            setCurrentGame(null);
        }
        // Landing on the first entry prefetches a fresh batch into the buffer.
        if (this.index == 0) {
            reloadCurrentType();
        } else if (this.index < 0) {
            if (this.games == null || this.games.size() <= 0) {
                this.index = 0;
                applyFetchedGames();
            } else if (!applyFetchedGames()) {
                int size = this.games.size();
                // Wraps around when no batch is waiting. Example: with 5 games, index -1 becomes
                // (-1 + 5) % 5 = 4.
                this.index = (this.index + size) % size;
            }
        }
    }

    public void switchToNext() {
        // As in switchToPrevious, an override is removed before the index moves.
        if (getCurrentGame() == null) {
            this.index++;
        } else {
            setCurrentGame(null);
        }
        // With no list, the step tries a waiting batch. If that still leaves no list, it requests
        // one.
        if (this.games == null || this.games.size() <= 0) {
            this.index = 0;
            applyFetchedGames();
            if (this.games == null || this.games.size() <= 0) {
                reloadCurrentType();
                return;
            }
            return;
        }
        int size = this.games.size();
        // Reaching the last entry prefetches so the next batch is ready by the time the list
        // wraps.
        if (this.index == size - 1) {
            reloadCurrentType();
        } else if (this.index > size - 1 && !applyFetchedGames()) {
            // Wraps to the start when no batch is waiting. Example: with 5 games, index 5 becomes
            // 0.
            this.index = (this.index + size) % size;
        }
    }

    /**
     * Normalizes the index modulo the list size. An index below -size stays negative and yields
     * null, unless it equals the selected index while an override is set. The override replaces
     * the list entry only at the selected index. With no list, only the selected index can return
     * anything: the override.
     */
    private GameInfo gameAtIndex(int i) {
        if (this.games == null || this.games.size() <= 0) {
            return i == this.index ? getCurrentGame() : null;
        } else {
            int size = this.games.size();
            i = (i + size) % size;
            GameInfo currentGame = i == this.index ? getCurrentGame() : null;
            if (currentGame != null || i < 0 || i >= size) {
                return currentGame;
            }
            return this.games.get(i);
        }
    }

    /** Puts a refreshed profile in place of the same user's entry in the list and the selection. */
    public void update(GameInfo info) {
        // Ignores a null profile or a null user id. Replaces every list entry with that user id,
        // not only the first one.
        if (info == null || info.getUserId() == null) {
            return;
        }
        if (this.games != null) {
            for (int i = 0; i < this.games.size(); i++) {
                if (info.getUserId().equals(this.games.get(i).getUserId())) {
                    this.games.set(i, info);
                }
            }
        }
        if (this.currentGame != null && info.getUserId().equals(this.currentGame.getUserId())) {
            this.currentGame = info;
        }
    }

    private GameInfo getCurrentGame() {
        return this.currentGame;
    }

    /**
     * A null game clears the selection and is not cached.
     */
    public void setCurrentGame(GameInfo currentGame) {
        this.currentGame = currentGame;
        cacheGame(currentGame);
    }

    private GameInfo getGameAtIndex(int i) {
        return gameAtIndex(i);
    }

    public GameInfo getSelectedGame() {
        return gameAtIndex(this.index);
    }

    public GameInfo resolveGame(int newIndex, int oldIndex, boolean locked) {
        // Applies the offset between two positions to the selected index. Example: index 3,
        // newIndex 7 and oldIndex 5 give 5.
        int idx = this.index + (newIndex - oldIndex);
        if (locked) {
            // When locked, the index is ignored and VideoGameManager's current video info is
            // returned.
            return VideoGameManager.getInstance().getVideoInfo();
        }
        return getGameAtIndex(idx);
    }

    public void reloadCurrentType() {
        // Uses the current video's gender as the type, falling back to 2.
        int i = 2;
        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
        if (videoInfo != null) {
            i = videoInfo.getGender();
        }
        requestGames(i);
    }

    public void requestGames(int type) {
        // Only one refresh is in flight at a time, and calls made meanwhile are dropped.
        // forceReloadGames still sets its flag first, so the reply already in flight gets applied
        // in its place.
        if (!this.requesting) {
            this.requestedType = type;
            this.requesting = true;
            RefreshVideoProtocol.Request req = new RefreshVideoProtocol.Request();
            req.setType(type);
            RequestManager.getInstance().request(req, this);
        }
    }

    public void forceReloadGames() {
        this.forceReload = true;
        reloadCurrentType();
    }

    public void reloadIfTypeChanged() {
        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
        // Reloads only when a video info exists and its gender differs from the last requested
        // type.
        if (videoInfo != null && videoInfo.getGender() != this.requestedType) {
            forceReloadGames();
        }
    }

    public void requestConfig() {
        ConfigProtocol.Request req = new ConfigProtocol.Request();
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onAsynThread(Message event) {
        if (this.commandIds.contains(Integer.valueOf(event.what))) {
            sendToMainThread(event);
        }
    }

    @Override
    public void onMainThread(Message msg) {
        GameSwitchEvent gameSwitchEvent = new GameSwitchEvent();
        Bundle data = msg != null ? msg.getData() : null;
        int what = msg.what;
        // A message without data counts as a failure (result 1).
        int result = data != null ? data.getInt("result") : 1;
        switch (what) {
            case 134:
                // Cleared on every reply, success or not, so later requests can go out.
                this.requesting = false;
                if (result == 0) {
                    RefreshVideoProtocol.Response resp = (RefreshVideoProtocol.Response) data.getSerializable("resp");
                    if (resp != null) {
                        if (this.fetchedGames == null) {
                            this.fetchedGames = new ArrayList();
                        }
                        // Each successful reply replaces the buffer rather than adding to it, so
                        // only the newest batch is kept.
                        this.fetchedGames.clear();
                        if (resp.getData() != null) {
                            for (GameInfo game : resp.getData()) {
                                this.fetchedGames.add(game);
                            }
                        }
                    }
                }
                // A forced reload applies the buffer at once and resets the flag. Otherwise the
                // batch waits for navigation to pick it up.
                if (this.forceReload) {
                    applyFetchedGames();
                    this.forceReload = false;
                    break;
                }
                break;
        }
        // An event is posted for every forwarded reply, including failures.
        gameSwitchEvent.setResult(result);
        gameSwitchEvent.setWhat(what);
        EventBus.getDefault().post(gameSwitchEvent);
    }
}
