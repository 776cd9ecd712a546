/*
 * Fetches a certificate over a framed socket protocol and stores it in per-issuer folders on
 * external storage. Each frame is a type byte, a two-byte big-endian length and a payload:
 * sendFrame writes frames and readResponse reads them back. initSession opens the connection
 * lazily and runs a one-time command exchange. readCertificate then sends a handshake (type 101)
 * and a request (type 103), and loadCertificate reads the next reply, sends a type 105 frame and
 * writes sessionData and peerInfo to disk through prepareCertDirectory. The connection,
 * initialized, resultCode and cleanupPending are shared across these calls, and loadCertificate
 * reads before it sends, so it relies on the exchange readCertificate leaves pending.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import android.content.Context;
import android.os.Environment;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public class CertificateLoader extends CryptoSession {

    private static final String EMPTY_STRING = "";
    /**
     * Holds the last status from exchangeCommand or verifyServerResponse; loadCertificate's catch
     * blocks overwrite it with negative error codes.
     */
    private int resultCode;
    /**
     * Becomes true when initSession creates the connection. Failure paths in readCertificate clear
     * it before closing, and loadCertificate's finally closes whenever it is still true.
     */
    private boolean cleanupPending;
    private boolean ready;
    private Context context;
    private CertConnection connection;
    private String host;
    private int port;
    private String profile;
    private int timeout;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Set after the first command exchange whatever its result, so later initSession calls skip
     * the exchange; readCertificate also sets it.
     */
    private boolean initialized;


    /**
     * Only stores the connection parameters; no connection exists until initSession.
     */
    public CertificateLoader(String host, int port, String profile, int timeout, Context context) {
        super(context);
        this.context = context;
        this.host = host;
        this.port = port;
        this.profile = profile;
        this.timeout = timeout;
    }


    public CertificateLoader(String serverId, String host, int port, String profile, int timeout, Context context) {
        super(serverId, context);
        this.context = context;
        this.host = host;
        this.port = port;
        this.profile = profile;
        this.timeout = timeout;
    }

    public void setCleanupPending(boolean cleanupPending) {
        this.cleanupPending = cleanupPending;
    }

    /**
     * Reads one frame and returns its payload; the first header byte, the frame type, is read but
     * not checked.
     */
    private byte[] readResponse() throws EOFException, IOException, Exception, CryptoException {


        // read the header
        byte[] header = new byte[3];
        connection.readFully(header);

        // payload length
        int payloadLength = ((header[1] & 0xFF) * 256) + (header[2] & 0xFF);

        // check if payload length is reasonable
        if ((payloadLength < 0) || (payloadLength > 8192)) {
            throw new Exception(MpInt.unscramble("") + payloadLength);
        }


        // read the payload
        byte[] payload = new byte[payloadLength];
        connection.readFully(payload);
        return payload;

    }

    /**
     * Writes type, length high byte, length low byte, then the data; for 300 data bytes the header
     * is type, 0x01, 0x2C. The length field keeps 16 bits.
     */
    private void sendFrame(byte[] data, int type) throws IOException, CryptoException, Exception {
        byte[] frame = new byte[data.length + 3];

        frame[0] = (byte) type;

        int dataLength = data.length;
        frame[1] = (byte) ((dataLength >>> 8) & 0xff);
        frame[2] = (byte) (dataLength & 0xff);

        System.arraycopy(data, 0, frame, 3, data.length);

        connection.write(frame);

    }

    /**
     * One request/reply round: fetchSessionInfo() goes out as a type 1 frame and the reply payload
     * is passed to checkResult, whose value is returned.
     */
    public int exchangeCommand() throws IOException, Exception, CryptoException {

        sendFrame(fetchSessionInfo(), 1);

        byte[] responsePayload = readResponse();

        return checkResult(responsePayload);
    }

    public void initSession() throws IOException, Exception, CryptoException {
        if (connection == null) {
            connection = new CertConnection(host, port, profile, timeout);
            setCleanupPending(true);
        }

        if (initialized == false) {
            resultCode = exchangeCommand();
        } else
            return;

        // A result of -100 gets one retry, whose result is stored without a further check.
        if (resultCode == -100) {
            resultCode = exchangeCommand();
        } else if (resultCode > 0) {
            initialized = true;
        }

        // Reached on every path past the early return, so the exchange runs at most twice per
        // instance even when it reports an error.
        initialized = true;
    }

    /**
     * Returns the decrypted reply to the type 101 handshake, or null on any exception after the
     * storage check. On success the connection stays open for loadCertificate.
     */
    public String readCertificate() throws CryptoException {
        DebugLog.logWithTag(EMPTY_STRING, MpInt.unscramble(EMPTY_STRING));

        String externalStorageState = Environment.getExternalStorageState();
        // Fails before any network work when external storage is not in the expected state, since
        // the certificate is later written there.
        if (!externalStorageState.equals(MessageText.decode(EMPTY_STRING))) {
            throw new CryptoException(MpInt.unscramble(EMPTY_STRING));
        }

        DebugLog.logWithTag(EMPTY_STRING, MessageText.decode(EMPTY_STRING));

        String result = null;
        try {

            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));
            initSession();
            DebugLog.trace(MessageText.decode(EMPTY_STRING));

            byte[] loadCertData = buildHandshake();

            sendFrame(loadCertData, 101);

            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));
            byte[] certLoadResponse = readResponse();

            byte[] decryptedCertLoadResponse = decryptPayload(certLoadResponse);

            // The decrypted bytes are decoded with the platform default charset.
            result = new String(decryptedCertLoadResponse);

            DebugLog.trace(MessageText.decode(EMPTY_STRING) + result);

            initialized = true;

            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));
            byte[] firstCertConfirm = buildRequest();
            // The type 103 frame is sent without reading a reply; loadCertificate reads the next
            // frame.
            sendFrame(firstCertConfirm, 103);

            DebugLog.trace(MessageText.decode(EMPTY_STRING));

        } catch (IOException localIOException) {

            // The flag is cleared before closing so a later path does not close the connection
            // again; all three catch blocks do the same.
            if (cleanupPending) {
                cleanupPending = false;
                cleanupConnection();
            }
            return null;

        } catch (CryptoException ce) {
            if (cleanupPending) {
                cleanupPending = false;
                cleanupConnection();
            }
            return null;

        } catch (Exception e) {
            if (cleanupPending) {
                cleanupPending = false;
                cleanupConnection();
            }
            return null;

        }
        return result;
    }

    /**
     * Returns -207 if initSession fails and -208 if the folders cannot be prepared. An IOException
     * yields -208 or -209 depending on cleanupPending, any other exception -210, and success the
     * value from verifyServerResponse. The finally block also runs on the early -208 return.
     */
    public int loadCertificate() {

        try {
            initSession();
        } catch (Exception e) {
            return -207;

        }


        try {
            setReady(true);

            byte[] responsePayload = readResponse();

            processHandshakeResponse(responsePayload);

            byte[] certStoreData = buildStatusRequest();

            sendFrame(certStoreData, 105);

            byte[] certStoreResponse = readResponse();
            // A false from prepareCertDirectory returns -208 regardless of this value.
            resultCode = verifyServerResponse(certStoreResponse);
            boolean certPrepareResult = prepareCertDirectory();

            if (!certPrepareResult) {
                return -208;
            }

        } catch (IOException e) {
            // cleanupPending is false here only if something cleared it earlier, such as a failure
            // path in readCertificate.
            if (cleanupPending) {
                resultCode = -208;
            } else {
                resultCode = -209;
            }
        } catch (Exception e) {
            resultCode = -210;
        } finally {

            if (cleanupPending) {
                cleanupConnection();
            }

        }

        return resultCode;
    }

    /**
     * Creates the issuer folder and a per-certificate subfolder, writes sessionData and peerInfo
     * into two files there, then zeroes and drops both arrays. Returns false when a built path
     * leaves its base folder, or on any exception, which is printed and swallowed.
     */
    private boolean prepareCertDirectory() throws IOException {

        try {
            CertificateInfo2 certificateData = new CertificateInfo2(sessionData);

            DebugLog.trace(MessageText.decode(EMPTY_STRING));
            String certFieldsString = new String(certificateData.issuer);
            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));

            String certFolderPath;

            // Known issuer names, the empty string included, map to fixed folders. Any other name
            // builds a path from a base folder and is checked before folders are made.
            if (certFieldsString.equals("zenbevex"))
                certFolderPath = "/sdcard/NPKI/zenbevex/USER";
            else if (certFieldsString.equals("SignKorea"))
                certFolderPath = "/sdcard/NPKI/SignKorea/USER";
            else if (certFieldsString.equals("KICA"))
                certFolderPath = "/sdcard/NPKI/KICA/USER";
            else if (certFieldsString.equals("CrossCert"))
                certFolderPath = "/sdcard/NPKI/CrossCert/USER";

            else if (certFieldsString.equals("TradeSign"))
                certFolderPath = "/sdcard/NPKI/TradeSign/USER";

            else if (certFieldsString.equals(""))
                certFolderPath = "/sdcard/NPKI/NCASign/USER";

            else {
                certFolderPath = MessageText.decode(EMPTY_STRING) + certFieldsString
                        + MpInt.unscramble(EMPTY_STRING) + "USER";

                File tempFile = new File(MessageText.decode(EMPTY_STRING) + certFieldsString);

                // Rejects names whose canonical path falls outside the base folder, such as ones
                // containing "../".
                if (!isInsideFolder(new File(MessageText.decode(EMPTY_STRING)), tempFile))
                    return false;

                if (!tempFile.exists())
                    tempFile.mkdir();

                // The issuer folder is created first because mkdir makes only the last path
                // component.
                tempFile = new File(certFolderPath);

                if (!tempFile.exists())
                    tempFile.mkdir();


            }


            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));
            NpkiCertificates.ensureDirectories();

            DebugLog.trace(MessageText.decode(EMPTY_STRING));
            String certBasePath = certFolderPath;
            certFolderPath = certFolderPath + MpInt.unscramble(EMPTY_STRING) + certificateData.getTextAlt();
            File certFolderDirectory = new File(certFolderPath);
            // getTextAlt comes from received certificate data, so the subfolder is checked to stay
            // under the issuer folder before it is created.
            if (!isInsideFolder(new File(certBasePath), certFolderDirectory))
                return false;
            certFolderDirectory.mkdir();

            DebugLog.trace(MessageText.decode(EMPTY_STRING) + certFolderPath + MpInt.unscramble(EMPTY_STRING));
            DebugLog.traceBytes("cert", sessionData);
            DebugLog.traceBytes(MessageText.decode(EMPTY_STRING), peerInfo);


            String certPrivateKeyPath = certFolderPath + MpInt.unscramble(EMPTY_STRING);
            String certSubCAPath = certFolderPath + MessageText.decode(EMPTY_STRING);
            FileUtils.writeBytes(certPrivateKeyPath, sessionData, false);
            FileUtils.writeBytes(certSubCAPath, peerInfo, false);


            // Zeroing in place clears the bytes for every reference to the same array before this
            // field is nulled; the trace calls after it log the cleared contents.
            for (int i = 0; i < sessionData.length; i++) {
                sessionData[i] = 0;
            }


            DebugLog.trace(MpInt.unscramble(EMPTY_STRING));
            DebugLog.traceBytes("cert", sessionData);

            sessionData = null;


            for (int i = 0; i < peerInfo.length; i++) {
                peerInfo[i] = 0;
            }

            DebugLog.trace(MessageText.decode(EMPTY_STRING));
            DebugLog.traceBytes(MpInt.unscramble(EMPTY_STRING), peerInfo);

            peerInfo = null;

            DebugLog.trace(MessageText.decode(EMPTY_STRING));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares canonical paths, so ".", ".." and links are resolved first. The appended separator
     * stops prefix matches such as base /a/b with child /a/bc, and the length test keeps the base
     * itself from counting; /a/b/c passes.
     */
    private static boolean isInsideFolder(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return childPath.startsWith(prefix) && childPath.length() > prefix.length();
    }

    /**
     * A ConnectionException from close is printed and ignored; the field keeps the closed
     * connection.
     */
    public void cleanupConnection() {
        try {
            connection.close();
        } catch (ConnectionException ce) {
            ce.printStackTrace();
        }
    }
}
