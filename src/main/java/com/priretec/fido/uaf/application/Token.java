/*
 * A typed string token, such as those in ServerResponse.additionalTokens, pairing a type tag with
 * its value; the constants give tag strings that can be stored in type.
 */
package com.priretec.fido.uaf.application;

public class Token
{

    public static final String Cookie = "HTTP_COOKIE";
    public static final String Oauth = "OAUTH";
    public static final String Oauth2 = "OAUTH2";
    public static final String Saml11 = "SAML1_1";
    public static final String Jwt = "";
    public static final String Saml2 = "SAML2";
    public static final String OpenID = "OPENID_CONNECT";
    
    private String type;
    private String value;

    /**
     * Leaves both fields null; Gson uses a no-argument constructor like this one when it is
     * present.
     */
    public Token() 
    {
        
    }
    /**
     * Sets only the value; type stays null until setType is called.
     */
    public Token(String value)
    {
        this.value = value;
    }
    
    /**
     * Any of announced TAGS
     * Example: Cookie
     */
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Value associated with type.
     */
    public String getValue()
    {
        return value;
    }

    

    public void setValue(String value)
    {
        this.value = value;
    }
}
