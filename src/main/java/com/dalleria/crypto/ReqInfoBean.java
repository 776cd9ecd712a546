/*
 * Holds an address, a name and a value as strings with plain accessors; each field stays null
 * until its setter runs, and no setter checks its input.
 */
package com.dalleria.crypto;

public final class ReqInfoBean
{
    private String address;
    private String name;
    private String value;

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public void setAddress(String apzAddress)
    {
        address = apzAddress;
    }

    public String getAddress()
    {
        return address;
    }

    public void setName(String apzName)
    {
        name = apzName;
    }

    public void setValue(String aString)
    {
        value = aString;
    }
}
