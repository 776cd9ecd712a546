package com.dalleria.oms.asm.storage;

public class AuthenticatorInstaller {
}
