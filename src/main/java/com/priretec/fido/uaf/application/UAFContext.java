/*
 * Wraps an RpContext and a FidoContext, each stored in JSON as an embedded JSON string rather than
 * as a nested object. loadFromJson parses the outer JSON and then the two inner strings into the
 * live objects. toJson first re-renders each non-empty live object into its string field and then
 * serializes the wrapper. Callers edit the objects through getRpc and getFidoc and call toJson
 * afterwards.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class UAFContext
{
    private String rpContext;

    /**
     * Transient, so Gson never writes the live objects; only their string forms appear in the
     * JSON.
     */
    private transient RpContext rpc = new RpContext();

    private String fidoContext;
    
    private transient FidoContext fidoc = new FidoContext();
    
    
    public void loadFromJson(final String json) throws Exception
    {
        // Pretty printing only shapes output, so it has no effect on this parse.
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        UAFContext temp = null;
        try
        {
            temp = gson.fromJson(json, UAFContext.class);
        }catch(JsonSyntaxException e)
        {
            throw new Exception(DiscoveryData.xorDecode(""));
        }
        // A null or empty json makes Gson return null for temp, so this check throws
        // NullPointerException. Only rpc and fidoc are taken from temp, so getRpContext and
        // getFidoContext keep the strings last written by toJson on this instance.
        if (temp.getRpContext() != null)
        {
            // An inner parse failure is printed and swallowed, so rpc keeps its previous value and
            // loading goes on to fidoContext.
            try
            {
                rpc = RpContext.fromJson(temp.getRpContext());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (temp.getFidoContext() != null)
        {
            try
            {
                fidoc = FidoContext.fromJSON(temp.getFidoContext());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    public String toJson()
    {
        // A null rpc, or an empty one as judged by RpContext.isEmpty, leaves rpContext as it was,
        // so a string from an earlier toJson is still written.
        if (rpc != null)
        {
            if (!rpc.isEmpty())
                rpContext = rpc.toJson();
        }
        if (fidoc != null)
        {
            if (!fidoc.isEmpty())
                fidoContext = fidoc.toJSON();
        }
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    /**
     * UAFContext::rpContext 에 대한 기본 정보를 제공한다.
     */
    public String getRpContext()
    {
        return rpContext;
    }
    
    public RpContext getRpc()
    {
        return rpc;
    }

    

    public void setRpc(RpContext rpc)
    {
        this.rpc = rpc;
    }

    public String getFidoContext()
    {
        return fidoContext;
    }

    public FidoContext getFidoc()
    {
        return fidoc;
    }
    
    public void setFidoc(final FidoContext fidoc)
    {
        this.fidoc = fidoc;
    }
}
