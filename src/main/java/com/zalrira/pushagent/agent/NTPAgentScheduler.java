/*
 * Runs the message-fetch job from JobScheduler, but only while the background NTPAgentService is
 * not running. onStartJob caches the application context and the identity and action-handler
 * singletons, then for job id 9001 builds an encoded request and hands it to a PushSocketJob. The
 * shared jobListener gets the outcome and either broadcasts the reporter's intent to the stored
 * package or calls jobFinished. A status value in PrefStore gates the fetch: only a stored 2 lets
 * it run, and resetJobStatus writes 99 to block it.
 */
package com.zalrira.pushagent.agent;

import app.push.AgentActionHandler;
import app.push.AgentIdentity;
import app.push.PrefStore;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import push.job.PushSocketJob;
import push.job.BaseSocketJob;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.daegubank.push.PushReceiver;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.IPHTrace;

public class NTPAgentScheduler extends JobService {

    private static final String TAG = NTPAgentScheduler.class.getSimpleName();

    private static final String PREF_JOB_STATUS = "_js_status";

    /**
     * Promotes a stored 1 to 2 but returns the value it read: a stored 1 returns 1 now and 2 on
     * the next call, while 0, 2 or 99 come back unchanged. A null store yields 0.
     */
    private static int getJobStatus(Context context) {
        int status = 0;
        PrefStore config = PrefStore.getInstance(context);
        if (config != null) {
            status = config.getInt(PREF_JOB_STATUS, 0);
            if (1 == status) {
                config.putInt(PREF_JOB_STATUS, 2);
            }
        }
        return status;
    }

    private static void setJobStatus(Context context, int status) {
        PrefStore config = PrefStore.getInstance(context);
        if (config != null) {
            config.putInt(PREF_JOB_STATUS, status);
        }
    }

    /**
     * Posts to the main thread and reads the identity and appContext fields, so it only works
     * after onStartJob has set them. The broadcast targets PushReceiver in the stored package and
     * reaches only receivers holding the permission built from that package name plus a fixed
     * suffix; any exception is logged and dropped.
     */
    private void sendPushBroadcast(Intent intent) {
        if (intent != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String packageName = identity.getStoredPackageName();
                        String path = packageName + ".permission.DAEGUBANK";
                        intent.setPackage(packageName);
                        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        intent.setClass(getApplicationContext(), PushReceiver.class);
                        appContext.sendBroadcast(intent, path);
                    } catch (Exception e) {
                        IPHLog.printStackTrace(e);
                    }
                }
            });
        }
    }

    private Context appContext;
    private AgentIdentity identity;
    private AgentActionHandler actionHandler;

    @Override
    public boolean onStartJob(JobParameters jobParams) {
        appContext = getApplicationContext();
        identity = AgentIdentity.getInstance(appContext);
        actionHandler = AgentActionHandler.getInstance(appContext);
        // Returning false here tells JobScheduler the job is already complete, with no work left
        // pending.
        if (NTPAgentService.isRunning(appContext)) {
            IPHLog.v(TAG, "onStartJob() skip with bg running.", 3);
            IPHTrace.write(appContext, "JOB START SKIP\tBG RUNNING");
            return false;
        }
        int jobId = jobParams.getJobId();
        if (9001 == jobId) {
            return scheduleMessageJob(jobParams, false);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        // Returning false asks the system not to reschedule the stopped run.
        if (job != null) {
            job.stop();
        }
        return false;
    }

    /**
     * Returns true only when a socket job was started, which tells JobScheduler the work continues
     * until jobFinished is called. A non-empty MID and DID and a status read of 2 are all
     * required. With reschedule set, the handler is notified instead of opening a socket. A null
     * or empty encoded request also gives false.
     */
    private boolean scheduleMessageJob(JobParameters jobParams, boolean reschedule) {
        boolean result = false;
        int jobStatus = getJobStatus(appContext);
        String mid = identity.getMid();
        String did = identity.getDID();
        if (!IPHString.isEmpty(mid) && !IPHString.isEmpty(did) && 2 == jobStatus) {
            if (reschedule && actionHandler != null) {
                IPHLog.d(TAG, "onStartJobMSG_SCHEDULE_BG()");
                IPHTrace.write(appContext, "ON START JOB_MSG_SCHEDULE_BG");
                actionHandler.onAgentScheduled();
            } else {
                byte[] encoded = Bridge.encodeMSG(mid, "");
                if (encoded != null && encoded.length > 0) {
                    IPHLog.d(TAG, "onStartJobMSG_SCHEDULE()");
                    IPHTrace.write(appContext, "ON START JOB_MSG_SCHEDULE");
                    job = new PushSocketJob(appContext, jobListener, jobParams);
                    job.setRequest(encoded);
                    job.start();
                    result = true;
                }
            }
        }
        return result;
    }

    private BaseSocketJob job;
    private final BaseSocketJob.JobListener jobListener = new BaseSocketJob.JobListener() {
        @Override
        public void onSuccess(BaseSocketJob job) {
            IPHLog.i(TAG, "onSuccess(" + job.getJobIdName() + ")");
            IPHTrace.write(appContext, "JOB " + job.getJobIdName() + " SUCCESS");
            int jobId = job.getJobId();
            // Only a job with id 9001 that has a reporter becomes a broadcast; every other success
            // ends the job without rescheduling.
            if (job.getReporter() != null && 9001 == jobId) {
                sendPushBroadcast(job.getReporter().buildIntent());
            } else {
                jobFinished(job.getJobParameters(), false);
            }
        }
        @Override
        public void onFailure(BaseSocketJob job, int type) {
            IPHLog.i(TAG, "onFail(" + job.getJobIdName() + ", " + type + ")");
            IPHTrace.write(appContext, "JOB " + job.getJobIdName() + " FAIL - " + type);
            int jobId = job.getJobId();
            if (9001 == jobId) {
                jobFinished(job.getJobParameters(), false);
            } else {
                jobFinished(job.getJobParameters(), false);
            }
        }
    };

    public static void resetJobStatus(Context context) {
        if (context == null) {
            return;
        }
        setJobStatus(context, 99);
    }
}
