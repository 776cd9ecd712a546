/*
 * Wraps one certificate given as bytes and parsed by KSX509Util, exposing its subject, issuer,
 * validity dates, policy and key details. It also locates the files kept under dirPath beside it:
 * the private key, KM key and certificate, and the per-type PIN/bio E1 files. Most getters re-read
 * the parsed certificate on every call and cache the answer in a field. getKeyData picks its path
 * and post-processing from the password mode reported by RSKSWCertManager, and the local-bio
 * methods hand that key data to KSNative to list, add or remove encrypted private-key entries by
 * OID. isExpired sorts the notAfter time into expired, almost expired or normal.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSPkcs1;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.mvaccine.crypto.Sha1Digest;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSX509Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class RSKSWCertificate {
    public static final int RSKSWConstCertExpModeALMOST = 0;
    public static final int RSKSWConstCertExpModeEXPIRED = -1;
    public static final int RSKSWConstCertExpModeNORMAL = 1;
    public RSKSWPrivateKey[] keys;
    protected int status = RSKSWConstCertExpModeALMOST;
    private String certPath;
    private String dirPath;
    private String issuerCn;
    private String keyPath;
    private String notAfterDate;
    private String policy;
    private String subjectCn;
    KSX509Util certUtil = null;
    private byte[] certData;
    /**
     * Computed once from the constructor's bytes; it is not refreshed when getCertData later
     * reloads certData from disk.
     */
    private byte[] certHash;

    public RSKSWCertificate(byte[] certData, String dirPath) throws RSKSWException {
        this.certData = certData;
        this.certUtil = new KSX509Util(certData);
        // With a null dirPath the key and certificate paths stay null, and the path getters then
        // return null.
        if (dirPath != null) {
            this.dirPath = dirPath;
            if (this.keyPath == null) {
                this.keyPath = this.dirPath + KSPkcs1.decryptString("");
            }
            if (this.certPath == null) {
                this.certPath = this.dirPath + KSHex.decryptString("");
            }
        }
        this.certHash = new Sha1Digest().digest(certData);
    }

    public RSKSWCertificate(byte[] certData, String dirPath, String certPath, String keyPath) throws RSKSWException {
        this.certData = certData;
        this.certUtil = new KSX509Util(certData);
        this.dirPath = dirPath;
        this.certPath = certPath;
        this.keyPath = keyPath;
        this.certHash = new Sha1Digest().digest(certData);
    }

    public String getCertPath() {
        if (this.certPath != null && !this.certPath.contains("")) {
            return this.certPath;
        }
        // Falls back to the stored certPath for GPKI certificates, when there is no directory, or
        // when the GPKI check throws; otherwise the path is built from dirPath.
        try {
            if (this.isGPKI()) return this.certPath;
            if (this.dirPath == null) return this.certPath;
            String path = new StringBuilder().insert(0, this.dirPath).append(KSPkcs1.decryptString("")).toString();
            return path;
        }
        catch (RSKSWException e) {
            return this.certPath;
        }
    }

    public boolean checkPassword(byte[] password) {
        try {
            // Any RSKSWException from reading or checking the key is logged and reported as a
            // wrong password.
            return new KSPkcs8Util().checkPwd(this.getKeyData(), password);
        }
        catch (RSKSWException e) {
            RSKSWLog.printStackTrace(e);
            return false;
        }
    }

    public String getKeyPath() {
        if (this.keyPath != null && !this.keyPath.contains("")) {
            return this.keyPath;
        }
        // Same fallback order as getCertPath: the stored keyPath for GPKI, a missing directory or
        // a failed check, otherwise a path under dirPath.
        try {
            if (this.isGPKI()) return this.keyPath;
            if (this.dirPath == null) return this.keyPath;
            String path = new StringBuilder().insert(0, this.dirPath).append(KSPkcs1.decryptString("")).toString();
            return path;
        }
        catch (RSKSWException e) {
            return this.keyPath;
        }
    }

    public String getPolicy() {
        try {
            this.policy = this.certUtil.getPolicy();
            if (this.policy != null) {
                return this.policy;
            }
            // A null policy is turned into an exception so that a missing policy and a parse
            // failure share the fallback below.
            throw new Exception();
        }
        catch (Exception e) {
            if (this.dirPath.indexOf("") != -1) {
                this.policy = "";
            } else {
                this.policy = "";
            }
        }
        return this.policy;
    }

    public String getDirPath() {
        return this.dirPath;
    }

    public String getPolicyOid() {
        return this.certUtil.getPolicyOID();
    }

    public String getSubjectDnHash() {
        if (this.certData != null) {
            KSSha2 sha2 = new KSSha2();
            try {
                // Hashes the subject DN string's bytes in the platform default charset and encodes
                // them as lowercase hex; a parse error logs and yields null.
                String hash = KSHex.encodeLower(sha2.digest(this.getSubjectDn().getBytes()));
                return hash;
            }
            catch (RSKSWException e) {
                RSKSWLog.printStackTrace(e);
            }
        }
        return null;
    }

    public String getIssuerOrg() {
        try {
            // Stored in issuerCn, the same field getIssuerCn fills, so that field holds whichever
            // of the two ran last.
            this.issuerCn = this.certUtil.getIssuerOrg();
            return this.issuerCn;
        }
        catch (UnsupportedEncodingException e) {
            this.issuerCn = "";
        }
        return this.issuerCn;
    }

    public int isExpired() {
        String dateAfter = this.certUtil.getDateAfter(0);
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        // A 15-character value is read as YYYYMMDDHHMMSSZ; any other length as YYMMDDHHMMSSZ, with
        // the century taken from a fixed prefix.
        if (dateAfter.length() == 15) {
            year = Integer.parseInt(dateAfter.substring(0, 4));
            // Calendar months are zero-based, so the month field is reduced by one.
            month = Integer.parseInt(dateAfter.substring(4, 6)) - 1;
            day = Integer.parseInt(dateAfter.substring(6, 8));
            hour = Integer.parseInt(dateAfter.substring(8, 10));
            minute = Integer.parseInt(dateAfter.substring(10, 12));
            second = Integer.parseInt(dateAfter.substring(12, 14));
        } else {
            // 두 자리 연도 앞에 세기 접두어를 붙인다
            year = Integer.parseInt(KSHex.decryptString("") + dateAfter.substring(0, 2));
            month = Integer.parseInt(dateAfter.substring(2, 4)) - 1;
            day = Integer.parseInt(dateAfter.substring(4, 6));
            hour = Integer.parseInt(dateAfter.substring(6, 8));
            minute = Integer.parseInt(dateAfter.substring(8, 10));
            second = Integer.parseInt(dateAfter.substring(10, 12));
        }
        // The calendar uses the default time zone, so the parsed time is treated as local time.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        long expiry = calendar.getTimeInMillis();
        // Any expiry hour from 0 to 8 pushes the expiry a full day (86400000 ms) later.
        if (hour < 9) {
            expiry += 86400000L;
        }
        long now = new GregorianCalendar().getTimeInMillis();
        long remaining = expiry - now;
        // A remaining time of zero still counts as not yet expired.
        if (remaining >= 0L) {
            // 만료까지 31일 이상 남았으면 NORMAL, 아니면 ALMOST
            if (expiry / 86400000L * 86400000L + 53999999L - now >= 2678400000L) {
                return RSKSWConstCertExpModeNORMAL;
            }
            return RSKSWConstCertExpModeALMOST;
        }
        int sign = remaining < 0L ? -1 : remaining == 0L ? 0 : 1;
        return RSKSWConstCertExpModeEXPIRED;
    }

    public byte[] getPublicKey() {
        return this.certUtil.getSubjectPublicKey_ByteArray();
    }

    public String getSubjectDn() {
        return this.certUtil.getSubjectDn();
    }

    public byte[] getCertData() {
        // Every call re-reads the file at getCertPath when that path is set; a failed read sets
        // certData to null rather than keeping the earlier bytes.
        String path = this.getCertPath();
        if (path != null) {
            try {
                this.certData = RSKSWUtils.readFile(path);
            }
            catch (IOException e) {
                this.certData = null;
            }
        }
        return this.certData;
    }

    public String getNotBefore() {
        return this.certUtil.getDateBefore(3);
    }

    public String getSerialNumber() {
        return this.certUtil.getSerialNumberHex();
    }

    public String getCertHashHex() {
        return KSHex.encodeLower(this.certHash);
    }

    public String getVersion() {
        return this.certUtil.getVersion();
    }

    public String getIssuerDn() {
        return this.certUtil.getIssuerDn();
    }

    public String getIssuerCn() {
        this.issuerCn = this.certUtil.getIssuerNameOnly();
        return this.issuerCn;
    }

    public String getPublicKeyHex() {
        return KSHex.encodeLower(this.certUtil.getSubjectPublicKey_ByteArray());
    }

    public String getNotAfterDate() {
        this.notAfterDate = this.certUtil.getDateAfter(1);
        return this.notAfterDate;
    }

    public String getSubjectCn() {
        this.subjectCn = this.certUtil.getSubjectNameOnly();
        return this.subjectCn;
    }

    public byte[] getVid() {
        return this.certUtil.getVidMsg();
    }

    public String getSignatureAlgorithm() {
        return this.certUtil.getSignatureAlgorithm();
    }

    public String getNotAfter() {
        return this.certUtil.getDateAfter(3);
    }

    /**
     * True only if every listed parse completes without an exception; getPolicy itself catches
     * most failures.
     */
    public boolean isValidFormat() {
        try {
            this.getIssuerDn();
            this.getSubjectDn();
            this.getVersion();
            this.getSignatureAlgorithm();
            this.getPolicy();
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public byte[] getKmKeyData() {
        byte[] data = null;
        String path;
        try {
            // GPKI certificates put the subject CN into the KM key file name; a failing GPKI check
            // leaves path null.
            path = this.isGPKI()
                    ? this.dirPath + KSHex.decryptString("") + this.getSubjectCn() + KSPkcs1.decryptString("")
                    : this.dirPath + KSHex.decryptString("");
        }
        catch (RSKSWException e) {
            e.printStackTrace();
            path = null;
        }
        // A missing file or a read error both give null.
        if (RSKSWUtils.existFile(path)) {
            try {
                data = RSKSWUtils.readFile(path);
            }
            catch (IOException e) {
                // 읽기 실패 시 null 반환
            }
        }
        return data;
    }

    public byte[] getKeyData() {
        String path = this.getKeyPath();
        // In multi-authenticator mode the key file path is replaced by one chosen from the current
        // password mode.
        if (RSKSWCertManager.isMultiAuthnrMode(RSKSWCertManager.getCertPwdMode().getId())) {
            path = this.getDirPath() + RSKSWCertManager.MULTI_AUTHNR_KEY_FILE(RSKSWCertManager.getCertPwdMode().getId());
        }
        byte[] data = null;
        if (RSKSWUtils.existFile(path)) {
            try {
                data = RSKSWUtils.readFile(path);
            }
            catch (IOException e) {
                RSKSWLog.printStackTrace(e);
            }
        }
        // Raw file bytes are returned unless the mode is an OID key mode with a positive OID, in
        // which case only that OID's entry is extracted; a failed extraction gives null.
        if (!RSKSWCertManager.isOidKeyMode(RSKSWCertManager.getCertPwdMode().getId())) return data;
        if (RSKSWCertManager.getOidByCertPwdMode(RSKSWCertManager.getCertPwdMode()) <= 0) return data;
        try {
            data = KSNative.getInstance().getEncryptedPrivateKeyInfoByOid(data, RSKSWCertManager.getOidByCertPwdMode(RSKSWCertManager.getCertPwdMode()));
        }
        catch (RSKSWException e) {
            return null;
        }
        return data;
    }

    public boolean isKeyFileExist() {
        String path = this.getKeyPath();
        if (path == null) {
            return false;
        }
        // True only for an existing regular file, so a directory at that path counts as absent.
        return new File(path).isFile();
    }

    protected int[] getOidList() throws RSKSWException {
        return KSNative.getInstance().getOidList(this.getKeyData());
    }

    public byte[] getKmCertData() {
        byte[] data = null;
        String path;
        try {
            path = this.isGPKI()
                    ? this.dirPath + KSHex.decryptString("") + this.getSubjectCn() + KSPkcs1.decryptString("")
                    : this.dirPath + KSHex.decryptString("");
        }
        catch (RSKSWException e) {
            e.printStackTrace();
            path = null;
        }
        if (RSKSWUtils.existFile(path)) {
            try {
                data = RSKSWUtils.readFile(path);
            }
            catch (IOException e) {
                // 읽기 실패 시 null 반환
            }
        }
        return data;
    }

    public String getPinBioDataPath(int type) {
        String basePath = this.dirPath + KSPkcs1.decryptString("");
        StringBuilder message = new StringBuilder().insert(0, KSHex.decryptString(""));
        String format = KSPkcs1.decryptString("");
        Object[] args = new Object[4];
        args[0] = type;
        args[1] = 25856;
        // offset is type minus 25856 and index its low 8 bits: type 25857 gives offset 1 and index
        // 1; type 25865 uses its own fixed file name.
        int offset = type - 25856;
        args[2] = offset;
        int index = offset & 0xff;
        args[3] = index;
        // Logs the type and the derived offset and index on every call.
        RSKSWLog.e("", message.append(String.format(format, args)).toString());
        if (type != 25865) {
            return basePath + String.format(KSHex.decryptString(""), Integer.valueOf(index));
        }
        return basePath + KSPkcs1.decryptString("");
    }

    public byte[] getE1Data(int type) throws RSKSWException {
        String e1Path = this.getE1Path(type);
        // A missing or unreadable E1 file gives null; type 0 is rejected with -8076 by getE1Path.
        if (RSKSWUtils.existFile(e1Path)) {
            try {
                return RSKSWUtils.readFile(e1Path);
            }
            catch (IOException e) {
                RSKSWLog.printStackTrace(e);
                return null;
            }
        }
        return null;
    }

    public boolean isInIssuerPath() {
        try {
            // Any exception, such as a null dirPath or issuer org, is reported as not in the path.
            boolean inPath = this.dirPath.contains(this.getIssuerOrg());
            return inPath;
        }
        catch (Exception e) {
            return false;
        }
    }

    public boolean isGPKI() throws RSKSWException {
        // Parses the current certData anew, which getCertData may have replaced or set to null.
        return new KSX509Util(this.certData).isGPKI();
    }

    public boolean isLocalBio() {
        File dir = new File(this.dirPath);
        // false when the directory cannot be listed; true as soon as one file name starts with the
        // fixed prefix.
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().startsWith(KSHex.decryptString(""))) {
                return true;
            }
        }
        return false;
    }

    public String getE1Path(int type) throws RSKSWException {
        if (type == 0) {
            throw new RSKSWException(-8076);
        }
        return this.getPinBioDataPath(type);
    }

    public boolean isBioPin() {
        // Bio/PIN is detected only by whether the file for type 25865 exists.
        String path = this.getPinBioDataPath(25865);
        if (path == null) return false;
        return new File(path).exists();
    }

    protected byte[] deleteKeyInfo(int oid) throws RSKSWException {
        // Returns the key file content without that OID's entry; nothing is written to disk here.
        return KSNative.getInstance().delEncryptedPrivateKeyInfo(this.getKeyData(), oid);
    }

    protected byte[] addKeyInfo(int oid, byte[] keyInfo, int flag, byte[] extraData, String label) throws RSKSWException {
        // Argument order differs from the native call: flag goes after extraData there.
        return KSNative.getInstance().addEncryptedPrivateKeyInfo(this.getKeyData(), keyInfo, oid, extraData, flag, label);
    }

    public int[] oidListOfLocalBioKey() throws RSKSWException {
        return getOidList();
    }

    public byte[] removeLocalBioKey(int oid) throws RSKSWException {
        return deleteKeyInfo(oid);
    }

    /** Adds to the key file a copy of the key under the new mode's password; the key file's new content is returned. */
    public byte[] addLocalBioKey(int currentMode, byte[] currentPassword, int newMode, byte[] newPassword, String userData)
            throws RSKSWException {
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        // The key is decrypted with the current mode's password and then re-encrypted under the
        // new password, using the random held by the same KSPkcs8Util instance.
        byte[] privateKey = pkcs8.getDecryptedPrivateKey(this.getKeyData(), currentPassword);
        byte[] keyInfo = pkcs8.EncryptedPrivateKeyInfo(privateKey, newPassword, pkcs8.xcPrivateKeyInfo.getRandom());
        // newMode becomes the entry's OID and currentMode is passed as the flag; the caller must
        // save the returned bytes.
        return addKeyInfo(newMode, keyInfo, currentMode, null, userData);
    }

    /**
     * Non-static, so each instance belongs to one certificate; it pairs key bytes with an index.
     */
    public final class RSKSWPrivateKey {
        byte[] keyBytes;
        int index;
    }

}
