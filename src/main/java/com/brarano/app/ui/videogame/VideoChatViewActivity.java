package com.brarano.app.ui.videogame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brarano.app.R;
import com.brarano.app.logic.liveroom.LiveRoomListener;
import com.brarano.app.logic.liveroom.LiveRoomManager;
import com.brarano.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a screen that holds a one-to-one video chat: joins and leaves the channel through
 * {@link LiveRoomManager}, hands it the video containers of the layout
 * ({@code remote_video_view_container}, {@code local_video_view_container}), swaps the big and the
 * small video, switches the camera and turns the room's connection state into
 * {@link #onRemoteStreamReset()} / {@link #onConnectError(int)}.
 */
public abstract class VideoChatViewActivity extends BaseActivity implements LiveRoomListener {

    /** Connection lost, the room is reconnecting. */
    protected static final int ERROR_RECONNECTING = 1;
    /** The other side left the channel. */
    protected static final int ERROR_REMOTE_LEFT = 2;

    /** Whether the local camera is published when the channel is joined. */
    protected boolean isVideoEnabled;
    private boolean inChannel;

    protected void joinChannel(String channelId, String token) {
        if (channelId == null || channelId.length() == 0) {
            return;
        }
        LiveRoomManager.getInstance().setListener(this);
        LiveRoomManager.getInstance().setLocalVideoEnabled(isVideoEnabled);
        LiveRoomManager.getInstance().joinChannel(this, channelId);
        inChannel = true;
    }

    /** Leaves the channel and clears the video views. */
    protected void resetChat() {
        if (inChannel) {
            LiveRoomManager.getInstance().leaveRoom();
            inChannel = false;
        }
        isVideoEnabled = false;
        FrameLayout remote = getRemoteVideoContainer();
        if (remote != null) {
            remote.removeAllViews();
        }
        FrameLayout local = getLocalVideoContainer();
        if (local != null) {
            local.removeAllViews();
        }
    }

    /** Swaps what the big (remote) and the small (local) containers show. */
    protected void switchVideoView() {
        FrameLayout remote = getRemoteVideoContainer();
        FrameLayout local = getLocalVideoContainer();
        if (remote == null || local == null) {
            return;
        }
        List<View> remoteViews = detachChildren(remote);
        List<View> localViews = detachChildren(local);
        for (View v : localViews) {
            remote.addView(v);
        }
        for (View v : remoteViews) {
            local.addView(v);
        }
    }

    private static List<View> detachChildren(ViewGroup group) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        group.removeAllViews();
        return views;
    }

    protected void onSwitchCameraClicked(ImageButton button) {
        LiveRoomManager.getInstance().switchCamera();
        if (button != null) {
            button.setSelected(!button.isSelected());
        }
    }

    /** The remote stream is (again) there. */
    protected void onRemoteStreamReset() {
    }

    /** The connection has a problem ({@link #ERROR_RECONNECTING}, {@link #ERROR_REMOTE_LEFT}). */
    protected void onConnectError(int code) {
    }

    protected void onNotice(String message) {
        if (message != null && message.length() > 0) {
            showToast(message);
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRoomConnected() {
        onRemoteStreamReset();
    }

    @Override
    public void onRoomReconnecting() {
        onConnectError(ERROR_RECONNECTING);
    }

    @Override
    public void onRemoteUserLeave() {
        onConnectError(ERROR_REMOTE_LEFT);
    }

    @Override
    public FrameLayout getRemoteVideoContainer() {
        return findViewById(R.id.remote_video_view_container);
    }

    @Override
    public FrameLayout getLocalVideoContainer() {
        return findViewById(R.id.local_video_view_container);
    }

    @Override
    public FrameLayout getFakeVideoContainer() {
        return null;
    }

    public int getPurchaseScene() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        if (inChannel) {
            LiveRoomManager.getInstance().leaveRoom();
            inChannel = false;
        }
        super.onDestroy();
    }
}
