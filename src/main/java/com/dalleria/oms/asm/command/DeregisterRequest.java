package com.dalleria.oms.asm.command;

public class DeregisterRequest {
}
