package com.lormerex.issacweb.cert;

import android.util.Log;

import com.lormerex.issacweb.IssacWebAPI;

/**
 * In order to import or export PFX, both Authenticate objects for a signature
 * certificate & a KM certificate are required. This class includes signature and
 * KM Authenticate objects, two-dimensional byte array containing the certificates
 * that belong to CA (Certification Authority). Also, there are functions for importing
 * or exporting signature certificate, KM certificate and the certificates
 * that belong to CA from or to PFX.
 */
public class AuthenticateSet {

    /**
     * Include the information about signature authentication.
     */
    Authenticate signAuth;

    /**
     * Include the information about key management authentication.
     */
    Authenticate kmAuth;

    /**
     * Include the certificate information belong to certification authority.
     */
    byte[][] otherCertificates;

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


    public AuthenticateSet() {

    }

    /**
     * Append signature authentication and key management authentication information to instance.
     *
     * @param signAuth Signature authentication.
     * @param kmAuth   Key management authentication.
     */
    public AuthenticateSet(Authenticate signAuth, Authenticate kmAuth) {

        this.signAuth = signAuth;
        this.kmAuth = kmAuth;
    }

    /**
     * Get {@link AuthenticateSet#otherCertificates}
     */
    public byte[][] getOtherCertificate() {
        return otherCertificates;
    }

    /**
     * Set signAuth
     */
    public void setSignAuth(Authenticate signAuth) {

        this.signAuth = signAuth;
    }

    /**
     * Set kmAuth
     */
    public void setKmAuth(Authenticate kmAuth) {

        this.kmAuth = kmAuth;
    }

    /**
     * Get signAuth
     */
    public Authenticate getSignAuth() {
        return signAuth;
    }

    /**
     * Get kmAuth
     */
    public Authenticate getKmAuth() {

        return kmAuth;
    }


    /**
     * Import certificates for signature and key management from PFX file<br/>
     * and append the certificates to instance.<br/>
     *
     * @param pfx      1D byte array of PFX file.
     * @param password Password for PKCS12.
     */
    public void importCnKsFromPFX(byte[] pfx, String password) {


        int resultMsg;

        if (pfx == null || password == null) {

            resultMsg = IW_ERR_INVALID_INPUT;
            Log.e(TAG, "[importCnKsFromPFX] Input parameter is null.");
        } else {

            try {

                otherCertificates = new byte[][]{IssacWebAPI.CertCreate(), IssacWebAPI.CertCreate(), IssacWebAPI.CertCreate()};
                resultMsg = IssacWebAPI.ImportCnKsFromPFX(signAuth.getCert(), signAuth.getPrvKey(),
                        kmAuth.getCert(), kmAuth.getPrvKey(), otherCertificates, 3, pfx, password);

            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                Log.e(TAG, "[importCnKsFromPFX] " + e.getMessage());
            }
        }


        Log.i(TAG, "[importCnKsFromPFX] result message " + resultMsg);
    }

    /**
     * Export two certificates(for signature, KM) and the certificates belong to authentication
     * authority to PFX.
     *
     * @param pfxSize  Length of PFX.
     * @param password Password for PKCS12.
     * @return 1D byte array of PFX file, or null if failed.
     */
    public byte[] exportCnKsToPFX(int pfxSize, String password) {


        int resultMsg = IW_ERR_INVALID_INPUT;

        byte[] pfx = IssacWebAPI.ByteAlloc(pfxSize);

        if (password != null) {
            try {

                resultMsg = IssacWebAPI.ExportCnKsToPFX(pfx, password, signAuth.getCert(), signAuth.getPrvKey(),
                        kmAuth.getCert(), kmAuth.getPrvKey(), this.otherCertificates, 3);

                if (resultMsg != IssacWebAPI.IW_SUCCESS) {

                    pfx = null;
                }

            } catch (Exception e) {

                resultMsg = IW_ERR_UNKOWN;
                pfx = null;
                Log.e(TAG, "[exportCnKsToPFX] " + e.getMessage());
            }
        } else {

            Log.e(TAG, "[exportCnKsToPFX] Input parameter is null.");
            pfx = null;
        }

        Log.i(TAG, "[exportCnKsToPFX] result message " + resultMsg);


        return pfx;
    }

}
