/*
 * Butter Knife binding for OfficalMsgHolder. The constructor assigns ivImg, tvDesc and vLine from
 * source by id, failing if one is missing or of the wrong class. unbind nulls them again.
 */
package com.brarano.app.ui.adapter.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class OfficalMsgHolder_ViewBinding implements Unbinder {
  private OfficalMsgHolder target;

  @UiThread
  public OfficalMsgHolder_ViewBinding(OfficalMsgHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficalMsgHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.vLine = null;
  }
}
