package com.dalleria.oms.asm;

public class ASMConst {
}
