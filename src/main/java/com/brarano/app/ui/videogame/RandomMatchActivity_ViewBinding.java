/*
 * Connects RandomMatchActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and attaches debounced click listeners that forward to
 * onCardViewClicked, onCardContentClicked and onBackClicked. unbind reverses all of this and can
 * run only once.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RandomMatchActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the marker that unbind has already run once it is null.
   */
  private RandomMatchActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View viewLayoutCardView;

  private View viewCardContent;

  private View viewBack;

  @UiThread
  public RandomMatchActivity_ViewBinding(final RandomMatchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw, using the quoted description to name
    // the field.
    target.ivMatchAnim = Utils.findRequiredViewAsType(source, R.id.ivMatchAnim, "field 'ivMatchAnim'", ImageView.class);
    target.tvCardNumChat = Utils.findRequiredViewAsType(source, R.id.tvCardNumChat, "field 'tvCardNumChat'", TextView.class);
    // One lookup serves both the layoutCardView field and the click target for onCardViewClicked.
    view = Utils.findRequiredView(source, R.id.layoutCardView, "field 'layoutCardView' and method 'onCardViewClicked'");
    target.layoutCardView = Utils.castView(view, R.id.layoutCardView, "field 'layoutCardView'", RelativeLayout.class);
    viewLayoutCardView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open the card page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardViewClicked();
      }
    });
    target.tvDiamondNumChat = Utils.findRequiredViewAsType(source, R.id.tvDiamondNumChat, "field 'tvDiamondNumChat'", TextView.class);
    target.layoutDiamondView = Utils.findRequiredViewAsType(source, R.id.layoutDiamondView, "field 'layoutDiamondView'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.layoutMatchUser = Utils.findRequiredViewAsType(source, R.id.layoutMatchUser, "field 'layoutMatchUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_content, "field 'cardContent' and method 'onCardContentClicked'");
    target.cardContent = Utils.castView(view, R.id.card_content, "field 'cardContent'", FrameLayout.class);
    viewCardContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardContentClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivBgCall = Utils.findRequiredViewAsType(source, R.id.ivBgCall, "field 'ivBgCall'", ImageView.class);
    // llBack has a click handler but no field, so only the listener view is kept.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomMatchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    // Fields are set back to null, which is why the activity null-checks views such as
    // layoutMatchUser.
    target.ivMatchAnim = null;
    target.tvCardNumChat = null;
    target.layoutCardView = null;
    target.tvDiamondNumChat = null;
    target.layoutDiamondView = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.ivCountry = null;
    target.tvAge = null;
    target.btnBack = null;
    target.tvBack = null;
    target.layoutMatchUser = null;
    target.cardContent = null;
    target.tvTips = null;
    target.ivBgCall = null;

    // Listeners are detached so the views no longer reference the activity through the click
    // handlers.
    viewLayoutCardView.setOnClickListener(null);
    viewLayoutCardView = null;
    viewCardContent.setOnClickListener(null);
    viewCardContent = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
