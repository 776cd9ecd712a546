package com.priretec.fido.sw.asm.api;

public class ASMSuperProcessorActivity extends android.app.Activity {
}
