/*
 * Captures one activity result so that a Cordova plugin's onActivityResult can be called later,
 * for example after posting it to another thread. Calling run passes the stored request code,
 * result code and intent to the plugin unchanged.
 */
package kr.co.melnezo.app;

import android.content.Intent;

import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMGetZenbevex;

import org.apache.cordova.CordovaPlugin;

public class ActivityResultRunnable2 implements Runnable {
  public final EBZSMGetZenbevex signer;
  public final CordovaPlugin plugin;
  public final int requestCode;
  public final int resultCode;
  public final Intent data;

  public ActivityResultRunnable2(EBZSMGetZenbevex signer, CordovaPlugin plugin, int requestCode, int resultCode, Intent data) {
    this.signer = signer;
    this.plugin = plugin;
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public void run() {
    this.plugin.onActivityResult(this.requestCode, this.resultCode, this.data);
  }
}
