package com.brarano.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a form step usable while the soft keyboard is open: while attached, the step view gets a
 * bottom padding as high as the keyboard, so its lower fields can be scrolled above it.
 */
public class ApplyStepController implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View stepView;
    private final int basePadding;
    private boolean attached;

    public ApplyStepController(Activity activity, View stepView) {
        this.activity = activity;
        this.stepView = stepView;
        this.basePadding = stepView != null ? stepView.getPaddingBottom() : 0;
    }

    public void attach() {
        if (attached || stepView == null) return;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        attached = true;
    }

    public void detach() {
        if (!attached) return;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        stepView.setPadding(stepView.getPaddingLeft(), stepView.getPaddingTop(), stepView.getPaddingRight(), basePadding);
        attached = false;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int hidden = decor.getRootView().getHeight() - visible.bottom;
        // Less than a sixth of the screen is the navigation bar, not a keyboard.
        int keyboard = hidden > decor.getRootView().getHeight() / 6 ? hidden : 0;
        int bottom = basePadding + keyboard;
        if (stepView.getPaddingBottom() != bottom) {
            stepView.setPadding(stepView.getPaddingLeft(), stepView.getPaddingTop(), stepView.getPaddingRight(), bottom);
        }
    }
}
