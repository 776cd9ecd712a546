/*
 * Signs transaction bytes with a key pair and certificate loaded from the biometric key manager,
 * reports the outcome to a server, and only then hands the result to the caller's Handler. sign
 * chooses one of three input shapes: a single Base64URL transaction, a list of them, or an array
 * of multi-sign entries. The first two shapes pass through verifyHashes before signPdf or signP7,
 * and the third goes to signMultiData. Results wait in fields because the report is sent
 * asynchronously and the final Bundle is built only when responseHandler gets the reply and calls
 * sendResult. sendResult ends with release, which nulls the context, so reusing an instance needs
 * setContext first.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.wellavik.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.wellavik.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.settings.ServerPaths;

import java.util.Arrays;

/**
 * No field is guarded by a lock: sign writes the result fields, and the response callback reads
 * them later, after the report request finishes.
 */
public class Pkcs7Signer {
    private static final String TAG = "OPPkcs7Sign";
    private Context context;
    private Handler resultHandler;
    /**
     * Set by sign and read later by signMultiData for the issue type and by sendResult for the
     * main job and trans type, so sign must run before either.
     */
    private InfoJob jobInfo;

    private final String placeholderG = "";
    private final String placeholderK = "";
    private final String placeholderW = "";
    private final String placeholderQ = "";
    private final String placeholderV = "";

    /**
     * Set only by the single-transaction path when its code is 1200; sendResult places it under a
     * PDF or p7 key chosen by the trans type.
     */
    private byte[] signedData = null;
    /**
     * Allocated with one slot per transaction before the hash check runs, so once the list path
     * has run it is non-null and is forwarded, with null slots for entries that were not signed.
     */
    private byte[][] signedDataList = null;

    /**
     * Taken from the Bundle of the last successful signing call and forwarded as "RValue".
     */
    private byte[] rValue = null;
    /**
     * One expected value per transaction, compared by position with the decoded transaction bytes;
     * left null, no comparison is made.
     */
    private byte[][] expectedHashes = null;
    /**
     * Filled from signMultiData's Parcelable array on success; sendResult sends it both as a JSON
     * string and as Parcelables.
     */
    private ResponseMultiSignDataContext[] multiSignResults;
    /**
     * Kept so the asynchronous callback reports the signing outcome and not the outcome of the
     * report request; 1200 means success throughout.
     */
    private int signResultCode;
    private String signResultMsg;


    /**
     * Package-private; sendResult forwards each of these only when non-null and non-empty, and
     * release sets both to null.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Set by each signing method only after the cert manager call returns; sendResult encodes it
     * and then wipes it in place.
     */
    private byte[] certData = null;

    /**
     * The handler receives the single result Message that sendResult builds for each sign call.
     */
    public Pkcs7Signer(Context context, Handler handler) {
        this.context = context;
        this.resultHandler = handler;
    }



    /**
     * Returns at once; the result arrives later through the handler. An exception anywhere in the
     * try sends 6039 straight away, and then no report is sent.
     */
    public void sign(InfoJob jobInfo) {
        try {
            this.jobInfo = jobInfo;
            int resultCode;
            String resultMsg = "";
            String transType = jobInfo.getTransType();
            // A null type becomes empty, so it matches the empty literal below and picks signPdf,
            // whereas "".equalsIgnoreCase(null) would have been false and picked signP7.
            if (transType == null) {
                transType = "";
            }

            Bundle bundle = null;
            ReportP7SignContext reportContext = new ReportP7SignContext();
            // The single transaction takes priority: the list is used only when it is null, and
            // multi-sign data only when both are null.
            if (this.jobInfo.getTransaction() != null) {
                // Wrapping the string in a one-element array makes verifyHashes compare it with
                // expectedHashes[0]; an expected array of any other length fails with 6057.
                if (verifyHashes(new String[]{this.jobInfo.getTransaction()})) {
                    // These decoded bytes are exactly the bytes verifyHashes compared, so what is
                    // signed is what was checked.
                    byte[] tranData = Base64URLHelper.decode(this.jobInfo.getTransaction());
                    new String(tranData);
                    if ("".equalsIgnoreCase(transType)) {
                        bundle = signPdf(tranData, this.jobInfo.getSignReqDt());
                    } else {
                        bundle = signP7(tranData, this.jobInfo.getSignReqDt());
                    }
                    // Any code other than 1200 leaves signedData and rValue untouched, so the
                    // final result carries only the code and message.
                    resultCode = bundle.getInt("resultCode");
                    resultMsg = bundle.getString("resultMsg");
                    if (resultCode == 1200) {
                        signedData = bundle.getByteArray("signedData");
                        OnePassLogger.i("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + Base64.encodeToString(signedData, 2));
                        reportContext.setSignedData(Base64.encodeToString(signedData, 2));
                        rValue = bundle.getByteArray(MetadataStatement.decodeString(""));
                    }
                } else {
                    resultCode = 6057;
                    resultMsg = VerificationMethodDescriptor.decodeString("");
                }
            } else if (this.jobInfo.getTransactionList() == null) {
                // An empty or absent multi-sign array is rejected with 6081 before any key is
                // loaded.
                if (this.jobInfo.getMultiSignData() == null || this.jobInfo.getMultiSignData().length <= 0) {
                    resultCode = 6081;
                    resultMsg = VerificationMethodDescriptor.decodeString("");
                } else {
                    bundle = signMultiData(jobInfo.getMultiSignData());
                    resultCode = bundle.getInt("resultCode");
                    if (resultCode == 1200) {
                        multiSignResults = ((ResponseMultiSignDataContext[]) bundle.getParcelableArray("signedData"));
                        // Per-entry output is built only when log writing is enabled, which avoids
                        // the toJSON calls otherwise.
                        if (OPLoggerManager.GetIsWritableLog()) {
                            OnePassLogger.i("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + multiSignResults.length);
                            for (ResponseMultiSignDataContext msignedData : multiSignResults) {

                                OnePassLogger.i("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + msignedData.toJSON());
                            }
                        }
                        reportContext.setMultiSignedData(multiSignResults);
                        rValue = bundle.getByteArray(MetadataStatement.decodeString(""));
                    }

                }
            } else {
                // Entries are signed in order, and the loop stops at the first code other than
                // 1200, leaving that code in resultCode.
                String[] encryptedTransactionList = this.jobInfo.getTransactionList();
                this.signedDataList = new byte[encryptedTransactionList.length][];
                // This local array shadows the field: it holds NO_WRAP Base64 strings for the
                // report, while signedDataList holds the raw bytes for the handler.
                String[] signedData = new String[encryptedTransactionList.length];
                if (verifyHashes(encryptedTransactionList)) {
                    // Starting at 0 means an empty list ends with code 0, not 1200: the loop never
                    // runs, bundle stays null and no rValue is read.
                    resultCode = 0;
                    for (int i = 0; i < encryptedTransactionList.length; i++) {
                        byte[] tranData = Base64URLHelper.decode(encryptedTransactionList[i]);
                        if ("".equalsIgnoreCase(transType)) {
                            bundle = signPdf(tranData, this.jobInfo.getSignReqDt());
                        } else {
                            bundle = signP7(tranData, this.jobInfo.getSignReqDt());
                        }
                        resultCode = bundle.getInt("resultCode");
                        resultMsg = bundle.getString("resultMsg");
                        if (resultCode != 1200) {
                            break;
                        }
                        this.signedDataList[i] = bundle.getByteArray("signedData");
                        signedData[i] = Base64.encodeToString(this.signedDataList[i], 2);
                    }
                    // bundle still holds the last entry's result here, so rValue comes from the
                    // final signature.
                    if (resultCode == 1200) {
                        rValue = bundle.getByteArray(MetadataStatement.decodeString(""));
                        OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + signedData);
                        reportContext.setSignedDataList(signedData);
                    }
                } else {
                    resultCode = 6057;
                    resultMsg = VerificationMethodDescriptor.decodeString("");
                }
            }
            // The report is filled on every path that does not throw; code 1200 is sent as an
            // empty string and any other code as decimal text, for example 6057 as "6057".
            reportContext.setTrId(OPDataManager.getAuthToken());
            reportContext.setResultCode(resultCode == 1200 ? "" : String.valueOf(resultCode));
            reportContext.setResultMessage(resultMsg);
            // Saved in fields because responseHandler reads them only after the report request
            // completes.
            signResultCode = resultCode;
            signResultMsg = resultMsg;

            String reportJSON = reportContext.toJSON();
            // The handler is notified only from responseHandler, whether the request succeeds or
            // fails.
            RaonHttpRequest.response(context, ServerPaths.getDeviceUrl(), "", reportJSON, this.responseHandler);
        } catch (Exception e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            sendResult(6039, MetadataStatement.decodeString(""));
        }
        // Runs after both the normal path and the catch block.
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
    }


    /**
     * Loads the stored key, the encrypted private key and the certificate, and checks them in that
     * order with codes 6065, 6066 and 6067, so if both keys are missing the result is 6065. An
     * OPException passes its code and message through; any other exception becomes 6063.
     */
    private Bundle signPdf(byte[] transaction, byte[] signReqDt) {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        Bundle result = new Bundle();
        byte[] bioAuthKey = null;
        byte[] bioAuthEncKey = null;
        try {
            OPBioAuthKeyManager biofido = OPBioAuthKeyManager.getInstance(this.context);
            bioAuthKey = biofido.loadStoredKey();
            bioAuthEncKey = biofido.loadEncPrivateKey();
            // All three loads run before any check, so an OPException from any of them goes to the
            // catch block.
            byte[] userCertData = biofido.loadCertificate();

            if (bioAuthKey == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6065);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }
            if (bioAuthEncKey == null) {
                OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                result.putInt("resultCode", 6066);
                result.putString("resultMsg", MetadataStatement.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                return result;
            }
            if (userCertData == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6067);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }

            OPBioCertManager certManager = new OPBioCertManager(this.context);

            // The cert manager's Bundle replaces the local one, and sign reads its resultCode,
            // resultMsg and signedData keys.
            result = certManager.pdfSign(transaction, userCertData, bioAuthEncKey, bioAuthKey, signReqDt);


            // The certificate is kept for sendResult, while the key arrays are cleared right after
            // use.
            this.certData = userCertData;

            wipeBytes(bioAuthEncKey);
            wipeBytes(bioAuthKey);
            wipeBytes(null);
            wipeBytes(null);
            OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return result;
        } catch (OPException e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getCode());
            result.putInt("resultCode", e.getCode());
            result.putString("resultMsg", e.getMessage());
        } catch (Exception e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            result.putInt("resultCode", 6063);
            result.putString("resultMsg", e.getMessage());
        } finally {
            // finally runs on every exit, including the early returns above, so whichever key
            // bytes were loaded are cleared on every path.
            wipeBytes(bioAuthKey);
            wipeBytes(bioAuthEncKey);
            wipeBytes(null);
            wipeBytes(null);
        }
        OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return result;
    }


    /**
     * Follows signPdf step for step, with the same codes and wiping, but builds the result with
     * the cert manager's p7Sign.
     */
    private Bundle signP7(byte[] transaction, byte[] signReqDt) {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        Bundle result = new Bundle();
        byte[] bioAuthKey = null;
        byte[] bioAuthEncKey = null;
        try {
            OPBioAuthKeyManager biofido = OPBioAuthKeyManager.getInstance(this.context);
            bioAuthKey = biofido.loadStoredKey();
            bioAuthEncKey = biofido.loadEncPrivateKey();
            byte[] userCertData = biofido.loadCertificate();

            if (bioAuthKey == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6065);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }
            if (bioAuthEncKey == null) {
                OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                result.putInt("resultCode", 6066);
                result.putString("resultMsg", MetadataStatement.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                return result;
            }
            if (userCertData == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6067);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }

            OPBioCertManager certManager = new OPBioCertManager(this.context);

            // The returned Bundle must carry resultCode, resultMsg and signedData, which sign
            // reads.
            result = certManager.p7Sign(transaction, userCertData, bioAuthEncKey, bioAuthKey, signReqDt);


            this.certData = userCertData;

            wipeBytes(bioAuthEncKey);
            wipeBytes(bioAuthKey);
            wipeBytes(null);
            wipeBytes(null);
            OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return result;
        } catch (OPException e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getCode());
            result.putInt("resultCode", e.getCode());
            result.putString("resultMsg", e.getMessage());
        } catch (Exception e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getMessage());
            result.putInt("resultCode", 6063);
            result.putString("resultMsg", e.getMessage());
        } finally {
            wipeBytes(bioAuthKey);
            wipeBytes(bioAuthEncKey);
            wipeBytes(null);
            wipeBytes(null);
        }
        OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return result;
    }

    /**
     * Loads the keys and certificate once and signs every entry with them, collecting one response
     * entry per input. It returns the failing Bundle at the first code other than 1200. Only
     * OPException is caught here, so any other exception reaches sign's catch block and becomes
     * 6039.
     */
    private Bundle signMultiData(MultiSignDataContext[] multiSignData) {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        Bundle result = new Bundle();
        byte[] bioAuthKey = null;
        byte[] bioAuthEncKey = null;
        try {
            OPBioAuthKeyManager biofido = OPBioAuthKeyManager.getInstance(this.context);
            bioAuthKey = biofido.loadStoredKey();
            bioAuthEncKey = biofido.loadEncPrivateKey();
            byte[] userCertData = biofido.loadCertificate();

            if (bioAuthKey == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6065);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }
            if (bioAuthEncKey == null) {
                OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                result.putInt("resultCode", 6066);
                result.putString("resultMsg", MetadataStatement.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                return result;
            }
            if (userCertData == null) {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                result.putInt("resultCode", 6067);
                result.putString("resultMsg", VerificationMethodDescriptor.decodeString(""));
                OnePassLogger.d("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return result;
            }

            // The issue type selects the helper instance; a null type is replaced by an empty
            // string first.
            String issueInstitute = this.jobInfo.getIssueType();
            if (issueInstitute == null) {
                issueInstitute = "";
            }
            OPCertManagerHelper certHelper = OPCertManagerHelper.getInstance(issueInstitute, this.context);

            int dataLength = multiSignData.length;

            ResponseMultiSignDataContext[] signedData = new ResponseMultiSignDataContext[dataLength];

            for (int index = 0; index < dataLength; index++) {
                MultiSignDataContext signData = multiSignData[index];
                String signType = signData.getSignType();
                OnePassLogger.i("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + signType);
                // The sign type picks the operation. An entry that matches no branch leaves result
                // unchanged, so for a first entry the fresh Bundle yields getInt 0, and the method
                // returns it with code 0.
                if ("".equals(signType)) {
                    // The request time is passed only when the issue type matches; otherwise
                    // p1Sign gets null.
                    if (MetadataStatement.decodeString("").equalsIgnoreCase(issueInstitute)) {
                        result = certHelper.p1Sign(signData.getTranDataToByte(), userCertData, bioAuthEncKey, bioAuthKey, signData.getSignReqDtToByte());
                    } else {
                        result = certHelper.p1Sign(signData.getTranDataToByte(), userCertData, bioAuthEncKey, bioAuthKey, null);
                    }
                } else if ("".equals(signType)) {
                    OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + signData.getTranType());
                    if ("".equalsIgnoreCase(signData.getTranType())) {
                        result = certHelper.pdfSign(signData.getTranDataToByte(), userCertData, bioAuthEncKey, bioAuthKey, signData.getSignReqDtToByte());
                    } else {
                        result = certHelper.p7Sign(signData.getTranDataToByte(), userCertData, bioAuthEncKey, bioAuthKey, signData.getSignReqDtToByte());
                    }
                }
                // On failure the method returns before certData is set, so sendResult sends no
                // certificate, and finally still wipes the keys.
                if (result.getInt("resultCode") == 1200) {
                    ResponseMultiSignDataContext responseData = new ResponseMultiSignDataContext();
                    responseData.setSignReqId(signData.getSignReqId());
                    responseData.setSignType(signData.getSignType());
                    responseData.setTranType(signData.getTranType());
                    // Flag 2 is Base64.NO_WRAP, so each signature is one line without line breaks.
                    responseData.setSignedData(Base64.encodeToString(result.getByteArray("signedData"), 2));
                    signedData[index] = responseData;
                } else {
                    return result;
                }
            }
            // The array rides in the last entry's Bundle, so its resultCode of 1200 and any rValue
            // key go back to sign with it.
            result.putParcelableArray("signedData", signedData);
            this.certData = userCertData;
            wipeBytes(bioAuthEncKey);
            wipeBytes(bioAuthKey);
            OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            return result;
        } catch (OPException e) {
            OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + e.getMessage());
            OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + e.getCode());
            result.putInt("resultCode", e.getCode());
            result.putString("resultMsg", e.getMessage());
        } finally {
            wipeBytes(bioAuthKey);
            wipeBytes(bioAuthEncKey);
        }
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        return result;
    }

    /**
     * Returns the stored key, or null when loading fails or nothing is stored; failures are
     * logged, not thrown.
     */
    private byte[] loadBioKey() {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        byte[] bioAuthKey = null;
        try {
            OPBioAuthKeyManager biofido = OPBioAuthKeyManager.getInstance(this.context);
            bioAuthKey = biofido.loadStoredKey();
        } catch (Exception e) {
            OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + e.getMessage());
        }
        if (bioAuthKey == null) {
            OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        }
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        return bioAuthKey;
    }

    /**
     * The array is stored by reference and must be set before sign for the comparison to apply.
     */
    public void setExpectedHashes(byte[][] expectedHashes) {
        this.expectedHashes = expectedHashes;
    }

    /**
     * Returns true when no expectations are set, false when the counts differ, and otherwise true
     * only if every decoded string equals its expected entry byte for byte. For example, two
     * transactions against one expected value return false, which sign turns into 6057.
     */
    private boolean verifyHashes(String[] data) {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        if (this.expectedHashes == null) {
            OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            return true;
        }
        if (data.length != this.expectedHashes.length) {
            OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            return false;
        }
        for (int i = 0; i < data.length; i++) {
            byte[] calcHash = Base64URLHelper.decode(data[i]);
            if (!Arrays.equals(calcHash, this.expectedHashes[i])) {
                OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                // Both arrays are printed in hex so a mismatch can be compared side by side.
                OnePassLogger.printHex(this.expectedHashes[i]);
                OnePassLogger.w("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                OnePassLogger.printHex(calcHash);

                OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
                return false;
            }
        }
        OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        return true;
    }

    /**
     * Builds the result Bundle from the stored fields, adding each optional key only when its
     * field is set. It then clears the extras, releases the key manager, sends the Message and
     * calls release, in that order.
     */
    private void sendResult(int resultCode, String resultMsg) {
        OnePassLogger.d("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + resultCode);
        OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + resultMsg);
        Message msg = this.resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString(VerificationMethodDescriptor.decodeString(""), jobInfo.getMainJob());
        bundle.putInt("RESULT", resultCode);
        bundle.putString(MetadataStatement.decodeString(""), resultMsg);
        // This reads the raw trans type, so a null type selects the p7 keys here even though sign
        // treated null like the empty type.
        if (signedData != null) {
            if ("".equalsIgnoreCase(jobInfo.getTransType())) {
                bundle.putByteArray("PDFSignedData", signedData);
            } else {
                bundle.putByteArray("p7SignedData", signedData);
            }
        }
        if (signedDataList != null) {
            if ("".equalsIgnoreCase(jobInfo.getTransType())) {
                // A byte[][] is Serializable, which lets the whole list travel under a single key.
                bundle.putSerializable("PDFSignedDataList", signedDataList);
            } else {
                bundle.putSerializable("p7SignedDataList", signedDataList);
            }
        }
        // Sent twice: as a JSON string built with Gson and as Parcelables, for receivers that want
        // either form.
        if ((multiSignResults != null) && (multiSignResults.length > 0)) {
            JsonArray multiSignData = new JsonArray();
            for (ResponseMultiSignDataContext item : multiSignResults) {
                multiSignData.add(item.toJsonObject());
            }
            bundle.putString("multiSignData", multiSignData.toString());
            bundle.putParcelableArray("multiSignDataParcelable", multiSignResults);
        }
        if (rValue != null) {
            bundle.putByteArray("RValue", rValue);
        }
        if ((jsonWebToken != null) && (!jsonWebToken.isEmpty())) {
            bundle.putString("JsonWebToken", jsonWebToken);
        }
        if ((sessionKey != null) && (!sessionKey.isEmpty())) {
            bundle.putString("sessionKey", sessionKey);
        }
        // The certificate is encoded as Base64 and as PEM before being wiped, because wiping
        // clears the array in place.
        if (certData != null) {
            bundle.putString("", Base64.encodeToString(certData, 2));
            bundle.putString("", RaonUtil.encodeToPEM(certData));
            wipeBytes(certData);
        }

        // Extras and the key manager are cleared before the Message goes out.
        OPDataManager.setExtras(null);
        OPBioAuthKeyManager.Release();
        msg.setData(bundle);
        this.resultHandler.sendMessage(msg);
        // After release the context is null, so this instance cannot sign again until setContext
        // is called.
        release();
    }

    /**
     * Clears the context and tokens and wipes the certificate bytes; the other result fields keep
     * their values.
     */
    public void release() {
        this.context = null;
        this.jsonWebToken = null;
        this.sessionKey = null;
        wipeBytes(certData);
    }

    /**
     * Clears the array in place, so every reference to the same array sees the cleared contents.
     */
    public void wipeBytes(byte[] array) {
        RaonUtil.initByteArray(array);
    }

    /**
     * Restores the context that release cleared, which the signing methods pass to the key
     * manager.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Receives the outcome of the report request: the boolean "RESULT" key selects completion or
     * error.
     */
    private OPHandler responseHandler = new OPHandler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data.getBoolean("RESULT")) {
                onCompleted(context, data.getString("DATA"));
            } else {
                onError(null, new OPException(data.getString("ERRORMSG"), data.getInt("ERRORCODE")));
            }
        }

        // A non-null reply forwards the stored signing code; on 1200 a fixed message replaces
        // signResultMsg, and a null reply becomes 6030.
        public void onCompleted(Context context, String jsonData) {
            OnePassLogger.i("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString(""));
            if (jsonData != null) {
                Pkcs7Signer.this.sendResult(signResultCode, signResultCode == 1200 ? MetadataStatement.decodeString("") : signResultMsg);
            } else {
                OnePassLogger.e("OPPkcs7Sign", VerificationMethodDescriptor.decodeString(""), MetadataStatement.decodeString("") + jsonData);
                Pkcs7Signer.this.sendResult(6030, MetadataStatement.decodeString(""));
            }
        }

        // Any request error becomes 6030 whatever the signing code was, yet any signed data
        // already stored still goes into the Bundle.
        public void onError(RaonHttpRequest httpRequest, OPException e) {
            OnePassLogger.e("OPPkcs7Sign", MetadataStatement.decodeString(""), VerificationMethodDescriptor.decodeString("") + e.getCode());
            Pkcs7Signer.this.sendResult(6030, MetadataStatement.decodeString(""));
        }
    };
    /**
     * Fills the output from the last character back to the first, alternating between the two XOR
     * constants, starting with the first at the final index. For length 3, index 2 uses the first
     * constant, index 1 the second and index 0 the first again; an empty input gives an empty
     * string.
     */
    public static String decodeString(String str) {
        int len = str.length();
        char[] chars = new char[len];
        int half = len - 1;
        while (half >= 0) {
            int decVal = ((int) str.charAt(half));
            // XOR with the same constant undoes itself, so running the method twice on one string
            // restores it.
            int decValHalf = decVal ^ 0x1e; // 열쇠1
            chars[half--] = (char) decValHalf;
            // Stops here for odd lengths, where index 0 is consumed by the first constant.
            if (half < 0) {
                break;
            }
            int decValOneFourth = ((int) str.charAt(half));
            int decValOneFourthHalf = decValOneFourth ^ 0x6a; // 열쇠2
            chars[half--] = (char) decValOneFourthHalf;
        }
        return new String(chars);
    }

    // Hidden strings: returns what it is given, decodes nothing.
    public static String decode(String s) {
        // A null argument comes back as null, since nothing is read from it.
        return s;
    }
}
