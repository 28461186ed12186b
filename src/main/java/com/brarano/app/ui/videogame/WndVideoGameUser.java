/*
 * Shows a game profile from VideoGameManager and lets the user open or close incoming calls.
 * onCreate binds the views and asks the manager for the profile; onResume then fills every view
 * from the GameInfo the manager holds at that moment. When the profile has a video URL the avatar
 * shows for a second while a video fragment is placed in the page; with no URL the fragment is
 * removed and the avatar stays.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.DelayUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.callback.TaskCallback;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoParams;
import com.brarano.app.ui.widget.TagGroup;

/**
 * Function : 小游戏主播信息界面<br>
 */
public class WndVideoGameUser extends BaseActivity {

    private ImageView callButton;
    private TextView levelText;
    private ImageView changePhotoButton;
    private TextView ruleText;
    private TextView diamondText;
    private TextView callTimeText;
    private TextView callCountText;
    private TagGroup tagGroup;
    private TextView cardText;
    private TextView scoreText;
    private RatingBar ratingBar;
    private LinearLayout tabsLayout;
    private ImageView headIcon;
    private String pendingVideoId = null;
    private String pendingName = null;
    private int requestCodeFirst = 201;
    private int requestCodeSecond = 202;
    /**
     * Fragment from the latest refresh with a video URL, kept so a later refresh without one can
     * remove it.
     */
    PureVideoFragment videoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.uivideogame_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uivideogame_user);
        ImageView backView = (ImageView) this.findViewById(R.id.ivBack);
        ImageView moreView = (ImageView) this.findViewById(R.id.ivMore);
        TextView titleNameView = (TextView) this.findViewById(R.id.tvTitleName);
        titleNameView.setText(R.string.setting_game_live_set);

        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMasterPage(2);
            }
        });

        callButton = (ImageView) this.findViewById(R.id.ivCall);


        levelText = (TextView) this.findViewById(R.id.tvLevel);

        changePhotoButton = (ImageView) this.findViewById(R.id.ivChangePhoto);

        ruleText = (TextView) this.findViewById(R.id.tvRule);
        diamondText = (TextView) this.findViewById(R.id.my_diamond_num);
        callTimeText = (TextView) this.findViewById(R.id.my_call_time_num);
        callCountText = (TextView) this.findViewById(R.id.my_call_count_num);

        tagGroup = (TagGroup) this.findViewById(R.id.tagGroup);

        cardText = (TextView) this.findViewById(R.id.tvCardText);

        scoreText = (TextView) this.findViewById(R.id.tvScoreText);

        ratingBar = (RatingBar) this.findViewById(R.id.ratingbar);
        tabsLayout = (LinearLayout) this.findViewById(R.id.llTabs);

        headIcon = (ImageView) this.findViewById(R.id.myhead_icon);


        headIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        changePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only starts the profile request; the views are filled in onResume, which runs after
        // onCreate and reads whatever the manager holds then.
        refreshVideoGame(true);


    }

    @Override
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes the manager holds show after coming back.
        refreshUserInfo();
    }


    public void refreshVideoGame(boolean showProgress) {
        VideoGameManager.getInstance().requestMyProfile();
    }


    public void refreshUserInfo() {
        // A null GameInfo leaves every view as it was.
        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();

        if (gameInfo != null) {

            // The button shows the action it will take, not the current state: with calls open it
            // shows the close image. Clicking flips the image at once without waiting for
            // the request to finish; the button's selected state holds whether calls are open, so
            // the next click takes the other action.
            callButton.setSelected(gameInfo.isCallOpen());
            callButton.setImageResource(gameInfo.isCallOpen() ? R.drawable.video_game_close_call : R.drawable.video_game_start_call);
            // A new listener on each refresh replaces the previous one, so repeated resumes do not
            // stack handlers.
            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean open = !callButton.isSelected();
                    // Sends 1 to open calls and 0 to close them, taken from the new state.
                    VideoGameManager.getInstance().requestSetLiveState(open ? 1 : 0);
                    callButton.setSelected(open);
                    callButton.setImageResource(open ? R.drawable.video_game_close_call : R.drawable.video_game_start_call);
                }
            });
            levelText.setText("lv" + gameInfo.getLevel());
            diamondText.setText("" + gameInfo.getDiamond());
            // callTime arrives as a string; null or non-numeric text formats as 0, while "90"
            // formats the number 90.
            int callTimeCount = 0;
            try {
                if (gameInfo.getCallTime() != null) {
                    callTimeCount = Integer.parseInt(gameInfo.getCallTime());
                }
            } catch (Exception ex) {

            }
            callTimeText.setText(AgeGroupUtils.formatDuration(callTimeCount));
            // Shows count over total, e.g. 3 and 10 give 3/10.
            callCountText.setText(gameInfo.getCallCount() + "/" + gameInfo.getCallTotal());
            tagGroup.setTags(gameInfo.getTags());
            cardText.setText(gameInfo.getCardText());
            // Fills the comment count into the placeholder of the string resource.
            scoreText.setText(StringUtils.format(getResources().getString(R.string.video_game_somebody_comment), gameInfo.getCommentCount()));
            ImageLoader.getInstance().displayOnView(headIcon, gameInfo.getAvatar(), R.drawable.def_header_icon_150_man);
            ratingBar.setRating(gameInfo.getRating());

            if (StringUtils.isEmpty(gameInfo.getVideoUrl())) {
                // Removes the fragment from an earlier refresh; on a first refresh videoFragment
                // is still null.
                FragmentUtils.removeFragment(getSupportFragmentManager(), videoFragment);
                headIcon.setVisibility(View.VISIBLE);
            } else {
                headIcon.setVisibility(View.VISIBLE);
                // The avatar stays visible for 1000 ms while the video starts, then is hidden;
                // each refresh builds and swaps in a new fragment even when the URL is unchanged.
                DelayUtils.postDelayed(1000, new TaskCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        headIcon.setVisibility(View.GONE);
                    }
                });
                VideoParams videoParams = new VideoParams();
                videoParams.setVideoUrl(gameInfo.getVideoUrl());
                videoFragment = PureVideoFragment.newInstance(videoParams);
                FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
