/*
 * Records each checkbox toggle into a map shared with the adapter, writing one entry per change
 * whose value depends on whether the box ended up checked.
 */
package com.WellaVik.mVaccine.b2b2c.fragment;

import android.widget.CompoundButton;

import com.WellaVik.mVaccine.b2b2c.util.EncodedPair;

import java.util.Map;

/**
 * 체크 상태 리스너
 */
final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    final ResultAdapter adapter;
    final Map checkedStates;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A checked box stores the empty string, while an unchecked one stores a decoded value.
        String d1 = b ? "" : EncodedPair.decode((Object)"");
        // put replaces any earlier value under the same key, so only the latest toggle is kept.
        checkedStates.put(EncodedPair.decode((Object)""), d1);
    }

    CheckedStateListener(ResultAdapter adapter, Map checkedStates) {
        super();
        this.adapter = adapter;
        this.checkedStates = checkedStates;
    }
}
