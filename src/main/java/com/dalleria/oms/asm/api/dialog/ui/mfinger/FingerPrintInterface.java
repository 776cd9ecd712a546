package com.dalleria.oms.asm.api.dialog.ui.mfinger;

/** The fingerprint screen's answers to the dialog that reads the finger. */
public interface FingerPrintInterface {
	void onOk();

	void onCancel();

	void passError(int errCode);

	void onLockout();
}
