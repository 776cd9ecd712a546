package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AuthenticateIn;
import com.priretec.fido.client.asm.protocol.AuthenticateOut;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.crypto.PassCodeCipher;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.tlv.AuthRecord;
import com.priretec.fido.uaf.protocol.Transaction;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.storage2.TokenRecord;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.ChallengeRecord;
import com.dalleria.oms.auth.db.KeyDescriptor;
import com.dalleria.oms.auth.deregister.UvTokenGenerator;
import com.dalleria.oms.auth.utility.RawKeyHandle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ASM's Authenticate: finds the app's registrations on the authenticator, lets the user pick a username when
 * there are several and confirm a transaction, then has the registered key sign the assertion's signed data.
 */
public class ASMAuthenticateHandler extends Handler {
    public static final int Stage1_Start = 1;
    public static final int Stage6_ConfirmTransaction = 6;
    public static final int Stage4_Sign = 4;
    public static final int Stage8_ReturnAuthenticateResponse = 8;
    public static final int Stage11_SelectUserName = 11;

    private ASMProcessorActivity m_activity;
    private final String m_strRequest;
    private final AsmDbHelper m_asmDbHelper;
    private final AuthDbHelper m_authDbHelper;
    private Context m_context;
    private AdditionalInfoContext m_additionalInfoContext;
    private int m_currentStage;

    private short m_authenticatorIndex;
    private AuthenticateIn m_authenticateIn;
    private RegistrationRecord m_authenticator;
    private final List<TokenRecord> m_registrations = new ArrayList<TokenRecord>();
    private TokenRecord m_chosen;
    private short m_statusCode;
    private AuthenticateOut m_authenticateOut;

    public ASMAuthenticateHandler(ASMProcessorActivity activity, String strRequest, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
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
        sendEmptyMessage(Stage8_ReturnAuthenticateResponse);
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
                    m_authenticateIn = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(request.get("args"), AuthenticateIn.class);
                } catch (RuntimeException e) {
                    finish((short) 1);
                    return;
                }
                if (m_authenticateIn == null || m_authenticateIn.getAppID() == null || m_authenticateIn.getFinalChallenge() == null) {
                    finish((short) 1);
                    return;
                }
                m_authenticator = m_asmDbHelper.getKeyById(m_authenticatorIndex);
                if (m_authenticator == null) {
                    finish((short) 1);
                    return;
                }
                findRegistrations();
                if (m_registrations.isEmpty()) {
                    finish((short) 1);
                    return;
                }
                if (m_registrations.size() > 1 && m_activity != null) {
                    m_currentStage = Stage11_SelectUserName;
                    com.dalleria.oms.auth.message.AuthRecord[] users = new com.dalleria.oms.auth.message.AuthRecord[m_registrations.size()];
                    for (int i = 0; i < users.length; i++) {
                        users[i] = new com.dalleria.oms.auth.message.AuthRecord(
                                m_registrations.get(i).getUserName().getBytes(StandardCharsets.UTF_8), new byte[0]);
                    }
                    m_activity.openSelectUserNameDialog(users);
                    return;
                }
                m_chosen = m_registrations.get(0);
                confirmTransaction();
            }
            break;

            case Stage11_SelectUserName: {
                if (data.getBoolean("usercancel")) {
                    finish((short) 3);
                    return;
                }
                m_chosen = m_registrations.get(data.getInt("usernameindex"));
                confirmTransaction();
            }
            break;

            case Stage6_ConfirmTransaction: {
                if (!data.getBoolean("userconfirm")) {
                    finish((short) 3);
                    return;
                }
                if (!verifyUser(Stage4_Sign)) {
                    sendEmptyMessage(Stage4_Sign);
                }
            }
            break;

            case Stage4_Sign: {
                m_currentStage = Stage4_Sign;
                if (data.getBoolean("usercancel")) {
                    finish((short) 3);
                    return;
                }
                if (data.getBoolean("verifyfail") || data.getBoolean("wrapfail")) {
                    finish((short) 2);
                    return;
                }
                byte[] uvToken = data.getByteArray("uvtoken");
                if (uvToken == null) {
                    uvToken = new UvTokenGenerator().generate(m_context, null, m_authenticator.getName().getBytes(StandardCharsets.UTF_8));
                }
                m_statusCode = sign(uvToken);
                sendEmptyMessage(Stage8_ReturnAuthenticateResponse);
            }
            break;

            case Stage8_ReturnAuthenticateResponse: {
                m_currentStage = Stage8_ReturnAuthenticateResponse;
                ASMResponse response = new ASMResponse(null);
                response.setStatusCode(m_statusCode);
                if (m_statusCode == 0) {
                    response.setResponseData(m_authenticateOut);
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

    /** The app's registrations on this authenticator, those of the asked key IDs when there are. */
    private void findRegistrations() {
        List<TokenRecord> entries = m_asmDbHelper.getEntries();
        if (entries == null) return;
        List<String> keyIDs = m_authenticateIn.getKeyIDs() != null ? Arrays.asList(m_authenticateIn.getKeyIDs()) : null;
        for (TokenRecord entry : entries) {
            if (m_authenticator.getName().equals(entry.getDeviceId())
                    && m_authenticateIn.getAppID().equals(entry.getOrigin())
                    && (keyIDs == null || keyIDs.isEmpty() || keyIDs.contains(entry.getPublicKey()))) {
                m_registrations.add(entry);
            }
        }
    }

    private Transaction transaction() {
        Transaction[] transactions = m_authenticateIn.getTransaction();
        return transactions != null && transactions.length > 0 ? transactions[0] : null;
    }

    private void confirmTransaction() {
        Transaction transaction = transaction();
        if (transaction != null && m_activity != null) {
            m_currentStage = Stage6_ConfirmTransaction;
            byte[] content = Base64URLHelper.decode(transaction.content);
            if (transaction.contentType != null && transaction.contentType.startsWith("image/")) {
                m_activity.openTransactionImageConfirmDialog(content);
            } else {
                m_activity.openTransactionContentConfirmDialog(new String(content, StandardCharsets.UTF_8));
            }
            return;
        }
        if (!verifyUser(Stage4_Sign)) {
            sendEmptyMessage(Stage4_Sign);
        }
    }

    /** The authenticator's Sign: opens the key handle, checks the user verification, signs; the ASM status. */
    private short sign(byte[] uvToken) {
        try {
            byte[] aaid = m_authenticator.getName().getBytes(StandardCharsets.UTF_8);
            if (!UvTokenGenerator.verify(m_authDbHelper.getConfig(aaid), uvToken)) {
                return 2;
            }
            KeyDescriptor authenticator = m_authDbHelper.getAuthenticator(aaid);
            if (authenticator == null) return 1;
            byte[] appID = m_authenticateIn.getAppID().getBytes(StandardCharsets.UTF_8);
            byte[] khAccessToken = ASMUtility.generateKHAccessToken(appID, m_asmDbHelper.getTokenBlob(m_authenticator.getName()),
                    ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));
            // the key handle carries the access token that it was made under
            RawKeyHandle keyHandle = RawKeyHandle.parse(authenticator.getExtensions(), Base64URLHelper.decode(m_chosen.getSessionToken()));
            if (keyHandle == null || !Arrays.equals(keyHandle.getAaid(), khAccessToken)) return 2;
            byte[] keyID = Base64URLHelper.decode(m_chosen.getPublicKey());
            ChallengeRecord keyInfo = m_authDbHelper.getKeyInfo(aaid, keyID);
            if (keyInfo == null || !Arrays.equals(keyInfo.getDigest(), khAccessToken)) return 2;

            int counter = keyInfo.getLength() + 1;
            keyInfo.setLength(counter);
            m_authDbHelper.updateKeyInfoRecord(keyInfo);

            byte[] nonce = new byte[8];
            new SecureRandom().nextBytes(nonce);
            Transaction transaction = transaction();
            AuthRecord signedData = new AuthRecord();
            signedData.setNonce(aaid);
            signedData.setSlot((short) 1);
            signedData.setMode(transaction != null ? (byte) 2 : (byte) 1);
            signedData.setVersion(authenticator.getCryptoAlgorithm());
            signedData.setHandle(nonce);
            signedData.setLabel(ASMUtility.hashWithSHA256(m_authenticateIn.getFinalChallenge().getBytes(StandardCharsets.UTF_8)));
            signedData.setExtra(transaction != null ? ASMUtility.hashWithSHA256(Base64URLHelper.decode(transaction.content)) : null);
            signedData.setChecksum(keyID);
            signedData.setSequence(counter);
            signedData.setPayload(PassCodeCipher.sign(keyHandle.getKeyHandle(), signedData.encodeBody(), authenticator.getCryptoAlgorithm()));

            m_authenticateOut = new AuthenticateOut();
            m_authenticateOut.setAssertionScheme("UAFV1TLV");
            m_authenticateOut.setAssertion(Base64URLHelper.encodeToString(signedData.encode()));
            return 0;
        } catch (TlvException | RuntimeException e) {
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
        pin.openAuthenticateInputDialog(m_authenticator.getName().getBytes(StandardCharsets.UTF_8), new Bundle(), null);
        return true;
    }

    public void release() {
        m_activity = null;
        m_context = null;
    }
}
