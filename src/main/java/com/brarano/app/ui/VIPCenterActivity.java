/*
 * Shows the VIP center for the signed-in user: their VIP status, the VIP plans on sale, and a pay
 * dialog listing pay channels. onCreate requests the plan list and host status, and draws from
 * cached self info in the meantime. VipManager event 156 rebuilds the plan row and then requests
 * pay channels for the first plan; event 103 fills the channel adapter. selectedVip is set either
 * from the auto-renew plan or by a tap on a plan, and the buy button, the pay button and the
 * pay-result handler all read it. sceneType and forUserId from the extras are sent with every pay
 * report.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.logic.VipManager;
import com.brarano.app.logic.protocol.pay.PayChannelList;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.PayManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VipItem;
import com.brarano.app.ui.model.StringFlagModel;
import com.brarano.app.ui.adapter.VideoCardPayChannelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

public class VIPCenterActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.rightTextButton)
    TextView rightTextButton;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.titleText)
    TextView titleText;

    /**
     * The plan used by buy, pay and result reporting. It stays null until a plan list arrives
     * containing an auto-renew item or the user taps a plan, and onBuyClicked returns early while
     * it is null.
     */
    private VipItem selectedVip;

    @BindView(R.id.ivHeader)
    CCCircleImageView ivHeader;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tv_vip_status)
    TextView tvVipStatus;

    @BindView(R.id.tv_vip_desc)
    TextView tv_vip_desc;
    @BindView(R.id.tv_vip_expiration)
    TextView tv_vip_expiration;

    @BindView(R.id.check_in_layout)
    RelativeLayout check_in_layout;

    @BindView(R.id.sub_vip_tip_layout)
    LinearLayout sub_vip_tip_layout;

    @BindView(R.id.vipList)
    LinearLayout vipList;

    @BindView(R.id.btn_buy)
    TextView btn_buy;

    @BindView(R.id.btn_check_in)
    TextView btn_check_in;

    @BindView(R.id.tv_vip_tip_1)
    TextView tv_vip_tip_1;
    @BindView(R.id.tv_vip_tip_2)
    TextView tv_vip_tip_2;
    @BindView(R.id.tv_vip_tip_3)
    TextView tv_vip_tip_3;
    @BindView(R.id.tv_vip_tip_4)
    TextView tv_vip_tip_4;

    @BindView(R.id.buttonPay)
    Button buttonPay;
    @BindView(R.id.layoutPayDialog)
    RelativeLayout layoutPayDialog;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.tvValue)
    TextView tvValue;

    VideoCardPayChannelAdapter payChannelAdapter;
    /**
     * Both default to empty strings and are sent with each pay start, success and failure report.
     */
    private String sceneType = "";
    private String forUserId = "";

    @Override
    protected void getExtra() {
        Bundle b = getIntent().getExtras();

        // Each key is read only when present, so a missing key keeps the empty default. PayManager
        // normalizes sceneType afterwards, but only when extras exist.
        if (b != null) {
            if (b.containsKey("sceneType"))
                sceneType = b.getString("sceneType");

            if (b.containsKey("forUserId"))
                forUserId = b.getString("forUserId");

            sceneType = PayManager.normalizeSceneType(sceneType);
        }
    }

    @Override
    protected boolean registerEventBus() {
        // Opts this page into event-bus registration, which the Subscribe handlers below rely on.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.vip_center);

        // Both requests reply by event, handled in onRecvVIP and onRecvStatus; updateVipInfo draws
        // from cache until then.
        VipManager.getInstance().requestVipList();
        VideoGameManager.getInstance().requestHostStatus();
        updateVipInfo();

        recyclerView1.setLayoutManager(new CustomLinearLayoutManager(this));
        payChannelAdapter = new VideoCardPayChannelAdapter();
        recyclerView1.setAdapter(payChannelAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when self info is not cached. Level 0 means not VIP. Level 1 shows the plan
     * list and buy button. Any other nonzero level hides both and shows the auto-renew tips
     * instead.
     */
    private void updateVipInfo() {
        GameInfo loginInfo = MatchStateManager.getInstance().getSelfInfo();
        if (loginInfo != null) {
            tvNickname.setText(loginInfo.getNickName());

            ImageLoader.getInstance().loadAvatar(ivHeader, loginInfo.getAvatar());

            if (VipManager.getInstance().getVipLevel() != 0) {
                // vip
                tvVipStatus.setText(R.string.is_vip);

                Drawable open = ContextCompat.getDrawable(this, R.drawable.icon_vip_buy);
                open.setBounds(0, 0, open.getIntrinsicWidth(), open.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(open, null, null, null);

                // The nickname is drawn at 17 dp for VIP users and 20 dp for others.
                tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                tvVipStatus.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                tv_vip_desc.setVisibility(View.GONE);
                tv_vip_expiration.setText(loginInfo.getVipExpire());

                tv_vip_expiration.setVisibility(View.VISIBLE);


                if (VipManager.getInstance().getVipLevel() == 1) {
                    check_in_layout.setVisibility(View.GONE);
                    sub_vip_tip_layout.setVisibility(View.GONE);
                    vipList.setVisibility(View.VISIBLE);
                    btn_buy.setVisibility(View.VISIBLE);

                } else {
                    // Follows isCheckedIn in the same way as the code-188 branch of onRecvVIP,
                    // although check_in_layout is hidden on every path of this method.
                    if (VipManager.getInstance().isCheckedIn()) {
                        btn_check_in.setText(R.string.received);
                        btn_check_in.setEnabled(false);
                        btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in_disable);
                    } else {
                        btn_check_in.setText(R.string.receive);
                        btn_check_in.setEnabled(true);
                        btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in);
                    }
                    check_in_layout.setVisibility(View.GONE);

                    sub_vip_tip_layout.setVisibility(View.VISIBLE);

                    vipList.setVisibility(View.GONE);
                    btn_buy.setVisibility(View.GONE);
                }

                // Tips are coloured as highlighted for every VIP level, including level 1, where
                // the tip layout is hidden.
                updateTipColors(true);
            } else {
                //非vip
                tvVipStatus.setText(R.string.is_not_vip);

                Drawable open = ContextCompat.getDrawable(this, R.drawable.icon_vip_unbuy);
                open.setBounds(0, 0, open.getIntrinsicWidth(), open.getIntrinsicHeight());
                tvNickname.setCompoundDrawables(open, null, null, null);

                tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                tvVipStatus.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
                tv_vip_desc.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                tv_vip_desc.setText(R.string.vip_center_desc);
                tv_vip_expiration.setVisibility(View.GONE);

                check_in_layout.setVisibility(View.GONE);
                vipList.setVisibility(View.VISIBLE);

                btn_buy.setVisibility(View.VISIBLE);
            }

        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onRecvVIP(VipManager.VipEvent event) {

        // Code 156 redraws the status, then clears the plan row and rebuilds it from VipManager's
        // items.
        if (event.getCode() == 156) {
            updateVipInfo();

            vipList.removeAllViews();

            final VipItem[] vipItems = VipManager.getInstance().getVipItems();
            if (vipItems != null && vipItems.length > 0) {
                for (int i = 0; i < vipItems.length; i++) {
                    final VipItem vipItem = vipItems[i];

                    View view = getLayoutInflater().inflate(R.layout.vip_item, null);
                    LinearLayout content_layout = view.findViewById(R.id.content_layout);
                    TextView vip_name = view.findViewById(R.id.vip_name);
                    TextView tv_buy = view.findViewById(R.id.tv_buy);
                    TextView tv_auto_renew = view.findViewById(R.id.tv_auto_renew);
                    ImageView iv_sub_vip = view.findViewById(R.id.iv_sub_vip);

                    // INVISIBLE, rather than GONE, keeps the icon's space so cells with and
                    // without it line up.
                    iv_sub_vip.setVisibility(vipItem.isAutoRenew() ? View.VISIBLE : View.INVISIBLE);
                    tv_auto_renew.setText(vipItem.isAutoRenew() ? R.string.auto_renew : R.string.not_auto_renew);

                    vip_name.setText(vipItem.getName());
                    tv_buy.setText(vipItem.getPrice());

                    // Three square cells share the screen width less 52 dp. For example, a 1080 px
                    // screen at density 3 gives (1080 - 156) / 3 = 308 px. Each cell after the
                    // first gets a 10 dp left margin.
                    int width = (DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(52)) / 3;
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, width);

                    if (i > 0) {
                        linearLayoutParams.leftMargin = DensityUtils.dp2px(10);
                    }

                    // An auto-renew plan starts selected. With several, each call to
                    // highlightVipItem resets the cells already added, so only the last one stays
                    // highlighted and becomes selectedVip.
                    if (vipItem.isAutoRenew()) {
                        content_layout.setBackgroundResource(R.drawable.vip_item_choosed_bg);
                        // The view is not yet in vipList at this point; highlightVipItem resets
                        // the cells added so far and then marks this one.
                        highlightVipItem(view, vipItem.isAutoRenew());
                        selectedVip = vipItem;
                    } else {
                        content_layout.setBackgroundResource(R.drawable.vip_item_bg);
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            highlightVipItem(v, vipItem.isAutoRenew());
                            selectedVip = vipItem;
                        }
                    });

                    vipList.addView(view, linearLayoutParams);
                }
            }

            // Pay channels are requested only for the first plan in the list, whichever plan is
            // selected.
            if (vipItems != null && vipItems.length > 0) {
                VipManager.getInstance().requestPayChannels(vipItems[0].getId() + "");
            }

        } else if (event.getCode() == 103) {
            payChannelAdapter.setData(VipManager.getInstance().getPayChannels());
        } else if (event.getCode() == 80) {
            // Code 80 makes MatchStateManager refresh the self info.
            MatchStateManager.getInstance().refreshSelfInfo();
        } else if (event.getCode() == 188) {
            if (VipManager.getInstance().isCheckedIn()) {
                btn_check_in.setText(R.string.received);
                btn_check_in.setEnabled(false);
                btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in_disable);
            } else {
                btn_check_in.setText(R.string.receive);
                btn_check_in.setEnabled(true);
                btn_check_in.setBackgroundResource(R.drawable.bg_btn_check_in);
            }

        }
    }

    /**
     * Resets every plan cell's background and then marks v. Choosing an auto-renew plan shows the
     * tip layout with highlighted colours; choosing any other plan hides it.
     */
    private void highlightVipItem(View v, boolean isAutoRenew) {
        for (int i = 0; i < vipList.getChildCount(); i++) {
            vipList.getChildAt(i).findViewById(R.id.content_layout).setBackgroundResource(R.drawable.vip_item_bg);
        }

        v.findViewById(R.id.content_layout).setBackgroundResource(R.drawable.vip_item_choosed_bg);

        if (isAutoRenew) {
            sub_vip_tip_layout.setVisibility(View.VISIBLE);
            updateTipColors(true);
        } else {
            sub_vip_tip_layout.setVisibility(View.GONE);
            updateTipColors(false);
        }
    }

    private void updateTipColors(boolean isHightLight) {
        if (isHightLight) {
            tv_vip_tip_1.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_2.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_3.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));
            tv_vip_tip_4.setTextColor(ContextCompat.getColor(this, R.color.font_color_3));

        } else {
            tv_vip_tip_1.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_2.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_3.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
            tv_vip_tip_4.setTextColor(ContextCompat.getColor(this, R.color.font_color_5));
        }
    }


    @org.greenrobot.eventbus.Subscribe
    public void onRecvUserInfo(MatchStateManager.UserProfileEvent event) {
        // Code 81 from MatchStateManager redraws the status.
        if (event.getWhat() == 81) {
            updateVipInfo();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onRecvStatus(VideoGameManager.GameEvent gameEvent) {
        // Game event 105 redraws the status.
        if (gameEvent.getWhat() == 105) {
            updateVipInfo();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onRecvGooglePayResult(StringFlagModel event) {
        // Only results tagged VIP_CENTER are handled. A true flag is reported as success and false
        // as failure, each with the selected plan's name and price.
        if (!"VIP_CENTER".equals(event.value))
            return;

        if (event.flag) {
            PayManager.getInstance().reportPaySuccess(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());
        } else {
            PayManager.getInstance().reportPayFailed(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.btn_check_in)
    public void onCheckInClicked() {
        // No request is sent when VipManager already reports a check-in.
        if (!VipManager.getInstance().isCheckedIn()) {
            VipManager.getInstance().checkIn();
        }
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClicked() {
        if (selectedVip == null) {
            return;
        }

        // The product id is stored in VipManager before the dialog opens. The pay start report is
        // sent as soon as the dialog shows, before any channel is chosen.
        VipManager.getInstance().setProductId(selectedVip.getProductId());

        layoutPayDialog.setVisibility(View.VISIBLE);
        tvValue.setText(selectedVip.getPrice());

        PayManager.getInstance().reportPayStart(forUserId, sceneType, selectedVip.getName(), selectedVip.getPrice());
    }

    @OnClick(R.id.layoutPayDialog)
    public void layoutPayDialogOnClick() {
        // Tapping the dialog's layout closes it without paying.
        layoutPayDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.buttonPay)
    public void buttonPayOnClick() {
        // The dialog closes first; if no channel is selected in the adapter, nothing else happens.
        layoutPayDialog.setVisibility(View.GONE);

        PayChannelList.PayChannel payChannel = payChannelAdapter.getSelectedChannel();


        if (payChannel != null) {
            VipManager.getInstance().pay(selectedVip, payChannel.getType(), payChannel.geteType(), this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For VipManager.REQUEST_CODE, the pay helper handles the result first. super runs only
        // when handleActivityResult returns true, and not at all when there is no helper. Results
        // with any other code go straight to super.
        if (requestCode == VipManager.REQUEST_CODE) {
            if (VipManager.getInstance().getPayHelper() != null) {
                if (VipManager.getInstance().getPayHelper().handleActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_center_activity;
    }

}
