/*
 * The builder stores the title, message, list and buttons. create() turns them into a vertical
 * layout: a close control, a title, an optional message, an optional item list, then the OK and
 * cancel buttons, in that order.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.model.ChoiceItems;
import com.brarano.app.util.StringUtils;

/** A dialog with a title, a message, a list of items, OK / optional cancel buttons and a close control. */
public class ListDialog extends Dialog {

    public ListDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Every setter returns the builder, so calls can be chained before create().
     */
    public static class ListDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private ChoiceItems.ChoiceItem[] items;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener closeListener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        public ListDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ListDialogBuilder setItems(ChoiceItems.ChoiceItem[] items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ListDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ListDialogBuilder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public ListDialog create() {
            final ListDialog dialog = new ListDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            // Twelve density-independent pixels on each side; at density 3 this is 36 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            TextView close = new TextView(context);
            close.setText("X");
            // The lambdas read the builder's listener fields when tapped, so a listener set on the
            // builder after create() still takes effect. Close calls its listener with
            // BUTTON_NEUTRAL, or dismisses the dialog when no listener is set.
            close.setOnClickListener(v -> {
                if (closeListener != null) closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                else dialog.dismiss();
            });
            root.addView(close);
            TextView titleView = new TextView(context);
            titleView.setTextColor(0xFF222222);
            // A null title falls back to the tips string.
            titleView.setText(title != null ? title : context.getString(R.string.tips));
            root.addView(titleView);
            if (!StringUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                root.addView(messageView);
            }
            if (items != null && items.length > 0) {
                ListView list = new ListView(context);
                // Each entry is shown through simple_list_item_1, which shows the entry's toString
                // text.
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                root.addView(list);
            }
            // OK is added whenever its text is not null. The cancel button below needs text that
            // StringUtils does not report as empty.
            if (positiveText != null) {
                Button ok = new Button(context);
                ok.setText(positiveText);
                // The buttons do not dismiss the dialog themselves, so their listeners must call
                // dismiss.
                ok.setOnClickListener(v -> {
                    if (positiveListener != null) positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
                root.addView(ok);
            }
            if (!StringUtils.isEmpty(negativeText)) {
                Button cancel = new Button(context);
                cancel.setText(negativeText);
                cancel.setOnClickListener(v -> {
                    if (negativeListener != null) negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });
                root.addView(cancel);
            }
            dialog.setContentView(root);
            // Back and outside taps are ignored, so only the close control or a listener can end
            // the dialog.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
