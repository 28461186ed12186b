/*
 * Drives the screen for a one-to-one video call, from showing a host card, through ringing and the
 * connected call, to rating the other side and closing. A state string in chatState picks which
 * part of the layout shows. updateState sets it from intent extras, from onResume and from
 * EventBus events: call notices (CallEvent), manager results (GameEvent), timer ticks, gifts,
 * follows and purchases. The connected call runs in a live room through LiveRoomManager, with this
 * activity as the room's listener and the supplier of its video frames. In-call mini games, gifts,
 * a text chat and time top-ups are drawn from the shared data in VideoGameManager. A main-thread
 * Handler runs two countdowns, one for a requested gift and one that clears the text chat after
 * silence, and onDestroy clears both.
 */
package com.brarano.app.ui.videogame;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.controller.ForwardingControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.BlockManager;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.PurchaseManager;
import com.brarano.app.logic.SoundManager;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.logic.net.bean.GameMessage;
import com.brarano.app.logic.net.bean.GameRoomManager;
import com.brarano.app.logic.net.bean.GameRoomManager.GameRoomInfo;
import com.brarano.app.logic.liveroom.LiveRoomListener;
import com.brarano.app.logic.liveroom.LiveRoomManager;
import com.brarano.app.logic.share.ShareManager;
import com.brarano.app.logic.translate.TranslateManager;
import com.brarano.app.logic.videogame.AppraiseManager;
import com.brarano.app.logic.videogame.GameStatistics;
import com.brarano.app.logic.videogame.HostListManager;
import com.brarano.app.logic.videogame.LanguageCache;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.ReportManager;
import com.brarano.app.logic.videogame.VideoCacheManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoGameManager.CallEvent;
import com.brarano.app.logic.videogame.VideoGameManager.CallSettings;
import com.brarano.app.logic.videogame.VideoGameManager.CallStatusEvent;
import com.brarano.app.logic.videogame.VideoGameManager.GameEvent;
import com.brarano.app.logic.videogame.VideoGameManager.GameScoreInfo;
import com.brarano.app.logic.videogame.VideoGameManager.IncomingMessageEvent;
import com.brarano.app.logic.videogame.model.AppraiseTagGroup;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.GiftItem;
import com.brarano.app.logic.videogame.model.HostComment;
import com.brarano.app.logic.videogame.model.HostTag;
import com.brarano.app.logic.videogame.model.PurchaseInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.card.CardPurchaseFragment;
import com.brarano.app.ui.dialog.CommonHintDialog;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.dialog.VideoGameResultDialog;
import com.brarano.app.ui.event.AskGiftEvent;
import com.brarano.app.ui.model.StringFlagModel;
import com.brarano.app.ui.gift.GiftPanelFragment;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.UserProfileFragment;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.video.purchase.VipPurchaseListener;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.ActionPopupMenu;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.DotAnimalTextView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.PopupActionItem;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.util.CallUtils;
import com.brarano.app.util.DelayUtils;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.NumberFormatUtils;
import com.brarano.app.util.RandomUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.callback.TaskCallback;
import com.brarano.app.util.picker.PhotoPicker;
import com.skyfishjy.library.RippleBackground;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the live room's listener, handing it the remote, local and placeholder video
 * frames, and it is also the VIP panel's close listener; the unchecked suppression covers the
 * casts of event payloads to host lists.
 */
@SuppressWarnings("unchecked")
public class CallChatActivity extends BaseActivity implements LiveRoomListener, VipPurchaseListener {
    /**
     * Confirm dialog for leaving or skipping a match call; dismissHintDialog closes any earlier
     * one before a new dialog is assigned here.
     */
    private CommonHintDialog hintDialog;
    /**
     * Input bar popup, made on the first showInputBar and reused later, together with inputBarView
     * and the click listeners set at that time.
     */
    private PopupWindow inputPopup;
    private View inputBarView;
    /**
     * Whether outgoing text goes through the translator first; onCreate copies
     * TranslateManager.isEnabled into it, and the translate button in the input bar flips it.
     */
    private boolean translateOn;
    /**
     * The three purchase panels are fragments made on first show and reused; each hide method
     * checks its container's visibility first, so a panel that was never created is never passed
     * to hideFragment.
     */
    private GiftPanelFragment giftPanel;
    private CardPurchaseFragment cardPanel;
    private VipPurchaseFragment vipPanel;
    /**
     * Set in initPager; refreshBottomButton and refreshCurrentPage read it, so neither can run
     * before initViews.
     */
    private HostPagerAdapter pagerAdapter;
    /**
     * Target user id from the "user_id" extra; enterScan requests that user's info once and then
     * clears it, and call endings, the 86/180 events and ivNextXz clear it too.
     */
    String userId;
    @BindView(R.id.bottomHeader0)
    ImageView bottomHeader0;
    @BindView(R.id.bottomHeader1)
    ImageView bottomHeader1;
    @BindView(R.id.btn_ask_gift)
    ImageView btnAskGift;
    @BindView(R.id.btnDamaoxian)
    Button btnDamaoxian;
    @BindView(R.id.btnJudgeMaster)
    Button btnJudgeMaster;
    @BindView(R.id.btnZhenxinhua)
    Button btnZhenxinhua;
    @BindView(R.id.btn_buy_subscribe_vip)
    ImageView btn_buy_subscribe_vip;
    @BindView(R.id.btn_send)
    TextView btn_send;
    /**
     * Mini-game move history shown in rvChat; refreshGameChat and the two intro callbacks set its
     * history type (0, 4 or 5) before notifying it.
     */
    DiceHistoryAdapter gameChatAdapter;
    @BindView(R.id.calledView)
    McCalledView calledView;
    @BindView(R.id.card_content)
    FrameLayout cardContent;
    @BindView(R.id.civHeader0)
    CCCircleImageView civHeader0;
    @BindView(R.id.civHeader1)
    CCCircleImageView civHeader1;
    @BindView(R.id.commentContent)
    LinearLayout commentContent;
    /**
     * Text chat list; onVGUMessageEvent appends to it, and the handler's what 2 countdown empties
     * it after a silence.
     */
    VideoTextChatMessageAdapter textChatAdapter;
    /**
     * Kept as a field so onVGUMessageEvent can scroll straight to the newest message with a zero
     * offset.
     */
    CustomLinearLayoutManager textChatLayoutManager;
    @BindView(R.id.fakeVideoView)
    FrameLayout fakeVideoView;
    @BindView(R.id.gameTipView)
    McGameTipView gameTipView;
    @BindView(R.id.gift_anim_view)
    SimpleDraweeView giftAnimView;
    @BindView(R.id.gift_content)
    FrameLayout giftContent;
    @BindView(R.id.gift_layout)
    RelativeLayout giftLayout;
    @BindView(R.id.gift_message_anim_view)
    GiftAnimLayout giftMessageAnimView;
    /**
     * Result dialog shown to the host side when a timed call ends; dismissResultDialog closes it
     * and drops the reference.
     */
    private VideoGameResultDialog resultDialog;
    @BindView(R.id.hostPraiseDissLayout)
    TagFlowLayout hostPraiseDissLayout;
    @BindView(R.id.hostRecvTagLayout)
    TagFlowLayout hostRecvTagLayout;
    @BindView(R.id.hostTagLayout)
    TagFlowLayout hostTagLayout;
    @BindView(R.id.ibBeatutiy)
    ImageButton ibBeatutiy;
    @BindView(R.id.ibBlur)
    ImageView ibBlur;
    @BindView(R.id.ibCardAdd)
    ImageButton ibCardAdd;
    @BindView(R.id.ibCloseChat)
    ImageButton ibCloseChat;
    @BindView(R.id.ibCloseJudge)
    ImageButton ibCloseJudge;
    @BindView(R.id.ibCloseReceiveJudge)
    ImageButton ibCloseReceiveJudge;
    @BindView(R.id.ibCloseUserJudge)
    ImageButton ibCloseUserJudge;
    @BindView(R.id.ibSwitchCameraChat)
    ImageButton ibSwitchCameraChat;
    @BindView(R.id.ibTime)
    ImageButton ibTime;
    @BindView(R.id.ibTimeAdd)
    ImageButton ibTimeAdd;
    @BindView(R.id.itemCallingHeader)
    View itemCallingHeader;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ivAnim)
    ImageView ivAnim;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivBgJudgeMasterHeader)
    ImageView ivBgJudgeMasterHeader;
    @BindView(R.id.ivBlurBg)
    ImageView ivBlurBg;
    @BindView(R.id.ivBottomLeft)
    ImageView ivBottomLeft;
    @BindView(R.id.ivBottomRight)
    ImageView ivBottomRight;
    @BindView(R.id.ivCalling)
    ImageView ivCalling;
    @BindView(R.id.ivCard)
    ImageView ivCard;
    @BindView(R.id.ivDelayLoading)
    ImageView ivDelayLoading;
    @BindView(R.id.ivDust)
    ImageView ivDust;
    @BindView(R.id.ivExpress)
    ImageView ivExpress;
    @BindView(R.id.ivGameStartImg)
    ImageView ivGameStartImg;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.ivJudgeBad)
    Button ivJudgeBad;
    @BindView(R.id.ivJudgeGood)
    Button ivJudgeGood;
    @BindView(R.id.ivJudgeResultPic)
    ImageView ivJudgeResultPic;
    @BindView(R.id.ivJudgeUserHead)
    CCCircleImageView ivJudgeUserHead;
    @BindView(R.id.ivJudgeUserNick)
    TextView ivJudgeUserNick;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivLookAgain)
    ImageView ivLookAgain;
    @BindView(R.id.ivMatchExit)
    ImageView ivMatchExit;
    @BindView(R.id.ivMatchQuit)
    ImageView ivMatchQuit;
    @BindView(R.id.ivMuteVideo)
    ImageView ivMuteVideo;
    @BindView(R.id.ivMuteVoice)
    ImageView ivMuteVoice;
    @BindView(R.id.ivNextXz)
    ImageView ivNextXz;
    @BindView(R.id.ivPlayGameChat)
    ImageView ivPlayGameChat;
    @BindView(R.id.ivReceiveJudge)
    ImageView ivReceiveJudge;
    @BindView(R.id.ivReportChat)
    ImageView ivReportChat;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.ivRight)
    ImageButton ivRight;
    @BindView(R.id.ivRightChat)
    ImageButton ivRightChat;
    @BindView(R.id.ivRoomCardChat)
    GiftNewAnimButton ivRoomCardChat;
    @BindView(R.id.ivSettingChat)
    ImageView ivSettingChat;
    @BindView(R.id.ivStone)
    ImageView ivStone;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.ivTextChat)
    ImageView ivTextChat;
    @BindView(R.id.ivTouziOpen)
    Button ivTouziOpen;
    @BindView(R.id.ivUserHeadJudge)
    CCCircleImageView ivUserHeadJudge;
    @BindView(R.id.ivUserJudge)
    ImageView ivUserJudge;
    @BindView(R.id.ivUserRingView)
    RingView ivUserRingView;
    @BindView(R.id.iv_ask_gift_image)
    ImageView iv_ask_gift_image;
    /**
     * Gift id of the last received gift message, used with giftStreak to count repeats in a row;
     * for gifts A, A, A, B the streak shown is 1, 2, 3, then 1 again.
     */
    String lastGiftId;
    /**
     * Seconds left on the requested-gift bar; the handler's what 0 counts it down once a second,
     * and what 1 ends the bar.
     */
    int giftCountdown;
    @BindView(R.id.layoutAnim)
    RelativeLayout layoutAnim;
    @BindView(R.id.layoutBoast)
    LinearLayout layoutBoast;
    @BindView(R.id.layoutBottomChat)
    LinearLayout layoutBottomChat;
    @BindView(R.id.layoutBottonsChat)
    LinearLayout layoutBottonsChat;
    @BindView(R.id.layoutBragResult)
    LinearLayout layoutBragResult;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layout_Calling)
    View layoutCalling;
    @BindView(R.id.layoutCardView)
    RelativeLayout layoutCardView;
    @BindView(R.id.layoutDiamondAnimView)
    RelativeLayout layoutDiamondAnimView;
    @BindView(R.id.layoutDice)
    LinearLayout layoutDice;
    @BindView(R.id.layoutFilter)
    View layoutFilter;
    @BindView(R.id.layoutGameChoice)
    LinearLayout layoutGameChoice;
    @BindView(R.id.layoutGameQuestion)
    RelativeLayout layoutGameQuestion;
    @BindView(R.id.layoutGameResult)
    RelativeLayout layoutGameResult;
    @BindView(R.id.layoutGaming)
    RelativeLayout layoutGaming;
    @BindView(R.id.layoutJudge)
    RelativeLayout layoutJudge;
    @BindView(R.id.layoutJudgeMaster)
    View layoutJudgeMaster;
    @BindView(R.id.layoutMorra)
    LinearLayout layoutMorra;
    @BindView(R.id.layoutQuestionFrom)
    RelativeLayout layoutQuestionFrom;
    @BindView(R.id.layoutQuestions)
    RelativeLayout layoutQuestions;
    @BindView(R.id.layoutReceiveJudgeMaster)
    View layoutReceiveJudgeMaster;
    @BindView(R.id.layoutTouzihe)
    RelativeLayout layoutTouzihe;
    @BindView(R.id.layoutUserComment)
    View layoutUserComment;
    @BindView(R.id.ui_videogame_chat)
    View layoutVideoGameChat;
    @BindView(R.id.ui_videogame_select)
    View layoutVideoGameSelect;
    @BindView(R.id.layoutZD)
    RelativeLayout layoutZD;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.ll_ask_gift_send_layout)
    RelativeLayout ll_ask_gift_send_layout;
    @BindView(R.id.local_video_view_container)
    FrameLayout localVideoViewContainer;
    /**
     * The calling-header views (this one and the wait name, flag, dots text and head view) are
     * found by hand in initCallingHeader rather than bound, so they stay null until initViews has
     * run it.
     */
    TextView timeCountText;
    @BindView(R.id.markScrollview)
    ScrollBottomScrollView markScrollview;
    @BindView(R.id.mnpvView)
    McNewPermissonView mnpvView;
    @BindView(R.id.mptBackgtound)
    McPermissionTipView mptBackgtound;
    @BindView(R.id.mpvPerms)
    McPermissionsView mpvPerms;
    TextView waitUserName;
    ImageView waitCountryFlag;
    DotAnimalTextView waitDotText;
    @BindView(R.id.praise_diss_group)
    RadioGroup praiseDissGroup;
    CCCircleImageView waitHeadView;
    @BindView(R.id.radio_diss)
    RadioButton radioDiss;
    @BindView(R.id.radio_praise)
    RadioButton radioPraise;
    @BindView(R.id.ratingbarJudge)
    RatingBar ratingbarJudge;
    @BindView(R.id.ratingbarReceiveJudge)
    RatingBar ratingbarReceiveJudge;
    @BindView(R.id.ratingbarUserJudge)
    RatingBar ratingbarUserJudge;
    @BindView(R.id.rbMatch)
    RippleBackground rbMatch;
    @BindView(R.id.recommend_host_layout)
    LinearLayout recommend_host_layout;
    @BindView(R.id.recommend_host_list)
    LinearLayout recommend_host_list;
    @BindView(R.id.recv_judge_time)
    TextView recvJudgeTime;
    @BindView(R.id.recyclerViewTextMsg)
    RecyclerView recyclerViewTextMsg;
    @BindView(R.id.remote_video_view_container)
    FrameLayout remoteVideoViewContainer;
    @BindView(R.id.rlChat)
    RelativeLayout rlChat;
    @BindView(R.id.rlFollow)
    RelativeLayout rlFollow;
    @BindView(R.id.rlGameStart)
    RelativeLayout rlGameStart;
    @BindView(R.id.rlGuide)
    RelativeLayout rlGuide;
    @BindView(R.id.rlJudgeFollow)
    RelativeLayout rlJudgeFollow;
    @BindView(R.id.rlLayoutTime)
    RelativeLayout rlLayoutTime;
    @BindView(R.id.rlLayoutTimeBg)
    RelativeLayout rlLayoutTimeBg;
    @BindView(R.id.rlMatch)
    RelativeLayout rlMatch;
    @BindView(R.id.rlRingView)
    RelativeLayout rlRingView;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;
    /**
     * Path of the last picked or recorded file; onFileUploadEvent sends the upload's link into the
     * call only when the uploaded path equals this one.
     */
    private String pendingFilePath;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.timeView2)
    ProgressBar timeView2;
    @BindView(R.id.touziOperateView)
    TouziViewOperate touziOperateView;
    @BindView(R.id.touziResultView)
    TouziResultView touziResultView;
    @BindView(R.id.touziResultView0)
    TouziResultView touziResultView0;
    @BindView(R.id.touziResultView1)
    TouziResultView touziResultView1;
    @BindView(R.id.touzihe)
    ImageView touzihe;
    @BindView(R.id.touzihe0)
    ImageView touzihe0;
    @BindView(R.id.touzihe1)
    ImageView touzihe1;
    @BindView(R.id.tvAddTimeAutoTips)
    McAutoRemindTipView tvAddTimeAutoTips;
    @BindView(R.id.tvAddTimeTips)
    McRemindTipView tvAddTimeTips;
    @BindView(R.id.tvAnim)
    TextView tvAnim;
    @BindView(R.id.tvBottomSwitch)
    TextView tvBottomSwitch;
    @BindView(R.id.tvBttomText)
    TextView tvBttomText;
    @BindView(R.id.tvButtonText)
    TextView tvButtonText;
    @BindView(R.id.tvCardNumChat)
    RollingTextView tvCardNumChat;
    @BindView(R.id.tv_choose_gift_tips)
    TextView tvChooseGiftTips;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.tv_commnet)
    TextView tvCommnet;
    @BindView(R.id.tvConnectTip)
    TextView tvConnectTip;
    @BindView(R.id.tvDelayTip)
    TextView tvDelayTip;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvDescChat)
    TextView tvDescChat;
    @BindView(R.id.tvDiamondAdd)
    TextView tvDiamondAdd;
    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvGameStartTitle)
    TextView tvGameStartTitle;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.tvHostLevel)
    TextView tvHostLevel;
    @BindView(R.id.tvHostTagTitle)
    TextView tvHostTagTitle;
    @BindView(R.id.tvJudge)
    TextView tvJudge;
    @BindView(R.id.tvJudgeFollow)
    TextView tvJudgeFollow;
    @BindView(R.id.tvLevelCalling)
    TextView tvLevelCalling;
    @BindView(R.id.tvOnLineStatus)
    TextView tvOnLineStatus;
    @BindView(R.id.tvQuestionFrom)
    TextView tvQuestionFrom;
    @BindView(R.id.tvQuestionsTitle)
    TextView tvQuestionsTitle;
    @BindView(R.id.tvTimeChat)
    TextView tvTimeChat;
    @BindView(R.id.tvTitleJudge)
    TextView tvTitleJudge;
    @BindView(R.id.tvTitleReceiveJudge)
    TextView tvTitleReceiveJudge;
    @BindView(R.id.tvZD)
    TextView tvZD;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_nick)
    TextView userNick;
    @BindView(R.id.vGameChat)
    View vGameChat;
    @BindView(R.id.vHostTagLine)
    View vHostTagLine;
    @BindView(R.id.viewpager)
    CCViewPager viewpager;
    @BindView(R.id.vip_content)
    FrameLayout vip_content;
    @BindView(R.id.voiceHeadBg)
    ImageView voiceHeadBg;
    /**
     * Call source code, parsed from the "callFromType" extra and passed to startVideoCall when a
     * call is started from this screen.
     */
    private int callFromType;
    /**
     * Screen state read by updateState's switch; the values it handles are init, scan, call,
     * send_call, chat, inOrder and receive_judge, and isScanning tests for a trailing "scan".
     */
    String chatState = "init";
    /**
     * Set to false when an 84 or 107 manager result is non-zero.
     */
    private boolean hasPendingRequest = false;
    /**
     * Used as a case label in onActivityResult, which only compiles when this is a compile-time
     * constant.
     */
    private final int recordRequestCode = PhotoPicker.REQUEST_RECORD;
    private ActionPopupMenu chatMenu = null;
    /**
     * Set just before the photo picker opens, so the onResume that follows its return skips the
     * refresh once and resets the flag.
     */
    boolean skipResume = false;
    /**
     * Reset to false on the 84 and 107 manager results, whatever the result code.
     */
    boolean requesting = false;
    /**
     * User id whose info was requested and is still awaited; the 81 events read it to copy the now
     * cached GameInfo into selectedHost.
     */
    private String targetUid = null;
    /**
     * The host that getHostByIndex hands back for every index, and so the host every pager page
     * shows; finishIfNoHost closes the page while it is null.
     */
    private GameInfo selectedHost = null;
    /**
     * 1 for praise and 0 for diss in the rating panel, chosen by the radio group and sent as a
     * string with the appraisal.
     */
    private int praiseType = 1;
    /**
     * Filled by the rating panel's tag select listeners and cleared each time showJudgeMaster
     * opens the panel, so choices from an earlier call are not sent again.
     */
    private ArrayList<HostTag> selectedPraiseTags = new ArrayList<>();
    private ArrayList<HostTag> selectedHostTags = new ArrayList<>();
    /**
     * Repeat count shown on the gift message animation; resetCallState puts it back to 1.
     */
    int giftStreak = 1;
    /**
     * The gift request currently offered in the ask-gift bar; btn_send sends it, and the what 1
     * message or a send clears it.
     */
    private GameMessage pendingGiftInfo = null;
    /**
     * Seconds of silence left before the text chat is emptied; onVGUMessageEvent resets it to 20
     * for each incoming message.
     */
    int countdownSeconds = 20;

    /**
     * Runs on the main looper, so its cases can change views directly. What 0 counts giftCountdown
     * down once a second and hands over to what 1 at zero. What 1 hides the gift request bar and
     * removes queued what 0 ticks. What 2 counts countdownSeconds down and empties the text chat
     * at zero.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // With giftCountdown 3, the ticks at 0 s, 1 s and 2 s bring it to 0 and the
                    // tick at 3 s sends what 1, so the bar stays up about as many seconds as the
                    // request's timer.
                    if (giftCountdown > 0) {
                        giftCountdown--;
                        sendEmptyMessageDelayed(0, 1000);
                    } else {
                        sendEmptyMessage(1);
                    }
                }
                break;
                case 1: {
                    // Removing the queued what 0 ticks stops the countdown chain when btn_send
                    // closes the bar before the time is up.
                    giftCountdown = 0;
                    ll_ask_gift_send_layout.setVisibility(View.GONE);
                    pendingGiftInfo = null;
                    removeMessages(0);
                }
                break;
                case 2: {
                    // Starting from 20, the ticks at 0 through 19 s bring the count to 0 and the
                    // tick at 20 s empties the list, so messages stay about 20 s after the last
                    // one arrives.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        sendEmptyMessageDelayed(2, 1000);
                    } else if (textChatAdapter != null) {
                        textChatAdapter.clearMessages();
                    }
                }
                break;

            }
        }
    };

    private ActionPopupMenu moreMenu = null;
    /**
     * 1 after enterInOrder and 0 after a successful 130 result; updateModeIndex reapplies the
     * state only when the value changes.
     */
    private int modeIndex = 0;
    private boolean firstShow = true;
    /**
     * currentPage follows the selected pager page and lastPage holds the page settled on before,
     * which lets the scroll listener tell the direction of a swipe.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    /**
     * Index into HostListManager's list, read from the "index" extra and moved with wrap-around by
     * previousHost and nextHost.
     */
    private int hostIndex = 0;
    /**
     * Waiting ticks counted by updateDelayCount since showDelayLoading last reset it; compared
     * with the manager's wait time to swap the loader for the cancel button.
     */
    private int delayCount = 0;

    public void setCallFromType(int callFromType) {
        this.callFromType = callFromType;
    }

    public int getCallFromType() {
        return callFromType;
    }

    /**
     * The reference is dropped even when the dialog was not showing, so the next result dialog
     * always starts from null.
     */
    private void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
    }

    /**
     * True for "scan" and for any other state ending in "scan"; false for a null state.
     */
    public boolean isScanning() {
        return chatState != null && chatState.endsWith("scan");
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public GameInfo getSelectedHost() {
        return selectedHost;
    }

    public void setSelectedHost(GameInfo selectedHost) {
        this.selectedHost = selectedHost;
    }

    /**
     * Hides every in-call game overlay, the time tips, the game start card and the gift request
     * bar without touching chatState; resetToSelect and the failed-call branches of the 85 and 86
     * events call it. Each view is null-checked before use.
     */
    private void hideGameViews() {
        if (layoutJudge != null) {
            layoutJudge.setVisibility(View.GONE);
        }

        if (layoutZD != null) {
            layoutZD.setVisibility(View.GONE);
        }

        if (layoutQuestions != null) {
            layoutQuestions.setVisibility(View.GONE);
        }

        if (layoutQuestionFrom != null) {
            layoutQuestionFrom.setVisibility(View.GONE);
        }

        if (layoutGameQuestion != null) {
            layoutGameQuestion.setVisibility(View.GONE);
        }

        if (layoutGameQuestion != null) {
            layoutGameQuestion.setVisibility(View.GONE);
        }

        if (layoutGameResult != null) {
            layoutGameResult.setVisibility(View.GONE);
        }

        if (layoutBragResult != null) {
            layoutBragResult.setVisibility(View.GONE);
        }

        if (ivTouziOpen != null) {
            ivTouziOpen.setVisibility(View.GONE);
        }

        if (touziOperateView != null) {
            touziOperateView.setVisibility(View.GONE);
        }

        if (rvChat != null) {
            rvChat.setVisibility(View.GONE);
        }

        if (layoutGaming != null) {
            layoutGaming.setVisibility(View.GONE);
        }

        if (layoutTouzihe != null) {
            layoutTouzihe.setVisibility(View.GONE);
        }

        if (tvAddTimeTips != null) {
            tvAddTimeTips.hide();
        }

        if (tvAddTimeAutoTips != null) {
            tvAddTimeAutoTips.hide();
        }

        if (gameTipView != null) {
            gameTipView.hide();
        }

        hideGameStart();

        if (ivStone != null) {
            ivStone.setVisibility(View.GONE);
        }
        if (ll_ask_gift_send_layout != null) {
            ll_ask_gift_send_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The live room is left first, then the overlays and gift state are reset, and the selection
     * page is shown last. chatState is not changed here, so callers follow with
     * updateState("scan").
     */
    private void resetToSelect() {
        stopLiveRoom();
        hideGameViews();
        resetCallState();

        // 切换到选择页
        ibCloseChat.setVisibility(View.GONE);
        ibSwitchCameraChat.setVisibility(View.GONE);
        ibBeatutiy.setVisibility(View.GONE);
        setCallingVisible(false);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the call with normal status and counts it as cancelled, but only when both the room and
     * the peer are known; updateTimer calls it when the caller's time runs out.
     */
    private void stopCurrentGame() {
        GameRoomInfo info = VideoGameManager.getInstance().getGameInfo();
        GameInfo gameInfo = VideoGameManager.getInstance().getCurrentGame();
        if (info != null && gameInfo != null) {
            VideoGameManager.getInstance().requestEndCallWithStatus(gameInfo.getUserId(), info.getGameId(), VideoGameManager.END_TYPE_NORMAL);
            GameStatistics.getInstance().onCallCancel(this, gameInfo.getUserId(), info.getGameId());
        }

        refreshBottomButton();
    }

    /**
     * Does nothing until the user's own video info is loaded. On the user's own card the call
     * button is hidden and labelled for going online; on another host's card it becomes the video
     * call button and the description shows the peer's desc followed by subDesc.
     */
    private void refreshBottomButton() {
        if (VideoGameManager.getInstance().getVideoInfo() != null) {
            int currPosition = viewpager.getCurrentItem();
            GameInfo host = pagerAdapter.getHostForPage(currPosition);
            if (host != null && host.isSelf()) {
                ivBottomRight.setVisibility(View.INVISIBLE);
                ivBottomRight.setImageResource(com.brarano.app.R.drawable.host_in_icon_start);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
                // The tag "normal" marks the button's idle state; the failure paths in the 85 and
                // 86 handling and the switch button set "scan" instead.
                ivBottomRight.setTag("normal");
                setCallingVisible(false);
                setPlaceholderVisible(true);
            } else {
                ivBottomRight.setVisibility(View.VISIBLE);
                ivBottomRight.setImageResource(com.brarano.app.R.drawable.host_choose_icon_video);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_video_call));
                ivBottomRight.setTag("normal");
                setCallingVisible(false);
                setPlaceholderVisible(false);
                tvDesc.setCompoundDrawables(null, null, null, null);
                GameInfo callingHost = VideoGameManager.getInstance().getCurrentGame();
                if (callingHost != null) {
                    tvDesc.setText(callingHost.getDesc() + callingHost.getSubDesc());
                }
                tvDesc.setCompoundDrawablePadding(DensityUtils.dp2px(3));

            }
        }
    }


    /**
     * Shows the waiting panel for whichever host the current page holds.
     */
    private void showCallingCurrentHost() {
        GameInfo info = getCurrentHost();
        showCallingHost(info);
    }

    /**
     * setCallingVisible(true) runs refreshCallInfo, which loads the user's own avatar into
     * waitHeadView; the load below then replaces it with this host's avatar, or with the default
     * one when the host or its avatar is missing.
     */
    private void showCallingHost(GameInfo info) {
        setCallingVisible(true);
        setPlaceholderVisible(true);

        tvDesc.setText("");

        if (info != null && !StringUtils.isEmpty(info.getAvatar())) {
            ImageLoader.getInstance().loadAvatar(waitHeadView, info.getAvatar());
        } else {
            waitHeadView.setImageResource(com.brarano.app.R.drawable.ic_default_avatar);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a call runs, and nothing in a virtual call while the VIP panel
        // is open.
        if (VideoGameManager.getInstance().isInCall()) {
            return;
        }

        GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
        if (gameRoomInfo != null && gameRoomInfo.isVirtalCall()) {
            if (vip_content.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // After the default handling the swipe-back helper slides the page out, unless a swipe is
        // already under way.
        super.onBackPressed();
        if (mSwipeBackHelper != null) {
            if (mSwipeBackHelper.isSliding()) {
                return;
            }
            mSwipeBackHelper.swipeBackward();
        }
    }

    /**
     * Reads the peer, the user's own info and the room before resetToSelect leaves the live room,
     * then ends the call for the side this device plays: the host side ends it and may close the
     * page, the caller side ends it with normal status. Both branches go back to "scan".
     */
    private void hangUp() {
        resetCallState();

        // 关闭通话，恢复UI到选择节目的状态
        GameInfo gameInfo = VideoGameManager.getInstance().getCurrentGame();
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        resetToSelect();
        if (gameInfo != null && self != null && roomInfo != null) {
            // isCurrentUser marks the host side here, the same test enterChat uses to show
            // diamonds and the ask-gift button.
            if (VideoGameManager.getInstance().isCurrentUser()) {
                VideoGameManager.getInstance().requestEndCall(gameInfo.getUserId(), roomInfo.getGameId());
                Navigator.trackEvent(CallChatActivity.this, "Host_Exit");
                GameStatistics.getInstance().onHostExit(this, gameInfo.getUserId(), roomInfo.getGameId());

                finishIfNoHost();
            } else {
                VideoGameManager.getInstance().requestEndCallWithStatus(gameInfo.getUserId(), roomInfo.getGameId(), VideoGameManager.END_TYPE_NORMAL);
                GameStatistics.getInstance().onCallCancel(this, gameInfo.getUserId(), roomInfo.getGameId());
            }
            updateState("scan");
        } else {
            updateState("scan");
            // With no call to end, the state returns to scanning and the page closes if no host is
            // selected.
            finishIfNoHost();
        }

    }

    /**
     * getCurrentHost returns selectedHost, so the page closes exactly when no host is selected.
     */
    private void finishIfNoHost() {
        GameInfo currHost = getCurrentHost();
        if (currHost == null) {
            closePage();
        }
    }

    /**
     * Clears the gift streak data and hides the gift panel and the gift message animation;
     * resetToSelect and onCallEnded both use it.
     */
    private void resetCallState() {
        giftStreak = 1;

        lastGiftId = null;

        hideGiftPanel();
        giftMessageAnimView.setVisibility(View.GONE);
    }

    /**
     * An iconRes of 0 or less leaves the item without an icon.
     */
    private PopupActionItem createMenuItem(int itemId, int titleRes, int iconRes) {
        PopupActionItem item = new PopupActionItem(itemId, getString(titleRes), null);
        if (iconRes > 0) {
            item.setIcon(getResources().getDrawable(iconRes));
        }
        return item;
    }

    /**
     * Items are added in the order share, report, block, help with ids 0, 1, 3, 2;
     * bindTopMenuActions dispatches on the id, not on the position in the menu.
     */
    private void initTopMenu() {
        chatMenu = new ActionPopupMenu(this, 1);

        PopupActionItem item = null;
        // share
        item = createMenuItem(0, R.string.share, com.brarano.app.R.drawable.host_more_icon_share);
        chatMenu.addAction(item, com.brarano.app.R.layout.action_video_game_item_vertical);

        // report
        item = createMenuItem(1, R.string.report, com.brarano.app.R.drawable.host_more_icon_jb);
        chatMenu.addAction(item, com.brarano.app.R.layout.action_video_game_item_vertical);

        // block
        item = createMenuItem(3, R.string.block, com.brarano.app.R.drawable.host_more_icon_block);
        chatMenu.addAction(item, com.brarano.app.R.layout.action_video_game_item_vertical);

        // help
        item = createMenuItem(2, R.string.help, com.brarano.app.R.drawable.host_more_icon_help);
        chatMenu.addAction(item, com.brarano.app.R.layout.action_video_game_item_vertical);
        chatMenu.setDividerVisible(false);
        chatMenu.setOutsideTouchable(false);
        chatMenu.setWidth(DensityUtils.dp2px(120));
        chatMenu.setBackgroundRes(com.brarano.app.R.drawable.host_choose_pop_bg);

        bindTopMenuActions();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult event) {
        // An upload result without a local path or without a link is ignored.
        if (event == null || StringUtils.isEmpty(event.getFilePath()) || StringUtils.isEmpty(event.getLink())) {
            return;
        }

        AppLog.info("onFileUploadEvent getProgress:" + event.getResult());
        // The progress dialog is dismissed for any completed upload, before the path is compared.
        dismissProcessDialog();

        // Only the upload started by sendPickedFile sends its link into the call; any other
        // completed upload ends here.
        if (event.getFilePath().equals(pendingFilePath)) {
            VideoGameManager.getInstance().sendVideoUrl(event.getLink());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001 goes to the billing helper, which must handle it before the default handling runs;
        // the record and pick codes send the chosen file; any other code takes the default path.
        switch (requestCode) {
            case 10001:
                if (PurchaseManager.getInstance().getBillingHelper() != null
                        && PurchaseManager.getInstance().getBillingHelper().handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case recordRequestCode: {
                if (resultCode == Activity.RESULT_OK) {
                    // The recorder hands back its file path in the "recPath" extra.
                    String path = data.getStringExtra("recPath");
                    sendPickedFile(path);
                }
            }
            break;
            case PhotoPicker.REQUEST_PICK: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first selected item is sent, and an empty list or empty path sends
                    // nothing.
                    java.util.ArrayList<String> list = data
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                    if (!ListUtils.isEmpty(list)) {
                        String url = list.get(0);
                        if (!StringUtils.isEmpty(url)) {
                            sendPickedFile(url);
                        }
                    }
                }
            }
            break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Empty paths are dropped. The upload starts at once; the path event is posted 500 ms later
     * and reads pendingFilePath at that moment, so a newer pick within that window is the path
     * that gets posted.
     */
    private void sendPickedFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        pendingFilePath = path;

        // 3 is the upload type byte handed to UploadManager.
        UploadManager.getInstance().uploadFile((byte) 3, pendingFilePath);

        DelayUtils.postDelayed(500, new TaskCallback() {
            @Override
            public void onCallback(Object... params) {
                postPathEvent(pendingFilePath);
            }
        });
    }


    /**
     * ChatEvent action 2 carries the picked file path to the other EventBus subscribers.
     */
    private void postPathEvent(String path) {
        ChatEvent event = new ChatEvent();
        event.setPath(path);
        event.setAction(2);
        EventBus.getDefault().post(event);
    }

    /**
     * ChatEvent action 1 asks the other subscribers to refresh.
     */
    private void postRefreshEvent() {
        ChatEvent event = new ChatEvent();
        event.setAction(1);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the toast through runOnUiThread, so it can be called from any thread.
     */
    public final void showToastOnUi(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off while a call runs, matching the back button rule in
        // onBackPressed.
        return !VideoGameManager.getInstance().isInCall();
    }

    /**
     * With a swipe-back helper the page leaves by its slide animation and a second request during
     * the slide is dropped; without a helper the activity finishes directly.
     */
    public void closePage() {
        if (mSwipeBackHelper != null) {
            if (mSwipeBackHelper.isSliding()) {
                return;
            }
            mSwipeBackHelper.swipeBackward();
        } else {
            finish();
        }
    }

    @Override
    public void onVipPurchaseClose() {
        hideVipPanel();
    }

    private void bindTopMenuActions() {
        if (chatMenu != null) {
            chatMenu.setOnItemClickListener(new ActionPopupMenu.OnItemClickListener() {

                @Override
                public void onItemClick(ActionPopupMenu thisMenu, int position,
                                        int itemId) {
                    switch (itemId) {
                        case 0:// share
                        {
                            // The host side shares its own card and the caller side the peer's
                            // card; nothing is shared when the card has no share URL.
                            GameInfo currHost;
                            if (VideoGameManager.getInstance().isCurrentUser()) {
                                currHost = VideoGameManager.getInstance().getVideoInfo();
                            } else {
                                currHost = VideoGameManager.getInstance().getCurrentGame();
                            }
                            if (currHost != null && currHost.getShareUrl() != null) {
                                ShareManager.getInstance().share(CallChatActivity.this, currHost, null);
                            }
                            break;
                        }
                        case 1:// report
                        {
                            GameInfo info = VideoGameManager.getInstance().getCurrentGame();

                            if (info != null) {
                                GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
                                // Match truth calls are reported with the match report type, other
                                // calls with the call report type.
                                boolean isMatchTruthCall = gameRoomInfo != null ? gameRoomInfo.isMatchTruthCall() : false;
                                Navigator.openReport(info.getUserId(), isMatchTruthCall ? VideoGameManager.REPORT_TYPE_MATCH : VideoGameManager.REPORT_TYPE_CALL, null, null);
                            }
                            break;
                        }
                        case 2:// help
                        {
                            Navigator.openWebPage(AppConstants.HELP_URL);
                            break;
                        }
                        case 3:// block
                        {
                            GameInfo currentUser = VideoGameManager.getInstance().getCurrentGame();
                            if (currentUser != null) {
                                blockUser(currentUser.getUserId());
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("CallChatActivity onCreate start.");
        // Keep-screen-on is cleared and set again together with flags that dismiss the keyguard,
        // turn the screen on and show this window over the lock screen, so a call can appear on a
        // locked device.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // updateState(null) keeps the initial "init", so enterInit loads cached info, asks for the
        // room state and moves chatState to "scan"; it touches no views, which is why it can run
        // before initViews.
        updateState(null);
        initViews();

        // Game items and the peer's language are requested up front; the language is what the
        // translator targets when text is sent with translation on.
        VideoGameManager.getInstance().requestGameItems();
        LanguageCache.getInstance().requestLanguage(getCurrentUid());
        AppLog.info("CallChatActivity onCreate end.");

        // Extras are handled after initViews because the state they apply reaches the pager, the
        // host card and the calling views.
        handleArguments(getIntent().getExtras());

        if (TranslateManager.getInstance().isEnabled()) {
            translateOn = true;
        } else {
            translateOn = false;
        }
    }

    /**
     * Builds the pager and both lists, then finds the calling-header views, then the menu and
     * tips; initCallingHeader has to run before anything that calls setCallingVisible or
     * refreshCallInfo.
     */
    private void initViews() {
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
        initPager();
        tvDesc.setCompoundDrawablePadding(DensityUtils.dp2px(2));
        layoutVideoGameChat.setVisibility(View.GONE);

        // rvChat holds the mini-game history and recyclerViewTextMsg the text messages; each gets
        // its own vertical layout manager.
        rvChat.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        gameChatAdapter = new DiceHistoryAdapter(this);
        rvChat.setAdapter(gameChatAdapter);

        textChatLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewTextMsg.setLayoutManager(textChatLayoutManager);
        textChatAdapter = new VideoTextChatMessageAdapter();
        recyclerViewTextMsg.setAdapter(textChatAdapter);


        initCallingHeader();
        initTopMenu();
        setupAutoTips();
    }

    /**
     * Every extra is read as a string, and a number that fails to parse leaves the earlier value.
     * "user_id" wins over "uid"; only "uid" also sets targetUid and asks for the user, so a later
     * 81 event can fill the selected host.
     */
    private void handleArguments(Bundle arguments) {
        int recovery = 0;
        if (arguments != null) {
            if (arguments.containsKey("callFromType")) {
                String strVal = arguments.getString("callFromType");
                try {
                    int intVal = Integer.parseInt(strVal);
                    setCallFromType(intVal);
                } catch (Exception ignored) {
                }
            }

            if (arguments.containsKey("type")) {
                chatState = arguments.getString("type");
            }

            if (arguments.containsKey("index")) {
                String indexStr = arguments.getString("index");
                try {
                    if (indexStr != null) {
                        hostIndex = Integer.parseInt(indexStr);
                    }
                } catch (Exception ignored) {
                }
            }

            if (arguments.containsKey("user_id")) {
                userId = arguments.getString("user_id");
                // A host already cached by MatchStateManager is selected at once; otherwise the
                // selection waits for enterScan's request or an 81 event.
                GameInfo selectInfo = MatchStateManager.getInstance().getUserInfo(userId);
                if (selectInfo != null) {
                    setSelectedHost(selectInfo);
                }
            } else if (arguments.containsKey("uid")) {
                String uid = arguments.getString("uid");
                GameInfo selectInfo = MatchStateManager.getInstance().getUserInfo(uid);
                if (selectInfo != null) {
                    setSelectedHost(selectInfo);
                }
                setTargetUid(uid);
                MatchStateManager.getInstance().requestUserInfo(uid);
            }

            if (arguments.containsKey("recovery")) {
                // "recovery" restores a call in progress: 2 re-enters a virtual chat when the
                // remote stream checks out, 1, or a 2 without that stream, re-enters a normal
                // chat, and any other value just applies chatState.
                String strVal = arguments.getString("recovery", "0");
                try {
                    int intVal = Integer.parseInt(strVal);
                    recovery = intVal;
                } catch (Exception ignored) {
                }
            }
        }

        // Example: type "chat" with recovery "2" and a ready remote stream calls
        // enterChatRoom(true), so the chat opens with local video off.
        if (chatState != null && "chat".equals(chatState)) {
            if (recovery == 1 || recovery == 2) {
                if (recovery == 2) {
                    if (isVirtualCallReady()) {
                        enterChatRoom(true);
                    } else {
                        enterChatRoom(false);
                    }
                } else {
                    enterChatRoom(false);
                }
            } else {
                updateState(chatState);
            }
        } else {
            updateState(chatState);
        }

        if (viewpager != null) {
            // Swiping between host pages is locked once the arguments are handled.
            viewpager.setNoScroll(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras of a new intent; an intent without extras only reapplies chatState
        // and locks the pager.
        handleArguments(intent.getExtras());
    }

    /**
     * The force flag is not read; every close request goes through closePage.
     */
    private void onCloseRequested(Boolean force) {
        closePage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.info("CallChatActivity onResume start.");
        // Skips one refresh, the one after the picker opened by showVideoOptions returns, and
        // clears the flag.
        if (skipResume) {
            skipResume = false;
            return;
        }
        AppLog.info("CallChatActivity onResume 1.");
        // Own info, host status and the gift list are refreshed and the current state reapplied on
        // each ordinary resume.
        MatchStateManager.getInstance().refreshSelfInfo();
        VideoGameManager.getInstance().requestHostStatus();
        updateState(chatState);

        VideoCacheManager.getInstance().loadGifts();
        AppLog.info("CallChatActivity onResume end.");
    }

    /**
     * A non-blank type replaces chatState and chatSameState records whether it was already the
     * state; a null or blank type reapplies the current state. chatState has to be non-null at the
     * switch, as switching on a null String throws NullPointerException. Unknown values do
     * nothing.
     */
    private void updateState(String type) {
        Log.e("CallChatActivity", "updateChangeState newType=" + type + ", type=" + chatState);
        boolean chatSameState = false;
        if (!StringUtils.isBlank(type)) {
            chatSameState = type.equals(chatState);
            chatState = type;
        }
        switch (chatState) {
            case "init": {
                enterInit();
                break;
            }
            case "scan": {
                enterScan();
                break;
            }
            case "call": {
                showCalling();
                break;
            }
            case "send_call": {
                sendCall();
                break;
            }
            case "chat": {
                // Timer and tip views are reset only when chat is entered from another state, so
                // repeated "chat" updates during a call keep the countdown views running.
                if (!chatSameState) {
                    stopTimerUi();
                    tvAddTimeTips.hide();
                    tvAddTimeAutoTips.hide();
                    mnpvView.setHided(false);
                }
                enterChat();
                break;
            }
            case "inOrder": {
                enterInOrder();
                break;
            }
            case "receive_judge": {
                enterReceiveJudge();
                break;
            }
        }
    }

    /**
     * chatState goes back to "scan" before the panel shows, so a later reapply does not open it
     * again; showReceiveJudge also clears the stored score.
     */
    private void enterReceiveJudge() {
        chatState = "scan";
        GameScoreInfo gameScoreInfo = VideoGameManager.getInstance().getGameScore();
        showReceiveJudge(gameScoreInfo);
    }

    /**
     * Returns to "scan" and shows the waiting panel for the peer of the current call. Cached
     * MatchStateManager info is preferred; without it targetUid is set and the user requested, so
     * an 81 event can swap the fuller info in later.
     */
    private void sendCall() {
        chatState = "scan";

        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host != null) {
            GameInfo selectInfo = MatchStateManager.getInstance().getUserInfo(host.getUserId());
            if (selectInfo != null) {
                host = selectInfo;
            } else {
                setTargetUid(host.getUserId());
                MatchStateManager.getInstance().requestUserInfo(host.getUserId());
            }
        }
        setSelectedHost(host);
        refreshHost();
        refreshCallState();
        refreshHostCard(host);
        showCallingHost(host);
    }

    /**
     * Incoming call on the host side: the selection page hides, the host card and listeners
     * refresh and the ring view is prepared.
     */
    private void showCalling() {
        layoutVideoGameSelect.setVisibility(View.GONE);
        refreshCurrentPage();
        postRefreshEvent();
        setupCalledView();
    }

    /**
     * Needs the user's own video info. Goes online when the online state is not already 1, sets
     * modeIndex to 1 and then continues as "scan".
     */
    private void enterInOrder() {
        if (VideoGameManager.getInstance().getVideoInfo().getOnlineState() != 1) {
            VideoGameManager.getInstance().requestSetLiveState(1);
        }
        modeIndex = 1;
        updateState("scan");
    }

    /**
     * Lays out the connected call for the side this device plays, then joins the live room for the
     * game id. The host side sees its diamonds and the ask-gift and blur buttons; the caller side
     * sees its cards, the time top-up, the gift button and the VIP offer, and rating tags for the
     * peer are loaded.
     */
    private void enterChat() {
        CallUtils.onChatStarted();

        layoutVideoGameSelect.setVisibility(View.GONE);
        layoutVideoGameChat.setVisibility(View.VISIBLE);

        postRefreshEvent();


        GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
        boolean isMatchTruthCall = gameRoomInfo != null ? gameRoomInfo.isMatchTruthCall() : false;

        GameInfo info = VideoGameManager.getInstance().getCurrentGame();
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();

        if (VideoGameManager.getInstance().isCurrentUser()) {
            ivRoomCardChat.setVisibility(View.GONE);
            // The host side gets no room card gift button, and its animation is stopped with it.
            ivRoomCardChat.stopAnim();
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.GONE);


            ivCard.setImageResource(com.brarano.app.R.drawable.ic_icon_nav_dia);

            if (self != null) {
                tvCardNumChat.setText(NumberFormatUtils.format(self.getDiamond()));
            }

            ibCardAdd.setVisibility(View.GONE);
            btnAskGift.setVisibility(View.VISIBLE);
            btn_buy_subscribe_vip.setVisibility(View.GONE);
            ibBlur.setVisibility(View.VISIBLE);
            mnpvView.showForHost();
        } else {
            ibBlur.setVisibility(View.GONE);

            btnAskGift.setVisibility(View.GONE);
            // The room card gift button sits 136 dp above the bottom in a match truth call and 5
            // dp otherwise.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRoomCardChat.getLayoutParams();
            if (isMatchTruthCall) {
                params.bottomMargin = DensityUtils.dp2px(136);
            } else {
                params.bottomMargin = DensityUtils.dp2px(5);
            }
            ivRoomCardChat.setVisibility(View.VISIBLE);
            ivRoomCardChat.startAnim();
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.VISIBLE);

            ivCard.setImageResource(com.brarano.app.R.drawable.ic_icon_balance);

            if (self != null) {
                String cardText = NumberFormatUtils.format(self.getCardCount());
                tvCardNumChat.setText(cardText);

                // The VIP offer is shown and animated for any VIP state other than 2; the drawable
                // must be an AnimationDrawable for this cast to work.
                if (PurchaseManager.getInstance().getVipState() != 2) {
                    btn_buy_subscribe_vip.setVisibility(View.VISIBLE);
                    btn_buy_subscribe_vip.setImageResource(com.brarano.app.R.drawable.call_chat_buy_subscribe_vip_anim);
                    ((AnimationDrawable) btn_buy_subscribe_vip.getDrawable()).start();
                } else {
                    btn_buy_subscribe_vip.setVisibility(View.GONE);
                }
            }

            ibCardAdd.setVisibility(View.VISIBLE);

            if (info != null) {
                AppraiseManager.getInstance().requestAppraiseTags(info.getUserId());
            }

            mnpvView.showForUser();
        }

        // 设置呼叫顶部选择框
        if (isMatchTruthCall) {
            // Match truth calls swap the settings row for the match row and show ivSwitchCamera;
            // other calls do the reverse.
            llSetting.setVisibility(View.GONE);
            rlMatch.setVisibility(View.VISIBLE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
        } else {
            llSetting.setVisibility(View.VISIBLE);
            rlMatch.setVisibility(View.GONE);
            ivSwitchCamera.setVisibility(View.GONE);
        }

        // 关闭呼叫时刻提示
        gameTipView.hide();
        // 删除通话等待界面
        setCallingVisible(false);

        // Without room info the layout stays as set, but no room is joined.
        if (gameRoomInfo == null) {
            return;
        }
        String gameId = gameRoomInfo.getGameId();
        // The channel key is passed along as well, while joinGameRoom joins by the game id alone.
        String uid = gameRoomInfo.getChannelKey();
        // 进入直播间
        voiceHeadBg.setVisibility(View.GONE);
        localVideoViewContainer.setVisibility(View.VISIBLE);
        // joinGameRoom registers this activity as the room listener before joining, so the video
        // frame getters below are in place for the join.
        joinGameRoom(gameId, uid);
    }

    /**
     * Stops the pulse animation, restores the time text color and hides the countdown bar.
     */
    private void stopTimerUi() {
        AnimationHelper.getInstance().stopAnimations();
        tvTimeChat.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_0));
        timeView2.setVisibility(View.GONE);
    }

    /**
     * Shows the selection page. A pending userId is requested once and then cleared. The host card
     * and menus are refreshed only while the waiting panel is hidden, so a running outgoing call's
     * panel is not redrawn.
     */
    private void enterScan() {
        layoutVideoGameChat.setVisibility(View.GONE);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(userId)) {

            Navigator.trackEvent(CallChatActivity.this, "Choose_host");
            VideoGameManager.getInstance().requestUserInfo(userId);
            userId = null;
        }

        if (layoutCalling.getVisibility() != View.VISIBLE) {
            refreshHost();
            refreshCallState();
        } else {
            setPlaceholderVisible(true);
        }
    }

    /**
     * Loads cached own info and asks the server for the room state; an "init" or null state
     * becomes "scan" without a second dispatch.
     */
    private void enterInit() {
        VideoGameManager.getInstance().loadVideoInfoFromCache();
        VideoGameManager.getInstance().requestRoomState();
        if (chatState == null || chatState.equals("init")) {
            chatState = "scan";
        }
    }

    /**
     * The stored score is cleared first, so the panel is shown once per score. The score is halved
     * onto the five-star bar, so a score of 8 shows 4 stars.
     */
    private void showReceiveJudge(GameScoreInfo scoreInfo) {
        VideoGameManager.getInstance().setGameScore(null);
        if (scoreInfo == null) {
            return;
        }
        Navigator.trackEvent(this, "Open_Maser_Receive_Judge");
        layoutReceiveJudgeMaster.setVisibility(View.VISIBLE);
        // Without own info the panel still opens, but its fields stay unfilled.
        if (VideoGameManager.getInstance().getVideoInfo() == null) {
            return;
        }
        userNick.setText(scoreInfo.getNickName());
        Date date = new Date();
        SimpleDateFormat format = AgeGroupUtils.getDateFormat("yyyy.MM.dd");
        recvJudgeTime.setText(format.format(date));
        if (!StringUtils.isEmpty(scoreInfo.getAvatarUrl())) {
            ImageLoader.getInstance().loadImage(ivReceiveJudge, scoreInfo.getAvatarUrl());
            ImageLoader.getInstance().loadAvatar(userHead, scoreInfo.getAvatarUrl());
        }
        if (!ArrayUtil.isEmpty(scoreInfo.getTags())) {
            ArrayList list = new ArrayList<>(Arrays.asList(scoreInfo.getTags()));
            hostRecvTagLayout.setAdapter(new ReceiveTagAdapter<>(list, hostRecvTagLayout));
            hostRecvTagLayout.setVisibility(View.VISIBLE);
        } else {
            hostRecvTagLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(scoreInfo.getComment())) {
            tvCommnet.setText(scoreInfo.getComment());
            tvCommnet.setVisibility(View.VISIBLE);
        } else {
            tvCommnet.setVisibility(View.GONE);
        }
        ratingbarReceiveJudge.setRating(scoreInfo.getScore() / 2);
    }

    /**
     * Opens the peer's comment panel. Cached comments show at once; otherwise a request goes out
     * and the 150 result fills the list. Reaching the bottom of the scroll view loads more while
     * AppraiseManager reports more.
     */
    private void showUserComment(final GameInfo host) {
        commentContent.removeAllViews();
        Navigator.trackEvent(this, "Open_Judge_Maser_List");
        layoutUserComment.setVisibility(View.VISIBLE);
        if (host == null) {
            return;
        }
        tvHostLevel.setText(getString(com.brarano.app.R.string.levle_label) + host.getLevel());
        // An empty comment count shows as "0".
        tvCommentCount.setText(StringUtils.format(getResources().getString(com.brarano.app.R.string.comment_num),
                new Object[]{StringUtils.isEmpty(host.getCommentCount()) ? "0" : host.getCommentCount()}));
        if (!StringUtils.isEmpty(host.getAvatar())) {
            ImageLoader.getInstance().loadImage(ivUserJudge, host.getAvatar());
            ImageLoader.getInstance().loadAvatar(ivUserHeadJudge, host.getAvatar());
        }
        ratingbarUserJudge.setRating(host.getRating());
        ivUserRingView.setDatas(host.getRingData());
        ibCloseUserJudge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.trackEvent(CallChatActivity.this, "Close_Judge_Maser_List");
                layoutUserComment.setVisibility(View.GONE);
            }
        });
        ArrayList<HostComment> list = AppraiseManager.getInstance().getComments(host.getUserId());
        if (list != null && list.size() != 0) {
            loadComments(host.getUserId());
        } else {
            AppraiseManager.getInstance().requestComments(host.getUserId());
        }
        markScrollview.setOnScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (AppraiseManager.getInstance().hasMoreComments(host.getUserId())) {
                    AppraiseManager.getInstance().loadMoreComments(host.getUserId());
                }
            }
        });
    }

    /**
     * Rebuilds the list from AppraiseManager's cache, inflating one row per comment; an empty uid
     * leaves it empty.
     */
    private void loadComments(String uid) {
        commentContent.removeAllViews();
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        ArrayList<HostComment> list = AppraiseManager.getInstance().getComments(uid);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                HostComment comment = list.get(i);
                View itemView = getLayoutInflater().inflate(com.brarano.app.R.layout.user_comment_list_item, null);
                CircleImageView headView = (CircleImageView) itemView.findViewById(com.brarano.app.R.id.user_head);
                TextView nickView = (TextView) itemView.findViewById(com.brarano.app.R.id.user_nick);
                TextView commentView = (TextView) itemView.findViewById(com.brarano.app.R.id.tv_commnet);
                TextView timeView = (TextView) itemView.findViewById(com.brarano.app.R.id.recv_judge_time);
                RatingBar ratingBar = (RatingBar) itemView.findViewById(com.brarano.app.R.id.ratingbarReceiveJudge);
                ImageView typeView = (ImageView) itemView.findViewById(com.brarano.app.R.id.ivType);
                ImageLoader.getInstance().loadAvatar(headView, comment.headImg);
                nickView.setText(comment.nickName);
                commentView.setText(comment.keys);
                timeView.setText(comment.createTime);
                // Type 1 gets the praise icon, and any other value the diss icon.
                if (comment.type == 1) {
                    typeView.setImageResource(com.brarano.app.R.drawable.eva_icon_praise_n);
                } else {
                    typeView.setImageResource(com.brarano.app.R.drawable.eva_icon_diss_n);
                }
                // Scores are out of ten and halved for the bar, so "9" shows 4.5 stars.
                if (!StringUtils.isEmpty(comment.score)) {
                    ratingBar.setRating(Float.parseFloat(comment.score) / 2.0F);
                }
                commentContent.addView(itemView);
            }
        }
    }

    /**
     * Opens the end-of-call rating panel and returns whether it did; callers close the page when
     * it did not. Match truth calls and calls with no current peer return false. Selections left
     * from an earlier opening are cleared first.
     */
    private boolean showJudgeMaster() {
        GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
        if (gameRoomInfo != null ? gameRoomInfo.isMatchTruthCall() : false) {
            return false;
        }
        selectedPraiseTags.clear();
        selectedHostTags.clear();
        Navigator.trackEvent(this, "Open_Judge_Maser");
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameInfo currHost = getCurrentHost();
        HostTag[] tags;
        if (host != null) {
            tags = host.getTags();
        } else {
            tags = null;
        }
        // When the call peer has no tags but is the same user as the selected host, the selected
        // host's tags are used instead.
        if (host != null && currHost != null && host.getUserId() != null && currHost.getUserId() != null
                && host.getUserId().equals(currHost.getUserId())
                && (tags == null || tags.length <= 0)) {
            tags = currHost.getTags();
        }
        if (host == null) {
            return false;
        }
        layoutJudgeMaster.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(host.getAvatar())) {
            ImageLoader.getInstance().loadImage(ivBgJudgeMasterHeader, host.getAvatar());
        }
        if (tags != null && tags.length > 0) {
            hostTagLayout.setVisibility(View.VISIBLE);
            tvHostTagTitle.setVisibility(View.VISIBLE);
            vHostTagLine.setVisibility(View.VISIBLE);
            final ArrayList<HostTag> hostTags = new ArrayList<>(Arrays.asList(tags));
            hostTagLayout.setAdapter(new HostTagAdapter(hostTags, hostTagLayout));
            hostTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                    selectedHostTags.clear();
                    for (Integer position : set) {
                        selectedHostTags.add(hostTags.get(position.intValue()));
                    }
                }
            });
        } else {
            tvHostTagTitle.setVisibility(View.GONE);
            vHostTagLine.setVisibility(View.GONE);
            hostTagLayout.setVisibility(View.GONE);
        }
        // The panel opens on praise with the praise tag group.
        praiseType = 1;
        radioPraise.setChecked(true);
        refreshPraiseDissTags(praiseType);
        praiseDissGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != com.brarano.app.R.id.radio_diss) {
                    if (checkedId == com.brarano.app.R.id.radio_praise) {
                        praiseType = 1;
                        refreshPraiseDissTags(praiseType);
                    }
                } else {
                    praiseType = 0;
                    refreshPraiseDissTags(praiseType);
                }
            }
        });
        // Starts at 5 stars. The score sent is stars times two, cut to an integer, so 5 stars
        // sends "10" and 3.5 sends "7".
        ratingbarJudge.setRating(5.0F);
        btnJudgeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameInfo judgedHost = VideoGameManager.getInstance().getCurrentGame();
                GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
                Navigator.trackEvent(CallChatActivity.this, "Close_Judge_Maser");
                // Without a peer or room nothing is submitted, but the panel still closes the same
                // way.
                if (judgedHost != null && roomInfo != null) {
                    String score = "" + (int) (ratingbarJudge.getRating() * 2.0F);
                    AppraiseManager.getInstance()
                            .submitAppraise(judgedHost.getUserId(), "" + praiseType, selectedHostTags, selectedPraiseTags,
                                    score);
                    Navigator.trackEvent(CallChatActivity.this.getBaseContext(), "Rate_host");
                    layoutJudgeMaster.setVisibility(View.GONE);
                    finishIfNoHost();
                    return;
                }
                layoutJudgeMaster.setVisibility(View.GONE);
                finishIfNoHost();
            }
        });
        GameInfo followHost = VideoGameManager.getInstance().getCurrentGame();
        String nickName = "";
        String avatar;
        // The follow button shows the peer's current follow state; without a peer the nickname is
        // empty and the default avatar shows.
        if (followHost != null && followHost.getUserId() != null) {
            boolean isFollow = FollowManager.getInstance().isFollowing(followHost.getUserId());
            nickName = followHost.getNickName();
            avatar = followHost.getAvatar();
            if (isFollow) {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_6));
                Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.o_uc_icon_fr_s);
                followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(followedIcon, null, null, null);
                rlJudgeFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_corner_followed_bg2);
            } else {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_1));
                Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.o_uc_icon_fr_n);
                followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(followedIcon, null, null, null);
                rlJudgeFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_corner_follow_bg);
            }
        } else {
            avatar = null;
        }
        String nickText = nickName == null ? "" : nickName;
        ivJudgeUserNick.setText(nickText);
        ImageLoader.getInstance().displayOnView(ivJudgeUserHead, avatar, com.brarano.app.R.drawable.ic_default_avatar);
        return true;
    }

    /**
     * Picks the first tag group matching the peer's gender and the given type (1 praise, 0 diss).
     * When no group matches, the layout and its listener stay as they were.
     */
    private void refreshPraiseDissTags(int type) {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null) {
            return;
        }
        AppraiseTagGroup[] groups = AppraiseManager.getInstance().getAppraiseTags(host.getUserId());
        int gender = host.getGender();
        AppraiseTagGroup matched = null;
        if (groups != null) {
            for (int i = 0; i < groups.length; i++) {
                AppraiseTagGroup group = groups[i];
                if (group.gender == gender && group.type == type) {
                    matched = group;
                    break;
                }
            }
        }
        if (matched != null) {
            if (matched.tags != null && matched.tags.length > 0) {
                hostPraiseDissLayout.setVisibility(View.VISIBLE);
                hostPraiseDissLayout.setAdapter(new PraiseDissTagAdapter(new ArrayList<>(Arrays.asList(matched.tags))));
            } else {
                hostPraiseDissLayout.setVisibility(View.GONE);
            }
            final AppraiseTagGroup selectedGroup = matched;
            // The listener maps selected positions onto the matched group's own tag array.
            hostPraiseDissLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                    selectedPraiseTags.clear();
                    for (Integer position : set) {
                        selectedPraiseTags.add(selectedGroup.tags[position.intValue()]);
                    }
                }
            });
        }
    }

    /**
     * Handles the call start notice (what 3). A call that was not accepted returns to selection
     * and leaves the room. An accepted one enters the chat if own info is loaded, and otherwise
     * only loads it from cache.
     */
    public void onCallStarted(GameInfo host, CallSettings settings) {
        mainActivityToFont();
        if (!settings.isAccepted()) {

            layoutVideoGameChat.setVisibility(View.GONE);
            layoutVideoGameSelect.setVisibility(View.VISIBLE);
            refreshBottomButton();
            stopLiveRoom();
        } else {
            GameInfo self = VideoGameManager.getInstance().getVideoInfo();
            if (self == null) {
                VideoGameManager.getInstance().loadVideoInfoFromCache();
            } else {
                enterChatRoom(false);
            }
        }
    }

    @Override
    protected void mainActivityToFont() {
        // The intent carries no extras, so if it arrives through onNewIntent, handleArguments only
        // reapplies the current chatState.
        Intent intent = new Intent(this, CallChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Host side: clears the chat overlays and returns to selection, then shows the result dialog
     * for a call that ran (play time above 0), or a hang-up toast. Caller side: returns to
     * selection and opens the rating panel, closing the page when it does not open.
     */
    public void onCallEnded(GameInfo host, CallSettings settings) {
        userId = null;
        resetCallState();
        if (VideoGameManager.getInstance().isCurrentUser()) {

            layoutVideoGameChat.setVisibility(View.GONE);
            layoutQuestions.setVisibility(View.GONE);
            layoutQuestionFrom.setVisibility(View.GONE);
            layoutZD.setVisibility(View.GONE);
            layoutJudge.setVisibility(View.GONE);

            resetToSelect();
            updateState("scan");

            if (settings != null && settings.getPlayTime() > 0) {

                dismissResultDialog();

                // Either dialog action dismisses it and closes the page if no host is selected.
                resultDialog = DialogHelper.showResultDialog(this, settings,
                        new InputCallback() {
                            @Override
                            public void onAction(int type,
                                                 InputCallback.DialogActionItem action) {
                                dismissResultDialog();
                                finishIfNoHost();
                            }
                        });
            } else {
                if (host != null && host.getNickName() != null) {
                    // The nickname is already formatted into the resource string, so
                    // StringUtils.format gets no further arguments.
                    showToastOnUi(StringUtils.format(getString(R.string.user_hangup, host.getNickName()), new Object[0]));
                }
                finishIfNoHost();
            }
        } else {
            layoutVideoGameChat.setVisibility(View.GONE);
            ivBottomRight.setTag("scan");
            resetToSelect();
            updateState("scan");

            boolean judging = showJudgeMaster();
            if (!judging) {
                finishIfNoHost();
            }

        }
    }

    /**
     * Call notices by code: 1 ringing, 2 ended, 3 started, 11 gift received, 16 score, 18 peer
     * refresh while scanning, 19 chat, 20 gift request, 10014 diamond refresh; every other code is
     * handled as a mini-game action. The base class handles the event first.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(CallEvent event) {
        AppLog.info("onGameNoticeEvent");
        super.onGameNoticeEvent(event);

        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        int commandId = event.getWhat();
        switch (commandId) {
            // Ringing: a peer with an id switches the state to "call", which opens the ring view.
            case 1: {
                if (event.getPayload() == null || event.getNotice() == null) {
                    return;
                }
                GameInfo host = (GameInfo) event.getPayload();
                if (host != null && !StringUtils.isEmpty(host.getUserId())) {
                    updateState("call");
                }
                break;
            }
            case 2: {
                if (event.getPayload() == null || event.getNotice() == null) {
                    return;
                }
                // The ring view is stopped before the end of the call is handled.
                stopCalledView();
                onCallEnded((GameInfo) event.getPayload(), event.getNotice());
                if (user != null) {
                    user.isInCalling();
                }
                break;
            }
            case 3: {
                if (event.getPayload() == null || event.getNotice() == null) {
                    return;
                }
                onCallStarted((GameInfo) event.getPayload(), event.getNotice());
                break;
            }
            case 11: {
                if (event.getPayload() == null) {
                    return;
                }

                GameMessage giftInfo = (GameMessage) event.getPayload();
                if (giftInfo != null && !StringUtils.isEmpty(giftInfo.giftId)) {
                    // Streak: no earlier gift, or a different gift id, starts at 1; the same id
                    // again adds 1.
                    if (StringUtils.isEmpty(lastGiftId)) {
                        giftStreak = 1;
                    } else {
                        if (lastGiftId.equals(giftInfo.giftId)) {
                            giftStreak++;
                        } else {
                            giftStreak = 1;
                        }
                    }
                    lastGiftId = giftInfo.giftId;
                    String currentUid = MeowApp.getInstance().getUid();
                    String name = null;
                    // name holds an avatar URL: the user's own when this user sent the gift, the
                    // peer's otherwise. Only gifts from the other side show the diamond gain.
                    if (giftInfo.fid.equals(currentUid)) {
                        name = VideoGameManager.getInstance().getVideoInfo().getAvatar();
                    } else {
                        name = VideoGameManager.getInstance().getCurrentGame().getAvatar();
                        // 显示钻石数量
                        tvDiamondAdd.setText("+" + giftInfo.offset);
                        showGiftDiamondAnim();
                    }
                    giftMessageAnimView.setVisibility(View.VISIBLE);
                    giftMessageAnimView.showGift(name, giftInfo.imageUrl,
                            "" + giftStreak, StringUtils.isEmpty(giftInfo.offset) ? 0 : Integer.parseInt(giftInfo.offset));
                    // The full-screen animation plays when its file is cached; otherwise
                    // playGiftAnim starts a download.
                    playGiftAnim(giftInfo.giftId);
                }
                break;
            }

            case 16: {
                if (event.getPayload() == null || !(event.getPayload() instanceof GameScoreInfo)) {
                    return;
                }
                GameScoreInfo gameScoreInfo = (GameScoreInfo) event.getPayload();
                showReceiveJudge(gameScoreInfo);
                break;
            }
            case 18: {
                // Only while scanning does the peer become the selected host and the waiting panel
                // get redrawn for them.
                if (chatState != null && chatState.equals("scan")) {
                    GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                    setSelectedHost(host);
                    refreshHostCard(host);
                    showCallingHost(host);
                }
                break;
            }
            case 19: {
                updateState("chat");
                break;
            }
            case 20: {
                if (event.getPayload() != null) {
                    GameMessage askInfo = (GameMessage) event.getPayload();
                    if (askInfo != null && !StringUtils.isBlank(askInfo.giftId)) {
                        if (askInfo.fid.equals(MeowApp.getInstance().getUid())) {
                            VideoGameManager.getInstance().getVideoInfo().getAvatar();
                        } else {
                            GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                            (host == null ? getCurrentHost() : host).getAvatar();
                        }
                        // The request's timer sets how long the bar stays; what 0 starts the
                        // once-a-second countdown.
                        giftCountdown = askInfo.getTimer();
                        ll_ask_gift_send_layout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(iv_ask_gift_image, askInfo.imageUrl);
                        Glide.with(this).load(askInfo.imageUrl).into(iv_ask_gift_image);
                        pendingGiftInfo = askInfo;
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
            }
            case 10014: {
                if (VideoGameManager.getInstance().isCurrentUser() && user != null) {
                    // The host side's diamond count, shown here as a raw number, unlike the
                    // formatted count in enterChat.
                    tvCardNumChat.setText("" + user.getDiamond());
                }
                break;
            }
            default:
                // Game actions go first to the effect animation, then to the layout changes.
                playEffectAnim(event);
                handleGameAction(event);
                break;
        }
    }

    /**
     * Fades the diamond gain view out over one second. It becomes visible at the start; at the end
     * it is hidden, with alpha and Y reset to the card view's Y for the next run.
     */
    private void showGiftDiamondAnim() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(layoutDiamondAnimView, "alpha", new float[]{1.0F, 0.0F});
        alphaAni.setDuration(1000L);
        ObjectAnimator tvY = ObjectAnimator.ofFloat(layoutDiamondAnimView, "", new float[]{layoutCardView.getY(), layoutCardView.getY() - DensityUtils.dp2px(35)});
        tvY.setDuration(1000L);

        animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                layoutDiamondAnimView.setVisibility(View.GONE);
                layoutDiamondAnimView.setAlpha(1);  // reset alpha
                layoutDiamondAnimView.setY(layoutCardView.getY());
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationStart(animation);

                // show tv
                layoutDiamondAnimView.setVisibility(View.VISIBLE);
            }
        });
        // Both animators run together.
        animatorSet.playTogether(alphaAni, tvY);
        animatorSet.start();
    }

    private void joinRoom(String channel) {
        joinLiveRoom(channel);
    }

    /**
     * User profile events: 20 refreshes the call state; 81 copies targetUid's cached info into
     * selectedHost, refreshes the calling header and reapplies the state; 187 hides the ring view.
     * Negative codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        if (event == null || event.getWhat() < 0) {
            return;
        }
        switch (event.getWhat()) {
            case 20: {
                refreshCallState();
                break;
            }
            case 81: {
                if (getTargetUid() != null) {
                    setSelectedHost(MatchStateManager.getInstance().getUserInfo(getTargetUid()));
                }
                refreshCallInfo();
                updateState(chatState);
                break;
            }
            case 187: {
                hideCalledView();
                break;
            }
        }
    }

    /**
     * Manager results by code, with result 0 as success: 81 user info, 84 and 107 request results,
     * 85 call start, 86 and 180 call end, 88 and 179 card panel, 89 and 101 card counts, 94 host
     * status, 95 result for a ringing call, 110 description, 130 mode reset, 182 enter chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameEvent event) {
        AppLog.info("onVideoGameMgrEvent event.getCommandId()=" + (event != null ? event.getWhat() : "unknown"));
        if (event == null || event.getWhat() < 0) {
            return;
        }
        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        switch (event.getWhat()) {
            case 81: {
                // Only a successful lookup replaces selectedHost; the state is reapplied either
                // way.
                if (event.getResult() == 0 && getTargetUid() != null) {
                    setSelectedHost(MatchStateManager.getInstance().getUserInfo(getTargetUid()));
                }
                updateState(chatState);
                break;
            }
            case 84: {
                if (event.getResult() != 0) {
                    hasPendingRequest = false;
                }
                requesting = false;
                // The card redraws for the current peer whatever the result.
                refreshHostCard(VideoGameManager.getInstance().getCurrentGame());
                break;
            }
            case 85: {
                // A failed start marks the button "scan" and restores it. Success joins the game's
                // room with local video off and shows the room notice in both description fields.
                if (event.getResult() != 0) {
                    ivBottomRight.setTag("scan");
                    refreshBottomButton();
                } else {
                    if (event.getPayload() != null) {
                        GameRoomInfo gameRoomInfo = (GameRoomInfo) event
                                .getPayload();
                        String gameId = gameRoomInfo.getGameId();
                        joinGameLiveRoom(gameId);
                        tvDesc.setText(gameRoomInfo.getNotice());
                        if (tvLevelCalling != null) {
                            tvLevelCalling.setText(gameRoomInfo.getNotice());
                        }

                    }
                }
                // With a wait tip attached, the room is left and the overlays hidden, the tip's
                // subtitle shows as a toast, the waiting panel turns into the suggestion view, and
                // the payload is read as a list of hosts to suggest.
                if (event.getInfo() != null) {
                    stopLiveRoom();
                    hideGameViews();
                    ToastUtils.show(event.getInfo().getSubTitle());
                    setCallingVisible(true);
                    ivDelayLoading.setVisibility(View.GONE);
                    tvDelayTip.setVisibility(View.GONE);
                    // to show recommend host list.
                    showRecommendHint(event.getInfo());
                    if (event.getPayload() != null) {
                        showRecommendHosts((List<GameInfo>) event.getPayload());
                    }
                }
                break;
            }
            case 86:
            case 180: {
                userId = null;
                // A successful 180 with a ready remote stream enters a virtual chat and stops
                // here.
                if (event.getResult() == 0 && event.getWhat() == 180) {
                    if (isVirtualCallReady()) {
                        enterChatRoom(true);
                        return;
                    }
                }
                if (user != null) {
                    if (event.getErrcode() != null) {
                        if ("".equals(event.getErrcode())) {
                            enterChatRoom(false);
                            break;
                        }
                    }
                    // While the waiting panel is up, a wait tip turns it into the suggestion view
                    // instead of ending the screen.
                    if (event.getInfo() != null && layoutCalling.getVisibility() == View.VISIBLE) {
                        stopLiveRoom();
                        hideGameViews();
                        showRecommendHint(event.getInfo());
                        if (event.getPayload() != null) {
                            List<GameInfo> infoList = (List<GameInfo>) event.getPayload();
                            if (infoList != null && infoList.size() > 0) {
                                showRecommendHosts(infoList);
                            }
                        }
                        break;
                    }

                    resetToSelect();
                    updateState("scan");
                    // The rating panel opens only when no vote was sent yet; if a vote was sent,
                    // or the panel does not open, the page closes when no host is selected.
                    boolean judging = !VideoGameManager.getInstance().isVoteSent();
                    if (judging) {
                        judging = showJudgeMaster();
                        if (!judging) {
                            finishIfNoHost();
                        }
                    } else {
                        finishIfNoHost();
                    }
                }
                break;
            }
            case 88:
            case 179: {
                if (event != null && event.getWhat() == 179) {
                    if (event.getResult() == 0) {
                        isVirtualCallReady();
                    }
                }

                if (event != null && event.getErrcode() != null) {
                    if ("".equals(event.getErrcode())) {
                        showCardPanel();
                    }
                }
                break;
            }
            case 89: {
                if (user != null) {
                    // The caller's card balance after a card change.
                    tvCardNumChat.setText("" + user.getCardCount());
                }
                break;
            }
            case 94: {
                if (event.getResult() == 0 && user != null) {
                    refreshHostStatus();
                }
                break;
            }
            case 95: {
                // 主播接到被取消的呼叫
                stopCalledView();
                // Success moves into the chat; otherwise the state returns to scanning and the
                // page closes when no host is selected.
                if (event.getResult() == 0) {
                    enterChatRoom(false);
                } else {
                    updateState("scan");
                    finishIfNoHost();
                }
                break;
            }
            case 101: {
                if (!VideoGameManager.getInstance().isCurrentUser()) {
                    tvCardNumChat.setText("" + user.getCardCount());
                }
                break;
            }
            case 106: {
                if (event.getResult() == 0) {
                    VideoGameManager.getInstance().getVideoInfo();
                }
                break;
            }
            case 107: {
                if (event.getResult() != 0) {
                    hasPendingRequest = false;
                }
                requesting = false;
                // The direct-call target is ready: it becomes the selected host, the state is
                // reapplied and the call starts. With no peer the page closes.
                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                if (host != null) {
                    setSelectedHost(host);
                    updateState(chatState);
                    startDirectCall(host.getUserId());
                    break;
                }
                closePage();
                break;
            }
            case 110: {
                if (event.getResult() == 0) {
                    GameInfo self = VideoGameManager.getInstance().getVideoInfo();
                    if (self != null) {
                        // Own desc and subDesc are redrawn after a successful 110 result.
                        tvDesc.setText(self.getDesc() + self.getSubDesc());
                    }
                }
                break;
            }
            case 129: {
                if (event.getResult() == 0) {
                    if (layoutReceiveJudgeMaster.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                    if (layoutUserComment.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                }
                break;
            }
            case 130: {
                if (event.getResult() == 0) {
                    // The mode returns to 0, and the state is reapplied if it changed.
                    updateModeIndex(0);
                }
                break;
            }
            case 182: {
                if (event.getResult() == 0) {
                    enterChatRoom(false);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Negative game types are ignored; action 6 plays the add-time effect on the animation views.
     */
    public void playEffectAnim(CallEvent event) {

        int gameType = event.getGameType();
        int actionType = event.getActionType();
        GameMessage message = (GameMessage) event.getPayload();
        if (gameType < 0) {
            return;
        }
        VideoGameManager.getInstance().getVideoInfo();
        if (actionType == 6) {
            AnimationHelper.getInstance().playAddTime(ivAnim, tvAnim, layoutAnim);
        }
    }

    /** Draws a game action on this screen's views, as the host home's handleGameAction does; effect 6 is playEffectAnim's. */
    public void handleGameAction(CallEvent event) {
        int gameType = event.getGameType();
        int actionType = event.getActionType();
        GameMessage message = (GameMessage) event.getPayload();
        // A negative game type means no game, so nothing is drawn.
        if (gameType < 0) {
            return;
        }
        // the game chat of a boast (0), dice (4) or morra (5) round lists both players' moves so far
        if (VideoGameManager.hasGameChat(gameType)) {
            refreshGameChat(gameType);
        }
        // The first switch handles actions shared by all games and the second the steps of each
        // game; both run for the same event.
        switch (actionType) {
            case 3:
                // Action 3 opens the question area; the loser also gets layoutZD, whose
                // btnZhenxinhua and btnDamaoxian request game types 1 and 2.
                layoutGameQuestion.setVisibility(View.VISIBLE);
                ivResult.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutGaming.setVisibility(View.GONE);
                rvChat.setVisibility(View.GONE);
                if (!message.isWin()) {
                    layoutZD.setVisibility(View.VISIBLE);
                    gameTipView.hide();
                }
                break;
            case 5:
                // Action 5 shows the result: the history list hides after 3 s, and the win or lose
                // image fades in over 3 s, then hides, and the winner gets the punishment tip.
                layoutGaming.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.VISIBLE);
                DelayUtils.postDelayed(3000L, new TaskCallback() {
                    @Override
                    public void onCallback(Object... params) {
                        rvChat.setVisibility(View.GONE);
                    }
                });
                final boolean win = message.isWin;
                ivResult.setVisibility(View.VISIBLE);
                ivResult.setImageResource(win ? R.drawable.ic_videogame_win : R.drawable.ic_videogame_lose);
                YoYo.with(Techniques.FadeIn).duration(3000L).interpolate(new AccelerateInterpolator())
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                ivResult.setVisibility(View.GONE);
                                if (win) {
                                    gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_punish));
                                }
                            }
                        }).playOn(ivResult);
                break;
            case 8:
                // Action 8 closes the question views; the winner gets the good and bad vote
                // buttons of layoutJudge.
                layoutQuestions.setVisibility(View.GONE);
                layoutQuestionFrom.setVisibility(View.GONE);
                layoutZD.setVisibility(View.GONE);
                if (message.isWin()) {
                    layoutJudge.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                // Action 9 shows the vote outcome: rank 1 shows the good picture, any other rank
                // the bad one.
                layoutQuestions.setVisibility(View.GONE);
                layoutQuestionFrom.setVisibility(View.GONE);
                layoutZD.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutJudge.setVisibility(View.GONE);
                ivJudgeResultPic.setImageResource(message.rank == 1 ?
                        R.drawable.ic_videogame_judge_pic_good :
                        R.drawable.ic_videogame_judge_pic_bad);
                AnimationHelper.getInstance().playFadeInOut(ivJudgeResultPic, layoutGameQuestion);
                break;
            case 10:
                ToastUtils.show(R.string.game_equal);
                // a draw starts dice (4) and morra (5) again
                if (gameType == 4 || gameType == 5) {
                    sendGameAction(gameType);
                }
                break;
            default:
                break;
        }
        switch (gameType) {
            case 0:
                // Boast start: the box is aligned left, the user's own dice are shaken in and
                // shown, and the guess controls stay hidden until the turn order is known.
                if (actionType == 0) {
                    layoutJudgeMaster.setVisibility(View.GONE);
                    ivResult.setVisibility(View.GONE);
                    layoutGameResult.setVisibility(View.GONE);
                    layoutVideoGameSelect.setVisibility(View.GONE);
                    layoutGaming.setVisibility(View.VISIBLE);
                    layoutTouzihe.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rvChat.setVisibility(View.VISIBLE);
                    AnimationHelper.getInstance().playShakeWithDust(this, touzihe, ivDust, touziResultView);
                    touziResultView.setResult(message.getMyGameData(), null, false);
                    touziOperateView.setVisibility(View.GONE);
                    ivTouziOpen.setVisibility(View.GONE);
                    // the player who moves first gets the guess controls, the other a waiting tip
                    if (VideoGameManager.getInstance().canOperateFirst()) {
                        showDiceGuess(false);
                    } else {
                        gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_dianshu));
                    }
                } else if (actionType == 1) {
                    layoutJudgeMaster.setVisibility(View.GONE);
                    // When shouldOpenDice says so, the dice are opened at once and the guess
                    // controls are skipped.
                    if (VideoGameManager.getInstance().shouldOpenDice()) {
                        VideoGameManager.getInstance().openDice();
                        return;
                    }
                    // the guess controls and the open button answer the other player's guess
                    if (!StringUtils.isEmpty(message.getSenderId())
                            && !message.getSenderId().equals(MeowApp.getInstance().getUid())) {
                        showDiceGuess(true);
                    }
                } else if (actionType == 2) {
                    // Reveal: both players' avatars and dice show side by side under the result.
                    gameTipView.hide();
                    layoutJudgeMaster.setVisibility(View.GONE);
                    layoutGaming.setVisibility(View.GONE);
                    layoutGameResult.setVisibility(View.VISIBLE);
                    layoutBragResult.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(civHeader0, VideoGameManager.getInstance().getVideoInfo().getAvatar());
                    ImageLoader.getInstance().loadImage(civHeader1, VideoGameManager.getInstance().getCurrentGame().getAvatar());
                    // both players' dice are judged against the one guess
                    int[] bottomData = new int[]{message.getgCount(), message.getcPoint()};
                    // bottomData holds the guess as count then point value; both players' dice are
                    // scored against it, with the wild mode flag from the manager.
                    touziResultView0.setResult(message.getMyGameData(), bottomData, VideoGameManager.getInstance().isDiceWildMode());
                    touziResultView1.setResult(message.getOtherGameData(), bottomData, VideoGameManager.getInstance().isDiceWildMode());
                    AnimationHelper.getInstance().playSlideUp(this, touzihe0, touzihe1);
                }
                break;
            case 1:
            case 2:
                // Game types 1 and 2 are question games, fed from getTruthItems and
                // getAdventureItems.
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutBragResult.setVisibility(View.GONE);
                // Action 4 shows the question the winner chose.
                if (actionType == 4) {
                    layoutQuestions.setVisibility(View.GONE);
                    layoutZD.setVisibility(View.GONE);
                    layoutQuestionFrom.setVisibility(View.VISIBLE);
                    tvQuestionFrom.setText(VideoGameManager.getInstance().getCurrentQuestion().getTitle());
                    gameTipView.hide();
                } else if (actionType == 0) {
                    layoutZD.setVisibility(View.GONE);
                    layoutGameQuestion.setVisibility(View.VISIBLE);
                    // the winner picks the question from the list, the loser waits
                    if (message.isWin()) {
                        layoutQuestions.setVisibility(View.VISIBLE);
                        gameTipView.hide();
                        rvQuestions.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        rvQuestions.setAdapter(new QuestionAdapter(this, gameType == 1 ? VideoGameManager.getInstance().getTruthItems()
                                : VideoGameManager.getInstance().getAdventureItems(), layoutQuestions));
                        tvQuestionsTitle.setText(gameType == 1 ? R.string.game_truth : R.string.game_adv);
                    } else {
                        gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_punish));
                    }
                }
                break;
            case 4:
            case 5:
                // Types 4 and 5 open with a start card; tapping its image runs the intro through
                // onClickIvGameStartImg.
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutBragResult.setVisibility(View.GONE);
                gameTipView.hide();
                if (actionType == 0) {
                    // dice and morra read isSelfStart the opposite way round for their start titles
                    if (gameType == 4) {
                        showGameStart(message != null && !message.isSelfStart() ? R.string.point_other_start_title : R.string.point_start_title,
                                R.drawable.game_tz_start);
                    } else {
                        showGameStart(message != null && message.isSelfStart() ? R.string.morra_other_start_title : R.string.morra_start_title,
                                R.drawable.game_cq_start);
                    }
                    rvChat.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /** The boast's guess controls; answering a guess also offers to open and checks the rule first. */
    private void showDiceGuess(final boolean answer) {
        // The controls are filled from the manager's dice source. Only an answer is checked
        // against the rule; a first guess is sent as picked.
        touziOperateView.setSource(VideoGameManager.getInstance().getDiceSource());
        touziOperateView.setVisibility(View.VISIBLE);
        ivTouziOpen.setVisibility(answer ? View.VISIBLE : View.GONE);
        gameTipView.hide();
        touziOperateView.setJiaoDianOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] values = touziOperateView.getNumValue();
                if (answer && !VideoGameManager.getInstance().isValidGuess(values[0], values[1])) {
                    ToastUtils.show(R.string.no_match_rule);
                    return;
                }
                // After sending, the controls and open button hide, the user waits for the other
                // player, and the history list redraws as type 0.
                ivTouziOpen.setVisibility(View.GONE);
                touziOperateView.setVisibility(View.GONE);
                gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_dianshu));
                VideoGameManager.getInstance().sendDiceGuess(values[0], values[1]);
                refreshGameChat(0);
            }
        });
    }

    /**
     * Sets the history type and scrolls to the position equal to the message count; if reading the
     * count throws, it scrolls to 0.
     */
    private void refreshGameChat(int historyType) {
        if (gameChatAdapter != null) {
            gameChatAdapter.setHistoryType(historyType);
            gameChatAdapter.notifyDataSetChanged();
            int index = 0;
            try {
                index = VideoGameManager.getInstance().getChatMessages().size();
            } catch (Exception ignored) {
            }
            rvChat.smoothScrollToPosition(index);
        }
    }

    /**
     * Status 2 ticks the wait for a call to connect, driving the ring countdown and the delay
     * loader; any other non-negative status ticks the running call. Negative counts are shown as
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(CallStatusEvent event) {
        if (event == null || event.getStatus() < 0) {
            return;
        }
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        int time = event.getCount();
        if (time < 0) {
            time = 0;
        }
        String str = AgeGroupUtils.formatDuration(time);
        if (event.getStatus() != 2) {
            GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
            boolean isMatchTruthCall = gameRoomInfo != null ? gameRoomInfo.isMatchTruthCall() : false;

            if (!VideoGameManager.getInstance().isCurrentUser()) {
                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                int money = self.getCardCount();
                // The host price counts only when it is all digits; otherwise the amount needed is
                // taken as 0.
                int needMoney = host != null && host.getPrice() != null && host.getPrice().matches("\\d+") ? Integer.parseInt(host.getPrice()) : 0;
                // Normal calls warn about a low balance at 45 s left and add time at 30 s; match
                // truth calls do the same at 25 s and 10 s.
                if (!isMatchTruthCall) {
                    tvCardNumChat.setText(money + "");
                    // Example: 2 cards against a price of 5 at 45 s shows the low-balance tip;
                    // from 44 s to 31 s it stays as it is; at 30 s one unit of time is added and
                    // the tip hides.
                    if (time == 45) {
                        if (money < needMoney || money <= 0) {
                            tvAddTimeAutoTips.show();
                        }
                    } else if (time < 45 && time > 30) {
                        if (tvAddTimeAutoTips.isShowing()) {
                            tvAddTimeAutoTips.show();
                        } else {
                            tvAddTimeAutoTips.hide();
                        }
                    } else {
                        if (time == 30) {
                            autoAddTime(host, gameRoomInfo);
                        }
                        tvAddTimeAutoTips.hide();
                    }
                } else {
                    if (time == 25) {
                        if (money < needMoney || money <= 0) {
                            tvAddTimeAutoTips.show();
                        }
                    } else if (time < 25 && time > 10) {
                        if (tvAddTimeAutoTips.isShowing()) {
                            tvAddTimeAutoTips.show();
                        } else {
                            tvAddTimeAutoTips.hide();
                        }
                    } else {
                        if (time == 10) {
                            autoAddTime(host, gameRoomInfo);
                        }
                        tvAddTimeAutoTips.hide();
                    }
                }


                // The countdown bar appears at 21 s with progress 20, then tracks each second down
                // to 1 while the time text switches color on even and odd seconds; at 0, or above
                // 21, the bar and pulse stop.
                if (time == 21) {
                    AnimationHelper.getInstance().playPulse(timeView2, tvTimeChat);
                    timeView2.setVisibility(View.VISIBLE);
                    timeView2.setProgress(20);    // set default progress first
                } else if (time <= 20 && time > 0) {
                    // 设置倒计时
                    timeView2.setProgress(time);

                    // 闪动
                    if (time % 2 == 0) {
                        tvTimeChat.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_0));
                    } else {
                        tvTimeChat.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_2));
                    }
                } else { // 恢复原色
                    AnimationHelper.getInstance().stopAnimations();
                    tvTimeChat.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_0));
                    timeView2.setVisibility(View.GONE);
                }
            } else {
                // Host side: the add-time tip appears at 29 s and stays until the time is back at
                // 30 or more.
                if (time < 30) {
                    if (time == 29) {
                        tvAddTimeTips.show();
                    }
                } else {
                    tvAddTimeTips.hide();
                }
            }

            tvTimeChat.setText(str);

            // In match truth calls the next-match button ripples from 20 s and stops at 0, or when
            // added time takes the count above 20.
            if (isMatchTruthCall) {
                if (time == 20) {
                    rbMatch.startRippleAnimation();
                    ivMatchExit.setBackgroundResource(com.brarano.app.R.drawable.bg_circle_bg1);
                } else if (time == 0 || time > 20) {
                    rbMatch.stopRippleAnimation();
                    ivMatchExit.setBackgroundResource(com.brarano.app.R.drawable.bg_circle_bg_color_0_50);
                }
            }

            // The caller ends the call when the time reaches 0.
            if (time == 0 && !VideoGameManager.getInstance().isCurrentUser()) {
                stopCurrentGame();
            }
        } else {
            // Waiting ticks feed the calling header text, the ring view's countdown and the delay
            // loader.
            timeCountText.setText(str);

            waitDotText.startAnim();
            updateCallCountText(str);
            updateDelayCount(time);
        }
    }

    /**
     * Draws the in-call follow button in its followed or not-followed look.
     */
    private void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            tvFollow.setText(ResourceUtils.getString(R.string.followed));
            tvFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_5));
            Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.icon_video_chat_followed);
            followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
            tvFollow.setCompoundDrawables(followedIcon, null, null, null);
            rlFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_video_chat_followed);
        } else {
            tvFollow.setText(ResourceUtils.getString(R.string.follow));
            tvFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_0));
            Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.icon_video_chat_unfollow);
            followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
            tvFollow.setCompoundDrawables(followedIcon, null, null, null);
            rlFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_video_chat_unfollow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationMgrEvent(FollowManager.RelationEvent event) {
        // Only command 135 is handled; the event must be non-null at this first read.
        if (event.getCommandId() != 135) {
            return;
        }

        // The peer of the call is preferred, then the selected host.
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null) {
            host = getCurrentHost();
        }
        if (host == null || host.getUserId() == null) {
            return;
        }
        if (event != null && event.uid != null && event.uid.equals(host.getUserId())) {
            // 更新用户关注按钮
            boolean isFollowed = event.isFollow;
            // Each follow button redraws only while its own view is showing.
            if (rlFollow.getVisibility() == View.VISIBLE) {
                updateFollowButton(isFollowed);
            }

            if (layoutJudgeMaster.getVisibility() == View.VISIBLE) {
                if (isFollowed) {
                    tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                    tvJudgeFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_6));
                    Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.o_uc_icon_fr_s);
                    followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
                    tvJudgeFollow.setCompoundDrawables(followedIcon, null, null, null);
                    rlJudgeFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_corner_followed_bg2);
                } else {
                    tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                    tvJudgeFollow.setTextColor(ResourceUtils.getColor(com.brarano.app.R.color.font_color_2));
                    Drawable followedIcon = getResources().getDrawable(com.brarano.app.R.drawable.o_uc_icon_fr_n);
                    followedIcon.setBounds(6, 0, followedIcon.getMinimumWidth(), followedIcon.getMinimumHeight());
                    tvJudgeFollow.setCompoundDrawables(followedIcon, null, null, null);
                    rlJudgeFollow.setBackgroundResource(com.brarano.app.R.drawable.bg_corner_follow_bg);
                }
            }
        }
    }

    /**
     * Appraise result 150 reloads the comment list for its uid; with no threadMode this runs on
     * the posting thread, EventBus's default.
     */
    @Subscribe
    public void onVGAppraiseMgrEvent(AppraiseManager.AppraiseEvent event) {
        if (event.getWhat() == 150) {
            if (event.getResult() == 0) {
                loadComments(event.uid);
            }
        }
    }

    /**
     * Each incoming message restarts the 20 s silence countdown, appends the message and, 500 ms
     * later, scrolls to the last row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVGUMessageEvent(IncomingMessageEvent event) {
        handler.removeMessages(2);
        countdownSeconds = 20;
        handler.sendEmptyMessage(2);
        textChatAdapter.addMessage(event.getMessage());
        DelayUtils.postDelayed(500, new TaskCallback() {
            @Override
            public void onCallback(Object... params) {
                textChatLayoutManager.scrollToPositionWithOffset(textChatAdapter.getItemCount() - 1, 0);
            }
        });
    }

    /**
     * While calling, the more button hides and so does the bottom button; on the user's own card
     * the bottom button stays hidden either way. Other subscribers are told through ChatEvent
     * action 3 or 4.
     */
    private void updateCallingButtons(boolean visible) {
        ivRight.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        GameInfo host = getCurrentHost();
        if (host != null && host.isSelf()) {
            ivBottomRight.setVisibility(View.INVISIBLE);
        } else {
            ivBottomRight.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }

        if (visible) {
            postShowPanelEvent();
        } else {
            postHidePanelEvent();
        }
    }

    private void postShowPanelEvent() {
        ChatEvent event = new ChatEvent();
        event.setAction(3);
        EventBus.getDefault().post(event);
    }

    private void postHidePanelEvent() {
        ChatEvent event = new ChatEvent();
        event.setAction(4);
        EventBus.getDefault().post(event);
    }

    /**
     * The header views live inside itemCallingHeader and are not bound fields, so they are looked
     * up here.
     */
    private void initCallingHeader() {

        waitHeadView = (CCCircleImageView) itemCallingHeader.findViewById(com.brarano.app.R.id.ivHeaderWait);
        waitUserName = (TextView) itemCallingHeader.findViewById(com.brarano.app.R.id.tvUserName);
        waitDotText = (DotAnimalTextView) itemCallingHeader.findViewById(com.brarano.app.R.id.tvWaitDest);
        timeCountText = (TextView) itemCallingHeader.findViewById(com.brarano.app.R.id.tvTimeCount);
        waitCountryFlag = (ImageView) itemCallingHeader.findViewById(com.brarano.app.R.id.iv_country_flag);
    }

    /**
     * Shows or hides the waiting panel. Either way it resets the button text, the level label and
     * the delay loader, which restarts delayCount. Showing refreshes the header; hiding drops the
     * suggestion list.
     */
    private void setCallingVisible(boolean visible) {
        if (layoutCalling != null) {
            layoutCalling.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                refreshCallInfo();
            } else {
                recommend_host_layout.setVisibility(View.GONE);
            }
            tvButtonText.setVisibility(View.VISIBLE);
            setLevelVisibility(View.VISIBLE);
            showDelayLoading();
            updateCallingButtons(visible);
        }
    }

    /**
     * Names the current host, or the call peer as fallback, with its country flag, while the
     * avatar shown is the user's own; nothing changes when neither host is known.
     */
    private void refreshCallInfo() {
        GameInfo user = getCurrentHost();
        if (user == null)
            user = VideoGameManager.getInstance().getCurrentGame();
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        if (user != null) {
            waitUserName.setText(user.getNickName());
            String avatar = self != null ? self.getAvatar() : null;
            ImageLoader.getInstance()
                    .loadAvatar(waitHeadView, avatar);
            waitDotText.setTextValue(ResourceUtils
                    .getString(com.brarano.app.R.string.calling));
            tvBottomSwitch.setVisibility(View.GONE);
            tvErrorInfo.setVisibility(View.GONE);
            ivExpress.setVisibility(View.GONE);

            rlChat.setVisibility(View.GONE);

            int flag = user.getCountryFlagRes();
            waitCountryFlag.setImageResource(flag);

        }
    }

    /**
     * Turns the waiting panel into a suggestion view: the tip title replaces the dots text, and
     * the call button and level label give way to the switch button.
     */
    private void showRecommendHint(GameRoomManager.WaitTip tip) {
        if (tip != null) {
            recommend_host_layout.setVisibility(View.VISIBLE);
            waitDotText.setText(tip.getTitle());
            setLevelVisibility(View.INVISIBLE);
            tvBottomSwitch.setVisibility(View.VISIBLE);
            tvErrorInfo.setVisibility(View.GONE);
            // The subtitle and the expression image are set while those views stay hidden.
            tvErrorInfo.setText(tip.getSubTitle());
            ivExpress.setVisibility(View.GONE);
            ivExpress.setImageResource(tip.getExpressResId());
            tvButtonText.setVisibility(View.INVISIBLE);
            ivCalling.setVisibility(View.INVISIBLE);

            GameInfo host = getCurrentHost();
            if (host != null && host.getUserId() != null) {
                rlChat.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(AuthManager.AuthEvent event) {
        // A successful type 31 auth event sends the user to login and closes this page.
        if (event.getType() == 31) {
            if (event.getResultCode() == 0) {
                // 返回到登录页面
                Navigator.openLogin();
                closePage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Animations stop, queued handler messages are removed so no countdown reaches the views
        // after destroy, and the live room is left.
        super.onDestroy();
        if (ivRoomCardChat != null) {
            ivRoomCardChat.stopAnim();
        }
        if (rbMatch != null) {
            rbMatch.stopRippleAnimation();
        }
        handler.removeCallbacksAndMessages(null);
        stopLiveRoom();
    }

    private void stopCalledView() {
        calledView.stop();
    }

    /**
     * Prepares the ring view for an incoming call, after closing the receive-judge panel and
     * result dialog. In a virtual call with the VIP panel open it stops early. Accepting a virtual
     * call goes to acceptCall; a real one stops the ring tone and replies "0" to the server.
     */
    private void setupCalledView() {
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
        dismissResultDialog();
        GameInfo user = VideoGameManager.getInstance().getCurrentGame();
        CallSettings settings = VideoGameManager.getInstance().getCallNotice();

        GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
        boolean isMatchTruthCall = gameRoomInfo != null ? gameRoomInfo.isMatchTruthCall() : false;

        boolean isVirtalCall = gameRoomInfo != null ? gameRoomInfo.isVirtalCall() : false;
        if (isVirtalCall && vip_content.getVisibility() == View.VISIBLE) {
            return;
        }

        calledView.setCallInfo(user, settings, isMatchTruthCall);
        calledView.setVirtualCall(isVirtalCall);
        final boolean virtual = isVirtalCall;
        calledView.setListener(new McCalledView.OnAcceptListener() {
            @Override
            public void onAccept() {
                if (virtual) {
                    acceptCall();
                    return;
                }
                GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                if (host != null && gameRoomInfo != null) {
                    Navigator.trackEvent(CallChatActivity.this, "Host_Accepted");
                    GameStatistics.getInstance().onHostAccept(CallChatActivity.this, host.getUserId(), gameRoomInfo.getGameId());
                    SoundManager.getInstance().stopRing();
                    // The reply carries the peer and game ids; entering the chat waits for the
                    // server's answer through the manager events.
                    VideoGameManager.getInstance().replyCall(host.getUserId(), gameRoomInfo.getGameId(), "0");
                }
            }
        });
        // A real call joins the game's room with local video off while it rings.
        if (gameRoomInfo != null && !isVirtalCall) {
            joinGameLiveRoom(gameRoomInfo.getGameId());
        }
    }

    /**
     * Stops the ring view, accepts the virtual call and opens the VIP panel in its virtual mode.
     */
    private void acceptCall() {
        stopCalledView();
        VideoGameManager.getInstance().acceptVirtualCall();
        showVipPanel(true);
    }

    private void updateCallCountText(String countDownText) {
        calledView.setCountDownText(countDownText);
    }

    private void hideCalledView() {
        calledView.hide();
    }


    /**
     * The reference is cleared only when the dialog was showing; the next assignment replaces it
     * either way.
     */
    private void dismissHintDialog() {
        if (hintDialog != null && hintDialog.isShowing()) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    @OnClick(R.id.ivMatchQuit)
    public void onClickMatchQuit() {
        dismissHintDialog();

        hintDialog = DialogHelper.showHintDialog(this,
                getString(com.brarano.app.R.string.tip_exit_match_call), getString(com.brarano.app.R.string.match_quit),
                getString(com.brarano.app.R.string.later), new InputCallback() {
                    @Override
                    public void onAction(int type,
                                         InputCallback.DialogActionItem action) {
                        // Type 0 is the confirm button: the game is left, with a null id when no
                        // room is known, and then the call is hung up.
                        if (type == 0) {
                            Navigator.onMatchQuit();
                            GameRoomInfo gameInfo = VideoGameManager.getInstance().getGameInfo();
                            String gameId = null;
                            if (gameInfo != null) {
                                gameId = gameInfo.getGameId();
                            }
                            VideoGameManager.getInstance().requestLeaveGame(gameId);
                            hangUp();
                        }
                    }
                });
    }

    @OnClick(R.id.ivMatchExit)
    public void onClickMatchExit() {
        dismissHintDialog();

        hintDialog = DialogHelper.showHintDialog(this,
                getString(com.brarano.app.R.string.tip_exit_match_to_next_call), getString(com.brarano.app.R.string.match_next),
                getString(com.brarano.app.R.string.no), new InputCallback() {
                    @Override
                    public void onAction(int type,
                                         InputCallback.DialogActionItem action) {
                        // Going to the next match only hangs up; the game is not left here.
                        if (type == 0) {
                            hangUp();
                        }
                    }
                });
    }

    /**
     * Toggles follow for the selected host, or the call peer when none is selected; the result
     * comes back as a relation event that redraws the button.
     */
    @OnClick(R.id.rlFollow)
    public void onClickRlFollow() {
        GameInfo host = getCurrentHost();
        if (host == null) {
            host = VideoGameManager.getInstance().getCurrentGame();
        }
        if (host == null || host.getUserId() == null) {
            return;
        }
        RelationManager.RelationUser user = new RelationManager.RelationUser();
        user.uid = host.getUserId();
        user.headerUrl = host.getAvatar();
        user.nickName = host.getNickName();
        if (FollowManager.getInstance().isFollowing(host.getUserId())) {
            FollowManager.getInstance().unfollow(host.getUserId());
        } else {
            FollowManager.getInstance().follow(user);
        }
    }

    /**
     * A tap on the video area closes the game choice and the settings buttons.
     */
    @OnClick(R.id.vGameChat)
    public void onClickVGameChat() {
        if (layoutGameChoice.getVisibility() != View.GONE) {
            layoutGameChoice.setVisibility(View.GONE);
        }
        if (ibSwitchCameraChat.getVisibility() != View.GONE) {
            ibSwitchCameraChat.setVisibility(View.GONE);
            ibCloseChat.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.local_video_view_container)
    public void onClickLocalVideoViewContainer() {
        toggleLocalVideo();
    }

    @OnClick(R.id.ivTouziOpen)
    public void onClickIvTouziOpen() {
        VideoGameManager.getInstance().openDice();
    }

    @OnClick(R.id.ivPlayGameChat)
    public void onClickIvPlayGameChat() {
        // The game choice opens only when no mini game is running.
        GameMessage gameInfo = VideoGameManager.getInstance().getVgInfo();
        if (gameInfo != null && gameInfo.isbSmallGamePlaying()) {
            showToastOnUi(ResourceUtils.getString(R.string.in_the_game));
            return;
        }

        layoutGameChoice.setVisibility(View.VISIBLE);
        if (ibSwitchCameraChat.getVisibility() != View.GONE) {
            ibSwitchCameraChat.setVisibility(View.GONE);
            ibCloseChat.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivTextChat)
    public void onClickTextChat() {
        showInputBar();
    }

    @OnClick(R.id.ibTimeAdd)
    public void onClickIbTimeAdd() {
        showAddTimeDialog();
    }

    /**
     * Inflates the bar and its popup once and reuses them; the listeners are set only when the
     * popup is first made and act on the same reused views. The keyboard opens 100 ms after the
     * popup shows and closes when the popup is dismissed.
     */
    private void showInputBar() {
        View rootView = findViewById(R.id.root);

        if (inputBarView == null) {
            inputBarView = getLayoutInflater().inflate(
                    com.brarano.app.R.layout.video_game_input_bar, null);
        }
        final TextView sendView = (TextView) inputBarView.findViewById(R.id.sendmsg);
        final EditText inputEdit = (EditText) inputBarView.findViewById(com.brarano.app.R.id.inputmsg);
        final ImageView translateView = (ImageView) inputBarView.findViewById(com.brarano.app.R.id.btnTranslate);
        // With translation off the button shows closed, and it is disabled when the translator
        // itself is off.
        if (translateOn) {
            translateView.setImageResource(com.brarano.app.R.drawable.icon_translate_open);
        } else {
            if (TranslateManager.getInstance().isEnabled()) {
                translateOn = false;
                translateView.setImageResource(com.brarano.app.R.drawable.icon_translate_closed);
            } else {
                translateView.setImageResource(com.brarano.app.R.drawable.icon_translate_closed);
                translateView.setEnabled(false);
            }
        }

        if (inputPopup == null) {
            inputPopup = new PopupWindow(inputBarView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            inputPopup.setBackgroundDrawable(new ColorDrawable(
                    Color.WHITE));
            // Resize mode keeps the popup above the keyboard.
            inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 发送消息
                    String msgText = inputEdit.getText().toString();
                    if (StringUtils.isEmpty(msgText)) {
                        return;
                    }

                    // 使用翻译系统
                    if (translateOn) { // 开启
                        // A translated message is sent from onRecvTranslate once the result
                        // arrives, carrying both texts.
                        TranslateManager.getInstance().translate(
                                LanguageCache.getInstance()
                                        .getLanguage(getCurrentUid()),
                                msgText);
                    } else {
                        VideoGameManager.getInstance()
                                .sendChatMessage(msgText, null);
                    }
                    inputEdit.setText("");
                    inputPopup.dismiss();
                }
            });

            translateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (translateOn) {
                        translateView.setImageResource(com.brarano.app.R.drawable.icon_translate_closed);
                        translateOn = false;
                    } else {
                        translateView.setImageResource(com.brarano.app.R.drawable.icon_translate_open);
                        translateOn = true;
                    }
                }
            });

            inputPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideKeyboard(inputEdit);
                }
            });
        }

        inputPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // 显示键盘
        DelayUtils.postDelayed(100, new TaskCallback() {
            @Override
            public void onCallback(Object... params) {
                showKeyboard(inputEdit);
            }
        });
    }

    /**
     * Sends the original and the translated text together; with no threadMode it runs on the
     * posting thread.
     */
    @Subscribe
    public void onRecvTranslate(TranslateManager.TranslateResult event) {
        VideoGameManager.getInstance().sendChatMessage(event.text, event.translatedText);
    }

    @OnClick(R.id.ivRightChat)
    public void onClickIvRightChat() {
        if (chatMenu != null) {
            chatMenu.show(ivRightChat);
        }
    }

    @OnClick(R.id.ivRoomCardChat)
    public void onClickIvRoomCardChat() {
        layoutGameChoice.setVisibility(View.GONE);
        ibCloseChat.setVisibility(View.GONE);
        ibSwitchCameraChat.setVisibility(View.GONE);

        openRoomCardGift();
    }

    @OnClick(R.id.btn_ask_gift)
    public void onClickAskGift() {
        layoutGameChoice.setVisibility(View.GONE);
        ibCloseChat.setVisibility(View.GONE);
        ibSwitchCameraChat.setVisibility(View.GONE);

        openAskGift();
    }

    @OnClick(R.id.btn_buy_subscribe_vip)
    public void onClickBuySubscribeVip() {
        openVipPurchase();
    }

    /**
     * Sends the pending requested gift to the call peer with count "1", then what 1 stops the
     * countdown.
     */
    @OnClick(R.id.btn_send)
    public void onClickAskGiftSend() {
        if (pendingGiftInfo == null) {
            return;
        }
        GameInfo currentGame = VideoGameManager.getInstance().getCurrentGame();
        String uid = currentGame == null ? null : currentGame.getUserId();
        VideoCacheManager.getInstance().sendGift(pendingGiftInfo.gid, pendingGiftInfo.giftId, uid, "1");

        ll_ask_gift_send_layout.setVisibility(View.GONE);
        pendingGiftInfo = null;
        handler.sendEmptyMessage(1);
    }


    @Subscribe
    public void onRecvAskGift(AskGiftEvent event) {
        hideGiftPanel();
    }

    @OnClick(R.id.gift_layout)
    public void onClickGiftOutSide() {
        hideGiftPanel();
    }

    @OnClick(R.id.card_content)
    public void onClickCardOutSide() {
        hideCardPanel();
    }

    private void openRoomCardGift() {
        GameInfo currentGame = VideoGameManager.getInstance().getCurrentGame();
        showGiftPanel(currentGame == null ? null : currentGame.getUserId(), false, false);
    }

    private void openAskGift() {
        GameInfo currentGame = VideoGameManager.getInstance().getCurrentGame();
        showGiftPanel(currentGame == null ? null : currentGame.getUserId(), false, true);
    }

    /**
     * The panel fragment is made once and retargeted later. inCall shows the choose-gift tip: the
     * ask-gift path opens it that way, the room card and profile paths do not.
     */
    private void showGiftPanel(String uid, boolean play, boolean inCall) {
        tvChooseGiftTips.setVisibility(inCall ? View.VISIBLE : View.GONE);
        if (giftPanel == null) {
            giftPanel = GiftPanelFragment.newInstance(uid);
        } else {
            giftPanel.setTargetUid(uid);
        }
        giftPanel.setPlay(play);
        giftPanel.setInCall(inCall);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.gift_content, giftPanel);
        giftLayout.setVisibility(View.VISIBLE);
        giftContent.setVisibility(View.VISIBLE);

    }

    /**
     * The visibility check skips the fragment call when the panel was never shown, so giftPanel
     * may still be null on early resets.
     */
    public void hideGiftPanel() {
        if (giftLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.hideFragment(getSupportFragmentManager(), giftPanel);
        giftLayout.setVisibility(View.GONE);
        giftContent.setVisibility(View.GONE);
    }

    /**
     * The gift panel is closed first. The card fragment keeps the host it was first made with.
     */
    private void showCardPanel() {
        hideGiftPanel();
        if (cardPanel == null) {
            cardPanel = CardPurchaseFragment.newInstance(getCurrentHost() != null ? getCurrentHost().getUserId() : null, "0");
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.card_content, cardPanel);
        cardContent.setVisibility(View.VISIBLE);
    }

    private void hideCardPanel() {
        if (cardContent.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.hideFragment(getSupportFragmentManager(), cardPanel);
        cardContent.setVisibility(View.GONE);
    }

    private void openVipPurchase() {
        showVipPanel(false);
    }

    /**
     * Made once with this activity as listener, so onVipPurchaseClose comes back here; the virtual
     * flag is updated on each show.
     */
    private void showVipPanel(boolean virtualCall) {
        if (vipPanel == null) {
            vipPanel = VipPurchaseFragment
                    .newInstance(getCurrentHost() != null ? getCurrentHost().getUserId() : null, "0");
            vipPanel.setListener(this);
        }
        vipPanel.setVirtualCall(virtualCall);
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.vip_content, vipPanel);
        vip_content.setVisibility(View.VISIBLE);
    }

    private void hideVipPanel() {
        if (vip_content.getVisibility() != View.VISIBLE) {
            return;
        }

        // isUpgraded is read before hiding; an upgrade sends the state to "scan" and may close the
        // page.
        boolean upgrade = vipPanel.isUpgraded();
        FragmentUtils.hideFragment(getSupportFragmentManager(), vipPanel);
        vip_content.setVisibility(View.GONE);
        if (upgrade) {
            updateState("scan");
            finishIfNoHost();
        }
    }

    /**
     * Finds the gift by id in the cached list. A cached animation file plays full screen through
     * Fresco, started in onFinalImageSet and hidden on release; an uncached one is downloaded
     * instead, and an unknown id does nothing.
     */
    void playGiftAnim(String giftId) {
        if (StringUtils.isEmpty(giftId)) {
            return;
        }
        List<GiftItem> list = VideoCacheManager.getInstance().getGiftList();
        GiftItem giftInfo = null;
        if (list != null) {
            for (GiftItem i : list) {
                if (i.giftId.equals(giftId)) {
                    giftInfo = i;
                    break;
                }
            }
        }
        if (giftInfo != null) {
            if (VideoCacheManager.getInstance().isAnimationCached(giftInfo.animationUrl)) {
                // play anim
                String path = VideoCacheManager.getInstance().getAnimationPath(giftInfo.animationUrl);
                if (new File(path).exists()) {
                    giftAnimView.setLayoutParams(new RelativeLayout.LayoutParams(
                            DensityUtils.getScreenWidth(this),
                            DensityUtils.getScreenHeight(this)));
                    giftAnimView.setVisibility(View.VISIBLE);
                    ControllerListener controllerListener = new ForwardingControllerListener() {
                        @Override
                        public void onFinalImageSet(String id,
                                                    Object imageInfo,
                                                    Animatable anim) {
                            AppLog.info("CallActivity:anim:onFinalImageSet");
                            if (imageInfo == null || anim == null) {
                                return;
                            }
                            anim.start();
                        }

                        @Override
                        public void onIntermediateImageFailed(String id,
                                                              Throwable throwable) {
                            AppLog.info("CallActivity:anim:onIntermediateImageFailed");
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            AppLog.info("CallActivity:anim:onFailure");
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onRelease(String id) {
                            AppLog.info("CallActivity:anim:onRelease");
                            giftAnimView.setVisibility(View.GONE);
                        }
                    };

                    // Auto-play is off, so the animation starts only from onFinalImageSet once
                    // both the image and its animatable exist.
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(new File(path))).setControllerListener(controllerListener).setAutoPlayAnimations(false)
                            .build();
                    giftAnimView.setController(draweeController);
                }
            } else {
                VideoCacheManager.getInstance().downloadAnimation(giftId);
            }
        }
    }


    /**
     * Toggles the close and camera buttons together and closes the game choice.
     */
    @OnClick(R.id.ivSettingChat)
    public void onClickIvSettingChat() {
        if (ibSwitchCameraChat.getVisibility() != View.VISIBLE) {
            ibCloseChat.setVisibility(View.VISIBLE);
            ibSwitchCameraChat.setVisibility(View.VISIBLE);
        } else {
            ibCloseChat.setVisibility(View.GONE);
            ibSwitchCameraChat.setVisibility(View.GONE);
        }

        if (layoutGameChoice.getVisibility() != View.GONE) {
            layoutGameChoice.setVisibility(View.GONE);
        }
    }


    /**
     * Toggles the blur overlay and swaps the button icon to match.
     */
    @OnClick(R.id.ibBlur)
    public void onClickBlur() {
        if (ivBlurBg.getVisibility() == View.VISIBLE) {
            ivBlurBg.setVisibility(View.GONE);
            ImageLoader.getInstance().displayOnView(ibBlur, null, com.brarano.app.R.drawable.blur_open);
        } else {
            ivBlurBg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayOnView(ivBlurBg, null, com.brarano.app.R.drawable.blur_bg);
            ImageLoader.getInstance().displayOnView(ibBlur, null, com.brarano.app.R.drawable.blur_close);
        }
    }

    @OnClick({R.id.ibSwitchCameraChat, R.id.ivSwitchCamera})
    public void onClickIbSwitchCameraChat() {
        switchCamera();
    }


    /**
     * During a call the user confirms first, with text for the host side or the caller side;
     * outside a call it hangs up directly.
     */
    @OnClick(R.id.ibCloseChat)
    public void onClickIbCloseChat() {
        if (VideoGameManager.getInstance().isInCall()) {
            String tips = VideoGameManager.getInstance().isCurrentUser() ? getResources().getString(com.brarano.app.R.string.hangup_master)
                    : getResources().getString(com.brarano.app.R.string.hangup_user);

            DialogHelper.showDialog(this, new DialogCallback() {
                @Override
                public void onButtonClick(int which, int type) {
                    if (which == 0) {
                        hangUp();
                    }
                }

                @Override
                public void onItemSelected(int which, int type, int id) {

                }
            }, com.brarano.app.R.string.hint, tips, R.string.confirm, R.string.cancel, 0);
        } else {
            hangUp();
        }
    }


    /**
     * Reports the selected host through ReportManager.
     */
    @OnClick(R.id.ivReportChat)
    public void onClickIvReportChat() {
        final GameInfo host = getCurrentHost();
        if (host != null) {
            ReportManager.getInstance().report(host.getUserId());
        }
    }


    /**
     * Ignored in review mode. The host side opens page 2 of its master page; the caller side opens
     * the card page for the peer with source "Call".
     */
    @OnClick(R.id.layoutCardView)
    public void ibCardViewOnClick() {
        if (MeowApp.getInstance().isReviewMode())
            return;

        if (VideoGameManager.getInstance().isCurrentUser()) {
            Navigator.openMasterPage(2);
        } else {
            Navigator.openMeowCard(getCurrentUid(), "Call");
        }
    }

    /**
     * The three game buttons request game types 0, 5 and 4, the values handleGameAction switches
     * on.
     */
    @OnClick(R.id.layoutBoast)
    public void layoutBoastOnClick() {
        sendGameAction(0);
    }

    @OnClick(R.id.layoutMorra)
    public void layoutMorraOnClick() {
        sendGameAction(5);
    }

    @OnClick(R.id.layoutDice)
    public void layoutDiceOnClick() {
        sendGameAction(4);
    }

    /**
     * sendVgVote takes 0 for bad and 1 for good, each with 1 as the second value.
     */
    @OnClick(R.id.ivJudgeBad)
    public void onClickIvJudgeBad() {
        VideoGameManager.getInstance().sendVgVote(0, 1);
        layoutJudge.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivJudgeGood)
    public void onClickIvJudgeGood() {
        VideoGameManager.getInstance().sendVgVote(1, 1);
        layoutJudge.setVisibility(View.GONE);
    }

    /**
     * Requests game type 1 for the current room and peer and closes the choice; nothing happens
     * without both.
     */
    @OnClick(R.id.btnZhenxinhua)
    public void onClickBtnZhenxinhua() {
        GameInfo gameInfo = VideoGameManager.getInstance().getCurrentGame();
        GameRoomInfo roomInfo = VideoGameManager.getInstance()
                .getGameInfo();

        if (roomInfo != null && gameInfo != null) {
            VideoGameManager.getInstance().requestSelectGame(
                    roomInfo.getGameId(), gameInfo.getUserId(), 1);
            layoutZD.setVisibility(View.GONE);
        }
    }

    /**
     * As the button above, with game type 2.
     */
    @OnClick(R.id.btnDamaoxian)
    public void onClickBtnDamaoxian() {
        GameInfo gameInfo = VideoGameManager.getInstance().getCurrentGame();
        GameRoomInfo roomInfo = VideoGameManager.getInstance()
                .getGameInfo();
        if (roomInfo != null && gameInfo != null) {
            VideoGameManager.getInstance().requestSelectGame(
                    roomInfo.getGameId(), gameInfo.getUserId(), 2);
            layoutZD.setVisibility(View.GONE);
        }
    }

    /**
     * The start card closes; getgT() 4 runs the dice intro and 5 the morra intro.
     */
    @OnClick(R.id.ivGameStartImg)
    public void onClickIvGameStartImg() {
        hideGameStart();

        GameMessage gameMessage = VideoGameManager.getInstance().getVgInfo();
        if (gameMessage != null) {
            if (gameMessage.getgT() == 4) {
                playTouziIntro(gameMessage);
            } else if (gameMessage.getgT() == 5) {
                playMorraIntro(gameMessage);
            }
        }
    }

    /**
     * The random pick maps 0 to game_cq_03 with result 1, 1 to game_cq_02 with result 2, and 2 to
     * game_cq_01 with result 3; the first pair is also the default. After the stone animation the
     * result is sent and the history redraws as type 5.
     */
    private void playMorraIntro(final GameMessage gameInfo) {
        layoutGaming.setVisibility(View.VISIBLE);
        touziOperateView.setVisibility(View.GONE);
        layoutTouzihe.setVisibility(View.GONE);

        int rand = RandomUtils.nextInt(0, 2);
        int res = com.brarano.app.R.drawable.game_cq_03;
        int result = 1;
        switch (rand) {
            case 0: {
                res = com.brarano.app.R.drawable.game_cq_03;
                result = 1;
                break;
            }
            case 1: {
                res = com.brarano.app.R.drawable.game_cq_02;
                result = 2;
                break;
            }
            case 2: {
                res = com.brarano.app.R.drawable.game_cq_01;
                result = 3;
                break;
            }
        }
        final int result2 = result;
        AnimationHelper.getInstance().playStone(this, ivStone, res, new AnimationHelper.StoneCallback() {
            @Override
            public void onDone() {
                VideoGameManager.getInstance().sendVgResult(result2);
                rvChat.setVisibility(View.VISIBLE);
                // refresh list
                if (gameChatAdapter != null) {
                    gameChatAdapter.setHistoryType(5);
                    gameChatAdapter.notifyDataSetChanged();
                    int index = 0;
                    try {
                        index = VideoGameManager.getInstance().getChatMessages().size();
                    } catch (Exception ignored) {
                    }
                    rvChat.smoothScrollToPosition(index);
                }
            }
        });

    }

    /**
     * The box is centered here, unlike the left-aligned boast start. After the shake the user's
     * score is sent and the history redraws as type 4.
     */
    private void playTouziIntro(final GameMessage info) {
        if (info != null) {
            touziOperateView.setVisibility(View.GONE);
            layoutTouzihe.setVisibility(View.VISIBLE);

            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);

            layoutGaming.setVisibility(View.VISIBLE);
            ivTouziOpen.setVisibility(View.GONE);

            touziResultView.setResult(info.getMyGameData(), null, false);
            AnimationHelper.getInstance().playShakeWithDustCallback(this, touzihe, ivDust, touziResultView, new AnimationHelper.DustCallback() {
                @Override
                public void onDone() {
                    VideoGameManager.getInstance().sendMyScore();

                    rvChat.setVisibility(View.VISIBLE);
                    // refresh list

                    if (gameChatAdapter != null) {
                        gameChatAdapter.setHistoryType(4);
                        gameChatAdapter.notifyDataSetChanged();
                        int index = 0;
                        try {
                            index = VideoGameManager.getInstance().getChatMessages().size();
                        } catch (Exception ignored) {
                        }
                        rvChat.smoothScrollToPosition(index);
                    }
                }
            });
        }
    }

    /**
     * Shows the start card with the given title and image.
     */
    private void showGameStart(int titleId, int imgId) {
        rlGameStart.setVisibility(View.VISIBLE);
        ivGameStartImg.setImageResource(imgId);
        tvGameStartTitle.setText(ResourceUtils.getString(titleId));
    }

    private void hideGameStart() {
        rlGameStart.setVisibility(View.GONE);
    }


    protected void hideConnectTip() {
        tvConnectTip.setVisibility(View.GONE);
    }

    protected void showConnectTip(int resId) {
        tvConnectTip.setVisibility(View.VISIBLE);
        tvConnectTip.setText(resId);
    }

    /**
     * Tapping the low-balance tip opens the card panel.
     */
    private void setupAutoTips() {
        tvAddTimeAutoTips.setListener(new McAutoRemindTipView.OnTipClickListener() {
            @Override
            public void onTipClick() {
                showCardPanel();
            }
        });
    }

    /**
     * Adds one unit of time: by sending cards when the room has no remote stream, or by a call
     * gift carrying the remote stream value when it has one.
     */
    private void autoAddTime(GameInfo host, GameRoomInfo gameRoomInfo) {
        if (host != null && gameRoomInfo != null) {
            if (StringUtils.isBlank(gameRoomInfo.getRemoteStream())) {
                VideoGameManager.getInstance().requestSendCards(gameRoomInfo.getGameId(), host.getUserId(), "1");
            } else {
                VideoGameManager.getInstance().requestCallGift(gameRoomInfo.getGameId(), host.getUserId(), "1", gameRoomInfo.getRemoteStream());
            }
        }
    }

    /**
     * The price shown is the peer's desc, or the cached user's desc when that is blank. Confirming
     * adds time; the other action hides the low-balance tip.
     */
    private void showAddTimeDialog() {
        final GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host != null) {
            String price = host.getDesc();
            if (StringUtils.isBlank(price)) {
                GameInfo cached = MatchStateManager.getInstance().getUserInfo(host.getUserId());
                if (cached != null) {
                    price = cached.getDesc();
                }
            }
            DialogHelper.showAddTimeDialog(this, "1", price, new InputCallback() {
                @Override
                public void onAction(int type, InputCallback.DialogActionItem action) {
                    if (type == 0) {
                        GameRoomInfo gameRoomInfo = VideoGameManager.getInstance().getGameInfo();
                        autoAddTime(host, gameRoomInfo);
                    } else {
                        tvAddTimeAutoTips.hide();
                    }
                }
            });
        }
    }

    /**
     * The game choice closes; a game already running blocks a new one with a toast, otherwise the
     * start is counted and the game requested for the room and peer.
     */
    private void sendGameAction(int gameType) {
        layoutGameChoice.setVisibility(View.GONE);
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if (host != null && roomInfo != null) {
            GameMessage gameInfo = VideoGameManager.getInstance().getVgInfo();
            if (gameInfo != null && gameInfo.isbSmallGamePlaying()) {
                showToastOnUi(ResourceUtils.getString(R.string.in_the_game));
                return;
            }
            GameStatistics.getInstance().onGameStart(this, gameType);
            VideoGameManager.getInstance().requestSelectGame(roomInfo.getGameId(), host.getUserId(), gameType);
        }
    }

    /**
     * Gift result 145: success while scanning shows a toast, and a failure during chat can open
     * the card panel; the card count refreshes either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftMgrEvent(VideoCacheManager.GiftEvent event) {
        if (event != null && event.getWhat() == 145) {
            if (event.getResult() == 0 && chatState.equals("scan")) {
                ToastUtils.show(com.brarano.app.R.string.send_gift_success);
            } else if (event.getResult() != 0 && chatState.equals("chat") && "".equals(event.getErrcode())) {
                showCardPanel();
            }
            refreshCardNum();
        }
    }

    /**
     * Handles only purchase results tagged "CALL_CHAT". The last purchase decides between VIP and
     * card: success closes the matching panel, and the VIP button too, and each outcome is counted
     * with its sku and order id.
     */
    @Subscribe
    public void onRecvGooglePayResult(StringFlagModel event) {
        if (!"CALL_CHAT".equals(event.value)) {
            return;
        }
        PurchaseInfo purchase = PurchaseManager.getInstance().getLastPurchase();
        boolean success = event.flag;
        String fallback = null;
        if (success) {
            if (purchase != null && purchase.isVip()) {
                hideVipPanel();
                btn_buy_subscribe_vip.setVisibility(View.GONE);
                GameStatistics.getInstance()
                        .onVipPaySuccess(getCurrentUid(), GameStatistics.getSource(""), purchase != null ? purchase.getSku() : null,
                                purchase != null ? purchase.getOrderId() : fallback);
            } else {
                hideCardPanel();
                GameStatistics.getInstance()
                        .onCardPaySuccess(getCurrentUid(), GameStatistics.getSource(""), purchase != null ? purchase.getSku() : null,
                                purchase != null ? purchase.getOrderId() : fallback);
            }
        } else if (purchase != null && purchase.isVip()) {
            GameStatistics.getInstance()
                    .onVipPayFail(getCurrentUid(), GameStatistics.getSource(""), purchase != null ? purchase.getSku() : null,
                            purchase != null ? purchase.getOrderId() : fallback);
        } else {
            GameStatistics.getInstance()
                    .onCardPayFail(getCurrentUid(), GameStatistics.getSource(""), purchase != null ? purchase.getSku() : null,
                            purchase != null ? purchase.getOrderId() : fallback);
        }
        refreshCardNum();
    }

    /**
     * The call peer's id, or the selected host's when there is no peer; null when neither exists.
     */
    private String getCurrentUid() {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        String uid;
        if (host != null) {
            uid = host.getUserId();
        } else {
            uid = null;
        }
        return uid == null && getCurrentHost() != null ? getCurrentHost().getUserId() : uid;
    }

    /**
     * Only the caller side shows a card count here.
     */
    public void refreshCardNum() {
        if (!VideoGameManager.getInstance().isCurrentUser()) {
            GameInfo user = VideoGameManager.getInstance().getVideoInfo();
            if (user != null) {
                tvCardNumChat.setText("" + user.getCardCount());
            }
        }
    }

    /**
     * Pager wrap-around: settling on the first page steps back a host and jumps silently to the
     * next-to-last page, settling on the last steps forward and jumps to page 1, and other moves
     * step by comparing with lastPage. With five pages, settling on 0 moves back and jumps to page
     * 3. The card refreshes after each settle.
     */
    private void initPager() {
        pagerAdapter = new HostPagerAdapter(getSupportFragmentManager());
        viewpager.setNoScroll(false);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // wrap around at both ends of the pager
                if (currentPage == 0) {
                    previousHost();
                    viewpager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                } else if (currentPage == pagerAdapter.getCount() - 1) {
                    nextHost();
                    viewpager.setCurrentItem(1, false);
                } else if (currentPage != lastPage) {
                    if (currentPage > lastPage) {
                        nextHost();
                    } else {
                        previousHost();
                    }
                }
                refreshCurrentPage();
                lastPage = currentPage;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Steps back with wrap-around: with 3 hosts, index 0 becomes 2. An empty list resets the index
     * to 0.
     */
    public void previousHost() {
        ArrayList<GameInfo> list = HostListManager.getInstance().getHostList();
        if (list != null && list.size() > 0) {
            hostIndex--;
            if (hostIndex < 0) {
                hostIndex += list.size();
            }
            hostIndex %= list.size();
        } else {
            hostIndex = 0;
        }
        hideGiftStartPage();
    }

    /**
     * Steps forward with wrap-around: with 3 hosts, index 2 becomes 0.
     */
    public void nextHost() {
        ArrayList<GameInfo> list = HostListManager.getInstance().getHostList();
        if (list != null && list.size() > 0) {
            hostIndex++;
            hostIndex %= list.size();
        } else {
            hostIndex = 0;
        }
        hideGiftStartPage();
    }

    /**
     * The page's offset from the current item is added to hostIndex; getHostByIndex then returns
     * the selected host for any index.
     */
    private GameInfo getHostAtOffset(int position, int currentItem, boolean forceRefresh) {
        return getHostByIndex(hostIndex + (position - currentItem));
    }

    /**
     * Returns null when neither a selected host nor a target uid is set, and otherwise the
     * selected host, which is still null while only the target uid is known.
     */
    public GameInfo getHostByIndex(int index) {
        HostListManager.getInstance().getHostList();
        if (getSelectedHost() == null && getTargetUid() == null) {
            return null;
        }
        return getSelectedHost();
    }

    public void refreshCurrentPage() {
        refreshHostCard(pagerAdapter.getHostForPage(viewpager.getCurrentItem()));
    }

    public GameInfo getCurrentHost() {
        return getHostByIndex(hostIndex);
    }

    /**
     * setForceRefresh notifies the adapter, and with POSITION_NONE the page fragment is rebuilt
     * before the card redraws.
     */
    public void refreshHost() {
        if (pagerAdapter != null) {
            pagerAdapter.setForceRefresh(false);
            refreshCurrentPage();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onClickIvLeft() {
        closePage();
    }

    /**
     * moreMenu is built by rebuildMoreMenu through refreshCallState and is null until that has
     * run.
     */
    @OnClick(R.id.ivRight)
    public void onClickIvRight() {
        moreMenu.show(ivRight);
    }

    /**
     * Profile page actions: 1 opens comments, 2 the video options, 3 the gift panel for the
     * selected host in play mode.
     */
    @Subscribe
    public void onVideoGameFragmentEvent(UserProfileFragment.ProfileEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case 1:
                    showCurrentHostComment();
                    break;
                case 2:
                    showVideoOptions();
                    break;
                case 3:
                    if (getSelectedHost() != null) {
                        showGiftPanel(getSelectedHost().getUserId(), true, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void showCurrentHostComment() {
        GameInfo host = getCurrentHost();
        if (host != null) {
            showUserComment(host);
        }
    }

    /**
     * Positions 0 and 1 differ only in the third argument to PhotoPicker.pick. skipResume keeps
     * the return from refreshing, and the chosen file comes back through onActivityResult.
     */
    public void showVideoOptions() {
        int[] items = {com.brarano.app.R.string.create_video, com.brarano.app.R.string.video_upload};
        DialogHelper.showChoiceDialog(this, new DialogCallback() {
            @Override
            public void onItemSelected(int which, int position, int id) {
                if (which == 0) {
                    skipResume = true;
                    if (position == 0) {
                        PhotoPicker.pick(CallChatActivity.this, true, true, false);
                    } else if (position == 1) {
                        PhotoPicker.pick(CallChatActivity.this, true, false, false);
                    }
                }
            }

            @Override
            public void onButtonClick(int which, int type) {
            }
        }, items, 0);
    }

    /**
     * Clears the pending user id so enterScan does not request it.
     */
    @OnClick(R.id.ivNextXz)
    void nextXiaozhu() {
        userId = null;
    }

    /**
     * On the user's own card it flips the online state between 0 and 1; on another host's card it
     * starts a call; with no host it closes the page.
     */
    @OnClick(R.id.ivBottomRight)
    void onClickIvBottomRight() {
        GameInfo host = getCurrentHost();
        if (host != null) {
            if (host.isSelf()) {
                GameInfo user = VideoGameManager.getInstance().getVideoInfo();
                VideoGameManager.getInstance().requestSetLiveState((user.getOnlineState() == 0) ? 1 : 0);
            } else {
                startDirectCall(host.getUserId());
            }
        } else {
            onCloseRequested(false);
        }
    }

    /**
     * Starts the call with the source type, counts it and shows the waiting panel.
     */
    private void startDirectCall(String toUser) {
        VideoGameManager.getInstance().startVideoCall(toUser, getCallFromType());
        GameStatistics.getInstance().onCallStart(this, toUser);

        showCallingCurrentHost();
    }

    /**
     * Reapplies the state only when the mode really changes.
     */
    private void updateModeIndex(int newIndex) {
        if (modeIndex != newIndex) {
            modeIndex = newIndex;
            updateState(chatState);
        }
    }

    private void hideGiftStartPage() {
        rlGuide.setVisibility(View.GONE);
    }

    /**
     * Redraws the online label and button for the user's own card; online state 1 counts as
     * online.
     */
    private void refreshHostStatus() {
        GameInfo host = getCurrentHost();
        if (host != null && host.isSelf()) {
            if (VideoGameManager.getInstance().getVideoInfo().getOnlineState() == 1) {
                tvOnLineStatus.setText(ResourceUtils.getString(com.brarano.app.R.string.host_online));
                ivBottomRight
                        .setImageResource(com.brarano.app.R.drawable.host_in_icon_stop);
                tvBttomText.setText(ResourceUtils
                        .getString(com.brarano.app.R.string.btn_offline));
            } else {
                tvOnLineStatus.setText(ResourceUtils.getString(com.brarano.app.R.string.host_not_online));
                ivBottomRight
                        .setImageResource(com.brarano.app.R.drawable.host_in_icon_start);
                tvBttomText.setText(ResourceUtils
                        .getString(com.brarano.app.R.string.btn_online));
            }
        }
    }

    /**
     * Ends by rebuilding the more menu for the current host.
     */
    private void refreshCallState() {
        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        boolean bHostInCalling;
        if (user != null) {
            bHostInCalling = user.isInCalling();
            user.getNickName();
            user.getAvatar();
        } else {
            bHostInCalling = false;
        }
        if (bHostInCalling) {
            int mode = modeIndex;
        }
        rebuildMoreMenu();
    }


    /**
     * Report (id 1) and block (id 4) are left out on the user's own card; chat record (2) and help
     * (3) are added for every card.
     */
    private void rebuildMoreMenu() {
        // right menu
        moreMenu = null;
        moreMenu = new ActionPopupMenu(this, 1);
        moreMenu.setDividerVisible(true);
        PopupActionItem item = null;

        boolean notMyself = getCurrentHost() == null || !getCurrentHost().isSelf();
        if (notMyself) {
            // report.
            item = createMenuItem(1, R.string.report, com.brarano.app.R.drawable.host_more_icon_jb);
            moreMenu.addAction(item,
                    com.brarano.app.R.layout.action_video_game_item_vertical);
            // block
            item = createMenuItem(4, R.string.block, com.brarano.app.R.drawable.host_more_icon_block);
            moreMenu.addAction(item,
                    com.brarano.app.R.layout.action_video_game_item_vertical);
        }

        // chat record
        item = createMenuItem(2, R.string.chat_record, com.brarano.app.R.drawable.host_more_icon_jl);
        moreMenu.addAction(item,
                com.brarano.app.R.layout.action_video_game_item_vertical);
        // help
        item = createMenuItem(3, R.string.help, com.brarano.app.R.drawable.host_more_icon_help);
        moreMenu.addAction(item,
                com.brarano.app.R.layout.action_video_game_item_vertical);

        moreMenu.setDividerVisible(false);
        moreMenu.setOutsideTouchable(false);
        moreMenu.setWidth(DensityUtils.dp2px(120));
        moreMenu.setBackgroundRes(com.brarano.app.R.drawable.host_choose_pop_bg);

        bindMoreMenuActions();

    }

    private void bindMoreMenuActions() {
        if (moreMenu != null) {
            moreMenu.setOnItemClickListener(new ActionPopupMenu.OnItemClickListener() {

                // Item 1 opens the report screen with the record report type.
                @Override
                public void onItemClick(ActionPopupMenu thisMenu,
                                        int position, int itemId) {
                    if (itemId == 0) {
                        // share
                        GameInfo currHost = getCurrentHost();
                        if (currHost != null && currHost.getShareUrl() != null) {
                            ShareManager.getInstance().share(CallChatActivity.this, currHost, null);
                        }
                    } else if (itemId == 1) {
                        AppLog.info("record");
                        GameInfo user = getCurrentHost();
                        if (user != null) {
                            Navigator.openReport(user.getUserId(), VideoGameManager.REPORT_TYPE_RECORD, null, null);
                        }
                    } else if (itemId == 2) {
                        Navigator.openChatRecord(0);
                    } else if (itemId == 3) {
                        Navigator.openWebPage(AppConstants.HELP_URL);
                    } else if (itemId == 4) {
                        GameInfo host = getCurrentHost();
                        if (host != null)
                            blockUser(host.getUserId());
                    }
                }
            });
        }
    }

    /**
     * Blocks only after the confirm button (which 0).
     */
    private void blockUser(final String uid) {
        DialogHelper.showDialog(this, new DialogCallback() {

            @Override
            public void onButtonClick(int which, int type) {
                if (which == 0)
                    BlockManager.getInstance().block(uid);
            }

            @Override
            public void onItemSelected(int which, int type, int id) {

            }
        }, getString(R.string.block_dialog_content), getString(R.string.block), getString(R.string.not_now),
                0);
    }

    /**
     * A null host shows the refresh button and the empty-state text. The user's own card shows
     * permission tips, the online or offline labels and an edit icon that opens the status dialog;
     * another host's card shows the video call button. Blank desc or subDesc count as empty in the
     * joined text.
     */
    private void refreshHostCard(GameInfo host) {
        String headerUrl = null;
        if (host != null) {
            headerUrl = host.getAvatar();
        }

        if (host == null) {
            ImageLoader.getInstance().displayOnView(ivBg, headerUrl, com.brarano.app.R.drawable.host_c_bg);
            ivBottomRight.setImageResource(com.brarano.app.R.drawable.host_icon_refresh);
            tvBttomText.setText(ResourceUtils.getString(com.brarano.app.R.string.btn_refresh));
            mptBackgtound.hide();
            mpvPerms.hide();
            tvOnLineStatus.setVisibility(View.INVISIBLE);
            tvOnLineStatus.setText(ResourceUtils.getString(com.brarano.app.R.string.match_host_empty));
            return;
        }
        boolean isMyself = host.isSelf();

        String desc = host.getDesc();
        String subDesc = host.getSubDesc();
        ImageLoader.getInstance().displayOnView(ivBg, headerUrl, com.brarano.app.R.drawable.host_c_bg);
        tvOnLineStatus.setVisibility(View.INVISIBLE);
        mptBackgtound.hide();
        mpvPerms.hide();
        if (isMyself) {
            if (!AppHelper.hasBackgroundPermission()) {
                String tips = ResourceUtils.getString(com.brarano.app.R.string.tips_lock_background_permission);
                mptBackgtound.setTip(tips, ResourceUtils.getString(com.brarano.app.R.string.btn_view_tutorial), 2);
                mptBackgtound.show();
            }

            mpvPerms.show();

            if (host.getOnlineState() == 1) {
                tvOnLineStatus.setText(ResourceUtils.getString(com.brarano.app.R.string.host_online));
                ivBottomRight
                        .setImageResource(com.brarano.app.R.drawable.host_in_icon_stop);
                tvBttomText.setText(ResourceUtils
                        .getString(com.brarano.app.R.string.btn_offline));
            } else {
                tvOnLineStatus.setText(ResourceUtils.getString(com.brarano.app.R.string.host_not_online));
                ivBottomRight
                        .setImageResource(com.brarano.app.R.drawable.host_in_icon_start);
                tvBttomText.setText(ResourceUtils
                        .getString(com.brarano.app.R.string.btn_online));
            }
            ivBottomRight.setVisibility(View.INVISIBLE);
        } else {
            ivBottomRight.setImageResource(com.brarano.app.R.drawable.host_choose_icon_video);
            tvBttomText.setText(ResourceUtils.getString(com.brarano.app.R.string.btn_video_call));
            ivBottomRight.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(desc)) {
            desc = "";
        }
        String descText = desc;

        if (StringUtils.isBlank(subDesc)) {
            subDesc = "";
        }
        descText += subDesc;
        tvDesc.setText(descText);

        if (isMyself) {
            Drawable drawable = getResources().getDrawable(
                    com.brarano.app.R.drawable.host_in_icon_re);
            drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDesc.setCompoundDrawables(null, null, drawable, null);
            setDescClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameInfo user = VideoGameManager.getInstance().getVideoInfo();
                    DialogHelper.showHostStatusDialog(CallChatActivity.this, user, new InputCallback() {
                        @Override
                        public void onAction(int type, InputCallback.DialogActionItem action) {
                        }
                    });
                }
            });
        } else {
            tvDesc.setCompoundDrawables(null, null, null, null);
            setDescClickListener(null);
        }
    }

    /**
     * In review mode the description is not clickable.
     */
    private void setDescClickListener(View.OnClickListener listener) {
        if (!MeowApp.getInstance().isReviewMode()) {
            tvDesc.setOnClickListener(listener);
        } else {
            tvDesc.setOnClickListener(null);
        }
    }

    /**
     * In review mode the level text is invisible whatever visibility is asked for.
     */
    private void setLevelVisibility(int visibility) {
        tvLevelCalling.setVisibility(visibility);
        if (MeowApp.getInstance().isReviewMode()) {
            tvLevelCalling.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears and refills the suggestion row. Each item is a third of the screen width less 20 dp:
     * a 1080 px screen at density 3 gives (1080 - 60) / 3 = 340 px, with 161 dp height and a 5 dp
     * left margin. Tapping one hides the waiting panel and opens that profile.
     */
    private void showRecommendHosts(List<GameInfo> list) {
        recommend_host_list.removeAllViews();
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final GameInfo host = list.get(i);
            View itemView = getLayoutInflater().inflate(com.brarano.app.R.layout.call_recomend_host_layout, null, false);
            ImageView picView = (ImageView) itemView.findViewById(R.id.cover);
            ImageView flagView = (ImageView) itemView.findViewById(R.id.ivFlag);
            TextView nameTv = (TextView) itemView.findViewById(R.id.tvUserName);
            TextView signTv = (TextView) itemView.findViewById(R.id.tvUserSignure);
            ImageLoader.getInstance().loadImage(picView, host.getAvatar());
            nameTv.setText(host.getNickName());
            signTv.setText(host.getSignature());

            int countryFlag = host.getCountryFlagRes();
            // A flag resource of 0 or less hides the flag.
            if (countryFlag > 0) {
                flagView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayOnView(flagView, null, countryFlag);
            } else {
                flagView.setVisibility(View.GONE);
            }

            int itemWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(20)) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dp2px(161));
            layoutParams.leftMargin = DensityUtils.dp2px(5);
            recommend_host_list.addView(itemView, layoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCallingVisible(false);
                    Navigator.openUserProfile(host.getUserId());
                }
            });
        }

    }

    /**
     * Cancels the outgoing call with cancel status when room and host are known, records the host
     * as called, and returns the panel and button to idle.
     */
    @OnClick(R.id.ivCalling)
    public void onClickIvCalling() {
        GameInfo host = getCurrentHost();

        GameRoomInfo gameInfo = VideoGameManager
                .getInstance().getGameInfo();

        if (gameInfo != null && host != null) {

            VideoGameManager.getInstance().requestEndCallWithStatus(host.getUserId(),
                    gameInfo.getGameId(),
                    VideoGameManager.END_TYPE_CANCEL);

            MessageManager.getInstance().recordCalledHost(host);
            GameStatistics.getInstance().onCallCancel(this,
                    host.getUserId(), gameInfo.getGameId());
        }
        setCallingVisible(false);
        refreshBottomButton();
    }

    /**
     * Closes the page, then hides the waiting panel and resets the state to scanning.
     */
    @OnClick(R.id.tvBottomSwitch)
    public void onClickTvBottomSwitch() {
        onCloseRequested(false);
        setCallingVisible(false);
        updateState("scan");
        ivBottomRight.setTag("scan");
    }


    @OnClick(R.id.rlChat)
    public void onClickRlChat() {
        GameInfo host = getCurrentHost();
        if (host != null && host.getUserId() != null) {
            Navigator.openChat(host.getUserId());
        }
    }

    /**
     * Swaps the cancel button for the loading spinner and resets the tick count; the drawable must
     * be Animatable.
     */
    private void showDelayLoading() {
        ivCalling.setVisibility(View.INVISIBLE);
        tvButtonText.setVisibility(View.INVISIBLE);
        ivDelayLoading.setVisibility(View.VISIBLE);
        tvDelayTip.setVisibility(View.VISIBLE);
        ((Animatable) ivDelayLoading.getDrawable()).start();
        delayCount = 0;
    }


    /**
     * Highlights the first place the wait time appears in the tip, leaving it plain when that is
     * at position 0; with a wait time of 15 the text "15" gets font_color_2.
     */
    private void updateDelayTip() {
        String seconds = "" + VideoGameManager.getInstance().getWaitTime();
        String content = ResourceUtils.formatString(R.string.delay_call_tip, new Object[]{seconds});
        int index = content.indexOf(seconds);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (index > 0) {
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(com.brarano.app.R.color.font_color_2)), index,
                    index + seconds.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvDelayTip.setText(style);
    }

    /**
     * Once the ticks exceed the wait time, the spinner gives way to the cancel button: with a wait
     * time of 10, the 11th tick swaps them. Later ticks change nothing.
     */
    private void updateDelayCount(int seconds) {
        delayCount++;
        int count = VideoGameManager.getInstance().getWaitTime();
        updateDelayTip();
        if (delayCount > count) {
            // 超时，显示现有业务逻辑
            if (ivDelayLoading.getVisibility() != View.GONE) {
                ivCalling.setVisibility(View.VISIBLE);
                tvButtonText.setVisibility(View.VISIBLE);
                ivDelayLoading.setVisibility(View.GONE);
                tvDelayTip.setVisibility(View.GONE);
                ((Animatable) ivDelayLoading.getDrawable()).stop();
            }
        }
    }

    /**
     * During a call it returns to chat; otherwise the page closes when no host is selected.
     */
    @OnClick(R.id.ibCloseReceiveJudge)
    public void ibCloseReceiveJudgeOnClick() {
        Navigator.trackEvent(this, "Close_Maser_Receive_Judge");
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
        if (!VideoGameManager.getInstance().isInCall()) {
            finishIfNoHost();
        } else {
            updateState("chat");
        }
    }

    /**
     * Toggles follow for the call peer from the rating panel.
     */
    @OnClick(R.id.rlJudgeFollow)
    public void onClickRlJudgeFollow() {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null || host.getUserId() == null) {
            return;
        }

        RelationManager.RelationUser user = new RelationManager.RelationUser();
        user.uid = host.getUserId();
        user.headerUrl = host.getAvatar();
        user.nickName = host.getNickName();
        if (FollowManager.getInstance().isFollowing(host.getUserId())) {
            FollowManager.getInstance().unfollow(host.getUserId());
        } else {
            FollowManager.getInstance().follow(user);
        }
    }

    private void stopLiveRoom() {
        LiveRoomManager.getInstance().leaveRoom();
    }

    /**
     * A virtual chat keeps local video off; a real one first calls checkRemoteStream(null) through
     * leaveLiveRoom, then turns local video on. Both end in "chat".
     */
    private void enterChatRoom(boolean virtual) {
        if (virtual) {
            LiveRoomManager.getInstance().setLocalVideoEnabled(false);
        } else {
            leaveLiveRoom();
            LiveRoomManager.getInstance().setLocalVideoEnabled(true);
        }
        updateState("chat");
    }

    private void joinGameRoom(String gameId, String channelKey) {
        if (!StringUtils.isBlank(gameId)) {
            LiveRoomManager.getInstance().setListener(this);     // register before join channel
            LiveRoomManager.getInstance().joinChannel(this, gameId);
        }
    }

    /**
     * Joins with local video off and sets no listener, unlike joinGameRoom.
     */
    private void joinGameLiveRoom(String gameId) {
        if (!StringUtils.isBlank(gameId)) {
            LiveRoomManager.getInstance().setLocalVideoEnabled(false);
            LiveRoomManager.getInstance().joinChannel(this, gameId);
        }
    }

    private void joinLiveRoom(String gameId) {
        LiveRoomManager.getInstance().joinChannel(this, gameId);
    }


    private void switchCamera() {
        LiveRoomManager.getInstance().switchCamera();
    }

    private void toggleLocalVideo() {
        LiveRoomManager.getInstance().toggleLocalVideo();
    }


    /**
     * The live room callbacks only show or hide the connection tip.
     */
    @Override
    public void onRoomConnected() {
        hideConnectTip();
    }

    @Override
    public void onRoomReconnecting() {
        showConnectTip(R.string.vg_connect_tip);
    }

    @Override
    public void onRemoteUserLeave() {
        showConnectTip(R.string.remote_user_leave);
    }

    /**
     * The live room draws video into these three frames.
     */
    @Override
    public FrameLayout getRemoteVideoContainer() {
        return remoteVideoViewContainer;
    }

    @Override
    public FrameLayout getLocalVideoContainer() {
        return localVideoViewContainer;
    }

    @Override
    public FrameLayout getFakeVideoContainer() {
        return fakeVideoView;
    }

    /**
     * Asks LiveRoomManager to check the room's remote stream; false when there is no room.
     */
    private boolean isVirtualCallReady() {
        if (VideoGameManager.getInstance().getGameInfo() != null) {
            return LiveRoomManager.getInstance().checkRemoteStream(VideoGameManager.getInstance().getGameInfo().getRemoteStream());
        }
        return false;
    }

    private void leaveLiveRoom() {
        LiveRoomManager.getInstance().checkRemoteStream(null);
    }

    private void setPlaceholderVisible(boolean visible) {
    }

    @Override
    public int getPurchaseScene() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return com.brarano.app.R.layout.activity_call_chat;
    }

    @OnClick(R.id.ibBeatutiy)
    public void onClickIbBeatutiy() {
    }

    @OnClick(R.id.layoutFilter)
    void onClickLayoutFilter() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Holds one page. Every page shows the host from getHostAtOffset, and POSITION_NONE makes
     * notifyDataSetChanged rebuild the page. setPrimaryItem pushes the host into the fragment each
     * time the page becomes primary.
     */
    public class HostPagerAdapter extends FragmentStatePagerAdapter {
        private boolean forceRefresh = false;

        public HostPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return UserProfileFragment.newInstance(getHostAtPage(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof UserProfileFragment) {
                ((UserProfileFragment) object).setHost(getHostAtPage(position));
            }
            super.setPrimaryItem(container, position, object);
        }

        public GameInfo getHostAtPage(int position) {
            int currentItem = viewpager.getCurrentItem();
            return getHostAtOffset(position, currentItem, forceRefresh);
        }

        public GameInfo getHostForPage(int position) {
            return getHostAtPage(position);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Praise and diss tags show their title.
     */
    class PraiseDissTagAdapter extends TagAdapter<HostTag> {
        public PraiseDissTagAdapter(List<HostTag> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, HostTag tag) {
            TextView view = (TextView) getLayoutInflater()
                    .inflate(com.brarano.app.R.layout.praise_diss_item_text, hostTagLayout, false);
            view.setText(tag.title);
            return view;
        }
    }

    /**
     * Received tags show their toString text.
     */
    class ReceiveTagAdapter<T> extends TagAdapter<T> {
        public ReceiveTagAdapter(List<T> list, TagFlowLayout layout) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, T tag) {
            TextView view = (TextView) getLayoutInflater()
                    .inflate(com.brarano.app.R.layout.label_redv_item_text, parent, false);
            view.setText(tag.toString());
            return view;
        }
    }

    /**
     * Host tags show their title.
     */
    class HostTagAdapter extends TagAdapter<HostTag> {
        public HostTagAdapter(List<HostTag> list, TagFlowLayout layout) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, HostTag tag) {
            TextView view = (TextView) getLayoutInflater()
                    .inflate(com.brarano.app.R.layout.label_item_text, parent, false);
            view.setText(tag.title);
            return view;
        }
    }

    /**
     * EventBus message for other screens: action 1 refresh, 2 file path, 3 show panel, 4 hide
     * panel.
     */
    public static class ChatEvent {
        private int action;
        private String path;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
