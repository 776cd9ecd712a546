package kr.sv.smatouch.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class DeviceManager {

    private DeviceManager() {
    }

    /** Opens the system's NFC settings so that the user can turn NFC on. */
    public static void showNfcSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
