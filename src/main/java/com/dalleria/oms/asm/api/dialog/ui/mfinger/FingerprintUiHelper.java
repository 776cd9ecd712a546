/*
 * Drives a fingerprint prompt's icon, title and hint views from Android FingerprintManager events,
 * and reports each final outcome to a Callback. startListening begins system authentication with a
 * new CancellationSignal. The system then calls the four overridden callbacks, which update the
 * views and, for final outcomes, notify the Callback either directly or through a delayed post on
 * the shared mUiHandler. Failed reads and help events show a message and schedule
 * mResetErrorTextRunnable to restore the hint. Errors keep their message on screen, and
 * stopListening or release mark the cancel as self-made so later events are ignored.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretec.fido.util.Base64Plain;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.storage2.AuthenticatorInfoColumns;
import com.dalleria.oms.auth.db.KeyInfoTable;
import com.dalleria.oms.callback.IOnePassFingerPrintErrorMessageCallback;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {
	private static final String CLASS_NAME = "FingerprintUiHelper";
	private FingerprintManager mFingerprintManager;
	private ImageView mIcon;
	private TextView mErrorTextView;
	private Callback mCallback;
	private CancellationSignal mCancellationSignal;
	private Context mContext;

	/**
	 * Set true by stopListening before cancelling and reset by startListening. Every callback
	 * returns early while it is true, so the error the system reports for our own cancel is
	 * neither shown nor forwarded.
	 */
	private boolean mSelfCancelled;

	private ImageView mIvErrorIcon;
	private View mCancelButton;
	/**
	 * Becomes true on the first lockout error and nothing here clears it. From then on, showError
	 * uses the over-try icon instead of the fail icon.
	 */
	private boolean mTryOver = false;
	private AnimationDrawable mIconAniDrawale = null;
	private TextView mDescTextView;
	/**
	 * One handler carries all delayed work: the hint reset, delayed error delivery and delayed
	 * success delivery. Each removeCallbacksAndMessages(null) call drops all of them at once.
	 */
	private OPHandler mUiHandler = new OPHandler();
	/**
	 * Used both as the delay before the hint is restored after a failure or help message, and as
	 * the delay before an error is forwarded when the prompt is not on screen.
	 */
	private static final long ERROR_TIMEOUT_MILLIS = 1600;
	private static final long SUCCESS_DELAY_MILLIS = 1300;
	/**
	 * When true, getErrorTimeoutMillis returns 0, so errors are forwarded without waiting.
	 */
	private boolean mIsOnScreen = false;

	/**
	 * Constructor for {@link FingerprintUiHelper}.
	 */
	public FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView descTextView,
			TextView errorTextView, ImageView ivErrorIcon, View cancelButton, Callback callback, Context context) {
		OnePassLogger.d(CLASS_NAME, "FingerprintUiHelper", Base64Plain.xorChars(""));
		mFingerprintManager = fingerprintManager;
		mIcon = icon;
		mDescTextView = descTextView;
		mErrorTextView = errorTextView;
		mCallback = callback;
		mContext = context;
		mIvErrorIcon = ivErrorIcon;
		mAuthFailCount = 0;
		mCancelButton = cancelButton;

		// Both text views are used here without null checks, so they must be non-null at
		// construction even though later methods check them.
		mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetHintColor(mContext));
		mErrorTextView.setText(FingerPrintInterfaceUI.GetHintStr(mContext));

		mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
		mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(mContext));

		// Set the error icon image, looking up the default resource if none was configured
		if (mIvErrorIcon != null) {
			// A stored id of 0 means no error icon was configured. The looked-up id is saved in
			// OMSFingerPrintManager so later helpers reuse it. getResourceId needs mContext, which
			// is assigned above.
			if (OMSFingerPrintManager.GetErrorIconResId() == 0) {
				int resid = getResourceId(KeyInfoTable.xorTransform(""), Base64Plain.xorChars(""));
				OMSFingerPrintManager.SetErrorIconResId(resid);
			}
			mIvErrorIcon.setImageResource(OMSFingerPrintManager.GetErrorIconResId());
			// The error icon starts hidden and appears only through showError.
			showErrorIcon(false);
		}
		OnePassLogger.d(CLASS_NAME, "FingerprintUiHelper", KeyInfoTable.xorTransform(""));
	}

	/**
	 * The icon is shown only when the global setting allows it and isShow is true. Otherwise it is
	 * set INVISIBLE, which keeps its layout space.
	 */
	private void showErrorIcon(boolean isShow) {
		if (mIvErrorIcon != null) {
			if (OMSFingerPrintManager.IsShowErrorIcon() && isShow) {
				mIvErrorIcon.setVisibility(View.VISIBLE);
			} else
				mIvErrorIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Affects only how long onAuthenticationError waits before forwarding the error.
	 */
	public void setOnScreen(boolean onScreen) {
		this.mIsOnScreen = onScreen;
	}

	/**
	 * Returns whether fingerprint hardware is present and at least one
	 * fingerprint is enrolled. This should be used prior to attempting to
	 * start authentication.
	 */
	public boolean isFingerprintAuthAvailable() {
		if (mFingerprintManager == null)
			return false;

		return mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
	}

	/**
	 * Starts listening for fingerprint events.
	 *
	 * @param cryptoObject authentication that requires a crypto object.
	 */
	public void startListening(FingerprintManager.CryptoObject cryptoObject) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		// Without hardware or enrolled prints, no signal is created and no callback will ever
		// fire, so the views keep their current state.
		if (!isFingerprintAuthAvailable()) {
			OnePassLogger.w(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		// A new signal is needed each time because a cancelled CancellationSignal stays cancelled.
		// The flag is cleared before authenticate so that early events are not dropped.
		mCancellationSignal = new CancellationSignal();
		mSelfCancelled = false;
		// A null handler lets FingerprintManager deliver the callbacks on its default handler.
		mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0 /*
																				 * flags
																				 */, this /*
																							 * callback
																							 */,
				null /* handler */);

		// Passing false sets the hint icon without starting its animation.
		setIconResource(FingerPrintInterfaceUI.GetHintIconResId(mContext), false);
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	/**
	 * Stops listening for fingerprint events.
	 */
	public void stopListening() {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (mCancellationSignal != null) {
			// The flag is set before cancel because cancelling makes the system report a
			// cancellation error, which must be ignored. Nulling the signal makes a second call do
			// nothing.
			mSelfCancelled = true;
			mCancellationSignal.cancel();
			mCancellationSignal = null;
		}

		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	@Override
	public void onAuthenticationError(final int errMsgId, final CharSequence errString) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		// The mapped text is both displayed and passed to the global error-message callback.
		String errorStr = FingerPrintInterfaceUI.getFingerPrintInterfaceErrStr(errMsgId, errString.toString());
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
				KeyInfoTable.xorTransform("") + errorStr);
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
				KeyInfoTable.xorTransform("") + errMsgId);
		if (mSelfCancelled) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
					KeyInfoTable.xorTransform("") + mSelfCancelled);
			return;
		}

		// The cancel button is disabled for any error not caused by us. Only
		// mResetErrorTextRunnable enables it again.
		if (mCancelButton != null)
			mCancelButton.setEnabled(false);
		if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT)
			mTryOver = true;

		final IOnePassFingerPrintErrorMessageCallback cb = OMSFingerPrintManager.GetErrorMessageCallback();

		if (cb != null) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
					KeyInfoTable.xorTransform(""));
			// For example, a lockout after 3 unrecognized reads is reported as 0xF1. A lockout
			// with a count of 0, such as when the sensor is already locked at start, is reported
			// as 0xF3. Other codes pass through unchanged, and the returned string replaces the
			// displayed text.
			int errCode = errMsgId;
			// Lockout errors are reported as 0xF1 after failed attempts, otherwise as 0xF3
			if ((errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
					|| errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) && mAuthFailCount > 0)
				errCode = 0xF1;
			else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
					|| errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT)
				errCode = 0xF3;

			// Passing true keeps the message and clears any pending hint reset.
			showError(cb.onAuthenticationError(errCode, errorStr, mAuthFailCount), true);
		} else {
			showError(errorStr, true);
		}

		// The delayed delivery is posted after showError, because showError(true) clears the
		// handler queue and would otherwise drop it.
		final long showTime = getErrorTimeoutMillis();
		mUiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendErrorCode(errMsgId);
			}
		}, showTime);
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	private long getErrorTimeoutMillis() {
		return mIsOnScreen ? 0 : ERROR_TIMEOUT_MILLIS;
	}

	/**
	 * Maps system codes to Callback calls. A lockout with earlier failures gives onError(-1), and
	 * a lockout without them gives onLockout. A user cancel gives onCancel. Any other code is
	 * offset by 2000, so FINGERPRINT_ERROR_TIMEOUT (3) becomes onError(2003).
	 */
	private void sendErrorCode(int errMsgId) {
		if ((errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
				|| errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) && mAuthFailCount > 0) {
			doError(-1);
		} else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
				|| errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT)
		{
			doLockout();
		} else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED)
		{
			doCancel();
		} else {
			doError(errMsgId + 2000);
		}
	}

	@Override
	public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		String errorStr = FingerPrintInterfaceUI.getFingerPrintInterfaceErrStr(helpMsgId, helpString.toString());
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
				KeyInfoTable.xorTransform("") + helpMsgId);
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
				KeyInfoTable.xorTransform("") + errorStr);
		if (mSelfCancelled) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
					KeyInfoTable.xorTransform("") + mSelfCancelled);
			return;
		}

		// Sends message 1 to the handler registered in OMSFingerPrintManager, just as a failed
		// read does.
		if (OMSFingerPrintManager.GetCancelHandler() != null)
			OMSFingerPrintManager.GetCancelHandler().sendEmptyMessage(1);

		// Passing false schedules the hint reset after ERROR_TIMEOUT_MILLIS.
		showError(errorStr, false);
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	/**
	 * Counts unrecognized reads since construction, and startListening does not reset it. Whether
	 * it is above zero decides how lockout errors are mapped.
	 */
	private int mAuthFailCount = 0;

	/**
	 * Called when a fingerprint was read but not recognized.
	 */
	@Override
	public void onAuthenticationFailed() {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));

		if (mSelfCancelled) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
					KeyInfoTable.xorTransform("") + mSelfCancelled);
			return;
		}

		// The count goes up before any notification, so a lockout that follows even one failure
		// takes the "after failures" branch.
		mAuthFailCount++;

		if (OMSFingerPrintManager.GetCancelHandler() != null)
			OMSFingerPrintManager.GetCancelHandler().sendEmptyMessage(1);

		showError(FingerPrintInterfaceUI.GetFailStr(mContext), false);
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	@Override
	public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (mSelfCancelled) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
					KeyInfoTable.xorTransform("") + mSelfCancelled);
			return;
		}

		// In delayed mode, the success icon and text are shown first and onAuthenticated follows.
		// A configured delay of -1 falls back to 1300 ms, and 0 posts it to run as soon as
		// possible.
		if (OMSFingerPrintManager.IsPostDelayedSuccessStatus()) {
			long postDelayMillis = OMSFingerPrintManager.GetPostDelayMillis();
			long showTime = 0;
			showTime = postDelayMillis >= 0 ? postDelayMillis : SUCCESS_DELAY_MILLIS;

			// The single-argument overload also starts the icon animation when enabled.
			setIconResource(FingerPrintInterfaceUI.GetSuccessIconResId(mContext));
			if (mUiHandler != null) {
				// Clears a pending hint reset, which would otherwise overwrite the success text
				// before doAuthenticated runs.
				mUiHandler.removeCallbacksAndMessages(null);
			}

			if (mDescTextView != null) {
				mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(mContext));
				mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
			}
			if (mErrorTextView != null) {
				mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetSuccessColor(mContext));
				mErrorTextView.setText(FingerPrintInterfaceUI.GetSuccessStr(mContext));
			}

			if (mUiHandler != null) {
				mUiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						doAuthenticated();
					}
				}, showTime);
			}
		} else {
			if (mUiHandler != null) {
				mUiHandler.removeCallbacksAndMessages(null);
			}
			doAuthenticated();
		}
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	/**
	 * Restores the hint state after a failed read or help message, using the fail variants of the
	 * hint and title strings. After release, mContext is null and it does nothing.
	 */
	private Runnable mResetErrorTextRunnable = new Runnable() {
		@Override
		public void run() {
			OnePassLogger.d(CLASS_NAME, AuthenticatorInfoColumns.decode(""), KeyInfoTable.xorTransform(""));

			if (mContext == null) {
				OnePassLogger.i(CLASS_NAME, AuthenticatorInfoColumns.decode(""),
						KeyInfoTable.xorTransform(""));
				return;
			}

			if (mCancelButton != null)
				mCancelButton.setEnabled(true);

			showErrorIcon(false);

			setIconResource(FingerPrintInterfaceUI.GetHintIconResId(mContext));

			if (mErrorTextView != null) {
				mErrorTextView.setText(FingerPrintInterfaceUI.GetHintStrFail(mContext));
				mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetHintColor(mContext));
			} else {
				OnePassLogger.e(CLASS_NAME, AuthenticatorInfoColumns.decode(""),
						KeyInfoTable.xorTransform(""));
			}

			if (mDescTextView != null) {
				mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStrFail(mContext));
				mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
			} else {
				OnePassLogger.e(CLASS_NAME, AuthenticatorInfoColumns.decode(""),
						KeyInfoTable.xorTransform(""));
			}

			OnePassLogger.d(CLASS_NAME, AuthenticatorInfoColumns.decode(""), KeyInfoTable.xorTransform(""));
		}
	};

	/**
	 * Shows error text with the over-try or fail icon. With isSetDefault true, every pending post
	 * is removed so the message stays. With false, a hint reset is scheduled.
	 */
	private void showError(CharSequence error, Boolean isSetDefault) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform("") + error);
		// View updates are skipped when no context is set, but the handler scheduling below still
		// runs.
		if (mContext != null) {
			showErrorIcon(true);

			if (mTryOver == true)
				setIconResource(FingerPrintInterfaceUI.GetOverTryIconResId(mContext));
			else
				setIconResource(FingerPrintInterfaceUI.GetFailIconResId(mContext));

			if (mErrorTextView != null) {
				mErrorTextView.setText(error);
				mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetFailColor(mContext));
			} else {
				OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			}

			if (mDescTextView != null) {
				mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(mContext));
				mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
			} else {
				OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			}
		}

		if (mUiHandler != null) {
			if (!isSetDefault) {
				mUiHandler.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
			} else {
				mUiHandler.removeCallbacksAndMessages(null);
			}
		} else {
			OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		}
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		return;
	}

	/**
	 * Replaces the context used for every resource, string and color lookup.
	 */
	public void setContext(Context context) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		this.mContext = context;
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	/**
	 * Looks up a resource by name and type in the app's own package. Resources.getIdentifier
	 * returns 0 when nothing matches.
	 */
	public int getResourceId(String type, String name) {
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	/**
	 * Callback and context references are cleared first, so any late event or queued post cannot
	 * reach the Callback. stopListening then marks the cancel as self-made, and pending posts are
	 * removed.
	 */
	public void release() {
		OnePassLogger.d(CLASS_NAME, "release", Base64Plain.xorChars(""));
		mFingerprintManager = null;
		mCallback = null;
		mResetErrorTextRunnable = null;
		mDescTextView = null;
		mErrorTextView = null;
		mIcon = null;
		mContext = null;

		// Cancels the pending authentication and clears the signal
		stopListening();
		if (mUiHandler != null) {
			mUiHandler.removeCallbacksAndMessages(null);
		}
		OnePassLogger.d(CLASS_NAME, "release", KeyInfoTable.xorTransform(""));
	}

	/**
	 * Works only when the global animation setting is on and the current drawable is an
	 * AnimationDrawable. It keeps a reference so stopIconAnimation can stop that same drawable.
	 */
	public void startIconAnimation() {
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (!OMSFingerPrintManager.IsUseAniGIF()) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		if (mIcon == null) {
			OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		Drawable b = mIcon.getDrawable();
		if (b == null) {
			OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""),
				KeyInfoTable.xorTransform("") + b.toString());
		if (b instanceof AnimationDrawable) {
			mIconAniDrawale = (AnimationDrawable) b;
			if (mIconAniDrawale != null) {
				mIconAniDrawale.start();
			}
		} else {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			mIconAniDrawale = null;
		}
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
	}

	/**
	 * Stops only the drawable started by startIconAnimation, then forgets it.
	 */
	public void stopIconAnimation() {
		OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (!OMSFingerPrintManager.IsUseAniGIF()) {
			OnePassLogger.i(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		if (mIconAniDrawale != null) {
			mIconAniDrawale.stop();
			mIconAniDrawale = null;
		}
	}

	/**
	 * Receives final outcomes. Calls come either directly from the FingerprintManager callbacks or
	 * from posts on mUiHandler.
	 */
	public interface Callback {

		void onAuthenticated();

		void onError(int errMsgId);

		void onLockout();

		void onCancel();
	}

	private void setIconResource(int id) {
		setIconResource(id, true);
	}

	/**
	 * Any running animation is stopped before the image is swapped. It restarts only when isAni is
	 * true, subject to startIconAnimation's own checks.
	 */
	private void setIconResource(int id, boolean isAni) {
		stopIconAnimation();

		if (mIcon == null) {
			OnePassLogger.e(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
			return;
		}
		mIcon.setImageResource(id);

		if (!isAni)
			return;
		startIconAnimation();
	}

	/**
	 * Each do method checks mCallback, so after release it does nothing.
	 */
	private void doAuthenticated() {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (mCallback != null) {
			mCallback.onAuthenticated();
		}
	}

	private void doError(int errMsgId) {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));

		if (mCallback != null) {
			mCallback.onError(errMsgId);
		}
	}

	private void doLockout() {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));

		if (mCallback != null) {
			mCallback.onLockout();
		}
	}

	private void doCancel() {
		OnePassLogger.d(CLASS_NAME, Base64Plain.xorChars(""), KeyInfoTable.xorTransform(""));
		if (mCallback != null) {
			mCallback.onCancel();
		}
	}

}
