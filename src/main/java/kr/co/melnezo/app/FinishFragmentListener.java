/*
 * Dialog button handler that finishes the activity hosting the given fragment, whichever button
 * was pressed.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;

public class FinishFragmentListener implements DialogInterface.OnClickListener {

	public final ConfirmDialogFragment holder;
	public final Fragment fragment;

	public FinishFragmentListener(ConfirmDialogFragment confirmDialogFragment, Fragment frag) {
		this.holder = confirmDialogFragment;
		this.fragment = frag;
	}

	@Override
	public void onClick(DialogInterface v, int w) {
		// getActivity returns null once the fragment is detached, so this check skips finishing in
		// that case.
		Activity parent = fragment.getActivity();
		if (parent != null) {
			parent.finish();
		}
	}
}
