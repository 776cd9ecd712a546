/*
 * Single-button alert dialog that can also answer a WebView JavaScript dialog through a JsResult.
 * Touching OK confirms the result, the back key cancels it, and both paths dismiss. Views are
 * looked up in onCreate, so setContent only works once the dialog has been shown.
 */
package kr.sv.smatouch.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.Button;
import android.widget.TextView;

import kr.sv.smatouch.sdk.R;

public class SmaAlertDialog extends Dialog implements View.OnTouchListener {

	private String mMessage = null;
	/**
	 * Set only by the four-argument constructor; when null, the dialog simply closes.
	 */
	private JsResult mResult = null;
	
	private Button mOkButton = null;
	/**
	 * When null, the button keeps the label from dlg_alert_layout.
	 */
	private String mButtonTxt = null;
	private TextView mContentView = null;
	
	public SmaAlertDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	public SmaAlertDialog(Context context, String message) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mMessage = message;
	}

	public SmaAlertDialog(Context context, String message, String okBtnTxt, JsResult result) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mMessage = message;
		mButtonTxt = okBtnTxt;
		mResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh LayoutParams replaces the window's attributes with defaults plus a 60% dim of
		// whatever lies behind the dialog.
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.6f;
		
		getWindow().setAttributes(wl);
		
		setContentView(R.layout.dlg_alert_layout);
		
		setLayout();
		setContent(mMessage);
		mOkButton.setBackgroundColor(ViewManager.mAlertDialogButtonColor);
		mOkButton.setOnTouchListener(this);
	}
	
	public void setContent(String content) {
		mContentView.setText(content);
		
		if(mOkButton != null && mButtonTxt != null) {
			mOkButton.setText(mButtonTxt);
		}
	}
	
	private void setLayout(){
		mOkButton = (Button)findViewById(R.id.ok_btn);
		mContentView = (TextView)this.findViewById(R.id.message_txt);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The listener acts on the first touch event it receives (usually the press), not on a
		// completed click. Returning false lets the button go on handling the event.
		if (v == mOkButton) {
			if (mResult != null) {
				mResult.confirm();
			}
			dismiss();
		}
		
		return false;
	}
	
	/**
	 * Unlike SmaConfirmDialog, back closes this dialog, rejecting any pending JavaScript result.
	 */
	@Override
	public void onBackPressed() {
		if (mResult != null) {
			mResult.cancel();
        }
		 dismiss();
	}
	
}
