package com.dalleria.common.property;

/**
 * Base of the SDKs' property holders ({@code SdkProperty}).
 */
public class OPProperty {
}
