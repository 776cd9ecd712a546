package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * Device id response: data.type is the result and data.text the device id.
 */
public class ObjDID {
  public MessageData data;
  public ObjDID(int type, String did) {
    data = new MessageData();
    data.setTypeText(type, did);
  }
}
