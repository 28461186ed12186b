/*
 * Static helpers that build and show the app's dialogs in one call and report the user's choice to
 * a DialogCallback. Each DialogCallback button dismisses first, then calls onButtonClick with 0 for
 * positive, 1 for negative or 900 for the list close control. It also passes the caller's cmd, or
 * -1 on some negative and close paths, so one callback can serve many dialogs. Alerts go through
 * CommonDialog.CommonDialogBuilder, choice lists through BottomDialog.ChooseListBuilder and item
 * lists through ListDialog.ListDialogBuilder. isSystemAlert changes the window type before show().
 */
package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.text.InputType;

import com.brarano.app.R;
import com.brarano.app.logic.stat.EventLogger;
import com.brarano.app.logic.model.ChoiceItems;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.VersionManager;
import com.brarano.app.logic.protocol.msg.BroadcastSwitchMsg;
import com.brarano.app.logic.protocol.msg.SetPriceMsg;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;

public class DialogHelper {

    public static void showDialog(Context context, DialogCallback callback,
                                  int titleResId, String message, int positiveResId, int negativeResId,
                                  int cmd) {
        // Defaults isSystemAlert to false.
        showDialog(context, callback, titleResId, message, positiveResId,
                negativeResId, cmd, false);
    }

    /**
     * The title and button texts come from resources. A negativeResId of -1 skips
     * setNegativeButton and leaves no negative text; any other value is resolved as a string id.
     * Both buttons echo cmd back so the caller can tell which dialog answered.
     */
    public static void showDialog(Context context, DialogCallback callback,
                                  int titleResId, String message, int positiveResId, int negativeResId,
                                  final int cmd, boolean isSystemAlert) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setMessage(message);
        builder.setTitleResId(titleResId);
        builder.setPositiveButton(positiveResId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onButtonClick(0, cmd);
                        }
                    }
                });
        if (negativeResId != -1) {
            builder.setNegativeButton(negativeResId,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onButtonClick(1, cmd);
                            }
                        }
                    });
        }
        CommonDialog dialog = builder.create();
        // The window type has to be set before show() adds the window. TYPE_SYSTEM_ALERT lets it
        // appear above other apps and needs the platform's overlay permission.
        if (isSystemAlert) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    public static void showDialog(Context context, DialogCallback callback,
                                  String message, String positiveText, String negativeText, int cmd) {
        // A null title makes the builder show the default tips title.
        showTwoButtonDialog(context, callback, null, message, positiveText, negativeText, cmd, false);
    }



    public static void showDialog(Context context, DialogCallback callback,
                                  int titleResId, String message, int positiveResId, int negativeResId,
                                  Object object) {
         // The title and both buttons are shown as in the cmd overload; object is no cmd, so both
         // buttons report 0.
         showDialog(context, callback, titleResId, message, positiveResId, negativeResId, 0, false);
    }

    public static void showDialog(Context context, DialogCallback callback,
                                  String message, String positiveText, int cmd) {
        // A one-button confirm dialog with no title (so the default one), no image, and no
        // system-alert window.
        showConfirmDialog(context, callback, null, message, null, positiveText, cmd, false);
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later. A null or empty negativeText
     * leaves the negative button unset, and both buttons report cmd.
     */
    public static CommonDialog showTwoButtonDialog(Context context, DialogCallback callback,
                                         String title, String message, String positiveText, String negativeText,
                                         final int cmd, boolean isSystemAlert) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onButtonClick(0, cmd);
                        }
                    }
                });
        if (negativeText!=null && !negativeText.equals("")) {
            builder.setNegativeButton(negativeText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onButtonClick(1, cmd);
                            }
                        }
                    });
        }
        CommonDialog dialog = builder.create();
        if (isSystemAlert) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        return dialog;
    }

    public static void showChoiceDialog(Context context, DialogCallback callback,
                                        int[] items, int cmdID) {
        showChoiceDialog(context, null, callback, items, cmdID, false);
    }

    public static void showChoiceDialog(Context context, CharSequence title, DialogCallback callback,
                                        int[] items, final int cmdID) {
        showChoiceDialog(context, title, callback, items, cmdID, false);
    }

    /**
     * Every id is resolved to text before building. A tap reports onItemSelected(0, position,
     * cmdID), where position indexes itemResIds, and ChooseListBuilder then dismisses. Cancel
     * closes the dialog with no callback.
     */
    public static void showChoiceDialog(Context context, CharSequence title, final DialogCallback callback,
                                        int[] itemResIds, final int cmdID, boolean isSystemAlert){
        String[] items = new String[itemResIds.length];
        for(int i = 0; i < itemResIds.length; i++){
            items[i] = ResourceUtils.getString(itemResIds[i]);
        }

        BottomDialog dialog = new BottomDialog.ChooseListBuilder(context).
                setTitle(title).setItems(items, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (callback != null) {
                            callback.onItemSelected(0, position, cmdID);
                        }
                    }
                }).create();
        if(isSystemAlert){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    public static void showConfirmDialog(Context context, DialogCallback callback, String title,
                                  String message, String imageUrl, String positiveText, final int cmd, boolean isSystemAlert) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A blank imageUrl is not passed on, so the builder's field stays null and create() hides
        // the image.
        if(!StringUtils.isBlank(imageUrl)){
            builder.setImageUrl(imageUrl);
        }
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(0, cmd);
                }
            }
        });
        // The negative button gets empty text, which create() checks with StringUtils.isEmpty to
        // decide whether it shows. Its handler would report 1 with -1, not the caller's cmd.
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(1, -1);
                }
            }
        });
        CommonDialog dialog = builder.create();
        if(isSystemAlert){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * Shows a spinner with R.string.loading_notice and returns it so the caller can dismiss it
     * when the work ends.
     */
    public static Dialog showLoadingDialog(Context context){
        Dialog d = new CommonDialog.CommonDialogBuilder(context).createProgressDialog(R.string.loading_notice);
        d.show();
        return d;
    }


    public static Dialog showProgressDialog(Context context){
        // Casting null to String selects the String overload, which hides the message view and
        // shows only the spinner.
        Dialog d = new CommonDialog.CommonDialogBuilder(context).createProgressDialog((String)null);
        d.show();
        return d;

    }

    /**
     * ListDialog reports 0 with cmd for OK, 1 with -1 for the negative button, and 900 with -1 for
     * its close control. The negative text passed here is empty.
     */
    public static void showListDialog(Context context, final DialogCallback callback, String title, String message, ChoiceItems.ChoiceItem[] items, String okText, final int cmd, boolean isSystemAlert) {
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setItems(items);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(0, cmd);
                }
            }
        });
        builder.setNegativeButton( "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(1, -1);
                }
            }
        });

        // The close control has its own listener, so callers can tell closing (code 900) apart
        // from declining (code 1).
        builder.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(900, -1);
                }
            }
        });

        ListDialog dialog =  builder.create();
        if(isSystemAlert){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * Differs from the other overload in three ways: the negative button is added only for
     * non-empty cancelText, it reports 1 with the caller's cmd, and closing also logs an analytics
     * event.
     */
    public static void showListDialog(Context context, final DialogCallback callback, String title, String message, ChoiceItems.ChoiceItem[] items, String okText,String cancelText, final int cmd, boolean isSystemAlert) {
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setItems(items);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(0, cmd);
                }
            }
        });
        if (cancelText != null && !cancelText.equals("")){
            builder.setNegativeButton( cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onButtonClick(1, cmd);
                    }
                }
            });
        }

        builder.setCloseListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onButtonClick(900, -1);
                }
                // Logged after the callback on every close, whether or not a callback was given.
                EventLogger.getInstance().logEvent(context, "zhuboshouyitankuang_CLOSE");
            }
        });

        ListDialog dialog =  builder.create();
        if(isSystemAlert){
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /*
     * One-call dialogs that report to an InputCallback: onAction(0) for the positive answer, 1 for the
     * negative one; input dialogs put the typed text under "input", choice dialogs the chosen index
     * under "index".
     */

    public static VideoGameResultDialog showResultDialog(Activity activity, VideoGameManager.CallSettings settings,
                                                         InputCallback callback) {
        VideoGameResultDialog dialog = new VideoGameResultDialog.Builder(activity)
                .bindResult(settings).setListener(callback).build();
        dialog.show();
        return dialog;
    }

    public static CommonHintDialog showHintDialog(Activity activity, String message, String positive,
                                                  String negative, InputCallback callback) {
        CommonHintDialog dialog = new CommonHintDialog(activity, message, positive, negative, callback);
        dialog.show();
        return dialog;
    }

    public static void showConfirmDialog(Activity activity, String message, String positive, InputCallback callback) {
        showHintDialog(activity, message, positive, activity.getString(R.string.cancel), callback);
    }

    public static void showAddTimeDialog(Activity activity, String count, String price, InputCallback callback) {
        showConfirmDialog(activity, activity.getString(R.string.h7_add_time_msg, count, price),
                activity.getString(R.string.confirm), callback);
    }

    /** Only the positive answer reaches the callback (callers sign out on any call). */
    public static void showLogoutDialog(Activity activity, InputCallback callback) {
        showConfirmDialog(activity, activity.getString(R.string.h7_logout_msg),
                activity.getString(R.string.confirm), (which, item) -> {
                    if (which == 0 && callback != null) {
                        callback.onAction(0, item);
                    }
                });
    }

    public static void showVersionUpdate(Activity activity, VersionManager.VersionInfo info, InputCallback callback) {
        if (info == null) {
            return;
        }
        showHintDialog(activity, activity.getString(R.string.h7_update_msg), activity.getString(R.string.confirm),
                activity.getString(R.string.cancel), (which, item) -> {
                    if (which == 0 && callback != null) {
                        callback.onAction(0, item);
                    }
                });
    }

    /** The user's level and score; a single OK button. */
    public static void showGameInfoDialog(Activity activity, GameInfo user, InputCallback callback) {
        if (user == null) {
            return;
        }
        showHintDialog(activity, activity.getString(R.string.h7_level_score, user.getLevel(), "" + user.getScore()),
                activity.getString(R.string.confirm), null, callback);
    }

    /** The host's own status text (price and online state); a single OK button. */
    public static void showHostStatusDialog(Activity activity, GameInfo user, InputCallback callback) {
        if (user == null) {
            return;
        }
        String state = activity.getString(user.getOnlineState() != 0 ? R.string.h7_online : R.string.h7_offline);
        String desc = user.getDesc() != null ? user.getDesc() : "";
        showHintDialog(activity, state + "\n" + desc, activity.getString(R.string.confirm), null, callback);
    }

    public static void showSignatureDialog(Activity activity, GameInfo user, InputCallback callback) {
        showInputDialog(activity, user != null ? user.getSignature() : null, InputType.TYPE_CLASS_TEXT, callback);
    }

    public static void showInput(Activity activity, GameInfo user, InputCallback callback) {
        showInputDialog(activity, user != null ? user.getIntro() : null, InputType.TYPE_CLASS_TEXT, callback);
    }

    /** Lets a host set the price of a call minute; OK sends it to the server (request 110). */
    public static void showPriceSetting(Activity activity, GameInfo user, InputCallback callback) {
        showInputDialog(activity, user != null ? user.getPrice() : null, InputType.TYPE_CLASS_NUMBER, (which, item) -> {
            String price = item.get("input", String.class);
            if (which == 0 && price != null && price.trim().matches("\\d+")) {
                SetPriceMsg.Request req = new SetPriceMsg.Request();
                req.setPrice(price.trim());
                RequestManager.getInstance().request(req, VideoGameManager.getInstance());
            }
            if (callback != null) {
                callback.onAction(which, item);
            }
        });
    }

    /** Which hosts to show / match with: 0 women, 1 men, 2 all; the choice is sent to the server (request 83). */
    public static void showGameSetting(Activity activity, int showGender, InputCallback callback) {
        String[] items = {activity.getString(R.string.h7_show_women), activity.getString(R.string.h7_show_men),
                activity.getString(R.string.h7_show_all)};
        showChoice(activity, items, showGender, (which, item) -> {
            VideoGameManager.getInstance().requestSetGender(which);
            if (callback != null) {
                callback.onAction(which, item);
            }
        });
    }

    /** Online or offline for video calls; the choice is sent as the broadcast switch. */
    public static void showOnlineSettingDialog(Activity activity, GameInfo user, InputCallback callback) {
        String[] items = {activity.getString(R.string.h7_online), activity.getString(R.string.h7_offline)};
        int checked = user != null && user.getOnlineState() != 0 ? 0 : 1;
        showChoice(activity, items, checked, (which, item) -> {
            sendOnlineState(which == 0 ? 1 : 0);
            if (callback != null) {
                callback.onAction(which, item);
            }
        });
    }

    /** Sends the online switch (1 online, 0 offline) to the server as the broadcast switch. */
    public static void sendOnlineState(int state) {
        BroadcastSwitchMsg.Request req = new BroadcastSwitchMsg.Request();
        req.setBBroadCast(state != 0);
        RequestManager.getInstance().request(req, VideoGameManager.getInstance());
    }

    public static VideoGameReceviedJudgeDialog showJudgeDialog(Activity activity, VideoGameManager.GameScoreInfo score,
                                                               GameInfo self) {
        if (score == null) {
            return null;
        }
        VideoGameReceviedJudgeDialog dialog = new VideoGameReceviedJudgeDialog(activity, score, self);
        dialog.show();
        return dialog;
    }

    private static void showChoice(Activity activity, String[] items, int checked, InputCallback callback) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checked >= 0 && checked < items.length ? checked : -1, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onAction(which, new InputCallback.DialogActionItem().put("index", which));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private static void showInputDialog(Activity activity, String text, int inputType, InputCallback callback) {
        final EditText input = new EditText(activity);
        input.setInputType(inputType);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (callback != null) {
                        callback.onAction(0, new InputCallback.DialogActionItem().put("input", input.getText().toString()));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
