/*
 * Keeps HTTP cookies in memory, grouped by request host and then by a cookie key, and mirrors them
 * into a private SharedPreferences file so they survive restarts. Each host is stored as a
 * preference whose value is a comma-joined list of cookie keys. Each cookie is stored as its own
 * preference under "cookie_okhttp_" plus its key, holding the hex text of a Java-serialized
 * SerializableHttpCookie. The constructor rebuilds the map from those entries. add and remove
 * change the map first, then rewrite the host's key list and the cookie entry through apply.
 */
package com.zenbevex.cloudcertapi.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieStore implements CookieStore {

    /**
     * Outer key is the URI host exactly as given and inner key is cookieKey(cookie), so a lookup
     * never matches parent domains or paths.
     */
    private final HashMap<String, ConcurrentHashMap<String, HttpCookie>> cookies;
    private final SharedPreferences prefs;


    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFileOkHttp", Context.MODE_PRIVATE);
        cookies = new HashMap<>();

        // Every preference is read as a possible host list. A listed key with no stored cookie
        // entry, or whose entry fails to decode, is skipped, and a host's map is created only once
        // a cookie actually loads for it.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() != null && !((String) entry.getValue()).startsWith("cookie_okhttp_")) {
                for (String cn : TextUtils.split((String) entry.getValue(), ",")) {
                    String encodedCookie = prefs.getString("cookie_okhttp_" + cn, null);
                    if (encodedCookie != null) {
                        HttpCookie cookie = decodeCookie(encodedCookie);
                        if (cookie != null) {
                            if (!cookies.containsKey(entry.getKey())) {
                                cookies.put(entry.getKey(), new ConcurrentHashMap<String, HttpCookie>());
                            }
                            cookies.get(entry.getKey()).put(cn, cookie);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        String name = cookieKey(cookie);

        // An expired cookie is dropped from its host's map, and nothing is written if the host has
        // no map yet. Otherwise the cookie is stored, replacing any cookie with the same name and
        // domain.
        if (cookie.hasExpired()) {
            if (!cookies.containsKey(uri.getHost())) {
                return;
            }
            cookies.get(uri.getHost()).remove(name);
        } else {
            if (!cookies.containsKey(uri.getHost())) {
                cookies.put(uri.getHost(), new ConcurrentHashMap<String, HttpCookie>());
            }
            cookies.get(uri.getHost()).put(name, cookie);
        }

        SharedPreferences.Editor prefsWriter = prefs.edit();
        // The key list is rebuilt from the current map, so a host whose last cookie was dropped is
        // saved with an empty list.
        prefsWriter.putString(uri.getHost(), TextUtils.join(",", cookies.get(uri.getHost()).keySet()));
        prefsWriter.putString("cookie_okhttp_" + name, encodeCookie(new SerializableHttpCookie(cookie)));
        prefsWriter.apply();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        ArrayList<HttpCookie> cookieList = new ArrayList<>();

        // Returns a new list on each call, and an empty one for a host that has no map.
        if (cookies.containsKey(uri.getHost())) {
            cookieList.addAll(cookies.get(uri.getHost()).values());
        }

        return cookieList;
    }

    @Override
    public List<HttpCookie> getCookies() {
        ArrayList<HttpCookie> allCookies = new ArrayList<>();

        for (String key : cookies.keySet()) {
            allCookies.addAll(cookies.get(key).values());
        }

        return allCookies;
    }

    @Override
    public List<URI> getURIs() {
        ArrayList<URI> allURIs = new ArrayList<>();
        // Each stored host string is parsed back as a URI with no scheme; a string the parser
        // rejects is logged and left out of the result.
        for (String key : cookies.keySet()) {
            try {
                allURIs.add(new URI(key));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        return allURIs;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        String name = cookieKey(cookie);
        // Both the host map and the key must exist; otherwise nothing is written and false is
        // returned.
        if (cookies.containsKey(uri.getHost()) && cookies.get(uri.getHost()).containsKey(name)) {
            cookies.get(uri.getHost()).remove(name);

            SharedPreferences.Editor prefsWriter = prefs.edit();
            if (prefs.contains("cookie_okhttp_" + name)) {
                prefsWriter.remove("cookie_okhttp_" + name);
            }
            prefsWriter.putString(uri.getHost(), TextUtils.join(",", cookies.get(uri.getHost()).keySet()));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean removeAll() {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        // Clears every entry in the preferences file, not only cookie entries, then the in-memory
        // map; the method always returns true.
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
        return true;
    }

    /**
     * The key is the name followed directly by the domain, e.g. name "sid" and domain "a.com" give
     * "sida.com"; a null domain is appended as the text "null".
     */
    private static String cookieKey(HttpCookie cookie) {
        return cookie.getName() + cookie.getDomain();
    }

    private static String encodeCookie(SerializableHttpCookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream outputStream;
        try {
            outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Logger.d("IOException in encodeCookie");
            // Returns null when serialization throws.
            return null;
        }

        return toHex(os.toByteArray());
    }

    /**
     * Reads two hex characters per byte, as toHex writes them, e.g. "4F" gives (4 << 4) + 15 = 79.
     * Returns null when reading throws an IOException or ClassNotFoundException.
     */
    private static HttpCookie decodeCookie(String cookieString) {
        int length = cookieString.length();
        byte[] bytes = new byte[length / 2];
        for (int index = 0; index < length; index += 2) {
            bytes[index / 2] = (byte) ((Character.digit(cookieString.charAt(index), 16) << 4)
                    + Character.digit(cookieString.charAt(index + 1), 16));
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        HttpCookie cookie = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableHttpCookie) ois.readObject()).getCookie();
        } catch (IOException e) {
            Logger.d("IOException in decodeCookie");
        } catch (ClassNotFoundException e) {
            Logger.d("ClassNotFoundException in decodeCookie");
        }

        return cookie;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking turns a signed byte into 0 to 255, e.g. -1 becomes 255 and prints as "ff".
            // Values below 16 get a leading zero so every byte takes exactly two characters, e.g.
            // 10 becomes "0a", then "0A" after upper-casing.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

}
