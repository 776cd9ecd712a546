package com.WellaVik.mVaccine.b2b2c.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;

/**
 * Scans an app as it is installed or replaced (the app registers this receiver for the package broadcasts at its
 * start) and, when the engine finds it, offers to remove it through the system's uninstall screen.
 */
public final class ScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data == null || !(Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action))) return;
        final String packageName = data.getSchemeSpecificPart();
        final Context app = context.getApplicationContext();
        final PendingResult pending = goAsync();
        final SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(app);
        scanner.setListener(new OnScanListener() {
            public void onScanStart(String option, int count) {
            }

            public void onScanProgress(String target, float progress) {
            }

            public void onScanResult(String target, String result) {
            }

            public void onScanComplete(boolean complete) {
                if (scanner.getInfo(packageName).length() > 0) {
                    app.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                if (pending != null) pending.finish();
            }
        });
        scanner.start();
    }
}
