package com.brarano.app.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.text.InputType;

import com.brarano.app.R;
import com.brarano.app.logic.VersionManager;
import com.brarano.app.logic.protocol.msg.BroadcastSwitchMsg;
import com.brarano.app.logic.protocol.msg.SetPriceMsg;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.net.RequestManager;

/**
 * One-call dialogs that report to an InputCallback: onAction(0) for the positive answer, 1 for the
 * negative one; input dialogs put the typed text under "input", choice dialogs the chosen index
 * under "index".
 */
public class DialogHelper2 {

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
            VideoGameManager.getInstance().requestUserInfo(which);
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
