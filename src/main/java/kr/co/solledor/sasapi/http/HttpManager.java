/*
 * Sends HTTP GET and POST requests through HttpURLConnection while keeping its own cookie store,
 * Referer and last response across calls. Every public request method unpacks its varargs with
 * StringUtil.objectParamCast and delegates to doPost. doPost attaches stored cookies, the Referer
 * and caller headers, then writes the body as UTF-8 text, hex-decoded bytes or bytes from
 * byteCompress.xPlatformDeFlate. It reads and decodes the response and records headers and cookies
 * through saveCookies. Redirects 301 to 303 become recursive GET calls, and some SSL failures
 * trigger recursive retries counted in retryCount. Results stay in result, data, statusCode and
 * the header fields until the next request overwrites them.
 */
package kr.co.solledor.sasapi.http;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import kr.co.solledor.sasapi.SASManager;
import kr.co.solledor.sasapi.cert.SASASN1SP;
import kr.co.solledor.sasapi.common.Logger;
import kr.co.solledor.sasapi.util.Base64;
import kr.co.solledor.sasapi.util.Convertor;
import kr.co.solledor.sasapi.util.GZip;
import kr.co.solledor.sasapi.util.StringUtil;
import kr.co.solledor.sasapi.util.byteCompress;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class HttpManager {
    /**
     * Static, so setReadTimeout on any instance changes the read timeout, in milliseconds, for
     * later requests of every instance.
     */
    private static int readTimeout = 30000;
    private CookieManager cookieManager;
    /**
     * Raw response bytes after any gzip decompression, kept so GetResult can decode them with
     * another charset and getB64Result can encode them; left unchanged when a request yields no
     * response stream.
     */
    private byte[] data;
    /**
     * Once true, doPost returns false at once without opening a connection.
     */
    private boolean disconnected;
    private long elapsedTotal;
    private String host;
    /**
     * Last connection opened by doPost, kept so setDisconnected can abort it.
     */
    private HttpURLConnection mHttpConnection;
    private String prevResponseHeaders;
    /**
     * URL of the previous request without its query string, sent as the Referer header on the next
     * request.
     */
    private String referer;
    public String result;
    private String responseHeaders;
    /**
     * Counts consecutive SSL failures that drive the retry branches in doPost; it is reset to 0
     * once a response reaches the status switch or when retries are given up.
     */
    private int retryCount;
    private int statusCode;

    public HttpManager() {
        this.disconnected = false;
        this.data = null;
        this.statusCode = 0;
        this.retryCount = 0;
        this.mHttpConnection = null;
        this.responseHeaders = "";
        this.prevResponseHeaders = "";
        this.elapsedTotal = 0;
        // A null store gives the default in-memory cookie store; saveCookies and makeCookie read
        // and write that store directly instead of installing the manager as a CookieHandler.
        this.cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private static String getHost(String url) {
        if (StringUtil.isNull(url)) {
            return "";
        }
        String host;
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            url = "http://" + url;
        }
        try {
            host = new URL(url.trim()).getHost();
        } catch (MalformedURLException ex) {
            Logger.log("HttpManager getHost - MalformedURLException : " + ex.getMessage());
            return url;
        } catch (Exception ex) {
            Logger.log("HttpManager getHost - Exception : " + ex.getMessage());
            return url;
        }
        return host.trim();
    }

    /**
     * Builds a Cookie header value from every stored cookie whose store URI string occurs inside
     * the host of url and whose path is empty or occurs in targetPath (any path when targetPath is
     * empty); cookies are joined by "; ".
     */
    private String makeCookie(String url, String targetPath) {
        Logger.log("makeCookie host : (" + url + ")");
        String strCookie = "";
        String host = getHost(url);
        try {
            if (this.cookieManager != null) {
                List<URI> uriList = this.cookieManager.getCookieStore().getURIs();
                if (uriList != null && uriList.size() > 0) {
                    for (URI u : uriList) {
                        String uriStr = u.toString();
                        // saveCookies stores cookies under a bare domain URI, so this substring
                        // test also sends a cookie stored for "a.b" to the host "x.a.b".
                        if (host.contains(uriStr)) {
                            List<HttpCookie> clist = this.cookieManager.getCookieStore().get(new URI(uriStr));
                            if (clist != null && clist.size() > 0) {
                                for (HttpCookie cookie : clist) {
                                    if (StringUtil.isNull(cookie.getPath())) {
                                        strCookie = strCookie + cookie + "; ";
                                    } else if (StringUtil.isNull(targetPath) || targetPath.contains(cookie.getPath())) {
                                        strCookie = strCookie + cookie + "; ";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.log("HttpCookieManager makeCookie - Exception : " + ex.getMessage());
        }
        // Any non-empty value ends with "; ", so cutting two characters turns "a=1; b=2; " into
        // "a=1; b=2".
        if (strCookie.length() > 1) {
            strCookie = strCookie.substring(0, strCookie.length() - 2);
        }
        Logger.log("makeCookie cookie : (" + strCookie + ")");
        return strCookie;
    }

    /**
     * params[0] is the text and an optional params[1] the charset, UTF-8 by default; a decoding
     * failure prints the stack trace and returns the text unchanged.
     */
    private static String URLDecode(String[] params) throws UnsupportedEncodingException {
        String url = params[0];
        String charset = "UTF-8";
        if (params.length == 2) {
            charset = params[1];
        }
        try {
            url = URLDecoder.decode(url, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Form-encodes params[0] with the given or UTF-8 charset; unless encodeAll is set, "%3D" is
     * turned back into "=", so "a=b c" becomes "a%3Db+c" and then "a=b+c".
     */
    private static String URLEncode(String[] params, boolean encodeAll) throws UnsupportedEncodingException {
        String url = params[0];
        if (StringUtil.isNull(url)) {
            return "";
        }
        String charset = "UTF-8";
        if (params.length == 2 && !StringUtil.isNull(params[1])) {
            charset = params[1];
        }
        String encodeStr = URLEncoder.encode(url, charset);
        if (encodeAll) {
            return encodeStr;
        }
        return encodeStr.replaceAll("%3D", "=");
    }

    /**
     * Walks the response headers by index until both key and value are null, stores them all as a
     * JSON string in responseHeaders and shifts the former value into prevResponseHeaders. It also
     * records the host of the connection for getCookie and moves each Set-Cookie header into the
     * cookie store.
     */
    private void saveCookies(HttpURLConnection connection) throws URISyntaxException {
        if (connection != null) {
            String targetHost = getHost(connection.getURL().toString());
            // Keyed by the 1-based position of each Set-Cookie value in cookieElements, matched by
            // inx below.
            Map<Integer, Boolean> isCookieV0 = new HashMap();
            this.host = targetHost;
            List<String> cookieOrigins = new ArrayList();
            List<String> cookieElements = new ArrayList();
            JSONObject jObj = new JSONObject();
            int i = 0;
            while (true) {
                String key = connection.getHeaderFieldKey(i);
                String value = connection.getHeaderField(i);
                if (key == null && value == null) {
                    break;
                }
                boolean isV0 = false;
                Logger.log(" Key : " + key + " ,Value : " + value);
                jObj.put(key, value);
                if (!(StringUtil.isNull(key) || key.toUpperCase().indexOf("SET-COOKIE") < 0)) {
                    // A cookie marked "Version=1;" with no double quote anywhere in its header is
                    // forced to version 0 after parsing.
                    if (value.indexOf("Version=1;") >= 0 && value.indexOf("\"") == -1) {
                        isV0 = true;
                    }
                    cookieElements.add(value);
                    isCookieV0.put(Integer.valueOf(cookieElements.size()), Boolean.valueOf(isV0));
                }
                i++;
            }
            // jObj is empty only when the connection reported no header at all;
            // prevResponseHeaders is then left as it was.
            if (jObj.isEmpty()) {
                this.responseHeaders = "";
            } else {
                this.prevResponseHeaders = this.responseHeaders;
                this.responseHeaders = jObj.toJSONString();
            }
            if (cookieElements.size() > 0) {
                int inx = 1;
                for (String strCookie : cookieElements) {
                    try {
                        // HttpCookie.parse can return several cookies for one header, but only the
                        // first is kept.
                        List<HttpCookie> cookieList = HttpCookie.parse(strCookie);
                        if (cookieList != null && cookieList.size() > 0) {
                            HttpCookie cookie = cookieList.get(0);
                            if (isCookieV0.get(Integer.valueOf(inx)).booleanValue()) {
                                cookie.setVersion(0);
                            }
                            if (cookie != null) {
                                int version = 0;
                                try {
                                    version = cookie.getVersion();
                                } catch (Exception e) {
                                }
                                String domain = cookie.getDomain();
                                // The stored copy carries only name, value, version, domain, path
                                // and max age.
                                HttpCookie _cookie = new HttpCookie(cookie.getName(), cookie.getValue());
                                _cookie.setVersion(version);
                                _cookie.setDomain(domain);
                                _cookie.setPath(cookie.getPath());
                                _cookie.setMaxAge(cookie.getMaxAge());
                                // The store key is the Domain attribute when it contains a dot,
                                // otherwise the request host, with any leading dot removed, so
                                // ".a.b" is stored under "a.b".
                                if (domain == null || "".equals(domain) || domain.indexOf(".") == -1) {
                                    domain = targetHost;
                                }
                                if (domain.startsWith(".")) {
                                    domain = domain.substring(1, domain.length());
                                }
                                // A value of exactly two quote characters, or any value containing
                                // "delete", removes the matching cookie instead of adding it; inx
                                // is advanced before continue to keep it aligned with isCookieV0.
                                if (_cookie.getValue().equals("\"\"") || _cookie.getValue().contains("delete")) {
                                    this.cookieManager.getCookieStore().remove(new URI(domain), _cookie);
                                    inx++;
                                    continue;
                                }
                                this.cookieManager.getCookieStore().add(new URI(domain), _cookie);
                                cookieOrigins.add(domain);
                            }
                        }
                        inx++;
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                        Logger.log("HttpCookieManager saveCookie - NullPointerException : " + ne.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("HttpCookieManager saveCookie - Exception : " + e.getMessage());
                    }
                }
                // Duplicate domains are collapsed only for the log lines below.
                if (cookieOrigins.size() > 0) {
                    Set<String> temp = new HashSet(cookieOrigins);
                    cookieOrigins = new ArrayList(temp);
                    for (int count = 0; count < cookieOrigins.size(); count++) {
                        Logger.log("cookieManager saveCookie - getCookieStore() URI : " + cookieOrigins.get(count) + ", COOKIE : " + this.cookieManager.getCookieStore().get(new URI(cookieOrigins.get(count))));
                    }
                }
            }
        }
    }

    /**
     * headers is null, JSON text of request properties, or otherwise a User-Agent string. An empty
     * data sends GET, type selects the body encoding, and isRetry chooses the SSL setup (-1 none).
     * Returns true when a response was handled and any redirect chain also returned true, and
     * false when disconnected, on errors or after the SSL retries run out.
     */
    private boolean doPost(String headers, String url, String data, int isRetry, int type) {
        if (this.disconnected) {
            return false;
        }
        long start = System.currentTimeMillis();
        // The process-wide default CookieHandler is cleared for the request and restored in
        // finally, so the connection neither adds nor sends cookies on its own.
        CookieHandler ch = CookieHandler.getDefault();
        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        HttpURLConnection connetion = null;
        try {
            CookieHandler.setDefault(null);
            Logger.log(headers == null ? "post(" + url + ") + data(" + data + ")" : "postWithUserAgent(" + url + ") + data(" + data + ")");
            String protocol = "";
            String path = "";
            if (url.startsWith("http://")) {
                protocol = url.substring(7);
            } else if (url.startsWith("https://")) {
                protocol = url.substring(8);
            }
            if (protocol.indexOf("/") > 0) {
                path = protocol.substring(protocol.indexOf("/"));
                protocol = protocol.substring(0, protocol.indexOf("/"));
            }
            URL u = new URL(url);
            // A null proxy from SASManager means a direct connection.
            Proxy proxy = SASManager.getProxy();
            if (proxy == null) {
                connetion = (HttpURLConnection) u.openConnection();
            } else {
                connetion = (HttpURLConnection) u.openConnection(proxy);
            }
            this.mHttpConnection = connetion;
            // 0: TLS-only sockets; 1: trusted CA store, or accept all certificates after repeated failures
            if (isRetry == 0) {
                // This sets the default SSL socket factory for every later HttpsURLConnection in
                // the process, wrapping whatever default is already installed.
                HttpsURLConnection.setDefaultSSLSocketFactory(new TLSOnlySocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
            } else if (isRetry == 1) {
                // retryCount is raised before each retry, so the first certification path failure
                // uses the trusted CA store and the second and third use the accept-all setup.
                if (this.retryCount >= 2) {
                    TrustManager[] trustAll = new TrustManager[]{new TrustAllManager()};
                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, trustAll, new SecureRandom());
                    ((HttpsURLConnection) connetion).setSSLSocketFactory(sc.getSocketFactory());
                    ((HttpsURLConnection) connetion).setHostnameVerifier(new TrustAllHostnameVerifier());
                } else {
                    SSLContext ctx = SSLContext.getInstance("TLS");
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                    // TrustManagerFactory is initialized from whatever
                    // SASManager.getTrustedCertificateAuthority supplies.
                    tmf.init(SASManager.getTrustedCertificateAuthority());
                    ctx.init(null, tmf.getTrustManagers(), null);
                    ((HttpsURLConnection) connetion).setSSLSocketFactory(ctx.getSocketFactory());
                }
            }
            connetion.setConnectTimeout(30000);
            connetion.setReadTimeout(readTimeout);
            // Redirects are not followed automatically, so saveCookies sees the cookies of each
            // hop and the status switch below follows Location itself.
            connetion.setInstanceFollowRedirects(false);
            String header = makeCookie(protocol, path);
            if (!StringUtil.isNull(header)) {
                connetion.setRequestProperty("Cookie", header);
            }
            if (this.referer != null && this.referer.length() > 0) {
                connetion.setRequestProperty("Referer", this.referer);
            }
            JSONParser parser = new JSONParser();
            // Headers that are not JSON text, such as a plain agent string, fall into the catch
            // and become the User-Agent; properties set before a failing cast remain.
            if (headers != null && !headers.equals("undefined")) {
                try {
                    JSONObject reqProp = (JSONObject) parser.parse(headers);
                    for (String key : (Set<String>) reqProp.keySet()) {
                        connetion.setRequestProperty(key, (String) reqProp.get(key));
                    }
                } catch (Exception e) {
                    connetion.setRequestProperty("User-Agent", headers);
                }
            }
            // A null data throws here, and the outer catch makes the call return false.
            if (data.equals("")) {
                connetion.setRequestMethod("GET");
            } else {
                connetion.setDoInput(true);
                connetion.setDoOutput(true);
                OutputStream outputStream = null;
                BufferedWriter writer = null;
                BufferedOutputStream fos = null;
                try {
                    outputStream = connetion.getOutputStream();
                    // type 0 writes the text as UTF-8, type 1 decodes it from hex, type 2 passes
                    // it to byteCompress.xPlatformDeFlate.
                    if (type == 0) {
                        writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                        writer.write(data);
                        writer.flush();
                    } else {
                        byte[] bodyData = null;
                        if (type == 1) {
                            bodyData = Convertor.hexToByteArray(data);
                        } else if (type == 2) {
                            bodyData = byteCompress.xPlatformDeFlate(data);
                        }
                        fos = new BufferedOutputStream(connetion.getOutputStream());
                        fos.write(bodyData, 0, bodyData.length);
                        fos.flush();
                    }
                } finally {
                    SASASN1SP.streamClose(fos);
                    SASASN1SP.streamClose(writer);
                    SASASN1SP.streamClose(outputStream);
                }
            }
            // Reading a response header sends the request; "text/html; charset=EUC-KR" loses its
            // spaces, the text after "charset=" up to the next ';' or the end gives "EUC-KR", and
            // a missing charset falls back to UTF-8.
            String contentType = connetion.getHeaderField("content-type");
            String charset = "";
            if (!(contentType == null || contentType.indexOf("charset=") <= 0)) {
                contentType = contentType.replace(" ", "");
                int textIndex = contentType.indexOf("charset=") + 8;
                if (contentType.indexOf(";", textIndex) > 0) {
                    charset = contentType.substring(textIndex, contentType.indexOf(";", textIndex));
                } else {
                    charset = contentType.substring(textIndex);
                }
            }
            if (charset.length() == 0) {
                charset = "UTF-8";
            }
            String contents = connetion.getHeaderField("Content-Encoding");
            boolean isGzip = false;
            if (contents != null) {
                contents.replace(" ", "");
                // Any Content-Encoding containing "gzip" marks the body for GZip.unzip.
                isGzip = contents.contains("gzip");
            }
            try {
                // An SSLException is rethrown to the retry handler; other failures, such as error
                // statuses, leave inputStream null so the error stream supplies the body.
                inputStream = connetion.getInputStream();
            } catch (SSLException sslE) {
                Logger.log("SSLException : " + sslE.getMessage());
                throw sslE;
            } catch (Exception e) {
                Logger.log("Logger var14 : " + e.getMessage());
            }
            if (inputStream == null) {
                inputStream = connetion.getErrorStream();
            }
            if (inputStream != null) {
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count < 0) {
                        break;
                    }
                    out.write(buffer, 0, count);
                }
                out.flush();
                byte[] decompressed = isGzip ? GZip.unzip(out.toByteArray()) : out.toByteArray();
                this.data = decompressed;
                try {
                    // An unsupported response charset falls back to UTF-8.
                    this.result = new String(decompressed, charset).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.result = new String(decompressed, "UTF-8").trim();
                }
            } else {
                // Without a body stream result is emptied but data keeps the previous bytes.
                this.result = "";
                out = null;
            }
            if (!url.contains("sdk-vendor.example")) {
                if (url.indexOf("?") > 0) {
                    this.referer = url.substring(0, url.indexOf("?"));
                } else {
                    this.referer = url;
                }
            }
            // Runs for error responses as well, so their cookies and headers are recorded too.
            saveCookies(connetion);
            Logger.log("_responseHeaders : " + this.responseHeaders);
            this.statusCode = connetion.getResponseCode();
            Logger.log("connection.getResponseCode() : " + this.statusCode);
            Logger.log("connection.getHeaderField(Location) : " + connetion.getHeaderField("Location"));
            URL root;
            String atr;
            boolean apost = true;
            switch (this.statusCode) {
                case 301:
                case 302:
                case 303:
                    root = connetion.getURL();
                    atr = connetion.getHeaderField("Location");
                    if (atr != null && atr.length() > 0) {
                        this.retryCount = 0;
                        apost = doPost(headers, new URL(root, atr).toString(), "", -1, type);
                        break;
                    }
                    this.retryCount = 0;
                    break;
                default:
                    this.retryCount = 0;
                    break;
            }
            return apost;
        } catch (SSLException e) {
            this.retryCount++;
            String emsg = e.getMessage().toUpperCase();
            if (emsg.contains("CERTIFICATION PATH") && this.retryCount <= 3) {
                return doPost(headers, url, data, 1, type);
            }
            if ((emsg.contains("HANDSHAKE") || emsg.contains("CONNECTION CLOSED BY PEER")) && this.retryCount <= 2) {
                return doPost(headers, url, data, 0, type);
            }
            if (emsg.contains("PROTOCOL_VERSION") && this.retryCount <= 2) {
                System.setProperty("https.protocols", "TLSv1.1,TLSv1.2");
                return doPost(headers, url, data, 0, type);
            }
            e.printStackTrace();
            this.retryCount = 0;
        } catch (Exception e) {
            // Stack traces are not printed once the caller has set the disconnected flag.
            if (!this.disconnected) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Runs after any nested retry or redirect call returns; it restores the saved
            // CookieHandler, adds this call's time to elapsedTotal and disconnects this
            // connection.
            CookieHandler.setDefault(ch);
            long end = System.currentTimeMillis();
            this.elapsedTotal += end - start;
            Logger.log("HttpManager.post elapsed time : [" + (end - start) + "], total : [" + this.elapsedTotal + "]");
            if (connetion != null) {
                connetion.disconnect();
            }
            try {
                SASASN1SP.streamClose(inputStream);
                SASASN1SP.streamClose(out);
            } catch (Throwable th) {
                // A failure while closing the streams makes the whole call return false, replacing
                // any earlier return value.
                return false;
            }
        }
        return false;
    }

    /**
     * Decodes the raw bytes again with charEncoding; it returns result when there are no bytes,
     * the name is blank or the charset is unsupported.
     */
    public String GetResult(String charEncoding) {
        if (this.data == null || StringUtil.isNull(charEncoding)) {
            return this.result;
        }
        try {
            return new String(this.data, charEncoding).trim();
        } catch (UnsupportedEncodingException e) {
            return this.result;
        }
    }

    /**
     * Arguments are cast to strings: the text first and an optional charset second.
     */
    public String URLDecode(Object... pArguments) throws UnsupportedEncodingException {
        List retVal = StringUtil.objectParamCast(pArguments);
        return URLDecode((String[]) retVal.toArray(new String[retVal.size()]));
    }

    public String URLEncode(Object... pArguments) throws UnsupportedEncodingException {
        List retVal = StringUtil.objectParamCast(pArguments);
        return URLEncode((String[]) retVal.toArray(new String[retVal.size()]), false);
    }

    /**
     * Unlike URLEncode, "%3D" is kept encoded.
     */
    public String URLEncodeAll(Object... pArguments) throws UnsupportedEncodingException {
        List retVal = StringUtil.objectParamCast(pArguments);
        return URLEncode((String[]) retVal.toArray(new String[retVal.size()]), true);
    }

    /**
     * The url argument is not used; every cookie in the store is removed.
     */
    public void clearCookie(String url) {
        if (this.cookieManager != null) {
            this.cookieManager.getCookieStore().removeAll();
        }
    }

    /**
     * Hands result to StringUtil.clearString without reassigning the field.
     */
    public void clearResult() {
        if (this.result != null && this.result.length() > 0) {
            StringUtil.clearString(this.result);
        }
    }

    /**
     * Plain GET without extra headers, sent through the text branch of doPost.
     */
    public boolean get(String url) {
        return doPost(null, url, "", -1, 0);
    }

    /**
     * Returns the last raw response bytes in Base64, or "" when there are none.
     */
    public String getB64Result() {
        String result;
        if (this.data == null) {
            result = "";
        } else {
            result = new String(Base64.encode(this.data));
        }
        return result;
    }

    /**
     * Uses the host recorded by the last saveCookies call and applies no path filter.
     */
    public String getCookie() {
        return this.cookieManager != null ? makeCookie(this.host, null) : "";
    }

    public CookieManager getCookieManager() {
        return this.cookieManager;
    }

    public String getPrevResponseHeaders() {
        return this.prevResponseHeaders;
    }

    public String getResponseHeaders() {
        return this.responseHeaders;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * Returns "0" until a response has been read.
     */
    public String getStatusCode() {
        return String.valueOf(this.statusCode);
    }

    /**
     * Arguments are headers and then url.
     */
    public boolean getWithUserAgent(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost((String) retVal.get(0), (String) retVal.get(1), "", -1, 0);
    }

    /**
     * Arguments are url and body; an empty body is sent as GET.
     */
    public boolean post(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost(null, (String) retVal.get(0), (String) retVal.get(1), -1, 0);
    }

    /**
     * The body argument is hex text that Convertor.hexToByteArray turns into bytes.
     */
    public boolean postHex(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost(null, (String) retVal.get(0), (String) retVal.get(1), -1, 1);
    }

    public boolean postHexWithUserAgent(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost((String) retVal.get(0), (String) retVal.get(1), (String) retVal.get(2), -1, 1);
    }

    public boolean postWithUserAgent(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost((String) retVal.get(0), (String) retVal.get(1), (String) retVal.get(2), -1, 0);
    }

    /**
     * The body is converted by byteCompress.xPlatformDeFlate before it is written.
     */
    public boolean postX(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost(null, (String) retVal.get(0), (String) retVal.get(1), -1, 2);
    }

    public boolean postXWithUserAgent(Object... pArguments) {
        List retVal = StringUtil.objectParamCast(pArguments);
        return doPost((String) retVal.get(0), (String) retVal.get(1), (String) retVal.get(2), -1, 2);
    }

    public void setCookieManager(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    /**
     * Setting true aborts the last opened connection and makes every later doPost return false
     * until it is set back to false.
     */
    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
        if (this.mHttpConnection != null && disconnected) {
            this.mHttpConnection.disconnect();
        }
    }

    /**
     * Writes the static field, so the timeout applies to all instances.
     */
    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }
}
