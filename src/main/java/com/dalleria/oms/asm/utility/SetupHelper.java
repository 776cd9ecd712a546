package com.dalleria.oms.asm.utility;

public class SetupHelper {
}
