package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.auth.deregister.AuthOpenSettings;
import com.google.gson.JsonParser;

/** The ASM's OpenSettings: asks the authenticator for its settings and answers with its status. */
public class ASMOpenSettingsHandler extends Handler {
    private ASMProcessorActivity m_activity;
    private final String m_strRequest;
    private Context m_context;

    public ASMOpenSettingsHandler(ASMProcessorActivity activity, String strRequest, AsmDbHelper asmDbHelper) {
        m_activity = activity;
        m_strRequest = strRequest;
    }

    public void setContext(Context context) {
        m_context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        ASMResponse response = new ASMResponse(null);
        short status;
        try {
            byte index = (byte) JsonParser.parseString(m_strRequest).getAsJsonObject().get("authenticatorIndex").getAsShort();
            byte[] command = new byte[9];
            LittleEndianHelper.putShort((short) 0x3406, command, 0);
            LittleEndianHelper.putShort((short) 5, command, 2);
            LittleEndianHelper.putShort((short) 0x280D, command, 4);
            LittleEndianHelper.putShort((short) 1, command, 6);
            command[8] = index;
            byte[] answer = new AuthOpenSettings().handle(m_context, command);
            status = answer != null && answer.length == 10 ? LittleEndianHelper.readShortOffset(answer, 8) : 1;
        } catch (TlvException | RuntimeException e) {
            status = 1;
        }
        response.setStatusCode(status == 0 ? (short) 0 : (short) 1);
        Bundle bundle = new Bundle();
        bundle.putString("message", response.toJson());
        m_activity.responseToFidoClient(bundle, Activity.RESULT_OK);
    }
}
