package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.RegisterIn;
import com.priretec.fido.client.asm.protocol.RegisterOut;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.storage2.TokenRecord;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.deregister.RegisterHandler;
import com.dalleria.oms.auth.deregister.UvTokenGenerator;
import com.dalleria.oms.auth.message.RegisterCmd;
import com.dalleria.oms.auth.message.RegisterCmdResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * The ASM's Register: finds the authenticator, takes the user verification token that a dialog hands in (or the
 * one the enrolled authenticator gives), has the authenticator make the key and sign the registration data, keeps
 * the registration and answers with the assertion.
 */
public class ASMRegisterHandler extends Handler {
    public static final int Stage1_Start = 1;
    public static final int Stage3_UserCancel = 3;
    public static final int Stage4_VerifyFail = 4;
    public static final int Stage5_Register = 5;
    public static final int Stage6_ReturnRegisterResponse = 6;

    private static final short ATTESTATION_BASIC_FULL = 0x3E07;

    private ASMProcessorActivity m_activity;
    private final String m_strRequest;
    private final AsmDbHelper m_asmDbHelper;
    private final AuthDbHelper m_authDbHelper;
    private Context m_context;
    private AdditionalInfoContext m_additionalInfoContext;
    private int m_currentStage;

    private short m_authenticatorIndex;
    private RegisterIn m_registerIn;
    private RegistrationRecord m_authenticator;
    private short m_statusCode;
    private RegisterOut m_registerOut;

    public ASMRegisterHandler(ASMProcessorActivity activity, String strRequest, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
        m_activity = activity;
        m_strRequest = strRequest;
        m_asmDbHelper = asmDbHelper;
        m_authDbHelper = authDbHelper;
    }

    public void setContext(Context context) {
        m_context = context;
    }

    public void setAdditionalInfo(AdditionalInfoContext context) {
        m_additionalInfoContext = context;
    }

    public int getCurrentStage() {
        return m_currentStage;
    }

    public void startStage() {
        Message msg = new Message();
        msg.what = Stage1_Start;
        handleMessage(msg);
    }

    private void finish(short status) {
        m_statusCode = status;
        sendEmptyMessage(Stage6_ReturnRegisterResponse);
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case Stage1_Start: {
                m_currentStage = Stage1_Start;
                try {
                    JsonObject request = JsonParser.parseString(m_strRequest).getAsJsonObject();
                    m_authenticatorIndex = request.get("authenticatorIndex").getAsShort();
                    m_registerIn = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(request.get("args"), RegisterIn.class);
                } catch (RuntimeException e) {
                    finish((short) 1);
                    return;
                }
                if (m_registerIn == null || m_registerIn.getAppID() == null || m_registerIn.getFinalChallenge() == null
                        || m_registerIn.getUsername() == null) {
                    finish((short) 1);
                    return;
                }
                m_authenticator = m_asmDbHelper.getKeyById(m_authenticatorIndex);
                if (m_authenticator == null) {
                    finish((short) 1);
                    return;
                }
                if (!verifyUser(Stage5_Register)) {
                    sendEmptyMessage(Stage5_Register);
                }
            }
            break;

            case Stage3_UserCancel:
                finish(data.getBoolean("usercancel") ? (short) 3 : (short) 1);
                break;

            case Stage4_VerifyFail:
                finish((short) 2);
                break;

            case Stage5_Register: {
                m_currentStage = Stage5_Register;
                if (data.getBoolean("usercancel")) {
                    finish((short) 3);
                    return;
                }
                if (data.getBoolean("verifyfail")) {
                    finish((short) 2);
                    return;
                }
                byte[] aaid = m_authenticator.getName().getBytes(StandardCharsets.UTF_8);
                byte[] uvToken = data.getByteArray("uvtoken");
                if (uvToken == null) {
                    uvToken = new UvTokenGenerator().generate(m_context, null, aaid);
                }
                m_statusCode = register(aaid, uvToken);
                sendEmptyMessage(Stage6_ReturnRegisterResponse);
            }
            break;

            case Stage6_ReturnRegisterResponse: {
                m_currentStage = Stage6_ReturnRegisterResponse;
                ASMResponse response = new ASMResponse(null);
                response.setStatusCode(m_statusCode);
                if (m_statusCode == 0) {
                    response.setResponseData(m_registerOut);
                }
                Bundle bundle = new Bundle();
                bundle.putString("message", response.toJson());
                if (m_activity != null) {
                    m_activity.responseToFidoClient(bundle, Activity.RESULT_OK);
                }
            }
            break;
        }
    }

    /** Runs the authenticator's Register command and keeps the new registration; the ASM status. */
    private short register(byte[] aaid, byte[] uvToken) {
        boolean inTransaction = false;
        try {
            byte[] appID = m_registerIn.getAppID().getBytes(StandardCharsets.UTF_8);
            RegisterCmd command = new RegisterCmd();
            command.setMode((byte) m_authenticatorIndex);
            command.setSupplementaryData(appID);
            command.setAuthData(ASMUtility.hashWithSHA256(m_registerIn.getFinalChallenge().getBytes(StandardCharsets.UTF_8)));
            command.setAppParam(m_registerIn.getUsername().getBytes(StandardCharsets.UTF_8));
            command.setKeyType(m_registerIn.getAttestationType() != null ? m_registerIn.getAttestationType() : ATTESTATION_BASIC_FULL);
            command.setKeyHandle(ASMUtility.generateKHAccessToken(appID, m_asmDbHelper.getTokenBlob(m_authenticator.getName()),
                    ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context)));
            command.setExtensionData(uvToken);

            m_authDbHelper.beginTransaction();
            inTransaction = true;
            byte[] answer = new RegisterHandler().register(m_context, command.serialize(), null, null);
            RegisterCmdResponse response = RegisterCmdResponse.parse(answer);
            if (response.getStatus() == null || response.getStatus() != 0) {
                m_authDbHelper.endTransaction();
                return response.getStatus() != null && response.getStatus() == 2 ? (short) 2 : (short) 1;
            }
            byte[] assertion = response.getPayload().encode();
            String keyID = Base64URLHelper.encodeToString(response.getPayload().getDigest());

            TokenRecord registration = new TokenRecord();
            registration.setOrigin(m_registerIn.getAppID());
            registration.setPublicKey(keyID);
            registration.setUserName(m_registerIn.getUsername());
            registration.setDeviceId(m_authenticator.getName());
            registration.setSessionToken(Base64URLHelper.encodeToString(response.getExtData()));
            registration.setTransactionId(m_additionalInfoContext != null ? m_additionalInfoContext.getTrId() : "");
            registration.setCreatedAt(System.currentTimeMillis());
            if (!m_asmDbHelper.insertEntry(registration)) {
                m_authDbHelper.endTransaction();
                return 1;
            }
            m_authDbHelper.markTransactionSuccessful();
            m_authDbHelper.endTransaction();
            inTransaction = false;

            m_registerOut = new RegisterOut();
            m_registerOut.setAssertionScheme("UAFV1TLV");
            m_registerOut.setAssertion(Base64URLHelper.encodeToString(assertion));
            return 0;
        } catch (TlvException | RuntimeException e) {
            if (inTransaction) {
                m_authDbHelper.endTransaction();
            }
            return 1;
        }
    }

    private static final long USER_VERIFY_PASSCODE = 4;

    /** A passcode authenticator asks for its PIN first; the others go on with the token of the enrolled user. */
    private boolean verifyUser(int stage) {
        if (m_authenticator.getLevel() != USER_VERIFY_PASSCODE || m_activity == null || m_context == null) {
            return false;
        }
        m_currentStage = stage;
        ASMAccessPinDlgHelper pin = new ASMAccessPinDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this);
        pin.setContext(m_context);
        pin.openRegisterInputDialog(m_authenticator.getName().getBytes(StandardCharsets.UTF_8), new Bundle(), null);
        return true;
    }

    public void release() {
        m_activity = null;
        m_context = null;
    }
}
