/*
 * Holds app-wide device, version and configuration state behind a shared instance, with most
 * values in static fields that every instance reads and writes. The device summary is built by
 * collectDeviceInfo, which fetches a server-reported address over a blocking Volley GET, gathers
 * model, carrier, network, MAC, UUID, root and proxy values from KtbUtils, and joins them with
 * separator strings into one text. getDeviceInfo then returns that text from a per-instance cache,
 * and getEncSum caches a KtbUtils value the same way. Other helpers compare two-part versions,
 * load two JSON objects from an asset, clear a directory tree, pick a language code and launch or
 * offer to install the package named by the bbank_package_name resource.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;

import com.WellaVik.mVaccine.b2b2c.receiver.ScanReceiver;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melnorel.deviceauth.melnezo.KtbUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.plugins.CDVDGBCertificate;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCheckManager {
    private final static String tagA = PushMessage.xorString("");
    private static ErrorDispatcher errorDispatcher;
    /**
     * Static and shared by all instances; collectDeviceInfo, deleteDirectory and loadConfigAssets
     * read it, so a context-taking constructor must have run before any of them is called.
     */
    public static Context appContext;
    /**
     * Created when the class loads, so within this class the null checks in the getInstance
     * overloads never pass and their context and callback arguments are not used to build the
     * instance.
     */
    private static DeviceCheckManager instance = new DeviceCheckManager();

    public final static String tagB = Notifier.decodeXorString("");
    public final static String tagC = PushMessage.xorString("");
    public final static String tagD = Notifier.decodeXorString("");
    public final static String tagE = PushMessage.xorString("");
    public final static String tagF = Notifier.decodeXorString("");
    public final static String tagG = PushMessage.xorString("");

    public static String lastVersion;

    public static boolean initialized = false;
    private static boolean secureMode = false;

    public boolean flagA = false;
    public String serverIp = "";
    public String networkInfo = "";
    public String phoneInfo = "";

    public static String languageTag = Notifier.decodeXorString("");
    /**
     * Static, so every call to compareVersions overwrites the result that all instances share.
     */
    private static VersionCompareResult compareResult = VersionCompareResult.NOT_GREATER;
    private static boolean debugFlag = false;

    public static String encSum = null;
    private boolean flagB = false;

    private boolean flagC = false;
    private boolean flagD = false;
    private boolean flagE = false;

    public static JSONObject configJson;
    public static JSONObject settingsJson;
    public static String languageCode = "";
    public static Uri fileUri = null;
    private boolean flagF = false;
    public boolean logoutInProgress = false;
    public static String lastUriText = null;

    private String deviceSummary = "";
    private String encSumCache = "";
    public static JSONObject cachedJson = null;
    public static Uri cachedUri = null;
    private Uri uriField = null;

    public static boolean rootFlag = false;
    public CDVDGBCertificate certificate;
    private boolean proxyFlag = false;
    public ScanReceiver scanReceiver;

    public DeviceCheckManager() {

    }

    public DeviceCheckManager(Context context) {
        super();
        appContext = context;
    }

    /**
     * Replaces the shared errorDispatcher each time it runs, while getInstance only creates one
     * when none exists yet.
     */
    public DeviceCheckManager(Context context, VolleyCallback2 callback) {
        super();
        appContext = context;
        errorDispatcher = new ErrorDispatcher(context, callback);
    }

    // 싱글톤
    public static DeviceCheckManager getInstance(Context context, VolleyCallback2 callback) {
        // Only the first caller's context and callback are kept; later calls with other values
        // reuse the existing dispatcher.
        if(errorDispatcher == null) {
            errorDispatcher = new ErrorDispatcher(context, callback);
        }
        if(instance == null) {
            instance = new DeviceCheckManager(context, callback);
        }
        return instance;
    }
    /*
      싱글톤
     */
    public static DeviceCheckManager getInstance() {
        if(instance == null) {
            instance = new DeviceCheckManager();
        }
        return instance;
    }

    public static DeviceCheckManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceCheckManager(context);
        }
        return instance;
    }

    /**
     * 버전 비교처리를 한다.
     *
     * @param version,
     *            설치된 버전
     * @param compareVersion,
     *            비교할 버전
     * @return 버전을 Compare한 결과를 리턴한다.
     */
    public VersionCompareResult compareVersions(String version, String compareVersion) {
        try {
            // Only the first two parts of each split are compared, so versions that differ only in
            // a third part give NOT_GREATER, and a version with fewer than two parts throws out of
            // this method because only NumberFormatException is caught.
            String[] first = version.split(PushMessage.xorString(""));
            String[] second = compareVersion.split(Notifier.decodeXorString(""));

            int firstMajorVersion = Integer.valueOf(first[0]);
            int secondMajorVersion = Integer.valueOf(second[0]);

            int firstMinorVersion = Integer.valueOf(first[1]);
            int secondMinorVersion = Integer.valueOf(second[1]);

            // Taking the parts as (major, minor): (3,1) against (2,9) gives MAJOR_GREATER, (2,5)
            // against (2,3) gives MINOR_GREATER, and (2,3) against (2,3) or (2,3) against (3,0)
            // gives NOT_GREATER.
            if (firstMajorVersion > secondMajorVersion) {
                compareResult = VersionCompareResult.MAJOR_GREATER;
            } else if (firstMajorVersion == secondMajorVersion) {
                if (firstMinorVersion > secondMinorVersion) {
                    compareResult = VersionCompareResult.MINOR_GREATER;
                } else {
                    compareResult = VersionCompareResult.NOT_GREATER;
                }
            } else {
                compareResult = VersionCompareResult.NOT_GREATER;
            }

        } catch (NumberFormatException e) {
            // A non-numeric part is logged with both inputs and treated as NOT_GREATER.
            String msg = Notifier.decodeXorString("")
                    + version
                    + PushMessage.xorString("")
                    + compareVersion + Notifier.decodeXorString("");
            Log.w(PushMessage.xorString(""), msg);
            compareResult = VersionCompareResult.NOT_GREATER;

        }

        return compareResult;
    }

    public static void setDebugFlag(boolean flag) {
        debugFlag = flag;
    }

    /**
     * Returns the flag set by setSecureMode; the public initialized field is separate and is not
     * read here.
     */
    public static boolean isInitialized() {
        return secureMode;
    }

    public static void setSecureMode(boolean flag) {
        secureMode = flag;
    }

    private void loadEncSum(Context context) {
        // Fills the per-instance cache that getEncSum returns.
        encSumCache = KtbUtils.getEncSum("", 0, false,
                context);
    }

    private void collectDeviceInfo(Context context) {
        String url = Notifier.decodeXorString("");
        // The future serves as both the success and error listener, and a new request queue is
        // created on every call.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(Request.Method.GET, url, future, future);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);

        String hip;
        try {
            // Blocks the calling thread for up to five seconds waiting for the response.
            hip = future.get(5L, TimeUnit.SECONDS).toString();
        }catch (Exception e) {
            e.printStackTrace();
            // A timeout or any other failure leaves hip empty, so serverIp keeps its previous
            // value, which is empty at first.
            hip = "";
        }
        Logger2.log(PushMessage.xorString(""), Notifier.decodeXorString("") + hip);
        if (!hip.isEmpty() && hip.split(PushMessage.xorString("")).length > 0) {
            // Keeps only the text before the first separator of the response.
            this.serverIp = hip.split(Notifier.decodeXorString(""))[0];
        }

        String modelName = KtbUtils.getModelName(context);
        String systemVersion = KtbUtils.getSystemVersion(context);
        String alpha = KtbUtils.getSimOperatorAlpha(context);
        String isoCountry = KtbUtils.getSimOperatorIsoCountry(context);
        String numeric = KtbUtils.getSimOperatorNumeric(context);
        String networkState = KtbUtils.getNetworkState(context);
        String wifiMac = KtbUtils.getWifiMacAddr(context);
        String ethMac = KtbUtils.getEthMacAddress(context);
        String ethIp = this.serverIp;
        String ipv4 = KtbUtils.getEthIpAddress(context);
        String cellIp = KtbUtils.getCellIpAddress(context);
        String ssid = KtbUtils.getSsid(context);
        String bssid = KtbUtils.getBssid(context);
        String deviceToken = "";

        String uuid1 = KtbUtils.getUUID1(context);
        String uuid2 = AppPreferences.getInstance().getSavedUuid(context);
        // A UUID saved earlier is reused; otherwise one is read from Settings.Secure on API 29 and
        // above, or from KtbUtils below that, and stored so later calls get the same value.
        if(uuid2 == null || uuid2.isEmpty()) {
            if (Build.VERSION.SDK_INT >= 29) {
                uuid2 = Settings.Secure.getString(context.getContentResolver(), PushMessage.xorString(""));
            }else{
                uuid2 = KtbUtils.getUUID2(context);
            }

            AppPreferences.getInstance().saveUuid(context, uuid2);
        }

        String rootValue = KtbUtils.checkPhoneRooted();
        String proxy = KtbUtils.checkProxy(context);
        String proxyHost = KtbUtils.getProxyInfo(context);
        String proxyPort = Notifier.decodeXorString("");

        StringBuilder builder = new StringBuilder();
        // Each value is followed by a separator string in a fixed order, with the two string
        // helpers alternating between separators.
        builder.append(PushMessage.xorString("")).append(modelName).append(Notifier.decodeXorString(""))
                .append(systemVersion).append(PushMessage.xorString("")).append(alpha).append(Notifier.decodeXorString(""))
                .append(isoCountry).append(PushMessage.xorString("")).append(numeric).append(Notifier.decodeXorString(""))
                .append(networkState).append(PushMessage.xorString("")).append(wifiMac).append(Notifier.decodeXorString(""))
                .append(ethMac).append(PushMessage.xorString("")).append(ethIp).append(Notifier.decodeXorString(""))
                .append(ipv4).append(PushMessage.xorString("")).append(cellIp).append(Notifier.decodeXorString(""))
                .append(ssid).append(PushMessage.xorString("")).append(bssid).append(Notifier.decodeXorString(""))
                .append(deviceToken) .append(PushMessage.xorString("")).append(uuid1).append(Notifier.decodeXorString(""))
                .append(uuid2).append(PushMessage.xorString("")).append(rootValue).append(Notifier.decodeXorString(""))
                .append(proxy).append(PushMessage.xorString("")).append(proxyHost).append(Notifier.decodeXorString(""));

        // 싱글톤 인스턴스가 없으면 생성해 둔다.
        getInstance();
        // getAppVersion is given the static appContext, not the context parameter, so appContext
        // must be set for the version to be read.
        deviceSummary = builder.append(getAppVersion(appContext)).append(PushMessage.xorString(""))
                .append(alpha).append(Notifier.decodeXorString("")).append(proxyPort)
                .append(PushMessage.xorString("")).toString();
        AccessibilityManager manager
                = (AccessibilityManager) context.getSystemService(Notifier.decodeXorString(""));
        boolean isAccessibilityFinder = AppPreferences.getInstance().isAccessibilityCheckEnabled(context);
        // The marker is appended only when the system reports accessibility enabled and the saved
        // preference allows this check.
        if (manager.isEnabled() && isAccessibilityFinder == true) {
            deviceSummary += PushMessage.xorString("");
        }

        Logger2.log(Notifier.decodeXorString(""), deviceSummary);
    }

    /**
     * 디바이스 정보를 가져온다.
     *
     * @return encSum
     */
    public String getEncSum(Context context) {
        // An empty cache triggers a load, so an empty result from KtbUtils is fetched again on
        // every call.
        if (encSumCache.length() <= 0) {
            loadEncSum(context);
        }
        return this.encSumCache;
    }

    /**
     * 디바이스 정보 문자열을 수집하여 리턴한다.
     **/
    public String getDeviceInfo(Context context) {
        // The summary is collected only while the cached text is empty; after that the first
        // result is returned.
        if (deviceSummary.length() <= 0)
            collectDeviceInfo(context);
        return this.deviceSummary;
    }

    public void setFileUri(Uri fileUri) {
        uriField = fileUri;
    }

    public Uri getFileUri() {
        return uriField;
    }

    public void setProxyFlag(boolean flag) {
        this.proxyFlag = flag;
    }

    public boolean isProxyFlag() {
        return proxyFlag;
    }

    public static void deleteDirectory(File path) {
        // The appContext cache-dir check needs appContext set; a null, missing or absent path
        // returns without doing anything.
        if (path == null || appContext.getCacheDir() == null || !path.exists())
            return;

        File[] files = path.listFiles();
        try {
            // Runs once per directory level, because the method calls itself for each
            // subdirectory.
            CookieManager.getInstance().removeSessionCookie();
            // Deletes the contents recursively but leaves path itself; a null result from
            // listFiles throws here and is caught and logged.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }catch (Exception e) {
            Log.e(Notifier.decodeXorString(""), e.toString());
        }
    }

    public void updateLanguage(Context context) {
        String langCode = AppPreferences.getInstance().getLanguageCode(context);
        // With no saved code, a code is chosen by screen size and saved, so later calls take the
        // saved value.
        if ( langCode.length() == 0) {
            if (AppUtils.isSmallScreen(context)) {
                langCode = PushMessage.xorString("");
            } else {
                langCode = Notifier.decodeXorString("");
            }
            AppPreferences.getInstance().saveLanguageCode(context, langCode);
        }

        // languageCode is set to one constant when the code matches a given value, and to the
        // empty string otherwise.
        languageCode = langCode.equals(PushMessage.xorString("")) ? Notifier.decodeXorString("") : "";
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public boolean isFlagC() {
        return flagC;
    }

    /**
     * Writes the private flagB field; the public flagA field is separate and is not changed here.
     */
    public void setFlagA(boolean flag) {
        this.flagB = flag;
    }

    public boolean isFlagA() {
        return flagB;
    }

    /**
     * 버전 스트링을 리턴한다.
     */
    public static String getAppVersion(Context context) {
        String version = "";

        try {
            // If the package lookup fails, the empty default is returned.
            PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = i.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return version;
    }

    public void loadConfigAssets() {
        BufferedReader bufferedReader = null;
        boolean isReady = configJson != null && settingsJson != null;
        // Returns only when both objects are loaded; if one is missing both are read again.
        if (isReady) {
            return;
        }
        AssetManager.AssetInputStream ais = null;

        try {
            ais = (AssetManager.AssetInputStream) appContext.getResources().getAssets().open(PushMessage.xorString(""));

            bufferedReader=new BufferedReader(new InputStreamReader(ais));
            StringBuilder stringBuilder= new StringBuilder();
            // Reads the asset in chunks of 1048576 characters.
            char[] buffer= new char[1048576];
            int read;
            while ((read=bufferedReader.read(buffer)) != -1)
            {
                if (read == 1048576)
                {
                    // append(char[]) adds the whole array, so it is used only when the read filled
                    // the buffer.
                    stringBuilder.append(buffer) ;
                }
                else
                {
                    // A shorter read copies only the chars just read, leaving out stale data from
                    // earlier reads.
                    for (int i = 0; i < read; i++)
                    {
                        stringBuilder.append(buffer[i]);
                    }
                }
            }
            JSONObject jo=new JSONObject(stringBuilder.toString());
            // If this lookup succeeds but the next one throws, configJson stays set and
            // settingsJson stays null until a later call reloads both.
            configJson = jo.getJSONObject(Notifier.decodeXorString(""));
            settingsJson = jo.getJSONObject(PushMessage.xorString(""));
        } catch (IOException e) {
            Log.e(PushMessage.xorString(""), Notifier.decodeXorString("") + e.toString());
        } catch (JSONException e) {
            Log.e(Notifier.decodeXorString(""), PushMessage.xorString("") + e.toString());
        } finally {
            if(bufferedReader != null) {
                try {
                    // Closing the reader also closes the asset stream beneath it.
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e(PushMessage.xorString(""), e.getMessage());
                }
            }
        }
    }

    public void openBankingApp(Context context) {

        try {
            String bbankPackageName = context.getString(R.string.bbank_package_name);

            if (!AppUtils.isPackageInstalled(context, bbankPackageName)) {
                String message = context.getString(R.string.bbanking_install_dialog_message);

                String btnTextOK =  AppUtils.readCachedString(PushMessage.xorString(""));

                // Shows a confirm dialog whose button text comes from a cached string, and
                // MarketPromptListener handles the user's choice.
                WebViewHelper.showTitledConfirmDefault(context, btnTextOK, message,
                        new MarketPromptListener(this, context, bbankPackageName));
            } else {    // 앱이 설치되어 있는 경우 바로 실행한다.
                // A package with no launch intent makes startActivity throw; that exception and
                // any other in this method are caught and only printed.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(bbankPackageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlagF(boolean flagF) {
        this.flagF = flagF;
    }

    public boolean isFlagF() {
        return flagF;
    }
}
