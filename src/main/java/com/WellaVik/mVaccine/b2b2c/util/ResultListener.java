/*
 * A callback that receives a result code, an action string and a JSON array.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import org.json.JSONArray;

public interface ResultListener {

	void onResult(int resultCode, String action, JSONArray array);
	
}
