/*
 * A singleton that tracks activities and starts screens. addActivity, removeActivity, onResumed
 * and onPaused are called from elsewhere and keep the activity list and topActivity current.
 * context() uses topActivity when one is set and the application context otherwise. intent() turns
 * its trailing strings into extras, read in pairs as key and value. perfectInfoOpen stops the
 * profile form from opening twice until removeActivity sees the form finished.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.model.ShareInfo;
import com.brarano.app.logic.stat.EventLogger;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.videogame.AboutActivity;
import com.brarano.app.ui.videogame.ApplyMasterActivity;
import com.brarano.app.ui.videogame.ApplyMasterSuccessActivity;
import com.brarano.app.ui.videogame.BindPaypalActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;
import com.brarano.app.ui.videogame.DailyEarnActivity;
import com.brarano.app.ui.videogame.GameCallingActivity;
import com.brarano.app.ui.videogame.MyFollowsActivity;
import com.brarano.app.ui.videogame.PerfectInfoActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.ShotVideoActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;
import com.brarano.app.ui.videogame.VideoExChangeCodeActivity;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.ui.videogame.VideoOtherSettingActivity;
import com.brarano.app.ui.videogame.VideoPlayerActivity;
import com.brarano.app.ui.videogame.VideoSearchActivity;
import com.brarano.app.ui.videogame.VideoUserProfileActivity;
import com.brarano.app.ui.videogame.VideoUserProfileLevelActivity;
import com.brarano.app.ui.videogame.VideoUserProfileModifyActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens from anywhere: keeps the stack of live activities and the one on top,
 * and starts each screen with the extras it reads (all as Strings).
 */
public class Navigator {
    /**
     * Request code for the country picker; its result comes back to the top activity's
     * onActivityResult under this code.
     */
    public static final int REQUEST_COUNTRY = 10001;

    private static final Navigator instance = new Navigator();
    /**
     * Kept in the order activities were added; removeActivity searches from the newest.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private Activity topActivity;
    /** Whether the profile form is started and not yet finished. */
    private boolean perfectInfoOpen;

    public static Navigator getInstance() {
        return instance;
    }

    public void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public boolean isTopActivity(Activity activity) {
        // Returns false for null, even when no activity is on top.
        return activity != null && activity == topActivity;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes only the newest listed instance of cls that is finishing or destroyed; a live
     * instance of the same class stays listed. Removing the profile form clears perfectInfoOpen so
     * that the form can open again. Removing the top activity clears topActivity.
     */
    public static void removeActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass() == cls && (a.isFinishing() || a.isDestroyed())) {
                activities.remove(i);
                if (a instanceof PerfectInfoActivity) {
                    instance.perfectInfoOpen = false;
                }
                if (a == instance.topActivity) {
                    instance.topActivity = null;
                }
                return;
            }
        }
    }

    public static void onResumed(Activity activity, Class<?> cls) {
        // Each resumed activity becomes the top one.
        instance.topActivity = activity;
    }

    public static void onPaused(Activity activity, Class<?> cls) {
        // Only a finishing activity clears topActivity on pause. An activity paused under a new
        // screen stays on top until that screen resumes and replaces it.
        if (instance.topActivity == activity && activity.isFinishing()) {
            instance.topActivity = null;
        }
    }

    /** Analytics: logs the named event. A null context is allowed. */
    public static void trackEvent(Context context, String event) {
        // A null context falls back to the application context.
        EventLogger.getInstance().logEvent(context != null ? context : MeowApp.getContext(), event);
    }

    // ---------------------------------------------------------------- starting screens

    private static Context context() {
        // Starting from the top activity keeps new screens in its task; the application context is
        // used when no activity is on top.
        return instance.topActivity != null ? instance.topActivity : MeowApp.getContext();
    }

    private static Intent intent(Class<?> cls, String... extras) {
        Intent intent = new Intent(context(), cls);
        // Extras are read in key, value pairs. For example, ("type", "call", "uid", "7") puts
        // type=call and uid=7. A trailing key without a value is dropped.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static void start(Intent intent) {
        Context ctx = context();
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    private static void startForResult(Intent intent, int requestCode) {
        // A result can only come back to an activity. Without a top activity the screen still
        // opens, but no result is delivered.
        if (instance.topActivity != null) {
            instance.topActivity.startActivityForResult(intent, requestCode);
        } else {
            start(intent);
        }
    }

    private static void finishAll(Class<?>... classes) {
        // Loops over a copy, so the list may change while activities are being finished.
        for (Activity a : new ArrayList<>(activities)) {
            for (Class<?> cls : classes) {
                // isInstance also matches subclasses, and activities already finishing are
                // skipped.
                if (cls.isInstance(a) && !a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    // ---------------------------------------------------------------- main and call screens

    /** Opens the call screen in the given state ("call", "send_call", "chat", ...); a host's ringing call opens the game invite. */
    public static void gotoCall(String type) {
        // A "call" whose current video info is isMaster goes to the game invite screen. Any other
        // type, or a call with no video info, opens CallChatActivity.
        if ("call".equals(type) && VideoGameManager.getInstance().getVideoInfo() != null && VideoGameManager.getInstance().getVideoInfo().isMaster()) {
            openGameCalling();
            return;
        }
        start(intent(CallChatActivity.class, "type", type));
    }

    /** Opens the call screen in state {@code type}, entering the room the way {@code recovery} says (1 or 2). */
    public static void openCallChat(String type, int recovery) {
        // recovery is passed as its decimal string.
        start(intent(CallChatActivity.class, "type", type, "recovery", "" + recovery));
    }

    /** Brings the main screen to the front on tab {@code tab}. */
    public static void navigateTo(int tab) {
        Intent intent = intent(MainTabActivity.class, MainTabActivity.EXTRA_TAB, "" + tab);
        // CLEAR_TOP together with SINGLE_TOP finishes the screens above an existing main screen
        // and hands it this intent through onNewIntent, which reads the tab extra there.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    public static void openCall(String type, String uid, int from) {
        // from travels as a decimal string under callFromType.
        start(intent(CallChatActivity.class, "type", type, "uid", uid, "callFromType", "" + from));
    }

    public static void openCall(String uid) {
        // Opens the call screen in its "scan" state; the call-history rows use this form.
        start(intent(CallChatActivity.class, "type", "scan", "uid", uid));
    }

    /** The incoming game invite of VideoGameManager's current game. */
    public static void openGameCalling() {
        start(intent(GameCallingActivity.class));
    }

    /** A private video sent in chat: its player, price, and buy and save state. */
    public static void openPrivateVideo(ChatMessage message) {
        // The message travels as JSON, and buyed as "1" or "0" from isHasBuyPrivateVideo.
        start(intent(ChatPrivateVideoActivity.class, "msg", new Gson().toJson(message),
                "buyed", message.isHasBuyPrivateVideo() ? "1" : "0"));
    }

    public static void onMatchQuit() {
        // Closes every open RandomMatchActivity.
        finishAll(RandomMatchActivity.class);
    }

    public static void startMainPage() {
        Intent intent = intent(MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    /** Home of a female (host) user: the host screen. */
    public static void toFemaleHome() {
        // Uses the same clear-top handling as startMainPage, but opens VideoGameActivity in its
        // "init" state.
        Intent intent = intent(VideoGameActivity.class, "type", "init");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    public static void closeApplyPages() {
        finishAll(ApplyMasterActivity.class, ApplyMasterSuccessActivity.class);
    }

    // ---------------------------------------------------------------- sign-in and account

    /** The sign-in screen, as the only screen of a new task. */
    public static void openLogin() {
        Intent intent = intent(SignUpActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before sign-in opens, so
        // back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(intent);
    }

    public static void gotoPerfectUserInfo() {
        // Every open screen hears an incomplete profile in the same pass: the form opens once.
        if (instance.perfectInfoOpen) return;
        // Set before the start, so any further call in the same pass returns early; removeActivity
        // clears the flag once the form has finished.
        instance.perfectInfoOpen = true;
        start(intent(PerfectInfoActivity.class));
    }

    public static void toBindAccount(String type, boolean isFemale, boolean isLogin) {
        // isFemale is sent as "1" or "0", and isLogin as "1" for true and "2" for false.
        start(intent(VideoUserProfileModifyActivity.class, "type", type,
                "isFemale", isFemale ? "1" : "0", "isLogin", isLogin ? "1" : "2"));
    }

    public static void toEditProfile(String field) {
        start(intent(VideoUserProfileModifyActivity.class, "type", field));
    }

    public static void toPersonalTag() {
        toEditProfile("tag");
    }

    public static void openCountryPicker() {
        // The picked country comes back to the top activity under REQUEST_COUNTRY.
        startForResult(intent(CountryCodeActivity.class), REQUEST_COUNTRY);
    }

    // ---------------------------------------------------------------- people, chat, video

    public static void openChat(String uid) {
        // Passes only the uid; the ChatUser form also passes the whole user as JSON.
        start(intent(ChatActivity.class, "uid", uid));
    }

    public static void openChat(ChatUser user) {
        // The user travels as JSON, with its uid also given as a separate extra.
        start(intent(ChatActivity.class, "user", new Gson().toJson(user), "uid", user.getUid()));
    }

    public static void openUserProfile(String uid) {
        start(intent(UserProfileActivity.class, "uid", uid));
    }

    public static void openMyProfile() {
        // With clear-top, an open profile screen is reused and the screens above it are finished.
        Intent intent = intent(VideoUserProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    /** Asks to report the user (and the message, when given); reports on confirmation. */
    public static void openReport(final String uid, final String type, final String msgType, final String msgId) {
        Activity top = instance.topActivity;
        // Without a top activity no dialog can be shown, so nothing is reported.
        if (top == null) return;
        DialogHelper.showConfirmDialog(top, new DialogCallback() {
            @Override
            public void onButtonClick(int which, int cmd) {
                // Only button 0 leads to reportUser; any other button just closes the dialog.
                if (which == 0) {
                    VideoGameManager.getInstance().reportUser(uid, "", type, msgType, msgId);
                }
            }
        }, top.getString(R.string.report), top.getString(R.string.report), null, top.getString(R.string.confirm), 0, false);
    }

    /** The host's private videos, for result {@code requestCode}. */
    public static void openPrivateAlbum(String uid, String requestCode) {
        // requestCode must be a decimal string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        startForResult(intent(VideoPlayerActivity.class, "uid", uid, "type", "1", "group_type", "1",
                "index", "0", "showBuyWithCard", "0"), Integer.parseInt(requestCode));
    }

    /** The video player over {@code uid}'s videos of {@code type} ("1" private, "2" public), at {@code index}; the flag
     * leaves the buy-with-cards button of the paywall in place. */
    public static void openVideoPlayer(String uid, String type, String index, boolean showBuyWithCard) {
        start(intent(VideoPlayerActivity.class, "uid", uid, "type", type, "group_type", "1", "index", index));
    }

    public static void openCoverEditor() {
        // Opens the shot editor on the signed-in user's own uid, at index 0.
        start(intent(ShotVideoActivity.class, "uid", MeowApp.getInstance().getUid(), "index", "0"));
    }

    /** Who gave {@code uid} gifts: the contribution list. */
    public static void openUserGifts(String uid) {
        // Always uses rank type "0" together with the given uid, while openContributionList passes
        // a rank type and no uid.
        start(intent(ContributionListActivity.class, "rank_type", "0", "uid", uid));
    }

    public static void openMyFollowers() {
        start(intent(MyFollowsActivity.class));
    }

    public static void openContributionList(int rankType) {
        start(intent(ContributionListActivity.class, "rank_type", "" + rankType));
    }

    /** Call history tab: 0 outgoing, 1 incoming, 2 friends, 3 match. */
    public static void openChatRecord(int index) {
        start(intent(CallHistoryActivity.class, "index", "" + index));
    }

    /** Opens the in-app target of a server "jumpui" value: a web address or a page name. */
    public static void jump(String jumpui) {
        // A null or empty value opens nothing.
        if (jumpui == null || jumpui.length() == 0) return;
        if (jumpui.startsWith("http://") || jumpui.startsWith("https://")) {
            openWebPage(jumpui);
        } else {
            openPage(jumpui);
        }
    }

    // ---------------------------------------------------------------- pages, money, settings, web

    public static void openPage(String name) {
        // Only the four names below are known; any other name opens nothing.
        if ("video_search".equals(name)) {
            start(intent(VideoSearchActivity.class));
        } else if ("video_message".equals(name)) {
            // video_message opens the notices of category "101".
            start(intent(VideoMessageActivity.class, "type", "101"));
        } else if ("video_ex_code".equals(name)) {
            start(intent(VideoExChangeCodeActivity.class));
        } else if ("other_setting".equals(name)) {
            start(intent(VideoOtherSettingActivity.class));
        }
    }

    /** The notices of one category, e.g. "105" follows or "108" missed calls. */
    public static void openVideoMessage(String type) {
        start(intent(VideoMessageActivity.class, "type", type));
    }

    public static void openLanguageScreen() {
        start(intent(LanguageActivity.class));
    }

    public static void openBlockList() {
        start(intent(BlockListActivity.class));
    }

    public static void openAbout() {
        start(intent(AboutActivity.class));
    }

    public static void openVipCenter(String forUserId, String sceneType) {
        // forUserId and sceneType are passed on unchanged as strings.
        start(intent(VIPCenterActivity.class, "forUserId", forUserId, "sceneType", sceneType));
    }

    /** Card purchase (recharge). */
    public static void openMeowCard(String forUserId, String sceneType) {
        start(intent(VideoCardPayActivity.class, "forUserId", forUserId, "sceneType", sceneType));
    }

    /** Host pages: 0 own profile, 1 level, 2 diamonds/earnings. */
    public static void openMasterPage(int index) {
        // Any index other than 0 and 1 opens the earnings screen.
        if (index == 0) {
            openMyProfile();
        } else if (index == 1) {
            start(intent(VideoUserProfileLevelActivity.class));
        } else {
            start(intent(DailyEarnActivity.class));
        }
    }

    public static void openWithdraw(int mode) {
        // mode travels as a decimal string under index.
        start(intent(BindPaypalActivity.class, "index", "" + mode));
    }

    public static void openApplyHost() {
        start(intent(ApplyMasterActivity.class));
    }

    public static void openApplyProgress() {
        start(intent(ApplyMasterSuccessActivity.class));
    }

    public static void openShare(ShareInfo info, Activity activity) {
        // When arguments is null, link, title and desc are all null.
        String link = info.arguments == null ? null : info.arguments.get("link");
        String title = info.arguments == null ? null : info.arguments.get("title");
        String desc = info.arguments == null ? null : info.arguments.get("desc");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is desc and link joined by a space, or the link alone when there is no desc.
        // For example, desc "Join" with link "x" gives "Join x".
        send.putExtra(Intent.EXTRA_TEXT, desc == null ? link : desc + " " + link);
        // Starts from the activity passed in, not from topActivity, so the chooser opens over the
        // caller.
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** Web pages open in the browser. */
    public static void openWebPage(String url) {
        if (url == null) return;
        // Goes through start, so outside an activity the intent gets FLAG_ACTIVITY_NEW_TASK.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
