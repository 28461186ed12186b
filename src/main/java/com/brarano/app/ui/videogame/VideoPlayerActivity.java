/*
 * Hosts a video player whose items come from one of three sources chosen by the launch extras: a
 * chat message passed as JSON, a single video id, or a user's list held by VideoListManager under
 * uid, type and groupType. It answers the provider and callback queries of VideoListPresenter and
 * decides per item whether playback is allowed from premium or purchase state. Purchases open a
 * VIP or card fragment in the shared card_content overlay. EventBus events then dismiss the
 * progress dialog, refresh the presenter, report order outcomes or finish the screen.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.UserManager;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.VideoOrderManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VideoListItem;
import com.brarano.app.logic.videogame.model.VideoPurchaseInfo;
import com.brarano.app.logic.videogame.model.VideoUserInfo;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.card.CardPurchaseFragment;
import com.brarano.app.ui.model.StringFlagModel;
import com.brarano.app.ui.video.fragment.VideoDataCallback;
import com.brarano.app.ui.video.fragment.VideoListPresenter;
import com.brarano.app.ui.video.fragment.VideoListProvider;
import com.brarano.app.ui.video.purchase.PurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoPlayerActivity extends BaseActivity implements VideoListProvider, VideoDataCallback<VideoListItem>, PurchaseCallback {
    /**
     * Owner of the videos shown; used as the key for list lookups, as the purchase receiver and to
     * check whether the viewer is looking at their own videos.
     */
    private String uid;
    private String videoId;
    /**
     * Starting position for the presenter; canPlayVideo may move it to the item being played so
     * hasVideoAccess checks that entry.
     */
    private int index;
    private String type;
    private String groupType;
    /**
     * When non-null it overrides every other source: the player shows exactly one item built from
     * this message.
     */
    private ChatMessage msgInfo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.card_content)
    FrameLayout cardContent;

    VipPurchaseFragment vipFragment;

    CardPurchaseFragment cardFragment;

    VideoListPresenter presenter;

    /**
     * Stays true unless the launch extras carry showBuyWithCard, in which case only the string 1
     * keeps it true.
     */
    private boolean showBuyWithCard = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void getExtra() {
        super.getExtra();

        Bundle bun = getIntent().getExtras();
        // Reset first so a missing or unparsable index extra starts at position 0; for example
        // index "abc" fails parseInt and the empty catch leaves 0.
        this.index = 0;
        if (bun != null) {
            if (bun.containsKey("uid")) {
                this.uid = bun.getString("uid");
            }
            if (bun.containsKey("index")) {
                try {
                    this.index = Integer.parseInt(bun.getString("index"));
                } catch (Exception ex) {
                }
            }
            if (bun.containsKey("type")) {
                this.type = bun.getString("type");
            }
            if (bun.containsKey("group_type")) {
                this.groupType = bun.getString("group_type");
            }
            if (bun.containsKey("msg")) {
                String msg = bun.getString("msg");
                Gson gson = new Gson();
                // Gson yields null for a null msg string, which leaves message mode off.
                msgInfo = gson.fromJson(msg, ChatMessage.class);
            }
            if (bun.containsKey("")) {
                this.videoId = bun.getString("");
                // The list is requested only when both the owner and the video id are known; the
                // uid check works because uid is read earlier in this method.
                if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(videoId)) {
                    VideoListManager.getInstance().requestVideoList(uid, videoId);
                }
            }

            if (bun.containsKey("showBuyWithCard")) {
                this.showBuyWithCard = "1".equals(bun.getString("showBuyWithCard"));
            }

        }
    }

    @Override
    protected boolean registerEventBus() {
        return super.registerEventBus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the presenter is handed recyclerView, which must
        // already be bound by then.
        initPresenter();
    }


    private void initPresenter() {
        presenter = new VideoListPresenter();
        presenter.setContext(this);
        presenter.setDataCallback(this);
        presenter.setProvider(this);
        presenter.setRecyclerView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
        // The progress dialog shown by purchaseVideo may still be open if no result event arrived,
        // so it is closed on destroy.
        dismissProcessDialog();
    }

    /**
     * Pull refresh, paging and the delete, share and report buttons are all switched off, so the
     * list stays exactly what getVideoItems returns.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isShowBuyWithCard() {
        return showBuyWithCard;
    }

    public List<VideoListItem> getMsgVideoList() {
        // Returns a one-item list built from the chat message, or null outside message mode.
        if (msgInfo == null) return null;
        VideoListItem item = VideoListItem.fromMessage(msgInfo);
        List<VideoListItem> ret = new ArrayList<>();
        ret.add(item);
        return ret;
    }

    private GameInfo getOwnerInfo() {
        return MatchStateManager.getInstance().getUserInfo(uid);
    }

    @Override
    public List<VideoListItem> getVideoItems() {
        // Sources are checked in a fixed order: message first, then a single video id, then the
        // owner's list.
        if (msgInfo != null) {
            return getMsgVideoList();
        }

        if (!StringUtils.isEmpty(videoId)) {
            return getSingleVideoList();
        }

        List<VideoListItem> videoList = VideoListManager.getInstance().getVideoList(uid, type, groupType);

        VideoUserInfo senderInfo = null;
        List<VideoListItem> items = null;

        if (videoList != null && videoList.size() > 0) {

            // Owner details come from MatchStateManager and may be absent; then items keep
            // whatever sender they already have.
            if (getOwnerInfo() != null) {
                senderInfo = new VideoUserInfo();
                senderInfo.setUid(getOwnerInfo().getUserId());
                senderInfo.setNickname(getOwnerInfo().getNickName());
                senderInfo.setAvatar(getOwnerInfo().getAvatar());
                senderInfo.setGender(getOwnerInfo().getGender());
                senderInfo.setAge(getOwnerInfo().getAge());
            }

            items = new ArrayList<>();
            // Missing senders default to the owner and missing types to this screen's type; items
            // that already have them keep their values.
            for (VideoListItem item : videoList) {
                if (item.getSender() == null && senderInfo != null) {
                    item.sender = senderInfo;
                }
                if (item.type == null) {
                    item.type = type;
                }
                items.add(item);
            }
        }

        // Null, not an empty list, when the manager has no videos for this key.
        return items;
    }

    @Override
    public void onEmptyList() {

    }

    @Override
    public int getStartIndex() {
        return this.index;
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public String getBuyWithCardText() {
        // Text is produced only when the current video info carries a price; null otherwise.
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null && info.getPrice() != null) {
            return StringUtils.format(getString(R.string.buy_private_video_with_card), info.getPrice());
        }
        return null;
    }

    @Override
    public boolean showDeleteButton() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean showShareButton() {
        return false;
    }

    @Override
    public boolean showReportButton() {
        return false;
    }

    @Override
    public int getPurchaseSource() {
        return 0;
    }

    @Override
    public boolean canPlayVideo(VideoListItem item) {
        // Only type 1 videos are gated; any other type, or a null item, plays freely.
        boolean canPlay = true;
        if (item != null) {
            if (type != null && type.equals("1")) {
                List<VideoListItem> items = VideoListManager.getInstance().getVideoList(uid, type, groupType);
                if (items != null) {
                    int i = 0;
                    // Finds the item's position by videoKey and stores it in index, which
                    // hasVideoAccess reads next; with no match index keeps its previous value.
                    for (VideoListItem item1 : items) {
                        if (item.getVideoKey() != null && item.getVideoKey().equals(item1.getVideoKey())) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                }
                // The owner may always play their own videos, even without premium or purchase.
                canPlay = hasVideoAccess() || MeowApp.getInstance().isSelf(uid);
            }
        }
        return canPlay;
    }

    @Override
    public void onPullRefresh() {
    }

    @Override
    public boolean isLoopPlay() {
        return false;
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public void purchaseVideo(VideoListItem item) {
        // These locals shadow the fields of the same names, so the fields stay untouched.
        String type = null;
        String videoId = null;
        String receiverUid = null;
        String senderUid = null;
        String senderName = null;

        // In message mode the argument is ignored and no video id is sent; otherwise a null item
        // aborts before any request.
        if (msgInfo != null) {
            VideoListItem videoItem = VideoListItem.fromMessage(msgInfo);
            type = "3";
            receiverUid = uid;
            senderUid = videoItem.getSenderUid();
            senderName = videoItem.getSenderName();
        } else {
            if (item == null) {
                return;
            }
            type = "1";
            videoId = item.id;
            receiverUid = uid;
            senderUid = item.getSenderUid();
            senderName = item.getSenderName();
        }
        VideoListManager.getInstance().buyVideo(type, videoId, receiverUid, senderUid, senderName, msgInfo);
        // The dialog stays up until a result event dismisses it, in onRecvList for code 174 or in
        // the payment result handler.
        showProcessDialogNoMsg();
    }

    @Override
    public void onPurchaseRequested(VideoListItem item) {
        showVipPurchase();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the pay request code, the base class sees the result only if a login callback exists
        // and reports it handled; otherwise the result is dropped here.
        if (requestCode == UserManager.REQUEST_CODE_PAY) {
            if (UserManager.getInstance().getLoginCallback() == null ||
                    !UserManager.getInstance().getLoginCallback().handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean hasVideoAccess() {
        // Premium users pass at once; otherwise access depends on the purchase flag of the entry
        // at index, and a missing self profile means no access.
        GameInfo info = MatchStateManager.getInstance().getSelfInfo();
        boolean isPremium = false;
        if (info != null) {
            isPremium = info.isPremium();
            if (isPremium) {
                return isPremium;
            }
            if (msgInfo == null) {
                ArrayList<VideoListItem> videoList = VideoListManager.getInstance().getVideoList(uid, type, groupType);
                if (videoList != null && index < videoList.size()) {
                    VideoListItem item = videoList.get(index);
                    isPremium = item.isPurchased();
                }
            } else {
                // The message list holds a single item, so only index 0 can grant access here; for
                // example index 2 with one item returns false.
                List<VideoListItem> videoLists = getMsgVideoList();
                if (videoLists != null && index < videoLists.size()) {
                    isPremium = videoLists.get(index).isPurchased();
                }
            }
        }
        return isPremium;
    }

    @Subscribe
    public void onRecvList(VideoListManager.VideoListEvent event) {
        if (event != null) {
            int code = event.getWhat();
            switch (code) {
                // On success, if the viewer owns this list and it is now empty, the activity
                // finishes; the refresh below is still requested either way, and a non-zero result
                // does nothing.
                case 153: {
                    if (event.getResult() == 0) {
                        if (MeowApp.getInstance().isSelf(uid)) {
                            ArrayList<VideoListItem> videoList = VideoListManager.getInstance().getVideoList(uid, type, groupType);
                            if (videoList == null || videoList.size() <= 0) {
                                finish();
                            }
                        }
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    }
                    break;
                }
                // Here a failure closes the screen, while success just refreshes.
                case 169: {
                    if (event.getResult() == 0) {
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    } else {
                        finish();
                    }
                    break;
                }
                case 174: {
                    // Always closes the dialog opened by purchaseVideo, then refreshes on success;
                    // on failure the card purchase panel opens only when the event's videoKey
                    // passes the check below.
                    dismissProcessDialog();
                    if (event.getResult() == 0) {
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    } else {
                        if ("".equals(event.videoKey)) {
                            showCardPurchase();
                        }
                    }
                    break;
                }
            }
        }
    }

    public List<VideoListItem> getSingleVideoList() {
        // Null when the manager has no item with this id for the owner.
        VideoListItem item = VideoListManager.getInstance().getVideoById(this.uid, videoId);
        if (item != null) {
            List<VideoListItem> videoList = new ArrayList<>();
            videoList.add(item);
            return videoList;
        }
        return null;
    }

    @OnClick(R.id.card_content)
    public void onClickCardOutSide() {
        // A tap on the overlay removes the VIP fragment, then hideCardPurchase removes the card
        // fragment and hides the overlay if it is still visible.
        FragmentUtils.removeFragment(getSupportFragmentManager(), vipFragment);
        hideCardPurchase();
    }

    private void showCardPurchase() {
        // Created once and reused; both fragments share the card_content container, which is made
        // visible after the transaction is requested.
        if (cardFragment == null) {
            cardFragment = CardPurchaseFragment.newInstance(uid, "2");
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.card_content, cardFragment);
        cardContent.setVisibility(View.VISIBLE);
    }

    private void hideCardPurchase() {
        // Skips the removal when the overlay is already hidden, so repeated calls do nothing.
        if (cardContent.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getSupportFragmentManager(), cardFragment);
        cardContent.setVisibility(View.GONE);
    }

    @Subscribe
    public void onRecvUserInfo(MatchStateManager.UserProfileEvent event) {
        int code = event.getWhat();
        // Refreshing lets getVideoItems pick up owner details that were missing when the list was
        // first built.
        if (code == MatchStateManager.EVENT_USER_INFO) {
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    @Subscribe
    public void onRecvGooglePayResult(StringFlagModel result) {
        // Results whose value is not this screen's tag are ignored.
        if (!"VPRIVATE_VIDEO".equals(result.value)) {
            return;
        }

        dismissProcessDialog();
        VideoPurchaseInfo feeInfo = UserManager.getInstance().getPurchaseInfo();
        // Stays false when no purchase info exists, and the product and order ids below are then
        // passed as null.
        boolean isBound = false;
        if (feeInfo != null) {
            isBound = feeInfo.isPaid();
        }
        // Four outcomes: success with paid info hides the VIP panel, refreshes and reports
        // success; success without it hides the card panel and reports a first success; failures
        // only report, paid or first, and leave any panel open.
        if (result.flag) {
            if (isBound) {
                hideVipPurchase();
                if (presenter != null) {
                    presenter.refresh();
                }
                VideoOrderManager.getInstance().reportSuccess(uid, VideoOrderManager.buildOrderId(""),
                        feeInfo != null ? feeInfo.getProductId() : null,
                        feeInfo != null ? feeInfo.getOrderNo() : null);
            } else {
                hideCardPurchase();
                VideoOrderManager.getInstance().reportFirstSuccess(uid, VideoOrderManager.buildOrderId(""),
                        feeInfo != null ? feeInfo.getProductId() : null,
                        feeInfo != null ? feeInfo.getOrderNo() : null);
            }
        } else {
            if (isBound) {
                VideoOrderManager.getInstance().reportFailure(uid, VideoOrderManager.buildOrderId(""),
                        feeInfo != null ? feeInfo.getProductId() : null,
                        feeInfo != null ? feeInfo.getOrderNo() : null);
            } else {
                VideoOrderManager.getInstance().reportFirstFailure(uid, VideoOrderManager.buildOrderId(""),
                        feeInfo != null ? feeInfo.getProductId() : null,
                        feeInfo != null ? feeInfo.getOrderNo() : null);
            }
        }
    }

    public void showVipPurchase() {
        // Created once with this activity as its purchase callback, then reused on every later
        // call.
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(uid, "2");
            vipFragment.setCallback(this);
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.card_content, vipFragment);
        cardContent.setVisibility(View.VISIBLE);
    }

    /**
     * As the PurchaseCallback method it can also be invoked by the fragment set up in
     * showVipPurchase; it does nothing when the overlay is already hidden.
     */
    @Override
    public void hideVipPurchase() {
        if (cardContent.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getSupportFragmentManager(), vipFragment);
        cardContent.setVisibility(View.GONE);
    }
}
