package com.zalrira.pushagent.bridge.apis;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * Router information: data.key is "server" or "server:delay factor".
 */
public class ObjRIP {
  public MessageData data;
  public ObjRIP(int type, int status, String key) {
    data = new MessageData();
    data.setTypeStatusKey(type, status, key);
  }
}
