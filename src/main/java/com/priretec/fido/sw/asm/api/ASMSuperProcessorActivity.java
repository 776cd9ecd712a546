package com.priretec.fido.sw.asm.api;

import android.app.Activity;

/** The ASM's screens: an activity that finds its resources by type and name. */
public class ASMSuperProcessorActivity extends Activity {
	public int getResourceId(String type, String name) {
		return getResources().getIdentifier(name, type, getPackageName());
	}
}
