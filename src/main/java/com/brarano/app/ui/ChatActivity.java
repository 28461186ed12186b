/*
 * Chat screen for one peer user. It resolves the peer from the intent extras, opens a chat session
 * with MessageManager, and redraws the message list whenever session callbacks or bus events
 * report a change. Outgoing messages are composed here: text from the input box and emoji panel,
 * optionally translated first; voice from a press-and-hold record button; photos and videos from
 * pickers whose results arrive in onActivityResult. Shared fields such as voiceMode,
 * translateEnabled, refreshing and privateVideoPending link a user action to a later callback. The
 * session and the bus registration start in onCreate and initListeners, and both end in onDestroy.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.FileSizeUtils;
import com.brarano.app.logic.videogame.MessageListeners;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ViewUtils;
import com.brarano.app.util.picker.PhotoPicker;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.BlockManager;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.MediaPathManager;
import com.brarano.app.logic.RecordCallbacks;
import com.brarano.app.logic.emoji.EmojiManager;
import com.brarano.app.logic.emoji.ExpressionAdapter;
import com.brarano.app.logic.emoji.ExpressionPanelCallback;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.logic.translate.TranslateManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoCacheManager;
import com.brarano.app.logic.videogame.VideoGameCallbacks;
import com.brarano.app.logic.videogame.VoiceRecordController;
import com.brarano.app.logic.videogame.MessageEventBus;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.LanguageCache;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.adapter.ChatMessageAdapter;
import com.brarano.app.ui.adapter.ExpressionGridAdapter;
import com.brarano.app.ui.panel.ExpressionPagerAdapter;
import com.brarano.app.ui.gift.GiftPanelFragment;
import com.brarano.app.ui.model.MessageModel;
import com.brarano.app.ui.model.TipsMessageEvent;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.widget.CircleFlowIndicator;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.ui.widget.RefreshHeaderHolder;
import com.brarano.app.ui.widget.TouchListeners;
import com.brarano.app.ui.widget.ViewFlow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, VideoGameCallbacks.VideoGameListener, MessageEventBus.VideoRecordListener {
    /**
     * Set by the pull-to-refresh handler and cleared by the next onMessageUpdate. That one
     * update then keeps the current scroll position instead of jumping to the newest message.
     */
    boolean refreshing = false;
    /**
     * Container of the emoji panel. It stays null until initExpressionPanel first builds it, which
     * is why the show, hide and toggle methods check for null.
     */
    protected RelativeLayout chatMenuTabHost;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    //all view for chat menu
    @BindView(R.id.btn_exp)
    ImageView btnExp;
    @BindView(R.id.sendmsg)
    TextView sendmsg;
    @BindView(R.id.inputmsg)
    EditText inputmsg;
    @BindView(R.id.recordbutton)
    Button recordbutton;
    @BindView(R.id.recorddialogTextView)
    TextView dialogRecText;
    @BindView(R.id.recorddialogimg)
    ImageView dialogImg;
    @BindView(R.id.recordDialogimgCancel)
    ImageView dialogImgCancel;
    @BindView(R.id.recordDialogimgClose)
    ImageView dialogCloseImg;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_takePhoto)
    ImageView btnTakePhoto;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.top_tip_bar)
    RelativeLayout top_tip_bar;
    @BindView(R.id.btn_top_bar)
    TextView btn_top_bar;
    @BindView(R.id.tv_top_bar)
    TextView tv_top_bar;
    @BindView(R.id.btn_video)
    ImageView btnVideo;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    @BindView(R.id.btnVoice)
    ImageView btnVoice;
    @BindView(R.id.btnTranslate)
    ImageView btnTranslate;
    @BindView(R.id.btn_vip)
    ImageView btnVip;
    //end

    @BindView(R.id.record_view)
    View recordView;

    /**
     * Compared against modeText and modeVoice. The record button's touch listener ignores every
     * event unless this equals modeVoice.
     */
    private int voiceMode = 0; // 0:text  1:voice input
    private boolean recording;
    @BindView(R.id.chatmenubar)
    KeyboardLayout chatmenubar;
    /**
     * Peer of this chat, resolved in getExtra. getUid returns null while it is unset, and most
     * actions pass that uid on as is.
     */
    private ChatUser chatUser;

    private ChatMessageAdapter messageAdapter;
    @BindView(R.id.gift_content)
    FrameLayout giftContent;
    @BindView(R.id.gift_layout)
    RelativeLayout giftLayout;
    /**
     * Number of emoji per panel page, computed in onCreate as three rows of columnCount cells
     * minus one. See onCreate for a worked value.
     */
    private int pageSize;
    private final int modeText = 0;
    private final int modeVoice = 1;
    private int columnCount;

    /**
     * requestShare and requestVideo are matched in onActivityResult, picker results under
     * PhotoPicker.REQUEST_PICK.
     */
    private final int requestVideo = PhotoPicker.REQUEST_RECORD;
    private final int requestShare = 100;
    private final int requestCamera = 11;
    private final int requestGallery = 12;
    private GridView expressionGrid = null;
    private BaseAdapter expressionAdapter = null;
    private GiftPanelFragment giftFragment;
    /**
     * Decides whether sendmsg routes text through TranslateManager first. It is initialised from
     * TranslateManager in onCreate and flipped by btnTranslate.
     */
    private boolean translateEnabled = true;
    @Override
    protected void getExtra() {
        // The peer comes from the "user" JSON extra first, and a parse failure is only logged so
        // the uid fallback still runs. With only a uid, the cached session user is used; otherwise
        // a bare ChatUser holding just the uid is created and MatchStateManager is asked to load
        // that user, and onUserUpdate later copies in its state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String uid = bundle.getString("uid");
            try {
                String json = bundle.getString("user");
                if (!StringUtils.isEmpty(json)){
                    chatUser = new Gson().fromJson(json, ChatUser.class);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            if (chatUser == null && !StringUtils.isEmpty(uid)){
                ChatUser user = ChatSessionManager.getInstance().getUser(uid);
                if (user == null) {
                    user = new ChatUser();
                    user.setUid(uid);
                    MatchStateManager.getInstance().requestUserInfo(uid);
                }
                chatUser = user;
            }
            // Reached when the JSON is missing or unparseable and no usable uid was given.
            if (chatUser == null){
                finish();
            }
        }
    }
    /**
     * Returns null when no peer was resolved. Callers such as FollowManager.isFollowing and
     * LanguageCache.requestLanguage receive that null unchanged; only the report paths skip a
     * blank uid.
     */
    public String getUid(){
        if (chatUser != null) return chatUser.getUid();
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected boolean isSetFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so view binding must be complete by
        // the time it returns.
        super.onCreate(savedInstanceState);
        initRefreshLayout();
        initListeners();
        btnRight.setImageResource(R.drawable.home_icon_more);
        btnRight.setVisibility(View.VISIBLE);
        // Worked example: if dpToPx(18) is 54 px and dpToPx(54) is 162 px on a 1080 px screen,
        // then (1080 − 54) / 162 = 6 columns by integer division. That gives pageSize = 6 × 3 − 1
        // = 17, and each grid page later receives pageSize + 1 = 18 cells, exactly three rows.
        columnCount = (AppHelper.getScreenWidth() - DensityUtils.dp2px(18.0F))/DensityUtils.dp2px(54.0F);
        pageSize = columnCount*3 -1;
        if (chatUser != null) {
            titleText.setText(chatUser.getName());
            // Registers this activity as the session listener. The matching closeChat call is in
            // onDestroy.
            MessageManager.getInstance().openChat(chatUser, this);
        }
        FollowManager.getInstance().isFollowing(getUid());
        LanguageCache.getInstance().requestLanguage(getUid());
        // The adapter must exist before updateTopTipBar runs, because that method reads its item
        // count.
        messageAdapter = new ChatMessageAdapter();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(messageAdapter);
        updateTopTipBar();
        // The call button icon uses MatchStateManager's current game, while updateTopTipBar reads
        // VideoGameManager's info. Game type 0 selects the private-video icon.
        GameInfo videoInfo = MatchStateManager.getInstance().getSelfInfo();
        if (videoInfo != null && videoInfo.getGameType() == 0){
            btnCall.setImageResource(R.drawable.btn_private_video);
        } else {
            btnCall.setImageResource(R.drawable.host_choose_icon_video);
        }
        // When translation is unavailable the button is also disabled, so the btnTranslate case in
        // onViewClicked can never switch it on.
        if (TranslateManager.getInstance().isEnabled()) {
            translateEnabled = true;
            btnTranslate.setImageResource(R.drawable.icon_translate_open);
            btnTranslate.setEnabled(true);
        } else {
            translateEnabled = false;
            btnTranslate.setImageResource(R.drawable.icon_translate_closed);
            btnTranslate.setEnabled(false);
        }
    }

    /**
     * Shows at most one prompt above the list, and does nothing when VideoGameManager has no video
     * info, leaving the bar as it was. For game type 0 it offers the private-video dialog while
     * MessageListeners.getTipShowCount() is at most 3. For any other type it offers the gift panel
     * while the list holds at most 10 items, so the 11th message hides the bar. Each call replaces
     * the button's click listener.
     */
    private void updateTopTipBar() {
        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
        if (videoInfo != null) {

            //下面处理顶部提示栏
            if (videoInfo.getGameType() == 0) { //私密视频提示显示
                if (MessageListeners.getTipShowCount() <= 3) {
                    top_tip_bar.setVisibility(View.VISIBLE);
                    btn_top_bar.setText(R.string.send);
                    tv_top_bar.setText(StringUtils.format(getString(R.string.chat_message_private_video_tips), new Object[]{videoInfo.getPrice()}));
                    btn_top_bar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPrivateVideoDialog();
                        }
                    });
                } else {
                    top_tip_bar.setVisibility(View.GONE);
                }
            } else {
                if (messageAdapter.getItemCount() <= 10) {
                    top_tip_bar.setVisibility(View.VISIBLE);
                    btn_top_bar.setText(R.string.send);
                    tv_top_bar.setText(R.string.gift_msg_tips);
                    btn_top_bar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showGiftPanel();
                        }
                    });
                } else {
                    top_tip_bar.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onMessageUpdate(ChatMessage message) {
        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
        int gameType;
        if (videoInfo != null) {
            gameType = videoInfo.getGameType();
        } else {
            gameType = 0;
        }
        if (refreshing) {
            refreshLayout.endRefreshing();
            messageAdapter.notifyDataSetChanged();
            refreshing = false;
        } else {
            messageAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
        updateTopTipBar();
        // Both tips trigger on exact counts, so each is inserted only when this callback sees the
        // list at that size. At 8 items in game type 1 a call hint is added. At 16 items in any
        // other type a system tip is added, but only when video info exists and says the user is
        // not master.
        if (messageAdapter.getItemCount() == 8 && gameType == 1) {
            MessageManager.getInstance().insertTipMessage(getString(R.string.call_msg_tip), getUid());
        }
        if (messageAdapter.getItemCount() == 16 && gameType != 1 && videoInfo != null && !videoInfo.isMaster()) {
            MessageManager.getInstance().insertSystemTip(getString(R.string.dialog_apply_master_content), getUid());
        }
    }

    @Subscribe
    public void onItemLongClick(MessageModel event) {
        showReportDialog(event.getMessage());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        refreshing = true;
        MessageManager.getInstance().loadLocalMessages(3, true);
        bgaRefreshLayout.endRefreshing();
    }
    @OnClick(value = {R.id.btn_back, R.id.btn_takePhoto, R.id.btnRight, R.id.btn_exp, R.id.gift_layout, R.id.sendmsg, R.id.btn_video, R.id.btn_call, R.id.btnVoice, R.id.btn_vip, R.id.btnTranslate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_takePhoto:
                GameInfo gameInfo = MatchStateManager.getInstance().getSelfInfo();
                // Inside a game, a user who is not master and does not follow the peer is asked to
                // follow first. With no current game (gameInfo null) the picker opens directly.
                // btn_video applies the same rule.
                if (gameInfo != null && !FollowManager.getInstance().isFollowing(getUid()) && !gameInfo.isMaster()){
                    showFollowDialog();
                } else {
                    openMediaPicker();
                }
                break;
            case R.id.btnRight:
                showMoreMenu();
                break;
            case R.id.btn_exp:
                toggleExpression();
                break;
            case R.id.gift_layout:
                hideGiftPanel();
                break;
            case R.id.sendmsg:
                String content = inputmsg.getText().toString();
                // Empty input sends nothing and leaves the list untouched.
                if(StringUtils.isEmpty(content)){
                    return;
                }
                // With translation on, nothing is sent here. translate is called with the peer's
                // cached language, and the message goes out in onRecvTranslate carrying both
                // texts. With translation off, the plain text is sent with no translation.
                if (translateEnabled) {
                    String toLanguage = LanguageCache.getInstance().getLanguage(getUid());
                    TranslateManager.getInstance().translate(toLanguage, content);
                } else {
                    MessageManager.getInstance().sendTextMessage(content, null, null);
                }
                // The list refresh, scroll and input clearing happen immediately, even before a
                // translated message has been sent.
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
                inputmsg.setText("");
                updateTopTipBar();
                break;
            case R.id.btn_video:
                GameInfo gameIn = MatchStateManager.getInstance().getSelfInfo();
                if (gameIn != null && !FollowManager.getInstance().isFollowing(getUid()) && !gameIn.isMaster()){
                    showFollowDialog();
                    return;
                }
                showVideoSourceDialog();
                break;
            case R.id.btnVoice:
                // Switches between the text input and the hold-to-record button. Entering voice
                // mode also hides the keyboard.
                if(voiceMode == modeText){
                    //文字
                    inputmsg.setVisibility(View.GONE);
                    sendmsg.setVisibility(View.GONE);
                    recordbutton.setVisibility(View.VISIBLE);
                    btnVoice.setImageResource(R.drawable.icon_voice_s);
                    hideKeyboard(inputmsg);
                    voiceMode = modeVoice;
                } else {
                    //语音
                    inputmsg.setVisibility(View.VISIBLE);
                    sendmsg.setVisibility(View.VISIBLE);
                    recordbutton.setVisibility(View.GONE);
                    btnVoice.setImageResource(R.drawable.icon_voice);
                    voiceMode = modeText;
                }
                break;
            case R.id.btn_call:
                GameInfo videoInfo = MatchStateManager.getInstance().getSelfInfo();
                // Game type 0 opens the private-video dialog. Any other type, or no game at all,
                // opens a call through Navigator.openCall.
                if (videoInfo != null && videoInfo.getGameType() == 0) {
                    showPrivateVideoDialog();
                } else {
                    Navigator.openCall("scan", getUid(), 4);
                }
                break;
            case R.id.btn_vip:
                showGiftPanel();
                break;
            case R.id.btnTranslate:
                // Only the local flag and icon change; TranslateManager itself is untouched, and
                // the flag is read at the next send.
                if (translateEnabled) {
                    translateEnabled = false;
                    btnTranslate.setImageResource(R.drawable.icon_translate_closed);
                }  else {
                    translateEnabled = true;
                    btnTranslate.setImageResource(R.drawable.icon_translate_open);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onRecvTranslate(TranslateManager.TranslateResult result){
        MessageManager.getInstance().sendTextMessage(result.text, result.translatedText, null);
    }

    private void showFollowDialog(){
        // Button index 0 follows the peer using a RelationUser that holds only the uid. Any other
        // button does nothing.
        DialogHelper.showTwoButtonDialog(this, new DialogCallback() {
            @Override
            public void onButtonClick(int which, int cmd) {
                if (which == 0){
                    RelationManager.RelationUser user = new RelationManager.RelationUser();
                    user.uid = getUid();
                    FollowManager.getInstance().follow(user);
                }
            }
            @Override
            public void onItemSelected(int which, int pos, int cmd) {

            }
        }, getString(R.string.chat_not_attention_tip), getString(R.string.chat_not_attention_content), getString(R.string.follow), getString(R.string.cancel), 0, false);
    }
    /**
     * Set when the private-video dialog opens, so the next picker result under 233 sends its video
     * as private. It is cleared when that dialog returns which ≠ 0, when the ordinary video dialog
     * opens, and after every 233 result.
     */
    private boolean privateVideoPending = false;
    private void showPrivateVideoDialog() {
        privateVideoPending = true;
        // The call button checks MatchStateManager's own profile; the price is read from
        // VideoGameManager's copy, filled from that profile when it has none yet.
        VideoGameManager.getInstance().loadVideoInfoFromCache();
        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
        // For the second option, masters choose from their private album and everyone else uploads
        // from the device.
        int[] items = new int[]{R.string.create_video, (videoInfo != null && videoInfo.isMaster())? R.string.choose_from_private_album : R.string.video_upload};//从相册选择
        String tipText = String.format(getString(R.string.private_video_send_title), videoInfo.getPrice());
        SpannableStringBuilder spannable = new SpannableStringBuilder(tipText);
        ImageSpan imageSpan = new ImageSpan(ChatActivity.this, R.drawable.gameover_icon_dia, ImageSpan.ALIGN_BASELINE);
        // The formatted title must contain the literal "[diamond]". Those characters are covered
        // by the diamond drawable, aligned to the text baseline.
        int position = tipText.indexOf("[diamond]");
        spannable.setSpan(imageSpan, position, position + "[diamond]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogHelper.showChoiceDialog(this, spannable, new DialogCallback() {

            @Override
            public void onItemSelected(int which, int pos, int cmd) {
                // which == 0 with pos 0 records a new video. pos 1 re-reads the video info at
                // click time, so master status is checked again. The PhotoPicker arguments differ
                // from showVideoSourceDialog only in the last flag, which is true here.
                if (which == 0) {
                    //视频聊天
                    if (pos == 0) {
                        PhotoPicker.pick(ChatActivity.this, true, true, true);
                    }
                    else if (pos == 1) {
                        GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
                        if (videoInfo != null && videoInfo.isMaster()){
                            Navigator.openPrivateAlbum(videoInfo.getUserId(), "100");
                        } else {
                            PhotoPicker.pick(ChatActivity.this, true, false, true);
                        }
                    }
                } else {
                    privateVideoPending = false;
                }
            }
            @Override
            public void onButtonClick(int which, int cmd) {
            }
        }, items, 0);
    }

    @Override
    protected void onResume() {
        // Redraws the list on every resume, so message changes made while the activity was paused
        // are shown.
        super.onResume();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        VideoCacheManager.getInstance().loadGifts();
    }

    private void showMoreMenu() {
        // The follow entry's label is chosen when the menu opens. The pos values in the callback
        // follow this array's order, so reordering the items must be mirrored there.
        int[] items = new int[]{R.string.show_profile, FollowManager.getInstance().isFollowing(getUid()) ? R.string.cancel_follow : R.string.follow, R.string.clean_msg, R.string.report, R.string.block};
        DialogHelper.showChoiceDialog(this, new DialogCallback() {
            @Override
            public void onItemSelected(int which, int pos, int cmd) {
                if (which == 0) {
                    if (pos == 0){//资料
                        Navigator.openUserProfile(ChatActivity.this.getUid());
                    } else if (pos == 1){//关注
                        // Follow state is read again at click time, so the action matches the
                        // current state even if the label has become stale.
                        if (FollowManager.getInstance().isFollowing(getUid())){
                            FollowManager.getInstance().unfollow(getUid());
                        } else {
                            RelationManager.RelationUser user = new RelationManager.RelationUser();
                            user.uid = getUid();
                            FollowManager.getInstance().follow(user);
                        }
                    } else if (pos == 2){//删除聊天消息
                        // Clearing asks for confirmation first, then passes 3 to
                        // MessageManager.clear, the same value the other session calls here use.
                        DialogHelper.showDialog(ChatActivity.this, new DialogCallback() {
                            @Override
                            public void onButtonClick(int which, int cmd) {
                                if (which == 0) {
                                    MessageManager.getInstance().clear(3);
                                }
                            }
                            @Override
                            public void onItemSelected(int which, int pos, int cmd) {
                            }
                        }, R.string.tips, getString(R.string.delete_all_msg), R.string.confirm, R.string.cancel, 0, false);
                    } else if (pos == 3) {//举报
                        if (!StringUtils.isBlank(ChatActivity.this.getUid())) {
                            Navigator.openReport(ChatActivity.this.getUid(), VideoGameManager.REPORT_TYPE_CHAT, null, null);
                        }
                    } else if (pos == 4){//拉黑
                        showBlockDialog(ChatActivity.this.getUid());
                    }
                }
            }
            @Override
            public void onButtonClick(int which, int cmd) {
            }
        }, items, 0);
    }
    /**
     * Handles taps on an emoji page. A null expression from the grid adapter acts as backspace,
     * and any non-empty string is inserted at the cursor.
     */
    class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ExpressionGridAdapter adap = (ExpressionGridAdapter) adapterView.getAdapter();
            String str = adap.getExpression(i);

            //删除键：删除最后一个表情或字符
            if (str == null) {
                String tmp = inputmsg.getText().toString();

                if (tmp != null && !tmp.equals("")) {
                    String ret = null;

                    // Backspace removes a whole emoji token when the text ends with "]" or ")".
                    // The tail starting at the last "[" or "(" is checked with
                    // EmojiManager.isEmoji. For example, "hi[abc]" becomes "hi" if "[abc]" is an
                    // emoji; otherwise only the last character is dropped, giving "hi[abc".
                    if ((tmp.lastIndexOf("]") == tmp.length() - 1)
                            || (tmp.lastIndexOf(")") == tmp.length() - 1)) {
                        String tail = "";

                        if (tmp.lastIndexOf("]") == tmp.length() - 1) {
                            tail = tmp.lastIndexOf("[") >= 0 ? tmp.substring(tmp.lastIndexOf("["), tmp.length()) : null;
                        } else {
                            tail = tmp.lastIndexOf("(") >= 0 ? tmp.substring(tmp.lastIndexOf("("), tmp.length()) : null;
                        }

                        if (EmojiManager.getInstance().isEmoji(tail)) {
                            // tail is a suffix of tmp, so lastIndexOf(tail) finds that same
                            // trailing token, and everything before it is kept.
                            ret = tmp.substring(0, tmp.lastIndexOf(tail));
                        }
                    }

                    if (ret == null) {
                        ret = tmp.substring(0, tmp.length() - 1);
                    }

                    // setText replaces the whole text, so the cursor is moved back to the end
                    // afterwards.
                    inputmsg.setText(ret);
                    Editable editable = inputmsg.getText();
                    Selection.setSelection(editable, editable.length());
                }
            } else {
                //不是最后一个图标，那么将表情增添到edittext
                if (!"".equals(str)) {
                    int index = inputmsg.getSelectionStart();
                    Editable edit = inputmsg.getText();//获取EditText的文字
                    // With no cursor (−1) or a cursor at or past the end, the string is appended.
                    // Otherwise it is inserted at the cursor.
                    if (index < 0 || index >= edit.length()) {
                        edit.append(str);
                    } else {
                        edit.insert(index, str);//光标所在位置插入文字
                    }
                }
            }
        }
    }

    private void openMediaPicker() {
        // All three picker flags are false here, unlike the calls from the two video dialogs.
        PhotoPicker.pick(ChatActivity.this, false, false, false);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A share result is sent only when both the image and the video URL are present. It
            // always goes out with the private flag true and "1" as the last argument, while
            // picked or recorded videos pass "0".
            case requestShare:
                if (data != null){
                    String imageUrl = data.getStringExtra("imageUrl");
                    String videoUrl = data.getStringExtra("videoUrl");
                    if (!StringUtils.isEmpty(imageUrl) && !StringUtils.isEmpty(videoUrl)){
                        MessageManager.getInstance().sendVideoMessage(imageUrl, videoUrl, 3, true, "1");
                    }
                }
                break;
            case PhotoPicker.REQUEST_PICK://文件选择器返回
            {
                if (resultCode == Activity.RESULT_OK && data != null){
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (ListUtils.isEmpty(photos) || StringUtils.isEmpty(photos.get(0))){
                        break;
                    }
                    // When this check is true, the first selected path is sent as a video;
                    // otherwise it is sent as a photo. Only photos.get(0) is ever used.
                    if (droidninja.filepicker.PickerManager.getInstance().showVideo()){//video
                        String videoPath = photos.get(0);
                        long videoSize = FileSizeUtils.getFileSize(videoPath);
                        // Files whose size is not positive or exceeds 20971520 get a toast instead
                        // of being sent.
                        if (videoSize > 0 && videoSize <= 20971520L) {
                            // The thumbnail is written as a JPEG at quality 90 to a
                            // timestamp-named file under media path type 0. With no thumbnail, or
                            // if writing throws, the thumbnail path is null, but the video is still
                            // sent.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                            String thumbImgPath = bitmap == null ? null : MediaPathManager.getMediaFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                            if (bitmap != null){
                                try {
                                    File file = new File(thumbImgPath);
                                    if (file.exists()) file.delete();
                                    FileOutputStream out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                                    out.flush();
                                    out.close();
                                } catch (Exception e){
                                    thumbImgPath = null;
                                    e.printStackTrace();
                                }
                            }
                            // privateVideoPending decides privacy here, so a pick started from the
                            // private-video dialog goes out as private.
                            MessageManager.getInstance().sendVideoMessage(thumbImgPath, videoPath, 3, privateVideoPending, "0");
                        } else {
                            Toast.makeText(this, R.string.video_too_large, Toast.LENGTH_LONG).show();
                        }
                    } else {//photo
                        String sourcePath = photos.get(0);
                        if (!new File(sourcePath).exists()) {
                            break;
                        }
                        // A scaled copy is made with 640 by 640 passed as bounds, into a file
                        // named by AppHelper.getTimeSeed. Both the scaled path and the original
                        // source path are sent.
                        String savePath = MediaPathManager.getMediaFilePath(0, "" + AppHelper.getTimeSeed());
                        AppHelper.saveScaledBitmap(sourcePath, savePath, 640, 640);

                        MessageManager.getInstance().sendImageMessage(savePath, sourcePath, 3);
                    }
                }
                // Reset after every 233 result, including cancelled picks, so one private-video
                // choice is never carried into a later ordinary pick.
                privateVideoPending = false;
                break;
            }
            case requestVideo:
                // A recorded video uses the recorder's own isPrivateVideo extra instead of
                // privateVideoPending, and an empty path sends nothing. Thumbnail handling matches
                // the picked-video branch.
                if (resultCode == Activity.RESULT_OK){
                    String videoUrl = data.getStringExtra("recPath");
                    String picUrl = data.getStringExtra("picPath");
                    boolean privateMsg = data.getBooleanExtra("isPrivateVideo", false);
                    if (videoUrl == null || videoUrl.length() == 0){
                        break;
                    }
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    String thumbImgPath = bitmap == null ? null : MediaPathManager.getMediaFilePath(0, "thumb_" + System.currentTimeMillis() + ".jpg");
                    if (bitmap != null){
                        try {
                            File file = new File(thumbImgPath);
                            if (file.exists()) file.delete();
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                            thumbImgPath = null;
                            e.printStackTrace();
                        }
                    }
                    MessageManager.getInstance().sendVideoMessage(thumbImgPath, videoUrl, 3, privateMsg, "0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The uid is fixed when the menu entry is chosen. Only button 0 blocks the user.
     */
    private void showBlockDialog(final String uid) {
        DialogHelper.showDialog(this, new DialogCallback() {
            @Override
            public void onButtonClick(int which, int cmd) {
                if (which == 0){
                    BlockManager.getInstance().block(uid); //拉黑
                }
            }

            @Override
            public void onItemSelected(int which, int pos, int cmd) {

            }
        }, getString(R.string.block_dialog_content), getString(R.string.block), getString(R.string.not_now), 0);
    }


    /**
     * getItemCount() − 1 is the adapter position of the newest message.
     */
    private void scrollToBottom() {
        recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }
    @Override
    public void onTextSent(String text) {

    }

    @Override
    public void onMessageAction(int actionId, ChatMessage message, String text) {

    }
    /**
     * Reporting a message first deletes it from the local cache and redraws the list, then opens
     * the report screen with its id and type. A null message opens the report without them, and a
     * blank peer uid skips the report screen entirely.
     */
    private void showReportDialog(final ChatMessage message) {
        final int[] items = new int[]{R.string.report};
        DialogHelper.showChoiceDialog(this, new DialogCallback() {
            @Override
            public void onItemSelected(int which, int pos, int cmd) {
                if (which == 0) {
                    if (pos == 0) {//举报
                        String msgId = null;
                        String msgType = null;
                        if (message != null) {
                            msgId = message.getMsgId();
                            msgType = "" + message.getType();
                            deleteMessage(message);
                            messageAdapter.notifyDataSetChanged();
                        }
                        if (!StringUtils.isBlank(getUid())) {
                            Navigator.openReport(getUid(), VideoGameManager.REPORT_TYPE_CHAT, msgType, msgId);
                        }
                    }
                }
            }

            @Override
            public void onButtonClick(int which, int cmd) {

            }
        }, items, 0);
    }

    private void deleteMessage(ChatMessage message) {
        MessageManager.getInstance().deleteCache(3, message);
    }
    private void initListeners() {
        // This registration is undone by MessageEventBus.release() in onDestroy.
        MessageEventBus.register(this);
        // Hold to record, drag onto recordView to cancel, release anywhere else to send. The
        // listener always returns false after the base handler runs. The bounds check requires
        // recordView's on-screen origin to be positive, so a view placed at x or y 0 never counts
        // as the cancel zone.
        recordbutton.setOnTouchListener(new TouchListeners.RecordTouchListener() {

            int[] location = new int[2];
            int right = 0;
            int bottom = 0;
            int screenX = 0;
            int screenY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                super.onTouch(v, event);
                if (voiceMode != modeVoice) {
                    return false;
                }

                // startRecord sets the button text to complete_send, and the setText right after
                // it replaces that with release_complete.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    recording = true;
                    startRecord();
                    dialogCloseImg.setVisibility(View.GONE);
                    right = recordbutton.getRight();
                    bottom = recordbutton.getBottom();
                    recordbutton.setText(R.string.release_complete);
                    dialogRecText.setText(R.string.slide_up_to_cancle);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Hit test of raw screen coordinates against recordView's on-screen rectangle.
                    // Inside it, the cancel icon and the release-to-cancel text are shown.
                    recordView.getLocationOnScreen(location);
                    screenX = location[0];
                    screenY = location[1];
                    right = recordView.getMeasuredWidth();
                    bottom = recordView.getMeasuredHeight();
                    if(screenX > 0 && screenY > 0 && event.getRawX() > screenX && event.getRawY() > screenY && event.getRawX() < (screenX + right)
                            && event.getRawY() < (screenY + bottom) ){
                        dialogImgCancel.setVisibility(View.VISIBLE);
                        dialogImg.setVisibility(View.GONE);
                        dialogRecText.setText(R.string.release_to_cancle);
                    } else {
                        dialogImgCancel.setVisibility(View.GONE);
                        dialogImg.setVisibility(View.VISIBLE);
                        dialogRecText.setText(R.string.slide_up_to_cancle);
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP){
                    recording = false;
                    recordView.getLocationOnScreen(location);
                    screenX = location[0];
                    screenY = location[1];
                    right = recordView.getMeasuredWidth();
                    bottom = recordView.getMeasuredHeight();

                    // Releasing inside recordView cancels: onRecordEnd resets and stops the
                    // recorder without sending. Releasing outside sends the clip and, if sending
                    // worked, resets the recorder the same way. A failed send has already hidden
                    // the view inside sendVoiceRecord.
                    boolean finish = true;
                    if(screenX > 0 && screenY > 0 && event.getRawX() > screenX && event.getRawY() > screenY && event.getRawX() < (screenX + right)
                            && event.getRawY() < (screenY + bottom) ) {
                        finish = false;
                        onRecordEnd();
                    }
                    if (finish) {
                        finish =  finishRecording();
                        if (finish) onRecordEnd();
                    }
                    recordbutton.setText(R.string.press_say);
                }
                return false;
            }
        });
        chatmenubar.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onValueChanged(int state) {
            }

            @Override
            public void onStateChanged(int state, int value) {
                // On keyboard state −3 the emoji panel is hidden. All other states are ignored.
                if (state == KeyboardLayout.KEYBOARD_STATE_SHOW){
                    hideExpressionPanel();
                }
            }
        });
        inputmsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input hides the emoji panel. Returning false lets the EditText
                // still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    hideExpressionPanel();
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the message list hides the keyboard without consuming the event, so
                // scrolling still works.
                hideKeyboard(inputmsg);
                return false;
            }
        });
    }

    private void startRecord() {
        startRecording(recordbutton);
    }


    //*******************begin recording method ************************//
    /****
     * 录音开始
     ****/
    protected void startRecording(final Button button) {
        // prepareRecord runs before the recorder starts, and onRecordStarted and
        // afterRecordStarted run only if VoiceRecordController.startRecord returns true. When a
        // recording reaches its limit, the clip is sent and, if that succeeded, a new recording
        // starts at once, so long speech becomes several consecutive voice messages.
        MessageEventBus.prepareRecord();
        button.setText(R.string.complete_send);
        showRecordView();
        if (VoiceRecordController.getInstance().startRecord(new RecordCallbacks.RecordStateListener() {
            @Override
            public void onRecordLimit() {
                if (sendVoiceRecord(button, ChatActivity.this)) {
                    startRecording(button);//开始一次新的录音
                }

            }

            @Override
            public void onRecordStop() {
                hideRecordView();
            }

            @Override
            public void onAmplitude(int amp) {
                setRecordLevel(amp);
            }
        })) {
            MessageEventBus.onRecordStarted();
            MessageEventBus.afterRecordStarted();
        }
    }

    /**
     * Turns each amplitude value reported by the recorder into the volume image.
     */
    private void setRecordLevel(float amplitude) {
        ViewUtils.updateVolumeImage(dialogImg, amplitude);
    }

    private void showRecordView() {
        // The view always opens in the normal, non-cancel state, showing the first animation
        // frame.
        recordView.setVisibility(View.VISIBLE);
        dialogImg.setVisibility(View.VISIBLE);
        dialogImgCancel.setVisibility(View.GONE);
        dialogImg.setVisibility(View.VISIBLE);
        dialogImg.setImageResource(R.drawable.record_animate_01);
    }

    private boolean finishRecording() {
        // The list and tip bar are refreshed only when a message was actually sent. The result
        // decides whether the touch listener resets the recorder afterwards.
        boolean result = sendVoiceRecord(recordbutton, this);
        if (result) {
            messageAdapter.notifyDataSetChanged();
            updateTopTipBar();
        }
        return result;
    }


    /**
     * 发送语音消息
     *
     * @param btn
     * @param context
     * @return 语音消息是否发送成功
     */
    public boolean sendVoiceRecord(final Button btn, final Context context) {
        boolean isSendSuccess = false;

        // stopRecord returns either a file path or one of the markers "short", "no" and "other".
        // Any marker means nothing is sent: the record view is hidden, the button label is reset,
        // and only "short" shows a hint. A real path is passed to sendVoiceMessage and reported as
        // success.
        final String path = VoiceRecordController.getInstance().stopRecord(false);

        if (path.equals("short") || path.equals("no") || path.equals("other")) {
            hideRecordView();

            btn.setText(R.string.press_say);
            if (path.equals("short")) {
                ViewUtils.showRecordTooShort(context);
            }
        } else {
            isSendSuccess = true;
            MessageManager.getInstance().sendVoiceMessage(path);
        }

        return isSendSuccess;
    }
    /**
     * Common end of a record gesture for both cancel and send. In this file it is only ever called
     * with true, re-enabling the emoji and send buttons.
     */
    private void onRecordEnd() {
        resetRecording(recordbutton);
        setChatActionsEnabled(true);
    }
    /**
     * stopRecord is called again here. On the cancel path this is the call that stops the live
     * recording, and its returned path is discarded.
     */
    public void resetRecording(Button button) {
        MessageEventBus.onRecordReset();
        hideRecordView();
        button.setText(R.string.press_say);
        VoiceRecordController.getInstance().stopRecord(false);
    }


    private void setChatActionsEnabled(boolean enabled) {
        btnExp.setEnabled(enabled);
        sendmsg.setEnabled(enabled);
    }

    protected void hideRecordView() {
        // Also clears recording, so both the recorder's stop callback and sendVoiceRecord leave it
        // false.
        recording = false;
        if (recordView != null) {
            recordView.setVisibility(View.GONE);
        }
    }
    //**************end recording method*****************//

    private void initRefreshLayout() {
        // Makes this activity the delegate whose onBGARefreshLayout methods handle pull-to-refresh.
        refreshLayout.setDelegate(this);
        RefreshHeaderHolder refreshViewHolder = new RefreshHeaderHolder(this, false);
        refreshViewHolder.setPullDownImageResource(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        refreshViewHolder.setPullDistanceScale(0.0F);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void showVideoSourceDialog(){
        // The ordinary video dialog: pos 0 records and pos 1 picks a file. Unlike
        // showPrivateVideoDialog, it clears privateVideoPending, which a private-album choice or a
        // dismissed private-video dialog leaves set.
        privateVideoPending = false;
        int[] items = new int[]{R.string.create_video, R.string.video_upload};//从相册选择
        DialogHelper.showChoiceDialog(this, new DialogCallback() {
            @Override
            public void onItemSelected(int which, int pos, int cmd) {
                if (which == 0) {
                    //视频聊天
                    if (pos == 0) {
                        PhotoPicker.pick(ChatActivity.this, true, true, false);
                    }
                    else if (pos == 1) {
                        PhotoPicker.pick(ChatActivity.this, true, false, false);
                    }
                }
            }
            @Override
            public void onButtonClick(int which, int cmd) {
            }
        }, items, 0);
    }

    private void toggleExpression() {
        scrollToBottom();

        // A visible panel is hidden. Otherwise the keyboard is hidden before the panel is built
        // (once) and shown.
        if (chatMenuTabHost != null && chatMenuTabHost.getVisibility() != View.GONE) {
            hideExpressionPanel();
        } else {
            hideKeyboard(inputmsg);
            initExpressionPanel();
            showExpressionPanel();
        }
    }


    private void hideExpressionPanel() {
        btnExp.setImageResource(R.drawable.icon_expression);
        if (chatMenuTabHost != null) {
            chatMenuTabHost.setVisibility(View.GONE);
        }

    }



    private void showExpressionPanel() {
        btnExp.setImageResource(R.drawable.icon_expression_s);
        if (chatMenuTabHost != null) {
            chatMenuTabHost.setVisibility(View.VISIBLE);
        }
    }


    protected void initExpressionPanel() {
        // The panel is built lazily and only once. The ViewStub is inflated on first use; if the
        // stub is already gone, the inflated layout is found by its own id. Pages are loaded only
        // on this first build.
        if (chatMenuTabHost == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.chatmenubar_tabhost_viewstub);

            if (stub == null) {
                chatMenuTabHost = (RelativeLayout) findViewById(R.id.chatmenubar_tabhost);
            } else {
                chatMenuTabHost = (RelativeLayout) stub.inflate();
            }

            loadExpressionTabs();
        }
    }



    protected void loadExpressionTabs() {
        // Passes the emoji list, the page geometry from onCreate, the backspace-aware click
        // listener and an ExpressionAdapter into the page builder.
        setupExpressionPages(EmojiManager.getInstance().getEmojiList(),
                pageSize, columnCount, new ExpressionItemClickListener(),
                new ExpressionAdapter(this, pageSize, expressionGrid, expressionAdapter));
    }


    protected void setupExpressionPages(List<String> emojiStrings, int pageSize, int columns,
                                        AdapterView.OnItemClickListener listener, ExpressionPanelCallback callback) {
        // A null emoji list just empties the content area.
        if (emojiStrings == null) {
            LinearLayout linearLayout = (LinearLayout) chatMenuTabHost.findViewById(R.id.content);
            linearLayout.removeAllViews();
            return;
        }

        // Ceiling division: with 40 emoji and pageSize 17, (40 + 16) / 17 = 3 pages.
        int pageCount = (emojiStrings.size() + pageSize - 1) / pageSize;

        LinearLayout linearLayout = (LinearLayout) chatMenuTabHost.findViewById(R.id.content);
        linearLayout.removeAllViews();
        // Inflating with the container as root attaches the view flow to it and returns the
        // container. The flow and the indicator are then looked up from that container.
        View view = LayoutInflater.from(this).inflate(R.layout.viewflow, linearLayout);

        ViewFlow viewFlow = (ViewFlow) view.findViewById(R.id.uviewflow);
        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter();
        CircleFlowIndicator indicator = (CircleFlowIndicator) view.findViewById(R.id.ucircle_viewflowindic);
        indicator.setRadius(2.5F);
        indicator.setSelfSeparation(2.0F);
        viewFlow.setFlowIndicator(indicator);
        for (int i = 0; i < pageCount; i++) {
            view = getLayoutInflater().inflate(R.layout.chat_gridview0, null);
            GridView gridView = (GridView) view.findViewById(R.id.chat_gridView0);
            gridView.setNumColumns(columns);
            gridView.setLongClickable(true);

            // Each grid gets page index i and pageSize + 1 cells, one more than the emoji per
            // page: 18 cells in three rows of 6 when pageSize is 17. The click listener treats a
            // null expression from this adapter as backspace.
            gridView.setAdapter(new ExpressionGridAdapter(this, emojiStrings, i, pageSize + 1, pageCount));
            expressionPagerAdapter.addView(view);
            if (listener != null) {
                gridView.setOnItemClickListener(listener);
            }
        }
        viewFlow.setAdapter(expressionPagerAdapter);
        // The panel always opens on the first page.
        viewFlow.setSelection(0);
    }

    @Override
    public void onTextUpdated(String s) {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSystemMessage(int type, String s) {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {
        messageAdapter.notifyDataSetChanged();
    }

    private void showGiftPanel(){
        openGiftPanel(getUid());
    }

    private void openGiftPanel(String uid){
        // The fragment is created once and reused, with its uid updated on later opens. Opening
        // the panel also hides the keyboard.
        if (giftFragment == null){
            giftFragment = GiftPanelFragment.newInstance(uid);
        } else {
            giftFragment.setTargetUid(uid);
        }
        giftFragment.setFromChat(true);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.gift_content, giftFragment);
        giftLayout.setVisibility(View.VISIBLE);
        giftContent.setVisibility(View.VISIBLE);
        hideKeyboard(inputmsg);
    }

    public void hideGiftPanel(){
        // Does nothing unless the gift layout is visible. Tapping the gift_layout backdrop routes
        // here through onViewClicked.
        if (giftLayout.getVisibility() != View.VISIBLE) return;
        FragmentUtils.removeFragment(getSupportFragmentManager(), giftFragment);
        giftLayout.setVisibility(View.GONE);
        giftContent.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Releases the bus registration made in initListeners and closes the session opened in
        // onCreate.
        super.onDestroy();
        MessageEventBus.release();
        MessageManager.getInstance().closeChat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdate(MatchStateManager.UserProfileEvent event){
        GameInfo gameInfo = MatchStateManager.getInstance().getUserInfo(getUid());
        if (gameInfo != null && chatUser != null){
            chatUser.setUserState(gameInfo.getUserState());
        }
    }

    @Subscribe
    public void onTipsMessageClick(TipsMessageEvent event){
        if (event.type.equals("EVENT_TYPE_VIDEO_MESSAGE")) {
            showPrivateVideoDialog();
        } else if (event.type.equals("EVENT_TYPE_SHOW_GIFT_MESSAGE")) {
            showGiftPanel();
        }
    }
}
