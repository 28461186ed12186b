/*
 * Shows one player's looping video on a SurfaceView together with their profile card, and builds
 * or tears down the IjkMediaPlayer as the page is shown or hidden. Two flags gate the work:
 * viewCreated is set once views are bound, and visible follows the onVisible/onInvisible
 * callbacks. initWhenReady acts only after the view exists, so playback begins on whichever of the
 * two arrives last. playUrl builds a fresh player on each call and prepares it asynchronously, and
 * onPrepared sizes the surface through adjustView and starts only if the page is still shown.
 * Hiding, pausing or destroying the view releases the player, taps post ActionEvents on EventBus,
 * and GameActionEvent commands release the player or play a new URL.
 */
package com.brarano.app.ui.video;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.widget.TagView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoGameFragment extends BaseFragment implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {

    /** True while the page is shown (onVisible/onInvisible); playback and the full profile layout are gated on it. */
    private boolean visible;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.ivBgHeader)
    ImageView ivBgHeader;
    @BindView(R.id.tvUploadCover)
    TextView tvUploadCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.layoutJudgeSelect)
    LinearLayout layoutJudgeSelect;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tvJudgePeopleNum)
    TextView tvJudgePeopleNum;
    @BindView(R.id.tagView)
    TagView tagView;
    private Unbinder unbinder;
    private boolean pendingInit = true;
    /**
     * Set after ButterKnife binds the views and cleared on unbind; initWhenReady and the
     * placeholder in onInvisible check it so they never touch unbound views.
     */
    private boolean viewCreated;
    private boolean autoPlay = true;
    /**
     * At most one live player: playUrl releases any previous one before building another, and
     * releasePlayer nulls it so repeated releases do nothing.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Overwritten from the arguments in onViewCreated, so a value passed to setUser before the
     * view exists is replaced by the Bundle's copy.
     */
    private GameInfo user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes in the XML are ignored, and the view is
        // not attached here.
        return inflater.inflate(R.layout.video_game_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        viewCreated = true;
        // Needs a non-null arguments Bundle, which newInstance always sets; a null user there
        // leaves the key absent and this reads null.
        user = (GameInfo) getArguments().getSerializable("user");
        initWhenReady();
    }

    public void setUser(GameInfo user) {
        this.user = user;
    }

    private final int requestCode = 201;

    /**
     * The user goes into the Bundle so it survives fragment recreation, and into the field so it
     * is usable before onViewCreated.
     */
    public static VideoGameFragment newInstance(GameInfo user) {
        VideoGameFragment fragment = new VideoGameFragment();
        Bundle args = new Bundle();
        if (user != null) {
            args.putSerializable("user", user);
        }
        fragment.user = user;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded and nulled because the binding's unbind throws IllegalStateException on a second
        // call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            viewCreated = false;
        }
        // Runs after unbinding; releasePlayer touches only the player, not the bound views.
        releaseVideo();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases rather than pauses, so the video is later rebuilt from its URL by initWhenReady
        // or playUrl.
        releaseVideo();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // The first frame has been drawn, so the cover image shown during preparation is
            // hidden.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                ivBgHeader.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

    }

    @Override
    protected boolean isUseLazyLoad() {
        return true;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visible = true;
        initWhenReady();
    }

    @Override
    protected void onInvisible() {
        visible = false;
        // onInvisible can arrive after onDestroyView has nulled the bound views, so the
        // placeholder is drawn only while the bindings exist.
        if (viewCreated && unbinder != null) {
            showPlaceholder();
        }
        releaseVideo();
    }

    /**
     * Resets the surface margins left by adjustView, hides the profile views and shows the default
     * background with no cover URL.
     */
    private void showPlaceholder() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        surfaceView.setLayoutParams(layoutParams);
        tvUploadCover.setVisibility(View.GONE);
        tvName.setVisibility(View.GONE);
        tvLocation.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvIntro.setVisibility(View.GONE);
        layoutJudgeSelect.setVisibility(View.GONE);
        tagView.setVisibility(View.GONE);
        ivBgHeader.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayOnView(ivBgHeader, null, R.drawable.host_c_bg);
    }

    /**
     * When the view is not bound yet it does nothing; onViewCreated calls it again, so a
     * visibility change that arrives first is not lost.
     */
    private boolean initWhenReady() {
        if (!viewCreated) {
            return false;
        }
        pendingInit = false;
        if (visible) {
            // Playback needs the page shown; refreshUserInfo runs either way and shows only the
            // cover while hidden.
            startVideoIfVisible();
        }
        refreshUserInfo();
        return true;
    }

    private void startVideoIfVisible() {
        initVideo();
    }

    private void initVideo() {
        AppLog.d("VideoGameFragment1" + "initVideo" + " userid=" + (user != null ? user.getUserId() : "") + ",isVisible=" + visible);
        startPlayback();
    }

    private void releaseVideo() {
        AppLog.d("VideoGameFragment1" + "releaseVideo" + " userid=" + (user != null ? user.getUserId() : "") + ",isVisible=" + visible);

        releasePlayer();
    }

    /**
     * Scales the video to cover the whole surface and centers it with equal, possibly negative,
     * margins. Example: surface 1080x1920, video 640x480 gives xRatio 1.6875 and yRatio 4, so the
     * else branch scales by 4, realWidth is 2560 and wm is (1080-2560)/2 = -740; the surface
     * widens by 740 on each side and the video fills the height.
     */
    protected void adjustView(IMediaPlayer mMediaPlayer, SurfaceView mSurfaceView) {
        if (mMediaPlayer == null || mSurfaceView == null) {
            return;
        }
        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();
        int sWidth = mSurfaceView.getMeasuredWidth();
        int sHeight = mSurfaceView.getMeasuredHeight();
        // Sizes are zero before layout or before the video size is known; dividing by them would
        // give infinite or NaN ratios.
        if (sWidth <= 0 || sHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        // Multiplying by 1.0f forces float division; integer division would truncate 1080/640 to
        // 1.
        float xRatio = (sWidth * 1.0f) / videoWidth;
        float yRatio = (sHeight * 1.0f) / videoHeight;
        int wm = 0;
        int hm = 0;
        // The larger ratio is the scale that covers both dimensions; only the other axis gets
        // margins.
        if (xRatio >= yRatio) {
            float realHeight = videoHeight * xRatio;
            hm = (int) ((sHeight - realHeight) / 2);
        } else {
            float realWidth = videoWidth * yRatio;
            wm = (int) ((sWidth - realWidth) / 2);
        }
        Log.e("VideoGameFragment1", "ajustView width=" + videoWidth + ",height=" + videoHeight + ", swidth=" + sWidth +
                ", sheight=" + sHeight + ",wm=" + wm + ",hm=" + hm);
        // The margins are applied only when they are non-zero. Earlier margins are reset by
        // showPlaceholder and by playUrl, before a new video is measured.
        if (hm != 0 || wm != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
            layoutParams.setMargins(wm, hm, wm, hm);
            mSurfaceView.setLayoutParams(layoutParams);
            mSurfaceView.requestLayout();
        }
    }

    private void startPlayback() {
        if (user != null) {
            playUrl(user.getPlayUrl());
        }
    }

    private void playUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                releasePlayer();
            }
            // An earlier video's crop margins would skew the measure of the next one.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            surfaceView.setLayoutParams(layoutParams);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    Log.e("VideoGameFragment1", "surfaceCreated");
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    Log.e("VideoGameFragment1", "surfaceChanged");
                    if (getMediaPlayer() != null) {
                        // Each surface creation or resize hands the holder to whichever player
                        // exists now, so a recreated surface is re-attached.
                        getMediaPlayer().setDisplay(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    Log.e("VideoGameFragment1", "surfaceDestroyed");
                }
            });
            // Listeners and display are set before setDataSource and prepareAsync; prepareAsync
            // returns at once and onPrepared fires later.
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Loops, so onCompletion needs no restart.
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync can throw; the partly built player is released so no
            // half-initialized instance stays in the field.
            e.printStackTrace();
            if (mediaPlayer != null) {
                releasePlayer();
            }
        }
    }


    /**
     * Stops, detaches the surface, frees native resources and nulls the field, in that order.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Preparation is asynchronous and the page may have been hidden meanwhile; only a visible
        // page sizes the surface and starts.
        if (visible && mp != null) {
            adjustView(mp, surfaceView);
            mp.start();
        }
    }

    /**
     * With no user or a hidden page only the cover image is shown; otherwise every profile view is
     * filled and made visible.
     */
    private void refreshUserInfo() {
        String coverUrl = null;
        if (user != null) {
            coverUrl = user.getCoverUrl();
        }
        if (user == null || !visible) {
            tvUploadCover.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
            layoutJudgeSelect.setVisibility(View.GONE);
            tagView.setVisibility(View.GONE);
            ivBgHeader.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayOnView(ivBgHeader, coverUrl, R.drawable.host_c_bg);
            return;
        }
        boolean editable = user.isEditable();
        String name = user.getNickName();
        String location = user.getLocation();
        String intro = user.getIntro();
        float score = user.getScore();
        String judgeCount = user.getJudgeCount();
        // Maps each tag to its title; a null tag array stays null and is passed to setTags as is.
        String[] tags = user.getTags() == null ? null : java.util.Arrays.stream(user.getTags()).map(t -> t.title).toArray(String[]::new);
        ivBgHeader.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayOnView(ivBgHeader, coverUrl, R.drawable.host_c_bg);
        if (editable) {
            tvUploadCover.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space so the layout does not shift between editable and
            // read-only profiles.
            tvUploadCover.setVisibility(View.INVISIBLE);
        }
        name = name == null ? "" : name;
        tvName.setText(name);
        tvName.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(location)) {
            tvLocation.setText(location);
            tvLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(intro)) {
            tvIntro.setText(intro);
        } else {
            tvIntro.setText(R.string.signature_empty);
        }
        if (editable) {
            // setBounds is required because setCompoundDrawables uses the drawable's own bounds;
            // without them the icon draws with zero size.
            Drawable drawable = getResources().getDrawable(R.drawable.host_in_icon_re);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvIntro.setCompoundDrawables(null, null, drawable, null);
            tvIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the manager's GameInfo rather than this.user, and the
                    // entered text goes to MatchStateManager.updateIntro.
                    GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
                    DialogHelper.showInput(getActivity(), videoInfo,new InputCallback() {
                        @Override
                        public void onAction(int actionId, DialogActionItem dialogActionItem) {
                            String input = dialogActionItem.get("input", String.class);
                            MatchStateManager.getInstance().updateIntro(input);
                        }
                    });

                }
            });
        } else {
            tvIntro.setCompoundDrawables(null, null, null, null);
            tvIntro.setOnClickListener(null);
        }
        tvIntro.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        layoutJudgeSelect.setVisibility(View.VISIBLE);
        ratingbar.setRating(score);
        // A blank count is shown as "0".
        judgeCount = StringUtils.isBlank(judgeCount) ? "0" : judgeCount;
        tvJudgePeopleNum.setText(judgeCount);
        tagView.setTags(tags);
        tagView.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tvJudgePeopleNum)
    public void onClickTvJudgePeopleNum() {
        // Type 1 is posted on the default EventBus for a subscriber elsewhere to act on.
        VideoGameFragment.ActionEvent event = new VideoGameFragment.ActionEvent();
        event.setType(1);
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.tvUploadCover)
    public void onTvUploadCover() {
        VideoGameFragment.ActionEvent event = new VideoGameFragment.ActionEvent();
        // Type 2 is posted for the cover upload flow.
        event.setType(2);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoEvent(VideoGameActivity.GameActionEvent event) {
        if (event != null) {
            switch (event.getCommandId()) {
                case 1:
                    releaseVideo();
                    break;
                case 2:
                    if (visible && user != null && user.isEditable()) {
                        playUrl(event.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Carries the tap kind: 1 for the judge count, 2 for the cover upload.
     */
    public static class ActionEvent {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
