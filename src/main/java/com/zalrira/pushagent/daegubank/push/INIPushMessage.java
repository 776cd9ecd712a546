/*
 * Plain mutable record of one push message: its ids, content, read state and reply address. The
 * second constructor sets only the push and ack types.
 */
package com.zalrira.pushagent.daegubank.push;

public class INIPushMessage {
    public long rowId;
    public int pushType;
    public int ackType;
    public String pushId;
    public String message;
    public String data;
    public String timestamp;
    public boolean isRead;
    
    public String code;
    public String messageId;
    
    public String replyIp;
    public int replyPort;
    public int replyType;
    
    public INIPushMessage() {
        
    }
    
    public INIPushMessage(int pushType, int ackType) {
        this.pushType = pushType;
        this.ackType = ackType;
    }
}
