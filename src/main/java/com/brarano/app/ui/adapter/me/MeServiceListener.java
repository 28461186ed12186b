package com.brarano.app.ui.adapter.me;

/** Click on the profile row's help (customer service) button. */
public interface MeServiceListener {
    void onHelpClick();
}
