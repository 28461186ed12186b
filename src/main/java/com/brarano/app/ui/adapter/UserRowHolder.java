/*
 * Holds and fills the four views of a user row inflated from h7_item_user; the adapters here build
 * it with create and fill it with bind.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;

/** The holder of a plain user row (layout h7_item_user): avatar, name, description, right-hand text. */
public class UserRowHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final TextView desc;
    public final TextView extra;

    public UserRowHolder(View v) {
        super(v);
        avatar = v.findViewById(R.id.user_avatar);
        name = v.findViewById(R.id.user_name);
        desc = v.findViewById(R.id.user_desc);
        extra = v.findViewById(R.id.user_extra);
    }

    public static UserRowHolder create(ViewGroup parent) {
        return new UserRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h7_item_user, parent, false));
    }

    public void bind(String avatarUrl, CharSequence nameText, CharSequence descText, CharSequence extraText) {
        // Image loading is left to ImageLoader, which gets the URL as passed, including null.
        ImageLoader.getInstance().loadAvatar(avatar, avatarUrl);
        name.setText(nameText);
        desc.setText(descText);
        // The description is hidden when it is null or empty so the row collapses; the other texts
        // are set as given, null included.
        desc.setVisibility(descText == null || descText.length() == 0 ? View.GONE : View.VISIBLE);
        extra.setText(extraText);
    }
}
