/*
 * Runs the random-match waiting screen: a looping frame animation plays while the user waits, the
 * header shows a card or diamond balance, and the matched user's profile appears once a match
 * arrives. Game events posted through EventBus drive the flow. Event 184 with result 0 joins the
 * live room named by the game id and shows the matched user. Events 86 and 180 either open the
 * call chat or leave the live room and request call detail again. Back presses go through
 * exitMatch, which waits for VideoGameManager to report the wait over before leaving. onDestroy
 * stops the animation and leaves the live room.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.anim.FrameAnimation;
import com.brarano.app.util.anim.FrameAnimation.FrameAnimationBuilder;
import com.brarano.app.util.anim.FrameAnimation.FrameAnimationPlayer;
import com.brarano.app.logic.LogicManager;
import com.brarano.app.logic.liveroom.LiveRoomManager;
import com.brarano.app.logic.net.bean.GameRoomManager.GameRoomInfo;
import com.brarano.app.logic.videogame.PayManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoGameManager.CallStatusEvent;
import com.brarano.app.logic.videogame.VideoGameManager.GameEvent;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.RoomInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.CommonDialog;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.model.StringFlagModel;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RandomMatchActivity extends BaseActivity {
	/**
	 * Filled in by RandomMatchActivity_ViewBinding and set back to null by its unbind, so any code
	 * that can run after unbind must null-check these views.
	 */
	@BindView(R.id.ivMatchAnim) ImageView ivMatchAnim;
	@BindView(R.id.tvCardNumChat) TextView tvCardNumChat;
	@BindView(R.id.layoutCardView) RelativeLayout layoutCardView;
	@BindView(R.id.tvDiamondNumChat) TextView tvDiamondNumChat;
	@BindView(R.id.layoutDiamondView) RelativeLayout layoutDiamondView;
	@BindView(R.id.iv_header) CircleImageView ivHeader;
	@BindView(R.id.tv_nickname) TextView tvNickname;
	@BindView(R.id.iv_country) ImageView ivCountry;
	@BindView(R.id.tv_age) TextView tvAge;
	@BindView(R.id.btn_back) ImageView btnBack;
	@BindView(R.id.tvBack) TextView tvBack;
	@BindView(R.id.layoutMatchUser) LinearLayout layoutMatchUser;
	@BindView(R.id.card_content) FrameLayout cardContent;
	@BindView(R.id.tvTips) TextView tvTips;
	@BindView(R.id.ivBgCall) ImageView ivBgCall;
	/**
	 * Created in startMatchAnimation and stopped and cleared in onDestroy.
	 */
	FrameAnimationPlayer matchAnimator;
	/**
	 * Kept so dismissExitDialog can close the dialog when the matched user leaves or exit is
	 * requested again.
	 */
	CommonDialog exitDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.random_match_activity;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The refresh flag's result is discarded here, so cancelMatch runs on every create, while
		// onResume runs it only when consumeRefreshFlag returns true.
		hideMatchUser();
		updateCostView();
		startMatchAnimation();
		MeowApp.getInstance().consumeRefreshFlag();
		cancelMatch();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (MeowApp.getInstance().consumeRefreshFlag()) {
			cancelMatch();
		}
	}
	private void hideMatchUser() {
		layoutMatchUser.setVisibility(View.GONE);
	}
	private void startMatchAnimation() {
		// Plays the frames listed in R.array.anim_random_match at 50 ms each, looping until
		// onDestroy stops it.
		FrameAnimationBuilder builder = FrameAnimation.get(MeowApp.getContext()).newBuilder().setFrameDuration(50).setFrames(R.array.anim_random_match).setTarget(ivMatchAnim);
		builder.setLoop(true);
		matchAnimator = builder.build();
		matchAnimator.start();
	}
	private void updateCostView() {
		GameInfo videoInfo = VideoGameManager.getInstance().getVideoInfo();
		if (videoInfo != null) {
			// Gender 1 shows the card count, and any other value shows the diamond count (for
			// example, a diamond value of 30 shows "30"); with no video info, the views keep their
			// current state.
			if (1 == videoInfo.getGender()) {
				layoutCardView.setVisibility(View.VISIBLE);
				layoutDiamondView.setVisibility(View.GONE);
				tvCardNumChat.setText(videoInfo.getCardCount() + "");
			} else {
				layoutDiamondView.setVisibility(View.VISIBLE);
				layoutCardView.setVisibility(View.GONE);
				tvDiamondNumChat.setText(videoInfo.getDiamond() + "");
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (matchAnimator != null) {
			matchAnimator.stop();
		}
		matchAnimator = null;
		// Leaves the channel that case 184 may have joined, so it does not outlive the screen.
		leaveLiveRoom();
	}
	@OnClick(R.id.llBack) public void onBackClicked() {
		exitMatch();
	}
	private void openMatchPage() {
		Navigator.openMeowCard(null, "Match");
	}
	@OnClick(R.id.card_content) public void onCardContentClicked() {
		onCardContentAction();
	}
	@OnClick(R.id.layoutCardView) public void onCardViewClicked() {
		openMatchPage();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 10001:
			// Request 10001 reaches super only when a pay service exists and reports that it
			// handled the result; otherwise the result stops here.
			if (LogicManager.getInstance().getPayService() != null && LogicManager.getInstance().getPayService().handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	@Subscribe public void onRecvGooglePayResult(StringFlagModel event) {
		// Pay results whose value is not "MATCH" are ignored by this screen.
		if (!"MATCH".equals(event.value)) {
			return;
		}
		RoomInfo ri = LogicManager.getInstance().getCurrentRoom();
		// On success, runs onCardContentAction and reports success; on failure, reports failure;
		// room id and name are sent as null when there is no current room. Either way, the balance
		// is redrawn afterwards.
		if (event.flag) {
			onCardContentAction();
			PayManager.getInstance().reportPaySuccess(MeowApp.getInstance().getUid(), PayManager.normalizeSceneType(""), ri != null ? ri.getRoomId() : null, ri != null ? ri.getRoomName() : null);
		} else {
			PayManager.getInstance().reportPayFailed(MeowApp.getInstance().getUid(), PayManager.normalizeSceneType(""), ri != null ? ri.getRoomId() : null, ri != null ? ri.getRoomName() : null);
		}
		updateCostView();
	}
	/**
	 * With no threadMode given, EventBus delivers this on the posting thread.
	 */
	@Subscribe public void onRecvVideoGame(GameEvent e) {
		if (e == null) {
			return;
		}
		switch (e.getWhat()) {
		case 101:
			updateCostView();
			break;
		case 86:
			// Only acts when this activity is on top, so a backgrounded copy does not open chat or
			// show the toast.
			if (Navigator.getInstance().isTopActivity(this)) {
				if (e.getErrcode() != null && "".equals(e.getErrcode())) {
					Navigator.openCallChat("chat", 1);
				} else if (e.getWhat() == 180 && e.getResult() == 0) {
					Navigator.openCallChat("chat", 2);
				} else if (!VideoGameManager.getInstance().isLeavingGame()) {
					leaveLiveRoom();
					String nickname = "";
					GameRoomInfo u = VideoGameManager.getInstance().getGameInfo();
					if (u != null && !StringUtils.isEmpty(u.getNickName())) {
						nickname = u.getNickName();
					}
					dismissExitDialog();
					ToastUtils.show(StringUtils.format(getString(R.string.matched_user_leaved), nickname));
					cancelMatch();
				}
			}
			break;
		case 183:
			e.getResult();
			break;
		case 184:
			// A 0 result with a GameRoomInfo payload joins the live room using the game id as the
			// stream id and shows the user with the tips and call background; any other outcome
			// restores the normal back button.
			if (e.getResult() == 0 && e.getPayload() != null && e.getPayload() instanceof GameRoomInfo) {
				GameRoomInfo room = (GameRoomInfo) e.getPayload();
				joinLiveRoom(room.getGameId());
				GameInfo u = room.getUserInfo();
				if (u != null) {
					showMatchUser(u, true);
				}
			} else {
				updateBackButton(false);
			}
			break;
		case 180:
			// A non-null empty errcode opens chat mode 1, and result 0 opens mode 2. Otherwise,
			// unless already leaving, the screen leaves the live room, closes the exit dialog,
			// toasts the matched nickname (empty if unknown), and requests call detail again.
			if (Navigator.getInstance().isTopActivity(this)) {
				if (e.getErrcode() != null && "".equals(e.getErrcode())) {
					Navigator.openCallChat("chat", 1);
				} else if (e.getWhat() == 180 && e.getResult() == 0) {
					Navigator.openCallChat("chat", 2);
				} else if (!VideoGameManager.getInstance().isLeavingGame()) {
					leaveLiveRoom();
					String nickname = "";
					GameRoomInfo u = VideoGameManager.getInstance().getGameInfo();
					if (u != null && !StringUtils.isEmpty(u.getNickName())) {
						nickname = u.getNickName();
					}
					dismissExitDialog();
					ToastUtils.show(StringUtils.format(getString(R.string.matched_user_leaved), nickname));
					cancelMatch();
				}
			}
			break;
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN) public void onTimerEvent(CallStatusEvent e) {
		Log.e("TimerEvent", "onTimerEvent type=" + e.getStatus() + ",time=" + e.getCount());
		// Only status 2 is handled: the back button shows the waiting look until isWaitOver
		// returns true.
		if (e != null && e.getStatus() == 2) {
			updateBackButton(!VideoGameManager.getInstance().isWaitOver());
		}
	}
	private void updateBackButton(boolean isWaiting) {
		// The waiting state uses a gray icon, "please wait" text and a dimmed color, matching
		// exitMatch ignoring presses until the wait is over.
		if (isWaiting) {
			btnBack.setImageResource(R.drawable.gray_back);
			tvBack.setText(R.string.please_wait);
			tvBack.setTextColor(getResources().getColor(R.color.font_color_0_35));
		} else {
			btnBack.setImageResource(R.drawable.back_white);
			tvBack.setText(R.string.back);
			tvBack.setTextColor(getResources().getColor(R.color.font_color_0));
		}
	}
	private void showMatchUser(GameInfo u,boolean isAnimation) {
		if (u == null) {
			return;
		}
		layoutMatchUser.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().loadAvatar(ivHeader, u.getAvatar());
		tvNickname.setText(u.getNickName());
		int countryId = u.getCountryId();
		ImageLoader.getInstance().loadFlag(ivCountry, null, countryId);
		tvAge.setText(u.getAge() + "");
		if (u.getGender() == 1) {
			Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_man);
			// setCompoundDrawables draws using the drawable's own bounds, so bounds are set to the
			// intrinsic size first, or the icon would not appear.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tvAge.setCompoundDrawables(null, null, drawable, null);
			tvAge.setBackgroundResource(R.drawable.bg_profile_m);
		} else {
			Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_profile_woman);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			tvAge.setCompoundDrawables(null, null, drawable, null);
			tvAge.setBackgroundResource(R.drawable.bg_profile_w);
		}
		// The tips text and call background show only in the animated variant.
		if(isAnimation){
			tvTips.setVisibility(View.VISIBLE);
			ivBgCall.setVisibility(View.VISIBLE);
		}else{
			tvTips.setVisibility(View.GONE);
			ivBgCall.setVisibility(View.GONE);
		}
	}
	private void cancelMatch() {
		VideoGameManager.getInstance().requestCallDetail();
		// Guards against the view already having been cleared by unbind.
		if (layoutMatchUser != null) {
			layoutMatchUser.setVisibility(View.GONE);
		}
	}
	private void leaveMatch() {
		leaveLiveRoom();
		String gameId = null;
		GameRoomInfo gi = VideoGameManager.getInstance().getGameInfo();
		// The end-call request and user notification go out only when both game info and its user
		// exist; leaving the game is requested regardless, with a null id when there is no game
		// info.
		if (gi != null) {
			GameInfo u = VideoGameManager.getInstance().getGameInfo().getUserInfo();
			if (u != null) {
				VideoGameManager.getInstance().requestEndCallWithStatus(u.getUserId(), gi.getGameId(), VideoGameManager.defaultType);
				MessageManager.getInstance().notifyUserInfo(u);
			}
			gameId = gi.getGameId();
		}
		VideoGameManager.getInstance().requestLeaveGame(gameId);
	}
	private void leaveLiveRoom() {
		LiveRoomManager.getInstance().leaveRoom();
	}
	private void joinLiveRoom(String streamId) {
		// An empty stream id skips joining; the room is unmuted before joining.
		if (!StringUtils.isEmpty(streamId)) {
			LiveRoomManager.getInstance().setMuted(false);
			LiveRoomManager.getInstance().joinChannel(this, streamId);
		}
	}
	@Override
	public void onBackPressed() {
		exitMatch();
	}
	private void exitMatch() {
		// Presses while still waiting do nothing.
		if (!VideoGameManager.getInstance().isWaitOver()) {
			return;
		}
		dismissExitDialog();
		// The confirm flag is cleared before the dialog shows, so the next exit after dismissing
		// the dialog leaves without asking.
		if (MeowApp.getInstance().isExitConfirmRequired()) {
			MeowApp.getInstance().clearExitConfirm();
			showExitDialog();
		} else {
			leaveMatch();
			finish();
		}
	}
	private void showExitDialog() {
		exitDialog = DialogHelper.showTwoButtonDialog(this, new DialogCallback() {
			@Override
			public void onItemSelected(int resultCode, int actionId, int index) {
			}
			@Override
			public void onButtonClick(int resultCode, int type) {
				// Only result code 1 leaves the match and closes the screen; other codes keep it
				// open.
				if (resultCode == 1) {
					leaveMatch();
					finish();
				}
			}
		}, getString(R.string.hint), getString(R.string.match_exit_tips), getString(R.string.keep_match), getString(R.string.no), 0, false);
	}
	private void dismissExitDialog() {
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
		// The reference is dropped even if the dialog was already hidden.
		exitDialog = null;
	}
	private void onCardContentAction() {
	}
}
