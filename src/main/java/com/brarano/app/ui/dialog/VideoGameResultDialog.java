/*
 * Shows a call-result summary dialog built from a VideoGameManager.CallSettings: play time, time
 * award, gratuity and, when nonzero, an early-out penalty. The nested Builder inflates the layout,
 * binds its views with ButterKnife and creates the dialog all in its constructor. That lets
 * bindResult and setListener fill views and attach handlers before build() sets the inflated view
 * as content. The window first asks for full width and wrap-content height, and show() then
 * narrows it to 80% of the screen width when the context is an Activity.
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.AmountFormatter;
import com.brarano.app.util.ResourceUtils;

public class VideoGameResultDialog extends Dialog {

    Context context;


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The width is applied after super.show(), so the 80% value replaces the MATCH_PARENT set
        // by setupWindowLayout; a 1080-pixel-wide display gives lp.width = 864. Non-Activity
        // contexts keep the full width, and any exception is printed and swallowed, so show()
        // never throws.
        try {
            super.show();
            if (context instanceof Activity) {
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                lp.width = (int) (((double) width) * 0.8);
                dialogWindow.setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the decor padding and asks for full width and content height; it runs from the
     * constructor, so these settings are in place before any content view is set.
     */
    private void setupWindowLayout() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public VideoGameResultDialog(Context context, int resid) {
        super(context, resid);
        // Kept so show() can reach the Activity's window manager to measure the display.
        this.context = context;
        setupWindowLayout();
    }

    public static class Builder {
        @BindView(R.id.buttonOK)
        TextView buttonOK;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvAward)
        TextView tvAward;
        @BindView(R.id.llEarlyOut)
        LinearLayout llEarlyOut;
        @BindView(R.id.tvTimeAward)
        TextView tvTimeAward;
        @BindView(R.id.tvEarlyOut)
        TextView tvEarlyOut;

        private int layoutId;
        private Context context;
        private View view;
        private VideoGameResultDialog dialog;

        private InputCallback listener;

        /**
         * Holds the last non-null settings given to bindResult; a null argument leaves both this
         * field and the views unchanged.
         */
        VideoGameManager.CallSettings result;


        /**
         * Needs the views bound by the constructor, so call it on a fully constructed Builder,
         * before or after setListener.
         */
        public Builder bindResult(VideoGameManager.CallSettings callSettings) {
            if (callSettings == null) {
                return this;
            }
            this.result = callSettings;
            int playTime = result.getPlayTime();
            String minutes = playTime/ 60 + "";
            String seconds = playTime % 60 + "";
            String text = "";
            // Minutes and seconds come from getPlayTime(): 125 gives "2" and "5" and the min-sec format;
            // 120 gives seconds "0" and the minutes-only format with "2"; 45 gives minutes "0" and the
            // seconds format with "45", as does 0 with "0".
            if ("0".equals(minutes)||"0".equals(seconds)) {
                if ("0".equals(minutes)) {
                    text = ResourceUtils.formatString(R.string.time_format_sec, seconds);
                }else {
                    text = ResourceUtils.formatString(R.string.time_format_min, minutes);
                }
            }else {
                text = ResourceUtils.formatString(R.string.time_format_min_sec, minutes, seconds);
            }
            tvTime.setText(text);
            // Each amount row reads "value = formatted". indexOf finds the first occurrence of the
            // formatted text, and font_color_2 is applied to formatted.length() characters from that
            // index; for example getOffset() 30 builds "30 = " followed by formatted.
            int amount = result.getOffset();
            String formatted = AmountFormatter.format(amount);
            text = amount+" = " + formatted;
            int start = text.indexOf(formatted);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)),
                    start, start + formatted.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTimeAward.setText(style);
            amount = result.getGratuity();
            formatted = AmountFormatter.format(amount);
            text = amount+" = " + formatted;
            start = text.indexOf(formatted);
            style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)),
                    start, start + formatted.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvAward.setText(style);
            // A zero penalty hides the whole early-out row; any nonzero value, negative included,
            // shows it in the same colored format.
            amount = result.getPunish();
            if (amount!=0) {
                llEarlyOut.setVisibility(View.VISIBLE);
                formatted = AmountFormatter.format(amount);
                text = amount+" = " + formatted;
                start = text.indexOf(formatted);
                style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_2)),
                        start, start + formatted.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvEarlyOut.setText(style);
            }else {
                llEarlyOut.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * buttonOK is bound in the constructor, so this works on any constructed Builder. An OK
         * click dismisses the dialog, calls Navigator.navigateTo(2), then reports action 0 with a
         * new, empty DialogActionItem if a listener is set.
         */
        public Builder setListener(InputCallback callback) {
            this.listener = callback;
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    InputCallback.DialogActionItem item = new InputCallback.DialogActionItem();
                    Navigator.navigateTo(2);
                    if (listener != null) {
                        listener.onAction(0, item);
                    }
                }
            });
            return this;
        }

        /**
         * Dismisses when a dialog exists and reports action 0 with a null item, so a listener can
         * tell this path from OK, which passes a non-null item.
         */
        @OnClick(R.id.buttonCancel)
        void onClickCancel() {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener!=null) {
                listener.onAction(0,null);
            }
        }


        /**
         * Only attaches the inflated view, because the views were filled earlier; calling build
         * twice returns the same dialog instance.
         */
        public VideoGameResultDialog build(){
            dialog.setContentView(view);
            return dialog;
        }

        public Builder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new VideoGameResultDialog(context,R.style.Dialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutId != 0) {
                view = inflater.inflate(layoutId,null);
            }else{
                view = inflater.inflate(R.layout.dialog_video_game_result,null);
            }
            ButterKnife.bind(this, view);
        }
    }




}
