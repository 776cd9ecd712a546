package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * MID response: the result type, the mid and the session timeouts (seconds) the server sets.
 */
public class ObjMID {
  public MessageData data;
  public ObjMID(int type, String mid, int readTimeout, int reconnectTimeout, int sleepTimeout, int retryCount) {
    data = new MessageData();
    data.setCodeType(mid, type);
    data.mid = mid;
    data.readTimeout = readTimeout;
    data.reconnectTimeout = reconnectTimeout;
    data.sleepTimeout = sleepTimeout;
    data.retryCount = retryCount;
  }
}
