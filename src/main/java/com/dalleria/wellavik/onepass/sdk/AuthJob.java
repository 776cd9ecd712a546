/*
 * Runs one FIDO UAF authentication exchange for the job described by an InfoJob and reports the
 * outcome to the caller's Handler as a Bundle. execute builds a GetUAFRequest carrying the app id,
 * origin and facet id, classifies the job from the first recognised append job, checks p7Sign
 * transactions against the expected hashes, and then either posts the request at once or first
 * shows a plain-text confirmation screen and posts it when that screen reports back. handleResult
 * takes the authenticator client's answer, may first start certificate issuance or update, and
 * otherwise lets sendUafResponse post the signed response. sendResult assembles the final Bundle,
 * clears the session and sends the message.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Base64;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.wellavik.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.wellavik.onepass.biocertmanager.OPPrivateCertManager2;
import com.dalleria.wellavik.onepass.sdk.error.SdkException;
import com.dalleria.wellavik.onepass.sdk.common.RaonResultCode;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.common.RandomIdGenerator;
import com.dalleria.wellavik.onepass.sdk.common.CommandBuilder;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomDataResContext;
import com.dalleria.wellavik.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.wellavik.onepass.sdk.structs.AppendJob;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthJob extends SessionParams {
    private static final String TAG = "OPAuthentication";

    /**
     * Request codes given to the certificate managers along with issueCertHandler, so issue and
     * update results can be told apart. PLAIN_VIEW_REQUEST_CODE is put into the confirmation
     * intent and matched again in handleResult.
     */
    public static final int ISSUE_REQUEST_CODE = 1000;
    public static final int UPDATE_REQUEST_CODE = 1001;
    public static final int PLAIN_VIEW_REQUEST_CODE = 10002;

    /**
     * appId and origin are fixed by the constructor and copied into the RPC part of every
     * UAFContext that execute builds.
     */
    private String appId;
    private String origin;
    /**
     * Handler owned by the caller; sendResult obtains its Message from it and sends exactly one
     * message on each path through that method.
     */
    private Handler resultHandler;

    /**
     * Set by execute and read by almost every other method, so execute must run before
     * handleResult, sendResult or any build method is used.
     */
    InfoJob infoJob;
    /**
     * jobType and issueType are reset and filled only by resolveJobType; they stay empty when no
     * append job has a recognised name, and that sends every later decision down its default
     * branch.
     */
    String jobType = "";
    String issueType = "";
    /**
     * The confirmation screen is shown only when this is true and the job is p7Sign;
     * startPlainView checks both conditions.
     */
    private boolean plainViewEnabled = false;
    private String charset = "UTF-8";
    /**
     * Holds the serialised GetUAFRequest while the confirmation screen is open; handleResult posts
     * it on approval and nulls it once the screen reports back.
     */
    String pendingRequest = "";
    /**
     * Compared element by element with the decoded p7Sign transactions; while null,
     * verifyTransactionHashes accepts any transaction.
     */
    private byte[][] expectedHashes = null;
    /**
     * UAF message from the authenticator client, kept so the certificate paths can read its
     * assertion key id through parseAuthAssertion after handleResult returns; clearSession nulls
     * it.
     */
    String responseMessage;

    /**
     * Parsed from the client result bundle in handleResult. sendUafResponse and sendResult read it
     * without a null check, so they expect handleResult to have set it first.
     */
    private ResponseDataFromASMContext asmResponse;

    /**
     * Set by buildCustomChallenge for some jobs and sent inside the custom data; sendResult later
     * uses the same value to verify the returned signature or as the seed salt, so it must not
     * change between those two steps.
     */
    private String randomId;
    /**
     * jsonWebToken and sessionKey are copied into the result bundle at most once; sendResult nulls
     * each after copying it.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Filled from the ASM response on the updateCert path; sendResult puts it into the bundle in
     * two encodings and then hands it to RaonUtil.initByteArray.
     */
    byte[]  privateCertificate = null;

    /**
     * Challenge sent along with the UAF response; sendUafResponse swaps it for the authenticator's
     * new challenge when shouldUpdateChallenge allows it.
     */
    CustomChallengeContext customChallenge;
    /**
     * Token strings taken from the client result bundle; they are added to the response only when
     * the array is non-empty.
     */
    private String authTokens[] = null;

    /**
     * Each callback and handler is built with this instance so it can act on this job. jobCallback
     * receives the reply to the request post (type 1), signCallback the reply to the response post
     * (type 2), and issueCertHandler is given to the certificate managers.
     */
    IRaonHTTPCallback jobCallback = new JobHttpCallback(this);
    OPHandler certOperationHandler = new CertOperationHandler(this);

    private IRaonHTTPCallback signCallback = new SignHttpCallback(this);
    OPHandler issueCertHandler = new IssueCertHandler(this);

    public OPHandler responseHandler = new ResponseHandler(this);

    // receives the result of the plain text confirmation screen
    private ResultReceiver plainViewReceiver = new HttpResultReceiver(this, null);

    /**
     * Package-private, so instances are created only inside this package. Only stores its
     * arguments and resets infoJob and authTokens; no request is sent until execute is called.
     */
    AuthJob(Context paramContext, String paramString1, String paramString2, Handler paramHandler) {
        OnePassLogger.d("OPAuthentication", "OPAuthentication", DiscoveryData.xorDecode(""));
        OnePassLogger.i("OPAuthentication", "OPAuthentication", String.format("%s%s", AesCipher.decode(""), paramString1));
        OnePassLogger.i("OPAuthentication", "OPAuthentication", String.format("%s%s", DiscoveryData.xorDecode(""), paramString2) );
        this.context = paramContext;
        this.appId = paramString1;
        this.origin = paramString2;
        this.resultHandler = paramHandler;
        this.infoJob = null;
        this.authTokens = null;
        OnePassLogger.d("OPAuthentication", "OPAuthentication", AesCipher.decode(""));
    }

    /**
     * paramInt1 is the request code and paramInt2 the activity result. Code 3502 carries the
     * authenticator client's UAF result, and PLAIN_VIEW_REQUEST_CODE carries the confirmation
     * screen's verdict; any other code is ignored.
     */
    public void handleResult(int paramInt1, int paramInt2, Bundle paramBundle) {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""), paramInt1));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""), paramInt2));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""), paramBundle));
        // A non-OK activity result for this code always ends the job with 6000, whatever error
        // code the bundle holds.
        if (paramInt1 == 3502){
            if (paramInt2 == Activity.RESULT_OK) {
                try {
                    // Only bundles whose UAFIntentType is UAF_OPERATION_RESULT are handled; a
                    // bundle of any other type leaves the job waiting, with no result sent.
                    if ("UAF_OPERATION_RESULT".equalsIgnoreCase(paramBundle.getString("UAFIntentType"))) {
                        short s = paramBundle.getShort("errorCode");
                        // A non-zero client error code is passed through unchanged as the result
                        // code, so the caller sees the client's own code here rather than an SDK
                        // code.
                        if (s != 0) {
                            logFailure(DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""), s));
                            sendFailure(s, DiscoveryData.xorDecode(""));
                            return;
                        }
                        String message = paramBundle.getString("message");
                        // When message is null nothing is posted and no result is sent.
                        if ( null != message) {
                            this.authTokens = paramBundle.getStringArray(AesCipher.decode(""));
                            String asmRespData = paramBundle.getString(DiscoveryData.xorDecode(""));
                            if ( null != asmRespData) {
                                // The ASM data is optional in the bundle; when it is absent,
                                // asmResponse keeps whatever value it held before.
                                this.asmResponse = ResponseDataFromASMContext.fromJSON(asmRespData);
                            }
                            this.responseMessage = message;
                            // The job type and issue type choose the next step. Certificate
                            // issuance and update run through the certificate managers and report
                            // back to issueCertHandler; every other job posts the response
                            // straight away, with no bio-certificate context.
                            if ( "issueCert".equals(this.jobType) && "".equals(this.issueType)){
                                requestBioCert();
                            }
                            else if ("issueCert".equals(this.jobType) && AesCipher.decode("").equals(this.issueType)){
                                requestPrivateCert();
                            }else if ("updateCert".equals(this.jobType) && ("".equals(this.issueType)
                                    || DiscoveryData.xorDecode("").equals(this.issueType))) {
                                requestUpdateCert();
                            }else {
                                sendUafResponse(message, null);
                            }
                        }
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            } else {
                // The bundle may be null on cancellation, so the error code is read only when a
                // bundle exists, and only for logging.
                if ( null != paramBundle) {
                    short s = paramBundle.getShort("errorCode");
                    logFailure(AesCipher.decode(""), SdkException.describe(s));
                }
                sendFailure(6000, null);
            }
        } else if ( paramInt1 == PLAIN_VIEW_REQUEST_CODE) {
            // RESULT defaults to 3 when the screen gave none. Only 1200 counts as approval; any
            // other value, together with the screen's message, becomes the failure reported to the
            // caller.
            int result = paramBundle.getInt("RESULT", 3);
            String resultMsg = paramBundle.getString("resultMsg");
            if (result == 1200){
                // Posts the request that execute held back, to the same URL and with the same type
                // and callback that execute uses when no confirmation is needed.
                RaonHttpRequest.response(this.context, ServerPaths.getUafRequestUrl(), 1, pendingRequest, this.jobCallback);
            }else{
                sendFailure(result, resultMsg);
            }
            // Cleared after either outcome, so a stored request is never posted twice.
            this.pendingRequest = null;
        }
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }
    /**
     * Sends the authenticator's signed UAF message to the response URL. paramBioCertInfoJson may
     * be null, as it is when handleResult calls this directly. A message that cannot be parsed
     * ends the job with 6020 and nothing is posted.
     */
    public void sendUafResponse(String paramUAFMessage, AdditionalBioCertResponseContext paramBioCertInfoJson)  {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""),AesCipher.decode(""));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""),String.format("%s%s", AesCipher.decode(""),paramUAFMessage) );
        UAFMessage uafMessage = null;
        try{
            uafMessage = UAFMessage.fromJson(paramUAFMessage);
        }catch (Exception ex){
            sendFailure(6020, ex.getMessage());
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""),String.format("%s%s", AesCipher.decode(""),ex.getMessage()));
            OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""),AesCipher.decode(""));
            return;
        }

        SendUAFResponse sendUAFResponse = new SendUAFResponse();
        sendUAFResponse.setUafResponse(uafMessage.getUafProtocolMessage());
        // Tokens are attached only when at least one is present, so the response carries no empty
        // token context.
        if (null != authTokens && authTokens.length > 0){
            AdditionalSPassResponseContext additionalSPassResponseInfoContext = new AdditionalSPassResponseContext();
            additionalSPassResponseInfoContext.setAuthToken(authTokens);
            sendUAFResponse.setSpass(additionalSPassResponseInfoContext);
        }

        // The issue type chooses which extra block goes with the response: the caller's
        // bio-certificate context for issue and update jobs, or, under the second branch, either
        // the p7Sign multi-signed data or the certificate returned by an update.
        if ( "".equals(issueType) || DiscoveryData.xorDecode("").equals(issueType)){
            if ( "issueCert".equals(jobType) || "updateCert".equals(jobType)){
                OnePassLogger.i("OPAuthentication", AesCipher.decode(""),DiscoveryData.xorDecode(""));
                sendUAFResponse.setBioCert(paramBioCertInfoJson);
            }
        }else if ( "".equals(issueType)) {
            // The p7Sign report carries the ASM multi-signed data, with the session auth token
            // from OPDataManager as its transaction id.
            if ( "p7Sign".equals(jobType)){
                if ( null != asmResponse.getMultiSignedData()){
                    OnePassLogger.i("OPAuthentication", AesCipher.decode(""),DiscoveryData.xorDecode(""));
                    ReportP7SignContext reportP7SignInfoContext = new ReportP7SignContext();
                    reportP7SignInfoContext.setMultiSignedData(asmResponse.getMultiSignedData());
                    reportP7SignInfoContext.setTrId(OPDataManager.getAuthToken());
                    reportP7SignInfoContext.setResultCode("");
                    reportP7SignInfoContext.setResultMessage(AesCipher.decode(""));
                    sendUAFResponse.setPrivSignInfo(reportP7SignInfoContext);
                }
            }else if ( "updateCert".equals(jobType)){
                // Kept in the field, not in a local, so sendResult can still return it to the
                // caller after the server replies.
                this.privateCertificate = asmResponse.getPrivateCertificate();
                byte[] sequenceDer = asmResponse.getPrivateSequencePubkeyInfo();
                if ( null != privateCertificate && null != sequenceDer ){
                    OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""),AesCipher.decode(""));
                    try {
                        AdditionalBioCertResponseContext additionalBioCertResponseInfo = new AdditionalBioCertResponseContext();
                        // The public-key hash is SHA-256 over the DER sequence from the ASM
                        // response; both it and the certificate are base64url-encoded before they
                        // are attached.
                        byte[] pukInfoHash = OPSha256.digest(sequenceDer);
                        additionalBioCertResponseInfo.setPukHash(OPBase64URLHelper.encodeToString(pukInfoHash));
                        byte[] certificate = this.privateCertificate;
                        additionalBioCertResponseInfo.setCertificate(OPBase64URLHelper.encodeToString(certificate));
                        sendUAFResponse.setBioCert(additionalBioCertResponseInfo);
                    } catch (Exception e) {
                        OnePassLogger.e("OPAuthentication",  DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),e.toString()));
                    }
                }
            }
        }

        // The new challenge from the ASM response replaces the current one only when
        // shouldUpdateChallenge allows it and the response supplies one; otherwise the existing
        // customChallenge is sent unchanged, or no challenge at all when it is null.
        if (shouldUpdateChallenge() && null != this.asmResponse.getNewcustomchallenge()){
            this.customChallenge = CustomChallengeContext.fromJSON(this.asmResponse.getNewcustomchallenge());
        }

        if ( null != this.customChallenge){
            sendUAFResponse.setCustomChallenge(this.customChallenge);
        }else{
            OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        }

        String postData = sendUAFResponse.toJson();
        // Type 2 with signCallback, whereas the request post in execute uses type 1 with
        // jobCallback; the server's reply continues in that callback.
        RaonHttpRequest.response(this.context, ServerPaths.getUafResponseUrl(), 2, postData, this.signCallback);
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }

    /**
     * Only logs; it throws nothing and reports nothing to the caller.
     */
    public void onFailure(short paramShort, String paramString) throws SdkException {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }
    /**
     * Order matters here: the request is built first, so a facet-id lookup failure ends the job
     * with 6024 before anything else runs, and resolveJobType must run before
     * verifyTransactionHashes and startPlainView because both read jobType.
     */
    public void execute(InfoJob paramInfoJsonString)  {
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        AesCipher.decode("");
        String postData;
        this.infoJob = paramInfoJsonString;
        try{
            GetUAFRequest getUAFRequest = new GetUAFRequest();
            getUAFRequest.setOp("Auth");

            UAFContext uafContext = new UAFContext();
            uafContext.getRpc().setAppId(this.appId);
            uafContext.getRpc().setOrigin(this.origin);
            // The facet id comes from the package information of the context, which is where
            // PackageManager.NameNotFoundException can arise.
            uafContext.getRpc().setFacetId(UAFFacetID.getFacetId(this.context));
            getUAFRequest.setContext(uafContext.toJson());
            postData = getUAFRequest.toJSON();
        }catch (PackageManager.NameNotFoundException ex){
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""),ex.getMessage()));
            sendFailure(6024, ex.getMessage());
            OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
            return;
        }
        this.resolveJobType();
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),this.jobType));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),this.issueType));

        // A transaction mismatch ends the job with 6057 before any network call, so nothing
        // reaches the server.
        if ( !verifyTransactionHashes()){
            sendFailure(6057, DiscoveryData.xorDecode(""));
            return;
        }

        // When the confirmation screen is started, the request is held in pendingRequest and is
        // posted only after handleResult receives approval.
        if ( startPlainView() == false) {
            OnePassLogger.i("OPAuthentication", AesCipher.decode(""), String.format("%s%s",DiscoveryData.xorDecode(""),this.infoJob.getJob()));
            OnePassLogger.i("OPAuthentication", AesCipher.decode(""), String.format("%s%s%s",DiscoveryData.xorDecode(""),ServerPaths.getUafRequestUrl(), AesCipher.decode("")));
            RaonHttpRequest.response(this.context, ServerPaths.getUafRequestUrl(), 1, postData, this.jobCallback);
        }else{
            this.pendingRequest = postData;
        }
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }
    /**
     * A null message is replaced by the text RaonResultCode gives for the code, so the caller
     * always receives some message; there is never a notification object on this path.
     */
    void sendFailure(int paramInt, String paramString) {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        if ( null == paramString){
            paramString = RaonResultCode.getErrorMessage(paramInt, this.context);
        }
        sendResult(paramInt, paramString, null);
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }

    /**
     * Builds the single result message for the caller. On 1200 with a CustomChallengeContext
     * notification, it may verify returned signed data or store bio token seed data, and it turns
     * missing signed data into 6035. Other codes send a short bundle and return early; the full
     * path also adds signed data, tokens and the certificate.
     */
    void sendResult(int resultCode, String resultMsg, Object noti) {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),resultCode));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),resultMsg));

        Message msg = resultHandler.obtainMessage();
        Bundle data = new Bundle();

        // Any notification that is not a CustomChallengeContext is treated as absent.
        CustomChallengeContext notification = (noti instanceof CustomChallengeContext) ? (CustomChallengeContext)noti : null;

        try {
            if ( resultCode == 1200){
                if ( null != notification){
                    if ( DiscoveryData.xorDecode("").equals(infoJob.getMainJob())){
                        OnePassLogger.i("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        // Custom data arrives base64url-encoded; it is decoded, read as a string
                        // and parsed as JSON before single results are looked up by name.
                        CustomDataResContext customDataResInfo = CustomDataResContext.fromJSON(new String(Base64URLHelper.decode(notification.getCustomData())));
                        String signedData = customDataResInfo.getResultDataByName(AesCipher.decode(""));
                        if ( null != signedData){
                            AuthKeyManager authKeyManager = new AuthKeyManager(this.context);
                            // Verification uses the randomId generated in buildCustomChallenge, so
                            // both must belong to the same job. An OPException thrown here goes to
                            // the catch below and its code becomes the result.
                            String resultToken = authKeyManager.verifySignature(Base64URLHelper.decode(signedData), this.randomId);
                            data.putString("securetoken", resultToken);
                        }else{
                            resultMsg = DiscoveryData.xorDecode("");
                            resultCode = 6035;
                        }
                    }else if ( "bioTokenSelect".equals(this.jobType)){
                        CustomDataResContext customDataResInfo = CustomDataResContext.fromJSON(new String(Base64URLHelper.decode(notification.getCustomData())));
                        String signedData = customDataResInfo.getResultDataByName(AesCipher.decode(""));
                        AdditionalCertInfoContext tokenInfo = AdditionalCertInfoContext.fromJSON(customDataResInfo.getResultDataByName(DiscoveryData.xorDecode("")));
                        if ( null != signedData){
                            OPBioAuthKeyManager bioTokenManager = OPBioAuthKeyManager.getInstance(this.context);
                            // The seed salt, seed part, certificate info and alias all come from
                            // the same response and are set one after another on the shared
                            // OPBioAuthKeyManager instance.
                            bioTokenManager.setSeedSalt(this.randomId);
                            bioTokenManager.setSeedPart(Base64URLHelper.decode(signedData));
                            bioTokenManager.setCertInfo(tokenInfo);
                            bioTokenManager.setAlias(tokenInfo.getTokenSN());
                        }else{
                            resultMsg = AesCipher.decode("");
                            resultCode = 6035;
                        }
                    }
                }
            }else{
                // Start from the caller's code and message, which the server's own result may
                // replace.
                int resultExtra = resultCode;
                String msgExtra = resultMsg;
                if ( null != notification){
                    CustomDataResContext customDataResInfo = CustomDataResContext.fromJSON(new String(Base64URLHelper.decode(notification.getCustomData())));
                    String tmpCode = customDataResInfo.getResultCode();
                    String tmpMsg = customDataResInfo.getResultMsg();
                    OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),tmpCode));
                    OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),tmpMsg));
                    // The server's code and message replace the caller's only when both are
                    // non-empty. For example, tmpCode "7001" with tmpMsg "denied" gives RESULT
                    // 7001 and APPENDRESULT 7001. A non-numeric code throws NumberFormatException,
                    // which the generic catch turns into 6020 on the full path.
                    if ( !(tmpCode == null || tmpCode.isEmpty() || tmpMsg == null || tmpMsg.isEmpty())){
                        data.putInt("APPENDRESULT", Integer.valueOf(tmpCode).intValue());
                        data.putString("APPENDMESSAGE", tmpMsg);
                        resultExtra = Integer.valueOf(tmpCode).intValue();
                        msgExtra = tmpMsg;
                    }
                }
                data.putString(DiscoveryData.xorDecode(""), infoJob.getMainJob());
                data.putInt("RESULT", resultExtra);
                data.putString(AesCipher.decode(""), msgExtra);
                // This path sends only the main job, result and message: extras are cleared, the
                // session is cleared, the message is sent, and the return skips the signed-data
                // and token fields below.
                OPDataManager.setExtras(null);
                msg.setData(data);
                this.clearSession();
                this.resultHandler.sendMessage(msg);
                return;
            }
        }catch (OPException ope){
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),ope.getMessage()));
            resultCode = ope.getCode();
            resultMsg = ope.getMessage();
        }catch (Exception ex){
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),ex.getMessage()));
            resultMsg = ex.getMessage();
            resultCode = 6020;
        }

        data.putString(DiscoveryData.xorDecode(""), infoJob.getMainJob());
        data.putInt("RESULT", resultCode);
        data.putString(AesCipher.decode(""), resultMsg);

        String signedData = this.asmResponse.getP7SignedData();
        if ( null != signedData && !signedData.isEmpty())
        {
            // Signed data arrives as standard Base64 without line wraps and is handed to the
            // caller as raw bytes.
            byte[] decodeValue = Base64.decode(signedData, Base64.NO_WRAP);
            data.putByteArray("p7SignedData", decodeValue);
        }

        String[] p7SignedDataList = this.asmResponse.getP7SignedDataList();
        if ( null != p7SignedDataList && p7SignedDataList.length > 0)
        {
            // Each list entry becomes one row of a byte[][], which is stored as a Serializable
            // because Bundle has no typed setter for two-dimensional arrays.
            byte[][] decodeValueList = new byte[p7SignedDataList.length][];
            int index = 0;
            for (String value : p7SignedDataList) {
                byte[] decodeValue = Base64.decode(value, Base64.NO_WRAP);
                decodeValueList[index++] = decodeValue;
            }
            data.putSerializable("p7SignedDataList", decodeValueList);
        }

        ResponseMultiSignDataContext[] multiSignedData = this.asmResponse.getMultiSignedData();
        if (null != multiSignedData && multiSignedData.length > 0)
        {
            try {
                // The JSON array is built first, so if any element fails to convert, neither the
                // parcelable array nor the JSON string is added and the failure is only logged.
                JsonArray resultList = new JsonArray();
                for (ResponseMultiSignDataContext value : multiSignedData){
                    resultList.add(value.toJsonObject());
                }
                data.putParcelableArray("multiSignDataParcelable", multiSignedData);
                data.putString("multiSignData", resultList.toString());
            }
            catch (Exception e)
            {
                OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),e.getMessage()));
            }
        }

        // Nulled after copying, so a token is returned to the caller once only.
        if ( null != this.jsonWebToken && !this.jsonWebToken.isEmpty()){
            data.putString("JsonWebToken", this.jsonWebToken);
            this.jsonWebToken = null;
        }

        if ( null != this.sessionKey && !this.sessionKey.isEmpty()){
            data.putString("sessionKey", this.sessionKey);
            this.sessionKey = null;
        }

        // The certificate is handed over both Base64 and PEM encoded before its bytes are passed
        // to RaonUtil.initByteArray.
        if ( null != this.privateCertificate)
        {
            OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
            OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), Base64URLHelper.encodeToString(this.privateCertificate));
            data.putString("", Base64.encodeToString(this.privateCertificate, Base64.NO_WRAP));
            data.putString("",RaonUtil.encodeToPEM(this.privateCertificate));
            RaonUtil.initByteArray(this.privateCertificate);
        }
        OPDataManager.setExtras(null);
        // Same tail as the early-return path: extras are cleared, the session is cleared, and the
        // message is sent last.
        msg.setData(data);
        this.clearSession();
        this.resultHandler.sendMessage(msg);
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
    }

    /**
     * Nulls the context, so any later call that uses this.context, such as execute or
     * startPlainView, would receive null. The privateCertificate reference itself is kept; only
     * its bytes go to RaonUtil.initByteArray.
     */
    private void clearSession() {
        this.context = null;
        this.responseMessage = null;
        RaonUtil.initByteArray(this.privateCertificate);
    }

    /**
     * Stores the reference as given; it must be set before execute for the p7Sign transaction
     * check to take effect.
     */
    public void setExpectedHashes(byte[][] paramArrayOfbyte) {
        this.expectedHashes = paramArrayOfbyte;
    }

    /**
     * Takes the server challenge from the UAF request: if the protocol message is a one-element
     * JSON array whose object has the named field, that string is used; otherwise the message is
     * parsed as an AuthenticationRequest. A message that cannot be parsed leaves the challenge
     * empty instead of throwing. The custom data is built by CommandBuilder from a bundle holding
     * randomId and name.
     */
    final CustomChallengeContext buildCustomChallenge(String paramString) throws OPException {
        String authenticationChallenge = "";
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        OnePassLogger.i("OPAuthentication", AesCipher.decode(""), String.format("%s%s",DiscoveryData.xorDecode(""),paramString));
        String s = "";
        try {
            String uafProtocolMessage = UAFMessage.fromJson(paramString).getUafProtocolMessage();
            try {
                JSONArray jsonArray = new JSONArray(uafProtocolMessage);
                if (jsonArray.length() == 1) {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    if (jsonObject.has(AesCipher.decode(""))) {
                        s = jsonObject.getString(DiscoveryData.xorDecode(""));
                    }
                }
            } catch (Exception exception) {
                s = "";
            }
            if (s == null || s.isEmpty()) {
                AuthenticationRequest authenticationRequest = new AuthenticationRequest();
                authenticationRequest.parse(uafProtocolMessage);
                authenticationChallenge = authenticationRequest.getChallenge();
            } else {
                authenticationChallenge = s;
            }
        } catch (Exception exception) {
            OnePassLogger.e("OPAuthentication", AesCipher.decode(""), String.format("%s%s", DiscoveryData.xorDecode(""), exception.getMessage()));
        }
        CustomChallengeContext customChallengeInfo = new CustomChallengeContext();
        customChallengeInfo.setServerChallenge(authenticationChallenge);
        // A fresh randomId is drawn only for these jobs; for all others the value already in the
        // field, possibly null, goes into the bundle.
        if (AesCipher.decode("").equals(this.infoJob.getMainJob()) || "bioTokenSelect".equals(this.jobType)){
            this.randomId = new RandomIdGenerator().getHost();
        }

        Bundle b = new Bundle();
        b.putString(DiscoveryData.xorDecode(""), this.randomId);
        b.putString(AesCipher.decode(""), this.name);
        String customData = CommandBuilder.buildCustomCommands(this.infoJob, this.context, b);
        customChallengeInfo.setCustomData(customData);
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        return customChallengeInfo;
    }

    /**
     * Reparses the UAF request, attaches paramArrayOfbyte as its signed data and wraps the result
     * in a new UAFMessage. Any failure returns an empty string rather than null, so callers must
     * test for emptiness.
     */
    String buildAuthResponse(String paramString, byte[] paramArrayOfbyte) {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),paramString));
        String str = "";

        try {
            String uafProtocolMessage = UAFMessage.fromJson(paramString).getUafProtocolMessage();
            AuthenticationRequest authRequest = new AuthenticationRequest();
            authRequest.parse(uafProtocolMessage);
            authRequest.setSignedData(paramArrayOfbyte);
            String signedResponse = authRequest.toJson();
            UAFMessage uafMessage = new UAFMessage();
            uafMessage.setUafProtocolMessage(signedResponse);
            str = uafMessage.toJson();
        } catch ( Exception ex) {
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),ex.getMessage()));
            str = "";
        }

        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        return str;
    }

    /**
     * Clears the shared additional info first, so the previous job's data never survives; because
     * nothing here is caught, a throw part-way leaves it null. The first append job that passes
     * the type checks supplies the certificate, issue and transaction data; the device, session
     * and service fields always come from OPDataManager and PhoneInfo.
     */
    final void buildAdditionalInfo() {
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        AdditionalInfoContext additionalInfoInfo = new AdditionalInfoContext();

        AdditionalCertInfoContext[] certInfoArray = null;
        AdditionalIssueInfoContext issueInfo = null;
        // These locals shadow the jobType and issueType fields, so the fields set by
        // resolveJobType stay untouched here.
        String jobType = null;

        OPDataManager.setAdditionalInfo(null);
        AppendJob[] appendList = this.infoJob.getAppendJobList();

        if ( null != appendList){
            for (AppendJob appendInfo : appendList){
                String cmd = appendInfo.getJob();
                String issueType = "";
                // Issue, update and revoke jobs are used only when their issue type passes the
                // check; p7Sign is always used, and any other job name is skipped.
                if ("issueCert".equals(cmd) || "updateCert".equals(cmd)){
                    if ( null != appendInfo.getIssueInfo()){
                        issueType = appendInfo.getIssueInfo().getIssueType();
                    }
                    if (!"".equals(issueType) && !"".equals(issueType)){
                        continue;
                    }
                }
                else if ("revokeCert".equals(cmd)){
                    if ( null != appendInfo.getCertInfo()){
                        AdditionalCertInfoContext[] certInfoList = appendInfo.getCertInfo();
                        if ( certInfoList.length > 0){
                            // For revokeCert the issue type comes from the first certificate
                            // entry; an empty list leaves it at its default.
                            issueType = certInfoList[0].getIssueType();
                        }
                    }

                    if (!"".equals(issueType) && !"".equals(issueType)){
                        continue;
                    }
                }
                else if (!"p7Sign".equals(cmd)){
                    continue;
                }
                // The custom challenge is included only when one exists, so this method should run
                // after it is built if the challenge is to be sent.
                if ( null != this.customChallenge){
                    additionalInfoInfo.setCustomChallenge(this.customChallenge.toJSON());
                }
                certInfoArray = appendInfo.getCertInfo();
                issueInfo = appendInfo.getIssueInfo();
                additionalInfoInfo.setTransaction(appendInfo.getTransaction());
                additionalInfoInfo.setTransactionList(appendInfo.getTransactionList());
                additionalInfoInfo.setMultiSignData(appendInfo.getMultiSignData());
                jobType = appendInfo.getJob();
                // Only the first matching append job counts; later ones are ignored.
                break;
            }
        }

        String serviceAppId = AdditionalSPassResponseContext.getAppId();
        // The service event id is set only together with a non-empty service app id; both are left
        // unset otherwise.
        if (null != serviceAppId && !serviceAppId.isEmpty()){
            additionalInfoInfo.setServiceAppId(serviceAppId);
            additionalInfoInfo.setServiceEventId(OPDataManager.getAuthToken());
        }else{
            OnePassLogger.i("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        }

        additionalInfoInfo.setDeviceId(PhoneInfo.getDeviceId(this.context));
        additionalInfoInfo.setTrId(OPDataManager.getAuthToken());
        additionalInfoInfo.setJob(this.infoJob.getJob());
        additionalInfoInfo.setPackageNm(OPDataManager.getAppId());
        additionalInfoInfo.setServiceURL(ServerPaths.getDeviceUrl());
        additionalInfoInfo.setCertInfoContext(certInfoArray);
        additionalInfoInfo.setIssueInfoContext(issueInfo);
        additionalInfoInfo.setJobType(jobType);
        additionalInfoInfo.setServiceUserId(OPDataManager.getServiceUserId());
        additionalInfoInfo.setAvlblTime(OPDataManager.getAvlblTime());
        additionalInfoInfo.setOnScreen(OPDataManager.getOnScreen());
        OPDataManager.setAdditionalInfo(additionalInfoInfo);
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
    }

    /**
     * Returns the key id and assertion data of the first assertion in the response as a
     * two-element array. Any failure, including a response with no assertions, is logged and
     * returns null.
     */
    final String[] parseAuthAssertion(String paramUAFMessage){
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s", AesCipher.decode(""),paramUAFMessage) );
        String message[] = null;

        try{
            UAFMessage uafMessage = UAFMessage.fromJson(paramUAFMessage);
            String uafProtocolMessage = uafMessage.getUafProtocolMessage();
            AuthenticationResponse authResponse = new AuthenticationResponse();
            authResponse.parse(uafProtocolMessage);
            AuthenticatorSignAssertion assertion = (AuthenticatorSignAssertion)authResponse.getAssertions().get(0);
            assertion.parse();
            message = new String[2];
            message[0] = assertion.getKeyId();
            message[1] = assertion.getAssertionData();
        }catch (Exception ex){
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""),String.format("%s%s", AesCipher.decode(""),ex.getMessage()) );
        }
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        return message;
    }

    /**
     * Stores the policy permissions of the UAF request in OPDataManager. On any parse failure it
     * stores null, so permissions from an earlier request never carry over.
     */
    final void applyPermissions(String paramUAFMessage)
    {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));

        try
        {
            String uafProtocolMessage = UAFMessage.fromJson(paramUAFMessage).getUafProtocolMessage();

            AuthenticationRequest authenticationRequest = new AuthenticationRequest();
            authenticationRequest.parse(uafProtocolMessage);

            OPDataManager.setPermissions(authenticationRequest.getPolicy().getPermissions());
        }
        catch (Exception ex)
        {
            OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),ex.getMessage()));
            OPDataManager.setPermissions(null);
        }
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
    }

    /**
     * sendUafResponse asks this whether the authenticator's new custom challenge may replace the
     * current one. It answers false when issueType fails the first check, true for p7Sign, and
     * true for issue, revoke or update only with the matching issue type.
     */
    private boolean shouldUpdateChallenge() {
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));

        if ( "".equals(this.issueType)){
            return false;
        }
        if (!( "p7Sign".equals(this.jobType )||
                    ("issueCert".equals(this.jobType) && "".equals(this.issueType)) ||
                    ("revokeCert".equals(this.jobType) && "".equals(this.issueType)) ||
                    ("updateCert".equals(this.jobType) && "".equals(this.issueType)))){
            OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
            return false;
        }

        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        return true;
    }

    /**
     * Applies only to p7Sign with expected hashes set; every other case passes. The first p7Sign
     * append job supplies either one transaction or a list, each base64url-decoded. The counts
     * must match and every element must be byte-equal in order; for example, two expected entries
     * against three transactions fail on the count.
     */
    private boolean verifyTransactionHashes() {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        byte[][] expected = this.expectedHashes;

        if ( "p7Sign".equals(this.jobType)){
            if ( null != expected) {
                byte[][] readLine = null;
                AppendJob[] appendJobList = this.infoJob.getAppendJobList();
                if ( null != appendJobList) {
                    for (AppendJob appendJob : appendJobList) {
                        if ( "p7Sign".equals(appendJob.getJob())){
                            if ( null != appendJob.getTransaction()) {
                                // A single transaction takes priority over a transaction list when
                                // both are present.
                                readLine = new byte[][]{Base64URLHelper.decode(appendJob.getTransaction())};
                            }else if ( null != appendJob.getTransactionList()){
                                readLine = new byte[appendJob.getTransactionList().length][];
                                for ( int i = 0; i < appendJob.getTransactionList().length; i++){
                                    readLine[i] = Base64URLHelper.decode(appendJob.getTransactionList()[i]);
                                }
                            }
                            break;
                        }
                    }
                }
                // Expected hashes with no p7Sign transaction to compare fail the check rather than
                // pass it.
                if ( null != readLine) {
                    if (readLine.length != expected.length)
                    {
                        OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),readLine.length));
                        OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), String.format("%s%s",AesCipher.decode(""),expected.length));
                        return false;
                    } else
                    {
                        for (int index = 0; index < expected.length; index++) {
                            if (!Arrays.equals(readLine[index], expected[index]))
                            {
                                OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                                OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                                OnePassLogger.printHex(expected[index]);
                                OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                                OnePassLogger.printHex(readLine[index]);
                                OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                                return false;
                            }
                        }
                    }
                } else {
                    OnePassLogger.w("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                    return false;
                }
            } else {
                OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
                return true;
            }
        } else {
            OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
            return true;
        }

        // Reached only after every element has matched.
        OnePassLogger.i("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        return true;
    }

    /**
     * Resets both fields, then takes the first append job with one of the five known names. p7Sign
     * and revokeCert read the issue type from the first certificate entry, issueCert and
     * updateCert read it from the issue info, and bioTokenSelect leaves it empty. Unknown names
     * are skipped.
     */
    private void resolveJobType() {
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        this.jobType = "";
        this.issueType = "";

        AppendJob[] appendJobList = this.infoJob.getAppendJobList();
        if ( null != appendJobList){
            for (AppendJob appendInfo : appendJobList){
                OnePassLogger.i("OPAuthentication", AesCipher.decode(""), String.format("%s%s",DiscoveryData.xorDecode(""),appendInfo.getJob()));
                String cmd = appendInfo.getJob();
                switch (cmd){
                    case "p7Sign":
                        this.jobType = "p7Sign";
                        AdditionalCertInfoContext[] certInfoList = appendInfo.getCertInfo();
                        if ( certInfoList.length > 0){
                            this.issueType = certInfoList[0].getIssueType();
                        }

                        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        return;

                    case "issueCert":
                        this.jobType = "issueCert";
                        if ( null != appendInfo.getIssueInfo()){
                            issueType = appendInfo.getIssueInfo().getIssueType();
                        }

                        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        return;
                    case "revokeCert":
                        this.jobType = "revokeCert";

                        AdditionalCertInfoContext[] addCertInfoList = appendInfo.getCertInfo();
                        if ( addCertInfoList.length > 0){
                            this.issueType = addCertInfoList[0].getIssueType();
                        }

                        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        return;
                    case "updateCert":
                        this.jobType = "updateCert";
                        if ( null != appendInfo.getIssueInfo()){
                            issueType = appendInfo.getIssueInfo().getIssueType();
                        }

                        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        return;
                    case "bioTokenSelect":
                        this.jobType = "bioTokenSelect";
                        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                        return;
                }
            }
        }
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
    }
    /**
     * Finds the authenticator entry for the key id of the first assertion in responseMessage, then
     * issues a bio certificate with its OID info and the bio token manager's pending data. The
     * result arrives at issueCertHandler with ISSUE_REQUEST_CODE. No entry gives 6087, and an OID
     * number of zero or less gives 6088.
     */
    private void requestBioCert() {
        OnePassLogger.d("OPAuthentication", "requestIssueCert", DiscoveryData.xorDecode(""));
        try {
            OPBioCertManager bioCertManager = OPBioCertManager.getInstance(this.context);
            OPBioAuthKeyManager bioTokenManager = OPBioAuthKeyManager.getInstance(this.context);
            String responseKeyID = this.parseAuthAssertion(this.responseMessage)[0];
            AuthenticatorEntry ase = OPDataManager.getConfig().findAuthenticator(responseKeyID);
            if ( null != ase){
                int oidNo = RaonUtil.GetOID(ase.oid);
                if ( oidNo > 0){
                    bioCertManager.setOIDInfo(oidNo, ase.oidInfo);
                    bioCertManager.issue(bioTokenManager.takePendingData(), this.issueCertHandler, ISSUE_REQUEST_CODE);
                }else{
                    sendFailure(6088, AesCipher.decode(""));
                    OnePassLogger.d("OPAuthentication", "requestIssueCert", DiscoveryData.xorDecode(""));
                    return;
                }
            }else {
                sendFailure(6087, AesCipher.decode(""));
                OnePassLogger.d("OPAuthentication", "requestIssueCert", DiscoveryData.xorDecode(""));
                return;
            }

        }catch (OPException ope){
            OnePassLogger.e("OPAuthentication", "requestIssueCert", String.format("%s%s",AesCipher.decode(""),ope.getMessage()));
        }
        OnePassLogger.d("OPAuthentication", "requestIssueCert", DiscoveryData.xorDecode(""));
    }

    /**
     * Follows the same lookup and error codes as requestBioCert, but issues through the private
     * certificate manager, still to issueCertHandler with ISSUE_REQUEST_CODE.
     */
    private void requestPrivateCert() {
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        try {
            OPPrivateCertManager2 certManager = OPPrivateCertManager2.getInstance(this.context);
            OPBioAuthKeyManager bioTokenManager = OPBioAuthKeyManager.getInstance(this.context);
            String responseKeyID = this.parseAuthAssertion(this.responseMessage)[0];
            AuthenticatorEntry ase = OPDataManager.getConfig().findAuthenticator(responseKeyID);
            if ( null != ase){
                int oidNo = RaonUtil.GetOID(ase.oid);
                if ( oidNo > 0){
                    certManager.setOIDInfo(oidNo, ase.oidInfo);
                    certManager.issue(bioTokenManager.takePendingData(), this.issueCertHandler, ISSUE_REQUEST_CODE);
                }else{
                    sendFailure(6088, DiscoveryData.xorDecode(""));
                    OnePassLogger.d("OPAuthentication", "requestIssueCert", AesCipher.decode(""));
                    return;
                }
            }else {
                sendFailure(6087, DiscoveryData.xorDecode(""));
                OnePassLogger.d("OPAuthentication", "requestIssueCert", AesCipher.decode(""));
                return;
            }

        }catch (OPException ope){
            OnePassLogger.e("OPAuthentication", "requestIssueCert", String.format("%s%s", DiscoveryData.xorDecode(""),ope.getMessage()));
        }
        OnePassLogger.d("OPAuthentication", "requestIssueCert", AesCipher.decode(""));
    }
    /**
     * The certificate manager helper is chosen by issueType. For one issue type it also needs the
     * old certificate, taken from the first entry of the first updateCert append job; without that
     * job it returns without starting an update and without reporting a result. The update result
     * goes to issueCertHandler with UPDATE_REQUEST_CODE.
     */
    private void requestUpdateCert() {
        OnePassLogger.d("OPAuthentication", "requestUpdateCert", AesCipher.decode(""));
        try {
            OPCertManagerHelper certManager = OPCertManagerHelper.getInstance(this.issueType, this.context);
            OPBioAuthKeyManager bioTokenManager = OPBioAuthKeyManager.getInstance(this.context);
            if ( DiscoveryData.xorDecode("").equals(this.issueType)){
                AdditionalCertInfoContext[] certInfoArray = null;
                AppendJob[] appendList = this.infoJob.getAppendJobList();
                if ( null != appendList){
                    for (AppendJob appendInfo : appendList){
                        if ( "updateCert".equals(appendInfo.getJob())){
                            certInfoArray = appendInfo.getCertInfo();
                            break;
                        }
                    }
                }
                if (null != certInfoArray){
                    // Only the first certificate entry is passed as the old certificate.
                    certManager.setOldCertInfo(certInfoArray[0]);
                }else{
                    OnePassLogger.i("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                    OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
                    return;
                }
            }
            certManager.update(bioTokenManager.takePendingData(), this.issueCertHandler, UPDATE_REQUEST_CODE);
        }catch (OPException ope){
            OnePassLogger.e("OPAuthentication", "requestUpdateCert", String.format("%s%s",AesCipher.decode(""),ope.getMessage()));
        }
        OnePassLogger.d("OPAuthentication", "requestUpdateCert", DiscoveryData.xorDecode(""));
    }

    /**
     * Takes the certificate list of the first revokeCert append job and deletes the bio token
     * record for the AAID of each entry whose issue type matches.
     */
    private void revokeBioAuthKeys(){
        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
        AdditionalCertInfoContext[] certInfoArray = null;
        AppendJob[] appendList = this.infoJob.getAppendJobList();
        if ( null != appendList){
            for (AppendJob appendInfo : appendList){
                if ( "revokeCert".equals(appendInfo.getJob())){
                    certInfoArray = appendInfo.getCertInfo();
                    break;
                }
            }
        }
        if (null != certInfoArray){
            OPBioAuthKeyManager bioTokenManager = OPBioAuthKeyManager.getInstance(this.context);

            for (AdditionalCertInfoContext certInfo : certInfoArray){
                if ( "".equals(certInfo.getIssueType())){
                    bioTokenManager.deleteRecordByPair(certInfo.getAaid(), "");
                }
            }
        }else{
            OnePassLogger.i("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
            OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
            return;
        }

        OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
    }
    /**
     * Both setters must be called before execute, because startPlainView reads these fields while
     * execute is running.
     */
    public void setPlainViewEnabled(boolean flag){
        this.plainViewEnabled = flag;
    }
    public void setCharset(String charset){
        this.charset = charset;
    }
    /**
     * Returns true only when it has started the confirmation activity; execute then holds the
     * request back. Only the single transaction of the first p7Sign append job is shown, so a job
     * carrying only a transaction list returns false and is posted without confirmation.
     */
    private boolean startPlainView(){
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        String dataToSign = "";

        if ( !this.plainViewEnabled){
            OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
            return false;
        }
        if ( !"p7Sign".equals(this.jobType)){
            OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
            return false;
        }

        AppendJob[] appendJobList = this.infoJob.getAppendJobList();
        if ( null != appendJobList){
            for (AppendJob appendInfo : appendJobList){
                if ( "p7Sign".equals(appendInfo.getJob())){
                    dataToSign = appendInfo.getTransaction();
                    break;
                }
            }
        }

        if ( !(null == dataToSign || dataToSign.isEmpty())){
            Intent intent = new Intent(this.context, OPPlainViewActivity.class);
            intent.putExtra(DiscoveryData.xorDecode(""), PLAIN_VIEW_REQUEST_CODE);
            intent.putExtra("plainData", dataToSign);
            intent.putExtra(AesCipher.decode(""), this.charset);
            // CLEAR_TOP with SINGLE_TOP reuses an instance already on top instead of stacking a
            // second confirmation screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The verdict returns through plainViewReceiver, which handleResult processes under
            // PLAIN_VIEW_REQUEST_CODE.
            intent.putExtra(DiscoveryData.xorDecode(""), RaonUtil.GetReceiverForSending(this.plainViewReceiver));
            this.context.startActivity(intent);
            OnePassLogger.d("OPAuthentication", AesCipher.decode(""), DiscoveryData.xorDecode(""));
            return true;
        }

        OnePassLogger.e("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        OnePassLogger.d("OPAuthentication", DiscoveryData.xorDecode(""), AesCipher.decode(""));
        return false;
    }
    private void logFailure(String api, String error){
    }
}
