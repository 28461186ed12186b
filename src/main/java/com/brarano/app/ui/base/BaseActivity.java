/*
 * Base for the app's screens. It wraps the context for language, sets up swipe-back, and registers
 * with Navigator, EventBus and a local broadcast for language refresh; it also goes full screen by
 * default. A static count of started activities tells KeepAliveManager when the app enters or
 * leaves the foreground. Main-thread EventBus handlers turn call events into navigation or a judge
 * dialog, show gift animations on the top screen, and open or close a progress dialog around
 * sharing. Subclasses adjust behaviour by overriding getLayoutId, registerEventBus,
 * isSetFullScreen, getExtra and setStatusBarIconStyle.
 */
package com.brarano.app.ui.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.share.ServiceManager;
import com.brarano.app.logic.share.ShareEvents;
import com.brarano.app.logic.videogame.GiftManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameActivityTracker;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.VideoCommentActivity;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.VideoGameReceviedJudgeDialog;
import com.brarano.app.ui.video.view.GiftAnimView;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.widget.ViewStateManager;
import com.brarano.app.util.DelayUtils;
import com.brarano.app.util.ForegroundUtils;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.util.StatusBarUtils;
import com.brarano.app.util.callback.TaskCallback;
import com.brarano.app.util.permission.ActionDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper
        .Delegate {
    private LocalBroadcastManager localBroadcastManager;
    private BaseActivity.LanguageChangeReceiver receiver;

    /**
     * Created in initSwipeBackFinish before super.onCreate. onBackPressed and the swipe callbacks
     * route back navigation through it.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    /**
     * Holds the dialog from the latest showProcessDialog or showProcessDialogNoMsg call.
     * dismissProcessDialog dismisses it and clears the reference.
     */
    private Dialog processDialog;


    /**
     * The judge dialog shown for a type 16 call event. hideReceviedJudgeDialog dismisses it and
     * resets the field to null.
     */
    private VideoGameReceviedJudgeDialog receviedJudgeDialog = null;

    protected void setStatusBarIconStyle() {
        StatusBarUtils.setIconStyle(this, true);
    }

    /**
     * onCreate passes this value to setContentView unchanged, so each subclass returns its own
     * layout resource here.
     */
    protected int getLayoutId() {
        return -1;
    }

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public void refreshListView() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping happens before each creation of the activity. That includes the recreate
        // triggered by LanguageChangeReceiver, so a fresh wrapped context is the base for
        // resources every time.
        super.attachBaseContext(LanguageUtils.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe-back helper is created before super.onCreate and setContentView, so it exists
        // before any layout is attached.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        Navigator.addActivity(this);
        setContentView(getLayoutId());

        // ButterKnife.bind fills the subclass's annotated fields from the layout just set, so it
        // must follow setContentView.
        ButterKnife.bind(this);
        // onDestroy checks the same flag, plus isRegistered, before unregistering. A subclass
        // returning false therefore skips both registration and removal.
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs after views are bound and before the action bar and full-screen setup, so
        // subclasses read their intent data here.
        getExtra();

        // Any exception while hiding the action bar is swallowed, so creation continues.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new LanguageChangeReceiver();
        //注册本地广播
        IntentFilter filter = new IntentFilter();
        // A local broadcast with this action makes every live BaseActivity recreate itself through
        // LanguageChangeReceiver.
        filter.addAction("event_refresh_language");
        localBroadcastManager.registerReceiver(receiver, filter);

        if (isSetFullScreen()) {
            fullScreen();
        }
    }

    public void changeAppLanguage() {

    }

    class LanguageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("event_refresh_language")) {
                // changeAppLanguage runs first so a subclass can update its state. recreate then
                // rebuilds the screen through attachBaseContext with a newly wrapped context.
                changeAppLanguage();
                recreate();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the top activity, which gotoCallChat and onGiftEvent consult.
        Navigator.getInstance().setTopActivity(this);
        AppLog.info("onResume: " + this.getClass().getName());
        Navigator.onResumed(this, this.getClass());
        VideoGameActivityTracker.getInstance().setActivity(this);
    }

    /**
     * Shared by all BaseActivity instances: onStart increments it and onStop decrements it. A
     * change from 0 to 1 calls onAppForeground, and a change from 1 to 0 calls
     * setForeground(false). When one screen opens another, the new one starts (count 2) before the
     * old one stops (back to 1), so switching screens never reads as leaving the foreground.
     */
    private static int actForegroundNumber = 0;

    @Override
    protected void onStart() {
        super.onStart();
        actForegroundNumber++;
        if (actForegroundNumber == 1) {
            KeepAliveManager.getInstance().onAppForeground();
        }
        // VideoCommentActivity and ChatActivity skip the status bar icon style. Every other screen
        // applies it on each start.
        if (this instanceof VideoCommentActivity || this instanceof ChatActivity) {
        } else {
            setStatusBarIconStyle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Navigator.onPaused(this, this.getClass());
    }

    @Override
    protected void onStop() {
        super.onStop();
        actForegroundNumber--;
        if (actForegroundNumber == 0) {
            KeepAliveManager.getInstance().setForeground(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no further main-thread events reach this screen during
        // teardown.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A ViewStateManager view that is active with a real id (not -1) is closed along with this
        // screen.
        if (ViewStateManager.getInstance().isActive()) {
            if (ViewStateManager.getInstance().getActiveId() != -1)
                ViewStateManager.getInstance().close(ViewStateManager.getInstance().getActiveId());
        }
        Navigator.removeActivity(getClass());
        if (localBroadcastManager != null && receiver != null)
            localBroadcastManager.unregisterReceiver(receiver);
        // GiftAnimView.clear and the dialog cleanup run after super.onDestroy.
        // dismissProcessDialog swallows any exception it meets.
        super.onDestroy();
        GiftAnimView.clear();
        dismissProcessDialog();
        hideReceviedJudgeDialog();
    }

    public void fullScreen() {
        // API 19 and 20 only get the translucent status bar flag. API 21 and up lay content out
        // full screen and stable, with a transparent status bar drawn over it.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Window window = getWindow();
                if (Build.VERSION.SDK_INT < 21) {
                    window.addFlags(WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_STATUS);
                } else {
                    window.clearFlags((WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                            .FLAG_TRANSLUCENT_NAVIGATION));
                    View decorView = getWindow().getDecorView();
                    final int systemUiVisibility = View
                            .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorView.setSystemUiVisibility(systemUiVisibility);
                    // The flag and setStatusBarColor are reached by reflection. Any exception,
                    // such as a missing field or method, is printed, and the window keeps whatever
                    // flags were already applied.
                    int FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS = WindowManager.LayoutParams.class.getField(
                            "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS").getInt(null);
                    getWindow().addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    Window.class.getDeclaredMethod("setStatusBarColor", int.class).invoke
                            (window, Color.TRANSPARENT);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                }
            }
        }
    }

    /**
     * The default is true, so onCreate calls fullScreen unless a subclass returns false.
     */
    protected boolean isSetFullScreen() {
        return true;
    }

    protected boolean registerEventBus() {
        return true;
    }

    protected void getExtra() {

    }

    /** The call event acted on last: each live screen hears it. */
    private static VideoGameManager.CallEvent lastCall;

    /**
     * Every live BaseActivity is registered, so one posted CallEvent reaches all of them. The
     * static lastCall lets only the first handler act, because the rest see the same instance and
     * return. The comparison is by identity, so a new event object acts again even if its values
     * are equal. A null event, or one with a negative getWhat(), is recorded but not acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameNoticeEvent(VideoGameManager.CallEvent call) {
        AppLog.info("onGameNoticeEvent");
        if (call == lastCall) {
            return;
        }
        lastCall = call;
        if (call != null) {
            if (call.getWhat() >= 0) {
                gotoCallChat(call);
            }
        }
    }

    private void gotoCallChat(VideoGameManager.CallEvent call) {
        // No call screen is opened while CallChatActivity is already on top.
        if (Navigator.getInstance().getTopActivity() != null && Navigator.getInstance().getTopActivity() instanceof CallChatActivity) {
            return;
        }
        // Value 1 brings the task forward and then starts the call. Values 3 and 19 open the call
        // chat, and 18 starts a send call, each after 1000 ms. Value 16 replaces any open judge
        // dialog with a new one. Any other value does nothing.
        switch (call.getWhat()) {
            case 1:
                gotoVideoGame();
                break;
            case 3:
            case 19:
                DelayUtils.postDelayed(1000L, new TaskCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        Navigator.openCallChat("chat", 1);
                    }
                });
                break;
            case 16:
                // The isDestroyed check keeps a dialog from being shown on a destroyed screen.
                if (!isDestroyed()) {
                    hideReceviedJudgeDialog();
                    receviedJudgeDialog = DialogHelper.showJudgeDialog(this,
                            VideoGameManager.getInstance().getGameScore(), VideoGameManager.getInstance().getVideoInfo());
                }
                break;
            case 18:
                DelayUtils.postDelayed(1000L, new TaskCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        Navigator.gotoCall("send_call");
                    }
                });
                break;
        }
    }

    /**
     * Works when no dialog exists. The reference is always cleared, whether the dialog was showing
     * or not.
     */
    private void hideReceviedJudgeDialog() {
        if (receviedJudgeDialog != null && receviedJudgeDialog.isShowing()) {
            receviedJudgeDialog.dismiss();
        }
        receviedJudgeDialog = null;
    }

    protected void mainActivityToFont() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // Starts MainTabActivity with NEW_TASK and RESET_TASK_IF_NEEDED. gotoVideoGame calls it
        // just before opening the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Moves this task to the front at once. After 1000 ms it starts the main tab screen and then
     * opens the call.
     */
    protected void gotoVideoGame() {
        ForegroundUtils.prepare();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 1);
        DelayUtils.postDelayed(1000L, new TaskCallback() {
            @Override
            public void onCallback(Object... args) {
                mainActivityToFont();
                Navigator.gotoCall("call");
            }
        });
    }

    public void showProcessDialog() {
        processDialog = DialogHelper.showLoadingDialog(this);
    }

    public void dismissProcessDialog() {
        try {
            // processDialog is cleared only when it was showing. Exceptions from dismiss are
            // swallowed.
            if (processDialog != null && processDialog.isShowing()) {
                processDialog.dismiss();
                processDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public void showProcessDialogNoMsg() {
        processDialog = DialogHelper.showProgressDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ServiceManager sees the result before the framework does, and ActionDispatcher sees it
        // after.
        ServiceManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        ActionDispatcher.onActivityResult(this, requestCode, resultCode, data);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active, using the view's
        // application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        // The view is made focusable and given focus first, because showSoftInput acts on the
        // focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrefectVGUserInfoEvent(MatchStateManager.PrefectUserInfoEvent model) {
        // Opens the profile completion screen only while the app is in the foreground.
        if (MeowApp.isForeground()) {
            Navigator.gotoPerfectUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActionDispatcher.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftManager.GiftEvent event) {
        // Only the top activity shows the gift, so one event animates once even though every
        // registered screen receives it. Events without a gift are ignored.
        if (this == Navigator.getInstance().getTopActivity() && MeowApp.isForeground()) {
            if (event != null && event.getGift() != null) {
                GiftAnimView.show(this, event.getGift().getAvatarUrl(), event.getGift().getMessage(), event.getGift().getGiftUrl());
            }
        }
    }

    private void test() {
        GiftAnimView.show(this, "http://cdn.example/get/avatar.jpeg"
                , "送了一个礼物", "http://cdn.example/tmp/gift/gift.png");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareEvents.ShareStartEvent share) {

        // Any non-null start event shows the progress dialog. The matching close event below
        // dismisses it through dismissProcessDialog.
        if (share != null) {

            showProcessDialogNoMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCloseEvent(ShareEvents.ShareCloseEvent close) {

        if (close != null)
            dismissProcessDialog();
    }

    public void scrolling() {

    }

    boolean isScrollToEnded = false;

    /**
     * Swipe-back tracks the left edge only, draws a fading shadow, and uses a threshold of 0.3.
     */
    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3F);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    // --------------实现BGASwipeBackHelper.Delegate接口的方法--------------

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }


    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe closes the screen through swipeBackward.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // While a swipe is in progress, Back is ignored; otherwise the helper's backward() handles
        // it. super.onBackPressed runs only if the helper was never created.
        if (mSwipeBackHelper != null) {
            if (mSwipeBackHelper.isSliding()) {
                return;
            } else {
                mSwipeBackHelper.backward();
            }
            return;
        }
        super.onBackPressed();
    }
}
