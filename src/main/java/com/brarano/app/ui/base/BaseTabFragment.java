/*
 * Adds two things to the base fragment: a registry of child pages by tag, filled by addFragment,
 * and a helper that moves a title bar below the status bar.
 */
package com.brarano.app.ui.base;

import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page holding child pages by tag (its pager reads them with getFragmentByTag); the title bar
 * is pushed below the status bar of the full-screen window.
 */
public abstract class BaseTabFragment extends BaseFragment {
    private final Map<String, Fragment> fragments = new HashMap<>();

    protected abstract List<String> getTabTags();

    public Fragment getFragmentByTag(String tag) {
        return fragments.get(tag);
    }

    public void addFragment(Fragment fragment, String tag) {
        fragments.put(tag, fragment);
    }

    public void removeFragment(String tag) {
        // The tag always leaves the map. The child transaction runs only when both this page and
        // the child are attached. It uses commitAllowingStateLoss so it can still run after the
        // state has been saved.
        Fragment fragment = fragments.remove(tag);
        if (fragment != null && fragment.isAdded() && isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void setupTitleBar(RelativeLayout titleBar) {
        if (titleBar == null) return;
        // Looks up the platform's status bar height by name. If the resource is missing, 0 is
        // added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so each call adds again. For example, 10 px of padding
        // and a 63 px status bar give 73.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBar,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
