/*
 * Binds the six view fields of a rich-rank row holder to views found by id in the inflated row,
 * and clears them on unbind. MeRankAdapter.RichViewHolder's constructor reaches this class through
 * ButterKnife.bind, which looks it up by the holder's binary name.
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

public class MeRankAdapter$RichViewHolder_ViewBinding implements Unbinder {
  private MeRankAdapter.RichViewHolder target;

  @UiThread
  public MeRankAdapter$RichViewHolder_ViewBinding(MeRankAdapter.RichViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message, so holder creation fails at once.
    target.ivRankNumber = Utils.findRequiredViewAsType(source, R.id.iv_rank_number, "field 'ivRankNumber'", ImageView.class);
    target.tvRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'tvRankNumber'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRankAdapter.RichViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check and throw.
    this.target = null;

    target.ivRankNumber = null;
    target.tvRankNumber = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvDiamond = null;
    target.btnChat = null;
  }
}
