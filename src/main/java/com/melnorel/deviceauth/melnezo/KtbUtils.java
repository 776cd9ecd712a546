/*
 * Collects a device fingerprint on Android. Each getter reads one identifier from system
 * properties (through SystemPropertiesProxy), TelephonyManager, WifiManager, ConnectivityManager,
 * sysfs files or java.net.NetworkInterface. Many of them turn exceptions and unusable values into
 * fixed fallback strings. getSum calls the getters in a fixed order and joins their results with
 * '$'. It then adds a netstat dump from KtbCommonJNILoader, rewritten by matchUID, and a listing
 * of non-system apps with their permissions. getEncSum encrypts that string with SeedCipher and
 * Base64-encodes it. The only persisted state is one SharedPreferences entry, which getUUID2
 * writes and reads.
 */
package com.melnorel.deviceauth.melnezo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stateless holder of static helpers. Its only fields are the three constants below, so the
 * methods need no setup and share nothing between calls apart from the SharedPreferences entry
 * used by getUUID2.
 */
public class KtbUtils
{
    /**
     * Used in two ways by getVMRuntimeMode. It is a file name looked up under /system/lib/, and it
     * is the value that VMRuntime.vmLibrary() must return (after trimming) for the runtime to be
     * reported as the ART constant.
     */
    private static final String    ARTLIB_NAME                   = "libart.so";
    /**
     * getVMRuntimeMode returns this as soon as the ART library file is missing, without any
     * reflection.
     */
    private static final String    VMRUNTIMEMODE_DALVIK          = "Dalvik";
    private static final String    VMRUNTIMEMODE_ART             = "";

    /**
     * Every member is static. An instance carries no state and is never needed to call the
     * helpers.
     */
    public KtbUtils()
    {
    }

    /**
     * Reads the ro.product.model system property through SystemPropertiesProxy, passing a default
     * for a missing property. The comparison only chooses between the value read and the fixed
     * fallback on the last line. getUUID1 later strips spaces and hyphens from this result.
     */
    public static String getModelName(Context context)
    {
        String tModelName = "";
        tModelName = SystemPropertiesProxy.get(context, "ro.product.model", "");
        if (!tModelName.equals(""))
        {
            return tModelName;
        }
        return "";
    }

    /**
     * Same pattern as getModelName, for the ro.product.device property. getSum adds the raw value.
     * getUUID2 strips spaces and hyphens from it and appends it to whichever identifier it picks.
     */
    public static String getProductDeviceName(Context context)
    {
        String tProductDeviceName = "";
        tProductDeviceName = SystemPropertiesProxy.get(context, "ro.product.device", "");
        if (!tProductDeviceName.equals(""))
        {
            return tProductDeviceName;
        }
        return "";
    }

    /**
     * Reads ro.build.version.release. The version checks further down (checkASHMEM, checkExploid
     * and the others), and getEthMacAddress, all start from this result. The 'unknown_dgb'
     * fallback does not begin with '2.', so on a device with an unreadable version those checks
     * always take their else branch.
     */
    public static String getSystemVersion(Context context)
    {
        String tSystemVersion = "";
        // 단말정보에 등록된 os 버전 정보
        tSystemVersion = SystemPropertiesProxy.get(context, "ro.build.version.release", "");
        if (tSystemVersion.equals(""))
        {
            tSystemVersion = "";
        }
        tSystemVersion = tSystemVersion.replaceAll("", "");
        if (tSystemVersion.equals(""))
        {
            tSystemVersion = "unknown_dgb";
        }
        return tSystemVersion;
    }

    /**
     * Returns the device ID from TelephonyManager.getDeviceId() with colons removed. Two kinds of
     * exception are folded into the common fallback, and so are placeholder IDs made of zeros.
     * getUUID2 uses this as its preferred identifier. A value that survives every filter is
     * returned unchanged apart from colon removal.
     */
    public static String getImei(Context context)
    {
        String tImei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // getDeviceId throws SecurityException when the app lacks the phone-state permission.
            // It can also return null when no radio or ID is available. Both cases are handled
            // below.
            tImei = telephonyManager.getDeviceId();
            if (tImei != null)
            {
                // Colons are stripped so that values from different sources compare alike. For
                // example, '35:12:34' becomes '351234'.
                tImei = tImei.replace(":", "");
            }
            else if (tImei == null)
            {
                tImei = "";
            }
        }
        catch (SecurityException e)
        {
            // A missing permission and a missing TelephonyManager (NullPointerException) both end
            // in the same fallback as a null ID.
            tImei = "";
        }
        catch (NullPointerException e)
        {
            tImei = "";
        }
        catch (Exception e)
        {
            // Any other exception yields 'unknown_dgb'. Unlike the permission and null cases, this
            // string passes the zero checks below and is returned as the ID.
            tImei = "unknown_dgb";
        }
        if (tImei == null)
        {
            return "";
        }
        else if (tImei.equals(""))
        {
            return "";
        }
        else if (tImei.equals("0"))
        {
            return "";
        }
        else if (tImei.startsWith("00000000000"))
        {
            return "";
        }
        else
        {
            return tImei;
        }
    }

    /**
     * Returns the subscriber ID (TelephonyManager.getSubscriberId()) with colons removed.
     * Exceptions are handled the same way as in getImei. There are no zero-prefix filters, so any
     * non-null value that reaches the end is returned as is.
     */
    public static String getImsi(Context context)
    {

        String tImsi = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            tImsi = telephonyManager.getSubscriberId();
            if (tImsi != null)
            {
                tImsi = tImsi.replace(":", "");
            }
            else if (tImsi == null)
            {
                tImsi = "";
            }
        }
        catch (SecurityException e)
        {
            tImsi = "";
        }
        catch (NullPointerException e)
        {
            tImsi = "";
        }
        catch (Exception e)
        {
            tImsi = "unknown_dgb";
        }

        if (tImsi == null)
        {
            return "";
        }
        else if (tImsi.equals(""))
        {
            return "";
        }
        else
        {
            return tImsi;
        }
    }

    /**
     * Picks one serial-like identifier from several system properties, with the Wi-Fi MAC as the
     * last resort. Each candidate is first normalised, and prefixes of ten zeros are rejected for
     * some of them. The first candidate that passes its test wins, in a fixed priority order.
     * getUUID1 prefixes this result to the model name.
     */
    public static String getSerialNumber(Context context)
    {
        String tSerialNumber = "";
        String tSerialno = "";
        String tRilserialno = "";
        String tRilserialnumber = "";
        String tNetHostName = "";
        String wifiMacaddr = "";
        String rilBarcode = "";
        String lgeWifiMacaddr = "";
        String hwRilSerialnumber = "";
        // The Wi-Fi MAC is computed first and unconditionally. The whole getWifiMacAddr lookup
        // (sysfs file, WifiManager, NetworkInterface) therefore runs even when a higher-priority
        // serial is found.
        wifiMacaddr = getWifiMacAddr(context);
        tSerialno = SystemPropertiesProxy.get(context, "ro.serialno", "");
        tRilserialno = SystemPropertiesProxy.get(context, "ril.serialnumber", "");
        tRilserialnumber = SystemPropertiesProxy.get(context, "", "");
        rilBarcode = SystemPropertiesProxy.get(context, "ril.barcode", "");
        lgeWifiMacaddr = SystemPropertiesProxy.get(context, "", "");
        hwRilSerialnumber = SystemPropertiesProxy.get(context, "", "");
        // The hostname is cleaned of the words 'android' and 'Android' and of every '-' and '_'.
        // For example, 'android-1a2b_3c' becomes '1a2b3c'. The replacements are case-sensitive, so
        // 'ANDROID' would survive.
        tNetHostName = SystemPropertiesProxy.get(context, "net.hostname", "").replace("android", "");
        tNetHostName = tNetHostName.replace("Android", "");
        tNetHostName = tNetHostName.replace("-", "");
        tNetHostName = tNetHostName.replace("_", "");
        if (tSerialno.equals(""))
        {
            tSerialno = "";
        }
        // Ten leading zeros mark a placeholder value. For example, '0000000000' or
        // '00000000001234' is discarded, while '1000000000' is kept. The same rule is applied to
        // ril.barcode and the next candidate.
        if (tRilserialno.equals("") || tRilserialno.startsWith("0000000000"))
        {
            tRilserialno = "";
        }
        if (tRilserialnumber.equals(""))
        {
            tRilserialnumber = "";
        }
        if (rilBarcode.equals("") || rilBarcode.startsWith("0000000000"))
        {
            rilBarcode = "";
        }
        if (lgeWifiMacaddr.equals("") || lgeWifiMacaddr.startsWith("0000000000"))
        {
            lgeWifiMacaddr = "";
        }
        if (hwRilSerialnumber.equals(""))
        {
            hwRilSerialnumber = "";
        }
        if (tNetHostName.equals(""))
        {
            tNetHostName = "";
        }
        // Priority: ro.serialno, then the cleaned hostname (which must also fail a prefix test),
        // then ril.serialnumber, then three more property values, and finally the Wi-Fi MAC. Only
        // the first candidate that passes its check is used. The others are read but discarded.
        if (!tSerialno.equals(""))
        {
            tSerialNumber = tSerialno;
        }
        else if (!tNetHostName.equals("") && !tNetHostName.startsWith(""))
        {
            tSerialNumber = tNetHostName;
        }
        else if (!tRilserialno.equals(""))
        {
            tSerialNumber = tRilserialno;
        }
        else if (!tRilserialnumber.equals(""))
        {
            tSerialNumber = tRilserialnumber;
        }
        else if (!rilBarcode.equals(""))
        {
            tSerialNumber = rilBarcode;
        }
        else if (!lgeWifiMacaddr.equals(""))
        {
            tSerialNumber = lgeWifiMacaddr;
        }
        else if (!hwRilSerialnumber.equals(""))
        {
            tSerialNumber = hwRilSerialnumber;
        }
        else if (!wifiMacaddr.equals(""))
        {
            tSerialNumber = wifiMacaddr;
        }
        else
        {
            tSerialNumber = "";
        }

        return tSerialNumber;
    }

    /**
     * Produces a normalised, lower-case carrier name. The name comes from TelephonyManager or from
     * the gsm.*.alpha system properties. Names starting with known carrier prefixes are mapped to
     * fixed values in three chained passes, and characters that are awkward in a delimited record
     * are removed. When nothing usable is left, it returns the numeric operator code from
     * getSimOperatorNumeric instead.
     */
    public static String getSimOperatorAlpha(Context context)
    {
        String tNetworkOperator = "";
        String tSimOpterator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // Both names come from TelephonyManager. The SIM name describes the card's issuer, and
            // the network name describes the network the device is registered on. A failure of
            // either call resets both to the fallback.
            tSimOpterator = telephonyManager.getSimOperatorName();
            tNetworkOperator = telephonyManager.getNetworkOperatorName();
            if (tSimOpterator == null || tSimOpterator.equals(""))
            {
                tSimOpterator = "";
            }
            if (tNetworkOperator == null || tNetworkOperator.equals(""))
            {
                tNetworkOperator = "";
            }
        }
        catch (Exception e)
        {
            tNetworkOperator = "";
            tSimOpterator = "";
        }
        String tSimOperatorAlpha = "";
        String tOperatorAlpha = "";
        // The two gsm.*.alpha system properties are read even when TelephonyManager already
        // supplied a name, because they serve as fallbacks just below.
        tSimOperatorAlpha = SystemPropertiesProxy.get(context, "gsm.sim.operator.alpha", "");
        if (tSimOperatorAlpha.equals(""))
        {
            tSimOperatorAlpha = "";
        }
        tOperatorAlpha = SystemPropertiesProxy.get(context, "gsm.operator.alpha", "");
        if (tOperatorAlpha.equals(""))
        {
            tOperatorAlpha = "";
        }
        // Only when the network name fails its test is a replacement chosen. The order is
        // gsm.operator.alpha, then the SIM operator name, then gsm.sim.operator.alpha. The network
        // name from TelephonyManager therefore has top priority.
        if (tNetworkOperator.equals(""))
        {
            if (!tOperatorAlpha.equals(""))
            {
                tNetworkOperator = tOperatorAlpha;
            }
            else if (!tSimOpterator.equals(""))
            {
                tNetworkOperator = tSimOpterator;
            }
            else if (!tSimOperatorAlpha.equals(""))
            {
                tNetworkOperator = tSimOperatorAlpha;
            }
            else
            {
                tNetworkOperator = "";
            }
        }

        // Lower-casing makes the prefix tests below case-insensitive. For example, 'SK Telecom'
        // and 'SK TELECOM' both become 'sk telecom' and hit the same branch.
        tNetworkOperator = tNetworkOperator.toLowerCase();
        if (tNetworkOperator.equals(""))
        {
            tNetworkOperator = "";
        }

        // First normalisation pass. A name starting with 'olleh' (or with the other tested
        // prefixes) is replaced by a fixed value. Only the first matching branch runs.
        if (tNetworkOperator.startsWith("olleh"))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.equals(""))
        {
            tNetworkOperator = "";
        }
        else
        {
            // nothing.
        }
        // Second pass. It runs on the output of the first, so its prefixes ('sk telecom',
        // 'skteleco', 'skt telecom' and the others) are also tested against any value the first
        // pass produced. The order of the passes therefore matters.
        if (tNetworkOperator.startsWith("sk telecom"))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith("skteleco"))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith("skt telecom"))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.equals(""))
        {
            tNetworkOperator = "";
        }
        else
        {
            // nothing.
        }
        // Third pass. Like the second, it sees the result of the earlier passes and can rewrite it
        // again. A name starting with 'lg uplus' is replaced here.
        if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith(""))
        {
            tNetworkOperator = "";
        }
        else if (tNetworkOperator.startsWith("lg uplus"))
        {
            tNetworkOperator = "";
        }
        else
        {
            // nothing.
        }
        // Removes characters that would break a delimited record. '&' becomes '_', and angle
        // brackets are dropped. For example, 'a&b <x>' becomes 'a_b x'.
        tNetworkOperator = tNetworkOperator.replace("&", "_");
        tNetworkOperator = tNetworkOperator.replace("<", "");
        tNetworkOperator = tNetworkOperator.replace(">", "");
        if (tNetworkOperator == null)
        {
            return "";
        }
        else
        {
            tNetworkOperator = tNetworkOperator.replaceAll("", "");
            // Each replace pass shortens a run of n underscores to ceil(n/2). For example,
            // 'a____b' becomes 'a__b' and then 'a_b'. Ten passes collapse any run of up to 1024
            // underscores to one.
            for (int u = 0; u < 10; u++)
            {
                tNetworkOperator = tNetworkOperator.replace("__", "_");
            }
            // A lone underscore left after cleanup counts as no name. In that case the numeric
            // operator code (MCC+MNC) from getSimOperatorNumeric is returned, converted with
            // string concatenation, instead of an empty carrier name.
            if (tNetworkOperator.equals("") || tNetworkOperator.equals("_"))
            {
                String tNetwkorprt = "";
                tNetwkorprt = "" + getSimOperatorNumeric(context);

                return tNetwkorprt;
            }
            else
            {
                return tNetworkOperator;
            }
        }
    }

    /**
     * Returns a two-letter country code. It prefers the registered network's country, then the
     * SIM's country, then the gsm.sim.operator.iso-country property. If no source gives a value,
     * it returns 'unknown_dgb'. A TelephonyManager failure clears both API values, so only the
     * property can still supply a result.
     */
    public static String getSimOperatorIsoCountry(Context context)
    {
        String tNetworkOperator = "";
        String tSimOpterator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            tSimOpterator = telephonyManager.getSimCountryIso();
            tNetworkOperator = telephonyManager.getNetworkCountryIso();
            if (tSimOpterator == null || tSimOpterator.equals(""))
            {
                tSimOpterator = "";
            }
            if (tNetworkOperator == null || tNetworkOperator.equals(""))
            {
                tNetworkOperator = "";
            }
        }
        catch (Exception e)
        {
            tNetworkOperator = "";
            tSimOpterator = "";
        }
        String tSimOperatorIsoCountry = "";
        tSimOperatorIsoCountry = SystemPropertiesProxy.get(context, "gsm.sim.operator.iso-country", "");
        if (tSimOperatorIsoCountry.equals(""))
        {
            tSimOperatorIsoCountry = "";
        }

        // The network country ranks first, so a roaming device reports the visited country rather
        // than the SIM's home country.
        if (!tNetworkOperator.equals(""))
        {
            tNetworkOperator = tNetworkOperator;
        }
        else if (!tSimOpterator.equals(""))
        {
            tNetworkOperator = tSimOpterator;
        }
        else if (!tSimOperatorIsoCountry.equals(""))
        {
            tNetworkOperator = tSimOperatorIsoCountry;
        }
        else
        {
            tNetworkOperator = "";
        }
        tNetworkOperator = tNetworkOperator.replaceAll("", "");

        // getSum always receives a non-empty field here, either a country code or 'unknown_dgb'.
        if (tNetworkOperator.equals(""))
        {
            return "unknown_dgb";
        }
        else
        {
            return tNetworkOperator;
        }
    }

    /**
     * Returns the operator code, which is three digits of mobile country code followed by two or
     * three digits of network code. For example, '31026' splits as 310 and 26. It prefers the
     * registered network, then the SIM, then the gsm.sim.operator.numeric property, and falls back
     * to 'unknown_dgb'. getSimOperatorAlpha also calls this when it cannot produce a name.
     */
    public static String getSimOperatorNumeric(Context context)
    {
        String tNetworkOperator = "";
        String tSimOpterator = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // getSimOperator reports the SIM issuer's code and getNetworkOperator the code of the
            // current network. Either can be null without a SIM or registration, and each null is
            // normalised separately.
            tSimOpterator = telephonyManager.getSimOperator();
            tNetworkOperator = telephonyManager.getNetworkOperator();
            if (tSimOpterator == null || tSimOpterator.equals(""))
            {
                tSimOpterator = "";
            }
            if (tNetworkOperator == null || tNetworkOperator.equals(""))
            {
                tNetworkOperator = "";
            }
        }
        catch (Exception e)
        {
            tNetworkOperator = "";
            tSimOpterator = "";
        }
        String tSimOperatorNumeric = "";
        tSimOperatorNumeric = SystemPropertiesProxy.get(context, "gsm.sim.operator.numeric", "");
        if (tSimOperatorNumeric.equals(""))
        {
            tSimOperatorNumeric = "";
        }

        // Same ranking as getSimOperatorIsoCountry. The registered network first, then the SIM,
        // then the system property.
        if (!tNetworkOperator.equals(""))
        {
            tNetworkOperator = tNetworkOperator;
        }
        else if (!tSimOpterator.equals(""))
        {
            tNetworkOperator = tSimOpterator;
        }
        else if (!tSimOperatorNumeric.equals(""))
        {
            tNetworkOperator = tSimOperatorNumeric;
        }
        else
        {
            tNetworkOperator = "";
        }
        tNetworkOperator = tNetworkOperator.replaceAll("", "");

        if (tNetworkOperator.equals(""))
        {
            return "unknown_dgb";
        }
        else
        {
            return tNetworkOperator;
        }
    }

    /**
     * Classifies the active connection into a short label. Wi-Fi, LTE and an unnamed subtype get
     * fixed labels. HSPA+, UMTS and HSUPA get a '3G_' prefix, and a Bluetooth tether keeps its
     * type name. Any other subtype is returned as 'cell_' plus the subtype name. getEthIpAddress,
     * checkProxy and getProxyInfo compare this result with a literal to decide whether to act.
     */
    public static String getNetworkState(Context context)
    {
        String tNetworkType = "";
        String tNetworkType_Subtype = "";

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try
        {
            // getActiveNetworkInfo returns null when there is no active network. That case skips
            // the whole classification and reaches the final return. The method calls
            // getActiveNetworkInfo twice, so the network can change between the two calls.
            if (connMgr.getActiveNetworkInfo() != null)
            {
                NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
                tNetworkType = activeNetwork.getTypeName();
                tNetworkType_Subtype = activeNetwork.getSubtypeName();
                if (tNetworkType == null || tNetworkType.equals(""))
                {
                    tNetworkType = "";
                }
                if (tNetworkType_Subtype == null || tNetworkType_Subtype.equals(""))
                {
                    tNetworkType_Subtype = "";
                }

                tNetworkType = tNetworkType.replaceAll("", "");
                tNetworkType_Subtype = tNetworkType_Subtype.replaceAll("", "");
                if (tNetworkType.equals(""))
                {
                    tNetworkType = "";
                }
                if (tNetworkType_Subtype.equals(""))
                {
                    tNetworkType_Subtype = "";
                }

                // The type name is tested before any subtype, so a Wi-Fi connection never gets a
                // subtype label. BLUETOOTH_TETHER is tested after the subtype checks, so a tether
                // whose subtype matched an earlier test gets that earlier label instead.
                if (tNetworkType.equals("WIFI"))
                {
                    return "";
                }
                else if (tNetworkType_Subtype.equals("LTE"))
                {
                    return "";
                }
                else if (tNetworkType_Subtype.equals("HSPA+"))
                {
                    // Examples: subtype 'HSPA+' gives '3G_HSPA+', 'UMTS' gives '3G_UMTS', and
                    // 'HSUPA' gives '3G_HSUPA'. The matches are exact and case-sensitive.
                    return "3G_HSPA+";
                }
                else if (tNetworkType_Subtype.equals(""))
                {
                    return "";
                }
                else if (tNetworkType_Subtype.equals("UMTS"))
                {
                    return "3G_UMTS";
                }
                else if (tNetworkType_Subtype.equals("HSUPA"))
                {
                    return "3G_HSUPA";
                }
                else if (tNetworkType.equals("BLUETOOTH_TETHER"))
                {
                    return "BLUETOOTH_TETHER";
                }
                else
                {
                    // Every unlisted subtype is passed through with a prefix. For example, 'EDGE'
                    // gives 'cell_EDGE', and an unnamed subtype on an unlisted type gives just
                    // 'cell_'.
                    return "cell_" + tNetworkType_Subtype;
                }
            }
        }
        catch (NullPointerException e)
        {
            // A missing ConnectivityManager (NullPointerException) and a missing network-state
            // permission (SecurityException) both return the same fixed value at once.
            return "";
        }
        catch (SecurityException e)
        {
            return "";
        }
        catch (Exception e)
        {
        }
        // Reached when there is no active network or when an exception other than the two above
        // was caught.
        return "";
    }

    /**
     * Finds the Wi-Fi MAC from up to six sources. The sysfs address file of the interface named by
     * wifi.interface comes first. After it come three vendor properties, WifiManager, and a
     * NetworkInterface lookup. Colons are removed from every source except sysfs, and the first
     * usable value wins. getSerialNumber, getUUID2 and getSum each call this separately.
     */
    public static String getWifiMacAddr(Context context)
    {
        String tWifiMacaddr = "";
        String wifiMacInSys = "";
        String wifiMacInApp = "";
        String rilwifiMacaddr = "";
        String persistwifiMacaddr = "";
        String persistBtmMacaddr = "";
        // The version string is read directly from the property, not through getSystemVersion.
        // Only its prefix is used, to gate the NetworkInterface lookup below.
        String tVer = SystemPropertiesProxy.get(context, "ro.build.version.release", "");
        String tInterName = SystemPropertiesProxy.get(context, "wifi.interface", "");

        // getMacfromSys builds the path from this property. A missing property produces a path
        // that does not exist, and getMacfromSys turns the read failure into its fallback.
        wifiMacInSys = getMacfromSys(tInterName);
        WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try
        {
            // getConnectionInfo() can return null, and getMacAddress() can return null. Either
            // case shows up as a NullPointerException or a null value. Only NullPointerException
            // is caught here.
            tWifiMacaddr = wifimgr.getConnectionInfo().getMacAddress();
            if (tWifiMacaddr != null)
            {
                tWifiMacaddr = tWifiMacaddr.replace(":", "");
            }
        }
        catch (NullPointerException e)
        {
            tWifiMacaddr = "";
        }
        // The three vendor properties are read unconditionally and have colons removed. For
        // example, 'AA:BB:CC:DD:EE:FF' becomes 'AABBCCDDEEFF'.
        rilwifiMacaddr = SystemPropertiesProxy.get(context, "ril.wifi_macaddr", "").replace(":", "");
        persistwifiMacaddr = SystemPropertiesProxy.get(context, "persist.wifi.mac", "").replace(":", "");
        persistBtmMacaddr = SystemPropertiesProxy.get(context, "wlan.lge.wifimac", "").replace(":", "");
        // NetworkInterface.getHardwareAddress first appeared in Android 2.3 (API 9). On 2.1 and
        // 2.2 it does not exist, so the lookup is skipped rather than left to fail.
        if (tVer.startsWith("2.1") || tVer.startsWith("2.2"))
        {
            wifiMacInApp = "";
        }
        else
        {
            try
            {
                wifiMacInApp = getMACAddressWithJava(tInterName);
                if (wifiMacInApp != null)
                {
                    wifiMacInApp = wifiMacInApp.replace(":", "");
                }
            }
            catch (Exception ex)
            {
                wifiMacInApp = "";
            }
        }
        // When the sysfs value fails its test, the fallbacks are tried in this order:
        // ril.wifi_macaddr, persist.wifi.mac, wlan.lge.wifimac, the WifiManager value and the
        // NetworkInterface value.
        if (wifiMacInSys.equals(""))
        {
            if (!rilwifiMacaddr.equals(""))
            {
                wifiMacInSys = rilwifiMacaddr;
            }
            else if (!persistwifiMacaddr.equals(""))
            {
                wifiMacInSys = persistwifiMacaddr;
            }
            else if (!persistBtmMacaddr.equals(""))
            {
                wifiMacInSys = persistBtmMacaddr;
            }
            else if (tWifiMacaddr != null)
            {
                // The WifiManager value is taken whenever it is non-null, even if it is empty. The
                // NetworkInterface result is therefore used only when WifiManager returned null.
                wifiMacInSys = tWifiMacaddr;
            }
            else if (!wifiMacInApp.equals("") && wifiMacInApp != null)
            {
                wifiMacInSys = wifiMacInApp;
            }
            else
            {
                wifiMacInSys = "";
            }
        }
        if (wifiMacInSys.startsWith(""))
        {
            wifiMacInSys = "";
        }
        if (wifiMacInSys.startsWith(""))
        {
            wifiMacInSys = "";
        }
        if (wifiMacInSys.equals(""))
        {
            wifiMacInSys = "";
        }
        // getMacfromSys upper-cases its result, but the other sources keep the case they report.
        // The case of the returned hex digits therefore depends on which source won.
        return wifiMacInSys;
    }

    /**
     * Returns a hardware address of a non-Wi-Fi interface. rmnet0 is tried first, then a second
     * interface name, both through getMACAddressWithJava with colons removed. On Android 2.2 both
     * lookups are skipped, because getHardwareAddress is unavailable there.
     */
    public static String getEthMacAddress(Context context)
    {
        String rmnetMacAdress = "";
        String ethMac = "";
        String tVer = getSystemVersion(context);
        // Uses getSystemVersion rather than the raw property. Unlike getWifiMacAddr, only the
        // '2.2' prefix is excluded, so a '2.1' device still attempts the lookup.
        if (tVer.startsWith("2.2"))
        {
            rmnetMacAdress = "";
            ethMac = "";
        }
        else
        {
            try
            {
                // getMACAddressWithJava catches every exception itself and returns a fallback, so
                // in practice these NullPointerException handlers only guard the colon
                // replacement.
                rmnetMacAdress = getMACAddressWithJava("rmnet0");
                if (rmnetMacAdress != null)
                {
                    rmnetMacAdress = rmnetMacAdress.replace(":", "");
                }
            }
            catch (NullPointerException e)
            {
                rmnetMacAdress = "";
            }
            try
            {
                ethMac = getMACAddressWithJava("");
                if (ethMac != null)
                {
                    ethMac = ethMac.replace(":", "");
                }
            }
            catch (NullPointerException e)
            {
                ethMac = "";
            }
        }
        // rmnet0 wins whenever it produced a non-empty address. The second interface is used only
        // if rmnet0 produced nothing.
        if (rmnetMacAdress != null && !rmnetMacAdress.equals(""))
        {
            return rmnetMacAdress.replaceAll("", "");
        }
        else if (ethMac != null && !ethMac.equals(""))
        {
            return ethMac.replaceAll("", "");
        }
        else
        {
            return "";
        }
    }

    /**
     * Reads the Bluetooth address from four system properties and returns the first non-empty one.
     * The order is one unnamed property, then persist.service.brcm.bt.mac, service.brcm.bt.mac and
     * persist.service.bdroid.bdaddr. Colons are not removed, unlike the Wi-Fi MAC sources. When no
     * source gives a value, it returns 'unknown_dgb'.
     */
    public static String getBtMacAddr(Context context)
    {
        String tBtMacAddr = "";
        String btMacInSett = "";
        String btMacInSys1 = "";
        String btMacInSys2 = "";
        String btMacInSys3 = "";
        btMacInSett = SystemPropertiesProxy.get(context, "", "");
        if (btMacInSett.equals(""))
        {
            btMacInSett = "";
        }
        btMacInSys1 = SystemPropertiesProxy.get(context, "persist.service.brcm.bt.mac", "");
        if (btMacInSys1.equals(""))
        {
            btMacInSys1 = "";
        }
        btMacInSys2 = SystemPropertiesProxy.get(context, "service.brcm.bt.mac", "");
        if (btMacInSys2.equals(""))
        {
            btMacInSys2 = "";
        }
        btMacInSys3 = SystemPropertiesProxy.get(context, "persist.service.bdroid.bdaddr", "");
        if (btMacInSys3.equals(""))
        {
            btMacInSys3 = "";
        }
        // The priority matches the read order. A later property is consulted only when every
        // earlier one failed its test.
        if (!btMacInSett.equals(""))
        {
            tBtMacAddr = btMacInSett;
        }
        else if (!btMacInSys1.equals(""))
        {
            tBtMacAddr = btMacInSys1;
        }
        else if (!btMacInSys2.equals(""))
        {
            tBtMacAddr = btMacInSys2;
        }
        else if (!btMacInSys3.equals(""))
        {
            tBtMacAddr = btMacInSys3;
        }
        else
        {
            tBtMacAddr = "";
        }
        tBtMacAddr = tBtMacAddr.replaceAll("", "");
        if (tBtMacAddr.equals(""))
        {
            // getSum always receives a non-empty field here, either an address or 'unknown_dgb'.
            return "unknown_dgb";
        }
        return tBtMacAddr;
    }

    /**
     * Looks up a network interface by name, case-insensitively, and formats its hardware address
     * byte by byte. A null name accepts the first interface in the list. The method returns at the
     * first matching interface, even when that interface has no hardware address. Every exception,
     * including a missing interface list, is turned into the fallback.
     */
    public static String getMACAddressWithJava(String interfaceName)
    {
        try
        {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces)
            {
                // With a non-null name, interfaces whose names differ (ignoring case) are skipped.
                // For example, 'WLAN0' matches an interface named 'wlan0'.
                if (interfaceName != null)
                {
                    if (!intf.getName().equalsIgnoreCase(interfaceName))
                    {
                        continue;
                    }
                }
                // getHardwareAddress is null for interfaces without a MAC, such as loopback. The
                // method returns at once in that case and does not look at later interfaces with
                // the same name.
                byte[] btyeMAC = intf.getHardwareAddress();
                if (btyeMAC == null)
                {
                    return "";
                }
                StringBuilder stringMacAddr = new StringBuilder();
                // Each byte goes through String.format with the shown pattern. The loop runs once
                // per address byte, usually six times.
                for (int i = 0; i < btyeMAC.length; i++)
                {
                    stringMacAddr.append(String.format("", btyeMAC[i]));
                }
                if (stringMacAddr.length() > 0)
                {
                    // Drops the last character of the built string before returning. This only
                    // happens when at least one character was appended, so an empty builder is
                    // never shortened.
                    stringMacAddr.deleteCharAt(stringMacAddr.length() - 1);
                }
                return stringMacAddr.toString();
            }
        }
        // for now eat exceptions
        catch (Exception ex)
        {
            // Catches SocketException from the interface listing and any NullPointerException from
            // a null listing passed to Collections.list.
            return "";
        }
        // Reached only when no interface matched the requested name.
        return "";
    }

    /**
     * Reads the kernel's MAC address file for an interface, strips it through replaceAll and
     * upper-cases it. The result is then checked against several literal values, with
     * 'unknown_dgb' as the last of them. Any failure to open or read the file gives the fallback.
     */
    public static String getMacfromSys(String interfaceName)
    {
        // For example, the name 'wlan0' gives '/sys/class/net/wlan0/address'. A null name is
        // concatenated as the text 'null', and that path does not exist.
        String tMacInSys = "/sys/class/net/" + interfaceName + "/address";
        try
        {
            // The file is read in chunks of at most 200 characters until read() reports end of
            // stream, so longer content is not truncated.
            StringBuffer fileData = new StringBuffer(200);
            BufferedReader reader = new BufferedReader(new FileReader(tMacInSys));
            char[] buf = new char[200];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1)
            {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
            reader.close();
            // Upper-casing happens before the prefix and equality tests below, so those tests see
            // hex digits A–F in upper case.
            String tMac = fileData.toString().replaceAll("", "").toUpperCase();
            if (tMac == null)
            {
                return "";
            }
            else
            {
                if (tMac.equals(""))
                {
                    tMac = "";
                }
                if (tMac.startsWith(""))
                {
                    tMac = "";
                }
                if (tMac.startsWith(""))
                {
                    tMac = "";
                }
                if (tMac.equals(""))
                {
                    tMac = "";
                }
                if (tMac.equals(""))
                {
                    tMac = "unknown_dgb";
                }
                return tMac;
            }
        }
        catch (Exception e)
        {
            // A missing interface, an unreadable file or any other exception returns the fallback.
            // getWifiMacAddr then moves on to its property and API sources.
            return "";
        }
    }

    /**
     * Finds an IP address to report. With ipCheckBypass set, it takes the first non-empty of four
     * local properties. Otherwise it asks the server at serverIp:serverPort over TCP and decrypts
     * the reply with SeedCipher2. It then takes the first regex match from the decrypted text. If
     * the exchange throws, it falls back to the same local properties.
     */
    public static String getPublicIpAddress(String serverIp, int serverPort, boolean ipCheckBypass, Context context)
    {
        String tPublicIp = "";
        String tIpAddress = "";
        String tIpAddressGb = "";
        String tDhcpIpAddress = "";
        String tDhcpIpAddressGb = "";

        String tDhcpWlan0 = "dhcp.wlan0.ipaddress";
        String tRmnet_ifaceIp = "net.rmnet_sdio0.ipaddr";
        String tDhcpRmnetVar = "net.rmnet0.gw";
        // Four candidates, in priority order: one unnamed property, net.rmnet_sdio0.ipaddr,
        // dhcp.wlan0.ipaddress and net.rmnet0.gw. Each is passed through replaceAll.
        tIpAddressGb = SystemPropertiesProxy.get(context, "", "").replaceAll("", "");
        tIpAddress = SystemPropertiesProxy.get(context, tRmnet_ifaceIp, "").replaceAll("", "");
        tDhcpIpAddress = SystemPropertiesProxy.get(context, tDhcpWlan0, "").replaceAll("", "");
        tDhcpIpAddressGb = SystemPropertiesProxy.get(context, tDhcpRmnetVar, "").replaceAll("", "");

        // the reply key is the first 16 key bytes masked with this string
        String tNewKeyStr = "XOR_KEY_PLACEHOLDER_VALUE";
        // Decrypts the server's reply further down. It is created before the bypass decision and
        // therefore built on every call.
        SeedCipher2 sc = new SeedCipher2();
        byte[] KEY = new byte[16];
        byte[] newKey = new byte[16];
        newKey = tNewKeyStr.getBytes();
        // Copies a masked value into the 16-byte KEY. tNewKeyStr.getBytes() must yield at least 16
        // bytes, or newKey[k] throws ArrayIndexOutOfBoundsException, which no handler here
        // catches.
        for (int k = 0; k < 16; k++)
        {
            KEY[k] = (byte) (KEY[k] ^ newKey[k]);
        }

        // A zero-length payload. The write below sends no bytes, so the server has to reply on
        // connect alone.
        byte[] diskinfo = new byte[0];
        // With the bypass set, no socket is opened. The result then depends only on local
        // properties and can be empty when all four are blank.
        if (ipCheckBypass)
        {
            if (tIpAddressGb.equals("") && tIpAddress.equals("") && tDhcpIpAddress.equals("") && tDhcpIpAddressGb.equals(""))
            {}
            else
            {
                // First non-empty candidate wins, in the order listed above. For example, with
                // only dhcp.wlan0.ipaddress set, that value is returned.
                if (!tIpAddressGb.equals(""))
                {
                    tPublicIp = tIpAddressGb;
                }
                else if (!tIpAddress.equals(""))
                {
                    tPublicIp = tIpAddress;
                }
                else if (!tDhcpIpAddress.equals(""))
                {
                    tPublicIp = tDhcpIpAddress;
                }
                else if (!tDhcpIpAddressGb.equals(""))
                {
                    tPublicIp = tDhcpIpAddressGb;
                }
                else if (tIpAddressGb.equals("") && tIpAddress.equals("") && tDhcpIpAddress.equals(""))
                {
                    tDhcpIpAddressGb.equals("");
                }
            }
        }
        else
        {
            String ipRegex = "";
            Socket socket = null;
            BufferedOutputStream out = null;
            BufferedInputStream in = null;
            try
            {
                // Resolves the host name here. An unknown host throws and leads to the local
                // fallback in the catch block.
                InetSocketAddress sockaddr = new InetSocketAddress(serverIp, serverPort);
                socket = new Socket();
                // The 1500 ms limit applies only to connecting. No read timeout is set on the
                // socket, so the read below waits until the server sends data or closes the
                // connection.
                socket.connect(sockaddr, 1500);
                out = new BufferedOutputStream(socket.getOutputStream());
                out.write(diskinfo);
                out.flush();

                in = new BufferedInputStream(socket.getInputStream());
                byte[] bufByte = new byte[32];
                // A single read of up to 32 bytes. A shorter reply leaves the rest of bufByte at
                // zero, and the full 32-byte buffer is still passed to the decryptor.
                in.read(bufByte);
                // The reply is decrypted with KEY, and then the first substring matching ipRegex
                // is taken.
                String tResultIP = sc.decryptAsString(bufByte, KEY);
                Pattern p = Pattern.compile(ipRegex);
                Matcher m = p.matcher(tResultIP);
                if (m.find())
                {
                    // If the server answers but nothing matches, tPublicIp keeps its initial
                    // value. The local fallback runs only when an exception is thrown.
                    tPublicIp = m.group();
                }
            }
            catch (Exception e)
            {
                // server unreachable: fall back to the locally known addresses
                if (!(tIpAddressGb.equals("") && tIpAddress.equals("") && tDhcpIpAddress.equals("") && tDhcpIpAddressGb.equals("")))
                {
                    // Same local fallback as the bypass path. It covers connect timeouts, refused
                    // connections, decryption errors and, on platforms that forbid network access
                    // on the main thread, that exception too.
                    if (!tIpAddressGb.equals(""))
                    {
                        tPublicIp = tIpAddressGb;
                    }
                    else if (!tIpAddress.equals(""))
                    {
                        tPublicIp = tIpAddress;
                    }
                    else if (!tDhcpIpAddress.equals(""))
                    {
                        tPublicIp = tDhcpIpAddress;
                    }
                    else if (!tDhcpIpAddressGb.equals(""))
                    {
                        tPublicIp = tDhcpIpAddressGb;
                    }
                    else if (tIpAddressGb.equals("") && tIpAddress.equals("") && tDhcpIpAddress.equals(""))
                    {
                        tDhcpIpAddressGb.equals("");
                    }
                }
            }
            finally
            {
                // Closes the input stream, then the output stream, then the socket. Each close
                // swallows its IOException, so one failing close does not skip the others.
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {}
                }
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {}
                }
                if (socket != null)
                {
                    try
                    {
                        socket.close();
                    }
                    catch (IOException e)
                    {}
                }
            }
        }
        // The value is always non-null here, from the initial value or a property read. The check
        // only guards the final replaceAll.
        if (tPublicIp != null)
        {
            tPublicIp = tPublicIp.replaceAll("", "");
        }
        return tPublicIp;
    }

    /**
     * Returns an IPv4 address only when getNetworkState returned the value compared here. It scans
     * every interface and every address, and returns the first non-loopback IPv4 address whose
     * interface name starts with the wifi.interface property. Any other network state, or no
     * match, returns the fallback.
     */
    public static String getEthIpAddress(Context context)
    {
        String netWorkEm = getNetworkState(context);
        String empty = "";
        String interface_name = "";
        if (netWorkEm.equals(""))
        {
            // Names the interface whose address is wanted, for example 'wlan0'. The match below is
            // a prefix test, so 'wlan0' also accepts an interface called 'wlan0:1'.
            interface_name = SystemPropertiesProxy.get(context, "wifi.interface", "");
            try
            {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
                {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                    {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                        {
                            if (intf.getName().startsWith(interface_name))
                            {
                                return inetAddress.getHostAddress().toString();
                            }
                        }
                    }
                }
            }
            catch (SocketException ex)
            {
                // A SocketException from listing interfaces ends the scan without a result.
                empty = "";
            }
        }
        else
        {
            empty = "";
        }
        return empty;
    }

    /**
     * Returns the first non-empty of two properties, net.rmnet_sdio0.ipaddr and then
     * net.rmnet0.gw. The same two properties are also candidates in getPublicIpAddress. Each value
     * is passed through replaceAll before the test.
     */
    public static String getCellIpAddress(Context context)
    {
        String returnValue = "";
        String tIpAddress = "";
        String tDhcpIpAddress = "";
        String tDhcpRmnetVar = "net.rmnet0.gw";
        String tRmnet_ifaceIp = "net.rmnet_sdio0.ipaddr";
        tIpAddress = SystemPropertiesProxy.get(context, tRmnet_ifaceIp, "").replaceAll("", "");
        tDhcpIpAddress = (SystemPropertiesProxy.get(context, tDhcpRmnetVar, "")).replaceAll("", "");
        // The first property wins whenever it passes its test, and the second is consulted only
        // otherwise.
        if (!(tIpAddress.equals("") || tIpAddress.equals("")))
        {
            returnValue = tIpAddress;
        }
        else if (!(tDhcpIpAddress.equals("") || tDhcpIpAddress.equals("")))
        {
            returnValue = tDhcpIpAddress;
        }
        else
        {
            returnValue = "";
        }
        return returnValue;
    }

    /**
     * Returns the connected Wi-Fi network name in a form fit for a delimited record. Colons are
     * removed, spaces become underscores, and runs of underscores are collapsed. Exceptions are
     * handled as in getImei. Names that start with 'unknown' or '<unknown' are reported as
     * 'unknown'.
     */
    public static String getSsid(Context context)
    {
        String tSsid = "";
        WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try
        {
            // getConnectionInfo() can be null, which throws a NullPointerException on the chained
            // call.
            tSsid = wifimgr.getConnectionInfo().getSSID();
            if (tSsid != null)
            {
                tSsid = tSsid.replace(":", "");
            }
            else if (tSsid == null)
            {
                tSsid = "";
            }
        }
        catch (SecurityException e)
        {
            tSsid = "";
        }
        catch (NullPointerException e)
        {
            tSsid = "";
        }
        catch (Exception e)
        {
            tSsid = "unknown_dgb";
        }
        if (tSsid == null)
        {
            return "";
        }
        else if (tSsid.equals(""))
        {
            return "";
        }
        else if (tSsid.startsWith("unknown"))
        {
            // A name starting with 'unknown' returns 'unknown' at once. This includes the
            // 'unknown_dgb' set by the generic exception handler above, so that handler's value is
            // never returned as is.
            return "unknown";
        }
        else if (tSsid.startsWith("<unknown"))
        {
            // WifiManager reports '<unknown ssid>' when there is no connection or the name cannot
            // be read. Such values are mapped to 'unknown'.
            return "unknown";
        }
        else if (tSsid.equals(""))
        {
            return "unknown";
        }
        // For example, 'My Home  Net' becomes 'My_Home__Net' here and 'My_Home_Net' after the
        // collapsing loop below.
        tSsid = tSsid.replace(" ", "_");
        tSsid = tSsid.replaceAll("", "");
        // Same collapsing as in getSimOperatorAlpha. Each pass halves underscore runs, and ten
        // passes reduce any run of up to 1024 to one.
        for (int u = 0; u < 10; u++)
        {
            tSsid = tSsid.replace("__", "_");
        }
        // A name that was only spaces or underscores ends as '_' and is reported as 'unknown_dgb'.
        if (tSsid.equals("") || tSsid.equals("_"))
        {
            return "unknown_dgb";
        }
        return tSsid;
    }

    /**
     * Returns the access point's BSSID with colons removed. Exceptions are handled as in getSsid.
     * The cleaned value is tested once more and falls back to 'unknown_dgb'.
     */
    public static String getBssid(Context context)
    {
        String tBssid = "";
        WifiManager wifimgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try
        {
            tBssid = wifimgr.getConnectionInfo().getBSSID();
            if (tBssid != null)
            {
                // For example, '00:11:22:33:44:55' becomes '001122334455'.
                tBssid = tBssid.replace(":", "");
            }
            else if (tBssid == null)
            {
                tBssid = "";
            }
        }
        catch (SecurityException e)
        {
            tBssid = "";
        }
        catch (NullPointerException e)
        {
            tBssid = "";
        }
        catch (Exception e)
        {
            tBssid = "unknown_dgb";
        }
        if (tBssid == null)
        {
            return "";
        }
        else if (tBssid.equals(""))
        {
            return "";
        }
        else
        {
            tBssid = tBssid.replaceAll("", "");
            if (tBssid.equals(""))
            {
                tBssid = "unknown_dgb";
            }
            if (tBssid.equals(""))
            {
                tBssid = "unknown_dgb";
            }
            return tBssid;
        }
    }

    /**
     * Returns the line number from TelephonyManager.getLine1Number(), reduced to digits and '+'.
     * Any exception from the call leads to the same fallback as a null or empty number. After
     * cleanup, the value is tested and may be replaced by 'unknown_dgb'.
     */
    public static String getCellNumber(Context context)
    {
        String tCellNumber = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            tCellNumber = telephonyManager.getLine1Number();
            if (tCellNumber != null && !tCellNumber.equals(""))
            {
                // nothing
            }
            else
            {
                tCellNumber = "";
            }
        }
        catch (Exception e)
        {
            tCellNumber = "";
        }
        // Keeps only digits and plus signs. For example, '+1 (555) 0100' becomes '+15550100'.
        tCellNumber = tCellNumber.replaceAll("[^0-9+]", "");
        if (tCellNumber.equals(""))
        {
            tCellNumber = "unknown_dgb";
        }
        return tCellNumber;
    }

    /**
     * Returns the SIM card's serial number (ICCID) from TelephonyManager.getSimSerialNumber(). Any
     * exception from the call leads to the same fallback as a null or empty value. The result is
     * passed through replaceAll, then tested and possibly replaced by 'unknown_dgb'.
     */
    public static String getSimSerialNumber(Context context)
    {
        String tSimSerialNumber = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            tSimSerialNumber = telephonyManager.getSimSerialNumber();
            if (tSimSerialNumber != null && !tSimSerialNumber.equals(""))
            {
                // nothing
            }
            else
            {
                tSimSerialNumber = "";
            }
        }
        catch (Exception e)
        {
            tSimSerialNumber = "";
        }
        tSimSerialNumber = tSimSerialNumber.replaceAll("", "");
        if (tSimSerialNumber.equals(""))
        {
            tSimSerialNumber = "unknown_dgb";
        }
        return tSimSerialNumber;
    }

    // phone root check
    public static String checkPhoneRooted()
    {
        // Combines three indicators into one answer. The indicators are: Build.TAGS containing
        // 'test-keys', the file /system/app/Superuser.apk existing, and a path built from one of
        // eight binary directories existing. Each indicator sets its own variable, and the three
        // are joined with || at the end.
        String bTestkey = "";
        String bSuperuser = "";
        String bXbin = "";
        bTestkey = "";
        // Build.TAGS can be null, which is checked before the contains test.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys"))
        {
            bTestkey = "";
        }
        try
        {
            // Catching Throwable covers SecurityException from File.exists() as well as errors.
            if (new File("/system/app/Superuser.apk").exists())
            {
                bSuperuser = "";
            }
            else
            {
                bSuperuser = "";
            }
        }
        catch (Throwable t)
        {
            bSuperuser = "";
        }
        // The eight directories are checked in this order, and each one gets the same suffix
        // appended before the exists() test.
        String[] places = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/",
                "/data/local/" };
        // The label is on the try block itself, so 'break outer' leaves the try, and with it the
        // loop, at the first directory that has the file.
        outer: try
        {
            for (String where : places)
            {
                if (new File(where + "").exists())
                {
                    bXbin = "";
                    break outer;
                }
            }
        }
        catch (Exception e)
        {
            bXbin = "";
        }
        // The three indicators are joined with ||, so a single indicator that passes its test is
        // enough for the first branch.
        if (bTestkey.equals("") || bSuperuser.equals("") || bXbin.equals(""))
        {
            return "";
        }
        else
        {
            return "";
        }
    }

    // UUID
    public static String getUUID1(Context context)
    {
        // Joins the serial from getSerialNumber with the model name from getModelName, after
        // spaces and hyphens are removed from the model. For example, serial 'R58X' and model
        // 'AB-12 C' give 'R58XAB12C'.
        String mModelName = "";
        String mSerialNumber = "";
        mModelName = getModelName(context);
        mSerialNumber = getSerialNumber(context);
        mModelName = mModelName.replace(" ", "");
        mModelName = mModelName.replace("-", "");
        return mSerialNumber + mModelName;
    }

    /**
     * Chooses one device identifier and appends the product device name, with spaces and hyphens
     * removed. A usable IMEI is returned alone. Other cases combine a Wi-Fi MAC, a MAC stored
     * encrypted in SharedPreferences, Build.SERIAL or the text 'UNKNOWNDEVICE' with the device
     * name. The stored MAC is encrypted and decrypted with KtbCrypto, using the key returned by
     * the KtbCommonJNILoader instance.
     */
    public static String getUUID2(Context context)
    {
        String tIMEI = "";
        String tTUUID = "";
        String tWifiMac = "";
        String systemversion = "";
        String tProdDeviceName = "";
        String DecryptEncMAC = "";
        tIMEI = getImei(context);
        tProdDeviceName = getProductDeviceName(context);
        tWifiMac = getWifiMacAddr(context);
        DecryptEncMAC = "";
        // The default preferences file holds one entry, 'ktbM1Module001', with the encrypted MAC.
        // This method writes and reads it, and it survives app restarts.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        systemversion = SystemPropertiesProxy.get(context, "ro.build.version.release", "");
        // For example, a device name of 'ab-cd 1' becomes 'abcd1' before it is appended to any
        // identifier.
        tProdDeviceName = tProdDeviceName.replace(" ", "");
        tProdDeviceName = tProdDeviceName.replace("-", "");
        if (tIMEI.equals("0"))
        {
            if (tWifiMac.equals(""))
            {}
            else
            {
                String EncMacAddr = "";
                try
                {
                    // If encryption throws, EncMacAddr keeps its initial value, and that value is
                    // still written to the preference entry below.
                    EncMacAddr = KtbCrypto.encrypt(KtbCommonJNILoader.getInstance().getPrivateKey(), tWifiMac);
                }
                catch (Exception e2)
                {}
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ktbM1Module001", EncMacAddr);
                // commit() writes synchronously and returns whether it succeeded. The return value
                // is ignored.
                editor.commit();
            }
        }
        // An IMEI passes when it is not the tested literal, does not start with eleven zeros and
        // is not '0'. It is then the whole identifier, without the device name.
        if (!tIMEI.equals("") && !tIMEI.startsWith("00000000000") && !tIMEI.equals("0"))
        {
            tTUUID = tIMEI;
        }
        else if (!tIMEI.equals("") && !tIMEI.startsWith("00000000000") && tWifiMac.equals(""))
        {
            if (tIMEI.equals("0") && tWifiMac.equals(""))
            {
                String EnWifiMac = "";
                // Reads the entry written above. When it fails its test, 'UNKNOWNDEVICE' plus the
                // device name is used. Otherwise the decrypted MAC plus the device name is used,
                // or only the device name if decryption throws.
                EnWifiMac = preferences.getString("ktbM1Module001", "");
                if (EnWifiMac.equals(""))
                {
                    tTUUID = "UNKNOWNDEVICE" + tProdDeviceName;
                }
                else
                {
                    try
                    {
                        DecryptEncMAC = KtbCrypto.decrypt(KtbCommonJNILoader.getInstance().getPrivateKey(), EnWifiMac);
                    }
                    catch (Exception e2)
                    {
                        DecryptEncMAC = "";
                    }
                    tTUUID = DecryptEncMAC + tProdDeviceName;
                }
            }
            else if (!systemversion.startsWith("2.2"))
            {
                // Build.SERIAL first appeared in Android 2.3, so on 2.2 the fixed 'UNKNOWNDEVICE'
                // prefix is used instead.
                String tSN = getBuildSerial();
                tTUUID = tSN + tProdDeviceName;
            }
            else
            {
                tTUUID = "UNKNOWNDEVICE" + tProdDeviceName;
            }
        }
        else
        {
            // In every remaining case the Wi-Fi MAC plus the device name is used. For example, MAC
            // 'AABBCCDDEEFF' and device 'abcd1' give 'AABBCCDDEEFFabcd1'.
            tTUUID = tWifiMac + tProdDeviceName;
        }
        return tTUUID;
    }

    /**
     * Returns Build.SERIAL, or 'UNKNOWNDEVICE' when it is null or equals the tested literal.
     * getUUID2 appends the product device name to the result.
     */
    public static String getBuildSerial()
    {
        String tSerialNo = "";
        tSerialNo = Build.SERIAL;
        if (tSerialNo == null)
        {
            return "UNKNOWNDEVICE";
        }
        else if (tSerialNo.equals(""))
        {
            return "UNKNOWNDEVICE";
        }
        else
        {
            return tSerialNo;
        }
    }

    /**
     * Reports TelephonyManager.isNetworkRoaming() as one of two fixed strings. Any exception,
     * including a missing TelephonyManager, sets a third assignment instead.
     */
    public static String checkRoaming(Context context)
    {
        String isRoaming = "";
        boolean bIsRoaming = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            bIsRoaming = telephonyManager.isNetworkRoaming();
            if (bIsRoaming)
            {
                isRoaming = "";
            }
            else if (!bIsRoaming)
            {
                isRoaming = "";
            }
        }
        catch (Exception e)
        {
            isRoaming = "";
        }
        return isRoaming;
    }

    /**
     * Tells Dalvik from ART. If /system/lib/libart.so is missing, it returns 'Dalvik'. Otherwise
     * it calls the hidden dalvik.system.VMRuntime through reflection and compares the trimmed
     * vmLibrary() result with the same file name.
     */
    public static String getVMRuntimeMode()
    {
        String vmMode = "";
        try
        {
            // This file check alone decides the Dalvik case. Reflection is reached only on devices
            // that ship the ART library.
            if (!(new File("/system/lib/" + ARTLIB_NAME)).exists())
            {
                return VMRUNTIMEMODE_DALVIK;
            }
            // VMRuntime is not part of the public SDK, so its class and methods are looked up by
            // name at run time rather than linked at compile time.
            Class<?> cls = Class.forName("dalvik.system.VMRuntime");
            Object obj = cls.getDeclaredMethod("getRuntime", new Class[0]).invoke(null, new Object[0]);
            vmMode = (String) cls.getMethod("vmLibrary", new Class[0]).invoke(obj, new Object[0]);
            if (ARTLIB_NAME.equals(vmMode.trim()))
            {
                return VMRUNTIMEMODE_ART;
            }
            else
            {
                return "";
            }
        }
        catch (Exception e)
        {
            // Catches any failure of the reflective lookup, such as a missing class or method or
            // an access restriction. A null vmLibrary() result (NullPointerException on trim) and
            // a non-String result (ClassCastException) also end here.
            return "";
        }

    }

    /**
     * Reads the card identification (cid) attribute of a block device from sysfs. The device is
     * chosen by whether a directory exists. The text read is passed through replaceAll, tested,
     * and may be replaced by 'unknown_dgb'. A missing or unreadable file returns the fallback.
     */
    public static String getSDCardID()
    {
        boolean bSdcardExist = true;
        String sdcardInfo = "";
        String loadFileBuffer = "";
        File dir = new File("");
        if ((!dir.exists()) || (!dir.isDirectory()))
        {
            bSdcardExist = false;
        }
        try
        {
            String path = "";
            if (bSdcardExist)
            {
                path = "";
            }
            else
            {
                path = "";
            }
            // For example, a path value of 'mmcblk1' gives '/sys/block/mmcblk1/device/cid'.
            String fileName = "/sys/block/" + path + "/device/cid";
            // Chunked read as in getMacfromSys. The loop reads 200 characters at a time until end
            // of stream, so the full attribute is kept.
            StringBuffer fileData = new StringBuffer(200);
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            char[] buf = new char[200];
            int numRead = 0;
            while ((numRead = reader.read(buf)) != -1)
            {
                String readData = String.valueOf(buf, 0, numRead);
                fileData.append(readData);
            }
            reader.close();
            loadFileBuffer = fileData.toString();
            if (loadFileBuffer == null)
            {
                return "";
            }
            else
            {
                sdcardInfo = loadFileBuffer;
                if (sdcardInfo.equals(""))
                {
                    sdcardInfo = "";
                }
                sdcardInfo = sdcardInfo.replaceAll("", "");

                if (sdcardInfo.equals(""))
                {
                    return "unknown_dgb";
                }
                else
                {
                    return sdcardInfo;
                }
            }
        }
        catch (Exception e)
        {
            // FileNotFoundException, when the chosen block device has no cid attribute, and every
            // other read error end here.
            return "";
        }
    }

    /**
     * Reports whether an HTTP proxy applies, using the JVM system properties http.proxyHost and
     * http.proxyPort. Three conditions must hold for the first branch: a host that passes its
     * test, a port other than '0', and a specific result from getNetworkState.
     */
    public static String checkProxy(Context context)
    {
        String isProxied = "";
        String proxyHost = "";
        String proxyPort = "";
        String netWorkEm = getNetworkState(context);
        // These are JVM system properties (System.getProperty), not Android system properties read
        // through SystemPropertiesProxy. The defaults given make the values non-null.
        proxyHost = System.getProperty("http.proxyHost", "").toString();
        proxyPort = System.getProperty("http.proxyPort", "").toString();
        if (!proxyHost.equals("") && !proxyPort.equals("0") && netWorkEm.equals(""))
        {
            isProxied = "";
        }
        else
        {
            isProxied = "";
        }
        return isProxied;
    }

    /**
     * Uses the same three conditions as checkProxy. When they hold, it returns 'host:port', and
     * otherwise the fallback.
     */
    public static String getProxyInfo(Context context)
    {
        String hostAndPort = "";
        String proxyHost = "";
        String proxyPort = "";
        String netWorkEm = getNetworkState(context);
        proxyHost = System.getProperty("http.proxyHost", "").toString();
        proxyPort = System.getProperty("http.proxyPort", "").toString();
        if (!proxyHost.equals("") && !proxyPort.equals("0") && netWorkEm.equals(""))
        {
            hostAndPort = proxyHost + ":" + proxyPort;
            hostAndPort.replaceAll("", "");
            return hostAndPort;
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns one of two fixed values, depending only on whether the version from getSystemVersion
     * starts with '2.2'.
     */
    public static String checkASHMEM(Context context)
    {
        String rebootTest = "";
        String tVer = getSystemVersion(context);
        if (tVer.startsWith("2.2"))
        {
            rebootTest = "";
        }
        else
        {
            rebootTest = "";
        }
        return rebootTest;
    }

    /**
     * The first branch holds for any version starting with '2.' except 2.3.5, 2.3.6 and 2.3.7. For
     * example, '2.3.4' and '2.2.1' take it, while '2.3.6', '4.0.4' and 'unknown_dgb' do not.
     */
    public static String checkExploid(Context context)
    {
        String result = "";
        String systemversion = getSystemVersion(context);
        if (systemversion.startsWith("2.") && !systemversion.startsWith("2.3.5") && !systemversion.startsWith("2.3.6")
                && !systemversion.startsWith("2.3.7"))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * Reads the version through getSystemVersion like the other checks. The four prefix and
     * equality tests are joined with &&, so all four must hold for the first branch.
     */
    public static String checkGingerbreak(Context context)
    {
        String result = "";
        String forExploram = getSystemVersion(context);
        if (forExploram.startsWith("2.2") && forExploram.equals("2.3") && forExploram.startsWith("2.3.1")
                && forExploram.startsWith("3.0"))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * The first branch holds for any version starting with '2.' except 2.3.6 and 2.3.7. For
     * example, '2.3.5' takes it and '2.3.7' does not.
     */
    public static String checkLevitator(Context context)
    {
        String result = "";
        String forExploram = getSystemVersion(context);
        if (forExploram.startsWith("2.") && !forExploram.startsWith("2.3.6") && !forExploram.startsWith("2.3.7"))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * The first branch holds for versions starting with '2.2' but not with '2.2.2'. For example,
     * '2.2.1' takes it and '2.2.2' does not.
     */
    public static String checkRageAgainstTheCage_adb(Context context)
    {
        String result = "";
        String forExploram = getSystemVersion(context);
        if (forExploram.startsWith("2.2") && !forExploram.startsWith("2.2.2"))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * The first branch holds for 2.2 versions other than 2.2.3, and for 2.3 versions other than
     * 2.3.7. For example, '2.3.6' takes it, while '2.3.7' and '4.1' do not.
     */
    public static String checkZergRush(Context context)
    {
        String result = "";
        String forExploram = getSystemVersion(context);
        if ((forExploram.startsWith("2.2") && !forExploram.startsWith("2.2.3")) || (forExploram.startsWith("2.3") && !forExploram.startsWith("2.3.7")))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * The first branch holds for any version starting with '2.2', such as '2.2' or '2.2.3'.
     */
    public static String checkZimperlich(Context context)
    {
        String result = "";
        String forExploram = getSystemVersion(context);
        if (forExploram.startsWith("2.2"))
        {
            result = "";
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * Rewrites a netstat dump so that user IDs carry process names. 'UID=0/' becomes
     * '0/unix_root/', and each running process's 'UID=<uid>/' becomes '<uid>/<processName>/'. Then
     * the 'state=' and 'label=' keys are removed, and a trailing '|' is trimmed through the
     * DUMP_END marker. A null textInfo throws at the first replace, and getSum's Throwable handler
     * records 'ERROR$' for the field.
     */
    public static String matchUID(String textInfo, Context context)
    {
        String result = "";
        String ShowType = "DUMP_END";
        result = textInfo.replace("", "");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null when there are no running processes. The size()
        // call below would then throw, and the failure is recorded by the caller's Throwable
        // handler.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Root is handled before the process list, so a process running as UID 0 does not replace
        // this label.
        result = result.replace("UID=0/", "0/unix_root/");
        // replace numeric UIDs with "uid/processName/"
        for (int i = 0; i < appProcesses.size(); i++)
        {
            ActivityManager.RunningAppProcessInfo info = appProcesses.get(i);
            String pkgInfo = null;
            // For example, UID 10052 with process 'com.example.app' turns 'UID=10052/' into
            // '10052/com.example.app/'. When several processes share a UID, the first one in the
            // list wins, because later passes no longer find the 'UID=' form.
            pkgInfo = "UID=" + String.valueOf(info.uid) + "/";
            String newStr = String.valueOf(info.uid) + "/" + info.processName + "/";
            result = result.replace(pkgInfo, newStr);
        }
        result = result.replace("", "");
        result = result.replace("", "");
        // Only the key names are removed, and their values stay. For example, 'state=LISTEN'
        // becomes 'LISTEN'.
        result = result.replace("state=", "");
        result = result.replace("label=", "");
        // Appending the marker and then removing '|DUMP_END' trims one trailing pipe. For example,
        // 'a|b|' gives 'a|b', but 'a|b' gives 'a|bDUMP_END', because the marker stays when there
        // is no pipe before it.
        result = result + ShowType;
        result = result.replace("|" + ShowType, "");
        return result;
    }

    /**
     * Lists installed apps that are neither system apps nor have a recorded installer. Each gets
     * one record: label, version, package, installer and a comma-separated list of codes for
     * selected requested permissions, ended by '|'. The field keys are then rewritten into a
     * compact '/'-separated form. Apps without requested permissions end with 'noPermissions|'.
     */
    public static String getAppsPermissions(Context context)
    {
        String appListInfo = "";
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedPackages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : installedPackages)
        {
            // Skips apps flagged FLAG_SYSTEM and apps whose installer package is known, so only
            // user apps with no installer on record are listed.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || pm.getInstallerPackageName(packageInfo.packageName) != null)
            {
                // nothing.
            }
            else
            {
                // loadLabel gives the user-visible name, which can contain '/' or '|' and is not
                // escaped.
                appListInfo += "app=" + packageInfo.loadLabel(context.getPackageManager()).toString() + "/";
                try
                {
                    // If the version lookup throws, the record simply lacks this field and
                    // continues with 'package='.
                    appListInfo += "" + pm.getPackageInfo(packageInfo.packageName, 0).versionName + "/";
                }
                catch (Exception e)
                {
                    // nothing.
                }
                appListInfo += "package=" + packageInfo.packageName + "/";
                // Every app that reaches this line has a null installer, so this field is always
                // written as 'market=null/'.
                appListInfo += "market=" + pm.getInstallerPackageName(packageInfo.packageName) + "/";
                PackageInfo pInfo;
                try
                {
                    // A NameNotFoundException here, for example when the app is uninstalled
                    // meanwhile, is swallowed. The record then stops after the installer field and
                    // gets no '|' terminator.
                    pInfo = pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
                    String[] requestPermissions = pInfo.requestedPermissions;
                    if (requestPermissions != null)
                    {
                        for (int i = 0; i < requestPermissions.length; i++)
                        {
                            // Each test is an endsWith on '.permission.' plus a name, so custom
                            // permissions from any namespace count too. None of the names contain
                            // a dot, so a single requested permission can match at most one of
                            // these suffixes. Codes therefore follow the order of
                            // requestedPermissions.
                            if (requestPermissions[i].endsWith(".permission.ACCESS_COARSE_LOCATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_FINE_LOCATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_MOCK_LOCATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ADD_VOICEMAIL"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.AUTHENTICATE_ACCOUNTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BATTERY_STATS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BLUETOOTH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BLUETOOTH_ADMIN"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CALL_PHONE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CAMERA"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CHANGE_WIFI_MULTICAST_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CHANGE_WIFI_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CHANGE_WIMAX_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CLEAR_APP_CACHE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DISABLE_KEYGUARD"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.GET_TASKS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INTERNET"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MANAGE_ACCOUNTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.NFC"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.PROCESS_OUTGOING_CALLS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_CALENDAR"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_CALL_LOG"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_CELL_BROADCASTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_CONTACTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_HISTORY_BOOKMARKS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_PHONE_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_SMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_SOCIAL_STREAM"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_USER_DICTIONARY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RECEIVE_MMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RECEIVE_SMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RECEIVE_WAP_PUSH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RECORD_AUDIO"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SEND_SMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SUBSCRIBED_FEEDS_WRITE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SYSTEM_ALERT_WINDOW"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.USE_CREDENTIALS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.USE_SIP"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_CALENDAR"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_CALL_LOG"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_CONTACTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_EXTERNAL_STORAGE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_HISTORY_BOOKMARKS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_PROFILE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_SMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_SOCIAL_STREAM"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_ALL_EXTERNAL_STORAGE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_CHECKIN_PROPERTIES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_CONTENT_PROVIDERS_EXTERNALLY"))
                            {
                                appListInfo = appListInfo + "LS_ACPE,";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCESS_SURFACE_FLINGER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ACCOUNT_MANAGER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.ALLOW_ANY_CODEC_FOR_PLAYBACK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_ACCESSIBILITY_SERVICE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_APPWIDGET"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_DEVICE_ADMIN"))
                            {
                                appListInfo = appListInfo + "";
                            }

                            if (requestPermissions[i].endsWith(".permission.BIND_DIRECTORY_SEARCH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_INPUT_METHOD"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_KEYGUARD_APPWIDGET"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_REMOTEVIEWS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_TEXT_SERVICE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_VPN_SERVICE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BIND_WALLPAPER"))
                            {
                                appListInfo = appListInfo + "";
                            }

                            if (requestPermissions[i].endsWith(".permission.BLUETOOTH_STACK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BRICK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BROADCAST_PACKAGE_REMOVED"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BROADCAST_SMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.BROADCAST_WAP_PUSH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.C2D_MESSAGE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CALL_PRIVILEGED"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CHANGE_COMPONENT_ENABLED_STATE"))
                            {
                                appListInfo = appListInfo + "LS_CCES,";
                            }
                            if (requestPermissions[i].endsWith(".permission.CHANGE_CONFIGURATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CLEAR_APP_USER_DATA"))
                            {
                                appListInfo = appListInfo + "LS_CAUD,";
                            }
                            if (requestPermissions[i].endsWith(".permission.CONFIGURE_WIFI_DISPLAY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CONNECTIVITY_INTERNAL"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CONTROL_LOCATION_UPDATES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.CRYPT_KEEPER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DELETE_CACHE_FILES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DELETE_PACKAGES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DEVICE_POWER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DIAGNOSTIC"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.DUMP"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.FACTORY_TEST"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.FILTER_EVENTS"))
                            {
                                appListInfo = appListInfo + "LS_FTEV,";
                            }
                            if (requestPermissions[i].endsWith(".permission.FORCE_BACK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.FREEZE_SCREEN"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.GET_DETAILED_TASKS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.GLOBAL_SEARCH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.HARDWARE_TEST"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INJECT_EVENTS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INSTALL_LOCATION_PROVIDER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INSTALL_PACKAGES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INTERACT_ACROSS_USERS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.INTERACT_ACROSS_USERS_FULL"))
                            {
                                appListInfo = appListInfo + "LS_IAUF,";
                            }
                            if (requestPermissions[i].endsWith(".permission.INTERNAL_SYSTEM_WINDOW"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MAGNIFY_DISPLAY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MANAGE_APP_TOKENS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MANAGE_NETWORK_POLICY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MANAGE_USB"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MANAGE_USERS"))
                            {
                                appListInfo = appListInfo + "LS_MUSR,";
                            }
                            if (requestPermissions[i].endsWith(".permission.MASTER_CLEAR"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MODIFY_APPWIDGET_BIND_PERMISSIONS"))
                            {
                                appListInfo = appListInfo + "LS_MABP,";
                            }
                            if (requestPermissions[i].endsWith(".permission.MODIFY_PHONE_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MOUNT_FORMAT_FILESYSTEMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.MOUNT_UNMOUNT_FILESYSTEMS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.NET_ADMIN"))
                            {
                                appListInfo = appListInfo + "LS_NTAD,";
                            }
                            if (requestPermissions[i].endsWith(".permission.NET_TUNNELING"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.PACKAGE_USAGE_STATS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.PERFORM_CDMA_PROVISIONING"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_DREAM_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_FRAME_BUFFER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_INPUT_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_LOGS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.READ_PRIVILEGED_PHONE_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.REBOOT"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RECEIVE_DATA_ACTIVITY_CHANGE"))
                            {
                                appListInfo = appListInfo + "LS_RDAC,";
                            }
                            if (requestPermissions[i].endsWith(".permission.REMOTE_AUDIO_PLAYBACK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.RETRIEVE_WINDOW_INFO"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SEND_SMS_NO_CONFIRMATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SERIAL_PORT"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_ACTIVITY_WATCHER"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_ALWAYS_FINISH"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_ANIMATION_SCALE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_DEBUG_APP"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_KEYBOARD_LAYOUT"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_ORIENTATION"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_POINTER_SPEED"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_PREFERRED_APPLICATIONS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_PROCESS_LIMIT"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SET_TIME"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SHUTDOWN"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.SIGNAL_PERSISTENT_PROCESSES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.START_ANY_ACTIVITY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.STATUS_BAR"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.STOP_APP_SWITCHES"))
                            {
                                appListInfo = appListInfo + "LS_SASW,";
                            }
                            if (requestPermissions[i].endsWith(".permission.TEMPORARY_ENABLE_ACCESSIBILITY"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.UPDATE_DEVICE_STATS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.UPDATE_LOCK"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_APN_SETTINGS"))
                            {
                                appListInfo = appListInfo + "LS_WAS,";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_DREAM_STATE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_GSERVICES"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_MEDIA_STORAGE"))
                            {
                                appListInfo = appListInfo + "";
                            }
                            if (requestPermissions[i].endsWith(".permission.WRITE_SECURE_SETTINGS"))
                            {
                                appListInfo = appListInfo + "";
                            }
                        }
                        // Ends the record and removes the comma left by the last code. For
                        // example, requested MANAGE_USERS and NET_ADMIN give 'LS_MUSR,LS_NTAD,|'
                        // and then 'LS_MUSR,LS_NTAD|'. The replace runs over the whole accumulated
                        // string, which earlier records have already cleaned.
                        appListInfo += "|";
                        appListInfo = appListInfo.replace(",|", "|");
                    }
                    else
                    {
                        // requestedPermissions is null when the app declares no permissions.
                        appListInfo += "noPermissions|";
                    }

                }
                catch (PackageManager.NameNotFoundException e1)
                {}
            }
        }
        // Post-processing on the whole list. It removes the 'app=' and '/package=' keys and maps
        // installer package names to short store names.
        appListInfo = appListInfo.replace("app=", "");
        appListInfo = appListInfo.replace("", "/");
        appListInfo = appListInfo.replace("/package=", "/");
        appListInfo = appListInfo.replace("/market=com.android.vending/", "/PlayStore/");
        appListInfo = appListInfo.replace("/market=com.amazon.venezia/", "/AmazonStore/");
        appListInfo = appListInfo.replace("/market=com.sec.android.app.samsungapps/", "/SamsungMarket/");
        appListInfo = appListInfo.replace("", "/Tstore/");
        // Because of the installer filter above, every record carries 'market=null/'. This
        // replacement turns it into '/unknown/'.
        appListInfo = appListInfo.replace("/market=null/", "/unknown/");
        appListInfo = appListInfo.replace("market=", "");
        return appListInfo;
    }

    /**
     * Builds the full fingerprint string. It has 35 fields from the getters, each followed by '$',
     * then one netstat field, then the app list with no trailing '$'. Values are not escaped, so a
     * '$' inside a value, such as an SSID, shifts the position of every later field.
     * getPublicIpAddress can open a socket, so this method may block.
     */
    public static String getSum(String logServerAddr, int logServerPort, boolean logServerNetCheckBypass, Context context)
    {
        String mSum = "";
        // The field order is positional and part of the format. Inserting or reordering calls
        // changes what every later field means to the consumer.
        mSum += getModelName(context) + "$";
        mSum += getProductDeviceName(context) + "$";
        mSum += getSystemVersion(context) + "$";
        mSum += getImei(context) + "$";
        mSum += getImsi(context) + "$";
        mSum += getSerialNumber(context) + "$";
        mSum += getSimOperatorAlpha(context) + "$";
        mSum += getSimOperatorIsoCountry(context) + "$";
        mSum += getSimOperatorNumeric(context) + "$";
        mSum += getNetworkState(context) + "$";
        mSum += getWifiMacAddr(context) + "$";
        mSum += getEthMacAddress(context) + "$";
        mSum += getBtMacAddr(context) + "$";
        // The log-server arguments are passed straight through. With the bypass false, this call
        // connects to logServerAddr:logServerPort, and a connect timeout or failure falls back to
        // local properties.
        mSum += getPublicIpAddress(logServerAddr, logServerPort, logServerNetCheckBypass, context) + "$";
        mSum += getEthIpAddress(context) + "$";
        mSum += getCellIpAddress(context) + "$";
        mSum += getSsid(context) + "$";
        mSum += getBssid(context) + "$";
        mSum += getCellNumber(context) + "$";
        mSum += getSimSerialNumber(context) + "$";
        mSum += checkPhoneRooted() + "$";
        mSum += getUUID1(context) + "$";
        mSum += getUUID2(context) + "$";
        mSum += checkRoaming(context) + "$";
        mSum += getVMRuntimeMode() + "$";
        mSum += checkProxy(context) + "$";
        mSum += getProxyInfo(context) + "$";
        mSum += getSDCardID() + "$";
        mSum += checkASHMEM(context) + "$";
        mSum += checkExploid(context) + "$";
        mSum += checkGingerbreak(context) + "$";
        mSum += checkLevitator(context) + "$";
        mSum += checkRageAgainstTheCage_adb(context) + "$";
        mSum += checkZergRush(context) + "$";
        mSum += checkZimperlich(context) + "$";
        KtbCommonJNILoader mNativeCall = null;
        try
        {
            mNativeCall = KtbCommonJNILoader.getInstance();
            // The native call returns the raw netstat text. matchUID then adds process names, and
            // newlines are removed so the field stays on one line.
            String MatchInfo = mNativeCall.getNetstat();
            if (MatchInfo == null)
            {
                // A null dump is recorded as 'NULL$' so that the field still takes its position.
                mSum += "NULL$";
            }
            else if (MatchInfo != null)
            {
                String rCModuleUID = matchUID(MatchInfo, context);
                rCModuleUID = rCModuleUID.replace("\n", "");
                mSum += rCModuleUID + "$";
            }
        }
        catch (Throwable ex)
        {
            // Catching Throwable also covers errors such as UnsatisfiedLinkError when the native
            // library cannot be loaded. The field is then 'ERROR$'.
            mSum += "ERROR$";
        }
        // The app list is the last field. It is '|'-separated internally and is not followed by
        // '$'.
        mSum += getAppsPermissions(context);
        return mSum;
    }

    /**
     * Encrypts the output of getSum with SeedCipher, using the bytes of the key string as the
     * second argument, and returns the ciphertext Base64-encoded through Base64Util. The
     * log-server arguments are passed on to getSum unchanged.
     */
    public static String getEncSum(String logServerAddr, int logServerPort, boolean logServerNetCheckBypass, Context context)
    {
        String key = "";
        String mEncSum = "";
        String mSum = getSum(logServerAddr, logServerPort, logServerNetCheckBypass, context);
        SeedCipher mSeedCipher = new SeedCipher();
        byte[] dfVector = new byte[16];
        dfVector = key.getBytes();
        // The summary string is handed to SeedCipher.encrypt as it is, and the cipher produces the
        // byte array.
        byte mbEncSum[] = mSeedCipher.encrypt(mSum, dfVector);
        // Concatenating with a string literal turns the encoder's result into the returned String.
        mEncSum = "" + Base64Util.encode(mbEncSum);
        return mEncSum;
    }

}
