/*
 * Builds its four children in code as a horizontal row: two 40dp images for sender avatar and
 * gift, a large yellow count text and a white diamond text. showGift fills them through
 * ImageLoader and makes the banner visible. It then slides the banner in from one width off to the
 * left over 300 ms and posts a hide task, which detaching cancels.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;

/**
 * The "gift received" banner: sender avatar, gift picture, "x count" and the diamonds it is worth.
 * It slides in from the left and hides itself a few seconds later.
 */
public class GiftAnimLayout extends LinearLayout {

    private static final long SHOW_MS = 3000L;

    private final ImageView avatarView;
    private final ImageView giftView;
    private final TextView countView;
    private final TextView diamondView;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public GiftAnimLayout(Context context) {
        this(context, null);
    }

    public GiftAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(40);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(size, size));
        giftView = new ImageView(context);
        giftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams giftLp = new LayoutParams(size, size);
        giftLp.leftMargin = dp(6);
        addView(giftView, giftLp);
        countView = new TextView(context);
        countView.setTextColor(Color.YELLOW);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countLp.leftMargin = dp(6);
        addView(countView, countLp);
        diamondView = new TextView(context);
        diamondView.setTextColor(Color.WHITE);
        LayoutParams diamondLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        diamondLp.leftMargin = dp(6);
        addView(diamondView, diamondLp);
    }

    private int dp(int value) {
        // At density 3, dp(40) gives 120 px; the cast truncates, so dp(5) at density 1.5 gives 7.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void showGift(String senderAvatar, String giftImage, String count, int diamonds) {
        ImageLoader.getInstance().loadAvatar(avatarView, senderAvatar);
        ImageLoader.getInstance().loadImage(giftView, giftImage);
        countView.setText("x" + count);
        // Zero or negative diamonds hide the diamond text entirely.
        diamondView.setText(diamonds > 0 ? "+" + diamonds : "");
        diamondView.setVisibility(diamonds > 0 ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        // Before the first layout the width is still 0, so a 200dp offset is used instead of the
        // banner's own width.
        float from = getWidth() > 0 ? -getWidth() : -dp(200);
        setTranslationX(from);
        animate().translationX(0).setDuration(300).start();
        // Removing the pending hide first means each new gift restarts the three-second timer, so
        // an earlier call cannot hide this one early.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
