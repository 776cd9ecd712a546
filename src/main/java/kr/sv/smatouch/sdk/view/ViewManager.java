/*
 * Static helpers for shared SDK UI styling: button, alert-button and title-bar colours, the title
 * bar, the NFC antenna-position icon and the progress/icon swap. The colours are fixed once, when
 * the class is first loaded, from MrchtService.mCmpId; a later change to mCmpId does not recolour
 * anything unless these public fields are reassigned.
 */
package kr.sv.smatouch.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import kr.sv.smatouch.sdk.R;
import kr.sv.smatouch.sdk.config.ConfigBackground;
import kr.sv.smatouch.sdk.utils.MrchtService;

public class ViewManager {

	/**
	 * Opaque ARGB values. When mCmpId equals "L6412101" the first value is used; otherwise,
	 * including when it is null, the second.
	 */
	static public int mButtonColor = "L6412101".equals(MrchtService.mCmpId)?0xFF004098:0xFF333333;
	static public int mAlertDialogButtonColor = "L6412101".equals(MrchtService.mCmpId)?0xFF004098:0xFF333333;
	static public int mTitleBarBgColor = "L6412101".equals(MrchtService.mCmpId)?0xFF004098:0xFF333333;
	
	/**
	 * The context must be an Activity that has requested Window.FEATURE_CUSTOM_TITLE, or the title
	 * views are not found.
	 */
	static  public void setTitleBar(String value, Context context) {
		((Activity)context).getWindow().setFeatureInt ( Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		TextView titleTxt = (TextView)((Activity)context).findViewById(R.id.title_text);
		ViewGroup layout = (ViewGroup)((Activity)context).findViewById(R.id.bar_layout);
		layout.setBackgroundColor(mTitleBarBgColor);
		titleTxt.setText(value);
	}
	
	static  public void  setNfcPositionImg(ImageView mReadingNfcIcon){

		// Codes "01", "02" and "03" select the top, middle and bottom images. Null, any other
		// code, or a failure reading the config (for example an unset configParam) falls back to
		// the generic icon.
		try {	
    		String antPos = ConfigBackground.configParam.getAntPos();
    		if(antPos!=null && antPos.equals("01")) {
    			mReadingNfcIcon.setImageResource(R.drawable.img_key_nfc_top);
    		} else if(antPos!=null && antPos.equals("02")) {
    			mReadingNfcIcon.setImageResource(R.drawable.img_key_nfc_middle);
    		} else if(antPos!=null && antPos.equals("03")) {
    			mReadingNfcIcon.setImageResource(R.drawable.img_key_nfc_bottom);
    		} else {
    			mReadingNfcIcon.setImageResource(R.drawable.img_key_nfc);
    		}
		} catch (Exception e) {
			e.printStackTrace();
			mReadingNfcIcon.setImageResource(R.drawable.img_key_nfc);
		}
	}
	
	/**
	 * Shows exactly one of the two views. INVISIBLE keeps the hidden view's space, so the layout
	 * does not shift when they swap.
	 */
	static public void setProgressView(ViewGroup progressLayout, ImageView mIcon, boolean bVisible){

		try {
			if(bVisible) {
				progressLayout.setVisibility(View.VISIBLE);
				mIcon.setVisibility(View.INVISIBLE);
			} else {
				progressLayout.setVisibility(View.INVISIBLE);
				mIcon.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
