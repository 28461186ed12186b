/*
 * Shows one user's videos in a vertical pager, one ShotVideoFragment per page, and wraps swipes
 * past either end around to the other end. getExtra reads the user id, start index and hide flag
 * from the Intent. onCreate loads that user's list from VideoListManager, and the adapter attaches
 * itself to the pager. Every page also gets the user's GameInfo from MatchStateManager, looked up
 * when the page is created.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VideoListItem;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.ShotVideoFragment;
import com.brarano.app.ui.widget.ActionPopupMenu;
import com.brarano.app.ui.widget.viewpager.CCViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏视频预览
 */

public class ShotVideoActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    CCViewPager viewpager;

    private String userId;
    /**
     * Index into the unpadded list. It stays 0 when the extra is missing or does not parse.
     */
    private int startIndex = 0;

    /**
     * Becomes true when the hide_head extra is present, whatever its value.
     */
    private boolean hideHead = false;

    private VideoPagerAdapter pagerAdapter;

    private ActionPopupMenu popupMenu = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shot_video;
    }

    @Override
    protected void getExtra() {
        super.getExtra();

        Bundle bundle = getIntent().getExtras();
        hideHead = false;

        if (bundle != null) {
            if (bundle.containsKey("uid"))
                userId = bundle.getString("uid");

            if (bundle.containsKey("index")) {
                // The index arrives as a string, so for example "2" becomes 2 and "x" leaves the
                // previous value.
                String indexStr = bundle.getString("index","0");
                try {
                    startIndex = Integer.parseInt(indexStr);
                } catch (Exception ex) {

                }
            }

            if (bundle.containsKey("hide_head"))
                hideHead = true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private GameInfo getVideoOwner() {
        return MatchStateManager.getInstance().getUserInfo(userId);
    }

    private void loadVideos() {
        ArrayList<VideoListItem> videoList = VideoListManager.getInstance().getVideoList(userId,"2","1");
        // Building the adapter is all the setup needed, because its constructor attaches it to the
        // pager.
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), viewpager,
                videoList != null ? videoList : new ArrayList<VideoListItem>(), startIndex);
    }

    /** A list that was not fetched yet is shown when it arrives. */
    @org.greenrobot.eventbus.Subscribe
    public void onRecvList(VideoListManager.VideoListEvent event) {
        if (event.getWhat() == 153 && pagerAdapter != null && pagerAdapter.videos.isEmpty()) {
            loadVideos();
        }
    }


    /**
     * For lists of two or more, it adds a copy of the last item at the front and a copy of the
     * first at the back, so A B C becomes C A B C A. The caller's index is shifted by one to
     * match.
     */
    public class VideoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        List<VideoListItem> videos = new ArrayList<>();
        CCViewPager viewPager = null;
        private int currentPosition = 0;

        public VideoPagerAdapter(FragmentManager fragmentManager, CCViewPager viewPager, List<VideoListItem> videoDataModels, int position) {
            super(fragmentManager);

            this.viewPager = viewPager;
            videos.clear();
            videos.addAll(videoDataModels);

            // 首尾各补一页，实现循环滑动
            if (videos.size() > 1) {
                // After this insert the original first item sits at index 1, which is why the next
                // line appends videos.get(1).
                videos.add(0, videos.get(videos.size() - 1));
                videos.add(videos.get(1));
                this.viewPager.setNoScroll(false);
                this.viewPager.setVertical(true);
                // Example: start index 2 in A B C lands on padded index 3, which is C.
                currentPosition = position + 1;
            } else {
                // A list of zero or one items gets no padding, and scrolling is turned off.
                this.viewPager.setNoScroll(true);
                currentPosition = position;
            }

            this.viewPager.setAdapter(this);
            this.viewPager.addOnPageChangeListener(this);
            this.viewPager.setCurrentItem(currentPosition,false);
        }

        @Override
        public Fragment getItem(int position) {
            // A position out of range gives a fragment with a null item.
            VideoListItem item = null;
            if (videos != null && position >= 0 && videos.size() > position) {
                item = videos.get(position);
            }
            return ShotVideoFragment.newInstance(getVideoOwner(),item);
        }

        @Override
        public int getCount() {
            if (videos != null) {
                return videos.size();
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
                // When the pager settles on a padding page, it jumps without animation to the real
                // copy: index 0 goes to size - 2 and the last index goes to 1. In C A B C A,
                // settling on 0 jumps to 3 and settling on 4 jumps to 1.
                case ViewPager.SCROLL_STATE_IDLE:
                if (currentPosition == 0)
                    viewPager.setCurrentItem(videos.size() - 2, false);
                else if (currentPosition == videos.size() - 1)
                    viewPager.setCurrentItem(1, false);
                break;
            }
        }
    }

    @OnClick(R.id.ivLeft)
    void onIvLeftClick(){
        finish();
    }
    @OnClick(R.id.ivRight)
    void onIvRightClick(){}
}
