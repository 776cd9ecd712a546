/*
 * Watches touches on a view and turns finished multi-finger gestures into EventHandler callbacks.
 * Each down event marks slots in pointerDown and is recorded by a GestureClassifier. A lift then
 * asks the classifier for a ValueHolder, whose integer code chooses the callback. After every
 * lift, the slots from the lifted pointer onward are cleared and the classifier is reset, so each
 * gesture starts fresh.
 */
package kr.co.melnezo.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * MultiTouchListener
 * 멀티터치 리스너입니다.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final String LOG_TAG = CertManager.xorString("");

    /**
     * Slot i is true once at least i+1 pointers have been counted down in the current gesture.
     */
    public boolean[] pointerDown = new boolean[]{false, false, false, false, false};
    public static final long  TAP_TIMEOUT_MS = 1000;
    public static final long DOUBLE_TAP_MS = 500;
    public static final long HOLD_MS = 1500;
    private GestureClassifier pointerTracker;
    private EventHandler callback;
    private boolean loggingEnabled = true;
    private boolean consumeTouch = false;

    public MultiTouchListener() {
        pointerTracker = new GestureClassifier();
    }

    public MultiTouchListener(int d, int ht, int et) {
        pointerTracker = new GestureClassifier(d, ht, et);
    }

    public void setLogging(boolean enableLogging) {
        loggingEnabled = enableLogging;
    }

    /**
     * onTouch returns this for every action except cancel; when it is false, the event also goes
     * on to the view's own onTouchEvent.
     */
    public boolean isConsumeTouch() {
        return consumeTouch;
    }

    public void setConsumeTouch(boolean consumeTouch) {
        this.consumeTouch = consumeTouch;
    }

    /**
     * The callback must be set before a gesture yields a handled code, because dispatchMessage
     * calls it without a null check.
     */
    public void setCallback(EventHandler cb) {
        callback = cb;
    }

    /**
     * onTouch
     * 터치리스너입니다.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (loggingEnabled) {
            Logger2.log(LOG_TAG, ReportData.xorDecode(""));
        }
        int action = event.getAction();
        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, ReportData.xorDecode(""));
                }
                markPointersDown(0);
                pointerTracker.recordTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, ReportData.xorDecode(""));
                }
                // A result is sent only if a first-finger down was seen; a lone up with no
                // matching down dispatches nothing.
                if (pointerDown[0]) {
                    dispatchMessage(pointerTracker.buildResult(event));
                }
                // Clearing every slot and resetting the classifier ends the gesture.
                clearPointersFrom(0);
                pointerTracker.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, ReportData.xorDecode(""));
                }
                // Moves are ignored, so the classifier sees only down events and the final lift.
                break;
            case MotionEvent.ACTION_CANCEL:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, ReportData.xorDecode(""));
                }
                // Cancel returns true whatever consumeTouch is, and leaves the slots and the
                // classifier as they are.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, new StringBuilder().insert(0, ReportData.xorDecode("")).append(event.getPointerCount()).toString());
                }
                // The count already includes the new pointer: a second finger gives 2, so slots
                // 0–1 are set; a third finger sets 0–2.
                markPointersDown(event.getPointerCount() - 1);
                pointerTracker.recordTouch(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (loggingEnabled) {
                    Logger2.log(LOG_TAG, new StringBuilder().insert(0, ReportData.xorDecode("")).append(event.getPointerCount()).toString());
                }
                // Dispatches only if slot 1 is set, meaning at least two pointers were counted
                // down.
                if (pointerDown[1]) {
                    dispatchMessage(pointerTracker.buildResult(event));
                }
                // The count still includes the lifting pointer. With three fingers down and one
                // lifting, the count is 3, so slots from 2 are cleared and 0–1 stay true. The next
                // finger to lift (count 2) passes the slot 1 check again.
                clearPointersFrom(event.getPointerCount() - 1);
                pointerTracker.reset();
                break;
        }

        return consumeTouch;
    }

    /**
     * dispatchMessage
     * 제스처 코드에 따라 콜백을 호출합니다.
     */
    private void dispatchMessage(ValueHolder h) {
        // The tens digit becomes the callback's first argument (1–4), and the units digit picks
        // the check: 1 latency, 2 packet loss, 3 rate, 4 capacity, 5 bitrate, 6 throughput. For
        // example, 23 calls checkRate(2, …). Level 1 only maps units 1–4, so 15 or 16 hits default
        // and does nothing.
        switch (h.getIntValue()) {
            // 107 runs no check; it goes straight to isReady(1) below.
            case 107:
                break;
            case 11:
                callback.checkLatency(1, h.getLongValue(), h.getDoubleValue());
                return;
            case 12:
                callback.checkPacketLoss(1, h.getLongValue(), h.getDoubleValue());
                return;
            case 13:
                callback.checkRate(1, h.getLongValue(), h.getDoubleValue());
                return;
            case 14:
                callback.checkCapacity(1, h.getLongValue(), h.getDoubleValue());
                return;
            case 21:
                callback.checkLatency(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 22:
                callback.checkPacketLoss(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 23:
                callback.checkRate(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 24:
                callback.checkCapacity(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 25:
                callback.checkBitrate(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 26:
                callback.checkThroughput(2, h.getLongValue(), h.getDoubleValue());
                return;
            case 31:
                callback.checkLatency(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 32:
                callback.checkPacketLoss(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 33:
                callback.checkRate(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 34:
                callback.checkCapacity(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 35:
                callback.checkBitrate(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 36:
                callback.checkThroughput(3, h.getLongValue(), h.getDoubleValue());
                return;
            case 41:
                callback.checkLatency(4, h.getLongValue(), h.getDoubleValue());
                return;
            case 42:
                callback.checkPacketLoss(4, h.getLongValue(), h.getDoubleValue());
                return;
            case 43:
                callback.checkRate(4, h.getLongValue(), h.getDoubleValue());
                return;
            case 44:
                callback.checkCapacity(4, h.getLongValue(), h.getDoubleValue());
                return;
            case 45:
                callback.checkBitrate(4, h.getLongValue(), h.getDoubleValue());
                return;
            case 46:
                callback.checkThroughput(4, h.getLongValue(), h.getDoubleValue());
                // Unlike the other check cases, 46 breaks instead of returning, so isReady(1)
                // follows checkThroughput.
                break;
            default:
                // Unrecognised codes are silently ignored.
                return;
        }
        // codes 107 and 46 both end here
        callback.isReady(1);
    }

    /**
     * markPointersDown
     */
    private void markPointersDown(int e) {
        // The bound is inclusive: e = 2 sets slots 0, 1 and 2.
        for (int i = 0; i <= e; i++) {
            pointerDown[i] = true;
        }
    }

    /**
     * clearPointersFrom
     */
    private void clearPointersFrom(int c) {
        // Clears slot c through the last slot; c = 0 clears all of them.
        for (int i = c; i < pointerDown.length; i++) {
            pointerDown[i] = false;
        }
    }
}
