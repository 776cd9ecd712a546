/*
 * Extracts a zip archive into a target folder and offers null-tolerant close helpers for file
 * streams. unzip reads entries one by one from a ZipInputStream, joins each entry name to the
 * target folder, and runs checkInside on both the entry file and its parent directory. Only
 * entries whose canonical paths stay within the folder are written; the rest are skipped. Errors
 * are printed, not thrown, so callers get no signal that extraction failed.
 */
package com.solrelia.smartmedic;

import com.dalleria.mvaccine.crypto.StringResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CompressionUtil {

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the test.
     * The file passes if it equals the root or starts with the root plus a separator; the
     * separator matters, since with root /data/app the path /data/app2/x fails while /data/app/x
     * passes. Failure is signalled only by throwing.
     */
    private static void checkInside(File file, String path) throws Exception {
        String canonicalPath = new File(path).getCanonicalPath();

        String canonicalPathForFile = file.getCanonicalPath();

        if(!canonicalPathForFile.equals(canonicalPath) && !canonicalPathForFile.startsWith(canonicalPath + File.separator)){
            throw new Exception(String.format(StringResolver.resolve((Object) ""), canonicalPath));
        }
    }

    public static void closeQuietly(FileOutputStream fileOutputStream) {
        if(fileOutputStream != null){
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(FileInputStream fileInputStream) {
        if(fileInputStream != null){
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void unzip(String zipFile, String location) {
        File file = new File(location);
        try {
            checkInside(file, location);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        byte[] b = new byte[1024];
        int buffer;
        try {
            FileInputStream fin = new FileInputStream(zipFile);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry ze = zin.getNextEntry();
            while (ze != null) {
                // Entry names are joined raw, so a name such as ../x gives a path whose canonical
                // form lies outside location, which the checks below reject.
                String path = location + File.separator + ze.getName();
                File unzipFile = new File(path);
                boolean inside = true;
                try {
                    checkInside(unzipFile, location);
                } catch (Exception e) {
                    e.printStackTrace();
                    inside = false;
                }


                // The parent is checked separately because mkdirs creates it before writing; an
                // entry with an empty name resolves to the root itself and passes the first check,
                // but its parent lies outside and fails here.
                File locFile = new File(unzipFile.getParent());
                try {
                    checkInside(locFile, location);
                } catch (Exception e) {
                    e.printStackTrace();
                    inside = false;
                }
                // skip entries that would be written outside the target folder
                if (!inside) {
                    zin.closeEntry();
                    ze = zin.getNextEntry();
                    continue;
                }
                locFile.mkdirs();

                FileOutputStream fout = new FileOutputStream(unzipFile);
                // read returns -1 at the end of the current entry, which ends the copy; the same
                // 1024-byte buffer is reused for every entry.
                while ((buffer = zin.read(b)) > 0) {
                    fout.write(b, 0, buffer);
                }
                fout.close();
                zin.closeEntry();
                ze = zin.getNextEntry();
            }
            zin.closeEntry();
            zin.close();
            fin.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
