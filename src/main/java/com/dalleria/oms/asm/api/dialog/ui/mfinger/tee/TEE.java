package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

public class TEE {
}
