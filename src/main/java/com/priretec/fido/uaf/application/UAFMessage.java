/*
 * Pairs a UAF protocol message string with free-form additional data, and converts the pair to and
 * from JSON through the shared Gson instance.
 */
package com.priretec.fido.uaf.application;

public class UAFMessage
{
    private String uafProtocolMessage;
    /**
     * Declared as Object, so reading it back through Gson produces generic maps, lists, strings,
     * doubles or booleans rather than the type originally set.
     */
    private Object additionalData;

    public String getUafProtocolMessage()
    {
        return this.uafProtocolMessage;
    }

    public void setUafProtocolMessage(String uafProtocolMessage)
    {
        this.uafProtocolMessage = uafProtocolMessage;
    }

    public Object getAdditionalData()
    {
        return this.additionalData;
    }

    public void setAdditionalData(Object additionalData)
    {
        this.additionalData = additionalData;
    }
    
    public String toJson()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
    
    /**
     * Nothing is caught, so Gson parse errors surface as unchecked JsonSyntaxException despite the
     * throws clause.
     */
    public static UAFMessage fromJson(final String text) throws Exception
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(text, UAFMessage.class);
    }
}
