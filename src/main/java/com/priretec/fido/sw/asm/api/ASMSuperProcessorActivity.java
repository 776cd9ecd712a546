package com.priretec.fido.sw.asm.api;

public class ASMSuperProcessorActivity {
}
