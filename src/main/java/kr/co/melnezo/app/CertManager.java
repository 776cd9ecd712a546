/*
 * Wraps a CloudCertApi client in one process-wide CertManager that callers reach through
 * getInstance. Each public method forwards to the client for registration, user and device info,
 * or PKCS#12 certificate import, export and removal. Some methods let ConnectedException reach the
 * caller. The others catch every failure, show a short Toast, log it through Logger2 and return a
 * fallback: an empty string, null, false or 0. Message and log texts come from the FaceprintLoader
 * and WebViewHelper decoders, and decodeString is a standalone XOR helper.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.cloudcertapi.ConnectedException;
import com.zenbevex.cloudcertapi.response.property.CertInfo;
import com.zenbevex.cloudcertapi.response.property.DeviceInfo;
import com.zenbevex.cloudcertapi.response.property.UserInfo;
import com.zenbevex.cloudcertapi.service.CloudCertApi;
import com.zenbevex.cloudcertapi.service.CloudCertApiImpl;
import com.zenbevex.cloudcertapi.service.RegisterStatusListener;

import java.util.Arrays;

public class CertManager {

    /**
     * The simple class name is the tag on every Logger2 call made by logInfo and logError.
     */
    private final String logTag = getClass().getSimpleName();
    private final String titleText = FaceprintLoader.decodeText("");
    private final String messageFormat = WebViewHelper.xorDecode("");
    private final String errorText = FaceprintLoader.decodeText("");
    private final String logPrefix = WebViewHelper.xorDecode("");
    /**
     * A field initializer runs before the constructor body, so apiKey already holds its value when
     * the constructor passes it to CloudCertApiImpl.
     */
    public String apiKey = FaceprintLoader.decodeText("");
    /**
     * Set once by getInstance and never cleared, so every caller shares the same client and
     * context.
     */
    public static CertManager instance;
    public CloudCertApi certApi;
    public Context context;

    private CertManager(Context context) {
        this.context = context;
        String xorString = WebViewHelper.xorDecode("");
        certApi = new CloudCertApiImpl(context, xorString, apiKey);
    }
    /**
     * Builds the instance on the first call only. Later calls return it and ignore their context
     * argument, so the first context is the one used for toasts and for the client.
     */
    public static CertManager getInstance(Context context) {
        if(instance == null) {
            instance = new CertManager(context);
        }
        return instance;
    }
    public boolean isRegistered() throws ConnectedException{
        return certApi.isRegistered();
    }
    /**
     * The masked name and phone are logged before the info is returned. A ConnectedException goes
     * to the caller and nothing is logged.
     */
    public UserInfo getUserInfo() throws ConnectedException {
        UserInfo userInfo = certApi.getUserInfo();
        String logFormat = WebViewHelper.xorDecode(
                ""
        );
        logInfo(String.format(logFormat, userInfo.getMaskedName(), userInfo.getMaskedPhone()));
        return userInfo;
    }
    /**
     * Adds a decoded third argument to the caller's two strings and listener. The id returned by
     * the client is logged and then returned as is.
     */
    public String register(String indentifyString, String oranizationString, RegisterStatusListener listener) throws ConnectedException{
        String formatString = FaceprintLoader.decodeText("");
        String result = certApi.register(indentifyString, oranizationString, formatString, listener);
        logInfo(new StringBuilder().insert(0, WebViewHelper.xorDecode("")).append(result).toString());
        return result;
    }
    public void cancelRegister() throws ConnectedException {
        certApi.cancelRegister();
    }
    public void resetRegister() throws ConnectedException {
        certApi.resetRegister();
    }
    /**
     * ConnectedException is caught before the general Exception because it is more specific. On
     * any failure the initial empty string is returned after the toast and log.
     */
    public String exportPkcs12(CertInfo certInfo, char[] certPassword) {
        String exportedCertInfo = "";
        try {
            exportedCertInfo = certApi.getPKCS12(certInfo, certPassword);
            return exportedCertInfo;
        } catch (ConnectedException ce) {
            ce.printStackTrace();
            String connectionErrorMessage = FaceprintLoader.decodeText("");
            Toast.makeText(context, connectionErrorMessage, 0).show();
            logError(WebViewHelper.xorDecode(""), ce);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), e);
        }
        return exportedCertInfo;
    }
    /**
     * A null sealPw makes toCharArray throw inside the try, so it ends in the general catch with a
     * toast rather than reaching the caller.
     */
    public void importPkcs12(String sealIndex, CertInfo certInfo, String sealPw) {
        try {
            certApi.setPKCS12(sealIndex, sealPw.toCharArray(), certInfo);
        } catch(ConnectedException ce) {
            ce.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), ce);
        }  catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), e);
        }
    }
    public void removeCertificate(CertInfo certInfo) throws ConnectedException {
        certApi.removePKCS12(certInfo);
    }
    public CertInfo[] getCertInfos() throws ConnectedException {
        CertInfo[] certArray = certApi.getCertInfos();
        Arrays.asList(certArray);

        return certArray;

    }
    /**
     * With a device given, only that device is removed. With null, the loop stops at the first
     * owned device. If no device is owned, nothing is removed or logged.
     */
    public void removeDevice(DeviceInfo deviceInfo) {
        try {
            if(deviceInfo != null) {
                certApi.removeDevice(deviceInfo);
                logInfo(WebViewHelper.xorDecode(""));
            } else {
                // without a given device, remove the first one owned by this user
                DeviceInfo[] deviceArray = certApi.getDeviceInfos();
                for (int i = 0, len = deviceArray.length; i < len; i++) {
                    DeviceInfo tempInfo = deviceArray[i];
                    if (tempInfo.isOwner()) {
                        certApi.removeDevice(tempInfo);
                        logInfo(FaceprintLoader.decodeText(""));
                        break;
                    }
                }
            }
        } catch(ConnectedException ce) {
            ce.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), ce);
        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), e);
        }
    }
    /**
     * Each device name is logged before the array is returned. On failure null is returned, so
     * callers must check for it.
     */
    public DeviceInfo [] getDeviceInfos() {
        try {
            DeviceInfo[] deviceArray = certApi.getDeviceInfos();
            for (int i = 0, len = deviceArray.length; i < len; i++) {
                DeviceInfo info = deviceArray[i];
                String logFormat = FaceprintLoader.decodeText("");
                logInfo(new StringBuilder().insert(0, logFormat).append(info.getDeviceName()).toString());
            }
            return deviceArray;
        } catch (ConnectedException ce) {
            ce.printStackTrace();
            Toast.makeText(context, WebViewHelper.xorDecode(""), Toast.LENGTH_SHORT).show();
            logError(FaceprintLoader.decodeText(""), ce);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, WebViewHelper.xorDecode(""), Toast.LENGTH_SHORT).show();
            logError(FaceprintLoader.decodeText(""), e);
        }
        return null;
    }
    /**
     * False means either the client refused or the check itself failed; both catch paths give the
     * same answer.
     */
    public boolean canImportPkcs12(CertInfo certInfo) {
        try {
            return certApi.allowSetPKCS12(certInfo);
        } catch (ConnectedException ce) {
            ce.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), ce);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, FaceprintLoader.decodeText(""), Toast.LENGTH_SHORT).show();
            logError(WebViewHelper.xorDecode(""), e);
        }
        return false;
    }
    
    /**
     * Failures are caught here, so the limit stays 0 and the declared ConnectedException never
     * leaves this method.
     */
    public int getCertificateLimit() throws ConnectedException {
        int limit = 0;
        try {
            limit = certApi.getCertificateLimit();
        } catch (ConnectedException ce) {
            ce.printStackTrace();
            Toast.makeText(context, WebViewHelper.xorDecode(""), Toast.LENGTH_SHORT).show();
            logError(FaceprintLoader.decodeText(""), ce);
        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(context, WebViewHelper.xorDecode(""), Toast.LENGTH_SHORT).show();
            logError(FaceprintLoader.decodeText(""), e);
        }
        return limit;
    }
    /**
     * Unlike getCertificateLimit, a failure here reaches the caller.
     */
    public int getDeviceLimit() throws ConnectedException {
        return certApi.getDeviceLimit();
    }

    private void logInfo(String logMsg) {
        Logger2.log(logTag, logMsg);
    }
    private void logError(String logMsg, Exception exception) {
        Logger2.log(logTag, logMsg, exception);
    }

    /**
     * The XOR key depends on each index's distance from the end. Index length-1 gets 0x45,
     * length-2 gets 4, and so on. For length 3 the keys at indices 0, 1, 2 are 0x45, 4, 0x45; for
     * length 4 they are 4, 0x45, 4, 0x45. Running the result through again restores the input. An
     * empty string returns an empty string.
     */
    public static String decodeString(String s) {
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        // walks from the end, xoring characters alternately with 0x45 and 4
        while (i >= 0) {
            char charAt = s.charAt(i);
            int next = i - 1;
            chars[i] = (char) (charAt ^ 0x45);
            // With an odd length the last step lands on index 0, and this break keeps chars[-1]
            // from being written.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (s.charAt(next) ^ 4);
        }
        return new String(chars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String xorString(String s) {
        return s;
    }
}
