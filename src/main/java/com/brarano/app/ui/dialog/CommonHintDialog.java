/*
 * Shows a fixed "tips" title with the given message and buttons, and can be closed only by its
 * buttons. Each button dismisses the dialog and then calls back once with its number.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.util.StringUtils;

/**
 * A hint with a positive and an optional negative button (layout dialog_common_hint). A button
 * dismisses the dialog and reports 0 (positive) or 1 (negative) to the InputCallback.
 */
public class CommonHintDialog extends Dialog {

    public CommonHintDialog(Context context, String message, String positive, String negative,
                            final InputCallback callback) {
        super(context, R.style.Dialog);
        // Inflated without a parent because setContentView below attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_hint, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.tips);
        ((TextView) view.findViewById(R.id.tvContent)).setText(message);
        view.findViewById(R.id.ivImg).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.buttonOK);
        TextView cancel = view.findViewById(R.id.buttonCancel);
        ok.setText(positive);
        ok.setOnClickListener(v -> answer(callback, 0));
        // With no negative text only the positive button is shown, and no callback can report 1.
        if (StringUtils.isEmpty(negative)) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(negative);
            cancel.setOnClickListener(v -> answer(callback, 1));
        }
        setContentView(view);
        // Back and outside taps cannot close it, so the callback always hears an answer when the
        // dialog closes.
        setCancelable(false);
    }

    private void answer(InputCallback callback, int which) {
        // Dismisses before calling back, so the callback can open another dialog. The item passed
        // carries no values.
        dismiss();
        if (callback != null) {
            callback.onAction(which, new InputCallback.DialogActionItem());
        }
    }
}
