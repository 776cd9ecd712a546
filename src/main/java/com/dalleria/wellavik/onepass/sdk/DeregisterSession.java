/*
 * Runs a UAF deregistration for one service user and app and reports the outcome as a Message on
 * the caller's Handler. startDeregister builds a "Dereg" request carrying the user id, the app id
 * and the app's facet ID. It records which append job (p7Sign, issueCert, revokeCert or
 * updateCert) the InfoJob carries, then posts the request to requestCallback. handleResult reads
 * the result bundle, keeps its auth tokens and ASM response data, and reports the result code to
 * the device URL through responseCallback; failures go through notifyFailure to sendResult. State
 * is shared through fields and OPDataManager, and because sendResult clears context, setContext
 * must be called again before the object is reused.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;
import com.dalleria.wellavik.onepass.sdk.common.RaonResultCode;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.common.CommandBuilder;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomCmdsContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomDataResContext;
import com.dalleria.wellavik.onepass.sdk.context.ResponseDeregContext;
import com.dalleria.wellavik.onepass.sdk.structs.AppendJob;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

/**
 * context, handler, url and name are inherited from SessionParams; this class only reads and
 * assigns them.
 */
public class DeregisterSession extends SessionParams {
    private static final String TAG = "OPDeregister";
    private Handler eventHandler;
    private String serviceAppId;
    private String serviceUserId;
    /**
     * Filled by loadSavedContext from saved extras when needsCertInfo holds, and read by
     * sendAdditionalInfo, which copies its JSON into the additional info; buildChallengeContext
     * returns a separate local object and does not set this field.
     */
    CustomChallengeContext challengeContext;
    private ResponseDataFromASMContext responseData;
    /**
     * The callbacks are created in field initializers with this, so they exist before the
     * constructor body runs; requestCallback receives the reply to the request posted by
     * startDeregister, and responseCallback the reply to sendDeregResponse.
     */
    private IRaonHTTPCallback requestCallback = new DeregHttpCallback(this);
    OPHandler handler2 = new DeregHandler(this);
    private IRaonHTTPCallback responseCallback = new DeregResponseCallback(this);
    /**
     * Both start empty and are set by parseJobs; needsCertInfo treats an empty jobIssueType as "no
     * issue type given", so the empty default matters.
     */
    private String jobType = "";
    private String jobIssueType = "";
    InfoJob infoJob;
    /**
     * Package-private so other classes in the package can set it; removeAuthenticators parses this
     * field, not a parameter.
     */
    String uafMessage = null;
    /**
     * Each is attached to at most one result message: sendResult puts a non-empty value into the
     * bundle and then nulls it.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Set from the success bundle in handleResult before sendDeregResponse copies it into the
     * report; stays null when no token array arrived.
     */
    private String[] authTokens = null;
    /**
     * Called at the end of sendResult, so facet lookup, HTTP posts and key deletion after a result
     * need setContext first.
     */
    private void clearContext() {
        this.context = null;
    }
    /**
     * Package-private; infoJob and authTokens start null, so no job exists until startDeregister
     * stores one.
     */
    DeregisterSession(Context context, String serviceUserId, String serviceAppId, Handler eventHandler) {
        OnePassLogger.d(TAG, "OPDeregister", VerificationMethodDescriptor.decodeString(""));
        this.context = context;
        this.serviceUserId = serviceUserId;
        this.serviceAppId = serviceAppId;
        this.eventHandler = eventHandler;
        this.infoJob = null;
        this.authTokens = null;
        OnePassLogger.d(TAG, "OPDeregister", AuthPubKey.decodeString(""));
    }
     public void handleResult(int requestCode, int resultCode, Bundle data) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        // Only request code 3503 with result code -1 (Activity.RESULT_OK) takes the success path;
        // any other pair, a cancel included, ends in notifyFailure(6000, null).
        if (requestCode == 3503 && resultCode == -1) {
            try {
                String intentType = data.getString("UAFIntentType");
                // A bundle with any other intent type is passed over, and no report or result is
                // sent for it.
                if ("UAF_OPERATION_RESULT".equalsIgnoreCase(intentType)) {
                    short errorCode = data.getShort("errorCode");
                    // A non-zero ASM error is reported to the server as its decimal text, e.g.
                    // errorCode 3 becomes result code "3".
                    if (errorCode != 0) {
                        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + errorCode);
                        ignoreMessage(AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + errorCode);
                        this.sendDeregResponse(String.valueOf(errorCode));
                    } else {
                        ignoreMessage(AuthPubKey.decodeString("") + OPDataManager.getAuthToken(), VerificationMethodDescriptor.decodeString(""));
                        // Tokens must be stored before sendDeregResponse, which copies this field
                        // into the report's spass part.
                        this.authTokens = data.getStringArray(AuthPubKey.decodeString(""));
                        String responseDataFromASM = data.getString(VerificationMethodDescriptor.decodeString(""));
                        if (responseDataFromASM != null) {
                            this.responseData = ResponseDataFromASMContext.fromJSON(responseDataFromASM);
                        }
                        // An empty result code marks a successful deregistration in the server
                        // report.
                        this.sendDeregResponse("");
                    }
                }
            } catch (Exception e) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") +e.getMessage());
            }
        } else {
            // data may be null on this path; an error description is built only when a bundle is
            // present.
            if (data != null) {
                short errorCode = data.getShort("errorCode");
                String message = SdkException.describe(errorCode);
                ignoreMessage(AuthPubKey.decodeString(""), message);
            }
            notifyFailure(6000, null);
        }
        OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
    }
    /**
     * Builds and posts the first request; infoJob must be non-null because parseJobs dereferences
     * it.
     */
    public void startDeregister(InfoJob infoJob) {
        OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
        String localizedMessage;
        try {
            GetUAFRequest regRequest = new GetUAFRequest();
            regRequest.setOp("Dereg");
            UAFContext uafContext = new UAFContext();
            uafContext.getRpc().setUserId(this.serviceUserId);
            uafContext.getRpc().setAppId(this.serviceAppId);
            // getFacetId throws NameNotFoundException when the package cannot be resolved; the
            // catch then reports 6024 and returns before infoJob is stored or the server is
            // contacted.
            uafContext.getRpc().setFacetId(UAFFacetID.getFacetId(this.context));
            regRequest.setContext(uafContext.toJson());
            localizedMessage = regRequest.toJSON();
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(TAG, VerificationMethodDescriptor.decodeString(""),  AuthPubKey.decodeString("") + e.getMessage());
            notifyFailure(6024, e.getMessage());
            OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
            return;
        }
        this.infoJob = infoJob;
        // Runs before the request is posted, so jobType and jobIssueType are ready for
        // needsCertInfo when loadSavedContext runs later.
        parseJobs();
        OnePassLogger.i(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("")+this.jobType);
        OnePassLogger.i(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("")+this.jobIssueType);
        OnePassLogger.i(TAG, VerificationMethodDescriptor.decodeString(""), "");
        // Mode 1 to the UAF request URL; the reply goes to requestCallback.
        RaonHttpRequest.response(this.context, ServerPaths.getUafRequestUrl(), 1, localizedMessage, this.requestCallback);

        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * A null message is replaced by the text that RaonResultCode maps to the code, e.g.
     * notifyFailure(6000, null) sends code 6000 with that table's text; responseData is always
     * null here, so no append result can override it.
     */
    void notifyFailure(int resultCode, String resultMessage) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + resultCode);
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + resultMessage);
        String errorMessage = resultMessage;
        if (resultMessage == null) {
            errorMessage = RaonResultCode.getErrorMessage(resultCode, this.context);
        }
        this.sendResult(resultCode, errorMessage, (Object)null);
       OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * Builds the final result bundle and posts it on eventHandler, which must be non-null.
     */
    void sendResult(int resultCode, String resultMessage, Object responseData) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + resultCode);
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + resultMessage);
        CustomChallengeContext obj = null;
        if (responseData != null && responseData instanceof CustomChallengeContext) {
            obj = (CustomChallengeContext) responseData;
        }

        Message msg = this.eventHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // A result of 1200 is never overridden; for any other code, an attached
        // CustomChallengeContext's base64url custom data is decoded and parsed as a
        // CustomDataResContext.
        if (resultCode != 1200 && obj != null) {
            try {
                String s = new String(Base64URLHelper.decode(obj.getCustomData()), "UTF-8");
                CustomDataResContext context = CustomDataResContext.fromJSON(new String(Base64URLHelper.decode(obj.getCustomData())));
                String appendcode = context.getResultCode();
                String appendmsg = context.getResultMsg();
                OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + appendcode );
                OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + appendmsg );
                // An appended job's own result replaces the deregistration result
                if (appendcode != null && !appendcode.isEmpty() && appendmsg != null && !appendmsg.isEmpty()) {
                    bundle.putInt("APPENDRESULT", Integer.valueOf(context.getResultCode()));
                    bundle.putString("APPENDMESSAGE", context.getResultMsg());
                    resultCode = Integer.valueOf(appendcode);
                    resultMessage = appendmsg;
                }
            } catch (Exception e) {
                OnePassLogger.e(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            }
        }
        if (this.jsonWebToken != null && !this.jsonWebToken.isEmpty()) {
            bundle.putString("JsonWebToken", this.jsonWebToken);
            this.jsonWebToken = null;
        }
        if (this.sessionKey != null && !this.sessionKey.isEmpty()) {
            bundle.putString("sessionKey", this.sessionKey);
            this.sessionKey = null;
        }
        // The operation name "Dereg" lets the receiving handler tell this result apart from
        // others.
        bundle.putString(AuthPubKey.decodeString(""), "Dereg");
        bundle.putInt("RESULT", resultCode);
        bundle.putString(VerificationMethodDescriptor.decodeString(""), resultMessage);
        msg.setData(bundle);
        this.eventHandler.sendMessage(msg);
        // The context is cleared only after the message is posted.
        this.clearContext();
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * Wraps the server's UAF protocol message as a RegistrationRequest JSON used as the server
     * challenge, and attaches custom commands built from infoJob.
     */
    final CustomChallengeContext buildChallengeContext(String uafMessage) throws OPException {
        OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
        String regMessage = "";
        CustomCmdsContext customCmdsContext = new CustomCmdsContext();
        try {
            UAFMessage upm = UAFMessage.fromJson(uafMessage);
            String payload = upm.getUafProtocolMessage();
            RegistrationRequest req = new RegistrationRequest();
            req.setProtocolMessage(payload);
            regMessage = req.toJSON();
        } catch (Exception e) {
            OnePassLogger.e(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());
        }
        CustomChallengeContext challengeContext = new CustomChallengeContext();
        challengeContext.setServerChallenge(regMessage);
        Bundle extras = new Bundle();
        // this.name comes from SessionParams and is passed to CommandBuilder inside the extras
        // bundle.
        extras.putString(VerificationMethodDescriptor.decodeString(""), this.name);
        String customCommand = CommandBuilder.buildCustomCommands(this.infoJob, this.context, extras);
        challengeContext.setCustomData(customCommand);
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return challengeContext;
    }
    /**
     * Parses the UAF message, attaches extras as app data and returns a new UAFMessage JSON whose
     * additional data is the resulting registration data; any failure returns "".
     */
    String buildRegistrationMessage(String uafMessage, byte[] extras) {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        String regMessage = "";
        try {
            UAFMessage upm = UAFMessage.fromJson(uafMessage);
            String payload = upm.getUafProtocolMessage();
            RegistrationRequest req = new RegistrationRequest();
            req.setProtocolMessage(payload);
            req.setAppData(extras);
            UAFMessage message = new UAFMessage();
            message.setAdditionalData(req.getRegistrationData());
            regMessage = message.toJson();
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
        }
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return regMessage;
    }
    /**
     * Builds the AdditionalInfoContext for the first qualifying append job and stores it in
     * OPDataManager; infoJob must already be set.
     */
    final void sendAdditionalInfo() {
       OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        AdditionalInfoContext additionalInfo = new AdditionalInfoContext();
        String item = null;
        AdditionalCertInfoContext[] certInfo = null;
        AdditionalIssueInfoContext issueInfo = null;
        // Clearing first means an exception thrown before the final store leaves no stale info
        // behind.
        OPDataManager.setAdditionalInfo(null);
        AppendJob[] appendJobList = this.infoJob.getAppendJobList();
        // Takes the first append job that qualifies and stops searching
        findJob:
        {
            if ( appendJobList != null ) {
                for ( AppendJob appendJob : appendJobList ) {
                    final String job = appendJob.getJob();
                    // p7Sign qualifies with no further check.
                    if ( "p7Sign".equals(job) ) {
                        if( this.challengeContext != null ) {
                            additionalInfo.setCustomChallenge(this.challengeContext.toJSON());
                        }
                        certInfo = appendJob.getCertInfo();
                        issueInfo = appendJob.getIssueInfo();
                        item = appendJob.getJob();
                        break findJob;
                    }
                    else if ( "issueCert".equals(job) ) {
                        String issueType = "";
                        // A missing issueInfo counts as an empty issue type and qualifies; a null
                        // issue type does not, since "".equals(null) is false.
                        if ( appendJob.getIssueInfo() != null ) {
                            issueType = appendJob.getIssueInfo().getIssueType();
                        }
                        if ( "".equals(issueType) ) {
                            if ( challengeContext != null )
                                additionalInfo.setCustomChallenge(this.challengeContext.toJSON());
                            certInfo = appendJob.getCertInfo();
                            issueInfo = appendJob.getIssueInfo();
                            item = appendJob.getJob();
                            break findJob;
                        }
                    }
                    else {
                        // Every other job name, updateCert included, is passed over.
                        if ( !"revokeCert".equals(job) ) {
                            continue;
                        }
                        String issueType = "";
                        // For revokeCert, the issue type comes from the first cert entry; a null
                        // or empty cert array counts as empty and qualifies.
                        if ( appendJob.getCertInfo() != null ) {
                            AdditionalCertInfoContext[] certArray = appendJob.getCertInfo();
                            if( certArray.length > 0 ) {
                                issueType = certArray[0].getIssueType();
                            }
                        }
                        if ( "".equals(issueType) ) {
                            if( challengeContext != null ){
                                additionalInfo.setCustomChallenge(this.challengeContext.toJSON());
                            }
                            certInfo = appendJob.getCertInfo();
                            issueInfo = appendJob.getIssueInfo();
                            item = appendJob.getJob();
                            break findJob;
                        }
                    }
                }
            }
        }
        // The job-specific fields (cert info, issue info, job type) are set only when a non-empty
        // static app id is present; otherwise the job found above is not recorded.
        final String serviceAppId = AdditionalSPassResponseContext.getAppId();
        if ( serviceAppId == null || serviceAppId.isEmpty() ) {
            OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        } else {
            additionalInfo.setServiceAppId(AdditionalSPassResponseContext.getAppId());
            additionalInfo.setServiceUserId(OPDataManager.getSessionId());
            additionalInfo.setServiceEventId(OPDataManager.getAuthToken());
            additionalInfo.setCertInfoContext(certInfo);
            additionalInfo.setIssueInfoContext(issueInfo);
            additionalInfo.setJobType(item);
        }
        // These common fields are set whether or not a job qualified.
        additionalInfo.setDeviceId(PhoneInfo.getDeviceId(this.context));
        additionalInfo.setTrId(OPDataManager.getAuthToken());
        additionalInfo.setAvlblTime(OPDataManager.getErrorMessage());
        additionalInfo.setJob(this.infoJob.getJob());
        additionalInfo.setPackageNm(OPDataManager.getAppId());
        additionalInfo.setServiceURL(ServerPaths.getDeviceUrl());
        additionalInfo.setOnScreen(OPDataManager.getTags());
        OPDataManager.setAdditionalInfo(additionalInfo);
       OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }

    /**
     * p7Sign always needs cert info; issueCert, revokeCert and updateCert need it only when
     * jobIssueType is "" (none given); a null jobIssueType yields false.
     */
    private boolean needsCertInfo() {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        if ( "p7Sign".equals(this.jobType) || ("issueCert".equals(this.jobType) && "".equals(this.jobIssueType)) ||
                ("revokeCert".equals(this.jobType) && "".equals(this.jobIssueType)) ||
                ("updateCert".equals(this.jobType) && "".equals(this.jobIssueType)) ) {
           OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return true;
        }
       OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return false;
    }

    /**
     * Takes saved extras once: returns null when none are stored, otherwise returns their auth
     * tokens in a new AdditionalSPassResponseContext and clears the store.
     */
    private AdditionalSPassResponseContext loadSavedContext() {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        Bundle extras = OPDataManager.getExtras();
        if (extras == null) {
            OnePassLogger.w(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return null;
        }
        AdditionalSPassResponseContext spass = new AdditionalSPassResponseContext();
        spass.setAuthToken(extras.getStringArray(AuthPubKey.decodeString("")));
        // Depends on parseJobs having set jobType and jobIssueType; only then is the saved
        // challenge JSON parsed into the challengeContext field.
        if (needsCertInfo()) {
            String extraJson = extras.getString(VerificationMethodDescriptor.decodeString(""));
            if(extraJson != null && !extraJson.isEmpty()){
                OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                this.challengeContext = CustomChallengeContext.fromJSON(extraJson);
            }
        }
        // Clearing makes the extras single-use, so a later call returns null.
        OPDataManager.setExtras(null);
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return spass;
    }
    @Override
    public void setHandler(Handler handler) {
        // Sets the inherited handler; results are posted on eventHandler, which only the
        // constructor sets.
        this.handler = handler;
    }
    @Override
    public void setUrl(String url) {
        this.url = url;
    }
    @Override
    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * Records the type and issue type of the first recognized append job and returns at once;
     * unrecognized jobs are passed over.
     */
    private void parseJobs() {
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        AppendJob[] appendJobList = this.infoJob.getAppendJobList();
        if ( appendJobList != null ) {
            for (AppendJob appendJob : appendJobList) {
                OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + appendJob.getJob());
                String job = appendJob.getJob(); 
                int jobIndex;
                // A switch on a null String throws NullPointerException, so each job name must be
                // non-null.
                switch (job) {
                    case "p7Sign":
                        jobIndex = 0;
                        break;
                    case "revokeCert":
                        jobIndex = 2;
                        break;
                    case "updateCert":
                        jobIndex = 3;
                        break;
                    case "issueCert":
                        jobIndex = 1;
                        break;
                    default:
                        jobIndex = -1;
                        break;
                }
                // Index mapping: p7Sign 0, issueCert 1, revokeCert 2, updateCert 3, anything else
                // -1 and skipped.
                if (jobIndex == 0) {
                    this.jobType = "p7Sign";
                    return;
                } else if (jobIndex == 1) {
                    this.jobType = "issueCert";
                    if (appendJob.getIssueInfo() != null) {
                        this.jobIssueType = appendJob.getIssueInfo().getIssueType();
                    }
                    return;
                } else if (jobIndex == 2) {
                    AdditionalCertInfoContext[] certs = appendJob.getCertInfo();
                    this.jobType = "revokeCert";
                    // revokeCert requires a non-null cert array; an empty one leaves jobIssueType
                    // as it was.
                    if (certs.length > 0) {
                        this.jobIssueType = certs[0].getIssueType();
                    }
                    return;
                } else if (jobIndex == 3) {
                    this.jobType = "updateCert";
                    if (appendJob.getIssueInfo() != null) {
                        this.jobIssueType = appendJob.getIssueInfo().getIssueType();
                    }
                    return;
                }
            }
        }
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * Deletes the local key record for each authenticator named in the deregistration request held
     * in uafMessage; context must be set for the key manager.
     */
    final void removeAuthenticators() throws OPException {
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        DeregisterAuthenticator[] devs = null;
        try {
            UAFMessage upm = UAFMessage.fromJson(uafMessage);
            DeregistrationRequest req = new DeregistrationRequest();
            req.setProtocolMessage(upm.getUafProtocolMessage());
            devs = req.getAuthenticators();
        } catch (Exception e) {
        }
        if (devs == null) {
            OnePassLogger.w(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return;
        }
        OPBioAuthKeyManager akm = OPBioAuthKeyManager.getInstance(this.context);
        for (DeregisterAuthenticator dev : devs) {
            akm.deleteRecord(dev.getKeyId());
        }
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * Stores the AAID of each authenticator in the deregistration request through
     * OPDataManager.setPermissions; an empty authenticator list stores an empty array.
     */
    final void saveAaids(String uafMessage) {
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        try {

            UAFMessage upm = UAFMessage.fromJson(uafMessage);
            String payload = upm.getUafProtocolMessage();
            DeregistrationRequest req = new DeregistrationRequest();
            req.setProtocolMessage(payload);
            String[] aaids = new String[req.getAuthenticators().length];
            for (int i = 0; i < aaids.length; i++) {
                aaids[i] = req.getAuthenticators()[i].aaid;
            }
            OPDataManager.setPermissions(aaids);
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            // On any failure the stored list is reset to null so no earlier AAIDs remain.
            OPDataManager.setPermissions(null);
        }
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }
    /**
     * Returns true when the named class loads; a loading failure such as ClassNotFoundException is
     * caught and yields false.
     */
    final boolean isClassAvailable(Context context) {
         OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        try {
            if (Class.forName(AuthPubKey.decodeString("")) == null) {
                OnePassLogger.w(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
                OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());
            OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
            return false;
        }
         OnePassLogger.d(TAG, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
        return true;
    }
    private void ignoreMessage(String token, String message) {
    }

    /**
     * Reports the deregistration outcome to the device URL: trId is the stored auth token, the
     * result code is "" on success or the ASM error text, and spass carries authTokens.
     */
    public void sendDeregResponse(String resultCode) throws Exception {
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString("") + resultCode);

        ResponseDeregContext req = new ResponseDeregContext();
        req.setTrId(OPDataManager.getAuthToken());
        req.setResultCode(resultCode);

        AdditionalSPassResponseContext spass = new AdditionalSPassResponseContext();
        spass.setAuthToken(this.authTokens);

        req.setSpass(spass);

        String reqJson = req.toJSON();
        // Mode 2, with the reply going to responseCallback; serialization or send failures
        // propagate to the caller, which in handleResult only logs them.
        RaonHttpRequest.response(this.context, ServerPaths.getDeviceUrl(), 2, reqJson,
                this.responseCallback);
        OnePassLogger.d(TAG, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));

    }

}
