// Stand-in for Android's hidden multipart classes (com.android.internal.http.multipart), which the public API lacks.
// A file field: the file's bytes, sent under its own name.
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends Part {
    private final File file;

    public FilePart(String name, File file) throws FileNotFoundException {
        super(name);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        this.file = file;
    }

    @Override
    protected String dispositionTail() {
        return "; filename=\"" + file.getName() + "\"";
    }

    @Override
    protected String getContentType() {
        return "application/octet-stream";
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
