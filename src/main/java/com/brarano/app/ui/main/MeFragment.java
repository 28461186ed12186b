/*
 * Builds the "Me" tab as a RecyclerView of menu rows drawn from the current user's self info, and
 * routes taps and adapter callbacks to navigation, dialogs or manager requests. buildMenuItems
 * creates each row object once and refreshes its values from VideoGameManager's GameInfo,
 * FreeCardManager, AppConfig and permission checks. It then picks one of three row orders,
 * depending on whether the user is a master and on userType. refreshList feeds that list to the
 * adapter; refreshOnShow and EventBus events from the managers call it, and it does nothing until
 * onCreateView has created the adapter. onItemClick dispatches on the item type number that
 * buildMenuItems gave each row.
 */
package com.brarano.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.FreeCardManager;
import com.brarano.app.logic.protocol.bean.TaskResponse;
import com.brarano.app.logic.videogame.CallLogManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.CallInfo;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.service.PingJobService;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.listener.OnItemClickListener;
import com.brarano.app.ui.adapter.me.CooperationItem;
import com.brarano.app.ui.adapter.me.DailyEarnItem;
import com.brarano.app.ui.adapter.me.MeActionListener;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.adapter.me.MeHeaderItem;
import com.brarano.app.ui.adapter.me.MeItem;
import com.brarano.app.ui.adapter.me.MeItemDecoration;
import com.brarano.app.ui.adapter.me.MeListItem;
import com.brarano.app.ui.adapter.me.MeMenuListener;
import com.brarano.app.ui.adapter.me.MeProfileItem;
import com.brarano.app.ui.adapter.me.MeServiceListener;
import com.brarano.app.ui.adapter.me.OnlineItem;
import com.brarano.app.ui.adapter.me.TaskListener;
import com.brarano.app.ui.adapter.me.VipItem;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.model.NetworkCheckEvent;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.NumberFormatUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.permission.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as all five adapter listener kinds in initRecyclerView, so the adapter's row,
 * task, menu, service and action callbacks all arrive in the methods below.
 */
public class MeFragment extends BaseFragment
        implements OnItemClickListener, MeMenuListener, TaskListener, MeActionListener, MeServiceListener
{

    /**
     * Bound by ButterKnife in onCreateView and null before that, so initRecyclerView must run
     * after the bind.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Stays null until initRecyclerView runs; refreshList and onItemClick use it as their guard
     * against early calls.
     */
    private MeAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Each row object below is created on the first buildMenuItems call and then reused on every
     * rebuild, so flags set on it persist across refreshes.
     */
    private MeProfileItem profileItem;
    private DailyEarnItem dailyEarnItem;
    private MeHeaderItem masterApplyHeaderItem;
    private MeItem onlineCallItem;
    private MeItem privateVideosItem;
    private MeItem guideItem;
    private MeItem applyHostItem;
    private MeItem videoItem;
    private MeItem coverItem;
    /**
     * Row of type 208, whose tap in onItemClick flips the online state.
     */
    private OnlineItem onlineCallItemAlt;
    private MeItem chatRecordItem;
    private VipItem vipHeaderItem;
    private MeItem vipCenterItem;
    private MeItem meowChatCardItem;
    private MeItem myLoverItem;
    private CooperationItem mePromoItem;
    private MeItem cooperationItem;
    private MeItem myFollowerItem;
    private MeItem networkCheckItem;
    private MeItem micCameraItem;
    private MeItem notificationItem;
    private MeItem locationItem;
    private MeHeaderItem toolsHeaderItem;
    private MeHeaderItem taskHeaderItem;
    private MeHeaderItem helpHeaderItem;

    @Override
    public void onAvatarClick()
    {
        // Opens the public profile page for the logged-in uid held by MeowApp, unlike a tap on the
        // profile row, which opens the editor.
        Navigator.openUserProfile(MeowApp.getInstance().getUid());
    }

    @Override
    public void onSettingClick()
    {
        Navigator.openPage("other_setting");
    }

    @Override
    public void onCallHistoryClick()
    {
        Navigator.openChatRecord(2);
    }

    /**
     * Returns the ordered rows for the adapter. It runs in three phases: create any missing rows,
     * copy current values into them, then choose a layout. With self info for a master it returns
     * 16 rows, for a non-master with userType 1 it returns 12, and for any other user it returns
     * 15, in each case starting with the profile row.
     */
    private List<MeListItem> buildMenuItems()
    {
        // Each null check below does the setup only once; later calls skip straight to the value
        // updates further down.
        if (profileItem == null) {
            profileItem = new MeProfileItem();
            // Type 100 is what onItemClick matches to open the profile editor.
            profileItem.setItemType(100);
        }
        if (dailyEarnItem == null) {
            dailyEarnItem = new DailyEarnItem();
            dailyEarnItem.setItemType(300);
            dailyEarnItem.setIcon(R.drawable.uc_icon_dialy_earn);
            dailyEarnItem.setTitle(getString(R.string.daily));
            dailyEarnItem.setMaxLevel(100);
        }
        if (masterApplyHeaderItem == null) {
            masterApplyHeaderItem = new MeHeaderItem();
            masterApplyHeaderItem.setTitle(getString(R.string.master_apply));
            masterApplyHeaderItem.setIcon(R.drawable.uc_icon_host);
        }
        if (onlineCallItem == null) {
            onlineCallItem = new MeItem();
            onlineCallItem.setItemType(202);
            onlineCallItem.setArrowVisible(false);
            onlineCallItem.setValueHighlighted(false);
            onlineCallItem.setSwitchVisible(true);
            onlineCallItem.setIcon(R.drawable.uc_icon_online);
            onlineCallItem.setTitle(getString(R.string.video_call_online));
            onlineCallItem.setItemClickable(false);
        }
        if (privateVideosItem == null) {
            privateVideosItem = new MeItem();
            privateVideosItem.setItemType(203);
            privateVideosItem.setIcon(R.drawable.uc_icon_video_p);
            privateVideosItem.setTitle(getString(R.string.private_videos));
        }
        if (videoItem == null) {
            videoItem = new MeItem();
            videoItem.setItemType(206);
            videoItem.setIcon(R.drawable.uc_icon_video);
            videoItem.setTitle(getString(R.string.video));
        }
        if (this.coverItem == null) {
            this.coverItem = new MeItem();
            this.coverItem.setItemType(207);
            this.coverItem.setIcon(R.drawable.uc_icon_cover);
            this.coverItem.setTitle(getString(R.string.personal_cover));
        }
        if (this.onlineCallItemAlt == null) {
            this.onlineCallItemAlt = new OnlineItem();
            this.onlineCallItemAlt.setItemType(208);
            this.onlineCallItemAlt.setIcon(R.drawable.uc_icon_online);
            this.onlineCallItemAlt.setTitle(getString(R.string.video_call_online));
        }
        if (guideItem == null) {
            guideItem = new MeItem();
            guideItem.setItemType(204);
            guideItem.setIcon(R.drawable.uc_icon_guide);
            guideItem.setTitle(getString(R.string.me_guide));
        }
        if (applyHostItem == null) {
            applyHostItem = new MeItem();
            applyHostItem.setItemType(205);
            applyHostItem.setIcon(R.drawable.uc_icon_mc);
            applyHostItem.setTitle(getString(R.string.apply_host_desc));
        }
        if (chatRecordItem == null) {
            chatRecordItem = new MeItem();
            // Shares type 300 with dailyEarnItem, so onItemClick handles a tap on either row in
            // the same case.
            chatRecordItem.setItemType(300);
            chatRecordItem.setIcon(R.drawable.uc_icon_cl);
            chatRecordItem.setTitle(getString(R.string.chat_record));
        }
        if (vipHeaderItem == null) {
            vipHeaderItem = new VipItem();
            vipHeaderItem.setItemType(400);
        }
        if (vipCenterItem == null) {
            vipCenterItem = new MeItem();
            vipCenterItem.setItemType(500);
            vipCenterItem.setIcon(R.drawable.uc_icon_vip);
            vipCenterItem.setTitle(getString(R.string.vip_center));
        }
        if (meowChatCardItem == null) {
            meowChatCardItem = new MeItem();
            meowChatCardItem.setItemType(501);
            meowChatCardItem.setIcon(R.drawable.uc_icon_meo);
            meowChatCardItem.setTitle(getString(R.string.meowchat_card));
        }
        if (myLoverItem == null) {
            myLoverItem = new MeItem();
            myLoverItem.setItemType(503);
            myLoverItem.setIcon(R.drawable.icon_my_lover);
            myLoverItem.setTitle(getString(R.string.my_lover));
        }
        // Set on every build rather than only at creation, so after a tap on this row calls
        // markLoverClicked, the following refreshList shows the state AppConfig now reports.
        myLoverItem.setRedDotVisible(!AppConfig.isLoverHidden());
        if (mePromoItem == null) {
            mePromoItem = new CooperationItem();
            mePromoItem.setItemType(504);
        }
        if (cooperationItem == null) {
            cooperationItem = new MeItem();
            cooperationItem.setItemType(600);
            cooperationItem.setIcon(R.drawable.uc_icon_cooperation);
            cooperationItem.setTitle(getString(R.string.host_cooperation));
        }
        if (this.myFollowerItem == null) {
            this.myFollowerItem = new MeItem();
            this.myFollowerItem.setItemType(502);
            this.myFollowerItem.setIcon(R.drawable.uc_icon_myfollow);
            this.myFollowerItem.setTitle(getString(R.string.my_follower));
        }
        if (networkCheckItem == null) {
            networkCheckItem = new MeItem();
            networkCheckItem.setItemType(700);
            networkCheckItem.setIcon(R.drawable.uc_icon_network);
            networkCheckItem.setTitle(getString(R.string.network_checking));
        }
        if (this.micCameraItem == null) {
            this.micCameraItem = new MeItem();
            this.micCameraItem.setItemType(701);
            this.micCameraItem.setIcon(R.drawable.uc_icon_mic_camera);
            this.micCameraItem.setTitle(getString(R.string.mic_and_camera));
        }
        if (this.notificationItem == null) {
            this.notificationItem = new MeItem();
            this.notificationItem.setItemType(702);
            this.notificationItem.setIcon(R.drawable.uc_icon_notify);
            this.notificationItem.setTitle(getString(R.string.notification));
        }
        if (this.locationItem == null) {
            this.locationItem = new MeItem();
            this.locationItem.setItemType(703);
            this.locationItem.setIcon(R.drawable.uc_icon_local);
            this.locationItem.setTitle(getString(R.string.location));
        }
        if (toolsHeaderItem == null) {
            toolsHeaderItem = new MeHeaderItem();
            toolsHeaderItem.setTitle(getString(R.string.tools));
            toolsHeaderItem.setIcon(R.drawable.uc_icon_tool);
        }
        if (taskHeaderItem == null) {
            taskHeaderItem = new MeHeaderItem();
            taskHeaderItem.setTitle(getString(R.string.task));
            taskHeaderItem.setIcon(R.drawable.uc_icon_new_task);
        }
        if (helpHeaderItem == null) {
            helpHeaderItem = new MeHeaderItem();
            helpHeaderItem.setTitle(getString(R.string.help));
            helpHeaderItem.setIcon(R.drawable.uc_icon_help);
        }

        // Defaults apply when self info is null: empty nickname and id, score "0.0", diamond "0"
        // and zero counts. Because master stays false and userType stays 0, a null-info build
        // takes the last layout branch.
        String avatar = null;
        String nickname = "";
        String userId = "";
        String onlineDesc = "";
        String score = "0.0";
        String diamond = "0";
        int userType = 0;
        int privateVideoCount = 0;
        int chatCount = 0;
        int callCount = 0;
        int level = 0;
        boolean master = false;
        int videoCount = 0;
        String hostDesc = "";
        GameInfo game = VideoGameManager.getInstance().getVideoInfo();
        if (game != null) {
            avatar = game.getAvatar();
            userType = game.getUserType();
            if (!StringUtils.isEmpty(game.getNickName())) {
                nickname = game.getNickName();
            }
            if (!StringUtils.isEmpty(game.getUserId())) {
                // Prefixes the raw id for display, for example "123" becomes "ID:123"; an empty id
                // leaves the display id as "".
                userId = "ID:" + game.getUserId();
            }
            videoCount = game.getVideoCount();
            privateVideoCount = game.getPrivateVideoCount();
            chatCount = game.getChatCount();
            callCount = game.getCallCount();
            level = game.getLevel();
            master = game.isMaster();
            // The online row gets a value only for a master whose master note is non-empty; in
            // every other case it keeps the "" default.
            if (master && !StringUtils.isEmpty(game.getMasterNote())) {
                onlineDesc = game.isVerified() ? getString(R.string.yes) : getString(R.string.no);
            }
            hostDesc = game.getDesc();
            score = String.valueOf(game.getScore());
            // Diamonds go through NumberFormatUtils for display, while the score is only turned
            // into a string with String.valueOf.
            diamond = NumberFormatUtils.format(game.getDiamond());
        }
        profileItem.setAvatar(avatar);
        profileItem.setUserType(userType);
        profileItem.setNickname(nickname);
        profileItem.setDisplayId(userId);
        profileItem.setChatCount(chatCount);
        profileItem.setCallCount(callCount);

        dailyEarnItem.setLevel(level);
        // Reset to 0 on every build; only the two branches that add the daily row overwrite it
        // from CallLogManager, so the userType 1 layout always leaves it at 0.
        dailyEarnItem.setNewCount(0);

        onlineCallItem.setValue(onlineDesc);
        applyHostItem.setValue(hostDesc);

        vipHeaderItem.setScore(score);

        meowChatCardItem.setValue(diamond);

        // Counts become strings by concatenation, for example 3 becomes "3"; with no self info
        // both rows show "0".
        videoItem.setValue("" + videoCount);
        privateVideosItem.setValue("" + privateVideoCount);

        String freeCardDesc = null;
        // Highlighting is turned off only when the card type is 2 and the card was already
        // received. Any other card type shows the get-free-cards text with the highlight on.
        if (FreeCardManager.getInstance().getCardType() == 2) {
            if (FreeCardManager.getInstance().hasReceivedCard()) {
                freeCardDesc = getString(R.string.got_a_free_card);
                vipCenterItem.setValueHighlighted(false);
            } else {
                freeCardDesc = getString(R.string.me_free_card);
                vipCenterItem.setValueHighlighted(true);
            }
        } else {
            freeCardDesc = getString(R.string.get_free_cards);
            vipCenterItem.setValueHighlighted(true);
        }
        vipCenterItem.setValue(freeCardDesc);

        List<MeListItem> list = new ArrayList<>();
        list.add(profileItem);

        // Three layouts follow: masters, non-masters with userType 1, and all other non-masters.
        if (master) {
            CallInfo callInfo = CallLogManager.getInstance().getCallInfo();
            // Missing call info counts as zero new call log entries.
            int newCallLogCount = callInfo != null ? callInfo.getCount() : 0;
            dailyEarnItem.setNewCount(newCallLogCount);
            list.add(dailyEarnItem);
            // Divider flags are only ever set to true and the rows are reused, so a divider turned
            // on in one layout stays on if a later build takes a different branch.
            chatRecordItem.setDividerVisible(true);
            list.add(mePromoItem);
            list.add(toolsHeaderItem);
            list.add(onlineCallItem);
            list.add(privateVideosItem);
            list.add(videoItem);
            list.add(coverItem);
            list.add(myFollowerItem);
            list.add(chatRecordItem);
            list.add(helpHeaderItem);
            list.add(guideItem);
            list.add(applyHostItem);
            list.add(cooperationItem);
            list.add(meowChatCardItem);
            list.add(vipCenterItem);
        } else {
            // show whether the permissions behind each item are granted
            if (ActionDispatcher.hasPermissions(getActivity(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                micCameraItem.setValue(getString(R.string.enabled));
            } else {
                micCameraItem.setValue(getString(R.string.not_enabled));
            }
            if (ActionDispatcher.isNotificationEnabled()) {
                notificationItem.setValue(getString(R.string.enabled));
            } else {
                notificationItem.setValue(getString(R.string.not_enabled));
            }
            if (ActionDispatcher.hasPermissions(getActivity(), ActionDispatcher.Permissions.LOCATION)) {
                locationItem.setValue(getString(R.string.enabled));
            } else {
                locationItem.setValue(getString(R.string.not_enabled));
            }
            // This layout leaves out the daily earn row and the master-apply header, and adds the
            // permission status rows filled in just above.
            if (userType == 1) {
                chatRecordItem.setDividerVisible(true);
                list.add(meowChatCardItem);
                list.add(vipCenterItem);
                list.add(myLoverItem);
                list.add(chatRecordItem);
                locationItem.setDividerVisible(true);
                list.add(networkCheckItem);
                list.add(micCameraItem);
                list.add(notificationItem);
                list.add(locationItem);
                list.add(guideItem);
                list.add(applyHostItem);
                list.add(cooperationItem);
            } else {
                CallInfo callInfo = CallLogManager.getInstance().getCallInfo();
                int newCallLogCount = callInfo != null ? callInfo.getCount() : 0;
                dailyEarnItem.setNewCount(newCallLogCount);
                list.add(dailyEarnItem);
                guideItem.setDividerVisible(true);
                list.add(masterApplyHeaderItem);
                list.add(applyHostItem);
                list.add(cooperationItem);
                list.add(guideItem);
                chatRecordItem.setDividerVisible(true);
                list.add(meowChatCardItem);
                list.add(vipCenterItem);
                list.add(myLoverItem);
                list.add(myFollowerItem);
                list.add(chatRecordItem);
                list.add(networkCheckItem);
                list.add(micCameraItem);
                list.add(notificationItem);
                list.add(locationItem);
            }
        }
        return list;
    }

    /**
     * Creates the adapter, attaches this fragment as every listener, and installs the layout
     * manager and item decoration. The decoration is given the adapter itself. It is called once
     * from onCreateView, after the view bind.
     */
    private void initRecyclerView()
    {
        this.adapter = new MeAdapter();
        this.adapter.setOnItemClickListener(this);
        this.adapter.setTaskListener(this);
        this.adapter.setMenuListener(this);
        this.adapter.setServiceListener(this);
        this.adapter.setActionListener(this);
        this.layoutManager = new CustomLinearLayoutManager(getActivity());
        this.rvList.setAdapter(this.adapter);
        this.rvList.setLayoutManager(this.layoutManager);
        this.rvList.addItemDecoration(new MeItemDecoration(this.adapter));
    }

    /**
     * Rebuilds the whole row list and redraws it with notifyDataSetChanged. Before onCreateView
     * the adapter is null, so calls that come early from events or refreshOnShow are ignored.
     */
    private void refreshList()
    {
        if (this.adapter != null) {
            List<MeListItem> items = buildMenuItems();
            this.adapter.setItems(items);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position)
    {
        if (this.adapter == null) {
            return;
        }

        MeListItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        GameInfo game;
        switch (item.getItemType())
        {
            case 100:
                game = VideoGameManager.getInstance().getVideoInfo();
                // Opens the profile editor only when self info exists and its user id passes the
                // isValidId check.
                if ((game != null) && (StringUtils.isValidId(game.getUserId()))) {
                    Navigator.openMyProfile();
                }
                break;
            case 300:
                game = VideoGameManager.getInstance().getVideoInfo();
                if (game != null) {
                    // Masters open the chat record with 1 and everyone else with 0; nothing opens
                    // when there is no self info.
                    if (game.isMaster()) {
                        Navigator.openChatRecord(1);
                    } else {
                        Navigator.openChatRecord(0);
                    }
                }
                break;
            case 400:
                Navigator.openWebPage(AppConstants.VIP_URL);
                break;
            case 600:
                Navigator.openChat("51130631");
                break;
            case 202:
                // Rows 202 and 203 are open only to masters. Anyone else gets the apply-master
                // toast, and the method returns before the self info is read.
                if (!isMasterApplied()) {
                    showApplyMasterTips();
                    return;
                }
                game = VideoGameManager.getInstance().getVideoInfo();
                if (game != null) {
                    DialogHelper.showOnlineSettingDialog(getActivity(), game, new InputCallback() {
                        @Override
                        public void onAction(int tag, InputCallback.DialogActionItem item) {
                        }
                    });
                }
                break;
            case 203:
                if (!isMasterApplied()) {
                    showApplyMasterTips();
                    return;
                }
                game = VideoGameManager.getInstance().getVideoInfo();
                if (game != null) {
                    // Private videos and the plain video row (type 206) both open the player for
                    // the user's own id, and differ only in the second argument, "1" here and "2"
                    // there.
                    Navigator.openVideoPlayer(game.getUserId(), "1", "0", false);
                }
                break;
            case 204:
                Navigator.openWebPage(AppConstants.GUIDE_URL);
                break;
            case 205:
                openHostApplication();
                break;
            case 206:
                game = VideoGameManager.getInstance().getVideoInfo();
                if (game != null) {
                    Navigator.openVideoPlayer(game.getUserId(), "2", "0", false);
                }
                break;
            case 207:
                Navigator.openCoverEditor();
                break;
            case 208:
                game = VideoGameManager.getInstance().getVideoInfo();
                // Sends the opposite of the current online state: a current state of 0 sends 1,
                // and any non-zero state sends 0.
                DialogHelper.sendOnlineState(game.getOnlineState() != 0 ? 0 : 1);
                break;
            case 500:
                Navigator.openVipCenter(null, "Me_Acitviy");
                break;
            case 501:
                Navigator.openMeowCard(null, "Me_Acitviy");
                break;
            case 502:
                Navigator.openMyFollowers();
                break;
            case 503:
                Navigator.openContributionList(0);
                // Records the click and then rebuilds the list, so the red dot computed in
                // buildMenuItems reflects the new AppConfig state right away.
                AppConfig.markLoverClicked(true);
                refreshList();
                break;
            case 504:
                // Tapping the promo row (type 504) has no effect in this handler.
                break;
            // let the user grant the permission in the system settings
            case 701:
                ActionDispatcher.openAppSettings(getActivity());
                break;
            case 702:
                ActionDispatcher.openAppSettings(getActivity());
                break;
            case 703:
                ActionDispatcher.openAppSettings(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Returns false when there is no self info, so the master-only rows and withdraw stay gated
     * until it loads.
     */
    private boolean isMasterApplied()
    {
        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
        if (gameInfo != null) {
            return gameInfo.isMaster();
        }
        return false;
    }

    private void showApplyMasterTips()
    {
        ToastUtils.show(R.string.apply_master_tips);
    }

    /**
     * An apply status of 1 opens the application progress page, and any other status opens the
     * host application page. Without self info it does nothing. It is used by row 205 and by the
     * confirm dialog in onWithdrawClick.
     */
    private void openHostApplication()
    {
        GameInfo game = VideoGameManager.getInstance().getVideoInfo();
        if (game == null) {
            return;
        }

        if (game.getApplyStatus() == 1) {
            Navigator.openApplyProgress();
        } else {
            Navigator.openApplyHost();
        }
    }

    @Override
    public void onWithdrawClick()
    {
        if (!isMasterApplied()) {
            DialogHelper.showConfirmDialog(getActivity(), getString(R.string.withdraw_apply_master_tips),
                    getString(R.string.withdraw_apply), new InputCallback() {
                        @Override
                        public void onAction(int tag, InputCallback.DialogActionItem item) {
                            // Only the action with tag 0 leads to the host application flow; other
                            // tags just close the dialog.
                            if (tag == 0) {
                                MeFragment.this.openHostApplication();
                            }
                        }
            });
            return;
        }
        Navigator.openWithdraw(2);
    }

    @Override
    public void onWalletClick()
    {
        Navigator.openMasterPage(2);
    }

    @Override
    public void onHelpClick()
    {
        Navigator.openWebPage(AppConstants.HELP_URL);
    }

    @Override
    public void onTaskClick(String taskId)
    {
        TaskResponse.Task task = findTaskById(taskId);
        if (task == null) {
            return;
        }

        if (task.getButton() != null) {
            Navigator.jump(task.getButton().jumpui);
        }
    }

    @Override
    public void onTaskComplete(String taskId) {
        TaskResponse.Task task = findTaskById(taskId);
        if (task != null) {
            VideoGameManager.getInstance().requestTaskCompletion(task.getTaskId());
        }
    }

    /**
     * Scans the cached task list in order and returns the first task whose id equals taskId, so
     * the earliest duplicate wins. An empty id, a null list or an empty list returns null.
     */
    private TaskResponse.Task findTaskById(String taskId) {
        if (StringUtils.isEmpty(taskId)) {
            return null;
        }
        TaskResponse.Task[] tasks = VideoGameManager.getInstance().getTaskList();
        if (tasks != null && tasks.length > 0) {
            for (TaskResponse.Task t : tasks) {
                if (taskId.equals(t.getTaskId())) {
                    return t;
                }
            }
        }
        return null;
    }

    @Subscribe
    public void onCheckNetWork(NetworkCheckEvent status) {
        if (status.getStatus() == -1) {
            this.networkCheckItem.setValue(getString(R.string.net_work_bad));
        } else {
            this.networkCheckItem.setValue(getString(R.string.net_work_good));
        }
        refreshList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case 94:
                refreshList();
                break;
            case 116:
                if (event.getResult() == 0) {
                    // Rebuilds only when the request succeeded and self info is now available.
                    GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();
                    if (gameInfo == null) {
                        return;
                    }
                    refreshList();
                }
                break;
            case 118:
            case 119:
                if (event.getResult() == 0) {
                    // Rebuilds only when the success event left a non-empty task list in the
                    // cache.
                    TaskResponse.Task[] tasks = VideoGameManager.getInstance().getTaskList();
                    if (tasks != null && tasks.length > 0) {
                        refreshList();
                    }
                }
                break;
            case 181:
                if (event.getResult() == 0) {
                    refreshList();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case MatchStateManager.EVENT_USER_INFO:
            case 163:
                if (MeowApp.getInstance().getUid().equals(event.userId)) {
                    if (Navigator.getInstance().isTopActivity(getActivity())) {
                        refreshList();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallLogEvent(CallLogManager.CallLogEvent event) {
        if (event == null || event.getWhat() != 170) {
            return;
        }

        refreshList();
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected void refreshOnShow() {
        MatchStateManager.getInstance().refreshSelfInfo();
        VideoGameManager.getInstance().requestTaskList();
        CallLogManager.getInstance().requestHistory();
        refreshList();
        startPingService();
    }

    private void startPingService() {
        // Skipped when the fragment is not attached to an activity.
        if (getActivity() != null) {
            PingJobService.start(getActivity(), new Intent());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

}
