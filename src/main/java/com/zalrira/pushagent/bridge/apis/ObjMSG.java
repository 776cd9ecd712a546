/*
 * Wraps a MessageData built by one of two constructors. The short form sets only type and
 * priority, and the long form passes every argument to the deprecated setFields.
 */
package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

public class ObjMSG {
  public MessageData data;
  public ObjMSG(int type, int priority) {
    data = new MessageData();
    data.setTypeAndPriority(type, priority);
  }
  public ObjMSG(int type, int version, int flags, int dataLength,
    int sequence, int packageIndex, int msgType, String data1, long msgId,
    String timeStamp, int priority, String code, int status, byte[] payload,
    int errorCode, int resultCode, byte[] signature, int sdfver, byte[] extra) {
    data = new MessageData();
    // Argument order must match setFields exactly, because long runs of int parameters would
    // accept a swap without error.
    data.setFields(type, version, flags, dataLength, sequence,
      packageIndex, msgType, data1, msgId, timeStamp, priority, code, status,
      payload, errorCode, resultCode, signature, sdfver, extra);
  }
}
