package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * Read response: data.type is the result and data.text the push id that was read.
 */
public class ObjRead {
  public MessageData data;
  public ObjRead(int type, String pushId) {
    data = new MessageData();
    data.setTypeText(type, pushId);
  }
}
