/*
 * Hosts four list fragments in one container and switches them with a radio group, keeping the
 * index of the visible tab in selectedTab. The starting tab comes from the intent. Fragments are
 * created lazily on first display and tagged with their tab index as a string, so they can be
 * found again after the activity is recreated. Each switch hides every existing fragment and shows
 * or adds the chosen one in a single committed transaction. The right-hand buttons toggle a
 * "normal"/"check" mode, posted over EventBus as a friend-list or call-list event depending on
 * selectedTab.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.logic.videogame.CallLogManager;
import com.brarano.app.ui.CallHistoryFragment;
import com.brarano.app.ui.FriendListFragment;
import com.brarano.app.ui.model.CallListModeEvent;
import com.brarano.app.ui.model.FriendListModeEvent;
import com.brarano.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Tabs: 0 outgoing calls, 1 incoming calls, 2 friend list, 3 match list. Tab 2 hides the radio
 * group and posts FriendListModeEvent instead of CallListModeEvent.
 */
public class CallHistoryActivity extends BaseActivity {
    @BindView(R.id.radio_history_out)
    RadioButton radioOutHistory;
    @BindView(R.id.radio_history_in)
    RadioButton radioInHistory;
    @BindView(R.id.radio_friend)
    RadioButton radioFriend;
    @BindView(R.id.radio_match)
    RadioButton radioMatch;
    @BindView(R.id.radio_group)
    RadioGroup  radioGroup;

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;


    /**
     * showFragment starts a new transaction each time. hideFragments writes into whichever
     * transaction this field holds, so it must be called only after that beginTransaction.
     */
    private FragmentManager     fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Holds 0..3 after onCreate. It decides both the fragment shown and which mode event type the
     * buttons post.
     */
    private int selectedTab = 0;

    private CallHistoryFragment inHistoryFragment;
    private CallHistoryFragment outHistoryFragment;
    private FriendListFragment  friendListFragment;
    private CallHistoryFragment matchFragment;


    /**
     * Leaves check mode. The icon button returns and the cancel text hides. The radio group comes
     * back except on tab 2, where it stays gone.
     */
    @OnClick(R.id.right_text_button)
    public void btnCancelOnClick() {
        if (selectedTab != 2) {
            CallListModeEvent model = new CallListModeEvent("normal");
            EventBus.getDefault().post(model);

            radioGroup.setVisibility(View.VISIBLE);
        } else {
            FriendListModeEvent model = new FriendListModeEvent("normal");
            EventBus.getDefault().post(model);

            radioGroup.setVisibility(View.GONE);
        }

        btnRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Enters check mode. The radio group is made INVISIBLE rather than GONE, so it keeps its
     * layout space but cannot be used to switch tabs while items are being selected.
     */
    @OnClick(R.id.btnRight)
    public void btnRightOnClick() {
        if (selectedTab != 2) {
            CallListModeEvent model = new CallListModeEvent("check");
            EventBus.getDefault().post(model);
        } else {
            FriendListModeEvent model = new FriendListModeEvent("check");
            EventBus.getDefault().post(model);
        }

        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        this.finish();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments: they are taken up again.
        outHistoryFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("0");
        inHistoryFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("1");
        friendListFragment = (FriendListFragment) fragmentManager.findFragmentByTag("2");
        matchFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("3");
        fragmentTransaction = fragmentManager.beginTransaction();

        tvTitle.setVisibility(View.GONE);


        // Initial normal-mode state: the cancel text is prepared but hidden, and the delete icon
        // is shown.
        tvRight.setText(R.string.cancel);

        tvRight.setTextColor(ResourceUtils.getColor(R.color.font_color_2));

        tvRight.setVisibility(View.GONE);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.nav_icon_delete);
        Bundle extras = getIntent().getExtras();
        // The extra is a numeric string. For example, "1" opens the incoming tab, while "7"
        // exceeds 3 and falls back to tab 0.
        if (extras != null && extras.containsKey("index")) {
            selectedTab = Integer.parseInt(extras.getString("index"));
            if (selectedTab > 3) {
                selectedTab = 0;
            }
        } else {
            selectedTab = 0;
        }

        // The tab is shown and checked before the change listener is attached at the end of this
        // method, so these programmatic check calls do not trigger a second showFragment.
        showFragment(selectedTab);

        if (selectedTab == 2) {
            tvTitle.setText(R.string.follow);
            btnRight.setImageResource(R.drawable.nav_icon_cancel);
        } else if (selectedTab == 1) {
            radioGroup.check(R.id.radio_history_in);
        } else if (selectedTab == 3) {
            radioGroup.check(R.id.radio_match);
        }

        // The radio group is hidden on tab 2 and shown otherwise, so that tab has no visible tab
        // switcher.
        if (selectedTab == 2) {
            tvTitle.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
            radioFriend.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            radioFriend.setVisibility(View.GONE);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Besides recording the tab, each case sets the icon for normal mode: the cancel
                // icon on tab 2 and the delete icon on the others.
                switch (checkedId) {
                    case R.id.radio_history_out:
                        selectedTab = 0;
                        btnRight.setImageResource(R.drawable.nav_icon_delete);

                        break;
                    case R.id.radio_history_in:
                        selectedTab = 1;
                        btnRight.setImageResource(R.drawable.nav_icon_delete);
                        break;
                    case R.id.radio_friend:
                        selectedTab = 2;
                        btnRight.setImageResource(R.drawable.nav_icon_cancel);
                        break;
                    case R.id.radio_match:
                        selectedTab = 3;
                        btnRight.setImageResource(R.drawable.nav_icon_delete);
                        break;
                }


                showFragment(selectedTab);

            }
        });

        // Unread counters 0 and 1 are reset each time this screen is created.
        CallLogManager.getInstance().resetUnread(0);
        CallLogManager.getInstance().resetUnread(1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_history_list;
    }

    /**
     * For example, a first switch from tab 0 to tab 1 hides the existing out fragment, adds a new
     * CallHistoryFragment tagged "1", and commits both steps together.
     */
    private void showFragment(int whichFragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments();
        Bundle b = null;
        switch (whichFragment) {
            case 0:

                if (outHistoryFragment == null) {
                    outHistoryFragment = new CallHistoryFragment();
                    b = new Bundle();
                    // The tab index and the "type" argument differ: tab 0 passes type 1, tab 1
                    // passes type 0, and tab 3 passes type 3.
                    b.putInt("type", 1);
                    outHistoryFragment.setArguments(b);
                    fragmentTransaction.add(R.id.fragment_content, outHistoryFragment, "0");
                } else {
                    fragmentTransaction.show(outHistoryFragment);
                }
                break;
            case 1:

                if (inHistoryFragment == null) {
                    inHistoryFragment = new CallHistoryFragment();
                    b = new Bundle();
                    b.putInt("type", 0);
                    inHistoryFragment.setArguments(b);
                    fragmentTransaction.add(R.id.fragment_content, inHistoryFragment, "1");
                } else {
                    fragmentTransaction.show(inHistoryFragment);
                }
                break;
            case 2:

                if (friendListFragment == null) {
                    friendListFragment = new FriendListFragment();
                    fragmentTransaction.add(R.id.fragment_content, friendListFragment, "2");
                } else {
                    fragmentTransaction.show(friendListFragment);
                }
                break;
            case 3:

                if (matchFragment == null) {
                    matchFragment = new CallHistoryFragment();
                    b = new Bundle();
                    b.putInt("type", 3);
                    matchFragment.setArguments(b);
                    fragmentTransaction.add(R.id.fragment_content, matchFragment, "3");
                } else {
                    fragmentTransaction.show(matchFragment);
                }
                break;

            // An index outside 0..3 leaves every fragment hidden and the container empty.
            default:


                break;
        }

        fragmentTransaction.commit();
    }

    private void hideFragments() {
        if (inHistoryFragment != null) {
            fragmentTransaction.hide(inHistoryFragment);
        }
        if (outHistoryFragment != null) {
            fragmentTransaction.hide(outHistoryFragment);
        }

        if (friendListFragment != null) {
            fragmentTransaction.hide(friendListFragment);
        }

        if (matchFragment != null) {
            fragmentTransaction.hide(matchFragment);
        }
    }


}
