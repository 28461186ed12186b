/*
 * Holds the last call summary received from the server. A CallLogEvent is posted both when a reply
 * arrives and when resetUnread changes the held summary locally.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.protocol.msg.CallLogMsg;
import com.brarano.app.logic.videogame.model.CallInfo;

/** The call history summary (new calls count); CallLogEvent (what 170) when it changes. */
public class CallLogManager extends BaseLogic {
    public static class CallLogEvent extends BaseEvent {
    }

    private static final CallLogManager instance = new CallLogManager();
    private CallInfo callInfo;

    public static CallLogManager getInstance() {
        return instance;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void requestHistory() {
        RequestManager.getInstance().request(new CallLogMsg.Request(), this);
    }

    /** Marks the outgoing (0) or incoming (1) calls as seen. */
    public void resetUnread(int type) {
        // Does nothing before the first successful reply; the local change posts result 0 and
        // sends no request.
        if (callInfo != null) {
            callInfo.resetUnread(type);
            post(0);
        }
    }

    private void post(int result) {
        CallLogEvent event = new CallLogEvent();
        event.setWhat(170);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        CallLogMsg.Response resp = (CallLogMsg.Response) data.getSerializable("resp");
        // A failed or empty reply keeps the previous summary, but the event still goes out
        // carrying that result.
        if (result == 0 && resp != null && resp.data != null) {
            callInfo = resp.data;
        }
        post(result);
    }
}
