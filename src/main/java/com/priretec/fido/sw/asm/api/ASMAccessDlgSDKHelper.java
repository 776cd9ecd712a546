package com.priretec.fido.sw.asm.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChain;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.db.AuthDbHelper;

/**
 * The ASM's bridge to the fingerprint authenticators whose keys live in the device's key store: on deregistration
 * it takes the key out of the store and lets the request's handler go on (at its stage 2).
 */
public class ASMAccessDlgSDKHelper {
    private Handler m_handler;

    private ASMAccessDlgSDKHelper(Handler handler) {
        m_handler = handler;
    }

    public static ASMAccessDlgSDKHelper getInstance(Context context, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper,
                                                    Handler handler, String aaid, ASMProcessorActivity activity) {
        return aaid == null ? null : new ASMAccessDlgSDKHelper(handler);
    }

    public void resetEnrollment(Bundle dialogResult, Bundle additionalInfo) {
        String keyId = additionalInfo != null ? additionalInfo.getString("key_id") : null;
        if (keyId != null) {
            FingerKeyChain.getInstance().removeKey(keyId.getBytes());
        }
        if (m_handler != null) {
            Message msg = m_handler.obtainMessage();
            msg.what = 2;
            msg.setData(dialogResult != null ? dialogResult : new Bundle());
            m_handler.sendMessage(msg);
        }
    }

    public void release() {
        m_handler = null;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}
