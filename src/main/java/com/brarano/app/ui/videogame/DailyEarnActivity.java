package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Host's daily earnings: the diamond balance and call figures, with category tabs (answered
 * calls, gifts, private videos, matches), the missed-call list and the earnings help page.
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
        selectTab(R.id.rlAnswer);
    }

    private void selectTab(int id) {
        setTab(tvAnswer, vAnswerLine, id == R.id.rlAnswer);
        setTab(tvGift, vGiftLine, id == R.id.rlGift);
        setTab(tvPrivate, vPrivateLine, id == R.id.rlPrivate);
        setTab(tvMatch, vMatchLine, id == R.id.rlMatch);
    }

    private static void setTab(TextView title, View line, boolean selected) {
        title.setSelected(selected);
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    public void onClickBack(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivTips) {
            Navigator.openWebPage(AppConstants.HELP_URL);
        } else if (id == R.id.rlMissedCall) {
            Intent intent = new Intent(this, CallHistoryActivity.class);
            intent.putExtra("index", "1");
            startActivity(intent);
        } else {
            selectTab(id);
        }
    }
}
