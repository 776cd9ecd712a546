package com.dalleria.oms.asm.api.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.db.AuthDbHelper;

/**
 * A user-verification dialog of the ASM: it verifies the user for a request and hands the request's handler the
 * verification token (Register at stage 5, Authenticate at stage 4), or tells it that the user cancelled.
 */
public abstract class ASMAccessDlgHelper {
    protected ASMProcessorActivity m_activity;
    protected AsmDbHelper m_asmDbHelper;
    protected AuthDbHelper m_authDbHelper;
    protected Handler m_handler;
    protected Context m_context;
    protected int m_wrongPasscodeCnt;

    protected ASMAccessDlgHelper(ASMProcessorActivity activity, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper, Handler handler) {
        m_activity = activity;
        m_asmDbHelper = asmDbHelper;
        m_authDbHelper = authDbHelper;
        m_handler = handler;
    }

    /** Whether the authenticator verifies its user with one of the ASM's own dialogs. */
    public static boolean isPreDlgHelper(String aaid) {
        return aaid != null && !aaid.isEmpty();
    }

    public void setContext(Context context) {
        m_context = context;
    }

    protected void returnErrorResponse() {
        if (m_activity != null) {
            m_activity.returnErrorResponseFromHelper();
        }
    }

    public abstract boolean isEvaluate(Bundle dialogArg);

    public abstract boolean isEnrollment(Bundle dialogArg);

    public abstract void openSetupDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg);

    public abstract void openRegisterInputDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg);

    public abstract void openAuthenticateInputDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg);

    public abstract boolean resetEnrollment(String aaid, boolean isInternalError, Bundle dialogArg);
}
