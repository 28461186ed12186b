/*
 * Caches each user's OS language, keyed by user id, from code 177 replies. requestLanguage sends a
 * request through RequestManager, and the reply goes through onAsynThread to onMainThread.
 * handleResponse then stores the language under the request's suid and posts a LanguageEvent
 * carrying the result. getLanguage reads the cache, and clearLanguages empties it.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.protocol.UserLanguageProtocol;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageCache extends BaseLogic {
    public static class LanguageEvent extends BaseEvent {

    }

    private static volatile LanguageCache instance = null;
    private ArrayList<Integer> commandIds = new ArrayList();
    private HashMap<String, String> languages;

    private LanguageCache() {
    }

    public static LanguageCache getInstance() {
        if (instance == null) {
            synchronized (LanguageCache.class) {
                if (instance == null) {
                    instance = new LanguageCache();
                }
                // Runs only inside the first-creation block, which sets the 177 code list once.
                if (instance.commandIds == null) {
                    instance.commandIds = new ArrayList();
                } else {
                    instance.commandIds.clear();
                }
                instance.commandIds.add(Integer.valueOf(177));
            }
        }
        return instance;
    }

    @Override
    public void onAsynThread(Message message) {
        sendToMainThread(message);
    }

    @Override
    public void onMainThread(Message message) {
        Object resp = null;
        int what = message.what;
        Bundle data = message.getData();
        Object req;
        int result;
        if (data != null) {
            req = message.getData().getSerializable("req");
            resp = message.getData().getSerializable("resp");
            result = message.getData().getInt("result");
        } else {
            // Missing data is treated as a failed reply with no request.
            result = 1;
            req = null;
        }
        handleResponse(what, result, req, resp);
    }

    private void handleResponse(int what, int result, Object reqObj, Object respObj) {
        LanguageEvent languageEvent = new LanguageEvent();
        if (what == 177) {
            // A failure leaves the cache unchanged, and the event still reports result 1.
            if (result != 0 || reqObj == null || respObj == null) {
                result = 1;
            } else {
                UserLanguageProtocol.Request req = (UserLanguageProtocol.Request) reqObj;
                UserLanguageProtocol.Response resp = (UserLanguageProtocol.Response) respObj;
                if (!(req == null || resp == null)) {
                    if (this.languages == null) {
                        this.languages = new HashMap();
                    }
                    // Keyed by the suid sent in the request. A later reply for the same user
                    // overwrites the earlier language.
                    this.languages.put(req.getSuid(), resp.getOsLanguage());
                }
            }
        }
        languageEvent.setResult(result);
        languageEvent.setWhat(what);
        EventBus.getDefault().post(languageEvent);
    }

    public void requestLanguage(String userId) {
        // A blank user id sends nothing and posts no event.
        if (!StringUtils.isBlank(userId)) {
            UserLanguageProtocol.Request req = new UserLanguageProtocol.Request();
            req.setSuid(userId);
            RequestManager.getInstance().request(req, this);
        }
    }

    public String getLanguage(String userId) {
        // Returns null for a blank id, an empty cache, or a user not fetched yet.
        if (StringUtils.isBlank(userId) || this.languages == null) {
            return null;
        }
        return this.languages.get(userId);
    }

    public void clearLanguages() {
        if (this.languages != null) {
            this.languages.clear();
        }
        // The map is recreated by the next successful reply.
        this.languages = null;
    }
}
