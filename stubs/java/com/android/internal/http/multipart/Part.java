// Stand-in for Android's hidden multipart classes (com.android.internal.http.multipart), which the public API lacks.
// One part of a multipart/form-data body: its boundary line, its headers, a blank line, its content.
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class Part {
    static final String CRLF = "\r\n";

    private final String name;

    protected Part(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What follows the part's name in its Content-Disposition line (a file name, or nothing). */
    protected String dispositionTail() {
        return "";
    }

    protected abstract String getContentType();

    protected abstract void writeContent(OutputStream out) throws IOException;

    void send(OutputStream out, String boundary) throws IOException {
        String head = "--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + dispositionTail() + CRLF
                + "Content-Type: " + getContentType() + CRLF
                + CRLF;
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        writeContent(out);
        out.write(CRLF.getBytes(StandardCharsets.US_ASCII));
    }
}
