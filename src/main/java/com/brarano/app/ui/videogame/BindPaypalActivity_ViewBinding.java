/*
 * Wires two EditText fields of BindPaypalActivity and two debounced click handlers, for close and
 * OK, to required views found by id in the source view. The constructor runs once on the UI
 * thread. unbind reverses everything and may run only once.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class BindPaypalActivity_ViewBinding implements Unbinder
{
	private BindPaypalActivity target;


	@UiThread
	public BindPaypalActivity_ViewBinding(final BindPaypalActivity target, View source)
	{
		this.target = target;

		View view;
		target.etPaypal = Utils.findRequiredViewAsType(source, R.id.etPaypal, "field 'etPaypal'", EditText.class);
		target.etPaypal1 = Utils.findRequiredViewAsType(source, R.id.etPaypal1, "field 'etPaypal1'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ivClose, "method 'onIvCloseClick'");
		// Kept so unbind can detach this listener after the field holding the view is gone.
		viewIvClose = view;
		view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onIvCloseClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnOk, "method 'onBtnOkClick'");
		viewBtnOk = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
            {
                target.onBtnOkClick();
			}
		});
	}


	@Override
	@CallSuper
	public void unbind()
	{
		// The target is cleared before anything else, so a second unbind finds null and throws
		// instead of clearing twice.
		BindPaypalActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPaypal = null;
		target.etPaypal1 = null;

		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
		viewBtnOk.setOnClickListener(null);
		viewBtnOk = null;
	}

	private View viewIvClose;
	private View viewBtnOk;
}
