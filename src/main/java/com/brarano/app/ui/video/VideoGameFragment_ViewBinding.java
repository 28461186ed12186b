/*
 * Binds the fragment's view fields from the inflated layout and wires its two click handlers, then
 * undoes both in unbind. The constructor looks up each id in source and fails through Utils if a
 * view is missing or has the wrong type. It keeps the two clickable views so their listeners can
 * be cleared later. unbind nulls target first, so a second call throws IllegalStateException,
 * which the fragment avoids by nulling its Unbinder after use.
 */
package com.brarano.app.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.TagView;

public class VideoGameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null marks the bindings as cleared.
   */
  private VideoGameFragment target;

  private View uploadCoverView;
  private View judgeSelectView;

  @UiThread
  public VideoGameFragment_ViewBinding(final VideoGameFragment target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
    // Found untyped first so the same View can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvUploadCover, "field 'tvUploadCover' and method 'onTvUploadCover'");
    target.tvUploadCover = Utils.castView(view, R.id.tvUploadCover, "field 'tvUploadCover'", TextView.class);
    uploadCoverView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after one already
    // handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUploadCover();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    // A tap on the layoutJudgeSelect view routes to onClickTvJudgePeopleNum.
    view = Utils.findRequiredView(source, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect' and method 'onClickTvJudgePeopleNum'");
    target.layoutJudgeSelect = Utils.castView(view, R.id.layoutJudgeSelect, "field 'layoutJudgeSelect'", LinearLayout.class);
    judgeSelectView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvJudgePeopleNum();
      }
    });
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvJudgePeopleNum = Utils.findRequiredViewAsType(source, R.id.tvJudgePeopleNum, "field 'tvJudgePeopleNum'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.surfaceView = null;
    target.ivBgHeader = null;
    target.tvUploadCover = null;
    target.tvName = null;
    target.tvLocation = null;
    target.viewLine = null;
    target.tvIntro = null;
    target.layoutJudgeSelect = null;
    target.ratingbar = null;
    target.tvJudgePeopleNum = null;
    target.tagView = null;

    // Removes the listeners, whose anonymous classes hold target, from the views before dropping
    // them.
    uploadCoverView.setOnClickListener(null);
    uploadCoverView = null;
    judgeSelectView.setOnClickListener(null);
    judgeSelectView = null;
  }
}
