/*
 * Holds a named byte payload and its file name as a mutable serializable record, with public
 * fields that the setters also write.
 */
package com.norvivan.finocr.io;

import java.io.Serializable;

public class ReqFile implements Serializable {

    public String Name;
    public String FileName;
    public byte[] Value;

    /**
     * Starts with empty strings and no content.
     */
    public ReqFile() {
        Name = "";
        FileName = "";
        Value = null;
    }

    /**
     * Uses the name as the file name too.
     */
    public ReqFile(String name, byte[] value){
        Name = name;
        FileName = name;
        Value = value;
    }

    public ReqFile(String name, String fileName, byte[] value){
        Name = name;
        FileName = fileName;
        Value = value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setValue(byte[] value){
        Value = value;
    }
}
