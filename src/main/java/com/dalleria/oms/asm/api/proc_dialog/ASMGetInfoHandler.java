package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.Version;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;

/** The ASM's GetInfo: the authenticators that its database holds, as AuthenticatorInfo. */
public class ASMGetInfoHandler extends Handler {
    private Context m_context;
    private AsmDbHelper m_asmDbHelper;

    public ASMGetInfoHandler(Context context, String strRequest, AsmDbHelper asmDbHelper) {
        m_context = context;
        m_asmDbHelper = asmDbHelper;
    }

    public Intent getInfo() {
        ASMResponse response = new ASMResponse(null);
        RegistrationRecord[] records = m_asmDbHelper != null ? m_asmDbHelper.getAllKeys() : null;
        if (records == null) {
            response.setStatusCode((short) 1);
        } else {
            AuthenticatorInfo[] infos = new AuthenticatorInfo[records.length];
            for (int i = 0; i < records.length; i++) {
                infos[i] = toInfo(records[i]);
            }
            GetInfoOut out = new GetInfoOut();
            out.setAuthenticators(infos);
            response.setStatusCode((short) 0);
            response.setResponseData(out);
        }
        Intent intent = new Intent();
        intent.putExtra("message", response.toJson());
        return intent;
    }

    private static AuthenticatorInfo toInfo(RegistrationRecord record) {
        AuthenticatorInfo info = new AuthenticatorInfo();
        info.authenticatorIndex = record.getFlags();
        info.asmVersions = new Version[] { new Version(1, 0) };
        info.isUserEnrolled = record.isVerified();
        info.hasSettings = record.isActive();
        info.aaid = record.getName();
        info.assertionScheme = record.getUserId();
        info.authenticationAlgorithm = record.getAuthStatus();
        info.userVerification = record.getLevel();
        info.keyProtection = record.getCounter();
        info.matcherProtection = record.getPriority();
        info.attachmentHint = record.getTimestamp();
        info.isSecondFactorOnly = record.isEnabled();
        info.isRoamingAuthenticator = record.isLocked();
        info.tcDisplay = (short) record.getRetryCount();
        info.tcDisplayContentType = record.getAttestationId();
        info.title = record.getKeyLabel();
        info.description = record.getChallenge();
        info.icon = record.getRegion();
        return info;
    }

    public void release() {
        m_context = null;
        m_asmDbHelper = null;
    }
}
