package com.priretec.fido.client.asm.process;

public class ASMResponder {
}
