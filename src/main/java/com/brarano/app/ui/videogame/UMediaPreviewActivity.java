/*
 * Pages through a list of media items, one UMediaFragment per page, starting at a chosen index.
 * getExtra decodes the list from a JSON string extra with Gson and clamps the index into range. If
 * nothing was decoded it finishes the activity. onCreate then builds the adapter, which attaches
 * itself to the pager.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarano.app.R;
import com.brarano.app.logic.media.MediaDataModel;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.UMediaFragment;
import com.brarano.app.ui.widget.viewpager.CCViewPager;

import java.util.ArrayList;
import java.util.List;

public class UMediaPreviewActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    CCViewPager viewpager;

    private int startIndex = 0;

    ArrayList<MediaDataModel.MediaItem> mediaList = null;
    private MediaPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_umedia_preview;
    }

    @Override
    protected void getExtra() {
        super.getExtra();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("m_list")) {
                String mList = bundle.getString("m_list");

                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds MediaItem objects
                // instead of generic maps.
                mediaList = gson.fromJson(mList,new TypeToken<ArrayList<MediaDataModel.MediaItem>>(){}.getType());
            }

            if (bundle.containsKey("m_index")) {
                String indexStr = bundle.getString("m_index");
                try {
                    // A missing or non-numeric index throws inside parseInt, and the catch leaves
                    // 0.
                    startIndex = Integer.parseInt(indexStr);
                } catch (Exception ex) {

                }
            }
        }

        // An absent or empty list closes the screen, and returning keeps the clamp below from
        // touching a null list.
        if (mediaList == null || mediaList.size() <= 0) {
            this.finish();
            return;
        }
        // Clamps the index into 0 to size - 1. For example, 7 with three items becomes 2, and -1
        // becomes 0.
        if (startIndex >= mediaList.size()) {
            startIndex = mediaList.size()-1;
        } else if (startIndex < 0) {
            startIndex = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupPager();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupPager() {
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(),viewpager,mediaList,startIndex);
    }


    /**
     * Unlike the video adapter, it keeps the caller's list as given with no padding. Pager
     * positions equal list indexes, and paging stops at both ends.
     */
    public class MediaPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        List<MediaDataModel.MediaItem> mediaItems = null;
        CCViewPager viewPager = null;
        private int currentPosition = 0;

        public MediaPagerAdapter(FragmentManager fragmentManager, CCViewPager viewPager, List<MediaDataModel.MediaItem> infoDataModels, int position) {
            super(fragmentManager);

            this.viewPager = viewPager;
            this.mediaItems = infoDataModels;

            currentPosition = position;

            this.viewPager.setAdapter(this);
            this.viewPager.addOnPageChangeListener(this);
            this.viewPager.setCurrentItem(currentPosition,false);
        }

        @Override
        public Fragment getItem(int position) {
            MediaDataModel.MediaItem info = null;
            // A position out of range, or a null list, gives a fragment with a null item.
            if (mediaItems != null && position >= 0 && mediaItems.size() > position) {
                info = mediaItems.get(position);
            }
            return UMediaFragment.newInstance(info);
        }

        @Override
        public int getCount() {
            if (mediaItems != null) {
                return mediaItems.size();
            }
            return 0;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    break;
            }
        }
    }

    @OnClick(R.id.ivLeft)
    void onClickIvLeft() {
        finish();
    }
}
