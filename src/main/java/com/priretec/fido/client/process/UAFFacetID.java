/*
 * Resolves the facet identifier that is checked against an application ID. resolveFacetId takes
 * the caller's facet ID, or computes one through getFacetId when none is given. It then compares
 * that ID with the application ID and returns the value to use. getFacetId derives the identifier
 * from a digest of the first signing certificate of the first package that shares the app's UID.
 * It caches the result in a static field, so later calls skip the package manager.
 */
package com.priretec.fido.client.process;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.exception.UAFException;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class UAFFacetID {
    private static final String CLASS_NAME = "";
    /**
     * Marker looked for in appId; it decides between taking appId as it is and requiring an exact
     * facet match.
     */
    public static final String HttpsStr = "";

    /**
     * Process-wide cache of the computed facet ID. getFacetId sets it on success and resets it to
     * null when certificate handling fails. Every caller shares it, whatever Context they pass.
     */
    private static String mFacetID = null;

    /**
     * Returns the facet ID to use for appId. A null facetId is replaced by the one computed from
     * context, and if that is still null the call fails with UAFException(-14). When appId is null
     * or empty no comparison is made and null is returned. A NameNotFoundException from getFacetId
     * propagates unchanged.
     */
    public static String resolveFacetId(Context context, String appId, String facetId) throws PackageManager.NameNotFoundException, UAFException {
        OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                com.priretec.fido.uaf.application.StatusCode.unscramble(""));
        OnePassLogger.i(CLASS_NAME, StatusCode.xorString(""),
                com.priretec.fido.uaf.application.StatusCode.unscramble("")+ appId);
        OnePassLogger.i(CLASS_NAME, StatusCode.xorString(""),
                com.priretec.fido.uaf.application.StatusCode.unscramble("")+ facetId);
        // Only a missing facetId triggers computation; a supplied one is used as given.
        if (facetId == null) {
            facetId = UAFFacetID.getFacetId(context);
        }

        String resolvedFacetId = null;
        if (facetId == null) {
            OnePassLogger.e(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble(""));
            OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble(""));

            throw new UAFException(-14);

        }


        // If appId contains HttpsStr, appId itself becomes the result. Otherwise the facet must
        // equal appId ignoring case, so facet "abc" with appId "ABC" resolves to "abc", and a
        // mismatch raises UAFException(7).
        if (appId != null && !appId.isEmpty() ) {
            if(appId.contains(HttpsStr) == false) {
                if(facetId.equalsIgnoreCase(appId)) {
                    resolvedFacetId = facetId;
                } else {
                    OnePassLogger.e(CLASS_NAME, StatusCode.xorString(""),
                            com.priretec.fido.uaf.application.StatusCode.unscramble(""));
                    OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                            com.priretec.fido.uaf.application.StatusCode.unscramble(""));
                    throw new UAFException(7);
                }
            } else {
                resolvedFacetId = appId;
            }

        }

        OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                com.priretec.fido.uaf.application.StatusCode.unscramble(""));
        return resolvedFacetId;
    }

    /**
     * Computes this app's facet ID from its signing certificate, or returns the cached one. It
     * returns null for a null context, when no packages are listed for the UID, or when
     * certificate parsing or digesting fails. A failure of the getApplicationInfo lookup is thrown
     * to the caller instead.
     */
    public static String getFacetId(Context context) throws PackageManager.NameNotFoundException {
        OnePassLogger.d(CLASS_NAME, com.priretec.fido.uaf.application.StatusCode.unscramble(""),
                StatusCode.xorString(""));

        if (context == null) {
            OnePassLogger.i(CLASS_NAME, com.priretec.fido.uaf.application.StatusCode.unscramble(""),
                    StatusCode.xorString(""));
            return null;
        }

        // An empty cached value counts as absent and is recomputed.
        if (mFacetID != null && !mFacetID.isEmpty()) {
            OnePassLogger.i(CLASS_NAME, com.priretec.fido.uaf.application.StatusCode.unscramble(""),
                    StatusCode.xorString(""));
            return mFacetID;
        }

        int appUID;
        // The lookup goes by UID, so every package sharing that UID is listed and only the first
        // one is used.
        appUID = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).uid;

        String[] packageNamesForUid = context.getPackageManager().getPackagesForUid(appUID);

        if (packageNamesForUid == null) {
            OnePassLogger.w(CLASS_NAME, com.priretec.fido.uaf.application.StatusCode.unscramble(""),
                    StatusCode.xorString(""));

            OnePassLogger.d(CLASS_NAME, com.priretec.fido.uaf.application.StatusCode.unscramble(""),
                    StatusCode.xorString(""));
            return null;
        }

        PackageInfo packageInfo;
        Signature[] signatures;
        try {
            // The facet ID is built from a digest of the app's signing certificate.
            packageInfo = context.getPackageManager().getPackageInfo(packageNamesForUid[0], PackageManager.GET_SIGNATURES);
            // Only signatures[0] is used, so an app signed with several certificates gets an ID
            // from the first one alone.
            signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance(com.priretec.fido.uaf.application.StatusCode.unscramble(""));
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);

            MessageDigest md = MessageDigest.getInstance(StatusCode.xorString(""));
            // The digest is taken over the full encoding returned by getEncoded.
            byte[] publicKey = md.digest(c.getEncoded());
            // The result is a fixed prefix followed by the digest in Base64 without padding or
            // line breaks. It is stored in the cache before it is returned.
            mFacetID = com.priretec.fido.uaf.application.StatusCode.unscramble("") + Base64.encodeToString(publicKey, Base64.NO_PADDING | Base64.NO_WRAP);
            OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble(""));
            return mFacetID;
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble("") + e.getMessage());
            mFacetID = null;
        } catch (CertificateException e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble("") + e.getMessage());
            mFacetID = null;
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.xorString(""),
                    com.priretec.fido.uaf.application.StatusCode.unscramble("") + e.getMessage());
            mFacetID = null;
        }
        OnePassLogger.d(CLASS_NAME, StatusCode.xorString(""),
                com.priretec.fido.uaf.application.StatusCode.unscramble(""));
        return null;
    }
}
