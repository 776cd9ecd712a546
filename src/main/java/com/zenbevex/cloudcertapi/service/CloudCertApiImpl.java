/*
 * Implements the cloud certificate API by running blocking network tasks and turning their
 * outcomes into ConnectedException or PasswordException codes. Two sessions are kept as
 * "true"/"false" strings in the static ConnectedContext: "isConnected" for the main server and
 * "isServer0Connected" for the server0 endpoint. Each public call first connects if its flag is
 * not set, runs its task, and on error code 1403, which the code logs as an expired session,
 * clears the flag, reconnects and runs a fresh task once more. The device's registration id
 * "pubkId" is kept in the "REG_INFO" shared preferences. register writes the statusTask field and
 * cancelRegister reads it.
 */
package com.zenbevex.cloudcertapi.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zenbevex.cloudcertapi.ConnectedContext;
import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.CommonResponse;
import com.zenbevex.cloudcertapi.response.RegisterRequestResponse;
import com.zenbevex.cloudcertapi.response.RegisterStatusResponse;
import com.zenbevex.cloudcertapi.response.Server0LatestLoginInfoResponse;
import com.zenbevex.cloudcertapi.response.Server0LoginRequestResponse;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.CertInfos;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.response.property.Devices;
import com.zenbevex.cloudcertapi.response.property.UserInfo;
import com.zenbevex.cloudcertapi.service.task.AsyncResponse;
import com.zenbevex.cloudcertapi.service.task.AsyncTaskResult;
import com.zenbevex.cloudcertapi.service.task.CancelRegisterRequestTask;
import com.zenbevex.cloudcertapi.service.task.DownloadDataTask;
import com.zenbevex.cloudcertapi.service.task.GetLatestLoginInfoTask;
import com.zenbevex.cloudcertapi.service.task.RegisterRequestTask;
import com.zenbevex.cloudcertapi.service.task.RegisterStatusNoLoopTask;
import com.zenbevex.cloudcertapi.service.task.RegisterStatusTask;
import com.zenbevex.cloudcertapi.service.task.RemoveDataTask;
import com.zenbevex.cloudcertapi.service.task.RemoveDeviceInfoTask;
import com.zenbevex.cloudcertapi.service.task.Server0ConnectTask;
import com.zenbevex.cloudcertapi.service.task.ServerConnectTask;
import com.zenbevex.cloudcertapi.service.task.UploadDataTask;
import com.zenbevex.cloudcertapi.util.Logger;
import com.zenbevex.cloudcertapi.util.OkHttp3CookieHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Each network step is an AsyncTask whose get() blocks the calling thread until the background
 * work ends, so every public method here returns only after its server round trips finish. Session
 * and registration state live outside the instance, in ConnectedContext and in shared preferences,
 * so several instances see the same state.
 */
public class CloudCertApiImpl extends CloudCertApi {

    /**
     * Sent with the package name on every connect and with each register request.
     */
    private String apiKey;
    private String serverUrlPrefix;
    /**
     * Needed to open the "REG_INFO" preferences, to read the package name and to build most tasks;
     * the no-argument constructor leaves it null.
     */
    private Context context;
    /**
     * Registration status task started by the register callback; cancelRegister cancels it, reads
     * its pubkId and sets the field back to null.
     */
    RegisterStatusTask statusTask;

    /**
     * Leaves context, apiKey and the URL prefix null and puts nothing into ConnectedContext.
     */
    public CloudCertApiImpl() {
    }

    /**
     * Stores the arguments and publishes shared values into ConnectedContext, where the tasks in
     * use can reach them.
     */
    public CloudCertApiImpl(Context context, String apiKey, String serverUrlPrefix) {
        // A new cookie helper is put in on each construction, so building a second instance
        // replaces the helper held under "cookie-helper".
        ConnectedContext.putConnectedInfo("cookie-helper", new OkHttp3CookieHelper());
        this.context = context;
        this.apiKey = apiKey;
        this.serverUrlPrefix = serverUrlPrefix;
        // The server0 prefix is the given prefix with "/server0" appended; a prefix P gives
        // "P/server0".
        ConnectedContext.putConnectedInfo("server0UrlPrefix", this.serverUrlPrefix + "/server0");
    }

    /**
     * Stops a running registration status task and, when that task holds a pubkId, asks the server
     * to cancel the registration request. With no status task there is nothing to cancel and the
     * method only logs.
     */
    @Override
    public void cancelRegister() throws ConnectedException {
        Logger.w("called-cancel()");
        String pubkid;
        Logger.w("called-_cancel()");
        if (statusTask != null) {
            // cancel(true) runs only while the task has not finished; a task that has finished is
            // still released below.
            if (statusTask.getStatus() == AsyncTask.Status.RUNNING || statusTask.getStatus() == AsyncTask.Status.PENDING) {
                statusTask.cancel(true);
            }
            // The pubkId is read before the task is dropped, because after the next two lines
            // nothing here refers to it any more.
            pubkid = statusTask.getPubkId();
            statusTask.setPubkId(null);
            statusTask = null;
        } else {
            Logger.d(String.format("[_cancelRegister()]there is no register-status-task."));
            // An empty id makes the check below skip the server call.
            pubkid = "";
        }

        if (!pubkid.isEmpty()) {
            CancelRegisterRequestTask cancelRegisterRequest = new CancelRegisterRequestTask(context);
            try {
                // A new cancel task is built for each call; get() waits for its AsyncTaskResult,
                // which holds either an error or a CommonResponse.
                AsyncTaskResult<?> atr2 = cancelRegisterRequest.execute(new String[]{pubkid}).get();
                if (atr2.getError() != null) {
                    Logger.d(String.format("[DEBUG][connect()]error : %s", atr2.getError().getMessage()));
                    // Task errors are cast straight to ConnectedException and passed to the caller
                    // unchanged.
                    throw (ConnectedException) atr2.getError();
                }

                CommonResponse cr = (CommonResponse) atr2.getResult();
                Logger.d(String.format("[connect()]result[%d] : %s", cr.getCode(), cr.getMessage()));
            } catch (ExecutionException | InterruptedException e2) {
                // Failures of the task mechanism itself, an interrupted wait or an exception
                // inside the task, become code 3003 with the cause attached.
                throw new ConnectedException(3003, "error occured while executing the task(connect).", e2);
            }
        }
    }

    /**
     * A missing "isConnected" entry counts as not connected; the value is stored as a string, not
     * a Boolean.
     */
    private static boolean isServerConnected() {
        String isConnected = (String) ConnectedContext.getConnectedInfo("isConnected");
        if (isConnected == null) {
            Logger.d(String.format("[isConnected()]is not connected."));
            return false;
        }
        // Boolean.parseBoolean gives true only for "true", ignoring case; "false", the value the
        // retry paths store, gives false.
        return Boolean.parseBoolean(isConnected);
    }

    /**
     * Same check as isServerConnected, but for the "isServer0Connected" entry used by the server0
     * calls.
     */
    private static boolean isServer0Connected() {
        String isServer0Connected = (String) ConnectedContext.getConnectedInfo("isServer0Connected");
        if (isServer0Connected == null) {
            Logger.d(String.format("[isServer0Connected()]is not connected."));
            return false;
        }
        return Boolean.parseBoolean(isServer0Connected);
    }

    /**
     * Opens the main-server session unless one is already flagged. It returns normally on success
     * and throws the task's ConnectedException on failure.
     */
    private void connectServer() throws ConnectedException {
        Logger.w("called-connect()");
        // Because of this early return, the retry paths set "isConnected" to "false" before
        // calling again; otherwise a stale flag would skip the reconnect.
        if (isServerConnected()) {
            Logger.d(String.format("[connect()] already connected."));
            return;
        }

        // A new task object is made for each connect, since an AsyncTask instance can run only
        // once.
        ServerConnectTask serverConnectTask = new ServerConnectTask(context);
        String packageName = context.getPackageName();
        try {
            AsyncTaskResult<?> atr = serverConnectTask.execute(new String[]{packageName, apiKey}).get();
            if (atr.getError() != null) {
                Logger.d(String.format("[DEBUG][connect()]error : %s", atr.getError().getMessage()));
                ConnectedException ce = (ConnectedException) atr.getError();
                // For error code 3201 the stored pubkId is removed from preferences before the
                // error is rethrown, so isRegistered and the pubkId checks see no registration
                // after that.
                if(ce.getCode() == 3201) {
                    context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE).edit().remove("pubkId").commit();
                    Logger.d(String.format("[connect()]remove local pubkId."));
                }
                // Every other error code is rethrown as is, without touching local state.
                throw ce;
            }

            CommonResponse cr = (CommonResponse) atr.getResult();
            Logger.d(String.format("[connect()]result[%d] : %s", cr.getCode(), cr.getMessage()));
        } catch (ExecutionException | InterruptedException e) {
            throw new ConnectedException(3003, "error occured while executing the task(connect).", e);
        }
    }

    /**
     * Same flow as connectServer, but it runs Server0ConnectTask and is gated by
     * "isServer0Connected", which the retry paths in the server0 methods clear.
     */
    private void connectServer0() throws ConnectedException {
        Logger.w("called-connectServer0()");
        if (isServer0Connected()) {
            Logger.d(String.format("[connectServer0()] already connected."));
            return;
        }

        Server0ConnectTask server0ConnectTask = new Server0ConnectTask(context);
        String packageName = context.getPackageName();
        try {
            AsyncTaskResult<?> atr = server0ConnectTask.execute(new String[]{packageName, apiKey}).get();
            if (atr.getError() != null) {
                Logger.d(String.format("[DEBUG][connectServer0()]error : %s", atr.getError().getMessage()));
                ConnectedException ce = (ConnectedException) atr.getError();
                if(ce.getCode() == 3201) {
                    context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE).edit().remove("pubkId").commit();
                    Logger.d(String.format("[connectServer0()]remove local pubkId."));
                }
                throw ce;
            }

            CommonResponse cr = (CommonResponse) atr.getResult();
            Logger.d(String.format("[connectServer0()]result[%d] : %s", cr.getCode(), cr.getMessage()));
        } catch (ExecutionException | InterruptedException e) {
            throw new ConnectedException(3003, "error occured while executing the task(connectServer0).", e);
        }
    }

    /**
     * Reads the policy-OID and issuer filters from server0 and tells whether the given certificate
     * passes both. A null or empty filter lets every value through; a non-empty filter needs an
     * exact string match. For example, with policy filter {"A","B"}, a certificate policy "B" and
     * no issuer filter, the result is true; with policy "C" it is false.
     */
    @Override
    public boolean allowSetPKCS12(CertInfo cert) throws ConnectedException {
        Logger.w("called-allowSetPKCS12()");
        // Called before the try block, so a connect failure reaches the caller unwrapped, already
        // as a ConnectedException.
        connectServer0();
        try {
            boolean result = true;

            // A stored pubkId is required before any filter request; without it the method throws
            // 3005 and makes no network call.
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            if(pubkId == null || pubkId.isEmpty()) {
                throw new ConnectedException(3005, "there is no pubkId(in app). require register.");
            }

            Server0LatestLoginInfoResponse result2 = null;

            boolean needConnect = false;

            GetLatestLoginInfoTask glil = new GetLatestLoginInfoTask(context);
            // Only the two filter fields are requested; the same request type is used with other
            // field sets by the getters below.
            LatestLoginInfoType[] types = {LatestLoginInfoType.POLICY_OID_CERT_FILTER, LatestLoginInfoType.ISSUER_CERT_FILTER};
            try {
                AsyncTaskResult<?> atr = glil.execute(types).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[allowSetPKCS12()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    // Only 1403 leads to a reconnect; every other code is thrown at once.
                    if (ce.getCode() == 1403) {
                        Logger.d(String.format("[allowSetPKCS12()]session has expired."));
                        needConnect = true;
                    } else {
                        throw ce;
                    }
                } else {
                    result2 = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[allowSetPKCS12()]result[%d] : %s", result2.getCode(), result2.getMessage()));
                }

            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(allowSetPKCS12).", e);
            }

            // Clearing the flag forces connectServer0 to rerun the connect task; if that fails its
            // exception leaves the method.
            if (needConnect) {
                Logger.d(String.format("[allowSetPKCS12()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isServer0Connected", false+"");
                connectServer0(); //try reconnect
            }

            // The second attempt runs only when the reconnect set the flag, and any error from it
            // is thrown, so there is at most one retry.
            if (needConnect && isServer0Connected()) {
                glil = new GetLatestLoginInfoTask(context);
                types = new LatestLoginInfoType[]{LatestLoginInfoType.POLICY_OID_CERT_FILTER, LatestLoginInfoType.ISSUER_CERT_FILTER};
                try {
                    AsyncTaskResult<?> atr = glil.execute(types).get();
                    if (atr.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr.getError();
                        Logger.d(String.format("[allowSetPKCS12()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }

                    result2 = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[allowSetPKCS12()]result[%d] : %s", result2.getCode(), result2.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(getDeviceInfos).", e);
                }
            }

            // Either filter array may be null; both cases are logged as length 0 and handled as no
            // filter.
            String[] allow1 = result2.getPolicyOidCertFilter();
            String[] allow2 = result2.getIssuerCertFilter();
            Logger.d(String.format("[allowSetPKCS12()]policyOidCertFilter : %d", allow1 == null ? 0 : allow1.length));
            Logger.d(String.format("[allowSetPKCS12()]issuerCertFilter : %d", allow2 == null ? 0 : allow2.length));
            // Policy check: the first equal entry ends the loop and only the matching value is
            // logged; no match sets the result to false.
            if(allow1 != null && 0 < allow1.length) {
                boolean allowedPolicyOid = false;
                String allowedPolicyOidCert = null;
                for(String allowPolicyOid : allow1) {
                    if(cert.getPolicyOID().equals(allowPolicyOid)) {
                        allowedPolicyOid = true;
                        allowedPolicyOidCert = String.format("[DEBUG][allowSetPKCS12()]allowPolicyOid[%s] is allowed.", allowPolicyOid);
                        break;
                    }
                }
                if(allowedPolicyOid) {
                    Logger.d(allowedPolicyOidCert);
                } else {
                    result = false;
                }
            } else {
                Logger.d(String.format("[DEBUG][allowSetPKCS12()]policyOidCertFilter is null. so pass."));
            }

            // The issuer check runs only if the policy check passed, so a certificate that fails
            // on policy is never compared with the issuer list.
            if(result) {
                if (allow2 != null && 0 < allow2.length) {
                    boolean allowedIssuerCert = false;
                    String allowedIssuerCert2 = null;
                    for (String certIssuer : allow2) {
                        if (cert.getIssuer().equals(certIssuer)) {
                            allowedIssuerCert = true;
                            allowedIssuerCert2 = String.format("[DEBUG][allowSetPKCS12()]allowIssuerCert[%s] is allowed.", certIssuer);
                            break;
                        }
                    }
                    if (allowedIssuerCert) {
                        Logger.d(allowedIssuerCert2);
                    } else {
                        result = false;
                    }
                } else {
                    Logger.d(String.format("[DEBUG][allowSetPKCS12()]issuerCertFilter is null. so pass."));
                }
            }
            return result;
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Fetches the certificate list from server0 and returns only entries with a non-empty
     * fingerprint. Unlike the other server0 getters it does not require a stored pubkId.
     */
    @Override
    public CertInfo[] getCertInfos() throws ConnectedException {
        Logger.w("called-getCertInfos()");
        connectServer0();
        try {
            GetLatestLoginInfoTask glil = new GetLatestLoginInfoTask(context);
            // The same types array is reused for the retry request below.
            LatestLoginInfoType[] types = {LatestLoginInfoType.CERT_INFOS};
            Server0LatestLoginInfoResponse result = null;

            boolean needConnect = false;

            try {
                AsyncTaskResult<?> atr = glil.execute(types).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[getLatestLoginInfo()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    if (ce.getCode() == 1403) {
                        Logger.d(String.format("[getLatestLoginInfo()]session has expired."));
                        needConnect = true;
                    } else {
                        throw ce;
                    }
                } else {
                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getLatestLoginInfo()]result[%d] : %s", result.getCode(), result.getMessage()));
                }

            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(getLatestLoginInfo).", e);
            }

            if (needConnect) {
                Logger.d(String.format("[getLatestLoginInfo()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isServer0Connected", false + "");
                connectServer0(); //try reconnect
            }

            // Runs only after a 1403 and a reconnect that set the flag; a second failure is thrown
            // and is not retried.
            if (needConnect && isServer0Connected()) {
                glil = new GetLatestLoginInfoTask(context);
                try {
                    AsyncTaskResult<?> atr = glil.execute(types).get();
                    if (atr.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr.getError();
                        Logger.d(String.format("[getLatestLoginInfo()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }

                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getLatestLoginInfo()]result[%d] : %s", result.getCode(), result.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(getLatestLoginInfo).", e);
                }
            }

            // Reached with result null only if the retry was skipped, and then gives 3001 instead
            // of a null dereference.
            if (result == null) {
                throw new ConnectedException(3001, "there is no response object.");
            }

            // A null list gives null, not an empty array, so callers must check for both.
            CertInfos[] certInfos = result.getCertInfos();
            if (certInfos != null) {
                List<CertInfo> list = new ArrayList<>();
                for (int i = 0; i < certInfos.length; i++) {
                    CertInfo cloudCertInfo = certInfos[i].getCertInfo();
                    // Entries with a null or empty fingerprint are dropped; from three entries
                    // where one has an empty fingerprint, two CertInfo objects are returned.
                    if (cloudCertInfo.getFingerprint() != null && !cloudCertInfo.getFingerprint().isEmpty()) {
                        list.add(cloudCertInfo);
                    }
                }
                return list.toArray(new CertInfo[list.size()]);
            }
            return null;
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Returns the certificate limit read from server0. connectServer0 runs inside the try here,
     * but its ConnectedException is rethrown unchanged by the catch at the end.
     */
    @Override
    public int getCertificateLimit() throws ConnectedException {
        try {
            connectServer0();

            // Needs a stored pubkId, as allowSetPKCS12 does; without one it throws 3005.
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            if(pubkId == null || pubkId.isEmpty()) {
                throw new ConnectedException(3005, "there is no pubkId(in app). require register.");
            }

            Server0LatestLoginInfoResponse result2 = null;

            boolean needConnect = false;

            GetLatestLoginInfoTask glil = new GetLatestLoginInfoTask(context);
            // Only the certificate limit field is requested.
            LatestLoginInfoType[] types = {LatestLoginInfoType.CERTIFICATE_LIMIT};
            try {
                AsyncTaskResult<?> atr = glil.execute(types).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[getCertificateLimit()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    if (ce.getCode() == 1403) {
                        Logger.d(String.format("[getCertificateLimit()]session has expired."));
                        needConnect = true;
                    } else {
                        throw ce;
                    }
                } else {
                    result2 = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getCertificateLimit()]result[%d] : %s", result2.getCode(), result2.getMessage()));
                }

            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(getCertificateLimit).", e);
            }

            // Clearing the flag makes connectServer0 run a new connect task instead of returning
            // early.
            if (needConnect) {
                Logger.d(String.format("[getCertificateLimit()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isServer0Connected", false+"");
                connectServer0(); //try reconnect
            }

            if (needConnect && isServer0Connected()) {
                glil = new GetLatestLoginInfoTask(context);
                try {
                    AsyncTaskResult<?> atr = glil.execute(types).get();
                    if (atr.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr.getError();
                        Logger.d(String.format("[getCertificateLimit()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }

                    result2 = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getCertificateLimit()]result[%d] : %s", result2.getCode(), result2.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(getCertificateLimit).", e);
                }
            }
            // The int comes straight from the response; a null result2 here would fail inside the
            // try and come out as 3999.
            return result2.getCertificateLimit();
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Returns the account's devices from server0 and marks the one whose pubkId equals the locally
     * stored pubkId as the owner. Without a stored pubkId it throws 3005 before any request.
     */
    @Override
    public DeviceInfo[] getDeviceInfos() throws ConnectedException {
        Logger.w("called-getDeviceInfos()");
        connectServer0();
        try {
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            if(pubkId == null || pubkId.isEmpty()) {
                throw new ConnectedException(3005, "there is no pubkId(in app). require register.");
            }

            GetLatestLoginInfoTask glil = new GetLatestLoginInfoTask(context);
            // Only the device list is requested.
            LatestLoginInfoType[] types = {LatestLoginInfoType.DEVICES};
            Server0LatestLoginInfoResponse result = null;

            boolean needConnect = false;

            try {
                AsyncTaskResult<?> atr = glil.execute(types).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[getDeviceInfos()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    if (ce.getCode() == 1403) {
                        Logger.d(String.format("[getDeviceInfos()]session has expired."));
                        needConnect = true;
                    } else {
                        throw ce;
                    }
                } else {
                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getDeviceInfos()]result[%d] : %s", result.getCode(), result.getMessage()));
                }

            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(getDeviceInfos).", e);
            }

            // Forces a fresh server0 connect after the expired-session code; a failed connect
            // throws out of the method.
            if (needConnect) {
                Logger.d(String.format("[getLatestLoginInfo()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isServer0Connected", false + "");
                connectServer0(); //try reconnect
            }

            if (needConnect && isServer0Connected()) {
                glil = new GetLatestLoginInfoTask(context);
                try {
                    AsyncTaskResult<?> atr = glil.execute(types).get();
                    if (atr.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr.getError();
                        Logger.d(String.format("[getDeviceInfos()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }

                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getDeviceInfos()]result[%d] : %s", result.getCode(), result.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(getDeviceInfos).", e);
                }
            }

            // Guards the case where the retry was skipped and no response exists, reporting 3001.
            if (result == null) {
                throw new ConnectedException(3001, "there is no response object.");
            }

            // A response without a devices object gives null, not an empty array.
            Devices devices = result.getDevices();
            if (devices != null) {
                DeviceInfo[] nameInfos = devices.getDeviceNames();
                List<DeviceInfo> list = new ArrayList<>();
                for (DeviceInfo nameInfo : nameInfos) {
                    DeviceInfo nameInfo2 = nameInfo;
                    // The comparison with the stored pubkId sets the owner flag on the DeviceInfo
                    // object taken from the response itself; entries that do not match keep
                    // whatever owner value they already had.
                    if(nameInfo2.getPubkId().equals(pubkId)) {
                        nameInfo2.setOwner(true);
                    }
                    list.add(nameInfo2);
                }
                return list.toArray(new DeviceInfo[list.size()]);
            }
            return null;
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Returns the device limit from server0, using the same pubkId check, single request, and one
     * retry after 1403 as getDeviceInfos.
     */
    @Override
    public int getDeviceLimit() throws ConnectedException {
        connectServer0();
        try {
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            if(pubkId == null || pubkId.isEmpty()) {
                throw new ConnectedException(3005, "there is no pubkId(in app). require register.");
            }

            GetLatestLoginInfoTask glil = new GetLatestLoginInfoTask(context);
            // Only the device limit field is requested.
            LatestLoginInfoType[] types = {LatestLoginInfoType.DEVICE_LIMIT};
            Server0LatestLoginInfoResponse result = null;

            boolean needConnect = false;

            try {
                AsyncTaskResult<?> atr = glil.execute(types).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[getDeviceLimit()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    if (ce.getCode() == 1403) {
                        Logger.d(String.format("[getDeviceLimit()]session has expired."));
                        needConnect = true;
                    } else {
                        throw ce;
                    }
                } else {
                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getDeviceLimit()]result[%d] : %s", result.getCode(), result.getMessage()));
                }

            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(getDeviceLimit).", e);
            }

            if (needConnect) {
                Logger.d(String.format("[getDeviceLimit()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isServer0Connected", false + "");
                connectServer0(); //try reconnect
            }

            if (needConnect && isServer0Connected()) {
                glil = new GetLatestLoginInfoTask(context);
                try {
                    AsyncTaskResult<?> atr = glil.execute(types).get();
                    if (atr.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr.getError();
                        Logger.d(String.format("[getDeviceLimit()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }

                    result = (Server0LatestLoginInfoResponse) atr.getResult();
                    Logger.d(String.format("[getDeviceLimit()]result[%d] : %s", result.getCode(), result.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(getDeviceLimit).", e);
                }
            }
            // The value is returned as the response gives it.
            return result.getDeviceLimit();
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Downloads a stored PKCS#12 from the main server with the container password and returns it
     * as a String. Password errors are mapped to public codes: 1901 to 3424, 1909 to 3425, 1910 to
     * 3426, each keeping the fail count and limit. Any other password code is rethrown unchanged.
     */
    @Override
    public String getPKCS12(CertInfo certInfo, char[] containerPassword) throws ConnectedException, PasswordException {
        Logger.w("called-getPKCS12()");
        try {
            // Uses the main-server session, so this method and the other data calls below
            // reconnect through "isConnected", not the server0 flag.
            connectServer();

            String pkcs12 = null;
            boolean needConnect = false;

            DownloadDataTask ddt = new DownloadDataTask(context);
            try {
                // The task gets the password array and the certificate info as two arguments of
                // one execute call.
                AsyncTaskResult<?> atr = ddt.execute(containerPassword, certInfo).get();
                if (atr.getError() != null) {
                    // The task can report a PasswordException or a ConnectedException, and both
                    // may carry 1403, so both branches can ask for a reconnect.
                    if (atr.getError() instanceof PasswordException) {
                        PasswordException pe = (PasswordException) atr.getError();
                        if (pe.getCode() == 1403) {
                            needConnect = true;
                        } else {
                            Logger.d(String.format("[DEBUG][getPKCS12()]PasswordException[%d][%d][%d]:%s", pe.getCode(), pe.getFailCount(), pe.getLimit(), pe.getMessage()));
                            // For example, a PasswordException with code 1901, fail count 2 and
                            // limit 5 leaves as PasswordException 3424 with 2 and 5.
                            if (pe.getCode() == 1901) {
                                throw new PasswordException(3424, pe.getFailCount(), pe.getLimit(), "password does not match.");
                            } else if (pe.getCode() == 1909) {
                                throw new PasswordException(3425, pe.getFailCount(), pe.getLimit(), "password fail count has exceeded the maximum value.");
                            } else if (pe.getCode() == 1910) {
                                throw new PasswordException(3426, pe.getFailCount(), pe.getLimit(), "the status of the certificate is locked because password fail count has exceeded the maximum value.");
                            } else {
                                throw pe;
                            }
                        }
                    } else {
                        Logger.d(String.format("[DEBUG][getPKCS12()]error : %s", atr.getError().getMessage()));
                        // Errors that are not PasswordException are cast to ConnectedException
                        // here.
                        ConnectedException ce2 = (ConnectedException) atr.getError();
                        if (ce2.getCode() == 1403) {
                            needConnect = true;
                        } else {
                            throw ce2;
                        }
                    }
                } else {
                    Logger.d(String.format("[DEBUG][getPKCS12()]pkcs12 received."));
                    pkcs12 = (String) atr.getResult();
                }
            } catch (ExecutionException | InterruptedException e2) {
                throw new ConnectedException(3003, "error occured while executing the task(getPKCS12).", e2);
            }

            // The flag is cleared so that connectServer really reconnects; a failed reconnect
            // throws and skips the retry.
            if (needConnect) {
                Logger.d(String.format("[getPKCS12()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isConnected", false+"");
                connectServer(); //try reconnect
            }

            // The retry repeats the download once with a new task and maps password codes the same
            // way as the first attempt.
            if (needConnect && isServerConnected()) {
                Logger.d(String.format("[getPKCS12()]reconnect succeeded."));
                ddt = new DownloadDataTask(context);
                try {
                    AsyncTaskResult<?> atr2 = ddt.execute(containerPassword, certInfo).get();
                    if (atr2.getError() != null) {
                        if (atr2.getError() instanceof PasswordException) {
                            PasswordException pe2 = (PasswordException) atr2.getError();
                            Logger.d(String.format("[DEBUG][getPKCS12()]PasswordException[%d][%d][%d]:%s", pe2.getCode(), pe2.getFailCount(), pe2.getLimit(), pe2.getMessage()));
                            if (pe2.getCode() == 1901) {
                                throw new PasswordException(3424, pe2.getFailCount(), pe2.getLimit(), "password does not match.");
                            } else if (pe2.getCode() == 1909) {
                                throw new PasswordException(3425, pe2.getFailCount(), pe2.getLimit(), "password fail count has exceeded the maximum value.");
                            } else if (pe2.getCode() == 1910) {
                                throw new PasswordException(3426, pe2.getFailCount(), pe2.getLimit(), "the status of the certificate is locked because password fail count has exceeded the maximum value.");
                            } else {
                                throw pe2;
                            }
                        } else {
                            Logger.d(String.format("[DEBUG][getPKCS12()]error : %s", atr2.getError().getMessage()));
                            throw ((ConnectedException) atr2.getError());
                        }
                    } else {
                        Logger.d(String.format("[DEBUG][getPKCS12()]pkcs12 received."));
                        // On the retry path the result is returned here, so the return below gives
                        // the first attempt's value.
                        return (String) atr2.getResult();
                    }
                } catch (ExecutionException | InterruptedException e3) {
                    throw new ConnectedException(3003, "error occured while executing the task(getPKCS12).", e3);
                }
            }
            // When no reconnect happened, this is the downloaded data. If a reconnect happened but
            // the flag was still not set, the retry is skipped and null is returned.
            return pkcs12;
        } catch (Exception e4) {
            // Both checked exception types keep their own type; anything else becomes 3999.
            if (!(e4 instanceof ConnectedException) && !(e4 instanceof PasswordException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            } else if (e4 instanceof ConnectedException) {
                throw ((ConnectedException) e4);
            } else {
                throw ((PasswordException) e4);
            }
        }
    }

    /**
     * Returns the UserInfo from the "loginResponse" held in ConnectedContext after the server0
     * connect; it makes no request of its own beyond connectServer0.
     */
    @Override
    public UserInfo getUserInfo() throws ConnectedException {
        Logger.w("called-getUserInfo()");
        connectServer0();
        try {
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            // A missing pubkId is reported as 3005 even when a login response is still held in
            // memory.
            if(pubkId == null || pubkId.isEmpty()) {
                throw new ConnectedException(3005, "there is no pubkId(in app). require register.");
            }

            // This class only reads and removes "loginResponse"; what fills it is outside this
            // class.
            Server0LoginRequestResponse loginResponse = (Server0LoginRequestResponse) ConnectedContext.getConnectedInfo("loginResponse");
            if(loginResponse == null) {
                // This exception is built without a numeric code, unlike the others in this class.
                throw new ConnectedException("connected fail.");
            }

            UserInfo userInfo = loginResponse.getUserInfo();
            return userInfo;
        } catch (Exception e) {
            if (!(e instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e);
        }
    }

    /**
     * Asks the server whether the stored pubkId is still registered. With no stored id it returns
     * false at once and makes no request.
     */
    @Override
    public boolean isRegistered() throws ConnectedException {
        SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
        String pubkId = sp.getString("pubkId", "");
        boolean result = false;
        Logger.d(String.format("[DEBUG][isRegistered()]pubkId : %s", pubkId));

        if (pubkId != null && !pubkId.isEmpty()) {
            // This status task gets only the pubkId and performs a single check, unlike the
            // RegisterStatusTask started by register.
            RegisterStatusNoLoopTask registerStatusTask = new RegisterStatusNoLoopTask(pubkId);
            try {
                AsyncTaskResult<?> atr = registerStatusTask.execute(new Void[0]).get(); //get() is synchronous call.
                if (atr.getError() != null) {
                    Logger.d(String.format("[DEBUG][isRegistered()]error : %s", atr.getError().getMessage()));
                    throw (ConnectedException) atr.getError();
                }

                RegisterStatusResponse registerStatusResponse = (RegisterStatusResponse) atr.getResult();
                // Only response code 0 counts as registered; any other code is taken as not
                // registered.
                result = registerStatusResponse.getCode() == 0;
                if (result) {
                    Logger.d(String.format("[isRegistered()]result : %s", "this pubkId is registered in the server"));
                } else {
                    // db에서 pubkId 제거한다.
                    sp.edit().remove("pubkId").commit();
                    // The in-memory session flags, login response and per-server registration
                    // entries are dropped along with the stored id, so the next call has to
                    // reconnect.
                    ConnectedContext.removeConnectInfo("loginResponse");
                    ConnectedContext.removeConnectInfo("isConnected");
                    ConnectedContext.removeConnectInfo("isServer0Connected");
                    ConnectedContext.removeConnectRegInfo("serverNUrlPrefixes");
                    ConnectedContext.removeConnectRegInfo("severNNames");
                }
            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task.", e);
            } catch (Exception e2) {
                if (!(e2 instanceof ConnectedException)) {
                    throw new ConnectedException(3999, "An internal error(runtime) has occured.");
                }
                throw ((ConnectedException) e2);
            }
        }
        return result;
    }

    /**
     * Sends a registration request and returns the server's confirm code, while registration
     * status is reported later through statusListener by a background task. The request is sent
     * with the phone number, channel id, the fixed platform string "Android", the mode, the
     * package name and the apiKey.
     */
    @Override
    public String register(String phoneNumber, String channelId, String mode, RegisterStatusListener statusListener) throws ConnectedException {
        Logger.w("called-register()");
        String packageName = context.getPackageName();
        Logger.d(String.format("[DEBUG][register()]phone : %s", phoneNumber));
        Logger.d(String.format("[DEBUG][register()]name : %s", channelId));
        Logger.d(String.format("[DEBUG][register()]agent : %s", mode));
        Logger.d(String.format("[DEBUG][register()]origin : %s", packageName));
        Logger.d(String.format("[DEBUG][register()]apiKey : %s", "(hidden)"));

        // remove all existing objects stored in memory.
        ConnectedContext.removeConnectInfo("loginResponse");
        // Clearing the session state first means no session from a previous registration survives,
        // and the next connect call cannot return early on an old flag.
        ConnectedContext.removeConnectInfo("isConnected");
        ConnectedContext.removeConnectInfo("isServer0Connected");
        ConnectedContext.removeConnectRegInfo("serverNUrlPrefixes");
        ConnectedContext.removeConnectRegInfo("severNNames");

        // Called by RegisterRequestTask with a code and a pubkId; it runs separately from the
        // blocking get() below.
        AsyncResponse callback = new AsyncResponse() {
            @Override
            public void processFinish(String code, String pubkId) {
                // A null or empty code starts no status task and sends no status.
                if (code != null && code.getBytes().length != 0) {
                    // The code "-9999" is reported to the listener as ERROR and no status task is
                    // started.
                    if ("-9999".equals(code)) {
                        statusListener.status(Status.ERROR);
                        return;
                    }
                    // run service in another thread.
                    statusTask = new RegisterStatusTask(statusListener, context, pubkId);
                    // execute() without get() keeps this task in the background; it replaces any
                    // earlier statusTask without cancelling it.
                    statusTask.execute(new Void[0]);
                }
            }
        };

        RegisterRequestTask registerRequestTask = new RegisterRequestTask(callback, context);
        try {
            // get() blocks until the request task returns its RegisterRequestResponse.
            RegisterRequestResponse registerResponse = (RegisterRequestResponse) registerRequestTask.execute(phoneNumber, channelId, "Android", mode, packageName, apiKey).get();
            // A null response gives 3001.
            if (registerResponse == null) {
                throw new ConnectedException(3001, "fail to get register response from background thread.");
            }
            // A non-zero response code is thrown as a ConnectedException with the server's own
            // code and message.
            if (registerResponse.getCode() != 0) {
                throw new ConnectedException(registerResponse.getCode(), registerResponse.getMessage());
            }
            return registerResponse.getConfirmCode();
        } catch (ExecutionException | InterruptedException e) {
            // Only this failure path notifies the listener with ERROR before throwing; the other
            // throws leave the listener uninformed.
            statusListener.status(Status.ERROR);
            throw new ConnectedException(3003, "error occured while executing the task.", e);
        }
    }

    /**
     * Asks the main server to remove the given device, with one retry after a 1403 expired-session
     * error. Nothing is returned; any server error surfaces as a ConnectedException.
     */
    @Override
    public void removeDevice(DeviceInfo deviceInfo) throws ConnectedException {
        Logger.w("called-removeDeviceInfo()");
        try {
            connectServer();

            boolean needConnect = false;

            RemoveDeviceInfoTask rdit = new RemoveDeviceInfoTask(context);
            try {
                // The device is passed as a one-element array, the form the task's execute takes.
                AsyncTaskResult<?> atr = rdit.execute(new DeviceInfo[]{deviceInfo}).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[removeDeviceInfo()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    // Only 1403 leads to a reconnect; any other code is thrown to the caller.
                    if (ce.getCode() == 1403) {
                        needConnect = true;
                        Logger.d(String.format("[removeDeviceInfo()]session has expired."));
                    } else {
                        throw ce;
                    }
                } else {
                    CommonResponse res = (CommonResponse) atr.getResult();
                    Logger.d(String.format("[removeDeviceInfo()]result[%d] : %s", res.getCode(), res.getMessage()));
                }
            } catch (ExecutionException | InterruptedException e2) {
                throw new ConnectedException(3003, "error occured while executing the task(removeDeviceInfo).", e2);
            }

            if (needConnect) {
                Logger.d(String.format("[removeDeviceInfo()]reconnect because the session has expired."));
                // Resetting the flag to "false" makes connectServer rerun its connect task.
                ConnectedContext.putConnectedInfo("isConnected", false+"");
                connectServer(); //try reconnect
            }

            // The retry runs only if the reconnect left "isConnected" set; a second error is
            // thrown without another try.
            if (needConnect && isServerConnected()) {
                rdit = new RemoveDeviceInfoTask(context);
                try {
                    AsyncTaskResult<?> atr2 = rdit.execute(new DeviceInfo[]{deviceInfo}).get();
                    if (atr2.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr2.getError();
                        Logger.d(String.format("[removeDeviceInfo()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw ce;
                    }
                    CommonResponse res2 = (CommonResponse) atr2.getResult();
                    Logger.d(String.format("[removeDeviceInfo()]result[%d] : %s", res2.getCode(), res2.getMessage()));
                } catch (ExecutionException | InterruptedException e4) {
                    throw new ConnectedException(3003, "error occured while executing the task(removeDeviceInfo).", e4);
                }
            }
        } catch (Exception e3) {
            if (!(e3 instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e3);
        }
    }

    /**
     * Removes the given certificate's stored data from the main server, with the same one-retry
     * pattern after 1403 as removeDevice.
     */
    @Override
    public void removePKCS12(CertInfo certInfo) throws ConnectedException {
        Logger.w("called-removePKCS12()");
        try {
            connectServer();

            boolean needConnect = false;

            RemoveDataTask rdt = new RemoveDataTask(context);
            try {
                // The certificate info is passed as a one-element array to the remove task.
                AsyncTaskResult<?> atr = rdt.execute(new CertInfo[]{certInfo}).get();
                if (atr.getError() != null) {
                    ConnectedException ce = (ConnectedException) atr.getError();
                    Logger.d(String.format("[removePKCS12()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                    if (ce.getCode() == 1403) {
                        needConnect = true;
                        Logger.d(String.format("[removePKCS12()]session has expired."));
                    } else {
                        throw ce;
                    }
                } else {
                    CommonResponse res = (CommonResponse) atr.getResult();
                    Logger.d(String.format("[removePKCS12()]result[%d] : %s", res.getCode(), res.getMessage()));
                }
            } catch (ExecutionException | InterruptedException e2) {
                throw new ConnectedException(3003, "error occured while executing the task(removePKCS12).", e2);
            }

            if (needConnect) {
                Logger.d(String.format("[removePKCS12()]reconnect because the session has expired."));
                // Clearing the flag forces a real reconnect; a failed reconnect throws and ends
                // the method.
                ConnectedContext.putConnectedInfo("isConnected", false+"");
                connectServer(); //try reconnect
            }

            // One more attempt with a new task; its error is rethrown unchanged.
            if (needConnect && isServerConnected()) {
                Logger.d(String.format("[removePKCS12()]reconnect succeeded."));
                rdt = new RemoveDataTask(context);
                try {
                    AsyncTaskResult<?> atr2 = rdt.execute(new CertInfo[]{certInfo}).get();
                    if (atr2.getError() != null) {
                        ConnectedException ce = (ConnectedException) atr2.getError();
                        Logger.d(String.format("[removePKCS12()]error[%d] : %s", ce.getCode(), ce.getMessage()));
                        throw (ConnectedException) atr2.getError();
                    }
                    CommonResponse res2 = (CommonResponse) atr2.getResult();
                    Logger.d(String.format("[removePKCS12()]result[%d] : %s", res2.getCode(), res2.getMessage()));
                } catch (ExecutionException | InterruptedException e4) {
                    throw new ConnectedException(3003, "error occured while executing the task(removePKCS12).", e4);
                }
            }

        } catch (Exception e3) {
            if (!(e3 instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e3);
        }
    }

    /**
     * Unregisters this device on the server by its stored pubkId, then clears the stored id and
     * all in-memory session and registration entries.
     */
    @Override
    public void resetRegister() throws ConnectedException {
        Logger.w("called-resetRegister()");
        try {
            SharedPreferences sp = context.getSharedPreferences("REG_INFO", Context.MODE_PRIVATE);
            String pubkId = sp.getString("pubkId", "");
            if(pubkId != null && !pubkId.isEmpty()) {
                // A DeviceInfo holding only the pubkId is enough for removeDevice to name this
                // device.
                DeviceInfo nameInfo = new DeviceInfo();
                nameInfo.setPubkId(pubkId);
                try {
                    // The stored id is removed only after removeDevice returns normally, as the
                    // comment below says.
                    removeDevice(nameInfo);
                    // 등록해제 성공시만 local의 pubkId를 제거한다.
                    sp.edit().remove("pubkId").commit();
                } catch (ConnectedException e) {
                    // For 3201 the stored id is removed as well and the reset carries on to clear
                    // the in-memory state.
                    if(e.getCode() == 3201) {
                        sp.edit().remove("pubkId").commit();
                        Logger.d(String.format("[resetRegister()]remove sp value."));
                    } else {
                        // Any other code leaves the method here, so the stored pubkId and the
                        // in-memory entries below stay as they were.
                        throw e;
                    }
                }
            } else {
                Logger.d(String.format("[resetRegister()]there is no pubkId."));
                // With no stored id there is no server call, but the key is still removed and the
                // state below is cleared.
                sp.edit().remove("pubkId").commit();
            }

            // Dropping these entries means the next call has to reconnect from scratch.
            ConnectedContext.removeConnectInfo("loginResponse");
            ConnectedContext.removeConnectInfo("isConnected");
            ConnectedContext.removeConnectInfo("isServer0Connected");
            ConnectedContext.removeConnectRegInfo("serverNUrlPrefixes");
            ConnectedContext.removeConnectRegInfo("severNNames");
        } catch (Exception e2) {
            if (!(e2 instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e2);
        }
    }

    /**
     * Uploads a PKCS#12 with its container password and certificate info to the main server, with
     * one retry after a 1403 expired-session error.
     */
    @Override
    public void setPKCS12(String pvcd, char[] containerPassword, CertInfo certInfo) throws ConnectedException {
        Logger.w("called-setPKCS12()");
        try {
            connectServer();

            boolean needConnect = false;

            // This task is built without the Context.
            UploadDataTask udt = new UploadDataTask();
            try {
                // The three values are passed in a single Object array, in the order pvcd,
                // password, certificate info.
                AsyncTaskResult<?> atr = udt.execute(new Object[]{pvcd, containerPassword, certInfo}).get();
                if (atr.getError() != null) {
                    Logger.d(String.format("[setPKCS12()]error : %s", atr.getError().getMessage()));
                    ConnectedException ce = (ConnectedException) atr.getError();
                    // On the first attempt only 1403 is handled; any other code, 1801, 1802 and
                    // 1803 included, is rethrown unchanged.
                    if (ce.getCode() == 1403) {
                        needConnect = true;
                        Logger.d(String.format("[setPKCS12()]session has expired!!!"));
                    } else {
                        throw ce;
                    }
                } else {
                    CommonResponse commonCloudCertResult = (CommonResponse) atr.getResult();
                    Logger.d(String.format("[setPKCS12()]result[%d] : %s", commonCloudCertResult.getCode(), commonCloudCertResult.getMessage()));
                }
            } catch (ExecutionException | InterruptedException e) {
                throw new ConnectedException(3003, "error occured while executing the task(setPKCS12).", e);
            }

            if (needConnect) {
                Logger.d(String.format("[setPKCS12()]reconnect because the session has expired."));
                ConnectedContext.putConnectedInfo("isConnected", false+"");
                connectServer(); //try reconnect
            }

            if (needConnect && isServerConnected()) {
                Logger.d(String.format("[setPKCS12()]reconnect succeeded."));
                udt = new UploadDataTask();
                try {
                    AsyncTaskResult<?> atr2 = udt.execute(new Object[]{pvcd, containerPassword, certInfo}).get();
                    if (atr2.getError() != null) {
                        Logger.d(String.format("[setPKCS12()]error : %s", atr2.getError().getMessage()));
                        ConnectedException ce = (ConnectedException) atr2.getError();
                        // Only on the retry are 1801, 1802 and 1803 mapped to 3303 (policy OID),
                        // 3304 (issuer) and 3305 (certificate count).
                        if (ce.getCode() == 1801) {
                            throw new ConnectedException(3303, "not allowed policy oid.");
                        } else if (ce.getCode() == 1802) {
                            throw new ConnectedException(3304, "not allowed cert issuer.");
                        } else if (ce.getCode() == 1803) {
                            throw new ConnectedException(3305, "over the number of certificates that can be stored.");
                        } else {
                            throw ce;
                        }
                    }
                    CommonResponse commonCloudCertResult = (CommonResponse) atr2.getResult();
                    Logger.d(String.format("[setPKCS12()]result[%d] : %s", commonCloudCertResult.getCode(), commonCloudCertResult.getMessage()));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ConnectedException(3003, "error occured while executing the task(setPKCS12).", e);
                }
            }

        } catch (Exception e3) {
            // ConnectedException passes through; any other exception becomes 3999 and its cause is
            // not kept.
            if (!(e3 instanceof ConnectedException)) {
                throw new ConnectedException(3999, "An internal error(runtime) has occured.");
            }
            throw ((ConnectedException) e3);
        }
    }
}
