/*
 * Cordova interface bound to the given activity that sends each message, its id and its payload,
 * to the EBZSMGetZenbevex object and returns that object's answer.
 */
package kr.co.melnezo.app;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMGetZenbevex;

import org.apache.cordova.CordovaInterfaceImpl;

public class ZenbevexCordovaInterface extends CordovaInterfaceImpl {
    public final EBZSMGetZenbevex zenbevex;

    public ZenbevexCordovaInterface(EBZSMGetZenbevex zenbevex, AppCompatActivity activity) {
        super(activity);
        this.zenbevex = zenbevex;
    }

    /**
     * The superclass onMessage is never called, so its default handling does not run.
     */
    public Object onMessage(String str, Object obj) {
        return this.zenbevex.onMessage(str, obj);
    }
}
