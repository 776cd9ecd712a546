package kr.sv.smatouch.sdk.utils;

/** One historical-bytes entry of the list that HisBytesXmlHandler parses; filled by member id. */
public class HisBytes {
}
