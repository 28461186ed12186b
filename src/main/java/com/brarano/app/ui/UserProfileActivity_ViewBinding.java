/*
 * Looks up each view of the profile screen in the given source view and stores it in the target's
 * fields. It then wires four views (back, chat, follow and gift count) to the target's
 * onViewClicked through debounced listeners. The click views are also kept in fields of this
 * object, so unbind can still detach their listeners after nulling the target's fields. unbind
 * works once: a second call finds target null and throws.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brarano.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of UserProfileActivity by id and their click handlers. unbind clears them.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private UserProfileActivity target;

  /**
   * Kept apart from target.btnBack so the listener can still be removed after the target's field
   * is cleared.
   */
  private View viewbtn_back;

  private View viewbtn_chat;

  private View viewbtn_follow;

  private View viewtv_gift_num;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The string names the field in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnRight'", ImageButton.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvDesc'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.bigUserHead = Utils.findRequiredViewAsType(source, R.id.big_user_head, "field 'bigUserHead'", ImageView.class);
    target.tvSoco = Utils.findRequiredViewAsType(source, R.id.tv_soco, "field 'tvSoco'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    // btnFollow and btnChat are bound as RelativeLayout, so the layout's views with these ids must
    // be of that type.
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", RelativeLayout.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", RelativeLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rbPrivateVideo = Utils.findRequiredViewAsType(source, R.id.rb_private_video, "field 'rbPrivateVideo'", RadioButton.class);
    target.gridPrivateVideo = Utils.findRequiredViewAsType(source, R.id.gridPrivateVideo, "field 'gridPrivateVideo'", GridLayout.class);
    target.gridVideo = Utils.findRequiredViewAsType(source, R.id.gridVideo, "field 'gridVideo'", GridLayout.class);
    // emptyView is fetched without a type check, as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Same id as btnBack; the view is fetched again by id to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewbtn_back = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    viewbtn_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
    viewbtn_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift count text is clickable as well and goes to the same handler, which receives the
    // clicked view to tell the sources apart.
    view = Utils.findRequiredView(source, R.id.tv_gift_num, "method 'onViewClicked'");
    viewtv_gift_num = view;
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
    UserProfileActivity target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnRight = null;
    target.userHead = null;
    target.tvNickname = null;
    target.tvDesc = null;
    target.tvAge = null;
    target.tvId = null;
    target.ivCountry = null;
    target.bigUserHead = null;
    target.tvSoco = null;
    target.tvGiftNum = null;
    target.tvFollow = null;
    target.tvChat = null;
    target.btnFollow = null;
    target.btnChat = null;
    target.radioGroup = null;
    target.rbVideo = null;
    target.rbPrivateVideo = null;
    target.gridPrivateVideo = null;
    target.gridVideo = null;
    target.emptyView = null;
    target.tvEmpty = null;

    // Clearing the listeners removes the only links from these views back to the target.
    viewbtn_back.setOnClickListener(null);
    viewbtn_back = null;

    viewbtn_chat.setOnClickListener(null);
    viewbtn_chat = null;

    viewbtn_follow.setOnClickListener(null);
    viewbtn_follow = null;

    viewtv_gift_num.setOnClickListener(null);
    viewtv_gift_num = null;
  }
}
