/*
 * Shows a user's profile page for the uid passed in the launch extras: header details, a follow
 * button, a gift count, and two grids of public and private video thumbnails switched by a radio
 * group. onCreate draws from cached data and asks the managers for missing user info, the public
 * video list and the gift count. The replies arrive as event-bus events, and their handlers redraw
 * from the managers' caches rather than from the event payloads. videoType records the current tab
 * and decides which grid refreshVideoList and onRecvVideoList draw into. onResume redraws the
 * header and the current grid from cache, so cached data shows at once and is replaced as replies
 * land.
 */
package com.brarano.app.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.UserCountManager;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VideoListItem;
import com.brarano.app.ui.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详情页
 */
public class UserProfileActivity extends BaseActivity {

    /**
     * Fields marked BindView are filled by ButterKnife from the inflated layout, matched by view
     * id.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_title_right)
    ImageButton btnRight;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Shows the user's signature, or one of two placeholder strings when it is empty (see
     * updateUserInfo).
     */
    @BindView(R.id.tv_signature)
    TextView tvDesc;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.big_user_head)
    ImageView bigUserHead;
    /**
     * Filled with the soco id, but updateUserInfo hides it on every call.
     */
    @BindView(R.id.tv_soco)
    TextView tvSoco;

    /**
     * Shows GiftManager's cached count for this user; tapping it opens the user's gift list.
     */
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;

    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.btn_follow)
    RelativeLayout btnFollow;
    @BindView(R.id.btn_chat)
    RelativeLayout btnChat;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_private_video)
    RadioButton rbPrivateVideo;

    /**
     * Uid read from the launch extras under the key "uid". Every manager lookup and request on
     * this page is keyed by it, and it stays null when the intent carries no extras.
     */
    private String userId;
    /**
     * Only one of the two grids is visible at a time; the radio listener and onRecvVideoList
     * switch them together.
     */
    @BindView(R.id.gridPrivateVideo)
    GridLayout gridPrivateVideo;
    @BindView(R.id.gridVideo)
    GridLayout gridVideo;
    /**
     * Shared by both grids, so it reflects whichever grid showVideoGrid drew last.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    // "1" = private videos, "2" = public videos
    private String videoType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses cached info when there is some; otherwise asks for it, and onRecvUserInfo redraws
        // once the reply arrives.
        GameInfo userInfo = MatchStateManager.getInstance().getUserInfo(userId);
        if (userInfo == null) {
            MatchStateManager.getInstance().requestUserInfo(userId);
        }
        // Only the public list (type "2") is requested here, matching the default videoType; the
        // private list is requested each time its tab is picked.
        VideoListManager.getInstance().requestVideoList(userId, "2", "1");

        //游戏礼物数量请求
        GiftManager.getInstance().requestGiftCount(userId);

        // Paints the follow button from FollowManager's local state before any relation event
        // arrives.
        updateFollowState(FollowManager.getInstance().isFollowing(userId));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_private_video:
                        // Every pick of the private tab sends a new request; the public tab relies
                        // on the request made in onCreate.
                        VideoListManager.getInstance().requestVideoList(userId, "1", "1");
                        videoType = "1";
                        gridPrivateVideo.setVisibility(View.VISIBLE);
                        gridVideo.setVisibility(View.GONE);

                        break;
                    case R.id.rb_video:
                        videoType = "2";
                        gridPrivateVideo.setVisibility(View.GONE);
                        gridVideo.setVisibility(View.VISIBLE);

                        break;
                }

                // Draws the new tab's cached list at once. If the request above has not replied
                // yet, this shows the older cache or the empty view, and onRecvVideoList redraws
                // when the reply comes.
                refreshVideoList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws both the header and the current grid from cache each time the page comes back to
        // the front.
        updateUserInfo();
        refreshVideoList();
    }

    @Override
    protected void getExtra() {
        Bundle b = getIntent().getExtras();

        if (b != null) {
            userId = b.getString("uid");
        }
    }

    /**
     * Acts on any EVENT_USER_INFO reply without checking its uid; updateUserInfo always reads the
     * cache by this page's userId.
     */
    @Subscribe
    public void onRecvUserInfo(MatchStateManager.UserProfileEvent event) {
        if (event.getWhat() == MatchStateManager.EVENT_USER_INFO) {
            updateUserInfo();
        }
    }

    @Subscribe
    public void onRecvRelation(FollowManager.RelationEvent relationEvent) {
        // Command 136 carries one uid and a follow flag, and it is applied only when that uid is
        // this page's user. Command 135 makes the page re-read the state from FollowManager
        // instead.
        if (relationEvent.getCommandId() == 136) {
            if (relationEvent.uid.equals(userId))
                updateFollowState(relationEvent.isFollow);
        } else if (relationEvent.getCommandId() == 135) {
            updateFollowState(FollowManager.getInstance().isFollowing(userId));
        }
    }

    /**
     * Only the label and icon differ between the two states. setBounds(6, 0, w, h) puts the left
     * edge at 6 and the right edge at w, so the icon is drawn 6 px narrower than its minimum
     * width. setCompoundDrawables draws only within bounds set beforehand.
     */
    private void updateFollowState(boolean isFollow) {
        if (isFollow) {
            tvFollow.setText(ResourceUtils.getString(R.string.followed));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_1));

            Drawable open = getResources().getDrawable(R.drawable.icon_follow_s);
            open.setBounds(6, 0, open.getMinimumWidth(), open.getMinimumHeight());

            tvFollow.setCompoundDrawables(open, null, null, null);
            btnFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);

        } else {
            tvFollow.setText(ResourceUtils.getString(R.string.follow));
            tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_1));

            Drawable open = getResources().getDrawable(R.drawable.icon_follow_n);
            open.setBounds(6, 0, open.getMinimumWidth(), open.getMinimumHeight());

            tvFollow.setCompoundDrawables(open, null, null, null);
            btnFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
        }
    }

    //个人视频
    @Subscribe
    public void onRecvVideoList(VideoListManager.VideoSaveEvent event) {
        // Only a reply for the current tab is drawn, as the empty view is shared. A late reply for
        // the other tab is drawn from the cache when that tab is picked (refreshVideoList).
        if (event.getWhat() == 178) {
            // Reads from VideoListManager's cache using event.type, so the redraw shows whatever
            // the manager stored for that type.
            ArrayList<VideoListItem> items = VideoListManager.getInstance().getVideoList(userId, event.type, "1");

            if (event.type.equals("1")) {

                if (videoType.equals(event.type)) {
                    gridPrivateVideo.setVisibility(View.VISIBLE);
                    gridVideo.setVisibility(View.GONE);
                    showVideoGrid(gridPrivateVideo, items, true);
                }

            } else if (event.type.equals("2")) {
                if (videoType.equals(event.type)) {
                    gridPrivateVideo.setVisibility(View.GONE);
                    gridVideo.setVisibility(View.VISIBLE);
                    showVideoGrid(gridVideo, items, false);
                }

            }

        }
    }

    /**
     * Draws the current tab's cached list into its grid without changing grid visibility, which
     * the radio listener and onRecvVideoList set. A null list from the cache shows the empty view.
     */
    private void refreshVideoList() {
        ArrayList<VideoListItem> items = VideoListManager.getInstance().getVideoList(userId, videoType, "1");

        if (videoType.equals("1")) {
            showVideoGrid(gridPrivateVideo, items, true);

        } else if (videoType.equals("2")) {
            showVideoGrid(gridVideo, items, false);

        }
    }

    /**
     * Rebuilds the grid from scratch on each call: old cells are removed, then one cell is
     * inflated per item, in list order.
     */
    private void showVideoGrid(GridLayout gridLayout, ArrayList<VideoListItem> items, final boolean isPrivateVideo) {
        // On a null or empty list, the grid's cells are removed and the empty view and its text
        // shown.
        if (items == null || items.size() == 0) {
            gridLayout.removeAllViews();
            emptyView.setVisibility(View.VISIBLE);

            if (isPrivateVideo) {
                tvEmpty.setText(R.string.no_private_video_yet);
            } else {
                tvEmpty.setText(R.string.no_video_clip_yet);
            }

            return;
        } else {
            emptyView.setVisibility(View.GONE);
        }

        gridLayout.removeAllViews();

        // Each cell is a square of half the screen width; for example, a 1080 px wide screen gives
        // 540 x 540 px cells.
        int width = DensityUtils.getScreenWidth(this) / 2;
        for (int i = 0; i < items.size(); i++) {
            final VideoListItem data = items.get(i);
            View view = getLayoutInflater().inflate(R.layout.private_video_item, null);

            LinearLayout praiseLayout = view.findViewById(R.id.praise_layout);
            TextView tvParise = view.findViewById(R.id.tv_parise);
            ImageView ivParise = view.findViewById(R.id.iv_parise);

            ImageView ibPlay = view.findViewById(R.id.ibPlay);
            ImageView ivVideoThumb = view.findViewById(R.id.ivVideoThumb);
            RealtimeBlurView ivMask = view.findViewById(R.id.ivMask);

            // Private cells show the blur mask unless the GameInfo from
            // VideoGameManager.getVideoInfo() allows viewing private videos or the item is
            // unlocked. Public cells never show it.
            if (isPrivateVideo) {
                GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
                if (gameInfo != null && gameInfo.canViewPrivateVideos()) {
                    ivMask.setVisibility(View.GONE);
                } else {
                    ivMask.setVisibility(data.isUnlocked() ? View.GONE : View.VISIBLE);
                }
            } else {
                ivMask.setVisibility(View.GONE);
            }
            // The praise area and its count are shown only for public videos.
            praiseLayout.setVisibility(isPrivateVideo ? View.GONE : View.VISIBLE);
            ImageLoader.getInstance().loadImage(ivVideoThumb, data.thumbUrl);
            if (!isPrivateVideo) {
                tvParise.setText(UserCountManager.getInstance().getPraiseText(data));
            }

            // Setting a listener makes the praise area clickable, so a tap there is handled by the
            // praise area and does not reach the cell's listener that opens the player.
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The player receives the item's list position as a string; private videos open with
            // false and public ones with true as the last argument.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPrivateVideo) {
                        Navigator.openVideoPlayer(userId, "1", index + "", false);
                    } else {
                        Navigator.openVideoPlayer(userId, "2", index + "", true);
                    }
                }
            });

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
            view.setLayoutParams(lp);
            gridLayout.addView(view);
        }
    }

    /**
     * If no info is cached, only the visibility rules and the gift count below run, and the follow
     * button shows because isYourself stays false.
     */
    private void updateUserInfo() {

        GameInfo userInfo = MatchStateManager.getInstance().getUserInfo(userId);

        boolean isYourself = false;

        if (userInfo != null) {
            isYourself = userInfo.isSelf();
            ImageLoader.getInstance().loadImage(bigUserHead, userInfo.getAvatar());

            Glide
                    .with(this)
                    .load(userInfo.getAvatar())
                    .into(userHead);

            tvNickname.setText(userInfo.getNickName());
            tvId.setText("ID:" + userInfo.getUserId());
            tvAge.setText(userInfo.getAge() + "");

            // An empty signature is replaced by one of two placeholders, chosen by isMaster.
            if (StringUtils.isEmpty(userInfo.getSignature())) {

                if (userInfo.isMaster()) {
                    tvDesc.setText(getString(R.string.signature_empty));
                } else {
                    tvDesc.setText(R.string.unhost_signature_empty);
                }
            } else {
                tvDesc.setText(userInfo.getSignature());
            }

            tvSoco.setText(userInfo.getSocoId());

            // Gender 0 gets the woman icon and 1 the man icon; any other value leaves tvAge's icon
            // and background as they were.
            if (userInfo.getGender() == 0) {
                // sex女
                Drawable open = ContextCompat.getDrawable(this, R.drawable.icon_profile_woman);
                open.setBounds(0, 0, open.getIntrinsicWidth(), open.getIntrinsicHeight());
                tvAge.setCompoundDrawables(open, null, null, null);
                tvAge.setBackgroundResource(R.drawable.bg_profile_gender);
            } else if (userInfo.getGender() == 1) {
                // sex男
                Drawable open = ContextCompat.getDrawable(this, R.drawable.icon_profile_man);
                open.setBounds(0, 0, open.getIntrinsicWidth(), open.getIntrinsicHeight());
                tvAge.setCompoundDrawables(open, null, null, null);
                tvAge.setBackgroundResource(R.drawable.bg_profile_gender);
            }

            int countryId = userInfo.getCountryId();
            ImageLoader.getInstance().loadFlag(ivCountry, null, countryId);
        }

        // tvSoco is first set by isSupported and then hidden by the next line, so only ivCountry
        // actually follows isSupported.
        ivCountry.setVisibility(AppHelper.isSupported() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(AppHelper.isSupported() ? View.VISIBLE : View.GONE);
        tvSoco.setVisibility(View.GONE);//屏蔽socoID

        // Hides the follow button on one's own profile.
        if (isYourself) {
            btnFollow.setVisibility(View.GONE);
        } else {
            btnFollow.setVisibility(View.VISIBLE);
        }

        updateGiftNum();
    }

    /**
     * Chat opens only when user info is cached. Follow toggles based on FollowManager's local
     * state; the button's look changes only when a relation event comes back.
     */
    @OnClick({R.id.btn_back,
            R.id.btn_chat,
            R.id.btn_follow,
            R.id.tv_gift_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_chat: {
                GameInfo userInfo = MatchStateManager.getInstance().getUserInfo(userId);
                if (userInfo != null) {
                    ChatUser chatUser = ChatUser.fromUserInfo(userInfo);
                    Navigator.openChat(chatUser);
                }
                break;
            }
            case R.id.btn_follow:
                if (FollowManager.getInstance().isFollowing(userId)) {
                    FollowManager.getInstance().unfollow(userId);
                } else {
                    GameInfo userInfo = MatchStateManager.getInstance().getUserInfo(userId);
                    // Without cached info, the follow request carries only the uid, with the
                    // nickname and avatar left unset.
                    RelationManager.RelationUser relationUser = new RelationManager.RelationUser();
                    if (userInfo != null) {
                        relationUser.uid = userInfo.getUserId();
                        relationUser.nickName = userInfo.getNickName();
                        relationUser.headerUrl = userInfo.getAvatar();
                    } else {
                        relationUser.uid = userId;
                    }
                    FollowManager.getInstance().follow(relationUser);
                }
                break;

            case R.id.tv_gift_num:
                Navigator.openUserGifts(userId);

                break;
        }
    }

    // 游戏礼物数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCountEvent(GiftManager.GiftEvent event) {
        // Event 151 is applied only when its uid matches this page's user. ThreadMode.MAIN
        // delivers it on the main thread, which the view update needs.
        if (event != null && event.getWhat() == 151) {
            if (userId != null && event.uid != null && event.uid.equals(userId)) {
                updateGiftNum();
            }
        }
    }

    /**
     * Shows the cached count as text; the null check skips the update when the view is not bound.
     */
    private void updateGiftNum() {
        if (tvGiftNum != null) {
            String giftCount = GiftManager.getInstance().getGiftCount(userId) + "";
            tvGiftNum.setText(giftCount);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_profile_activity;
    }
}
