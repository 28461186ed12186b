/*
 * Picks one of two layouts from what newInstance stored in its arguments. A VideoParams under
 * "params" sends onCreateView to the inherited video player; otherwise a single ImageView shows
 * the address stored under "image". The media item is read through a Gson tree, so only its
 * "videoUrl" and "url" fields matter.
 */
package com.brarano.app.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.media.MediaDataModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One page of the media preview. A picture is shown; a video item ("videoUrl" set) plays through
 * {@link PureVideoFragment}'s player. The item arrives as the JSON the preview screen decoded.
 */
public class UMediaFragment extends PureVideoFragment {

    public static Fragment newInstance(MediaDataModel.MediaItem item) {
        // Converting to a JsonObject lets the fields be read by name. A null item gives an empty
        // object, which leads to the image branch with a null address.
        JsonObject json = item == null ? new JsonObject() : new Gson().toJsonTree(item).getAsJsonObject();
        String video = str(json, "videoUrl");
        UMediaFragment fragment = new UMediaFragment();
        Bundle args = new Bundle();
        if (video != null) {
            VideoParams params = new VideoParams();
            params.setVideoUrl(video);
            // For a video, "url" serves as the cover picture.
            params.setThumbUrl(str(json, "url"));
            args.putSerializable("params", params);
        } else {
            args.putString("image", str(json, "url"));
        }
        fragment.setArguments(args);
        return fragment;
    }

    private static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        // Absent keys and JSON nulls both become null; any other value is read as a string.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable("params") != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = getArguments() == null ? null : getArguments().getString("image");
        ImageLoader.getInstance().loadImage(image, url);
        return image;
    }
}
