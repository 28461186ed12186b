/*
 * Shows a ranking screen with day, week and total tabs, each backed by a MeRankListFragment.
 * getExtra reads the rank type from the intent, and onCreate uses it to pick the title and then
 * shows the day tab. A radio group listener switches tabs through showTab. Each tab's fragment is
 * created the first time it is shown, kept in a field and swapped into list_content with replace.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;

public class ContributionListActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.btnRight)
  ImageButton btnRight;
  @BindView(R.id.titleLine)
  View titleLine;
  @BindView(R.id.rb_day)
  RadioButton rbDay;
  @BindView(R.id.rb_week)
  RadioButton rbWeek;
  @BindView(R.id.rb_total)
  RadioButton rbTotal;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.list_content)
  FrameLayout listContent;

  private MeRankListFragment dayFragment;
  private MeRankListFragment weekFragment;
  private MeRankListFragment totalFragment;

  //排行类型 0 我的恋人   1 我的金主
  private int rankType;

  /**
   * rankType stays 0 when there are no extras. A missing or non-numeric "rank_type" also gives 0,
   * because Integer.parseInt throws NumberFormatException for null as well as for text such as
   * "abc". For "1", rankType becomes 1.
   */
  @Override
  protected void getExtra() {
    super.getExtra();
    Bundle b = getIntent().getExtras();
    if (b != null) {
      String ranktypestr = b.getString("rank_type");
      try {
        rankType = Integer.parseInt(ranktypestr);
      } catch (NumberFormatException e) {
        rankType = 0;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only 0 selects my_lover; any other value, such as 1 or 5, selects my_sugar_daddy.
    if (0 == rankType) {
      titleText.setText(R.string.my_lover);
    } else {
      titleText.setText(R.string.my_sugar_daddy);
    }
    btnRight.setVisibility(View.VISIBLE);
    btnRight.setImageResource(R.drawable.icon_me_rank_help);

    // Called directly, before the listener is attached, so the first tab appears without needing a
    // checked-change event.
    showTab(0); //默认第一个tab显示日榜

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids map to tab indexes: day to 0, total to 2, week to 1. Any other id does
        // nothing.
        switch (checkedId) {
          case R.id.rb_day:
            showTab(0);
            break;
          case R.id.rb_total:
            showTab(2);
            break;
          case R.id.rb_week:
            showTab(1);
            break;
        }
      }
    });
  }

  @OnClick(R.id.btn_back)
  public void onBtnBackClicked() {
    finish();
  }

  /**
   * Each fragment is created once per index and reused, so switching back to a tab restores the
   * same instance. The second argument to newInstance is the index plus one; for example, week is
   * index 1 and passes 2. commitAllowingStateLoss lets the switch happen even after state has been
   * saved, at the cost that this change may not survive a restore.
   */
  private void showTab(int index) {
    //index 0:日榜  1:周榜  2：总榜
    switch (index) {
      case 0:
        if (dayFragment == null) {
          dayFragment = MeRankListFragment.newInstance(rankType, 1);
        }
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.list_content, dayFragment)
            .commitAllowingStateLoss();
        break;
      case 1:
        if (weekFragment == null) {
          weekFragment = MeRankListFragment.newInstance(rankType, 2);
        }
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.list_content, weekFragment)
            .commitAllowingStateLoss();
        break;
      case 2:
        if (totalFragment == null) {
          totalFragment = MeRankListFragment.newInstance(rankType, 3);
        }
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.list_content, totalFragment)
            .commitAllowingStateLoss();
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.contribution_list_activity;
  }

  @OnClick(R.id.btnRight)
  public void onBtnRightClicked() {
  }
}
