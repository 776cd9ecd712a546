/*
 * Builds a text push message from an incoming Bundle. The id comes from "pushid", the body and
 * JSON data are decoded as UTF-8, and the title is taken from the JSON when present.
 */
package com.zalrira.pushagent.daegubank.bean;

import android.os.Bundle;

import org.json.JSONObject;

public class PushMsg {
	// 수신 메시지 타입 코드
	public String msgType;
	public String msgId;
	public String notiData;
	public String notiMsg;
	public String notiTitle;

	public PushMsg(Bundle data) {
		
		msgId = data.getString("pushid");
		msgType = "T";
		
		// Any failure, such as a missing byte array or invalid JSON, empties the title and
		// message. notiData keeps whatever was decoded before the failure.
		try {
			
			notiData = new String(data.getByteArray("data"), "UTF-8");
			JSONObject pushData = new JSONObject(notiData);
			notiMsg = new String(data.getByteArray("msg"), "UTF-8");
			notiTitle = "";
			if(!pushData.isNull("notiMsgTitle")) {
				notiTitle = pushData.getString("notiMsgTitle");
			}
			
		} 
		catch (Exception e) {
			notiTitle = "";
			notiMsg = "";
		}
	}

	@Override
	public String toString() {
		return String.format("onMessage : msgId=%s, notiTitle=%s, notiMsg=%s", msgId, notiTitle, notiMsg);
	}
}
