/*
 * Droppy menu callback that copies the picked entry into the first licence field of the OCR result
 * screen.
 */
package kr.co.melnezo.app;

import android.view.View;

import com.shehabic.droppy.DroppyClickCallbackInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class CarLicenseSelectListener implements DroppyClickCallbackInterface {

	public final EBZSMOcrResultActivity holder;

	public CarLicenseSelectListener(EBZSMOcrResultActivity activity) {
		holder = activity;
	}

	@Override
	public void call(View v, int i) {
		holder.clearBtmLine();
		// The menu position indexes carlicensenames directly, so the menu items must follow that
		// array's order.
		holder.tv_carlicense1.setText(holder.carlicensenames[i]);
		holder.setRightArrowIcon(holder.tv_carlicense1, false);
	}
}
