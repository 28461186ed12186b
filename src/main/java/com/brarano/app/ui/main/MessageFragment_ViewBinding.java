/*
 * Wires MessageFragment's four view fields to views looked up by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rechargeHead = Utils.findRequiredViewAsType(source, R.id.recharge_head, "field 'rechargeHead'", CCCircleImageView.class);
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.recharge_view, "field 'rechargeView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Unbind works only once: target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rechargeHead = null;
    target.rechargeName = null;
    target.rechargeView = null;
  }
}
