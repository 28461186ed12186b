/*
 * Plays a private video and shows its diamond price, its viewed and saved state, and a
 * host-dependent withdraw/apply or save action. getExtra fills the fields from intent extras: a
 * JSON ChatMessage under "msg", numeric strings for diamond, buyed and sourceType, and plain
 * thumbnail and video URLs. When that message carries media, its URLs take priority over the plain
 * ones. setupVideoPlayer registers this activity with MessageManager, asks for the message
 * matching the video URL, builds the player and renders the UI. Later save results over EventBus
 * and message updates re-render the save button and description.
 */
package com.brarano.app.ui.videogame;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.AmountFormatter;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.videogame.MessageListeners;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoListManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.video.view.VGBaseGsyVideoView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPrivateVideoActivity extends BaseActivity implements MessageListeners.PrivateVideoListener
{
	/**
	 * Built once in setupVideoPlayer and applied to videoView.
	 */
	GSYVideoOptionBuilder videoPlayerBuilder;

	private ChatMessage privateVideoMessage;

	@OnClick(R.id.ivBack)
	public void onClickBack()
	{
		this.finish();
	}

	/**
	 * A missing game info counts as not being the host, so the apply screen opens.
	 */
	@OnClick(R.id.tvWithDraw)
	public void onClickApplyOrWithdraw()
	{
		GameInfo videoGameInfo = VideoGameManager.getInstance().getVideoInfo();
		if (videoGameInfo != null && videoGameInfo.isMaster())
			Navigator.openWithdraw(2);
		else
			Navigator.openApplyHost();
	}

	/**
	 * Chooses the URLs the same way setupVideoPlayer does, and does nothing unless both the
	 * thumbnail and the video URL are non-empty.
	 */
	@OnClick(R.id.rlSave)
	public void onClickSave()
	{
		String imageUrl = thumbUrl;
		String videoUrl = this.videoUrl;
		if (privateVideoMessage != null)
		{
			ChatMessage.MediaInfo mediaInfo = privateVideoMessage.getMedia();
			if (mediaInfo != null)
			{
				imageUrl = mediaInfo.thumbnailUrl;
				videoUrl = mediaInfo.videoUrl;
			}
		}
		if (StringUtils.isEmpty(imageUrl) || StringUtils.isEmpty(videoUrl))
			return;

		// The spinner is dismissed in onVideoSaveEvent when the save result arrives.
		VideoListManager.getInstance().savePrivateVideo(videoUrl, imageUrl, "1");
		showProcessDialogNoMsg();
	}

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.tvDimond)
	TextView tvDimond;
	@BindView(R.id.tvDiamondDesc)
	TextView tvDiamondDesc;
	@BindView(R.id.tvApplyDesc)
	TextView tvApplyDesc;

	@BindView(R.id.rlSave)
	RelativeLayout rlSave;
	@BindView(R.id.tvSave)
	TextView tvSave;

	@BindView(R.id.tvWithDraw)
	TextView tvWithDraw;

	@BindView(R.id.videoView)
	VGBaseGsyVideoView videoView;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_chat_private_video;
	}

	@Override
	protected boolean registerEventBus()
	{
		return super.registerEventBus();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		tvTitle.setText("");
		setupVideoPlayer();
	}

	/**
	 * Each numeric extra is parsed from a string. A missing or non-numeric value, or JSON that
	 * fails to parse, is swallowed and leaves the field at its default of 0 or null.
	 */
	@Override
	protected void getExtra()
	{
		super.getExtra();

		if (getIntent() != null)
		{
			Bundle extra = getIntent().getExtras();
			if (extra == null)
				return;
			if (extra.containsKey("msg"))
			{
				String msg = extra.getString("msg");
				try
				{
					privateVideoMessage = new Gson().fromJson(msg, ChatMessage.class);
				} catch (Exception e)
				{
				}
			}
			if (extra.containsKey("diamond"))
			{
				String count = extra.getString("diamond");
				try
				{
					diamondCount = Integer.parseInt(count);
				} catch (Exception e)
				{
				}
			}
			if (extra.containsKey("buyed"))
			{
				String buyed = extra.getString("buyed");
				try
				{
					this.buyed = Integer.parseInt(buyed);
				} catch (Exception e)
				{
				}
			}
			if (extra.containsKey("sourceType"))
			{
				String sourceTypeString = extra.getString("sourceType");
				try
				{
					sourceType = Integer.parseInt(sourceTypeString);
				} catch (Exception e)
				{
				}
			}
			if (extra.containsKey("thumbUrl"))
				thumbUrl = extra.getString("thumbUrl");
			if (extra.containsKey("videoUrl"))
				videoUrl = extra.getString("videoUrl");
		}
	}

	private void setupVideoPlayer()
	{
		String imageUrl = thumbUrl;
		String videoUrl = this.videoUrl;
		if (privateVideoMessage != null)
		{
			ChatMessage.MediaInfo mediaInfo = privateVideoMessage.getMedia();
			if (mediaInfo != null)
			{
				imageUrl = mediaInfo.thumbnailUrl;
				videoUrl = mediaInfo.videoUrl;
			}
		}
		// The listener is registered before the lookup request, so a reply goes to
		// onMessageUpdated. onDestroy clears it again.
		MessageManager.getInstance().setPrivateVideoListener(this);
		MessageManager.getInstance().getMessageByVideoUrl(videoUrl);

		Uri uri = null;
		if (videoUrl != null && !videoUrl.contains("http"))
		{
			try
			{
				File file = new File(videoUrl);
				uri = Uri.fromFile(file);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		ImageLoader.getInstance().displayOnView(videoView.getCoverImage(), imageUrl, 0);

		videoPlayerBuilder = new GSYVideoOptionBuilder();
		// The later setIsTouchWiget(true) is the setting in effect. The video loops and is cached
		// while it plays.
		videoPlayerBuilder.setIsTouchWiget(false).setVideoTitle("").setCacheWithPlay(true).setRotateViewAuto(false).setHideKey(true).setLooping(true)
				.setNeedShowWifiTip(false).setShowFullAnimation(false).setShowPauseCover(false).setSoundTouch(false).setIsTouchWiget(true)
				.setIsTouchWigetFull(false).setNeedLockFull(true).setVideoAllCallBack(new GSYSampleCallBack()
        {
            @Override
            public void onStartPrepared(String url, Object... objects)
            {
                super.onStartPrepared(url, objects);
			}

			@Override
			public void onPrepared(String url, Object... objects)
            {
                super.onPrepared(url, objects);
			}

			@Override
			public void onClickStartIcon(String url, Object... objects)
            {
                super.onClickStartIcon(url, objects);
			}
		});

		// The player gets the local file URI when one was built; otherwise it gets the raw URL.
		if (uri != null)
			videoPlayerBuilder.setUrl(uri.toString());
		else
			videoPlayerBuilder.setUrl(videoUrl);

		videoPlayerBuilder.build(videoView);

		refreshPrivateVideoUi();
	}

	/**
	 * A message can raise hasBuyed but never lower it. diamondCount and sourceType are overwritten
	 * from the game info and the message only when both are present, so otherwise the values from
	 * the extras stay.
	 */
	private void refreshPrivateVideoUi()
	{
		boolean hasBuyed = (buyed == 1);
		boolean hasSaved = false;
		boolean isVideoGameHost = false;
		GameInfo videoGameInfo = VideoGameManager.getInstance().getVideoInfo();
		if (videoGameInfo != null)
		{
			isVideoGameHost = videoGameInfo.isMaster();
			if (privateVideoMessage != null)
			{
				diamondCount = videoGameInfo.getDiamond();
				if (!hasBuyed)
					hasBuyed = privateVideoMessage.isHasBuyPrivateVideo();
				hasSaved = privateVideoMessage.isHasSavedPrivateVideo();
				if (privateVideoMessage.getExtra_params_video_game() != null)
				{
					String sourceTypeString = privateVideoMessage.getExtra_params_video_game().get("sourceType");
					if (sourceTypeString != null)
					{
						try
						{
							sourceType = Integer.parseInt(sourceTypeString);
						} catch (Exception e)
						{
						}
					}
				}
			}
		}

		int diamond = diamondCount;
		// The host sees withdraw, plus a save button unless sourceType is 1. Anyone else sees
		// apply and no save button.
		if (isVideoGameHost)
		{
			tvApplyDesc.setVisibility(View.GONE);
			tvWithDraw.setText(R.string.dialog_withdraw);

			if (sourceType == 1)
				rlSave.setVisibility(View.GONE);
			else
			{
				rlSave.setVisibility(View.VISIBLE);
				updateSaveButton(hasSaved);
			}
		}
		else
		{
			tvWithDraw.setText(R.string.apply);
			rlSave.setVisibility(View.GONE);

			if (privateVideoMessage != null)
				tvApplyDesc.setVisibility(View.GONE);
			else
				tvApplyDesc.setVisibility(View.VISIBLE);
		}

		// Whenever a chat message is present, the withdraw/apply button is hidden, whether or not
		// the user is the host.
		if (privateVideoMessage != null)
			tvWithDraw.setVisibility(View.GONE);
		else
			tvWithDraw.setVisibility(View.VISIBLE);

		// The line reads "<diamond> = <formatted>", and only the formatted part is colored.
		// indexOf returns the first match, so the span starts where the formatted text first
		// appears.
		String diamondSubstitute = AmountFormatter.format(diamond);
		String textContent = diamond + " = " + diamondSubstitute;
		int start = textContent.indexOf(diamondSubstitute);

		SpannableStringBuilder diamondSpannableString = new SpannableStringBuilder(textContent);
		diamondSpannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)), start,
				start + diamondSubstitute.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		this.tvDimond.setText(diamondSpannableString);

		updateDiamondDesc(hasBuyed);
	}

	/**
	 * The shared player is paused and resumed together with the activity.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		GSYVideoManager.onPause();
	}

	/**
	 * Unregistering the listener stops MessageManager from calling back into this activity after
	 * it is destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		GSYVideoManager.releaseAllVideos();
		dismissProcessDialog();
		MessageManager.getInstance().setPrivateVideoListener(null);
	}

	/**
	 * A value of 0 or null means the extra was absent or unparsable. buyed counts as bought only
	 * when it equals 1.
	 */
	private int diamondCount = 0;
	private int buyed = 0;
	private int sourceType = 0;
	private String thumbUrl = null;
	private String videoUrl = null;

	/**
	 * Save counts as successful only for what 154 with result 0. Any other event, including null,
	 * sets the button back to its unsaved, enabled state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVideoSaveEvent(VideoListManager.VideoSaveEvent event)
	{
		dismissProcessDialog();

		boolean isSaveOk = false;
		if (event != null && event.getWhat() == 154 && event.getResult() == 0)
		{
			isSaveOk = true;
			if (event.data != null && event.data.originUrl != null)
				MessageManager.getInstance().updateMessageSave(event.data.originUrl);
		}
		updateSaveButton(isSaveOk);
	}

	/**
	 * A saved video gets a disabled button, so it cannot be saved again from this screen.
	 */
	private void updateSaveButton(boolean isSaved)
	{
		if (isSaved)
		{
			tvSave.setText(R.string.saved_uper);
			tvSave.setBackgroundResource(R.drawable.bg_corner_6_font_color_4);
			tvSave.setEnabled(false);
		}
		else
		{
			tvSave.setText(R.string.save_uper);
			tvSave.setEnabled(true);
			tvSave.setBackgroundResource(R.drawable.bg_corner_6_font_color_7);
		}
	}

	/**
	 * The "[diamond]" placeholder in the formatted string is replaced by an image span with
	 * alignment 1, which is baseline. If the placeholder is missing, indexOf gives -1, setSpan
	 * throws, the exception is caught, and the description keeps its previous text.
	 */
	private void updateDiamondDesc(boolean isViewed)
	{
		String descString = "";
		if (isViewed)
		{
			String desc = getResources().getString(R.string.private_video_viewed_desc);
			descString = StringUtils.format(desc, diamondCount + "");
		}
		else
		{
			String desc = getResources().getString(R.string.private_video_unviewed_desc);
			descString = StringUtils.format(desc, diamondCount + "");
		}
		try
		{
			SpannableStringBuilder spannableString = new SpannableStringBuilder(descString);
			ImageSpan imageSpan = new ImageSpan(this, R.drawable.gameover_icon_dia, 1);
			int index = descString.indexOf("[diamond]");
			spannableString.setSpan(imageSpan, index, index + "[diamond]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.tvDiamondDesc.setText(spannableString);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * A buyed value of 1 from the extras counts as viewed even when the message says the video was
	 * not bought.
	 */
	@Override
	public void onMessageUpdated(ChatMessage message)
	{
		if (message == null)
			return;

		boolean isSaved = message.isHasSavedPrivateVideo();
		boolean isViewed = (buyed == 1);
		if (!isViewed)
			isViewed = message.isHasBuyPrivateVideo();

		updateSaveButton(isSaved);
		updateDiamondDesc(isViewed);
	}
}
