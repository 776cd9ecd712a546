/*
 * Models a reply from the FIDO server: a status code and description, a follow-up UAF request,
 * post data and location, expired key ids, a session key, a custom challenge and any additional
 * tokens. All of these map to and from JSON through the shared Gson instance. Tokens can be
 * replaced wholesale with setAdditionalTokens or added one at a time with addToken, which grows
 * the array by copying it.
 */
package com.priretec.fido.uaf.application;

import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fido Server의 응답 값을 받는 클래스이다.
 *
 */
public class ServerResponse
{
    /**
     * A primitive, so a JSON reply without this field reads as 0, which equals StatusCode.OK
     * rather than StatusCode.SUCCESS (1200).
     */
    private int statusCode;
    
    private String description;
    
    /**
     * 서버로 부터 넘겨 받는 newUAFRequest 정보이다.
     */
    private String newUAFRequest;
    
    private String postData;
        
    private String location; 
    
    private String[] expiredKeyIds;
    
    private String sessionKey;
    
    CustomChallengeContext customChallenge;
    
    /**
     * Stays null until a token is added or set, and getAdditionalTokens then returns null rather
     * than an empty array.
     */
    private Token[] additionalTokens = null;

    public int getStatusCode()
    {
        return statusCode;
    }
    
    public void setStatusCode(final int statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public String toJson()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }
    
    /**
     * Unlike the other fromJson methods in this package, nothing is caught here, so malformed text
     * throws Gson's unchecked JsonSyntaxException to the caller.
     */
    public static ServerResponse fromJson(final String text)
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(text, ServerResponse.class);
    }

    public Token[] getAdditionalTokens()
    {
        return additionalTokens;
    }

    public void setAdditionalTokens(final Token[] additionalTokens)
    {
        this.additionalTokens = additionalTokens;
    }
    
    /**
     * Copies arr into a list and adds o. It then hands toArray a copy of arr sized to the new
     * length, so the result keeps arr's runtime component type, which is what lets addToken cast
     * it back to Token[]. A 2-element Token[] becomes a 3-element Token[] with o last.
     */
    private Object[] appendToArray(final Object o, final Object[] arr)
    {
        final java.util.List<Object> l = new ArrayList<Object>(Arrays.asList(arr));
        l.add(o);

        return l.toArray(Arrays.copyOf(arr, l.size()));
    }

    /**
     * The first token creates a one-element array, and each later token produces a new array, so
     * an array taken earlier from getAdditionalTokens keeps its old contents; a null token is
     * stored like any other.
     */
    public void addToken(final Token token)
    {
        if (additionalTokens == null)
        {    
            additionalTokens = new Token[1];
            additionalTokens[0] = token;
        }
        else
        {
            additionalTokens = (Token[]) appendToArray(token, additionalTokens);
        }
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(final String location)
    {
        this.location = location;
    }


    public String getPostData()
    {
        return postData;
    }

    public void setPostData(final String postData)
    {
        this.postData = postData;
    }

    public String getNewUAFRequest()
    {
        return newUAFRequest;
    }

    public void setNewUAFRequest(final String newUAFRequest)
    {
        this.newUAFRequest = newUAFRequest;
    }

    public void setCustomChallenge(final CustomChallengeContext customChallenge)
    {
        this.customChallenge = customChallenge;
    }

    public CustomChallengeContext getCustomChallenge()
    {
        return customChallenge;
    }

    public String[] getExpiredKeyIds()
    {
        return expiredKeyIds;
    }

    public void setExpiredKeyIds(final String[] expiredKeyIds)
    {
        this.expiredKeyIds = expiredKeyIds;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(final String sessionKey)
    {
        this.sessionKey = sessionKey;
    }
	
}
