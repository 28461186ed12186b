/*
 * Lets the user pick a country from a list and returns its name, short name and code to the caller
 * as the activity result. The list comes from AppDataManager's shared country list and is shown
 * through CountryAdapter with dividers and sticky headers. A letter index bar scrolls the list to
 * the first entry for a letter. The adapter is refreshed on resume and when a user-operate event
 * of type 128 arrives, in both cases only if the list is non-empty.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration;

import com.brarano.app.R;
import com.brarano.app.logic.AppDataManager;
import com.brarano.app.logic.model.CountryInfo;
import com.brarano.app.ui.adapter.CountryAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.QuickIndexBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CountryCodeActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  ImageButton btnBack;
  @BindView(R.id.rightTextButton)
  TextView rightTextButton;
  @BindView(R.id.quickIndexBar)
  QuickIndexBar quickIndexBar;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.common_title_child)
  RelativeLayout common_title_child;

  /**
   * Kept as a field so the letter listener can scroll it to a position with an offset.
   */
  private CustomLinearLayoutManager layoutManager;
  private CountryAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made invisible rather than gone, so it still takes up its space in the title bar.
    rightTextButton.setVisibility(View.INVISIBLE);
    DividerDecoration divider = new DividerDecoration.Builder(this)
        .setHeight(1.0F)
        .setColorResource(R.color.bg_color_3)
        .build();

    layoutManager = new CustomLinearLayoutManager(this);
    recyclerview.setHasFixedSize(true);
    recyclerview.setLayoutManager(layoutManager);
    recyclerview.addItemDecoration(divider);
    adapter =  new CountryAdapter(this);
    ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration headersDecor =
        new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(adapter);
    recyclerview.setAdapter(adapter);
    // Inserted at index 1, after the divider at index 0, so the headers are drawn after the
    // dividers.
    recyclerview.addItemDecoration(headersDecor, 1);
    adapter.setOnItemClickListener(new CountryAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(final int position, View v) {
        // The adapter position is used directly as an index into the shared list. This relies on
        // the adapter showing that list in the same order with no extra rows.
        final ArrayList<CountryInfo> countryInfoArrayList = AppDataManager.getInstance().getCountryList();
        if (countryInfoArrayList != null && countryInfoArrayList.size() > 0){
            CountryInfo countryInfo = countryInfoArrayList.get(position);
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("country", countryInfo.getCountry());
            b.putString("short_name", countryInfo.getShortName());
            b.putString("code", countryInfo.getCode());
            intent.putExtras(b);
            // The caller reads the extras "country", "short_name" and "code" from the result
            // intent.
            CountryCodeActivity.this.setResult(RESULT_OK, intent);
            CountryCodeActivity.this.finish();
        }
      }
    });
    quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
      @Override
      public void onLetterChanged(String letter) {
        final ArrayList<CountryInfo> countryInfoArrayList = AppDataManager.getInstance().getCountryList();
        // Scans in list order for the first country whose first character equals the letter, then
        // asks the adapter for that letter's position. A result of -1 means the adapter has no
        // such position, and nothing scrolls. Given "B" and a list starting with Afghanistan,
        // Bahamas, the match is at index 1.
        if (countryInfoArrayList != null && countryInfoArrayList.size() > 0) {
          // scroll to the first country whose name starts with the selected letter
          for (int i = 0; i < countryInfoArrayList.size(); i++) {
            if (letter.equals("" + countryInfoArrayList.get(i).getCountry().charAt(0))) {
              int position = adapter.getPositionForLetter(countryInfoArrayList.get(i).getCountry().charAt(0));
              if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, 0);
              }
              // The break runs after the first match whether or not a scroll happened, so later
              // countries are never tried.
              break;
            }
          }
        }
      }

      @Override
      public void onLetterReleased() {
      }
    });
  }

  @OnClick({R.id.btn_back})
  public void onClick(View view) {
    if (view.getId() == R.id.btn_back) {
      finish();
    }
  }

  @Override
  protected int getLayoutId() {
      return R.layout.activity_country_code;
  }

  /**
   * onRecvUserOprate receives events only while this activity is registered on the EventBus.
   * Returning true is this activity's answer to the base class hook for that registration.
   */
  @Override
  protected boolean registerEventBus() {
    return true;
  }

  @Override
  protected void onResume() {
    // Refreshes before super.onResume, so the list reflects data loaded while the activity was not
    // in the foreground.
    ArrayList<CountryInfo> countryInfoArrayList = AppDataManager.getInstance().getCountryList();
    if (countryInfoArrayList != null && countryInfoArrayList.size() > 0) {
      adapter.notifyDataSetChanged();
    }
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Subscribe
  public void onRecvUserOprate(AppDataManager.UserOperateEvent event) {
    // A null event, or an event of any other type, is ignored.
    if (event != null && event.getEventType() == 128) {
      final ArrayList<CountryInfo> countryInfoArrayList = AppDataManager.getInstance().getCountryList();
      if (countryInfoArrayList != null && countryInfoArrayList.size() > 0){
        adapter.notifyDataSetChanged();
      }
    }
  }
}
