package com.norvivan.finocr.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST of form fields and files to the OCR server. Header fields may be added until finish,
 * which sends the body and returns the response's lines.
 */
public class MultipartUtility {
    private static final String LINE_FEED = "\r\n";

    private final String boundary;
    private final String charset;
    protected final HttpURLConnection httpConn;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        boundary = "===" + System.currentTimeMillis() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /** The company name, device information and cookie that the server of some packages reads from the headers. */
    public MultipartUtility(String requestURL, String charset, String companyName, String deviceInfo, String cookie) throws IOException {
        this(requestURL, charset);
        httpConn.setRequestProperty("web_tccco_abnm", companyName);
        httpConn.setRequestProperty("web_device_info", deviceInfo);
        httpConn.setRequestProperty("Cookie", cookie);
    }

    public void addHeaderField(String name, String value) {
        httpConn.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=" + charset + LINE_FEED + LINE_FEED
                + value + LINE_FEED);
    }

    public void addFilePart(String fieldName, String fileName, byte[] value) throws IOException {
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED
                + "Content-Type: application/octet-stream" + LINE_FEED
                + "Content-Transfer-Encoding: binary" + LINE_FEED + LINE_FEED);
        if (value != null)
            body.write(value);
        write(LINE_FEED);
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }

    public List<String> finish() throws IOException {
        write("--" + boundary + "--" + LINE_FEED);
        try (OutputStream out = httpConn.getOutputStream()) {
            body.writeTo(out);
        }
        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        List<String> response = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null)
                response.add(line);
        }
        httpConn.disconnect();
        return response;
    }
}
