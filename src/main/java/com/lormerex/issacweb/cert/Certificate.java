package com.lormerex.issacweb.cert;

import android.util.Log;

import com.lormerex.issacweb.IssacWebAPI;

/**
 * Holds certification data in memory and provides functions to create, delete,
 * read, write and query it.
 */
public class Certificate {

    /**
     * Info type for certGetInfo, that can get user name from certification data.
     */
    public static final int SUBJECT = 1;

    /**
     * Info type for certGetInfo, that can get issuer DN.
     */
    public static final int ISSUER = 2;

    /**
     * Info type for certGetInfo, that can get created date.
     */
    public static final int REGISTRATION_DATE = 3;

    /**
     * Info type for certGetInfo, that can get expire date.
     */
    public static final int EXPIRE_DATE = 4;

    /**
     * Info type for certGetInfo, that can get authentication serial number.
     */
    public static final int SERIAL = 5;

    /**
     * Info type for certGetInfo, that can get extended key usage.
     */
    public static final int USAGE = 6;

    /**
     * Info type for certGetInfo, that can get signature algorithm.
     */
    public static final int ALGORITHM = 7;

    /**
     * Info type for certGetInfo, that can get subject alternative name.
     */
    public static final int CONSTRAINTS = 8;

    /**
     * Info type for certGetInfo, that can get CP OID.
     */
    public static final int POLICY = 9;

    /**
     * Certification data
     */
    private byte[] certificate;

    /**
     * Success return
     */
    private final int IW_SUCCESS = 0;

    /**
     * Include the error code when Unknown error occurs.
     */
    private final int IW_ERR_UNKOWN = -1;

    /**
     * Include the error code when invalid input parameter is entered.
     */
    public final int IW_ERR_INVALID_INPUT = 3002;

    /**
     * TAG of {@link Log}
     */
    private String TAG = "IWAndroid";


    /**
     * Create a memory that can store certification data.
     */
    public void certCreate() {


        if (certificate == null) {

            try {

                certificate = IssacWebAPI.CertCreate();
            } catch (Exception e) {

                Log.e(TAG, "[certCreate] " + e.getMessage());
            }
        } else {

            Log.e(TAG, "[certCreate] The Certificate to be created exists(not null).");
        }
    }


    /**
     * Delete the memory that can store certification data.
     *
     * @return return value
     * 0 = Delete certification data successfully, or nothing to delete.
     * else = failed
     */
    public int certDelete() {


        int resultMsg;

        if (certificate == null) {

            resultMsg = IW_SUCCESS;
            Log.e(TAG, "[certDelete] The Certificate to be deleted is null already.");
        } else {

            try {

                resultMsg = IssacWebAPI.CertDelete(certificate);
                certificate = null;
            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                Log.e(TAG, "[certDelete] " + e.getMessage());
            }
        }

        return resultMsg;
    }


    /**
     * Read certification data in the memory.
     *
     * @param buffer 1D byte array for reading.
     * @return result code of the native call, {@link #IW_ERR_INVALID_INPUT} if buffer is null,
     * -1 on exception.
     */
    public int certRead(byte[] buffer) {


        int resultMsg;

        if (buffer != null) {
            try {

                resultMsg = IssacWebAPI.CertRead(certificate, buffer, buffer.length);
            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                Log.e(TAG, "[certRead] " + e.getMessage());
                e.printStackTrace();
            }
        } else {

            resultMsg = IW_ERR_INVALID_INPUT;
            Log.e(TAG, "[certRead] The input buffer is null.");
        }

        return resultMsg;
    }


    /**
     * Import cert file.
     *
     * @param fileName Name of the cert file.
     * @return return value
     * 0 = import cert file successfully.
     * else = failed
     */
    public int readCertFile(String fileName) {


        int resultMsg;

        if (fileName != null)
            try {

                resultMsg = IssacWebAPI.ReadCertFile(certificate, fileName);
            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                Log.e(TAG, "[readCertFile] " + e.getMessage());
            }
        else {

            resultMsg = IW_ERR_INVALID_INPUT;
            Log.e(TAG, "[readCertFile] Input file name is null.");
        }
        return resultMsg;
    }


    /**
     * Write cert file.
     *
     * @param fileName Name of the cert file.
     * @return return value
     * 0 = Write cert file successfully.
     * else = failed
     */
    public int writeCertFile(String fileName) {


        int resultMsg;

        if (fileName != null) {
            try {

                resultMsg = IssacWebAPI.WriteCertFile(fileName, certificate);
            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                Log.e(TAG, "[writeCertFile] " + e.getMessage());
            }
        } else {

            resultMsg = IW_ERR_INVALID_INPUT;
            Log.e(TAG, "[writeCertFile] Input file name is null.");
        }


        return resultMsg;
    }


    /**
     * Get information of certification. In order to use this function, you should read certification data
     * in the memory.
     *
     * @param type Value of information to get.
     *             {@link Certificate#SUBJECT}
     *             {@link Certificate#ISSUER}
     *             {@link Certificate#REGISTRATION_DATE}
     *             {@link Certificate#EXPIRE_DATE}
     *             {@link Certificate#USAGE}
     * @return return value
     * requested information of the certificate.
     * if failed, ‘null’ is returned.
     */
    public String certGetInfo(int type) {


        String result;

        if (type > 0)
            try {

                result = IssacWebAPI.CertGetInfo(getCert(), type);
            } catch (Exception e) {

                result = null;
                Log.e(TAG, "[certGetInfo] " + e.getMessage());
            }
        else {

            result = null;
            Log.e(TAG, "[certGetInfo] InfoType is zero or negative!!");
        }


        return result;
    }


    /**
     * Get certification data.
     *
     * @return return value
     * byte array of certification.
     */
    public byte[] getCert() {

        return this.certificate;
    }


    /**
     * Get readable certification data.
     *
     * @return return value
     * readable certification data.
     */
    public String getReadableCert() {


        String resultMsg;

        try {

            resultMsg = IssacWebAPI.GetReadableCert(getCert());
        } catch (Exception e) {

            resultMsg = null;
            Log.e(TAG, "[getReadableCert] " + e.getMessage());
        }


        return resultMsg;
    }


    /**
     * Get encoded certification data.
     *
     * @return return value
     * encoded certification data.
     * if failed, ‘null’ is returned.
     */
    public String getEncodedCertFromMemory() {

        String resultMsg;

        try {

            resultMsg = IssacWebAPI.GetCertFromMemory(getCert());
        } catch (Exception e) {

            resultMsg = null;
            Log.e(TAG, "[getEncodedCertFromMemory] " + e.getMessage());
        }

        return resultMsg;
    }
}
