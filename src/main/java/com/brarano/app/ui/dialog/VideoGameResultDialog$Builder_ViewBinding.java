/*
 * Connects a VideoGameResultDialog.Builder to its inflated views through ButterKnife. The
 * constructor looks up six views by id into the builder's fields and wires the cancel button to
 * onClickCancel, and unbind undoes both. The constructor must run after the layout is inflated
 * into source, and unbind may run only once per binding.
 */
package com.brarano.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brarano.app.R;

/**
 * Binds the views of the call result dialog (layout dialog_video_game_result) to its Builder and
 * the close button to onClickCancel. unbind clears them.
 */
public class VideoGameResultDialog$Builder_ViewBinding implements Unbinder {
  private VideoGameResultDialog.Builder target;

  /**
   * Kept only so that unbind can detach the click listener from the cancel button.
   */
  private View viewbuttonCancel;

  @UiThread
  public VideoGameResultDialog$Builder_ViewBinding(final VideoGameResultDialog.Builder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, so the layout and
    // these fields must stay in step.
    target.buttonOK = Utils.findRequiredViewAsType(source, R.id.buttonOK, "field 'buttonOK'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.llEarlyOut = Utils.findRequiredViewAsType(source, R.id.llEarlyOut, "field 'llEarlyOut'", LinearLayout.class);
    target.tvTimeAward = Utils.findRequiredViewAsType(source, R.id.tvTimeAward, "field 'tvTimeAward'", TextView.class);
    target.tvEarlyOut = Utils.findRequiredViewAsType(source, R.id.tvEarlyOut, "field 'tvEarlyOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onClickCancel'");
    viewbuttonCancel = view;
    // The debouncing listener collapses rapid repeated taps into one onClickCancel call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGameResultDialog.Builder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOK = null;
    target.tvTime = null;
    target.tvAward = null;
    target.llEarlyOut = null;
    target.tvTimeAward = null;
    target.tvEarlyOut = null;

    viewbuttonCancel.setOnClickListener(null);
    viewbuttonCancel = null;
  }
}
