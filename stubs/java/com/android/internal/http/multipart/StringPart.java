// Stand-in for Android's hidden multipart classes (com.android.internal.http.multipart), which the public API lacks.
// A text field: its value in the charset it names (UTF-8 where it names none that Java knows).
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringPart extends Part {
    private final String charset;
    private final byte[] content;

    public StringPart(String name, String value, String charset) {
        super(name);
        Charset cs = StandardCharsets.UTF_8;
        try {
            cs = Charset.forName(charset);
        } catch (RuntimeException unknown) {
            // no such charset (or none named): the value goes as UTF-8
        }
        this.charset = cs.name();
        this.content = value.getBytes(cs);
    }

    @Override
    protected String getContentType() {
        return "text/plain; charset=" + charset;
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        out.write(content);
    }
}
