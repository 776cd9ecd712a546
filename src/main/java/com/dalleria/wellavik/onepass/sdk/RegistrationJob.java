/*
 * Runs one UAF registration for an Android app. start builds a "Reg" request carrying the
 * username, app name and facet ID, and posts it to the UAF request URL, with requestCallback
 * taking the reply. When the authenticator module answers through onResult with request code 3501,
 * the job does one of two things. For certificate issue or update jobs it first starts a
 * certificate request whose result arrives on certHandler; otherwise it calls sendUafResponse,
 * which posts the final response with responseCallback taking the reply. The fields jobType and
 * issueType, set once by resolveJobType, choose between these branches. Results reach the caller
 * through notifyResult, which sends a bundle to replyHandler and then calls clear.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.wellavik.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;
import com.dalleria.wellavik.onepass.sdk.common.CommandBuilder;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.common.RaonResultCode;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomDataResContext;
import com.dalleria.wellavik.onepass.sdk.structs.AppendJob;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

import java.lang.reflect.Method;

/**
 * UAF registration job.
 */
public class RegistrationJob extends SessionParams {

    /**
     * Request codes handed to the certificate managers together with certHandler: the first for
     * issuing, the second for updating.
     */
    public static final int ISSUE_CERT_REQUEST  = 1000;
    public static final int UPDATE_CERT_REQUEST = 1001;
    private static final String TAG = "OPRegister";

    /**
     * Copied into the RPC part of the UAFContext that start sends.
     */
    String username;

    private String appName;

    /**
     * Receives the result bundle that notifyResult builds for the caller. It is separate from
     * resultHandler, which gets progress strings from postMessage.
     */
    private Handler replyHandler;

    /**
     * Set by start before resolveJobType runs. prepareAdditionalInfo and buildChallenge
     * dereference it, so they need start to have run first.
     */
    InfoJob job;

    /**
     * Filled from the stored extras by loadSpassContext or from the authenticator reply by
     * sendUafResponse. When it is non-null, sendUafResponse attaches it to the server response.
     */
    CustomChallengeContext customChallenge;

    /**
     * Both start empty, and resolveJobType overwrites them from the first recognised append job.
     * The branches in onResult, sendUafResponse, needsCustomChallenge and isPendingIssue compare
     * against these values.
     */
    String jobType = "";
    String issueType = "";
    /**
     * Each is put into the result bundle at most once, because notifyResult nulls it right after
     * copying it.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Taken from the authenticator reply in sendUafResponse. notifyResult later encodes it into
     * the result bundle and then passes it to initByteArray.
     */
    byte[] certificate = null;
    /**
     * String array read from the authenticator result bundle. sendUafResponse attaches it only
     * when it is non-empty.
     */
    private String[] authTokens = null;

    /**
     * The authenticator's UAF message, kept so that requestIssueCert can read the key ID from it.
     * clear nulls it.
     */
    String registrationMessage;

    /**
     * Parsed from the extras string in onResult. sendUafResponse dereferences it in the
     * certificate and custom-challenge branches, so those branches need the extras to have been
     * present.
     */
    private ResponseDataFromASMContext asmResponse;

    /**
     * Each callback and handler gets this job, so replies can reach its fields. Field initialisers
     * run in textual order at construction, including the two declared further down.
     */
    private IRaonHTTPCallback requestCallback = new RequestCallback(this);
    public OPHandler resultHandler = new ResultHandler(this);
    OPHandler clientHandler = new ClientHandler(this);

    /**
     * Instantiates a new registration job.
     *
     * @param context     the context
     * @param username    the username
     * @param appName     the app name
     * @param replyHandler the reply handler
     */
    RegistrationJob(Context context, String username, String appName, Handler replyHandler) {
        // context is a field not declared in this class. It is needed by the facet ID lookup, HTTP
        // posts and default error messages until clear nulls it.
        this.context = context;
        this.username = username;
        this.appName = appName;
        this.replyHandler = replyHandler;
        authTokens = null;
    }

    private void record(String action, String value) {
    }

    /**
     * @brief ASM에서 호출되는 onResult
     * @param requestCode : request code
     * @param resultCode : result code (success : RESULT_OK, others : RESULT_CANCELED) 
     * @param data : response data
     * @return none
     */
    public void onResult(int requestCode, int resultCode, Bundle data) {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+requestCode);
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+resultCode);
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+data);
        // Only request code 3501 is handled. Any other code just reaches the closing log call.
        if(requestCode == 3501) {
            // -1 is Activity.RESULT_OK. Any other result code goes to the else branch and is
            // reported as 6000.
            if(resultCode == -1) {
                try {
                    // Bundles with any other intent type fall through without a result being
                    // reported.
                    String action = data.getString("UAFIntentType");
                    if("UAF_OPERATION_RESULT".equalsIgnoreCase(action)) {
                        short errorCode = data.getShort("errorCode");
                        // Zero is success. A nonzero authenticator code is passed on unchanged as
                        // the result code, e.g. errorCode 3 gives RESULT 3.
                        if(errorCode == 0) {
                            String message = data.getString("message");
                            // When the success bundle carries no message, nothing is sent and
                            // nothing is reported.
                            if (message != null) {
                                authTokens = data.getStringArray(MetadataStatement.decode(""));
                                String extras = data.getString(StatusCode.decode(""));
                                if(extras != null)
                                    asmResponse = ResponseDataFromASMContext.fromJSON(extras);
                                registrationMessage = message;

                                // Issue and update jobs whose type is empty or the one expected
                                // value do not send the response here. They start the certificate
                                // request, and the result then comes back on certHandler.
                                if ("issueCert".equals(jobType) && ("".equals(issueType) || MetadataStatement.decode("").equals(issueType))) {
                                    requestIssueCert();
                                } else if ("updateCert".equals(jobType) && ("".equals(issueType) || StatusCode.decode("").equals(issueType))) {
                                    requestUpdateCert();
                                } else {
                                    // All other jobs send the response right away, without a
                                    // certificate context.
                                    sendUafResponse(message, (AdditionalBioCertResponseContext) null);
                                }
                            }
                        } else {
                            record(StatusCode.decode(""), MetadataStatement.decode("")+errorCode);
                            notifyResult(errorCode, StatusCode.decode(""));
                            OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
                            return;
                        }
                    }
                }catch (Exception e){
                    OnePassLogger.e(TAG, MetadataStatement.decode(""), StatusCode.decode("")+e.getMessage());
                }
            } else {
                String errMsg;
                // The data bundle can be null on cancel. In that case the error description is
                // skipped, but 6000 is still reported.
                if(data != null) {
                    short errcode = data.getShort("errorCode");
                    errMsg = SdkException.describe(errcode);
                    record(MetadataStatement.decode(""), errMsg);
                }

                // A null message makes notifyResult look up the default text for 6000.
                notifyResult(6000, null);
            }
        }
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    /**
     * @brief Webserver에 UAF 등록 응답 메세지 전송
     * @param uafMessage : 등록 응답 메세지
     * @param bioCert : 인증서 정보
     * @return none
     */
    public void sendUafResponse(String uafMessage, AdditionalBioCertResponseContext bioCert) {
        OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
        OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode(""));

        UAFMessage message;
        try {
            // If the message does not parse, 6020 is reported with the parser's message and
            // nothing is sent.
            message = UAFMessage.fromJson(uafMessage);

        } catch (Exception e) {
            notifyResult(6020, e.getMessage());
            OnePassLogger.e(TAG, MetadataStatement.decode(""), StatusCode.decode("")+e.getMessage());
            OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
            return;
        }

        SendUAFResponse uafResponse = new SendUAFResponse();
        // Only the inner UAF protocol message is carried over from the authenticator's reply.
        uafResponse.setUafResponse(message.getUafProtocolMessage());

        if (authTokens != null && authTokens.length > 0) {
            AdditionalSPassResponseContext spass = new AdditionalSPassResponseContext();
            spass.setAuthToken(authTokens);
            uafResponse.setSpass(spass);
        }

        // A certificate context is attached only for issue and update jobs. In the first branch it
        // is the caller's bioCert, which is null when onResult sends directly.
        if ("issueCert".equals(jobType) || "updateCert".equals(jobType)) {
            if ("".equals(issueType) || MetadataStatement.decode("").equals(issueType)) {
                OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
                uafResponse.setBioCert(bioCert);

            } else if ("".equals(issueType)) {
                // Kept in the field so that notifyResult can return the certificate to the caller.
                // pukHash is the URL-safe Base64 of the SHA-256 of the public key info, and the
                // certificate itself is also URL-safe Base64.
                certificate = asmResponse.getPrivateCertificate();
                byte[] privateSequencePukInfo = asmResponse.getPrivateSequencePubkeyInfo();

                if ((certificate != null) && (privateSequencePukInfo != null)) {
                    OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
                    try {
                        AdditionalBioCertResponseContext bioCertCtx = new AdditionalBioCertResponseContext();
                        bioCertCtx.setPukHash(OPBase64URLHelper.encodeToString(OPSha256.digest(privateSequencePukInfo)));
                        bioCertCtx.setCertificate(OPBase64URLHelper.encodeToString(certificate));
                        uafResponse.setBioCert(bioCertCtx);

                    } catch (Exception e) {
                        // If building the context fails, the failure is only logged and the
                        // response goes out without a certificate context.
                        OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.toString());
                    }
                }
            }
        }

        // For jobs that use a custom challenge, a non-empty new challenge from the authenticator
        // replaces the one held in the field.
        if (needsCustomChallenge()) {
            String newCustomChallenge = asmResponse.getNewcustomchallenge();

            if ((newCustomChallenge != null) && !newCustomChallenge.isEmpty()) {
                OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
                customChallenge = CustomChallengeContext.fromJSON(newCustomChallenge);
            }
        }

        // Whatever challenge the field holds at this point is sent, whether it came from here or
        // from loadSpassContext.
        if (customChallenge != null) {
            uafResponse.setCustomChallenge(customChallenge);

        } else {
            OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        }

        String msg = uafResponse.toJson();

        // The reply goes to responseCallback, not requestCallback, so the two HTTP steps are
        // handled apart.
        RaonHttpRequest.response(context, ServerPaths.getUafResponseUrl(), 2, msg, responseCallback);
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    /**
     * @brief 클라이언트 인증 모듈 유무 확인
     * @param resultCode : 결과 코드
     * @param message : 메시지
     * @return none
     */
    public void checkClient(short resultCode, String message) throws SdkException {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        // Throws SdkException when no FIDO client information is available; otherwise it returns
        // normally.
        if (OPClientListActivity.getFidoClientInfo() == null) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            throw new SdkException(StatusCode.decode(""));
        }

        OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
    }

    private void postMessage(String message) {
        // Posts a progress string to resultHandler under a single bundle key. The final result
        // goes through notifyResult instead.
        android.os.Message msg = resultHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString(StatusCode.decode(""), message);
        msg.setData(data);
        resultHandler.sendMessage(msg);
    }

    private IRaonHTTPCallback responseCallback = new ResponseCallback(this);

    OPHandler certHandler = new CertificateHandler(this);

    /**
     * @brief UAF 등록 요청 메세지를 서버에 전달
     * @param job : 작업 정보가 등록된 컨텍스트
     * @return none
     */
    public void start(InfoJob job) {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        String message;
        // The facet ID lookup can throw NameNotFoundException. That is reported as 6024 before job
        // or jobType is set and before anything is posted.
        try {
            GetUAFRequest request = new GetUAFRequest();
            request.setOp("Reg");

            // This local UAFContext shadows the Android context field, so the facet ID is read
            // through this.context. The local exists only inside the try block, which is why
            // context at the final post is the field again.
            UAFContext context = new UAFContext();
            context.getRpc().setUsername(username);
            context.getRpc().setAppName(appName);
            context.getRpc().setFacetId(UAFFacetID.getFacetId(this.context));
            request.setContext(context.toJson());
            message = request.toJSON();

        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
            notifyResult(6024, e.getMessage());
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            return;
        }

        // The job is stored and resolved only after the request message has been built
        // successfully.
        this.job = job;
        resolveJobType();
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+jobType);
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+issueType);
        OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+message);

        postMessage(StatusCode.decode("")+ServerPaths.getUafRequestUrl()+MetadataStatement.decode(""));

        // The server's reply is handled by requestCallback.
        RaonHttpRequest.response(context, ServerPaths.getUafRequestUrl(), 1, message, requestCallback);
    }

    void notifyResult(int resultCode, String message) {
        // A null message is replaced with the default text for the code, looked up through
        // context. This means it needs to run before clear nulls the context.
        if (message == null) {
            message = RaonResultCode.getErrorMessage(resultCode, context);
        }
        notifyResult(resultCode, message, null);
    }

    void notifyResult(int resultCode, String message, Object data) {
        OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
        OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode("")+resultCode);
        OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode("")+message);

        CustomChallengeContext customChallenge = null;
        // Only a CustomChallengeContext is used as data; any other object is ignored. The
        // two-argument overload always passes null.
        if (data != null && data instanceof CustomChallengeContext) {
            customChallenge = (CustomChallengeContext)data;
        }

        android.os.Message msg = replyHandler.obtainMessage();
        Bundle bundle = new Bundle();

        // For results other than 1200, the challenge's custom data is decoded from URL-safe Base64
        // into JSON. If both its result code and message are non-empty, they replace the caller's
        // values and are also copied to APPENDRESULT and APPENDMESSAGE. Example: resultCode 6000
        // with custom code "0" and message "done" gives RESULT 0. A non-numeric code throws before
        // any assignment, so the original code and message are kept.
        if ((resultCode != 1200) && (customChallenge != null)) {
            try {
                String customData = new String(Base64URLHelper.decode(customChallenge.getCustomData()));
                CustomDataResContext customDataResult = CustomDataResContext.fromJSON(customData);
                String sityResultCode = customDataResult.getResultCode();
                String sityResultMessage = customDataResult.getResultMsg();

                OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode("")+sityResultCode);
                OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode("")+sityResultMessage);

                if ((sityResultCode != null) && !sityResultCode.isEmpty() && (sityResultMessage != null) && !sityResultMessage.isEmpty()) {
                    resultCode = Integer.valueOf(sityResultCode);
                    message = sityResultMessage;

                    bundle.putInt("APPENDRESULT", Integer.valueOf(customDataResult.getResultCode()));
                    bundle.putString("APPENDMESSAGE", customDataResult.getResultMsg());
                }

            } catch (Exception e) {
                OnePassLogger.e(TAG, MetadataStatement.decode(""), StatusCode.decode("")+e.getMessage());
            }
        }

        // The token and the session key are cleared after copying, so a later call does not send
        // them again.
        if ((jsonWebToken != null) && !jsonWebToken.isEmpty()) {
            bundle.putString("JsonWebToken", jsonWebToken);
            jsonWebToken = null;
        }

        if ((sessionKey != null) && !sessionKey.isEmpty()) {
            bundle.putString("sessionKey", sessionKey);
            sessionKey = null;
        }

        // The certificate goes into the bundle as standard Base64 without line wrapping and as PEM
        // text, and is then passed to initByteArray.
        if (certificate != null) {
            OnePassLogger.i(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
            OnePassLogger.i(TAG, MetadataStatement.decode(""), Base64URLHelper.encode(certificate));

            bundle.putString("", Base64.encodeToString(certificate, Base64.NO_WRAP));
            bundle.putString("", RaonUtil.encodeToPEM(certificate));
            RaonUtil.initByteArray(certificate);
        }
        bundle.putString(StatusCode.decode(""), "Reg");
        bundle.putInt("RESULT", resultCode);
        bundle.putString(MetadataStatement.decode(""), message);

        // clear runs before the message is dispatched. After it, context is null, so the job
        // cannot run again.
        clear();
        msg.setData(bundle);
        replyHandler.sendMessage(msg);
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    final CustomChallengeContext buildChallenge(String message) throws OPException {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        String clientChallenge;
        try {
            // The server's registration request is parsed out of the UAF message and serialised
            // again as the server challenge. If parsing fails, the challenge becomes an empty
            // string but the context is still returned.
            String protocol = UAFMessage.fromJson(message).getUafProtocolMessage();
            RegistrationRequest request = new RegistrationRequest();
            request.loadFromJson(protocol);
            clientChallenge = request.toJson();

        } catch (Exception e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
            clientChallenge = "";
        }

        CustomChallengeContext ctx = new CustomChallengeContext();
        ctx.setServerChallenge(clientChallenge);

        Bundle data = new Bundle();
        data.putString(StatusCode.decode(""), name);

        // The custom data is built from job, so start must have run first.
        String customData = CommandBuilder.buildCustomCommands(job, this.context, data);
        ctx.setCustomData(customData);
        OnePassLogger.d(TAG, MetadataStatement.decode(""), StatusCode.decode(""));
        return ctx;
    }

    String buildUafRequest(String message, byte[] channel) {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        String msg = "";
        try {
            // Channel bindings are set on the parsed request, and only its request data is wrapped
            // as additional data in a new UAFMessage. Any failure returns an empty string, not
            // null.
            String protocol = UAFMessage.fromJson(message).getUafProtocolMessage();
            RegistrationRequest request = new RegistrationRequest();
            request.loadFromJson(protocol);
            request.setChannelBindings(channel);

            UAFMessage uafMessage = new UAFMessage();
            uafMessage.setAdditionalData(request.getRequestData());
            msg = uafMessage.toJson();

        } catch (Exception e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
        }

        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        return msg;
    }

    final void prepareAdditionalInfo() {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        AdditionalInfoContext info = new AdditionalInfoContext();
        AdditionalCertInfoContext[] certContext = null;
        // Stored info is cleared first, so an exception later in this method leaves no stale info
        // behind.
        OPDataManager.setAdditionalInfo((AdditionalInfoContext)null);
        AdditionalIssueInfoContext issueContext = null;
        String jobType = null;
        // Finds the first append job that is p7Sign, issueCert with no issue info or an empty
        // type, or revokeCert with no cert info or an empty first type. Its cert info, issue info
        // and job name are copied and the loop stops. Inside the loop, job is that entry's name
        // string and shadows the field.
        AppendJob[] appendJobList = job.getAppendJobList();
        if (appendJobList != null) {
            for (AppendJob append : appendJobList) {
                String job = append.getJob();
                String type = "";
                if ("p7Sign".equals(job) ||
                        ("issueCert".equals(job) && (((append.getIssueInfo() == null) || "".equals(append.getIssueInfo().getIssueType())) || "".equals(append.getIssueInfo().getIssueType()))) ||
                        "revokeCert".equals(job) && (((append.getCertInfo() == null) || ((append.getCertInfo().length <= 0) || "".equals(append.getCertInfo()[0].getIssueType()))) || "".equals(append.getCertInfo()[0].getIssueType()))) {

                    // type is set to empty just above, so a match copies the custom challenge
                    // (when there is one) and the service app ID.
                    if ("".equals(type)) {
                        if (customChallenge != null) {
                            info.setCustomChallenge(customChallenge.toJSON());
                        }
                        info.setServiceAppId(AdditionalSPassResponseContext.getAppId());
                    }
                    certContext = append.getCertInfo();
                    issueContext = append.getIssueInfo();
                    jobType = append.getJob();
                    break;
                }
            }
        }

        // The service app ID and event ID are set only when a non-empty app ID exists. The event
        // ID reuses the auth token that also becomes the transaction ID.
        if ((AdditionalSPassResponseContext.getAppId() != null) && !AdditionalSPassResponseContext.getAppId().isEmpty()) {
            info.setServiceAppId(AdditionalSPassResponseContext.getAppId());
            info.setServiceEventId(OPDataManager.getAuthToken());

        } else {
            OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        }

        info.setDeviceId(PhoneInfo.getDeviceId(this.context));
        info.setTrId(OPDataManager.getAuthToken());
        info.setJob(job.getJob());
        info.setPackageNm(OPDataManager.getAppId());
        info.setServiceURL(ServerPaths.getDeviceUrl());
        info.setIssueInfoContext(issueContext);
        info.setCertInfoContext(certContext);
        info.setJobType(jobType);
        info.setServiceUserId(OPDataManager.getSessionId());

        // Each value comes from the OPDataManager getter it is paired with here. Changing a
        // pairing changes what is stored for the request.
        info.setAvlblTime(OPDataManager.getErrorMessage());
        info.setOnScreen(OPDataManager.getTags());
        info.setSitdId(OPDataManager.getLanguage());
        info.setSvcId(OPDataManager.getUserName());
        info.setUserId(OPDataManager.getSessionId());

        OPDataManager.setAdditionalInfo(info);
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    private boolean needsCustomChallenge() {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        // True for p7Sign whatever the issue type, and for issue, revoke or update jobs only when
        // issueType is empty. False for bioTokenSelect and for an unresolved job.
        if ("p7Sign".equals(jobType) ||
            ("issueCert".equals(jobType) && "".equals(issueType)) ||
            ("revokeCert".equals(jobType) && "".equals(issueType)) ||
            ("updateCert".equals(jobType) && "".equals(issueType))) {

            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            return true;
        }

        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        return false;
    }

    private void resolveJobType() {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        // The first append job with a recognised name decides the result, and later entries are
        // ignored. Unknown names are skipped. A null name throws NullPointerException at the
        // switch. If no issue or cert info is present, issueType keeps its previous value.
        AppendJob[] appendJobList = job.getAppendJobList();
        if (appendJobList != null) {
            for (AppendJob append : appendJobList) {
                OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode("")+append.getJob());

                switch (append.getJob()) {
                    case "p7Sign":
                        jobType = "p7Sign";
                        return;

                    case "issueCert":
                        jobType = "issueCert";
                        if (append.getIssueInfo() != null) {
                            issueType = append.getIssueInfo().getIssueType();
                        }
                        return;

                    case "revokeCert":
                        jobType = "revokeCert";
                        AdditionalCertInfoContext[] certContexts = append.getCertInfo();

                        if (certContexts != null && certContexts.length > 0) {
                            // For revokeCert the type comes from the first cert entry, e.g.
                            // certInfo [T, U] gives issueType T.
                            issueType = certContexts[0].getIssueType();
                        }
                        return;

                    case "updateCert":
                        jobType = "updateCert";
                        if (append.getIssueInfo() != null) {
                            issueType = append.getIssueInfo().getIssueType();
                        }
                        return;

                    case "bioTokenSelect":
                        jobType = "bioTokenSelect";
                        return;
                }
            }
        }
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    private boolean isPendingIssue() {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        // True only for issueCert with an empty issue type.
        if ("issueCert".equals(jobType) && "".equals(issueType)) {
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            return true;

        } else {
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            return false;
        }
    }

    private AdditionalSPassResponseContext loadSpassContext() {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        // With no stored extras it returns null and leaves customChallenge unchanged.
        Bundle extras = OPDataManager.getExtras();
        if (extras == null) {
            OnePassLogger.w(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
            return null;
        }
        AdditionalSPassResponseContext ctx = new AdditionalSPassResponseContext();
        ctx.setAuthToken(extras.getStringArray(StatusCode.decode("")));

        // A non-empty challenge in the extras replaces the field, but only for jobs that need a
        // custom challenge.
        if (needsCustomChallenge()) {
            String extras2 = extras.getString(MetadataStatement.decode(""));
            if ((extras2 != null) && !extras2.isEmpty()) {
                OnePassLogger.i(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
                customChallenge = CustomChallengeContext.fromJSON(extras2);
            }
        }
        // The stored extras are cleared after reading, so they are consumed once.
        OPDataManager.setExtras((Bundle) null);

        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        return ctx;
    }

    private void requestIssueCert() {
        OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));

        try {
            OPCertManagerHelper manager = OPCertManagerHelper.getInstance(issueType, context);
            OPBioAuthKeyManager bioAuthKeyManager = OPBioAuthKeyManager.getInstance(this.context);
            // The key ID of the registration assertion looks up the authenticator entry. If
            // parsing returned null, indexing throws NullPointerException, which this catch does
            // not handle, so onResult's handler logs it.
            String[] regAssert = parseRegistrationAssertion(registrationMessage);
            AuthenticatorEntry entry = OPDataManager.getConfig().findAuthenticatorEntry(regAssert[0]);
            if (entry != null) {
                // A positive OID lets the issue start, with the pending key data and certHandler.
                // A non-positive OID reports 6088, and a missing entry reports 6087.
                int newOid = RaonUtil.GetOID(entry.oid);
                if (newOid > 0) {
                    manager.setOIDInfo(newOid, entry.oidInfo);
                    manager.issue(bioAuthKeyManager.takePendingData(), certHandler, ISSUE_CERT_REQUEST);

                } else {
                    notifyResult(6088, MetadataStatement.decode(""));
                    OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
                    return;
                }
            } else {
                notifyResult(6087, MetadataStatement.decode(""));
                OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
                return;
            }
        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestIssueCert", MetadataStatement.decode("")+e.getMessage());
        }

        OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
    }

    private void requestUpdateCert() {
        OnePassLogger.d(TAG, "requestUpdateCert", MetadataStatement.decode(""));

        try {
            OPBioCertManager bioCertManager = OPBioCertManager.getInstance(context);
            OPBioAuthKeyManager bioAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
            // The update result comes back on certHandler tagged with UPDATE_CERT_REQUEST. An
            // OPException is only logged.
            bioCertManager.update(bioAuthKeyManager.takePendingData(), certHandler, UPDATE_CERT_REQUEST);

        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestUpdateCert", StatusCode.decode("")+e.getMessage());
        }

        OnePassLogger.d(TAG, "requestUpdateCert", MetadataStatement.decode(""));
    }

    private void clear() {
        // Nulls the context and the saved message and passes the certificate to initByteArray. The
        // job is not meant for reuse after this.
        this.context = null;
        registrationMessage = null;
        RaonUtil.initByteArray(certificate);
    }

    final String[] parseRegistrationAssertion(String assertion) {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        String[] result = null;
        try {
            // Returns the key ID and the public key of the first assertion, in that order, after
            // validate. An empty assertion list, a failed validation or any parse error gives
            // null.
            String protocol = UAFMessage.fromJson(assertion).getUafProtocolMessage();
            RegistrationResponse errorCode = new RegistrationResponse();
            errorCode.loadFromJson(protocol);
            AuthenticatorRegistrationAssertion registrationAssertion = errorCode.getAssertions().get(0);
            registrationAssertion.validate();
            result = new String[2];
            result[0] = registrationAssertion.getKeyId();
            result[1] = registrationAssertion.getPublicKey();

        } catch (Exception e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
        }
        return result;
    }

    final void applyPermissions(String message) {
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));

        try {
            String protocol = UAFMessage.fromJson(message).getUafProtocolMessage();
            RegistrationRequest request = new RegistrationRequest();
            request.loadFromJson(protocol);
            // Stores the authenticator list from the request's policy. On any failure it stores
            // null, so permissions from an earlier request do not remain.
            OPDataManager.setPermissions(request.getPolicy().getAuthenticators());

        } catch (Exception e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
            OPDataManager.setPermissions((String[]) null);
        }
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
    }

    // Calls a static two-string method, looked up by reflection, once for each target.
    private void invokeTargets(String value, String[] invoke) {
        // Does nothing for a null or empty array. The class object is passed as receiver, which a
        // static method ignores. The first exception ends the loop, so later targets are skipped
        // and only a log entry remains.
        OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        if ((invoke != null) && (invoke.length > 0)) {
            try {
                Class im = Class.forName(StatusCode.decode(""));
                if (im != null) {
                    Method onInvokeTarget = im.getMethod(MetadataStatement.decode(""), String.class, String.class);
                    if (onInvokeTarget != null) {
                        for (String entry : invoke) {
                            onInvokeTarget.invoke(im, value, entry);
                        }
                    }
                }
            } catch (Exception e) {
                OnePassLogger.e(TAG, StatusCode.decode(""), MetadataStatement.decode("")+e.getMessage());
            }
            OnePassLogger.d(TAG, StatusCode.decode(""), MetadataStatement.decode(""));
        }
    }
}
