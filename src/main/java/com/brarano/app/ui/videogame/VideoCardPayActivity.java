/*
 * Drives the purchase through event-bus replies. onCreate shows the local card balance and asks
 * for the VIP list; the reply with code 156 fills the pack list and asks for the first pack's pay
 * channels, code 103 fills the channel list, and code 80 refreshes the balance. A pack tap stores
 * the pack as selectedItem and opens the pay dialog. The pay button then starts the store
 * purchase, whose result passes through onActivityResult and comes back as a StringFlagModel event
 * that is reported to PayManager. The sceneType and forUserId extras tag every report.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.PurchaseManager;
import com.brarano.app.logic.VipManager;
import com.brarano.app.logic.protocol.pay.PayChannelList;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.PayManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VipItem;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.model.StringFlagModel;
import com.brarano.app.ui.video.purchase.PurchaseCallback;
import com.brarano.app.ui.video.purchase.VipPurchaseFragment;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.FragmentUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Buys video cards: shows the card balance and the card packs, opens the pay-channel dialog
 * for the tapped item and pays through the chosen channel (as the VIP centre does). The VIP
 * auto-renew entry opens the VIP panel; the title-bar button opens the card records.
 */
public class VideoCardPayActivity extends BaseActivity implements PurchaseCallback {

    RecyclerView recyclerView1;
    RelativeLayout layoutPayDialog;
    RecyclerView recyclerView;
    TextView tvCardNum;
    TextView tvValue;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    View titleLine;
    ImageView vip_autorenew;
    FrameLayout vip_content;

    private VideoCardPayChannelAdapter payChannelAdapter;
    private final ItemAdapter itemAdapter = new ItemAdapter();
    private VipItem selectedItem;
    private VipPurchaseFragment vipFragment;
    /**
     * Empty when the extra is absent; sceneType is normalized in getExtra only when the intent
     * carries extras, and again at each comparison and purchase.
     */
    private String sceneType = "";
    private String forUserId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_card_pay;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("sceneType")) {
                sceneType = b.getString("sceneType");
            }
            if (b.containsKey("forUserId")) {
                forUserId = b.getString("forUserId");
            }
            sceneType = PayManager.normalizeSceneType(sceneType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.meowchat_card);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        payChannelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(payChannelAdapter);
        updateBalance();
        VipManager.getInstance().requestVipList();
    }

    private void updateBalance() {
        GameInfo self = MatchStateManager.getInstance().getSelfInfo();
        tvCardNum.setText(self == null ? "0" : String.valueOf(self.getCardCount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvVip(VipManager.VipEvent event) {
        if (event.getCode() == 156) {
            VipItem[] items = VipManager.getInstance().getCardItems();
            // A null card list is replaced by an empty array so the adapter never holds null.
            itemAdapter.items = items == null ? new VipItem[0] : items;
            itemAdapter.notifyDataSetChanged();
            if (items != null && items.length > 0) {
                // Channels are requested for the first pack only, with its id turned into a string
                // by concatenation.
                VipManager.getInstance().requestPayChannels(items[0].getId() + "");
            }
        } else if (event.getCode() == 103) {
            payChannelAdapter.setData(VipManager.getInstance().getPayChannels());
        } else if (event.getCode() == 80) {
            MatchStateManager.getInstance().refreshSelfInfo();
            updateBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvGooglePayResult(StringFlagModel event) {
        // Results for another scene, or results arriving before any pack was tapped, are ignored;
        // the stored scene is normalized before the comparison.
        if (!PayManager.normalizeSceneType(sceneType).equals(event.value) || selectedItem == null) {
            return;
        }
        if (event.flag) {
            PayManager.getInstance().reportPaySuccess(forUserId, sceneType, selectedItem.getName(), selectedItem.getPrice());
            updateBalance();
        } else {
            PayManager.getInstance().reportPayFailed(forUserId, sceneType, selectedItem.getName(), selectedItem.getPrice());
        }
    }

    private void onItemClicked(VipItem item) {
        // The item is kept for the later pay button and result event, and the start report goes
        // out as soon as the dialog opens, before any channel is chosen.
        selectedItem = item;
        VipManager.getInstance().setProductId(item.getProductId());
        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(item.getPrice());
        PayManager.getInstance().reportPayStart(forUserId, sceneType, item.getName(), item.getPrice());
    }

    public void layoutPayDialogOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
    }

    public void buttonPayOnClick() {
        layoutPayDialog.setVisibility(View.GONE);
        PayChannelList.PayChannel payChannel = payChannelAdapter.getSelectedChannel();
        // Nothing is bought unless a channel is selected and a pack was tapped, and the dialog
        // closes in either case.
        if (payChannel != null && selectedItem != null) {
            PurchaseManager.getInstance().purchase(this, selectedItem.getProductId(), false, VipManager.REQUEST_CODE,
                    PayManager.normalizeSceneType(sceneType));
        }
    }

    public void btnRightOnClick() {
        startActivity(new Intent(this, VideoCardRecordListActivity.class));
    }

    public void onBack() {
        finish();
    }

    public void vipOnClick() {
        // The fragment is built once with the current extras and reused on later opens.
        if (vipFragment == null) {
            vipFragment = VipPurchaseFragment.newInstance(forUserId, sceneType);
            vipFragment.setCallback(this);
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.vip_content, vipFragment);
        vip_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVipPurchase() {
        // Does nothing when the panel is not visible.
        if (vip_content.getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentUtils.hideFragment(getSupportFragmentManager(), vipFragment);
        vip_content.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The pay helper gets the purchase result first, and only a result it does not consume
        // reaches the base class.
        if (requestCode == VipManager.REQUEST_CODE && VipManager.getInstance().getPayHelper() != null
                && VipManager.getInstance().getPayHelper().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Never null, because onRecvVip replaces a null list with an empty array.
         */
        VipItem[] items = new VipItem[0];

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Converts 16 dp to pixels: at density 2.0 the padding is 32 px, and the cast
            // truncates any fraction.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final VipItem item = items[position];
            ((TextView) holder.itemView).setText(getString(R.string.card_pack, item.getCount(), item.getPrice()));
            // The listener is set on every bind so that a recycled row opens the pack it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
