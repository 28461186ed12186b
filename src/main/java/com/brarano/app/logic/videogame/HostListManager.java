/*
 * Caches the host list offered for calls. Each getHostList call starts a HostListMsg request and
 * returns the list held so far. When a reply succeeds, onMainThread swaps in a new list, so the
 * first call returns an empty list and later calls see the latest successful reply.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.protocol.msg.HostListMsg;
import com.brarano.app.logic.videogame.model.GameInfo;

import java.util.ArrayList;
import java.util.Arrays;

/** Hosts recommended for a call; each read asks for a fresher list for the next one. */
public class HostListManager extends BaseLogic {
    private static final HostListManager instance = new HostListManager();
    private ArrayList<GameInfo> hosts = new ArrayList<>();

    public static HostListManager getInstance() {
        return instance;
    }

    public ArrayList<GameInfo> getHostList() {
        RequestManager.getInstance().request(new HostListMsg.Request(), this);
        return hosts;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        HostListMsg.Response resp = (HostListMsg.Response) data.getSerializable("resp");
        if (data.getInt("result", 1) == 0 && resp != null && resp.data != null) {
            // The list is replaced rather than refilled, so a list a caller already holds keeps
            // its old contents.
            hosts = new ArrayList<>(Arrays.asList(resp.data));
        }
    }
}
