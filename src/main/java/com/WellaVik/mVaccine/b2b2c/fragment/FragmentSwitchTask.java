/*
 * Switches the hosting UiScanActivity to another fragment using the stored mode, index and extras.
 * It is meant to run on the UI thread through runOnUiThread.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import com.WellaVik.mVaccine.b2b2c.activity.UiScanActivity;

/**
 * 프래그먼트 전환 Runnable
 */
final class FragmentSwitchTask implements Runnable {
    final ScanController controller;
    final int mode;
    final int index;
    final int[] extras;

    FragmentSwitchTask(ScanController controller, int mode, int index, int[] extras) {
        this.controller = controller;
        this.mode = mode;
        this.index = index;
        this.extras = extras;
    }

    /**
     * The cast requires the fragment's activity to be a UiScanActivity and to still be attached.
     */
    @Override
    public void run() {
        ((UiScanActivity) controller.resultFragment.getActivity()).setFragment(mode, index, extras);
    }
}
