package com.brarano.app.ui.adapter.me;

/** Clicks on the profile row's avatar and settings button. */
public interface MeActionListener {
    void onAvatarClick();

    void onSettingClick();
}
