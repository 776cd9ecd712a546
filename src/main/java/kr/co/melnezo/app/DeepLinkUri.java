/*
 * Holds one deep-link request, built either from plain url, title and param strings or from an
 * android Uri. For a Uri, the host's prefix picks one of the TYPE_ codes, tested in a fixed order,
 * with TYPE_0 as the fallback. The string constructor leaves uri null and type TYPE_0. Callers
 * branch on the isType checks, while getUri, getUriString and getQueryParameter read the stored
 * Uri, so they need an instance made from a Uri.
 */
package kr.co.melnezo.app;

import android.net.Uri;
import android.util.Log;

public class DeepLinkUri {

    public static final String TAG = DeepLinkUri.class.getSimpleName();

    public static final String PREFIX_A = ErrorDispatcher.decode("");

    public static final String PREFIX_B = CertManager.xorString("");

    public static final String PREFIX_C = ErrorDispatcher.decode("");

    public static final String PREFIX_D = CertManager.xorString("");

    public static final String PREFIX_E = ErrorDispatcher.decode("");

    public static final String PREFIX_F = CertManager.xorString("");

    public static final String PREFIX_G = ErrorDispatcher.decode("");

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_8 = 8;

    /**
     * TYPE_0 is the default when no host prefix matches or when the link was built from strings.
     * The codes skip 6 and 7.
     */
    public static final int TYPE_0 = 0;

    public Uri uri;

    public int type;

    public String title;

    public String url;

    public String param;

    public int mode;

    public String value;

    public BridgeCallback callback;

    public DeepLinkUri(String deepLinkUrl, String deepLinkTitle, String deepLinkParam) {
        try {

            uri = null;
            type = TYPE_0;

            url = deepLinkUrl;

            // The default param is used when the given one is null, empty or a number of zero or
            // less. A non-numeric value makes Integer.valueOf throw: param, value and title then
            // stay null, only url is set, and the error is just logged.
            if (deepLinkParam == null || deepLinkParam.length() <= 0 || Integer.valueOf(deepLinkParam) <= 0) {
                param = ErrorDispatcher.decode("");
            } else {
                param = deepLinkParam;
            }

            value = "";
            title = deepLinkTitle;

        } catch (Exception e) {
            Log.e(CertManager.xorString(""), e.toString());
        }
    }

    public DeepLinkUri(Uri uri, BridgeCallback ct2Callback) {
        // The host classification runs first. Then param is overwritten with a query parameter of
        // the Uri, which is null when the Uri does not carry it.
        this(uri);
        this.param = uri.getQueryParameter(CertManager.xorString(""));
        this.callback = ct2Callback;
    }

    public DeepLinkUri(Uri uri) {
        try {

            this.uri = uri;

            // scheme
            String scheme = this.uri.getScheme();

            // host
            String host = this.uri.getHost();

            // The prefixes are tested in this order and the first match wins, so a host matching
            // two prefixes gets the earlier type; for example, the TYPE_8 prefix is checked before
            // TYPE_5. A null host throws here, is caught, and leaves type at its int default of 0.
            if (host.startsWith(CertManager.xorString(""))) {
                type = TYPE_1;
            }

            else if (host.startsWith(ErrorDispatcher.decode(""))) {
                type = TYPE_2;
            }

            else if (host.startsWith(CertManager.xorString(""))) {
                type = TYPE_3;
            }

            else if (host.startsWith(ErrorDispatcher.decode(""))) {
                type = TYPE_4;
            }

            else if (host.startsWith(CertManager.xorString(""))) {
                type = TYPE_8;
            }

            else if (host.startsWith(ErrorDispatcher.decode(""))) {
                type = TYPE_5;
            }

            // otherwise
            else {
                type = TYPE_0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each isType check only compares the stored code. No check exists for types 0, 3 or 5.
     */
    public boolean isTypeOne() {
        boolean ret = false;

        if (type == TYPE_1)
            ret = true;

        return ret;
    }

    public boolean isTypeTwo() {
        boolean ret = false;

        if (type == TYPE_2)
            ret = true;

        return ret;
    }

    public boolean isTypeFour() {
        boolean ret = false;

        if (type == TYPE_4)
            ret = true;

        return ret;
    }

    public boolean isTypeEight() {
        boolean ret = false;

        if (type == TYPE_8)
            ret = true;

        return ret;
    }

    /**
     * This method and the two below need uri to be set. For an instance from the string
     * constructor, uri is null and they throw NullPointerException.
     */
    public String getUriString() {
        return uri.toString();
    }

    public Uri getUri() {
        return uri;
    }

    public String getQueryParameter(String key) {
        return uri.getQueryParameter(key);
    }

}
