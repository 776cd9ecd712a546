/*
 * Bridges FIDO ASM registration, authentication and deregistration to the external verification
 * activity SPassManagerActivitry. Each open…Dialog method is called twice. The first call has an
 * empty dialogArg and launches the activity with an Intent. The second call carries a
 * "resultCode", which is turned into a Message posted to m_handler. On success, the byte array
 * returned by the activity is stretched by PBKDF2 into a wrap key. The passcode decrypted from
 * that key is checked against the aaguid stored in the KeyRecord, and a UV token is generated.
 * Verify type, job, app id and additional info are fixed in the constructor and read by every
 * launch.
 */
package com.dalleria.oms.asm.api.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.message.SignCmdResp;
import com.dalleria.oms.auth.deregister.UvTokenGenerator;
import com.dalleria.oms.auth.utility.crypto.MpInt;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;
import com.dalleria.mvaccine.crypto.CryptoException;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.KeyRecord;

import java.util.Arrays;

/**
 * Reuses state from ASMAccessDlgHelper (m_context, m_activity, m_handler, m_authDbHelper,
 * m_wrongPasscodeCnt, returnErrorResponse), which is not declared here. The runtime type of
 * m_handler must match each method's cast: ASMRegisterHandler for setup and register,
 * ASMAuthenticateHandler for authenticate, ASMDeregisterHandler for deregister. Otherwise the cast
 * throws ClassCastException.
 */
public class ASMAccessSPassDlgHelper extends ASMAccessDlgHelper {

    private static final String CLASS_NAME = "ASMAccessSPassDlgHelper";

    /**
     * Created once in the constructor and queried only by isEvaluate and isEnrollment. Launches
     * build Intents for the activity class instead of using this instance.
     */
    private SPassManagerActivitry mPassManafer;
    private AdditionalInfoContext mAdditailnalInfo;

    /**
     * Extra keys written into the launch Intents. Changing a string changes what the launched
     * activity receives under that key.
     */
    public static final String VERIFY_TYPE = "veriyType";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String ADDIDTIONAL_INFO = "additionalInfo";
    public static final String APPID_TYPE = "appid";
    public static final String JOB_TYPE = "job";

    /**
     * Used as both key and value in the setup Intent, which marks a setup launch in place of the
     * SERVICE_TYPE extra the other launches send.
     */
    public static final String REG_TYPE = "reg";

    /**
     * Selects the modality: 1 and 2 are the only values the code branches on. Any other value
     * makes isEnrollment return false but is still forwarded unchanged in every Intent.
     */
    public int mVerifyType;
    /**
     * Both stay null unless the constructor supplies values. A null or blank value means the
     * matching extra is left out of the launch Intent.
     */
    private String mJob = null;
    private String mAppId = null;

    public ASMAccessSPassDlgHelper(ASMProcessorActivity preference,
            AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper, Handler handler, int verifyType,
            AdditionalInfoContext additionalInfo, String appID) {
        super(preference, asmDbHelper, authDbHelper, handler);

        String className = CLASS_NAME;
        String methodName = "ASMAccessSPassDlgHelper";

        OnePassLogger.d(className, methodName, MpInt.unscramble(""));
        OnePassLogger.i(className, methodName, SignCmdResp.decode("") + verifyType);
        OnePassLogger.i(className, methodName, MpInt.unscramble("") + appID);

        // Stored before anything else so that every later launch and enrollment check sees the
        // caller's modality.
        mVerifyType = verifyType;

        mPassManafer = new SPassManagerActivitry();
        String jobType = null;

        // A null additionalInfo and a null job type both leave mJob null. For example,
        // additionalInfo present with getJobType() returning null still produces no JOB_TYPE extra
        // later.
        if (additionalInfo != null) {
            jobType = additionalInfo.getJobType();
        }

        if (jobType != null) {
            mJob = jobType;
        }

        // Kept by reference; each launch serialises it again with toJSON(), so the activity gets
        // its state at launch time rather than at construction.
        mAdditailnalInfo = additionalInfo;
        mAppId = appID;

        OnePassLogger.d(className, methodName, SignCmdResp.decode(""));
    }

    @Override
    public boolean isEvaluate(Bundle dialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));
        OnePassLogger.i(className, SignCmdResp.decode(""), MpInt.unscramble("") + dialogArg);
        OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));

        // The answer comes entirely from the manager object and the context; dialogArg is only
        // logged.
        return mPassManafer.isPassEvaluate(m_context);
    }

    @Override
    public boolean isEnrollment(Bundle dialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + dialogArg);

        // Starts false, so a verify type other than 1 or 2 reports no enrollment without asking
        // the manager.
        boolean isEnrollment = false;

        // 1: fingerprint, 2: iris
        if (mVerifyType == 1) {
            isEnrollment = mPassManafer.isPassEnrollmentFingerPrint(m_context);
        }
        else if (mVerifyType == 2) {
            isEnrollment = mPassManafer.isPassEnrollmentIrisPrint(m_context);
        }

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));

        return isEnrollment;
    }

    @Override
    public void openSetupDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + dialogArg);
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + additionalDialogArg);

        // An empty bundle marks the first call. The method only launches the activity and returns,
        // and the result is handled on a later call with a filled bundle.
        if (dialogArg.size() == 0) {

            Intent intent = new Intent(m_context, SPassManagerActivitry.class);
            intent.putExtra(VERIFY_TYPE, mVerifyType);
            intent.putExtra(REG_TYPE, REG_TYPE);

            if (mAdditailnalInfo != null) {
                // Sent as JSON text under a lowercase literal key, not under the ADDIDTIONAL_INFO
                // constant.
                intent.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
            }

            // the dialog result code is read but not passed to the activity
            if (mVerifyType == 1) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }
            else if (mVerifyType == 2) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }

            // Carries the processor activity's result receiver, which lets the launched activity
            // report its outcome back. That report is what leads to the second call of this
            // method.
            intent.putExtra("receiver", m_activity.getResultReceiver());

            // Starts the activity from m_context and returns at once. Nothing is posted to
            // m_handler on this path.
            m_context.startActivity(intent);
            OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so a non-empty bundle without "resultCode"
        // takes the success branch.
        int result = dialogArg.getInt("resultCode");

        // In setup, 0 posts what=1 with an empty bundle and every failure posts what=3. There is
        // no separate -1 case here, so -1 falls to the default branch and is reported as internal
        // error code 1.
        switch (result) {
            case 0:
                ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
                Message registerMsg = m_handler.obtainMessage();
                registerMsg.what = 1;
                Bundle registerData = new Bundle();
                registerMsg.setData(registerData);
                handler.sendMessage(registerMsg);
                break;
            case 1:
                handler = (ASMRegisterHandler) m_handler;
                Message setupMsg = m_handler.obtainMessage();
                setupMsg.what = 3;
                Bundle setupData = new Bundle();
                setupData.putBoolean("usercancel", true);
                setupMsg.setData(setupData);
                handler.sendMessage(setupMsg);
                break;

            case -2:
                handler = (ASMRegisterHandler) m_handler;
                Message msg = m_handler.obtainMessage();
                msg.what = 3;
                Bundle data = new Bundle();
                data.putBoolean("samsungfail", true);
                // Passes the activity's short failure code through unchanged so the handler can
                // report the exact code.
                short SPasscode = dialogArg.getShort(MpInt.unscramble(""));
                data.putShort("samsungfailcode", SPasscode);
                msg.setData(data);
                handler.sendMessage(msg);
                break;

            default:
                handler = (ASMRegisterHandler) m_handler;
                Message errorMsg = m_handler.obtainMessage();
                errorMsg.what = 3;
                Bundle errorData = new Bundle();
                errorData.putBoolean("internalerror", true);
                // Negates the result into a positive code: a resultCode of -7 gives
                // internalerrorcode 7, and a positive unknown code such as 4 gives -4. The cast to
                // short truncates values outside the short range.
                errorData.putShort("internalerrorcode", (short) (result * -1));
                errorMsg.setData(errorData);
                handler.sendMessage(errorMsg);
                break;
        }

        OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));
    }

    @Override
    public void openRegisterInputDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + dialogArg);
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + additionalDialogArg);

        if (dialogArg.size() == 0) {
            Intent intent = new Intent(m_context, SPassManagerActivitry.class);
            intent.putExtra(VERIFY_TYPE, mVerifyType);
            intent.putExtra(SERVICE_TYPE, MpInt.unscramble(""));
            if (mAdditailnalInfo != null) {
                intent.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
            }

            // Only non-blank values are forwarded. A job of "  " trims to empty and is dropped,
            // the same as null.
            if (mJob != null && !mJob.trim().toString().equals("")) {
                intent.putExtra(JOB_TYPE, mJob);
            }
            if (mAppId != null && !mAppId.trim().toString().equals("")) {
                intent.putExtra(APPID_TYPE, mAppId);
            }

            // the dialog result code is read but not passed to the activity
            if (mVerifyType == 1) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }
            else if (mVerifyType == 2) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }

            intent.putExtra("receiver", m_activity.getResultReceiver());

            m_context.startActivity(intent);
            OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
            return;
        }

        int result = dialogArg.getInt("resultCode");

        switch (result) {
            case 0:
                // On success, the activity's byte array under the decoded key is the PBKDF2 input
                // from which the wrap key is derived.
                byte[] encWKbyte = dialogArg.getByteArray(MpInt.unscramble(""));
                byte[] wrapKeyByte = getRealWrapKey(id_key, encWKbyte);

                KeyRecord keyRecord = m_authDbHelper.getConfig(id_key);
                // Compares the stored aaguid with the passcode decrypted from the wrap key. On a
                // mismatch during registration, the new passcode is written to the KeyRecord,
                // binding it for later authenticate and deregister checks. Decryption runs a
                // second time to produce the value stored.
                if (!Arrays.equals(keyRecord.getAaguid(), getRealPassCode(wrapKeyByte))) {
                    keyRecord.setAaguid(getRealPassCode(wrapKeyByte));
                    m_authDbHelper.updateConfig(keyRecord);
                }

                // The token is built from the context and id_key only, with null as the second
                // argument. The derived wrap key goes into the message separately.
                UvTokenGenerator uvGen = new UvTokenGenerator();
                byte[] encryptToken = uvGen.generate(m_context, null, id_key);
                // Clears the inherited wrong-passcode counter once verification succeeds.
                m_wrongPasscodeCnt = 0;

                ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
                Message registerMsg = m_handler.obtainMessage();
                // what=5 is the register-input success code, distinct from the what=3 failure code
                // used by the other branches.
                registerMsg.what = 5;
                Bundle registerData = new Bundle();
                registerData.putBoolean("usercancel", false);
                registerData.putBoolean("internalerror", false);

                registerData.putByteArray("uvtoken", encryptToken);
                // The wrap key travels with the UV token so the handler can use both without
                // deriving the key again.
                registerData.putByteArray(SignCmdResp.decode(""), wrapKeyByte);
                registerMsg.setData(registerData);
                handler.sendMessage(registerMsg);
                break;
            case 1:
                handler = (ASMRegisterHandler) m_handler;
                Message setupMsg = m_handler.obtainMessage();
                setupMsg.what = 3;
                Bundle setupData = new Bundle();
                setupData.putBoolean("usercancel", true);
                setupMsg.setData(setupData);
                handler.sendMessage(setupMsg);
                break;

            // -1 means the activity's verification failed. The handler gets verifyfail rather than
            // internalerror.
            case -1:
                handler = (ASMRegisterHandler) m_handler;
                Message verifyMsg = m_handler.obtainMessage();
                verifyMsg.what = 3;
                Bundle verifyData = new Bundle();
                verifyData.putBoolean("verifyfail", true);
                verifyMsg.setData(verifyData);
                handler.sendMessage(verifyMsg);
                break;

            case -2:
                handler = (ASMRegisterHandler) m_handler;
                Message SPassMsg = m_handler.obtainMessage();
                SPassMsg.what = 3;
                Bundle SPassData = new Bundle();
                SPassData.putBoolean("samsungfail", true);
                short SPasscode = dialogArg.getShort(SignCmdResp.decode(""));
                SPassData.putShort("samsungfailcode", SPasscode);
                SPassMsg.setData(SPassData);
                handler.sendMessage(SPassMsg);
                break;

            default:
                handler = (ASMRegisterHandler) m_handler;
                Message errorMsg = m_handler.obtainMessage();
                errorMsg.what = 3;
                Bundle errorData = new Bundle();
                errorData.putBoolean("internalerror", true);
                errorData.putShort("internalerrorcode", (short) (result * -1));
                errorMsg.setData(errorData);
                handler.sendMessage(errorMsg);
                break;
        }

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
    }

    @Override
    public void openAuthenticateInputDialog(byte[] id_key, Bundle dialogArg,
            Bundle additionalDialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + dialogArg);
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + additionalDialogArg);

        if (dialogArg.size() == 0) {
            Intent intent = new Intent(m_context, SPassManagerActivitry.class);
            intent.putExtra(VERIFY_TYPE, mVerifyType);
            intent.putExtra(SERVICE_TYPE, MpInt.unscramble(""));

            if (mAdditailnalInfo != null) {
                intent.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
            }

            if (mJob != null && !mJob.trim().toString().equals("")) {
                intent.putExtra(JOB_TYPE, mJob);
            }
            if (mAppId != null && !mAppId.trim().toString().equals("")) {
                intent.putExtra(APPID_TYPE, mAppId);
            }

            // the dialog result code is read but not passed to the activity
            if (mVerifyType == 1) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }
            else if (mVerifyType == 2) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }

            intent.putExtra("receiver", m_activity.getResultReceiver());

            m_context.startActivity(intent);
            OnePassLogger.d(className, SignCmdResp.decode(""),
                    MpInt.unscramble(""));
            return;
        }

        int result = dialogArg.getInt("resultCode");
        switch (result) {
            case 0:

                byte[] encWKbyte = dialogArg.getByteArray(MpInt.unscramble(""));
                byte[] wrapKeyByte = getRealWrapKey(id_key, encWKbyte);

                KeyRecord keyRecord = m_authDbHelper.getConfig(id_key);
                // During authentication a mismatch is a failure, not a rebinding. The stored
                // aaguid is cleared to null and saved, then wrapfail is posted with what=4. The
                // method returns before a UV token is generated, so m_wrongPasscodeCnt stays
                // unchanged.
                if (!Arrays.equals(keyRecord.getAaguid(), getRealPassCode(wrapKeyByte))) {
                    keyRecord.setAaguid(null);
                    m_authDbHelper.updateConfig(keyRecord);
                    ASMAuthenticateHandler handler = (ASMAuthenticateHandler) m_handler;
                    Message tagetMsg = m_handler.obtainMessage();
                    tagetMsg.what = 4;
                    Bundle tagetData = new Bundle();
                    tagetData.putBoolean("wrapfail", true);
                    tagetMsg.setData(tagetData);
                    handler.sendMessage(tagetMsg);

                    // This early return skips the closing debug log at the end of the method.
                    OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));

                    return;
                }

                UvTokenGenerator uvGen = new UvTokenGenerator();
                byte[] encryptToken = uvGen.generate(m_context, null, id_key);

                // A null token aborts through the inherited error response. Nothing is posted to
                // m_handler and the wrong-passcode counter is not reset.
                if (encryptToken == null) {
                    OnePassLogger.e(CLASS_NAME, SignCmdResp.decode(""),
                            MpInt.unscramble(""));
                    returnErrorResponse();
                    OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));
                    return;
                }

                m_wrongPasscodeCnt = 0;

                ASMAuthenticateHandler handler = (ASMAuthenticateHandler) m_handler;
                Message registerMsg = m_handler.obtainMessage();
                // All authenticate outcomes use what=4. The handler tells them apart only by the
                // boolean flags, so the success bundle sets every flag false explicitly.
                registerMsg.what = 4;
                Bundle registerData = new Bundle();
                registerData.putBoolean("usercancel", false);
                registerData.putBoolean("verifyfail", false);
                registerData.putBoolean("wrapfail", false);
                registerData.putBoolean("internalerror", false);
                registerData.putByteArray("uvtoken", encryptToken);
                registerData.putByteArray(SignCmdResp.decode(""), wrapKeyByte);
                registerMsg.setData(registerData);
                handler.sendMessage(registerMsg);
                break;
            // Cancellation sets only usercancel. Reading any other flag gives Bundle's default
            // false.
            case 1:
                handler = (ASMAuthenticateHandler) m_handler;
                Message setupMsg = m_handler.obtainMessage();
                setupMsg.what = 4;
                Bundle setupData = new Bundle();
                setupData.putBoolean("usercancel", true);
                setupMsg.setData(setupData);
                handler.sendMessage(setupMsg);
                break;
            case -1:
                handler = (ASMAuthenticateHandler) m_handler;
                Message verifyMsg = m_handler.obtainMessage();
                verifyMsg.what = 4;
                Bundle verifyData = new Bundle();
                verifyData.putBoolean("verifyfail", true);
                verifyMsg.setData(verifyData);
                handler.sendMessage(verifyMsg);
                break;

            case -2:
                handler = (ASMAuthenticateHandler) m_handler;
                Message SPassMsg = m_handler.obtainMessage();
                SPassMsg.what = 4;
                Bundle SPassData = new Bundle();
                SPassData.putBoolean("samsungfail", true);
                short SPasscode = dialogArg.getShort(SignCmdResp.decode(""));
                SPassData.putShort("samsungfailcode", SPasscode);
                SPassMsg.setData(SPassData);
                handler.sendMessage(SPassMsg);
                break;

            default:
                handler = (ASMAuthenticateHandler) m_handler;
                Message errorMsg = m_handler.obtainMessage();
                errorMsg.what = 4;
                Bundle errorData = new Bundle();
                errorData.putBoolean("internalerror", true);
                errorData.putShort("internalerrorcode", (short) (result * -1));
                errorMsg.setData(errorData);
                handler.sendMessage(errorMsg);
                break;
        }

        OnePassLogger.d(CLASS_NAME, MpInt.unscramble(""), SignCmdResp.decode(""));
    }

    public void openDeRegisterInputDialog(byte[] id_key, Bundle dialogArg,
            Bundle additionalDialogArg) {

        String className = CLASS_NAME;

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
        OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode("") + dialogArg);

        if (dialogArg.size() == 0) {

            // The deregister launch logs at warning level, unlike the other launches, but
            // otherwise builds the same Intent with the same optional extras.
            OnePassLogger.w(className, MpInt.unscramble(""), SignCmdResp.decode(""));

            Intent intent = new Intent(m_context, SPassManagerActivitry.class);
            intent.putExtra(VERIFY_TYPE, mVerifyType);
            intent.putExtra(SERVICE_TYPE, MpInt.unscramble(""));
            if (mAdditailnalInfo != null) {
                intent.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
            }

            if (mJob != null && !mJob.trim().toString().equals("")) {
                intent.putExtra(JOB_TYPE, mJob);
            }
            if (mAppId != null && !mAppId.trim().toString().equals("")) {
                intent.putExtra(APPID_TYPE, mAppId);
            }

            // the dialog result code is read but not passed to the activity
            if (mVerifyType == 1) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }
            else if (mVerifyType == 2) {
                int dialogResult = ASMProcessorActivity.DIALOG_RESULT;
            }

            intent.putExtra("receiver", m_activity.getResultReceiver());

            m_context.startActivity(intent);

            OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));

            return;
        }

        OnePassLogger.i(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));

        int result = dialogArg.getInt("resultCode");
        switch (result) {
            case 0:
                OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode(""));

                byte[] encWKbyte = dialogArg.getByteArray(MpInt.unscramble(""));
                byte[] wrapKeyByte = getRealWrapKey(id_key, encWKbyte);

                KeyRecord keyRecord = m_authDbHelper.getConfig(id_key);
                // Same check as authentication. A mismatch clears the stored aaguid, saves the
                // record and posts wrapfail with what=2 before any token is made.
                if (!Arrays.equals(keyRecord.getAaguid(), getRealPassCode(wrapKeyByte))) {
                    OnePassLogger.i(className, SignCmdResp.decode(""), MpInt.unscramble(""));

                    keyRecord.setAaguid(null);
                    m_authDbHelper.updateConfig(keyRecord);

                    ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
                    Message tagetMsg = m_handler.obtainMessage();
                    // All deregister outcomes share what=2, so the handler relies on the bundle
                    // flags to distinguish success, cancel, verify failure and errors.
                    tagetMsg.what = 2;
                    Bundle tagetData = new Bundle();
                    tagetData.putBoolean("wrapfail", true);
                    tagetMsg.setData(tagetData);
                    handler.sendMessage(tagetMsg);

                    OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));

                    return;
                }

                UvTokenGenerator uvGen = new UvTokenGenerator();
                // Token generation here matches authentication. A null result triggers
                // returnErrorResponse and ends the method without a handler message.
                byte[] encryptToken = uvGen.generate(m_context, null, id_key);
                if (encryptToken == null) {
                    OnePassLogger.e(className, SignCmdResp.decode(""),
                            MpInt.unscramble(""));
                    returnErrorResponse();
                    OnePassLogger.d(className, SignCmdResp.decode(""), MpInt.unscramble(""));
                    return;
                }

                m_wrongPasscodeCnt = 0;

                ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
                Message registerMsg = m_handler.obtainMessage();
                registerMsg.what = 2;
                Bundle registerData = new Bundle();
                registerData.putBoolean("usercancel", false);
                registerData.putBoolean("verifyfail", false);
                registerData.putBoolean("wrapfail", false);
                registerData.putBoolean("internalerror", false);
                registerData.putByteArray("uvtoken", encryptToken);
                registerData.putByteArray(SignCmdResp.decode(""), wrapKeyByte);
                registerMsg.setData(registerData);
                handler.sendMessage(registerMsg);
                break;
            case 1:
                OnePassLogger.i(className, MpInt.unscramble(""), SignCmdResp.decode(""));

                handler = (ASMDeregisterHandler) m_handler;
                Message setupMsg = m_handler.obtainMessage();
                setupMsg.what = 2;
                Bundle setupData = new Bundle();
                setupData.putBoolean("usercancel", true);
                setupMsg.setData(setupData);
                handler.sendMessage(setupMsg);
                break;
            case -1:
                OnePassLogger.w(className, MpInt.unscramble(""), SignCmdResp.decode(""));

                handler = (ASMDeregisterHandler) m_handler;
                Message verifyMsg = m_handler.obtainMessage();
                verifyMsg.what = 2;
                Bundle verifyData = new Bundle();
                verifyData.putBoolean("verifyfail", true);
                verifyMsg.setData(verifyData);
                handler.sendMessage(verifyMsg);
                break;

            case -2:
                OnePassLogger.w(className, SignCmdResp.decode(""), MpInt.unscramble(""));

                handler = (ASMDeregisterHandler) m_handler;
                Message SPassMsg = m_handler.obtainMessage();
                SPassMsg.what = 2;
                Bundle SPassData = new Bundle();
                SPassData.putBoolean("samsungfail", true);
                short SPasscode = dialogArg.getShort(SignCmdResp.decode(""));
                SPassData.putShort("samsungfailcode", SPasscode);
                SPassMsg.setData(SPassData);
                handler.sendMessage(SPassMsg);
                break;

            default:
                handler = (ASMDeregisterHandler) m_handler;
                Message errorMsg = m_handler.obtainMessage();
                errorMsg.what = 2;
                Bundle errorData = new Bundle();
                errorData.putBoolean("internalerror", true);
                errorData.putShort("internalerrorcode", (short) (result * -1));
                errorMsg.setData(errorData);
                handler.sendMessage(errorMsg);
                break;
        }

        OnePassLogger.d(className, MpInt.unscramble(""), SignCmdResp.decode(""));
    }

    /**
     * Derives the wrap key from the activity's returned bytes with a fixed salt.
     */
    private byte[] getRealWrapKey(byte[] id_key, byte[] encryptedData) {

        OnePassLogger.d(CLASS_NAME, MpInt.unscramble(""), SignCmdResp.decode(""));

        PasswordCipher cipher = new PasswordCipher();
        byte[] wrapingKey = null;
        try {
            OnePassLogger.d(CLASS_NAME, MpInt.unscramble(""), SignCmdResp.decode(""));

            // Runs PBKDF2 with 1024 iterations and a length argument of 32. The same input bytes
            // always yield the same key, which is why the later passcode comparison is repeatable.
            wrapingKey = cipher.pbkdf2(encryptedData, "KEY_PLACEHOLDER".getBytes(),
                    1024, 32);
        } catch (CryptoException cipherE) {
            OnePassLogger.e(CLASS_NAME, MpInt.unscramble(""), SignCmdResp.decode("") + cipherE.getMessage());
            // On CryptoException the inherited error response is sent and null is returned, so the
            // caller continues with a null wrap key.
            super.returnErrorResponse();
            OnePassLogger.d(CLASS_NAME, MpInt.unscramble(""), SignCmdResp.decode(""));
            return null;
        }

        return wrapingKey;
    }

    /**
     * Recovers the passcode from the wrap key. The result is what gets compared with, or stored
     * as, the KeyRecord aaguid.
     */
    private byte[] getRealPassCode(byte[] wrapKey) {

        OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));

        byte[] passcode = null;
        try {

            OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));

            // Decrypts with PassCodeCipher using a fixed key. A TlvException is logged, the error
            // response is sent and null is returned.
            passcode = PassCodeCipher.decrypt(wrapKey,
                    "KEY_PLACEHOLDER".getBytes());
        } catch (TlvException cipherE) {
            OnePassLogger.e(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble("") + cipherE.getMessage());
            super.returnErrorResponse();
            OnePassLogger.d(CLASS_NAME, SignCmdResp.decode(""), MpInt.unscramble(""));

            return null;
        }

        return passcode;
    }

    public int getResourceId(String defType, String name) {

        // Resolves a resource by name and type within this app's package. Android returns 0 when
        // no such resource exists.
        int id = m_context.getResources().getIdentifier(name,
                defType, m_context.getPackageName());

        return id;
    }

    @Override
    public boolean resetEnrollment(String signature, boolean isInternalError,
            Bundle dialogArg) {
        // Always reports success without touching storage. Signature, error flag and bundle are
        // ignored.
        return true;
    }
}
