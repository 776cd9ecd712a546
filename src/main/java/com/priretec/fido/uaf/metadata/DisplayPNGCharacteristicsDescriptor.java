package com.priretec.fido.uaf.metadata;

/** How a transaction-confirmation PNG must look (width, height and the PNG header's fields). */
public class DisplayPNGCharacteristicsDescriptor {
    public long width;
    public long height;
    public int bitDepth;
    public int colorType;
    public int compression;
    public int filter;
    public int interlace;
}
