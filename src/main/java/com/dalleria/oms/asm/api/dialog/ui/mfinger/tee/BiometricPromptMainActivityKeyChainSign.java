/*
 * Runs a biometric-prompt signing step for a caller and sends back one result bundle. The caller
 * passes a request kind, key id, AAID and ResultReceiver in the launch intent. onCreate reads
 * these, checks for device support and enrolled fingerprints, then doProcess either opens a
 * BiometricPrompt tied to a key chain signature or answers at once. Every path ends in doFinish,
 * which sends the bundle through the receiver, clears it and finishes. Because the receiver is
 * cleared after the first send, later results do nothing, including cancels raised by onPause. The
 * bundle's "resultCode" is 0 on success, 1 on cancel and 243 on lockout; other errors pass through
 * or are offset by 2000.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.tlv.TlvParser2;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.asm.storage2.StatusCode2;
import com.dalleria.oms.asm.storage2.TableColumns;
import com.dalleria.oms.auth.deregister.DeregisterProcessor;
import com.dalleria.oms.auth.utility.crypto.MpInt;
import com.dalleria.oms.auth.utility.crypto.TlvParser;

/**
 * Results travel both through setResult with ASMProcessorActivity.DIALOG_RESULT and through the
 * ResultReceiver, which is the one the caller hears from.
 */
public class BiometricPromptMainActivityKeyChainSign extends ASMSuperProcessorActivity{

	private static final String CLASS_NAME = "BiometricPromptMainActivityKeyChainSign";

    int currentRequest = -1; //생체인식 현재 요청
    /**
     * Key id from the launch intent; used only when the AAID is non-empty, to prepare
     * FingerKeyChain for signing.
     */
    byte[] mKeyId;
    byte[] mEncryptedMessage;
    boolean isShow = false;
    /**
     * Set once from the intent and nulled by doFinish after the first send, so it also marks
     * whether a result has already gone out.
     */
    private ResultReceiver mResultReceiver = null;
    /**
     * Counts failed matches in this session only; onAuthenticationFailed raises it, and the
     * lockout branch reads it to choose between onLockout and -1.
     */
    private int mAuthFailCount=0;
    /**
     * Offset added to framework error codes so they do not clash with this class's own codes, e.g.
     * BIOMETRIC_ERROR_HW_UNAVAILABLE (1) is returned as 2001.
     */
    private int BIOMETRICPROMPT_ERRORCODE=2000;
    
    /**
     * Selects the key chain: an empty string uses FingerKeyChainRSA, any other value uses
     * FingerKeyChain after readyToSign.
     */
    private String mAAID=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
        this.setContentView(this.getResourceId(MpInt.decode(""), DeregisterProcessor.decode("")));
        
        // Request kinds 1 and 2 both open the prompt; 3 answers at once; -1 is the default when
        // the extra is absent.
        currentRequest = getIntent().getIntExtra("req", -1);
        mKeyId = getIntent().getByteArrayExtra("keyId");
        mResultReceiver = getIntent().getParcelableExtra("receiver");
        mAAID = getIntent().getStringExtra("aaid");  //AAID, ""빈문자열이면 RSA-MODE
        mAuthFailCount = 0;
        
        // The three checks run in order and the first failure returns -1 and stops, so doProcess
        // is never reached without support, hardware and an enrolled fingerprint.
        if(!isSupportBiometricPrompt())
        {
            OnePassLogger.w(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            return;
        }

        if (!isHardwareSupported(this)) {
            OnePassLogger.w(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            return;
        }
        if (!isFingerprintAvailable(this)) {
            OnePassLogger.w(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            return;
        }
        
        doProcess();

        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
    }
    
    
    /**
     * Picks window flags by API level: from 27 (O_MR1) the decor's system UI visibility is set
     * from OMSManager.GetLightStatusBar, and below that a translucent navigation bar is requested.
     */
    private void setLightNavigationBar()
    {
    	final View decor = getWindow().getDecorView();
		final Window window = getWindow();
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
        {
        	if(OMSManager.GetLightStatusBar())
        	{
        		//API27 이상 라이트 상태 바(밝은 색상의 상태 바, 글씨색상 반전)
        		decor.setSystemUiVisibility(-2147475440);
            }
            else
            {
            	decor.setSystemUiVisibility(-2147483632);
            }	    	    	    
        }
        else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
        {
        	//API23~26
        	window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        else
        {
        	window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
       
    }


    
   

    /**
     * Routes on currentRequest. Any value other than 1, 2 or 3 sends nothing, so the activity
     * stays open until onPause or a configuration change cancels it.
     */
    private void doProcess()
    {
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));

        switch(currentRequest)
        {
        case 1:
            startAuth();
            break;
        case 2:
            startAuth();
            break;
        // Answers without any prompt: result 0 plus a new 16-byte array under the same shape of
        // bundle that onAuthenticationSucceeded sends.
        case 3:
            if(currentRequest != -1)
            {
                Intent resultIntent = new Intent();
                Bundle resultBundle = new Bundle();
                resultBundle.putInt("resultCode", 0);
                resultBundle.putByteArray(DeregisterProcessor.decode(""), new byte[16]);
                resultIntent.putExtra("data", resultBundle);
                setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
                doFinish(resultIntent);
            }
            break;
        default:
            break;
        }
        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
    }

    /**
     * Leaving the screen cancels with result 1. If a result was already sent, doFinish returns
     * early because the receiver is null, so nothing is sent twice.
     */
    @Override
    protected void onPause(){
    	super.onPause();
    	OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }

    /**
     * Does not call super, so the back key neither finishes the activity nor sends a result; the
     * prompt's own cancel path is the way out.
     */
    @Override
    public void onBackPressed(){
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        //  finish 방지 로직
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }

    /**
     * A configuration change such as rotation ends the session with result 1 rather than
     * rebuilding the prompt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }
    
    /**
     * Prepares the signer, then shows the prompt. A TlvException from either step becomes the
     * result: 248 maps to -1, 247 to 4, and any other status is returned as-is with the exception
     * message.
     */
    public void startAuth() {
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        try
        {
            // With an empty AAID the RSA key chain is used and needs no readyToSign call.
            if(mAAID.equals("")==false)
            {
                FingerKeyChain.getInstance().readyToSign(mKeyId);
            }
           
            OnePassLogger.i(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
            startAuthenticate();
            isShow = true;
        } catch (TlvException e)
        {
            // Example: a status of 246 or 245 is returned unchanged with its message, the same as
            // the final else branch.
            int status = e.getErrorCode();
            if (status == 248) {
                returnResultWithCode(-1);
            }
            else if (status == 247) {
                returnResultWithCode(4, e.getMessage());
            }
            else if (status == 246 || status == 245)
            {
                returnResultWithCode(status, e.getMessage());
            }
            else
            {
                returnResultWithCode(status, e.getMessage());
            }
        }
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }
    
    private BiometricPrompt mBiometricPrompt;
    private KeyguardManager mKeyguardManager;
    /**
     * Builds the prompt with texts from the getters below, whose cancel button calls onCancel, and
     * starts authentication bound to a Signature through a CryptoObject, so the key is unlocked
     * only by a successful match.
     */
    private void startAuthenticate() {
        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
        // Below API 28 (P) no prompt is built and no result is sent from here, yet startAuth still
        // sets isShow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBiometricPrompt = new BiometricPrompt.Builder(this)
                    .setDescription(getDescStr(this))
                    .setTitle(getTitleStr(this))
                    .setSubtitle(getSubTitleStr(this))
                    .setNegativeButton(getCancelStr(this), getMainExecutor(), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            OnePassLogger.i(CLASS_NAME, StatusCode2.decode(""), TlvParser2.decode(""));
                            onCancel();
                        }

                    })
                    .build();

             // Setup BiometricPrompt
            final CancellationSignal mCancellationSignal = new CancellationSignal();

            // Setup BiometricPrompt.AuthenticationCallback
            final BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback();

            // Start fingerprint authorization
            OnePassLogger.i(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));

            // The Signature comes from the same key chain that startAuth prepared:
            // FingerKeyChainRSA when the AAID is empty, FingerKeyChain otherwise.
            if(mAAID.equals(""))
            {
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(FingerKeyChainRSA.getInstance().getSignature())
                        , mCancellationSignal, this.getMainExecutor(), authenticationCallback);
            }
            else
            {
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(FingerKeyChain.getInstance().getSignature())
                        , mCancellationSignal, this.getMainExecutor(), authenticationCallback);
            }
        }

        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
    }

    /**
     * Maps prompt events to results: errors to cancel, lockout or offset codes, success to result
     * 0, and failed matches to a counter with no result.
     */
    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        BiometricPrompt.AuthenticationCallback result = new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, final CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                OnePassLogger.d(CLASS_NAME, TableColumns.decode(""), TlvParser.decode(""));
                OnePassLogger.i(CLASS_NAME, TableColumns.decode(""), TlvParser.decode("") + errorCode);
                OnePassLogger.i(CLASS_NAME, TableColumns.decode(""), TlvParser.decode("") + errString);

                switch(errorCode)
                {
                // A timeout is treated like a user cancel and returns 1.
                case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                    onCancel();
                    break;
                case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                    //회수 제한 초과
                    if(mAuthFailCount<=0){
                        onLockout();

                    }else{
                        if(mAuthFailCount>0){
                            returnResultWithCode(-1);
                        }else{
                            returnResultWithCode(errorCode+BIOMETRICPROMPT_ERRORCODE);
                        }
                    }
                    break;
                // Cancelling from the system sheet returns 1, the same as the negative button.
                case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                    //사용자 캔슬
                    onCancel();
                    break;
                // Every other error, such as BIOMETRIC_ERROR_CANCELED (5), is returned offset,
                // e.g. 2005.
                default:
                    returnResultWithCode(errorCode+BIOMETRICPROMPT_ERRORCODE);
                    break;
                }

                OnePassLogger.d(CLASS_NAME, TableColumns.decode(""), TlvParser.decode(""));
                return;
            }

            @Override
            public void onAuthenticationHelp(int helpCode, final CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);

                OnePassLogger.d(CLASS_NAME, TableColumns.decode(""), TlvParser.decode(""));
                OnePassLogger.i(CLASS_NAME, TableColumns.decode(""), TlvParser.decode("") + helpCode);
                OnePassLogger.i(CLASS_NAME, TableColumns.decode(""), TlvParser.decode("") + helpString);

                OnePassLogger.d(CLASS_NAME, TableColumns.decode(""), TlvParser.decode(""));
            }

            //지문 성공
            @Override
            public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
                OnePassLogger.d(CLASS_NAME, TableColumns.decode(""), TlvParser.decode(""));

                Intent resultIntent = new Intent();
                Bundle resultBundle = new Bundle();
                // The bundle carries a newly allocated 16-byte array; the signature in the
                // AuthenticationResult is not read here.
                mEncryptedMessage = new byte[16];

                // currentRequest is 1 or 2 whenever the prompt was opened, so this branch always
                // sends result 0.
                if(currentRequest != -1)
                {
                    resultBundle.putInt("resultCode", 0);
                    resultBundle.putByteArray(TableColumns.decode(""), mEncryptedMessage);
                    resultIntent.putExtra("data", resultBundle);
                    setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
                    doFinish(resultIntent);
                }

                OnePassLogger.d(CLASS_NAME, TlvParser.decode(""), TableColumns.decode(""));
            }

            //지문 실패
            @Override
            public void onAuthenticationFailed() {
                // A failed match leaves the prompt open and sends nothing; only the counter
                // changes, which affects how a later lockout is reported.
                super.onAuthenticationFailed();
                mAuthFailCount++;
                OnePassLogger.d(CLASS_NAME, TlvParser.decode(""), TableColumns.decode(""));
                OnePassLogger.d(CLASS_NAME, TlvParser.decode(""), TableColumns.decode(""));
            }
        };
        return result;
    }

    /**
     * Checks a device system feature through PackageManager.hasSystemFeature; false makes onCreate
     * return -1.
     */
    private boolean isSupportBiometricPrompt()
    {
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        if(this.getPackageManager().hasSystemFeature(DeregisterProcessor.decode("")))
        {
            OnePassLogger.i(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            return true;
        }
        else
        {
            OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
            return false;
        }
    }

    /**
     * True on API 28 (P) and later, the level at which startAuthenticate builds a prompt.
     */
    public static boolean isBiometricPromptEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Uses FingerprintManagerCompat, so the result reflects fingerprint hardware only.
     */
    public static boolean isHardwareSupported(Context context) {
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * False when no fingerprint is enrolled, which makes onCreate return -1 before any prompt.
     */
    public static boolean isFingerprintAvailable(Context context) {
        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Compares the caller-context permission state with PERMISSION_GRANTED for the permission
     * named by the decoded string.
     */
    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context,
                MpInt.decode("")) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns 4, the same code startAuth uses for status 247.
     */
    public void passWrapkeyError() {
        returnResultWithCode(4);
    }

    /**
     * Shared exit for every cancel path: negative button, user cancel, timeout, onPause and
     * configuration change.
     */
    public void onCancel() {
        returnResultWithCode(1);
    }

    /**
     * Unlike returnResultWithCode, this skips setResult and sends result 243 through the receiver
     * only.
     */
    public void onLockout() {
        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));

        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("resultCode", 243);
        resultIntent.putExtra("data", resultBundle);
        doFinish(resultIntent);

        OnePassLogger.d(CLASS_NAME, MpInt.decode(""), DeregisterProcessor.decode(""));
    }

    /**
     * Shortcut with no message, so the bundle holds only "resultCode".
     */
    public void returnResultWithCode(int resultCode) {
        returnResultWithCode(resultCode,null);
    }

    /**
     * Builds the common bundle: "resultCode" always, "resultMsg" only when a message is given,
     * wrapped under "data".
     */
    public void returnResultWithCode(int resultCode, String errorMsg){
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));

        Intent resultIntent = new Intent();
        Bundle resultBundle = new Bundle();

        resultBundle.putInt("resultCode", resultCode);
        if(errorMsg != null)
            resultBundle.putString("resultMsg",errorMsg);

        resultIntent.putExtra("data", resultBundle);
        setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
        doFinish(resultIntent);
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }




    /**
     * Sends the "data" bundle, not the whole Intent, to the caller's receiver, then finishes. With
     * no receiver it neither sends nor finishes.
     */
    private void doFinish(Intent resultIntent) {
        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));

        if(mResultReceiver == null)
        {
            OnePassLogger.w(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
            OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
            return;
        }

        // The result code given to the receiver is always DIALOG_RESULT; the real outcome is the
        // "resultCode" inside the bundle.
        mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, resultIntent.getExtras());
        // Clearing here makes each later call return early, so exactly one result reaches the
        // caller even when onPause follows a success.
        mResultReceiver = null;
        this.finish();            // 화면 전환됨

        OnePassLogger.d(CLASS_NAME, DeregisterProcessor.decode(""), MpInt.decode(""));
    }

    /**
     * getIdentifier takes name, type and package, in the reverse order of this method's
     * parameters, and returns 0 when nothing matches.
     */
    @Override
    public int getResourceId(String aType, String aName) {
        return getResources().getIdentifier(aName, aType, getPackageName());
    }

    //지문 dialog ui 문구 담당
    private String getTitleStr(Context context) {
        // A title from OMSFingerPrintManager wins; a null or empty one falls back to a string
        // resource looked up by type and name.
        String title = "";

        //지문인식 창 타이틀 텍스트 설정
        title = OMSFingerPrintManager.GetBiometricTitle();

        // If the resource is not found, the id is 0 and getString throws
        // Resources.NotFoundException.
        if (title == null || title.equals("")){
            Resources resources = context.getResources();
            String titleResourceType = DeregisterProcessor.decode("");
            String titleResourceName = MpInt.decode("");
            int appNameId = this.getResourceId(titleResourceType, titleResourceName);
            title = resources.getString(appNameId);
        }
        return title;
    }

    private String getSubTitleStr(Context context) {
        String subtitle = "";
        subtitle= OMSFingerPrintManager.GetBiometricSubTitle();
        // Only null falls back here, so an empty subtitle from OMSFingerPrintManager is kept and
        // shown empty.
        if (subtitle == null) {
            Resources resources = context.getResources();
            String subTitleResourceType = MpInt.decode("");
            String subTitleResourceName = DeregisterProcessor.decode("");
            int appNameId = this.getResourceId(subTitleResourceType, subTitleResourceName);
            subtitle = resources.getString(appNameId);
        }
        return subtitle;
    }

    private String getDescStr(Context context) {
        String stringResourceName = "";
        String description ="";
        description = OMSFingerPrintManager.GetBiometricDescription();
        // A null or empty description falls back to the string resource, as for the title.
        if (description == null || description.equals("")) {
            Resources resources = context.getResources();
            String type = DeregisterProcessor.decode("");
            stringResourceName = MpInt.decode("");
            int appNameId = this.getResourceId(type, stringResourceName);
            description = resources.getString(appNameId);
        }
        return description;
    }

    private String getCancelStr(Context context) {
        String cancel = "";
        cancel= OMSFingerPrintManager.GetBiometricCancel();
        // The cancel button needs non-empty text, so null and empty both fall back to the resource
        // string.
        if (cancel == null || cancel.equals("")) {
            Resources resources = context.getResources();
            String subTitleResourceType = DeregisterProcessor.decode("");
            String subTitleResourceName = MpInt.decode("");
            int appNameId = this.getResourceId(subTitleResourceType, subTitleResourceName);
            cancel = resources.getString(appNameId);
        }
        return cancel;
    }
}
