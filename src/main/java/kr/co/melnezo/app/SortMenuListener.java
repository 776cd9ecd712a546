/*
 * Dropdown callback for the OCR result screen that shows the chosen sort label and sets field
 * visibility: index 0 hides frame_carlicense and linear_licensenum_required, any other index shows
 * them.
 */
package kr.co.melnezo.app;

import android.view.View;

import com.shehabic.droppy.DroppyClickCallbackInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

/**
 * 인터페이스 : 드롭다운 선택
 * 
 * 
 * 선택된 드롭다운 엘리먼트에 따라 UI 업데이트를 한다.
 */
public class SortMenuListener implements DroppyClickCallbackInterface {
    public final EBZSMOcrResultActivity activity;

    public SortMenuListener(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(View v, int id) {
        activity.clearBtmLine();
        // id indexes activity.sorts directly, so an id outside that array throws
        // ArrayIndexOutOfBoundsException.
        activity.tv_sort.setText(activity.sorts[id]);
        activity.setRightArrowIcon(activity.tv_sort, false);

        if (id == 0) {
            activity.frame_carlicense.setVisibility(View.GONE);
            activity.linear_licensenum_required.setVisibility(View.GONE);
        } else {
            activity.frame_carlicense.setVisibility(View.VISIBLE);
            activity.linear_licensenum_required.setVisibility(View.VISIBLE);
        }
    }
}
