/*
 * Caches banner lists by page type. getBannerList returns the cached list, or null while a request
 * for that type goes out. onMainThread stores the reply under the type parsed back from the
 * request, so the caller can read the list again after the BannerEvent.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.http.bean.BannerData;
import com.brarano.app.logic.protocol.msg.BannerListMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Banners per page type; loaded on first read, a BannerEvent (what 164) tells they arrived. */
public class BannerManager extends BaseLogic {
    public static class BannerEvent extends BaseEvent {
    }

    private static final BannerManager instance = new BannerManager();
    private final Map<Integer, List<BannerData.BannerItem>> banners = new HashMap<>();

    public static BannerManager getInstance() {
        return instance;
    }

    public List<BannerData.BannerItem> getBannerList(int type) {
        List<BannerData.BannerItem> list = banners.get(type);
        // Every read while the type is uncached sends another request; a failed reply stores
        // nothing, so the next read asks again.
        if (list == null) {
            BannerListMsg.Request req = new BannerListMsg.Request();
            req.type = "" + type;
            RequestManager.getInstance().request(req, this);
        }
        return list;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        BannerListMsg.Request req = (BannerListMsg.Request) data.getSerializable("req");
        BannerListMsg.Response resp = (BannerListMsg.Response) data.getSerializable("resp");
        if (result == 0 && req != null && resp != null) {
            // A reply with no data stores an empty list, which ends requests for that type; the
            // type round-trips as a string, e.g. 3 is sent as "3" and parsed back to 3.
            banners.put(Integer.parseInt(req.type), resp.data == null ? new ArrayList<BannerData.BannerItem>()
                    : new ArrayList<>(Arrays.asList(resp.data)));
        }
        BannerEvent event = new BannerEvent();
        event.setWhat(164);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }
}
