/*
 * Carries one request from an Android intent through server calls and job runs to a result bundle
 * sent back to the calling package. start reads the intent extras and checks one runtime
 * permission. It then either posts a service request (bizType 6) or asks the server for a job
 * list, and a JSON reply handled by handleJsonResponse can chain into that job-list request. Each
 * job outcome arrives in onJobResult, which takes the next InfoJob from jobSession and hands it to
 * dispatchJob, or builds the final bundle in sendSignResult when it meets the "complete" entry.
 * Results are delivered through finish, which maps the code, may first show a log-consent dialog
 * or upload logs, and then notifies resultHandler and responds to callerPackage. The static
 * jobRunning flag and logManager are shared by every instance in the process.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.core.app.ActivityCompat;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonResultCode;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.FailAuthContext;
import com.dalleria.wellavik.onepass.sdk.context.JobListContext;
import com.dalleria.wellavik.onepass.sdk.context.LockStatusContext;
import com.dalleria.wellavik.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestAuthContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestDregContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestRegContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestTokenDeleteContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestTokenSaveContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestTokenSelectContext;
import com.dalleria.wellavik.onepass.sdk.context.RequestTokenStatusContext;
import com.dalleria.wellavik.onepass.sdk.context.SimpleAuthContext;
import com.dalleria.wellavik.onepass.sdk.structs.AppendJob;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPJobListManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 원패스의 주요 로직을 수행토록
 */
public class OnePassMain {
    /**
     * Tag for every log call in this class; checkPermissions declares a local variable with the
     * same value that shadows it.
     */
    private static final String logTag = "OPMainActivity";

    /**
     * Static, so one value is shared by all instances; onJobResult sets it true for each incoming
     * result, while reset and an unknown job name in dispatchJob set it false.
     */
    public static boolean jobRunning = false;
    /**
     * Request code that launchPlainView puts into the plain-view intent; 0x2711 is 10001 in
     * decimal.
     */
    public static final int PLAIN_VIEW_REQUEST_CODE = 0x2711;
    public static final int ERROR_BASE_CODE = 20000;
    // 로그 관리 객체
    static OPLoggerManager logManager;

    /**
     * 실패시 전송하는 인증 테이블
     */
    FailAuthContext failAuthContext = null;
    /**
     * Read from the intent with a default of -1. In start, 6 sends a service request, 8 sends
     * nothing, and every other value asks for the job list. In requestJobList, 7 and 9 choose
     * their own server method and all other values use bizReqCheck.
     */
    private int bizType;
    /**
     * When false, launchPlainView returns false at once; the value is also passed to the AuthJob
     * runner on each Auth dispatch.
     */
    private boolean plainViewEnabled = false;
    /**
     * readIntentExtras overwrites this default with the raw extra, so it becomes null when the
     * caller supplies none; the value then goes to AuthJob and into the plain-view intent.
     */
    private String encoding = "UTF-8";

    /**
     * Assigned in start before the permission check and cleared by release. While it is null,
     * finish logs and returns without reporting anything, and dispatchJob returns before creating
     * any job runner.
     */
    Context context = null;
    /**
     * Ordered job list that onJobResult consumes through nextJob. Within this class it is only set
     * to null (by reset and by a failed job result), so a filled list has to be placed in this
     * package-visible field before a 1200 result arrives.
     */
    OPJobListManager jobSession;
    /**
     * Package that receives the final bundle; it keeps its earlier value, initially null, when the
     * intent lacks the caller extra.
     */
    String callerPackage;

    /**
     * Kept so that dispatchJob can read the optional hash extras when it prepares Auth and p7Sign
     * jobs.
     */
    private Intent intent = null;
    // 최종 결과를 받을 핸들러
    private Handler resultHandler = null;
    public static final String receiverAction = "opmain_receiver";
    private boolean useBiometric = false;
    private String extraString = null;
    /**
     * Passed to the Reg, Auth and Dereg runners as their URL; within this class it is only ever
     * set to null, at declaration and in reset.
     */
    String tokenSerial = null;
    /**
     * Transaction id read from the intent only when the matching extra exists; it is forwarded to
     * the Reg, Auth and Dereg runners on every dispatch.
     */
    private String trId;

    /**
     * Job runners are created lazily by dispatchJob on first use and reused for later jobs of the
     * same kind until reset clears them.
     */
    RegistrationJob regJob;
    AuthJob authJob;
    private Pkcs7Signer p7SignJob;
    DeregisterSession dregJob;

    /**
     * Set true once the log-consent dialog has been shown and never reset in this class, so finish
     * offers the dialog at most once per instance.
     */
    private boolean confirmShown = false;
    private AlertDialog confirmDialog = null;

    // http 응답 결과 전송받을 핸들러 객체
    private OPHandler httpHandler = new MessageResultHandler(this);
    /**
     * Passed to each runner's constructor. The Reg, Auth and Dereg runners also receive
     * receiverHandler through setHandler, while the signing runner is given only this handler.
     */
    private OPHandler jobHandler = new JobResultHandler(this);
    private OPHandler authHandler = new ErrorDialogHandler(this);
    private OPHandler tokenHandler = new TokenResultHandler(this);
    // 잡 결과값을 받을 리시버 핸들러
    ResultReceiver resultReceiver = new ResultReceiverHandler(this, null);
    /**
     * The handler that dispatchJob installs with setHandler on the Reg, Auth and Dereg runners, on
     * both newly created and reused ones.
     */
    OPHandler receiverHandler = new ReceiverMessageHandler(this);


    /**
     * Returns true without checking anything when certificate validation is off or the device runs
     * below API 23. Otherwise it returns true only when every listed permission is already
     * granted. It never asks the user for a permission: the missing ones are joined into a message
     * that is only logged, and start then fails with 6023.
     */
    private boolean checkPermissions(Context act, String[] permissions) {
        String logTag = "OPMainActivity";
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));

        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + permissions);

        boolean granted = false;
        if (ServerPaths.isCertValidation() && Build.VERSION.SDK_INT >= 23) {

            List<String> preRequestList = new ArrayList<String>();
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                    preRequestList.add(permission);
                }
            }
            // A single missing permission is enough to make the result false; for example, with
            // one permission passed and not granted, the list holds one entry and granted stays
            // false.
            if (preRequestList.size() > 0) {
                String errMsg = null;
                for (String permission : preRequestList) {
                    errMsg = errMsg + permission + AesCipher.decrypt("");
                }
                OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
                OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), errMsg);
            } else {
                granted = true;
            }
        } else {
            granted = true;
        }
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return granted;
    }


    /**
     * SDK 실행 시작점
     *
     * @param intent 프로그램에서 전달 받은 객체
     */
    public void start(Intent intent, Context ctx) {
        // The order of steps matters. The intent is checked before readIntentExtras reads from it.
        // Context is stored before the permission check so that finish can report 6023. reset runs
        // before any request so that no job list or runner left from an earlier run on this
        // instance is reused.
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));

        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + Build.VERSION.SDK_INT);

        // With no intent this calls finish(6106). Context has not been assigned on this call yet,
        // so finish reports only if a context remains from an earlier start on the same instance.
        if (null == intent) {
            OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            finish(6106, AesCipher.decrypt(""));
            return;
        }


        readIntentExtras(intent);
        String checkPermission = "";
        // Build.VERSION_CODES.R is API level 30; from that level on, a different permission string
        // is checked than on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 	// Android 11 (R)
        {
            checkPermission = MetadataTOCJwt.decodeString("");

        } else {
            checkPermission = AesCipher.decrypt("");
        }
        OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + checkPermission);

        this.context = ctx;
        if (checkPermissions(ctx, new String[]{checkPermission}) == false) {
            OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            finish(6023, MetadataTOCJwt.decodeString(""));
            OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            return;
        }


        this.intent = intent;
        // context already equals ctx at this point, so when ctx is null the finish(6105) call
        // below returns inside finish after logging, and neither resultHandler nor the caller
        // hears of it.
        if (ctx == null) {
            OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            finish(6105, AesCipher.decrypt(""));
            return;
        }

        reset(null);
        // For bizType 6 the service request goes first, and a successful JSON reply to it leads to
        // a job-list request. For 8, start ends here without any request. Any other value,
        // including the -1 default, requests the job list directly.
        if (bizType == 6) {
            requestService(intent);
        } else if (bizType != 8) {
            requestJobList();
        }

        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }


    /**
     * Job 리스트 조회
     *
     * @return 상태값
     */
    private int requestJobList() {
        // Builds the job-list query from the session id, the device id, a support flag and the
        // package name, and posts it to the device URL with httpHandler receiving the reply. The
        // return value is always 0, so callers learn of failures only through the HTTP reply.
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));

        JobListContext jobListCtx = new JobListContext();
        jobListCtx.setTrId(OPDataManager.getSessionId());
        jobListCtx.setDeviceMac(OPDataManager.getDeviceId(context));

        // The flag keeps this default unless an app id is registered and the device passes both
        // device checks below; on other devices only a log entry is written.
        String isSpass = AesCipher.decrypt("");
        if (AdditionalSPassResponseContext.getAppId() == null) {
            OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        } else {
            if (RaonUtil.isSamsungDevice()) {
                if (RaonUtil.isSupportedSamsungPass(context)) {
                    isSpass = MetadataTOCJwt.decodeString("");
                }

            } else {
                OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            }
        }

        jobListCtx.setIsSpass(isSpass);
        jobListCtx.setOsKind("");
        jobListCtx.setSdkVersion("");
        // Without a context the package name is left unset in the query.
        if (context != null)
            jobListCtx.setPackageNm(context.getPackageName());

        String jsonStr = jobListCtx.toJSON();

        // bizType changes only the server method name; the URL, the JSON body and the reply
        // handler are the same in all three cases.
        switch (bizType) {
            case 7:
                RaonHttpRequest.response(context, ServerPaths.getDeviceUrl(), AesCipher.decrypt(""), jsonStr, httpHandler);
                break;
            case 9:
                RaonHttpRequest.response(context, ServerPaths.getDeviceUrl(), MetadataTOCJwt.decodeString(""), jsonStr, httpHandler);
                break;
            default:
                RaonHttpRequest.response(context, ServerPaths.getDeviceUrl(), "bizReqCheck", jsonStr, httpHandler);
        }

        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return 0;
    }


    /**
     * Only writes two debug log entries and returns an empty string; onJobResult calls it without
     * using the returned value.
     */
    private String buildStatus(boolean isSuccess) {
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return "";
    }


    /**
     * 에러 발생 시 Job 목록을 초기화하고 null 지정하며 에러코드와 에러메시지로 종료 처리 한 후 리턴
     *
     * @return 에러가 발생하면 오류코드
     */
    int onJobResult(int resultCode, Bundle resData) {
        // Receives the outcome of each job. 1200 means success and moves on to the next entry; any
        // other code abandons the whole list. It returns -1 for a failed job and -2 when no jobs
        // remain. It returns 0 otherwise, including when nextJob yields nothing usable and no
        // further step is taken.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + resultCode);
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));

        // The running flag is set for every result, whatever its code.
        setJobRunning(true);
        // For example, a result of 6001 resets and drops jobSession, then finishes with 6017 and a
        // message from string resources, or a fixed message when there is no context; the original
        // code 6001 is not passed on.
        if (1200 != resultCode) {
            OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            jobSession.resetJobs();
            jobSession = null;
            OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            Context context = this.context;
            String errMsg = null;
            if (context != null) {
                errMsg = context.getString(RaonUtil.getResourceID(MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""), this.context));
            } else {
                errMsg = MetadataTOCJwt.decodeString("");
            }

            finish(6017, errMsg);
            OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            return -1;
        }

        OPJobListManager jobListMgr = jobSession;
        // A missing or empty list after a successful result ends the run with 6018 and a resource
        // message, built the same way as in the failure branch above.
        if (jobListMgr == null || jobListMgr.getCount() <= 0) {
            OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            String errMsg = null;
            Context context = this.context;
            if (context != null) {
                errMsg = context.getString(RaonUtil.getResourceID(AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""), this.context));
            } else {
                errMsg = AesCipher.decrypt("");
            }
            finish(6018, errMsg);
            OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            return -2;
        }

        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + jobListMgr.getCount());
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + jobListMgr.getNextIndex());

        // Each successful result takes exactly one entry through nextJob; a null entry or an empty
        // job name falls through to return 0 without dispatching.
        InfoJob infoJob = jobListMgr.nextJob();

        if (infoJob != null && !infoJob.getJob().isEmpty()) {
            // The literal "complete" entry marks the end of the list. Instead of dispatching, the
            // final bundle is built from the main job's name and id plus the data returned with
            // this last result.
            if ("complete".equals(infoJob.getJob())) {
                if ("".equals(jobSession.getMainJob()) || "".equals(jobSession.getMainJob())) {
                    buildStatus(true);
                }
                sendSignResult(jobSession.getMainJobName(context), jobSession.getMainJob(), resData);
            } else
                dispatchJob(infoJob);
        }

        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        return 0;
    }


    /**
     * 현재 설정된 Job 에 따라 해당되는 작업을 수행하도록 한다.
     *
     * @param job 수행할 작업 정보 객체
     */
    private void dispatchJob(InfoJob job) {
        // The do-while(false) lets the empty-job check break out to the closing log call, while
        // every handled case returns from inside the loop. Each runner is created on first use
        // with the session id, the device id and jobHandler. After that it only receives the
        // current context, so the same object is reused until reset clears it.
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));

        do {
            // 인자값이 있는지 여부
            if (null == job || null == job.getJob() || job.getJob().isEmpty()) {
                OnePassLogger.w(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                break;
            }
            // context 값이 유효한지 여부 체크
            if (null == context) {
                OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                // A missing context returns before any runner is touched and without calling
                // finish, so no result is produced for this job here.
                return;
            }
            String jobName = job.getJob();
            // Job 타입별로 처리 시작됨
            switch (jobName) {
                // Registration runner: receiverHandler, url and trId are set on every dispatch, on
                // a new runner as well as on a reused one.
                case "Reg":  // 등록
                    if (null == regJob)
                        regJob = new RegistrationJob(context, OPDataManager.getSessionId(), OPDataManager.getDeviceId(context), jobHandler);
                    else
                        regJob.setContext(context);

                    regJob.setHandler(receiverHandler);

                    regJob.setUrl(tokenSerial);
                    regJob.setTrId(trId);
                    regJob.start(job);
                    return;


                // Auth, tokenSave and tokenSelect share one AuthJob runner, which also receives
                // the charset and the plain-view flag taken from the intent.
                case "Auth":   // 인증
                case "tokenSave":
                case "tokenSelect":
                    if (null == authJob)
                        authJob = new AuthJob(context, OPDataManager.getSessionId(), OPDataManager.getDeviceId(context), jobHandler);
                    else
                        authJob.setContext(context);

                    authJob.setHandler(receiverHandler);

                    authJob.setCharset(encoding);
                    authJob.setPlainViewEnabled(plainViewEnabled);
                    authJob.setUrl(tokenSerial);
                    authJob.setTrId(trId);

                    // The optional extra must be an array whose elements are all byte[].
                    // Arrays.copyOf with byte[][].class throws ArrayStoreException for any other
                    // element type; for example, an Object[] holding two byte arrays becomes a
                    // byte[2][].
                    if (null != intent && intent.hasExtra(MetadataTOCJwt.decodeString(""))) {
                        Object[] extraData = (Object[]) intent.getSerializableExtra(AesCipher.decrypt(""));
                        byte[][] bytes = Arrays.copyOf(extraData, extraData.length, byte[][].class);
                        authJob.setExpectedHashes(bytes);
                    }
                    authJob.execute(job);
                    return;

                case "Dereg":   // 등록해제
                    if (null == dregJob)
                        dregJob = new DeregisterSession(context, OPDataManager.getSessionId(), OPDataManager.getDeviceId(context), jobHandler);
                    else
                        dregJob.setContext(context);
                    dregJob.setHandler(receiverHandler);

                    dregJob.setUrl(tokenSerial);
                    dregJob.setTrId(trId);
                    dregJob.startDeregister(job);
                    return;

                // The signing runner receives only the context and the optional hashes. Unlike the
                // other runners it gets no receiverHandler, url or trId, and it leaves the switch
                // through break, reaching the shared log call before the return.
                case "p7Sign":  // 전자서명
                    if (null == p7SignJob)
                        p7SignJob = new Pkcs7Signer(context, jobHandler);
                    else {
                        p7SignJob.setContext(context);
                    }

                    // Same byte[] element requirement as for Auth: every element of the extra
                    // array must be a byte[], or the copy throws.
                    if (null != intent && intent.hasExtra(MetadataTOCJwt.decodeString(""))) {
                        Object[] extraData = (Object[]) intent.getSerializableExtra(AesCipher.decrypt(""));
                        byte[][] bytes = Arrays.copyOf(extraData, extraData.length, byte[][].class);
                        p7SignJob.setExpectedHashes(bytes);
                    }
                    p7SignJob.sign(job);
                    break;

                // Three job names get special handling: one starts the simple-auth request, and
                // two are accepted without any work here. Any other name clears the running flag
                // and finishes the run with 6045.
                default:
                    if (jobName.equals(AesCipher.decrypt(""))) {
                        requestSimpleAuth();
                        return;
                    }
                    // 여기서 따로 처리하지 않는 Job
                    if (jobName.equals(AesCipher.decrypt("")) || jobName.equals(MetadataTOCJwt.decodeString(""))) {
                        break;
                    }
                    OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + job.getJob());
                    setJobRunning(false);
                    finish(6045, MetadataTOCJwt.decodeString(""));
                    break;
            }

            OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
            return;
        } while (false);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }


    /**
     * 작업 객체들과 상태를 초기화
     */
    private void reset(Intent intent) {
        // Drops the job list, all four runners and tokenSerial and clears the running flag, so the
        // next dispatchJob builds fresh runners with the current session and device ids.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));

        jobSession = null;
        regJob = null;
        authJob = null;
        dregJob = null;
        p7SignJob = null;
        tokenSerial = null;
        setJobRunning(false);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }


    /**
     * 생성했던 객체들을 null 로 초기화
     */
    public void release() {
        // Each reflective call sits in its own try block, so a missing class or method, or a
        // failing call, does not stop the rest of the cleanup. After release, context is null, so
        // any later finish on this instance logs and returns without responding.
        OnePassLogger.d(OnePassMain.logTag, "release", MetadataTOCJwt.decodeString(""));

        try {
            Class biometric = Class.forName("com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager");
            if (biometric != null) {
                Method bioMethod = biometric.getMethod(AesCipher.decrypt(""));
                if (bioMethod != null) {
                    // Method.invoke ignores the receiver for a static method. If the method found
                    // is an instance method, passing the Class object throws, and the catch block
                    // swallows the exception.
                    bioMethod.invoke(biometric);
                }
            }
        } catch (Exception VE) {
        }
        try {
            Class serviceClass = Class.forName(MetadataTOCJwt.decodeString(""));
            if (serviceClass != null) {
                Method serviceMethod = serviceClass.getMethod(AesCipher.decrypt(""));
                if (serviceMethod != null) {
                    serviceMethod.invoke(serviceClass);
                }
            }
        } catch (Exception VE) {

        }
        // These are static setters, so the cleared settings are not tied to this instance.
        OPDataManager.setPermissions(null);   // 퍼미션 설정
        OPDataManager.setConfig(null);

        // The logger is static and may have been created by finish or sendPendingLogs, so it is
        // released only when present.
        if (OnePassMain.logManager != null)
            OnePassMain.logManager.release();

        context = null;

        OnePassLogger.d(OnePassMain.logTag, "release", MetadataTOCJwt.decodeString(""));
    }


    /**
     * 락 상태 조회 결과 생성
     *
     * @param jsonString json 으로 전달 받은 객체
     * @return json 데이터가 들어있는 정리된 번들 객체
     */
    Bundle lockStatusToBundle(String jsonString) {
        // Returns null when the JSON cannot be parsed or turned into a bundle. The exception is
        // only logged, so callers have to check for null.
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));

        Bundle bundle = null;
        try {
            LockStatusContext ctx = LockStatusContext.fromJSON(jsonString);
            bundle = ctx.toBundle(null);
        } catch (Exception e) {
            OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + e.getMessage());
        }
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return bundle;
    }

    /**
     * Builds the final bundle once the list reaches its complete entry. The main job's name and id
     * go in first. Then a fixed set of signing outputs is copied from resData, each only when
     * present, so absent keys stay absent instead of holding null. An OPException keeps its own
     * code, and any other exception becomes 6039.
     */
    private void sendSignResult(String mainJobName, String mainJob, Bundle resData) {
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        String errMsg = null;
        int resCode = 0;
        Bundle resultDataBundle = new Bundle();
        resultDataBundle.putString(MetadataTOCJwt.decodeString(""), mainJobName);
        resultDataBundle.putString(AesCipher.decrypt(""), mainJob);
        errMsg = MetadataTOCJwt.decodeString("");

        // With resData null only the job name, job id and result fields reach the caller.
        if (null != resData) {
            if (resData.getByteArray("p7SignedData") != null) {
                resultDataBundle.putByteArray("p7SignedData", resData.getByteArray("p7SignedData"));
            }
            if (resData.getSerializable("p7SignedDataList") != null) {
                resultDataBundle.putSerializable("p7SignedDataList", resData.getSerializable("p7SignedDataList"));
            }

            if (resData.getByteArray("PDFSignedData") != null) {
                resultDataBundle.putByteArray("PDFSignedData", resData.getByteArray("PDFSignedData"));
            }

            if (resData.getSerializable("PDFSignedDataList") != null) {
                resultDataBundle.putSerializable("PDFSignedDataList", resData.getSerializable("PDFSignedDataList"));
            }

            if (resData.getByteArray("RValue") != null) {
                resultDataBundle.putByteArray("RValue", resData.getByteArray("RValue"));
            }

            if (resData.getString("JsonWebToken") != null) {
                resultDataBundle.putString("JsonWebToken", resData.getString("JsonWebToken"));
            }


            if (resData.getString("sessionKey") != null) {
                resultDataBundle.putString("sessionKey", resData.getString("sessionKey"));
            }
            if (resData.getString("multiSignData") != null) {
                resultDataBundle.putString("multiSignData", resData.getString("multiSignData"));
            }

            if (resData.getParcelableArray("multiSignDataParcelable") != null) {
                resultDataBundle.putParcelableArray("multiSignDataParcelable", resData.getParcelableArray("multiSignDataParcelable"));
            }
            if (null != resData && resData.getString("") != null) {
                resultDataBundle.putString("", resData.getString(""));
            }
            if (null != resData && resData.getString("") != null) {
                resultDataBundle.putString("", resData.getString(""));
            }


        }

        try {
            // For this main job the result is 1200, and a non-empty secure token in resData is
            // decrypted with the stored auth key. Key version 2 stores the raw bytes under
            // securetoken; other versions store a String built with the platform default charset.
            // With resData null the code stays 1200 and no token is added.
            if (AesCipher.decrypt("").equals(jobSession.getMainJob())) {
                resCode = 1200;
                if (resData != null) {

                    AuthKeyManager authKeyManager = new AuthKeyManager(context);
                    String secureToken = resData.getString("securetoken");
                    if (secureToken != null && !secureToken.isEmpty()) {
                        if (authKeyManager.getKeyVersion() == 2) {
                            byte[] secureTokenDecrypt = authKeyManager.decryptPayload(secureToken);
                            resultDataBundle.putByteArray("securetoken", secureTokenDecrypt);
                        } else {
                            resultDataBundle.putString("securetoken", new String(authKeyManager.decryptPayload(secureToken)));
                        }
                    } else {
                        // A missing or empty token turns the result into 6035, but the bundle with
                        // the data copied above is still returned with it.
                        OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
                        resCode = 6035;
                        errMsg = MetadataTOCJwt.decodeString("");
                    }
                }
            } else {
                // For the other main jobs, one id makes the key manager commit a record of user
                // id, language, user name, service info and device id before success is reported.
                // A failure there is caught below and replaces the 1200.
                if ("".equals(jobSession.getMainJob())) {
                    AuthKeyManager authKeyManager = new AuthKeyManager(context);
                    authKeyManager.commitRecord(AuthKeyManager.getUserId(),
                            OPDataManager.getLanguage(),
                            OPDataManager.getUserName(),
                            OPDataManager.getServiceInfo(),
                            PhoneInfo.getDeviceId(context));
                }
                resCode = 1200;
            }
        } catch (OPException e) {
            OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + e.getMessage());
            // An OPException's own code goes to finish unchanged; for example, an exception
            // carrying 6040 is reported as 6040 with its message.
            resCode = e.getCode();
            errMsg = e.getMessage();
        } catch (Exception e) {
            OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + e.getMessage());
            resCode = 6039;
            errMsg = e.getMessage();
        }

        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + resCode);



        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + errMsg);
        // Success and failure share the same bundle, so output copied above travels with an error
        // code too.
        finish(resCode, errMsg, resultDataBundle);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }

    /**
     * 결과 코드와 메시지를 로그로 남긴 후 finish() 호출
     *
     * @param resultCode    결과 값 코드
     * @param resultMsg     결과 메시지
     */
    private void finishWithResult(String tag, int resultCode, String resultMsg) {
        // Logs the code and message, then delegates to the two-argument finish; the tag argument
        // takes no part in this.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));

        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + resultCode);
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + resultMsg);

        finish(resultCode, resultMsg);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * Form with no extra data; finish then creates an empty bundle to hold the result code and
     * message.
     */
    void finish(int resultCode, String errorMsg) {
        finish(resultCode, errorMsg, null);
    }

    /**
     * 현재 처리하는 서비스 종료
     *
     * @param resultCode  상태 코드
     * @param errorMsg    에러 메시지
     * @param resultBundle 번들 객체
     */
    void finish(int resultCode, String errorMsg, Bundle resultBundle) {
        // All results leave through this method. The resultCode put in the bundle is the typed
        // code from the result-code table, not the raw value, and an empty message is replaced by
        // the table's message for the raw code. Depending on the log settings, delivery is
        // deferred: the consent dialog or the upload callback receives the prepared bundle, and
        // this method returns before notifying anyone.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + errorMsg);


        int resultTypeCode = 0;
        // Without a context nothing is sent and resultHandler is not notified; both release and a
        // null ctx passed to start lead to this path.
        if (context == null) {
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            return;
        }

        if (resultBundle != null) {
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        }
        resultTypeCode = RaonResultCode.getTypedCode(resultCode);

        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("")
                + resultTypeCode + MetadataTOCJwt.decodeString("") + resultCode + AesCipher.decrypt(""));
        String errMsg = null;
        if (errorMsg == null || errorMsg.isEmpty()) {
            errMsg = RaonResultCode.getErrorMessage(resultCode, context);
        } else {
            errMsg = errorMsg;
        }
        // A bundle is always available past this point, so the two result keys are written even
        // when the caller passed no data.
        if (resultBundle == null) {
            resultBundle = new Bundle();
        }

        resultBundle.putInt("resultCode", resultTypeCode);
        resultBundle.putString("resultMsg", errMsg);

        if (context != null) {
            // The static logManager is replaced on every finish that gets this far.
            OnePassMain.logManager = OPLoggerManager.getInstance(context, MetadataTOCJwt.decodeString(""));
            // logManager 가 생성되었다면 로그를 보낼 것인지 여부 검사.
            if (OnePassMain.logManager.getIsSendLog() && !isConfirmShown()) {
                OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                if (OnePassMain.logManager.getIsConfirmDialog()) {
                    OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + isConfirmShown());
                    showConfirmDialog(resultBundle);
                    OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    return;
                } else {
                    OnePassMain.logManager.setModuleName(AesCipher.decrypt(""));
                    // Upload path: LogSendCallback holds this instance and the bundle, and this
                    // method returns without calling notifyHandler or the response itself.
                    OnePassMain.logManager.sendLogFileWhihServer(new LogSendCallback(this, resultBundle));
                    OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
                    return;
                }
            }
        }

        // 서비스 종료를 알림
        notifyHandler();

        // resultHandler is signalled first, then the bundle goes to the package read from the
        // intent.
        OnePassManager.ResponseToApp(callerPackage, resultBundle);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * 로그 전송 동의창 표시 여부
     *
     * @return 동의창 표시 여부
     */
    public boolean isConfirmShown() {
        return confirmShown;
    }

    /**
     * 동의창 닫아줌
     */
    public void dismissDialog() {
        // Only closes the dialog; confirmShown stays true, so finish still will not show it again.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 진단 로그 전송 확인 대화창 생성 및 표시
     *
     * @param outBundle 전달 받은 결과 번들 객체
     */
    private void showConfirmDialog(Bundle outBundle) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // each listener receives this instance and the result bundle. Without a context nothing is
        // shown and confirmShown stays false.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        do {
            if (context == null) {
                break;
            }
            AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(context);

            confirmBuilder.setMessage(OnePassMain.logManager.getAgreeMsg());
            confirmBuilder.setPositiveButton(OnePassMain.logManager.getPositiveString(), new ConfirmPositiveListener(this, outBundle));
            confirmBuilder.setNegativeButton(OnePassMain.logManager.getNegativeString(), new ConfirmNegativeListener(this, outBundle));
            confirmBuilder.setCancelable(false);
            confirmDialog = confirmBuilder.create();
            confirmDialog.show();
            // Set only after show() returns, so if building or showing the dialog throws, the flag
            // stays false.
            confirmShown = true;
        } while (false);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * 전송하지 못한 로그가 있는 경우 전송을 시도
     *
     * @return 전송 요청 여부
     */
    final boolean sendPendingLogs() {
        // Returns true when log collection is on, sending is enabled, the previous upload did not
        // succeed and a log file exists. In that case it finishes with code 3 and the table
        // message for 3, the same result onCancel reports, and that finish can in turn start the
        // upload or the consent dialog. Otherwise it returns false after configuring the logger.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));

        if (OPLoggerManager.GetIsCollectLog()) {
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            OnePassMain.logManager = OPLoggerManager.getInstance(MetadataTOCJwt.decodeString(""));
            if (context != null) {
                OnePassMain.logManager.setDeviceId(OPDataManager.getDeviceId(context));
            }
            // When no send mode is set, the logger receives the server base URL and app id as its
            // upload target.
            if (OnePassMain.logManager.getSendMode().equals("")) {
                OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                OnePassMain.logManager.setSendSvcInfo(ServerPaths.getBaseUrl(), OPDataManager.getAppId());
            }
            if (OnePassMain.logManager.getIsSendLog() && !OnePassMain.logManager.isLogSendSucceed() && OnePassMain.logManager.getIsFileExist()) {
                OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                finish(3, RaonResultCode.getErrorMessage(3, context));
                OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                return true;
            }
        }
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return false;
    }


    /**
     * Writes the static flag, so the change is visible to every instance in the process.
     */
    private void setJobRunning(boolean bRun) {
        jobRunning = bRun;
    }


    /**
     * Posts a simple-auth request with the current session id to the business URL; the reply goes
     * to httpHandler, like every other request posted here.
     */
    private void requestSimpleAuth() {
        OnePassLogger.i(logTag, AesCipher.decrypt(""), "");
        SimpleAuthContext simpleAuthCtx = new SimpleAuthContext(context);
        simpleAuthCtx.setTrId(OPDataManager.getSessionId());
        String jsonStr = simpleAuthCtx.toJSON();

        RaonHttpRequest.response(context, ServerPaths.getBizUrl(), MetadataTOCJwt.decodeString(""), jsonStr, httpHandler);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }

    /**
     * Reads every run parameter from the intent. getExtras() is used in the first log call, so the
     * intent must carry an extras bundle. Absent extras take the getter defaults: bizType -1, both
     * flags false, encoding and extraString null. callerPackage and trId instead keep their
     * previous values.
     */
    private void readIntentExtras(Intent intent) {
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + intent.getExtras().toString());
        if (intent != null && intent.hasExtra(AesCipher.decrypt(""))) {
            callerPackage = intent.getStringExtra(MetadataTOCJwt.decodeString(""));
        }
        bizType = intent.getIntExtra(AesCipher.decrypt(""), -1);
        plainViewEnabled = intent.getBooleanExtra(MetadataTOCJwt.decodeString(""), false);
        encoding = intent.getStringExtra(AesCipher.decrypt(""));
        extraString = intent.getStringExtra(MetadataTOCJwt.decodeString(""));
        useBiometric = intent.getBooleanExtra(AesCipher.decrypt(""), false);

        if (intent.hasExtra(MetadataTOCJwt.decodeString(""))) {
            trId = intent.getStringExtra(AesCipher.decrypt(""));
        }


        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + callerPackage);
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + bizType);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * 서비스 요청 처리
     *
     * @param intent 요청시 사용한 인텐트 객체
     */
    private void requestService(Intent intent) {
        // Builds one service request from intent extras and posts it to httpHandler. Nothing is
        // posted, and finish is not called, when the service type is unknown or is 3, 4 or 5, or
        // when no base URL extra was given. The service extra must be present, because its
        // hashCode is taken directly.
        OnePassLogger.i(logTag, AesCipher.decrypt(""), "");
        String param = null, url = null, method = null;
        // service 구분 값
        String service = intent.hasExtra(MetadataTOCJwt.decodeString("")) ? intent.getStringExtra(AesCipher.decrypt("")) : null;
        String baseUrl = null;
        // A supplied base URL is stored in ServerPaths before any of the URL getters below are
        // read.
        if (intent.hasExtra(MetadataTOCJwt.decodeString(""))) {
            baseUrl = intent.getStringExtra(AesCipher.decrypt(""));
            ServerPaths.setBaseUrl(baseUrl);
        }
        // The do-while(false) lets the two validation checks break out to the closing log call.
        do {
            url = ServerPaths.getDeviceUrl();
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + callerPackage);
            // 구분 값의 hashCode 를 먼저 비교한 후 문자열을 비교
            int serviceType = -1;
            switch (service.hashCode()) {
                case 49:
                    if (service.equals("")) {
                        serviceType = 0;
                    }
                    break;
                case 50:
                    if (service.equals("")) {
                        serviceType = 1;
                    }
                    break;
                case 51:
                    if (service.equals("")) {
                        serviceType = 2;
                    }
                    break;
                case 52:
                    if (service.equals("")) {
                        serviceType = 3;
                    }
                    break;
                case 53:
                    if (service.equals("")) {
                        serviceType = 4;
                    }
                    break;
                case 54:
                    if (service.equals("")) {
                        serviceType = 5;
                    }
                    break;
                case 56:
                    if (service.equals("")) {
                        serviceType = 6;
                    }
                    break;
                case 57:
                    if (service.equals(MetadataTOCJwt.decodeString(""))) {
                        serviceType = 7;
                    }
                    break;
                case 1567:
                    if (service.equals(AesCipher.decrypt(""))) {
                        serviceType = 8;
                    }
                    break;
                case 1568:
                    if (service.equals(MetadataTOCJwt.decodeString(""))) {
                        serviceType = 9;
                    }
                    break;
                default:
                    break;
            }
            // Types 0 to 2 go to the business URL and types 6 to 9 to the token URL, each with its
            // own method name; the device URL read above stays as the URL only for types that send
            // nothing.
            switch (serviceType) {  // 구분 값에 따라 요청 구분 시작
                case 0: // 등록
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    RequestRegContext regCtx = new RequestRegContext();
                    regCtx.setSvcTrId(intent.getStringExtra(AesCipher.decrypt("")));
                    regCtx.setSiteId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    regCtx.setSvcId(intent.getStringExtra(AesCipher.decrypt("")));
                    regCtx.setLoginId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    regCtx.setTranData(intent.getStringExtra(AesCipher.decrypt("")));
                    regCtx.setVerifyType(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    // App id and device id come from the manager, not from the intent; the same
                    // holds for the release and auth requests below.
                    regCtx.setAppId(OnePassManager.GetAppID(context));
                    regCtx.setDeviceId(OnePassManager.GetDeviceID(context));
                    param = regCtx.toJSON();
                    url = ServerPaths.getBizUrl();
                    method = "requestServiceRegist";
                    break;

                case 1: // 해지
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    RequestDregContext dregCtx = new RequestDregContext();
                    dregCtx.setSvcTrId(intent.getStringExtra(AesCipher.decrypt("")));
                    dregCtx.setSiteId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    dregCtx.setSvcId(intent.getStringExtra(AesCipher.decrypt("")));
                    dregCtx.setLoginId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    dregCtx.setTranData(intent.getStringExtra(AesCipher.decrypt("")));
                    dregCtx.setVerifyType(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    dregCtx.setAppId(OnePassManager.GetAppID(context));
                    dregCtx.setDeviceId(OnePassManager.GetDeviceID(context));
                    param = dregCtx.toJSON();
                    url = ServerPaths.getBizUrl();
                    method = "requestServiceRelease";
                    break;

                case 2: // 인증
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    RequestAuthContext authCtx = new RequestAuthContext();
                    authCtx.setSvcTrId(intent.getStringExtra(AesCipher.decrypt("")));
                    authCtx.setSiteId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    authCtx.setSvcId(intent.getStringExtra(AesCipher.decrypt("")));
                    authCtx.setLoginId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    authCtx.setTranData(intent.getStringExtra(AesCipher.decrypt("")));
                    authCtx.setVerifyType(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    authCtx.setAppId(OnePassManager.GetAppID(context));
                    authCtx.setDeviceId(OnePassManager.GetDeviceID(context));
                    param = authCtx.toJSON();
                    url = ServerPaths.getBizUrl();
                    method = "requestServiceAuth";
                    break;

                // Types 3 to 5 build no body, so the param check below stops the request.
                case 3:
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    method = null;
                    break;

                case 4:
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    method = null;
                    break;

                case 5:
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    method = null;
                    break;

                case 6: // 토큰 저장
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    RequestTokenSaveContext tokenSaveCtx = new RequestTokenSaveContext();
                    tokenSaveCtx.setSvcTrId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenSaveCtx.setSiteId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenSaveCtx.setSvcId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenSaveCtx.setLoginId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenSaveCtx.setVerifyType(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenSaveCtx.setDeviceMac(PhoneInfo.getDeviceId(context));
                    tokenSaveCtx.setPackageNms(OPDataManager.getAppId());
                    tokenSaveCtx.setSdkVersion("");
                    tokenSaveCtx.setOsKind("");

                    param = tokenSaveCtx.toJSON();
                    url = ServerPaths.getTokenUrl();
                    method = "requestTokenUpdate";
                    break;

                case 7: // 토큰 등록 단말 조회
                    OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
                    RequestTokenSelectContext tokenCtx = new RequestTokenSelectContext();
                    tokenCtx.setSvcTrId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenCtx.setSiteId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenCtx.setSvcId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenCtx.setLoginId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenCtx.setVerifyType(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenCtx.setDeviceMac(PhoneInfo.getDeviceId(context));
                    tokenCtx.setPackageNms(OPDataManager.getAppId());
                    tokenCtx.setSdkVersion("");
                    tokenCtx.setOsKind("");
                    param = tokenCtx.toJSON();
                    url = ServerPaths.getTokenUrl();
                    method = "requestTokenSelect";
                    break;

                case 8: // 토큰 상태 조회
                    OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                    RequestTokenStatusContext tokenStatCtx = new RequestTokenStatusContext();
                    tokenStatCtx.setSiteId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenStatCtx.setSvcId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenStatCtx.setLoginId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenStatCtx.setDeviceId(PhoneInfo.getDeviceId(context));
                    tokenStatCtx.setTokenSN(AuthKeyManager.getUserId());
                    tokenStatCtx.setSdkVersion("");
                    tokenStatCtx.setOsKind("");

                    param = tokenStatCtx.toJSON();
                    url = ServerPaths.getTokenUrl();
                    method = "checkTokenStatus";
                    break;

                case 9: // 토큰 삭제
                    OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
                    RequestTokenDeleteContext tokenDelCtx = new RequestTokenDeleteContext();
                    // The token serial is read from the extras bundle directly, while the other
                    // fields use the intent getters.
                    String tokenSN = intent.getExtras().getString(MetadataTOCJwt.decodeString(""));


                    tokenDelCtx.setSiteId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenDelCtx.setSvcId(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenDelCtx.setLoginId(intent.getStringExtra(AesCipher.decrypt("")));
                    tokenDelCtx.setVerifyType(intent.getStringExtra(MetadataTOCJwt.decodeString("")));
                    tokenDelCtx.setDeviceMac(OPDataManager.getDeviceId(context));
                    tokenDelCtx.setTokenSN(tokenSN);
                    tokenDelCtx.setPackageNm(OPDataManager.getAppId());
                    tokenDelCtx.setSdkVersion("");
                    tokenDelCtx.setOsKind("");
                    param = tokenDelCtx.toJSON();
                    url = ServerPaths.getTokenUrl();
                    method = "deleteTokens";

                    break;

                default:
                    method = null;
            } // 구분 값 switch 블럭 종료

            // An empty or missing body ends the request with only an error log.
            if (null == param || param.isEmpty()) {
                OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                break;
            }
            // The base URL has to come from this intent; a value already held by ServerPaths does
            // not count for this check.
            if (null == baseUrl || baseUrl.isEmpty()) {
                OnePassLogger.e(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
                break;
            }
            OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + baseUrl);
            RaonHttpRequest.response(context, url, method, param, httpHandler);
        } while (false);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }


    /**
     * Parses a server reply that must hold resultCode and resultMsg; a missing key or malformed
     * JSON becomes 6020 with the parser message. A non-empty resultCode is parsed as an integer
     * and ends the run; for example, "6001" finishes with 6001 and the server message. An empty
     * code means success: the auth token from resultData is stored and the job list is requested,
     * which is how a service request leads into job runs.
     */
    final void handleJsonResponse(String jsonStr) {
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + jsonStr);

        try {
            JSONObject jsonData = new JSONObject(jsonStr);

            String resultCode = jsonData.getString("resultCode");
            String resultMsg = jsonData.getString("resultMsg");
            if (!"".equals(resultCode)) {
                finish(Integer.valueOf(resultCode), resultMsg);
                return;
            } else {
                JSONObject resultData = jsonData.getJSONObject("resultData");
                OPDataManager.setAuthToken(resultData.getString(""));
                requestJobList();
            }

        } catch (JSONException je) {
            OnePassLogger.e(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt("") + je.getMessage());
            finish(6020, je.getMessage());
        }
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * Collects the plain data of the signing job and reports it with 1200 without running a
     * signer. Jobs are scanned in list order and later matches overwrite earlier ones, so the last
     * p7Sign job, or a p7Sign entry appended to an Auth job, decides plainData. The plain-data
     * list and the multi-sign data come only from p7Sign jobs.
     */
    final void sendP7SignResult() {
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        String plainJobCtx = null;
        String[] multiplePlainDataList = null;
        String multiSignJobCtx = null;


        for (InfoJob job : jobSession.getJobs()) {
            if ("p7Sign".equals(job.getJob())) {
                plainJobCtx = job.getTransaction();
                multiplePlainDataList = job.getTransactionList();

                if (job.getMultiSignData() != null) {
                    JsonArray array = new JsonArray();

                    for (MultiSignDataContext multiSignDataContext : job.getMultiSignData()) {
                        array.add(multiSignDataContext.toJsonObject());
                    }
                    // Multi-sign entries are serialised into one JSON array string with Gson's
                    // JsonArray.
                    multiSignJobCtx = array.toString();
                }
            } else if ("Auth".equals(job.getJob())) {
                AppendJob[] apdJobs = job.getAppendJobList();
                // For an Auth job the append list is iterated directly, so it must not be null.
                for (AppendJob apdJob : apdJobs) {
                    if ("p7Sign".equals(apdJob.getJob())) {
                        plainJobCtx = apdJob.getTransaction();
                    }
                }
            }
        }

        Bundle resultData = new Bundle();
        resultData.putString("", OPDataManager.getSessionId());

        // Base64URL text is decoded to bytes before it is returned; for example, a list of three
        // encoded strings becomes a byte[3][] stored under plainDataList.
        if (null != plainJobCtx && !plainJobCtx.isEmpty()) {
            resultData.putByteArray("plainData", Base64URLHelper.decode(plainJobCtx));
        }
        if (multiplePlainDataList != null) {
            byte[][] plainArray = new byte[multiplePlainDataList.length][];
            for (int i = 0; i < plainArray.length; i++) {
                plainArray[i] = Base64URLHelper.decode(multiplePlainDataList[i]);
            }
            resultData.putSerializable("plainDataList", plainArray);
        }
        if (multiSignJobCtx != null) {
            resultData.putString("multiSignData", multiSignJobCtx);
        }
        finish(1200, AesCipher.decrypt(""), resultData);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }


    /**
     * Returns the first Auth job's transaction. A list without an Auth job returns without calling
     * finish. An Auth job with an empty transaction finishes with 6079, and a non-empty one
     * finishes with 1200 and the decoded bytes.
     */
    final void sendAuthTransaction() {
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));

        String plainJobCtx = null;
        for (InfoJob job : jobSession.getJobs()) {
            if ("Auth".equals(job.getJob())) {
                plainJobCtx = job.getTransaction();
                break;
            }
        }
        int errCode = 0;
        String errMsg = null;
        if (null == plainJobCtx) {
            OnePassLogger.w(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            return;
        }
        Bundle resultData = new Bundle();
        resultData.putString("", OPDataManager.getSessionId());

        if (null != plainJobCtx && !plainJobCtx.isEmpty()) {
            resultData.putByteArray("transactionContent", Base64URLHelper.decode(plainJobCtx));
            errCode = 1200;
            errMsg = AesCipher.decrypt("");
        } else {
            errCode = 6079;
            errMsg = MetadataTOCJwt.decodeString("");
        }
        finish(errCode, errMsg, resultData);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }

    /**
     * Reports a local authentication failure for the current job to the device URL and also keeps
     * the context in failAuthContext. jobSession must be non-null and have a current job. The
     * message is looked up from the error code, and the server reply goes to httpHandler.
     */
    final void reportAuthFail(int errorCode, String aaid) {
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + errorCode);
        OnePassLogger.i(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString("") + aaid);

        failAuthContext = new FailAuthContext();
        failAuthContext.setTrId(OPDataManager.getSessionId());
        failAuthContext.setJob(jobSession.getCurrentJob().getJob());
        failAuthContext.setDeviceMac(PhoneInfo.getDeviceId(context));
        failAuthContext.setPackageNm(OPDataManager.getAppId());
        failAuthContext.setAaid(aaid);
        failAuthContext.setResultCode(errorCode);
        failAuthContext.setResultMsg(RaonResultCode.getErrorMessage(errorCode, context));
        String param = failAuthContext.toJSON();
        RaonHttpRequest.response(context, ServerPaths.getDeviceUrl(), "reportLocalAuthFail", param, httpHandler);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }

    /**
     * Opens the plain-data viewer for the last p7Sign job and returns true once startActivity is
     * called. It returns false when the feature is off, when no p7Sign job exists or when there is
     * no context. The transaction strings are passed as they are stored, together with the
     * charset.
     */
    final boolean launchPlainView() {
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        // Plain 보기 기능이 꺼져있으면 취소할 수 있다.
        if (!plainViewEnabled) {
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            return false;
        }
        boolean isExist = false;
        InfoJob infoJob = null;
        for (InfoJob job : jobSession.getJobs()) {
            if ("p7Sign".equals(job.getJob())) {
                isExist = true;
                infoJob = job;
            }
        }

        // 서명 Job 이 없으면 plain 실행시킬 수 없다.
        if (!isExist || infoJob == null) {
            OnePassLogger.i(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
            return false;
        }
        Intent intent = null;
        if (context != null) {
            intent = new Intent(context,OPPlainViewActivity.class);
            intent.putExtra(MetadataTOCJwt.decodeString(""), PLAIN_VIEW_REQUEST_CODE);
            intent.putExtra("plainData",infoJob.getTransaction());
            intent.putExtra("plainDataList",infoJob.getTransactionList());
            intent.putExtra(AesCipher.decrypt(""), encoding);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing viewer instance on the back
            // stack instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The result receiver is wrapped before it goes into the intent, so the viewer's
            // answers return through resultReceiver to this instance.
            intent.putExtra(MetadataTOCJwt.decodeString(""), RaonUtil.GetReceiverForSending(resultReceiver));
            this.context.startActivity(intent);
        } else {
            return false;
        }
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        return true;
    }


    /**
     * 최종 결과를 수신 받을 핸들러를 등록
     *
     * @param handler 결과 핸들러
     */
    public void setResultHandler(Handler handler) {
        // Only a signal is sent to this handler; the result bundle itself goes to the calling
        // package.
        resultHandler = handler;
    }


    /**
     * 최종 결과를 표시할 메시지를 발신
     */
    final void notifyHandler() {
        // Sends an empty message with what 0 and no data; with no handler registered it does
        // nothing.
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
        if (resultHandler == null) {
            return;
        }
        resultHandler.sendEmptyMessage(0);
        OnePassLogger.d(logTag, MetadataTOCJwt.decodeString(""), AesCipher.decrypt(""));
    }


    /**
     * 프로그램 취소 요청시 처리 내용
     */
    public void onCancel() {
        // Cancellation is reported as result code 3 with the table message for it. It passes
        // through finish like any other result, including the log-consent and upload step.
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
        String errMsg = RaonResultCode.getErrorMessage(3, context);
        finish(3, errMsg);
        OnePassLogger.d(logTag, AesCipher.decrypt(""), MetadataTOCJwt.decodeString(""));
    }
}
