package com.brarano.app.logic.liveroom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.net.RequestManager;
import com.brarano.app.util.AppConfig;
import com.brarano.rtc.RtcStandIn;

/**
 * The live video room of a call: joins the call's channel at the RTC service, keeps the camera,
 * local video and mute state, and tells the listener (on the main thread) when the other side
 * joins, leaves or the connection is lost. A virtual call plays a prepared remote stream instead.
 */
public class LiveRoomManager implements RtcStandIn.EventHandler {
    private static LiveRoomManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RtcStandIn rtc;
    private LiveRoomListener listener;
    private String channel;
    private String remoteStream;
    private boolean localVideoEnabled = true;
    private boolean muted;

    public static synchronized LiveRoomManager getInstance() {
        if (instance == null) {
            instance = new LiveRoomManager();
        }
        return instance;
    }

    public void setListener(LiveRoomListener listener) {
        this.listener = listener;
    }

    public synchronized void joinChannel(Activity activity, String gameId) {
        if (gameId == null || gameId.equals(channel)) {
            return;
        }
        leaveRoom();
        rtc = new RtcStandIn(RequestManager.getServerUrl(), AppConfig.getUserId(), AppConfig.getLoginToken(), this);
        rtc.enableLocalVideo(localVideoEnabled);
        rtc.muteLocalAudio(muted);
        channel = gameId;
        rtc.joinChannel(gameId);
    }

    public synchronized void leaveRoom() {
        if (rtc != null) {
            rtc.leaveChannel();
            rtc = null;
        }
        channel = null;
    }

    public synchronized void setLocalVideoEnabled(boolean enabled) {
        localVideoEnabled = enabled;
        if (rtc != null) {
            rtc.enableLocalVideo(enabled);
        }
    }

    public synchronized void toggleLocalVideo() {
        setLocalVideoEnabled(!localVideoEnabled);
    }

    public synchronized void switchCamera() {
        if (rtc != null) {
            rtc.switchCamera();
        }
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
        if (rtc != null) {
            rtc.muteLocalAudio(muted);
        }
    }

    /** Sets the prepared stream of a virtual call (null stops it); true when one is set. */
    public synchronized boolean checkRemoteStream(String url) {
        remoteStream = url == null || url.isEmpty() ? null : url;
        return remoteStream != null;
    }

    @Override
    public void onJoinChannelSuccess(String channel) {
    }

    @Override
    public void onUserJoined(String uid) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRoomConnected();
                }
            }
        });
    }

    @Override
    public void onUserOffline(String uid) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRemoteUserLeave();
                }
            }
        });
    }

    @Override
    public void onConnectionLost() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRoomReconnecting();
                }
            }
        });
    }
}
