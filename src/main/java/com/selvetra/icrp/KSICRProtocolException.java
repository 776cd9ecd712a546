/*
 * Checked protocol exception created with a message, without one, or from an int shown as decimal
 * text.
 */
package com.selvetra.icrp;

final public class KSICRProtocolException extends Exception
{

	private static final long serialVersionUID = 1L;

	public KSICRProtocolException (String msg)
	{
		super(msg);
	}
	public KSICRProtocolException ()
	{
		super();
	}
	public KSICRProtocolException (int a)
	{
		super(Integer.toString(a));
	}
}
