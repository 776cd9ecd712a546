/*
 * A mutable holder of public session fields (context, url, name, trId, handler), each with a plain
 * setter and no checks.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.os.Handler;

public class SessionParams
{
	public Context context;
	public String url, name, trId;
	public Handler handler;
	
	public void setName(String name) { this.name = name; }	
	public void setUrl(String url) { this.url = url; }
	public void setHandler(Handler handler) { this.handler = handler; }
	public void setContext(Context context) { this.context = context; }
	public void setTrId(String trId) { this.trId = trId; }
}
