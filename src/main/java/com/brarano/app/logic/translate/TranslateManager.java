/*
 * Sends each translate call to the server through RequestManager and turns the matching reply,
 * delivered to onMainThread, into one TranslateResult on the EventBus. The enabled flag is the
 * only state kept between calls, and each successful reply rewrites it.
 */
package com.brarano.app.logic.translate;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.TranslateMsg;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Translates chat text through the server and posts TranslateResult (the text and its translation,
 * null when the server could not translate). The service counts as enabled until the server
 * answers that it cannot translate.
 */
public class TranslateManager extends BaseLogic {
    private static TranslateManager instance;

    /**
     * Set from the translated flag of every successful reply, so a later reply that did translate
     * turns it back on.
     */
    private boolean enabled = true;

    public static synchronized TranslateManager getInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void translate(String toLanguage, String text) {
        TranslateMsg.Request req = new TranslateMsg.Request();
        req.to = toLanguage;
        req.text = text;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // Messages with another code, or without a data bundle, are ignored and post nothing.
        if (msg.what != TranslateMsg.CODE || data == null) {
            return;
        }
        TranslateMsg.Request req = (TranslateMsg.Request) data.getSerializable("req");
        TranslateMsg.Response resp = (TranslateMsg.Response) data.getSerializable("resp");
        TranslateResult result = new TranslateResult();
        result.text = req.text;
        // A missing result key counts as failure (1); on failure translatedText stays null while
        // text still carries the request's text, so listeners get a result either way.
        if (data.getInt("result", 1) == 0 && resp != null && resp.data != null) {
            enabled = resp.data.translated;
            result.translatedText = resp.data.translated ? resp.data.text : null;
        }
        EventBus.getDefault().post(result);
    }

    public static class TranslateResult {
        public String text;
        public String translatedText;
    }
}
