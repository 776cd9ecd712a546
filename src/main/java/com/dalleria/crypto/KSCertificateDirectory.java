package com.dalleria.crypto;

import android.os.Environment;

/**
 * Where the certificate folders (the NPKI layout) lie: under the device's external storage.
 */
public interface KSCertificateDirectory {

    String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
}
