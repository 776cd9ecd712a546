/*
 * Classifies one- to four-finger touch gestures by comparing where pointers started with where
 * they are now. recordTouch stores start coordinates and time. buildResult reads current
 * coordinates, computes per-pointer deltas and average travel, and packs the gesture code,
 * duration and distance into a ValueHolder. reset marks the end of a touch and feeds the timing
 * used by isRepeatGesture. All state lives in instance fields, so one instance tracks one touch
 * sequence at a time and calls must run in the order recordTouch, buildResult or recognize, then
 * reset.
 */
package kr.co.melnezo.app;

import android.os.SystemClock;
import android.view.MotionEvent;

public class GestureClassifier {

    public static final boolean RECOGNITION_ENABLED = true;

    public static final int GESTURE_1_SWIPE_LEFT     = 11;
    public static final int GESTURE_1_SWIPE_UP_ALT   = 12;
    public static final int GESTURE_1_TAP            = 13;
    public static final int GESTURE_1_SWIPE_DOWN     = 14;

    public static final int GESTURE_1_SWIPE_UP       = 101;
    public static final int GESTURE_1_SWIPE_RIGHT    = 102;
    public static final int GESTURE_1_ZIGZAG         = 103;
    public static final int GESTURE_1_ROTATE         = 104;
    /**
     * Returned by classifyGesture whenever isRepeatGesture holds, whatever the pointer count.
     */
    public static final int GESTURE_1_CIRCLE         = 107;

    public static final int GESTURE_2_SWIPE_RIGHT_ALT   = 21;
    public static final int GESTURE_2_SWIPE_LEFT        = 22;
    public static final int GESTURE_2_SWIPE_UP          = 23;
    public static final int GESTURE_2_SWIPE_RIGHT       = 24;
    public static final int GESTURE_2_ZOOM_IN           = 25;
    public static final int GESTURE_2_ZOOM_OUT          = 26;

    public static final int GESTURE_2_PINCH_DIAGONAL    = 202;
    public static final int GESTURE_2_HOLD              = 201;
    public static final int GESTURE_2_TAP_DIAGONAL      = 205;
    public static final int GESTURE_2_SPREAD_DIAGONAL   = 206;
    public static final int GESTURE_2_TAP_CROSS         = 204;

    public static final int GESTURE_3_ROTATE_CW         = 31;
    public static final int GESTURE_3_PINCH_IN          = 32;
    public static final int GESTURE_3_ROTATE_CCW        = 33;
    public static final int GESTURE_3_SWIPE_UP          = 34;
    public static final int GESTURE_3_SPREAD_IN         = 35;
    public static final int GESTURE_3_SPREAD_OUT        = 36;

    public static final int GESTURE_4_ZOOM_OUT          = 43;
    public static final int GESTURE_4_SWIPE_LEFT        = 41;
    public static final int GESTURE_4_SWIPE_DOWN        = 46;
    public static final int GESTURE_4_SWIPE_RIGHT       = 42;
    public static final int GESTURE_4_PINCH_IN          = 45;
    public static final int GESTURE_4_SWIPE_UP          = 44;
    public static final int GESTURE_4_HOLD              = 203;

    /**
     * timeoutMillis and minIntervalMillis are only read by isRepeatGesture. Every time field holds
     * SystemClock.uptimeMillis values, so they compare only with each other.
     */
    private long timeoutMillis;
    private long minIntervalMillis;
    private long touchStartTime;
    private long previousStartTime;
    private long gestureEndTime;
    private long resetTime;
    private long lastTouchTime;

    /**
     * Per-pointer arrays hold five slots, so an event with more than five pointers makes
     * recordTouch throw ArrayIndexOutOfBoundsException.
     */
    private double[] startX = new double[5];
    private double[] startY = new double[5];
    private double[] currentX = new double[5];
    private double[] currentY = new double[5];
    private double[] sampleX = new double[5];
    private double[] sampleY = new double[5];
    private double[] deltaX = new double[5];
    private double[] deltaY = new double[5];

    private int pointerCount = 0;
    private int sensitivityRatio = 3;
    private static final String LOG_TAG = StringDecoder.decodeString("");

    public GestureClassifier(int sensitivity, int timeoutMs, int minIntervalMs) {
        sensitivityRatio = sensitivity;
        // The second constructor argument lands in minIntervalMillis and the third in
        // timeoutMillis, so the default (3, 500, 100) gives timeoutMillis 100 and
        // minIntervalMillis 500.
        timeoutMillis = minIntervalMs;
        minIntervalMillis = timeoutMs;
    }

    public GestureClassifier() {
        this(3, 500, 100);
    }

    public void recordTouch(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        for (int index = 0; index < pointerCount; index++) {
            startX[index] = event.getX(index);
            startY[index] = event.getY(index);
        }
        // The field is set only after the loop, and later calls iterate over this count rather
        // than the count of the event they receive. Those events must therefore carry at least
        // this many pointers.
        this.pointerCount = pointerCount;
        touchStartTime = SystemClock.uptimeMillis();
    }

    public void reset() {
        // With pointerCount at 0, the loops in buildResult and recognize do nothing, buildResult's
        // average becomes 0.0/0, which is NaN, and classification returns 0 unless a repeat is
        // detected.
        pointerCount = 0;
        resetTime = SystemClock.uptimeMillis();
        // The start time of the touch just ended is kept so the next touch can be checked against
        // it in isRepeatGesture.
        previousStartTime = touchStartTime;
    }

    public ValueHolder buildResult(MotionEvent event) {
        double distance = 0.0;
        for (int index = 0; index < pointerCount; index++) {
            currentX[index] = event.getX(index);
            currentY[index] = event.getY(index);
            deltaX[index] = currentX[index] - startX[index];
            deltaY[index] = currentY[index] - startY[index];
            // Each pointer adds its straight-line travel. Two pointers moving from (0,0) to (3,4)
            // and from (10,10) to (13,14) add 5 each, giving 10 and an average of 5.
            distance += Math.sqrt(
                    Math.pow(currentX[index] - startX[index], 2.0) +
                            Math.pow(currentY[index] - startY[index], 2.0)
            );
        }
        double averageDistance = distance / pointerCount;
        // gestureEndTime is set before classification because isRepeatGesture reads it.
        gestureEndTime = SystemClock.uptimeMillis();

        ValueHolder result = new ValueHolder(this);
        result.setIntValue(classifyGesture());
        // The duration runs from recordTouch to this call.
        result.setLongValue(gestureEndTime - touchStartTime);
        result.setDoubleValue(averageDistance);
        return result;
    }

    /**
     * The sampled positions are stored, but the deltas are recomputed from currentX and currentY,
     * which only buildResult updates. Classification therefore reflects the positions from the
     * last buildResult, and gestureEndTime is not refreshed here.
     */
    public int recognize(MotionEvent event) {
        for (int index = 0; index < pointerCount; index++) {
            sampleX[index] = event.getX(index);
            sampleY[index] = event.getY(index);
            deltaX[index] = currentX[index] - startX[index];
            deltaY[index] = currentY[index] - startY[index];
        }
        lastTouchTime = SystemClock.uptimeMillis();
        return classifyGesture();
    }

    // A direction counts when the movement along it exceeds sensitivityRatio times the movement across it.
    private int classifyGesture() {
        // Checking for a repeat first lets it override any directional or spacing result.
        if (isRepeatGesture()) {
            return GESTURE_1_CIRCLE;
        }

        if (pointerCount == 1) {
            // Android screen Y grows downward, so negative deltaY means upward movement. With
            // ratio 3, a move of deltaX 10 and deltaY -40 gives 40 > 30 and returns 11. A move of
            // deltaY -25 fails all four tests and ends at the final return 0.
            if (-deltaY[0] > sensitivityRatio * Math.abs(deltaX[0])) {
                return GESTURE_1_SWIPE_LEFT;
            }
            if (deltaY[0] > sensitivityRatio * Math.abs(deltaX[0])) {
                return GESTURE_1_SWIPE_UP_ALT;
            }
            if (-deltaX[0] > sensitivityRatio * Math.abs(deltaY[0])) {
                return GESTURE_1_TAP;
            }
            if (deltaX[0] > sensitivityRatio * Math.abs(deltaY[0])) {
                return GESTURE_1_SWIPE_DOWN;
            }
        }

        // Both pointers must pass the same direction test. If none passes, finger spacing decides:
        // from a start spacing of 100, a current spacing of 250 (more than double) returns 26, and
        // 40 (less than half) returns 25.
        if (pointerCount == 2) {
            if (-deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    -deltaY[1] > sensitivityRatio * Math.abs(deltaX[1])) {
                return GESTURE_2_SWIPE_RIGHT_ALT;
            }
            if (deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    deltaY[1] > sensitivityRatio * Math.abs(deltaX[1])) {
                return GESTURE_2_SWIPE_LEFT;
            }
            if (-deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    -deltaX[1] > sensitivityRatio * Math.abs(deltaY[1])) {
                return GESTURE_2_SWIPE_UP;
            }
            if (deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    deltaX[1] > sensitivityRatio * Math.abs(deltaY[1])) {
                return GESTURE_2_SWIPE_RIGHT;
            }
            // Each spacing test calls the distance helpers again rather than caching the results.
            if (currentDistance(0, 1) > startDistance(0, 1) * 2.0) {
                return GESTURE_2_ZOOM_OUT;
            }
            if (currentDistance(0, 1) < startDistance(0, 1) * 0.5) {
                return GESTURE_2_ZOOM_IN;
            }
        }

        // Three pointers use the same direction tests, then require every side of the triangle to
        // grow past 1.75 times or shrink below 0.66 times its start length.
        if (pointerCount == 3) {
            if (-deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    -deltaY[1] > sensitivityRatio * Math.abs(deltaX[1]) &&
                    -deltaY[2] > sensitivityRatio * Math.abs(deltaX[2])) {
                return GESTURE_3_ROTATE_CW;
            }
            if (deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    deltaY[1] > sensitivityRatio * Math.abs(deltaX[1]) &&
                    deltaY[2] > sensitivityRatio * Math.abs(deltaX[2])) {
                return GESTURE_3_PINCH_IN;
            }
            if (-deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    -deltaX[1] > sensitivityRatio * Math.abs(deltaY[1]) &&
                    -deltaX[2] > sensitivityRatio * Math.abs(deltaY[2])) {
                return GESTURE_3_ROTATE_CCW;
            }
            if (deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    deltaX[1] > sensitivityRatio * Math.abs(deltaY[1]) &&
                    deltaX[2] > sensitivityRatio * Math.abs(deltaY[2])) {
                return GESTURE_3_SWIPE_UP;
            }
            if (currentDistance(0, 1) > startDistance(0, 1) * 1.75 &&
                    currentDistance(1, 2) > startDistance(1, 2) * 1.75 &&
                    currentDistance(2, 0) > startDistance(2, 0) * 1.75) {
                return GESTURE_3_SPREAD_OUT;
            }
            if (currentDistance(0, 1) < startDistance(0, 1) * 0.66 &&
                    currentDistance(1, 2) < startDistance(1, 2) * 0.66 &&
                    currentDistance(2, 0) < startDistance(2, 0) * 0.66) {
                return GESTURE_3_SPREAD_IN;
            }
        }

        // Four pointers check the four consecutive sides 0-1, 1-2, 2-3 and 3-0, not the diagonals,
        // against factors of 1.5 and 0.8.
        if (pointerCount == 4) {
            if (-deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    -deltaY[1] > sensitivityRatio * Math.abs(deltaX[1]) &&
                    -deltaY[2] > sensitivityRatio * Math.abs(deltaX[2]) &&
                    -deltaY[3] > sensitivityRatio * Math.abs(deltaX[3])) {
                return GESTURE_4_SWIPE_LEFT;
            }
            if (deltaY[0] > sensitivityRatio * Math.abs(deltaX[0]) &&
                    deltaY[1] > sensitivityRatio * Math.abs(deltaX[1]) &&
                    deltaY[2] > sensitivityRatio * Math.abs(deltaX[2]) &&
                    deltaY[3] > sensitivityRatio * Math.abs(deltaX[3])) {
                return GESTURE_4_SWIPE_RIGHT;
            }
            if (-deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    -deltaX[1] > sensitivityRatio * Math.abs(deltaY[1]) &&
                    -deltaX[2] > sensitivityRatio * Math.abs(deltaY[2]) &&
                    -deltaX[3] > sensitivityRatio * Math.abs(deltaY[3])) {
                return GESTURE_4_ZOOM_OUT;
            }
            if (deltaX[0] > sensitivityRatio * Math.abs(deltaY[0]) &&
                    deltaX[1] > sensitivityRatio * Math.abs(deltaY[1]) &&
                    deltaX[2] > sensitivityRatio * Math.abs(deltaY[2]) &&
                    deltaX[3] > sensitivityRatio * Math.abs(deltaY[3])) {
                return GESTURE_4_SWIPE_UP;
            }
            if (currentDistance(0, 1) > startDistance(0, 1) * 1.5 &&
                    currentDistance(1, 2) > startDistance(1, 2) * 1.5 &&
                    currentDistance(2, 3) > startDistance(2, 3) * 1.5 &&
                    currentDistance(3, 0) > startDistance(3, 0) * 1.5) {
                return GESTURE_4_SWIPE_DOWN;
            }
            if (currentDistance(0, 1) < startDistance(0, 1) * 0.8 &&
                    currentDistance(1, 2) < startDistance(1, 2) * 0.8 &&
                    currentDistance(2, 3) < startDistance(2, 3) * 0.8 &&
                    currentDistance(3, 0) < startDistance(3, 0) * 0.8) {
                return GESTURE_4_PINCH_IN;
            }
        }

        // 0 means no match. This covers zero or five pointers, mixed directions, and spacing
        // changes inside the thresholds.
        return 0;
    }

    /**
     * Measures against positions saved by recordTouch, while currentDistance uses those saved by
     * the last buildResult.
     */
    private double startDistance(int indexA, int indexB) {
        return Math.sqrt(
                Math.pow(startX[indexA] - startX[indexB], 2.0) +
                        Math.pow(startY[indexA] - startY[indexB], 2.0)
        );
    }

    private double currentDistance(int indexA, int indexB) {
        return Math.sqrt(
                Math.pow(currentX[indexA] - currentX[indexB], 2.0) +
                        Math.pow(currentY[indexA] - currentY[indexB], 2.0)
        );
    }

    // Two short touches in quick succession.
    public boolean isRepeatGesture() {
        // All three windows must hold: from the previous reset to this touch, from this touch to
        // its end, and from the previous touch start to its reset. With defaults, a touch from 950
        // to a reset at 1000, a new touch at 1300 and its end at 1360 give 300 < 500, 60 < 100 and
        // 50 < 100, so the result is true. Before any reset, resetTime is 0, so the first window
        // is the full uptime and normally fails.
        return touchStartTime - resetTime < minIntervalMillis &&
                gestureEndTime - touchStartTime < timeoutMillis &&
                resetTime - previousStartTime < timeoutMillis;
    }
}
