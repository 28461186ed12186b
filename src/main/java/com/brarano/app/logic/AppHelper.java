/*
 * Static helpers shared across the app: device and screen queries, cached version and channel
 * metadata, image downsampling and re-encoding, media duration in whole seconds, throttled
 * notification requests, and emoji tag extraction. Everything reads the application context from
 * MeowApp, so that context must be set before first use. Notifications are not displayed here.
 * They are packed into a Bundle and sent to the AppService handler, and the call is dropped if
 * that handler does not exist. Unread totals for the notification title come from GameListManager
 * and ChatSessionManager, and tags are filtered through EmojiManager.
 */
package com.brarano.app.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.WindowManager;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.emoji.EmojiManager;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.model.ChoiceItems;
import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.service.AppService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

    private static long lastStamp = -1;
    private static String versionName;

    private static String channelId;

    private static boolean cachedFlag;


    public synchronized static Context getContext() {
        return MeowApp.getContext();
    }

    /**
     * Decides by Build.MODEL alone: true for the "sdk" and "google_sdk" models, and false if any
     * exception is thrown.
     */
    public static boolean isEmulator() {
        boolean res = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) MeowApp.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk");
        } catch (Exception e) {
        }
        return res;
    }

    public synchronized static long getNowMillis() {
        return new Date().getTime();
    }

    /**
     * The millisecond clock is reduced modulo one billion, so the value fits a positive int and
     * repeats roughly every eleven and a half days.
     */
    public synchronized static int getTimeSeed() {
        return (int) (getNowMillis() % 1000000000);
    }

    /**
     * Read once from the package manager and kept in the static field. If the lookup throws, the
     * field stays null and the next call tries again.
     */
    public static String getVersionName() {
        if (versionName == null) {
            try {
                versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
        }
        return versionName;
    }

    /**
     * Returns 0 when there is no WindowManager or the lookup throws, because the fresh Point
     * starts at 0,0.
     */
    public static int getScreenWidth() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(size);
            }
            return size.x;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Works like getScreenWidth but returns the y value. A null default display also yields 0.
     */
    public static int getScreenHeight() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null && wm.getDefaultDisplay() != null) {
                wm.getDefaultDisplay().getSize(size);
            }
            return size.y;
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Case-sensitive prefix test, so both "http" and "https" URLs pass. A null string or one
     * shorter than four characters throws inside substring and yields false.
     */
    public static boolean isHttpUrl(String url) {
        try {
            if (url.substring(0, 4).equals("http")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Null, empty and nonexistent paths are ignored, and the result of delete is discarded.
     */
    public static void deleteFile(String fileLocalName) {
        if(fileLocalName != null && !"".equals(fileLocalName)){
            File oldfile = new File(fileLocalName);
            if (oldfile.exists()) {
                oldfile.delete();
            }
        }
    }

    public static boolean isSupported() {
        return true;
    }
    public static boolean isAvailable() {
        return true;
    }

    /** The agent entry of the side menu is hidden when the isAvailable gate is off. */
    public static boolean shouldHideAgent() {
        // As written, isAvailable returns true, so this returns false.
        return !isAvailable();
    }

    /** True when the app may keep running in the background (battery optimisation ignored). */
    public static boolean hasBackgroundPermission() {
        // isIgnoringBatteryOptimizations exists only from API 23, so older versions count as
        // allowed. A missing PowerManager also counts as allowed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        android.os.PowerManager pm = (android.os.PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isIgnoringBatteryOptimizations(getContext().getPackageName());
    }


    /**
     * Decodes in two passes. The first reads only the dimensions. The second decodes from a stream
     * with a subsample factor when the image exceeds the limits, which default to 640 when a
     * requested size is 0. Any exception or OutOfMemoryError returns null, and the stream is
     * closed in every case.
     */
    public static Bitmap decodeSampledBitmap(String file,  int reqHeight,int reqWidth) {
        FileInputStream fs = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode returns no bitmap but fills outWidth and outHeight for the size
            // check below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            options.inJustDecodeBounds = false;
            fs = new FileInputStream(file);
            // inPurgeable and inInputShareable are deprecated hints that the platform ignores from
            // Lollipop on.
            options.inPurgeable = true;
            int MaxWidth = 640;
            int MaxHeight = 640;
            if(reqWidth != 0){
                MaxWidth = reqWidth;
            }
            if(reqHeight != 0){
                MaxHeight = reqHeight;
            }

            // With the default limits, a 2000x1500 image gives max(2000/640, 1500/640) = max(3, 2)
            // = 3, which the decoder may round down to a power of two. Images within both limits
            // keep the default sample size of 1.
            if (options.outWidth > MaxWidth || options.outHeight > MaxHeight) {
                options.inSampleSize = Math.max(options.outWidth / MaxHeight, options.outHeight / MaxWidth);
            }
            options.inInputShareable = true;

            return BitmapFactory.decodeStream(fs, null, options);
        } catch (OutOfMemoryError oe) {
        } catch (Exception e) {
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Creates the target file first, then downsamples the source and writes it as JPEG at quality
     * 80 through LocalFileHelper. Returns false if decoding yields null or any step throws.
     */
    public static boolean saveScaledBitmap(String sourcePath, String bitmapPath,int maxWidth,int maxHeight) {
        File bitmapFile = new File(bitmapPath);
        try {
            bitmapFile.createNewFile();

            Bitmap bitmap = decodeSampledBitmap(sourcePath,maxWidth,maxHeight);
            if (bitmap == null) {
                return false;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] bitmapdata = baos.toByteArray();
            LocalFileHelper.writeBytes(bitmapPath, bitmapdata);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * defaultDuration arrives in milliseconds and is turned into a whole-second cap. The duration
     * metadata is also in milliseconds. If it is missing or unreadable the result is 0, and the
     * retriever is released in every case.
     */
    public synchronized static int getMediaDuration(String path, int defaultDuration) {
        defaultDuration = defaultDuration / 1000;
        int myduration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                myduration = Integer.parseInt(duration);
            }
        } catch (Exception ex) {
            AppLog.error("getMediaTimeLen: ", ex);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }

        // A part second below the cap counts as a whole one: 5.2 s with a 10 s cap becomes 6.
        int retDuration = myduration / 1000;
        if (retDuration < defaultDuration && myduration % 1000 > 0) {
            retDuration++;
        } else if (retDuration > defaultDuration) {
            retDuration = defaultDuration;
        }

        return retDuration;

    }

    private static String cachedTitle;
    private static int cachedCount;
    private static long lastNotifyTime = 0;



    /**
     * Returns the channelId field when it is set. Otherwise it reads the manifest metadata on
     * every call without storing the result.
     */
    public static String getChannelId(){
        if(channelId != null){
            return channelId;
        }else{
           return readChannelIdFromMeta();
        }
    }

    /**
     * Looks up the TD_CHANNEL_ID meta-data entry and converts it with toString, so a numeric
     * manifest value comes back as its decimal text. A missing entry or any lookup error gives an
     * empty string.
     */
    public static String readChannelIdFromMeta() {
        String channel = "";
        try {
            ApplicationInfo appInfo = MeowApp.getContext().getPackageManager().getApplicationInfo(
                    MeowApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Object obj = null;
            if (appInfo != null && appInfo.metaData != null) {
                obj = appInfo.metaData.get("TD_CHANNEL_ID");
            }
            channel = obj == null ? "" : obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public synchronized static void sendUpdateBroadcast() {
        // An implicit broadcast carrying only an action, so receivers registered for that action
        // pick it up.
        Intent intent = new Intent("com.brarano.receiver.action.update_num");
        AppHelper.getContext().sendBroadcast(intent);
    }

    /**
     * Every convenience overload ends in the seven-argument form with event_type 0. This one
     * passes false for isChatRoomMsg, and its isTrueText argument is used as isSimpleText.
     */
    public static void showNotification(String p1Name, String text, int msgType,
                                        boolean isTrueText, ChoiceItems choiceListener) {
        showNotification(p1Name, text, msgType, isTrueText, false, choiceListener);
    }
    public static void showNotification(String p1Name, String text, int msgType, boolean isSimpleText,
                                        boolean isChatRoomMsg) {
        showNotification(p1Name, text, msgType, isSimpleText, isChatRoomMsg, 0, null);
    }

    public static void showNotification(String p1Name, String text, int msgType,
                                        boolean isSimpleText, boolean isChatRoomMsg,
                                        ChoiceItems choiceListener) {
        showNotification(p1Name, text, msgType, isSimpleText, isChatRoomMsg, 0, choiceListener);
    }

    /**
     * Sends the AppService handler a message with what = 1 and a Bundle holding "title", "text"
     * and "isSound" (always true). Calls inside the throttle window are dropped, not queued.
     * lastNotifyTime is updated before the message is built.
     */
    public static void showNotification(String p1Name, String text, int msgType, boolean isSimpleText,
                                        boolean isChatRoomMsg, int event_type, ChoiceItems choiceListener) {

        if (AppService.getHandler() == null) return;
        // at most one notification every 10 seconds
        if (lastNotifyTime != 0 && System.currentTimeMillis() - lastNotifyTime < 10 * 1000) return;
        lastNotifyTime = System.currentTimeMillis();
        Message msg = AppService.getHandler().obtainMessage();
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        StringBuffer sb = new StringBuffer("");

        // The title counts all unread games and sessions, shown as at least 1 and as "99+" above
        // 99. For example, 3 + 4 gives "7" and 80 + 40 gives "99+".
        int unReadGame = GameListManager.getInstance().getUnreadCount();
        int unReadSession = ChatSessionManager.getInstance().getUnreadCount();
        int totalNum = unReadGame + unReadSession;
        if (totalNum <= 0) {
            totalNum = 1;
        }
        bundle.putString("title", sb.append(String.format(getContext().getResources().getString(R.string.noticemaneger_msg_num),
                totalNum > 99 ? "99+" : (totalNum + ""))).toString());
        sb = new StringBuffer("");
        // Simple text is used as is. Otherwise the text depends on msgType. Type 1 shows sender
        // and text, with a bracketed sender prefix in chat rooms. Types 2, 3, 6, 9 and 13 use
        // per-type string resources that name only the sender. Types 5, 7 and any other value
        // leave the text empty.
        if (isSimpleText) {
            sb.append(text);
        } else {
            switch (msgType) {
                case 1:
                    if (isChatRoomMsg) {
                        sb.append("[" + p1Name + "] " + text);
                    } else {
                        sb.append(String.format(getContext().getString(R.string.msgtype_text), p1Name, text));
                    }
                    break;
                case 2:
                    sb.append(String.format(getContext().getString(R.string.msgtype_pic), p1Name));
                    break;
                case 9:
                case 13:
                    sb.append(String.format(getContext().getString(R.string.msgtype_action), p1Name));
                    break;
                case 6:
                    sb.append(String.format(getContext().getString(R.string.msgtype_dynexp), p1Name));
                    break;
                case 3:
                    sb.append(String.format(getContext().getString(R.string.msgtype_voice), p1Name));
                    break;
                case 5:
                case 7:
                default:
                    break;
            }
        }
        bundle.putString("text", sb.toString());
        bundle.putBoolean("isSound", true);
        msg.what = 1;
        AppService.getHandler().sendMessage(msg);
    }


    /**
     * Non-greedy patterns for square-bracket and round-bracket tags, so "[a][b]" yields two
     * matches, not one spanning both.
     */
    private final static String[] EXTRACT_REG = {"\\[.+?\\]", "\\(.+?\\)"};

    /**
     * Returns null for empty content as well as when no emoji tag is found.
     */
    public synchronized static SparseArray<String> extractTagsFromMessage(ChatMessage msg) {
        if (msg.getContent() == null || msg.getContent().length() == 0) {
            return null;
        }
        return extractTagsFromText(msg.getContent());
    }

    /**
     * Maps each emoji tag's start offset to its text. Each pattern is scanned separately, bracket
     * tags first and then parenthesised ones, and matches that EmojiManager does not recognise are
     * skipped. The result is null rather than empty when nothing is found.
     */
    public synchronized static SparseArray<String> extractTagsFromText(String content) {
        SparseArray<String> tagPosition = new SparseArray<String>();

        for (String tagReg : EXTRACT_REG) {
            Pattern p = Pattern.compile(tagReg);
            if (p == null) {
                continue;
            }

            Matcher m = p.matcher(content);
            if (m == null) {
                continue;
            }

            int startIndex = 0;
            while (m.find()) {
                String tagName = m.group(0);
                if (!EmojiManager.getInstance().isEmoji(tagName)) {
                    continue;
                }
                // Searching from just past the previous emoji tag puts repeated tags at distinct
                // offsets: in "a[x]b[x]" the two "[x]" tags map to 1 and 5.
                int position = content.indexOf(tagName, startIndex);
                tagPosition.put(position, tagName);
                startIndex = position + tagName.length();
            }
        }
        if (tagPosition.size() <= 0) {
            return null;
        }
        return tagPosition;
    }

}
