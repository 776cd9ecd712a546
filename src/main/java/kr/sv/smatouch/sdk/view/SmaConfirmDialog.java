/*
 * Two-button confirm dialog, optionally tied to a WebView JsResult. OK confirms and calls
 * dismiss(). Cancel rejects and calls cancel(), so a cancel listener fires before the dismiss
 * listener; CommonDialog.showNfcSetting relies on this order to tell the choices apart. The back
 * key is consumed, so only the buttons close it.
 */
package kr.sv.smatouch.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.Button;
import android.widget.TextView;

import kr.sv.smatouch.sdk.R;

public class SmaConfirmDialog extends Dialog implements View.OnTouchListener{
	private String mContent = null;
	/**
	 * Both labels must be non-null for either to replace the layout's defaults; if only one is
	 * given, both buttons keep their layout text.
	 */
	private String mButton_ok = null;
	private String mButton_cancel = null;
	private JsResult mResult = null;
	
	private Button mOkButton = null;
	private Button mCancelButton = null;
	private TextView mContentView = null;
	
	public SmaConfirmDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	public SmaConfirmDialog(Context context, String msg) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mContent = msg;
	}

	public SmaConfirmDialog(Context context, String content, String button_ok, String button_cancel) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mContent = content;
		mButton_ok = button_ok;
		mButton_cancel = button_cancel;
	}

	public SmaConfirmDialog(Context context, String content, String button_ok, String button_cancel, JsResult result) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mContent = content;
		mButton_ok = button_ok;
		mButton_cancel = button_cancel;
		mResult = result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same window setup as SmaAlertDialog: default attributes with the background dimmed by
		// 0.6.
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.6f;
		
		getWindow().setAttributes(wl);
		setContentView(R.layout.dlg_confirm_layout);
		
		setLayout();
		setContent(mContent);
		// Only the OK button is recoloured; the cancel button keeps its layout styling.
		mOkButton.setBackgroundColor(ViewManager.mAlertDialogButtonColor);
		mOkButton.setOnTouchListener(this);
		mCancelButton.setOnTouchListener(this);
	}
	
	public void setContent(String content) {
		mContentView.setText(content);
		
		if(mButton_ok != null && mButton_cancel != null) {
			mOkButton.setText(mButton_ok);
			mCancelButton.setText(mButton_cancel);
		}
	}
	
	private void setLayout(){
		mOkButton = (Button)findViewById(R.id.ok_btn);
		mCancelButton = (Button)findViewById(R.id.cancel_btn);
		mContentView = (TextView)this.findViewById(R.id.message_txt);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reacts to the first touch event (the press), then returns false so the button still
		// receives the event.
		if (v == mOkButton) {
			if (mResult != null) {
				mResult.confirm();
			}
			dismiss();
		} else if (v == mCancelButton) {
			if (mResult != null) {
				mResult.cancel();
			}
			cancel();
		}
		return false;
	}

	// The back key is swallowed so the dialog can only be closed with its buttons.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
