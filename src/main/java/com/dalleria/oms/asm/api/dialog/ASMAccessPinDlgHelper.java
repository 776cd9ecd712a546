package com.dalleria.oms.asm.api.dialog;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.KeyRecord;
import com.dalleria.oms.auth.deregister.UvTokenGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The PIN dialog: sets the authenticator's PIN on first use, then checks it; five wrong PINs fail the request. */
public class ASMAccessPinDlgHelper extends ASMAccessDlgHelper {
    private static final int MAX_WRONG_PIN = 5;

    public ASMAccessPinDlgHelper(ASMProcessorActivity activity, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper, Handler handler) {
        super(activity, asmDbHelper, authDbHelper, handler);
    }

    private static byte[] digest(String pin) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isEvaluate(Bundle dialogArg) {
        return true;
    }

    @Override
    public boolean isEnrollment(Bundle dialogArg) {
        byte[] aaid = dialogArg != null ? dialogArg.getByteArray("aaid") : null;
        KeyRecord config = aaid != null ? m_authDbHelper.getConfig(aaid) : null;
        return config != null && config.getAaguid() != null && config.getAaguid().length > 0;
    }

    private void send(int stage, Bundle data) {
        Message msg = m_handler.obtainMessage();
        msg.what = stage;
        msg.setData(data);
        m_handler.sendMessage(msg);
    }

    private void ask(final byte[] id_key, final int stage, final boolean setup) {
        final EditText input = new EditText(m_context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(m_context)
                .setTitle("PIN")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Bundle data = new Bundle();
                    KeyRecord config = m_authDbHelper.getConfig(id_key);
                    byte[] pin = digest(input.getText().toString());
                    if (config == null) {
                        data.putBoolean("verifyfail", true);
                    } else if (setup) {
                        config.setAaguid(pin);
                        m_authDbHelper.updateConfig(config);
                        data.putByteArray("uvtoken", new UvTokenGenerator().generate(m_context, null, id_key));
                    } else if (MessageDigest.isEqual(pin, config.getAaguid())) {
                        m_wrongPasscodeCnt = 0;
                        data.putByteArray("uvtoken", new UvTokenGenerator().generate(m_context, null, id_key));
                    } else if (++m_wrongPasscodeCnt < MAX_WRONG_PIN) {
                        ask(id_key, stage, false);
                        return;
                    } else {
                        data.putBoolean("verifyfail", true);
                    }
                    send(stage, data);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    Bundle data = new Bundle();
                    data.putBoolean("usercancel", true);
                    send(stage, data);
                })
                .show();
    }

    @Override
    public void openSetupDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg) {
        ask(id_key, 5, true);
    }

    @Override
    public void openRegisterInputDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg) {
        Bundle arg = new Bundle();
        arg.putByteArray("aaid", id_key);
        ask(id_key, 5, !isEnrollment(arg));
    }

    @Override
    public void openAuthenticateInputDialog(byte[] id_key, Bundle dialogArg, Bundle additionalDialogArg) {
        ask(id_key, 4, false);
    }

    /** A PIN belongs to the authenticator, not to one of its keys: nothing to undo for one key. */
    @Override
    public boolean resetEnrollment(String aaid, boolean isInternalError, Bundle dialogArg) {
        return true;
    }
}
