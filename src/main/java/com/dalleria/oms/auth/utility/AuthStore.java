package com.dalleria.oms.auth.utility;

import android.content.Context;

import com.priretec.fido.session.AuthResponse;
import com.priretec.fido.storage.FileUtil;

/** The authenticator's setup files in the app's storage: its metadata as JSON, its keys and certificates as bytes. */
public class AuthStore {
    public static AuthResponse readAuthResponse(Context context, String name) {
        String json = FileUtil.readStorageFileText(name, "UTF-8");
        if (json == null) {
            return null;
        }
        try {
            return AuthResponse.fromJson(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readBytes(Context context, String name) {
        return FileUtil.readStorageFileBytes(name);
    }

    public static boolean store(Context context, String name, AuthResponse authResponse) {
        return FileUtil.writeStorageFileText(authResponse.toJson(), name, "UTF-8");
    }
}
