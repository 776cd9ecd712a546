/*
 * Builds a modal dialog from the common_dialog layout. The constructor inflates the layout, and
 * bindViews caches the title, message, scroll, button-panel and close views and sets the default
 * button labels. Callers then set the title and message, attach buttons through the setter or bind
 * methods, and call show last. Each bind increments buttonCount, and show hides the whole button
 * panel while that count is still zero, so buttons must be attached before show.
 */
package kr.co.melnezo.app;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public class CommonDialog extends Dialog {

	private Context context;
	private LinearLayout topPanel, contentPanel, buttonPanel;
	private TextView titleView, messageView;
	private ScrollView scrollView;
	private Button positiveButton, negativeButton;
	private LinearLayout closeButton;
	private int marginResId, contentHeightResId;
	/**
	 * Number of buttons bound so far; only bindButtonView and bindTextButton increase it.
	 */
	public int buttonCount;
	private boolean cancelable = true;
	public LayoutInflater inflater;

	/**
	 * Returns the value last passed to setCancelable, or true if it was never called.
	 */
	public static boolean isCancelable(CommonDialog dialog) {
		return dialog.cancelable;
	}

	public CommonDialog(Context context) {
		super(context, R.style.AppDialog);

		setContentView(R.layout.common_dialog);
		// Must be assigned before bindViews, which reads context for the button labels.
		this.context = context;
		bindViews();
	}

	private void bindViews() {
		try {
			// Stretches the window to full width with wrapped height; touches outside the dialog
			// will not cancel it.
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setCanceledOnTouchOutside(false);

			inflater = LayoutInflater.from(getContext());

			LinearLayout parentPanel;

			parentPanel = (LinearLayout)findViewById(R.id.parentPanel);
			topPanel = (LinearLayout)findViewById(R.id.topPanel);
			titleView = (TextView)findViewById(R.id.alertTitle);
			contentPanel = (LinearLayout)findViewById(R.id.contentPanel);
			scrollView = (ScrollView)findViewById(R.id.scrollView);
			messageView = (TextView)findViewById(R.id.message);
			buttonPanel = (LinearLayout)findViewById(R.id.buttonPanel);
			positiveButton = (Button)findViewById(R.id.btn_positive);
			positiveButton.setText(context.getString(R.string.lang_1004));
			positiveButton.setContentDescription(context.getString(R.string.lang_1004));
			negativeButton = (Button)findViewById(R.id.btn_negative);
			negativeButton.setText(context.getString(R.string.lang_1003));
			negativeButton.setContentDescription(context.getString(R.string.lang_1003));

			closeButton = (LinearLayout)findViewById(R.id.btn_close);
			closeButton.setContentDescription(context.getString(R.string.lang_1072));
			closeButton.setOnClickListener(new DismissClickListener(this));

			if (marginResId > 0) {
				// Center the panel horizontally at the requested width
				DisplayMetrics dm = new DisplayMetrics();
				getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
				// With a 1080-pixel display and a 900-pixel dimension, margin = (1080 − 900) / 2 =
				// 90 on every side, so the panel ends up 900 pixels wide.
				int margin = (dm.widthPixels - getContext().getResources().getDimensionPixelSize(marginResId)) / 2;
				RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams)parentPanel.getLayoutParams();
				parentParams.setMargins(margin, margin, margin, margin);
				parentPanel.setLayoutParams(parentParams);
			}

			if (contentHeightResId > 0) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentPanel.getLayoutParams();
				params.height = getContext().getResources().getDimensionPixelSize(contentHeightResId);
				contentPanel.setLayoutParams(params);
			}

		} catch(Exception e) {
			// Any failure while binding is logged and swallowed, so some view fields may stay
			// null; the later setters check for that.
			Log.e(AuthenticatorInfoContext.decode(""), e.toString());
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Null when binding failed; the call then does nothing and the title panel keeps its
		// layout-defined visibility.
		if (titleView == null) {
			return;
		}
			
		titleView.setText(title);
		titleView.setContentDescription(title);
		if (topPanel != null) {
			topPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setTitle(int titleId) {
		if (titleView == null) {
			return;
		}
		titleView.setText(titleId);
		// Reads back the resolved text so the accessibility description matches what is shown.
		titleView.setContentDescription(titleView.getText());
		if (topPanel != null) {
			topPanel.setVisibility(View.VISIBLE);
		}
	}

	public void setMessage(String message) {
		// A null message is ignored, leaving any earlier message in place.
		if (messageView == null || message == null) {
			return;
		}
		// Messages containing the marker returned by TextCipher.decode are shown verbatim; all
		// others are rendered as HTML, while the content description always gets the raw string.
		if (message.contains(TextCipher.decode(""))) {
			messageView.setText(message);
		} else {
			messageView.setText(Html.fromHtml(message));
		}
		messageView.setContentDescription(message);
		messageView.setVisibility(View.VISIBLE);
		if (scrollView != null) {
			scrollView.setVisibility(View.VISIBLE);
		}
	}

	public void setMessageRes(int messageId) {
		if (messageView == null) {
			return;
		}
		messageView.setText(messageId);
		messageView.setContentDescription(messageView.getText());
		messageView.setVisibility(View.VISIBLE);
		if (scrollView != null) {
			scrollView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setMessageGravity(int messageGravity) {
		
		try {
			// A missing messageView only prints a stack trace instead of throwing.
			messageView.setGravity(messageGravity);
		} catch (Exception e) {	e.printStackTrace();}
		
	}

	public void setPositiveButton(String text, OnClickListener listener) {
		bindTextButton(positiveButton, text, listener);
	}

	public void setPositiveButtonRes(int textId, OnClickListener listener) {
		bindTextButtonRes(positiveButton, textId, listener);
	}

	public void setNegativeButton(String text, final OnClickListener listener) {
		bindTextButton(negativeButton, text, listener);
		// The positive button switches to the round_ok_btn background whenever a negative button
		// is added.
		negativeButton.setVisibility(View.VISIBLE);
		positiveButton.setBackgroundResource(R.drawable.round_ok_btn);
	}
	
	/**
	 * The layout params are edited in place, so the equal split appears on the next layout pass.
	 */
	public void equalizeButtonWeights() {
		((LinearLayout.LayoutParams)positiveButton.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams)negativeButton.getLayoutParams()).weight = 1;
	}

	public void setCloseButtonVisible(boolean visible) {
		// INVISIBLE rather than GONE, so a hidden close button still occupies its space.
		closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setCloseListener(OnClickListener listener) {
	}

	public void setDividerHeight(int pixel) {
	}

	/**
	 * Counts the view even when listener is null, so show keeps the button panel visible; clicks
	 * go through DialogButtonListener.
	 */
	public void bindButtonView(View view, final OnClickListener listener) {
		if (view == null) {
			return;
		}
		view.setVisibility(View.VISIBLE);
		if (listener != null) {
			view.setOnClickListener(new DialogButtonListener(this, listener));
		}
		buttonCount++;
	}

	/**
	 * A null view is ignored and not counted; only Button instances get their text and description
	 * set, and clicks go through DialogButtonListener2.
	 */
	public void bindTextButton(View view, String text, final OnClickListener listener) {
		if (view == null) {
			return;
		}
		if (view instanceof Button) {
			((Button)view).setText(text);
			((Button)view).setContentDescription(text);
		}
		view.setVisibility(View.VISIBLE);
		if (listener != null) {
			view.setOnClickListener(new DialogButtonListener2(this, listener));
		}
		buttonCount++;
	}

	private void bindTextButtonRes(View view, int textId, OnClickListener listener) {
		String text = getContext().getString(textId);
		bindTextButton(view, text, listener);
	}

	public void setBackKeyListener(final OnClickListener listener) {
		setOnKeyListener(new DialogBackKeyListener(this, listener));
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		// Kept in step with the superclass so that isCancelable can report it.
		cancelable = flag;
	}

	@Override
	public void show() {
		try {
			// Any exception from showing is printed and swallowed, so the dialog may not appear.
			if (buttonCount == 0 && buttonPanel != null) {
				buttonPanel.setVisibility(View.GONE);
			}

			super.show();
		}catch ( Exception e){
			e.printStackTrace();
		}
	}
}
