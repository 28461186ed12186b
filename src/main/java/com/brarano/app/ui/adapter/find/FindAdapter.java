/*
 * Backs a grid of host cards from its own copy of the host list, using two view types: cards, and
 * a single empty-state row that appears only when the list is empty. getSpanSize and getSpanCount
 * expose the row widths in columns, and FindItemDecoration asks isEmptyView so the empty row gets
 * no gaps. totalCount is set apart from the data, and hasMore compares the two.
 */
package com.brarano.app.ui.adapter.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The host grid of a find tab: one card per host (cover, name, price, online dot); a tap opens the
 * host's profile. With no hosts it shows one full-width empty row.
 */
public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CARD = 0;
    private static final int TYPE_EMPTY = 1;

    private final Context context;
    /**
     * Column count of the grid; the empty row spans all of them.
     */
    private final int spanCount;
    private final List<GameInfo> data = new ArrayList<>();
    /**
     * Total number of hosts, set from outside and read only by hasMore; totalCount 50 with 20
     * hosts shown gives true.
     */
    private int totalCount;

    public FindAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** Whether the server holds more hosts than the grid shows. */
    public boolean hasMore() {
        return totalCount > data.size();
    }

    public void setData(List<GameInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public GameInfo getItem(int position) {
        // Returns null out of range, which includes position 0 of the empty row when there is no
        // data.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public boolean isEmptyView(int position) {
        // True only for position 0 while the list is empty, the one row getItemCount then reports.
        return data.isEmpty() && position == 0;
    }

    /** A card takes one column, the empty row all of them. */
    public int getSpanSize(int position) {
        return isEmptyView(position) ? spanCount : 1;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the empty view shows.
        return data.isEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyView(position) ? TYPE_EMPTY : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_EMPTY) {
            // RecyclerView.ViewHolder is abstract, so the empty row, which needs no fields, gets
            // an anonymous subclass.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.discover_empty_view, parent, false)) {
            };
        }
        return new CardHolder(inflater.inflate(R.layout.h7_item_find_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has nothing to bind.
        if (!(holder instanceof CardHolder)) {
            return;
        }
        final GameInfo game = data.get(position);
        CardHolder h = (CardHolder) holder;
        // The avatar is used when there is no cover.
        String cover = game.getCoverUrl() != null ? game.getCoverUrl() : game.getAvatar();
        ImageLoader.getInstance().loadImage(h.cover, cover);
        h.name.setText(game.getNickName());
        h.price.setText(game.getPrice());
        // Any nonzero online state shows the dot.
        h.online.setVisibility(game.getOnlineState() != 0 ? View.VISIBLE : View.GONE);
        h.itemView.setOnClickListener(v -> Navigator.openUserProfile(game.getUserId()));
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView price;
        final View online;

        CardHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.find_cover);
            name = v.findViewById(R.id.find_name);
            price = v.findViewById(R.id.find_price);
            online = v.findViewById(R.id.find_online);
        }
    }
}
