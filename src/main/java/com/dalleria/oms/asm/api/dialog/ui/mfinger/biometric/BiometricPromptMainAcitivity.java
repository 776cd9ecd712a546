/*
 * Runs one biometric check for a caller that passes a ResultReceiver in the "receiver" extra, and
 * reports at most one outcome back as an int "resultCode" inside a "data" bundle. onCreate checks
 * a system feature, fingerprint hardware, enrolled fingerprints and a permission. It then
 * initializes an HMAC-SHA256 Mac from a KeyStore key, creating the key once if it is missing, and
 * shows a BiometricPrompt bound to that Mac. A successful match computes a MAC over a fixed
 * message and returns it; errors, cancellation, lockout, pause and configuration changes each map
 * to their own result code. Every outcome goes through doFinish, which sends once, drops the
 * receiver and finishes the activity, so any later outcome is ignored.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.priretec.fido.encoding.FidoStringDecoder;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.asm.encoding.AsmTextDecoder;
import com.dalleria.oms.asm.text.AsmStringDecoder;
import com.dalleria.oms.auth.text.AuthStringDecoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class BiometricPromptMainAcitivity extends ASMSuperProcessorActivity {

    private final static String CLASS_NAME = "BiometricPromptMainAcitivity";
    /**
     * Taken from the launching intent; doFinish sends one result through it and then sets it to
     * null, which turns every later doFinish call into a no-op.
     */
    private ResultReceiver mResultReceiver = null;
    /**
     * Alias of the HMAC key; createKey generates it, initCipher loads it and deleteKey removes it,
     * so all three must use this same name.
     */
    private final static String KEY_NAME = "RAON_MFiNGER_WARP";
    /**
     * Rejected matches in this session; reset in onCreate and read on lockout to choose between
     * result -1 and 243.
     */
    private int mAuthFailCount = 0;
    private BiometricPrompt mBiometricPrompt;
    private KeyGenerator mKeyGenerator;
    private KeyStore mKeyStore;
    /**
     * Replaced by each initCipher call; given to the prompt as its CryptoObject and, after the
     * user is authenticated, used to sign MESSAGE.
     */
    private Mac mMac;
    /**
     * Fixed input signed after a successful match, encoded by getBytes() with the platform default
     * charset; the caller receives its HMAC, not this text.
     */
    private final static String MESSAGE = "secret message11";
    private KeyguardManager mKeyguardManager;
    /**
     * Offset added to prompt error codes that have no case of their own, so an error code of 1 is
     * reported as 2001, apart from the small codes this class sends itself.
     */
    private int BIOMETRICPROMPT_ERRORCODE = 2000;
    /**
     * Written only on the success path, with the HMAC bytes that are then returned to the caller.
     */
    byte[] mEncryptedMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        // The layout is found by type and name at runtime through getResourceId, not through a
        // generated R constant.
        setContentView(getResourceId(AuthStringDecoder.decode(""), AsmStringDecoder.decode("")));
        Intent intent = getIntent();
        // If the extra is absent the activity still runs, but doFinish drops every outcome and
        // does not finish.
        mResultReceiver = intent.getParcelableExtra("receiver");
        mAuthFailCount = 0;

        // The four checks run in this order; the first that fails sends -1 through passError and
        // stops onCreate.
        if (!isSupportBiometricPrompt()) {
            OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }

        if (!isHardwareSupported(this)) {
            OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }

        if (!isFingerprintAvailable(this)) {
            OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }

        if (!isPermissionGranted(this)) {
            OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }

        // The KeyStore object must exist before initCipher and createKey, which both load it.
        try {
            mKeyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));
        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("") + e.getMessage());
            passError();
        }

        // initCipher returning 0 starts the prompt; 1 tries createKey once and then initCipher
        // again; 255 or -1 goes to wrapKeyError, which sends -2.
        int result = initCipher();
        if(result == 0) { // key already in the KeyStore
            OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
            startAuthenticate();
        }
        else if(result == 1) { // no usable key in the KeyStore -> create one, then retry
            // createKey has already sent 244 when it fails, so this branch only returns.
            if(!createKey()) {
                OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                return;
            }

            // A second failure sends -2 instead of trying again, so a key that keeps failing
            // cannot cause a loop.
            if(initCipher() == 0){
                OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                startAuthenticate();
            }
            else {
                OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                wrapKeyError();
                OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                return;
            }
        }
        else { // other key store error or unsupported API level
            wrapKeyError();
            OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
            return;
        }
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    /**
     * Shows the prompt only on API 28 and up; on lower levels it only logs and sends no result.
     */
    private void startAuthenticate() {

        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));

        // Re-initializes mMac so the prompt gets a freshly initialized Mac; the return value is
        // ignored because onCreate has just seen 0 from the same key.
        initCipher();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Setting up BiometricPrompt
            mBiometricPrompt = new BiometricPrompt.Builder(this)
                    .setDescription(getDescStr(this)) // 생체 이미지 아래 문구
                    .setTitle(getTitleStr(this))
                    .setSubtitle(getSubTitleStr(this))
                    .setNegativeButton(getCancelStr(this), this.getMainExecutor(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), FidoStringDecoder.decode(""));
                                    // The negative button reports cancellation, result 1, like a
                                    // timeout or user cancel.
                                    onCancel();
                                }
                            }).build();

            // The signal is local and never kept, so nothing in this class cancels the prompt; it
            // ends only through the callback.
            final CancellationSignal cancellationSignal = new CancellationSignal();

            final BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback();

            if (mMac != null) { // only authenticate once the MAC is initialized
                OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
                // The key requires user authentication, so mMac.doFinal in
                // onAuthenticationSucceeded works only because the prompt authorized this Mac.
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(mMac), cancellationSignal, getMainExecutor(), authenticationCallback);
            }
        }

        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    /**
     * On API 27 and up it sets a light navigation bar, adding a light status bar when
     * OMSManager.GetLightStatusBar() is true; below that it sets a window flag instead.
     */
    private void setLightNavigationBar() {
        final View decor = getWindow().getDecorView();
        final Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if(OMSManager.GetLightStatusBar()){
                decor.setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }else{
                decor.setSystemUiVisibility(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.setFlags(0x08000000, 0x08000000);
        } else {
            window.setFlags(0x08000000, 0x08000000);
        }
    }

    /**
     * Every pause sends cancellation, result 1, unless a result was already sent; the pause caused
     * by finish() in doFinish finds the receiver null and sends nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        return;
    }

    /**
     * A configuration change is reported as cancellation, result 1, rather than rebuilding the
     * prompt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the prompt is shown
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        // Because super is not called, back does not finish the activity, so the caller still gets
        // its result only through doFinish.
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    /**
     * Each call builds a new callback; every branch that ends the flow goes through a method that
     * calls doFinish.
     */
    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), AsmTextDecoder.decode(""));
                OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), AsmTextDecoder.decode("")+ errorCode);
                OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), AsmTextDecoder.decode("") + errString);
                // Timeout and user cancel send 1, both lockouts send 243 or -1, and any other code
                // is offset by 2000, so error 5 is sent as 2005.
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT : { // 3
                        onCancel();
                        break;
                    }
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT : // 7
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT : { // 9 -> Lockout이랑 동일하게 처리
                        // Lockout after at least one rejected match here is sent as plain -1;
                        // lockout before any attempt, for example an already locked sensor, is
                        // sent as 243.
                        if (mAuthFailCount > 0) {
                            passError(-1);
                        }
                        else {
                            onLockout();
                        }
                        break;
                    }
                    case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED : { // 10
                        onCancel();
                        break;
                    }
                    default : {
                        passError(errorCode+BIOMETRICPROMPT_ERRORCODE);
                    }

                }
                OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), AsmTextDecoder.decode(""));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                // Help messages are only logged; the prompt stays up and no result is sent.
                OnePassLogger.i(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode("") + helpCode);
                OnePassLogger.i(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode("") + helpString);

            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), AsmTextDecoder.decode(""));
                Intent intent = new Intent();
                Bundle dataResult = new Bundle();
                try {
                    // The HMAC-SHA256 result is 32 bytes; it is sent with result 0 under a decoded
                    // bundle key.
                    mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());
                    dataResult.putInt("resultCode", 0);
                    dataResult.putByteArray(FailAuthContext.decode(""), mEncryptedMessage);
                    intent.putExtra("data", dataResult);
                    doFinish(intent);
                }
                catch (ProviderException e) { // key store still fails after authentication -> key is invalidated
                    OnePassLogger.e(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode("") + e.getMessage());
                    try {
                        // Deleting the key means the next run's initCipher finds no key, returns
                        // 1, and createKey makes a new one.
                        if(mKeyStore.containsAlias(KEY_NAME)) {
                            deleteKey();
                        }
                    }
                    catch (Exception err){
                        OnePassLogger.e(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode("") + err.getMessage());
                        // If deletion fails, passError sends -1 first and the -2 below is dropped,
                        // because doFinish has already cleared the receiver.
                        passError();
                    }
                    dataResult.putInt("resultCode", -2);
                    intent.putExtra("data", dataResult);
                    doFinish(intent);
                    OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode(""));
                    return;
                }
                catch(Exception e) {
                    OnePassLogger.e(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode("") + e.getMessage());
                    // Any other failure while signing is sent as -1.
                    passError();
                }
                OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode(""));
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected match does not end the prompt, so no result is sent here; the count
                // only affects how lockout is reported.
                ++mAuthFailCount;
                OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode(""));
                OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), FailAuthContext.decode(""));
            }
        };
    }

    private boolean isSupportBiometricPrompt() { // checks the system feature for the prompt
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        if (getPackageManager().hasSystemFeature(AuthStringDecoder.decode(""))) {
            OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
            return true;
        }
        OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        return false;
    }

    /**
     * Checks only for API level 28 or higher, without the feature, hardware, enrollment or
     * permission checks.
     */
    public static boolean isBiometricPromptEnabled() {
        return (Build.VERSION.SDK_INT) >= Build.VERSION_CODES.P;
    }

    public static boolean isHardwareSupported(Context context) {
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        // Uses FingerprintManagerCompat, so only fingerprint hardware is counted, not other
        // biometric types.
        return fingerprintManager.isHardwareDetected();
    }

    public static boolean isFingerprintAvailable(Context context) {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        // False when the hardware exists but no fingerprint is enrolled, which onCreate reports as
        // -1.
        return fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean isPermissionGranted(Context context) {
        // The permission name comes from a decoded string; only PERMISSION_GRANTED counts as true.
        return ActivityCompat.checkSelfPermission(context, AsmStringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
    }

    // Initializes the HMAC with the stored key: 0 ready, 1 key missing or unusable, 255 other error, -1 below API 23
    private int initCipher() {
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // load(null) must come before getKey; every method that touches the KeyStore loads
                // it first.
                mKeyStore.load(null);
                // The Mac is replaced before the key lookup, so mMac is non-null even when 1 is
                // returned without initializing it.
                mMac = Mac.getInstance("HmacSHA256", AsmStringDecoder.decode(""));
                SecretKey key = ((SecretKey) mKeyStore.getKey(KEY_NAME, null));
                // A null key means the alias is absent, so onCreate creates it and calls
                // initCipher again.
                if(key == null) {
                    OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
                    OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
                    return 1;
                }
                // init throws an InvalidKeyException subtype once the key is invalidated, for
                // example after a new enrollment, and that path also returns 1.
                mMac.init(key);
                OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
                return 0;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                    | NoSuchAlgorithmException | InvalidKeyException | ProviderException e) {
                OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
                OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
                return 1;
            }
            catch (Exception e){
                OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
                OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
                return 255;
            }
        }
        // Below API 23 no keystore-backed Mac is built and -1 is returned, which onCreate reports
        // as -2.
        OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        return -1;
    }

    /**
     * Creates an HMAC-SHA256 signing key that can be used only after user authentication; on API
     * 24 and up, enrolling a new biometric invalidates it.
     */
    public boolean createKey() {
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        try {
            mKeyStore.load(null);
            mKeyGenerator = KeyGenerator.getInstance("HmacSHA256", AsmStringDecoder.decode(""));
            // Below API 23 nothing is generated yet true is returned; onCreate's second initCipher
            // then returns -1 and sends -2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                        KEY_NAME,
                        KeyProperties.PURPOSE_SIGN)
                        .setUserAuthenticationRequired(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }
                mKeyGenerator.init(builder.build());
                mKeyGenerator.generateKey();
            }
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return true;
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
            // Sends 244 here, so the caller only needs to return on false.
            passError(244);
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return false;
        }
    }

    public void deleteKey() {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        try {
            mKeyStore.load(null);
            // Removes the entry for KEY_NAME; any failure while loading or deleting sends -1.
            mKeyStore.deleteEntry(KEY_NAME);
        }
        catch(Exception e) {
            OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
            passError();
        }
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    /**
     * Result 1 means cancellation; it is sent for the cancel button, timeout, user cancel, pause
     * and configuration change.
     */
    public void onCancel() {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("resultCode", 1);
        intent.putExtra("data", data);
        doFinish(intent);
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    /**
     * The "data" bundle carries only the given code, for example -1, 2005 or 244.
     */
    private void passError(int resultCode) {
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("") + resultCode);
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("resultCode", resultCode);
        intent.putExtra("data", data);
        doFinish(intent);
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    /**
     * Shorthand for the generic error result -1.
     */
    public void passError() {
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
        passError(-1);
        OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

    /**
     * Result 243 marks a lockout that happened before any rejected match in this session.
     */
    public void onLockout() {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("resultCode", 243);
        intent.putExtra("data", data);
        doFinish(intent);
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    /**
     * Result -2 means the HMAC key could not be prepared, or was deleted after failing.
     */
    public void wrapKeyError() {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("resultCode", -2);
        intent.putExtra("data", data);
        doFinish(intent);
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    /**
     * Sends result -3 through doFinish, in the same bundle layout as the other results.
     */
    public void keyNotFoundError() {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("resultCode", -3);
        intent.putExtra("data", data);
        doFinish(intent);
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    /**
     * Sends the intent's extras, which hold the "data" bundle, with code
     * ASMProcessorActivity.DIALOG_RESULT, then finishes; with no receiver it returns without
     * finishing.
     */
    private void doFinish(Intent intent) {
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
        if (mResultReceiver == null) {
            OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }
        mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, intent.getExtras());
        // Clearing the receiver makes the send happen once; later outcomes such as the cancel from
        // onPause then do nothing.
        mResultReceiver = null;
        finish();
        OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }

    @Override
    public int getResourceId(String type, String name) {
        Resources res = this.getResources();
        String packageName = this.getPackageName();
        // getIdentifier returns 0 when no resource has this name and type.
        int exist = res.getIdentifier(name, type, packageName);
        return exist;
    }

    private String getTitleStr(Context context) {
        // Uses the configured title, falling back to a string resource when it is null or empty.
        String title_str = OMSFingerPrintManager.GetBiometricTitle();
        if (title_str == null || title_str.equals("")) {
            return context.getResources().getString(getResourceId(AuthStringDecoder.decode(""), AsmStringDecoder.decode("")));
        }
        return title_str;
    }

    private String getSubTitleStr(Context context) {
        String subtitle_str = OMSFingerPrintManager.GetBiometricSubTitle();
        // Only null falls back to the resource here, so an empty configured subtitle is kept as it
        // is.
        if (subtitle_str == null) {
            return context.getResources().getString(getResourceId(AsmStringDecoder.decode(""), AuthStringDecoder.decode("")));
        }
        return subtitle_str;
    }

    private String getDescStr(Context context) {
        String desc_str = OMSFingerPrintManager.GetBiometricDescription();
        // Falls back to a string resource when the configured description is null or empty.
        if (desc_str == null || desc_str.equals("")) {
            return context.getResources().getString(getResourceId(AuthStringDecoder.decode(""), AsmStringDecoder.decode("")));
        }
        return desc_str;
    }

    private String getCancelStr(Context context) {
        String cancel_str = OMSFingerPrintManager.GetBiometricCancel();
        // Falls back to a string resource when the configured cancel label is null or empty.
        if (cancel_str == null || cancel_str.equals("")) {
            return context.getResources().getString(getResourceId(AsmStringDecoder.decode(""), AuthStringDecoder.decode("")));
        }
        return cancel_str;
    }
}
