package com.brarano.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.brarano.app.R;
import com.brarano.app.ui.MainTabActivity;

/**
 * The app's background service. While it runs, its handler shows the "new messages" notification
 * (what = 1, Bundle "title", "text", "isSound") that AppHelper.showNotification posts.
 */
public class AppService extends Service {
    private static final String CHANNEL_ID = "messages";
    private static final int NOTIFICATION_ID = 1;
    private static Handler handler;

    public static Handler getHandler() {
        return handler;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, AppService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Bundle data = msg.getData();
                    showNotification(data.getString("title"), data.getString("text"), data.getBoolean("isSound"));
                }
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification(String title, String text, boolean sound) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.keep_alive_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, MainTabActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pi = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_action_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pi)
                .setAutoCancel(true);
        if (sound) builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
