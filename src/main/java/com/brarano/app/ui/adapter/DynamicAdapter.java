/*
 * Lists the games GameListManager currently holds, read fresh on each call, as plain user rows
 * with avatar, nickname, description and price. A tap opens the host's profile through Navigator.
 */
package com.brarano.app.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;

import java.util.List;

/** The dynamic tab: the games (hosts) GameListManager holds; a tap opens the host's profile. */
public class DynamicAdapter extends RecyclerView.Adapter<UserRowHolder> {
    private final Activity activity;

    public DynamicAdapter(Activity activity) {
        this.activity = activity;
    }

    private List<GameInfo> games() {
        return GameListManager.getInstance().getGames();
    }

    @Override
    public int getItemCount() {
        List<GameInfo> games = games();
        // A null list from the manager counts as empty.
        return games == null ? 0 : games.size();
    }

    @Override
    public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(UserRowHolder holder, int position) {
        final GameInfo game = games().get(position);
        // The intro wins when present and the signature is the fallback; if both are null,
        // UserRowHolder.bind hides the description.
        String desc = game.getIntro() != null ? game.getIntro() : game.getSignature();
        holder.bind(game.getAvatar(), game.getNickName(), desc, game.getPrice());
        holder.itemView.setOnClickListener(v -> {
            // Skips navigation while the hosting activity is finishing.
            if (!activity.isFinishing()) {
                Navigator.openUserProfile(game.getUserId());
            }
        });
    }
}
