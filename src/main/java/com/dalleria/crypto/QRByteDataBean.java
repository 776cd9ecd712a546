/*
 * Carries one QR payload as three single-byte fields (type, version, service code) and three
 * byte-array fields (key, auth number, URL), each set and read through plain accessors with no
 * checks and no required call order.
 */
package com.dalleria.crypto;

public final class QRByteDataBean
{
    private byte type;
    private byte version;
    private byte serviceCode;
    /**
     * The array setters keep the caller's array reference without copying it, so later changes to
     * that array show through the getters; each array field is null until its setter runs.
     */
    private byte[] key;
    private byte[] authNumber;
    private byte[] url;

    public void setType(byte apzType)
    {
        type = apzType;
    }

    public byte getServiceCode()
    {
        return serviceCode;
    }

    public void setServiceCode(byte abyServiceCode)
    {
        serviceCode = abyServiceCode;
    }

    public void setAuthNumber(byte[] AuthNum)
    {
        authNumber = AuthNum;
    }

    public byte[] getUrl()
    {
        return url;
    }

    public byte getType()
    {
        return type;
    }

    public byte getVersion()
    {
        return version;
    }

    public void setKey(byte[] akey)
    {
        key = akey;
    }

    public byte[] getKey()
    {
        return key;
    }

    public byte[] getAuthNumber()
    {
        return authNumber;
    }

    public void setVersion(byte apzVersion)
    {
        version = apzVersion;
    }


    public void setUrl(byte[] aURL)
    {
        url = aURL;
    }
}
