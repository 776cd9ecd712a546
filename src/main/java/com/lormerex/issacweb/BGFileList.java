package com.lormerex.issacweb;

import java.io.File;
import java.util.Vector;

/** The certificate files (*.cer) under the GPKI folder, each with the key file that saveCert_onBuf puts beside it. */
public class BGFileList {
    private final Vector<String> list = new Vector<>();

    public void setgpkiFile(String rootDir) {
        list.clear();
        collect(new File(rootDir));
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory())
                collect(file);
            else if (file.getName().endsWith(".cer"))
                list.add(file.getPath());
        }
    }

    public Vector<String> getList() {
        return list;
    }

    /** name_sig.cer has its key in name_sig.key. */
    public String getPrivateKeyPath(String certPath) {
        return certPath.substring(0, certPath.length() - ".cer".length()) + ".key";
    }
}
