/*
 * Holds a public-key hash and a certificate as strings, and serialises itself with the shared Gson
 * instance either as JSON text or as a JSON tree.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class AdditionalBioCertResponseContext implements ContextMarker {

    private String pukHash;
    private String certificate;

    public AdditionalBioCertResponseContext() {
    }

    public void setPukHash(String pukHash) {
        this.pukHash = pukHash;
    }

    public String getPukHash() {
        return pukHash;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getCertificate() {
        return certificate;
    }

    public String toJSON()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }


    /**
     * Returns Gson's JsonElement tree typed as Object, for embedding in a larger structure.
     */
    public Object getObject()
    {

        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }

}
