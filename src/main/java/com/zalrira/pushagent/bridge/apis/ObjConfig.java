package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * Native config: parts 0 to 2 as Bridge.CONFIG_KEY_PARAM_0..2.
 */
public class ObjConfig {
  public MessageData data;
  public ObjConfig(String plainText, String orderKey, String secretKey) {
    data = new MessageData();
    data.setParts(plainText, orderKey, secretKey);
  }
}
