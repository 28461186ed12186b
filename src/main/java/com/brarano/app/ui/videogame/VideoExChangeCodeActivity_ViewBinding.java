/*
 * Binds VideoExChangeCodeActivity's annotated fields to the views inside the given source view,
 * and routes clicks on back, confirm, copy and share to its onViewClicked. The constructor looks
 * up each id and fails if a view is missing or has the wrong class. The four clickable views are
 * also kept in their own fields, so unbind can remove their listeners after it has cleared the
 * activity's references. unbind may run only once per binding.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoExChangeCodeActivity_ViewBinding implements Unbinder {
  /**
   * This field becomes null after unbind and serves as the marker that the bindings are already
   * gone.
   */
  private VideoExChangeCodeActivity target;

  /**
   * These are kept separately because unbind nulls the target's fields first and still needs the
   * views to detach their listeners.
   */
  private View btnBackView;
  private View btnOkView;
  private View ivCopyView;
  private View ivShareView;

  /**
   * The description strings passed to Utils end up in the exception message when a required view
   * is absent or has the wrong type.
   */
  @UiThread
  public VideoExChangeCodeActivity_ViewBinding(final VideoExChangeCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    // findRequiredView followed by castView keeps the plain View reference, so the same object can
    // be stored for listener removal and cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method \'onViewClicked\'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method \'onViewClicked\'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCopy, "field 'ivCopy' and method \'onViewClicked\'");
    target.ivCopy = Utils.castView(view, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method \'onViewClicked\'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoExChangeCodeActivity target = this.target;
    // A second call throws IllegalStateException instead of going on to dereference fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.tvRight = null;
    target.btnBack = null;
    target.titleLine = null;
    target.tvMobileNumber = null;
    target.etCode = null;
    target.btnOk = null;
    target.tvCodeTitle = null;
    target.tvCode = null;
    target.ivCopy = null;
    target.ivShare = null;
    target.titleText = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // outlive it no longer keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
