package com.dalleria.wellavik.onepass.sdk.common;

import android.content.Context;
import android.os.PowerManager;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.Pkcs7Signer;

/**
 * WakeLockManager : keeps a single shared wake lock for long running operations.
 */
public class WakeLockManager {
    private static final String TAG = "RaonWakeLock";
    private static PowerManager.WakeLock wakeLock = null;
    private static boolean wakeLockHeld = false;

    /**
     * It acquires a wake lock for timeout amount of millisecond, or without timeout if it is not positive.
     * this should be released by releaseWakeLock API.
     * 
     * @param context
     * @param timeoutMilisecond : timeoutMilisecond
     */
	public static void acquireWakeLock(Context context, long timeoutMilisecond) {
		OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), new StringBuilder().insert(0, Pkcs7Signer.decodeString("")).append(wakeLock).toString());
        
        if (wakeLock != null) {
            // already acquired.
            OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
            return;
        }

        // full wake lock that wakes the device and stays on a little after release
		PowerManager pm = (PowerManager) context.getSystemService(CodeAccuracyDescriptor.decodeString(""));
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, context.getClass().getName());
        if (timeoutMilisecond > 0) {
            wakeLock.acquire(timeoutMilisecond);
        } else {
            wakeLock.acquire();
        }

        OnePassLogger.d(TAG, Pkcs7Signer.decodeString(""), CodeAccuracyDescriptor.decodeString(""));
    }

    public static void acquireWakeLockDefault(Context context) {
		OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
        acquireWakeLock(context, 0);
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), Pkcs7Signer.decodeString(""));
    }

    /**
     * release wakelock.
     */
    public static void releaseWakeLock() {
        OnePassLogger.d(TAG, Pkcs7Signer.decodeString(""), CodeAccuracyDescriptor.decodeString(""));
        OnePassLogger.i(TAG, Pkcs7Signer.decodeString(""), CodeAccuracyDescriptor.decodeString(""));
        OnePassLogger.i(TAG, Pkcs7Signer.decodeString(""), new StringBuilder().insert(0, CodeAccuracyDescriptor.decodeString("")).append(wakeLock).toString());
        // if wake lock is held, release
        if (wakeLock != null) {
            // release
            wakeLock.release();
            wakeLock = null;
        }

        OnePassLogger.d(TAG, Pkcs7Signer.decodeString(""), CodeAccuracyDescriptor.decodeString(""));
    }
}
