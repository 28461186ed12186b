/*
 * Shows an incoming game call. On creation it wakes the screen over the lock screen, reads the
 * caller from VideoGameManager's current game and fills in the avatar, nickname, level and notice
 * texts. After that, EventBus handlers on the main thread drive the screen. A call-status event
 * updates the accept countdown, a type-81 game event redraws the caller, a type-95 game event
 * opens the game or closes the screen, and a type-2 call event closes it. Tapping the accept image
 * answers the call through VideoGameManager for the current room.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.net.bean.GameRoomManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.skyfishjy.library.RippleBackground;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCallingActivity extends BaseActivity  implements View.OnClickListener
{

    ImageView  backgroundImage;
    TextView   descText;

    TextView   receptNoticeText;

    TextView   noticeText;

    TextView   nameText;

    TextView   levelText;

    ImageView  headerImage;

    View       buttonsLayout;

    ImageView  leftCallingImage;

    ImageView  rightCallingImage;

    TextView   acceptTimerText;

    GameInfo   videoInfo;

    /**
     * Re-read from VideoGameManager in onCreate, refreshCallView and onClick, so at those points
     * it matches the manager's current game rather than a value taken once.
     */
    GameInfo   gameInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(VideoGameManager.CallStatusEvent event)
    {
        // Negative statuses are dropped. For example, a status of 2 puts the formatted time into
        // acceptTimerText, while any other non-negative status leaves the screen as it is.
        if ( event == null || event.getStatus() < 0)
            return;

        String timeText = AgeGroupUtils.formatDuration(event.getCount());

        // the countdown is only shown while waiting for the call to be accepted
        if ( event.getStatus() == 2 )
        {
            acceptTimerText.setText(timeText);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event)
    {
        AppLog.e("onVideoGameMgrEvent");

        if ( event == null || event.getWhat() < 0 )
            return;

        int result = event.getResult();

        // Only types 81 and 95 are handled. Any other non-negative type passes through the switch
        // with no effect.
        switch(event.getWhat())
        {
            case 81:
            {
                // Reloads the video info and redraws the caller view. This is the only other path
                // to refreshCallViewAgain when onCreate found no video info.
                videoInfo = VideoGameManager.getInstance().getVideoInfo();
                refreshCallViewAgain();
            }
                break;

            case 95:
            {
                AppLog.e("result:" + result);
                // Both results close this screen. Only result 0 first starts the game with "chat",
                // so a non-zero result simply dismisses the call.
                if (result == 0)
                {
                    Navigator.gotoCall("chat");
                    finish();
                }
                else
                {
                    finish();
                }
            }

                break;
        }
    }


    /**
     * Overrides the base handler. Only type 2 closes the screen; every other type is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.CallEvent event )
    {
        if ( event == null )
            return;

        if ( 2 == event.getWhat())
        {
            finish();
        }

    }

    /**
     * Returns quietly when there is no current game, leaving earlier texts in place. A caller at
     * level 5 shows "lv5". A blank avatar string falls back to the default avatar drawable instead
     * of being loaded.
     */
    private void refreshCallView()
    {
        gameInfo = VideoGameManager.getInstance().getCurrentGame();
        if ( gameInfo == null )
            return;

        if ( StringUtils.isBlank(gameInfo.getAvatar()) == false )
            ImageLoader.getInstance().loadAvatar(headerImage, gameInfo.getAvatar());
        else
            headerImage.setImageResource(R.drawable.ic_default_avatar);

        rippleBackground.startRippleAnimation();
        nameText.setText(gameInfo.getNickName());
        levelText.setText("lv" + gameInfo.getLevel());

        descText.setText(getString(R.string.who_invite_you_play_game, gameInfo.getNickName()));
        // When the manager returns no call settings, the two notice lines keep whatever text they
        // already had.
        VideoGameManager.CallSettings callSettings = VideoGameManager.getInstance().getCallNotice();
        if ( callSettings != null )
        {
            receptNoticeText.setText(callSettings.getReceptNotice());
            noticeText.setText(callSettings.getNotice());
        }

    }

    private void refreshCallViewAgain()
    {
        refreshCallView();
    }

    @Override
    public void onClick(View v)
    {
        // Views without an id are ignored, and nothing happens until the manager has room info.
        // The accept branch also needs a current game. After the acceptance is tracked, that
        // game's user id and the room's game id are passed to replyCall.
        if ( v == null || v.getId() == 0)
            return;

        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if ( roomInfo == null )
            return;

        gameInfo = VideoGameManager.getInstance().getCurrentGame();

        switch(v.getId() )
        {
            case R.id.ivBottomRightCalling:
            case R.id.ivLeftCalling:
            {
                if ( gameInfo != null )
                {
                    Navigator.trackEvent(this, "Host_Accepted");
                    VideoGameManager.getInstance().replyCall(gameInfo.getUserId(), roomInfo.getGameId(), "0");
                }

            }

                break;
            case R.id.get_close_bt:
                finish();
                break;
        }
    }

    @Override
    protected boolean registerEventBus()
    {

        return true;
    }

    RippleBackground rippleBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // These window flags keep the screen on, let the call show over the lock screen and turn
        // the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                             WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                             WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            );

        gameInfo = VideoGameManager.getInstance().getCurrentGame();
        // With no current game the screen finishes before setContentView. The return keeps the
        // view lookups below from running without a layout.
        if ( gameInfo == null )
        {
            finish();
            return;
        }


        setContentView(getLayoutId());

        backgroundImage = (ImageView)findViewById(R.id.ivBgCalling);
        leftCallingImage = (ImageView)findViewById(R.id.ivLeftCalling);
        descText = (TextView)findViewById(R.id.tvDescCalling);
        receptNoticeText = (TextView)findViewById(R.id.tvDescCalling1);
        noticeText = (TextView)findViewById(R.id.tvDescCalling2);

        nameText = (TextView)findViewById(R.id.tvNameCalling);
        levelText = (TextView)findViewById(R.id.tvLevelCalling);
        headerImage = (ImageView)findViewById(R.id.ivHeaderCalling);
        buttonsLayout = findViewById(R.id.layoutBottonsCalling);
        rightCallingImage = (ImageView)findViewById(R.id.ivBottomRightCalling);
        rippleBackground = (RippleBackground)findViewById(R.id.rippleBackground);
        acceptTimerText = (TextView)findViewById(R.id.tvAcceptTimer);
        rightCallingImage.setOnClickListener(this);
        leftCallingImage.setOnClickListener(this);
        findViewById(R.id.get_close_bt).setOnClickListener(this);

        // With no video info yet, the manager is asked to restore it and the caller view stays
        // empty for now. It is then filled only by the type-81 game event handler.
        if ( VideoGameManager.getInstance().getVideoInfo() == null )
            VideoGameManager.getInstance().loadVideoInfoFromCache();
        else
        {
            videoInfo = VideoGameManager.getInstance().getVideoInfo();
            refreshCallViewAgain();
        }

    }


    @Override
    public int getLayoutId()
    {
        return R.layout.ui_videogame_calling;
    }

    @Override
    public void onBackPressed()
    {
        // back is ignored while the incoming call screen is shown
    }
}
