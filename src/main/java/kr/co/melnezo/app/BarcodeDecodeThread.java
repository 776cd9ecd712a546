/*
 * Runs barcode decoding on its own looper thread and gives the capture screen that thread's
 * handler. The constructor builds the decode hints: the caller's formats, or, when none are given,
 * format groups chosen from default preferences (each is on unless set otherwise), plus an
 * optional character set and the result-point callback. run() prepares the looper, creates the
 * decode handler with those hints and then opens a latch. getHandler() waits on that latch, so it
 * must be called only after start(), or it blocks forever.
 */
package kr.co.melnezo.app;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.client.android.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

/**
 * 바코드 디코딩 쓰레드. 설정에 따라 디코딩할 포맷을 정한다.
 */
public final class BarcodeDecodeThread extends Thread {

    public static final String hintKey = AAIDListContext.decodeXor("");

    private final CaptureActivity captureActivity;
    private final Hashtable<DecodeHintType, Object> decodeHints;
    private Handler handler;
    /**
     * Counted down once in run(), after the handler field is set, so a normal return from
     * getHandler() sees the handler.
     */
    private final CountDownLatch readyLatch = new CountDownLatch(1);

    public BarcodeDecodeThread(CaptureActivity activity,
                               Vector<BarcodeFormat> decodeFormats,
                               String characterSet,
                               ResultPointCallback resultPointCallback) {

        this.captureActivity = activity;
        this.decodeHints = new Hashtable<>(3);

        Vector<BarcodeFormat> formats = decodeFormats;
        if (formats == null || formats.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            formats = new Vector<>();

            if (prefs.getBoolean(Notifier.decodeXorString(""), true)) {
                formats.addAll(BarcodeFormatSets.oneDFormats);
            }
            if (prefs.getBoolean(AAIDListContext.decodeXor(""), true)) {
                formats.addAll(BarcodeFormatSets.qrFormats);
            }
            if (prefs.getBoolean(Notifier.decodeXorString(""), true)) {
                formats.addAll(BarcodeFormatSets.dataMatrixFormats);
            }
        }

        this.decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        if (characterSet != null) {
            decodeHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * An interrupt ends the wait early, and this returns null if run() has not yet created the
     * handler.
     */
    public Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException ignored) {
            // 무시
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper is prepared before the handler is built, so a handler created on this thread
        // has a looper to bind to.
        Looper.prepare();
        handler = new DecodeHandler(captureActivity, decodeHints);
        readyLatch.countDown();
        // Blocks here and processes decode messages until the looper is quit.
        Looper.loop();
    }
}
