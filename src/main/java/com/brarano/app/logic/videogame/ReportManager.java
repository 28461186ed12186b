/*
 * Sends a user report through RequestManager from one shared instance.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.ReportUserMsg;
import com.brarano.app.net.RequestManager;

/** Reports a user to the server. */
public class ReportManager extends BaseLogic {
    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    public void report(String uid) {
        ReportUserMsg.Request req = new ReportUserMsg.Request();
        req.uid = uid;
        // This manager is passed as the reply handler; the request carries only the uid.
        RequestManager.getInstance().request(req, this);
    }
}
