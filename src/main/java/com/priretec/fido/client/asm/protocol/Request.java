package com.priretec.fido.client.asm.protocol;

/** The ASM request types. */
public enum Request {
	GetInfo,
	Register,
	Authenticate,
	Deregister,
	GetRegistrations,
	OpenSettings
}
