/*
 * Finds and stores GPKI certificate and private-key files under the external storage root.
 * getCertList walks <root>/GPKI through BGFileList, loads each file into the shared cert object
 * and copies its fields into CertData entries. saveCert_onBuf classifies a certificate by issuer
 * OU, subject OU and key usage to pick a class1 or class2 folder and file names, then writes the
 * certificate and the base64-decoded private key there. delCert removes a key file and its
 * matching .cer file. getExternalRootDir supplies the base path and the "unmounted" marker that
 * saving and loading both check first.
 */
package com.lormerex.issacweb;

import android.os.Environment;
import android.util.Log;

import com.lormerex.issacweb.cert.Certificate;
import com.lormerex.issacweb.key.PrivateKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class BGpkiMod {

    /**
     * Status codes returned by saveCert_onBuf and delCert; readCertFile and writeCertFile results
     * are also compared against IW_SUCCESS.
     */
    private final int IW_SUCCESS = 0x00000000;
    private final int IW_ERR_UNKOWN = 0xFFFFFFFF;
    private final int IW_ERR_INVALID_CERTIFICATE = 0x00000BB8;
    private final int IW_ERR_INVALID_INPUT = 0x00000BBA;

    private final int IW_ERR_SDCARD_UNMOUNTED = 0x00000BDB;

    private String TAG = "IWAndroid";

    /**
     * getCertList reads every file into this one object in turn, so its information is only valid
     * until the next readCertFile call.
     */
    Certificate cert;
    PrivateKey prvKey;
    Util penta_util;
    BGFileList fileList;
    /**
     * Holds the last status from readCertFile or writeCertFile and is overwritten by each call.
     */
    int result;

    public BGpkiMod() {
        cert = new Certificate();
        prvKey = new PrivateKey();
        penta_util = new Util();
        result = 0;
    }

    //이 함수에서 인증서를 불러온다.
    public List<CertData> getCertList(List<CertData> certData) {

        // Appends one CertData per readable certificate to the caller's list and returns that same
        // list. A new BGFileList is built on every call, so the paths reflect the folder at call
        // time.
        fileList = new BGFileList();
        Vector<String> certStoragePath = new Vector<String>();


        // 모든 인증서의 경로가 들어있음
        String rootDir = getExternalRootDir();

        // This exit and the one for a missing GPKI directory both return the caller's list
        // unchanged, with no error code.
        if (rootDir.equals("unmounted"))
            return certData;


        rootDir += "/GPKI";


        File path = new File(rootDir);
        if (!path.isDirectory()) {
            return certData;
        }

        // 인증서 폴더의 인증서 파일 Path List 받아오기
        fileList.setgpkiFile(rootDir);
        // getList returns the paths gathered by setgpkiFile, so setgpkiFile must run first.
        certStoragePath = fileList.getList();

        // 인증서 생성
        if (cert.getCert() == null) {
            // certCreate runs only while the shared cert holds nothing, so repeated calls reuse
            // the same underlying certificate object.
            cert.certCreate();
        }

        for (int i = 0; i < certStoragePath.size(); i++) {
            String policy, constraints, algorithm, usage, cert_serial, expire_date, issue_date, issuer_name, subject_name;

            CertData myData = new CertData();

            String curPath = certStoragePath.get(i);

            // The paired key path comes from BGFileList, looked up by the certificate path.
            String curKeyPath = fileList.getPrivateKeyPath(certStoragePath.get(i));

            // 인증서 읽기
            result = cert.readCertFile(curPath);
            // A failed read skips only this file: the loop moves to the next path and the CertData
            // built above is discarded.
            if (result != IW_SUCCESS) {
                Log.e(TAG, "[readCertFile] Error (" + result + ")");
                continue;
            }

            // All nine fields are read from the shared cert right after readCertFile, before the
            // next iteration reloads it.
            policy = cert.certGetInfo(Certificate.POLICY);

            constraints = cert.certGetInfo(Certificate.CONSTRAINTS);

            algorithm = cert.certGetInfo(Certificate.ALGORITHM);

            usage = cert.certGetInfo(Certificate.USAGE);

            cert_serial = cert.certGetInfo(Certificate.SERIAL);

            expire_date = cert.certGetInfo(Certificate.EXPIRE_DATE);

            issue_date = cert.certGetInfo(Certificate.REGISTRATION_DATE);


            issuer_name = cert.certGetInfo(Certificate.ISSUER);

            subject_name = cert.certGetInfo(Certificate.SUBJECT);


            myData.setPolicy(policy);
            myData.setConstraints(constraints);
            myData.setAlgorithm(algorithm);
            myData.setUsage(usage);
            myData.setCertPath(curPath);
            myData.setKeyPath(curKeyPath);
            myData.setCert_serial(cert_serial);
            myData.setExpire_date(expire_date);
            myData.setIssue_date(issue_date);
            myData.setIssuer_name(issuer_name);
            myData.setSubject_name(subject_name);
            certData.add(myData);

        }

        return certData;

    }

    //여기 경로를 보고 저장을 한다..

    public int saveCert_onBuf(Certificate sign_cert, PrivateKey sign_prvKey) {

        // Example: issuer ou=gpki, subject ou=people, cn=Hong and usage keyEncipherment give
        // <root>/GPKI/certificate/class2/Hong_env.cer and Hong_env.key. Inputs that fit no branch
        // return IW_ERR_INVALID_CERTIFICATE before any file is written. The certificate is written
        // before the key.
        String sSign_SubjectOU;
        String sSign_SubjectCN;

        String sIssuerOU;


        sIssuerOU = "";
        sSign_SubjectOU = "";
        sSign_SubjectCN = "";

        if (sign_cert.getCert() == null) {
            Log.e("saveCert", "certificate is null!!");
            // 입력이 잘못되었습니다.
            return IW_ERR_INVALID_INPUT;
        }

        if (sign_prvKey.getPrvKey() == null) {
            Log.e("saveCert", "private key is null!!");
            // 입력이 잘못되었습니다.
            return IW_ERR_INVALID_INPUT;
        }



        // The same subject string feeds both OU and CN extraction. String_split matches only
        // lowercase "ou=" and "cn=" prefixes, and a missing attribute yields "".
        sSign_SubjectOU = sign_cert.certGetInfo(Certificate.SUBJECT);
        sSign_SubjectCN = sSign_SubjectOU;


        sSign_SubjectOU = String_split(sSign_SubjectOU, "ou=", ",");
        sSign_SubjectCN = String_split(sSign_SubjectCN, "cn=", ",");


        sIssuerOU = sign_cert.certGetInfo(Certificate.ISSUER);
        sIssuerOU = String_split(sIssuerOU, "ou=", ",");

        String sUsage;
        String sSavePath;
        File file;

        sUsage = sign_cert.certGetInfo(Certificate.USAGE);


        // An "unmounted" result maps to IW_ERR_SDCARD_UNMOUNTED; storage is checked only after the
        // certificate fields are parsed.
        sSavePath = getExternalRootDir();

        if (sSavePath.equals("unmounted"))
            return IW_ERR_SDCARD_UNMOUNTED;

        sSavePath += "/GPKI/certificate";


        // GPKI 검사
        sIssuerOU.toUpperCase();
        // Upper-casing lets values such as "gpki" and "people" match the literal comparisons
        // below; the CN keeps its case for file names.
        sIssuerOU = sIssuerOU.toUpperCase();
        sSign_SubjectOU = sSign_SubjectOU.toUpperCase();
        if (sIssuerOU.equals("GPKI")) {

            // class1 또는 class2를 구한다.
            if (sSign_SubjectOU.equals("PEOPLE")) {
                // PEOPLE certificates go to class2 and GROUP OF SERVER to class1. Any other
                // subject OU is rejected before a directory is created.
                sSavePath += "/class2";
            } else if (sSign_SubjectOU.equals("GROUP OF SERVER")) {
                sSavePath += "/class1";
            } else {
                // 입력이 잘못되었습니다.
                return IW_ERR_INVALID_CERTIFICATE;
            }

            file = new File(sSavePath);
            if (!file.isDirectory()) {
                // Missing folders are created here, before usage is checked, so a later rejection
                // can still leave the folder behind.
                file.mkdirs();

            }

            // Usage is compared in upper case, e.g. "DigitalSignature | NonRepudiation" becomes
            // "DIGITALSIGNATURE | NONREPUDIATION", which only the server branch accepts.
            sUsage = sUsage.toUpperCase();

            // Server files carry an "SVR" prefix, e.g. CN "web01" gives SVRweb01_sig.cer. Both the
            // _sig and _env names must resolve inside the target folder, so a CN containing path
            // parts such as "../" returns IW_ERR_INVALID_CERTIFICATE.
            String sFilePrefix = sSign_SubjectOU.equals("GROUP OF SERVER")
                    ? "SVR" + sSign_SubjectCN : sSign_SubjectCN;
            if (!isInsideDir(sSavePath, sFilePrefix + "_sig.cer")
                    || !isInsideDir(sSavePath, sFilePrefix + "_env.cer")) {
                // 입력이 잘못되었습니다.
                return IW_ERR_INVALID_CERTIFICATE;
            }

            if (sIssuerOU.equals("GPKI")) {
                if (sSign_SubjectOU.equals("PEOPLE")) {
                    if (sUsage.equals("DIGITALSIGNATURE")) {
                        // On failure the writeCertFile status is returned unchanged, so the caller
                        // can receive codes not defined in this class.
                        result = sign_cert.writeCertFile(sSavePath + "/" + sSign_SubjectCN + "_sig.cer");
                        if (result != IW_SUCCESS) {
                            return result;
                        }
                    } else if (sUsage.equals("KEYENCIPHERMENT")) {
                        result = sign_cert.writeCertFile(sSavePath + "/" + sSign_SubjectCN + "_env.cer");
                        if (result != IW_SUCCESS) {
                            return result;
                        }
                    } else {
                        // 입력이 잘못 되었습니다.
                        return IW_ERR_INVALID_CERTIFICATE;
                    }

                } else if (sSign_SubjectOU.equals("GROUP OF SERVER")) {
                    // Only the server branch also accepts the combined signature and
                    // non-repudiation usage; both signature forms share the _sig name.
                    if (sUsage.equals("DIGITALSIGNATURE")
                            || sUsage.equals("DIGITALSIGNATURE | NONREPUDIATION")) {
                        result = sign_cert.writeCertFile(sSavePath + "/" + "SVR" + sSign_SubjectCN + "_sig.cer");
                        if (result != IW_SUCCESS) {
                            return result;
                        }
                    } else if (sUsage.equals("KEYENCIPHERMENT")) {
                        result = sign_cert.writeCertFile(sSavePath + "/" + "SVR" + sSign_SubjectCN + "_env.cer");
                        if (result != IW_SUCCESS) {
                            return result;
                        }
                    } else {
                        // 입력이 잘못 되었습니다.
                        return IW_ERR_INVALID_CERTIFICATE;
                    }
                } else {
                    // 입력이 잘못되었습니다.
                    return IW_ERR_INVALID_CERTIFICATE;
                }
            }

            // Private Key 선언 !
            File prvKey_file = null;

            // Private Key 저장 위치를 정해준다.
            if (sSign_SubjectOU.equals("PEOPLE")) {
                // The key file name mirrors the certificate name chosen above, with .key in place
                // of .cer.
                if (sUsage.equals("DIGITALSIGNATURE")) // 서명용
                    prvKey_file = new File(sSavePath + "/" + sSign_SubjectCN + "_sig.key");
                else if (sUsage.equals("KEYENCIPHERMENT")) // 암호용
                    prvKey_file = new File(sSavePath + "/" + sSign_SubjectCN + "_env.key");
            } else if (sSign_SubjectOU.equals("GROUP OF SERVER")) {
                if (sUsage.equals("DIGITALSIGNATURE")
                        || sUsage.equals("DIGITALSIGNATURE | NONREPUDIATION")) {
                    prvKey_file = new File(sSavePath + "/" + "SVR" + sSign_SubjectCN + "_sig.key");
                } else if (sUsage.equals("KEYENCIPHERMENT")) {
                    prvKey_file = new File(sSavePath + "/" + "SVR" + sSign_SubjectCN + "_env.key");
                }
            }

            FileOutputStream sig_outputstream = null;
            try {

                sig_outputstream = new FileOutputStream(prvKey_file);

                // The key is taken in readable form and base64-decoded, so the file holds exactly
                // the decoded bytes.
                byte[] outPrikey = Util.base64Decode(sign_prvKey.getReadablePrvKey());

                sig_outputstream.write(outPrikey);

                sig_outputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException while writing the key returns IW_ERR_UNKOWN, but the certificate
                // file written earlier stays on disk.
                return IW_ERR_UNKOWN;
            } finally {
                if (sig_outputstream != null) {
                    try {
                        sig_outputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            return IW_SUCCESS;

        } else {
            // 입력이 잘못되었습니다.
            return IW_ERR_INVALID_CERTIFICATE;
        }

    }

    /**
     * Removes the files for one CertData entry. Nothing is deleted unless the parent directory of
     * the key path exists.
     */
    public int delCert(CertData delData) {


        // 3000 is the same value as IW_ERR_INVALID_CERTIFICATE (0xBB8).
        if (delData == null)
            return 3000; // Delete 할 대상이 없습니다.


        // The path deleted is the entry's key path, and it must contain a "/" for the substring
        // below, e.g. ".../class2/Hong_sig.key" gives directory ".../class2".
        String delCertPath = delData.getKeyPath();

        String delCertDir = delCertPath.substring(0, delCertPath.lastIndexOf("/"));
        File fd = new File(delCertDir);

        if (fd.exists()) {
            new File(delCertPath).delete();
            // For a .key path the certificate is found by swapping the extension, e.g.
            // Hong_sig.key becomes Hong_sig.cer. Delete results are not checked, so IW_SUCCESS is
            // returned even when the files were absent.
            if (delCertPath.endsWith(".key"))
                new File(delCertPath.substring(0, delCertPath.length() - 4) + ".cer").delete();
        }

        return IW_SUCCESS;
    }

    /**
     * Canonicalizing both paths resolves "..", "." and symbolic links before comparing. The
     * trailing separator requires the target to lie strictly below dir. For example, dir /a/b with
     * name ../c.cer resolves to /a/c.cer and returns false. An I/O error also returns false.
     */
    private boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    //external storage root directory path string, or "unmounted"
    private String getExternalRootDir() {
        // Callers compare against the literal "unmounted" to detect missing storage, so this
        // string must match their checks.
        String res;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            res = Environment.getExternalStorageDirectory().getAbsolutePath();
        else
            res = "unmounted";

        return res;
    }

    /**
     * Splits input on last_ and returns the rest of the first piece that starts with first_, or ""
     * if none does. Example: "cn=Hong,ou=PEOPLE,o=Gov" with "ou=" and "," gives "PEOPLE". The
     * match is case-sensitive and must start the piece, so "OU=x" or " ou=x" after a space yields
     * "". String.split treats last_ as a regular expression, and input must be non-null.
     */
    public String String_split(String input, String first_, String last_) {

        String result = "";
        String[] input_split = null;
        input_split = input.split(last_);

        for (int i = 0; i < input_split.length; i++) {
            if (input_split[i].indexOf(first_) == 0) {
                result = input_split[i].substring(first_.length());
                //찾아서 추출한 문자열 반환..
                break;
            }
        }
        return result;
    }
}
