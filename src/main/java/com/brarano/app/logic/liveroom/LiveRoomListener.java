package com.brarano.app.logic.liveroom;

import android.widget.FrameLayout;

/** The screen of a live room: told about the connection and asked for its video containers. */
public interface LiveRoomListener {
    /** The other side is in the room. */
    void onRoomConnected();

    void onRoomReconnecting();

    void onRemoteUserLeave();

    FrameLayout getRemoteVideoContainer();

    FrameLayout getLocalVideoContainer();

    FrameLayout getFakeVideoContainer();
}
