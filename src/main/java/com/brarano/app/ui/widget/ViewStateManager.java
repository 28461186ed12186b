package com.brarano.app.ui.widget;

/**
 * Remembers the one slide row that is open at a time (by id), so that opening another row or
 * leaving the screen closes it.
 */
public class ViewStateManager {

    private static final ViewStateManager INSTANCE = new ViewStateManager();

    private int activeId = -1;
    private SlideLayout activeView;

    public static ViewStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return activeView != null;
    }

    public int getActiveId() {
        return activeId;
    }

    /** Closes the open view if it has this id. */
    public void close(int id) {
        if (activeView != null && activeId == id) {
            SlideLayout view = activeView;
            activeView = null;
            activeId = -1;
            view.close();
        }
    }

    /** A slide row opened: the one open before is closed. */
    void onOpened(SlideLayout view) {
        if (activeView != null && activeView != view) {
            activeView.close();
        }
        activeView = view;
        activeId = System.identityHashCode(view);
    }

    void onClosed(SlideLayout view) {
        if (activeView == view) {
            activeView = null;
            activeId = -1;
        }
    }
}
