/*
 * Builds the app's alert and progress dialogs. CommonDialogBuilder inflates dialog_common_hint and
 * creates a CommonDialog in its constructor, then collects title, message, image URL, and button
 * texts and listeners through chained setters. create() applies these to the views, deciding which
 * buttons show and which backgrounds they use. The createProgressDialog methods instead make a
 * fresh dialog with the progress style and a spinner layout, replacing the builder's dialog field.
 * CommonDialog itself only narrows its window to 75% of the screen width when shown from an
 * Activity.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarano.app.R;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CommonDialog extends Dialog {
    private Context context;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        // Kept so show() can measure an Activity's display.
        this.context = context;
    }

    @Override
    public void show() {
        // The width is set after super.show(); for a 720-pixel-wide display lp.width becomes 540.
        // Any exception, including one from the platform show, is caught and dropped, so a failed
        // show gives the caller no error.
        try {
            super.show();
            if (context instanceof Activity) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                lp.width = (int) (((double)width) * 0.75);
                dialogWindow.setAttributes(lp);
            }
        } catch (Exception e) {
        }
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String message;
        private String title;
        private String positiveText;
        private String negativeText;
        private String imageUrl;
        private TextView positiveButton;
        private TextView negativeButton;
        private TextView titleView;
        private TextView messageView;
        /**
         * Read by the button click handlers, which pass it to the listeners as their
         * DialogInterface.
         */
        CommonDialog dialog;
        private ImageView imageView;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Passed to setCancelable in create(). No setter changes it, so built dialogs ignore the
         * back key and outside taps.
         */
        private boolean cancelable = false;

        private final String labelKey = "label";
        private AdapterView.OnItemClickListener itemClickListener;
        private List<Map<String, Object>> dataList = null;
        private RelativeLayout contentLayout = null;
        View view = null;

        /**
         * Inflating and looking up the views here leaves create() only to fill them. The dialog
         * uses the Dialog style.
         */
        public CommonDialogBuilder(Context context) {
            this.context = context;
            this.dataList = null;
            this.itemClickListener = null;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CommonDialog(context, R.style.Dialog);
            view = inflater.inflate(R.layout.dialog_common_hint,null);
            positiveButton = view.findViewById(R.id.buttonOK);
            negativeButton = view.findViewById(R.id.buttonCancel);
            titleView = view.findViewById(R.id.tvTitle);
            messageView = view.findViewById(R.id.tvContent);
            imageView = view.findViewById(R.id.ivImg);
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setTitleResId(int resId) {
            this.title = ResourceUtils.getString(resId);
            return this;
        }

        public CommonDialogBuilder setMessageResId(int resId) {
            this.message = (String) context.getText(resId);
            return this;
        }

        public CommonDialogBuilder setImageUrl(String url) {
            this.imageUrl = url;
            return this;
        }

        /**
         * The resource overloads resolve text at call time through the context. Setting a button
         * again replaces both its text and its listener.
         */
        public CommonDialogBuilder setPositiveButton(int textId,
                                               final DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String dataText,
                                               final DialogInterface.OnClickListener listener) {
            this.positiveText = dataText;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int textId,
                                               final DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }
        public CommonDialogBuilder setNegativeButton(String dataText,
                                               final DialogInterface.OnClickListener listener) {
            this.negativeText = dataText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Call once, after all setters. The two counts record whether the positive and negative
         * buttons are shown, each being 0 or 1.
         */
        public CommonDialog create() {
            int positiveCount = 0, negativeCount = 0;
            // The positive button shows for any non-null text, even empty, while the negative one
            // needs text that StringUtils.isEmpty rejects. A button with text but no listener is
            // shown but does nothing when tapped, not even dismiss.
            if (positiveText != null) {
                ++positiveCount;
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(negativeText)) {
                ++negativeCount;
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // a single visible positive button takes the bottom background
            if ((positiveCount + negativeCount == 1) && positiveButton.getVisibility() == View.VISIBLE) {
                positiveButton
                        .setBackgroundResource(R.drawable.dialog_btn_bottom_bg);
            }
            // The scrolling movement method lets a long message scroll inside its TextView; a null
            // message leaves the layout's own text.
            if (message != null) {
                messageView.setText(message);
                messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            // A null title falls back to R.string.tips, so the title view always has text.
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setText(R.string.tips);
            }
            // Glide loads the image asynchronously into imageView; a blank URL hides the image
            // view.
            if (!StringUtils.isBlank(imageUrl)) {
                Glide.with(context).load(imageUrl).into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // This runs after the block above, so when only the positive button shows, its
            // background ends as dialog_btn_one_pressed. When only the negative one shows, it gets
            // dialog_btn_one_normal, and two buttons keep the layout's backgrounds.
            if (positiveCount > 0 && negativeCount == 0) {
                positiveButton
                        .setBackgroundResource(R.drawable.dialog_btn_one_pressed);
            } else if (negativeCount > 0 && positiveCount == 0) {
                negativeButton
                        .setBackgroundResource(R.drawable.dialog_btn_one_normal);
            }
            // Content is set last, so every view is filled before the dialog receives it.
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * The int goes to TextView.setText(int), so it must be a string resource id. The new
         * dialog replaces the one made by the constructor.
         */
        public Dialog createProgressDialog(int message) {
            dialog = new CommonDialog(context,
                    R.style.CustomProgressDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.customporessdialog, null);
            ProgressBar progressBar = view.findViewById(R.id.progress);
            TextView messageTextView = view.findViewById(R.id.message);
            messageTextView.setText(message);
            progressBar.setIndeterminate(true);
            dialog.setContentView(view);
            return dialog;
        }

        public Dialog createProgressDialog(String message) {
            dialog = new CommonDialog(context,
                    R.style.CustomProgressDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.customporessdialog, null);
            ProgressBar progressBar = view.findViewById(R.id.progress);
            TextView messageTextView = view.findViewById(R.id.message);

            // A null message hides the text view, leaving only the spinner.
            if (message == null) {
                messageTextView.setVisibility(View.GONE);
            } else {
                messageTextView.setText(message);
            }
            progressBar.setIndeterminate(true);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
