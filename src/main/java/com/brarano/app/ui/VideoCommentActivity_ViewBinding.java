/*
 * Connects VideoCommentActivity's fields to views in the given source. These are the header with
 * its close button and user info, a refresh layout around the list, the input with its send
 * button, and the keyboard layout. Close and send forward to onViewClicked through debounced
 * listeners. unbind nulls the fields, then removes the two listeners; a repeated call throws.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.brarano.app.R;
import com.brarano.app.ui.widget.KeyboardLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of VideoCommentActivity by id and their click handlers. unbind clears them.
 */
public class VideoCommentActivity_ViewBinding implements Unbinder {
  private VideoCommentActivity target;

  /**
   * Held apart from btnClose so unbind can still reach the view after the target's fields are
   * nulled.
   */
  private View viewbtn_close;

  private View viewbtn_send;

  @UiThread
  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    View view;
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'userInfoLayout'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The list sits inside a BGARefreshLayout; both ids must exist with these types, or the lookup
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // btnSend is a TextView rather than a Button and still receives a click listener below.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewbtn_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewbtn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.userInfoLayout = null;
    target.userHead = null;
    target.tvNickname = null;
    target.tvCount = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.input = null;
    target.btnSend = null;
    target.keyboardLayout = null;

    // Removing the listeners after the fields are nulled works because the views are still held by
    // this object.
    viewbtn_close.setOnClickListener(null);
    viewbtn_close = null;

    viewbtn_send.setOnClickListener(null);
    viewbtn_send = null;
  }
}
