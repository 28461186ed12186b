/*
 * Connects a VideoGameActivity to the views of its layout and later releases them. The constructor
 * looks up each required view by id under the given source view, casts it to the type of the
 * activity's field, and stores it there. For views that handle clicks, it also attaches a
 * debouncing listener that calls one activity method, and keeps that view in a private field of
 * its own. unbind may run once, after construction, and reverses both steps: it nulls the
 * activity's bound fields, then detaches each listener through the private fields. A missing view
 * or a wrong class stops construction with an exception.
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
import com.brarano.app.ui.video.McCalledView;
import com.brarano.app.ui.video.McGameTipView;
import com.brarano.app.ui.video.McPermissionTipView;
import com.brarano.app.ui.video.McPermissionsView;
import com.brarano.app.ui.video.McRemindTipView;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.GiftAnimLayout;
import com.brarano.app.ui.widget.RingView;
import com.brarano.app.ui.widget.ScrollBottomScrollView;
import com.brarano.app.ui.widget.SlidMenu;
import com.brarano.app.ui.widget.TouziResultView;
import com.brarano.app.ui.widget.TouziViewOperate;
import com.brarano.app.ui.widget.viewpager.CCViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, so the owner can hold this object through that interface and call unbind
 * when the activity's views should be released. Apart from the target reference and the views that
 * received click listeners, the object keeps no state.
 */
public class VideoGameActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It is non-null from construction until unbind,
     * which sets it to null. A null here is the only sign that the binding was already cleared,
     * and it makes a repeated unbind fail.
     */
    private VideoGameActivity target;

    /**
     * Each private View field of this form keeps the exact instance that got a click listener in
     * the constructor. unbind nulls the activity's fields before it detaches listeners, so these
     * references are how it still reaches those views. A new clickable binding needs its own field
     * here, an assignment in the constructor and a detach pair in unbind; otherwise its listener
     * stays attached.
     */
    private View viewBtnMsg;

    private View viewLayoutHeader;

    private View viewLayoutMasterFind;

    private View viewLayoutFollow;

    private View viewLayoutMaster;

    private View viewLayoutMasterLevel;

    private View viewLayoutMasterCard;

    private View viewLayoutMasterDiamond;

    private View viewLayoutMasterTask;

    private View viewLayoutApplyCode;

    private View viewLayoutAgent;

    private View viewLayoutQuestion;

    private View viewLayoutOtherSeting;

    private View viewLocalVideoViewContainer;

    /**
     * Holds the same object as target.vGameChat. That field is a plain View, so the constructor
     * stores the looked-up view directly, with no cast step.
     */
    private View viewVGameChat;

    /**
     * Declared ahead of the card layout field, although the constructor binds it much later. Field
     * order has no effect, because each of these fields is written once in the constructor and
     * used once in unbind.
     */
    private View viewIvPlayGameChat;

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

    private View viewIvRoomCardChat;

    private View viewIbBeatutiy;

    private View viewIbSwitchCameraChat;

    private View viewIbCloseChat;

    private View viewIvReportChat;

    private View viewIvSettingChat;

    private View viewGiftLayout;

    private View viewIvGameStartImg;

    /**
     * Like viewVGameChat, the filter view is stored uncast because target.layoutFilter is a plain
     * View.
     */
    private View viewLayoutFilter;

    private View viewIvNav;

    private View viewIbUserAdd;

    private View viewIvUserHeader;

    private View viewIvLeft;

    private View viewIvRight;

    private View viewIvGameSeting;

    private View viewIvSearch;

    private View viewIvBottomRight;

    private View viewIvNextXz;

    private View viewIvCalling;

    private View viewTvBottomSwitch;

    private View viewRlFollow;

    private View viewIbCloseReceiveJudge;

    /**
     * Last of the retained clickable views; its listener is also the last one unbind detaches.
     */
    private View viewRlJudgeFollow;

    /**
     * Runs on the main thread, as the annotation requires, because it reads the view tree and sets
     * listeners. Each lookup searches under source by id. If a view is absent or of the wrong
     * class, the library's Utils throws IllegalStateException with the quoted description in its
     * message. Lookups run in order, so a failure midway leaves every field and listener set up to
     * that point in place. No binding object is returned in that case, so nothing can unbind them.
     */
    @UiThread
    public VideoGameActivity_ViewBinding(final VideoGameActivity target, View source) {
        // Stored before any lookup so the later unbind can reach the activity. The click listeners
        // do not read this field; they use the final constructor parameter they capture.
        this.target = target;

        // The description string only shapes the exception message. If the layout has no view with
        // this id, the message cites field 'slidmenu'. If the view is not a SlidMenu, the cast
        // failure cites the same field.
        target.slidmenu = Utils.findRequiredViewAsType(source, R.id.slidmenu, "field 'slidmenu'", SlidMenu.class);
        // Reused for each view that also gets a click listener. Those views need the uncast View
        // for the private field and for setOnClickListener, besides the typed value for the
        // activity.
        View view;
        // For clickable views, the description names both the field and the handler, so a missing
        // view is reported together with the method that would have handled its clicks. Lookup and
        // cast are separate calls here, unlike the one-step typed lookups.
        view = Utils.findRequiredView(source, R.id.btnMsg, "field 'btnMsg' and method 'gotoVideoMessage'");
        // Fails with IllegalStateException if the found view is not an ImageButton. That happens
        // before the private field is set and before the listener is attached.
        target.btnMsg = Utils.castView(view, R.id.btnMsg, "field 'btnMsg'", ImageButton.class);
        viewBtnMsg = view;
        // DebouncingOnClickListener keeps one enabled flag shared by all its instances. A click
        // clears the flag, posts a task on the view that sets it back, then runs doClick. A second
        // click on any debounced view before that task runs is dropped, so two of these views
        // cannot both fire within the same pass of the main thread's queue.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, so this listener keeps the
                // activity reachable until unbind removes it from the view.
                target.gotoVideoMessage();
            }
        });
        // Bound as a plain View with no class check. The id red_dot differs from the field name.
        // The description is free text that nothing checks against the field, so renaming the
        // field alone leaves error messages citing the old name.
        target.msgRedDot = Utils.findRequiredView(source, R.id.red_dot, "field 'msgRedDot'");
        view = Utils.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader' and method 'gotoMyProfile'");
        target.layoutHeader = Utils.castView(view, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
        viewLayoutHeader = view;
        // Each clickable view gets its own anonymous listener instance. All of them share the one
        // debounce flag, but each calls only its own activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyProfile();
            }
        });
        // These lookups find and cast in one call and attach no listener. Each view must still
        // exist: findRequiredViewAsType fails on a missing view the same way the clickable lookups
        // do.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvIdLabel = Utils.findRequiredViewAsType(source, R.id.tvIdLabel, "field 'tvIdLabel'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        // layoutMasterFind through layoutOtherSeting below are RelativeLayouts with one handler
        // each. The text views bound between them get no listeners.
        view = Utils.findRequiredView(source, R.id.layoutMasterFind, "field 'layoutMasterFind' and method 'goToMasterFind'");
        target.layoutMasterFind = Utils.castView(view, R.id.layoutMasterFind, "field 'layoutMasterFind'", RelativeLayout.class);
        viewLayoutMasterFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMasterFind();
            }
        });
        // The handler that runs is the one written in doClick, here gotoMyFriend, and it does not
        // follow from the field name. The description repeats it only for error messages, so
        // renaming the method means updating both places.
        view = Utils.findRequiredView(source, R.id.layoutFollow, "field 'layoutFollow' and method 'gotoMyFriend'");
        target.layoutFollow = Utils.castView(view, R.id.layoutFollow, "field 'layoutFollow'", RelativeLayout.class);
        viewLayoutFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMyFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMaster, "field 'layoutMaster' and method 'layoutMasterOnClick'");
        target.layoutMaster = Utils.castView(view, R.id.layoutMaster, "field 'layoutMaster'", RelativeLayout.class);
        viewLayoutMaster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutMasterOnClick();
            }
        });
        target.tvLiveMasterStatus = Utils.findRequiredViewAsType(source, R.id.tvLiveMasterStatus, "field 'tvLiveMasterStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutMasterLevel, "field 'layoutMasterLevel' and method 'goToMasterLevel'");
        target.layoutMasterLevel = Utils.castView(view, R.id.layoutMasterLevel, "field 'layoutMasterLevel'", RelativeLayout.class);
        viewLayoutMasterLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMasterLevel();
            }
        });
        target.tvMasterLevel = Utils.findRequiredViewAsType(source, R.id.tvMasterLevel, "field 'tvMasterLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutMasterCard, "field 'layoutMasterCard' and method 'goToMasterCard'");
        target.layoutMasterCard = Utils.castView(view, R.id.layoutMasterCard, "field 'layoutMasterCard'", RelativeLayout.class);
        viewLayoutMasterCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMasterCard();
            }
        });
        target.tvProfileCard = Utils.findRequiredViewAsType(source, R.id.tvProfileCard, "field 'tvProfileCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutMasterDiamond, "field 'layoutMasterDiamond' and method 'goToMasterDiamond'");
        target.layoutMasterDiamond = Utils.castView(view, R.id.layoutMasterDiamond, "field 'layoutMasterDiamond'", RelativeLayout.class);
        viewLayoutMasterDiamond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMasterDiamond();
            }
        });
        target.tvProfileDiamond = Utils.findRequiredViewAsType(source, R.id.tvProfileDiamond, "field 'tvProfileDiamond'", TextView.class);
        // Here too the handler name does not follow the field: clicks on layoutMasterTask go to
        // goToMasterProfile.
        view = Utils.findRequiredView(source, R.id.layoutMasterTask, "field 'layoutMasterTask' and method 'goToMasterProfile'");
        target.layoutMasterTask = Utils.castView(view, R.id.layoutMasterTask, "field 'layoutMasterTask'", RelativeLayout.class);
        viewLayoutMasterTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMasterProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutApplyCode, "field 'layoutApplyCode' and method 'gotoApplyCode'");
        target.layoutApplyCode = Utils.castView(view, R.id.layoutApplyCode, "field 'layoutApplyCode'", RelativeLayout.class);
        viewLayoutApplyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoApplyCode();
            }
        });
        target.tvApplyCode = Utils.findRequiredViewAsType(source, R.id.tvApplyCode, "field 'tvApplyCode'", TextView.class);
        // Clicks on layoutAgent go to gotoWebview. The text view bound right after it gets no
        // listener of its own.
        view = Utils.findRequiredView(source, R.id.layoutAgent, "field 'layoutAgent' and method 'gotoWebview'");
        target.layoutAgent = Utils.castView(view, R.id.layoutAgent, "field 'layoutAgent'", RelativeLayout.class);
        viewLayoutAgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWebview();
            }
        });
        target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tvAgent, "field 'tvAgent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutQuestion, "field 'layoutQuestion' and method 'goToQuestion'");
        target.layoutQuestion = Utils.castView(view, R.id.layoutQuestion, "field 'layoutQuestion'", RelativeLayout.class);
        viewLayoutQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutOtherSeting, "field 'layoutOtherSeting' and method 'goToOtherSeting'");
        target.layoutOtherSeting = Utils.castView(view, R.id.layoutOtherSeting, "field 'layoutOtherSeting'", RelativeLayout.class);
        viewLayoutOtherSeting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToOtherSeting();
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        // These six are bound as plain Views, since the activity declares them as View, so no
        // class is checked. Several ids use a different spelling from their fields, for example
        // ui_videogame_chat for layoutVideoGameChat and layout_Calling for layoutCalling.
        target.layoutVideoGameChat = Utils.findRequiredView(source, R.id.ui_videogame_chat, "field 'layoutVideoGameChat'");
        target.layoutVideoGameSelect = Utils.findRequiredView(source, R.id.ui_videogame_select, "field 'layoutVideoGameSelect'");
        target.layoutCalling = Utils.findRequiredView(source, R.id.layout_Calling, "field 'layoutCalling'");
        target.layoutReceiveJudgeMaster = Utils.findRequiredView(source, R.id.layoutReceiveJudgeMaster, "field 'layoutReceiveJudgeMaster'");
        target.layoutJudgeMaster = Utils.findRequiredView(source, R.id.layoutJudgeMaster, "field 'layoutJudgeMaster'");
        target.layoutUserComment = Utils.findRequiredView(source, R.id.layoutUserComment, "field 'layoutUserComment'");
        // findRequiredViewAsType casts to the given class, so the layout must place a
        // McCalledView, or a subclass of it, under this id. A plain view there fails at bind time
        // rather than at first use.
        target.calledView = Utils.findRequiredViewAsType(source, R.id.calledView, "field 'calledView'", McCalledView.class);
        target.tvHostLevel = Utils.findRequiredViewAsType(source, R.id.tvHostLevel, "field 'tvHostLevel'", TextView.class);
        // Of the two video containers, only the local one gets a click handler; the remote one
        // receives none here. Both ids use snake case, unlike the camelCase fields.
        target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer' and method 'onClickLocalVideoViewContainer'");
        target.localVideoViewContainer = Utils.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
        viewLocalVideoViewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLocalVideoViewContainer();
            }
        });
        // voiceHeadBg sits between clickable bindings but has no listener. The bind order matters
        // only for which failure is reported first when several views are missing, since the first
        // failing lookup ends the constructor.
        target.voiceHeadBg = Utils.findRequiredViewAsType(source, R.id.voiceHeadBg, "field 'voiceHeadBg'", ImageView.class);
        // No castView call follows, because vGameChat is a plain View field. The same object is
        // kept in viewVGameChat for unbind.
        view = Utils.findRequiredView(source, R.id.vGameChat, "field 'vGameChat' and method 'onClickVGameChat'");
        target.vGameChat = view;
        viewVGameChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVGameChat();
            }
        });
        // layoutCardView is a RelativeLayout whose handler is ibCardViewOnClick. ibCardAdd, bound
        // a few lines down, is an ImageButton that gets no listener from this binding.
        view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'ibCardViewOnClick'");
        target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
        viewLayoutCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCardViewOnClick();
            }
        });
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
        target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", TextView.class);
        target.ibCardAdd = Utils.findRequiredViewAsType(source, R.id.ibCardAdd, "field 'ibCardAdd'", ImageButton.class);
        // The time-row members are bound in one block without listeners. Only ibTimeAdd further
        // down gets a click handler; ibTime is looked up as an ImageButton yet left without one.
        target.rlLayoutTime = Utils.findRequiredViewAsType(source, R.id.rlLayoutTime, "field 'rlLayoutTime'", RelativeLayout.class);
        target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", ProgressBar.class);
        target.rlLayoutTimeBg = Utils.findRequiredViewAsType(source, R.id.rlLayoutTimeBg, "field 'rlLayoutTimeBg'", RelativeLayout.class);
        target.ibTime = Utils.findRequiredViewAsType(source, R.id.ibTime, "field 'ibTime'", ImageButton.class);
        target.tvTimeChat = Utils.findRequiredViewAsType(source, R.id.tvTimeChat, "field 'tvTimeChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibTimeAdd, "field 'ibTimeAdd' and method 'onClickIbTimeAdd'");
        target.ibTimeAdd = Utils.castView(view, R.id.ibTimeAdd, "field 'ibTimeAdd'", ImageButton.class);
        viewIbTimeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbTimeAdd();
            }
        });
        // The cast class is McRemindTipView even though the field starts with tv. The type check
        // follows the class argument, not the prefix.
        target.tvAddTimeTips = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTips, "field 'tvAddTimeTips'", McRemindTipView.class);
        view = Utils.findRequiredView(source, R.id.ivRightChat, "field 'ivRightChat' and method 'onClickIvRightChat'");
        target.ivRightChat = Utils.castView(view, R.id.ivRightChat, "field 'ivRightChat'", ImageButton.class);
        viewIvRightChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRightChat();
            }
        });
        target.tvDiamondNumChat = Utils.findRequiredViewAsType(source, R.id.tvDiamondNumChat, "field 'tvDiamondNumChat'", TextView.class);
        // RecyclerView here is the support-library class imported at the top, so the layout must
        // declare that class, not a different RecyclerView.
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
        target.layoutGaming = Utils.findRequiredViewAsType(source, R.id.layoutGaming, "field 'layoutGaming'", RelativeLayout.class);
        target.layoutTouzihe = Utils.findRequiredViewAsType(source, R.id.layoutTouzihe, "field 'layoutTouzihe'", RelativeLayout.class);
        target.touziResultView = Utils.findRequiredViewAsType(source, R.id.touziResultView, "field 'touziResultView'", TouziResultView.class);
        target.touzihe = Utils.findRequiredViewAsType(source, R.id.touzihe, "field 'touzihe'", ImageView.class);
        target.ivDust = Utils.findRequiredViewAsType(source, R.id.ivDust, "field 'ivDust'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivTouziOpen, "field 'ivTouziOpen' and method 'onClickIvTouziOpen'");
        // Despite the iv prefix, this view is cast to Button, so the layout must hold a Button or
        // a subclass under ivTouziOpen.
        target.ivTouziOpen = Utils.castView(view, R.id.ivTouziOpen, "field 'ivTouziOpen'", Button.class);
        viewIvTouziOpen = view;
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
        // Two parallel groups follow, one with suffix 0 and one with suffix 1, each with four
        // views of the same classes. Each view is looked up by its own id, so the layout must
        // define all eight.
        target.touziResultView0 = Utils.findRequiredViewAsType(source, R.id.touziResultView0, "field 'touziResultView0'", TouziResultView.class);
        target.touzihe0 = Utils.findRequiredViewAsType(source, R.id.touzihe0, "field 'touzihe0'", ImageView.class);
        target.bottomHeader0 = Utils.findRequiredViewAsType(source, R.id.bottomHeader0, "field 'bottomHeader0'", ImageView.class);
        target.civHeader0 = Utils.findRequiredViewAsType(source, R.id.civHeader0, "field 'civHeader0'", CCCircleImageView.class);
        target.touziResultView1 = Utils.findRequiredViewAsType(source, R.id.touziResultView1, "field 'touziResultView1'", TouziResultView.class);
        target.touzihe1 = Utils.findRequiredViewAsType(source, R.id.touzihe1, "field 'touzihe1'", ImageView.class);
        target.bottomHeader1 = Utils.findRequiredViewAsType(source, R.id.bottomHeader1, "field 'bottomHeader1'", ImageView.class);
        target.civHeader1 = Utils.findRequiredViewAsType(source, R.id.civHeader1, "field 'civHeader1'", CCCircleImageView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.layoutGameQuestion = Utils.findRequiredViewAsType(source, R.id.layoutGameQuestion, "field 'layoutGameQuestion'", RelativeLayout.class);
        target.layoutZD = Utils.findRequiredViewAsType(source, R.id.layoutZD, "field 'layoutZD'", RelativeLayout.class);
        target.tvZD = Utils.findRequiredViewAsType(source, R.id.tvZD, "field 'tvZD'", TextView.class);
        // btnZhenxinhua and btnDamaoxian are bound the same way and share the debounce flag. If
        // both are tapped within the same main-thread pass, only the first tap reaches its
        // handler.
        view = Utils.findRequiredView(source, R.id.btnZhenxinhua, "field 'btnZhenxinhua' and method 'onClickBtnZhenxinhua'");
        target.btnZhenxinhua = Utils.castView(view, R.id.btnZhenxinhua, "field 'btnZhenxinhua'", Button.class);
        viewBtnZhenxinhua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnZhenxinhua();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDamaoxian, "field 'btnDamaoxian' and method 'onClickBtnDamaoxian'");
        target.btnDamaoxian = Utils.castView(view, R.id.btnDamaoxian, "field 'btnDamaoxian'", Button.class);
        viewBtnDamaoxian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnDamaoxian();
            }
        });
        // rvQuestions is the second RecyclerView bound here, after rvChat. This binding gives
        // neither of them an adapter or a listener.
        target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.layoutQuestions, "field 'layoutQuestions'", RelativeLayout.class);
        target.tvQuestionsTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionsTitle, "field 'tvQuestionsTitle'", TextView.class);
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
        target.layoutQuestionFrom = Utils.findRequiredViewAsType(source, R.id.layoutQuestionFrom, "field 'layoutQuestionFrom'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvQuestionFrom = Utils.findRequiredViewAsType(source, R.id.tvQuestionFrom, "field 'tvQuestionFrom'", TextView.class);
        // The field named time is a TextView and gets no listener.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.layoutJudge = Utils.findRequiredViewAsType(source, R.id.layoutJudge, "field 'layoutJudge'", RelativeLayout.class);
        target.tvJudge = Utils.findRequiredViewAsType(source, R.id.tvJudge, "field 'tvJudge'", TextView.class);
        // ivJudgeGood and ivJudgeBad are both cast to Button. Their handlers are separate methods,
        // not one method with a flag.
        view = Utils.findRequiredView(source, R.id.ivJudgeGood, "field 'ivJudgeGood' and method 'onClickIvJudgeGood'");
        target.ivJudgeGood = Utils.castView(view, R.id.ivJudgeGood, "field 'ivJudgeGood'", Button.class);
        viewIvJudgeGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvJudgeGood();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivJudgeBad, "field 'ivJudgeBad' and method 'onClickIvJudgeBad'");
        target.ivJudgeBad = Utils.castView(view, R.id.ivJudgeBad, "field 'ivJudgeBad'", Button.class);
        viewIvJudgeBad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvJudgeBad();
            }
        });
        target.ivJudgeResultPic = Utils.findRequiredViewAsType(source, R.id.ivJudgeResultPic, "field 'ivJudgeResultPic'", ImageView.class);
        target.tvDescChat = Utils.findRequiredViewAsType(source, R.id.tvDescChat, "field 'tvDescChat'", TextView.class);
        target.layoutBottonsChat = Utils.findRequiredViewAsType(source, R.id.layoutBottonsChat, "field 'layoutBottonsChat'", LinearLayout.class);
        target.ivMuteVideo = Utils.findRequiredViewAsType(source, R.id.ivMuteVideo, "field 'ivMuteVideo'", ImageView.class);
        target.ivMuteVoice = Utils.findRequiredViewAsType(source, R.id.ivMuteVoice, "field 'ivMuteVoice'", ImageView.class);
        target.layoutGameChoice = Utils.findRequiredViewAsType(source, R.id.layoutGameChoice, "field 'layoutGameChoice'", LinearLayout.class);
        // The three layouts here are LinearLayouts, each with its own handler. layoutGameChoice,
        // bound just before them, gets no listener itself.
        view = Utils.findRequiredView(source, R.id.layoutBoast, "field 'layoutBoast' and method 'layoutBoastOnClick'");
        target.layoutBoast = Utils.castView(view, R.id.layoutBoast, "field 'layoutBoast'", LinearLayout.class);
        viewLayoutBoast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutBoastOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMorra, "field 'layoutMorra' and method 'layoutMorraOnClick'");
        target.layoutMorra = Utils.castView(view, R.id.layoutMorra, "field 'layoutMorra'", LinearLayout.class);
        viewLayoutMorra = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutMorraOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutDice, "field 'layoutDice' and method 'layoutDiceOnClick'");
        target.layoutDice = Utils.castView(view, R.id.layoutDice, "field 'layoutDice'", LinearLayout.class);
        viewLayoutDice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.layoutDiceOnClick();
            }
        });
        // layoutBottomChat is only a container lookup; the image views that follow it each get a
        // handler.
        target.layoutBottomChat = Utils.findRequiredViewAsType(source, R.id.layoutBottomChat, "field 'layoutBottomChat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivPlayGameChat, "field 'ivPlayGameChat' and method 'onClickIvPlayGameChat'");
        target.ivPlayGameChat = Utils.castView(view, R.id.ivPlayGameChat, "field 'ivPlayGameChat'", ImageView.class);
        viewIvPlayGameChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvPlayGameChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRoomCardChat, "field 'ivRoomCardChat' and method 'onClickIvRoomCardChat'");
        target.ivRoomCardChat = Utils.castView(view, R.id.ivRoomCardChat, "field 'ivRoomCardChat'", ImageView.class);
        viewIvRoomCardChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRoomCardChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibBeatutiy, "field 'ibBeatutiy' and method 'onClickIbBeatutiy'");
        target.ibBeatutiy = Utils.castView(view, R.id.ibBeatutiy, "field 'ibBeatutiy'", ImageButton.class);
        viewIbBeatutiy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbBeatutiy();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat' and method 'onClickIbSwitchCameraChat'");
        target.ibSwitchCameraChat = Utils.castView(view, R.id.ibSwitchCameraChat, "field 'ibSwitchCameraChat'", ImageButton.class);
        viewIbSwitchCameraChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbSwitchCameraChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ibCloseChat, "field 'ibCloseChat' and method 'onClickIbCloseChat'");
        target.ibCloseChat = Utils.castView(view, R.id.ibCloseChat, "field 'ibCloseChat'", ImageButton.class);
        viewIbCloseChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbCloseChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivReportChat, "field 'ivReportChat' and method 'onClickIvReportChat'");
        target.ivReportChat = Utils.castView(view, R.id.ivReportChat, "field 'ivReportChat'", ImageView.class);
        viewIvReportChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvReportChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSettingChat, "field 'ivSettingChat' and method 'onClickIvSettingChat'");
        target.ivSettingChat = Utils.castView(view, R.id.ivSettingChat, "field 'ivSettingChat'", ImageView.class);
        viewIvSettingChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvSettingChat();
            }
        });
        // Plain typed lookups for the Anim views, the connection tip and the game tip; none of
        // them gets a listener.
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layoutAnim, "field 'layoutAnim'", RelativeLayout.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
        target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tvAnim, "field 'tvAnim'", TextView.class);
        target.tvConnectTip = Utils.findRequiredViewAsType(source, R.id.tvConnectTip, "field 'tvConnectTip'", TextView.class);
        target.gameTipView = Utils.findRequiredViewAsType(source, R.id.gameTipView, "field 'gameTipView'", McGameTipView.class);
        target.giftContent = Utils.findRequiredViewAsType(source, R.id.gift_content, "field 'giftContent'", FrameLayout.class);
        // giftAnimView is a SimpleDraweeView from the imported com.facebook.drawee package, so the
        // layout must declare that class under gift_anim_view.
        target.giftAnimView = Utils.findRequiredViewAsType(source, R.id.gift_anim_view, "field 'giftAnimView'", SimpleDraweeView.class);
        // The listener is on gift_layout itself. onClickGiftOutSide therefore runs for taps that
        // land on this layout and are not consumed by a clickable child view.
        view = Utils.findRequiredView(source, R.id.gift_layout, "field 'giftLayout' and method 'onClickGiftOutSide'");
        target.giftLayout = Utils.castView(view, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
        viewGiftLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGiftOutSide();
            }
        });
        target.giftMessageAnimView = Utils.findRequiredViewAsType(source, R.id.gift_message_anim_view, "field 'giftMessageAnimView'", GiftAnimLayout.class);
        // rlGameStart and its title are plain lookups; only the image ivGameStartImg below
        // triggers a handler.
        target.rlGameStart = Utils.findRequiredViewAsType(source, R.id.rlGameStart, "field 'rlGameStart'", RelativeLayout.class);
        target.tvGameStartTitle = Utils.findRequiredViewAsType(source, R.id.tvGameStartTitle, "field 'tvGameStartTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivGameStartImg, "field 'ivGameStartImg' and method 'onClickIvGameStartImg'");
        target.ivGameStartImg = Utils.castView(view, R.id.ivGameStartImg, "field 'ivGameStartImg'", ImageView.class);
        viewIvGameStartImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvGameStartImg();
            }
        });
        // layoutFilter is another plain View field, so the found view is assigned without a cast
        // and kept in viewLayoutFilter for unbind.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClickLayoutFilter'");
        target.layoutFilter = view;
        viewLayoutFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLayoutFilter();
            }
        });
        // CCViewPager is cast by class, so the layout must use it or a subclass under viewpager.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
        target.rlLayoutUserView = Utils.findRequiredViewAsType(source, R.id.rlLayoutUserView, "field 'rlLayoutUserView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivNav, "field 'ivNav' and method 'onClickIvNav'");
        target.ivNav = Utils.castView(view, R.id.ivNav, "field 'ivNav'", ImageView.class);
        viewIvNav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvNav();
            }
        });
        // The user info labels are bound without listeners; ibUserAdd and ivUserHeader after them
        // are the clickable parts.
        target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layoutUserInfo, "field 'layoutUserInfo'", LinearLayout.class);
        target.tvSelectUserName = Utils.findRequiredViewAsType(source, R.id.tvSelectUserName, "field 'tvSelectUserName'", TextView.class);
        target.tvUserCard = Utils.findRequiredViewAsType(source, R.id.tvUserCard, "field 'tvUserCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibUserAdd, "field 'ibUserAdd' and method 'onClickIbUserAdd'");
        target.ibUserAdd = Utils.castView(view, R.id.ibUserAdd, "field 'ibUserAdd'", ImageButton.class);
        viewIbUserAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIbUserAdd();
            }
        });
        // vRedDot is bound from header_red_dot, a different id from the red_dot used for
        // msgRedDot. The two fields therefore hold different views.
        target.vRedDot = Utils.findRequiredView(source, R.id.header_red_dot, "field 'vRedDot'");
        view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'onClickIvUserHeader'");
        target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", CCCircleImageView.class);
        viewIvUserHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvUserHeader();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClickIvLeft'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvLeft();
            }
        });
        // ivRight is cast to ImageButton, while ivLeft above is cast to ImageView. An ImageView in
        // the layout under ivRight fails this cast. An ImageButton under ivLeft passes, since
        // ImageButton extends ImageView.
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClickIvRight'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageButton.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGameSeting, "field 'ivGameSeting' and method 'ivGameSetingOnClick'");
        target.ivGameSeting = Utils.castView(view, R.id.ivGameSeting, "field 'ivGameSeting'", ImageButton.class);
        viewIvGameSeting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivGameSetingOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClickIvSearch'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageButton.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvSearch();
            }
        });
        // layoutButtons and ivBottomLeft get no listener, while ivBottomRight does.
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        target.ivBottomLeft = Utils.findRequiredViewAsType(source, R.id.ivBottomLeft, "field 'ivBottomLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBottomRight, "field 'ivBottomRight' and method 'onClickIvBottomRight'");
        target.ivBottomRight = Utils.castView(view, R.id.ivBottomRight, "field 'ivBottomRight'", ImageView.class);
        viewIvBottomRight = view;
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
        // Clicks on ivNextXz call nextXiaozhu; the names are used as they appear in the activity.
        view = Utils.findRequiredView(source, R.id.ivNextXz, "field 'ivNextXz' and method 'nextXiaozhu'");
        target.ivNextXz = Utils.castView(view, R.id.ivNextXz, "field 'ivNextXz'", ImageView.class);
        viewIvNextXz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextXiaozhu();
            }
        });
        // Two custom views from the app's video package, bound by class without listeners.
        target.mptBackgtound = Utils.findRequiredViewAsType(source, R.id.mptBackgtound, "field 'mptBackgtound'", McPermissionTipView.class);
        target.mpvPerms = Utils.findRequiredViewAsType(source, R.id.mpvPerms, "field 'mpvPerms'", McPermissionsView.class);
        // itemCallingHeader is a plain View; ivCalling, bound next, is the one that gets a
        // handler.
        target.itemCallingHeader = Utils.findRequiredView(source, R.id.itemCallingHeader, "field 'itemCallingHeader'");
        view = Utils.findRequiredView(source, R.id.ivCalling, "field 'ivCalling' and method 'onClickIvCalling'");
        target.ivCalling = Utils.castView(view, R.id.ivCalling, "field 'ivCalling'", ImageView.class);
        viewIvCalling = view;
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
        // A TextView takes a click listener like any View, so tvBottomSwitch is handled the same
        // way as the image buttons.
        view = Utils.findRequiredView(source, R.id.tvBottomSwitch, "field 'tvBottomSwitch' and method 'onClickTvBottomSwitch'");
        target.tvBottomSwitch = Utils.castView(view, R.id.tvBottomSwitch, "field 'tvBottomSwitch'", TextView.class);
        viewTvBottomSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTvBottomSwitch();
            }
        });
        // tvErrorInfo and ivExpress are plain lookups with no listener.
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'tvErrorInfo'", TextView.class);
        target.ivExpress = Utils.findRequiredViewAsType(source, R.id.ivExpress, "field 'ivExpress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlFollow, "field 'rlFollow' and method 'onClickRlFollow'");
        target.rlFollow = Utils.castView(view, R.id.rlFollow, "field 'rlFollow'", RelativeLayout.class);
        viewRlFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlFollow();
            }
        });
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        target.ivReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ivReceiveJudge, "field 'ivReceiveJudge'", ImageView.class);
        // Of the two close buttons in the judge areas, only ibCloseReceiveJudge gets a listener
        // from this binding; ibCloseJudge below is bound as a field only.
        view = Utils.findRequiredView(source, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge' and method 'ibCloseReceiveJudgeOnClick'");
        target.ibCloseReceiveJudge = Utils.castView(view, R.id.ibCloseReceiveJudge, "field 'ibCloseReceiveJudge'", ImageButton.class);
        viewIbCloseReceiveJudge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibCloseReceiveJudgeOnClick();
            }
        });
        target.tvTitleReceiveJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleReceiveJudge, "field 'tvTitleReceiveJudge'", TextView.class);
        target.ratingbarReceiveJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarReceiveJudge, "field 'ratingbarReceiveJudge'", RatingBar.class);
        // userHead uses CircleImageView from the de.hdodenhof library, while other avatar fields
        // use CCCircleImageView. Each cast checks its own class, so the layout must match each
        // one.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
        target.tvCommnet = Utils.findRequiredViewAsType(source, R.id.tv_commnet, "field 'tvCommnet'", TextView.class);
        target.recvJudgeTime = Utils.findRequiredViewAsType(source, R.id.recv_judge_time, "field 'recvJudgeTime'", TextView.class);
        // TagFlowLayout views come from the com.zhy library. Three are bound in this file, none
        // with a listener.
        target.hostRecvTagLayout = Utils.findRequiredViewAsType(source, R.id.hostRecvTagLayout, "field 'hostRecvTagLayout'", TagFlowLayout.class);
        target.ivBgJudgeMasterHeader = Utils.findRequiredViewAsType(source, R.id.ivBgJudgeMasterHeader, "field 'ivBgJudgeMasterHeader'", ImageView.class);
        target.ibCloseJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseJudge, "field 'ibCloseJudge'", ImageButton.class);
        target.tvTitleJudge = Utils.findRequiredViewAsType(source, R.id.tvTitleJudge, "field 'tvTitleJudge'", TextView.class);
        target.ratingbarJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarJudge, "field 'ratingbarJudge'", RatingBar.class);
        target.tvHostTagTitle = Utils.findRequiredViewAsType(source, R.id.tvHostTagTitle, "field 'tvHostTagTitle'", TextView.class);
        target.vHostTagLine = Utils.findRequiredView(source, R.id.vHostTagLine, "field 'vHostTagLine'");
        target.hostTagLayout = Utils.findRequiredViewAsType(source, R.id.hostTagLayout, "field 'hostTagLayout'", TagFlowLayout.class);
        target.hostPraiseDissLayout = Utils.findRequiredViewAsType(source, R.id.hostPraiseDissLayout, "field 'hostPraiseDissLayout'", TagFlowLayout.class);
        // The radio group and its two buttons are looked up separately. The binding does not link
        // them; any grouping comes from the layout's own hierarchy.
        target.praiseDissGroup = Utils.findRequiredViewAsType(source, R.id.praise_diss_group, "field 'praiseDissGroup'", RadioGroup.class);
        target.radioPraise = Utils.findRequiredViewAsType(source, R.id.radio_praise, "field 'radioPraise'", RadioButton.class);
        target.radioDiss = Utils.findRequiredViewAsType(source, R.id.radio_diss, "field 'radioDiss'", RadioButton.class);
        // btnJudgeMaster is bound as a Button with no listener here.
        target.btnJudgeMaster = Utils.findRequiredViewAsType(source, R.id.btnJudgeMaster, "field 'btnJudgeMaster'", Button.class);
        view = Utils.findRequiredView(source, R.id.rlJudgeFollow, "field 'rlJudgeFollow' and method 'onClickRlJudgeFollow'");
        target.rlJudgeFollow = Utils.castView(view, R.id.rlJudgeFollow, "field 'rlJudgeFollow'", RelativeLayout.class);
        viewRlJudgeFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlJudgeFollow();
            }
        });
        // The remaining lookups cover avatars, a ring view, a rating bar and comment views, none
        // with a listener.
        target.tvJudgeFollow = Utils.findRequiredViewAsType(source, R.id.tvJudgeFollow, "field 'tvJudgeFollow'", TextView.class);
        target.ivJudgeUserHead = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserHead, "field 'ivJudgeUserHead'", CCCircleImageView.class);
        target.ivJudgeUserNick = Utils.findRequiredViewAsType(source, R.id.ivJudgeUserNick, "field 'ivJudgeUserNick'", TextView.class);
        target.ivUserJudge = Utils.findRequiredViewAsType(source, R.id.ivUserJudge, "field 'ivUserJudge'", ImageView.class);
        // ScrollBottomScrollView and RingView below are custom classes from the app's widget
        // package; both are cast by class.
        target.markScrollview = Utils.findRequiredViewAsType(source, R.id.markScrollview, "field 'markScrollview'", ScrollBottomScrollView.class);
        target.rlRingView = Utils.findRequiredViewAsType(source, R.id.rlRingView, "field 'rlRingView'", RelativeLayout.class);
        target.ivUserHeadJudge = Utils.findRequiredViewAsType(source, R.id.ivUserHeadJudge, "field 'ivUserHeadJudge'", CCCircleImageView.class);
        target.ivUserRingView = Utils.findRequiredViewAsType(source, R.id.ivUserRingView, "field 'ivUserRingView'", RingView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        target.ratingbarUserJudge = Utils.findRequiredViewAsType(source, R.id.ratingbarUserJudge, "field 'ratingbarUserJudge'", RatingBar.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'commentContent'", LinearLayout.class);
        // Last lookup. If it fails, every field and listener set earlier in the constructor stays
        // in place.
        target.ibCloseUserJudge = Utils.findRequiredViewAsType(source, R.id.ibCloseUserJudge, "field 'ibCloseUserJudge'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local of the same name, so the field can be cleared first while
        // the nulling below still reaches the activity.
        VideoGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a later call reports 'Bindings already
        // cleared.' instead of running the steps again, even if one of the steps below throws.
        this.target = null;

        // After these assignments the activity's bound fields are null. Activity code that runs
        // after unbind and reads one of them gets a NullPointerException.
        target.slidmenu = null;
        target.btnMsg = null;
        target.msgRedDot = null;
        target.layoutHeader = null;
        target.ivHeader = null;
        target.ivGender = null;
        target.tvNickName = null;
        target.tvIdLabel = null;
        target.tvID = null;
        target.layoutMasterFind = null;
        target.layoutFollow = null;
        target.layoutMaster = null;
        target.tvLiveMasterStatus = null;
        target.layoutMasterLevel = null;
        target.tvMasterLevel = null;
        target.layoutMasterCard = null;
        target.tvProfileCard = null;
        target.layoutMasterDiamond = null;
        target.tvProfileDiamond = null;
        target.layoutMasterTask = null;
        target.layoutApplyCode = null;
        target.tvApplyCode = null;
        target.layoutAgent = null;
        target.tvAgent = null;
        target.layoutQuestion = null;
        target.layoutOtherSeting = null;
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
        target.localVideoViewContainer = null;
        target.voiceHeadBg = null;
        target.vGameChat = null;
        target.layoutCardView = null;
        target.ivCard = null;
        target.tvCardNumChat = null;
        target.ibCardAdd = null;
        target.rlLayoutTime = null;
        target.timeView2 = null;
        target.rlLayoutTimeBg = null;
        target.ibTime = null;
        target.tvTimeChat = null;
        target.ibTimeAdd = null;
        target.tvAddTimeTips = null;
        target.ivRightChat = null;
        target.tvDiamondNumChat = null;
        target.rvChat = null;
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
        target.ivRoomCardChat = null;
        target.ibBeatutiy = null;
        target.ibSwitchCameraChat = null;
        target.ibCloseChat = null;
        target.ivReportChat = null;
        target.ivSettingChat = null;
        target.layoutAnim = null;
        target.ivAnim = null;
        target.tvAnim = null;
        target.tvConnectTip = null;
        target.gameTipView = null;
        target.giftContent = null;
        target.giftAnimView = null;
        target.giftLayout = null;
        target.giftMessageAnimView = null;
        target.rlGameStart = null;
        target.tvGameStartTitle = null;
        target.ivGameStartImg = null;
        target.layoutFilter = null;
        target.viewpager = null;
        target.rlLayoutUserView = null;
        target.ivNav = null;
        target.layoutUserInfo = null;
        target.tvSelectUserName = null;
        target.tvUserCard = null;
        target.ibUserAdd = null;
        target.vRedDot = null;
        target.ivUserHeader = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.ivGameSeting = null;
        target.ivSearch = null;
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
        target.itemCallingHeader = null;
        target.ivCalling = null;
        target.tvButtonText = null;
        target.tvLevelCalling = null;
        target.ivDelayLoading = null;
        target.tvDelayTip = null;
        target.tvBottomSwitch = null;
        target.tvErrorInfo = null;
        target.ivExpress = null;
        target.rlFollow = null;
        target.tvFollow = null;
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

        // Listener removal comes last and goes through the private fields, because the matching
        // activity fields were set to null above. Setting each listener to null drops the
        // anonymous DebouncingOnClickListener, which holds the activity through the captured
        // constructor parameter, so the views no longer keep the activity reachable.
        viewBtnMsg.setOnClickListener(null);
        viewBtnMsg = null;
        viewLayoutHeader.setOnClickListener(null);
        viewLayoutHeader = null;
        viewLayoutMasterFind.setOnClickListener(null);
        viewLayoutMasterFind = null;
        viewLayoutFollow.setOnClickListener(null);
        viewLayoutFollow = null;
        viewLayoutMaster.setOnClickListener(null);
        viewLayoutMaster = null;
        viewLayoutMasterLevel.setOnClickListener(null);
        viewLayoutMasterLevel = null;
        viewLayoutMasterCard.setOnClickListener(null);
        viewLayoutMasterCard = null;
        viewLayoutMasterDiamond.setOnClickListener(null);
        viewLayoutMasterDiamond = null;
        viewLayoutMasterTask.setOnClickListener(null);
        viewLayoutMasterTask = null;
        viewLayoutApplyCode.setOnClickListener(null);
        viewLayoutApplyCode = null;
        viewLayoutAgent.setOnClickListener(null);
        viewLayoutAgent = null;
        viewLayoutQuestion.setOnClickListener(null);
        viewLayoutQuestion = null;
        viewLayoutOtherSeting.setOnClickListener(null);
        viewLayoutOtherSeting = null;
        viewLocalVideoViewContainer.setOnClickListener(null);
        viewLocalVideoViewContainer = null;
        // viewVGameChat is detached like the others, even though it was stored without a cast.
        viewVGameChat.setOnClickListener(null);
        viewVGameChat = null;
        // The detach order does not follow the bind order; ivPlayGameChat is bound after
        // layoutDice but detached here. Order is irrelevant, because each pair touches only its
        // own view.
        viewIvPlayGameChat.setOnClickListener(null);
        viewIvPlayGameChat = null;
        viewLayoutCardView.setOnClickListener(null);
        viewLayoutCardView = null;
        viewIbTimeAdd.setOnClickListener(null);
        viewIbTimeAdd = null;
        viewIvRightChat.setOnClickListener(null);
        viewIvRightChat = null;
        viewIvTouziOpen.setOnClickListener(null);
        viewIvTouziOpen = null;
        viewBtnZhenxinhua.setOnClickListener(null);
        viewBtnZhenxinhua = null;
        viewBtnDamaoxian.setOnClickListener(null);
        viewBtnDamaoxian = null;
        viewIvJudgeGood.setOnClickListener(null);
        viewIvJudgeGood = null;
        viewIvJudgeBad.setOnClickListener(null);
        viewIvJudgeBad = null;
        viewLayoutBoast.setOnClickListener(null);
        viewLayoutBoast = null;
        viewLayoutMorra.setOnClickListener(null);
        viewLayoutMorra = null;
        viewLayoutDice.setOnClickListener(null);
        viewLayoutDice = null;
        viewIvRoomCardChat.setOnClickListener(null);
        viewIvRoomCardChat = null;
        viewIbBeatutiy.setOnClickListener(null);
        viewIbBeatutiy = null;
        viewIbSwitchCameraChat.setOnClickListener(null);
        viewIbSwitchCameraChat = null;
        viewIbCloseChat.setOnClickListener(null);
        viewIbCloseChat = null;
        viewIvReportChat.setOnClickListener(null);
        viewIvReportChat = null;
        viewIvSettingChat.setOnClickListener(null);
        viewIvSettingChat = null;
        viewGiftLayout.setOnClickListener(null);
        viewGiftLayout = null;
        viewIvGameStartImg.setOnClickListener(null);
        viewIvGameStartImg = null;
        viewLayoutFilter.setOnClickListener(null);
        viewLayoutFilter = null;
        viewIvNav.setOnClickListener(null);
        viewIvNav = null;
        viewIbUserAdd.setOnClickListener(null);
        viewIbUserAdd = null;
        viewIvUserHeader.setOnClickListener(null);
        viewIvUserHeader = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewIvGameSeting.setOnClickListener(null);
        viewIvGameSeting = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvBottomRight.setOnClickListener(null);
        viewIvBottomRight = null;
        viewIvNextXz.setOnClickListener(null);
        viewIvNextXz = null;
        viewIvCalling.setOnClickListener(null);
        viewIvCalling = null;
        viewTvBottomSwitch.setOnClickListener(null);
        viewTvBottomSwitch = null;
        viewRlFollow.setOnClickListener(null);
        viewRlFollow = null;
        viewIbCloseReceiveJudge.setOnClickListener(null);
        viewIbCloseReceiveJudge = null;
        // Final pair. Each private view field is detached and then nulled, so after unbind this
        // object holds no references into the view tree.
        viewRlJudgeFollow.setOnClickListener(null);
        viewRlJudgeFollow = null;
    }
}
