/*
 * Hosts the four main tabs as fragments kept by tag and switched with show and hide, so each tab
 * is built once and keeps its state. The static launching flag is set at the start of onCreate. It
 * is cleared on leaving for sign-in, on the first posted frame after onResume, or in onDestroy.
 * The tab to show comes from the "tab" extra as a decimal string, both at creation and on each new
 * intent.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.DynamicLinkManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.main.DynamicFragment;
import com.brarano.app.ui.main.FindFragment;
import com.brarano.app.ui.main.MeFragment;
import com.brarano.app.ui.main.MessageFragment;

/**
 * The launcher and main screen: tabs Find, Dynamic, Message and Me. A user who is not signed in
 * is sent to the sign-in screen. Incoming calls are held by VideoGameManager while the screen
 * launches and handed on once it is ready.
 */
public class MainTabActivity extends BaseActivity {
    public static final String EXTRA_TAB = "tab";

    private static final String[] TAGS = {"find", "dynamic", "message", "me"};
    private static final int[] TAB_IDS = {R.id.tab_find, R.id.tab_dynamic, R.id.tab_message, R.id.tab_me};

    /**
     * Static so isLaunching can be read without an instance. It is true from the start of onCreate
     * until the first frame has been posted or the screen is gone.
     */
    private static boolean launching;

    /**
     * -1 means no tab is shown yet, so the first selectTab call never takes the same-tab early
     * return.
     */
    private int currentTab = -1;

    public static boolean isLaunching() {
        return launching;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected boolean isSetFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so isLaunching is already true during the whole setup.
        launching = true;
        super.onCreate(savedInstanceState);
        // The link of the launch intent is kept even when sign-in comes first; it is reported after sign-in.
        DynamicLinkManager.getInstance().handleIntentLink(this, getIntent());
        if (!MeowApp.getInstance().isLoggedIn()) {
            // Cleared at once, because this activity finishes here and never reaches the reset
            // posted from onResume.
            launching = false;
            Navigator.openLogin();
            finish();
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Falls back to tab 0 when the launch intent names no tab or a tab that is not a number.
        selectTab(tabFrom(getIntent(), 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent without a valid tab passes currentTab as the fallback, so selectTab returns
        // at once and the shown tab stays.
        selectTab(tabFrom(intent, currentTab));
        DynamicLinkManager.getInstance().handleIntentLink(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launching) {
            // Ready once the first frame is laid out: hand on a call that came in meanwhile.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Cleared before dispatchPendingCall, so isLaunching is already false while
                    // the held call is handled.
                    launching = false;
                    VideoGameManager.getInstance().dispatchPendingCall();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Also covers a destroy that happens before the posted reset has run.
        launching = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen; the press is handed to MeowApp.backToDesktop instead.
        MeowApp.backToDesktop();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * Reads the extra as a decimal string, so "2" gives 2. A missing or non-numeric extra gives
     * fallback. The range is not checked here; selectTab checks it.
     */
    private int tabFrom(Intent intent, int fallback) {
        String tab = intent == null ? null : intent.getStringExtra(EXTRA_TAB);
        try {
            return tab == null ? fallback : Integer.parseInt(tab);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Any index other than 1, 2 and 3 builds the Find tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new DynamicFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MeFragment();
            default:
                return new FindFragment();
        }
    }

    private void selectTab(int index) {
        // Indexes out of range and the tab already shown are ignored. For example, selectTab(4) or
        // a repeated tap changes nothing.
        if (index < 0 || index >= TAGS.length || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Tabs are found by tag, so a fragment added once, including one restored after the
            // activity is recreated, is shown again instead of being added twice.
            Fragment f = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (f == null) {
                    f = newTab(i);
                    ft.add(R.id.main_content, f, TAGS[i]);
                } else {
                    ft.show(f);
                }
                // Hidden fragments stay resumed, so the visibility hint is how each tab learns
                // whether it is on screen.
                f.setUserVisibleHint(true);
            } else if (f != null) {
                ft.hide(f);
                f.setUserVisibleHint(false);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.h7_tab_selected : R.color.h7_tab_normal));
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved; such a switch is then lost if the activity is recreated.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }
}
