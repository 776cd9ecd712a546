package com.priretec.fido.uaf.protocol;

public class Version {
    public int major;
    public int minor;

    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
