/*
 * Opens by reading the user and scene arguments, registering for VipManager events and asking for
 * the item list. When the list event arrives it draws one button per item. A tap stores the item
 * and asks for pay channels. When the channels event arrives, it pays the stored item through the
 * first channel and clears it. A later event tells it the purchase state changed. Subclasses
 * change the header, the items shown and the reaction to that change.
 */
package com.brarano.app.ui.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.logic.VipManager;
import com.brarano.app.logic.protocol.pay.PayChannelList;
import com.brarano.app.logic.videogame.model.VipItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Purchase panel shown over a screen: lists the card packs of {@link VipManager} (a subclass lists
 * the VIP plans) and pays the tapped one through the first pay channel, the same way the VIP centre
 * does. The arguments are the user the purchase is for and the scene it comes from.
 */
public class CardPurchaseFragment extends Fragment {

    protected String uid;
    protected String scene;
    private LinearLayout itemList;
    private TextView tvStatus;
    /**
     * The item whose pay channels were last requested. Only one can wait at a time, and a second
     * tap replaces it.
     */
    private VipItem pendingItem;

    public static CardPurchaseFragment newInstance(String uid, String scene) {
        return withArgs(new CardPurchaseFragment(), uid, scene);
    }

    /**
     * Generic so that subclass factories get their own type back with the same two arguments.
     */
    protected static <T extends CardPurchaseFragment> T withArgs(T fragment, String uid, String scene) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("scene", scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            scene = getArguments().getString("scene");
        }
        // Registered here and unregistered in onDestroy. Events therefore arrive while no view
        // exists, and showItems and onPurchaseStateChanged check their views for null.
        EventBus.getDefault().register(this);
        VipManager.getInstance().requestVipList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // A clickable root takes the touches, so taps on the panel do not reach the screen under
        // it.
        root.setClickable(true);
        root.setBackgroundColor(0xFFFFFFFF);
        View header = createHeader(inflater);
        if (header != null) {
            root.addView(header);
        }
        tvStatus = new TextView(inflater.getContext());
        root.addView(tvStatus);
        itemList = new LinearLayout(inflater.getContext());
        itemList.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemList);
        // Draws any items that already arrived. The list event redraws them later.
        showItems();
        return root;
    }

    /** A row above the item list (subclasses add a close button); none here. */
    protected View createHeader(LayoutInflater inflater) {
        return null;
    }

    private void showItems() {
        // Null before onCreateView has run. The items are drawn again once the view is built.
        if (itemList == null) {
            return;
        }
        itemList.removeAllViews();
        VipItem[] items = getItems();
        if (items == null) {
            return;
        }
        for (final VipItem item : items) {
            Button button = new Button(itemList.getContext());
            // A pack with a count uses the card_pack string with count and price. Any other item
            // shows its name, two spaces and its price.
            button.setText(item.getCount() > 0 ? getString(com.brarano.app.R.string.card_pack, item.getCount(), item.getPrice())
                    : item.getName() + "  " + item.getPrice());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy(item);
                }
            });
            itemList.addView(button);
        }
    }

    /** The items on sale here. */
    protected VipItem[] getItems() {
        return VipManager.getInstance().getCardItems();
    }

    private void buy(VipItem item) {
        pendingItem = item;
        // The product id is stored on the manager before the channel request. The pay call made
        // for code 103 uses it from there.
        VipManager.getInstance().setProductId(item.getProductId());
        // Passes the item id as text to ask for the pay channels of that item.
        VipManager.getInstance().requestPayChannels(item.getId() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipManager.VipEvent event) {
        // Code 156 redraws the list, code 103 pays and code 80 refreshes the purchase state. Any
        // other code is ignored.
        if (event.getCode() == 156) {
            showItems();
        } else if (event.getCode() == 103 && pendingItem != null && getActivity() != null) {
            List<PayChannelList.PayChannel> channels = VipManager.getInstance().getPayChannels();
            if (channels != null && !channels.isEmpty()) {
                PayChannelList.PayChannel channel = channels.get(0);
                // Pays with the first channel's two type values. If no channels come back, nothing
                // is paid.
                VipManager.getInstance().pay(pendingItem, channel.getType(), channel.geteType(), getActivity());
            }
            // Cleared once the channels arrive, whether or not a payment was started, so a later
            // channel event does not pay again.
            pendingItem = null;
        } else if (event.getCode() == 80) {
            onPurchaseStateChanged();
        }
    }

    /** The user's purchase state was refreshed after a payment. */
    protected void onPurchaseStateChanged() {
        if (tvStatus != null) {
            // Here only clears the status line. Subclasses override this to show their own state.
            tvStatus.setText(null);
        }
    }
}
