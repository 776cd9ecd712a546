package com.priretec.fido.client.com;

public interface UAFAPI {
    public String getFacetId() ;
    public void setFacetId(String facetId) throws Exception ;
}
