/*
 * Runs one thumbnail load. It takes element 0 of the list from MultiCropActivity.iIiIIiiiii_2,
 * passes its IIIiiiiIIi field to load on the object from MultiCropActivity.iIiIIiiiii, and hands a
 * CropLoadCallback built on this runnable for the result. An empty list makes get(0) throw.
 */
package kr.co.melnezo.app;

import com.vlk.multimager.activities.MultiCropActivity;
import com.vlk.multimager.utils.Image;

public class MultiCropLoadRunnable implements Runnable {

    public final MultiCropActivity activity;

    public MultiCropLoadRunnable(MultiCropActivity multiCropActivity) {
        this.activity = multiCropActivity;
    }

    @Override
    public void run() {
        MultiCropActivity.iIiIIiiiii(this.activity).load(((Image) MultiCropActivity.iIiIIiiiii_2(this.activity).get(0)).IIIiiiiIIi).useThumbnail(true).execute(new CropLoadCallback(this));
    }

}
