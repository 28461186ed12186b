/*
 * show builds a banner in code, adds it to the activity's content frame at the vertical centre of
 * the start edge, and schedules its removal after SHOW_MS on the main looper. A static list
 * records the banners still attached, so clear can remove them early. remove takes a banner off
 * both the list and its parent, and does nothing harmful when called a second time.
 */
package com.brarano.app.ui.video.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner "sender avatar + message + gift picture" laid over the current screen for a few seconds
 * when a gift arrives. {@link #clear()} removes every banner still shown.
 */
public class GiftAnimView extends LinearLayout {

    private static final long SHOW_MS = 3000;
    /**
     * Static, so it holds banners across activities until each one is removed; both clear and the
     * delayed task depend on it.
     */
    private static final List<GiftAnimView> SHOWN = new ArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ImageView ivAvatar;
    private final TextView tvMessage;
    private final ImageView ivGift;

    public GiftAnimView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 40 dp in pixels, used for both the avatar and the gift picture.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ivAvatar = new ImageView(context);
        addView(ivAvatar, new LayoutParams(size, size));
        tvMessage = new TextView(context);
        addView(tvMessage);
        ivGift = new ImageView(context);
        addView(ivGift, new LayoutParams(size, size));
    }

    public static void show(Activity activity, String avatarUrl, String message, String giftUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        final GiftAnimView view = new GiftAnimView(activity);
        view.tvMessage.setText(message);
        ImageLoader.getInstance().loadAvatar(view.ivAvatar, avatarUrl);
        ImageLoader.getInstance().loadImage(view.ivGift, giftUrl);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START);
        root.addView(view, lp);
        SHOWN.add(view);
        // After clear, this task still runs, but the banner is already detached and out of the
        // list, so it changes nothing.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.remove();
            }
        }, SHOW_MS);
    }

    public static void clear() {
        // Iterates a copy because remove changes SHOWN during the loop.
        for (GiftAnimView view : new ArrayList<>(SHOWN)) {
            view.remove();
        }
    }

    private void remove() {
        SHOWN.remove(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
