/*
 * Hosts a pager of two or three game pages (hot, new and match) under a title bar with tab labels,
 * a search button, a popup menu and a match-settings button. The tabTags list sets the pager's
 * page count. refreshTabs adds or removes the match page depending on login state, the game's
 * match mode being 1, and the user being verified. Tapping a label restyles the tabs through
 * selectTab and then moves the pager. Swiping the pager calls selectTab and asks the page to load
 * if it has no data. Manager events update the match icon and the match tab, and ask the current
 * page to reload.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseTabFragment;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.model.TabChangedEvent;
import com.brarano.app.ui.widget.ActionPopupMenu;
import com.brarano.app.ui.widget.PopupActionItem;
import com.brarano.app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseTabFragment {

    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    @BindView(R.id.ib_match)
    ImageButton ibMatch;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.tvHot)
    TextView tvHot;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvMatch)
    TextView tvMatch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_match)
    View tabMatch;
    @BindView(R.id.hot_bottom)
    View hot_bottom;
    @BindView(R.id.new_bottom)
    View new_bottom;
    @BindView(R.id.match_bottom)
    View match_bottom;
    private ActionPopupMenu popupMenu;

    /**
     * Holds a pager position: the TAB_ constants match the positions that TabPagerAdapter.getItem
     * maps to tags.
     */
    private int currentTab = 0;
    private static final int TAB_HOT = 0;
    private static final int TAB_NEW = 1;
    private static final int TAB_MATCH = 2;
    /**
     * Makes the EVENT_USER_INFO handling run at most once, for the first matching event.
     */
    boolean firstShow = true;

    @OnClick(R.id.tvHot)
    void onClickHot() {

        selectTab(TAB_HOT, false);
        // selectTab runs first, so the onPageSelected callback from this pager move calls
        // selectTab with the same tab and does nothing.
        selectPage(currentTab);
    }

    @OnClick(R.id.tvNew)
    void onClickNew() {
        selectTab(TAB_NEW, false);
        selectPage(currentTab);
    }


    @OnClick(R.id.tab_match)
    void onClickMatch() {
        selectTab(TAB_MATCH, false);
        selectPage(currentTab);
    }

    private void selectPage(int tab) {
        // Out-of-range tabs are ignored. For example, tab 2 (match) when tabTags holds only the
        // hot and new tags leaves the pager where it is.
        if (viewpager == null || tabTags == null || tabTags.size() <= tab || tab < 0)
            return;
        viewpager.setCurrentItem(tab);
    }

    private void selectTab(int tab, boolean forceRefresh) {

        // forceRefresh restyles even when the tab is unchanged; the first call from onViewCreated
        // needs this because currentTab already starts at 0.
        if (currentTab != tab || forceRefresh) {
            currentTab = tab;
            int bSelColor = getResources().getColor(R.color.font_color_0);
            int bUnSelColor = getResources().getColor(R.color.font_color_4);
            // The selected label gets the selected color, 17dp text and a bg_color_1 underline.
            // The other labels get 16dp text, the unselected color and a transparent underline.
            switch (currentTab) {
                case TAB_HOT:
                    tvHot.setTextColor(bSelColor);
                    tvNew.setTextColor(bUnSelColor);
                    tvMatch.setTextColor(bUnSelColor);
                    tvHot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    hot_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_color_1));
                    new_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    match_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    break;
                case TAB_NEW:
                    tvHot.setTextColor(bUnSelColor);
                    tvMatch.setTextColor(bUnSelColor);
                    tvNew.setTextColor(bSelColor);
                    tvHot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    hot_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    new_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_color_1));
                    match_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    break;
                case TAB_MATCH:
                    tvHot.setTextColor(bUnSelColor);
                    tvMatch.setTextColor(bSelColor);
                    tvNew.setTextColor(bUnSelColor);
                    tvHot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tvNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tvMatch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    hot_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    new_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    match_bottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_color_1));
                    break;
                default:
                    return;
            }
            // TabChangedEvent is posted only when the styling actually changed.
            notifyTabChanged();

        }
    }

    private void notifyTabChanged() {
        EventBus.getDefault().post(new TabChangedEvent());
    }

    @OnClick(R.id.ib_search)
    void onIbSearchClick() {
        Navigator.openPage("video_search");
    }

    @OnClick(R.id.ib_more)
    void onIbMoreClick() {
        popupMenu.show(ibMore);
    }

    @OnClick(R.id.ib_match)
    void onIbMatchClick() {
        GameInfo videoGame = VideoGameManager.getInstance().getVideoInfo();
        if (videoGame != null) {
            int matchType = videoGame.getMatchType();
            // The callback does nothing, so the match settings dialog here triggers no follow-up
            // action in this fragment.
            DialogHelper.showGameSetting(getActivity(), matchType,
                    new InputCallback() {
                        @Override
                        public void onAction(int actionResId, InputCallback.DialogActionItem checkedItem) {//选中回调
                        }
                    });
        }
    }

    /**
     * The order of the tags is the pager order: position 0 is hot, 1 is new and 2 is match.
     */
    List<String> tabTags;//["HotFragment","NewFragment","MatchFragment"]
    TabPagerAdapter pagerAdapter;

    @Override
    protected List<String> getTabTags() {

        // Builds the tag list on first use, because the base class may ask for it before
        // onViewCreated has run refreshTabs.
        if (tabTags == null || tabTags.size() == 0) {
            refreshTabs();
        }
        return tabTags;
    }

    public void refreshTabs() {

        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
        boolean isUserLogin = MeowApp.getInstance().isLoggedIn();
        // The match page needs all three conditions at once: the user is logged in, the game's
        // match mode is 1, and MatchStateManager reports the user as verified.
        boolean supportMatch = (isUserLogin //已登录
                && gameInfo != null &&//游戏支持对战
                gameInfo.getMatchMode() == 1 &&
                (MatchStateManager.getInstance().isVerified()));//用户认证

        // Fragments are added only if not already present, so calling refreshTabs repeatedly does
        // not add duplicates.
        if (getFragmentByTag("HotFragment") == null)
            addFragment(new HotFragment(), "HotFragment");
        if (getFragmentByTag("NewFragment") == null)
            addFragment(new NewFragment(), "NewFragment");
        if (supportMatch) {
            if (getFragmentByTag("MatchFragment") == null)
                addFragment(new MatchNativeFragment(), "MatchFragment");
        } else
            removeFragment("MatchFragment");

        // The list is created only once with the hot and new tags. Later calls only append or
        // remove the match tag, which keeps it in position 2.
        if (tabTags == null || tabTags.size() == 0) {
            tabTags = new ArrayList<>(supportMatch ? 3 : 2);
            tabTags.add("HotFragment");
            tabTags.add("NewFragment");
        }
        if (supportMatch) {
            if (!tabTags.contains("MatchFragment")) {
                tabTags.add("MatchFragment");
            }
        } else {
            tabTags.remove("MatchFragment");
        }
        // pagerAdapter is null until onViewCreated, so earlier calls only update the list.
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map to fixed tags, and any position other than 0 to 2 yields null.
            // getCount keeps position 2 in range only while the match tag is present.
            Fragment fragment = null;
            if (position == 0) {
                fragment = getFragmentByTag("HotFragment");
            } else if (position == 1) {
                fragment = getFragmentByTag("NewFragment");
            } else if (position == 2) {
                fragment = getFragmentByTag("MatchFragment");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows tabTags, so it changes as soon as refreshTabs adds or removes the
            // match tag and notifies the adapter.
            int count = 0;
            if (tabTags != null) {
                count = tabTags.size();
            }
            return count;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        setupTitleBar(rlBar);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs are built before the adapter is set, so the pager's first getCount already sees
        // the right number of pages.
        refreshTabs();
        initPopupMenu();
        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = null;
                if (position == 0) {
                    fragment = getFragmentByTag("HotFragment");
                    selectTab(TAB_HOT, false);
                } else if (position == 1) {
                    fragment = getFragmentByTag("NewFragment");
                    selectTab(TAB_NEW, false);
                } else if (position == 2) {
                    fragment = getFragmentByTag("MatchFragment");
                    selectTab(TAB_MATCH, false);
                }
                // Only BaseFindFragment pages are asked to load if empty. A missing fragment fails
                // the instanceof test, and so does a match page that is not a BaseFindFragment.
                if (fragment != null && fragment instanceof BaseFindFragment) {
                    BaseFindFragment findPage = (BaseFindFragment) fragment;
                    findPage.loadIfEmpty();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forced because currentTab is already TAB_HOT, which would otherwise skip the first
        // styling and the TabChangedEvent.
        selectTab(TAB_HOT, true);
    }

    private PopupActionItem createActionItem(int id, int stringResId, int iconResId) {

        PopupActionItem action = new PopupActionItem(id, getString(stringResId),
                null);
        // Zero or a negative value means no icon.
        if (iconResId > 0) {
            action.setIcon(getResources().getDrawable(iconResId));
        }
        return action;
    }

    /**
     * 创建popupMenu并初始化
     */
    private void initPopupMenu() {
        ///////////////////////////////////////////////////////////
        //聊天记录和帮助
        ///////////////////////////////////////////////////////////
        popupMenu = null;
        popupMenu = new ActionPopupMenu(getActivity(), 1);
        popupMenu.setEditing(true);
        PopupActionItem action_item_chat = this.createActionItem(
                2, R.string.chat_record,
                R.drawable.host_more_icon_jl);
        popupMenu.addAction(action_item_chat, R.layout.action_video_game_item_vertical);

        PopupActionItem action_item_help = this.createActionItem(
                3, R.string.help,
                R.drawable.host_more_icon_help);
        popupMenu.addAction(action_item_help, R.layout.action_video_game_item_vertical);

        popupMenu.setEditing(false);
        popupMenu.setDividerVisible(false);
        popupMenu.setWidth(DensityUtils.dp2px(120.0f));
        popupMenu.setBackgroundRes(R.drawable.host_choose_pop_bg);
        bindPopupListener();
        // refreshMatchTab calls refreshTabs again, so onViewCreated builds the tabs twice. The
        // second pass changes nothing, because refreshTabs only adds what is missing.
        refreshMatchTab();

    }


    public void refreshMatchTab() {
        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
        // Uses the same condition as supportMatch in refreshTabs, so the match label is visible
        // exactly when the match page exists.
        if (tabMatch != null)
            if (MeowApp.getInstance().isLoggedIn() && gameInfo != null &&
                    gameInfo.getMatchMode() == 1 &&
                    MatchStateManager.getInstance().isVerified()) {
                tabMatch.setVisibility(View.VISIBLE);
            } else {
                tabMatch.setVisibility(View.GONE);
            }
        refreshTabs();
    }

    private void bindPopupListener() {
        if(popupMenu==null)return;
        popupMenu.setOnItemClickListener(new ActionPopupMenu.OnItemClickListener() {
            @Override
            public void onItemClick(ActionPopupMenu source, int pos, int actionId) {
                switch (actionId) {
                    // These ids are the ones passed to createActionItem in initPopupMenu: 2 opens
                    // the chat record and 3 opens the help page.
                    case 2:
                        Navigator.openChatRecord(0);
                        break;
                    case 3:
                        Navigator.openWebPage(AppConstants.HELP_URL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void updateMatchIcon() {
        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
        if (gameInfo != null) {
            // Match types 0, 1 and 2 each have their own icon. Any other type leaves the current
            // icon in place.
            switch (gameInfo.getMatchType()) {
                case 0:
                    ibMatch.setImageResource(R.drawable.host_choose_icon_scr_wm);
                    break;
                case 1:
                    ibMatch.setImageResource(R.drawable.host_choose_icon_scr_ma);
                    break;
                case 2:
                    ibMatch.setImageResource(R.drawable.host_choose_icon_scr_all);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        if (event == null || event.getWhat() < 0)
            return;
        switch (event.getWhat()) {
            case MatchStateManager.EVENT_PROFILE_UPDATED:
                // Profile updates change the UI only while this fragment's activity is on top.
                // Updates that arrive while it is not on top are not applied later.
                if (Navigator.getInstance().isTopActivity(getActivity())) {
                    updateMatchIcon();
                    refreshMatchTab();
                    refreshCurrentFragment(false);
                }
                break;
            case MatchStateManager.EVENT_USER_INFO:
                //如果是第一次的话，就尝试去加载对应的游戏信息
                if (firstShow && MeowApp.getInstance().getUid().equals(event.userId) && Navigator.getInstance().isTopActivity(getActivity())) {
                    updateMatchIcon();
                    refreshMatchTab();
                    refreshCurrentFragment(false);
                    firstShow = false;
                }
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        if (event == null || event.getWhat() < 0)
            return;
        // Code 83 refreshes with the pull-down animation. The profile events call
        // refreshCurrentFragment(false) instead, which requests data directly without it.
        if (event.getWhat() == 83) {
            updateMatchIcon();
            refreshCurrentFragment(true);
        }
    }

    /**
     * With refresh true, beginRefresh runs the refresh layout, whose delegate then calls
     * requestData. With false, requestData is called straight away with no refresh animation.
     * Pages that are not BaseFindFragment are left alone.
     */
    public void refreshCurrentFragment(boolean refresh) {
        Fragment fragment = getFragmentByTag(getCurrentTag());
        if (fragment != null) {
            if (fragment instanceof BaseFindFragment) {
                if (refresh) {
                    ((BaseFindFragment) fragment).beginRefresh();
                } else {
                    ((BaseFindFragment) fragment).requestData();
                }
            }
        }
    }

    /**
     * Returns null if currentTab is not one of the three TAB_ constants.
     */
    public String getCurrentTag() {

        String tag = null;
        switch (currentTab) {
            case TAB_HOT:
                tag = "HotFragment";
                break;
            case TAB_NEW:
                tag = "NewFragment";
                break;
            case TAB_MATCH:
                tag = "MatchFragment";
                break;
            default:
                break;
        }
        return tag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint only when the current page is the match page; the other
        // pages do not get it from here.
        Fragment fragment = getFragmentByTag(getCurrentTag());
        if (fragment != null) {
            if (fragment instanceof MatchNativeFragment) {
                ((MatchNativeFragment) fragment).setUserVisibleHint(isVisibleToUser);
            }
        }
    }


    @Override
    protected boolean isUseLazyLoad() {
        return true;
    }
}
