package com.norvivan.finocr.io;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

/** The multipart upload over HTTPS only: a URL of any other scheme is refused. */
public class MultipartUtilitySSL extends MultipartUtility {

    public MultipartUtilitySSL(String requestURL, String charset) throws IOException {
        super(requestURL, charset);
        requireHttps();
    }

    public MultipartUtilitySSL(String requestURL, String charset, String companyName, String deviceInfo, String cookie) throws IOException {
        super(requestURL, charset, companyName, deviceInfo, cookie);
        requireHttps();
    }

    private void requireHttps() throws IOException {
        if (!(httpConn instanceof HttpsURLConnection))
            throw new IOException("Not an HTTPS URL: " + httpConn.getURL());
    }
}
