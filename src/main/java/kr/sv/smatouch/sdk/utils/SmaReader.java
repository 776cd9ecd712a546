/*
 * Declares native byte-array and debug routines backed by a library loaded during class
 * initialization; if that load throws, the class cannot initialize.
 */
package kr.sv.smatouch.sdk.utils;

import kr.sv.smatouch.sdk.Application;

public class SmaReader {

	static {
		System.loadLibrary(Application.zbrCtB(""));
	}

	// native method access cpp code //
	public native byte[] FrEciGkkBicvr(byte[] buffer);

	public native byte[] lquwCFBk(byte[] buffer);

	public native int z();

	public native String Dbg(int mode, byte level, byte subLevel, byte errorCode, String message);

	public native byte[] J(byte[] buffer, int mode);

}
