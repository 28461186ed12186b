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
import com.brarano.app.util.AppConfig;

/**
 * A periodic job that pings the server (PingMsg) so the signed-in user stays online while the app
 * is in the background. start() schedules it to run every 15 minutes (API 21 and later).
 */
public class PingJobService extends JobService {
    public static final int JOB_ID = 4001;
    private static final long PERIOD_MS = 15 * 60 * 1000L;

    public static void start(Context context, Intent intent) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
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
        PingMsg.Request request = new PingMsg.Request();
        request.foreground = KeepAliveManager.getInstance().isForeground() ? 1 : 0;
        RequestManager.getInstance().request(request, new BaseLogic() {
            @Override
            public void onAsynThread(Message msg) {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
