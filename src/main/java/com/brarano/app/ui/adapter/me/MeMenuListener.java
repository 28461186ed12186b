package com.brarano.app.ui.adapter.me;

/** Clicks on the profile row's menu: call history, wallet, withdraw. */
public interface MeMenuListener {
    void onCallHistoryClick();

    void onWalletClick();

    void onWithdrawClick();
}
