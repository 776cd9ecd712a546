/*
 * Shows the SDK's NFC-setting prompt and alert dialogs, and for flows that end on an alert,
 * reports the outcome to a static listener before finishing the activity. showNfcSetting tells the
 * two SmaConfirmDialog buttons apart through the static flag bNfcDlgCancel. The cancel listener
 * sets the flag, and it fires before the dismiss listener, which then either opens the NFC
 * settings or shows a toast.
 */
package kr.sv.smatouch.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import kr.sv.smatouch.sdk.CancelLoadActivity;
import kr.sv.smatouch.sdk.CardRecordsActivity;
import kr.sv.smatouch.sdk.LoadCardActivity;
import kr.sv.smatouch.sdk.R;
import kr.sv.smatouch.sdk.ReadCardActivity;
import kr.sv.smatouch.sdk.SendRecordsActivity;
import kr.sv.smatouch.sdk.smartcard.CheckLoadCard;
import kr.sv.smatouch.sdk.utils.DeviceManager;

public class CommonDialog {
	
	/**
	 * Shared by every NFC prompt. It is reset when a prompt opens and after it is read, so a
	 * cancelled prompt does not block the next one.
	 */
	private static boolean bNfcDlgCancel = false;
	
	/**
	 * NFC 설정
	 * @param context 컨택스트
	 */
	static public void showNfcSetting(final Context context){
		try {

			bNfcDlgCancel = false;
			SmaConfirmDialog nfcSetDlg = new SmaConfirmDialog(context, context.getString(R.string.nfc_set_active),context.getString(R.string.nfc_set),context.getString(R.string.no));
			nfcSetDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// The OK button only dismisses, so the flag stays false. The cancel button
					// calls cancel(), which runs onCancel first.
					if(!bNfcDlgCancel) {
						DeviceManager.showNfcSetting(context);
					} else {
						bNfcDlgCancel = false;
						Toast.makeText(context, context.getString(R.string.no_service_no_nfc),Toast.LENGTH_LONG).show();
					}
				}
			});
			nfcSetDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					bNfcDlgCancel = true;
				}
			});
			
			nfcSetDlg.show();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The context must be an Activity, and the static listener for the given type must be set.
	 * Types 1, 2, 4 and 9 report "00002"; 5, 7 and 8 report "00020". Any other type reports
	 * nothing but still finishes the activity.
	 */
	static public void showFinishAlertDlg(final int type ,final Context context, String msg){
		
		SmaAlertDialog alertDlg = new SmaAlertDialog(context, msg);
		
		alertDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				if(type == 1) {
					ReadCardActivity.mReadCardBalanceEventListener.OnReadCardBalanceCanceled("00002");
				} else if(type == 2) {
					CardRecordsActivity.mReadCardRecordsEventListener.OnReadCardRecordsCanceled("00002");
				} else if(type == 9) {
					SendRecordsActivity.mSendCardRecordsEventListener.OnSendCardRecordsFailed("00002");
				} else if(type == 4) {
					CheckLoadCard.mCheckLoadCardEventListener.OnCheckLoadCardCanceled("00002");
				} 
				
				if(type == 5 || type == 8) {
					LoadCardActivity.mLoadCardEventListener.OnLoadCardFailed("00020");
				} else if(type == 7) {
					CancelLoadActivity.mCancelLoadEventListener.OnCancelLoadFailed("00020");
				} 
				
				((Activity)context).finish();
			}
		});
		
		alertDlg.show();
	}
	
	/**
	 * No listener is attached, so closing it has no effect beyond hiding it.
	 */
	static public void showAlertDlg(final Context context, String msg) {
		
		SmaAlertDialog alertDlg = new SmaAlertDialog(context, msg);
		
		alertDlg.show();
	}

}
