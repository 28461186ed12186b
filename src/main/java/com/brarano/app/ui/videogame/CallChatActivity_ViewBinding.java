/*
 * Wires CallChatActivity's view fields and click handlers to an inflated view tree, and releases
 * them again through ButterKnife's Unbinder. The constructor takes a root View, looks up each
 * required child by resource id, casts it where a type is given, and stores it in the matching
 * activity field. For each clickable child it also installs a DebouncingOnClickListener that calls
 * one no-argument method on the activity, and keeps that view in a private field of this binding.
 * unbind() undoes the work in two passes: it nulls every activity field, then detaches each
 * listener through the binding's own references. The constructor must finish before the activity
 * reads any bound field, and unbind() may run only once.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarano.app.R;
import com.brarano.app.ui.video.McAutoRemindTipView;
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McNewPermissonView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.video.view.GiftNewAnimButton;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.skyfishjy.library.RippleBackground;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Its state is the activity reference plus one field for each view that received a listener. The
 * activity can hold this object as an Unbinder and call unbind() when the view tree is being torn
 * down.
 */
public class CallChatActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings. It is set in the constructor and cleared as the first
     * step of unbind(), so a null here means the bindings were already released.
     */
    private CallChatActivity target;
    /**
     * Each view* field below holds the exact View that got a listener in the constructor. unbind()
     * nulls the activity's fields before it detaches listeners, so it cannot reach these views
     * through target and needs its own references. Each field is non-null from construction until
     * unbind().
     */
    private View viewLocalVideoViewContainer;
    private View viewVGameChat;
    private View viewLayoutCardView;
    private View viewIbTimeAdd;
    private View viewIvRightChat;
    private View viewIvTouziOpen;
    private View viewBtnZhenxinhua;
    private View viewBtnDamaoxian;
    private View viewIvJudgeGood;
    private View viewIvJudgeBad;
    private View viewLayoutBoast;
    private View viewLayoutMorra;
    private View viewLayoutDice;
    private View viewIvPlayGameChat;
    private View viewIvTextChat;
    private View viewIvRoomCardChat;
    private View viewBtnAskGift;
    private View viewBtnBuySubscribeVip;
    private View viewIbBeatutiy;
    private View viewIbSwitchCameraChat;
    private View viewIbBlur;
    private View viewIbCloseChat;
    private View viewIvReportChat;
    private View viewIvSettingChat;
    private View viewIvGameStartImg;
    private View viewCardContent;
    private View viewGiftLayout;
    private View viewBtnSend;
    private View viewRlFollow;
    private View viewIvMatchExit;
    private View viewIvMatchQuit;
    /**
     * This is a separate reference from viewIbSwitchCameraChat, even though both views forward to
     * the same activity method. Each of the two listeners is detached separately in unbind().
     */
    private View viewIvSwitchCamera;
    private View viewLayoutFilter;
    private View viewIvLeft;
    private View viewIvRight;
    private View viewIvBottomRight;
    private View viewIvNextXz;
    private View viewIvCalling;
    private View viewTvBottomSwitch;
    private View viewRlChat;
    private View viewIbCloseReceiveJudge;
    private View viewRlJudgeFollow;

    /**
     * Runs on the main thread and fills the fields in the order written. If an id is missing from
     * source, or a view has the wrong class, Utils throws IllegalStateException with the quoted
     * description text. The fields assigned before that point stay set, the rest stay null, and
     * the caller never receives an Unbinder to clear them.
     */
    @UiThread
    public CallChatActivity_ViewBinding(final CallChatActivity target, View source) {
        // Stored before any lookup so unbind() can find the same activity later. The anonymous
        // listeners use the final constructor parameter, not this field, so they still reach the
        // activity after this field is nulled, until unbind() detaches them.
        this.target = target;
        // findRequiredViewAsType finds and casts in one call. If R.id.ivBg is absent, or is not an
        // ImageView or a subclass, it throws, and the message quotes "field 'ivBg'" so the failing
        // field is easy to identify.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        // Plain findRequiredView with no cast. These fields accept whatever View class the layout
        // uses for these ids, so changing the element type in the layout does not break binding
        // here.
        target.layoutVideoGameChat = Utils.findRequiredView(source, R.id.ui_videogame_chat, "field 'layoutVideoGameChat'");
        target.layoutVideoGameSelect = Utils.findRequiredView(source, R.id.ui_videogame_select, "field 'layoutVideoGameSelect'");
        target.layoutCalling = Utils.findRequiredView(source, R.id.layout_Calling, "field 'layoutCalling'");
        target.layoutReceiveJudgeMaster = Utils.findRequiredView(source, R.id.layoutReceiveJudgeMaster, "field 'layoutReceiveJudgeMaster'");
        target.layoutJudgeMaster = Utils.findRequiredView(source, R.id.layoutJudgeMaster, "field 'layoutJudgeMaster'");
        target.layoutUserComment = Utils.findRequiredView(source, R.id.layoutUserComment, "field 'layoutUserComment'");
        // McCalledView and the other project widgets below are cast by exact class. The layout
        // must declare these ids with those classes, or with subclasses of them.
        target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
        target.tvHostLevel = Utils.findRequiredViewAsType(source, R.id.tvHostLevel, "field 'tvHostLevel'", TextView.class);
        // The remote and fake video containers are bound as FrameLayout but get no listener. Only
        // the local container below is clickable through this binding.
        target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
        target.fakeVideoView = Utils.findRequiredViewAsType(source, R.id.fakeVideoView, "field 'fakeVideoView'", FrameLayout.class);
        // Reused scratch variable. Each click-wired view is found once, and that same reference is
        // then cast into the activity field, saved in a view* field and given a listener.
        View view;
        // This description names both the field and the handler, so a missing id reports both. The
        // castView call on the next line uses a field-only description, which is what a type
        // mismatch reports.
        view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer' and method 'onClickLocalVideoViewContainer'");
        target.localVideoViewContainer = Utils.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
        // Saved so unbind() can call setOnClickListener(null) on this exact view after
        // target.localVideoViewContainer has already been nulled.
        this.viewLocalVideoViewContainer = view;
        // DebouncingOnClickListener calls doClick only while its shared enable flag is set. It
        // clears the flag on a click and restores it through a runnable posted to the main thread.
        // A second tap on this or any other debounced view that lands before the runnable runs is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The lambda-like body ignores the clicked View v and calls a no-argument activity
                // method. The handler therefore cannot tell which view triggered it, which matters
                // where two views share one method.
                target.onClickLocalVideoViewContainer();
            }
        });
        target.voiceHeadBg = Utils.findRequiredViewAsType(source, R.id.voiceHeadBg, "field 'voiceHeadBg'", ImageView.class);
        target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.ivBlurBg, "field 'ivBlurBg'", ImageView.class);
        // Bound as a plain View with no cast, yet still click-wired. target.vGameChat and
        // viewVGameChat therefore point to the same object, whatever its concrete class.
        view = Utils.findRequiredView(source, R.id.vGameChat, "field 'vGameChat' and method 'onClickVGameChat'");
        target.vGameChat = view;
        this.viewVGameChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVGameChat();
            }
        });
        // The clickable element is a RelativeLayout container. A tap inside it that no clickable
        // child consumes is delivered here and reaches ibCardViewOnClick.
        view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'ibCardViewOnClick'");
        target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
        this.viewLayoutCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCardViewOnClick();
            }
        });
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
        // This field is typed as the library's RollingTextView. A layout that declares
        // R.id.tvCardNumChat as a plain TextView would fail binding at this line.
        target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", RollingTextView.class);
        // ibCardAdd is bound without a listener, unlike ibTimeAdd below. It receives no click
        // behaviour from this binding.
        target.ibCardAdd = Utils.findRequiredViewAsType(source, R.id.ibCardAdd, "field 'ibCardAdd'", ImageButton.class);
        target.layoutDiamondAnimView = Utils.findRequiredViewAsType(source, R.id.layoutDiamondAnimView, "field 'layoutDiamondAnimView'", RelativeLayout.class);
        target.tvDiamondAdd = Utils.findRequiredViewAsType(source, R.id.tvDiamondAdd, "field 'tvDiamondAdd'", TextView.class);
        target.rlLayoutTime = Utils.findRequiredViewAsType(source, R.id.rlLayoutTime, "field 'rlLayoutTime'", RelativeLayout.class);
        // timeView2 is cast to ProgressBar. Any value shown on it is set by activity code, not
        // here.
        target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", ProgressBar.class);
        target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rlLayoutTimeBg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
        // ibTime is bound with no listener, while its neighbour ibTimeAdd is click-wired. It
        // receives no click behaviour from this binding.
        target.ibTime = Utils.findRequiredViewAsType(source, R.id.ibTime, "field 'ibTime'", ImageButton.class);
        target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tvTimeChat, "field 'tvTimeChat'", TextView.class);
        // Worked case: if the layout declares R.id.ibTimeAdd as an ImageView, findRequiredView
        // succeeds but castView throws, because ImageView is not an ImageButton. The message names
        // field 'ibTimeAdd'.
        view = Utils.findRequiredView(source, R.id.ibTimeAdd, "field 'ibTimeAdd' and method 'onClickIbTimeAdd'");
        target.ibTimeAdd = Utils.castView(view, R.id.ibTimeAdd, "field 'ibTimeAdd'", ImageButton.class);
        this.viewIbTimeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbTimeAdd();
            }
        });
        // The two tip views use different project classes, McRemindTipView and
        // McAutoRemindTipView. Each cast must match the element declared for its id.
        target.tvAddTimeTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTips, "field 'tvAddTimeTips'", McRemindTipView.class);
        target.tvAddTimeAutoTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeAutoTips, "field 'tvAddTimeAutoTips'", McAutoRemindTipView.class);
        // Cast to ImageButton rather than ImageView, so this layout element must be an ImageButton
        // or a subclass of it.
        view = Utils.findRequiredView(source, R.id.ivRightChat, "field 'ivRightChat' and method 'onClickIvRightChat'");
        target.ivRightChat = Utils.castView(view, R.id.ivRightChat, "field 'ivRightChat'", ImageButton.class);
        this.viewIvRightChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRightChat();
            }
        });
        // rvChat and recyclerViewTextMsg are two separate RecyclerViews. Both must exist in the
        // layout, and each is nulled independently in unbind().
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
        target.recyclerViewTextMsg = Utils.findRequiredViewAsType(source, R.id.recyclerViewTextMsg, "field 'recyclerViewTextMsg'", RecyclerView.class);
        target.layoutGaming = Utils.findRequiredViewAsType(source, R.id.layoutGaming, "field 'layoutGaming'", RelativeLayout.class);
        target.layoutTouzihe = Utils.findRequiredViewAsType(source, R.id.layoutTouzihe, "field 'layoutTouzihe'", RelativeLayout.class);
        // The project widgets TouziResultView and TouziViewOperate are bound by exact class. No
        // listener is set on them here.
        target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touziResultView, "field 'touziResultView'", TouziResultView.class);
        target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
        target.ivDust = Utils.findRequiredViewAsType(source, R.id.ivDust, "field 'ivDust'", ImageView.class);
        // Cast to Button. The click goes to onClickIvTouziOpen through the same debounced path as
        // the other handlers.
        view = Utils.findRequiredView(source, R.id.ivTouziOpen, "field 'ivTouziOpen' and method 'onClickIvTouziOpen'");
        target.ivTouziOpen = Utils.castView(view, R.id.ivTouziOpen, "field 'ivTouziOpen'", Button.class);
        this.viewIvTouziOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvTouziOpen();
            }
        });
        target.ivLookAgain = Utils.findRequiredViewAsType(source, R.id.ivLookAgain, "field 'ivLookAgain'", ImageView.class);
        target.touziOperateView = Utils.findRequiredViewAsType(source, R.id.touziOperateView, "field 'touziOperateView'", TouziViewOperate.class);
        target.ivStone = Utils.findRequiredViewAsType(source, R.id.ivStone, "field 'ivStone'", ImageView.class);
        target.layoutGameResult = Utils.findRequiredViewAsType(source, R.id.layoutGameResult, "field 'layoutGameResult'", RelativeLayout.class);
        target.layoutBragResult = Utils.findRequiredViewAsType(source, R.id.layoutBragResult, "field 'layoutBragResult'", LinearLayout.class);
        // Views suffixed 0 and 1 form two parallel sets with the same four kinds of view. Both
        // sets are required, so the layout must contain all eight ids even if only one set is
        // shown at a time.
        target.touziResultView0 = Utils.findRequiredViewAsType(source, R.id.touziResultView0, "field 'touziResultView0'", TouziResultView.class);
        target.touzihe0 = Utils.findRequiredViewAsType(source, R.id.touzihe0, "field 'touzihe0'", ImageView.class);
        target.bottomHeader0 = Utils.findRequiredViewAsType(source, R.id.bottomHeader0, "field 'bottomHeader0'", ImageView.class);
        // CCCircleImageView is the project's own circle image class. It is distinct from the
        // library CircleImageView bound to userHead further down.
        target.civHeader0 = Utils.findRequiredViewAsType(source, R.id.civHeader0, "field 'civHeader0'", CCCircleImageView.class);
        target.touziResultView1 = Utils.findRequiredViewAsType(source, R.id.touziResultView1, "field 'touziResultView1'", TouziResultView.class);
        target.touzihe1 = Utils.findRequiredViewAsType(source, R.id.touzihe1, "field 'touzihe1'", ImageView.class);
        target.bottomHeader1 = Utils.findRequiredViewAsType(source, R.id.bottomHeader1, "field 'bottomHeader1'", ImageView.class);
        target.civHeader1 = Utils.findRequiredViewAsType(source, R.id.civHeader1, "field 'civHeader1'", CCCircleImageView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.layoutGameQuestion = Utils.findRequiredViewAsType(source, R.id.layoutGameQuestion, "field 'layoutGameQuestion'", RelativeLayout.class);
        target.layoutZD = Utils.findRequiredViewAsType(source, R.id.layoutZD, "field 'layoutZD'", RelativeLayout.class);
        target.tvZD = Utils.findRequiredViewAsType(source, R.id.tvZD, "field 'tvZD'", TextView.class);
        // btnZhenxinhua and btnDamaoxian are two Buttons, each with its own handler. Both views
        // use the same debounce flag, so tapping them in quick succession may deliver only the
        // first click.
        view = Utils.findRequiredView(source, R.id.btnZhenxinhua, "field 'btnZhenxinhua' and method 'onClickBtnZhenxinhua'");
        target.btnZhenxinhua = Utils.castView(view, R.id.btnZhenxinhua, "field 'btnZhenxinhua'", Button.class);
        this.viewBtnZhenxinhua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnZhenxinhua();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDamaoxian, "field 'btnDamaoxian' and method 'onClickBtnDamaoxian'");
        target.btnDamaoxian = Utils.castView(view, R.id.btnDamaoxian, "field 'btnDamaoxian'", Button.class);
        this.viewBtnDamaoxian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnDamaoxian();
            }
        });
        // Question panel views are bound for display only. No click handlers are attached to them
        // in this binding.
        target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.layoutQuestions, "field 'layoutQuestions'", RelativeLayout.class);
        target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionsTitle, "field 'tvQuestionsTitle'", TextView.class);
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
        target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.layoutQuestionFrom, "field 'layoutQuestionFrom'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tvQuestionFrom, "field 'tvQuestionFrom'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.layoutJudge, "field 'layoutJudge'", RelativeLayout.class);
        target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tvJudge, "field 'tvJudge'", TextView.class);
        // ivJudgeGood and ivJudgeBad are cast to Button despite the iv prefix. Their layout
        // elements must be Button or a subclass.
        view = Utils.findRequiredView(source, R.id.ivJudgeGood, "field 'ivJudgeGood' and method 'onClickIvJudgeGood'");
        target.ivJudgeGood = Utils.castView(view, R.id.ivJudgeGood, "field 'ivJudgeGood'", Button.class);
        this.viewIvJudgeGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvJudgeGood();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivJudgeBad, "field 'ivJudgeBad' and method 'onClickIvJudgeBad'");
        target.ivJudgeBad = Utils.castView(view, R.id.ivJudgeBad, "field 'ivJudgeBad'", Button.class);
        this.viewIvJudgeBad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvJudgeBad();
            }
        });
        target.ivJudgeResultPic = Utils.findRequiredViewAsType(source, R.id.ivJudgeResultPic, "field 'ivJudgeResultPic'", ImageView.class);
        target.tvDescChat = Utils.findRequiredViewAsType(source, R.id.tvDescChat, "field 'tvDescChat'", TextView.class);
        // Container and mute indicator views with no listeners. Any mute toggling is handled
        // elsewhere in the activity.
        target.layoutBottonsChat = Utils.findRequiredViewAsType(source, R.id.layoutBottonsChat, "field 'layoutBottonsChat'", LinearLayout.class);
        target.ivMuteVideo = Utils.findRequiredViewAsType(source, R.id.ivMuteVideo, "field 'ivMuteVideo'", ImageView.class);
        target.ivMuteVoice = Utils.findRequiredViewAsType(source, R.id.ivMuteVoice, "field 'ivMuteVoice'", ImageView.class);
        target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.layoutGameChoice, "field 'layoutGameChoice'", LinearLayout.class);
        // layoutBoast, layoutMorra and layoutDice are LinearLayout containers used as tap targets,
        // each forwarding to its own *OnClick method on the activity.
        view = Utils.findRequiredView(source, R.id.layoutBoast, "field 'layoutBoast' and method 'layoutBoastOnClick'");
        target.layoutBoast = Utils.castView(view, R.id.layoutBoast, "field 'layoutBoast'", LinearLayout.class);
        this.viewLayoutBoast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutBoastOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMorra, "field 'layoutMorra' and method 'layoutMorraOnClick'");
        target.layoutMorra = Utils.castView(view, R.id.layoutMorra, "field 'layoutMorra'", LinearLayout.class);
        this.viewLayoutMorra = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutMorraOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutDice, "field 'layoutDice' and method 'layoutDiceOnClick'");
        target.layoutDice = Utils.castView(view, R.id.layoutDice, "field 'layoutDice'", LinearLayout.class);
        this.viewLayoutDice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutDiceOnClick();
            }
        });
        target.layoutBottomChat = Utils.findRequiredViewAsType(source, R.id.layoutBottomChat, "field 'layoutBottomChat'", LinearLayout.class);
        // The bottom action row begins here. Each item is found, cast, saved and given its own
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.ivPlayGameChat, "field 'ivPlayGameChat' and method 'onClickIvPlayGameChat'");
        target.ivPlayGameChat = Utils.castView(view, R.id.ivPlayGameChat, "field 'ivPlayGameChat'", ImageView.class);
        this.viewIvPlayGameChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvPlayGameChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTextChat, "field 'ivTextChat' and method 'onClickTextChat'");
        target.ivTextChat = Utils.castView(view, R.id.ivTextChat, "field 'ivTextChat'", ImageView.class);
        this.viewIvTextChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTextChat();
            }
        });
        // Cast to GiftNewAnimButton, so R.id.ivRoomCardChat must declare that class or a subclass
        // of it.
        view = Utils.findRequiredView(source, R.id.ivRoomCardChat, "field 'ivRoomCardChat' and method 'onClickIvRoomCardChat'");
        target.ivRoomCardChat = Utils.castView(view, R.id.ivRoomCardChat, "field 'ivRoomCardChat'", GiftNewAnimButton.class);
        this.viewIvRoomCardChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRoomCardChat();
            }
        });
        // The resource id uses underscores (btn_ask_gift), but the description quotes the Java
        // field name btnAskGift. Errors for this id therefore name the field, not the id.
        view = Utils.findRequiredView(source, R.id.btn_ask_gift, "field 'btnAskGift' and method 'onClickAskGift'");
        target.btnAskGift = Utils.castView(view, R.id.btn_ask_gift, "field 'btnAskGift'", ImageView.class);
        this.viewBtnAskGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAskGift();
            }
        });
        // Here the field keeps the underscore form btn_buy_subscribe_vip. The activity field and
        // the description both use that exact name.
        view = Utils.findRequiredView(source, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip' and method 'onClickBuySubscribeVip'");
        target.btn_buy_subscribe_vip = Utils.castView(view, R.id.btn_buy_subscribe_vip, "field 'btn_buy_subscribe_vip'", ImageView.class);
        this.viewBtnBuySubscribeVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBuySubscribeVip();
            }
        });
        // The name ibBeatutiy is used exactly as spelled in the id, the field and the handler. A
        // renamed layout id would have to match this line.
        view = Utils.findRequiredView(source, R.id.ibBeatutiy, "field 'ibBeatutiy' and method 'onClickIbBeatutiy'");
        target.ibBeatutiy = Utils.castView(view, R.id.ibBeatutiy, "field 'ibBeatutiy'", ImageButton.class);
        this.viewIbBeatutiy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbBeatutiy();
            }
        });
        // First of two views that call onClickIbSwitchCameraChat. The other is ivSwitchCamera,
        // bound further down.
        view = Utils.findRequiredView(source, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat' and method 'onClickIbSwitchCameraChat'");
        target.ibSwitchCameraChat = Utils.castView(view, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat'", ImageButton.class);
        this.viewIbSwitchCameraChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbSwitchCameraChat();
            }
        });
        // Cast to ImageView even though its prefix suggests ImageButton. Any ImageView subclass,
        // including ImageButton, passes the cast.
        view = Utils.findRequiredView(source, R.id.ibBlur, "field 'ibBlur' and method 'onClickBlur'");
        target.ibBlur = Utils.castView(view, R.id.ibBlur, "field 'ibBlur'", ImageView.class);
        this.viewIbBlur = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBlur();
            }
        });
        // Tapping the close control calls onClickIbCloseChat. Any close logic lives in that
        // method, not in this binding.
        view = Utils.findRequiredView(source, R.id.ibCloseChat, "field 'ibCloseChat' and method 'onClickIbCloseChat'");
        target.ibCloseChat = Utils.castView(view, R.id.ibCloseChat, "field 'ibCloseChat'", ImageButton.class);
        this.viewIbCloseChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbCloseChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReportChat, "field 'ivReportChat' and method 'onClickIvReportChat'");
        target.ivReportChat = Utils.castView(view, R.id.ivReportChat, "field 'ivReportChat'", ImageView.class);
        this.viewIvReportChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvReportChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSettingChat, "field 'ivSettingChat' and method 'onClickIvSettingChat'");
        target.ivSettingChat = Utils.castView(view, R.id.ivSettingChat, "field 'ivSettingChat'", ImageView.class);
        this.viewIvSettingChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvSettingChat();
            }
        });
        // The animation overlay views are bound for display only. None of them gets a listener
        // here.
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layoutAnim, "field 'layoutAnim'", RelativeLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
        target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tvAnim, "field 'tvAnim'", TextView.class);
        target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tvConnectTip, "field 'tvConnectTip'", TextView.class);
        target.gameTipView = Utils.findRequiredViewAsType(source, R.id.gameTipView, "field 'gameTipView'", McGameTipView.class);
        target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rlGameStart, "field 'rlGameStart'", RelativeLayout.class);
        target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tvGameStartTitle, "field 'tvGameStartTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivGameStartImg, "field 'ivGameStartImg' and method 'onClickIvGameStartImg'");
        target.ivGameStartImg = Utils.castView(view, R.id.ivGameStartImg, "field 'ivGameStartImg'", ImageView.class);
        this.viewIvGameStartImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvGameStartImg();
            }
        });
        // giftContent is bound without a listener, while the neighbouring cardContent and
        // giftLayout forward taps.
        target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
        // The card_content FrameLayout calls onClickCardOutSide. A tap inside it that no child
        // consumes reaches that method.
        view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onClickCardOutSide'");
        target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
        this.viewCardContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCardOutSide();
            }
        });
        // vip_content keeps the resource-style name in the activity field. It is bound as a
        // FrameLayout with no listener.
        target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
        // SimpleDraweeView is the Fresco image view. It is only cast here, and no image request is
        // started by this binding.
        target.giftAnimView = Utils.findRequiredViewAsType(source, R.id.gift_anim_view, "field 'giftAnimView'", SimpleDraweeView.class);
        // gift_layout is a RelativeLayout that forwards taps, which no child consumes, to
        // onClickGiftOutSide.
        view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onClickGiftOutSide'");
        target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
        this.viewGiftLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGiftOutSide();
            }
        });
        target.tvChooseGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_choose_gift_tips, "field 'tvChooseGiftTips'", TextView.class);
        target.giftMessageAnimView = Utils.findRequiredViewAsType(source, R.id.gift_message_anim_view, "field 'giftMessageAnimView'", GiftAnimLayout.class);
        target.ll_ask_gift_send_layout = Utils.findRequiredViewAsType(source, R.id.ll_ask_gift_send_layout, "field 'll_ask_gift_send_layout'", RelativeLayout.class);
        target.iv_ask_gift_image = Utils.findRequiredViewAsType(source, R.id.iv_ask_gift_image, "field 'iv_ask_gift_image'", ImageView.class);
        // btn_send is cast to TextView and is clickable. A Button or any other TextView subclass
        // in the layout also passes the cast.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClickAskGiftSend'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
        this.viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAskGiftSend();
            }
        });
        // mnpvView, mptBackgtound and mpvPerms are different project classes. Each cast must match
        // its own layout element.
        target.mnpvView = Utils.findRequiredViewAsType(source, R.id.mnpvView, "field 'mnpvView'", McNewPermissonView.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.llSetting, "field 'llSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'onClickRlFollow'");
        target.rlFollow = Utils.castView(view, R.id.rlFollow, "field 'rlFollow'", RelativeLayout.class);
        this.viewRlFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlFollow();
            }
        });
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        target.rlMatch = Utils.findRequiredViewAsType(source, R.id.rlMatch, "field 'rlMatch'", RelativeLayout.class);
        // RippleBackground is a library view. It is bound here, and whether its animation runs is
        // decided elsewhere.
        target.rbMatch = Utils.findRequiredViewAsType(source, R.id.rbMatch, "field 'rbMatch'", RippleBackground.class);
        // ivMatchExit and ivMatchQuit have separate handlers, onClickMatchExit and
        // onClickMatchQuit. Tapping one does not call the other's method.
        view = Utils.findRequiredView(source, R.id.ivMatchExit, "field 'ivMatchExit' and method 'onClickMatchExit'");
        target.ivMatchExit = Utils.castView(view, R.id.ivMatchExit, "field 'ivMatchExit'", ImageView.class);
        this.viewIvMatchExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMatchExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMatchQuit, "field 'ivMatchQuit' and method 'onClickMatchQuit'");
        target.ivMatchQuit = Utils.castView(view, R.id.ivMatchQuit, "field 'ivMatchQuit'", ImageView.class);
        this.viewIvMatchQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMatchQuit();
            }
        });
        // Second view wired to onClickIbSwitchCameraChat, and its description names that shared
        // method. Because the handler takes no argument, the activity cannot tell whether this
        // view or ibSwitchCameraChat was tapped.
        view = Utils.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera' and method 'onClickIbSwitchCameraChat'");
        target.ivSwitchCamera = Utils.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
        this.viewIvSwitchCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbSwitchCameraChat();
            }
        });
        // Bound as a plain View with a listener, so the layout element's class may change without
        // breaking the cast. Its taps go to onClickLayoutFilter.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClickLayoutFilter'");
        target.layoutFilter = view;
        this.viewLayoutFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayoutFilter();
            }
        });
        // CCViewPager is a project class. No adapter or listener is attached to it here.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
        // ivLeft is cast to ImageView but ivRight to ImageButton. The two arrows must therefore
        // have different element types in the layout.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickIvLeft'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        this.viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClickIvRight'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageButton.class);
        this.viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRight();
            }
        });
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        // ivBottomLeft gets no listener, while ivBottomRight right after it is click-wired to
        // onClickIvBottomRight.
        target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.ivBottomLeft, "field 'ivBottomLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onClickIvBottomRight'");
        target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
        this.viewIvBottomRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBottomRight();
            }
        });
        target.tvBttomText = Utils.findRequiredViewAsType(source, R.id.tvBttomText, "field 'tvBttomText'", TextView.class);
        target.tvOnLineStatus = Utils.findRequiredViewAsType(source, R.id.tvOnLineStatus, "field 'tvOnLineStatus'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rlGuide, "field 'rlGuide'", RelativeLayout.class);
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ivGuide, "field 'ivGuide'", ImageView.class);
        target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        // The handler name nextXiaozhu does not follow the on* form used by most handlers here.
        // The description string quotes it exactly.
        view = Utils.findRequiredView(source, R.id.ivNextXz, "field 'ivNextXz' and method 'nextXiaozhu'");
        target.ivNextXz = Utils.castView(view, R.id.ivNextXz, "field 'ivNextXz'", ImageView.class);
        this.viewIvNextXz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextXiaozhu();
            }
        });
        target.mptBackgtound = Utils.findRequiredViewAsType(source, R.id.mptBackgtound, "field 'mptBackgtound'", McPermissionTipView.class);
        target.mpvPerms = Utils.findRequiredViewAsType(source, R.id.mpvPerms, "field 'mpvPerms'", McPermissionsView.class);
        // itemCallingHeader is bound as a plain View with no listener. The layout may use any
        // class for it.
        target.itemCallingHeader = Utils.findRequiredView(source, R.id.itemCallingHeader, "field 'itemCallingHeader'");
        // ivCalling forwards its taps to onClickIvCalling through the shared debounce.
        view = Utils.findRequiredView(source, R.id.ivCalling, "field 'ivCalling' and method 'onClickIvCalling'");
        target.ivCalling = Utils.castView(view, R.id.ivCalling, "field 'ivCalling'", ImageView.class);
        this.viewIvCalling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvCalling();
            }
        });
        target.tvButtonText = Utils.findRequiredViewAsType(source, R.id.tvButtonText, "field 'tvButtonText'", TextView.class);
        target.tvLevelCalling = Utils.findRequiredViewAsType(source, R.id.tvLevelCalling, "field 'tvLevelCalling'", TextView.class);
        target.ivDelayLoading = Utils.findRequiredViewAsType(source, R.id.ivDelayLoading, "field 'ivDelayLoading'", ImageView.class);
        target.tvDelayTip = Utils.findRequiredViewAsType(source, R.id.tvDelayTip, "field 'tvDelayTip'", TextView.class);
        // A TextView used as a tap target, forwarding to onClickTvBottomSwitch.
        view = Utils.findRequiredView(source, R.id.tvBottomSwitch, "field 'tvBottomSwitch' and method 'onClickTvBottomSwitch'");
        target.tvBottomSwitch = Utils.castView(view, R.id.tvBottomSwitch, "field 'tvBottomSwitch'", TextView.class);
        this.viewTvBottomSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTvBottomSwitch();
            }
        });
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", TextView.class);
        target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
        // rlChat is a RelativeLayout container that forwards taps to onClickRlChat.
        view = Utils.findRequiredView(source, R.id.rlChat, "field 'rlChat' and method 'onClickRlChat'");
        target.rlChat = Utils.castView(view, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
        this.viewRlChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlChat();
            }
        });
        // recommend_host_layout and recommend_host_list are both LinearLayouts. This binding adds
        // no children to them.
        target.recommend_host_layout = Utils.findRequiredViewAsType(source, R.id.recommend_host_layout, "field 'recommend_host_layout'", LinearLayout.class);
        target.recommend_host_list = Utils.findRequiredViewAsType(source, R.id.recommend_host_list, "field 'recommend_host_list'", LinearLayout.class);
        target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ivReceiveJudge, "field 'ivReceiveJudge'", ImageView.class);
        // ibCloseReceiveJudge is the only close control in the judge panels that gets a listener
        // here. ibCloseJudge and ibCloseUserJudge below are bound without one.
        view = Utils.findRequiredView(source, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge' and method 'ibCloseReceiveJudgeOnClick'");
        target.ibCloseReceiveJudge = Utils.castView(view, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge'", ImageButton.class);
        this.viewIbCloseReceiveJudge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCloseReceiveJudgeOnClick();
            }
        });
        target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleReceiveJudge, "field 'tvTitleReceiveJudge'", TextView.class);
        target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarReceiveJudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
        // userHead uses the library CircleImageView, unlike the CCCircleImageView fields
        // elsewhere. Its layout element must be that library class.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
        target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
        target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
        // Three TagFlowLayout fields are bound here and below. No tag adapters are attached by
        // this binding.
        target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.hostRecvTagLayout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
        target.ivBgJudgeMasterHeader = Utils.findRequiredViewAsType(source, R.id.ivBgJudgeMasterHeader, "field 'ivBgJudgeMasterHeader'", ImageView.class);
        target.ibCloseJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseJudge, "field 'ibCloseJudge'", ImageButton.class);
        target.tvTitleJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleJudge, "field 'tvTitleJudge'", TextView.class);
        target.ratingbarJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarJudge, "field 'ratingbarJudge'", RatingBar.class);
        target.tvHostTagTitle = Utils.findRequiredViewAsType(source, R.id.tvHostTagTitle, "field 'tvHostTagTitle'", TextView.class);
        // vHostTagLine is bound as a plain View with no cast and no listener.
        target.vHostTagLine = Utils.findRequiredView(source, R.id.vHostTagLine, "field 'vHostTagLine'");
        target.hostTagLayout = Utils.findRequiredViewAsType(source, R.id.hostTagLayout, "field 'hostTagLayout'", TagFlowLayout.class);
        target.hostPraiseDissLayout = Utils.findRequiredViewAsType(source, R.id.hostPraiseDissLayout, "field 'hostPraiseDissLayout'", TagFlowLayout.class);
        // The RadioGroup and its two RadioButtons are bound as separate fields. This binding sets
        // no checked-change listener on any of them.
        target.praiseDissGroup = Utils.findRequiredViewAsType(source, R.id.praise_diss_group, "field 'praiseDissGroup'", RadioGroup.class);
        target.radioPraise = Utils.findRequiredViewAsType(source, R.id.radio_praise, "field 'radioPraise'", RadioButton.class);
        target.radioDiss = Utils.findRequiredViewAsType(source, R.id.radio_diss, "field 'radioDiss'", RadioButton.class);
        // btnJudgeMaster is bound without a listener, so it receives no click behaviour from this
        // binding.
        target.btnJudgeMaster = Utils.findRequiredViewAsType(source, R.id.btnJudgeMaster, "field 'btnJudgeMaster'", Button.class);
        // rlJudgeFollow forwards taps to onClickRlJudgeFollow, a different method from the one
        // rlFollow uses above.
        view = Utils.findRequiredView(source, R.id.rlJudgeFollow, "field 'rlJudgeFollow' and method 'onClickRlJudgeFollow'");
        target.rlJudgeFollow = Utils.castView(view, R.id.rlJudgeFollow, "field 'rlJudgeFollow'", RelativeLayout.class);
        this.viewRlJudgeFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlJudgeFollow();
            }
        });
        target.tvJudgeFollow = Utils.findRequiredViewAsType(source, R.id.tvJudgeFollow, "field 'tvJudgeFollow'", TextView.class);
        target.ivJudgeUserHead = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserHead, "field 'ivJudgeUserHead'", CCCircleImageView.class);
        target.ivJudgeUserNick = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserNick, "field 'ivJudgeUserNick'", TextView.class);
        target.ivUserJudge = Utils.findRequiredViewAsType(source, R.id.ivUserJudge, "field 'ivUserJudge'", ImageView.class);
        // ScrollBottomScrollView and RingView are project classes. They are cast only, with no
        // listener added here.
        target.markScrollview = Utils.findRequiredViewAsType(source, R.id.markScrollview, "field 'markScrollview'", ScrollBottomScrollView.class);
        target.rlRingView = Utils.findRequiredViewAsType(source, R.id.rlRingView, "field 'rlRingView'", RelativeLayout.class);
        target.ivUserHeadJudge = Utils.findRequiredViewAsType(source, R.id.ivUserHeadJudge, "field 'ivUserHeadJudge'", CCCircleImageView.class);
        target.ivUserRingView = Utils.findRequiredViewAsType(source, R.id.ivUserRingView, "field 'ivUserRingView'", RingView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        target.ratingbarUserJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarUserJudge, "field 'ratingbarUserJudge'", RatingBar.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", LinearLayout.class);
        // Last lookup. Only if every id up to here resolves, with the right type, does the
        // constructor return a usable Unbinder.
        target.ibCloseUserJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseUserJudge, "field 'ibCloseUserJudge'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the activity fields can still be cleared after
        // this.target is nulled on the next lines.
        CallChatActivity target = this.target;
        // A second unbind() throws instead of doing nothing, so a repeated teardown shows up as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step. If a later line threw, a retry would still report
        // "Bindings already cleared".
        this.target = null;
        // Field clears follow the same order as the constructor's lookups. Each one drops the
        // activity's reference to a view, so the view tree can be collected while the activity
        // object lives on. A field added to the constructor needs a matching line here.
        target.ivBg = null;
        target.layoutVideoGameChat = null;
        target.layoutVideoGameSelect = null;
        target.layoutCalling = null;
        target.layoutReceiveJudgeMaster = null;
        target.layoutJudgeMaster = null;
        target.layoutUserComment = null;
        target.calledView = null;
        target.tvHostLevel = null;
        target.remoteVideoViewContainer = null;
        target.fakeVideoView = null;
        target.localVideoViewContainer = null;
        target.voiceHeadBg = null;
        target.ivBlurBg = null;
        target.vGameChat = null;
        target.layoutCardView = null;
        target.ivCard = null;
        target.tvCardNumChat = null;
        target.ibCardAdd = null;
        target.layoutDiamondAnimView = null;
        target.tvDiamondAdd = null;
        target.rlLayoutTime = null;
        target.timeView2 = null;
        target.rlLayoutTimeBg = null;
        target.ibTime = null;
        target.tvTimeChat = null;
        target.ibTimeAdd = null;
        target.tvAddTimeTips = null;
        target.tvAddTimeAutoTips = null;
        target.ivRightChat = null;
        target.rvChat = null;
        target.recyclerViewTextMsg = null;
        target.layoutGaming = null;
        target.layoutTouzihe = null;
        target.touziResultView = null;
        target.touzihe = null;
        target.ivDust = null;
        target.ivTouziOpen = null;
        target.ivLookAgain = null;
        target.touziOperateView = null;
        target.ivStone = null;
        target.layoutGameResult = null;
        target.layoutBragResult = null;
        target.touziResultView0 = null;
        target.touzihe0 = null;
        target.bottomHeader0 = null;
        target.civHeader0 = null;
        target.touziResultView1 = null;
        target.touzihe1 = null;
        target.bottomHeader1 = null;
        target.civHeader1 = null;
        target.ivResult = null;
        target.layoutGameQuestion = null;
        target.layoutZD = null;
        target.tvZD = null;
        target.btnZhenxinhua = null;
        target.btnDamaoxian = null;
        target.layoutQuestions = null;
        target.tvQuestionsTitle = null;
        target.rvQuestions = null;
        target.layoutQuestionFrom = null;
        target.iv = null;
        target.tvQuestionFrom = null;
        target.time = null;
        target.layoutJudge = null;
        target.tvJudge = null;
        target.ivJudgeGood = null;
        target.ivJudgeBad = null;
        target.ivJudgeResultPic = null;
        target.tvDescChat = null;
        target.layoutBottonsChat = null;
        target.ivMuteVideo = null;
        target.ivMuteVoice = null;
        target.layoutGameChoice = null;
        target.layoutBoast = null;
        target.layoutMorra = null;
        target.layoutDice = null;
        target.layoutBottomChat = null;
        target.ivPlayGameChat = null;
        target.ivTextChat = null;
        target.ivRoomCardChat = null;
        target.btnAskGift = null;
        target.btn_buy_subscribe_vip = null;
        target.ibBeatutiy = null;
        target.ibSwitchCameraChat = null;
        target.ibBlur = null;
        target.ibCloseChat = null;
        target.ivReportChat = null;
        target.ivSettingChat = null;
        target.layoutAnim = null;
        target.ivAnim = null;
        target.tvAnim = null;
        target.tvConnectTip = null;
        target.gameTipView = null;
        target.rlGameStart = null;
        target.tvGameStartTitle = null;
        target.ivGameStartImg = null;
        target.giftContent = null;
        target.cardContent = null;
        target.vip_content = null;
        target.giftAnimView = null;
        target.giftLayout = null;
        target.tvChooseGiftTips = null;
        target.giftMessageAnimView = null;
        target.ll_ask_gift_send_layout = null;
        target.iv_ask_gift_image = null;
        target.btn_send = null;
        target.mnpvView = null;
        target.llSetting = null;
        target.rlFollow = null;
        target.tvFollow = null;
        target.rlMatch = null;
        target.rbMatch = null;
        target.ivMatchExit = null;
        target.ivMatchQuit = null;
        target.ivSwitchCamera = null;
        target.layoutFilter = null;
        target.viewpager = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.layoutButtons = null;
        target.ivBottomLeft = null;
        target.ivBottomRight = null;
        target.tvBttomText = null;
        target.tvOnLineStatus = null;
        target.tvDesc = null;
        target.rlGuide = null;
        target.ivGuide = null;
        target.tvGuide = null;
        target.ivNextXz = null;
        target.mptBackgtound = null;
        target.mpvPerms = null;
        // Plain-View fields such as itemCallingHeader and vHostTagLine are cleared the same way as
        // the cast ones.
        target.itemCallingHeader = null;
        target.ivCalling = null;
        target.tvButtonText = null;
        target.tvLevelCalling = null;
        target.ivDelayLoading = null;
        target.tvDelayTip = null;
        target.tvBottomSwitch = null;
        target.tvErrorInfo = null;
        target.ivExpress = null;
        target.rlChat = null;
        target.recommend_host_layout = null;
        target.recommend_host_list = null;
        target.ivReceiveJudge = null;
        target.ibCloseReceiveJudge = null;
        target.tvTitleReceiveJudge = null;
        target.ratingbarReceiveJudge = null;
        target.userHead = null;
        target.userNick = null;
        target.tvCommnet = null;
        target.recvJudgeTime = null;
        target.hostRecvTagLayout = null;
        target.ivBgJudgeMasterHeader = null;
        target.ibCloseJudge = null;
        target.tvTitleJudge = null;
        target.ratingbarJudge = null;
        target.tvHostTagTitle = null;
        target.vHostTagLine = null;
        target.hostTagLayout = null;
        target.hostPraiseDissLayout = null;
        target.praiseDissGroup = null;
        target.radioPraise = null;
        target.radioDiss = null;
        target.btnJudgeMaster = null;
        target.rlJudgeFollow = null;
        target.tvJudgeFollow = null;
        target.ivJudgeUserHead = null;
        target.ivJudgeUserNick = null;
        target.ivUserJudge = null;
        target.markScrollview = null;
        target.rlRingView = null;
        target.ivUserHeadJudge = null;
        target.ivUserRingView = null;
        target.tvCommentCount = null;
        target.ratingbarUserJudge = null;
        target.commentContent = null;
        target.ibCloseUserJudge = null;
        // Listeners are detached through the binding's own view* references because the activity
        // fields were nulled above. Each anonymous listener holds the activity, so a listener left
        // attached would keep the activity reachable from its view.
        this.viewLocalVideoViewContainer.setOnClickListener(null);
        // Dropping this reference after detaching means the binding itself no longer keeps the
        // view alive.
        this.viewLocalVideoViewContainer = null;
        this.viewVGameChat.setOnClickListener(null);
        this.viewVGameChat = null;
        this.viewLayoutCardView.setOnClickListener(null);
        this.viewLayoutCardView = null;
        this.viewIbTimeAdd.setOnClickListener(null);
        this.viewIbTimeAdd = null;
        this.viewIvRightChat.setOnClickListener(null);
        this.viewIvRightChat = null;
        this.viewIvTouziOpen.setOnClickListener(null);
        this.viewIvTouziOpen = null;
        this.viewBtnZhenxinhua.setOnClickListener(null);
        this.viewBtnZhenxinhua = null;
        this.viewBtnDamaoxian.setOnClickListener(null);
        this.viewBtnDamaoxian = null;
        this.viewIvJudgeGood.setOnClickListener(null);
        this.viewIvJudgeGood = null;
        this.viewIvJudgeBad.setOnClickListener(null);
        this.viewIvJudgeBad = null;
        this.viewLayoutBoast.setOnClickListener(null);
        this.viewLayoutBoast = null;
        this.viewLayoutMorra.setOnClickListener(null);
        this.viewLayoutMorra = null;
        this.viewLayoutDice.setOnClickListener(null);
        this.viewLayoutDice = null;
        this.viewIvPlayGameChat.setOnClickListener(null);
        this.viewIvPlayGameChat = null;
        this.viewIvTextChat.setOnClickListener(null);
        this.viewIvTextChat = null;
        this.viewIvRoomCardChat.setOnClickListener(null);
        this.viewIvRoomCardChat = null;
        this.viewBtnAskGift.setOnClickListener(null);
        this.viewBtnAskGift = null;
        this.viewBtnBuySubscribeVip.setOnClickListener(null);
        this.viewBtnBuySubscribeVip = null;
        this.viewIbBeatutiy.setOnClickListener(null);
        this.viewIbBeatutiy = null;
        // The two switch-camera views each had their own listener, so each is detached here:
        // ibSwitchCameraChat on this line and ivSwitchCamera further down.
        this.viewIbSwitchCameraChat.setOnClickListener(null);
        this.viewIbSwitchCameraChat = null;
        this.viewIbBlur.setOnClickListener(null);
        this.viewIbBlur = null;
        this.viewIbCloseChat.setOnClickListener(null);
        this.viewIbCloseChat = null;
        this.viewIvReportChat.setOnClickListener(null);
        this.viewIvReportChat = null;
        this.viewIvSettingChat.setOnClickListener(null);
        this.viewIvSettingChat = null;
        this.viewIvGameStartImg.setOnClickListener(null);
        this.viewIvGameStartImg = null;
        this.viewCardContent.setOnClickListener(null);
        this.viewCardContent = null;
        this.viewGiftLayout.setOnClickListener(null);
        this.viewGiftLayout = null;
        this.viewBtnSend.setOnClickListener(null);
        this.viewBtnSend = null;
        this.viewRlFollow.setOnClickListener(null);
        this.viewRlFollow = null;
        this.viewIvMatchExit.setOnClickListener(null);
        this.viewIvMatchExit = null;
        this.viewIvMatchQuit.setOnClickListener(null);
        this.viewIvMatchQuit = null;
        // This detaches the second listener that called onClickIbSwitchCameraChat. Skipping it
        // would leave ivSwitchCamera able to call the activity after unbind().
        this.viewIvSwitchCamera.setOnClickListener(null);
        this.viewIvSwitchCamera = null;
        this.viewLayoutFilter.setOnClickListener(null);
        this.viewLayoutFilter = null;
        this.viewIvLeft.setOnClickListener(null);
        this.viewIvLeft = null;
        this.viewIvRight.setOnClickListener(null);
        this.viewIvRight = null;
        this.viewIvBottomRight.setOnClickListener(null);
        this.viewIvBottomRight = null;
        this.viewIvNextXz.setOnClickListener(null);
        this.viewIvNextXz = null;
        this.viewIvCalling.setOnClickListener(null);
        this.viewIvCalling = null;
        this.viewTvBottomSwitch.setOnClickListener(null);
        this.viewTvBottomSwitch = null;
        this.viewRlChat.setOnClickListener(null);
        this.viewRlChat = null;
        this.viewIbCloseReceiveJudge.setOnClickListener(null);
        this.viewIbCloseReceiveJudge = null;
        // Last detach. After it, the binding holds no views and target is null, so only the
        // exception on a repeat call remains.
        this.viewRlJudgeFollow.setOnClickListener(null);
        this.viewRlJudgeFollow = null;
    }
}
