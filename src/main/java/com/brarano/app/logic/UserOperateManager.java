/*
 * Reads and saves the user's settings through the server and reports each reply. refresh sends an
 * empty SettingMsg request and syncSetting sends one carrying the setting. Both replies come to
 * onMainThread, which on success stores the returned setting through AppConfig and then posts
 * OperateEvent 40 with the result as its status.
 */
package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.model.UserSettingModel;
import com.brarano.app.logic.protocol.msg.SettingMsg;
import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * My user settings: read from the server (refresh) or saved to it (syncSetting); the server's copy
 * is stored by AppConfig. Posts OperateEvent type 40 with status 0 on success.
 */
public class UserOperateManager extends BaseLogic {
    private static UserOperateManager instance;

    public static synchronized UserOperateManager getInstance() {
        if (instance == null) {
            instance = new UserOperateManager();
        }
        return instance;
    }

    public void refresh() {
        RequestManager.getInstance().request(new SettingMsg.Request(), this);
    }

    public void syncSetting(UserSettingModel.Setting setting) {
        SettingMsg.Request req = new SettingMsg.Request();
        req.setting = setting;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // A message without data counts as failure with status 1, and the event is still posted.
        int result = data == null ? 1 : data.getInt("result", 1);
        if (msg.what != SettingMsg.CODE) {
            return;
        }
        SettingMsg.Response resp = data == null ? null : (SettingMsg.Response) data.getSerializable("resp");
        // A successful reply without a setting saves nothing but still posts status 0.
        if (result == 0 && resp != null && resp.data != null) {
            AppConfig.saveUserSetting(resp.data);
        }
        // Every SettingMsg reply posts, so a screen waiting on either call always gets an event.
        EventBus.getDefault().post(new OperateEvent(40, result));
    }

    public static class OperateEvent {
        private final int type;
        private final int status;

        OperateEvent(int type, int status) {
            this.type = type;
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }
}
