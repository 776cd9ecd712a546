/*
 * Runs one client session over a PacketStream built from the server, port, secret and timeout.
 * fetchContent checks the external storage state and opens the link through buildHeaderBlock. It
 * then sends a client hello (record type 101), turns the decoded reply into the returned string,
 * and sends an init request (type 103). execute reuses the same stream: it processes one packet,
 * sends a follow-up (type 105) and stores the handshake check as status. It then has
 * prepareDirectories write the inherited serverKey and signature arrays to disk and wipe them. The
 * fields packetStream, connected, status and cleanupOnError carry state between these calls.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.os.Environment;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

public final class CryptoSession extends VaccineSessionClient {
    private static final String EMPTY = "";
    /**
     * Created lazily by buildHeaderBlock and stays null until then; closeStream calls close on it
     * directly, so it needs buildHeaderBlock to have run first.
     */
    private PacketStream packetStream;
    /**
     * Once true, buildHeaderBlock skips the status probe; it is set by fetchContent and at the end
     * of every buildHeaderBlock call.
     */
    private boolean connected;
    /**
     * Holds the last readStatus result, the verifyHandshake result, or one of execute's negative
     * codes (-208, -209, -210).
     */
    private int status;
    private Context context;
    private boolean cancelled;
    /**
     * Set true only when buildHeaderBlock creates the stream, so error paths close only a stream
     * this session opened.
     */
    private boolean cleanupOnError;
    private String server;
    private int port;
    private String secret;
    private int timeout;

    /**
     * Same as the other constructor, except that source is passed on to the superclass.
     */
    public CryptoSession(String source, String server, int port, String secret, int timeout, Context context) {
        super(source, context);
        this.context = context;
        this.server = server;
        this.port = port;
        this.secret = secret;
        this.timeout = timeout;
    }

    public CryptoSession(String server, int port, String secret, int timeout, Context context) {
        super(context);
        this.context = context;
        this.server = server;
        this.port = port;
        this.secret = secret;
        this.timeout = timeout;
    }

    public String fetchContent() throws CryptoException {
        DebugLog.log("", Asn1Codec.decode(""));
        // The storage state is checked before any network traffic, so a failed check throws
        // instead of returning null.
        if (!Environment.getExternalStorageState().equals(DhAesCipher.decode(""))) {
            throw new CryptoException(Asn1Codec.decode(""));
        }
        DebugLog.log("", DhAesCipher.decode(""));
        try {
            DebugLog.log(Asn1Codec.decode(""));
            buildHeaderBlock();
            DebugLog.log(DhAesCipher.decode(""));
            sendRecord(buildClientHello(), 101);
            DebugLog.log(Asn1Codec.decode(""));
            // The reply payload is decoded and turned into a String using the platform default
            // charset.
            String content = new String(decodeContent(readPacket()));
            DebugLog.log(new StringBuilder().insert(0, DhAesCipher.decode("")).append(content).toString());
            // Marking the session connected lets a later execute call skip the status probe in
            // buildHeaderBlock.
            this.connected = true;
            DebugLog.log(Asn1Codec.decode(""));
            sendRecord(buildInitRequest(), 103);
            DebugLog.log(DhAesCipher.decode(""));
            return content;
        } catch (IOException e) {
            if (this.cleanupOnError) {
                this.cleanupOnError = false;
                closeStream();
            }
            return null;
        } catch (CryptoException e) {
            if (this.cleanupOnError) {
                this.cleanupOnError = false;
                closeStream();
            }
            return null;
        } catch (Exception e) {
            if (this.cleanupOnError) {
                this.cleanupOnError = false;
                closeStream();
            }
            return null;
        }
    }

    /**
     * Builds a CertInfo from serverKey and picks a base path from its data block. It creates a
     * directory named after certInfo.getFieldL, writes serverKey and signature there, then zeroes
     * and nulls both arrays. Any exception is printed and returned as false; if the failure comes
     * before the wipe loops, the arrays keep their contents.
     */
    private boolean prepareDirectories() throws IOException {
        try {
            CertInfo certInfo = new CertInfo(this.serverKey);
            DebugLog.log(Asn1Codec.decode(""));
            String certType = new String(certInfo.dataBlock.toBytes());
            DebugLog.log(DhAesCipher.decode(""));
            String basePath;
            if (certType.equals("")) {
                basePath = "";
            } else if (certType.equals("")) {
                basePath = "";
            } else if (certType.equals("")) {
                basePath = "";
            } else if (certType.equals("")) {
                basePath = "";
            } else if (certType.equals("")) {
                basePath = "";
            } else if (certType.equals("")) {
                basePath = "";
            } else {
                // For any other certificate type, the path is built from the type itself; the
                // parent directory is created before the base path because mkdir creates one level
                // only.
                basePath = new StringBuilder().insert(0, Asn1Codec.decode("")).append(certType).append("").append("").toString();
                File file = new File(new StringBuilder().insert(0, DhAesCipher.decode("")).append(certType).toString());
                if (!file.exists()) {
                    file.mkdir();
                }
                File file2 = new File(basePath);
                if (!file2.exists()) {
                    file2.mkdir();
                }
            }
            DebugLog.log(Asn1Codec.decode(""));
            SessionHelper.prepare();
            DebugLog.log(DhAesCipher.decode(""));
            String certDir = new StringBuilder().insert(0, basePath).append("").append(certInfo.getFieldL()).toString();
            // The mkdir result is ignored, so an existing directory is fine; the writes below fail
            // if it could not be created.
            new File(certDir).mkdir();
            DebugLog.log(new StringBuilder().insert(0, Asn1Codec.decode("")).append(certDir).append(DhAesCipher.decode("")).toString());
            DebugLog.log(Asn1Codec.decode(""), this.serverKey);
            DebugLog.log(DhAesCipher.decode(""), this.signature);
            ByteConverter.writeBytes(new StringBuilder().insert(0, certDir).append(Asn1Codec.decode("")).toString(), this.serverKey, false);
            ByteConverter.writeBytes(new StringBuilder().insert(0, certDir).append(DhAesCipher.decode("")).toString(), this.signature, false);
            // wipe the key material once it has been written out
            for (int i = 0; i < this.serverKey.length; i++) {
                this.serverKey[i] = 0;
            }
            DebugLog.log(Asn1Codec.decode(""));
            DebugLog.log(DhAesCipher.decode(""), this.serverKey);
            this.serverKey = null;
            for (int i = 0; i < this.signature.length; i++) {
                this.signature[i] = 0;
            }
            DebugLog.log(Asn1Codec.decode(""));
            DebugLog.log(DhAesCipher.decode(""), this.signature);
            this.signature = null;
            DebugLog.log(Asn1Codec.decode(""));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the stream at most once. While not connected, it probes the status; a result of -100
     * repeats the probe once, and a positive result marks the session connected. Whatever the
     * probe returns, the method ends with connected set to true.
     */
    public void buildHeaderBlock() throws IOException, Exception, CryptoException {
        if (this.packetStream == null) {
            this.packetStream = new PacketStream(this.server, this.port, this.secret, this.timeout);
            setCleanupOnError(true);
        }
        if (!this.connected) {
            int firstStatus = readStatus();
            this.status = firstStatus;
            // -100 asks for a single retry of the status probe
            if (firstStatus == -100) {
                this.status = readStatus();
            } else if (firstStatus > 0) {
                this.connected = true;
            }
        }
        this.connected = true;
    }

    /**
     * Reads a three-byte header whose first byte is not used, then takes the length from bytes 1
     * and 2 big-endian. For example, header bytes 0x17 0x01 0x2C give 1*256+44 = 300. Lengths
     * above 8192 throw before the body array is allocated.
     */
    private byte[] readPacket() throws EOFException, IOException, Exception, CryptoException {
        byte[] header = new byte[3];
        this.packetStream.readFully(header);
        int length = ((header[1] & 255) * 256) + (header[2] & 255);
        if (length < 0 || length > 8192) {
            throw new Exception(new StringBuilder().insert(0, DhAesCipher.decode("")).append(length).toString());
        }
        byte[] body = new byte[length];
        this.packetStream.readFully(body);
        return body;
    }

    // record layout: one type byte, a two-byte big-endian length, then the payload
    private void sendRecord(byte[] payload, int type) throws IOException, CryptoException, Exception {
        // For a 300-byte payload the length bytes are 0x01 and 0x2C; only the low 16 bits of the
        // length are kept.
        byte[] record = new byte[payload.length + 3];
        record[0] = (byte) type;
        int length = payload.length;
        record[1] = (byte) ((length >>> 8) & 255);
        record[2] = (byte) (length & 255);
        System.arraycopy(payload, 0, record, 3, payload.length);
        this.packetStream.write(record);
    }

    /**
     * Returns -207 if connection setup throws. Otherwise it returns the handshake status, -208
     * when the directories or files cannot be written, -208 or -209 on an IOException depending on
     * stream ownership, and -210 on any other exception.
     */
    public int execute() {
        try {
            buildHeaderBlock();
        } catch (Exception e) {
            return -207;
        }
        try {
            // The cancelled flag is raised before the first read and is not cleared anywhere in
            // this class.
            setCancelled(true);
            process(readPacket());
            sendRecord(buildFollowUp(), 105);
            this.status = verifyHandshake(readPacket());
            if (!prepareDirectories()) {
                return -208;
            }
            return this.status;
        } catch (IOException e) {
            if (this.cleanupOnError) {
                this.status = -208;
            } else {
                this.status = -209;
            }
            return this.status;
        } catch (Exception e) {
            this.status = -210;
            return this.status;
        } finally {
            // The finally block also runs after a successful return, so a stream this session
            // opened is closed on success as well.
            if (this.cleanupOnError) {
                closeStream();
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void closeStream() {
        try {
            // A StreamException from close is printed and swallowed.
            this.packetStream.close();
        } catch (StreamException e) {
            e.printStackTrace();
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCleanupOnError(boolean cleanupOnError) {
        this.cleanupOnError = cleanupOnError;
    }

    /**
     * Sends a probe as record type 1 and parses the next packet into a status integer.
     */
    public int readStatus() throws IOException, Exception, CryptoException {
        sendRecord(buildProbe(), 1);
        return parseStatus(readPacket());
    }
}
