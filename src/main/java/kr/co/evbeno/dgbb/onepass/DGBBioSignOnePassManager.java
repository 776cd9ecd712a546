package kr.co.evbeno.dgbb.onepass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.license.RSLLog;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.https.HTTPRequest;
import kr.co.evbeno.dgbb.onepass.setting.Config;
import kr.co.melnezo.app.ViewHelper;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.CameraPluginHelper;
import kr.co.melnezo.app.CertManager;
import kr.co.melnezo.app.Logger2;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.contacts.ContactInfoDTO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DGBBioSignOnePassManager {
    /**
     * Token key of the certificate being deleted. It is kept between callQuickDeleteForBio and
     * callQuickDeleteForBio_Callback because the second step runs later from the handler and needs
     * the same key for checkToken and deleteToken.
     */
    private String deleteToknKey;
    /**
     * Tag of the operation in progress. Every entry point sets it. The handler reads it to route
     * results, and bioSignCallback reads it to choose the JSON layout. Comparisons call equals on
     * the constant, so a null value simply matches no branch.
     */
    private String mAction;
    /**
     * Receiver for the scraping flow; callScrapingWithBioCert_Callback skips it when null.
     */
    private BioScrapingCallBack mBioScrapingCallBack;
    /**
     * Cordova context that bioSignCallback answers. Every entry point except
     * callScrapingWithBioCert replaces it. While it is null, replies are built but not sent.
     */
    private CallbackContext mCallbackContext;
    private String mCertLoginContext;
    /**
     * Set only by quickForBioSign and read only in the first action branch of bioSignCallback.
     */
    private String mMultiYn;
    /**
     * Certificate for the current request. The sign, login and delete steps reached from the
     * handler use this value, so it must be set before the token call is made.
     */
    private RSKSWCertificate mSelectedCert;
    /**
     * Text signed by cmsSign; it is converted with getBytes(), which uses the platform default
     * charset.
     */
    private String mSignData;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object, and that thread must have one; messages posted to it run there. Field
     * initializers run before the constructor body, so this handler is already non-null when it is
     * passed to OnePassManager.
     */
    public Handler onePassManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Each message carries an integer result code and a message string in its Bundle. A
            // missing int key yields 0, and a missing string key yields null, which StringBuilder
            // writes as the text null.
            Bundle data = message.getData();
            int i = data.getInt(CameraPluginHelper.decodeString(""));
            String string = data.getString(ContactInfoDTO.iIiIIiiiii(""));
            StringBuilder sb = new StringBuilder();
            sb.insert(0, CameraPluginHelper.decodeString(""));
            sb.append(message.what);
            sb.append(ContactInfoDTO.iIiIIiiiii(""));
            sb.append(i);
            sb.append(CameraPluginHelper.decodeString(""));
            sb.append(string);
            sb.append(ContactInfoDTO.iIiIIiiiii(""));
            sb.append(message);
            DGBBioSignOnePassManager.this.logcat(sb.toString());
            // Outer branch on message.what: 1, 2, 3 and 41 are handled, and any other value goes
            // to the default Handler.handleMessage.
            int i2 = message.what;
            if (i2 == 1) {
                // On 1200 the current E2 value from the cert manager is written with saveString8.
                // The constructor reads that same slot with loadString8 and passes it to
                // setInitInfo.
                if (i == 1200) {
                    PreferenceStore.getInstance().saveString8(DGBBioSignOnePassManager.this.mActivity, DGBBioSignOnePassManager.this.mRSKSWCertManager.getE2());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.insert(0, CameraPluginHelper.decodeString(""));
                    DGBBioSignOnePassManager.this.logcat(sb2.toString());
                    DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""));
                    return;
                }
                // Any other code clears the saveString8 slot to an empty string, so a later
                // instance passes an empty value to setInitInfo. The reply text is the message
                // string followed by labels and the numeric code, and the extra message field is
                // on.
                PreferenceStore.getInstance().saveString8(DGBBioSignOnePassManager.this.mActivity, "");
                StringBuilder sb3 = new StringBuilder();
                sb3.insert(0, string);
                sb3.append(CameraPluginHelper.decodeString(""));
                sb3.append(i);
                sb3.append(ContactInfoDTO.iIiIIiiiii(""));
                DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), sb3.toString(), true);
            } else if (i2 == 2) {
                // The value from loadString7 is what the sign, login and scraping steps carry
                // forward. It is read before the code test because three of the 1200 branches need
                // it.
                String loadString7 = PreferenceStore.getInstance().loadString7(DGBBioSignOnePassManager.this.mActivity);
                StringBuilder sb4 = new StringBuilder();
                sb4.insert(0, CameraPluginHelper.decodeString(""));
                sb4.append(data.getString(ContactInfoDTO.iIiIIiiiii("")));
                DGBBioSignOnePassManager.this.logcat(sb4.toString());
                // On 1200 the pending operation is finished by the method that matches mAction. An
                // mAction that matches none of the four tags gets no reply from this branch.
                if (i == 1200) {
                    if (ContactInfoDTO.iIiIIiiiii("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.quickForBioSign_Callback(loadString7);
                    } else if (CameraPluginHelper.decodeString("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.quickForBioCertLogin_Callback(loadString7);
                    } else if (ContactInfoDTO.iIiIIiiiii("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.callQuickDeleteForBio_Callback();
                    } else if (CameraPluginHelper.decodeString("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.callScrapingWithBioCert_Callback(true, loadString7);
                    }
                } else if (ContactInfoDTO.iIiIIiiiii("").equals(DGBBioSignOnePassManager.this.mAction)) {
                    DGBBioSignOnePassManager.this.callScrapingWithBioCert_Callback(false, "");
                } else if (i == 240) {
                    if (CameraPluginHelper.decodeString("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""), true);
                    } else if (ContactInfoDTO.iIiIIiiiii("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        DGBBioSignOnePassManager.this.bioSignCallback(CameraPluginHelper.decodeString(""), ContactInfoDTO.iIiIIiiiii(""), true);
                    } else if (CameraPluginHelper.decodeString("").equals(DGBBioSignOnePassManager.this.mAction)) {
                        // For this action tag the 240 reply is followed by
                        // callQuickDeleteForBio_Callback, so delMultiAuthnrKey and the token
                        // deletion still run after the reply is sent.
                        DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""), true);
                        DGBBioSignOnePassManager.this.callQuickDeleteForBio_Callback();
                    }
                } else if (i == 241) {
                    DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""), true);
                } else if (i == 243) {
                    DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""), true);
                } else if (i != 9003) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.insert(0, string);
                    sb5.append(ContactInfoDTO.iIiIIiiiii(""));
                    sb5.append(i);
                    sb5.append(CameraPluginHelper.decodeString(""));
                    DGBBioSignOnePassManager.this.bioSignCallback(CameraPluginHelper.decodeString(""), sb5.toString(), true);
                } else {
                    DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), "", false);
                }
            } else if (i2 != 3) {
                // The number 41 is the one checkDeviceAvailable passes to isSupportedDevice. Here
                // 1200 sends a fixed reply, and anything else forwards the message string
                // unchanged.
                if (i2 != 41) {
                    super.handleMessage(message);
                } else if (i == 1200) {
                    DGBBioSignOnePassManager.this.bioSignCallback(CameraPluginHelper.decodeString(""), ContactInfoDTO.iIiIIiiiii(""));
                } else {
                    DGBBioSignOnePassManager.this.bioSignCallback(CameraPluginHelper.decodeString(""), string);
                }
            } else if (i == 1200) {
                PreferenceStore.getInstance().saveString8(DGBBioSignOnePassManager.this.mActivity, "");
                DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), CameraPluginHelper.decodeString(""), false);
            } else {
                // A failure under what 3 reports the message string and code with the extra field
                // on, and leaves stored values untouched.
                StringBuilder sb6 = new StringBuilder();
                sb6.insert(0, string);
                sb6.append(CameraPluginHelper.decodeString(""));
                sb6.append(i);
                sb6.append(ContactInfoDTO.iIiIIiiiii(""));
                DGBBioSignOnePassManager.this.bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), sb6.toString(), true);
            }
        }
    };
    /**
     * Allowed authenticator ids for isSupportedDevice. Null means the list is not fetched yet and
     * makes checkDeviceAvailable request it first.
     */
    private ArrayList<String> aaidList = null;
    /**
     * Dialog built by Dialog(); it is kept in a field so the button listener can dismiss it.
     */
    public AlertDialog alert = null;
    private Activity mActivity;
    /**
     * Certificate manager obtained from RSKSWCertManager.getInstance. The device check changes its
     * loading mode and policy filter, and those settings remain on this object for later calls.
     */
    private RSKSWCertManager mRSKSWCertManager;
    private OnePassManager onePassManager;

    /**
     * Result receiver for callScrapingWithBioCert. onSuccess gets the loadString7 value read when
     * the handler saw 1200; onFail gets nothing.
     */
    public interface BioScrapingCallBack {
        void onFail();
        void onSuccess(String str);
    }

    /**
     * Turns certificate logging on, resets local-bio password mode with null and builds a
     * OnePassManager bound to onePassManagerHandler. The value from loadString8 is passed to
     * setInitInfo along with the service URL and ids from Config. Whatever sits in that slot at
     * construction time is what this instance uses.
     */
    public DGBBioSignOnePassManager(Activity activity) {
        this.mActivity = activity;
        RSKSWLog.setFLAG(true);
        this.mRSKSWCertManager = RSKSWCertManager.getInstance(this.mActivity);
        this.mRSKSWCertManager.setCertPwdModeLocalBio(null);
        this.onePassManager = new OnePassManager(this.mActivity, this.onePassManagerHandler);
        String loadString8 = PreferenceStore.getInstance().loadString8(this.mActivity);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
        sb.append(loadString8);
        logcat(sb.toString());
        this.onePassManager.setInitInfo(Config.getSvcUrl(), Config.getSiteId(), Config.getSvcId(), loadString8);
        this.onePassManager.setProgressResID(R.layout.activity_processing);
        // These two calls are static on OMSFingerPrintManager rather than on an instance; outside
        // touches are allowed on the fingerprint layout.
        OMSFingerPrintManager.SetFingerPrintLayout(R.layout.fingerprint_dialog_container);
        OMSFingerPrintManager.SetOutsideTouch(true);
        // This is only the starting verify type: callQuickAddForBio and callQuickDeleteForBio set
        // their own before using tokens.
        this.onePassManager.setVerifyType(NotiBankData.decodeXorString(""));
    }

    /**
     * Returns true when loadString7 returns a non-empty value; null and empty both count as not
     * saved. The sign, login and scraping entry points require this before asking for a token.
     */
    private boolean isSavedFingerPrintE2() {
        String loadString7 = PreferenceStore.getInstance().loadString7(this.mActivity);
        if (!TextUtils.isEmpty(loadString7)) {
            return true;
        }
        return false;
    }

    /**
     * Starts a fingerprint signature by storing all request data in fields. The signing itself
     * happens later in quickForBioSign_Callback, which is reached only from the handler's what-2
     * branch after a 1200 result. Without a saved value the method answers at once with a fixed
     * message and stops.
     */
    public void quickForBioSign(String str, String str2, String str3, RSKSWCertificate rSKSWCertificate, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        this.mAction = ContactInfoDTO.iIiIIiiiii("");
        this.mSignData = str;
        this.mCertLoginContext = str2;
        this.mMultiYn = str3;
        this.mSelectedCert = rSKSWCertificate;
        if (!isSavedFingerPrintE2()) {
            bioSignCallback("", NotiBankData.decodeXorString(""), false);
            return;
        }
        String tokenKey = getTokenKey(25858, this.mSelectedCert);
        // The checkToken result is only logged, and the request goes on to getToken whatever it
        // returns. getToken's own return value is ignored too, so failures surface only through
        // the handler.
        int checkToken = this.onePassManager.checkToken(tokenKey);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
        sb.append(checkToken);
        logcat(sb.toString());
        this.onePassManager.getToken(tokenKey, 2);
    }

    /**
     * str is the value loadString7 returned. It becomes the key-password bytes for type 25858,
     * which unlock both cmsSign over mSignData and getRandom on the selected certificate. Both
     * outputs are encoded with RSKSWUtils.encode mode 3 and sent as the third and fourth reply
     * fields.
     */
    private void quickForBioSign_Callback(String str) {
        try {
            byte[] genPwd_LocalBioMode = this.mRSKSWCertManager.genPwd_LocalBioMode(25858, str, null);
            StringBuilder sb = new StringBuilder();
            sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb.append(this.mSelectedCert.getPolicyOid());
            sb.append(NotiBankData.decodeXorString(""));
            sb.append(this.mSignData);
            logcat(sb.toString());
            String encode = RSKSWUtils.encode(this.mRSKSWCertManager.cmsSign(this.mSelectedCert, this.mSignData.getBytes(), genPwd_LocalBioMode), 3);
            String encode2 = RSKSWUtils.encode(this.mRSKSWCertManager.getRandom(this.mSelectedCert, genPwd_LocalBioMode), 3);
            bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""), encode, encode2, false);
        } catch (RSKSWException e) {
            String decodeXorString = NotiBankData.decodeXorString("");
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb2.append(e.errorCode);
            Log.e(decodeXorString, sb2.toString());
            bioSignCallback(Integer.toString(e.errorCode), e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            bioSignCallback("", e2.getMessage());
        }
    }

    /**
     * Same flow as quickForBioSign under its own action tag, without the multi flag; the signature
     * is produced in quickForBioCertLogin_Callback.
     */
    public void quickForBioCertLogin(String str, String str2, RSKSWCertificate rSKSWCertificate, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        this.mAction = ContactInfoDTO.iIiIIiiiii("");
        this.mSignData = str;
        this.mCertLoginContext = str2;
        this.mSelectedCert = rSKSWCertificate;
        if (!isSavedFingerPrintE2()) {
            bioSignCallback("", NotiBankData.decodeXorString(""), false);
            return;
        }
        String tokenKey = getTokenKey(25858, this.mSelectedCert);
        int checkToken = this.onePassManager.checkToken(tokenKey);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
        sb.append(checkToken);
        logcat(sb.toString());
        this.onePassManager.getToken(tokenKey, 2);
    }

    /**
     * Produces only the CMS signature and leaves the fourth reply field empty, while the sign flow
     * also returns getRandom.
     */
    private void quickForBioCertLogin_Callback(String str) {
        try {
            byte[] genPwd_LocalBioMode = this.mRSKSWCertManager.genPwd_LocalBioMode(25858, str, null);
            StringBuilder sb = new StringBuilder();
            sb.insert(0, NotiBankData.decodeXorString(""));
            sb.append(this.mSelectedCert.getPolicyOid());
            sb.append(ContactInfoDTO.iIiIIiiiii(""));
            sb.append(this.mSignData);
            logcat(sb.toString());
            bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""), RSKSWUtils.encode(this.mRSKSWCertManager.cmsSign(this.mSelectedCert, this.mSignData.getBytes(), genPwd_LocalBioMode), 3), "", false);
        } catch (RSKSWException e) {
            String tag = ContactInfoDTO.iIiIIiiiii("");
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, NotiBankData.decodeXorString(""));
            sb2.append(e.errorCode);
            Log.e(tag, sb2.toString());
            bioSignCallback(Integer.toString(e.errorCode), e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            bioSignCallback("", e2.getMessage());
        }
    }

    /**
     * Scraping variant that stores no CallbackContext; the token outcome goes to
     * bioScrapingCallBack via callScrapingWithBioCert_Callback. The early exit when nothing is
     * saved goes through bioSignCallback instead. That reply reaches whatever CallbackContext an
     * earlier call stored, and never reaches bioScrapingCallBack.
     */
    public void callScrapingWithBioCert(RSKSWCertificate rSKSWCertificate, BioScrapingCallBack bioScrapingCallBack) {
        this.mAction = NotiBankData.decodeXorString("");
        this.mSelectedCert = rSKSWCertificate;
        this.mBioScrapingCallBack = bioScrapingCallBack;
        if (!isSavedFingerPrintE2()) {
            bioSignCallback("", ContactInfoDTO.iIiIIiiiii(""), false);
            return;
        }
        String tokenKey = getTokenKey(25858, this.mSelectedCert);
        int checkToken = this.onePassManager.checkToken(tokenKey);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, NotiBankData.decodeXorString(""));
        sb.append(checkToken);
        logcat(sb.toString());
        this.onePassManager.getToken(tokenKey, 2);
    }

    /**
     * Relays the handler's outcome: z true calls onSuccess(str) and z false calls onFail. Nothing
     * happens when no receiver was given.
     */
    public void callScrapingWithBioCert_Callback(boolean z, String str) {
        BioScrapingCallBack bioScrapingCallBack = this.mBioScrapingCallBack;
        if (bioScrapingCallBack != null) {
            if (z) {
                bioScrapingCallBack.onSuccess(str);
            } else {
                bioScrapingCallBack.onFail();
            }
        }
    }

    /**
     * Reports whether fingerprint signing is ready for the certificate named in str. The checks
     * run in order: hardware, enrolled fingerprints, the required JSON fields and a saved value.
     * After that, the first certificate found must match the serial from str and list
     * authenticator type 25858. Only full success returns inside the loop, and every later
     * failure, including exceptions, reaches the single reply after the try block.
     */
    public void callQuickGetInfoForBio(String str, CallbackContext callbackContext) {
        try {
            this.mCallbackContext = callbackContext;
            this.mAction = NotiBankData.decodeXorString("");
            FingerprintManagerCompat from = FingerprintManagerCompat.from(this.mActivity);
            boolean isHardwareDetected = from.isHardwareDetected();
            boolean hasEnrolledFingerprints = from.hasEnrolledFingerprints();
            if (!isHardwareDetected) {
                bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""), true);
                return;
            }
            if (!hasEnrolledFingerprints) {
                bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""), true);
                return;
            }
            JSONObject jSONObject = new JSONObject(str);
            // A missing key, an empty value or no saved value each give the same reply and return
            // early, so the closing reply after the try block is skipped.
            if (!jSONObject.has(ContactInfoDTO.iIiIIiiiii("")) || TextUtils.isEmpty(jSONObject.optString(NotiBankData.decodeXorString(""))) || !isSavedFingerPrintE2()) {
                bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                return;
            }
            String optString = jSONObject.optString(ContactInfoDTO.iIiIIiiiii(""));
            String decodeXorString = NotiBankData.decodeXorString("");
            // Loading mode 5 and a policy filter split from a fixed list narrow what getArrCert
            // returns. Both stay set on the manager afterwards.
            this.mRSKSWCertManager.setCertLoadingMode(5);
            this.mRSKSWCertManager.filterPolicyOid = decodeXorString.split(ContactInfoDTO.iIiIIiiiii(""));
            ArrayList<RSKSWCertificate> arrCert = this.mRSKSWCertManager.getArrCert();
            if (arrCert != null && arrCert.size() > 0) {
                // Only the first certificate is checked. If it does not match the serial, the rest
                // of the list is ignored and the not-found reply follows.
                RSKSWCertificate rSKSWCertificate = arrCert.get(0);
                StringBuilder sb = new StringBuilder();
                sb.insert(0, NotiBankData.decodeXorString(""));
                sb.append(rSKSWCertificate.getSerialNumber());
                logcat(sb.toString());
                if (!TextUtils.isEmpty(optString) && rSKSWCertificate.getSerialNumber().equals(optString)) {
                    int[] oidListOfAuthnrKey = this.mRSKSWCertManager.oidListOfAuthnrKey(rSKSWCertificate);
                    for (int i = 0; i < oidListOfAuthnrKey.length; i++) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.insert(0, ContactInfoDTO.iIiIIiiiii(""));
                        sb2.append(oidListOfAuthnrKey[i]);
                        logcat(sb2.toString());
                        // Type 25858 alone is not enough: loadString7 must also return a non-empty
                        // value at this moment, otherwise the loop continues and ends in the
                        // not-found reply.
                        if (oidListOfAuthnrKey[i] == 25858 && !TextUtils.isEmpty(PreferenceStore.getInstance().loadString7(this.mActivity))) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.insert(0, NotiBankData.decodeXorString(""));
                            logcat(sb3.toString());
                            bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after no match, after an empty or null certificate list, or after any exception,
        // including a JSONException from an invalid str.
        bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
    }

    private void callQuickGetInfoForBio_Callback() {
    }

    /**
     * Adds an authenticator key of type i to the certificate, unlocked by its existing key of type
     * 25865. str is combined with the loadString6 value to make the 25865 password, and str2
     * becomes the new key's password. For type 25865 the work finishes in this method; for other
     * types the resulting E2 value is also saved as a OnePassManager token.
     */
    public void callQuickAddForBio(int i, String str, String str2, RSKSWCertificate rSKSWCertificate, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        try {
            String decodeXorString = NotiBankData.decodeXorString("");
            String str4 = "";
            this.mAction = ContactInfoDTO.iIiIIiiiii("");
            // Only type 25858 checks fingerprint hardware and enrollment and switches the action
            // tag, label and verify type. Other types keep the defaults set above, including an
            // empty verify type.
            if (i == 25858) {
                str4 = NotiBankData.decodeXorString("");
                decodeXorString = ContactInfoDTO.iIiIIiiiii("");
                this.mAction = NotiBankData.decodeXorString("");
                FingerprintManagerCompat from = FingerprintManagerCompat.from(this.mActivity);
                boolean isHardwareDetected = from.isHardwareDetected();
                boolean hasEnrolledFingerprints = from.hasEnrolledFingerprints();
                if (!isHardwareDetected) {
                    bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""), true);
                    return;
                } else if (!hasEnrolledFingerprints) {
                    bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""), true);
                    return;
                }
            }
            String loadString6 = PreferenceStore.getInstance().loadString6(this.mActivity);
            byte[] genPwd_LocalBioMode = this.mRSKSWCertManager.genPwd_LocalBioMode(25865, loadString6, str);
            byte[] genPwd_LocalBioMode2 = this.mRSKSWCertManager.genPwd_LocalBioMode(i, null, str2);
            StringBuilder sb = new StringBuilder();
            sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            // Appending a byte[] writes its type and identity hash, not its contents.
            sb.append(genPwd_LocalBioMode);
            sb.append(NotiBankData.decodeXorString(""));
            sb.append(genPwd_LocalBioMode2);
            logcat(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            logcat(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.insert(0, NotiBankData.decodeXorString(""));
            logcat(sb3.toString());
            StringBuilder sb4 = new StringBuilder();
            sb4.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb4.append(decodeXorString);
            logcat(sb4.toString());
            int addMultiAuthnrKey = this.mRSKSWCertManager.addMultiAuthnrKey(rSKSWCertificate, 25865, genPwd_LocalBioMode, i, genPwd_LocalBioMode2, decodeXorString);
            StringBuilder sb5 = new StringBuilder();
            sb5.insert(0, NotiBankData.decodeXorString(""));
            sb5.append(addMultiAuthnrKey);
            logcat(sb5.toString());
            // Only a negative return from addMultiAuthnrKey counts as failure here; zero and
            // positive values count as success.
            if (addMultiAuthnrKey < 0) {
                StringBuilder sb6 = new StringBuilder();
                sb6.insert(0, ContactInfoDTO.iIiIIiiiii(""));
                sb6.append(addMultiAuthnrKey);
                logcat(sb6.toString());
                if (i == 25865) {
                    bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
                } else {
                    bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
                }
            } else {
                logcat(NotiBankData.decodeXorString(""));
                // For type 25865 the E2 value is stored with saveStringThroughPreferences and the
                // reply goes out at once, with no token involved.
                if (i == 25865) {
                    PreferenceStore.getInstance().saveStringThroughPreferences(this.mActivity, this.mRSKSWCertManager.getE2());
                    bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                    return;
                }
                String e2 = this.mRSKSWCertManager.getE2();
                // The verify type set here stays on onePassManager for later calls until another
                // method sets it again.
                this.onePassManager.setVerifyType(str4);
                String tokenKey = getTokenKey(i, rSKSWCertificate);
                int checkToken = this.onePassManager.checkToken(tokenKey);
                StringBuilder sb7 = new StringBuilder();
                sb7.insert(0, ContactInfoDTO.iIiIIiiiii(""));
                sb7.append(checkToken);
                logcat(sb7.toString());
                try {
                    // Only a result other than 1200, or an exception, is answered here; on 1200
                    // this method sends no reply.
                    if (this.onePassManager.saveToken(tokenKey, e2, 1) != 1200) {
                        logcat(NotiBankData.decodeXorString(""));
                        bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                }
            }
        } catch (RSKSWException e4) {
            // Library failures are logged three ways and answered with the exception message plus
            // the stack trace array's toString. That toString is a type and identity hash, not the
            // frames.
            RSLLog.printStackTrace(e4);
            StringBuilder sb8 = new StringBuilder();
            sb8.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb8.append(e4.errorCode);
            sb8.append(NotiBankData.decodeXorString(""));
            sb8.append(e4.getMessage());
            logcat(sb8.toString());
            Logger2.log(getClass().getSimpleName(), ContactInfoDTO.iIiIIiiiii(""), e4);
            StringBuilder sb9 = new StringBuilder();
            sb9.insert(0, e4.getMessage());
            sb9.append(ContactInfoDTO.iIiIIiiiii(""));
            sb9.append(e4.getStackTrace().toString());
            bioSignCallback(NotiBankData.decodeXorString(""), sb9.toString());
        } catch (Exception e5) {
            Logger2.log(getClass().getSimpleName(), NotiBankData.decodeXorString(""), e5);
            RSLLog.printStackTrace(e5);
            StringBuilder sb10 = new StringBuilder();
            sb10.insert(0, e5.getMessage());
            sb10.append(NotiBankData.decodeXorString(""));
            sb10.append(e5.getStackTrace().toString());
            bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), sb10.toString());
        }
    }

    /**
     * Starts removal of the type-25858 key and keeps its token key in deleteToknKey for the second
     * step. A checkToken result of 6042, or a getToken result other than 1200, is answered here.
     * Otherwise callQuickDeleteForBio_Callback runs once the handler sees 1200 under this action
     * tag.
     */
    public void callQuickDeleteForBio(RSKSWCertificate rSKSWCertificate, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        this.mAction = ContactInfoDTO.iIiIIiiiii("");
        this.mSelectedCert = rSKSWCertificate;
        String decodeXorString = NotiBankData.decodeXorString("");
        this.onePassManager.setVerifyType(decodeXorString);
        this.deleteToknKey = getTokenKey(25858, this.mSelectedCert);
        int checkToken = this.onePassManager.checkToken(this.deleteToknKey);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
        sb.append(checkToken);
        logcat(sb.toString());
        if (checkToken == 6042) {
            bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
        } else if (this.onePassManager.getToken(this.deleteToknKey, 2) != 1200) {
            bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
        }
    }

    /**
     * Second deletion step, reached only from the handler. The certificate's 25858 key is removed
     * first, then the token is checked again and deleted with deleteToken. Only failures are
     * answered here; a deleteToken result of 1200 sends no reply from this method.
     */
    private void callQuickDeleteForBio_Callback() {
        try {
            NotiBankData.decodeXorString("");
            // A negative result stops before the token is touched, so the token stays in place
            // when the key removal fails.
            if (this.mRSKSWCertManager.delMultiAuthnrKey(this.mSelectedCert, 25858) < 0) {
                bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                return;
            }
            int checkToken = this.onePassManager.checkToken(this.deleteToknKey);
            StringBuilder sb = new StringBuilder();
            sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb.append(checkToken);
            logcat(sb.toString());
            if (checkToken == 6042) {
                bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
            } else if (this.onePassManager.deleteToken(this.deleteToknKey, 3) != 1200) {
                bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
            }
        } catch (RSKSWException e) {
            RSLLog.printStackTrace(e);
            String decodeXorString = NotiBankData.decodeXorString("");
            // errorCode -8077 switches to a second message; every other library error uses the
            // default one.
            if (e.errorCode == -8077) {
                decodeXorString = ContactInfoDTO.iIiIIiiiii("");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, NotiBankData.decodeXorString(""));
            sb2.append(e.errorCode);
            sb2.append(ContactInfoDTO.iIiIIiiiii(""));
            sb2.append(decodeXorString);
            logcat(sb2.toString());
            bioSignCallback(NotiBankData.decodeXorString(""), decodeXorString);
        } catch (Exception e2) {
            RSLLog.printStackTrace(e2);
            StringBuilder sb3 = new StringBuilder();
            sb3.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb3.append(e2.getMessage());
            logcat(sb3.toString());
            bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
        }
    }

    /**
     * Builds the OnePassManager token key from issuer CN and serial number. For example, issuer CN
     * "CA1" and serial "0042" give "CA10042" for types other than 25858. Type 25858 puts a fixed
     * prefix in front of the same text.
     */
    private String getTokenKey(int i, RSKSWCertificate rSKSWCertificate) {
        StringBuilder sb;
        if (i == 25858) {
            sb = new StringBuilder();
            sb.insert(0, NotiBankData.decodeXorString(""));
            sb.append(rSKSWCertificate.getIssuerCn());
            sb.append(rSKSWCertificate.getSerialNumber());
        } else if (i != 25865) {
            sb = new StringBuilder();
            sb.insert(0, rSKSWCertificate.getIssuerCn());
            sb.append(rSKSWCertificate.getSerialNumber());
        } else {
            sb = new StringBuilder();
            sb.insert(0, rSKSWCertificate.getIssuerCn());
            sb.append(rSKSWCertificate.getSerialNumber());
        }
        return sb.toString();
    }

    /**
     * Short form with empty third and fourth fields and the extra message field off.
     */
    private void bioSignCallback(String str, String str2) {
        bioSignCallback(str, str2, "", "", false);
    }

    private void bioSignCallback(String str, String str2, boolean z) {
        bioSignCallback(str, str2, "", "", z);
    }

    /**
     * Builds the reply for the current mAction. Each action tag selects its own keys for str and
     * str2, and some tags add mMultiYn, mCertLoginContext, the selected serial number, the
     * loadString6 value, str3 or str4. An mAction that matches no tag yields only the optional
     * extra field, which holds str2 again when z is true. The object is sent only if
     * mCallbackContext is set; a JSONException is printed and nothing is sent.
     */
    private void bioSignCallback(String str, String str2, String str3, String str4, boolean z) {
        try {
            JSONObject jSONObject = new JSONObject();
            if (ContactInfoDTO.iIiIIiiiii("").equals(this.mAction)) {
                jSONObject.put(NotiBankData.decodeXorString(""), str);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str2);
                jSONObject.put(NotiBankData.decodeXorString(""), this.mMultiYn);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), this.mCertLoginContext);
                jSONObject.put(NotiBankData.decodeXorString(""), str3);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str4);
            } else if (NotiBankData.decodeXorString("").equals(this.mAction)) {
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str);
                jSONObject.put(NotiBankData.decodeXorString(""), str2);
                // Precondition for this tag: mSelectedCert must be set, since a null certificate
                // throws NullPointerException here and only JSONException is caught.
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), this.mSelectedCert.getSerialNumber());
                jSONObject.put(NotiBankData.decodeXorString(""), this.mCertLoginContext);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str3);
            } else if (NotiBankData.decodeXorString("").equals(this.mAction)) {
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str);
                jSONObject.put(NotiBankData.decodeXorString(""), str2);
            } else if (ContactInfoDTO.iIiIIiiiii("").equals(this.mAction)) {
                String loadString6 = PreferenceStore.getInstance().loadString6(this.mActivity);
                jSONObject.put(NotiBankData.decodeXorString(""), str);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str2);
                jSONObject.put(NotiBankData.decodeXorString(""), loadString6);
            } else if (ContactInfoDTO.iIiIIiiiii("").equals(this.mAction)) {
                jSONObject.put(NotiBankData.decodeXorString(""), str);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str2);
            } else if (NotiBankData.decodeXorString("").equals(this.mAction)) {
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str);
                jSONObject.put(NotiBankData.decodeXorString(""), str2);
            } else if (ContactInfoDTO.iIiIIiiiii("").equals(this.mAction)) {
                jSONObject.put(NotiBankData.decodeXorString(""), str);
                jSONObject.put(ContactInfoDTO.iIiIIiiiii(""), str2);
            }
            if (z) {
                jSONObject.put(NotiBankData.decodeXorString(""), str2);
            }
            if (this.mCallbackContext != null) {
                callbackCordovaResult(jSONObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the allowed authenticator id list from the confirm URL, using the site and service
     * ids from Config. aaidList is reset to an empty list before the request, so
     * checkDeviceAvailable, which fetches only when the list is null, does not fetch again
     * afterwards.
     */
    private void requestAAIDList() {
        logcat(ContactInfoDTO.iIiIIiiiii(""));
        this.aaidList = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
        hashMap.put(NotiBankData.decodeXorString(""), Config.getSiteId());
        hashMap.put(ContactInfoDTO.iIiIIiiiii(""), Config.getSvcId());
        // This anonymous Handler binds to the calling thread's Looper. A true boolean in the
        // response bundle passes the body string to doCheckAllowedAAID; anything else sends the
        // failure reply.
        HTTPRequest.response(this.mActivity, Config.getConfirmUrl(), NotiBankData.decodeXorString(""), getParamString(hashMap), new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                DGBBioSignOnePassManager dGBBioSignOnePassManager = DGBBioSignOnePassManager.this;
                StringBuilder sb = new StringBuilder();
                sb.insert(0, ViewHelper.unscramble(""));
                sb.append(message.getData());
                dGBBioSignOnePassManager.logcat(sb.toString());
                message.getData().getString(CertManager.xorString(""));
                String string = message.getData().getString(ViewHelper.unscramble(""));
                if (message.getData().getBoolean(CertManager.xorString(""))) {
                    DGBBioSignOnePassManager.this.doCheckAllowedAAID(string);
                    return;
                }
                DGBBioSignOnePassManager.this.logcat(ViewHelper.unscramble(""));
                DGBBioSignOnePassManager.this.bioSignCallback(CertManager.xorString(""), ViewHelper.unscramble(""));
            }
        });
    }

    /**
     * Parses the response in two levels. The outer object holds a string that is itself JSON, and
     * that string's nested object holds an array of objects, each giving one id string. A
     * non-empty list leads back into checkDeviceAvailable, which now sees a non-null list and
     * calls isSupportedDevice.
     */
    private void doCheckAllowedAAID(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            StringBuilder sb = new StringBuilder();
            sb.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb.append(jSONObject);
            logcat(sb.toString());
            if (!jSONObject.has(NotiBankData.decodeXorString(""))) {
                bioSignCallback(ContactInfoDTO.iIiIIiiiii(""), NotiBankData.decodeXorString(""));
                return;
            }
            String string = jSONObject.getString(ContactInfoDTO.iIiIIiiiii(""));
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, NotiBankData.decodeXorString(""));
            sb2.append(string);
            logcat(sb2.toString());
            // getString, getJSONObject and getJSONArray throw JSONException on a missing key or a
            // wrong type; the catch below answers that with the failure reply.
            JSONObject jSONObject3 = new JSONObject(string).getJSONObject(ContactInfoDTO.iIiIIiiiii(""));
            if (jSONObject3.has(NotiBankData.decodeXorString(""))) {
                JSONArray jSONArray = jSONObject3.getJSONArray(ContactInfoDTO.iIiIIiiiii(""));
                this.aaidList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String aaid = jSONArray.getJSONObject(i).getString(NotiBankData.decodeXorString(""));
                    this.aaidList.add(aaid);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.insert(0, ContactInfoDTO.iIiIIiiiii(""));
                    sb3.append(aaid);
                    logcat(sb3.toString());
                }
                // An empty array gives a failure reply, so isSupportedDevice is never called with
                // zero ids.
                if (this.aaidList.size() == 0) {
                    bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
                } else {
                    // Passing the current mCallbackContext keeps the same Cordova request as the
                    // reply target across the HTTP round trip.
                    checkDeviceAvailable(this.mCallbackContext);
                }
            } else {
                bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bioSignCallback(NotiBankData.decodeXorString(""), ContactInfoDTO.iIiIIiiiii(""));
        }
    }

    /**
     * Entry point for the device check. It stores the context and action tag, then either fetches
     * the id list first or calls isSupportedDevice with it.
     */
    public void checkDeviceAvailable(CallbackContext callbackContext) {
        logcat(ContactInfoDTO.iIiIIiiiii(""));
        this.mCallbackContext = callbackContext;
        this.mAction = NotiBankData.decodeXorString("");
        if (this.aaidList == null) {
            requestAAIDList();
            return;
        }
        String[] strArr = new String[this.aaidList.size()];
        this.aaidList.toArray(strArr);
        this.onePassManager.isSupportedDevice(strArr, 41);
    }

    /**
     * Joins each key and value with fixed separators, then drops the first character of the
     * result. HashMap iteration order is unspecified, so parameter order can vary between runs.
     * The early empty-map return also keeps substring(1) from throwing on an empty string.
     */
    private String getParamString(HashMap<String, String> hashMap) {
        if (hashMap == null || hashMap.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : hashMap.keySet()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.insert(0, ContactInfoDTO.iIiIIiiiii(""));
            sb2.append(str);
            sb2.append(NotiBankData.decodeXorString(""));
            sb2.append(hashMap.get(str));
            sb.append(sb2.toString());
        }
        return sb.toString().substring(1);
    }

    /**
     * All log lines go through Util.logcat, tagged with this class's simple name.
     */
    private void logcat(String str) {
        Util.logcat(getClass().getSimpleName(), str);
    }

    private void callbackCordovaResult(JSONObject jSONObject) {
        callbackCordovaResult(this.mCallbackContext, jSONObject);
    }

    /**
     * A null input becomes an empty object. The same JSON text is sent twice on the context: first
     * as an OK PluginResult with keepCallback false, then through success().
     */
    private void callbackCordovaResult(CallbackContext callbackContext, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jSONObject.toString());
        pluginResult.setKeepCallback(false);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, this.mAction);
        sb.append(NotiBankData.decodeXorString(""));
        sb.append(jSONObject.toString());
        logcat(sb.toString());
        callbackContext.sendPluginResult(pluginResult);
        callbackContext.success(jSONObject.toString());
    }

    /**
     * Shows a non-cancelable alert with str as its title and str joined to str2 as its message.
     * The button dismisses it through the alert field, which each new call replaces.
     */
    private void Dialog(String str, String str2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);
        builder.setMessage(str + NotiBankData.decodeXorString("") + str2).setCancelable(false).setPositiveButton(ContactInfoDTO.iIiIIiiiii(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DGBBioSignOnePassManager.this.alert.dismiss();
            }
        });
        this.alert = builder.create();
        this.alert.setTitle(str);
        this.alert.show();
    }

    /**
     * Applies a character-wise XOR while walking from the last index down in pairs: the later
     * index of each pair is XORed with 109 and the earlier one with 33. For a 3-character input,
     * index 2 uses 109, index 1 uses 33 and index 0 uses 109, and the break ends the loop after
     * index 0. An empty input returns an empty string.
     */
    public static String decodeString(String s) {
        int len = s.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            int j = i - 1;
            chars[i] = (char) (c ^ 109);
            if (j < 0) {
                break;
            }
            i = j - 1;
            chars[j] = (char) (s.charAt(j) ^ 33);
        }
        return new String(chars);
    }
}
