/*
 * The presenter is wired by setters, and setRecyclerView should come after the others because it
 * uses the context and provider, binds the adapter, loads the items and jumps to the provider's
 * start index. Playback is driven by onPageSelected, which runs when a scroll settles and, posted,
 * from onResume. It pauses the previous page, asks the callback for more data on the last page,
 * and starts the new page only when resumed, playable and allowed to auto-play. Each Holder
 * decides at bind time whether its item may play, and sets up its cover, lock buttons and video
 * URI.
 */
package com.brarano.app.ui.video.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.VideoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen vertical video list: one page per {@link VideoListItem} from the provider, snapped
 * page by page. The page in view plays when the callback allows it; otherwise it shows the cover
 * with "buy with cards" and VIP buttons that go to the callback.
 */
public class VideoListPresenter {

    private Activity context;
    private VideoDataCallback<VideoListItem> dataCallback;
    private VideoListProvider provider;
    private RecyclerView recyclerView;
    private final List<VideoListItem> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the page treated as selected; it is -1 until a page is chosen, and
     * holderAt returns null for it.
     */
    private int current = -1;
    /**
     * True between onResume and onPause. A page selected while this is false is tracked but not
     * started.
     */
    private boolean resumed;

    public void setContext(Activity context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public void setDataCallback(VideoDataCallback callback) {
        this.dataCallback = callback;
    }

    public void setProvider(VideoListProvider provider) {
        this.provider = provider;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = new LinearLayoutManager(context != null ? context : recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Snapping stops each fling on a single page, so the first completely visible position at
        // idle is the page in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Gives NO_POSITION (-1) when no item is fully visible, and onPageSelected
                    // drops that through its range check.
                    onPageSelected(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        refresh();
        // Index 0 needs no scroll. An index beyond the loaded items is ignored and the list stays
        // at the top.
        if (provider != null && provider.getStartIndex() > 0 && provider.getStartIndex() < items.size()) {
            recyclerView.scrollToPosition(provider.getStartIndex());
            // Set directly rather than through onPageSelected, so the page starts only when
            // onResume selects it.
            current = provider.getStartIndex();
        }
    }

    /** Reloads the items from the provider and rebinds the pages. */
    public void refresh() {
        items.clear();
        List<VideoListItem> list = provider == null ? null : provider.getVideoItems();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Fires on every refresh that loads nothing, not only the first one.
        if (items.isEmpty() && dataCallback != null) {
            dataCallback.onEmptyList();
        }
    }

    public void onResume() {
        resumed = true;
        if (recyclerView != null) {
            // Posted so it runs after the pending layout, when the page's holder can be found;
            // with no page selected, page 0 is used.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onPageSelected(current < 0 ? 0 : current);
                }
            });
        }
    }

    public void onPause() {
        resumed = false;
        Holder holder = holderAt(current);
        if (holder != null) {
            holder.videoView.pause();
        }
    }

    public void onDestroy() {
        Holder holder = holderAt(current);
        if (holder != null) {
            holder.videoView.stopPlayback();
        }
        context = null;
    }

    private Holder holderAt(int position) {
        if (recyclerView == null || position < 0) {
            return null;
        }
        // Gives null for a position without a bound view holder, such as a page scrolled off
        // screen, so every caller checks the result.
        return (Holder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    private void onPageSelected(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        Holder old = holderAt(current);
        // Selecting the same page again does not pause it, so a settle on the current page keeps
        // it playing.
        if (old != null && current != position) {
            old.videoView.pause();
        }
        current = position;
        // Reaching the last loaded page asks for more only if the provider reports more data; new
        // items appear once refresh reloads the provider's list.
        if (provider != null && position == items.size() - 1 && provider.hasMoreData() && dataCallback != null) {
            dataCallback.onLoadMore();
        }
        Holder holder = holderAt(position);
        // With no provider, auto-play is assumed to be on.
        if (holder != null && resumed && holder.playable && (provider == null || provider.isAutoPlay())) {
            holder.videoView.start();
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        final VideoView videoView;
        final ImageView cover;
        final LinearLayout lockLayout;
        final Button btnCard;
        final Button btnVip;
        /**
         * Result of canPlayVideo at the last bind; onPageSelected reads it before starting
         * playback.
         */
        boolean playable;

        Holder(FrameLayout root) {
            super(root);
            videoView = new VideoView(root.getContext());
            root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            cover = new ImageView(root.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            lockLayout = new LinearLayout(root.getContext());
            lockLayout.setOrientation(LinearLayout.VERTICAL);
            btnCard = new Button(root.getContext());
            lockLayout.addView(btnCard);
            btnVip = new Button(root.getContext());
            btnVip.setText("VIP");
            lockLayout.addView(btnVip);
            root.addView(lockLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        void bind(final VideoListItem item) {
            // Without a callback, every item is playable.
            playable = dataCallback == null || dataCallback.canPlayVideo(item);
            ImageLoader.getInstance().loadImage(cover, item.thumbUrl);
            // Shown again on each bind because holders are reused and the previous item may have
            // hidden the cover.
            cover.setVisibility(View.VISIBLE);
            lockLayout.setVisibility(playable ? View.GONE : View.VISIBLE);
            boolean card = provider != null && provider.isShowBuyWithCard();
            btnCard.setVisibility(card ? View.VISIBLE : View.GONE);
            btnCard.setText(provider != null ? provider.getBuyWithCardText() : null);
            btnCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataCallback != null) {
                        dataCallback.purchaseVideo(item);
                    }
                }
            });
            btnVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataCallback != null) {
                        dataCallback.onPurchaseRequested(item);
                    }
                }
            });
            if (playable && item.videoUrl != null) {
                videoView.setVideoURI(Uri.parse(item.videoUrl));
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(provider == null || provider.isLoopPlay());
                        // The cover stays until the player is prepared; looping defaults to on
                        // when no provider is set.
                        cover.setVisibility(View.GONE);
                    }
                });
            } else {
                // Locked items and items without a video address get no URI, and any playback left
                // from an earlier bind is stopped.
                videoView.stopPlayback();
            }
        }
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout root = new FrameLayout(parent.getContext());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(root);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
