/*
 * Tracks Wi-Fi and mobile connectivity and can switch Wi-Fi on so the caller ends up with a usable
 * network. The constructor takes the telephony, Wi-Fi and connectivity system services from the
 * given Context. ensureConnected and isConnected ask the connectivity service for Wi-Fi (type 1)
 * and mobile (type 0) network info and keep the latest answers in the fields. ensureConnected
 * tries connected Wi-Fi first, then turning Wi-Fi on through setWifiState when wifiScanEnabled is
 * set, then the mobile connection. The static decode routine is also called from other classes to
 * build label and log text.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalleria.mvaccine.crypto.StringDecoder;
import com.dalleria.mvaccine.crypto.TextDecoder;

public final class AutoConnections {

    private boolean wifiConnected;
    private boolean wifiAvailable;
    private boolean mobileAvailable;
    private boolean mobileConnected;
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    private NetworkInfo wifiInfo;
    private NetworkInfo mobileInfo;
    private boolean unusedFlag;
    private boolean autoEnabled;
    private boolean wifiScanEnabled;
    private boolean unusedFlagM;
    private ConfigDao configDao;
    /**
     * The service keys come from decoder calls, and each result is cast straight to its manager
     * type, so the Context must return these services for the later methods to work.
     */
    public AutoConnections(Context context) {
        super();
        this.telephonyManager = ((TelephonyManager)context.getSystemService(TextDecoder.decode("")));
        this.wifiManager = ((WifiManager)context.getSystemService(StringDecoder.decode("")));
        this.connectivityManager = ((ConnectivityManager)context.getSystemService(TextDecoder.decode("")));
    }

    public boolean getWifiScanEnabled() {
        return this.wifiScanEnabled;
    }

    public boolean getAutoEnabled() {
        return this.autoEnabled;
    }

    /**
     * Returns true as soon as Wi-Fi is connected. Otherwise it tries setWifiState(true), but only
     * when wifiScanEnabled is true, and finally reports whether mobile is connected. An exception
     * from setWifiState is printed and counts as false. Example: Wi-Fi off, scanning disabled and
     * mobile connected gives true from the last line, while both networks down gives false.
     */
    public boolean ensureConnected() {
        // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE.
        this.wifiInfo = this.connectivityManager.getNetworkInfo(1);
        this.mobileInfo = this.connectivityManager.getNetworkInfo(0);
        this.wifiAvailable = this.wifiInfo.isAvailable();
        this.wifiConnected = this.wifiInfo.isConnected();
        if(this.wifiConnected){
            return true;
        }
        if(Constants.debug) {
            Log.d("SmartMedic", StringDecoder.decode("")+this.wifiConnected);
            Log.d("SmartMedic", TextDecoder.decode("")+this.wifiAvailable);
            Log.d("SmartMedic", StringDecoder.decode("")+this.wifiScanEnabled);
        }
        boolean wifiResult = false;
        if(this.wifiScanEnabled) {
            try {
                wifiResult = this.setWifiState(true);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        if(wifiResult) {
            return true;
        }
        // mobileInfo is null on devices without a mobile radio; then mobileConnected keeps
        // whatever an earlier call left in it, which is false on a new object.
        if(this.mobileInfo != null) {
            this.mobileConnected = this.mobileInfo.isConnected();
            this.mobileAvailable = this.mobileInfo.isAvailable();
        }
        if(Constants.debug) {
            Log.d("SmartMedic", TextDecoder.decode("")+this.mobileAvailable);
            Log.d("SmartMedic", StringDecoder.decode("")+this.mobileConnected);
        }
        // wifiResult is always false here, so the result is just mobileConnected.
        return this.mobileConnected ? true : wifiResult;
    }

    /**
     * Re-reads both network infos and returns true if either Wi-Fi or mobile is connected; it
     * updates only wifiInfo and mobileInfo, not the boolean flags.
     */
    public boolean isConnected() {
        this.wifiInfo = this.connectivityManager.getNetworkInfo(1);
        this.mobileInfo = this.connectivityManager.getNetworkInfo(0);
        // Devices without a mobile radio report no mobile network info
        if(!this.wifiInfo.isConnected() && (this.mobileInfo == null || !this.mobileInfo.isConnected())) {
            if(!this.wifiInfo.isConnected() && (this.mobileInfo == null || !this.mobileInfo.isConnected())) {}
            return false;
        }
        return true;
    }

    /**
     * With enable true and Wi-Fi already on, this returns the current connected state. If Wi-Fi
     * was off, it asks WifiManager to turn it on and returns a flag computed from the NetworkInfo
     * read before the switch, which is not queried again. With enable false it turns Wi-Fi off if
     * it is on and returns true.
     */
    public boolean setWifiState(boolean enable) throws Exception {
        boolean result = true;
        NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(1);
        this.wifiAvailable = networkInfo.isAvailable();
        this.wifiConnected = networkInfo.isConnected();
        if(enable) {
                if(this.wifiManager.isWifiEnabled()) {
                    return this.wifiConnected;
                }
                this.wifiManager.setWifiEnabled(true);
                // All three checks must hold on that earlier snapshot: available,
                // connected-or-connecting, and connected.
                boolean connected = this.wifiAvailable && networkInfo.isConnectedOrConnecting() && networkInfo.isConnected();
                result = connected;
        }
        else if(this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(false);
        }
        return result;
    }

    public void setAutoEnabled(boolean enabled) {
        this.autoEnabled = enabled;
    }

    /**
     * Decides whether ensureConnected may turn Wi-Fi on as a fallback.
     */
    public void setWifiScanEnabled(boolean enabled) {
        this.wifiScanEnabled = enabled;
    }

    // Walks from the last character, XOR-ing alternately with 0x37 and 0x56
    public static String decode(Object input) {
        // The argument is cast to String, so any other type throws ClassCastException; the output
        // always has the input's length.
        char[] output = new char[((String)input).length()];
        for(int i=((String)input).length()-1;i>=0;) {
            // The last index uses 0x37, the one before it 0x56, and so on; for a 3-character
            // input, indexes 2 and 0 use 0x37 and index 1 uses 0x56.
            output[i] = (char)(((String)input).charAt(i)^0x37);
            i--;
            // An odd-length input uses up its first character on a 0x37 step and exits here; an
            // even-length one ends through the loop condition.
            if(i < 0) {
                break;
            }
            output[i] = (char)(((String)input).charAt(i)^0x56);
            i--;
        }
        return new String(output);
    }

    /**
     * Forwards to decode unchanged.
     */
    public static String decodeString(Object value) {
        return decode(value);
    }
}
