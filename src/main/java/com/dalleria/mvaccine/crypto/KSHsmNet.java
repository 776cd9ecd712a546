/*
 * Runs a request/reply session with a remote HSM over a PacketStream. Every outgoing payload is
 * framed with a one-byte message type and a two-byte big-endian length, and every reply is read
 * back behind the same three-byte header. Public operations build payloads with SecureSession
 * methods, send them through sendMessage and read one reply through getDeviceIdBytes. They then
 * hand that reply to SecureSession parsers, which fill shared fields such as messageType, blocks,
 * peerInfo, token, entries and the certificate blocks that later getters read. The socket opens
 * lazily, and ensureConnected runs its two-exchange handshake once until closeHsmSocket resets the
 * connection state.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class KSHsmNet extends SecureSession implements Parcelable {

    /**
     * Address of the HSM; host and port are used only when a PacketStream is created lazily.
     */
    private String host = null;
    private int port;
    /**
     * Null until ensureConnected or isPurpose opens it, and set back to null by closeHsmSocket.
     */
    private PacketStream hsmSocket = null;
    /**
     * True once ensureConnected has run its handshake on the current socket, so later calls skip
     * the two type-1 exchanges.
     */
    private boolean initialized;
    /**
     * Set by putSignature in cipher mode 1 only, just after key generation succeeds.
     */
    private String signatureCertPath;
    private CertValidityChecker relayCertificate;
    public boolean relay;
    /**
     * Overwritten by each constructor, so it holds the most recently constructed instance.
     */
    static KSHsmNet currentInstance;
    private static final String EMPTY_STRING = "";
    /**
     * Parcelable factory required by the Android Parcel framework.
     */
    public static final Parcelable.Creator CREATOR = new HsmNetCreator();

    /**
     * Stores the endpoint without connecting; no network traffic happens until an operation needs
     * the socket.
     */
    public KSHsmNet(String host, int port, Context context) {
        super(context);
        this.host = host;
        this.port = port;
        this.initialized = false;
        currentInstance = this;
    }

    /**
     * Same as the other constructor, but passes type through to the SecureSession constructor.
     */
    public KSHsmNet(String host, int port, String type, Context context) {
        super(type, context);
        this.host = host;
        this.port = port;
        this.initialized = false;
        currentInstance = this;
    }

    /**
     * Returns entryCount as left by the most recent parsed reply.
     */
    public int getNumberOfPolicy() {
        return entryCount;
    }

    /**
     * Generates a key for the certificate, then sends signed data as message type 105 and returns
     * the result of checkRejected on the reply. It returns 0 on success and the first nonzero code
     * otherwise. Exceptions map to -101 for IOException and to -1 for everything else.
     */
    public int putSignature(String signCertName, byte[] is) {
        SessionKeyGen skg = new SessionKeyGen();
        int ecode;
        // Mode 1 sends the signed data directly. Any other mode first sends the encrypted
        // certificate name as type 12 and processes that reply.
        if (cipherMode == 1) {
            try {
                ecode = skg.generateKey(signCertName, is);
                DebugLog.logDetail(Asn1Codec.resolve(""), StringResolver.resolve((Object) "") + ecode);
                // A nonzero key-generation code is returned before anything is sent.
                if (ecode != 0)
                    return ecode;

                // send 105 - send sign data

                this.signatureCertPath = signCertName;
                byte[] verifyPaket;
                // The caller's array is cleared only after signData returns; if generateKey or
                // signData throws, the array keeps its contents.
                verifyPaket = signData(signCertName, is);
                for (int i = 0; i < is.length; i++) {
                    is[i] = 0;
                }
                // A null packet means signing failed, and the errorCode field left by signData is
                // returned instead.
                if (verifyPaket == null) {
                    DebugLog.logDetail(Asn1Codec.resolve(""), StringResolver.resolve((Object) "") + errorCode);
                    return errorCode;
                }

                // Exactly one reply is read for each message sent, which keeps the request and
                // reply streams in step.
                sendMessage(verifyPaket, 105);

                // receive reply - checking rejected
                byte[] recvVerifyPacket = getDeviceIdBytes();

                // parsing & validate result code
                ecode = checkRejected(recvVerifyPacket);
                DebugLog.logDetail(Asn1Codec.resolve(""), StringResolver.resolve((Object) "") + ecode);
            } catch (CryptoException e) {
                DebugLog.logError(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logError(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logError(e.toString());
                return -1;
            }
        } else {
            try {
                ecode = skg.generateKey(signCertName, is);
                DebugLog.logDetail(Asn1Codec.resolve(""), StringResolver.resolve((Object) "") + ecode);
                if (ecode != 0)
                    return ecode;

                // The reply to type 12 must be read here, before the 105 message; otherwise the
                // 105 read would consume the wrong reply.
                sendMessage(encryptString(signCertName), 12);
                handleReply(getDeviceIdBytes());

                byte sendData[];

                sendData = signData(signCertName, is);

                // Same wipe as in mode 1, done before the data is transmitted.
                for (int i = 0; i < is.length; i++) {
                    is[i] = 0;
                }

                sendMessage(sendData, 105);

                byte recvData[] = getDeviceIdBytes();

                // parsing & validate result code

                ecode = checkRejected(recvData);
            } catch (CryptoException e) {
                DebugLog.logError(e.toString());
                return -1;
            } catch (IOException e) {
                DebugLog.logError(e.toString());
                return -101;
            } catch (Exception e) {
                DebugLog.logError(e.toString());
                return -1;
            }
        }
        // ecode here is the checkRejected result from whichever branch ran.
        if (ecode != 0) {
            DebugLog.logDetail(Asn1Codec.resolve(""), StringResolver.resolve((Object) "") + ecode);
            return ecode;
        }

        return 0;
    }

    /**
     * Resets the socket and the handshake flag so that the next ensureConnected reconnects and
     * handshakes again. If no socket is open, close throws, the exception is logged and
     * initialized is left unchanged.
     */
    public void closeHsmSocket() {
        try {
            hsmSocket.close();
            hsmSocket = null;
            initialized = false;
        } catch (Exception e) {

            DebugLog.logError(StringResolver.resolve((Object) ""));
        }
    }

    /**
     * Formats fields left by the last parsed reply without any network traffic, so it must follow
     * a call that fetched one. In mode 1, types 1 and 17 give null and unlisted types give an
     * empty string.
     */
    public String getPlainText() {
        StringBuffer recvMSG = new StringBuffer();
        DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + messageType);
        if (cipherMode == 1) {
            switch (messageType) {
                case -1:
                case 2: {
                    try {
                        // Each decoding uses the charset named by Asn1Codec; if that name is
                        // unsupported, the stack trace is printed and that block is skipped.
                        recvMSG.append(new String(blocks[0], Asn1Codec.resolve("")));
                    } catch (UnsupportedEncodingException e) {

                        e.printStackTrace();
                    }

                    DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + recvMSG);
                    break;
                }
                case 1:
                case 17:
                    return null;
                case 3:
                case 4:
                case 19:
                case 20: {
                    try {
                        recvMSG.append(new String(peerInfo, Asn1Codec.resolve("")));
                        DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + recvMSG);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 18: {
                    // Joins the first count blocks, each followed by a newline; for example, count
                    // 2 with blocks "a" and "b" gives "a\nb\n".
                    for (int i = 0; i < count; i++) {
                        try {
                            recvMSG.append(new String(blocks[i], Asn1Codec.resolve("")) + '\n');
                        } catch (UnsupportedEncodingException e) {

                            e.printStackTrace();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + recvMSG.toString());

            return recvMSG.toString();
        } else if (cipherMode == 2) {
            return new String(token);
        } else {
            return null;
        }
    }

    /**
     * Sends the putESMToBill payload as type 102 and returns validateEmpty of the reply.
     * Exceptions map to -101 for IOException and to -1 otherwise.
     */
    public int putEM() {
        try {
            sendMessage(putESMToBill(), 102);
            byte[] retData = getDeviceIdBytes();

            return validateEmpty(retData);
        } catch (CryptoException e) {
            DebugLog.logError(e.toString());
            return -1;
        } catch (IOException e) {
            DebugLog.logError(e.toString());
            return -101;
        } catch (Exception e) {
            DebugLog.logError(e.toString());
            return -1;
        }
    }

    /**
     * Fetches and parses a reply, then formats it by messageType much like getPlainText, but
     * exceptions propagate to the caller. In mode 1, type 1 decodes blocks[0] and type 17 joins
     * blocks; getPlainText returns null for both.
     */
    public String getSource() throws IOException, Exception, CryptoException {
        if (cipherMode == 1) {
            StringBuffer recvMSG = new StringBuffer();
            byte[] sendData = buildPacket();
            DebugLog.logDetail(EMPTY_STRING, Asn1Codec.resolve("") + sendData);
            sendMessage(sendData, 103);
            byte[] retData = getDeviceIdBytes();
            DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + retData);
            parseResponse(retData);
            DebugLog.logDetail(EMPTY_STRING, Asn1Codec.resolve("") + messageType);
            switch (messageType) {
                case -1:
                case 1:
                case 2: {

                    // Decoded with the platform default charset, unlike the other cases, which
                    // name a charset.
                    recvMSG.append(new String(blocks[0]));

                    DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + blocks);
                    DebugLog.logDetail(EMPTY_STRING, Asn1Codec.resolve("") + recvMSG);
                    break;
                }
                case 3:
                case 4:
                case 19:
                case 20: {

                    recvMSG.append(new String(peerInfo, StringResolver.resolve((Object) "")));

                    DebugLog.logDetail(EMPTY_STRING, Asn1Codec.resolve("") + peerInfo);
                    DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + recvMSG);
                    break;
                }
                case 17:
                case 18: {
                    for (int i = 0; i < count; i++)
                        recvMSG.append(new String(blocks[i], Asn1Codec.resolve("")) + '\n');
                    DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + blocks);
                    DebugLog.logDetail(EMPTY_STRING, Asn1Codec.resolve("") + recvMSG);

                    return recvMSG.toString();
                }

                default:
                    break;
            }
            return recvMSG.toString();
        } else if (cipherMode == 2) {

            // Mode 2 sends a session packet as type 10 and returns the parsed token.
            sendMessage(buildSessionPacket(), 10);
            byte[] recvPacket = getDeviceIdBytes();
            parseToken(recvPacket);
            return new String(token);
        } else {
            return null;
        }
    }

    /**
     * Sends the header as type 102, verifies the reply with verifyMac, then writes the certificate
     * blocks to disk. storeCertFiles runs whatever verifyMac returns.
     */
    public int getCertificate() throws IOException, Exception, CryptoException {

        sendMessage(buildHeader(), 102);
        byte recvData[] = getDeviceIdBytes();

        DebugLog.logDetail(StringResolver.resolve((Object) ""), recvData);

        int ret = verifyMac(recvData);

        // A storage failure overrides the verification result with -100.
        return storeCertFiles() ? ret : -100;
    }

    /**
     * Opens the socket if needed but bypasses ensureConnected, so no handshake runs and
     * initialized is not changed.
     */
    public byte isPurpose() throws IOException, Exception, CryptoException {
        if (hsmSocket == null) {
            hsmSocket = new PacketStream(host, port);
        } else {
            DebugLog.logError(Asn1Codec.resolve(""));
        }

        byte msgBuf[];
        msgBuf = buildRequest();
        DebugLog.logDetail(StringResolver.resolve((Object) ""), msgBuf);
        sendMessage(msgBuf, 2);
        byte returnBuffer[] = getDeviceIdBytes();

        DebugLog.logDetail(Asn1Codec.resolve(""), returnBuffer);
        // Returns the third payload byte of the type-2 reply; a reply shorter than three bytes
        // raises ArrayIndexOutOfBoundsException.
        return returnBuffer[2];
    }

    /**
     * Returns either a negative error code or the count of unexpired certificates; a non-negative
     * result is always a count. Exceptions map to -101 for IOException and to -1 otherwise.
     */
    public int getAcceptableList(String name) {
        try {
            int ecode = sendAndCheck(name);
            DebugLog.logError(StringResolver.resolve((Object) "") + ecode + Asn1Codec.resolve(""));
            if (ecode != 0) {
                DebugLog.logError(StringResolver.resolve((Object) "") + ecode + Asn1Codec.resolve(""));
                return ecode;
            }
            Vector certinfo = SessionHelper.listCertificates(this);
            int count = 0;
            // For example, with three listed certificates of which one isExpired, the count is 2.
            for (int i = 0; i < certinfo.size(); i++) {
                CertValidityChecker tmp = (CertValidityChecker) certinfo.elementAt(i);
                if (tmp.isExpired() != true)
                    count++;
            }
            return ecode == 0 ? count : ecode;
        } catch (CryptoException e) {
            DebugLog.logError(e.toString());
            return -1;
        } catch (IOException e) {
            DebugLog.logError(e.toString());
            return -101;
        } catch (Exception e) {
            DebugLog.logError(e.toString());
            return -1;
        }
    }

    /**
     * Same counting as the named variant, but the session is first set up through initializeKeys
     * with a type-101 exchange.
     */
    public int getAcceptableList() {
        int ecode;
        try {
            ecode = initializeKeys();
        if (ecode != 0)
            return ecode;
        Vector certinfo = SessionHelper.listCertificates(this);
        int count = 0;
        for (int i = 0; i < certinfo.size(); i++) {
            CertValidityChecker tmp = (CertValidityChecker) certinfo.elementAt(i);
            if (tmp.isExpired() != true)
                count++;
        }

        return ecode == 0 ? count : ecode;
    } catch (CryptoException e) {
        DebugLog.logError(e.toString());
        return -1;
    } catch (IOException e) {
        DebugLog.logError(e.toString());
        return -101;
    } catch (Exception e) {
        DebugLog.logError(e.toString());
        return -1;
    }
    }

    /**
     * Sends the encoded name as type 111 after ensuring a handshaken connection. Returns -1 if
     * encoding fails, -200 for an empty reply, or a parsed result code.
     */
    private int sendAndCheck(String name) throws IOException, Exception, CryptoException {

        ensureConnected();
        byte[] acbuf = encodeRequest(name);
        DebugLog.logDetail(Asn1Codec.resolve(""), acbuf);
        // acbuf is logged before this null check, so a null buffer still reaches the log call.
        if (acbuf == null)
            return -1;
        // check HSM acceptable list
        sendMessage(acbuf, 111);
        byte[] acret = getDeviceIdBytes();

        DebugLog.logDetail(StringResolver.resolve((Object) ""), acret);
        // An empty payload is a length-0 frame, which getDeviceIdBytes accepts.
        if (acret.length == 0)
            return -200;

        int resultCode = parseResultCode(acret);
        // Only these six codes are passed through. Every other value, including -503 and positive
        // codes, is reported as 0 (success).
        switch (resultCode) {
            case -507:
                return -507;
            case -506:
                return -506;
            case -505:
                return -505;
            case -504:
                return -504;
            case -502:
                return -502;
            case -501:
                return -501;
            default:
                return 0;
        }
    }

    /**
     * Opens the socket if needed and, once per connection, runs two type-1 exchanges. Their
     * results are only logged, so a failed handshake does not stop the caller.
     */
    private void ensureConnected() throws IOException, Exception, CryptoException {
        if (hsmSocket == null) {
            hsmSocket = new PacketStream(host, port);
        } else {
            DebugLog.logError(StringResolver.resolve((Object) ""));
        }
        if (!initialized) {
            {

                DebugLog.logError(Asn1Codec.resolve(""));
                int resultCode = readResultCode();
                DebugLog.logError(StringResolver.resolve((Object) "") + resultCode);
            }

            {

                DebugLog.logError(Asn1Codec.resolve(""));
                int resultCode = readResultCode();
                DebugLog.logError(StringResolver.resolve((Object) "") + resultCode);
            }
        } else {
            {

                DebugLog.logError(StringResolver.resolve((Object) ""));
            }
        }
        // Set even when the exchanges returned error codes, so the handshake is not retried until
        // closeHsmSocket.
        initialized = true;
    }

    /**
     * Sends createRandomBytes as type 1 and returns computeChecksum over the reply, or -101 if no
     * bytes were produced.
     */
    private int readResultCode() throws IOException, Exception, CryptoException {
        byte[] smsg = createRandomBytes();

        if (smsg == null) {
            return -101;
        }

        sendMessage(smsg, 1);
        byte[] rmsg = getDeviceIdBytes();
        return computeChecksum(rmsg);
    }

    /***
     * 메시지를 HSM으로 부터 수신 한다.
     *
     * @throws IOException
     * @throws Exception
     * @throws CryptoException
     */
    private byte[] getDeviceIdBytes() throws EOFException, IOException, Exception, CryptoException {
        // Reads the three-byte header. Byte 0 is the reply type and is otherwise ignored, and
        // bytes 1 and 2 give the payload length.
        byte buffer[] = new byte[3];

        hsmSocket.readFully(buffer);
        // When CarrierInfo.carrierCode is 76, headers starting with 0x0F are discarded and another
        // three bytes are read in their place.
        if (CarrierInfo.carrierCode == 76) {
            while (buffer[0] == 0x0F) { // hsm 15byte
                hsmSocket.readFully(buffer);
            }
        }
        DebugLog.logDetail(Asn1Codec.resolve(""), buffer);

        // Big-endian unsigned length; for example, bytes 0x01 and 0x2C give 1*256 + 44 = 300.
        int lng = (buffer[1] & 0xFF) * 256 + (buffer[2] & 0xFF);

        // Payloads above 8192 bytes throw before any allocation, leaving the unread payload on the
        // stream.
        if (lng < 0 || lng > 8192)
            throw new Exception(StringResolver.resolve((Object) "") + lng);
        byte[] retbuf = new byte[lng];

        hsmSocket.readFully(retbuf);
        DebugLog.logDetail(Asn1Codec.resolve(""), retbuf);
        DebugLog.logDetail(EMPTY_STRING, StringResolver.resolve((Object) "") + retbuf);
        return retbuf;
    }

    /***
     * HSM으로 메시지를 송신 한다.
     *
     * @param reqBuf
     * @param messageType
     * @throws IOException
     * @throws CryptoException
     */
    private void sendMessage(byte[] reqBuf, int messageType) throws IOException, CryptoException {
        // Frames the payload as a type byte, the high and low length bytes, then the payload, and
        // sends it in one call.
        byte[] paket;
        paket = new byte[reqBuf.length + 3];
        paket[0] = (byte) messageType;
        // Only the low 16 bits of the length are encoded; a 65536-byte payload would be announced
        // as length 0.
        paket[1] = (byte) ((reqBuf.length >>> 8) & 0xFF);
        paket[2] = (byte) ((reqBuf.length) & 0xFF);
        System.arraycopy(reqBuf, 0, paket, 3, reqBuf.length);
        hsmSocket.send(paket);
    }

    /**
     * Handshakes if needed, sends the encoded header as type 101 and lets parseConfig load the
     * reply into the session fields. Returns 0, -1 if encoding fails, or -200 for an empty reply.
     */
    private int initializeKeys() throws IOException, Exception, CryptoException {
        ensureConnected();
        byte[] acbuf = encodeHeader();
        DebugLog.logDetail(Asn1Codec.resolve(""), acbuf);
        if (acbuf == null)
            return -1;
        sendMessage(acbuf, 101);
        byte[] acret = getDeviceIdBytes();
        DebugLog.logDetail(StringResolver.resolve((Object) ""), acret);
        if (acret.length == 0)
            return -200;
        parseConfig(acret);

        return 0;
    }

    /**
     * Exchanges one encrypted message as type 230 and returns the decoded reply. Exceptions
     * propagate to the caller.
     */
    public byte[] putMsgToBill(byte[] sriMessage) throws IOException, Exception, CryptoException {
        ensureConnected();
        DebugLog.logError(Asn1Codec.resolve(""));
        sendMessage(encryptMessage(sriMessage), 230);
        DebugLog.logError(StringResolver.resolve((Object) ""));
        byte[] retData = getDeviceIdBytes();
        byte[] result;
        result = decode(retData);
        DebugLog.logError(Asn1Codec.resolve(""));
        return result;
    }

    /**
     * Returns messageType from the last parsed reply.
     */
    public int getShouldShowSource() {
        DebugLog.logError(Asn1Codec.resolve("") + messageType);
        return messageType;
    }

    public CertValidityChecker getRelayCertificate() {
        return relayCertificate;
    }

    /**
     * Returns the entries field itself, so changes by the caller affect this session.
     */
    public byte[][] getAcceptablelist() {
        return entries;
    }

    /**
     * Decodes peerInfo with the platform default charset.
     */
    public String getAlternationSignsource() {
        return new String(peerInfo);
    }

    public boolean shouldDoRelay() {
        return relay;
    }

    public String getSignatureCertPath() {
        return signatureCertPath;
    }

    /**
     * Writes extraBlock and secretBlock into a directory derived from the certificate's issuer and
     * directory name, then zeroes and nulls both fields. Any exception gives false, which
     * getCertificate turns into -100.
     */
    private boolean storeCertFiles() throws IOException {
        try {
            CertInfo certInfo = new CertInfo(extraBlock);
            String name = new String(certInfo.issuer.resolve());
            String root = EMPTY_STRING;
            if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else if (name.equals(EMPTY_STRING)) {
                root = EMPTY_STRING;
            } else {
                // The issuer name must be a single path segment, so it cannot climb out of or span
                // directories.
                if (!isPathSegment(name))
                    throw new IOException("Invalid issuer directory: " + name);
                root = Asn1Codec.resolve("") + name + EMPTY_STRING + EMPTY_STRING;
                File nameDir = new File(StringResolver.resolve((Object) "") + name);
                // mkdir creates only the last level, so the parent directories must already exist.
                if (!nameDir.exists())
                    nameDir.mkdir();
                File rootDir = new File(root);
                if (!rootDir.exists())
                    rootDir.mkdir();
            }

            SessionHelper.prepare();
            String dirName = certInfo.getDirectoryName();
            // The directory name gets the same single-segment check; a null name skips the check.
            if (dirName != null && !isPathSegment(dirName))
                throw new IOException("Invalid certificate directory: " + dirName);
            root += EMPTY_STRING + dirName;

            File rootDir = new File(root);
            rootDir.mkdir();

            DebugLog.logDetail(Asn1Codec.resolve(""), extraBlock);
            DebugLog.logDetail(StringResolver.resolve((Object) ""), secretBlock);

            // Both files are written before the in-memory copies are wiped, so a write failure
            // leaves the blocks in place.
            ByteConverter.writeBytes(root + Asn1Codec.resolve(""), extraBlock, false);
            ByteConverter.writeBytes(root + StringResolver.resolve((Object) ""), secretBlock, false);

            // After the wipe both fields are null, so the same data cannot be stored a second time
            // without a new reply.
            for (int i = 0; i < extraBlock.length; i++)
                extraBlock[i] = 0x00;
            DebugLog.logDetail(Asn1Codec.resolve(""), extraBlock);
            extraBlock = null;

            for (int i = 0; i < secretBlock.length; i++)
                secretBlock[i] = 0x00;
            DebugLog.logDetail(StringResolver.resolve((Object) ""), secretBlock);
            secretBlock = null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Accepts a name only if it is neither "." nor ".." and contains no '/', no platform separator
     * and no NUL. For example, "CA1" passes but "../x" fails.
     */
    private static boolean isPathSegment(String segment) {
        return !segment.equals(".") && !segment.equals("..")
                && segment.indexOf('/') < 0 && segment.indexOf(File.separatorChar) < 0
                && segment.indexOf('\0') < 0;
    }

    /**
     * 0 means the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
