package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.client.asm.protocol.GetRegistrationOut;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.storage2.AsmDbHelper;
import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.storage2.TokenRecord;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ASM's GetRegistrations: the apps and key IDs registered on one authenticator. */
public class ASMGetRegistrationsHandler extends Handler {
    private final String m_strRequest;
    private final AsmDbHelper m_asmDbHelper;
    private Context m_context;

    public ASMGetRegistrationsHandler(ASMProcessorActivity activity, String strRequest, AsmDbHelper asmDbHelper) {
        m_strRequest = strRequest;
        m_asmDbHelper = asmDbHelper;
    }

    public void setContext(Context context) {
        m_context = context;
    }

    public Intent getRegistrations(Intent request) {
        ASMResponse response = new ASMResponse(null);
        RegistrationRecord authenticator = null;
        try {
            JsonObject json = JsonParser.parseString(m_strRequest).getAsJsonObject();
            authenticator = m_asmDbHelper.getKeyById(json.get("authenticatorIndex").getAsShort());
        } catch (RuntimeException e) {
            authenticator = null;
        }
        if (authenticator == null) {
            response.setStatusCode((short) 1);
        } else {
            Map<String, List<String>> keysByApp = new LinkedHashMap<String, List<String>>();
            List<TokenRecord> entries = m_asmDbHelper.getEntries();
            if (entries != null) {
                for (TokenRecord entry : entries) {
                    if (!authenticator.getName().equals(entry.getDeviceId())) continue;
                    if (!keysByApp.containsKey(entry.getOrigin())) keysByApp.put(entry.getOrigin(), new ArrayList<String>());
                    keysByApp.get(entry.getOrigin()).add(entry.getPublicKey());
                }
            }
            List<AppRegistration> registrations = new ArrayList<AppRegistration>();
            for (Map.Entry<String, List<String>> app : keysByApp.entrySet()) {
                AppRegistration registration = new AppRegistration();
                registration.setAppID(app.getKey());
                registration.setKeyIDs(app.getValue().toArray(new String[0]));
                registrations.add(registration);
            }
            GetRegistrationOut out = new GetRegistrationOut();
            out.setAppRegs(registrations.toArray(new AppRegistration[0]));
            response.setStatusCode((short) 0);
            response.setResponseData(out);
        }
        Intent intent = new Intent();
        intent.putExtra("message", response.toJson());
        return intent;
    }
}
