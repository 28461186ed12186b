/*
 * Fills the three views of one chat message row into a MessageHolder, and nulls them again on
 * unbind. Each lookup throws if the row layout lacks the id or the view has a different type.
 * ButterKnife.bind in MessageHolder's constructor is what creates this binding.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoTextChatMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private VideoTextChatMessageAdapter.MessageHolder target;

  @UiThread
  public VideoTextChatMessageAdapter$MessageHolder_ViewBinding(VideoTextChatMessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tvTranslate, "field 'tvTranslate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTextChatMessageAdapter.MessageHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.header = null;
    target.tvDesc = null;
    target.tvTranslate = null;
  }
}
