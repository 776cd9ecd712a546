/*
 * Forwards the select-all checkbox's new state straight to the result adapter's checkAllItems, so
 * one toggle sets every row in a single call; the fragment reference is kept alongside.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.widget.CompoundButton;

/**
 * 전체 선택 체크 리스너
 */
final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final UiScanResultFragment fragment;
    final ResultAdapter adapter;

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        adapter.checkAllItems(isChecked);
    }

    CheckAllListener(UiScanResultFragment fragment, ResultAdapter adapter) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
