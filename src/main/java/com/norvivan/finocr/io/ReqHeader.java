/*
 * Holds one string name and value as a mutable serializable record; the no-argument constructor
 * starts both as empty strings rather than null.
 */
package com.norvivan.finocr.io;

import java.io.Serializable;

public class ReqHeader implements Serializable {

    public String Name;
    public String Value;

    public ReqHeader() {
        Name = "";
        Value = "";
    }

    public ReqHeader(String name, String value){
        Name = name;
        Value = value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValue(String value){
        Value = value;
    }
}
