/*
 * Binds the nine view fields of CallHistoryActivity to required views found by id, and hooks three
 * of those views to its click methods. For each clickable view, the view is looked up once, cast
 * into its field, given a debounced listener, and stored privately so unbind can remove the
 * listener later. unbind clears the target first, so only the first call succeeds, then nulls
 * every field and detaches the three listeners.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class CallHistoryActivity_ViewBinding implements Unbinder
{
	private CallHistoryActivity target;


	@UiThread
	public CallHistoryActivity_ViewBinding(final CallHistoryActivity target, View source)
	{
		this.target = target;

		View view;
		target.radioOutHistory = Utils.findRequiredViewAsType(source, R.id.radio_history_out, "field 'radioOutHistory'", RadioButton.class);
		target.radioInHistory = Utils.findRequiredViewAsType(source, R.id.radio_history_in, "field 'radioInHistory'", RadioButton.class);
		target.radioFriend = Utils.findRequiredViewAsType(source, R.id.radio_friend, "field 'radioFriend'", RadioButton.class);
		target.radioMatch = Utils.findRequiredViewAsType(source, R.id.radio_match, "field 'radioMatch'", RadioButton.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
		// The description names both the field and the method, so a lookup failure message covers
		// both uses of this one view.
		view = Utils.findRequiredView(source, R.id.right_text_button, "field 'tvRight' and method 'btnCancelOnClick'");
		// castView checks that the found view is a TextView before storing it in the field.
		target.tvRight = Utils.castView(view, R.id.right_text_button, "field 'tvRight'", TextView.class);
		// The private reference lets unbind reach the view after the field on the activity has
		// been nulled.
		viewTvRight = view;
		// ButterKnife's DebouncingOnClickListener drops further taps until the main thread
		// re-enables it, so rapid taps do not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.btnCancelOnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
		target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
		viewBtnRight = view;
		view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.btnRightOnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
		target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
		viewBtnBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onBack();
			}
		});
	}


	@Override
	@CallSuper
	public void unbind()
	{
		// A local copy is taken so the field can be nulled at once, and a repeated unbind throws
		// instead of clearing again.
		CallHistoryActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.radioOutHistory = null;
		target.radioInHistory = null;
		target.radioFriend = null;
		target.radioMatch = null;
		target.radioGroup = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.btnRight = null;
		target.btnBack = null;

		// Listeners are removed from the privately held views, because the activity fields were
		// already nulled above.
		viewTvRight.setOnClickListener(null);
		viewTvRight = null;
		viewBtnRight.setOnClickListener(null);
		viewBtnRight = null;
		viewBtnBack.setOnClickListener(null);
		viewBtnBack = null;
	}

	/**
	 * Declared after use, which is fine for Java instance fields; they are set only in the
	 * constructor.
	 */
	private View viewTvRight;
	private View viewBtnRight;
	private View viewBtnBack;
}
