package com.brarano.app.ui.dialog;

/**
 * Result of a dialog shown by DialogHelper: a button (which 0 = positive, 1 = negative) or a list
 * entry chosen.
 */
public interface DialogCallback {
    default void onButtonClick(int which, int cmd) {
    }

    default void onItemSelected(int which, int position, int cmd) {
    }
}
