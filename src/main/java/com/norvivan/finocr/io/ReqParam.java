/*
 * Holds one string name and value pair, with public fields and setters; the no-argument
 * constructor gives empty strings instead of null.
 */
package com.norvivan.finocr.io;

import java.io.Serializable;

public class ReqParam implements Serializable {

    public String Name;
    public String Value;

    public ReqParam() {
        Name = "";
        Value = "";
    }

    public ReqParam(String name, String value){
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
