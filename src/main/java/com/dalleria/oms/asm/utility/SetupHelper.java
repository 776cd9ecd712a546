package com.dalleria.oms.asm.utility;

import android.content.Context;

import com.priretec.fido.session.AuthResponse;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;

/** Registers an installed authenticator with the ASM (its GetInfo record), or removes it. */
public class SetupHelper {
    public static boolean configure(Context context, AuthResponse metadata, int authenticatorIndex, String asmVersions, String extensions) {
        RegistrationRecord record = new RegistrationRecord();
        record.setName(metadata.getOrigin());
        record.setFlags((short) authenticatorIndex);
        record.setSessionId(asmVersions);
        record.setVerified(false);
        record.setActive(false);
        record.setUserId(metadata.getMessage());
        record.setAuthStatus(metadata.getTimeout());
        record.setDeviceName(java.util.Arrays.toString(metadata.getCodes()));
        record.setLevel(metadata.getBlocks() != null && metadata.getBlocks().length > 0 && metadata.getBlocks()[0].length > 0
                ? (short) metadata.getBlocks()[0][0].getIndex() : 0);
        record.setCounter(metadata.getKind());
        record.setPriority(metadata.getMaxRetries());
        record.setTimestamp(metadata.getSequence());
        record.setEnabled(metadata.isVerified());
        record.setLocked(false);
        record.setClientId(extensions);
        record.setRetryCount(metadata.getStatus());
        record.setAttestationId(metadata.getHint());
        record.setPublicKeyId("");
        record.setKeyLabel(metadata.getTitle());
        record.setChallenge(metadata.getTitle());
        record.setRegion(metadata.getChallengeId());
        return AsmDbHelper.getInstance(context).insertKey(record);
    }

    public static boolean reset(Context context, String aaid) {
        return AsmDbHelper.getInstance(context).deleteByKey(aaid);
    }
}
