/*
 * Pairs a name with a java.io.File reference as a serializable record; the no-argument constructor
 * leaves the file null and the name empty.
 */
package com.norvivan.finocr.io;

import java.io.File;
import java.io.Serializable;

public class ReqTempFile implements Serializable {

    public String Name;
    public File Value;

    public ReqTempFile() {
        Name = "";
        Value = null;
    }

    public ReqTempFile(String name, File value){
        Name = name;
        Value = value;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setValue(File value){
        Value = value;
    }
}
