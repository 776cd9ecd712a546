package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** A message between the client and an ASM, sent for one facet. */
public abstract class ASMObject implements UAFAPI {
	protected static final Gson gson = kr.co.evbeno.dgbb.onepass.Gson.gson;

	private transient String facetId;

	public ASMObject(String facetId) {
		this.facetId = facetId;
	}

	public String getFacetId() {
		return facetId;
	}

	public void setFacetId(String facetId) {
		this.facetId = facetId;
	}

	@Override
	public abstract void fromJson(String jsonString) throws JsonSyntaxException;
}
