package com.selvetra.config;

public final class BuildConfig
{
	public static final String BUILD_TYPE = "release";
	public static final String LIBRARY_PACKAGE_NAME = "com.selvetra.ksclient";
	public static final boolean DEBUG = false;
}
