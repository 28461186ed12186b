/*
 * Keeps the host from its arguments or from setHost, and builds its view in code: a video filling
 * the remaining height above a 60 dp avatar, the two texts and a row of three buttons. refresh
 * copies the host into these views and does nothing until onCreateView has built them; the same
 * check guards the event handler. The fragment listens on the default EventBus from onCreate to
 * onDestroy. Each button posts a ProfileEvent with its action number for the screen to handle.
 */
package com.brarano.app.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.videogame.CallChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host card page of the call screen's pager: avatar, name, description and intro video, with
 * buttons that ask the screen (through {@link ProfileEvent}) to show the comments, record or
 * upload a video (own card) or open the gift panel. Follows the screen's
 * {@link CallChatActivity.ChatEvent}s: refresh, a new video path, and panels shown or hidden.
 */
public class UserProfileFragment extends Fragment {

    /** Asks the host screen for an action: 1 comments, 2 record/upload a video, 3 gift panel. */
    public static class ProfileEvent {
        private final int action;

        public ProfileEvent(int action) {
            this.action = action;
        }

        public int getAction() {
            return action;
        }
    }

    private GameInfo host;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDesc;
    private VideoView videoView;
    private LinearLayout buttons;
    /**
     * Kept so refresh can show it only when the card belongs to the user.
     */
    private Button btnVideo;

    public static UserProfileFragment newInstance(GameInfo host) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("host", host);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            host = (GameInfo) getArguments().getSerializable("host");
        }
        // Registered in onCreate rather than with the view, so events can arrive while no view
        // exists; onChatEvent returns early in that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(inflater.getContext());
        // A height of 0 with weight 1 lets the video take all the height the other rows leave.
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ivAvatar = new ImageView(inflater.getContext());
        // 60 dp converted to pixels with the screen density, for example 120 px at density 2.0.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        root.addView(ivAvatar, new LinearLayout.LayoutParams(size, size));
        tvName = new TextView(inflater.getContext());
        root.addView(tvName);
        tvDesc = new TextView(inflater.getContext());
        root.addView(tvDesc);
        buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(actionButton(inflater, "Comments", 1));
        btnVideo = actionButton(inflater, "Video", 2);
        buttons.addView(btnVideo);
        buttons.addView(actionButton(inflater, "Gift", 3));
        root.addView(buttons);
        // Filled here because setHost may have run before the views existed, when refresh returned
        // early.
        refresh();
        return root;
    }

    /**
     * The listener captures action, so each button posts its own number, matching ProfileEvent's
     * codes.
     */
    private Button actionButton(LayoutInflater inflater, String text, final int action) {
        Button button = new Button(inflater.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ProfileEvent(action));
            }
        });
        return button;
    }

    public void setHost(GameInfo host) {
        this.host = host;
        refresh();
    }

    private void refresh() {
        // tvName stands for all the views, since onCreateView creates them together.
        if (tvName == null) {
            return;
        }
        if (host == null) {
            tvName.setText(null);
            tvDesc.setText(null);
            ivAvatar.setImageDrawable(null);
            btnVideo.setVisibility(View.GONE);
            return;
        }
        tvName.setText(host.getNickName());
        tvDesc.setText(host.getDesc());
        ImageLoader.getInstance().loadAvatar(ivAvatar, host.getAvatar());
        btnVideo.setVisibility(host.isSelf() ? View.VISIBLE : View.GONE);
        playVideo(host.getVideoUrl());
    }

    private void playVideo(String url) {
        // An empty or missing address stops whatever was playing, so a host without a video does
        // not keep showing an earlier one.
        if (url == null || url.length() == 0) {
            videoView.stopPlayback();
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(CallChatActivity.ChatEvent event) {
        if (tvName == null) {
            return;
        }
        switch (event.getAction()) {
            case 1:
                refresh();
                break;
            case 2:
                if (event.getPath() != null) {
                    // The local path becomes a file URI string so playVideo can parse it like a
                    // remote address.
                    playVideo(Uri.fromFile(new java.io.File(event.getPath())).toString());
                }
                break;
            case 3:
                buttons.setVisibility(View.GONE);
                break;
            case 4:
                buttons.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
