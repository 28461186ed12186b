package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.protocol.msg.RankListMsg;
import com.brarano.app.logic.videogame.model.GameInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The normal (1) and rich (2) rank lists per period; a missing list is requested on read, and an
 * opened board drops the lists read before, so that it is asked for again.
 */
public class RankManager extends BaseLogic {
    private static final RankManager instance = new RankManager();
    private final Map<String, ArrayList<GameInfo>> lists = new HashMap<>();
    private int drops;

    public static RankManager getInstance() {
        return instance;
    }

    public ArrayList<GameInfo> getNormalRankList(int period) {
        return get(1, period);
    }

    public ArrayList<GameInfo> getRichRankList(int period) {
        return get(2, period);
    }

    public void clearRankLists() {
        drops++;
        lists.clear();
    }

    private ArrayList<GameInfo> get(int type, int period) {
        ArrayList<GameInfo> list = lists.get(type + "_" + period);
        if (list == null) {
            RankListMsg.Request req = new RankListMsg.Request();
            req.type = "" + type;
            req.period = "" + period;
            req.drops = drops;
            RequestManager.getInstance().request(req, this);
        }
        return list;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        RankListMsg.Request req = (RankListMsg.Request) data.getSerializable("req");
        RankListMsg.Response resp = (RankListMsg.Response) data.getSerializable("resp");
        // a board asked for before the lists were dropped is out of date
        if (data.getInt("result", 1) == 0 && req != null && resp != null && req.drops == drops) {
            lists.put(req.type + "_" + req.period, resp.data == null ? new ArrayList<GameInfo>()
                    : new ArrayList<>(Arrays.asList(resp.data)));
        }
    }
}
