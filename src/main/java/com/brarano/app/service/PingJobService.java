package com.brarano.app.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.PingMsg;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.KeepAlive.KeepAliveManager;
import com.brarano.app.ui.model.NetworkCheckEvent;
import com.brarano.app.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * A periodic job that pings the server (PingMsg) so the signed-in user stays online while the app
 * is in the background. start() schedules it to run every 15 minutes (API 21 and later); started
 * with an intent (by a screen) it also pings at once. Each ping's reply is posted as a
 * NetworkCheckEvent: 0 when the server answered, -1 when it did not.
 */
public class PingJobService extends JobService {
    public static final int JOB_ID = 4001;
    private static final long PERIOD_MS = 15 * 60 * 1000L;

    public static void start(Context context, Intent intent) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        if (intent != null) ping(null);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) return;
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, PingJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(PERIOD_MS)
                .build();
        scheduler.schedule(job);
    }

    public static void stop(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) scheduler.cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (TextUtils.isEmpty(AppConfig.getLoginToken())) return false;
        ping(new Runnable() {
            @Override
            public void run() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    private static void ping(final Runnable done) {
        PingMsg.Request request = new PingMsg.Request();
        request.foreground = KeepAliveManager.getInstance().isForeground() ? 1 : 0;
        RequestManager.getInstance().request(request, new BaseLogic() {
            @Override
            public void onMainThread(Message msg) {
                EventBus.getDefault().post(new NetworkCheckEvent(msg.getData().getInt("result", 1) == 0 ? 0 : -1));
                if (done != null) done.run();
            }
        });
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
