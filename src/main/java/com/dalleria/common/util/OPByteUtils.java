package com.dalleria.common.util;

public class OPByteUtils {
}
