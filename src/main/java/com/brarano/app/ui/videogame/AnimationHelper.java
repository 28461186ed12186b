/*
 * Runs the mini-game's view animations from one shared instance: property-animator sets for fade,
 * slide, shake and pulse effects, and frame players for dust, add-time and stone effects. Each
 * play method makes its views visible, starts its animators at once and schedules any later step
 * with DelayUtils.postDelayed instead of waiting on animator listeners. Players and pulse
 * animators are kept in fields so stopAnimations and later calls can reach them, and each new call
 * to the same method replaces the stored one. Every method touches views directly, so calls must
 * come from the thread that owns those views.
 */
package com.brarano.app.ui.videogame;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.DelayUtils;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.anim.FrameAnimation;
import com.brarano.app.util.callback.TaskCallback;

/**
 * Function : 小游戏动画<br>
 */
public class AnimationHelper {

    /**
     * Created on the first getInstance call and held statically, so the fields below are shared by
     * every caller.
     */
    private static AnimationHelper instance;
    /**
     * Dust player from the latest shake call of either kind; each call builds a new one into this
     * field.
     */
    FrameAnimation.FrameAnimationPlayer dustAnim;
    /**
     * Repeating text pulse animators from playPulse, kept so stopAnimations can cancel them; null
     * until playPulse first runs.
     */
    ObjectAnimator scaleXAnim;
    ObjectAnimator scaleYAnim;
    AnimatorSet pulseAnim;
    /**
     * Stone player from the latest playStone call; the delayed stop in playStone uses a local copy
     * instead of this field.
     */
    FrameAnimation.FrameAnimationPlayer stoneAnim;

    /**
     * Pops animView in and out over 2200 ms: all four animators start together, alpha rises to 1
     * in 600 ms, scale grows from 0 over 1200 ms while slowing, and the second alpha animator
     * waits 1800 ms then fades out in 400 ms. Both views are shown on start and set to GONE on end
     * or cancel, so a cancelled run also hides layoutView.
     */
    public void playFadeInOut(final View animView, final View layoutView) {
        AnimatorSet animatorSet = new AnimatorSet(); //组合动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1f);
        animator1.setDuration(600);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(animView, "scaleX", 0f, 1f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(animView, "scaleY", 0f, 1f);
        animator3.setInterpolator(new DecelerateInterpolator());
        animator4.setInterpolator(new DecelerateInterpolator());
        animator3.setDuration(1200);
        animator4.setDuration(1200);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f);
        animator2.setStartDelay(1800);
        animator2.setDuration(400);
        animatorSet.playTogether(animator1, animator3, animator4, animator2);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animView.setVisibility(View.VISIBLE);
                layoutView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                animView.setVisibility(View.GONE);
                layoutView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animView.setVisibility(View.GONE);
                layoutView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //开启动画
        animatorSet.start();
    }

    /**
     * Lifts both views 100 dp upward together in 400 ms; each animator starts from translationY 0,
     * so a view already moved snaps back to rest first.
     */
    public void playSlideUp(final Activity activity, final ImageView firstView, final ImageView secondView) {

        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
        // Negative because translationY grows downward; the value is pixels converted from 100 dp.
        float diff = -DensityUtils.dp2px(100);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(firstView, "translationY", 0, diff).setDuration(400);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(secondView, "translationY", 0, diff).setDuration(400);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(animator2, animator3);
        animatorSet2.start();
    }

    /**
     * Plays a jump-and-shake on itemView, then a dust frame animation. The steps run in order: 50
     * ms up 100 dp, 50 ms fade in, 400 ms wobble, 100 ms drop back, then after a 1000 ms delay a
     * 200 ms dim to half opacity, so the item settles at 600 ms and dims from 1600 to 1800 ms.
     * maskLayout is hidden but keeps its space until the dust starts.
     */
    public void playShakeWithDust(final Activity activity, final ImageView itemView, final ImageView dustView, final View maskLayout) {

        maskLayout.setVisibility(View.INVISIBLE);
        itemView.setVisibility(View.VISIBLE);
        float diff = -DensityUtils.dp2px(100);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemView, "translationY", -0, diff).setDuration(50);
        ObjectAnimator animator1a = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f).setDuration(50);
        // Nine keyframes swing between -20 and 20 degrees eight times and end at 0, leaving the
        // item upright; the accelerating interpolator makes later swings faster.
        ObjectAnimator animator1b = ObjectAnimator.ofFloat(itemView, "rotation", -20, 20, -20, 20, -20, 20, -20, 20, 0).setDuration(400);
        animator1b.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator1c = ObjectAnimator.ofFloat(itemView, "translationY", diff, 0).setDuration(100);
        ObjectAnimator animator1d = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.5f).setDuration(200);
        animator1d.setStartDelay(1000);

        AnimatorSet setDust = new AnimatorSet();
        setDust.playSequentially(animator1, animator1a, animator1b, animator1c, animator1d);
        setDust.start();

        // This timer is separate from the animator set: it fires 700 ms after the item settles and
        // 300 ms before the dim starts, and cancelling the set does not stop it.
        DelayUtils.postDelayed(1300, new TaskCallback() {
            @Override
            public void onCallback(Object... args) {
                dustView.setVisibility(View.VISIBLE);
                // Frames advance every 50 ms; the new player replaces any earlier one in the
                // shared field.
                dustAnim = FrameAnimation.get(activity)
                        .newBuilder()
                        .setFrames(R.array.anim_videogame_dust)
                        .setTarget(dustView)
                        .setFrameDuration(50)
                        .build();
                maskLayout.setVisibility(View.VISIBLE);
                dustAnim.setListener(new FrameAnimation.FrameAnimationListener() {
                    @Override
                    public void onFinish() {
                        dustView.setVisibility(View.GONE);
                        maskLayout.setVisibility(View.VISIBLE);
                    }
                });
                dustAnim.start();
            }
        });

    }

    /**
     * Same timings as playShakeWithDust, plus callback.onDone when the dust starts at 1300 ms
     * rather than when it finishes; a null callback is skipped.
     */
    public void playShakeWithDustCallback(final Activity activity, final ImageView itemView, final ImageView dustView, final View maskLayout, final DustCallback callback) {

        maskLayout.setVisibility(View.INVISIBLE);
        itemView.setVisibility(View.VISIBLE);
        float diff = -DensityUtils.dp2px(100);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(itemView, "translationY", -0, diff).setDuration(50);
        ObjectAnimator animator1a = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f).setDuration(50);
        ObjectAnimator animator1b = ObjectAnimator.ofFloat(itemView, "rotation", -20, 20, -20, 20, -20, 20, -20, 20, 0).setDuration(400);
        animator1b.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator1c = ObjectAnimator.ofFloat(itemView, "translationY", diff, 0).setDuration(100);
        ObjectAnimator animator1d = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.5f).setDuration(200);
        animator1d.setStartDelay(1000);

        AnimatorSet setDust = new AnimatorSet();
        setDust.playSequentially(animator1, animator1a, animator1b, animator1c, animator1d);
        setDust.start();

        DelayUtils.postDelayed(1300, new TaskCallback() {
            @Override
            public void onCallback(Object... args) {
                dustView.setVisibility(View.VISIBLE);
                dustAnim = FrameAnimation.get(activity)
                        .newBuilder()
                        .setFrames(R.array.anim_videogame_dust)
                        .setTarget(dustView)
                        .setFrameDuration(50)
                        .build();
                maskLayout.setVisibility(View.VISIBLE);
                // Runs before the dust player starts, so whatever the callback does happens before
                // the first dust frame.
                if (callback != null) {
                    callback.onDone();
                }
                dustAnim.setListener(new FrameAnimation.FrameAnimationListener() {
                    @Override
                    public void onFinish() {
                        dustView.setVisibility(View.GONE);
                        maskLayout.setVisibility(View.VISIBLE);
                    }
                });
                dustAnim.start();
            }
        });

    }

    FrameAnimation.FrameAnimationPlayer addTimeAnim;

    /**
     * Shows layoutView with the add-time text and plays the heart frames at 20 ms each, then hides
     * layoutView after a fixed 1200 ms whatever the frame count; the player is built from the
     * application context.
     */
    public void playAddTime(final ImageView heartView, TextView addTimeText, View layoutView) {
        // Stops the previous player before a new one takes its place in the field.
        if (addTimeAnim != null) {
            addTimeAnim.stop();
        }
        FrameAnimation.FrameAnimationBuilder builder = FrameAnimation.get(MeowApp.getContext()).newBuilder().setFrameDuration(20).setFrames(R.array.anim_videogame_addtime_anim).setTarget(heartView);
        layoutView.setVisibility(View.VISIBLE);
        addTimeText.setText(ResourceUtils.getString(R.string.addtime_ok));

        addTimeAnim = builder.build();
        addTimeAnim.start();
        DelayUtils.postDelayed(1200, new TaskCallback() {

            @Override
            public void onCallback(Object... args) {
                layoutView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Cancels the pulse set and the two repeating text scales; the null checks cover calls made
     * before playPulse has run. Each scale's repeat count is set to 1 just before cancelling.
     */
    public void stopAnimations() {
        if (pulseAnim != null) {
            pulseAnim.cancel();
        }
        if (scaleXAnim != null) {
            scaleXAnim.setRepeatCount(1);
            scaleXAnim.cancel();
        }
        if (scaleYAnim != null) {
            scaleYAnim.setRepeatCount(1);
            scaleYAnim.cancel();
        }
    }

    /**
     * Grows turnMask from nothing to full size over 1000 ms, then pulses turnText between 1x and
     * 1.2x. Each pulse lasts 1000 ms and repeats 10 more times, so the text pulses 11 s and the
     * set runs about 12 s unless stopAnimations cancels it. A new set replaces the stored one
     * without cancelling it.
     */
    public void playPulse(final View turnMask, final TextView turnText) {


        pulseAnim = new AnimatorSet(); //组合动画


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(turnMask, "scaleX", 0f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(turnMask, "scaleY", 0f, 1f);
        animator2.setInterpolator(new AccelerateInterpolator());
        animator3.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(1000);
        animator3.setDuration(1000);

        turnMask.setVisibility(View.VISIBLE);
        scaleXAnim = ObjectAnimator.ofFloat(turnText, "scaleX", 1f, 1.2f, 1f);
        scaleYAnim = ObjectAnimator.ofFloat(turnText, "scaleY", 1f, 1.2f, 1f);
        scaleXAnim.setDuration(1000);
        scaleYAnim.setDuration(1000);
        scaleXAnim.setRepeatCount(10);
        scaleYAnim.setRepeatCount(10);

        // play().with() starts both mask scales together, and each before() makes a text scale
        // start when animator2 ends, so the two text scales also start together.
        pulseAnim.play(animator2).with(animator3).before(scaleXAnim).before(scaleYAnim); //两个动画同时开始
        pulseAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {


            }


            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //开启动画
        pulseAnim.start();
    }

    /**
     * Shows stone frames at 300 ms each, stops them at 1300 ms (time for about four and a third
     * frames), swaps in newImageResId, fires the callback, and hides the view 1000 ms later, about
     * 2300 ms in all.
     */
    public void playStone(final Context context, final ImageView stoneMaskView, final int newImageResId, final StoneCallback callback) {
        stoneMaskView.setVisibility(View.VISIBLE);
        stoneAnim = FrameAnimation.get(context)
                .newBuilder()
                .setFrames(R.array.anim_stone)
                .setTarget(stoneMaskView)
                .setFrameDuration(300)
                .build();


        // The local copy makes the delayed stop end this call's player even if a later playStone
        // call has already replaced stoneAnim.
        final FrameAnimation.FrameAnimationPlayer stone = stoneAnim;
        stone.start();
        DelayUtils.postDelayed(1300, new TaskCallback() {
            @Override
            public void onCallback(Object... args) {
                stone.stop();
                stoneMaskView.setImageResource(newImageResId);
                if (callback != null) {
                    callback.onDone();
                }
                DelayUtils.postDelayed(1000, new TaskCallback() {
                    @Override
                    public void onCallback(Object... args) {
                        stoneMaskView.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Fired by playShakeWithDustCallback as the dust starts.
     */
    public interface DustCallback {
        void onDone();
    }

    /**
     * Fired by playStone once the new image is set, 1000 ms before the view is hidden.
     */
    public interface StoneCallback {
        void onDone();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the private
     * constructor keeps other code from making more.
     */
    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    private AnimationHelper() {
    }
}
