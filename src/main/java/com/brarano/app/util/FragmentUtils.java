package com.brarano.app.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** Fragment transactions used by the panels of the call and profile screens. */
public class FragmentUtils {
    /** Adds the fragment into the container, or shows it again when it is already added. */
    public static void showFragment(FragmentManager fm, int containerId, Fragment fragment) {
        if (fm == null || fragment == null) return;
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null || !fragment.isAdded()) return;
        fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null || !fragment.isAdded()) return;
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, int containerId, Fragment fragment) {
        if (fm == null || fragment == null) return;
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
