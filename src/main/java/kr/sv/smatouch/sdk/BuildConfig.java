package kr.sv.smatouch.sdk;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = Application.decodeString("");
	public static final String LIBRARY_PACKAGE_NAME = Application.decodeString("");
}
