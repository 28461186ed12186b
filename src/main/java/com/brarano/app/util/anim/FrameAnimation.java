/*
 * The builder collects frame resource ids, a target, a frame duration and a loop flag, then
 * freezes them into a player. The player is its own Runnable: each run on a main-looper Handler
 * sets one frame and reposts itself after frameDuration. When the frames end, a looping player
 * wraps to the first frame, and any other player stops and calls its listener. start and stop
 * share the running flag and the Handler queue, so stop also cancels a pending frame.
 */
package com.brarano.app.util.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a frame-by-frame animation on an ImageView. The frames are the drawables of a resource
 * array: FrameAnimation.get(ctx).newBuilder().setFrames(R.array.x).setTarget(view)
 * .setFrameDuration(ms).build().start().
 */
public class FrameAnimation {
    private final Context context;

    private FrameAnimation(Context context) {
        // Prefers the application context and falls back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static FrameAnimation get(Context context) {
        return new FrameAnimation(context);
    }

    public FrameAnimationBuilder newBuilder() {
        return new FrameAnimationBuilder(context);
    }

    public interface FrameAnimationListener {
        void onFinish();
    }

    public static class FrameAnimationBuilder {
        private final Context context;
        /**
         * Empty by default, so a player built without setFrames returns from start without
         * running.
         */
        private int[] frames = new int[0];
        private ImageView target;
        /**
         * The default is 50 ms per frame, about 20 frames a second.
         */
        private int frameDuration = 50;
        private boolean loop;

        FrameAnimationBuilder(Context context) {
            this.context = context;
        }

        public FrameAnimationBuilder setFrames(int arrayRes) {
            TypedArray array = context.getResources().obtainTypedArray(arrayRes);
            frames = new int[array.length()];
            for (int i = 0; i < frames.length; i++) {
                // An entry that is not a resource reference is stored as id 0.
                frames[i] = array.getResourceId(i, 0);
            }
            // The ids are copied into frames before the TypedArray is recycled, because it must
            // not be read after recycle.
            array.recycle();
            return this;
        }

        public FrameAnimationBuilder setTarget(ImageView target) {
            this.target = target;
            return this;
        }

        public FrameAnimationBuilder setFrameDuration(int ms) {
            this.frameDuration = ms;
            return this;
        }

        public FrameAnimationBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public FrameAnimationPlayer build() {
            return new FrameAnimationPlayer(frames, target, frameDuration, loop);
        }
    }

    public static class FrameAnimationPlayer implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final int[] frames;
        private final ImageView target;
        private final int frameDuration;
        private final boolean loop;
        private FrameAnimationListener listener;
        private int index;
        private boolean running;

        FrameAnimationPlayer(int[] frames, ImageView target, int frameDuration, boolean loop) {
            this.frames = frames;
            this.target = target;
            this.frameDuration = frameDuration;
            this.loop = loop;
        }

        /**
         * onFinish is reached only by a non-looping player, and it runs on the main thread.
         */
        public void setListener(FrameAnimationListener listener) {
            this.listener = listener;
        }

        public void start() {
            stop();
            // The stop() call first clears any earlier run, so two chains never repost side by
            // side. A missing target or an empty frame list leaves the player stopped.
            if (target == null || frames.length == 0) return;
            running = true;
            index = 0;
            // The first frame is posted rather than set here, so it is applied on the main thread
            // even when start is called from elsewhere.
            handler.post(this);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A run already dequeued when stop was called ends here, which removeCallbacks alone
            // cannot prevent.
            if (!running) return;
            // With 3 frames, the runs set frames 0, 1 and 2. The fourth run sees index 3 and then
            // either finishes or wraps to 0 and shows frame 0 again.
            if (index >= frames.length) {
                if (!loop) {
                    running = false;
                    if (listener != null) listener.onFinish();
                    return;
                }
                index = 0;
            }
            // Sets the current frame, advances index, then schedules the next step.
            target.setImageResource(frames[index++]);
            handler.postDelayed(this, frameDuration);
        }
    }
}
