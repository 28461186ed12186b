/*
 * Butter Knife binding for NotifyMsgHolder. The constructor looks up each required view by id in
 * source, checks it against the expected class, and assigns it to the holder's field; vLine is
 * taken as a plain View. unbind nulls those fields and this object's target reference.
 */
package com.brarano.app.ui.adapter.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class NotifyMsgHolder_ViewBinding implements Unbinder {
  private NotifyMsgHolder target;

  @UiThread
  public NotifyMsgHolder_ViewBinding(NotifyMsgHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // source or the view is not of the given class.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CCCircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMsgHolder target = this.target;
    // unbind can succeed only once. The target is cleared before the fields, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvDate2 = null;
    target.ivImage = null;
    target.vLine = null;
  }
}
