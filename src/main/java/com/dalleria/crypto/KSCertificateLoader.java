/*
 * Finds certificate files under app-private or external storage, wraps them in RSKSWCertificate
 * objects and narrows the resulting lists with static filters. Path helpers build directory
 * strings from decoded fragments. initDir creates the expected directory tree under a root, and
 * getCertificateList, getRootCertificateList and getCACertificateList all create that tree before
 * they read from it, so listing certificates can also create directories. Loaders read bytes with
 * RSKSWUtils.readFile and drop files whose construction fails. The filter methods then keep
 * certificates by issuer CN, issuer DN, policy OID, bio flag or expiry result. Every method is
 * static and the class declares no fields, so all state lives in locals.
 */
package com.dalleria.crypto;

import android.content.Context;
import android.os.Environment;

import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLog;
import com.dalleria.ksw.RSKSWUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * SDCARD_ROOT, used by getDefaultStorageRoot, is not declared in this class and is inherited
 * through KSCertificateDirectory.
 */
public final class KSCertificateLoader implements KSCertificateDirectory {

    // Joins the given parts, inserting a separator before each part unless the path already ends with one.
    private static String joinPaths(String... pathParts) {
        String path = "";
        String parts[] = pathParts;
        int i = parts.length;
        for(int j = 0; j < i; j++) {
            String part = parts[j];
            if(!path.endsWith(RSKSWException.decodeString(""))) {
                path = new StringBuilder().insert(0, path).append(KSHmacSha.decodeString("")).toString();
            }
            path = new StringBuilder().insert(0, path).append(part).toString();
        }

        // With no parts the loop never runs, so the result is the empty string.
        return path;
    }

    /**
     * Returns a fresh eight-entry array on each call, so no caller can change what another caller
     * sees. The array order decides the order in which initDir creates organization directories
     * and the order in which certificates are added to the lists.
     */
    private static String[] certificateOrgNames()
    {
        String orgs[] = { "KISA", "zenbevex", "SignKorea", "KICA", "CrossCert", "TradeSign", "", "INIPASS" };
        return orgs;
    }

    /**
     * Compares the external storage state reported by Environment with a decoded state string;
     * getDefaultStorageRoot chooses its root from this result.
     */
    private static boolean isExternalStorageMounted()
    {
        return Environment.getExternalStorageState().equals(KSHmacSha.decodeString(""));
    }

    /**
     * When the storage check fails, this returns the application's private data directory
     * unchanged. Otherwise it returns SDCARD_ROOT passed through joinPaths as the only part.
     */
    public static String getDefaultStorageRoot(Context ctx)
    {
        if(!isExternalStorageMounted())
            return ctx.getApplicationInfo().dataDir;
        else
            return joinPaths(new String[] {
                    SDCARD_ROOT
            });
    }

    /**
     * Creates the directory tree under the default root, so later lookups in
     * getRootCertificateList and getCACertificateList find the directories in place.
     */
    private static void initDefaultDirs(Context ctx)
    {
        String default_dir = getDefaultStorageRoot(ctx);
        initDir(default_dir, ctx);
    }

    /**
     * Builds the certificate file path by appending a decoded file name to the directory path, and
     * returns null when that file does not exist.
     */
    private static RSKSWCertificate loadCertificate(String sDirPath) {
        File f = null;

        String sCertFilePath = new StringBuilder().insert(0, sDirPath).append(RSKSWException.decodeString("")).toString();
        f = new File(sCertFilePath);

        if(f.exists()) {
            byte fileData[] = null;
            try {
                fileData = RSKSWUtils.readFile(sCertFilePath);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            RSKSWCertificate cert = null;
            try {
                cert = new RSKSWCertificate(fileData, sDirPath, sCertFilePath, "null");

            } catch (RSKSWException ex) {
                ex.printStackTrace();
            }
            return cert;
        }

        return null;
    }

    /**
     * Normalises servDir so that it ends and starts with decoded fragments. It then prefixes the
     * app data directory, or the external storage directory when netType equals a decoded value.
     */
    public static String getAbsolutePath(String netType, String servDir, Context ctx) {
        String basePath = servDir;
        if(!basePath.endsWith(KSHmacSha.decodeString(""))) {
            basePath = new StringBuilder().insert(0, basePath).append(RSKSWException.decodeString("")).toString();
        }
        if(!basePath.startsWith(KSHmacSha.decodeString(""))) {
            basePath = new StringBuilder().insert(0, RSKSWException.decodeString("")).append(basePath).toString();
        }
        String retPath = "";
        if(!KSHmacSha.decodeString("").equals(netType)) {
            retPath = new StringBuilder().insert(0, ctx.getApplicationInfo().dataDir).append(basePath).toString();
        } else {
            retPath = new StringBuilder().insert(0, Environment.getExternalStorageDirectory().getPath()).append(basePath).toString();
        }
        return retPath;
    }
    /**
     * Same as the three-argument form, with a decoded default directory in place of servDir.
     */
    public static String getAbsolutePath( String netType, Context ctx) {
        return getAbsolutePath(netType, RSKSWException.decodeString(""), ctx);
    }

    /**
     * The netType comparisons choose one of two layouts; each calls initDir on every root before
     * reading, and the certificates from all roots are collected into one list in root order.
     */
    public static Iterable getCertificateList(Context ctx, ArrayList paths, String netType) throws RSKSWException, IOException {
        List list = new ArrayList();
        if(netType.equals("")) {
            for (Iterator pathIterator = paths.iterator(); pathIterator.hasNext(); )
            {
                String path = (String) pathIterator.next();
                initDir(path, ctx);
                String orgs[] = certificateOrgNames();
                int l = orgs.length;
                for (int i1 = 0; i1 < l; i1++)
                {
                    String org = orgs[i1];
                    // For each organization the path is root + netType + decoded fragment +
                    // organization name. getUserPathFromOrgPath then picks the user subdirectory,
                    // and a null result, meaning a missing or empty directory, is skipped.
                    List orgCerts = loadValidCertsFromDir(getUserPathFromOrgPath(new StringBuilder().insert(0, path).append(netType).append(KSHmacSha.decodeString("")).append(org).toString()));
                    if(orgCerts != null) {
                        list.addAll(orgCerts);
                    }
                }

            }

        } else if (netType.equals(""))
        {
            for(Iterator pathIterator = paths.iterator(); pathIterator.hasNext(); ) {
                String path = (String)pathIterator.next();
                initDir(path, ctx);

                Vector certs = null;

                // Any exception inside this try skips the rest of the current root, including
                // class1 when class2 failed, and the loop moves on to the next root. An unlistable
                // directory in loadCertsFromDir is one such exception.
                try {
                    String class2Path = new StringBuilder().insert(0, path).append(RSKSWException.decodeString("")).append(netType)
                            .append(KSHmacSha.decodeString("")).append("Certificate").append(RSKSWException.decodeString("")).append("class2").toString();

                    // class2 certificates are added before class1 certificates, so they come first
                    // in the returned list. Only certificates whose isValidFormat is true are
                    // kept.
                    certs = loadCertsFromDir(class2Path);
                    if(certs != null) {
                        Iterator certIterator = certs.iterator();
                        // The do/while with a break at the top works as a plain while(hasNext)
                        // loop.
                        do {
                            if(!certIterator.hasNext()) {
                                break;
                            }
                            RSKSWCertificate cert = (RSKSWCertificate)certIterator.next();
                            if(cert.isValidFormat()) {
                                list.add(cert);

                            }
                        } while(true);
                    }

                    String class1Path = new StringBuilder().insert(0, path).append(KSHmacSha.decodeString("")).append(netType).append(RSKSWException.decodeString("")).append("Certificate").append(KSHmacSha.decodeString("")).append("class1").toString();

                    // The Vector is reused for the class1 scan; the class2 results have already
                    // been copied into list.
                    certs = loadCertsFromDir(class1Path);
                    if(certs != null) {
                        Iterator certIterator = certs.iterator();
                        do {
                            if(!certIterator.hasNext()) {
                                break;
                            }
                            RSKSWCertificate cert = (RSKSWCertificate)certIterator.next();
                            if(cert.isValidFormat()) {
                                list.add(cert);
                            }
                        } while(true);
                    }

                } catch (Exception ex) {
                    new ArrayList();
                }

            }
        }

        return list;
    }
    /**
     * Builds and creates, only if missing, the base directory and one directory per organization
     * name. It then creates the Certificate, class1 and class2 directories that the second branch
     * of getCertificateList reads.
     */
    public static void initDir(String default_dir, Context ctx) {
        File f = new File(new StringBuilder().insert(0, default_dir).append(RSKSWException.decodeString("")).append("").toString());
        if(!f.exists()) {
            // The boolean returned by mkdirs is ignored, so directory creation failures surface
            // only later, as missing or unlistable directories.
            f.mkdirs();
        }
        String cert_orgs[] = certificateOrgNames();

        File f1;
        for(int i = 0; i < cert_orgs.length; i++) {

            f1 = new File(new StringBuilder().insert(0, default_dir).append(KSHmacSha.decodeString("")).append("").append(RSKSWException.decodeString("")).append(cert_orgs[i]).toString());
            if(!f1.exists()) {
                f1.mkdirs();
            }
        }

        f1 = new File(new StringBuilder().insert(0, default_dir).append(KSHmacSha.decodeString("")).append("").toString());
        if(!f1.exists()) {
            f1.mkdirs();
        }

        f1 = new File(new StringBuilder().insert(0, default_dir).append(RSKSWException.decodeString("")).append("").append(KSHmacSha.decodeString("")).append("Certificate").toString());
        if(!f1.exists()) {
            f1.mkdirs();
        }

        f1 = new File(new StringBuilder().insert(0, default_dir).append(RSKSWException.decodeString("")).append("").append(KSHmacSha.decodeString("")).append("Certificate").append(RSKSWException.decodeString("")).append("class1").toString());
        if(!f1.exists()) {
            f1.mkdirs();
        }

        f1 = new File(new StringBuilder().insert(0, default_dir).append(KSHmacSha.decodeString("")).append("").append(RSKSWException.decodeString("")).append("Certificate").append(KSHmacSha.decodeString("")).append("class2").toString());
        if(!f1.exists()) {
            f1.mkdirs();
        }

    }
    /**
     * A missing directory yields an empty Vector, while a directory that exists but cannot be
     * listed throws. getCertificateList relies on that difference.
     */
    private static Vector loadCertsFromDir(String dirPath) throws Exception{
        File dir = new File(dirPath);
        Vector certs = new Vector();
        String fileNames[];
        if(dir.exists()) {
            fileNames = dir.list();
            if(fileNames == null) {
                throw new Exception();
            }
            int count = fileNames.length;
            for(int i = 0; i < count; i++) {
                String fileName = fileNames[i];
                // Only entry names that contain a decoded marker string are loaded; other entries
                // are ignored.
                if(fileName.indexOf(RSKSWException.decodeString("")) != -1) {
                    String filePath = new StringBuilder().insert(0, dirPath).append(KSHmacSha.decodeString("")).append(fileName).toString();
                    // The fourth constructor argument is the file path with one decoded fragment
                    // replaced by another.
                    String replacedPath = filePath.replace(RSKSWException.decodeString(""), KSHmacSha.decodeString(""));
                    try
                    {
                        byte fileData[] = RSKSWUtils.readFile(filePath);
                        RSKSWCertificate cert = new RSKSWCertificate(fileData, dirPath, filePath, replacedPath);
                        certs.addElement(cert);
                    }
                    catch(Exception exception) { }
                }
            }

        }
        return certs;
    }

    /**
     * Returns null when the directory is missing, unlistable or empty, and an empty list when
     * entries exist but none qualifies. Callers check for null before addAll.
     */
    private static List loadValidCertsFromDir(String dirPath) throws IOException {

        File f = new File(dirPath);
        String fileNames[] = f.list();
        if(fileNames == null || fileNames.length == 0) {
            return null;
        }
        int count = fileNames.length;
        ArrayList certs = new ArrayList();
        for(int i = 0; i < count; i++) {
            String fileName = fileNames[i];
            // Only subdirectories count. Each is expected to hold one certificate file, whose name
            // is a decoded fragment appended to the subdirectory path.
            if(!(new File(new StringBuilder().insert(0, dirPath).append(RSKSWException.decodeString("")).append(fileName).toString())).isDirectory()) {
                continue;
            }
            String certPath = new StringBuilder().insert(0, dirPath).append(KSHmacSha.decodeString("")).append(fileName).append(RSKSWException.decodeString("")).toString();
            f = new File(certPath);
            if(f.exists())
                try
                {
                    byte fileData[] = RSKSWUtils.readFile(certPath);
                    // Empty or unread files are skipped before construction.
                    if(fileData == null || fileData.length == 0) {
                        continue;
                    }
                    RSKSWCertificate cert = new RSKSWCertificate(fileData, new StringBuilder().insert(0, dirPath).append(KSHmacSha.decodeString("")).append(fileName).append(RSKSWException.decodeString("")).toString());
                    // A certificate is kept only if it passes both isValidFormat and
                    // isInIssuerPath.
                    if(cert.isValidFormat() && cert.isInIssuerPath()) {
                        certs.add(cert);
                    }
                }
                catch(RSKSWException e)
                {
                    RSKSWLog.printStackTrace(e);
                }
        }

        return certs;
    }

    /**
     * Delegates to getCertificateList with an empty netType, so the literal comparisons there
     * decide the directory layout.
     */
    public static Iterable getNPKICerts(Context ctx, ArrayList paths) throws RSKSWException, IOException {

        return getCertificateList(ctx, paths,"");

    }
    /**
     * Delegates to getCertificateList with an empty netType and the caller's roots.
     */
    public static Iterable getGPKICerts(Context ctx, ArrayList paths) throws RSKSWException, IOException {

        return getCertificateList(ctx, paths,"");

    }

    /**
     * Builds one root from getAbsolutePath with a decoded netType, appending fileName with no
     * separator added here, and scans it through getGPKICerts.
     */
    public static Iterable getCertificateListfromAppWithGpki(Context ctx, String fileName) throws RSKSWException, IOException {

        ArrayList paths = new ArrayList<>();

        String s = getAbsolutePath(RSKSWException.decodeString(""), ctx);
        paths.add(new StringBuilder().insert(0, s).append(fileName).toString());

        return getGPKICerts(ctx,paths);
    }

    /**
     * certDir is computed before initDefaultDirs runs, but both use getDefaultStorageRoot, so they
     * refer to the same root.
     */
    public static ArrayList getRootCertificateList(Context ctx) {
        ArrayList list = new ArrayList();
        String certDir = joinPaths(new String[] { getDefaultStorageRoot(ctx), "" });
        initDefaultDirs(ctx);

        String cert_orgs[] = certificateOrgNames();
        RSKSWCertificate cert;
        int i = 0;
        for(int len = cert_orgs.length; i < len; i++) {
            String org = cert_orgs[i];
            // loadCertificate is called with certDir + organization name; organizations with no
            // readable certificate file are left out of the list.
            if((cert = loadCertificate(new StringBuilder().insert(0, certDir).append(org).toString())) != null) {
                list.add(cert);
            }

        }

        return list;
    }
    /**
     * Searches the directory entries for a name that equals a decoded string, ignoring case. If
     * several entries match, the last one listed wins.
     */
    public static String getUserPathFromOrgPath(String rCAPath)
    {
        String orgFileName = rCAPath;
        File orgFile = new File(orgFileName);
        String rv = null;
        String[] orgFileDirs = orgFile.list();
        String[] dirNames;
        int count;
        int i;
        if(orgFileDirs.length > 0) {
            dirNames = orgFile.list();
            count = dirNames.length;
            for(i = 0; i < count; ++i) {
                String sDir = dirNames[i];
                if(sDir.equalsIgnoreCase(RSKSWException.decodeString(""))) {
                    rv = new StringBuilder().insert(0, orgFile).append(KSHmacSha.decodeString("")).append(sDir).toString();
                }
            }
        }

        // With no match, this falls back to orgFile + decoded fragment + "USER" without checking
        // that the path exists; loadValidCertsFromDir then returns null for a missing directory.
        if(rv == null) {
            rv = new StringBuilder().insert(0, orgFile).append(RSKSWException.decodeString("")).append("USER").toString();
        }
        return rv;
    }

    /**
     * A null argument yields an empty list. Every element is cast to RSKSWCertificate, so any
     * other element type throws ClassCastException.
     */
    public static ArrayList IterableToList(Iterable itList) {
        ArrayList list = new ArrayList();

        if(itList == null) {
            return list;
        }

        Iterator itor = itList.iterator();
        while(itor.hasNext()) {
            Object obj = itor.next();
            list.add((RSKSWCertificate)obj);
        }

        return list;
    }

    /**
     * Keeps certificates whose isLocalBio() equals bBioCert. For example, bBioCert=false keeps
     * only certificates reporting false, and true keeps only those reporting true.
     */
    public static ArrayList FilterByBioPin(Iterable itData, boolean bBioCert) {
        ArrayList result = null;

        result = new ArrayList();
        Iterator itor = itData.iterator();
        RSKSWCertificate c = null;

        while(itor.hasNext()) {
            c = (RSKSWCertificate)itor.next();
            if(bBioCert && c.isLocalBio()) {
                result.add(c);
            } else if(!bBioCert && !c.isLocalBio()) {
                result.add(c);
            }
        }

        return result;
    }

    /**
     * Keeps certificates whose isExpired() returns 0 or more and drops those returning a negative
     * value. The input order is preserved.
     */
    public static ArrayList FilterByExpiredTime(Iterable itData) {
        ArrayList result = null;

        result = new ArrayList();
        Iterator itor = itData.iterator();
        RSKSWCertificate c = null;

        while(itor.hasNext()) {
            c = (RSKSWCertificate)itor.next();
            if(c.isExpired() > -1) {
                result.add(c);
            }
        }

        return result;
    }

    /**
     * Follows the same steps as getRootCertificateList: create the default directories, then load
     * one certificate per organization directory under the default root.
     */
    public static ArrayList getCACertificateList(Context ctx)
    {
        ArrayList list = new ArrayList();
        String certDir = joinPaths(getDefaultStorageRoot(ctx), "");
        initDefaultDirs(ctx);
        String cert_orgs[] = certificateOrgNames();
        RSKSWCertificate cert;
        String org;
        for(int i = 0; i < cert_orgs.length; i++) {
            org = cert_orgs[i];
            if((cert = loadCertificate(new StringBuilder().insert(0, certDir).append(org).toString())) != null) {
                list.add(cert);
            }

        }
        return list;
    }

    /**
     * Scans every subdirectory of each given path for a decoded-name certificate file. Unlike
     * loadValidCertsFromDir, a missing or empty path is skipped rather than returned as null, and
     * no validity checks are made.
     */
    public static Iterable getPrivateCerts(ArrayList paths) throws IOException
    {
        List list = new ArrayList();
        File certFile;
        Iterator iterator = paths.iterator();
        while(iterator.hasNext())
        {
            String dirPath = (String)iterator.next();
            File f = new File(dirPath);
            String[] fileNames = f.list();
            if(fileNames == null || fileNames.length == 0) {
                continue;
            }

            int l = fileNames.length;

            for (int i = 0; i < l; i++)
            {
                String fileName = fileNames[i];
                if(!(new File(new StringBuilder().insert(0, dirPath).append(KSHmacSha.decodeString("")).append(fileName).toString())).isDirectory())
                {
                    continue;
                }
                String certPath = new StringBuilder().insert(0, dirPath).append(RSKSWException.decodeString("")).append(fileName).append(KSHmacSha.decodeString("")).toString();
                certFile = new File(certPath);
                if(!certFile.exists())
                {
                    continue;
                }
                try
                {
                    byte certData[] = RSKSWUtils.readFile(certPath);
                    // Null or empty file contents are skipped rather than passed to the
                    // constructor.
                    if(certData != null && certData.length != 0) {
                        RSKSWCertificate cert = new RSKSWCertificate(certData, new StringBuilder().insert(0, dirPath).append(RSKSWException.decodeString("")).append(fileName).append(KSHmacSha.decodeString("")).toString());
                        list.add(cert);
                    }
                }
                catch(RSKSWException e)
                {
                    RSKSWLog.printStackTrace(e);
                }
            }
        }
        return list;
    }


    /**
     * An empty or null cnList returns an empty list; the empty-string check also handles null,
     * because "".equals(null) is false.
     */
    public static Iterable cnCertFilter(Iterable itData, String cnList)
    {
        ArrayList result = new ArrayList();

        if("".equals(cnList)) {
            return result;
        }

        if(cnList == null) {
            return result;
        }

        // cnList is split on a decoded pattern, so String.split treats that pattern as a regular
        // expression.
        String[] cnNames = cnList.split(KSHmacSha.decodeString(""));
        if(cnNames == null || cnNames.length == 0) {
            return result;
        }

        Iterator itor = itData.iterator();
        RSKSWCertificate c = null;
        while(itor.hasNext()) {
            c = (RSKSWCertificate)itor.next();
            int cnLen = cnNames.length;

            // Matching compares lowercased issuer CN with each lowercased name. A certificate that
            // matches two names, such as "A" and "a", is added twice.
            for(int i = 0; i < cnLen; i++) {
                if(c.getIssuerCn().toLowerCase().equals(cnNames[i].toLowerCase())) {
                    result.add(c);
                }
            }
        }

        return result;
    }

    /**
     * Unlike the String overload, a null or empty name array returns the input list itself, not a
     * new empty list.
     */
    public static ArrayList cnCertFilter(ArrayList itData, String[] cnList) throws RSKSWException {
        if(cnList == null || cnList.length == 0) {
            return itData;
        }

        ArrayList list = new ArrayList();
        for(int i = 0; i < itData.size(); i++) {
            RSKSWCertificate c = (RSKSWCertificate)itData.get(i);
            for(int j = 0; j < cnList.length; j++) {
                if(c.getIssuerCn().toLowerCase().equals(cnList[j].toLowerCase())) {
                    list.add(c);
                }
            }
        }

        return list;
    }

    /**
     * A null or empty issList returns itData itself. Otherwise a certificate is kept once for
     * every entry equal to getIssuerDn() after both are lowercased.
     */
    public static ArrayList issuerCertFilter(ArrayList itData, String[] issList)
    {
        if(issList == null || issList.length == 0) {
            return itData;
        }

        ArrayList list = new ArrayList();
        for(int i = 0; i < itData.size(); i++) {
            RSKSWCertificate c = (RSKSWCertificate)itData.get(i);
            int issLen = issList.length;

            for(int j = 0; j < issLen; j++) {
                if(c.getIssuerDn().toLowerCase().equals(issList[j].toLowerCase())) {
                    list.add(c);
                }

            }
        }
        return list;
    }

    /**
     * A null or empty policyOIDs returns the input list unchanged. Otherwise getPolicyOid() is
     * compared with each OID after lowercasing, and a certificate is added once per matching
     * entry.
     */
    public static ArrayList policyOidCertFilter(ArrayList itData, String[] policyOIDs)
    {
        if(policyOIDs == null || policyOIDs.length == 0) {
            return itData;
        }

        ArrayList list = new ArrayList();
        for(int i = 0; i < itData.size(); i++) {
            RSKSWCertificate c = (RSKSWCertificate)itData.get(i);
            int ooidLen = policyOIDs.length;
            for(int j = 0; j < ooidLen; j++) {
                if(c.getPolicyOid().toLowerCase().equals(policyOIDs[j].toLowerCase())) {
                    list.add(c);
                }
            }
        }

        return list;
    }

}
