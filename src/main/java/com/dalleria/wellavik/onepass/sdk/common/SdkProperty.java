/*
 * Inherits all OPProperty behavior unchanged, under an SDK package name.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import com.dalleria.common.property.OPProperty;

public class SdkProperty extends OPProperty {

}
