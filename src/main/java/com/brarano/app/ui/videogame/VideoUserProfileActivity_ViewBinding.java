/*
 * Binds the profile screen's views to VideoUserProfileActivity fields and sends ten click targets
 * to its handler methods; unbind undoes all of it. The constructor finds each view by id in the
 * root and throws, naming the field or method, if a view is missing or has the wrong type. Some
 * targets are bound as fields and also get a listener. Others, the layout rows, get only a
 * listener, so this class keeps its own reference to each clickable view for unbind to detach.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VideoUserProfileActivity_ViewBinding implements Unbinder {
  private VideoUserProfileActivity target;

  /**
   * One stored reference per clickable view, kept only so that unbind can remove each listener.
   */
  private View viewBtnRight;

  private View viewBtnBack;

  private View viewPersonalTagLayout;

  private View viewRlVideo;

  private View viewRlPersonalPage;

  /**
   * layoutHeader, layoutSignature, layoutMobileNumber, layoutAge and layoutNickName have no
   * activity fields, so these fields are their only references.
   */
  private View viewLayoutHeader;

  private View viewLayoutSignature;

  private View viewLayoutMobileNumber;

  private View viewLayoutAge;

  private View viewLayoutNickName;

  @UiThread
  public VideoUserProfileActivity_ViewBinding(final VideoUserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    // The field names differ from the ids here, e.g. tvTitle is bound to R.id.title_text and
    // btnBack to R.id.btn_back.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    viewBtnRight = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap calls
    // btnRightOnClick and opens the logout dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.personalTagLayout, "field 'personalTagLayout' and method 'layoutPersonalTagOnClick'");
    target.personalTagLayout = Utils.castView(view, R.id.personalTagLayout, "field 'personalTagLayout'", RelativeLayout.class);
    viewPersonalTagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPersonalTagOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onRlVideoClick'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPersonalPage, "field 'rlPersonalPage' and method 'onRlPersonalPageClick'");
    target.rlPersonalPage = Utils.castView(view, R.id.rlPersonalPage, "field 'rlPersonalPage'", RelativeLayout.class);
    viewRlPersonalPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPersonalPageClick();
      }
    });
    // The error description names only the handler method, since this view is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.layoutHeader, "method 'layoutHeaderOnClick'");
    viewLayoutHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutHeaderOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSignature, "method 'layoutSignatureOnClick'");
    viewLayoutSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSignatureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMobileNumber, "method 'layoutMobileNumberOnClick'");
    viewLayoutMobileNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutMobileNumberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAge, "method 'layoutAgeOnClick'");
    viewLayoutAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutAgeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNickName, "method 'layoutNickNameOnClick'");
    viewLayoutNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutNickNameOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUserProfileActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any unbind call that follows fails the check above.
    this.target = null;

    // Each bound field is nulled so the activity no longer holds its views after unbinding.
    target.ivHeader = null;
    target.tvID = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvMobileNumber = null;
    target.tvSignature = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;
    target.personalTagLayout = null;
    target.rlVideo = null;
    target.rlPersonalPage = null;

    // Each anonymous listener holds the activity, so removing it breaks the reference from the
    // views back to the screen.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewPersonalTagLayout.setOnClickListener(null);
    viewPersonalTagLayout = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewRlPersonalPage.setOnClickListener(null);
    viewRlPersonalPage = null;
    viewLayoutHeader.setOnClickListener(null);
    viewLayoutHeader = null;
    viewLayoutSignature.setOnClickListener(null);
    viewLayoutSignature = null;
    viewLayoutMobileNumber.setOnClickListener(null);
    viewLayoutMobileNumber = null;
    viewLayoutAge.setOnClickListener(null);
    viewLayoutAge = null;
    viewLayoutNickName.setOnClickListener(null);
    viewLayoutNickName = null;
  }
}
