/*
 * Holds certificate registration details (codes, names, IDs, extra info, ID type) as plain strings
 * and serialises them with the shared Gson instance. Two static helpers convert text to and from
 * Base64URL over UTF-8.
 */
package com.dalleria.wellavik.onepass.sdk.context;

import com.dalleria.common.util.OPBase64URLHelper;

import java.io.UnsupportedEncodingException;

public class CertRegInfoContext implements ContextMarker {

    private String rlCode;
    private String userName;
    private String loginId;
    private String idn;
    private String clientId;
    private String additionalInfo;
    private String idnType;

    public CertRegInfoContext(){
    }
    
    /**
     * Encodes the UTF-8 bytes of the text; a null argument throws NullPointerException from
     * getBytes.
     */
    public static String encodeB64URL(String plainText) throws UnsupportedEncodingException {
        return OPBase64URLHelper.encodeToString(plainText.getBytes("UTF-8"));
    }

    /**
     * Inverse of encodeB64URL: decodes the Base64URL text and reads the bytes as UTF-8.
     */
    public static String decodeB64URL(String b64Text) throws UnsupportedEncodingException {
        return new String(OPBase64URLHelper.decode(b64Text),"UTF-8");
    }

    /**
     * Setters store values exactly as given, and toJSON applies no encoding, so callers that need
     * Base64URL fields must call encodeB64URL themselves.
     */
    public void setRlCode(String rlCode) {
        this.rlCode = rlCode;
    }

    public String getRlCode() {
        return rlCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setIdn(String idn) {
        this.idn = idn;
    }

    public String getIdn() {
        return idn;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAdditionalInfo (String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * The parameter name differs from the field; the field name idnType is what Gson writes.
     */
    public void setIdnType(String type){
        idnType = type;
    }

    public String getIdnType(){
        return idnType;
    }

    public String toJSON(){
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

}
