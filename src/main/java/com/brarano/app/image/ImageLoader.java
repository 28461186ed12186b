package com.brarano.app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarano.app.R;
import com.brarano.app.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads images (URLs or local file paths) into views with Glide: plain images, avatars with the
 * default avatar as placeholder, any view with a default drawable, and country flags.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(ImageView view, String url) {
        if (view == null) return;
        try {
            Glide.with(view.getContext()).load(url).into(view);
        } catch (IllegalArgumentException destroyed) {
            // the activity of the view is gone
        }
    }

    public void loadAvatar(ImageView view, String url) {
        displayOnView(view, url, R.drawable.ic_default_avatar);
    }

    /**
     * Shows the url on the view, with defRes until it loads and when it fails or is empty. An
     * ImageView gets it as its image, any other view as its background.
     */
    public void displayOnView(final View view, String url, int defRes) {
        if (view == null) return;
        boolean image = view instanceof ImageView;
        if (TextUtils.isEmpty(url)) {
            if (defRes == 0) return;
            if (image) ((ImageView) view).setImageResource(defRes);
            else view.setBackgroundResource(defRes);
            return;
        }
        try {
            if (image) {
                if (defRes != 0) {
                    Glide.with(view.getContext()).load(url).placeholder(defRes).error(defRes).into((ImageView) view);
                } else {
                    Glide.with(view.getContext()).load(url).into((ImageView) view);
                }
            } else {
                if (defRes != 0) view.setBackgroundResource(defRes);
                Glide.with(view.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
                    }
                });
            }
        } catch (IllegalArgumentException destroyed) {
            // the activity of the view is gone
        }
    }

    /** The flag of the country (drawable "flag_<countryId>"), or the image at url when given. */
    public void loadFlag(View view, String url, int countryId) {
        displayOnView(view, url, ResourceUtils.getDrawableId("flag_" + countryId));
    }
}
