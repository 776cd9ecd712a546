package com.dalleria.wellavik.onepass.sdk.context;

import com.dalleria.wellavik.onepass.sdk.common.JsonCodec;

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
        return JsonCodec.gson.toJson(this);
    }


    public Object getObject()
    {

        return JsonCodec.gson.toJsonTree(this);
    }

}
