/*
 * Checked exception whose message carries the failure; the int constructor stores the code as
 * decimal text, so -3113 becomes "-3113".
 */
package com.selvetra.qrrelay;

public final class QRRelayException extends Exception {

	public QRRelayException(String msg)
	{
		super(msg);
	}

	public QRRelayException() {

	}
	public QRRelayException(int errCode)
	{
		super(Integer.toString(errCode));
	}

	private static final long serialVersionUID = 1L;
}
