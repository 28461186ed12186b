/*
 * Assigns the seven view fields of a normal rank row holder from views looked up by id in the row,
 * and nulls them on unbind. It is the binding that ButterKnife.bind picks for
 * MeRankAdapter.ViewHolder by its binary name, and it may set the fields directly because they are
 * package-private in the same package.
 */
package com.brarano.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeRankAdapter.ViewHolder target;

  @UiThread
  public MeRankAdapter$ViewHolder_ViewBinding(MeRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view does not match the given class,
    // naming the field in the message.
    target.ivRankNumber = Utils.findRequiredViewAsType(source, R.id.iv_rank_number, "field 'ivRankNumber'", ImageView.class);
    target.tvRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'tvRankNumber'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRankAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRankNumber = null;
    target.tvRankNumber = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.ivFlag = null;
    target.btnCall = null;
  }
}
