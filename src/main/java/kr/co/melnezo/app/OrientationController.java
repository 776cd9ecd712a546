/*
 * Receives orientation readings in degrees and updates the CameraController rotation through its
 * static accessors. Each reading is first bucketed into a code from 1 to 4 and stored. If that
 * code differs from the value read on entry, the code is then overwritten with a degree value: 1
 * becomes 90, 2 becomes 270, 3 becomes 0 and 4 becomes 180.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationController extends OrientationEventListener {

    public final CameraController owner;

    /**
     * The int is passed to OrientationEventListener as the sensor delay rate.
     */
    public OrientationController(CameraController owner, Context context, int i) {
        super(context, i);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int i) {
        int currentRotation = CameraController.getRotation(owner);
        // This bucket covers 315 to 359 and 0 to 44. OrientationEventListener's
        // ORIENTATION_UNKNOWN value of -1, reported when the device lies flat, also satisfies i <
        // 45 and lands here.
        if (i >= 315 || i < 45) {
            if (CameraController.getRotation(owner) != 3) {
                CameraController.setRotation(owner, 3);
            }
        } else if (i >= 315 || i < 225) {
            // Here i is between 45 and 224. Readings from 45 to 134 give code 2, and readings from
            // 135 to 224 give code 4. The remaining range, 225 to 314, falls to the final else and
            // gives code 1.
            if (i >= 225 || i < 135) {
                if (CameraController.getRotation(owner) != 2) {
                    CameraController.setRotation(owner, 2);
                }
            } else if (CameraController.getRotation(owner) != 4) {
                CameraController.setRotation(owner, 4);
            }
        } else if (CameraController.getRotation(owner) != 1) {
            CameraController.setRotation(owner, 1);
        }
        int state = CameraController.getRotation(owner);
        // Comparison uses the value read before bucketing. Example: entry value 3 with a reading
        // of 10 leaves the code at 3, so it returns here. A reading of 100 stores 2, which
        // differs, so 270 is written.
        if (currentRotation == state) {
            return;
        }
        if (state == 1) {
            CameraController.setRotation(owner, 90);
            return;
        }
        if (state != 2) {
            if (state == 3) {
                CameraController.setRotation(owner, 0);
            } else if (state != 4) {
                return;
            } else {
                CameraController.setRotation(owner, 180);
            }
        } else {
            CameraController.setRotation(owner, 270);
        }
    }
}
