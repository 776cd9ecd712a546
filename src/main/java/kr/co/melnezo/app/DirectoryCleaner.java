package kr.co.melnezo.app;

import android.content.Context;

import java.io.File;

/** Empties the app's cache directory at the start. */
public class DirectoryCleaner {
    private static DirectoryCleaner instance;

    public static synchronized DirectoryCleaner getInstance() {
        if (instance == null) {
            instance = new DirectoryCleaner();
        }
        return instance;
    }

    public void deleteDirectory(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
