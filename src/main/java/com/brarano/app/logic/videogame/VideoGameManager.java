/*
 * Keeps the client-side state of one-to-one video calls and of the small games played inside them,
 * and turns server replies, server pushes and chat messages into EventBus events for the screens.
 * Requests go out through RequestManager with this object as receiver. Replies arrive on
 * onAsynThread and, for codes listed in handledCodes, reach onMainThread, where each case patches
 * the cached profile, account or call fields before one GameEvent is posted. Call progress is
 * shared through the flags inCall, callAccepted, callStarted and callFinished, plus currentTid and
 * gameInfo. Eight timers built around the main-looper handler post countdowns as CallStatusEvent
 * or fire follow-up requests. Game moves travel as chat actions through VideoCacheManager and come
 * back into vgInfo and roundHistory; getInstance, not the bare constructor, adds the reply codes,
 * push listeners and EventBus subscription.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.base.BaseLogic;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.protocol.HostStatusMsg;
import com.brarano.app.logic.protocol.ReportMsg;
import com.brarano.app.logic.protocol.msg.AccountInfoMsg;
import com.brarano.app.logic.protocol.msg.ApplyVideoMsg;
import com.brarano.app.logic.protocol.msg.BindInviteMsg;
import com.brarano.app.logic.protocol.msg.BroadcastSwitchMsg;
import com.brarano.app.logic.protocol.msg.CallConnectMsg;
import com.brarano.app.logic.protocol.msg.CallDetailMsg;
import com.brarano.app.logic.protocol.msg.CallPollMsg;
import com.brarano.app.logic.protocol.msg.CallReplyMsg;
import com.brarano.app.logic.protocol.msg.CallStatusMsg;
import com.brarano.app.logic.protocol.msg.CardCountMsg;
import com.brarano.app.logic.protocol.msg.CardRewardMsg;
import com.brarano.app.logic.protocol.msg.EndCallMsg;
import com.brarano.app.logic.protocol.msg.GenderMsg;
import com.brarano.app.logic.protocol.msg.InviteInfoMsg;
import com.brarano.app.logic.protocol.msg.LeaveGameMsg;
import com.brarano.app.logic.protocol.msg.LiveStateMsg;
import com.brarano.app.logic.protocol.msg.MasterApplyMsg;
import com.brarano.app.logic.protocol.msg.MedalListMsg;
import com.brarano.app.logic.protocol.msg.MyProfileMsg;
import com.brarano.app.logic.protocol.msg.PriceConfigMsg;
import com.brarano.app.logic.protocol.msg.QuestionList;
import com.brarano.app.logic.protocol.msg.RechargeConfigMsg;
import com.brarano.app.logic.protocol.msg.RecordSwitchMsg;
import com.brarano.app.logic.protocol.msg.RejectCallMsg;
import com.brarano.app.logic.protocol.msg.SelectGameMsg;
import com.brarano.app.logic.protocol.msg.SendCardMsg;
import com.brarano.app.logic.protocol.msg.SendGiftMsg;
import com.brarano.app.logic.protocol.msg.SetPriceMsg;
import com.brarano.app.logic.protocol.msg.SmallGameInfo;
import com.brarano.app.logic.protocol.msg.TaskListMsg;
import com.brarano.app.logic.protocol.msg.TaskRewardMsg;
import com.brarano.app.logic.protocol.msg.UseCardMsg;
import com.brarano.app.logic.protocol.msg.UserDetailMsg;
import com.brarano.app.logic.protocol.msg.UserInfoMsg;
import com.brarano.app.logic.protocol.msg.VcrMsg;
import com.brarano.app.logic.protocol.msg.VideoCallMsg;
import com.brarano.app.logic.protocol.msg.ViewUserMsg;
import com.brarano.app.logic.protocol.msg.WithdrawInfo;
import com.brarano.app.logic.protocol.msg.WithdrawMsg;
import com.brarano.app.logic.stat.EventLogger;
import com.brarano.app.logic.videogame.model.AccountStatus;
import com.brarano.app.logic.videogame.model.CallNotice;
import com.brarano.app.logic.videogame.model.CallState;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.timer.BaseTimer;
import com.brarano.app.logic.videogame.timer.CountdownTimer;
import com.brarano.app.logic.videogame.timer.DelayTimer;
import com.brarano.app.logic.videogame.timer.TimerCallback;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class VideoGameManager extends BaseLogic {

    /** Report sources passed to Navigator.openReport. */
    public static final String REPORT_TYPE_CALL = "1";
    public static final String REPORT_TYPE_MATCH = "2";
    public static final String REPORT_TYPE_RECORD = "3";
    public static final String REPORT_TYPE_CHAT = "4";
    /**
     * Public and non-final, unlike the four report constants above them, so any caller can
     * reassign these codes at runtime.
     */
    public static String typeCode5 = "5";
    public static String typeCode6 = "6";
    /** Call status sent with requestEndCallWithStatus: a call ended normally or cancelled. */
    public static final int END_TYPE_NORMAL = 1;
    public static final int END_TYPE_CANCEL = 2;
    /**
     * In-call countdown length used whenever a reply or push gives no usable timer; most paths
     * fall back on zero or less, while handleCallResponse and handleAcceptNotice fall back only on
     * exactly zero. It is also the length timeoutTimer is built with.
     */
    public static int defaultTimeout = 120;
    /**
     * Ring length for callTimer and the unanswered-call cutoff for noticeTimer. The timers are
     * built in the constructor, so reassigning these statics later only affects the places that
     * read them at call time, such as startMatchTimer and the case 85 fallback.
     */
    public static int callTimeout = 60;
    /**
     * Read once, as the length matchTimer is built with in initTimers.
     */
    public static int matchTimeout = 60;
    /**
     * Delay gameTimer is built with; because its callback re-arms the timer after each poll, a
     * call-status request goes out about this often while it runs.
     */
    public static int retryInterval = 10;
    public static int stateCounter = 0;
    public static int defaultType = 1;
    /**
     * Only the length waitTimer is built with; startWaitTimer sets its own length before every
     * start.
     */
    public static int secondaryTimeout = 20;
    /**
     * Length cardTimer is built with in initTimers.
     */
    public static int cardTimerDuration = 20;
    /**
     * Seconds between heartbeat polls.
     */
    public static int heartbeatDelay = 5;
    /**
     * Fallback ring length, in seconds, that case 184 uses when a direct call's expire time comes
     * back as 0.
     */
    public static int defaultExpireTime = 30;
    /**
     * Lazily created singleton; only getInstance fills in the reply codes, push listeners and
     * EventBus registration.
     */
    private static VideoGameManager instance;
    /**
     * Withdraw account data from the code 116 reply; both transfer methods fall back to the
     * accounts stored here, case 122 updates its paypal account, and clearState drops it.
     */
    private AccountInfoMsg.AccountInfo accountInfo;
    /**
     * Peer of the current or last call. setCurrentGame decides when it is replaced, and
     * getCurrentGame prefers the fuller copy MatchStateManager keeps for the same user id.
     */
    private GameInfo currentGame;
    /**
     * Settings of the last gift message for the current game, with its display text added by
     * handleGiftMessage.
     */
    private CallSettings lastGift;
    /**
     * Settings of the latest call notice, replaced by every handler that sets up a call.
     */
    private CallSettings callNotice;
    /**
     * One CallStatusEvent reused for every timer tick, so a subscriber that keeps a reference sees
     * its status and count overwritten by later ticks.
     */
    private CallStatusEvent statusEvent;
    /**
     * Task list from the code 118 reply; case 119 marks a claimed task by changing its status
     * inside this same array.
     */
    private TaskListMsg.Task[] tasks;
    /**
     * Invite data from the code 120 reply; case 121 writes a newly bound code into it.
     */
    private InviteInfoMsg.InviteInfo inviteInfo;
    private MedalListMsg.Medal[] medalTypes;
    /**
     * Question lists filled together from one code 104 reply; selectQuestion and isListedQuestion
     * search both.
     */
    private QuestionList.Question[] adventureItems;
    private QuestionList.Question[] truthItems;
    /**
     * All eight timers are created once in initTimers around mainHandler; nothing in this class
     * reassigns them.
     */
    private BaseTimer callTimer;
    private BaseTimer matchTimer;
    private BaseTimer timeoutTimer;
    private BaseTimer noticeTimer;
    private BaseTimer waitTimer;
    private BaseTimer gameTimer;
    private BaseTimer heartbeatTimer;
    private BaseTimer cardTimer;
    private GameScoreInfo gameScore;
    /**
     * Question of the current truth or dare round: the picked list entry after selectQuestion, or
     * a title-only Question when the peer sends one through applyPeerAction.
     */
    private QuestionList.Question currentQuestion;
    private CallStateListener statusListener;
    /**
     * The local user's own profile. copyVideoInfo creates and fills it, and many reply cases patch
     * single fields in place (diamonds, cards, states), so those cases change nothing while it is
     * still null.
     */
    private GameInfo myVideoInfo;
    /**
     * Details of a user from the last successful code 84/107 reply, cleared when such a reply
     * fails.
     */
    private GameInfo remoteUserInfo;
    /**
     * Data of the current call (game id, channel key, remote stream, timers). Code 85 and 184
     * replies and each incoming notice replace it as a whole.
     */
    private VideoCallMsg.CallData gameInfo;
    /**
     * State of the small game running in the call; call teardown sets it to null, and case 87 ties
     * roundHistory to its vgId.
     */
    private SmallGameInfo vgInfo;
    /**
     * User id recorded for the call. isCurrentUser compares it with the local uid, and the notice
     * and wait timers send it as tid. setCallSession and handleIncomingCall store the peer's id
     * here, while handleIncomingGameMessage stores the local uid.
     */
    private String currentTid = "";
    private boolean voteSent = false;
    private boolean myCodeLoading = false;
    private boolean callAccepted = false;
    private boolean callStarted = false;
    /**
     * Checked by noticeTimer: once set, an unanswered-call timeout no longer ends the call.
     * Acceptance and every teardown path set it.
     */
    private boolean callFinished = false;
    /**
     * Main busy flag: most incoming-call handlers do nothing while it is set, and
     * requestHostStatus skips its poll.
     */
    private boolean inCall = false;
    private boolean pendingFlag = false;
    /**
     * Duplicate guard for requestSetLiveState: holds the uid of a request still in flight until
     * the code 94 reply clears it.
     */
    private String lastUserId = null;
    /**
     * Only replies whose message code is in this list reach onMainThread.
     */
    private ArrayList<Integer> handledCodes = new ArrayList<>();
    /**
     * Call event held back while MainTabActivity is launching; dispatchPendingCall posts it later.
     */
    private CallEvent pendingCall = null;
    private boolean pollingCall = false;
    /**
     * In-flight guard for requestLeaveGame, cleared by the code 183 reply.
     */
    private boolean leavingGame = false;
    /**
     * In-flight guard for the call-detail request, cleared by the code 184 reply.
     */
    private boolean requestingDetail = false;
    /**
     * True from startHeartbeat until stopHeartbeat; case 184 reads it to tell a detail reply
     * during the heartbeat from one after it.
     */
    private boolean timerActive = false;
    /**
     * In-flight guards for the account, profile and task-list requests, each cleared by its own
     * reply case whatever the result.
     */
    private boolean requestingPaypalInfo = false;
    private boolean requestingProfile = false;
    private boolean requestingTasks = false;
    private String lastGameId = null;
    /**
     * Handler on the main looper that every timer is built with.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Moves listed in the game chat, oldest first. The round helpers only read the last entry, and
     * case 87 empties the list when a different vgId starts.
     */
    private List<CallRound> roundHistory = new ArrayList<>();
    /**
     * Final and cleared in place by resetCallState, so a list obtained from getChatMessages keeps
     * its identity across calls.
     */
    private final List<ChatMessage> chatMessages = new ArrayList<>();
    int[] prevRound = new int[2];
    int[] nextRound = new int[2];
    /**
     * Raw message stored by setPendingWsMessage and replayed once by sendPendingWsMessage.
     */
    private String pendingWsMessage = null;

    /**
     * Builds the timers only. An instance made here directly has an empty handledCodes, so
     * onAsynThread forwards none of its replies; getInstance adds the codes, listeners and
     * subscription.
     */
    public VideoGameManager() {
        initTimers();
    }

    public boolean isInCall() {
        return inCall;
    }

    /**
     * Posts the held event at most once: the field is cleared whether or not anything was held, so
     * a second call posts nothing.
     */
    public void dispatchPendingCall() {
        if (pendingCall != null) {
            Log.e("VideoGame", "getNoticeCallEvent");
            EventBus.getDefault().post(pendingCall);
        }

        pendingCall = null;
    }

    /**
     * Holds the event only while MainTabActivity reports it is launching, and returns true so the
     * caller skips its own post. Passing null, or any event while not launching, drops whatever
     * was held.
     */
    public boolean setPendingCall(CallEvent event) {
        boolean pending;
        if (event != null && MainTabActivity.isLaunching()) {
            pendingCall = event;
            pending = true;
        } else {
            pendingCall = null;
            pending = false;
        }

        return pending;
    }

    /**
     * True when currentTid holds the local uid. That is the case after handleIncomingGameMessage,
     * but not after setCallSession or a notice handler stores the peer's id.
     */
    public boolean isCurrentUser() {
        if (MeowApp.getInstance().getUid().equals(currentTid)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the cached list at once. When it is still null a fetch is started and the caller
     * gets null this time; the lists arrive later with the code 104 reply.
     */
    public QuestionList.Question[] getAdventureItems() {
        if (adventureItems == null) {
            requestGameItems();
        }

        return adventureItems;
    }

    public QuestionList.Question[] getTruthItems() {
        if (adventureItems == null) {
            requestGameItems();
        }

        return truthItems;
    }

    /**
     * Prefers the copy MatchStateManager keeps for the same user id, which code 130 replies fill
     * through putUser. Otherwise it falls back to the object stored here, which after a notice may
     * hold only nickname, avatar and id.
     */
    public GameInfo getCurrentGame() {
        if (currentGame != null) {
            GameInfo cached = MatchStateManager.getInstance().getUserInfo(currentGame.getUserId());
            if (cached != null) {
                return cached;
            }
        }

        return currentGame;
    }

    /**
     * Null is ignored and the first game is always stored. After that a new game replaces the old
     * one only when both have user ids and they differ. So an update for the same user is dropped
     * even if its fields are fresher, and a stored game without a user id stays until
     * clearCurrentGame.
     */
    public void setCurrentGame(GameInfo game) {
        if (game == null) {
            return;
        }

        if (currentGame == null) {
            currentGame = game;
        } else if (currentGame.getUserId() == null) {
            return;
        } else if (game.getUserId() == null) {
            return;
        } else if (!game.getUserId().equals(currentGame.getUserId())) {
            currentGame = game;
        }
    }

    public void clearCurrentGame() {
        currentGame = null;
    }

    public GameInfo getRemoteUserInfo() {
        return remoteUserInfo;
    }

    public SmallGameInfo getVgInfo() {
        return vgInfo;
    }

    /**
     * The first call builds the instance, lists the reply codes, registers the push listeners and
     * subscribes the instance to EventBus; later calls return that same object.
     */
    public static VideoGameManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (VideoGameManager.class) {
            if (instance == null) {
                instance = new VideoGameManager();
                if (instance.handledCodes == null) {
                    instance.handledCodes = new ArrayList<>();
                } else {
                    instance.handledCodes.clear();
                }

                // message codes whose responses are forwarded to the main thread
                instance.handledCodes.add(Integer.valueOf(81));
                instance.handledCodes.add(Integer.valueOf(83));
                instance.handledCodes.add(Integer.valueOf(84));
                instance.handledCodes.add(Integer.valueOf(85));
                instance.handledCodes.add(Integer.valueOf(86));
                instance.handledCodes.add(Integer.valueOf(87));
                instance.handledCodes.add(Integer.valueOf(88));
                instance.handledCodes.add(Integer.valueOf(89));
                instance.handledCodes.add(Integer.valueOf(90));
                instance.handledCodes.add(Integer.valueOf(91));
                instance.handledCodes.add(Integer.valueOf(92));
                instance.handledCodes.add(Integer.valueOf(93));
                instance.handledCodes.add(Integer.valueOf(94));
                instance.handledCodes.add(Integer.valueOf(95));
                instance.handledCodes.add(Integer.valueOf(96));
                instance.handledCodes.add(Integer.valueOf(97));
                instance.handledCodes.add(Integer.valueOf(98));
                instance.handledCodes.add(Integer.valueOf(99));
                instance.handledCodes.add(Integer.valueOf(100));
                instance.handledCodes.add(Integer.valueOf(101));
                instance.handledCodes.add(Integer.valueOf(102));
                instance.handledCodes.add(Integer.valueOf(104));
                instance.handledCodes.add(Integer.valueOf(105));
                instance.handledCodes.add(Integer.valueOf(106));
                instance.handledCodes.add(Integer.valueOf(107));
                instance.handledCodes.add(Integer.valueOf(109));
                instance.handledCodes.add(Integer.valueOf(111));
                instance.handledCodes.add(Integer.valueOf(112));
                instance.handledCodes.add(Integer.valueOf(116));
                instance.handledCodes.add(Integer.valueOf(110));
                instance.handledCodes.add(Integer.valueOf(118));
                instance.handledCodes.add(Integer.valueOf(119));
                instance.handledCodes.add(Integer.valueOf(120));
                instance.handledCodes.add(Integer.valueOf(121));
                instance.handledCodes.add(Integer.valueOf(80));
                instance.handledCodes.add(Integer.valueOf(122));
                instance.handledCodes.add(Integer.valueOf(65));
                instance.handledCodes.add(Integer.valueOf(126));
                instance.handledCodes.add(Integer.valueOf(127));
                instance.handledCodes.add(Integer.valueOf(129));
                instance.handledCodes.add(Integer.valueOf(130));
                instance.handledCodes.add(Integer.valueOf(131));
                instance.handledCodes.add(Integer.valueOf(132));
                instance.handledCodes.add(Integer.valueOf(179));
                instance.handledCodes.add(Integer.valueOf(180));
                instance.handledCodes.add(Integer.valueOf(181));
                instance.handledCodes.add(Integer.valueOf(182));
                instance.handledCodes.add(Integer.valueOf(184));
                instance.handledCodes.add(Integer.valueOf(183));
                instance.handledCodes.add(Integer.valueOf(185));
                instance.handledCodes.add(Integer.valueOf(186));
                // Runs inside the creation branch, so the push listeners are added once for the
                // single instance.
                instance.registerListeners();
                // Needed for the @Subscribe method onPaypalBind; without it that event would never
                // reach this class.
                EventBus.getDefault().register(instance);
            }
        }

        return instance;
    }

    /** The account confirmed in BindPaypalActivity: the balance the withdraw entries show goes to it. */
    @Subscribe
    public void onPaypalBind(BindPaypalActivity.PaypalBindEvent event) {
        // Withdraws the whole balance cached in myVideoInfo, which must already be loaded when the
        // bind event arrives.
        transferDiamondsToPaypal(myVideoInfo.getDiamond(), event.getAccount());
    }

    /**
     * An explicit account wins; with an empty one the account stored from the code 116 reply is
     * used, and if there is none no request is sent. The amount goes out as a decimal string, and
     * the local balance is only lowered when the code 122 reply succeeds.
     */
    public void transferDiamondsToPaypal(int diamond, String paypalAccount) {
        WithdrawInfo withdrawInfo = new WithdrawInfo(2);
        if (!StringUtils.isEmpty(paypalAccount)) {
            withdrawInfo.setPaypalAccount(paypalAccount);
        } else {
            if (accountInfo == null || StringUtils.isEmpty(accountInfo.getPaypalAccount())) {
                return;
            }

            withdrawInfo.setPaypalAccount(accountInfo.getPaypalAccount());
        }

        withdrawInfo.setDiamond("" + diamond);
        WithdrawMsg.Request request = new WithdrawMsg.Request(withdrawInfo);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Same flow as transferDiamondsToPaypal with the email account: an explicit address wins,
     * otherwise the stored one, otherwise nothing is sent.
     */
    public void transferDiamondsToEmail(int diamond, String email) {
        WithdrawInfo withdrawInfo = new WithdrawInfo(2);
        if (!StringUtils.isEmpty(email)) {
            withdrawInfo.setEmailAccount(email);
        } else {
            if (accountInfo == null || StringUtils.isEmpty(accountInfo.getEmailAccount())) {
                return;
            }

            withdrawInfo.setEmailAccount(accountInfo.getEmailAccount());
        }

        withdrawInfo.setDiamond("" + diamond);
        WithdrawMsg.Request request = new WithdrawMsg.Request(withdrawInfo);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Copies only diamond count and auth state, and only into a profile that is already loaded; a
     * null argument or an unloaded profile leaves everything as it was.
     */
    public void applyVideoInfo(AccountStatus info) {
        if (info != null && myVideoInfo != null) {
            myVideoInfo.setDiamond(info.getDiamond());
            myVideoInfo.setAuthState(info.getAuthState());
        }
    }

    /**
     * Does nothing while a call is in progress and then returns false. Otherwise it rings, marks
     * the call started, stores the notice's call data and peer, and posts a CallEvent with what 1.
     * Apart from the ring flag, the notice is read directly, so it must not be null. Unlike the
     * other notice handlers, it posts even while the app is launching.
     */
    public boolean joinSession(CallNotice notice) {
        if (!isInCall()) {
            boolean rechargeCall = notice == null ? false : notice.isRechargeCall();
            CallRingManager.getInstance().playRing(rechargeCall);
            GameInfo user = new GameInfo();
            user.setNickName(notice.getToNickName());
            user.setAvatar(notice.getToAvatar());
            user.setUserId(notice.getToUserId());
            inCall = true;
            currentTid = notice.getFromUserId();
            setCurrentGame(user);
            VideoCallMsg.CallData callData = new VideoCallMsg.CallData();
            callData.setGameId(notice.getGameId());
            callData.setChannelKey(notice.getChannelKey());
            callData.setNotice(notice.getNotice());
            callData.setTruthCall(notice.getTruthCall());
            CallSettings settings = new CallSettings();
            settings.setNotice(notice.getNotice());
            settings.setReceptNotice(notice.getReceptNotice());
            gameInfo = callData;
            callNotice = settings;
            callStarted = true;
            // withNotice false: only callTimer runs, for 20 seconds, so no noticeTimer will end
            // the call and no gameTimer polls its status.
            startTimer(false, 20);
            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(1);
            EventBus.getDefault().post(event);
            return true;
        }

        return false;
    }

    /**
     * Runs off the main thread. Codes missing from handledCodes stop here, so a new reply code has
     * to be added in getInstance before the switch below ever sees it.
     */
    @Override
    public void onAsynThread(Message message) {
        if (handledCodes.contains(message.what)) {
            sendToMainThread(message);
        }
    }

    /**
     * Each case updates cached state for one reply code; unless a case clears post, one GameEvent
     * with the result and code is posted at the end. A missing Bundle counts as failure (result
     * 1), and 0 means success.
     */
    @Override
    public void onMainThread(Message message) {
        GameEvent event = new GameEvent();
        Bundle data;
        if (message != null) {
            data = message.getData();
        } else {
            data = null;
        }

        int what = message.what;
        boolean post = true;
        int result;
        if (data != null) {
            result = data.getInt("result");
        } else {
            result = 1;
        }

        // In-call length taken from the call data by the cases that start the countdown; 0 or less
        // falls back to defaultTimeout.
        int timer = 0;
        switch (what) {
            case 83: {
                // The gender comes from the request that was sent, since only the reply's success
                // is needed.
                GenderMsg.Request req = (GenderMsg.Request) data.getSerializable("req");
                if (result == 0 && myVideoInfo != null && req != null) {
                    myVideoInfo.setGender(req.getGender());
                }
                break;
            }
            case 84:
            case 107: {
                // Both codes carry user details. A reply about the local user goes to
                // statusListener, with whether it was code 107, and returns before any event is
                // posted. Otherwise, outside a call, the user becomes currentGame and
                // remoteUserInfo; a failed reply clears remoteUserInfo, and currentGame too when
                // not in a call.
                pendingFlag = false;
                UserDetailMsg.Response resp = (UserDetailMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.getData() != null) {
                    if (("" + MeowApp.getInstance().getUid()).equals(resp.getData().getUserId())) {
                        if (statusListener != null) {
                            statusListener.onCallToggled(1, what == 107);
                        }
                        // Returning here skips the GameEvent post at the end of the method.
                        return;
                    }

                    if (!inCall) {
                        setCurrentGame(resp.getData());
                        remoteUserInfo = resp.getData();
                    }
                } else {
                    remoteUserInfo = null;
                    if (!inCall) {
                        clearCurrentGame();
                    }
                }

                // success records which of the two codes this was, true only for 107.
                event.setSuccess(what == 107);
                break;
            }
            case 85: {
                // Reply to startVideoCall. On success the call data and game id are stored, and
                // when a remote stream is present the wait timer replaces the ring timers. On
                // failure the dial tone stops, error data and host list go into the event, and the
                // call is torn down.
                VideoCallMsg.Response resp = (VideoCallMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.getData() != null) {
                    gameInfo = resp.getData();
                    event.setPayload(gameInfo);
                    VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
                    if (!StringUtils.isEmpty(gameInfo.getRemoteStream())) {
                        int callTime = gameInfo.getCallTime();
                        // Example: a call time of 0 gives a 60-second wait (callTimeout), while a
                        // call time of 45 gives 45.
                        startWaitTimer(callTime == 0 ? callTimeout : callTime);
                    }
                } else {
                    CallRingManager.getInstance().stop();
                }

                if (result != 0 && resp != null && resp.getErrdata() != null) {
                    event.setInfo(resp.getErrdata());
                    event.setPayload(resp.getHostList());
                }

                // Failure clears the busy flag and the small game and stops every timer, so
                // nothing goes on counting for a call the server refused.
                if (result != 0) {
                    inCall = false;
                    callFinished = true;
                    stopAllTimers();
                    vgInfo = null;
                }
                break;
            }
            case 86: {
                // Reply to an end-call request; error data and host list are passed on to the
                // screen in the event.
                EndCallMsg.Response resp = (EndCallMsg.Response) data.getSerializable("resp");
                if (resp != null && resp.getErrdata() != null) {
                    event.setInfo(resp.getErrdata());
                }

                if (resp != null && resp.getHostList() != null) {
                    event.setPayload(resp.getHostList());
                }

                // the server reports the call as already connected
                if (resp != null && resp.getErrcode() != null && "110107".equals(resp.getErrcode())) {
                    // The ending is overridden: the call is marked live and accepted, the remote
                    // stream is dropped, and the in-call countdown starts from the call's timer,
                    // or defaultTimeout when that is 0 or less or there is no call data.
                    inCall = true;
                    callAccepted = true;
                    callFinished = true;
                    if (getGameInfo() != null) {
                        getGameInfo().setRemoteStream(null);
                        timer = getGameInfo().getTimer();
                    }

                    event.setErrcode(resp.getErrcode());
                    startCardTimerWithTime(timer <= 0 ? defaultTimeout : timer);
                    break;
                }

                // Any other outcome only forgets the peer id on the call data; the call data
                // itself stays in place.
                clearCallUserId();
                break;
            }
            case 87: {
                // A round the server started (our request, or the peer's pushed to us).
                SelectGameMsg.Response resp = (SelectGameMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.data != null) {
                    // a new round starts its game chat empty
                    if (vgInfo == null || !android.text.TextUtils.equals(vgInfo.vgId, resp.data.vgId)) {
                        roundHistory.clear();
                    }
                    // Stored before handleVgInfoEvent runs, so its closing event (what 15) carries
                    // the new state. msg is null here, so the sender-dependent events in that
                    // method are skipped.
                    vgInfo = resp.data;
                    handleVgInfoEvent(vgInfo, null);
                }
                break;
            }
            case 88: {
                // The reply's cardOffset is taken off the local card count, and its timer entry,
                // if any, lengthens the running in-call countdown. Example: 10 cards and a
                // cardOffset of "3" leave 7.
                SendCardMsg.Response resp = (SendCardMsg.Response) data.getSerializable("resp");
                if (resp != null) {
                    event.setErrcode(resp.getErrcode());
                }

                if (result == 0 && resp != null && resp.getData() != null) {
                    if (resp.getData().containsKey("cardOffset") && myVideoInfo != null) {
                        myVideoInfo.setCardCount(myVideoInfo.getCardCount()
                                - Integer.valueOf(resp.getData().get("cardOffset")).intValue());
                    }

                    handleTimerMap(resp.getData());
                }
                break;
            }
            case 89: {
                // The card count is lowered by the amount named in the sent request, not by a
                // reply field.
                UseCardMsg.Request req = (UseCardMsg.Request) data.getSerializable("req");
                if (result == 0 && myVideoInfo != null && req != null) {
                    myVideoInfo.setCardCount(myVideoInfo.getCardCount() - Integer.valueOf(req.getNum()).intValue());
                }
                break;
            }
            case 92: {
                if (result == 0) {
                    MasterApplyMsg.Response resp = (MasterApplyMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        if (myVideoInfo != null) {
                            MasterApplyMsg.ApplyInfo applyInfo = resp.getData();
                            // auth_state arrives as a string and is applied only when non-empty.
                            if (!StringUtils.isEmpty(applyInfo.getAuth_state())) {
                                myVideoInfo.setAuthState(Integer.parseInt(applyInfo.getAuth_state()));
                            }
                        }

                        event.setPayload(resp.getData());
                    }
                }
                break;
            }
            case 93: {
                if (result == 0) {
                    // On success the uploaded video, as named in the request, is added to
                    // MyVideoManager with its thumbnail and "2" as the third argument.
                    ApplyVideoMsg.Request req = (ApplyVideoMsg.Request) data.getSerializable("req");
                    if (req != null && req.getData() != null
                            && !StringUtils.isEmpty(req.getData().getVideoUrl())) {
                        MyVideoManager.getInstance().addVideo(req.getData().getVideoUrl(),
                                req.getData().getVideoThumb(), "2");
                    }
                }
                break;
            }
            case 94: {
                LiveStateMsg.Request req = (LiveStateMsg.Request) data.getSerializable("req");
                LiveStateMsg.Response resp = (LiveStateMsg.Response) data.getSerializable("resp");
                // Clears the duplicate guard in requestSetLiveState so the next live-state request is
                // sent.
                lastUserId = null;
                // The live state comes from the request that was sent, applied only on success.
                if (result == 0 && req != null && myVideoInfo != null) {
                    myVideoInfo.setLiveState(req.getType_id());
                }
                break;
            }
            case 95: {
                // Success marks the call live and starts the in-call countdown from the call's
                // timer, or from defaultTimeout when there is no call data or its timer is 0 or
                // less; failure only clears inCall.
                if (result == 0) {
                    inCall = true;
                    if (getGameInfo() != null) {
                        timer = getGameInfo().getTimer();
                    }

                    startCardTimerWithTime(timer <= 0 ? defaultTimeout : timer);
                    break;
                }

                inCall = false;
                break;
            }
            case 100: {
                CardRewardMsg.Request req = (CardRewardMsg.Request) data.getSerializable("req");
                CardRewardMsg.Response resp = (CardRewardMsg.Response) data.getSerializable("resp");
                // Cards are added only when the reward names the local user id, compared without
                // case; a reward for anyone else changes nothing.
                if (result == 0 && resp != null && resp.getData() != null
                        && myVideoInfo != null && myVideoInfo.getUserId() != null
                        && resp.getData().getuId() != null
                        && resp.getData().getuId().equalsIgnoreCase(myVideoInfo.getUserId())) {
                    myVideoInfo.setCardCount(myVideoInfo.getCardCount() + resp.getData().getCardCount());
                }
                break;
            }
            case 101: {
                CardCountMsg.Response resp = (CardCountMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.getData() != null && myVideoInfo != null) {
                    // The server's absolute count overwrites the local one, replacing whatever the
                    // offset arithmetic in cases 88, 89 and 179 had produced.
                    myVideoInfo.setCardCount(resp.getData().getCardCount());
                }
                break;
            }
            case 104: {
                QuestionList.Response resp = (QuestionList.Response) data.getSerializable("resp");
                // A failed fetch clears post, so no event is sent and the lists keep their old
                // values.
                if (result == 0 && resp != null && resp.getData() != null) {
                    adventureItems = resp.getData().getAdventure();
                    truthItems = resp.getData().getTruth();
                    break;
                }

                post = false;
                break;
            }
            case 105: {
                // Clears the in-flight flag on success or failure, so requestMyProfile can be called
                // again.
                requestingProfile = false;
                MyProfileMsg.Response profileResp = null;
                // Read as a plain Serializable and type-checked before the cast, so an unexpected
                // type leaves profileResp null and skips the update.
                Serializable resp = data.getSerializable("resp");
                if (resp != null && resp instanceof MyProfileMsg.Response) {
                    profileResp = (MyProfileMsg.Response) resp;
                }

                if (result == 0 && profileResp != null && profileResp.getData() != null && myVideoInfo != null) {
                    myVideoInfo.setLiveState(profileResp.getData().getLive_state());
                    myVideoInfo.setAuthState(profileResp.getData().getAuth_state());
                    // Agency status, VCR url and appraise count are copied only when present, so a
                    // sparse reply keeps the cached values. The counters and VIP fields below are
                    // always overwritten.
                    if (profileResp.getData().getAgencyStatus() != null) {
                        myVideoInfo.setAgencyStatus(profileResp.getData().getAgencyStatus());
                    }

                    if (!StringUtils.isEmpty(profileResp.getData().getVcr_url())) {
                        myVideoInfo.setVcrUrl(profileResp.getData().getVcr_url());
                    }

                    if (!StringUtils.isEmpty(profileResp.getData().getAppraise_cnt())) {
                        myVideoInfo.setAppraiseCount(profileResp.getData().getAppraise_cnt());
                    }

                    myVideoInfo.setVideoCount(profileResp.getData().getVideoCount());
                    myVideoInfo.setPrivateVideoCount(profileResp.getData().getPrivateVideoCount());
                    myVideoInfo.setGiftCount(profileResp.getData().getGiftCnt());
                    myVideoInfo.setFollowCount(profileResp.getData().getFollowCount());
                    // authed is recomputed from the new auth state; only 1 counts as authed.
                    myVideoInfo.setAuthed(myVideoInfo.getAuthState() == 1);
                    myVideoInfo.setBindInviteCode(profileResp.getData().getBindInvitecode());
                    myVideoInfo.setVipStatus(profileResp.getData().getVipStatus());
                    myVideoInfo.setVipDesc(profileResp.getData().getVipDesc());
                }
                break;
            }
            case 106: {
                VcrMsg.Request req = (VcrMsg.Request) data.getSerializable("req");
                // The VCR url comes from the sent request and is applied only when it is not
                // blank.
                if (result == 0 && req != null && myVideoInfo != null
                        && req.getVcr_01() != null
                        && !StringUtils.isBlank(req.getVcr_01())) {
                    myVideoInfo.setVcrUrl(req.getVcr_01());
                }
                break;
            }
            case 109: {
                BroadcastSwitchMsg.Request req = (BroadcastSwitchMsg.Request) data.getSerializable("req");
                if (result == 0 && myVideoInfo != null && myVideoInfo != null) {
                    // The broadcast flag is stored as 1 or 0 from the request's Boolean.
                    myVideoInfo.setBroadcast(req.getbBroadCast().booleanValue() ? 1 : 0);
                }
                break;
            }
            case 110: {
                if (result == 0) {
                    SetPriceMsg.Request req = (SetPriceMsg.Request) data.getSerializable("req");
                    if (req != null && myVideoInfo != null) {
                        // The price string from the request is parsed and written back as text, so
                        // "05" is stored as "5".
                        int price = Integer.valueOf(req.getPrice());
                        myVideoInfo.setPrice("" + price);
                    }
                }
                break;
            }
            case 111: {
                if (result == 0) {
                    // The price config is copied field by field into the profile; the level is set
                    // only when lvNum is numeric. The reply data is still sent as the payload when
                    // the profile is not loaded.
                    PriceConfigMsg.Response resp = (PriceConfigMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        if (myVideoInfo != null) {
                            myVideoInfo.setMaxCard(resp.getData().getMaxCard());
                            myVideoInfo.setMinCard(resp.getData().getMinCard());
                            myVideoInfo.setPriceUnit(resp.getData().getPriceUnit());
                            myVideoInfo.setOneGameMin(resp.getData().getOneGameMin());
                            myVideoInfo.setFirstGameMin(resp.getData().getFirstGameMin());
                            myVideoInfo.setFirstPrice(resp.getData().getFirstPrice());
                            myVideoInfo.setFirstPriceUnit(resp.getData().getFirstPriceUnit());
                            myVideoInfo.setNewPriceUnit(resp.getData().getNewPriceUnit());
                            myVideoInfo.setPriceSwitch(resp.getData().getPriceSwicth());
                            if (StringUtils.isNumber(resp.getData().getLvNum())) {
                                myVideoInfo.setLevel(Integer.valueOf(resp.getData().getLvNum()).intValue());
                            }
                        }

                        event.setPayload(resp.getData());
                    }
                }
                break;
            }
            case 112: {
                if (result == 0) {
                    // Success only forwards the recharge config as the payload; nothing is cached
                    // here.
                    RechargeConfigMsg.Response resp = (RechargeConfigMsg.Response) data.getSerializable("resp");
                    if (resp.getData() != null) {
                        event.setPayload(resp.getData());
                    }
                }
                break;
            }
            case 116: {
                // Clears the requestPaypalInfo guard on any result. On success the account data is
                // cached, and its diamond string, when present, becomes the local balance.
                requestingPaypalInfo = false;
                if (result == 0) {
                    AccountInfoMsg.Response resp = (AccountInfoMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        accountInfo = resp.getData();
                        if (myVideoInfo != null && accountInfo.getDiamond() != null) {
                            myVideoInfo.setDiamond(Integer.parseInt(accountInfo.getDiamond()));
                        }
                    }
                }
                break;
            }
            case 118: {
                // Cleared first, so a failed fetch can be retried by requestTaskList.
                requestingTasks = false;
                if (result == 0) {
                    TaskListMsg.Response resp = (TaskListMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        tasks = resp.getData();
                        event.setPayload(resp.getData());
                    }
                }
                break;
            }
            case 119: {
                if (result == 0) {
                    TaskRewardMsg.Request req = (TaskRewardMsg.Request) data.getSerializable("req");
                    TaskRewardMsg.Response resp = (TaskRewardMsg.Response) data.getSerializable("resp");
                    // Finds the claimed task by id, compared without case, in the cached list,
                    // sets its status to 2 and adds the reply's diamonds to the balance. Only the
                    // first match changes, and nothing happens when the list was never loaded.
                    if (req != null && req.getTaskId() != null && tasks != null) {
                        TaskListMsg.Task[] taskArray = tasks;
                        int length = taskArray.length;
                        for (int index = 0; index < length; index++) {
                            TaskListMsg.Task task = taskArray[index];
                            if (task.getTaskId() != null && task.getTaskId().equalsIgnoreCase(req.getTaskId())) {
                                task.setStatus(2);
                                if (resp != null && myVideoInfo != null) {
                                    myVideoInfo.setDiamond(myVideoInfo.getDiamond() + resp.getDiamond());
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 120: {
                if (result == 0) {
                    InviteInfoMsg.Response resp = (InviteInfoMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        inviteInfo = resp.getData();
                        event.setPayload(resp.getData());
                    }
                }

                // Cleared on success and failure alike, so getMyInviteInfo can send a new request
                // after an error.
                myCodeLoading = false;
                break;
            }
            case 121: {
                if (result == 0) {
                    BindInviteMsg.Response resp = (BindInviteMsg.Response) data.getSerializable("resp");
                    BindInviteMsg.Request req = (BindInviteMsg.Request) data.getSerializable("req");
                    // A positive offset is added to the balance, and the bound code is written
                    // into the cached invite info; an offset of zero or less leaves the balance
                    // alone.
                    if (resp != null && resp.getOffset() > 0 && myVideoInfo != null) {
                        myVideoInfo.setDiamond(myVideoInfo.getDiamond() + resp.getOffset());
                    }

                    if (req != null && !StringUtils.isBlank(req.getInviteCode()) && inviteInfo != null) {
                        inviteInfo.setInviteCode(req.getInviteCode());
                    }
                }
                break;
            }
            case 122: {
                if (result == 0) {
                    // On success the balance drops by the diamonds in the request; for example 500
                    // minus 200 leaves 300. For a withdraw to a non-empty paypal account, that
                    // account also becomes the cached one.
                    WithdrawMsg.Request req = (WithdrawMsg.Request) data.getSerializable("req");
                    if (req != null && myVideoInfo != null) {
                        if (accountInfo != null && req.getInfo() != null
                                && req.getInfo().isPaypal()
                                && !StringUtils.isEmpty(req.getInfo().getPaypalAccount())) {
                            accountInfo.setPaypalAccount(req.getInfo().getPaypalAccount());
                        }

                        myVideoInfo.setDiamond(myVideoInfo.getDiamond() - req.getDiamond());
                    }
                }
                break;
            }
            case 126: {
                if (result == 0) {
                    // Cached only on success; a failure keeps the previous medal list.
                    MedalListMsg.Response resp = (MedalListMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        medalTypes = resp.getData();
                    }
                }
                break;
            }
            case 130: {
                if (result == 0) {
                    // The user data feeds GameSwitcher and the MatchStateManager cache, which
                    // getCurrentGame then prefers over stub data built from a notice.
                    UserInfoMsg.Response resp = (UserInfoMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        GameSwitcher.getInstance().update(resp.getData());
                        MatchStateManager.getInstance().putUser(resp.getData());
                        event.setPayload(resp.getData());
                    }
                }
                break;
            }
            case 131: {
                if (result == 0) {
                    // Arrives both as the reply to requestHostStatus and as a registered push. Its
                    // notice drives the call handlers, which post their own CallEvent, so no
                    // GameEvent is sent.
                    HostStatusMsg.Response resp = (HostStatusMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        handleCallEvent(resp.getData());
                    }
                }

                post = false;
                break;
            }
            case 132: {
                AppLog.info("MSG_VG_WSRECONNECT_CALLSTATUS!  get host status.");
                // Asks for the host status again, which requestHostStatus skips during a call; the
                // GameEvent for code 132 is still posted.
                requestHostStatus();
                break;
            }
            case 179: {
                // Gift reply: stores the reply's remote stream on the call data, takes cardOffset
                // off the card count and lengthens the in-call countdown by any timer entry, as
                // case 88 does.
                SendGiftMsg.Response resp = (SendGiftMsg.Response) data.getSerializable("resp");
                if (resp != null) {
                    event.setErrcode(resp.getErrcode());
                }

                if (result == 0 && resp != null && resp.getData() != null) {
                    if (getGameInfo() != null) {
                        getGameInfo().setRemoteStream(resp.getRemoteStream());
                    }

                    if (resp.getData().containsKey("cardOffset") && myVideoInfo != null) {
                        myVideoInfo.setCardCount(myVideoInfo.getCardCount()
                                - Integer.valueOf(resp.getData().get("cardOffset")).intValue());
                    }

                    handleTimerMap(resp.getData());
                }
                break;
            }
            case 180: {
                // Connect reply. Success needs a target id in the request and a remote stream
                // still on the call data; the call then goes live through handleCallFromSelf.
                // Anything else tears the call down and passes on any error data.
                String tid = null;
                CallConnectMsg.Request req = (CallConnectMsg.Request) data.getSerializable("req");
                if (req != null) {
                    tid = req.getTid();
                }

                if (result == 0 && !StringUtils.isEmpty(tid) && getGameInfo() != null
                        && !StringUtils.isEmpty(getGameInfo().getRemoteStream())) {
                    // The break also skips the teardown and error handling below.
                    handleCallFromSelf(tid);
                    break;
                }

                resetCallState();
                CallConnectMsg.Response resp = (CallConnectMsg.Response) data.getSerializable("resp");
                if (resp != null && resp.getErrdata() != null) {
                    event.setInfo(resp.getErrdata());
                }
                break;
            }
            case 181: {
                if (result == 0) {
                    // The record type comes from the sent request and is stored only on success.
                    RecordSwitchMsg.Request req = (RecordSwitchMsg.Request) data.getSerializable("req");
                    if (myVideoInfo != null) {
                        myVideoInfo.setRecordType(req.getType());
                    }
                }
                break;
            }
            case 182: {
                if (result == 0) {
                    // Status-poll reply: post follows handleCallResponse, so screens see a code
                    // 182 event only when the call was accepted.
                    CallStatusMsg.Response resp = (CallStatusMsg.Response) data.getSerializable("resp");
                    if (resp != null && resp.getData() != null) {
                        post = handleCallResponse(resp.getData());
                        break;
                    }
                }

                post = false;
                break;
            }
            case 183: {
                // Clears the requestLeaveGame guard whatever the result.
                leavingGame = false;
                break;
            }
            case 184: {
                // Call-detail reply. requestCallDetail starts the heartbeat itself, so the notice
                // path at the end is taken only if requestLeaveGame stopped the heartbeat before
                // this reply arrived. While the heartbeat runs, only a direct call is picked up;
                // anything else is stored and ignored.
                requestingDetail = false;
                CallDetailMsg.Response detailResp = null;
                if (data.getSerializable("resp") != null) {
                    detailResp = (CallDetailMsg.Response) data.getSerializable("resp");
                }

                if (result == 0 && detailResp != null && detailResp.getData() != null) {
                    gameInfo = detailResp.getData();
                    event.setPayload(gameInfo);
                    GameInfo userInfo = gameInfo.getUserInfo();
                    setCurrentGame(userInfo);
                    if (isTimerActive()) {
                        if (gameInfo.isDirectCall()) {
                            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
                            setCallSession(gameInfo.getUserId());
                            // Example: with expire and call times both 0 and a remote stream
                            // present, the wait timer gets 30 seconds (defaultExpireTime); a call
                            // time of 25 gives 25. Without a stream the ring timers with notices
                            // run for the expire time.
                            int expireTime = gameInfo.getExpriseTime();
                            if (expireTime == 0) {
                                expireTime = defaultExpireTime;
                            }

                            if (!StringUtils.isEmpty(gameInfo.getRemoteStream())) {
                                startWaitTimer(gameInfo.getCallTime() > 0 ? gameInfo.getCallTime() : expireTime);
                            } else {
                                startTimer(true, expireTime);
                            }
                        }
                        break;
                    }

                    handleCallNotice(userInfo, gameInfo);
                    break;
                }

                if (detailResp != null && detailResp.getErrdata() != null) {
                    event.setInfo(detailResp.getErrdata());
                }
                break;
            }
            case 185: {
                // The peer left: stop all timers and leave the call, then show a toast.
                // The push names who left, for call data that has no name.
                VideoCallMsg.Response left = (VideoCallMsg.Response) data.getSerializable("resp");
                if (left != null && left.getData() != null && gameInfo != null && StringUtils.isEmpty(gameInfo.getNickName())) {
                    gameInfo.setNickName(left.getData().getNickName());
                }
                callFinished = true;
                resetCallTimers();
                // callStarted and inCall are cleared so the next incoming notice is no longer
                // refused by the isInCall checks.
                callStarted = false;
                inCall = false;
                showMatchLeftToast();
                break;
            }
            case 186: {
                // Clears the requestCallPoll guard whatever the result.
                pollingCall = false;
                break;
            }
            case 80: {
                // A successful code 80 reply triggers a card-count refresh, answered as code 101.
                if (result == 0) {
                    requestCardCount();
                }
                break;
            }
            default:
                break;
        }

        // Subscribers tell replies apart by what; result carries the reply's outcome.
        if (post) {
            event.setResult(result);
            event.setWhat(message.what);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Falls back to an empty name when the call data has none, so the formatted text still shows.
     */
    private void showMatchLeftToast() {
        VideoCallMsg.CallData callData = VideoGameManager.getInstance().getGameInfo();
        String nickName;
        if (callData != null && !StringUtils.isEmpty(callData.getNickName())) {
            nickName = callData.getNickName();
        } else {
            nickName = "";
        }

        ToastUtils.show(StringUtils.format(ResourceUtils.getString(R.string.matched_user_leaved), new Object[]{nickName}));
    }

    /**
     * Guarded by pollingCall until the code 186 reply clears it.
     */
    public void requestCallPoll() {
        if (pollingCall) {
            return;
        }

        pollingCall = true;
        CallPollMsg.Request request = new CallPollMsg.Request();
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Guarded until the code 183 reply. The peer id is dropped and the heartbeat stopped before
     * sending, so heartbeat polls stop at once whatever the reply does.
     */
    public void requestLeaveGame(String gameId) {
        if (leavingGame) {
            return;
        }

        clearCallUserId();
        stopHeartbeat();
        leavingGame = true;
        LeaveGameMsg.Request request = new LeaveGameMsg.Request();
        request.setGid(gameId);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Nulls only the user id on the call data; game id and stream stay, and nothing happens
     * without call data.
     */
    public void clearCallUserId() {
        if (getGameInfo() != null) {
            getGameInfo().setUserId(null);
        }
    }

    /**
     * Starts the heartbeat, which re-polls every heartbeatDelay seconds and sets timerActive.
     */
    public void requestCallDetail() {
        requestCallDetail(false);
    }

    /** The call going on, as requestCallDetail answers it, but never a new random match: the call screen's state at its start. */
    public void requestRoomState() {
        requestCallDetail(true);
    }

    /**
     * A second call while a reply is pending returns before touching the heartbeat. Otherwise the
     * heartbeat restarts, which also sets timerActive for case 184.
     */
    private void requestCallDetail(boolean roomState) {
        if (requestingDetail) {
            return;
        }

        startHeartbeat();
        requestingDetail = true;
        CallDetailMsg.Request request = new CallDetailMsg.Request();
        request.setRoomState(roomState);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Compares the ringing countdown with expire time minus wait time. Example: expire 30 and wait
     * 10 give a limit of 20; with 25 seconds left the wait is not over, with 20 or fewer it is. It
     * also counts as over when callTimer is not running, there is no call data, or the limit is
     * negative.
     */
    public boolean isWaitOver() {
        if (callTimer != null && callTimer.isRunning() && getGameInfo() != null) {
            int remaining = callTimer.getRemaining();
            int limit = getGameInfo().getExpriseTime() - getGameInfo().getWaitTime();
            if (remaining > limit && limit >= 0) {
                return false;
            }
        }

        return true;
    }

    public boolean isLeavingGame() {
        return leavingGame;
    }

    public boolean isTimerActive() {
        return timerActive;
    }

    /**
     * The sender id is the local uid, and the amount is sent as given; the card count changes only
     * when the code 88 reply arrives.
     */
    public void requestSendCards(String gameId, String userId, String amount) {
        SendCardMsg.Request request = new SendCardMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setNum(amount);
        request.setTid(userId);
        request.setGid(gameId);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * list goes into the request's num field along with the remote stream; case 179 applies the
     * result.
     */
    public void requestCallGift(String gameId, String userId, String list, String remoteStream) {
        SendGiftMsg.Request request = new SendGiftMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setNum(list);
        request.setTid(userId);
        request.setGid(gameId);
        request.setRemoteStream(remoteStream);
        RequestManager.getInstance().request(request, this);
    }

    public void requestAuthStatus() {
        // Auth state 3 skips the server: a successful code 92 event with no payload is posted
        // directly, without passing through onMainThread.
        if (myVideoInfo != null && myVideoInfo.getAuthState() == 3) {
            GameEvent event = new GameEvent();
            event.setResult(0);
            event.setWhat(92);
            event.setPayload(null);
            EventBus.getDefault().post(event);
        } else {
            MasterApplyMsg.Request request = new MasterApplyMsg.Request();
            RequestManager.getInstance().request(request, this);
        }
    }

    public void requestUploadVideo(MasterApplyMsg.ApplyInfo applyInfo) {
        // A null apply record sends nothing; the reply is handled as code 93.
        if (applyInfo == null) {
            return;
        }

        ApplyVideoMsg.Request request = new ApplyVideoMsg.Request();
        request.setCode(AppConfig.getAppCode());
        request.setData(applyInfo);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Outgoing call: marks the session with the target, stops any running small game, plays the
     * dial tone and sends the call request. Timers are reset and the ring countdown with notice
     * and status-poll timers starts before the code 85 reply, which may swap them for the wait
     * timer.
     */
    public void startVideoCall(String targetId, int direction) {
        setCallSession(targetId);
        if (vgInfo != null) {
            vgInfo.setbSmallGamePlaying(false);
        }

        CallRingManager.getInstance().playDialTone();
        VideoCallMsg.Request request = new VideoCallMsg.Request();
        request.setTid(targetId);
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setFromType(direction);
        RequestManager.getInstance().request(request, this);
        FollowManager.getInstance().markCalled(targetId);
        resetCallTimers();
        startMatchTimer(true);
    }

    /**
     * Resets the per-call flags for a new call with tid as counterpart; timers and gameInfo are
     * left as they are.
     */
    public void setCallSession(String tid) {
        inCall = true;
        callAccepted = false;
        callStarted = false;
        currentTid = tid;
        callFinished = false;
    }

    /** A virtual call is accepted locally: no server reply, the in-call countdown starts at once. */
    public void acceptVirtualCall() {
        // Timers stop first so no ring or notice timer can end the call once it is accepted
        // locally.
        stopAllTimers();
        inCall = true;
        callAccepted = true;
        callFinished = true;
        CallRingManager.getInstance().stop();
        startCardTimerWithTime(defaultTimeout);
    }

    /** Receives the server's pushed call notices (131) and peer-left messages (185). */
    public void registerListeners() {
        RequestManager.getInstance().addPushListener(131, this, HostStatusMsg.Response.class);
        RequestManager.getInstance().addPushListener(185, this, VideoCallMsg.Response.class);
        // Code 87 pushes land in the same case as the select-game reply, so a round the peer
        // starts updates vgInfo the same way as our own.
        RequestManager.getInstance().addPushListener(87, this, SelectGameMsg.Response.class);
        // The peer's game actions come as chat pushes, which MessageManager receives.
        MessageManager.getInstance();
    }

    @Deprecated
    public void callUser(String targetId) {
        startVideoCall(targetId, 0);
    }

    public void requestPriceConfig() {
        PriceConfigMsg.Request request = new PriceConfigMsg.Request();
        RequestManager.getInstance().request(request, this);
    }

    public void requestRechargeConfig() {
        RechargeConfigMsg.Request request = new RechargeConfigMsg.Request();
        RequestManager.getInstance().request(request, this);
    }

    public VideoCallMsg.CallData getGameInfo() {
        return gameInfo;
    }

    /**
     * 10 seconds when there is no call data.
     */
    public int getWaitTime() {
        if (gameInfo != null) {
            return gameInfo.getWaitTime();
        }

        return 10;
    }

    @Deprecated
    public void requestEndCall(String tid, String gid) {
        // Same as requestEndCallWithStatus but without a call status.
        resetCallState();
        EndCallMsg.Request request = new EndCallMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setGid(gid);
        request.setTid(tid);
        RequestManager.getInstance().request(request, this);
    }

    public void requestEndCallWithStatus(String tid, String gid, int callStatus) {
        // Local state is torn down before the request goes out, so the screen is free whatever the
        // code 86 reply says; that reply can still bring the call back (case 86).
        resetCallState();
        EndCallMsg.Request request = new EndCallMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setGid(gid);
        request.setTid(tid);
        request.setCallStatus(callStatus);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Shared teardown: clears the busy flag, the small game and the game chat, stops all timers
     * and the ring. callAccepted, currentTid and gameInfo keep their values.
     */
    private void resetCallState() {
        inCall = false;
        callFinished = true;
        vgInfo = null;
        chatMessages.clear();
        resetCallTimers();
        CallRingManager.getInstance().stop();
    }

    /**
     * Sent by waitTimer when it fires, with currentTid and the call's stream; the reply is handled
     * as code 180.
     */
    public void requestCallSession(String tid, String gid, String remoteStream) {
        CallConnectMsg.Request request = new CallConnectMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setGid(gid);
        request.setTid(tid);
        request.setTypeId(1);
        request.setRemoteStream(remoteStream);
        RequestManager.getInstance().request(request, this);
    }

    public void requestCallStatus(String gameId) {
        // An empty game id sends nothing; replies arrive as code 182.
        if (StringUtils.isEmpty(gameId)) {
            return;
        }

        CallStatusMsg.Request request = new CallStatusMsg.Request();
        request.setGid(gameId);
        RequestManager.getInstance().request(request, this);
    }

    private boolean handleCallResponse(CallState state) {
        // Accepts only a status for the call in progress: accepted, same game id, and inCall set.
        // Timers and the ring stop, the remote stream is dropped and the in-call countdown starts
        // from the state's timer, falling back to defaultTimeout only on exactly 0. The return
        // value decides whether case 182 posts its event.
        if (state != null && state.isAccepted() && getGameInfo() != null && getGameInfo().getGameId() != null
                && state.getGameId() != null && state.getGameId().equals(getGameInfo().getGameId()) && isInCall()) {
            stopAllTimers();
            callAccepted = true;
            callFinished = true;
            if (getGameInfo() != null) {
                getGameInfo().setRemoteStream(null);
            }

            CallRingManager.getInstance().stop();
            int timer = state.getTimer();
            startCardTimerWithTime(timer == 0 ? defaultTimeout : timer);
            return true;
        }

        return false;
    }

    /**
     * Run by noticeTimer when nobody answered. Local teardown always happens, and for a virtual
     * call that is all; otherwise an end request goes out and, when currentTid is not the local
     * uid, the peer is logged as a missed call.
     */
    private void endCallAndReport(String tid, String gid) {
        inCall = false;
        callFinished = true;
        resetCallTimers();
        CallRingManager.getInstance().stop();
        if (gameInfo.isVirtalCall()) {
            return;
        }

        EndCallMsg.Request request = new EndCallMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setGid(gid);
        request.setTid(tid);
        request.setTypeId(1);
        RequestManager.getInstance().request(request, this);
        if (!isCurrentUser() && getCurrentGame() != null) {
            MessageManager.getInstance().addMissedCall(getCurrentGame());
        }
    }

    public void requestSetGender(int gender) {
        GenderMsg.Request request = new GenderMsg.Request();
        request.setUid("" + MeowApp.getInstance().getUid());
        request.setGender(gender);
        RequestManager.getInstance().request(request, this);
    }

    public boolean isCallAccepted() {
        if (callAccepted) {
            return true;
        }

        return false;
    }

    /**
     * Sent as "1" or "0"; case 181 stores the type after a successful reply.
     */
    public void requestRecordType(boolean enabled) {
        RecordSwitchMsg.Request request = new RecordSwitchMsg.Request();
        request.setType(enabled ? "1" : "0");
        RequestManager.getInstance().request(request, this);
    }

    public void requestViewUser(String tid) {
        ViewUserMsg.Request request = new ViewUserMsg.Request();
        request.setTid(tid);
        RequestManager.getInstance().request(request, this);
    }

    public void requestUserInfo(String userId) {
        // An empty id sends nothing; the code 130 reply refreshes the user caches.
        if (StringUtils.isEmpty(userId)) {
            return;
        }

        UserInfoMsg.Request request = new UserInfoMsg.Request();
        request.setUserId(userId);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * gameType goes out as a string; the server's answer, and the peer's pushed round, arrive as
     * code 87.
     */
    public void requestSelectGame(String gid, String tid, int gameType) {
        SelectGameMsg.Request request = new SelectGameMsg.Request();
        request.setFid("" + MeowApp.getInstance().getUid());
        request.setGameType("" + gameType);
        request.setTid(tid);
        request.setGid(gid);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Declining sets the local live state to 0 and stops timers before telling the server; the
     * caller is sent as fid and the local uid as tid.
     */
    public void rejectCall(String fid, String gid) {
        inCall = false;
        if (myVideoInfo != null) {
            myVideoInfo.setLiveState(0);
        }

        resetCallTimers();
        RejectCallMsg.Request request = new RejectCallMsg.Request();
        request.setFid(fid);
        request.setGid(gid);
        request.setTid("" + MeowApp.getInstance().getUid());
        RequestManager.getInstance().request(request, this);
    }

    /**
     * typeId must not be null. "0" also stops all timers and reports state 0 with the diamond
     * balance to the listener; any reply stops the ring and any running small game.
     */
    public void replyCall(String fid, String gid, String typeId) {
        if (typeId.equals("0")) {
            stopAllTimers();
            if (statusListener != null && myVideoInfo != null) {
                statusListener.onCallIntChanged(0, myVideoInfo.getDiamond());
            }
        }

        if (vgInfo != null) {
            vgInfo.setbSmallGamePlaying(false);
        }

        CallRingManager.getInstance().stop();
        CallReplyMsg.Request request = new CallReplyMsg.Request();
        request.setFid(fid);
        request.setGid(gid);
        request.setTid("" + MeowApp.getInstance().getUid());
        request.setTypeId(typeId);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Ends the call locally without a server request and records the peer in the call-ended
     * messages and in recent calls.
     */
    public void endCallWithRecord() {
        inCall = false;
        stopAllTimers();
        CallRingManager.getInstance().stop();
        if (getCurrentGame() != null) {
            MessageManager.getInstance().addCallEnded(getCurrentGame());
            RecentCallManager.getInstance().add(getCurrentGame().getUserId());
        }
    }

    /**
     * While a request from the same uid is in flight, further calls are dropped whatever their
     * type, until the code 94 reply clears the guard. Example: calls with type 1 then type 0
     * before the reply send only type 1.
     */
    public void requestSetLiveState(int type) {
        if (lastUserId != null && MeowApp.getInstance().getUid() != null
                && lastUserId.equals(MeowApp.getInstance().getUid())) {
            return;
        }

        lastUserId = MeowApp.getInstance().getUid();
        LiveStateMsg.Request request = new LiveStateMsg.Request();
        request.setType_id(type);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Creates the profile on first use and overwrites every listed field from the source, nulls
     * included.
     */
    private void copyVideoInfo(GameInfo gameInfo, boolean notify) {
        if (gameInfo != null) {
            if (myVideoInfo == null) {
                myVideoInfo = new GameInfo();
            }

            myVideoInfo.setNickName(gameInfo.getNickName());
            myVideoInfo.setAvatar(gameInfo.getAvatar());
            myVideoInfo.setCountryName(gameInfo.getCountryName());
            myVideoInfo.setCode(gameInfo.getCode());
            myVideoInfo.setLanguage(gameInfo.getLanguage());
            myVideoInfo.setSignature(gameInfo.getSignature());
            myVideoInfo.setTags(gameInfo.getTags());
            myVideoInfo.setGrade(gameInfo.getGrade());
            myVideoInfo.setGradeName(gameInfo.getGradeName());
            myVideoInfo.setUserId(gameInfo.getUserId());
            myVideoInfo.setHeadFrame(gameInfo.getHeadFrame());
            myVideoInfo.setGender(gameInfo.getGender());
            myVideoInfo.setAge(gameInfo.getAge());
            myVideoInfo.setLiveState(gameInfo.getLiveState());
            myVideoInfo.setAuthState(gameInfo.getAuthState());
            myVideoInfo.setMatchMode(gameInfo.getMatchMode());
            myVideoInfo.setMatchType(gameInfo.getMatchType());
            myVideoInfo.setCardCount(gameInfo.getCardCount());
            myVideoInfo.setDiamond(gameInfo.getDiamond());
            myVideoInfo.setAuthed(gameInfo.isAuthed());
            myVideoInfo.setAppraiseCount(gameInfo.getAppraiseCount());
            myVideoInfo.setCommentCount(gameInfo.getCommentCount());
            myVideoInfo.setRecordType(gameInfo.getRecordType());
            myVideoInfo.setVcrUrl(gameInfo.getVcrUrl());
            myVideoInfo.setPriceSwitch(gameInfo.getPriceSwitch());
            myVideoInfo.setPriceUnit(gameInfo.getPriceUnit());
            myVideoInfo.setPrice(gameInfo.getPrice());
            myVideoInfo.setPriceSwitch(gameInfo.getPriceSwitch());
            myVideoInfo.setPrivateVideoCount(gameInfo.getPrivateVideoCount());
            myVideoInfo.setLevel(gameInfo.getLevel());
            myVideoInfo.setAgencyStatus(gameInfo.getAgencyStatus());
            myVideoInfo.setBroadcast(gameInfo.getBroadcast());
            // authed is derived again from the copied auth state, replacing the value copied from
            // the source a few lines above.
            myVideoInfo.setAuthed(myVideoInfo.getAuthState() == 1);
            myVideoInfo.setMaxCard(gameInfo.getMaxCard());
            myVideoInfo.setMinCard(gameInfo.getMinCard());
            myVideoInfo.setVipLevel(gameInfo.getVipLevel());
            myVideoInfo.setVipExpire(gameInfo.getVipExpire());
            myVideoInfo.setFrameUrl(gameInfo.getFrameUrl());
            myVideoInfo.setBadgeUrl(gameInfo.getBadgeUrl());
            myVideoInfo.setGameType(gameInfo.getGameType());
        }
    }

    /**
     * Fills only an empty profile; an existing one is left alone even when the cache holds newer
     * data.
     */
    public void loadVideoInfoFromCache() {
        if (myVideoInfo == null) {
            GameInfo cached = MatchStateManager.getInstance().getSelfInfo();
            if (cached != null) {
                copyVideoInfo(cached, false);
            }
        }
    }

    public void requestHostStatus() {
        // Skipped during a call; the reply is handled by case 131, which can start a call flow.
        if (!isInCall()) {
            HostStatusMsg.Request request = new HostStatusMsg.Request();
            RequestManager.getInstance().request(request, this);
        }
    }

    /**
     * Answered as code 101, which overwrites the local card count.
     */
    public void requestCardCount() {
        CardCountMsg.Request request = new CardCountMsg.Request();
        RequestManager.getInstance().request(request, this);
    }

    public AccountInfoMsg.AccountInfo getPaypalInfo() {
        return accountInfo;
    }

    public void requestPaypalInfo() {
        // Guarded until the code 116 reply clears the flag.
        if (requestingPaypalInfo) {
            return;
        }

        requestingPaypalInfo = true;
        AccountInfoMsg.Request request = new AccountInfoMsg.Request();
        request.setCode(AppConfig.getAppCode());
        RequestManager.getInstance().request(request, this);
    }

    /**
     * No in-flight guard: each call sends another request, and getAdventureItems calls it every
     * time the lists are still empty.
     */
    public void requestGameItems() {
        QuestionList.Request request = new QuestionList.Request();
        RequestManager.getInstance().request(request, this);
    }

    public void requestMyProfile() {
        // The flag is set after the request is handed over, and case 105 clears it on any result.
        if (requestingProfile) {
            return;
        }

        MyProfileMsg.Request request = new MyProfileMsg.Request();
        RequestManager.getInstance().request(request, this);
        requestingProfile = true;
    }

    public void requestSetVcr(String vcrUrl) {
        // Case 106 stores the url from this request once the reply succeeds.
        VcrMsg.Request request = new VcrMsg.Request();
        request.setVcr_01(vcrUrl);
        RequestManager.getInstance().request(request, this);
    }

    public void requestTaskList() {
        // Guarded until the code 118 reply clears the flag.
        if (requestingTasks) {
            return;
        }

        requestingTasks = true;
        TaskListMsg.Request request = new TaskListMsg.Request();
        request.setCode(AppConfig.getAppCode());
        RequestManager.getInstance().request(request, this);
    }

    public TaskListMsg.Task[] getTaskList() {
        return tasks;
    }

    /**
     * The local user's code is attached when known; case 119 marks the task and adds the reward.
     */
    public void requestTaskCompletion(String taskId) {
        TaskRewardMsg.Request request = new TaskRewardMsg.Request();
        request.setTaskId(taskId);
        if (myVideoInfo != null && !StringUtils.isEmpty(myVideoInfo.getCode())) {
            request.setCode(myVideoInfo.getCode());
        }

        RequestManager.getInstance().request(request, this);
    }

    /**
     * Lazy: the first call returns null and starts a fetch unless one is pending, and later calls
     * return the cached data.
     */
    public InviteInfoMsg.InviteInfo getMyInviteInfo() {
        if (inviteInfo == null && !myCodeLoading) {
            InviteInfoMsg.Request request = new InviteInfoMsg.Request();
            RequestManager.getInstance().request(request, this);
            myCodeLoading = true;
        }

        return inviteInfo;
    }

    /**
     * Null until invite info has loaded; unlike getMyInviteInfo it never starts a fetch.
     */
    public String getMyInviteCode() {
        return inviteInfo != null ? inviteInfo.getMyCode() : null;
    }

    public void requestBindInviteCode(String code) {
        // A blank code sends nothing; case 121 applies the reward and stores the code.
        if (StringUtils.isBlank(code)) {
            return;
        }

        BindInviteMsg.Request request = new BindInviteMsg.Request();
        request.setInviteCode(code);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Repairs authed on read: auth state 1 with authed false is switched to true; it never clears
     * authed.
     */
    public GameInfo getVideoInfo() {
        if (myVideoInfo != null && !myVideoInfo.isAuthed() && myVideoInfo.getAuthState() == 1) {
            myVideoInfo.setAuthed(true);
        }

        return myVideoInfo;
    }

    /**
     * Takes only a profile with a user id; listeners then get a code 81 event carrying the
     * profile, and a card-count refresh follows.
     */
    public void notifyVideoInfoUpdated(GameInfo info) {
        if (info != null && !StringUtils.isEmpty(info.getUserId())) {
            copyVideoInfo(info, false);
            GameEvent event = new GameEvent();
            event.setWhat(81);
            event.setResult(0);
            event.setPayload(myVideoInfo);
            EventBus.getDefault().post(event);
            requestCardCount();
        }
    }

    /**
     * Same copy as notifyVideoInfoUpdated without the event or the card-count refresh.
     */
    public void applyVideoInfoIfValid(GameInfo info) {
        if (info != null && !StringUtils.isEmpty(info.getUserId())) {
            copyVideoInfo(info, false);
        }
    }

    /**
     * With no profile yet it does a full copy; otherwise only identity fields are overwritten,
     * with signature, code and country only when given. Tags are applied in both cases when
     * non-null, and unlike notifyVideoInfoUpdated a profile without a user id is accepted.
     */
    public void updateVideoInfo(GameInfo info) {
        if (info == null) {
            return;
        }

        if (myVideoInfo == null) {
            copyVideoInfo(info, false);
        } else {
            myVideoInfo.setNickName(info.getNickName());
            myVideoInfo.setHeadFrame(info.getHeadFrame());
            myVideoInfo.setUserId(info.getUserId());
            myVideoInfo.setAvatar(info.getAvatar());
            myVideoInfo.setPriceSwitch(info.getPriceSwitch());
            myVideoInfo.setRecordType(info.getRecordType());
            myVideoInfo.setAge(info.getAge());
            if (info.getSignature() != null) {
                myVideoInfo.setSignature(info.getSignature());
            }

            if (info.getCode() != null) {
                myVideoInfo.setCode(info.getCode());
            }

            if (info.getCountryName() != null) {
                myVideoInfo.setCountryName(info.getCountryName());
            }
        }

        if (info.getTags() != null) {
            myVideoInfo.setTags(info.getTags());
        }

        GameEvent event = new GameEvent();
        event.setWhat(81);
        event.setResult(0);
        event.setPayload(myVideoInfo);
        EventBus.getDefault().post(event);
        requestCardCount();
    }

    public void requestMedalList() {
        MedalListMsg.Request request = new MedalListMsg.Request();
        RequestManager.getInstance().request(request, this);
    }

    public MedalListMsg.Medal[] getMedalList() {
        return medalTypes;
    }

    public void reportUser(String uid, String reason, String fromType, String type, String content) {
        // Passes every field through unchanged; nothing local changes.
        ReportMsg.Request request = new ReportMsg.Request();
        request.setUid(uid);
        request.setReason(reason);
        request.setFromType(fromType);
        request.setType(type);
        request.setContent(content);
        RequestManager.getInstance().request(request, this);
    }

    /**
     * Drops the account, task and invite caches and clears the busy flag; the profile, call data
     * and timers are left to clearVideoInfo and resetCallTimers.
     */
    public void clearState() {
        accountInfo = null;
        tasks = null;
        inviteInfo = null;
        inCall = false;
    }

    /**
     * Type 1 and type 2 notices are each routed by whether the local user is the sender or the
     * target; other types are ignored.
     */
    private void handleCallEvent(CallNotice notice) {
        if (notice != null) {
            switch (notice.getType()) {
                case 1:
                    handleVideoCall(notice);
                    break;
                case 2:
                    handleCallRequest(notice);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Local user as from goes to handleAcceptedCall, as to goes to handleIncomingCall; with no
     * loaded profile, or neither id matching, nothing happens.
     */
    private void handleVideoCall(CallNotice notice) {
        String toUserId = notice.getToUserId();
        String fromUserId = notice.getFromUserId();
        GameInfo self = getVideoInfo();
        if (fromUserId != null && self != null && self.getUserId() != null && fromUserId.equals(self.getUserId())) {
            handleAcceptedCall(notice);
        } else if (toUserId != null && self != null && self.getUserId() != null && toUserId.equals(self.getUserId())) {
            handleIncomingCall(notice);
        }
    }

    /**
     * A call of which we are the callee ("from") was accepted: start the in-call countdown and show
     * the call screen, or hold it while the app launches.
     */
    private void handleAcceptedCall(CallNotice notice) {
        // Ignored during a call. Otherwise timers stop, the in-call countdown starts from the
        // notice's timer, the notice's call data and peer are stored, and a CallEvent with what 19
        // is posted or held.
        if (!isInCall()) {
            callFinished = true;
            stopAllTimers();
            inCall = true;
            callAccepted = true;
            startCardTimerWithTime(notice.getTimer() > 0 ? notice.getTimer() : defaultTimeout);
            CallRingManager.getInstance().stop();
            GameInfo user = new GameInfo();
            user.setNickName(notice.getToNickName());
            user.setAvatar(notice.getToAvatar());
            user.setUserId(notice.getToUserId());
            VideoCallMsg.CallData callData = new VideoCallMsg.CallData();
            callData.setGameId(notice.getGameId());
            callData.setChannelKey(notice.getChannelKey());
            callData.setNotice(notice.getNotice());
            callData.setTruthCall(notice.getTruthCall());
            CallSettings settings = new CallSettings();
            settings.setNotice(notice.getNotice());
            settings.setReceptNotice(notice.getReceptNotice());
            currentTid = notice.getFromUserId();
            setCurrentGame(user);
            gameInfo = callData;
            callNotice = settings;
            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(19);
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Connect succeeded (case 180): the call is marked live app-wide, the peer is the
     * MatchStateManager copy or a stub holding only the id, and the in-call countdown starts from
     * the call's timer.
     */
    private void handleCallFromSelf(String userId) {
        callFinished = true;
        stopAllTimers();
        inCall = true;
        callAccepted = true;
        CallRingManager.getInstance().stop();
        MeowApp.getInstance().setInCall(true);
        GameInfo user = MatchStateManager.getInstance().getUserInfo(userId);
        if (user == null) {
            user = new GameInfo();
            user.setUserId(userId);
        }

        int timer = 0;
        if (getGameInfo() != null) {
            timer = getGameInfo().getTimer();
        }

        startCardTimerWithTime(timer <= 0 ? defaultTimeout : timer);
        setCurrentGame(user);
    }

    /**
     * The callee ("from") accepted the local user's call. Also fetches the callee's details with a
     * code 130 request.
     */
    private void handleIncomingCall(CallNotice notice) {
        // The caller is in a call session from the moment it dials, so acceptance is what is tested here.
        // A status poll (182) may confirm acceptance before this push: the push still brings the peer.
        if (!callAccepted || getCurrentGame() == null) {
            callFinished = true;
            stopAllTimers();
            inCall = true;
            callAccepted = true;
            startCardTimerWithTime(notice.getTimer() > 0 ? notice.getTimer() : defaultTimeout);
            if (getGameInfo() != null) {
                getGameInfo().setRemoteStream(null);
            }

            CallRingManager.getInstance().stop();
            GameInfo user = new GameInfo();
            user.setNickName(notice.getFromNickName());
            user.setAvatar(notice.getFromAvatar());
            user.setUserId(notice.getFromUserId());
            user.setPrice(notice.getFromPrice());
            // The notice gives only name, avatar, price and id; the fuller profile arrives with
            // code 130 and getCurrentGame then prefers it.
            requestUserInfo(notice.getFromUserId());
            VideoCallMsg.CallData callData = new VideoCallMsg.CallData();
            callData.setGameId(notice.getGameId());
            callData.setChannelKey(notice.getChannelKey());
            callData.setNotice(notice.getNotice());
            callData.setTruthCall(notice.getTruthCall());
            CallSettings settings = new CallSettings();
            settings.setNotice(notice.getNotice());
            settings.setReceptNotice(notice.getReceptNotice());
            currentTid = notice.getFromUserId();
            setCurrentGame(user);
            gameInfo = callData;
            callNotice = settings;
            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(3);
            // Posted with what 3 unless held while the app is launching.
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Same routing as handleVideoCall for type 2 notices: sender goes to handleCallEstablished,
     * target to handleCallInvitation.
     */
    private void handleCallRequest(CallNotice notice) {
        String toUserId = notice.getToUserId();
        String fromUserId = notice.getFromUserId();
        GameInfo self = getVideoInfo();
        if (fromUserId != null && self != null && self.getUserId() != null && fromUserId.equals(self.getUserId())) {
            handleCallEstablished(notice);
        } else if (toUserId != null && self != null && self.getUserId() != null && toUserId.equals(self.getUserId())) {
            handleCallInvitation(notice);
        }
    }

    /**
     * notice must not be null despite the ring-flag check. The event is posted unless it is held.
     */
    public void handleCallEstablished(CallNotice notice) {
        // The ring countdown runs without notice timers, and the peer's profile is requested
        // through MatchStateManager; the posted event has what 1.
        if (!isInCall()) {
            boolean rechargeCall = notice == null ? false : notice.isRechargeCall();
            CallRingManager.getInstance().playRing(rechargeCall);
            GameInfo user = new GameInfo();
            user.setNickName(notice.getToNickName());
            user.setAvatar(notice.getToAvatar());
            user.setUserId(notice.getToUserId());
            inCall = true;
            currentTid = notice.getFromUserId();
            setCurrentGame(user);
            VideoCallMsg.CallData callData = new VideoCallMsg.CallData();
            callData.setGameId(notice.getGameId());
            callData.setChannelKey(notice.getChannelKey());
            callData.setNotice(notice.getNotice());
            callData.setTruthCall(notice.getTruthCall());
            CallSettings settings = new CallSettings();
            settings.setNotice(notice.getNotice());
            settings.setReceptNotice(notice.getReceptNotice());
            gameInfo = callData;
            callNotice = settings;
            callStarted = true;
            startMatchTimer(false);
            if (!StringUtils.isEmpty(user.getUserId())) {
                String[] userIds = {user.getUserId()};
                MatchStateManager.getInstance().requestUsers(userIds);
            }

            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(1);
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * A detail reply outside the heartbeat becomes a ringing notice. As above, the event is posted
     * unless it is held.
     */
    private void handleCallNotice(GameInfo user, VideoCallMsg.CallData callData) {
        // Needs no call in progress and both arguments. The session then targets the user, and the
        // ring countdown starts together with the notice and status-poll timers.
        if (!isInCall() && user != null && callData != null) {
            CallRingManager.getInstance().playDialTone();
            setCallSession(user.getUserId());
            CallSettings settings = new CallSettings();
            settings.setNotice(callData.getNotice());
            gameInfo = callData;
            callNotice = settings;
            startMatchTimer(true);
            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(18);
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Like handleCallNotice but built from a push: the caller's name, avatar and price make a stub
     * profile, and code 130 fetches the rest.
     */
    private void handleCallInvitation(CallNotice notice) {
        if (!isInCall()) {
            CallRingManager.getInstance().playDialTone();
            GameInfo user = new GameInfo();
            user.setNickName(notice.getFromNickName());
            user.setAvatar(notice.getFromAvatar());
            user.setPrice(notice.getFromPrice());
            user.setUserId(notice.getFromUserId());
            setCallSession(notice.getFromUserId());
            setCurrentGame(user);
            requestUserInfo(notice.getFromUserId());
            VideoCallMsg.CallData callData = new VideoCallMsg.CallData();
            callData.setGameId(notice.getGameId());
            callData.setChannelKey(notice.getChannelKey());
            callData.setNotice(notice.getNotice());
            callData.setTruthCall(notice.getTruthCall());
            CallSettings settings = new CallSettings();
            settings.setNotice(notice.getNotice());
            settings.setReceptNotice(notice.getReceptNotice());
            gameInfo = callData;
            callNotice = settings;
            startMatchTimer(true);
            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(18);
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Call data is parsed from the message's game extras; a game id that differs from a non-empty
     * current one, or any id when there is no call data, is logged. During a call nothing more
     * happens. Otherwise the call is set up as an incoming ring with the sender as peer and the
     * local uid as currentTid; msg and gameInfo must then be non-null.
     */
    public void handleIncomingGameMessage(ChatMessage msg, CallSettings settings) {
        VideoCallMsg.CallData callData;
        if (msg != null && msg.extra_params_video_game != null) {
            // The extras are a map (containsKey and get are used on it elsewhere); wrapping them
            // in a JSONObject turns them into JSON text for Gson.
            JSONObject json = new JSONObject(msg.extra_params_video_game);
            callData = new Gson().fromJson(json.toString(), VideoCallMsg.CallData.class);
        } else {
            callData = null;
        }

        if (callData != null && !StringUtils.isEmpty(callData.getGameId())
                && (gameInfo == null || !StringUtils.isEmpty(gameInfo.getGameId()) && !gameInfo.getGameId().equals(callData.getGameId()))) {
            EventLogger.getInstance().logGame(callData.getGameId());
        }

        if (!isInCall()) {
            boolean rechargeCall = settings == null ? false : settings.isRechargeCall();
            CallRingManager.getInstance().playRing(rechargeCall);
            GameInfo user = new GameInfo();
            user.setNickName(msg.getSender().nickname);
            user.setAvatar(msg.getSender().avatarId);
            user.setUserId(msg.getSender().userId);
            user.setCountryName(msg.getSender().countryName);
            inCall = true;
            currentTid = "" + MeowApp.getInstance().getUid();
            setCurrentGame(user);
            if (callData != null) {
                gameInfo = callData;
            }

            callNotice = settings;
            callStarted = true;
            startMatchTimer(false);
            if (!StringUtils.isEmpty(user.getUserId())) {
                String[] userIds = {user.getUserId()};
                MatchStateManager.getInstance().requestUsers(userIds);
            }

            VideoCacheManager.getInstance().setGameId(gameInfo.getGameId());
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(1);
            if (!setPendingCall(event)) {
                EventBus.getDefault().post(event);
            }
        }
    }

    public CallSettings getLastGift() {
        return lastGift;
    }

    public CallSettings getCallNotice() {
        return callNotice;
    }

    /**
     * Acts only on a message for the current game id, compared without case. It ends the call
     * locally, keeps the settings as lastGift with a diamonds text built from its offset, posts a
     * CallEvent with what 2, and clears the small game, any held call event and the peer id.
     */
    public void handleGiftMessage(ChatMessage msg, CallSettings settings) {
        VideoCallMsg.CallData callData = new Gson()
                .fromJson(msg.extra_params_video_game.toString(), VideoCallMsg.CallData.class);
        if (callData != null && gameInfo != null && callData.getGameId() != null && gameInfo.getGameId() != null
                && callData.getGameId().equalsIgnoreCase(gameInfo.getGameId())) {
            CallRingManager.getInstance().stop();
            GameInfo user = new GameInfo();
            user.setNickName(msg.getSender().nickname);
            user.setAvatar(msg.getSender().avatarId);
            user.setUserId(msg.getSender().userId);
            callFinished = true;
            resetCallTimers();
            callStarted = false;
            inCall = false;
            // A negative offset resets an authed user's live state to 0.
            if (settings.offset < 0 && myVideoInfo != null && myVideoInfo.isAuthed()) {
                myVideoInfo.setLiveState(0);
            }

            lastGift = settings;
            String text = ResourceUtils.formatString(R.string.get_diamonds, new Object[]{"" + lastGift.offset});
            lastGift.setMessageText(text);
            CallEvent event = new CallEvent();
            event.setNotice(settings);
            event.setPayload(user);
            event.setWhat(2);
            EventBus.getDefault().post(event);
            vgInfo = null;
            setPendingCall(null);
            clearCallUserId();
        }
    }

    /**
     * Timer roles: match, call and timeout post countdown status values 1, 2 and 3; notice ends a
     * call left unanswered; wait sends the connect request; game polls call status every
     * retryInterval seconds; heartbeat re-polls the call; card posts status 4.
     */
    private void initTimers() {
        matchTimer = new CountdownTimer(mainHandler, true, matchTimeout, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                reportStatus(1, seconds);
            }
        });
        // Ring countdown, posting status 2 with the seconds left on each tick.
        callTimer = new CountdownTimer(mainHandler, false, callTimeout, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                reportStatus(2, seconds);
                // When a virtual call's ring countdown reaches 0 the call ends locally and a code
                // 95 event with result 1 is posted directly, the same shape as a failed code 95
                // reply.
                if (seconds == 0 && gameInfo != null && gameInfo.isVirtalCall()) {
                    endCallWithRecord();
                    GameEvent event = new GameEvent();
                    event.setResult(1);
                    event.setWhat(95);
                    EventBus.getDefault().post(event);
                }
            }
        });
        // In-call countdown that startCardTimerWithTime restarts with new lengths; it posts status
        // 3 and does nothing more when it reaches zero.
        timeoutTimer = new CountdownTimer(mainHandler, false, defaultTimeout, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                reportStatus(3, seconds);
            }
        });
        // Fires once after the ring time. callFinished, set by acceptance or teardown, keeps it
        // from ending a call that has already moved on.
        noticeTimer = new DelayTimer(mainHandler, false, callTimeout, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                if (!callFinished && gameInfo != null) {
                    endCallAndReport(currentTid, gameInfo.getGameId());
                }
            }
        });
        // When it fires, asks the server to connect the call with the stored tid and remote
        // stream; the reply is code 180.
        waitTimer = new DelayTimer(mainHandler, false, secondaryTimeout, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                if (gameInfo != null) {
                    requestCallSession(currentTid, gameInfo.getGameId(), gameInfo.getRemoteStream());
                }
            }
        });
        // Re-arms itself after each poll, so it keeps polling until stopAllTimers stops it; with
        // no call data it fires once and stops.
        gameTimer = new DelayTimer(mainHandler, false, retryInterval, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                if (gameInfo != null) {
                    requestCallStatus(gameInfo.getGameId());
                    restartGameTimer();
                }
            }
        });
        // Polls and then restarts itself; requestCallPoll skips while a poll is in flight, so a
        // slow reply does not stack requests.
        heartbeatTimer = new DelayTimer(mainHandler, false, heartbeatDelay, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                requestCallPoll();
                startHeartbeat();
            }
        });
        cardTimer = new CountdownTimer(mainHandler, false, cardTimerDuration, new TimerCallback() {
            @Override
            public void onTick(int seconds) {
                reportStatus(4, seconds);
            }
        });
    }

    private void stopCardTimer() {
        if (cardTimer != null) {
            cardTimer.stop();
        }
    }

    private void restartGameTimer() {
        if (gameTimer != null) {
            gameTimer.reset();
            gameTimer.start();
        }
    }

    private void stopGameTimer() {
        if (gameTimer != null) {
            gameTimer.stop();
        }
    }

    /**
     * Fills the shared event and posts it. Example: callTimer ticking with 12 seconds left posts
     * status 2 with count 12.
     */
    private void reportStatus(int status, int timer) {
        if (statusEvent == null) {
            statusEvent = new CallStatusEvent();
        }

        statusEvent.setCount(timer);
        statusEvent.setStatus(status);
        EventBus.getDefault().post(statusEvent);
    }

    /**
     * Stops every timer except the heartbeat, which only stopHeartbeat ends.
     */
    private void stopAllTimers() {
        if (matchTimer != null) {
            matchTimer.stop();
        }

        if (callTimer != null) {
            callTimer.stop();
        }

        if (timeoutTimer != null) {
            timeoutTimer.stop();
        }

        stopNoticeTimer();
        stopWaitTimer();
        stopGameTimer();
        stopCardTimer();
    }

    /**
     * Reset before start, so each call re-arms the heartbeat; timerActive is set even if no timer
     * exists.
     */
    private void startHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.reset();
            heartbeatTimer.start();
        }

        timerActive = true;
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.stop();
        }

        timerActive = false;
    }

    /**
     * Starts callTimer for callTimeout seconds, with the notice and poll timers when withNotice is
     * true.
     */
    private void startMatchTimer(boolean withNotice) {
        startTimer(withNotice, callTimeout);
    }

    /**
     * A positive length replaces callTimer's duration; 0 or less resets it. With notices,
     * noticeTimer gets the same length and the status poll restarts. Example: startTimer(true, 60)
     * rings for 60 seconds, and noticeTimer ends the call after 60 unless callFinished is set
     * first.
     */
    private void startTimer(boolean withNotice, int seconds) {
        if (callTimer != null) {
            if (seconds > 0) {
                callTimer.setDuration(seconds);
            } else {
                callTimer.reset();
            }

            callTimer.start();
            if (withNotice) {
                startNoticeTimer(seconds);
                restartGameTimer();
            }
        }
    }

    /**
     * Sets and starts timeoutTimer, the in-call countdown that posts status 3; cardTimer is not
     * touched here.
     */
    private void startCardTimerWithTime(int seconds) {
        if (timeoutTimer != null) {
            timeoutTimer.setDuration(seconds);
            timeoutTimer.start();
        }
    }

    /**
     * Adds the game's bonus seconds to what is left of the in-call countdown, only for the current
     * game, when currentTid is the local uid and the bonus is positive. Example: 40 seconds left
     * plus a timer of 30 restarts the countdown at 70.
     */
    private void applyVgTimer(SmallGameInfo info) {
        if (info != null && !StringUtils.isEmpty(info.gid) && getGameInfo() != null
                && !StringUtils.isEmpty(getGameInfo().getGameId())
                && isCurrentUser() && getGameInfo().getGameId().equals(info.gid)) {
            lastGameId = info.gid;
            int timer = info.getTimer();
            if (timeoutTimer != null && timer > 0) {
                startCardTimerWithTime(timeoutTimer.getRemaining() + timer);
            }
        }
    }

    /**
     * Same extension for reply maps, but only while the countdown is running and the call is in
     * progress; a timer entry that does not parse is ignored.
     */
    private void handleTimerMap(HashMap<String, String> map) {
        if (getGameInfo() != null && isInCall() && map != null && map.containsKey("timer")) {
            try {
                int timer = Integer.parseInt(map.get("timer"));
                if (timeoutTimer != null && timeoutTimer.isRunning() && timer > 0) {
                    startCardTimerWithTime(timeoutTimer.getRemaining() + timer);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the wait timer first, so starting the notice timer here never leaves both armed.
     */
    private void startNoticeTimer(int seconds) {
        if (noticeTimer != null) {
            stopWaitTimer();
            if (seconds > 0) {
                noticeTimer.setDuration(seconds);
            } else {
                noticeTimer.reset();
            }

            noticeTimer.start();
        }
    }

    private void stopNoticeTimer() {
        if (noticeTimer != null) {
            noticeTimer.stop();
        }
    }

    /**
     * Clears every other timer, then runs callTimer and waitTimer with the same length, so the
     * shown countdown and the connect request end together.
     */
    private void startWaitTimer(int seconds) {
        if (waitTimer != null) {
            stopAllTimers();
            callTimer.setDuration(seconds);
            callTimer.start();
            waitTimer.setDuration(seconds);
            waitTimer.start();
        }
    }

    private void stopWaitTimer() {
        if (waitTimer != null) {
            waitTimer.stop();
        }
    }

    /**
     * Ignored once the call is live and accepted. Otherwise timers stop and the settings decide:
     * accept 0 marks the call live app-wide, starts the in-call countdown from settings.timer
     * (defaultTimeout on 0) and takes any card count from the message with a code 101 event. Any
     * other value clears the call flags, and in both cases a CallEvent with what 3 is posted.
     */
    public void handleAcceptNotice(ChatMessage msg, CallSettings settings) {
        if (isInCall() && callAccepted) {
            Log.e("VideoGame", "vgNoticeAccept vgAddTime bCallAccept=" + callAccepted);
            return;
        }

        callFinished = true;
        stopAllTimers();
        if (settings.isAccepted()) {
            inCall = true;
            callAccepted = true;
            MeowApp.getInstance().setInCall(true);
        } else {
            inCall = false;
            callAccepted = false;
        }

        if (getGameInfo() != null) {
            getGameInfo().setRemoteStream(null);
        }

        CallRingManager.getInstance().stop();
        GameInfo user = new GameInfo();
        user.setNickName(msg.getSender().nickname);
        user.setAvatar(msg.getSender().avatarId);
        user.setUserId(msg.getSender().userId);
        user.setGender(msg.getSender().gender);
        if (settings.isAccepted()) {
            int timer = settings.getTimer();
            startCardTimerWithTime(timer == 0 ? defaultTimeout : timer);
            if (msg.extra_params_video_game.containsKey("cardCount")) {
                String cardCount = msg.extra_params_video_game.get("cardCount");
                if (myVideoInfo != null) {
                    myVideoInfo.setCardCount(Integer.valueOf(cardCount).intValue());
                }

                GameEvent cardEvent = new GameEvent();
                cardEvent.setWhat(101);
                cardEvent.setResult(0);
                EventBus.getDefault().post(cardEvent);
            }
        }

        setCurrentGame(user);
        CallEvent event = new CallEvent();
        event.setNotice(settings);
        event.setPayload(user);
        event.setWhat(3);
        EventBus.getDefault().post(event);
    }

    public GameScoreInfo getGameScore() {
        return gameScore;
    }

    public void setGameScore(GameScoreInfo gameScore) {
        this.gameScore = gameScore;
    }

    /**
     * Builds a score record from the game extras: the score parsed as an integer, tags split on
     * commas ("a,b" gives ["a", "b"]), keys kept as text, and the message time formatted as
     * yyyy-MM-dd.
     */
    public void handleGameScoreMessage(ChatMessage msg) {
        if (msg != null) {
            CallEvent event = new CallEvent();
            GameScoreInfo scoreInfo = new GameScoreInfo();
            if (msg.extra_params_video_game != null) {
                if (msg.extra_params_video_game.containsKey("score")) {
                    scoreInfo.setScore(Integer.valueOf(msg.extra_params_video_game.get("score")).intValue());
                }

                boolean hasTags = msg.extra_params_video_game.containsKey("tags");
                String tags;
                if (hasTags) {
                    tags = msg.extra_params_video_game.get("tags");
                } else {
                    tags = null;
                }

                scoreInfo.setKeys(msg.extra_params_video_game.containsKey("keys") ? msg.extra_params_video_game.get("keys") : null);
                if (tags != null) {
                    scoreInfo.setTags(tags.split(","));
                }
            }

            if (msg != null && msg.getSender() != null) {
                scoreInfo.setAvatarUrl(msg.getSender().avatarId);
                scoreInfo.setNickName(msg.getSender().nickname);
            }

            scoreInfo.setTime(AgeGroupUtils.formatTime(msg.getMsgTime(), "yyyy-MM-dd"));
            event.setWhat(125);
            event.setPayload(scoreInfo);
            // The second setWhat overwrites the first, so subscribers see what 16.
            event.setWhat(16);
            setGameScore(scoreInfo);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Round number from the last listed move: a type 6 move moves on to the next round below round
     * 10. Example: round 3 type 6 gives 4, round 3 type 2 gives 3, round 10 type 6 gives 10, and
     * an empty list gives 1.
     */
    public int getRoundNumber() {
        if (roundHistory != null && roundHistory.size() != 0) {
            CallRound round = roundHistory.get(roundHistory.size() - 1);
            return round.getRound() < 10 ? (round.getType() == 6 ? round.getRound() + 1 : round.getRound()) : round.getRound();
        } else {
            return 1;
        }
    }

    /**
     * Next move type: one above the last, wrapping 6 to 1 below round 10 and staying 6 at round
     * 10. Example: round 3 type 2 gives 3, round 3 type 6 gives 1, round 10 type 6 gives 6.
     */
    public int getNextRoundType() {
        if (roundHistory != null && roundHistory.size() != 0) {
            CallRound round = roundHistory.get(roundHistory.size() - 1);
            return round.getType() == 6 ? (round.getRound() < 10 ? 1 : 6) : round.getType() + 1;
        } else {
            return 1;
        }
    }

    /**
     * getRoundNumber and getNextRoundType, in that order.
     */
    public int[] getRoundInfo() {
        return new int[]{getRoundNumber(), getNextRoundType()};
    }

    private CallRound getLastRound() {
        return roundHistory != null && roundHistory.size() > 0 ? roundHistory.get(roundHistory.size() - 1) : null;
    }

    /**
     * Allowed when the round is later than the last listed one, or the same round with a higher
     * type; an empty list counts as (0, 0). Example: with last (3, 4), (3, 5) and (4, 1) pass,
     * while (3, 4) and (2, 6) fail.
     */
    public boolean canAdvanceRound(int round, int type) {
        CallRound last = getLastRound();
        int lastRound;
        int lastType;
        if (last != null) {
            lastRound = last.getRound();
            lastType = last.getType();
        } else {
            lastRound = 0;
            lastType = 0;
        }

        if (round < lastRound) {
            return false;
        } else {
            return round == lastRound && type <= lastType ? false : true;
        }
    }

    /**
     * True only when the last listed move is round 10 with type 6.
     */
    public boolean isFinalRound() {
        if (roundHistory != null && roundHistory.size() != 0) {
            CallRound round = roundHistory.get(roundHistory.size() - 1);
            return round.getRound() == 10 && round.getType() == 6;
        } else {
            return false;
        }
    }

    /**
     * Returns the live list itself, which case 87 and later moves keep changing.
     */
    public List<CallRound> getRounds() {
        return roundHistory;
    }

    /** Whether a round of the game type lists its players' moves in the game chat: boast (0), dice (4) and morra (5). */
    public static boolean hasGameChat(int gameType) {
        return gameType == 0 || gameType == 4 || gameType == 5;
    }

    /** Lists a player's move of a boast (0: count and point), dice (4: the sum) or morra (5: the hand) round in its game chat. */
    private void addRound(String avatar, int gameType, int round, int type) {
        if (hasGameChat(gameType)) {
            CallRound move = new CallRound();
            move.avatar = avatar;
            // round and type hold whatever the caller passes: the guessed count and point for a
            // dice guess, or a score and 0 from sendMyScore and sendVgResult.
            move.round = round;
            move.type = type;
            roundHistory.add(move);
        }
    }

    /**
     * Dispatches on the game state's action value. 6 extends the in-call countdown and posts the
     * action and game values; 7 posts what 11, plus what 10014 and a balance update when the
     * message came from someone else; 12 from someone else posts what 20. A null state means a
     * plain chat message, handled as a peer action or else as game chat.
     */
    public void handleVgInfoEvent(SmallGameInfo vgInfo, ChatMessage msg) {
        if (vgInfo != null) {
            if (vgInfo.getAcT() == 6) {
                applyVgTimer(vgInfo);
                CallEvent event = new CallEvent();
                event.setActionType(vgInfo.getAcT());
                event.setGameType(vgInfo.getgT());
                EventBus.getDefault().post(event);
            } else if (vgInfo.getAcT() == 7) {
                if (msg != null && msg.getSender() != null && msg.getSender().userId != null && myVideoInfo != null
                        && myVideoInfo.getUserId() != null && !myVideoInfo.getUserId().equals(msg.getSender().userId)) {
                    if (myVideoInfo != null && vgInfo.getDiamond() > 0) {
                        // Only a positive diamond value replaces the balance.
                        myVideoInfo.setDiamond(vgInfo.getDiamond());
                    }

                    CallEvent rewardEvent = new CallEvent();
                    rewardEvent.setWhat(10014);
                    rewardEvent.setPayload(vgInfo);
                    EventBus.getDefault().post(rewardEvent);
                }

                CallEvent event = new CallEvent();
                event.setWhat(11);
                event.setPayload(vgInfo);
                EventBus.getDefault().post(event);
            } else if (vgInfo.getAcT() == 12 && msg != null && msg.getSender() != null && msg.getSender().userId != null
                    && myVideoInfo != null && myVideoInfo.getUserId() != null
                    && !myVideoInfo.getUserId().equals(msg.getSender().userId)) {
                CallEvent event = new CallEvent();
                event.setWhat(20);
                event.setPayload(vgInfo);
                EventBus.getDefault().post(event);
            }

            // Whenever a game is stored, a what 15 event follows with the stored state and the
            // action and game values of the argument.
            if (this.vgInfo != null) {
                CallEvent event = new CallEvent();
                event.setWhat(15);
                event.setPayload(this.vgInfo);
                event.setActionType(vgInfo.getAcT());
                event.setGameType(vgInfo.getgT());
                EventBus.getDefault().post(event);
            }
        } else if (!applyPeerAction(msg)) {
            handleSmallGameMessage(msg);
        }
    }

    /** A game action the peer sent (sendAction/sendTextAction) moves the current round on, as the action type says. */
    private boolean applyPeerAction(ChatMessage msg) {
        Map<String, String> p = msg == null ? null : msg.extra_params_video_game;
        // Without a running game or an action key there is nothing to apply; false lets the
        // message fall through to handleSmallGameMessage.
        if (this.vgInfo == null || p == null || p.get("action") == null) {
            return false;
        }
        // In-call chat is sent as action 4 too: only a listed question in a truth (1) or dare (2) round is the round's question.
        if ("4".equals(p.get("action")) && !((vgInfo.getgT() == 1 || vgInfo.getgT() == 2) && isListedQuestion(p.get("index"), p.get("text")))) {
            return false;
        }
        // The action becomes the stored state's action, so the handleVgInfoEvent call below
        // dispatches on it.
        vgInfo.setAcT(Integer.parseInt(p.get("action")));
        vgInfo.setSenderId(msg.getSender() == null ? null : msg.getSender().userId);
        // Action 1 with a score is a move: score and vote become the stored count and point, and
        // the move is listed under the sender's avatar.
        if (p.get("score") != null && vgInfo.getAcT() == 1) {
            vgInfo.setgCount(Integer.parseInt(p.get("score")));
            vgInfo.setcPoint(Integer.parseInt(p.get("vote")));
            addRound(msg.getSender() == null ? null : msg.getSender().avatarId, vgInfo.getgT(), vgInfo.getgCount(), vgInfo.getcPoint());
        }
        if (p.get("text") != null && vgInfo.getAcT() == 4) {
            // The question the peer picked is the round's question here too.
            currentQuestion = new QuestionList.Question();
            currentQuestion.setTitle(p.get("text"));
        }
        handleVgInfoEvent(vgInfo, msg);
        return true;
    }

    /** The text is the title of the question at index in the truth or adventure list, as selectQuestion sends it. */
    private boolean isListedQuestion(String index, String text) {
        // A missing or non-digit index becomes -1, which matches nothing. Both lists are checked
        // at the same index, so a match in either counts; for example, index "2" with the title of
        // adventureItems[2] returns true.
        int i = index != null && index.matches("\\d+") ? Integer.parseInt(index) : -1;
        for (QuestionList.Question[] list : new QuestionList.Question[][]{adventureItems, truthItems}) {
            if (list != null && i >= 0 && i < list.length && list[i] != null && text != null && text.equals(list[i].getTitle())) {
                return true;
            }
        }
        return false;
    }

    private boolean handleSmallGameMessage(ChatMessage msg) {
        // Only type 1 messages are kept in the game chat and posted as IncomingMessageEvent;
        // others are dropped.
        if (msg != null && msg.getType() == 1) {
            chatMessages.add(msg);
            IncomingMessageEvent event = new IncomingMessageEvent();
            event.setMessage(msg);
            EventBus.getDefault().post(event);
            return true;
        }

        return false;
    }

    public void sendGameInvite(String userId, String otherUserId) {
        // An empty userId sends nothing, and an other id equal to userId is sent as null.
        if (!StringUtils.isEmpty(userId)) {
            String target = otherUserId != null && userId.equals(otherUserId) ? null : otherUserId;
            VideoCacheManager.getInstance().sendGameInvite(userId, target, myVideoInfo);
        }
    }

    public boolean isCallStarted() {
        return callStarted;
    }

    public boolean isVoteSent() {
        return voteSent;
    }

    /**
     * Sums the dice values; a null array gives 0. Example: [3, 5, 1] gives 9.
     */
    private int sumIntegers(Integer[] arr) {
        int sum = 0;
        if (arr != null) {
            for (int i = 0; i < arr.length; ++i) {
                sum += arr[i].intValue();
            }
        }

        return sum;
    }

    public QuestionList.Question getCurrentQuestion() {
        return currentQuestion;
    }

    /** The in-call game chat received so far. */
    public List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    /** Picks a truth/adventure question (by id) as the current one and sends it to the peer. */
    public void selectQuestion(String id, String title) {
        // Searches adventure before truth. The position within the matching list is sent with the
        // given title, and the receiving side's isListedQuestion accepts it only when that title
        // matches the question at that position in its own lists.
        QuestionList.Question[][] lists = {adventureItems, truthItems};
        for (QuestionList.Question[] list : lists) {
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i] != null && id != null && id.equals(list[i].getId())) {
                    currentQuestion = list[i];
                    sendVgChat(i, title);
                    return;
                }
            }
        }
    }

    /** Sends an in-call text to the peer; the translation, when there is one, is what is sent. */
    public void sendChatMessage(String text, String translation) {
        // Chat goes out as action 4 with index 0, the same action as a question, which is why
        // applyPeerAction has to tell the two apart.
        VideoCacheManager.getInstance().sendTextAction(vgInfo == null ? null : vgInfo.vgId, 0,
                translation != null ? translation : text, vgInfo == null ? null : vgInfo.gT, 4, myVideoInfo);
    }

    /** Sends the URL of an uploaded in-call recording (a game answer) to the peer. */
    public void sendVideoUrl(String url) {
        // Also sent as a text action, with action 5 and index 0.
        VideoCacheManager.getInstance().sendTextAction(vgInfo == null ? null : vgInfo.vgId, 0, url,
                vgInfo == null ? null : vgInfo.gT, 5, myVideoInfo);
    }

    /** Dice game: the player who starts a round guesses first. */
    public boolean canOperateFirst() {
        return vgInfo != null && vgInfo.isSelfStart();
    }

    /**
     * The local dice values, or null without a game.
     */
    public Integer[] getDiceSource() {
        return vgInfo == null ? null : vgInfo.getMyGameData();
    }

    /** A guess must name more dice than the last one, or as many dice with a higher point. */
    public boolean isValidGuess(int count, int point) {
        // Example: with a last guess of 3 fours, (4, 2) and (3, 5) pass while (3, 4) and (2, 6)
        // fail; a count of 0 or a point outside 1 to 6 always fails, and with no game any valid
        // pair passes.
        if (count <= 0 || point < 1 || point > 6) {
            return false;
        }
        return vgInfo == null || count > vgInfo.getgCount() || (count == vgInfo.getgCount() && point > vgInfo.getcPoint());
    }

    /** No higher guess is possible once every die on the table is claimed as a six. */
    public boolean shouldOpenDice() {
        // Example: with 5 own dice the limit is 10, so a standing guess of 10 sixes means the dice
        // should be opened.
        if (vgInfo == null || vgInfo.getMyGameData() == null) {
            return false;
        }
        return vgInfo.getgCount() >= vgInfo.getMyGameData().length * 2 && vgInfo.getcPoint() >= 6;
    }

    /** Ones count as any point unless ones themselves were called. */
    public boolean isDiceWildMode() {
        // Example: after ones were called (point 1) ones are not wild; any other point, or no
        // game, keeps them wild.
        return vgInfo == null || vgInfo.getcPoint() != 1;
    }

    /**
     * Sends the guess as action 1 and lists it locally with round as the count and type as the
     * point, so the round helpers read the guess back.
     */
    public void sendDiceGuess(int count, int point) {
        if (vgInfo == null) {
            return;
        }
        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, count, point, vgInfo.gT, 1, myVideoInfo);
        addRound(myVideoInfo == null ? null : myVideoInfo.getAvatar(), vgInfo.getgT(), count, point);
    }

    /**
     * Count and point -1 with action 2, the same message sendVgCancel sends.
     */
    public void openDice() {
        if (vgInfo == null) {
            return;
        }
        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, -1, -1, vgInfo.gT, 2, myVideoInfo);
    }

    /**
     * A vote of 1 sets voteSent; the vote is sent as action 1 but not listed in roundHistory.
     */
    public void sendVgVote(int score, int vote) {
        if (vgInfo == null) {
            return;
        }

        if (vote == 1) {
            voteSent = true;
        }

        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, score, vote, vgInfo.gT, 1, myVideoInfo);
    }

    /**
     * The score is the sum of the local dice, listed with type 0.
     */
    public void sendMyScore() {
        if (vgInfo == null) {
            return;
        }

        int score = sumIntegers(vgInfo.getMyGameData());
        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, score, 0, vgInfo.gT, 1, myVideoInfo);
        addRound(myVideoInfo == null ? null : myVideoInfo.getAvatar(), vgInfo.getgT(), score, 0);
    }

    /**
     * Sends the given score as action 1 and lists it with type 0, as sendMyScore does.
     */
    public void sendVgResult(int score) {
        if (vgInfo == null) {
            return;
        }

        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, score, 0, vgInfo.gT, 1, myVideoInfo);
        addRound(myVideoInfo == null ? null : myVideoInfo.getAvatar(), vgInfo.getgT(), score, 0);
    }

    public void sendVgCancel() {
        if (vgInfo == null) {
            return;
        }

        VideoCacheManager.getInstance().sendAction(vgInfo.vgId, -1, -1, vgInfo.gT, 2, myVideoInfo);
    }

    /**
     * index names the listed question the text belongs to; selectQuestion passes its position,
     * chat passes 0.
     */
    public void sendVgChat(int index, String text) {
        if (vgInfo == null) {
            return;
        }

        VideoCacheManager.getInstance().sendTextAction(vgInfo.vgId, index, text, vgInfo.gT, 4, myVideoInfo);
    }

    /**
     * Sent as a switch action with action 9.
     */
    public void sendVgPrivate(boolean enabled) {
        if (vgInfo == null) {
            return;
        }

        VideoCacheManager.getInstance().sendSwitchAction(vgInfo.vgId, enabled, vgInfo.gT, 9, myVideoInfo);
    }

    /**
     * Public name for stopAllTimers; the heartbeat keeps running.
     */
    public void resetCallTimers() {
        stopAllTimers();
    }

    public void clearVideoInfo() {
        myVideoInfo = null;
    }

    public void setPendingWsMessage(String message) {
        pendingWsMessage = message;
    }

    /**
     * Hands the stored raw message to RequestManager as if just received, then forgets it; an
     * empty or null message is not replayed.
     */
    public void sendPendingWsMessage() {
        if (!StringUtils.isEmpty(pendingWsMessage)) {
            RequestManager.getInstance().reciveWSMessage(pendingWsMessage);
        }

        pendingWsMessage = null;
    }

    public void ignoreMessage(ChatMessage msg) {
    }

    /**
     * Posted by handleSmallGameMessage for each game-chat message it keeps.
     */
    public static class IncomingMessageEvent extends BaseEvent {
        private ChatMessage message;

        public ChatMessage getMessage() {
            return message;
        }

        public void setMessage(ChatMessage message) {
            this.message = message;
        }
    }

    /**
     * Event for call and game changes. what, from BaseEvent, tells them apart, notice carries the
     * call settings, and gameType stays -1 unless set.
     */
    public static class CallEvent extends BaseEvent {
        private Object payload;
        private CallSettings notice;
        private int actionType;
        private int gameType = -1;

        public Object getPayload() {
            return payload;
        }

        /**
         * Unchecked cast: the expected type is not verified here, so a wrong guess throws
         * ClassCastException only where the value is used.
         */
        public <T> T getPayloadAs() {
            return (T) payload;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public CallSettings getNotice() {
            return notice;
        }

        public void setNotice(CallSettings notice) {
            this.notice = notice;
        }
    }

    /**
     * status is the timer role (1 to 4, as set up in initTimers) and count the seconds passed to
     * that tick.
     */
    public static class CallStatusEvent extends BaseEvent {
        private int status;
        private int count;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Outcome of a handled reply, with result and what from BaseEvent; success is set only by the
     * 84/107 case.
     */
    public static class GameEvent extends BaseEvent {
        private boolean success;
        private Object payload;
        private VideoCallMsg.ErrorData info;
        private String errcode;

        @Override
        public String getErrcode() {
            return errcode;
        }

        @Override
        public void setErrcode(String errcode) {
            this.errcode = errcode;
        }

        public Object getPayload() {
            return payload;
        }

        public <T> T getPayloadAs() {
            return (T) payload;
        }

        public void setPayload(Object payload) {
            this.payload = payload;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public VideoCallMsg.ErrorData getInfo() {
            return info;
        }

        public void setInfo(VideoCallMsg.ErrorData info) {
            this.info = info;
        }
    }

    /**
     * One listed move; its package-private fields are set directly by addRound.
     */
    public static class CallRound {
        int round;
        int type;
        String avatar;

        public int getRound() {
            return round;
        }

        public int getType() {
            return type;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Settings from a call notice or reward message. Only notice, receptNotice and messageText
     * have setters here; handleGiftMessage reads offset directly.
     */
    public static class CallSettings implements Serializable {
        private static final long serialVersionUID = -693342612937543243L;
        private int accept;
        private int gratuity;
        private int punish;
        private int offset;
        private int cardCount;
        private int playTime;
        private int flv;
        private String notice;
        private String receptNotice;
        private String messageText;
        private String rechargeCall;
        private int timer;

        public String getMessageText() {
            return messageText;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }

        /**
         * Inverted flag: accept 0 means accepted, so a settings object whose accept was never set
         * counts as accepted.
         */
        public boolean isAccepted() {
            return accept == 0;
        }

        public int getOffset() {
            return offset;
        }

        public String getReceptNotice() {
            return receptNotice;
        }

        public void setReceptNotice(String receptNotice) {
            this.receptNotice = receptNotice;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getPlayTime() {
            return playTime;
        }

        public int getTimer() {
            return timer;
        }

        public int getGratuity() {
            return gratuity;
        }

        public int getPunish() {
            return punish;
        }

        /**
         * Only the exact string "1" counts; null or any other value is false.
         */
        public boolean isRechargeCall() {
            return "1".equals(rechargeCall);
        }
    }

    /**
     * Score record built by handleGameScoreMessage and kept as gameScore.
     */
    public static class GameScoreInfo implements Serializable {
        private static final long serialVersionUID = -3734621574154448373L;
        private String avatarUrl;
        private String comment;
        private String keys;
        private String nickName;
        private int score;
        private String[] tags;
        private String time;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String[] getTags() {
            return tags;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }

        public String getKeys() {
            return keys;
        }

        public void setKeys(String keys) {
            this.keys = keys;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getComment() {
            return comment;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * replyCall calls onCallIntChanged with state 0 and the diamond balance; the 84/107 case calls
     * onCallToggled with 1 and whether the reply was code 107.
     */
    public interface CallStateListener {
        void onCallIntChanged(int state, int diamond);

        void onCallToggled(int state, boolean secondary);
    }
}
