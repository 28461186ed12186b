package com.brarano.app.ui.videogame;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.logic.SoundManager;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.VersionManager;
import com.brarano.app.logic.net.bean.GameMessage;
import com.brarano.app.logic.net.bean.GameRoomManager;
import com.brarano.app.logic.protocol.msg.QuestionList;
import com.brarano.app.logic.share.ShareManager;
import com.brarano.app.logic.videogame.AppraiseManager;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.logic.videogame.GameSwitcher;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.ReportManager;
import com.brarano.app.logic.videogame.VideoCacheManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameComment;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.GiftItem;
import com.brarano.app.logic.videogame.model.TagGroup;
import com.brarano.app.logic.videogame.model.VgTag;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.gift.GiftPanelFragment;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.VideoGameFragment;
import com.brarano.app.ui.widget.ActionPopupMenu;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.DotAnimalTextView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.PopupActionItem;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.SlidMenu;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.util.DelayUtils;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.NumberFormatUtils;
import com.brarano.app.util.RandomUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.callback.TaskCallback;
import com.brarano.app.util.picker.PhotoPicker;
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
 * Video channel work such as joinChannel, resetChat, switchVideoView, onSwitchCameraClicked and
 * the isVideoEnabled flag is reached through VideoChatViewActivity; onGameNoticeEvent,
 * onRemoteStreamReset and onConnectError extend its handlers and call super first.
 */
public class VideoGameActivity extends VideoChatViewActivity {
    /**
     * Process-wide flag that starts true before any instance exists; onCreate sets it to false and
     * onDestroy back to true, both through setDestroyed.
     */
    private static boolean sDestroyed = true;
    public static final String sHelpPage = AppConstants.HELP_URL;
    /**
     * Created on the first gift panel open and reused afterwards; FragmentUtils shows it in
     * gift_content and removes it when the panel closes.
     */
    private GiftPanelFragment giftFragment;
    /**
     * Built once by startGuideAnimation, ended by stopGuideAnimation and cancelled in onDestroy so
     * the endlessly repeating animation stops with the activity.
     */
    private ObjectAnimator guideAnimator;
    /**
     * Adapter of the host pager, created in initViewPager; refreshViewState returns early while it
     * is still null.
     */
    private VideoPagerAdapter pagerAdapter;
    @BindView(R.id.bottomHeader0)
    ImageView bottomHeader0;
    @BindView(R.id.bottomHeader1)
    ImageView bottomHeader1;
    @BindView(R.id.btnDamaoxian)
    Button btnDamaoxian;
    @BindView(R.id.btnJudgeMaster)
    Button btnJudgeMaster;
    @BindView(R.id.btnMsg)
    ImageButton btnMsg;
    @BindView(R.id.btnZhenxinhua)
    Button btnZhenxinhua;
    @BindView(R.id.calledView)
    McCalledView calledView;
    @BindView(R.id.civHeader0)
    CCCircleImageView civHeader0;
    @BindView(R.id.civHeader1)
    CCCircleImageView civHeader1;
    @BindView(R.id.commentContent)
    LinearLayout commentContent;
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
    @BindView(R.id.hostPraiseDissLayout)
    TagFlowLayout hostPraiseDissLayout;
    @BindView(R.id.hostRecvTagLayout)
    TagFlowLayout hostRecvTagLayout;
    @BindView(R.id.hostTagLayout)
    TagFlowLayout hostTagLayout;
    /**
     * One-shot host id from the "user_id" intent extra: enterScanState requests that user's info
     * once and clears it. A call end, a zero in-call countdown, event 86 and the ivNextXz button
     * also clear it.
     */
    String userId;
    @BindView(R.id.ibBeatutiy)
    ImageButton ibBeatutiy;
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
    @BindView(R.id.ibUserAdd)
    ImageButton ibUserAdd;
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
    @BindView(R.id.ivGameSeting)
    ImageButton ivGameSeting;
    @BindView(R.id.ivGameStartImg)
    ImageView ivGameStartImg;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.ivHeader)
    CCCircleImageView ivHeader;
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
    @BindView(R.id.ivMuteVideo)
    ImageView ivMuteVideo;
    @BindView(R.id.ivMuteVoice)
    ImageView ivMuteVoice;
    @BindView(R.id.ivNav)
    ImageView ivNav;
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
    ImageView ivRoomCardChat;
    @BindView(R.id.ivSearch)
    ImageButton ivSearch;
    @BindView(R.id.ivSettingChat)
    ImageView ivSettingChat;
    @BindView(R.id.ivStone)
    ImageView ivStone;
    @BindView(R.id.ivTouziOpen)
    Button ivTouziOpen;
    @BindView(R.id.ivUserHeadJudge)
    CCCircleImageView ivUserHeadJudge;
    @BindView(R.id.ivUserHeader)
    CCCircleImageView ivUserHeader;
    @BindView(R.id.ivUserJudge)
    ImageView ivUserJudge;
    @BindView(R.id.ivUserRingView)
    RingView ivUserRingView;
    /**
     * Move history of the running small game shown in rvChat; handleGameAction sets its history
     * type to the game being played before refreshing it.
     */
    DiceHistoryAdapter chatAdapter;
    @BindView(R.id.layoutAgent)
    RelativeLayout layoutAgent;
    @BindView(R.id.layoutAnim)
    RelativeLayout layoutAnim;
    @BindView(R.id.layoutApplyCode)
    RelativeLayout layoutApplyCode;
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
    @BindView(R.id.layoutDice)
    LinearLayout layoutDice;
    @BindView(R.id.layoutFilter)
    View layoutFilter;
    @BindView(R.id.layoutFollow)
    RelativeLayout layoutFollow;
    @BindView(R.id.layoutGameChoice)
    LinearLayout layoutGameChoice;
    @BindView(R.id.layoutGameQuestion)
    RelativeLayout layoutGameQuestion;
    @BindView(R.id.layoutGameResult)
    RelativeLayout layoutGameResult;
    @BindView(R.id.layoutGaming)
    RelativeLayout layoutGaming;
    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    @BindView(R.id.layoutJudge)
    RelativeLayout layoutJudge;
    @BindView(R.id.layoutJudgeMaster)
    View layoutJudgeMaster;
    @BindView(R.id.layoutMaster)
    RelativeLayout layoutMaster;
    @BindView(R.id.layoutMasterCard)
    RelativeLayout layoutMasterCard;
    @BindView(R.id.layoutMasterDiamond)
    RelativeLayout layoutMasterDiamond;
    @BindView(R.id.layoutMasterFind)
    RelativeLayout layoutMasterFind;
    @BindView(R.id.layoutMasterLevel)
    RelativeLayout layoutMasterLevel;
    @BindView(R.id.layoutMasterTask)
    RelativeLayout layoutMasterTask;
    @BindView(R.id.layoutMorra)
    LinearLayout layoutMorra;
    @BindView(R.id.layoutOtherSeting)
    RelativeLayout layoutOtherSeting;
    @BindView(R.id.layoutQuestion)
    RelativeLayout layoutQuestion;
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
    @BindView(R.id.layoutUserInfo)
    LinearLayout layoutUserInfo;
    @BindView(R.id.ui_videogame_chat)
    View layoutVideoGameChat;
    @BindView(R.id.ui_videogame_select)
    View layoutVideoGameSelect;
    @BindView(R.id.layoutZD)
    RelativeLayout layoutZD;
    @BindView(R.id.local_video_view_container)
    FrameLayout localVideoViewContainer;
    @BindView(R.id.markScrollview)
    ScrollBottomScrollView markScrollview;
    @BindView(R.id.mptBackgtound)
    McPermissionTipView mptBackgtound;
    @BindView(R.id.mpvPerms)
    McPermissionsView mpvPerms;
    @BindView(R.id.red_dot)
    View msgRedDot;
    /**
     * Gift id of the previous gift notice, compared with the next one to build the combo count in
     * giftCount; resetState clears both.
     */
    String lastGiftId;
    /**
     * waitTimeView, waitUserNameView, waitDestView and waitHeaderView are not ButterKnife
     * bindings: bindCallingHeader looks them up inside itemCallingHeader, so they stay null until
     * initLayout has run.
     */
    TextView waitTimeView;
    @BindView(R.id.praise_diss_group)
    RadioGroup praiseDissGroup;
    TextView waitUserNameView;
    DotAnimalTextView waitDestView;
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
    @BindView(R.id.recv_judge_time)
    TextView recvJudgeTime;
    @BindView(R.id.remote_video_view_container)
    FrameLayout remoteVideoViewContainer;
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
    @BindView(R.id.rlLayoutUserView)
    LinearLayout rlLayoutUserView;
    @BindView(R.id.rlRingView)
    RelativeLayout rlRingView;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;
    CCCircleImageView waitHeaderView;
    @BindView(R.id.slidmenu)
    SlidMenu slidmenu;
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
    @BindView(R.id.tvAddTimeTips)
    McRemindTipView tvAddTimeTips;
    @BindView(R.id.tvAgent)
    TextView tvAgent;
    @BindView(R.id.tvAnim)
    TextView tvAnim;
    @BindView(R.id.tvApplyCode)
    TextView tvApplyCode;
    @BindView(R.id.tvBottomSwitch)
    TextView tvBottomSwitch;
    @BindView(R.id.tvBttomText)
    TextView tvBttomText;
    @BindView(R.id.tvButtonText)
    TextView tvButtonText;
    @BindView(R.id.tvCardNumChat)
    TextView tvCardNumChat;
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
    @BindView(R.id.tvDiamondNumChat)
    TextView tvDiamondNumChat;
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
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvIdLabel)
    TextView tvIdLabel;
    @BindView(R.id.tvJudge)
    TextView tvJudge;
    @BindView(R.id.tvJudgeFollow)
    TextView tvJudgeFollow;
    @BindView(R.id.tvLevelCalling)
    TextView tvLevelCalling;
    @BindView(R.id.tvLiveMasterStatus)
    TextView tvLiveMasterStatus;
    @BindView(R.id.tvMasterLevel)
    TextView tvMasterLevel;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvOnLineStatus)
    TextView tvOnLineStatus;
    @BindView(R.id.tvProfileCard)
    TextView tvProfileCard;
    @BindView(R.id.tvProfileDiamond)
    TextView tvProfileDiamond;
    @BindView(R.id.tvQuestionFrom)
    TextView tvQuestionFrom;
    @BindView(R.id.tvQuestionsTitle)
    TextView tvQuestionsTitle;
    @BindView(R.id.tvSelectUserName)
    TextView tvSelectUserName;
    @BindView(R.id.tvTimeChat)
    TextView tvTimeChat;
    @BindView(R.id.tvTitleJudge)
    TextView tvTitleJudge;
    @BindView(R.id.tvTitleReceiveJudge)
    TextView tvTitleReceiveJudge;
    @BindView(R.id.tvUserCard)
    TextView tvUserCard;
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
    @BindView(R.id.header_red_dot)
    View vRedDot;
    @BindView(R.id.viewpager)
    CCViewPager viewpager;
    @BindView(R.id.voiceHeadBg)
    ImageView voiceHeadBg;
    /**
     * Path of the last file handed to UploadManager; onFileUploadEvent forwards a link only for
     * the upload whose path equals this one, so results of earlier uploads send nothing.
     */
    private String pendingFilePath;
    /**
     * Current screen state, one of "init", "scan", "call", "chat" or "inOrder". It starts as
     * "init" and can be replaced by the "type" intent extra; isIdleForCall and isChoosingHost call
     * equals on it, so it has to stay non-null.
     */
    String chatState = "init";
    /**
     * While true, toggleSideMenu ignores taps on the avatar and nav buttons; events 84 and 107 set
     * it back to false when they report a nonzero result.
     */
    private boolean busy = false;
    /**
     * Compared in onActivityResult next to PhotoPicker.REQUEST_PICK to tell a finished recording
     * from a photo pick.
     */
    private final int recordRequestCode = PhotoPicker.REQUEST_RECORD;
    /**
     * Popup of the in-call more button, built by initTopMenu and opened from ivRightChat.
     */
    private ActionPopupMenu chatMenu = null;
    private long lastTimestamp = 0L;
    /**
     * Set just before PhotoPicker opens; the next onResume consumes it and returns early, so
     * coming back from the picker does not rerun the version, profile, state and guide refresh.
     */
    boolean pickingMedia = false;
    /**
     * Cleared whenever event 84 or 107 arrives.
     */
    boolean callPending = false;
    /**
     * 1 for praise and 0 for diss. loadPraiseTags uses it to pick the TagGroup whose type matches,
     * and submitAppraise receives it as the string "1" or "0".
     */
    private int praiseFlag = 1;
    /**
     * Tags chosen from the praise or diss group; the flow layout's select listener rebuilds the
     * list from the selected positions on every change.
     */
    private ArrayList<VgTag> praiseDissTags = new ArrayList<>();
    /**
     * Tags chosen from the host's own tag list in the appraisal form, rebuilt the same way from
     * hostTagLayout selections.
     */
    private ArrayList<VgTag> judgeTags = new ArrayList<>();
    /**
     * Running combo count of identical consecutive gifts shown by giftMessageAnimView; it restarts
     * at 1 whenever the gift id changes.
     */
    int giftCount = 1;
    private ActionPopupMenu moreMenu = null;
    /**
     * 1 is the default; 0 makes isChoosingHost true even for a master, so a master can browse
     * other hosts. setViewMode reapplies chatState whenever the mode actually changes.
     */
    private int viewMode = 1;
    /**
     * Switched off by stopGuideAnimation after a page swipe and back on by startGuideAnimation;
     * updateGuideVisibility shows the swipe hint only while it is true.
     */
    private boolean guideEnabled = true;
    /**
     * currentPage is the page last reported as selected; lastPage is the page at the previous idle
     * scroll state, compared with it to tell a forward swipe from a backward one.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    /**
     * First countdown value seen after the calling layer was last reset; -1 means it has not been
     * captured yet.
     */
    private int delayBaseline = -1;

    /**
     * Static setter that onCreate and onDestroy use to update sDestroyed.
     */
    private static void setDestroyed(boolean destroyed) {
        VideoGameActivity.sDestroyed = destroyed;
    }

    /**
     * Hides every in-call game overlay, tip, start banner and the morra stone, leaving the video
     * views and in-call buttons to the caller. Runs when the screen goes back to host selection
     * and when a waiting call ends with a tip.
     */
    private void hideGamePanels() {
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
        if (gameTipView != null) {
            gameTipView.hide();
        }
        hideGameStart();
        if (ivStone != null) {
            ivStone.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to the host-selection layer: clears the chat through resetChat, hides
     * game panels, clears the gift combo and panel, hides the in-call settings buttons and the
     * calling layer, then shows layoutVideoGameSelect. chatState is left untouched; each caller in
     * this class follows it with changeState("scan").
     */
    private void showSelectPanel() {
        resetChat();
        hideGamePanels();
        resetState();
        ibCloseChat.setVisibility(View.GONE);
        ibSwitchCameraChat.setVisibility(View.GONE);
        ibBeatutiy.setVisibility(View.GONE);
        setCallingVisible(false);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the running call when both the room and the partner are known, then resets the bottom
     * button either way. updateTimer calls it on the caller side when the in-call countdown
     * reaches zero.
     */
    private void stopCurrentGame() {
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (roomInfo != null && host != null) {
            VideoGameManager.getInstance().requestEndCall(host.getUserId(), roomInfo.getGameId());
            Navigator.trackEvent(this, "wanjia_Stoped");
        }
        refreshBottomButton();
    }

    /**
     * Resets the bottom action button for the host on the current pager page, and does nothing
     * before the profile has loaded. On the user's own page it offers going online and hides
     * search and game settings; on any other host it offers a video call and shows the price of
     * VideoGameManager's current game, which need not be the paged host.
     */
    private void refreshBottomButton() {
        if (VideoGameManager.getInstance().getVideoInfo() == null) {
            return;
        }
        GameInfo host = pagerAdapter.getHost(viewpager.getCurrentItem());
        if (host != null && host.isSelf()) {
            ivBottomRight.setVisibility(View.VISIBLE);
            ivBottomRight.setImageResource(R.drawable.host_in_icon_start);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
            ivBottomRight.setTag("normal");
            setCallingVisible(false);
            ivGameSeting.setVisibility(View.INVISIBLE);
            ivSearch.setVisibility(View.INVISIBLE);
            updateGuideVisibility(true);
        } else {
            ivBottomRight.setVisibility(View.VISIBLE);
            ivBottomRight.setImageResource(R.drawable.host_choose_icon_video);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_video_call));
            ivBottomRight.setTag("normal");
            setCallingVisible(false);
            updateGuideVisibility(false);
            tvDesc.setCompoundDrawables(null, null, null, null);
            GameInfo callingHost = VideoGameManager.getInstance().getCurrentGame();
            if (callingHost != null) {
                tvDesc.setText(callingHost.getPrice() + callingHost.getPriceUnit());
            }
            tvDesc.setCompoundDrawablePadding(DensityUtils.dp2px(3.0F));
        }
    }

    /**
     * Shows the calling layer for the host currently selected in GameSwitcher.
     */
    private void showCallingCurrentHost() {
        showCallingHost(getCurrentHost());
    }

    /**
     * Posts the ready event (command 1), shows the calling layer and hides the guide.
     * setCallingVisible(true) first asks for the user's own avatar in waitHeaderView through
     * fillCallingInfo; the load here is requested afterwards for the same view, with the default
     * picture when the host has no avatar.
     */
    private void showCallingHost(GameInfo host) {
        postReadyEvent();
        setCallingVisible(true);
        updateGuideVisibility(true);
        tvDesc.setText("");
        if (host != null && !StringUtils.isEmpty(host.getAvatar())) {
            ImageLoader.getInstance().loadImage(waitHeaderView, host.getAvatar());
        } else {
            waitHeaderView.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * Ignored during a call; otherwise the app goes to the home screen through
     * MeowApp.backToDesktop. super.onBackPressed is not called, so this handler does not finish
     * the activity itself.
     */
    @Override
    public void onBackPressed() {
        if (VideoGameManager.getInstance().isInCall()) {
            return;
        }
        MeowApp.backToDesktop();
    }

    /**
     * Leaves the call from either side: clears gift state and shows the selection layer before
     * asking the server to end the call, and always lands in "scan", even when host, profile or
     * room is missing, so the screen does not stay on the in-call layer.
     */
    private void hangUp() {
        resetState();
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        showSelectPanel();

        if (host == null || self == null || roomInfo == null) {
            changeState("scan");
            return;
        }

        // A master leaves the room, while a player cancels the call. Each reports a
        // different tracking event.
        if (VideoGameManager.getInstance().isCurrentUser()) {
            VideoGameManager.getInstance().requestEndCall(host.getUserId(), roomInfo.getGameId());
            Navigator.trackEvent(VideoGameActivity.this, "Host_Exit");
        } else {
            VideoGameManager.getInstance().requestEndCall(host.getUserId(), roomInfo.getGameId());
            Navigator.trackEvent(VideoGameActivity.this, "wanjia_Stoped");
        }
        changeState("scan");
    }

    /**
     * Clears the gift combo, closes the gift panel when it is open and hides the gift message
     * banner; it needs the ButterKnife views to be bound.
     */
    private void resetState() {
        giftCount = 1;
        lastGiftId = null;

        closeGiftPanel();

        giftMessageAnimView.setVisibility(View.GONE);
    }

    /**
     * Builds one popup entry; an iconRes of 0 or less leaves the entry without an icon.
     */
    private PopupActionItem createMenuItem(int menuId, int titleRes, int iconRes) {
        PopupActionItem action = new PopupActionItem(menuId, getString(titleRes), null);
        if (iconRes > 0) {
            action.setIcon(getResources().getDrawable(iconRes));
        }
        return action;
    }

    /**
     * Builds the in-call popup with share at position 0, report at 1 and help at 2.
     * bindTopMenuActions dispatches on these positions, so reordering the addAction calls changes
     * what each entry does.
     */
    private void initTopMenu() {
        chatMenu = null;
        chatMenu = new ActionPopupMenu(this, 1);

        PopupActionItem shareItem = createMenuItem(0, R.string.share, R.drawable.host_more_icon_share);
        chatMenu.addAction(shareItem, R.layout.action_video_game_item_vertical);

        PopupActionItem reportItem = createMenuItem(1, R.string.report, R.drawable.host_more_icon_jb);
        chatMenu.addAction(reportItem, R.layout.action_video_game_item_vertical);

        PopupActionItem helpItem = createMenuItem(2, R.string.help, R.drawable.host_more_icon_help);
        chatMenu.addAction(helpItem, R.layout.action_video_game_item_vertical);

        // The popup takes neither outside touches nor focus; its width is fixed at 120 dp.
        chatMenu.setOutsideTouchable(false);
        chatMenu.setFocusable(false);

        chatMenu.setWidth(DensityUtils.dp2px(120.0F));
        chatMenu.setBackgroundRes(R.drawable.host_choose_pop_bg);

        bindTopMenuActions();
    }

    /**
     * Upload results with no path or no link are dropped. A complete result dismisses the progress
     * dialog, and only the one matching pendingFilePath sends its link as the video URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult uploadResult) {
        if (uploadResult == null || StringUtils.isEmpty(uploadResult.getFilePath())
                || StringUtils.isEmpty(uploadResult.getLink())) {
            return;
        }
        AppLog.debug("onFileUploadEvent getProgress:" + uploadResult.getResult());
        dismissProcessDialog();
        if (uploadResult.getFilePath().equals(pendingFilePath)) {
            VideoGameManager.getInstance().sendVideoUrl(uploadResult.getLink());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPicker.REQUEST_PICK is the photo picker result, where only the first selected path is used.
        // recordRequestCode (10002) returns a recording path in "recPath".
        if (requestCode != PhotoPicker.REQUEST_PICK) {
            if (requestCode == recordRequestCode && resultCode == Activity.RESULT_OK) {
                sendPickedFile(data.getStringExtra("recPath"));
            }
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (ListUtils.isEmpty(photos) || StringUtils.isEmpty(photos.get(0))) {
                return;
            }
            sendPickedFile(photos.get(0));
        }
    }

    /**
     * Starts an upload of type 3 for the picked or recorded file and, 500 ms later, posts its path
     * as action event command 2. The delayed task reads pendingFilePath when it runs, so a second
     * pick within those 500 ms makes both posts carry the newer path; empty or null paths are
     * ignored.
     */
    private void sendPickedFile(String recPath) {
        if (recPath == null || recPath.length() == 0) {
            return;
        }
        pendingFilePath = recPath;
        UploadManager.getInstance().uploadFile((byte) 3, pendingFilePath);

        DelayUtils.postDelayed(500L, new TaskCallback() {
            @Override
            public void onCallback(Object... params) {
                postPathEvent(pendingFilePath);
            }
        });
    }

    /**
     * Command 2 carries a file path in data, which lets subscribers tell it apart from the ready
     * event.
     */
    private void postPathEvent(String path) {
        GameActionEvent actionEvent = new GameActionEvent();
        actionEvent.setData(path);
        actionEvent.setCommandId(2);
        EventBus.getDefault().post(actionEvent);
    }

    /**
     * Command 1 with no data; posted when entering the call and chat states and whenever the
     * calling layer is shown.
     */
    private void postReadyEvent() {
        GameActionEvent actionEvent = new GameActionEvent();
        actionEvent.setCommandId(1);
        EventBus.getDefault().post(actionEvent);
    }

    /**
     * Dispatches the in-call popup by position. Share uses the user's own profile when
     * isCurrentUser() is true and the call partner otherwise, and does nothing when that profile
     * has no share URL; help opens HELP_URL.
     */
    private void bindTopMenuActions() {
        if (chatMenu != null) {
            chatMenu.setOnItemClickListener(new ActionPopupMenu.OnItemClickListener() {
                @Override
                public void onItemClick(ActionPopupMenu dlg, int menuId, int position) {
                    switch (position) {
                        case 0:
                            GameInfo info = VideoGameManager.getInstance().isCurrentUser() ?
                                    VideoGameManager.getInstance().getVideoInfo() : VideoGameManager.getInstance().getCurrentGame();
                            if (info != null && info.getShareUrl() != null) {
                                ShareManager.getInstance().share(VideoGameActivity.this, info, null);
                            }
                            break;
                        case 1:
                            VideoGameManager.getInstance().getCurrentGame();
                            break;
                        case 2:
                            Navigator.openWebPage(AppConstants.HELP_URL);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Prepares the window, runs the state machine once before the views exist, binds the layout
     * and intent extras, then connects to VideoGameManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug("VideoGameActivity onCreate start.");
        setDestroyed(false);
        // The screen is turned on and shown over the lock screen with the keyguard dismissed, so
        // the game screen can appear on a locked device; keep-screen-on is cleared first and then
        // set again along with the other flags.
        Window win = getWindow();
        win.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // With a null type, changeState reapplies the initial "init" state, which only sends the
        // profile and price requests and moves chatState to "scan"; it touches no views, which is
        // why it can run before initLayout.
        changeState(null);

        initLayout();
        // readIntentExtras ends in changeState(chatState), normally "scan" by now, and that state
        // needs the pager and views set up by initLayout.
        readIntentExtras(getIntent().getExtras());

        // Listeners are registered and game items requested before dispatchPendingCall, which runs
        // last once the layout and state are ready.
        VideoGameManager.getInstance().registerListeners();
        VideoGameManager.getInstance().requestGameItems();

        KeepAliveManager.getInstance().stop();

        VideoGameManager.getInstance().dispatchPendingCall();
        AppLog.debug("VideoGameActivity onCreate end.");
    }

    /**
     * Sets up the pager, the move-history list, the calling header lookups, the in-call popup and
     * the add-time tip listener. bindCallingHeader must run before any setCallingVisible(true),
     * because fillCallingInfo writes into the views it finds.
     */
    private void initLayout() {
        layoutVideoGameSelect.setVisibility(View.VISIBLE);

        initViewPager();

        tvDesc.setCompoundDrawablePadding(DensityUtils.dp2px(2.0F));

        layoutVideoGameChat.setVisibility(View.GONE);
        rvChat.setLayoutManager(new CustomLinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        chatAdapter = new DiceHistoryAdapter(this);
        rvChat.setAdapter(chatAdapter);

        bindCallingHeader();
        initTopMenu();
        initAddTimeTips();

        // The listener answers false to every intercept query from the side menu.
        slidmenu.setSlidMenuOnInterceptTouchEvent(new SlidMenu.OnInterceptListener() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }
        });
    }

    /**
     * Reads launch extras: "type" replaces chatState, "user_id" is kept for enterScanState, and
     * otherwise "uid" requests that user's info and, when GameSwitcher.selectCachedGame(uid)
     * succeeds, switches to viewMode 0 so the pager browses hosts. Every path ends in
     * changeState(chatState).
     */
    private void readIntentExtras(Bundle extras) {
        if (extras != null && extras.containsKey("type")) {
            chatState = extras.getString("type");
        }
        if (extras != null && extras.containsKey("user_id")) {
            userId = extras.getString("user_id");
        } else if (extras != null && extras.containsKey("uid")) {
            String uid = extras.getString("uid");
            VideoGameManager.getInstance().requestUserInfo(uid);
            if (GameSwitcher.getInstance().selectCachedGame(uid)) {
                // setViewMode already reapplies the state when the mode changes; the final
                // changeState below then applies it once more with the new type.
                setViewMode(0);
            }
        }

        changeState(chatState);
    }

    /**
     * setIntent is not called, so getIntent() keeps returning the first launching intent; only the
     * new intent's extras are read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        readIntentExtras(intent.getExtras());
    }

    /**
     * Forces GameSwitcher to reload its host list; the refreshed list comes back through
     * onRecvHttp.
     */
    private void resetCallQueue(Boolean beResetCallTimes) {
        GameSwitcher.getInstance().forceReloadGames();
    }

    /**
     * Refreshes version, profile and host status every time the screen returns, except the single
     * return from the media picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLog.debug("VideoGameActivity onResume start.");
        if (pickingMedia) {
            pickingMedia = false;
            return;
        }
        AppLog.debug("VideoGameActivity onResume 1.");
        VersionManager.getInstance().checkVersion();
        MatchStateManager.getInstance().refreshSelfInfo();

        VideoGameManager.getInstance().requestMyProfile();

        // Host status is requested only when no incoming-call view, chat or calling layer is
        // showing.
        if (isIdleForCall()) {
            VideoGameManager.getInstance().requestHostStatus();
        }

        // Reapplying chatState redraws the current layer with data that may have changed while
        // paused; the guide animation then follows whether the pager is browsing hosts.
        changeState(chatState);
        if (!isChoosingHost()) {
            stopGuideAnimation();
        } else {
            startGuideAnimation();
        }

        VideoCacheManager.getInstance().loadGifts();
        AppLog.debug("VideoGameActivity onResume end.");
    }

    /**
     * This requires calledView to be bound, and chatState to be non-null.
     */
    public boolean isIdleForCall() {
        return !calledView.isShowing() && !chatState.equals("chat") && !isCallLayoutVisible();
    }

    /**
     * True while the outgoing calling layer is shown.
     */
    public boolean isCallLayoutVisible() {
        return layoutCalling.getVisibility() == View.VISIBLE;
    }

    /**
     * A blank type keeps the current chatState and only re-applies it. sameType is true only when a
     * non-blank type equals the current one, and "chat" uses it to skip resetting the timer when
     * the state repeats.
     */
    private void changeState(String type) {
        Log.e("VideoGameActivity", "updateChangeState newType=" + type + ", type=" + chatState);
        boolean sameType = false;
        if (!StringUtils.isBlank(type)) {
            sameType = type.equals(chatState);
            chatState = type;
        }
        // The switch reads chatState rather than type, so a blank type reapplies the current
        // state; a non-blank unknown type is still stored but shows nothing.
        switch (chatState) {
            case "init":
                enterInitState();
                break;
            case "scan":
                enterScanState();
                break;
            case "call":
                enterCallMode();
                break;
            case "chat":
                // A fresh entry into chat resets the countdown warning and hides the add-time tip;
                // a repeated "chat" keeps them, so a running warning is not cut off when the state
                // is reapplied.
                if (!sameType) {
                    stopTimerUi();
                    tvAddTimeTips.hide();
                }
                enterChatState();
                break;
            case "inOrder":
                enterInOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Incoming-call state: hides selection, closes the side menu, posts the ready event and shows
     * calledView with the current game and call notice so it can be accepted.
     */
    private void enterCallMode() {
        layoutVideoGameSelect.setVisibility(View.GONE);

        if (slidmenu.isOpen()) {
            slidmenu.closeMenu();
        }

        postReadyEvent();

        showCalledView();
    }

    private void enterInOrder() {
        // getVideoInfo() is dereferenced without a null check here, so this state expects the
        // profile to be loaded already.
        if (VideoGameManager.getInstance().getVideoInfo().getOnlineState() != 1) {
            VideoGameManager.getInstance().requestSetLiveState(1);
        }
        // Mode 1 makes isChoosingHost false for a master, so the "scan" that follows shows the
        // user's own page rather than other hosts; going live is requested first when the profile
        // is not online.
        viewMode = 1;

        changeState("scan");
    }

    /**
     * Shows the in-call layer, sets the balance row for the user's side of the call and joins the
     * video channel of the current room.
     */
    private void enterChatState() {
        layoutVideoGameSelect.setVisibility(View.GONE);
        layoutVideoGameChat.setVisibility(View.VISIBLE);

        postReadyEvent();

        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        // When isCurrentUser() is true the row shows diamonds without add buttons; otherwise it
        // shows cards with the add-time and add-card buttons, and the partner's appraisal tag
        // groups are requested now so loadPraiseTags has them when the call ends.
        if (VideoGameManager.getInstance().isCurrentUser()) {
            ivRoomCardChat.setVisibility(View.GONE);
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.GONE);
            ivCard.setImageResource(R.drawable.ic_icon_nav_dia);
            if (info != null) {
                tvCardNumChat.setText(NumberFormatUtils.format(info.getDiamond()));
            }
            ibCardAdd.setVisibility(View.GONE);
        } else {
            ivRoomCardChat.setVisibility(View.VISIBLE);
            tvTimeChat.setVisibility(View.VISIBLE);
            ibTimeAdd.setVisibility(View.VISIBLE);
            ivCard.setImageResource(R.drawable.ic_icon_balance);
            if (info != null) {
                tvCardNumChat.setText(NumberFormatUtils.format(info.getCardCount()));
            }
            ibCardAdd.setVisibility(View.VISIBLE);
            GameInfo host = VideoGameManager.getInstance().getCurrentGame();
            if (host != null) {
                AppraiseManager.getInstance().requestTagGroups(host.getUserId());
            }
        }

        gameTipView.hide();

        setCallingVisible(false);
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        // Without room info the layer is shown but no channel is joined.
        if (roomInfo == null) {
            return;
        }
        String channelId = roomInfo.getGameId();
        String token = roomInfo.getChannelKey();
        // Video is switched on and the voice-only background hidden before joining, with the
        // room's game id as channel name and its channel key as token.
        isVideoEnabled = true;
        voiceHeadBg.setVisibility(View.GONE);
        localVideoViewContainer.setVisibility(View.VISIBLE);
        joinChannel(channelId, token);
    }

    /**
     * Stops the countdown warning animation, restores the normal text colour and hides the
     * progress bar, the same reset updateTimer applies at zero.
     */
    private void stopTimerUi() {
        AnimationHelper.getInstance().stopAnimations();
        tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
        timeView2.setVisibility(View.GONE);
    }

    /**
     * Host-selection state; a pending userId is consumed here exactly once, with a tracking event
     * and a user info request.
     */
    private void enterScanState() {
        layoutVideoGameChat.setVisibility(View.GONE);
        layoutVideoGameSelect.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(userId)) {
            Navigator.trackEvent(this, "Choose_host");
            VideoGameManager.getInstance().requestUserInfo(userId);
            userId = null;
        }
        // While the calling layer is up the pager and host card are left as they are, so the
        // waiting view stays; only the guide is hidden.
        if (layoutCalling.getVisibility() != View.VISIBLE) {
            refreshViewState();
            refreshHostInfo();
        } else {
            updateGuideVisibility(true);
        }
    }

    private void enterInitState() {
        VideoGameManager.getInstance().requestMyProfile();
        VideoGameManager.getInstance().requestPriceConfig();

        // "init" is never a resting state. After it starts the profile and settings requests,
        // chatState moves to "scan", so the next changeState shows the host selection.
        if (chatState == null || chatState.equals("init")) {
            chatState = "scan";
        }
    }

    /**
     * Shows the update dialog for a version check result; any action in that dialog starts the
     * download from info.downloadUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateChecked(final VersionManager.VersionInfo info) {
        DialogHelper.showVersionUpdate(this, info, new InputCallback() {
            @Override
            public void onAction(int position, InputCallback.DialogActionItem item) {
                VersionManager.getInstance().startDownload(VideoGameActivity.this, info.downloadUrl);
            }
        });
    }

    /**
     * Shows an appraisal the user just received: nickname, avatar, tags and comment come from the
     * message, and the date shown is today's device date as yyyy.MM.dd.
     */
    private void showReceiveJudgeMaster(VideoGameManager.GameScoreInfo msg) {
        if (msg == null) {
            return;
        }
        VideoGameManager.getInstance().getVideoInfo();
        Navigator.trackEvent(this, "Open_Maser_Receive_Judge");
        // The panel becomes visible before the profile check, so without a profile it opens
        // unfilled; null messages open nothing.
        layoutReceiveJudgeMaster.setVisibility(View.VISIBLE);
        if (VideoGameManager.getInstance().getVideoInfo() == null) {
            return;
        }
        userNick.setText(msg.getNickName());
        Date date = new Date();
        SimpleDateFormat format = AgeGroupUtils.getDateFormat("yyyy.MM.dd");

        recvJudgeTime.setText(format.format(date));

        if (!StringUtils.isEmpty(msg.getAvatarUrl())) {
            ImageLoader.getInstance().loadImage(ivReceiveJudge, msg.getAvatarUrl());
            ImageLoader.getInstance().loadImage(userHead, msg.getAvatarUrl());
        }
        if (!ArrayUtil.isEmpty(msg.getTags())) {
            // Tags are shown through their toString() by ReceiveTagAdapter; an empty tag array
            // hides the row.
            ArrayList<Object> tags = new ArrayList<Object>(Arrays.asList(msg.getTags()));
            hostRecvTagLayout.setAdapter(new ReceiveTagAdapter<Object>(tags, hostRecvTagLayout));
            hostRecvTagLayout.setVisibility(View.VISIBLE);
        } else {
            hostRecvTagLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(msg.getComment())) {
            tvCommnet.setText(msg.getComment());
            tvCommnet.setVisibility(View.VISIBLE);
        } else {
            tvCommnet.setVisibility(View.GONE);
        }

        // Scores use a ten-point scale while the bar has five stars, hence the halving;
        // showJudgeMasterPanel sends and loadComments reads the same scale.
        ratingbarReceiveJudge.setRating(msg.getScore() / 2);
    }

    /**
     * Opens the comment list for a host: level, comment count ("0" when empty), avatar, score,
     * ring chart and the comments themselves. The panel opens even for a null host, but stays
     * empty.
     */
    private void showJudgeMasterList(final GameInfo host) {
        commentContent.removeAllViews();

        Navigator.trackEvent(this, "Open_Judge_Maser_List");
        layoutUserComment.setVisibility(View.VISIBLE);
        if (host == null) {
            return;
        }
        tvHostLevel.setText(getString(R.string.levle_label) + host.getLevel());
        tvCommentCount.setText(StringUtils.format(getResources().getString(R.string.comment_num),
                new Object[]{StringUtils.isEmpty(host.getCommentCount()) ? "0" : host.getCommentCount()}));
        if (!StringUtils.isEmpty(host.getAvatar())) {
            ImageLoader.getInstance().loadImage(ivUserJudge, host.getAvatar());
            ImageLoader.getInstance().loadImage(ivUserHeadJudge, host.getAvatar());
        }

        ratingbarUserJudge.setRating(host.getScore());
        ivUserRingView.setDatas(host.getRingData());

        ibCloseUserJudge.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.trackEvent(VideoGameActivity.this, "Close_Judge_Maser_List");
                        layoutUserComment.setVisibility(View.GONE);
                    }
                }
        );

        // Cached comments are drawn at once; otherwise a request goes out and onVGAppraiseMgrEvent
        // draws them when event 150 arrives with result 0.
        ArrayList<GameComment> gameComment = AppraiseManager.getInstance().getComments(host.getUserId());
        if (gameComment != null && gameComment.size() != 0) {
            loadComments(host.getUserId());
        } else {
            AppraiseManager.getInstance().requestComments(host.getUserId());
        }
        // Each call replaces the scroll listener, so paging always follows the host opened last;
        // another page is asked for only while hasMoreComments is true.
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
     * Rebuilds the whole comment list from AppraiseManager's cache for uid, inflating one row per
     * comment; an empty uid only clears the list.
     */
    private void loadComments(String uid) {
        commentContent.removeAllViews();
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        ArrayList<GameComment> comments = AppraiseManager.getInstance().getComments(uid);
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                GameComment comment = comments.get(i);
                View view = getLayoutInflater().inflate(R.layout.user_comment_list_item, null);
                CircleImageView icLogo = (CircleImageView) view.findViewById(R.id.user_head);
                TextView tvUserName = (TextView) view.findViewById(R.id.user_nick);
                TextView tvKeys = (TextView) view.findViewById(R.id.tv_commnet);
                TextView tvTime = (TextView) view.findViewById(R.id.recv_judge_time);
                RatingBar rtBar = (RatingBar) view.findViewById(R.id.ratingbarReceiveJudge);

                ImageLoader.getInstance().loadImage(icLogo, comment.headImg);
                tvUserName.setText(comment.nickName);
                tvKeys.setText(comment.keys);
                tvTime.setText(comment.createTime);

                // Comment scores arrive as ten-point strings, so "9" shows as 4.5 stars; an empty
                // score leaves the bar at its layout default.
                if (!StringUtils.isEmpty(comment.score)) {
                    rtBar.setRating(Float.parseFloat(comment.score) / 2.0F);
                }
                commentContent.addView(view);
            }
        }
    }

    /**
     * Opens the end-of-call appraisal form for the call partner: the host's own tags, a praise or
     * diss tag group, a star rating, a submit button and a follow button.
     */
    private void showJudgeMasterPanel() {
        // Selections from an earlier appraisal are cleared so they are not sent again.
        praiseDissTags.clear();
        judgeTags.clear();
        Navigator.trackEvent(this, "Open_Judge_Maser");
        layoutJudgeMaster.setVisibility(View.VISIBLE);

        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameInfo currentHost = getCurrentHost();
        VgTag[] tagAll = null;

        if (host != null) {
            tagAll = host.getTags();
        }
        // When the call partner carries no tags but is the same user as the host selected in the
        // pager, the pager copy's tags are used instead.
        if (host != null && currentHost != null && host.getUserId() != null && currentHost.getUserId() != null
                && host.getUserId().equals(currentHost.getUserId()) && (tagAll == null || tagAll.length <= 0)) {
            tagAll = currentHost.getTags();
        }

        // Without a call partner the form stays open but unfilled.
        if (host == null) {
            return;
        }

        if (!StringUtils.isBlank(host.getAvatar())) {
            ImageLoader.getInstance().loadImage(ivBgJudgeMasterHeader, host.getAvatar());
        }
        if (tagAll != null && tagAll.length > 0) {
            hostTagLayout.setVisibility(View.VISIBLE);
            tvHostTagTitle.setVisibility(View.VISIBLE);
            vHostTagLine.setVisibility(View.VISIBLE);
            // Final copy so the select listener can map selected positions back to tags.
            final ArrayList<VgTag> tagList = new ArrayList<VgTag>(Arrays.asList(tagAll));

            hostTagLayout.setAdapter(new JudgeTagAdapter(tagList, hostTagLayout));
            hostTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    judgeTags.clear();
                    for (Integer i : selectPosSet) {
                        judgeTags.add(tagList.get(i.intValue()));
                    }
                }
            });
        } else {
            tvHostTagTitle.setVisibility(View.GONE);
            vHostTagLine.setVisibility(View.GONE);
            hostTagLayout.setVisibility(View.GONE);
        }

        // The form always opens on praise with that group's tags loaded; switching the radio
        // reloads the group for the other flag.
        praiseFlag = 1;
        radioPraise.setChecked(true);
        loadPraiseTags(praiseFlag);
        praiseDissGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_praise:
                        praiseFlag = 1;
                        loadPraiseTags(praiseFlag);
                        break;
                    case R.id.radio_diss:
                        praiseFlag = 0;
                        loadPraiseTags(praiseFlag);
                        break;
                }
            }
        });

        // Every appraisal starts at five stars.
        ratingbarJudge.setRating(5.0F);
        btnJudgeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
                Navigator.trackEvent(VideoGameActivity.this, "Close_Judge_Maser");
                if (host == null || roomInfo == null) {
                    layoutJudgeMaster.setVisibility(View.GONE);
                    return;
                }

                // The star rating is doubled to the ten-point scale and truncated to an int, so
                // 3.5 stars sends "7". Without a partner or room the form just closes and nothing
                // is sent.
                String score = "" + (int) (ratingbarJudge.getRating() * 2.0F);
                AppraiseManager.getInstance().submitAppraise(host.getUserId(), "" +
                        praiseFlag, judgeTags, praiseDissTags, score);
                Navigator.trackEvent(getBaseContext(), "Rate_host");
                layoutJudgeMaster.setVisibility(View.GONE);
            }
        });
        // host is read again for the follow row and nickname; with no partner the nickname is
        // empty and the default avatar is shown.
        host = VideoGameManager.getInstance().getCurrentGame();
        String nickStr = "";
        String headerUrl = null;
        if (host != null && host.getUserId() != null) {
            boolean isFollowed = FollowManager.getInstance().isFollowing(host.getUserId());
            nickStr = host.getNickName();
            headerUrl = host.getAvatar();
            if (isFollowed) {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                Drawable drawable = getResources().getDrawable(R.drawable.o_uc_icon_fr_s);
                // The left bound of 6 px shifts the icon inside its box; every follow button in
                // this class uses the same bounds.
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(drawable, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
            } else {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                Drawable drawable = getResources().getDrawable(R.drawable.o_uc_icon_fr_n);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(drawable, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
            }
        }
        if (nickStr == null) {
            nickStr = "";
        }
        ivJudgeUserNick.setText(nickStr);
        ImageLoader.getInstance().displayOnView(ivJudgeUserHead, headerUrl, R.drawable.ic_default_avatar);
    }

    /**
     * Shows the tag group for the call partner's gender and the given praise flag, taking the
     * first group that matches both.
     */
    private void loadPraiseTags(int praise) {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null) {
            return;
        }
        TagGroup[] tagGroups = AppraiseManager.getInstance().getTagGroups(host.getUserId());

        int gender = host.getGender();
        TagGroup selectTagGroup = null;
        if (tagGroups != null) {
            for (int i = 0; i < tagGroups.length; i++) {
                TagGroup group = tagGroups[i];
                if (group.gender == gender && group.type == praise) {
                    selectTagGroup = group;
                    break;
                }
            }
        }

        // When no group matches, the flow layout keeps its previous adapter, listener and
        // visibility.
        if (selectTagGroup != null) {
            if (selectTagGroup.tags != null && selectTagGroup.tags.length > 0) {
                hostPraiseDissLayout.setVisibility(View.VISIBLE);
                hostPraiseDissLayout.setAdapter(new PraiseDissTagAdapter(new ArrayList<VgTag>(Arrays.asList(selectTagGroup.tags))));
            } else {
                hostPraiseDissLayout.setVisibility(View.GONE);
            }
            final TagGroup groupRef = selectTagGroup;
            // Positions selected in the layout index into the chosen group's tags.
            hostPraiseDissLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    praiseDissTags.clear();
                    for (Integer i : selectPosSet) {
                        praiseDissTags.add(groupRef.tags[i.intValue()]);
                    }
                }
            });
        }
    }

    /**
     * Reply to an outgoing call. Not accepted: back to the selection layer with the bottom button
     * reset. Accepted: enter "chat", or, before the profile has loaded, request it instead.
     */
    public void onCallStarted(GameInfo host, VideoGameManager.CallSettings settings) {
        mainActivityToFont();

        if (!settings.isAccepted()) {
            layoutVideoGameChat.setVisibility(View.GONE);
            layoutVideoGameSelect.setVisibility(View.VISIBLE);
            refreshBottomButton();
        } else {
            VideoGameManager.getInstance().getCurrentGame();
            if (VideoGameManager.getInstance().getVideoInfo() == null) {
                VideoGameManager.getInstance().requestMyProfile();
            } else {
                changeState("chat");
            }
        }
    }

    /**
     * Clears call state and returns to "scan". When isCurrentUser() is true a result dialog
     * follows; otherwise the appraisal form opens over the selection layer.
     */
    public void onCallEnded(GameInfo host, VideoGameManager.CallSettings settings) {
        userId = null;
        resetState();
        if (VideoGameManager.getInstance().isCurrentUser()) {
            layoutVideoGameChat.setVisibility(View.GONE);
            layoutQuestions.setVisibility(View.GONE);
            layoutQuestionFrom.setVisibility(View.GONE);
            layoutZD.setVisibility(View.GONE);
            layoutJudge.setVisibility(View.GONE);
            showSelectPanel();
            changeState("scan");
            DialogHelper.showResultDialog(this, settings, null);
        } else {
            layoutVideoGameChat.setVisibility(View.GONE);
            ivBottomRight.setTag("scan");
            showSelectPanel();
            changeState("scan");

            showJudgeMasterPanel();
        }

        MatchStateManager.getInstance().refreshSelfInfo();
    }

    /**
     * Dispatches call notices by code after the base class has handled them: 11 gift, 16 received
     * appraisal, 1 incoming call, 2 call ended, 3 call answered, 18 calling refresh, 19 enter
     * chat, 10014 diamonds; any other code is a game action.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.CallEvent event) {
        AppLog.debug("onGameNoticeEvent");
        super.onGameNoticeEvent(event);
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        int eventCode = event.getWhat();
        switch (eventCode) {
            case 11: {
                if (event.getPayload() == null) {
                    return;
                }
                GameMessage message = (GameMessage) event.getPayload();
                if (message == null || StringUtils.isEmpty(message.giftId)) {
                    return;
                }

                // Consecutive gifts with the same id build a combo: ids A, A, B give counts 1, 2,
                // 1.
                if (StringUtils.isEmpty(lastGiftId)) {
                    giftCount = 1;
                } else if (lastGiftId.equals(message.giftId)) {
                    giftCount++;
                } else {
                    giftCount = 1;
                }

                lastGiftId = message.giftId;

                // A gift sent by this user shows the user's own avatar; any other sender shows the
                // call partner's.
                String headUrl = message.fid.equals(MeowApp.getInstance().getUid())
                        ? VideoGameManager.getInstance().getVideoInfo().getAvatar()
                        : VideoGameManager.getInstance().getCurrentGame().getAvatar();

                giftMessageAnimView.setVisibility(View.VISIBLE);
                giftMessageAnimView.showGift(headUrl, message.imageUrl, "" + giftCount, 0);

                // The full-screen animation is looked up by gift id in VideoCacheManager's gift
                // list.
                playGiftAnimation(message.giftId);
                return;
            }
            case 16:
                if (event.getPayload() == null || !(event.getPayload() instanceof VideoGameManager.GameScoreInfo)) {
                    return;
                }
                showReceiveJudgeMaster((VideoGameManager.GameScoreInfo) event.getPayload());
                return;
            case 1: {
                if (event.getPayload() != null && event.getNotice() != null) {
                    GameInfo host = (GameInfo) event.getPayload();
                    if (host != null && !StringUtils.isEmpty(host.getUserId())) {
                        // An incoming call whose caller has a non-empty user id enters the "call"
                        // state.
                        changeState("call");
                    }
                }
                return;
            }
            case 2:
                if (event.getPayload() == null || event.getNotice() == null) {
                    return;
                }
                hideCalledView();
                onCallEnded((GameInfo) event.getPayload(), event.getNotice());
                if (info != null) {
                    info.isMaster();
                }
                break;
            case 3:
                if (event.getPayload() != null && event.getNotice() != null) {
                    onCallStarted((GameInfo) event.getPayload(), event.getNotice());
                }
                return;
            case 18: {
                // Only while in "scan" are the host card and calling layer redrawn for
                // VideoGameManager's current game.
                if (chatState != null && chatState.equals("scan")) {
                    GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                    refreshHostCard(host);
                    showCallingHost(host);
                }
                return;
            }
            case 19:
                changeState("chat");
                return;
            case 10014:
                break;
            default:
                handleGameAction(event);
                return;
        }
        // reached after a finished call (2) and on diamond refresh (10014)
        if (VideoGameManager.getInstance().isCurrentUser() && info != null) {
            // Diamonds are written to the balance row only when isCurrentUser() is true, matching
            // what enterChatState shows on that side.
            tvCardNumChat.setText("" + info.getDiamond());
        }
    }

    /**
     * Package-private entry that passes a notice on to onNotice.
     */
    final void forwardNotice(String message) {
        onNotice(message);
    }

    /**
     * Code 20 refreshes the header and side-menu profile; null events and negative codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        if (event == null || event.getWhat() < 0) {
            return;
        }
        if (event.getWhat() == 20) {
            refreshHostInfo();
            refreshProfileInfo();
        }
    }

    /**
     * Handles VideoGameManager replies by code; null events and negative codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.debug("onVideoGameMgrEvent event.getCommandId()=" + (event != null ? event.getWhat() : "unknown"));
        if (event == null || event.getWhat() < 0) {
            return;
        }
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();

        switch (event.getWhat()) {
            case 81:
                // 81: reload hosts when the filter type changed, then reapply the state.
                GameSwitcher.getInstance().reloadIfTypeChanged();
                changeState(chatState);
                break;
            case 83:
                // 83: game settings changed, so the filter icon is updated and the host list
                // reloaded.
                updateGameSetIcon();
                resetCallQueue(false);
                break;
            case 84:
                // 84: a nonzero result releases busy, and the host card is redrawn for the current
                // game.
                if (event.getResult() != 0) {
                    busy = false;
                }
                callPending = false;
                refreshHostCard(VideoGameManager.getInstance().getCurrentGame());
                break;
            case 85:
                // 85: on failure the bottom button goes back to its default; on success the room
                // notice fills tvDesc. Attached info is shown as a toast either way.
                if (event.getResult() != 0) {
                    ivBottomRight.setTag("scan");
                    refreshBottomButton();
                } else if (event.getPayload() != null) {
                    GameRoomManager.GameRoomInfo roomInfo = (GameRoomManager.GameRoomInfo) event.getPayload();
                    tvDesc.setText(roomInfo.getNotice());
                }
                if (event.getInfo() != null) {
                    ToastUtils.show(event.getInfo().getSubTitle());
                }
                break;
            case 86:
                // 86: the waiting call ended. With a tip while the calling layer is still up, the
                // layer stays and shows the tip with a follow button; otherwise the screen returns
                // to selection and the appraisal form opens unless a vote was already sent.
                userId = null;
                if (info != null) {
                    if (event.getInfo() != null && layoutCalling.getVisibility() == View.VISIBLE) {
                        resetChat();
                        hideGamePanels();
                        showWaitTip(event.getInfo());
                        break;
                    }
                    showSelectPanel();
                    if (!VideoGameManager.getInstance().isVoteSent()) {
                        showJudgeMasterPanel();
                    }
                    changeState("scan");
                }
                break;
            case 89:
                // 89: card count changed.
                if (info != null) {
                    tvCardNumChat.setText("" + info.getCardCount());
                }
                break;
            case 94:
                // 94: live state was set, so the online labels follow the profile.
                if (event.getResult() == 0 && info != null) {
                    updateOnlineStatus();
                }
                break;
            case 95:
                // 95: reply to accepting an incoming call; success enters chat, failure returns to
                // scan. The incoming-call view closes either way.
                hideCalledView();
                if (event.getResult() == 0) {
                    changeState("chat");
                } else {
                    changeState("scan");
                }
                break;
            case 101:
                // 101: card counts are refreshed on the side where isCurrentUser() is false; the
                // header count only for a non-master profile.
                if (!VideoGameManager.getInstance().isCurrentUser()) {
                    if (info != null) {
                        tvCardNumChat.setText("" + info.getCardCount());
                    }
                    if (info != null && !info.isMaster()) {
                        tvUserCard.setText("" + info.getCardCount());
                    }
                }
                break;
            case 105:
                refreshProfileInfo();
                break;
            case 106:
                if (event.getResult() == 0) {
                    VideoGameManager.getInstance().getVideoInfo();
                }
                break;
            case 107: {
                // 107: with a current game known, it becomes GameSwitcher's selected game, the
                // state is reapplied and the call goes out, the same path as the bottom call
                // button.
                if (event.getResult() != 0) {
                    busy = false;
                }
                callPending = false;

                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                if (host != null) {
                    GameSwitcher.getInstance().setCurrentGame(host);
                    changeState(chatState);
                    VideoGameManager.getInstance().callUser(host.getUserId());
                    Navigator.trackEvent(this, "Call_host");
                    showCallingCurrentHost();
                }
                break;
            }
            case 110:
                // 110: the price was saved, so the user's new price is shown.
                if (event.getResult() == 0) {
                    GameInfo self = VideoGameManager.getInstance().getVideoInfo();
                    if (self != null) {
                        tvDesc.setText(self.getPrice() + self.getPriceUnit());
                    }
                }
                break;
            case 129:
                if (event.getResult() == 0) {
                    if (layoutReceiveJudgeMaster.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                    if (layoutUserComment.getVisibility() == View.VISIBLE) {
                        event.getPayload();
                    }
                }
                break;
            case 130:
                // 130: success switches to viewMode 0 so the pager browses hosts.
                if (event.getResult() == 0) {
                    setViewMode(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the in-call game views for one action event. The first switch handles action types
     * shared by all games and the second the steps of the game type; both run for the same event,
     * and a negative game type stops before either.
     */
    public void handleGameAction(VideoGameManager.CallEvent event) {
        int gameType = event.getGameType();
        int actionType = event.getActionType();
        GameMessage message = (GameMessage) event.getPayload();

        if (gameType < 0) {
            return;
        }
        VideoGameManager.getInstance().getVideoInfo();
        // The game chat of a boast (0), dice (4) or morra (5) round lists both players' moves so far.
        if (chatAdapter != null && VideoGameManager.hasGameChat(gameType)) {
            chatAdapter.setHistoryType(gameType);
            chatAdapter.notifyDataSetChanged();
        }

        switch (actionType) {
            case 3:
                AppLog.debug("E_TruthGameActionType_ChooseGame");
                // Action 3 (game chosen): the side whose message is not a win gets layoutZD, the
                // pair of choice buttons.
                layoutGameQuestion.setVisibility(View.VISIBLE);
                ivResult.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutGaming.setVisibility(View.GONE);
                rvChat.setVisibility(View.GONE);
                // message comes from event.getPayload() and is used without a null check in this
                // case and in several below.
                if (!message.isWin()) {
                    layoutZD.setVisibility(View.VISIBLE);
                    gameTipView.hide();
                }
                break;
            case 5:
                AppLog.debug("E_TruthGameActionType_Result");
                layoutGaming.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.VISIBLE);
                // The move history hides 3 seconds after the result, independent of the picture
                // animations below.
                DelayUtils.postDelayed(3000L, new TaskCallback() {
                    @Override
                    public void onCallback(Object... params) {
                        rvChat.setVisibility(View.GONE);
                    }
                });
                // Win: the win picture fades in over 3 s, then hides and the punishment tip
                // appears. Lose: the lose picture fades in and hides.
                if (message.isWin) {
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.ic_videogame_win);
                    YoYo.with(Techniques.FadeIn).duration(3000L).interpolate(new AccelerateInterpolator())
                            .onEnd(new YoYo.AnimatorCallback() {
                                @Override
                                public void call(Animator animator) {
                                    ivResult.setVisibility(View.GONE);
                                    gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_punish));
                                }
                            }).playOn(ivResult);
                    break;
                }
                ivResult.setVisibility(View.VISIBLE);
                ivResult.setImageResource(R.drawable.ic_videogame_lose);
                YoYo.with(Techniques.FadeIn).duration(3000L).interpolate(new AccelerateInterpolator())
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                                ivResult.setVisibility(View.GONE);
                            }
                        }).playOn(ivResult);
                break;
            case 6:
                // Action 6: time was added, so the add-time animation plays.
                AnimationHelper.getInstance().playAddTime(ivAnim, tvAnim, layoutAnim);
                break;
            case 8:
                AppLog.debug("E_TruthGameActionType_ShowRank");
                layoutQuestions.setVisibility(View.GONE);
                layoutQuestionFrom.setVisibility(View.GONE);
                layoutZD.setVisibility(View.GONE);
                // Action 8: the winner's side gets the vote panel after the question panels close.
                if (message.isWin()) {
                    layoutJudge.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                layoutQuestions.setVisibility(View.GONE);
                layoutQuestionFrom.setVisibility(View.GONE);
                layoutZD.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutJudge.setVisibility(View.GONE);

                // Action 9: rank 1 shows the good picture and any other rank the bad one, faded in
                // and out over the question layer.
                ivJudgeResultPic.setImageResource(message.rank == 1 ?
                        R.drawable.ic_videogame_judge_pic_good :
                        R.drawable.ic_videogame_judge_pic_bad);

                AnimationHelper.getInstance().playFadeInOut(ivJudgeResultPic, layoutGameQuestion);
                break;
            case 10:
                // Only the screen on top (a host's call screen over her home) shows a draw and starts the next round.
                if (!Navigator.getInstance().isTopActivity(this)) {
                    break;
                }
                ToastUtils.show(R.string.game_equal);
                restartSmallGame(gameType);
                break;
            default:
                break;
        }
        // Game-specific steps: game 0 has start, guess and open steps, games 1 and 2 pick
        // questions, games 4 and 5 show a start banner.
        switch (gameType) {
            case 0:
                switch (actionType) {
                    case 0:
                        AppLog.debug("E_TruthGameActionType_Start");
                        layoutJudgeMaster.setVisibility(View.GONE);
                        ivResult.setVisibility(View.GONE);
                        layoutGameResult.setVisibility(View.GONE);
                        layoutVideoGameSelect.setVisibility(View.GONE);
                        layoutGaming.setVisibility(View.VISIBLE);
                        // layoutTouzihe is aligned left for this game while playTouziIntro centres
                        // it; each one swaps the rules on the shared LayoutParams.
                        layoutTouzihe.setVisibility(View.VISIBLE);
                        ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rvChat.setVisibility(View.VISIBLE);

                        AnimationHelper.getInstance().playShakeWithDust(this, touzihe, ivDust, touziResultView);
                        touziResultView.setResult(message.getMyGameData(), null, false);
                        touziOperateView.setVisibility(View.GONE);
                        ivTouziOpen.setVisibility(View.GONE);

                        // The side that may move first gets the guess picker, whose confirm sends
                        // the two picked values; the other side sees the game tip instead.
                        if (VideoGameManager.getInstance().canOperateFirst()) {
                            touziOperateView.setSource(VideoGameManager.getInstance().getDiceSource());
                            touziOperateView.setVisibility(View.VISIBLE);
                            touziOperateView.setJiaoDianOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivTouziOpen.setVisibility(View.GONE);
                                    touziOperateView.setVisibility(View.GONE);
                                    gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_dianshu));
                                    int[] values = touziOperateView.getNumValue();
                                    VideoGameManager.getInstance().sendDiceGuess(values[0], values[1]);
                                    chatAdapter.notifyDataSetChanged();
                                }
                            });
                            gameTipView.hide();
                            break;
                        }
                        gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_dianshu));
                        break;
                    case 1:
                        AppLog.debug("E_TruthGameActionType_Guess");
                        layoutJudgeMaster.setVisibility(View.GONE);

                        // When shouldOpenDice() is true the round goes straight to opening and the
                        // rest of this step, including the history refresh, is skipped.
                        if (VideoGameManager.getInstance().shouldOpenDice()) {
                            // Only the screen on top (a host's call screen over her home) opens.
                            if (Navigator.getInstance().isTopActivity(this)) {
                                VideoGameManager.getInstance().openDice();
                            }
                            return;
                        }
                        // A guess from the other player opens the picker for a counter guess; a
                        // pick that fails isValidGuess is refused with a toast and the picker
                        // stays open.
                        if (!StringUtils.isEmpty(message.getSenderId())
                                && !message.getSenderId().equals(MeowApp.getInstance().getUid())) {
                            touziOperateView.setVisibility(View.VISIBLE);
                            gameTipView.hide();
                            ivTouziOpen.setVisibility(View.VISIBLE);
                            touziOperateView.setSource(VideoGameManager.getInstance().getDiceSource());
                            touziOperateView.setJiaoDianOnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int[] values = touziOperateView.getNumValue();
                                    if (!VideoGameManager.getInstance().isValidGuess(values[0], values[1])) {
                                        ToastUtils.show(R.string.no_match_rule);
                                        return;
                                    }
                                    ivTouziOpen.setVisibility(View.GONE);
                                    touziOperateView.setVisibility(View.GONE);
                                    gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_dianshu));
                                    VideoGameManager.getInstance().sendDiceGuess(values[0], values[1]);
                                    chatAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        if (chatAdapter != null) {
                            chatAdapter.setHistoryType(0);
                            chatAdapter.notifyDataSetChanged();
                            int index = 0;
                            // The try keeps a failing getChatMessages() from breaking the handler;
                            // the list then scrolls to position 0.
                            try {
                                index = VideoGameManager.getInstance().getChatMessages().size();
                            } catch (Exception e) {
                            }
                            rvChat.smoothScrollToPosition(index);
                        }
                        break;
                    case 2: {
                        AppLog.debug("E_TruthGameActionType_Open");
                        gameTipView.hide();
                        layoutJudgeMaster.setVisibility(View.GONE);
                        layoutGaming.setVisibility(View.GONE);
                        layoutGameResult.setVisibility(View.VISIBLE);
                        layoutBragResult.setVisibility(View.VISIBLE);

                        // Open step: both avatars and both dice sets are shown, each drawn against
                        // the same count and point from the message, then the two dice boxes slide
                        // up.
                        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
                        GameInfo other = VideoGameManager.getInstance().getCurrentGame();
                        ImageLoader.getInstance().loadImage(civHeader0, self.getAvatar());
                        ImageLoader.getInstance().loadImage(civHeader1, other.getAvatar());

                        int[] bottomData = new int[]{message.getgCount(), message.getcPoint()};
                        touziResultView0.setResult(message.getMyGameData(), bottomData, VideoGameManager.getInstance().isDiceWildMode());
                        touziResultView1.setResult(message.getOtherGameData(), bottomData, VideoGameManager.getInstance().isDiceWildMode());
                        AnimationHelper.getInstance().playSlideUp(this, touzihe0, touzihe1);
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 1:
            case 2:
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutGameResult.setVisibility(View.GONE);
                layoutBragResult.setVisibility(View.GONE);
                // For truth (1) and dare (2), action 4 means a question was picked.
                // getCurrentQuestion() is dereferenced without a null check.
                if (actionType == 4) {
                    AppLog.debug("E_TruthGameActionType_ChooseQuestion");
                    layoutQuestions.setVisibility(View.GONE);
                    layoutZD.setVisibility(View.GONE);
                    layoutQuestionFrom.setVisibility(View.VISIBLE);

                    QuestionList.Question question = VideoGameManager.getInstance().getCurrentQuestion();
                    tvQuestionFrom.setText(question.getTitle());

                    gameTipView.hide();
                    break;
                }
                if (actionType != 0) {
                    break;
                }
                AppLog.debug("E_TruthGameActionType_Start");
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutZD.setVisibility(View.GONE);
                layoutGameQuestion.setVisibility(View.VISIBLE);
                // Only a winning side picks a question, from truth items for game 1 or adventure
                // items for game 2; the other side gets the punishment tip.
                if (message.isWin()) {
                    layoutQuestions.setVisibility(View.VISIBLE);
                    gameTipView.hide();
                    rvQuestions.setLayoutManager(new CustomLinearLayoutManager(this, OrientationHelper.VERTICAL, false));

                    if (gameType == 1) {
                        QuestionList.Question[] questionList = VideoGameManager.getInstance().getTruthItems();
                        rvQuestions.setAdapter(new QuestionAdapter(this, questionList, layoutQuestions));
                        tvQuestionsTitle.setText(R.string.game_truth);
                    } else if (gameType == 2) {
                        QuestionList.Question[] questionList = VideoGameManager.getInstance().getAdventureItems();
                        rvQuestions.setAdapter(new QuestionAdapter(this, questionList, layoutQuestions));
                        tvQuestionsTitle.setText(R.string.game_adv);
                    }
                    break;
                }
                gameTipView.show(ResourceUtils.getString(R.string.game_tip_select_punish));
                break;
            case 4:
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutBragResult.setVisibility(View.GONE);
                gameTipView.hide();
                if (actionType != 0) {
                    break;
                }
                AppLog.debug("\u6bd4\u5927\u5c0f");
                // Game 4 start: the banner title depends on isSelfStart(), and tapping the banner
                // image leads to playTouziIntro.
                if (message != null && !message.isSelfStart()) {
                    showGameStart(R.string.point_other_start_title, R.drawable.game_tz_start);
                } else {
                    showGameStart(R.string.point_start_title, R.drawable.game_tz_start);
                }
                rvChat.setVisibility(View.VISIBLE);
                if (chatAdapter != null) {
                    chatAdapter.setHistoryType(4);
                    chatAdapter.notifyDataSetChanged();
                    int index = 0;
                    try {
                        index = VideoGameManager.getInstance().getChatMessages().size();
                    } catch (Exception e) {
                    }
                    rvChat.smoothScrollToPosition(index);
                }
                break;
            case 5:
                layoutJudgeMaster.setVisibility(View.GONE);
                layoutBragResult.setVisibility(View.GONE);
                gameTipView.hide();
                // Action 5 for game 5 was already handled by the shared switch above, so nothing
                // more happens here.
                if (actionType == 5) {
                    AppLog.debug("\u731c\u62f3\u7ed3\u679c\u663e\u793a");
                    break;
                }
                if (actionType != 0) {
                    break;
                }
                // Game 5 start: tapping the banner image leads to playMorraIntro.
                if (message != null && message.isSelfStart()) {
                    showGameStart(R.string.morra_other_start_title, R.drawable.game_cq_start);
                } else {
                    showGameStart(R.string.morra_start_title, R.drawable.game_cq_start);
                }
                AppLog.debug("\u731c\u62f3\u5f00\u59cb \u5f00\u59cb\u968f\u673a");
                rvChat.setVisibility(View.VISIBLE);
                if (chatAdapter != null) {
                    chatAdapter.setHistoryType(5);
                    chatAdapter.notifyDataSetChanged();
                    int index = 0;
                    try {
                        index = VideoGameManager.getInstance().getChatMessages().size();
                    } catch (Exception e) {
                    }
                    rvChat.smoothScrollToPosition(index);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a draw only games 4 and 5 restart; startGameWithType skips the in-game check that
     * startSmallGame makes.
     */
    private void restartSmallGame(int gameType) {
        if (gameType == 4 || gameType == 5) {
            startGameWithType(gameType);
        }
    }

    /**
     * Applies one countdown tick. Status 2 is the outgoing call's wait; any other non-negative
     * status is the in-call time left, shown through formatDuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTimer(VideoGameManager.CallStatusEvent event) {
        if (event == null || event.getStatus() < 0) {
            return;
        }

        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        int time = event.getCount();
        String displayTime = AgeGroupUtils.formatDuration(time);
        if (event.getStatus() != 2) {
            if (!VideoGameManager.getInstance().isCurrentUser()) {
                tvCardNumChat.setText("" + info.getCardCount());

                // The add-time tip opens once at 29 and closes at 30 or more, so added time clears
                // it; values 0 to 28 leave it as it is.
                if (time >= 30) {
                    tvAddTimeTips.hide();
                } else if (time == 29) {
                    tvAddTimeTips.showUserTip();
                }
                // At 11 seconds the warning animation starts and the bar is set to full (10). From
                // 10 down, the bar follows the seconds and the text colour swaps on every tick,
                // even to one colour and odd to another. At 0 the animation stops and the bar hides.
                if (time == 11) {
                    AnimationHelper.getInstance().playPulse(timeView2, tvTimeChat);
                    timeView2.setVisibility(View.VISIBLE);
                    timeView2.setProgress(10);
                } else if (time <= 10 && time > 0) {
                    timeView2.setProgress(time);
                    if (time % 2 == 0) {
                        tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                    } else {
                        tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                    }
                } else if (time == 0) {
                    AnimationHelper.getInstance().stopAnimations();
                    tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                    timeView2.setVisibility(View.GONE);
                } else {
                    // Above 11 the warning is cleared, which also resets it after time was added
                    // during the last ten.
                    AnimationHelper.getInstance().stopAnimations();
                    tvTimeChat.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
                    timeView2.setVisibility(View.GONE);
                }
            } else {
                if (time >= 30) {
                    tvAddTimeTips.hide();
                } else if (time == 29) {
                    tvAddTimeTips.showMasterTip();
                }
            }
            tvTimeChat.setText(displayTime);
            // At zero the pending user id is dropped, and the side where isCurrentUser() is false
            // ends the call.
            if (time == 0) {
                userId = null;
                if (!VideoGameManager.getInstance().isCurrentUser()) {
                    stopCurrentGame();
                }
            }
        } else {
            // Wait countdown: updates the calling layer and the incoming-call view, and lets
            // updateCallCountdown swap the spinner for the cancel button.
            waitTimeView.setText(displayTime);
            waitDestView.startAnim();
            updateCalledTimer(displayTime);
            updateCallCountdown(time);
        }
    }

    /**
     * Follow changes for the call partner, or the paged host when there is none, update whichever
     * follow buttons are visible; command ids other than 135 and other users are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationMgrEvent(FollowManager.RelationEvent event) {
        if (event.getCommandId() != 135) {
            return;
        }
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null) {
            host = getCurrentHost();
        }
        if (host == null || host.getUserId() == null || event == null || event.uid == null || !event.uid.equals(host.getUserId())) {
            return;
        }
        boolean isFollowed = event.isFollow;
        if (rlFollow.getVisibility() == View.VISIBLE) {
            if (isFollowed) {
                tvFollow.setText(ResourceUtils.getString(R.string.followed));
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_s);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                rlFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
            } else {
                tvFollow.setText(ResourceUtils.getString(R.string.follow));
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_n);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                rlFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
            }
        }

        if (layoutJudgeMaster.getVisibility() == View.VISIBLE) {
            if (isFollowed) {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.followed));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                Drawable drawable = getResources().getDrawable(R.drawable.o_uc_icon_fr_s);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(drawable, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
            } else {
                tvJudgeFollow.setText(ResourceUtils.getString(R.string.follow));
                tvJudgeFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                Drawable drawable = getResources().getDrawable(R.drawable.o_uc_icon_fr_n);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJudgeFollow.setCompoundDrawables(drawable, null, null, null);
                rlJudgeFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
            }
        }
    }

    /**
     * Code 150 with result 0 means comments arrived, and the list is redrawn for that uid. With no
     * thread mode, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onVGAppraiseMgrEvent(AppraiseManager.AppraiseEvent event) {
        if (event.getWhat() == 150 && event.getResult() == 0) {
            loadComments(event.uid);
        }
    }

    /**
     * visible means the calling layer is up: selection controls become INVISIBLE, keeping their
     * space, and come back when it closes. The header red dot follows the unread flag either way.
     */
    private void setCallUiVisible(boolean visible) {
        tvDesc.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

        tvOnLineStatus.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        rlLayoutUserView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        ivUserHeader.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

        vRedDot.setVisibility(GameListManager.getInstance().hasUnreadMessage() ? View.VISIBLE : View.GONE);
        rlLayoutUserView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

        ivRight.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

        if (tvDesc != null) {
            tvDesc.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }

        ivBottomRight.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        tvBttomText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);

        viewpager.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Looks up the calling header's views once; they sit inside itemCallingHeader rather than
     * among the activity bindings.
     */
    private void bindCallingHeader() {
        waitHeaderView = (CCCircleImageView) itemCallingHeader.findViewById(R.id.ivHeaderWait);
        waitUserNameView = (TextView) itemCallingHeader.findViewById(R.id.tvUserName);
        waitDestView = (DotAnimalTextView) itemCallingHeader.findViewById(R.id.tvWaitDest);
        waitTimeView = (TextView) itemCallingHeader.findViewById(R.id.tvTimeCount);
    }

    /**
     * Shows or hides the calling layer. Either way the spinner restarts through
     * showCallingLoading, which resets delayBaseline, and game settings and search are toggled the
     * opposite way.
     */
    private void setCallingVisible(boolean visible) {
        if (layoutCalling == null) {
            return;
        }
        layoutCalling.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            fillCallingInfo();
        }
        tvButtonText.setVisibility(View.VISIBLE);
        tvLevelCalling.setVisibility(View.VISIBLE);

        showCallingLoading();
        ivGameSeting.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        ivSearch.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        setCallUiVisible(visible);
    }

    /**
     * Fills the calling layer from the pager's selected host, falling back to VideoGameManager's
     * current game; with neither, the layer keeps its old content.
     */
    private void fillCallingInfo() {
        GameInfo info = getCurrentHost();
        if (info == null) {
            info = VideoGameManager.getInstance().getCurrentGame();
        }
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        if (info == null) {
            return;
        }
        waitUserNameView.setText(info.getNickName());
        // The waiting avatar shows the self user's picture. self is dereferenced without a null
        // check.
        ImageLoader.getInstance().loadImage(waitHeaderView, self.getAvatar());

        // The error tip, next-host button, expression and follow row left by an earlier failed
        // call are hidden again.
        waitDestView.setTextValue(ResourceUtils.getString(R.string.wait_accept));

        tvBottomSwitch.setVisibility(View.GONE);
        tvErrorInfo.setVisibility(View.GONE);
        ivExpress.setVisibility(View.GONE);
        rlFollow.setVisibility(View.GONE);
        tvLevelCalling.setText(StringUtils.format(getResources().getString(R.string.will_cost_after_accept),
                new Object[]{info != null ? info.getPrice() : "10"}));
    }

    /**
     * Turns the calling layer into a failure notice: the tip's title, subtitle and expression, the
     * button for the next host and, for a known host, a follow button matching the current follow
     * state.
     */
    private void showWaitTip(GameRoomManager.WaitTip tip) {
        if (tip == null) {
            return;
        }
        waitDestView.setText(tip.getTitle());
        tvLevelCalling.setVisibility(View.INVISIBLE);

        tvBottomSwitch.setVisibility(View.VISIBLE);
        tvErrorInfo.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(tip.getSubTitle());

        ivExpress.setVisibility(View.VISIBLE);
        ivExpress.setImageResource(tip.getExpressResId());

        tvButtonText.setVisibility(View.INVISIBLE);
        ivCalling.setVisibility(View.INVISIBLE);

        GameInfo host = getCurrentHost();
        if (host != null && host.getUserId() != null) {
            rlFollow.setVisibility(View.VISIBLE);
            if (FollowManager.getInstance().isFollowing(host.getUserId())) {
                tvFollow.setText(ResourceUtils.getString(R.string.followed));
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_6));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_s);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                rlFollow.setBackgroundResource(R.drawable.bg_corner_followed_bg2);
            } else {
                tvFollow.setText(ResourceUtils.getString(R.string.follow));
                tvFollow.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_follow_n);
                drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvFollow.setCompoundDrawables(drawable, null, null, null);
                rlFollow.setBackgroundResource(R.drawable.bg_corner_follow_bg);
            }
        }
    }

    /**
     * Code 31 with result 0 opens login and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(AuthManager.AuthEvent event) {
        if (event.getType() == 31 && event.getResultCode() == 0) {
            Navigator.openLogin();
            finish();
        }
    }

    /**
     * Marks the screen destroyed and stops the guide animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoGameActivity.setDestroyed(true);
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
    }

    /**
     * Opens the user's profile only once a profile with a user id has loaded; the side menu closes
     * first.
     */
    @OnClick(R.id.layoutHeader)
    public void gotoMyProfile() {
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info == null || StringUtils.isEmpty(info.getUserId())) {
            return;
        }

        closeFilterMenu();
        Navigator.openMyProfile();
    }

    @OnClick(R.id.btnMsg)
    public void gotoVideoMessage() {
        closeFilterMenu();
        Navigator.openPage("video_message");
    }

    @OnClick(R.id.layoutFollow)
    public void gotoMyFriend() {
        closeFilterMenu();
        Navigator.openChatRecord(2);
    }

    /**
     * A profile not approved as master is sent to apply; an approved one, or no profile yet,
     * returns to viewMode 1.
     */
    @OnClick(R.id.layoutMaster)
    public void layoutMasterOnClick() {
        closeFilterMenu();
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null && !info.isMasterApproved()) {
            Navigator.openApplyHost();
        } else {
            updateGuideVisibility(true);
            setViewMode(1);
        }
    }

    @OnClick(R.id.layoutMasterLevel)
    public void goToMasterLevel() {
        closeFilterMenu();
        Navigator.openMasterPage(1);
    }

    /**
     * Lets a master browse other hosts: the guide restarts, the host list reloads and viewMode
     * becomes 0.
     */
    @OnClick(R.id.layoutMasterFind)
    public void goToMasterFind() {
        startGuideAnimation();
        closeFilterMenu();
        resetCallQueue(false);
        setViewMode(0);
    }

    @OnClick(R.id.layoutMasterTask)
    public void goToMasterProfile() {
        closeFilterMenu();
        Navigator.openMasterPage(0);
    }

    @OnClick(R.id.layoutMasterDiamond)
    public void goToMasterDiamond() {
        closeFilterMenu();
        Navigator.openMasterPage(2);
    }

    @OnClick(R.id.layoutMasterCard)
    public void goToMasterCard() {
        closeFilterMenu();
    }

    @OnClick(R.id.layoutApplyCode)
    public void gotoApplyCode() {
        closeFilterMenu();
        Navigator.openPage("video_ex_code");
    }

    /**
     * userType 0 opens the default web page and any other type the other one; nothing opens before
     * the profile loads.
     */
    @OnClick(R.id.layoutAgent)
    public void gotoWebview() {
        closeFilterMenu();
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info == null) {
            return;
        }
        Navigator.openWebPage(info.getUserType() == 0 ? AppConstants.WEB_URL_DEFAULT : AppConstants.WEB_URL_OTHER);
    }

    @OnClick(R.id.layoutQuestion)
    public void goToQuestion() {
        closeFilterMenu();
    }

    @OnClick(R.id.layoutOtherSeting)
    public void goToOtherSeting() {
        closeFilterMenu();
        Navigator.openPage("other_setting");
    }

    /**
     * Masters see every side-menu entry except layoutQuestion; others lose the find, level,
     * diamond and task entries. The agent entry is then hidden whenever
     * AppHelper.shouldHideAgent() is true, in both cases.
     */
    private void showMasterMenu(boolean isHost) {
        if (isHost) {
            layoutMasterFind.setVisibility(View.VISIBLE);
            layoutMaster.setVisibility(View.VISIBLE);
            layoutMasterLevel.setVisibility(View.VISIBLE);
            layoutMasterCard.setVisibility(View.VISIBLE);
            layoutMasterDiamond.setVisibility(View.VISIBLE);
            layoutMasterTask.setVisibility(View.VISIBLE);
            layoutApplyCode.setVisibility(View.VISIBLE);
            layoutAgent.setVisibility(View.VISIBLE);
            layoutQuestion.setVisibility(View.GONE);
            layoutOtherSeting.setVisibility(View.VISIBLE);
        } else {
            layoutMasterFind.setVisibility(View.GONE);
            layoutMaster.setVisibility(View.VISIBLE);
            layoutMasterLevel.setVisibility(View.GONE);
            layoutMasterCard.setVisibility(View.VISIBLE);
            layoutMasterDiamond.setVisibility(View.GONE);
            layoutMasterTask.setVisibility(View.GONE);
            layoutApplyCode.setVisibility(View.VISIBLE);
            layoutAgent.setVisibility(View.VISIBLE);
            layoutQuestion.setVisibility(View.GONE);
            layoutOtherSeting.setVisibility(View.VISIBLE);
        }

        if (AppHelper.shouldHideAgent()) {
            layoutAgent.setVisibility(View.GONE);
        }
    }

    private void updateMsgRedDot() {
        msgRedDot.setVisibility(GameListManager.getInstance().hasUnreadMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the side menu from the profile; gender 1 gets one icon and every other value the
     * other.
     */
    private void refreshProfileInfo() {
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info == null) {
            return;
        }

        showMasterMenu(info.isMaster());

        tvProfileCard.setText(NumberFormatUtils.format(info.getCardCount()));
        tvProfileDiamond.setText(NumberFormatUtils.format(info.getDiamond()));
        tvMasterLevel.setText("LV." + info.getLevel());
        ImageLoader.getInstance().loadAvatar(ivHeader, info.getAvatar());
        tvID.setText(info.getUserId());
        tvNickName.setText(info.getNickName());

        if (info.getGender() == 1) {
            ivGender.setImageResource(R.drawable.uc_icon_m);
        } else {
            ivGender.setImageResource(R.drawable.uc_icon_wm);
        }

        tvLiveMasterStatus.setText(info.getLiveStatusText());
        tvLiveMasterStatus.setBackgroundResource(info.getLiveStatusBg());

        tvApplyCode.setText(info.getApplyCodeText());
        tvApplyCode.setBackgroundResource(info.getApplyCodeBg());

        updateMsgRedDot();
    }

    private void hideCalledView() {
        calledView.hide();
    }

    /**
     * Shows the incoming call; accepting stops the ring, tracks the event and replies "0" for the
     * current room, and does nothing without host or room.
     */
    private void showCalledView() {
        GameInfo info = VideoGameManager.getInstance().getCurrentGame();
        VideoGameManager.CallSettings callSettings = VideoGameManager.getInstance().getCallNotice();

        calledView.show(info, callSettings);
        calledView.setListener(new McCalledView.OnAcceptListener() {
            @Override
            public void onAccept() {
                GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
                GameInfo host = VideoGameManager.getInstance().getCurrentGame();
                if (host == null || roomInfo == null) {
                    return;
                }

                Navigator.trackEvent(VideoGameActivity.this, "Host_Accepted");
                SoundManager.getInstance().stopRing();

                VideoGameManager.getInstance().replyCall(host.getUserId(), roomInfo.getGameId(), "0");
            }
        });
    }

    private void updateCalledTimer(String text) {
        calledView.setTime(text);
    }

    /**
     * Tapping the game chat area closes the game choice and the settings buttons.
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

    /** The game button of the in-call layer opens the game choice again, unless a game runs. */
    @OnClick(R.id.ivPlayGameChat)
    public void onClickIvPlayGameChat() {
        GameMessage gameMessage = VideoGameManager.getInstance().getVgInfo();
        if (gameMessage != null && gameMessage.isbSmallGamePlaying()) {
            showToast(ResourceUtils.getString(R.string.in_the_game));
            return;
        }
        layoutGameChoice.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.local_video_view_container)
    public void onClickLocalVideoViewContainer() {
        switchVideoView();
    }

    @OnClick(R.id.ivTouziOpen)
    public void onClickIvTouziOpen() {
        VideoGameManager.getInstance().openDice();
    }

    @OnClick(R.id.ibTimeAdd)
    public void onClickIbTimeAdd() {
        showAddTimeDialog();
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

        showGiftPanel();
    }

    @OnClick(R.id.gift_layout)
    public void onClickGiftOutSide() {
        closeGiftPanel();
    }

    private void showGiftPanel() {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        // One GiftPanelFragment is reused. Its target uid is reset on every open because the call
        // partner can change.
        if (giftFragment == null) {
            giftFragment = GiftPanelFragment.newInstance(host == null ? null : host.getUserId());
        }
        giftFragment.setTargetUid(host != null ? host.getUserId() : null);

        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.gift_content, giftFragment);

        giftLayout.setVisibility(View.VISIBLE);
        giftContent.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while the panel is hidden, so resetState can call it on every reset.
     */
    public void closeGiftPanel() {
        if (giftLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.removeFragment(getSupportFragmentManager(), giftFragment);
        giftLayout.setVisibility(View.GONE);
        giftContent.setVisibility(View.GONE);
    }

    /**
     * Plays a gift's full-screen animation when its file is cached; an uncached animation is only
     * downloaded, so this gift shows no animation.
     */
    private void playGiftAnimation(String giftId) {
        if (StringUtils.isEmpty(giftId)) {
            return;
        }

        GiftItem giftItem = null;
        List<GiftItem> items = VideoCacheManager.getInstance().getGiftList();
        if (items != null) {
            for (GiftItem item : items) {
                if (item.giftId.equals(giftId)) {
                    giftItem = item;
                    break;
                }
            }
        }

        if (giftItem != null) {
            if (VideoCacheManager.getInstance().isAnimationCached(giftItem.animationUrl)) {
                String cachedFile = VideoCacheManager.getInstance().getAnimationPath(giftItem.animationUrl);
                // A cache entry whose file no longer exists shows nothing and starts no download.
                if (new File(cachedFile).exists()) {
                    giftAnimView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this)));
                    giftAnimView.setVisibility(View.VISIBLE);
                    BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (animatable != null) {
                                animatable.start();
                            }
                        }
                    };
                    // Autoplay is off; the listener starts the animation once the final image is
                    // set.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(new File(cachedFile)))
                            .setControllerListener(listener)
                            .setAutoPlayAnimations(false)
                            .build();
                    giftAnimView.setController(controller);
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

    @OnClick(R.id.ibSwitchCameraChat)
    public void onClickIbSwitchCameraChat() {
        onSwitchCameraClicked(ibSwitchCameraChat);
    }

    /**
     * During a call hangUp waits for the dialog's confirm button (type 0); outside a call it runs
     * at once.
     */
    @OnClick(R.id.ibCloseChat)
    public void onClickIbCloseChat() {
        if (VideoGameManager.getInstance().isInCall()) {
            String content = VideoGameManager.getInstance().isCurrentUser() ?
                    getResources().getString(R.string.hangup_master) : getResources().getString(R.string.hangup_user);
            DialogHelper.showDialog(this, new DialogCallback() {
                @Override
                public void onButtonClick(int type, int btnIndex) {
                    if (type == 0) {
                        hangUp();
                    }
                }

                @Override
                public void onItemSelected(int type, int btnIndex, int optionIndex) {
                }
            }, R.string.hint, content, R.string.confirm, R.string.cancel, 0);
        } else {
            hangUp();
        }
    }

    @OnClick(R.id.ivReportChat)
    public void onClickIvReportChat() {
        GameInfo host = getCurrentHost();
        if (host != null) {
            ReportManager.getInstance().report(host.getUserId());
        }
    }

    @OnClick(R.id.layoutCardView)
    public void ibCardViewOnClick() {
        if (VideoGameManager.getInstance().isCurrentUser()) {
            Navigator.openMasterPage(2);
        }
    }

    /**
     * Game ids: 0 here, 5 for morra and 4 for dice; the game itself then advances through
     * handleGameAction events.
     */
    @OnClick(R.id.layoutBoast)
    public void layoutBoastOnClick() {
        startSmallGame(0);
    }

    @OnClick(R.id.layoutMorra)
    public void layoutMorraOnClick() {
        startSmallGame(5);
    }

    @OnClick(R.id.layoutDice)
    public void layoutDiceOnClick() {
        startSmallGame(4);
    }

    /**
     * Sends vote 0 here or 1 for the good button, each with second argument 1, then closes the
     * vote panel.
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
     * Asks for game 1, which handleGameAction fills with truth items, and closes the choice
     * buttons.
     */
    @OnClick(R.id.btnZhenxinhua)
    public void onClickBtnZhenxinhua() {
        GameInfo info = VideoGameManager.getInstance().getCurrentGame();
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if (roomInfo == null || info == null) {
            return;
        }

        VideoGameManager.getInstance().requestSelectGame(roomInfo.getGameId(), info.getUserId(), 1);
        layoutZD.setVisibility(View.GONE);
    }

    /**
     * Asks for game 2, which handleGameAction fills with adventure items.
     */
    @OnClick(R.id.btnDamaoxian)
    public void onClickBtnDamaoxian() {
        GameInfo info = VideoGameManager.getInstance().getCurrentGame();
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if (roomInfo == null || info == null) {
            return;
        }

        VideoGameManager.getInstance().requestSelectGame(roomInfo.getGameId(), info.getUserId(), 2);
        layoutZD.setVisibility(View.GONE);
    }

    /**
     * Tapping the start banner plays the local part of the running game: type 4 the dice shake,
     * type 5 the morra throw.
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
     * Throws a random morra hand on screen, then sends it and shows the move history.
     */
    private void playMorraIntro(GameMessage message) {
        layoutGaming.setVisibility(View.VISIBLE);
        touziOperateView.setVisibility(View.GONE);
        layoutTouzihe.setVisibility(View.GONE);

        // Morra choices are sent as 1, 2 or 3, each paired with its own drawable; RandomUtils.nextInt(0, 2)
        // gives 0, 1 or 2, so each hand comes up.
        int stone = 2;
        // random 0 sends 1 with game_cq_03, 1 sends 2 with game_cq_02, 2 sends 3 with game_cq_01.
        int random = RandomUtils.nextInt(0, 2);
        int res = R.drawable.game_cq_03;
        if (random == 1) {
            res = R.drawable.game_cq_02;
        } else if (random == 2) {
            stone = 3;
            res = R.drawable.game_cq_01;
        } else {
            stone = 1;
        }
        final int stone2 = stone;

        AnimationHelper.getInstance().playStone(this, ivStone, res, new AnimationHelper.StoneCallback() {
            @Override
            public void onDone() {
                VideoGameManager.getInstance().sendVgResult(stone2);

                rvChat.setVisibility(View.VISIBLE);
                if (chatAdapter != null) {
                    chatAdapter.setHistoryType(5);
                    chatAdapter.notifyDataSetChanged();
                    int index = 0;
                    try {
                        index = VideoGameManager.getInstance().getChatMessages().size();
                    } catch (Exception e) {
                    }
                    rvChat.smoothScrollToPosition(index);
                }
            }
        });
    }

    /**
     * Centres the dice box and shows the user's dice, then sends the score and shows the move
     * history; a null message does nothing.
     */
    private void playTouziIntro(GameMessage message) {
        if (message != null) {
            touziOperateView.setVisibility(View.GONE);
            layoutTouzihe.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ((RelativeLayout.LayoutParams) layoutTouzihe.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutGaming.setVisibility(View.VISIBLE);
            ivTouziOpen.setVisibility(View.GONE);
            touziResultView.setResult(message.getMyGameData(), null, false);

            // sendMyScore is called only after the shake animation ends.
            AnimationHelper.getInstance().playShakeWithDustCallback(this, touzihe, ivDust, touziResultView, new AnimationHelper.DustCallback() {
                @Override
                public void onDone() {
                    VideoGameManager.getInstance().sendMyScore();

                    rvChat.setVisibility(View.VISIBLE);
                    if (chatAdapter != null) {
                        chatAdapter.setHistoryType(4);
                        chatAdapter.notifyDataSetChanged();
                        int index = 0;
                        try {
                            index = VideoGameManager.getInstance().getChatMessages().size();
                        } catch (Exception e) {
                        }
                        rvChat.smoothScrollToPosition(index);
                    }
                }
            });
        }
    }

    private void showGameStart(int titleId, int imgId) {
        rlGameStart.setVisibility(View.VISIBLE);
        ivGameStartImg.setImageResource(imgId);
        tvGameStartTitle.setText(ResourceUtils.getString(titleId));
    }

    private void hideGameStart() {
        rlGameStart.setVisibility(View.GONE);
    }

    /**
     * A reset remote stream hides the connection tip that onConnectError shows.
     */
    @Override
    protected void onRemoteStreamReset() {
        super.onRemoteStreamReset();
        tvConnectTip.setVisibility(View.GONE);
    }

    @Override
    protected void onConnectError(int code) {
        super.onConnectError(code);
        tvConnectTip.setVisibility(View.VISIBLE);
    }

    private void initAddTimeTips() {
        tvAddTimeTips.setListener(new McRemindTipView.OnAddTimeListener() {
            @Override
            public void onAddTime() {
                requestAddTime();
            }
        });
    }

    /**
     * Sends one card for extra time to the current partner in the current room; nothing happens
     * without either.
     */
    private void requestAddTime() {
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameRoomManager.GameRoomInfo info = VideoGameManager.getInstance().getGameInfo();

        if (info == null || host == null) {
            return;
        }
        VideoGameManager.getInstance().requestSendCards(info.getGameId(), host.getUserId(), "1");
    }

    /**
     * Confirming (which 0) sends one card, as requestAddTime does; any other action hides the tip.
     */
    private void showAddTimeDialog() {
        final GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        if (host == null) {
            return;
        }

        DialogHelper.showAddTimeDialog(VideoGameActivity.this, "1", host.getPrice(), new InputCallback() {
            @Override
            public void onAction(int which, InputCallback.DialogActionItem item) {
                if (which == 0) {
                    GameRoomManager.GameRoomInfo info = VideoGameManager.getInstance().getGameInfo();
                    if (info == null) {
                        return;
                    }
                    VideoGameManager.getInstance().requestSendCards(info.getGameId(), host.getUserId(), "1");
                } else {
                    tvAddTimeTips.hide();
                }
            }
        });
    }

    /**
     * Refused with a toast while a small game is already playing; otherwise tracked and requested.
     * The game choice closes either way.
     */
    private void startSmallGame(int smallGameType) {
        layoutGameChoice.setVisibility(View.GONE);
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if (roomInfo == null || host == null) {
            return;
        }

        GameMessage gameMessage = VideoGameManager.getInstance().getVgInfo();
        if (gameMessage != null && gameMessage.isbSmallGamePlaying()) {
            showToast(ResourceUtils.getString(R.string.in_the_game));
            return;
        }
        Navigator.trackEvent(this, "Start_Small Game");
        VideoGameManager.getInstance().requestSelectGame(roomInfo.getGameId(), host.getUserId(), smallGameType);
    }

    /**
     * Same request as startSmallGame, without the playing check or tracking.
     */
    private void startGameWithType(int smallGameType) {
        layoutGameChoice.setVisibility(View.GONE);
        GameInfo host = VideoGameManager.getInstance().getCurrentGame();
        GameRoomManager.GameRoomInfo roomInfo = VideoGameManager.getInstance().getGameInfo();
        if (roomInfo == null || host == null) {
            return;
        }
        VideoGameManager.getInstance().requestSelectGame(roomInfo.getGameId(), host.getUserId(), smallGameType);
    }

    /**
     * Code 145 refreshes the card count on the side where isCurrentUser() is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftMgrEvent(VideoCacheManager.GiftEvent event) {
        if (event != null && event.getWhat() == 145) {
            refreshCardCount();
        }
    }

    public void refreshCardCount() {
        if (!VideoGameManager.getInstance().isCurrentUser()) {
            GameInfo info = VideoGameManager.getInstance().getVideoInfo();
            if (info != null) {
                tvCardNumChat.setText("" + info.getCardCount());
            }
        }
    }

    /**
     * Five pages with the edge ones wrapping; the pager starts on page 1 and keeps one page on
     * each side alive.
     */
    private void initViewPager() {
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);

        viewpager.setOffscreenPageLimit(1);

        viewpager.setCurrentItem(1, false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageChanged runs only on an actual page change and redraws the host card for
                // the new page.
                if (currentPage != position) {
                    onPageChanged();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // GameSwitcher is moved only once a swipe has settled.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                // the first and last pages are placeholders that wrap around to the middle
                if (currentPage == 0) {
                    goPrevPage();
                    // Example: swiping from 1 to 0 moves GameSwitcher back and jumps to page 3
                    // without animation; swiping from 3 to 4 moves it forward and jumps to 1.
                    viewpager.setCurrentItem(pagerAdapter.getCount() - 2, false);
                } else if (currentPage == pagerAdapter.getCount() - 1) {
                    goNextPage();
                    viewpager.setCurrentItem(1, false);
                } else if (currentPage != lastPage) {
                    // Between the middle pages the direction comes from lastPage: 2 after 1 is
                    // forward, 1 after 2 backward.
                    if (currentPage > lastPage) {
                        goNextPage();
                    } else {
                        goPrevPage();
                    }
                }
                lastPage = currentPage;
            }
        });
    }

    /**
     * A swipe ends the guide hint until startGuideAnimation switches it on again.
     */
    public void goPrevPage() {
        GameSwitcher.getInstance().switchToPrevious();
        stopGuideAnimation();
    }

    public void goNextPage() {
        GameSwitcher.getInstance().switchToNext();
        stopGuideAnimation();
    }

    /**
     * After the host list reloads, the pager is redrawn only while browsing and no call is in
     * progress. No thread mode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onRecvHttp(GameSwitcher.GameSwitchEvent event) {
        GameSwitcher.getInstance().getGames();
        if (isChoosingHost() && isIdleForCall()) {
            refreshViewState();
        }
    }

    /**
     * Redraws the host card for the page now shown.
     */
    public void onPageChanged() {
        refreshHostCard(pagerAdapter.getHost(viewpager.getCurrentItem()));
    }

    /**
     * GameSwitcher's selected game, which can differ from VideoGameManager's current game used
     * during calls.
     */
    public GameInfo getCurrentHost() {
        return GameSwitcher.getInstance().getSelectedGame();
    }

    /**
     * Unlocks scrolling and the adapter while browsing hosts and locks both on the user's own
     * page; setLocked rebuilds every page because getItemPosition returns POSITION_NONE.
     */
    public void refreshViewState() {
        if (pagerAdapter == null) {
            return;
        }
        if (isChoosingHost()) {
            viewpager.setNoScroll(false);
            pagerAdapter.setLocked(false);
            updateGuideVisibility(false);
        } else {
            viewpager.setNoScroll(true);
            pagerAdapter.setLocked(true);
            updateGuideVisibility(true);
        }
        onPageChanged();
    }

    @OnClick(R.id.layoutFilter)
    void onClickLayoutFilter() {
        if (slidmenu.isOpen()) {
            closeFilterMenu();
        }
    }

    @OnClick(R.id.ibUserAdd)
    public void onClickIbUserAdd() {
        VideoGameManager.getInstance().getVideoInfo();
    }

    @OnClick(R.id.ivLeft)
    public void onClickIvLeft() {
        hangUp();
    }

    @OnClick(R.id.ivRight)
    public void onClickIvRight() {
        moreMenu.show(ivRight);
    }

    /**
     * Page fragment actions: 1 opens the comment list, 2 the video upload choices.
     */
    @Subscribe
    public void onVideoGameFragmentEvent(VideoGameFragment.ActionEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getType()) {
            case 1:
                onVideoFragmentPrimary();
                break;
            case 2:
                showVideoActionDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows comments for the paged host while browsing, otherwise for the user's own profile.
     */
    public void onVideoFragmentPrimary() {
        GameInfo userInfo = VideoGameManager.getInstance().getVideoInfo();
        GameInfo hostInfo = getCurrentHost();
        GameInfo refreshInfo = isChoosingHost() ? hostInfo : userInfo;
        if (refreshInfo != null) {
            showJudgeMasterList(refreshInfo);
        }
    }

    /**
     * Either choice sets pickingMedia first, so the return from the picker skips onResume's
     * refresh; btnIndex 0 and 1 differ only in the third picker flag.
     */
    public void showVideoActionDialog() {
        int[] items = {R.string.create_video, R.string.video_upload};
        DialogHelper.showChoiceDialog(this, new DialogCallback() {
            @Override
            public void onItemSelected(int which, int btnIndex, int optionIndex) {
                if (which == 0) {
                    pickingMedia = true;
                    if (btnIndex == 0) {
                        PhotoPicker.pick(VideoGameActivity.this, true, true, false);
                    } else if (btnIndex == 1) {
                        PhotoPicker.pick(VideoGameActivity.this, true, false, false);
                    }
                }
            }

            @Override
            public void onButtonClick(int which, int btnIndex) {
            }
        }, items, 0);
    }

    /**
     * The setting dialog starts from the current gender filter that updateGameSetIcon draws.
     */
    @OnClick(R.id.ivGameSeting)
    public void ivGameSetingOnClick() {
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null) {
            DialogHelper.showGameSetting(this, info.getShowGender(), new InputCallback() {
                @Override
                public void onAction(int position, InputCallback.DialogActionItem item) {
                }
            });
        }
    }

    @OnClick(R.id.ivSearch)
    public void onClickIvSearch() {
        Navigator.openPage("video_search");
    }

    @OnClick(R.id.ivUserHeader)
    public void onClickIvUserHeader() {
        toggleSideMenu();
    }

    @OnClick(R.id.ivNav)
    public void onClickIvNav() {
        toggleSideMenu();
    }

    /**
     * Only forgets the pending user id.
     */
    @OnClick(R.id.ivNextXz)
    void nextXiaozhu() {
        userId = null;
    }

    /**
     * While browsing it calls the paged host, or reloads the list when there is none; on the
     * user's own page it toggles live state, 0 to 1 and any other value to 0.
     */
    @OnClick(R.id.ivBottomRight)
    void onClickIvBottomRight() {
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        GameInfo host = getCurrentHost();
        if (isChoosingHost()) {
            if (host != null) {
                VideoGameManager.getInstance().callUser(host.getUserId());
                Navigator.trackEvent(this, "Call_host");
                showCallingCurrentHost();
            } else {
                resetCallQueue(false);
            }
        } else {
            VideoGameManager.getInstance().requestSetLiveState(self.getOnlineState() == 0 ? 1 : 0);
        }
    }

    /**
     * In viewMode 0 the nav button works as back and returns to mode 1, matching the back icon
     * refreshHostInfo sets for that mode.
     */
    private void toggleSideMenu() {
        if (busy) {
            return;
        }
        if (viewMode == 1) {
            if (slidmenu.isOpen()) {
                closeFilterMenu();
            } else {
                openFilterMenu();
            }
        } else {
            setViewMode(1);
        }
    }

    /**
     * The filter overlay catches taps beside the open menu, and the guide hides while the menu is
     * open.
     */
    private void openFilterMenu() {
        slidmenu.openMenu();
        layoutFilter.setVisibility(View.VISIBLE);
        updateGuideVisibility(true);
        updateMsgRedDot();
    }

    private void closeFilterMenu() {
        slidmenu.closeMenu();
        layoutFilter.setVisibility(View.GONE);
        updateGuideVisibility(false);
    }

    /**
     * Reapplies the state only on an actual change, since the mode decides what the pager shows.
     */
    private void setViewMode(int mode) {
        if (viewMode != mode) {
            viewMode = mode;
            changeState(chatState);
        }
    }

    private void stopGuideAnimation() {
        guideEnabled = false;
        rlGuide.setVisibility(View.GONE);
        if (guideAnimator != null) {
            guideAnimator.end();
        }
    }

    /**
     * viewPagerCovered is true when something lies over the pager; the hint shows only when
     * enabled, uncovered, with the menu closed and hosts being browsed.
     */
    private void updateGuideVisibility(boolean viewPagerCovered) {
        if (guideEnabled && !viewPagerCovered && !slidmenu.isOpen() && isChoosingHost()) {
            rlGuide.setVisibility(View.VISIBLE);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    /**
     * The hint bobs 10 dp down and back, one second per leg, starting 5 dp above where it sat the
     * first time; later calls restart the same animator.
     */
    private void startGuideAnimation() {
        guideEnabled = true;
        rlGuide.setVisibility(View.VISIBLE);
        if (guideAnimator == null) {
            float startY = rlGuide.getTranslationY() - DensityUtils.dp2px(5.0F);
            guideAnimator = ObjectAnimator.ofFloat(rlGuide,
                    "TranslationY", startY, DensityUtils.dp2px(10.0F) + startY
            );
            guideAnimator.setDuration(1000L);
            guideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            guideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            guideAnimator.start();
        } else {
            guideAnimator.start();
        }
    }

    /**
     * Only on the user's own page: labels and button follow getOnlineState(), 1 as online and
     * anything else as offline.
     */
    private void updateOnlineStatus() {
        if (isChoosingHost()) {
            return;
        }
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info == null) {
            return;
        }
        if (info.getOnlineState() == 1) {
            tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_online));
            ivBottomRight.setImageResource(R.drawable.host_in_icon_stop);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_offline));
        } else {
            tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_not_online));
            ivBottomRight.setImageResource(R.drawable.host_in_icon_start);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
        }
    }

    /**
     * Fills the header and bottom bar from the profile. A master in mode 1 sees diamonds and a
     * menu icon, with the user info opening the master page; a master in mode 0 sees a back icon
     * and cards; anyone else sees cards and a menu icon.
     */
    private void refreshHostInfo() {
        boolean isMaster = false;
        String diamond = "";
        String card = "";
        String nick = null;
        String header = null;

        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null) {
            isMaster = info.isMaster();
            diamond = "" + info.getDiamond();
            card = "" + info.getCardCount();
            nick = info.getNickName();
            header = info.getAvatar();
        }

        Drawable drawable;
        if (isMaster) {
            if (viewMode == 1) {
                ivNav.setImageResource(R.drawable.icon_nav_menu);
                ivUserHeader.setVisibility(View.VISIBLE);
                vRedDot.setVisibility(GameListManager.getInstance().hasUnreadMessage() ? View.VISIBLE : View.GONE);
                tvSelectUserName.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.host_in_icon_dia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvUserCard.setCompoundDrawables(drawable, null, null, null);
                tvUserCard.setText(diamond);
                ibUserAdd.setVisibility(View.GONE);
                ivGameSeting.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                updateGameSetIcon();

                layoutUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openMasterPage(2);
                    }
                });
            } else {
                ivNav.setImageResource(R.drawable.icon_nav_back);
                ivUserHeader.setVisibility(View.GONE);
                vRedDot.setVisibility(View.GONE);
                tvSelectUserName.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.gif_icon_card);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvUserCard.setCompoundDrawables(drawable, null, null, null);
                tvUserCard.setText(card);
                ibUserAdd.setVisibility(View.VISIBLE);
                ivGameSeting.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                updateGameSetIcon();

                layoutUserInfo.setOnClickListener(null);
            }
        } else {
            ivNav.setImageResource(R.drawable.icon_nav_menu);
            ivUserHeader.setVisibility(View.VISIBLE);
            vRedDot.setVisibility(GameListManager.getInstance().hasUnreadMessage() ? View.VISIBLE : View.GONE);
            tvSelectUserName.setVisibility(View.VISIBLE);
            drawable = getResources().getDrawable(R.drawable.gif_icon_card);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvUserCard.setCompoundDrawables(drawable, null, null, null);
            tvUserCard.setText(card);
            ibUserAdd.setVisibility(View.VISIBLE);
            ivGameSeting.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            updateGameSetIcon();

            layoutUserInfo.setOnClickListener(null);
        }

        ImageLoader.getInstance().displayOnView(ivUserHeader, header, R.drawable.ic_default_avatar);
        if (nick == null) {
            nick = "";
        }
        tvSelectUserName.setText(nick);

        // The more menu is rebuilt last because its entries depend on isChoosingHost.
        rebuildMoreMenu();
    }

    /**
     * Gender filters 0, 1 and 2 each have an icon; other values keep the previous one.
     */
    private void updateGameSetIcon() {
        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null) {
            switch (info.getShowGender()) {
                case 0:
                    ivGameSeting.setImageResource(R.drawable.host_choose_icon_scr_wm);
                    break;
                case 1:
                    ivGameSeting.setImageResource(R.drawable.host_choose_icon_scr_ma);
                    break;
                case 2:
                    ivGameSeting.setImageResource(R.drawable.host_choose_icon_scr_all);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Entries are placed by position, and bindMoreMenuActions dispatches on position and on
     * isChoosingHost read at click time, so the menu has to be rebuilt whenever that answer
     * changes.
     */
    private void rebuildMoreMenu() {
        moreMenu = null;
        moreMenu = new ActionPopupMenu(this, 1);
        moreMenu.setOutsideTouchable(true);

        if (!isChoosingHost()) {
            PopupActionItem shareItem = createMenuItem(0, R.string.share, R.drawable.host_more_icon_share);
            moreMenu.addAction(shareItem, R.layout.action_video_game_item_vertical);

            PopupActionItem helpItem = createMenuItem(1, R.string.help, R.drawable.host_more_icon_help);
            moreMenu.addAction(helpItem, R.layout.action_video_game_item_vertical);
        } else {
            PopupActionItem shareItem = createMenuItem(0, R.string.share, R.drawable.host_more_icon_share);
            moreMenu.addAction(shareItem, R.layout.action_video_game_item_vertical);

            PopupActionItem reportItem = createMenuItem(1, R.string.report, R.drawable.host_more_icon_jb);
            moreMenu.addAction(reportItem, R.layout.action_video_game_item_vertical);

            PopupActionItem recordItem = createMenuItem(2, R.string.chat_record, R.drawable.host_more_icon_jl);
            moreMenu.addAction(recordItem, R.layout.action_video_game_item_vertical);

            PopupActionItem helpItem = createMenuItem(3, R.string.help, R.drawable.host_more_icon_help);
            moreMenu.addAction(helpItem, R.layout.action_video_game_item_vertical);
        }
        moreMenu.setOutsideTouchable(false);
        moreMenu.setFocusable(false);

        moreMenu.setWidth(DensityUtils.dp2px(120.0F));
        moreMenu.setBackgroundRes(R.drawable.host_choose_pop_bg);
        bindMoreMenuActions();
    }

    private void bindMoreMenuActions() {
        if (moreMenu != null) {
            moreMenu.setOnItemClickListener(new ActionPopupMenu.OnItemClickListener() {
                @Override
                public void onItemClick(ActionPopupMenu dlg, int menuId, int position) {
                    GameInfo info = VideoGameManager.getInstance().getVideoInfo();

                    // Own page: 0 shares the profile and 1 opens help. Browsing: 0 shares the
                    // paged host, 2 opens chat records and 3 opens help.
                    if (!isChoosingHost()) {
                        if (position == 0) {
                            if (info.getShareUrl() != null) {
                                ShareManager.getInstance().share(VideoGameActivity.this, info, null);
                            }
                        } else if (position == 1) {
                            Navigator.openWebPage(sHelpPage);
                        }
                    } else {
                        if (position == 0) {
                            GameInfo hostInfo = getCurrentHost();
                            if (hostInfo != null && hostInfo.getShareUrl() != null) {
                                ShareManager.getInstance().share(VideoGameActivity.this, hostInfo, null);
                            }
                        } else if (position == 1) {
                            AppLog.debug("record");
                            getCurrentHost();
                        } else if (position == 2) {
                            Navigator.openChatRecord(0);
                        } else if (position == 3) {
                            Navigator.openWebPage(sHelpPage);
                        }
                    }
                }
            });
        }
    }

    /**
     * True only in "scan" when there is no profile, the profile is not a master, or viewMode is 0;
     * a master in mode 1 sees the own page instead.
     */
    private boolean isChoosingHost() {
        if (chatState.equals("scan")) {
            GameInfo self = VideoGameManager.getInstance().getVideoInfo();
            if (self == null || !self.isMaster() || viewMode == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws the host card for the paged host; the background always uses the user's own avatar.
     * With no host it shows the refresh button and the empty-list text; the user's own card adds
     * permission tips, the online toggle and a price button.
     */
    private void refreshHostCard(GameInfo host) {
        String headerUrl = null;

        GameInfo info = VideoGameManager.getInstance().getVideoInfo();
        if (info != null) {
            headerUrl = info.getAvatar();
        }

        if (host == null) {
            ImageLoader.getInstance().displayOnView(ivBg, headerUrl, R.drawable.host_c_bg);
            ivBottomRight.setImageResource(R.drawable.host_icon_refresh);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_refresh));
            tvDesc.setVisibility(View.INVISIBLE);
            mptBackgtound.hide();
            mpvPerms.hide();
            tvOnLineStatus.setVisibility(View.VISIBLE);
            tvOnLineStatus.setText(ResourceUtils.getString(R.string.match_host_empty));
            return;
        }
        boolean isMyself = host.isSelf();
        String price = host.getPrice();
        String unit = host.getPriceUnit();
        ImageLoader.getInstance().displayOnView(ivBg, headerUrl, R.drawable.host_c_bg);

        tvOnLineStatus.setVisibility(View.INVISIBLE);
        mptBackgtound.hide();
        mpvPerms.hide();

        if (isMyself) {
            tvOnLineStatus.setVisibility(View.VISIBLE);
            mptBackgtound.setData(ResourceUtils.getString(R.string.tips_lock_background_permission),
                    ResourceUtils.getString(R.string.btn_view_tutorial), 2);
            mptBackgtound.show();
            mpvPerms.show();
            if (host.getOnlineState() == 1) {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_online));
                ivBottomRight.setImageResource(R.drawable.host_in_icon_stop);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_offline));
            } else {
                tvOnLineStatus.setText(ResourceUtils.getString(R.string.host_not_online));
                ivBottomRight.setImageResource(R.drawable.host_in_icon_start);
                tvBttomText.setText(ResourceUtils.getString(R.string.btn_online));
            }
        } else {
            ivBottomRight.setImageResource(R.drawable.host_choose_icon_video);
            tvBttomText.setText(ResourceUtils.getString(R.string.btn_video_call));
        }

        ivBottomRight.setVisibility(View.VISIBLE);
        tvBttomText.setVisibility(View.VISIBLE);
        // A blank price or unit part becomes empty, so "20" with a blank unit shows just "20".
        price = StringUtils.isBlank(price) ? "" : price;
        unit = StringUtils.isBlank(unit) ? "" : unit;
        tvDesc.setText(price + unit);
        if (isMyself) {
            Drawable drawable = getResources().getDrawable(R.drawable.host_in_icon_re);
            drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDesc.setCompoundDrawables(null, null, drawable, null);
            // Tapping the own price opens the price setting for the current profile.
            tvDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameInfo self = VideoGameManager.getInstance().getVideoInfo();
                    DialogHelper.showPriceSetting(VideoGameActivity.this, self, new InputCallback() {
                        @Override
                        public void onAction(int position, InputCallback.DialogActionItem item) {
                        }
                    });
                }
            });
        } else {
            tvDesc.setCompoundDrawables(null, null, null, null);
            tvDesc.setOnClickListener(null);
        }
        tvDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the outgoing call when room and paged host are known, and closes the calling layer
     * in any case.
     */
    @OnClick(R.id.ivCalling)
    public void onClickIvCalling() {
        GameInfo host = getCurrentHost();
        GameRoomManager.GameRoomInfo info = VideoGameManager.getInstance().getGameInfo();
        if (info != null && host != null) {
            VideoGameManager.getInstance().requestEndCall(host.getUserId(), info.getGameId());
            Navigator.trackEvent(VideoGameActivity.this, "wanjia_Stoped");
        }
        setCallingVisible(false);
        refreshBottomButton();
    }

    /**
     * Gives up on this host: moves to the next one, closes the calling layer and returns to
     * "scan".
     */
    @OnClick(R.id.tvBottomSwitch)
    public void onClickTvBottomSwitch() {
        goNextPage();

        setCallingVisible(false);

        changeState("scan");
        ivBottomRight.setTag("scan");
    }

    /**
     * Toggles following of the paged host; the button redraws when the follow event reaches
     * onRelationMgrEvent.
     */
    @OnClick(R.id.rlFollow)
    public void onClickRlFollow() {
        GameInfo host = getCurrentHost();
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
     * Shows the spinner in place of the cancel button and forgets the countdown baseline, so
     * updateCallCountdown measures from the next tick.
     */
    private void showCallingLoading() {
        ivCalling.setVisibility(View.INVISIBLE);
        tvButtonText.setVisibility(View.INVISIBLE);
        ivDelayLoading.setVisibility(View.VISIBLE);
        tvDelayTip.setVisibility(View.VISIBLE);

        ((Animatable) ivDelayLoading.getDrawable()).start();
        delayBaseline = -1;
    }

    /**
     * delayBaseline holds the first countdown value seen after showCallingLoading reset it to -1.
     * The loading spinner is swapped for the cancel button once more than getWaitTime()
     * have passed. For example, with a baseline of 60 and a limit of 5, the swap happens at 54.
     */
    private void updateCallCountdown(int time) {
        if (delayBaseline == -1) {
            delayBaseline = time;
        }
        int limit = VideoGameManager.getInstance().getWaitTime();
        if (delayBaseline - time > limit && ivDelayLoading.getVisibility() != View.GONE) {
            ivCalling.setVisibility(View.VISIBLE);
            tvButtonText.setVisibility(View.VISIBLE);
            ivDelayLoading.setVisibility(View.GONE);
            tvDelayTip.setVisibility(View.GONE);
            ((Animatable) ivDelayLoading.getDrawable()).stop();
        }
    }

    @OnClick(R.id.ibCloseReceiveJudge)
    public void ibCloseReceiveJudgeOnClick() {
        Navigator.trackEvent(this, "Close_Maser_Receive_Judge");
        layoutReceiveJudgeMaster.setVisibility(View.GONE);
    }

    /**
     * Same follow toggle as onClickRlFollow, but for the call partner.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_slidmenu_main;
    }

    @OnClick(R.id.ibBeatutiy)
    public void onClickIbBeatutiy() {
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Pager adapter with five fixed pages; GameSwitcher.resolveGame maps each position, together
     * with the current item and the lock flag, to a host.
     */
    public class VideoPagerAdapter extends FragmentStatePagerAdapter {
        private boolean locked = false;

        public VideoPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Changing the lock rebuilds all pages, since getItemPosition returns POSITION_NONE.
         */
        public void setLocked(boolean locked) {
            this.locked = locked;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return VideoGameFragment.newInstance(getHostAt(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * The page becoming primary is rebound to the host for its position, since hosts shift as
         * GameSwitcher moves.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof VideoGameFragment) {
                ((VideoGameFragment) object).setUser(getHostAt(position));
            }
            super.setPrimaryItem(container, position, object);
        }

        public GameInfo getHostAt(int position) {
            int currentItem = VideoGameActivity.this.viewpager.getCurrentItem();
            return GameSwitcher.getInstance().resolveGame(position, currentItem, locked);
        }

        public GameInfo getHost(int position) {
            return getHostAt(position);
        }

        @Override
        public int getCount() {
            return 5;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged rebuild the page fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Praise or diss tags shown by title.
     */
    class PraiseDissTagAdapter extends TagAdapter<VgTag> {
        public PraiseDissTagAdapter(List<VgTag> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, VgTag tag) {
            TextView view = (TextView) VideoGameActivity.this.getLayoutInflater()
                    .inflate(R.layout.praise_diss_item_text, VideoGameActivity.this.hostTagLayout, false);
            view.setText(tag.title);
            return view;
        }
    }

    /**
     * Shows any tag object through toString().
     */
    class ReceiveTagAdapter<T> extends TagAdapter<T> {
        public ReceiveTagAdapter(List<T> list, TagFlowLayout layout) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, T tag) {
            TextView view = (TextView) VideoGameActivity.this.getLayoutInflater()
                    .inflate(R.layout.label_redv_item_text, parent, false);
            view.setText(tag.toString());
            return view;
        }
    }

    /**
     * The host's own tags shown by title in the appraisal form.
     */
    class JudgeTagAdapter extends TagAdapter<VgTag> {
        public JudgeTagAdapter(List<VgTag> list, TagFlowLayout layout) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, VgTag tag) {
            TextView view = (TextView) VideoGameActivity.this.getLayoutInflater()
                    .inflate(R.layout.label_item_text, parent, false);
            view.setText(tag.title);
            return view;
        }
    }

    /**
     * Event this activity posts on EventBus: command 1 with no data, or command 2 with a file
     * path.
     */
    public static class GameActionEvent {
        private int commandId;
        private String data;

        public int getCommandId() {
            return commandId;
        }

        public void setCommandId(int commandId) {
            this.commandId = commandId;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
