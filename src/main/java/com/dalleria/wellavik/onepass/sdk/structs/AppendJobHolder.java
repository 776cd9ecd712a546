/*
 * Wraps one AppendJob reference in a private field; no methods are declared.
 */
package com.dalleria.wellavik.onepass.sdk.structs;

public class AppendJobHolder {
    private AppendJob appendJob;
}
