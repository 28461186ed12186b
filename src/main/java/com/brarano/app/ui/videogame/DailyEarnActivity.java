/*
 * Fills the earnings screen from one request made in onCreate. The reply's records are kept, and
 * showEarnings recounts them on every reply and every tab change, updating the summary figures and
 * refilling the list the adapter reads. The tab choice and the reply may arrive in either order,
 * since both end in the same recount over the stored records. The diamond balance is read once
 * from the locally held self info, not from the reply.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.base.BaseLogic;
import com.brarano.app.common.AppConstants;
import com.brarano.app.logic.protocol.msg.DailyEarnMsg;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.UserRowHolder;
import com.brarano.app.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Host's daily earnings: the diamond balance and today's figures from the server (DailyEarnMsg):
 * incoming, answered and missed calls, the answer rate, the count and diamonds of each category,
 * with category tabs (answered calls, gifts, private videos, matches) listing that category's
 * records, the missed-call list and the earnings help page.
 */
public class DailyEarnActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    NestedScrollView nesView;
    LinearLayout llTitle;
    TextView tvAnswerRate;
    TextView tvNum;
    TextView tvEc;
    TextView tvTopGiftNum;
    TextView tvDailyMiss;
    TextView tvICCallNum;
    TextView tvAcNum;
    TextView tvAcDiamond;
    TextView tvMsNum;
    TextView tvMsDiamond;
    TextView tvAsRate;
    TextView tvGfNum;
    TextView tvGfDiamond;
    TextView tvPvNum;
    TextView tvPvDiamond;
    LinearLayout llTabs;
    RelativeLayout rlAnswer;
    TextView tvAnswer;
    TextView tvAnswerNum;
    TextView tvAnswerDiamond;
    View vAnswerLine;
    RelativeLayout rlGift;
    TextView tvGift;
    TextView tvGiftNum;
    TextView tvGiftDiamond;
    View vGiftLine;
    RelativeLayout rlPrivate;
    TextView tvPrivate;
    View vPrivateLine;
    RecyclerView recyclerView;
    View vTop;
    ImageView ivBack;
    ImageView ivTips;
    TextView tvMatchNum;
    TextView tvMatchDiamond;
    TextView tvMatch;
    View vMatchLine;

    /**
     * Starts empty so that the recount run by the first tab selection, before any reply, shows
     * zeros.
     */
    private DailyEarnMsg.Record[] records = new DailyEarnMsg.Record[0];
    /**
     * Holds only the current category's records; the adapter reads it directly, so each change
     * must be followed by notifyDataSetChanged.
     */
    private final List<DailyEarnMsg.Record> shown = new ArrayList<>();
    private int category = DailyEarnMsg.CALL;

    private final BaseLogic logic = new BaseLogic() {
        @Override
        public void onMainThread(Message msg) {
            DailyEarnMsg.Response resp = (DailyEarnMsg.Response) msg.getData().getSerializable("resp");
            // A missing result reads as 1, so only an explicit 0 with a non-null body is accepted;
            // otherwise the previous records stay shown.
            if (msg.getData().getInt("result", 1) == 0 && resp != null && resp.data != null) {
                records = resp.data;
                showEarnings();
            }
        }
    };

    private final RecyclerView.Adapter<UserRowHolder> adapter = new RecyclerView.Adapter<UserRowHolder>() {
        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return UserRowHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(UserRowHolder holder, int position) {
            DailyEarnMsg.Record r = shown.get(position);
            // Each row shows the record's time relative to now and its diamonds with a plus sign,
            // so 30 becomes +30.
            holder.bind(r.avatar, r.nickName, DateUtils.getRelativeTimeSpanString(r.time), "+" + r.diamond);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_earn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameInfo self = MatchStateManager.getInstance().getSelfInfo();
        if (self != null) {
            tvNum.setText(String.valueOf(self.getDiamond()));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Selecting the answered-calls tab first also sets category to CALL and runs the first
        // recount.
        selectTab(R.id.rlAnswer);
        RequestManager.getInstance().request(new DailyEarnMsg.Request(), logic);
    }

    private void selectTab(int id) {
        setTab(tvAnswer, vAnswerLine, id == R.id.rlAnswer);
        setTab(tvGift, vGiftLine, id == R.id.rlGift);
        setTab(tvPrivate, vPrivateLine, id == R.id.rlPrivate);
        setTab(tvMatch, vMatchLine, id == R.id.rlMatch);
        // Any id other than the three named tabs falls back to CALL, so an unknown view passed
        // through onViewClicked selects the answer tab.
        category = id == R.id.rlGift ? DailyEarnMsg.GIFT : id == R.id.rlPrivate ? DailyEarnMsg.PRIVATE_VIDEO
                : id == R.id.rlMatch ? DailyEarnMsg.MATCH : DailyEarnMsg.CALL;
        showEarnings();
    }

    /** Counts and diamonds per category (calls that were not answered count as missed), and the chosen category's records. */
    private void showEarnings() {
        // The arrays are indexed by record type, so every type must lie between 0 and MATCH or the
        // loop throws ArrayIndexOutOfBoundsException.
        int[] count = new int[DailyEarnMsg.MATCH + 1];
        int[] diamond = new int[DailyEarnMsg.MATCH + 1];
        int incoming = 0;
        shown.clear();
        for (DailyEarnMsg.Record r : records) {
            if (r.type == DailyEarnMsg.CALL) {
                incoming++;
                // Unanswered calls count only toward incoming: they add no count and no diamonds,
                // and they never appear in the list, even on the call tab.
                if (!r.answered) continue;
            }
            count[r.type]++;
            diamond[r.type] += r.diamond;
            if (r.type == category) shown.add(r);
        }
        // Integer division rounds down: 3 answered of 7 incoming gives 300 / 7 = 42, shown as 42%.
        // With no incoming calls the rate is 0% rather than a division by zero.
        String rate = (incoming == 0 ? 0 : count[DailyEarnMsg.CALL] * 100 / incoming) + "%";
        tvAnswerRate.setText(rate);
        tvAsRate.setText(rate);
        tvICCallNum.setText(String.valueOf(incoming));
        // Missed calls are derived, not counted: 7 incoming minus 3 answered shows 4.
        tvDailyMiss.setText(String.valueOf(incoming - count[DailyEarnMsg.CALL]));
        // Call, gift and match figures appear twice, in the summary and on their tab, so both
        // views get the same numbers; private videos appear once.
        showCount(tvAcNum, tvAcDiamond, count, diamond, DailyEarnMsg.CALL);
        showCount(tvAnswerNum, tvAnswerDiamond, count, diamond, DailyEarnMsg.CALL);
        showCount(tvGfNum, tvGfDiamond, count, diamond, DailyEarnMsg.GIFT);
        showCount(tvGiftNum, tvGiftDiamond, count, diamond, DailyEarnMsg.GIFT);
        showCount(tvPvNum, tvPvDiamond, count, diamond, DailyEarnMsg.PRIVATE_VIDEO);
        showCount(tvMsNum, tvMsDiamond, count, diamond, DailyEarnMsg.MATCH);
        showCount(tvMatchNum, tvMatchDiamond, count, diamond, DailyEarnMsg.MATCH);
        adapter.notifyDataSetChanged();
    }

    private static void showCount(TextView num, TextView diamonds, int[] count, int[] diamond, int type) {
        num.setText(String.valueOf(count[type]));
        diamonds.setText(String.valueOf(diamond[type]));
    }

    private static void setTab(TextView title, View line, boolean selected) {
        title.setSelected(selected);
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivTips) {
            Navigator.openWebPage(AppConstants.HELP_URL);
        } else if (id == R.id.rlMissedCall) {
            Intent intent = new Intent(this, CallHistoryActivity.class);
            // The extra is passed as the string "1", not as an int.
            intent.putExtra("index", "1");
            startActivity(intent);
        } else {
            selectTab(id);
        }
    }
}
