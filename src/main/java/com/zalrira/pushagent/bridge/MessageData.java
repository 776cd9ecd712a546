/*
 * Mutable holder for push message fields. It is filled through grouped setters, each of which
 * assigns a subset of the public fields and leaves the others as they were. setMessage stamps an
 * outgoing message with fixed header values and the current local time. setParts and getPart store
 * and read an ordered three-string list by position. Which fields are meaningful depends on which
 * setters filled the object, because one instance serves messages, configuration parts,
 * identifiers and timeouts.
 */
package com.zalrira.pushagent.bridge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

 public class MessageData {

    public int type;
    public int version;
    public int flags;
    public int reserved;
    public int dataLength;
    public int sequence;
    public int index;
    public int msgType;
    public String title;
    public String text;
    public long msgId;
    public String timestamp;
    public int priority;
    public String code;
    public int status;
    public int resultCode;
    public String key;
    public byte[] extra;
    public int errorCode;
    public byte[] payload;
    public byte[] signature;
    public ArrayList<String> parts;
    public String mid;
    public String did;
    public int readTimeout;
    public int reconnectTimeout;
    public int sleepTimeout;
    public int retryCount;

    /**
     * Returns null instead of throwing when parts is null or the index is out of range, and prints
     * the stack trace. For example, after setParts, getPart(3) yields null.
     */
    public String getPart(int index) {
        String part;
        try {
            part = parts.get(index);
        } catch (Exception e) {
            e.printStackTrace();
            part = null;
        }
        return part;
    }

    public void setTypeAndPriority(int type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    /**
     * The mapping is not name for name: packageIndex is stored in index, data1 in text and sdfver
     * in reserved, and title is left untouched.
     */
    @Deprecated
    public void setFields(int type, int version, int flags,
                          int dataLength, int sequence, int packageIndex,
                          int msgType, String data1,
                          long msgId, String timeStamp, int priority,
                          String code,
                          int status, byte[] payload, int errorCode,
                          int resultCode,
                          byte[] signature, int sdfver, byte[] extra) {
        this.type = type;
        this.version = version;
        this.flags = flags;
        this.dataLength = dataLength;
        this.sequence = sequence;
        this.index = packageIndex;
        this.msgType = msgType;
        this.text = data1;
        this.msgId = msgId;
        this.timestamp = timeStamp;
        this.priority = priority;
        this.code = code;
        this.status = status;
        this.payload = payload;
        this.errorCode = errorCode;
        this.resultCode = resultCode;
        this.signature = signature;
        this.reserved = sdfver;
        this.extra = extra;
    }

    public void setTypeStatusKey(int type, int status, String key) {
        this.type = type;
        this.status = status;
        this.key = key;
    }

    public void setTypeText(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Deprecated
    public void setHeader(int type, String title, int dataLength, int sequence, int index, int msgType) {
        this.type = type;
        this.title = title;
        this.dataLength = dataLength;
        this.sequence = sequence;
        this.index = index;
        this.msgType = msgType;
    }

    /**
     * Builds an outgoing message: type 0x1000, version 1, flags 1, msgType 2, priority 3, and
     * status, errorCode, resultCode and reserved all set to 0. custId is stored in code. title,
     * text, parts and the timeout fields are not touched.
     */
    public void setMessage(long msgId, String custId, byte[] payload, byte[] signature, byte[] extra) {
        this.type = 0x1000;
        this.version = 1;
        this.flags = 1;
        this.msgType = 2;
        this.msgId = msgId;
        // The pattern yields 14 digits, from year down to seconds, and a new formatter is made on
        // each call using the device's default time zone.
        this.timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        this.priority = 3;
        this.code = custId;
        this.status = 0;
        this.payload = payload;
        this.errorCode = 0;
        this.resultCode = 0;
        this.signature = signature;
        this.reserved = 0;
        this.extra = extra;
    }

    public void setCodeType(String code, int type) {
        this.code = code;
        this.type = type;
    }

    /**
     * Replaces any earlier list. The add order fixes the indexes that getPart reads: 0 is
     * plainText, 1 is orderKey and 2 is secretKey.
     */
    public void setParts(String plainText, String orderKey, String secretKey) {
        parts = new ArrayList<>();
        parts.add(plainText);
        parts.add(orderKey);
        parts.add(secretKey);
    }
}
