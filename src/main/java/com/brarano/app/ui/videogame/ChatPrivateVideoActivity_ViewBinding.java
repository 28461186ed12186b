/*
 * Looks up the activity's views in the source view, stores them in the activity's fields and
 * routes three debounced clicks to its handler methods. unbind reverses this exactly once, nulling
 * the fields and removing the listeners so the views no longer reach the activity.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.video.view.VGBaseGsyVideoView;

/**
 * Binds ChatPrivateVideoActivity's views and its three click handlers (back, apply/withdraw,
 * save), and undoes all of them in unbind.
 */
public class ChatPrivateVideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null state is what makes a second unbind call throw.
   */
  private ChatPrivateVideoActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; ivBack has no
   * matching field on the activity.
   */
  private View viewIvBack;

  private View viewTvWithDraw;

  private View viewRlSave;

  @UiThread
  public ChatPrivateVideoActivity_ViewBinding(final ChatPrivateVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDimond = Utils.findRequiredViewAsType(source, R.id.tvDimond, "field 'tvDimond'", TextView.class);
    target.tvDiamondDesc = Utils.findRequiredViewAsType(source, R.id.tvDiamondDesc, "field 'tvDiamondDesc'", TextView.class);
    target.tvApplyDesc = Utils.findRequiredViewAsType(source, R.id.tvApplyDesc, "field 'tvApplyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave' and method 'onClickSave'");
    // castView checks the found view's type, so rlSave serves as both a field and a click target
    // from a single lookup.
    target.rlSave = Utils.castView(view, R.id.rlSave, "field 'rlSave'", RelativeLayout.class);
    viewRlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWithDraw, "field 'tvWithDraw' and method 'onClickApplyOrWithdraw'");
    target.tvWithDraw = Utils.castView(view, R.id.tvWithDraw, "field 'tvWithDraw'", TextView.class);
    viewTvWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApplyOrWithdraw();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VGBaseGsyVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPrivateVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before anything else so that a repeated call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDimond = null;
    target.tvDiamondDesc = null;
    target.tvApplyDesc = null;
    target.rlSave = null;
    target.tvSave = null;
    target.tvWithDraw = null;
    target.videoView = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWithDraw.setOnClickListener(null);
    viewTvWithDraw = null;
    viewRlSave.setOnClickListener(null);
    viewRlSave = null;
  }
}
