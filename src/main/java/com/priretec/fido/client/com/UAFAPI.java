/*
 * Contract for objects that write themselves to a JSON string and refill themselves from one.
 */
package com.priretec.fido.client.com;

public interface UAFAPI {
    public String toJson() ;
    public void fromJson(String jsonString) throws Exception ;
}
