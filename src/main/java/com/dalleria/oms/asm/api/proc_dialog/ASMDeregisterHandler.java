/*
 * Runs one deregistration request as a chain of stages on an Android Handler. Each stage records
 * its number in m_currentStage and queues the next one with sendEmptyMessage, so the stages run
 * one message at a time on the handler's looper. Stage 1 opens transactions on both database
 * helpers, parses the JSON request and looks up the registration record. It then either hands
 * control to a dialog helper, which is given this handler, or moves to stage 2. Stages 2 to 4
 * build a TLV command, send it through DeregisterProcessor, check the reply and delete the stored
 * key. Each failure branch sets m_statusCode and queues stage 5, which commits or rolls back both
 * transactions and returns a JSON status to the activity.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.util.Base64Flagged;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.asm.command.DeregisterRequest;
import com.dalleria.oms.asm.command.DeregisterResponse;
import com.dalleria.oms.asm.command.Extension;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.message.SettingsRequest;
import com.dalleria.oms.auth.message.RegisterCmdResponse;
import com.dalleria.oms.auth.message.DeregisterCommand;
import com.dalleria.oms.auth.deregister.DeregisterProcessor;
import com.dalleria.oms.auth.db.AuthDbHelper;

public class ASMDeregisterHandler extends Handler {

    private static final String CLASS_NAME = "ASMDeregisterHandler";

    /**
     * Stage numbers are also the Message.what values that handleMessage switches on; a message's
     * what picks the stage that runs.
     */
    public static final int Stage1_Start = 1;
    public static final int Stage2_GenerateDeregisterCmd = 2;
    public static final int Stage3_CallDeregister = 3;
    public static final int Stage3_CallDeregister_OptionTask = 31;
    public static final int Stage4_CheckDeregisterCmdResp = 4;
    public static final int Stage5_ReturnDeregisterResponse = 5;
    public static final int Stage6_ResetEnrollment = 6;

    private ASMProcessorActivity m_activity;
    private String m_strRequest;
    /**
     * Last stage entered. A message with what 0 is rerouted here, so a bare message resumes the
     * current stage.
     */
    int m_currentStage;

    private Context m_context;
    AdditionalInfoContext m_additionalInfoContext;

    /**
     * Parsed in stage 1; its args (app ID and key ID) are read again in stages 2 and 4.
     */
    DeregisterRequest m_request;
    DeregisterIn m_deregisterIn;

    /**
     * Registration record found by authenticator index in stage 1; its name picks the stage 1
     * branch and keys the token blob in stage 2.
     */
    RegistrationRecord m_authenticator;
    AsmDbHelper m_asmDbHelper;
    AuthDbHelper m_authDbHelper;
    ASMAccessSPassDlgHelper mAsmAccessSPassDlgHelper;

    /**
     * Built in stage 2 and sent in stage 3; the response TLV is filled in stage 3 and parsed in
     * stage 4.
     */
    byte[] m_deregisterCmdTLV;
    byte[] m_deregisterRespTLV;
    SettingsRequest m_deregisterResp;

    /**
     * Result code sent in stage 5: 0 on success, 1 for general failures, 2 when no token is made,
     * 3 on user cancel, 254 on failed verification, or 10000 plus a dialog-supplied code. Only 0
     * commits the transactions.
     */
    private short m_statusCode;

    ASMAccessDlgSDKHelper m_dlgSDKHelper;

    /**
     * Created on first use in stage 1 and reused when stage 6 repeats the enrollment reset, so
     * both calls see the same keys.
     */
    private Bundle mAddInfo = null;

    /**
     * Taken from any incoming message that carries it, then read and cleared in
     * getRespAdditionanData when stage 5 builds the reply.
     */
    private String AUTH_TOKEN;

    /**
     * The constructor only stores its arguments. m_context comes from setContext, and later stages
     * pass it to the token and dialog helpers, so setContext is expected before startStage.
     */
    public ASMDeregisterHandler(ASMProcessorActivity activity, String strRequest, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
        OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", Extension.decode(""));
        OnePassLogger.i(CLASS_NAME, "ASMDeregisterHandler", RegisterCmdResponse.xorDecode("") + strRequest);

        m_activity = activity;
        m_strRequest = strRequest;
        m_asmDbHelper = asmDbHelper;
        m_authDbHelper = authDbHelper;

        OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", Extension.decode(""));
    }

    /**
     * Returns null when TLV encoding throws; stage 2 turns null into status 1. The command code
     * keeps only the low 8 bits of the authenticator index, so index 258 (0x0102) becomes 0x02.
     */
    private byte[] createDeregisterCmdTLV(byte[] tokenBytes) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        byte[] deregisterCmdTLV = null;
        DeregisterCommand deregiterCmdTLVData = new DeregisterCommand();
        deregiterCmdTLVData.setCommandCode((byte) (m_request.getAuthenticatorIndex() & 0xff));
        // App ID bytes come from String.getBytes(), which uses the platform default charset.
        deregiterCmdTLVData.setExtraData(m_deregisterIn.getAppID().getBytes());
        deregiterCmdTLVData.setKeyHandle(Base64Flagged.encodeStringFlagged(m_deregisterIn.getKeyID()));
        deregiterCmdTLVData.setAuthData(tokenBytes);

        try {
            deregisterCmdTLV = deregiterCmdTLVData.toBytes();
        } catch (TlvException e) {
            OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
            return null;
        }

        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        return deregisterCmdTLV;
    }

    /**
     * Any exception from fromJSON, including malformed JSON, yields null; stage 1 maps null to
     * status 1.
     */
    private DeregisterRequest createDeregisterRequest() {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        DeregisterRequest deregisterRequest = null;
        try {
            deregisterRequest = DeregisterRequest.fromJSON(m_strRequest);
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
            return null;
        }

        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        return deregisterRequest;
    }

    /**
     * The token is derived from the app ID bytes, the blob stored for this name, and the persona
     * and caller IDs read through m_context. A null result becomes status 2 in stage 2.
     */
    private byte[] createKHAccessToken(String aaid) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + aaid);
        byte[] result = ASMUtility.generateKHAccessToken(m_deregisterIn.getAppID().getBytes(),
                m_asmDbHelper.getTokenBlob(aaid),
                ASMUtility.getPersonaId(m_context),
                ASMUtility.getCallerID(m_context));
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        return result;
    }


    /**
     * Passes 2 through unchanged and negates every other code, so 5 becomes -5 and 0 stays 0. For
     * -32768 the negation is 32768, which the short cast wraps back to -32768. A null argument
     * throws NullPointerException when the Short is unboxed for the comparison.
     */
    private short getASMErrorCode(Short errorCode) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + errorCode);
        if (errorCode == 2) {
            OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
            OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
            return 2;
        }
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        return (short) (errorCode * -1);
    }

    public int getCurrentStage() {
        OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + m_currentStage);
        return m_currentStage;
    }

    /**
     * Calls handleMessage directly instead of posting. Stage 1 therefore runs at once on the
     * caller's thread, and only the later stages go through the message queue.
     */
    public void startStage() {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        Message msg = new Message();
        msg.what = 1;
        handleMessage(msg);
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
    }

    @Override
    public void handleMessage(Message msg) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        // A message with what 0 re-enters the recorded stage. For example, after stage 1 sets
        // m_currentStage to 6, a 0 message repeats the stage 6 reset.
        if (msg.what == 0) {
            msg.what = m_currentStage;
        }

        // The token is captured before the switch, so whichever stage a message targets, a token
        // it carries is kept until stage 5 consumes it.
        Bundle info = msg.getData();
        if (info != null) {
            if (info.getString(RegisterCmdResponse.xorDecode("")) != null)
            {
                AUTH_TOKEN = info.getString(Extension.decode(""));
            }
        }

        OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + msg.what);
        switch (msg.what) {
            case Stage1_Start: {
                m_currentStage = Stage1_Start;
                // Both transactions begin here and end only in stage 5, so the key deletion in
                // stage 4 takes effect only if stage 5 commits.
                m_authDbHelper.beginTransaction();

                m_asmDbHelper.beginTransaction();

                m_request = createDeregisterRequest();
                if (m_request == null) {
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                m_deregisterIn = m_request.getArgs();
                short asmRequestCode = m_request.getAuthenticatorIndex();
                // getKeyById is called twice with the same index; a null from the second lookup
                // ends the request with status 1 before the record's name is read.
                m_authenticator = m_asmDbHelper.getKeyById(asmRequestCode);

                if (m_asmDbHelper.getKeyById(asmRequestCode) == null) {
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    break;
                }

                // The name tests run in order and the first match wins. The two pass-dialog
                // branches open a deregistration dialog with mode 1 or 2 and break without queuing
                // a stage; the helper holds this handler for continuing the flow.
                if ("".equals(m_authenticator.getName())) {
                    mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this, 1, m_additionalInfoContext, m_deregisterIn.getAppID());
                    mAsmAccessSPassDlgHelper.setContext(m_context);
                    mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(m_authenticator.getName().getBytes(), msg.getData(), null);
                    break;
                } else if ("".equals(m_authenticator.getName())) {
                    mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this, 2, m_additionalInfoContext, m_deregisterIn.getAppID());
                    mAsmAccessSPassDlgHelper.setContext(m_context);
                    mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(m_authenticator.getName().getBytes(), msg.getData(), null);
                    break;
                } else if ("".equals(m_authenticator.getName())
                        || "".equals(m_authenticator.getName())) {
                    // The PIN branch resets enrollment at once with the key ID, then falls through
                    // to the stage 2 message below.
                    ASMAccessDlgHelper pinDialogHelper = new ASMAccessPinDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this);
                    pinDialogHelper.setContext(m_context);

                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", m_deregisterIn.getKeyID());
                    pinDialogHelper.resetEnrollment(m_authenticator.getName(), false, bundle);
                } else if ("".equals(m_authenticator.getName())
                        || "".equals(m_authenticator.getName())
                        || "".equals(m_authenticator.getName())
                        || "".equals(m_authenticator.getName())) {
                    // If no SDK helper is returned, enrollment is not reset and the flow goes
                    // straight to stage 2.
                    m_dlgSDKHelper = ASMAccessDlgSDKHelper.getInstance(m_context, m_asmDbHelper, m_authDbHelper, this, m_authenticator.getName(), m_activity);
                    if (m_dlgSDKHelper == null) {
                        sendEmptyMessage(Stage2_GenerateDeregisterCmd);
                        break;
                    }

                    OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    // Marking stage 6 before handing off means a later message with what 0 repeats
                    // the reset, not stage 1.
                    m_currentStage = Stage6_ResetEnrollment;

                    if (mAddInfo == null)
                        mAddInfo = new Bundle();

                    mAddInfo.putString("aaid", m_authenticator.getName());
                    mAddInfo.putString("key_id", m_deregisterIn.getKeyID());

                    // Transaction and device IDs are added only when setAdditionalInfo supplied a
                    // context; otherwise the bundle carries just the name and key ID.
                    if (m_additionalInfoContext != null) {
                        mAddInfo.putString("transaction_id", m_additionalInfoContext.getTrId());
                        mAddInfo.putString("device_id", m_additionalInfoContext.getDeviceId());
                    }

                    m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    // Returns without queuing another stage, so continuing after the reset is left
                    // to the SDK helper.
                    return;
                }

                // Reached by the PIN branch and by any name that matches no branch.
                sendEmptyMessage(Stage2_GenerateDeregisterCmd);
            }
            break;

            case Stage2_GenerateDeregisterCmd: {
                m_currentStage = Stage2_GenerateDeregisterCmd;

                // Flags are checked in order and the first true one decides. A missing flag reads
                // as false, and a missing code reads as 0, which gives status 10000.
                Bundle dialogInfo = msg.getData();
                if (dialogInfo.getBoolean("usercancel")) {
                    m_statusCode = 3;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                } else if (dialogInfo.getBoolean("samsungfail")) {
                    // Example: code 5 gives 10005. The short cast wraps large codes, so 22768
                    // gives 32768 and is stored as -32768.
                    m_statusCode = (short) (10000 + dialogInfo.getShort("samsungfailcode"));
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.w(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                } else if (dialogInfo.getBoolean("verifyfail")) {
                    m_statusCode = 254;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.w(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                } else if (dialogInfo.getBoolean("wrapfail")) {
                }

                byte[] tokenBytes = createKHAccessToken(m_authenticator.getName());

                if (tokenBytes == null) {
                    m_statusCode = 2;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);

                    OnePassLogger.w(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                m_deregisterCmdTLV = createDeregisterCmdTLV(tokenBytes);
                if (m_deregisterCmdTLV == null) {
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.w(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                sendEmptyMessage(Stage3_CallDeregister);
            }
            break;

            // Repeats the reset with the new message's data and the same mAddInfo. If no SDK
            // helper was created, it fails with status 1.
            case Stage6_ResetEnrollment: {
                m_currentStage = Stage6_ResetEnrollment;
                if (m_dlgSDKHelper != null) {
                    OnePassLogger.i(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode(""));
                    m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);
                } else {
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                }
            }
            break;

            // The processor call runs synchronously on the handler's thread; its result is judged
            // only by parsing in stage 4.
            case Stage3_CallDeregister: {
                m_currentStage = Stage3_CallDeregister;

                DeregisterProcessor deregisterProc = new DeregisterProcessor();
                m_deregisterRespTLV = deregisterProc.deregister(m_context, m_deregisterCmdTLV);

                sendEmptyMessage(Stage4_CheckDeregisterCmdResp);
            }
            break;

            // Status 0 is set only if the reply parses, reports status 0, and the (app ID, key ID)
            // row is deleted; any other outcome gives status 1.
            case Stage4_CheckDeregisterCmdResp: {
                m_currentStage = Stage4_CheckDeregisterCmdResp;

                try {
                    m_deregisterResp = SettingsRequest.parse(m_deregisterRespTLV);
                } catch (TlvException e) {
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + e.getMessage());
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                if (m_deregisterResp.getStatus() != 0) {
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                if (!m_asmDbHelper.deleteByTwoKeys(m_deregisterIn.getAppID(), m_deregisterIn.getKeyID())) {
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    m_statusCode = 1;
                    sendEmptyMessage(Stage5_ReturnDeregisterResponse);

                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                m_statusCode = 0;
                sendEmptyMessage(Stage5_ReturnDeregisterResponse);
            }
            break;

            case Stage5_ReturnDeregisterResponse: {
                m_currentStage = Stage5_ReturnDeregisterResponse;

                DeregisterResponse asmResponse = new DeregisterResponse();
                asmResponse.setStatusCode(m_statusCode);

                // Success is marked on both helpers only for status 0, so every other code rolls
                // back the work done since stage 1.
                if(m_statusCode == 0) {
                    m_authDbHelper.markTransactionSuccessful();
                    m_asmDbHelper.setTransactionSuccessful();
                }

                // The auth transaction ends first. If that throws, the ASM transaction is not
                // ended and no reply reaches the activity.
                try {
                    m_authDbHelper.endTransaction();
                    m_asmDbHelper.endTransaction();
                } catch (Exception e) {
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    OnePassLogger.e(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + e.getMessage());
                    OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
                    return;
                }

                String message = asmResponse.toJSON();
                OnePassLogger.i(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode("") + message);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("message", message);
                // Building the additional data clears AUTH_TOKEN, so a token is sent in at most
                // one reply.
                bundle.putString(RegisterCmdResponse.xorDecode(""), getRespAdditionanData().toJSON());
                intent.putExtras(bundle);

                // The result is RESULT_OK even on failure; the outcome travels in the status code
                // inside the message JSON.
                m_activity.responseToFidoClient(bundle, Activity.RESULT_OK);
            }
            break;
        }

        OnePassLogger.d(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode(""));
    }

    /**
     * The context may stay null; stage 1 checks it before reading transaction and device IDs.
     */
    public void setAdditionalInfo(AdditionalInfoContext context) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        m_additionalInfoContext = context;
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
    }

    /**
     * Drops the activity and context references and releases the SDK helper. Stages run after this
     * would pass the null context to helpers.
     */
    public void release() {
        OnePassLogger.d(CLASS_NAME, "release", RegisterCmdResponse.xorDecode(""));

        m_activity = null;
        m_context = null;

        if (m_dlgSDKHelper != null)
            m_dlgSDKHelper.release();

        OnePassLogger.d(CLASS_NAME, "release", Extension.decode(""));
    }

    public void setContext(Context context) {
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
        m_context = context;
        OnePassLogger.d(CLASS_NAME, RegisterCmdResponse.xorDecode(""), Extension.decode(""));
    }

    /**
     * Standalone reset that needs no handler, database or transaction. It acts only when
     * isPreDlgHelper accepts the name and the contains check matches, and it builds a PIN helper
     * with every argument null.
     */
    public static void ResetEnrollment(String aaid, String keyId) {
        OnePassLogger.d(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode(""));
        OnePassLogger.i(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode("") + aaid);
        OnePassLogger.i(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode("") + keyId);

        if (ASMAccessDlgHelper.isPreDlgHelper(aaid)) {
            ASMAccessDlgHelper pinDialogHelper = null;
            if (aaid.contains("")) {
                pinDialogHelper = new ASMAccessPinDlgHelper(null, null, null, null);

            }

            if (pinDialogHelper != null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_id", keyId);

                pinDialogHelper.resetEnrollment(aaid, false, bundle);
            }
        }
        OnePassLogger.d(CLASS_NAME, Extension.decode(""), RegisterCmdResponse.xorDecode(""));
    }

    /**
     * The token is attached only when the ASMUtility check returns true. AUTH_TOKEN is cleared
     * either way, so a token is never carried into a later reply.
     */
    private ResponseDataFromASMContext getRespAdditionanData() {
        ResponseDataFromASMContext respAdditioanlData = new ResponseDataFromASMContext();

        if (ASMUtility.isLoadedSamsungPass())
        {
            respAdditioanlData.setAuthToken(AUTH_TOKEN);
        }

        AUTH_TOKEN = null;
        return respAdditioanlData;
    }
}
