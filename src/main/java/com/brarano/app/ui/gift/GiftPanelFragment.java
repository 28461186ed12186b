/*
 * Fills a four-column grid with one cell per cached gift and turns a tap into either a gift send
 * or a request event. The grid is made in onCreateView and refilled from VideoCacheManager on
 * every onResume, so a changed gift list shows after the user returns to the screen. The target
 * uid and the play, inCall and fromChat flags are plain fields read at tap time, so setters called
 * after creation still affect the next tap.
 */
package com.brarano.app.ui.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoCacheManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.GiftItem;
import com.brarano.app.ui.event.AskGiftEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Gift panel of the call and chat screens: a grid of the cached gifts; a tap sends one to the
 * target user (in the current call's game when there is one). In "in call" mode the host picks
 * the gift to ask for and the panel reports {@link AskGiftEvent} instead of sending.
 */
public class GiftPanelFragment extends Fragment {

    private String targetUid;
    private boolean play;
    private boolean inCall;
    private boolean fromChat;
    /**
     * Created in onCreateView; showGifts relies on it being set before onResume runs.
     */
    private GridLayout grid;

    public static GiftPanelFragment newInstance(String uid) {
        GiftPanelFragment fragment = new GiftPanelFragment();
        fragment.targetUid = uid;
        return fragment;
    }

    public void setTargetUid(String uid) {
        this.targetUid = uid;
    }

    /** Play the gift animation on this side after sending. */
    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(4);
        grid.setClickable(true);
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        showGifts();
    }

    private void showGifts() {
        // Clearing first keeps repeated resumes from stacking duplicate cells; a null list leaves
        // the grid empty.
        grid.removeAllViews();
        List<GiftItem> gifts = VideoCacheManager.getInstance().getGiftList();
        if (gifts == null) {
            return;
        }
        // Icons are 64dp squares, for example 128px at density 2.0.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (final GiftItem gift : gifts) {
            LinearLayout cell = new LinearLayout(grid.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView icon = new ImageView(grid.getContext());
            ImageLoader.getInstance().loadImage(icon, gift.animationUrl);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(grid.getContext());
            name.setText(gift.name);
            cell.addView(name);
            TextView price = new TextView(grid.getContext());
            price.setText(getString(com.brarano.app.R.string.gift_price, gift.price));
            cell.addView(price);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGiftChosen(gift);
                }
            });
            grid.addView(cell);
        }
    }

    private void onGiftChosen(GiftItem gift) {
        // In call mode no gift is sent; only an AskGiftEvent is posted, and it carries no gift
        // data.
        if (inCall) {
            EventBus.getDefault().post(new AskGiftEvent());
            return;
        }
        // A send from chat never uses a game id; otherwise the current game room, if there is one,
        // supplies the id, and no room gives a null id.
        com.brarano.app.logic.net.bean.GameRoomManager.GameRoomInfo room = fromChat ? null : VideoGameManager.getInstance().getGameInfo();
        String gid = room == null ? null : room.getGameId();
        VideoCacheManager.getInstance().sendGift(gid, gift.giftId, targetUid, "1");
        // The animation is fetched only when playback is wanted, the gift has an animation URL and
        // that URL is not already cached, so repeated sends don't download it again.
        if (play && gift.animationUrl != null && !VideoCacheManager.getInstance().isAnimationCached(gift.animationUrl)) {
            VideoCacheManager.getInstance().downloadAnimation(gift.giftId);
        }
    }
}
