/*
 * Carries a UAF response string and its context string together with optional bio-certificate,
 * custom-challenge, SPass and signing-report objects. The whole bundle converts to and from JSON
 * with the shared Gson instance. parseResponseValue digs one string out of the first element of
 * the uafResponse JSON array. The class also offers a static unscramble routine, which
 * StatusCode.getMessage calls for some of its codes.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.wellavik.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.wellavik.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AuthKeyUtil;

public class SendUAFResponse
{

    private String uafResponse;

    private String context;

    /**
     * bioCert, customChallenge and spass have package access, so classes in this package can read
     * them directly; Gson serializes them like the private fields.
     */
    AdditionalBioCertResponseContext bioCert;

    CustomChallengeContext customChallenge;

    AdditionalSPassResponseContext spass;

    private ReportP7SignContext privSignInfo;


    public String getContext()
    {
        return context;
    }

    public String getUafResponse()
    {
        return uafResponse;
    }

    public void setContext(String context)
    {
        this.context = context;
    }

    public void setUafResponse(String uafResponse)
    {
        this.uafResponse = uafResponse;
    }

    public void setCustomChallenge(CustomChallengeContext customChallenge)
    {
        this.customChallenge = customChallenge;
    }

    public CustomChallengeContext getCustomChallenge()
    {
        return customChallenge;
    }

    public void setSpass(AdditionalSPassResponseContext spass)
    {
        this.spass = spass;
    }

    public AdditionalSPassResponseContext getSpass()
    {
        return spass;
    }

    public void setBioCert(AdditionalBioCertResponseContext bioCert)
    {
        this.bioCert = bioCert;
    }

    public AdditionalBioCertResponseContext getBioCert()
    {
        return bioCert;
    }

    public void setPrivSignInfo(ReportP7SignContext privSignInfo)
    {
        this.privSignInfo = privSignInfo;
    }

    public ReportP7SignContext getPrivSignInfo()
    {
        return privSignInfo;
    }

    /**
     * Reads a string value from a nested object of the first element of uafResponse.
     */
    public String parseResponseValue()
    {
        // uafResponse must hold a JSON array whose first element is an object; a null string, an
        // empty array or a non-object first element makes the parser or Gson's accessors throw
        // instead of returning null.
        final JsonObject response = new JsonParser().parse(uafResponse).getAsJsonArray().get(0).getAsJsonObject();
        // getAsJsonObject returns null when the member is absent, so the next line would then
        // throw NullPointerException.
        final JsonObject inner = response.getAsJsonObject(VerificationMethodDescriptor.decode(""));
        final JsonElement element = inner.get(AuthKeyUtil.decode(""));
        // A number or boolean primitive comes back as its text form, while an object element makes
        // getAsString throw.
        return element.getAsString();
    }

    public String toJson()
    {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    /**
     * As in RpContext.fromJson, only JsonSyntaxException is turned into a checked Exception.
     */
    public static SendUAFResponse fromJson(String text) throws Exception
    {
        try
        {
            return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(text, SendUAFResponse.class);
        } catch (JsonSyntaxException e)
        {
            throw new Exception(VerificationMethodDescriptor.decode(""));
        }
    }

    /**
     * Builds the text by inserting a prefix at position 0 of an empty builder, then appending
     * uafResponse, a separator, context and a suffix; null fields appear as the word null.
     */
    @Override
    public String toString()
    {
        return new StringBuilder().insert(0, AuthKeyUtil.decode("")).
                append(uafResponse).
                append(VerificationMethodDescriptor.decode("")).
                append(context).
                append(AuthKeyUtil.decode("")).toString();
    }
    
    /**
     * Walks the string from its last character backwards, XOR-ing characters alternately with 0x77
     * and 0x6a, so the last character always uses 0x77. For a 3-character input, indices 2, 1 and
     * 0 use 0x77, 0x6a and 0x77. The output keeps the input length, an empty input gives an empty
     * string, and applying it twice restores the input.
     */
    public static String unscramble(final String str)
    {
        final char[] unscrambledValue = new char[str.length()];
        int i = str.length() - 1;
        while (i >= 0)
        {
            unscrambledValue[i] = (char)(str.charAt(i)^0x77);
            i--;

            // Stops an odd-length string from reading index -1 after the first character has been
            // handled.
            if (i < 0)
                break;

            unscrambledValue[i] = (char)(str.charAt(i)^0x6a);
            i--;
        }
        return new String(unscrambledValue);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
