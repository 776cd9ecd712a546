/*
 * Copies a checkbox's state into the matching item held by the result log activity, using the
 * button's tag as the item index.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.widget.CompoundButton;

import com.WellaVik.mVaccine.b2b2c.StringDecoder;
import com.WellaVik.mVaccine.b2b2c.util.EncodedPair;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
	final ResultLogActivity holder;

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The tag must be an Integer, or the cast throws; isChecked picks which of two values is
		// stored under the same key.
		holder.getItem((Integer)button.getTag()).put(StringDecoder.decode(""), isChecked ? "" : EncodedPair.decode((Object) ""));
	}

	CheckedChangeListener(ResultLogActivity holder) {
		this.holder = holder;
	}

}
