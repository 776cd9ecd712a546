package com.dalleria.wellavik.onepass.sdk.structs;

/** What a descriptor or a scanned request string names: the request and where to send it. */
public class DescriptorData {
    public String id;
    public String type;
    public String description;
}
