/*
 * Feeds a stream of games to listeners, one every 20 seconds, using a main-looper Handler and
 * message what 1. Each tick posts and removes the head of pendingGames, then schedules the next
 * tick. When the queue is empty, a tick requests more games instead of scheduling a new one. A
 * code 201 reply fills the queue and triggers an immediate tick; an empty or missing reply retries
 * after 20 seconds. startRotation begins the cycle.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.RotationGamesProtocol;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class GameRotator extends BaseLogic {
    public static class GameRotateEvent extends BaseEvent {
        public GameInfo game;
    }

    private static final GameRotator instance = new GameRotator();
    /**
     * FIFO queue of games still to show. It is touched only on the main thread, by the handler and
     * by onMainThread.
     */
    private ArrayList<GameInfo> pendingGames = new ArrayList();
    private Handler handler;

    public static GameRotator getInstance() {
        return instance;
    }

    private GameRotator() {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Posts the head, removes it, then schedules the next tick in 20000 ms. So a batch
                // of 3 games is shown at 0 s, 20 s and 40 s.
                if (msg.what == 1) {
                    if (GameRotator.this.pendingGames.size() > 0) {
                        GameRotateEvent gameRotateEvent = new GameRotateEvent();
                        gameRotateEvent.game = GameRotator.this.pendingGames.get(0);
                        EventBus.getDefault().post(gameRotateEvent);
                        GameRotator.this.pendingGames.remove(0);
                        GameRotator.this.handler.sendEmptyMessageDelayed(1, 20000);
                        return;
                    }
                    // No tick is scheduled here. The loop resumes only when the 201 reply arrives
                    // in onMainThread.
                    GameRotator.this.requestRotationGames();
                }
            }
        };
    }

    public void startRotation() {
        this.handler.sendEmptyMessage(1);
    }

    private void requestRotationGames() {
        RequestManager.getInstance().request(new RotationGamesProtocol.Request(), this);
    }

    @Override
    public void onAsynThread(Message message) {
        sendToMainThread(message);
    }

    @Override
    public void onMainThread(Message message) {
        GameRotateEvent gameRotateEvent = new GameRotateEvent();
        Bundle data = message.getData();
        data.getInt("result");
        gameRotateEvent.setWhat(message.what);
        switch (message.what) {
            case 201:
                RotationGamesProtocol.Response resp = (RotationGamesProtocol.Response) data.getSerializable("resp");
                // A missing or empty reply keeps the loop alive by retrying the tick in 20
                // seconds.
                if (resp == null || resp.getData() == null || resp.getData().length <= 0) {
                    this.handler.sendEmptyMessageDelayed(1, 20000);
                    return;
                }
                for (GameInfo game : resp.getData()) {
                    this.pendingGames.add(game);
                }
                // Appends the whole batch, then shows its first game right away instead of waiting
                // a full interval.
                this.handler.sendEmptyMessage(1);
                return;
            default:
                return;
        }
    }
}
