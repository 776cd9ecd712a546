/*
 * Mutable holder of raw key handles and auth records, tied to an owner fixed at construction, with
 * toString listing both arrays.
 */
package com.dalleria.oms.auth.deregister;

import com.priretec.fido.tlv.TextDecoder;
import com.dalleria.oms.auth.message.AuthRecord;
import com.dalleria.oms.auth.utility.RawKeyHandle;
import com.dalleria.oms.auth.db.CursorColumnReader;

import java.util.Arrays;

class AuthPayload {

	private RawKeyHandle[] items;
	private AuthRecord[] records;
	/**
	 * Set only by the constructor and readable within the package.
	 */
	final AuthOwner owner;
	
	
	AuthPayload(AuthOwner owner) {
		this.owner = owner;
	}

	public RawKeyHandle[] getItems() {
		return items;
	}

	public AuthRecord[] getRecords() {
		return records;
	}

	public void setItems(RawKeyHandle[] items) {
		this.items = items;
	}

	public void setRecords(AuthRecord[] records) {
		this.records = records;
	}

	@Override
	public String toString() {
		// Arrays.toString prints "null" for an array that was never set.
		return TextDecoder.xorDecode("") + Arrays.toString(this.items) + CursorColumnReader.xorTransform("") + Arrays.toString(records) + TextDecoder.xorDecode("");
	}
}
