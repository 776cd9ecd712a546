/*
 * Holds the relying-party details of one UAF operation: device, user, transaction id, facet, app
 * data and the registration and transaction data. It converts them to and from JSON through a
 * shared Gson instance. UAFContext stores this object as an embedded JSON string and calls isEmpty
 * before writing it, so only deviceId, userName, registrationData and transactionText decide
 * whether it is written out.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonSyntaxException;

public class RpContext
{
    private String deviceId = null;
    private String userName = null;
    private String trID;

    private String facetId;

    private String registrationData;

    private String transactionText;

    private String appId;

    private String appName;

    private String origin;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * setUsername and setUserId write the same userName field as setUserName, so whichever of the
     * three is called last wins.
     */
    public void setUsername(String username)
    {
        this.userName = username;
    }

    public void setUserId(String userId)
    {
        this.userName = userId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setOrigin(String origin)
    {
        this.origin = origin;
    }

    public String getTrID()
    {
        return trID;
    }

    public void setTrID(String trID)
    {
        this.trID = trID;
    }

    public String getFacetId()
    {
        return facetId;
    }

    public void setFacetId(String facetId)
    {
        this.facetId = facetId;
    }

    public String getRegistrationData()
    {
        return this.registrationData;
    }

    public void setRegistrationData(String registrationData)
    {
        this.registrationData = registrationData;
    }

    public String getTransactionText()
    {
        return this.transactionText;
    }

    public void setTransactionText(String transactionText)
    {
        this.transactionText = transactionText;
    }

    /**
     * Only JsonSyntaxException is caught and replaced by a new checked Exception; other runtime
     * errors pass through, and null or empty text yields whatever Gson returns for it, which is
     * null.
     */
    public static RpContext fromJson(String text) throws Exception
    {
        try
        {
            return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(text, RpContext.class);
        } catch (JsonSyntaxException e)
        {
            throw new Exception(Authenticator.xorDecode(""));
        }
    }

    /**
     * appId, appName, origin, facetId and trID are not checked, so a context holding only those
     * counts as empty and UAFContext.toJson then leaves its rpContext string unchanged.
     */
    public boolean isEmpty()
    {
        return  (deviceId == null && userName == null && registrationData == null && transactionText == null);
    }

    public String toJson()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

}
