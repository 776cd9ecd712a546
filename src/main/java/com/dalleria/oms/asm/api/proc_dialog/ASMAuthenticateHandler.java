package com.dalleria.oms.asm.api.proc_dialog;

public class ASMAuthenticateHandler {
}
