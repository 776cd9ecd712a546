/*
 * Client for a request/response exchange with a remote server over KSNet connections, allowed only
 * when the library licence state reports the ICRP flag. import1 generates key material, keeps the
 * derived request bytes, session key, IV and a user random value in fields, sends a prefixed
 * packet and stores the parsed reply in resultTable. import2 resends those stored request bytes on
 * a new connection. Both export1 overloads send an encrypted packet and return the parsed reply
 * without touching resultTable. readResponse parses every reply, decrypting some with the session
 * key and IV that import1 sets.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSPkcs1;
import android.content.Context;

import com.dalleria.crypto.KSICRProtocolTools;
import com.dalleria.crypto.KSNet;
import com.dalleria.crypto.KSNetException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Each public operation opens its own connection, sends one packet, parses one reply and closes
 * the connection before returning; failures come back as entries in the returned table rather than
 * exceptions.
 */
public final class RSKSWICRProtocol extends KSICRProtocolTools {
    // length of the fixed response header read before the payload
    static final int responseHeaderSize                = 44;
    static final int responseHeaderPadding             = 4;

    /**
     * Set by import1 from generateKeyMaterial output; import2 sends these same bytes again, so
     * import2 depends on an earlier import1 call.
     */
    private byte[] requestData                         = null;

    /**
     * Copied from the generated client data in import1 and added to the import1 result only when
     * the reply status check passes.
     */
    public String userRandomValue                      = null;

    /**
     * Replaced by import1 with the generated key; readResponse passes it to decryptSeedUnpad when
     * an encrypted reply arrives.
     */
    private byte[] sessionKey                          = new byte[16];

    /**
     * Replaced by import1 together with sessionKey; the two must come from the same
     * generateKeyMaterial call for decryption to line up.
     */
    private byte[] sessionIv                           = new byte[16];

    /**
     * Default five-character identifier; the constructors replace it only when given a non-null,
     * non-empty array.
     */
    private byte[] serverId                            = { '0', '0', '0', '0', '0' };

    private Context context                            = null;

    private String serverHost                          = null;
    private int serverPort                             = 0;

    /**
     * Connection used by import1; the three connection fields let close() shut down whichever
     * operations have opened one.
     */
    KSNet primaryNet                                   = null;

    KSNet certNet                                      = null;

    KSNet exportNet                                    = null;

    /**
     * Stays null until import1 or import2 runs; generatedNumber and the byte-array getters read
     * from it, and the getters return null while it is null.
     */
    Hashtable resultTable                              = null;

    /**
     * Closes every connection that has been opened; KSNetException is swallowed so close() never
     * throws.
     */
    public void close() {
        try {
            if (primaryNet != null) {
                primaryNet.close();
            }
            if (certNet != null) {
                certNet.close();
            }
            if (exportNet != null) {
                exportNet.close();
            }
        } catch (KSNetException e) {
        }
    }

    public RSKSWICRProtocol(Context context, String serverHost, int serverPort, byte[] serverId) throws RSKSWException {
        // Triggers the one-time library initialisation without a context; if it fails,
        // libraryState keeps a negative code that the next line reads.
        RSKSWLibrary.getInstance(null);
        int libState = RSKSWLibrary.getLibraryState(RSKSWLibrary.icrpFlag);
        // A negative state is an error code and is thrown as is, so no object exists for an
        // unlicensed or uninitialised library.
        if (libState < 0) {
            throw new RSKSWException(libState);
        }
        
        this.context = context;
        this.serverHost = serverHost;
        this.serverPort = serverPort;

        if ((serverId != null) && (serverId.length > 0)) {
            this.serverId = serverId;
        }
    }

    /**
     * Does not initialise the library itself and does not throw; on a negative state it only logs
     * and returns, leaving serverHost null and serverPort 0.
     */
    @Deprecated
    public RSKSWICRProtocol(String serverHost, int serverPort, byte[] serverId) {
        int libState = RSKSWLibrary.getLibraryState(RSKSWLibrary.icrpFlag);
        if (libState < 0) {
            RSKSWLog.e("", KSPkcs1.lookup(""));
            return;
        }

        this.serverHost = serverHost;
        this.serverPort = serverPort;

        if ((serverId != null) && (serverId.length > 0)) {
            this.serverId = serverId;
        }
    }
    
    /**
     * Needs requestData from a prior import1 call; the reply replaces resultTable wholesale, so
     * values stored by import1 are lost after this runs.
     */
    public Hashtable import2() {
        resultTable = new Hashtable();
        
        byte[] sendMsgData = null;
        try {
            // The packet wraps the stored request bytes with a looked-up prefix and the server
            // identifier.
            sendMsgData = this.buildPrefixedPacket(RSKSWSidManager.lookup(""), this.requestData, serverId);
        } catch (RSKSWException e) {
            resultTable.put(KSPkcs1.lookup(""), "");
            resultTable.put(RSKSWSidManager.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return resultTable;
        }
        
        try {
            certNet = new KSNet(this.serverHost, this.serverPort);
        } catch (KSNetException e) {
            resultTable.put(KSPkcs1.lookup(""), "");
            resultTable.put(RSKSWSidManager.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return resultTable;
        }
        
        try {
            // On a write failure the connection is closed before returning, whether or not close
            // itself throws.
            certNet.write(sendMsgData);
        } catch (IOException e) {
            resultTable.put(KSPkcs1.lookup(""), "");
            resultTable.put(RSKSWSidManager.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            try {
                certNet.close();
            } catch (KSNetException e1) {
                return resultTable;
            }
            return resultTable;
        }
        
        // readResponse always returns a table, including on read or parse errors, so the status
        // lookup below works on failure replies too.
        resultTable = (Hashtable) readResponse(certNet);
        String statusStr = (String) resultTable.get(KSPkcs1.lookup(""));
        
        // Only the first character of the status is compared here, unlike import1, which compares
        // two characters.
        if (!statusStr.substring(0, 1).equals(RSKSWSidManager.lookup(""))) {
            try {
                certNet.close();
            } catch (KSNetException e1) {
            }
            return resultTable;
        }
        
        try {
            certNet.close();
        } catch (KSNetException e1) {
        }
        return resultTable;
    }

    /**
     * Generates fresh key material on every call, so session key, IV and request bytes change each
     * time and any earlier import2 or decryption state refers to the new values.
     */
    public Hashtable import1() {
        resultTable = new Hashtable();
        
        Hashtable clientData = this.generateKeyMaterial();
        // The request bytes are derived from the generated client data before the packet is built
        // and are kept for a later import2.
        this.requestData = this.getDerivedKeyBytes(clientData);
        
        this.userRandomValue = (String)clientData.get(KSPkcs1.lookup(""));
        this.sessionIv = (byte[])clientData.get(RSKSWSidManager.lookup(""));
        this.sessionKey = (byte[])clientData.get(KSPkcs1.lookup(""));
        byte[] sendMsgData = null;
        try {
            sendMsgData = buildPrefixedPacket(RSKSWSidManager.lookup(""), this.requestData, serverId);
        } catch (RSKSWException e) {
            // The packet build and connect failures use errorTable, which puts code and message
            // under the opposite keys to the inline failure entries below.
            return errorTable("");
        }
        
        try {
            primaryNet = new KSNet(this.serverHost, this.serverPort);
        } catch (KSNetException e) {
            return errorTable("");
        }
        
        // send request to ICRP server
        try {
            primaryNet.write(sendMsgData);
        } catch (IOException e) {
            resultTable.put(KSPkcs1.lookup(""), "");
            resultTable.put(RSKSWSidManager.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            
            try {
                primaryNet.close();
            } catch (KSNetException e1) {
            }
            return resultTable;
        }
        // The reply is parsed before the status check; when readResponse decrypts a reply it uses
        // the session key and IV stored a few lines above.
        resultTable = (Hashtable) readResponse(primaryNet);
        String statusStr = (String) resultTable.get(KSPkcs1.lookup(""));
        
        // Compares the first two status characters; on mismatch the reply table is returned
        // without the user random value.
        if (!statusStr.substring(0, 2).equals(RSKSWSidManager.lookup(""))) {
            try {
                primaryNet.close();
            } catch (KSNetException e1) {
            }
            return resultTable;
        }
        // Adds the user random value to a successful reply so the caller receives it with the
        // server result.
        resultTable.put(KSPkcs1.lookup(""), this.userRandomValue);
        
        try {
            primaryNet.close();
        } catch (KSNetException e) {
        }
        
        return resultTable;
    }
    
    /**
     * Builds a two-entry failure table: the code as given and its translated message, used where a
     * step fails before or after the network exchange.
     */
    private Hashtable errorTable(String errCode) {
        Hashtable table = new Hashtable();
        table.put(RSKSWSidManager.lookup(""), errCode);
        table.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(errCode));
        return table;
    }
    
    /**
     * Reads a value from the table left by the last import call; throws NullPointerException if no
     * import has run, because resultTable is still null.
     */
    public String generatedNumber() {
        return ((String)resultTable.get(RSKSWSidManager.lookup("")));
    }

    public RSKSWICRProtocol(Context context, String serverHost, int serverPort) throws RSKSWException {
        this(context, serverHost, serverPort, null);
    }

    @Deprecated
    public RSKSWICRProtocol(String serverHost, int serverPort) {
        this(serverHost, serverPort, null);
    }

    /**
     * Passes the context to the one-time initialisation (ignored if already initialised) and then
     * reports whether the ICRP flag is licensed.
     */
    public static int getLibraryState(Context context) {
        RSKSWLibrary.getInstance(context);
        return RSKSWLibrary.getLibraryState(RSKSWLibrary.icrpFlag);
    }
    
    
    // reads a fixed-size header, then the payload whose length the header gives
    private Hashtable readResponse(KSNet net) {
        byte[] recvHeaderData = new byte[responseHeaderSize];
        Hashtable result = new Hashtable();
    
        try {
            // Reads exactly the 44-byte header into the array before anything about the payload is
            // known.
            net.read(recvHeaderData);
        } catch (IOException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
    
        String prefixString = readPrefixString(recvHeaderData);
        // Only four looked-up prefixes are accepted; any other header is reported as an error
        // without reading the payload.
        if (!prefixString.equals(RSKSWSidManager.lookup("")) &&
            !prefixString.equals(KSPkcs1.lookup("")) &&
            !prefixString.equals(RSKSWSidManager.lookup("")) &&
            !prefixString.equals(KSPkcs1.lookup(""))) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
    
        int payloadLength = 0;
        try {
            payloadLength = getPayloadLength(recvHeaderData);
        } catch (RSKSWException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
    
        // A negative length from the header is rejected here, so readPayload only ever receives
        // zero or more.
        if (payloadLength < 0) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
    
        byte[] recvPayloadData;
    
        try {
            recvPayloadData = readPayload(net, payloadLength);
        } catch (IOException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
        // Status code and message come from the raw payload and are stored before any decryption,
        // so every parsed reply carries them.
        String statusCode = extractFirstFieldAsString(recvPayloadData);
        String statusMessage = extractStringField(recvPayloadData);
    
        result.put(RSKSWSidManager.lookup(""), statusCode);
        result.put(KSPkcs1.lookup(""), statusMessage);
    
        // Only replies with this prefix and one of two status codes carry encrypted content; all
        // others are returned with status and message alone.
        if (prefixString.equals(RSKSWSidManager.lookup(""))) {
            if (statusCode.equals("")) {
                byte[] outBuf;
                try {
                    // Decrypts with the key and IV set by import1; a failure replaces the whole
                    // result with an error table.
                    outBuf = this.decryptSeedUnpad(recvPayloadData, sessionKey, sessionIv);
                } catch (Exception e2) {
                    return errorTable("");
                }
    
                byte[] certValue;
                try {
                    certValue = this.extractHeaderField(outBuf);
                } catch (Exception e2) {
                    // Each field extraction has its own code: -8841 for the first field, -8842 for
                    // the second, and -8843 and -8844 for the third and fourth in the branch
                    // below.
                    return errorTable(Integer.toString(-8841));
                }
               
                byte[] certHash;
                try {
                    certHash = this.extractSecondField(outBuf);
                } catch (Exception e1) {
                    return errorTable(Integer.toString(-8842));
                }
                result.put("", certValue);
                result.put(KSPkcs1.lookup(""), certHash);
                return result;
            }
            // This branch extracts four fields instead of two and, unlike the branch above, falls
            // through to the final return.
            if (statusCode.equals("")) {
                byte[] outBuf;
                try {
                    outBuf = this.decryptSeedUnpad(recvPayloadData, sessionKey, sessionIv);
                } catch (Exception e2) {
                    return errorTable("");
                }
    
                byte[] certValue;
                try {
                    certValue = this.extractHeaderField(outBuf);
                } catch (Exception e2) {
                    return errorTable(Integer.toString(-8841));
                }
               
                byte[] certHash;
                try {
                    certHash = this.extractSecondField(outBuf);
                } catch (Exception e1) {
                    return errorTable(Integer.toString(-8842));
                }
               
                byte[] pubKey;
                try {
                    pubKey = this.extractThirdField(outBuf);
                } catch (Exception e1) {
                    return errorTable(Integer.toString(-8843));
                }
               
                byte[] signature;
                try {
                    signature = this.extractFourthField(outBuf);
                } catch (Exception e1) {
                    return errorTable(Integer.toString(-8844));
                }
               
                result.put("", certValue);
                result.put(RSKSWSidManager.lookup(""), certHash);
                result.put(KSPkcs1.lookup(""), pubKey);
                result.put(RSKSWSidManager.lookup(""), signature);
            }
        }
        return result;
    }


    // reads the payload in chunks so that memory grows only with the data actually received
    private static byte[] readPayload(KSNet net, int length) throws IOException {
        // With a length of 20000 the loop reads 8192, 8192 and then 3616 bytes into a fresh array;
        // a length of 0 skips the loop and returns an empty array.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            // The shared chunk is reused for full reads; only the shorter final part needs its own
            // array so readFully fills exactly n bytes.
            byte[] part = (n == chunk.length) ? chunk : new byte[n];
            net.readFully(part);
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns the parsed reply directly and leaves resultTable unchanged, so the byte-array
     * getters do not see export results.
     */
    public Hashtable export1(byte[] serialNumber, byte[] digest, byte[] authenciation, byte[] signature,String algorithmOid) {
        Hashtable result = new Hashtable();
        int option;

        byte[] clientData = null;
        // Without authentication data only serial number and digest are packed (option 0);
        // otherwise all four fields are packed (option 1).
        if (authenciation == null) {
            option = 0;
            clientData = this.packTwoFields(serialNumber, digest);
        } else {
            option = 1;
            clientData = this.packFourFields(serialNumber, digest, authenciation, signature);
        }

        // The SHA256 security level adds 2, so option ranges over 0 to 3; for example four packed
        // fields at that level give 3.
        if (this.securityLevel == RSKSWConstCRSecLevel_SHA256) {
            option += 2;
        }

        byte[] sendMsgData = null;
        try {
            // The subject DN of the certificate built from serialNumber is encoded and sent as the
            // issuer bytes in the packet.
            RSKSWCertificate kCert = new RSKSWCertificate(serialNumber, null);
            String issuer = kCert.getSubjectDn();
            byte[] issuerBytes = issuer.getBytes(KSPkcs1.lookup(""));

            sendMsgData = buildEncryptedPacketWithMode(RSKSWSidManager.lookup(""), algorithmOid, this.serverId, option, issuerBytes, clientData);

        } catch (RSKSWException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        } catch (Exception e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }    
        
        try {
            exportNet = new KSNet(this.serverHost, this.serverPort);
        } catch (KSNetException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
        
        try {
            // The full outgoing packet is logged in hex before it is written.
            RSKSWLog.printHex(RSKSWSidManager.lookup(""), sendMsgData);
            exportNet.write(sendMsgData);
        } catch (IOException e) {
            result.put(KSPkcs1.lookup(""), "");
            result.put(RSKSWSidManager.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            try {
                exportNet.close();
            } catch (KSNetException e1) { }
            
            return result;
        }
        
        result = readResponse(exportNet);

        try {     
            exportNet.close();
        } catch (KSNetException e) {}

        return result;
    }
    
    /**
     * Simpler export: always packs only serial number and digest and builds the packet without
     * server identifier or option value.
     */
    public Hashtable export1(byte[] serialNumber, byte[] digest, String algorithmOid) {
        Hashtable result = new Hashtable();
        byte[] clientData = this.packTwoFields(serialNumber, digest);
    
        byte[] sendMsgData = null;
        try {
            sendMsgData = buildEncryptedPacket(KSPkcs1.lookup(""), algorithmOid, clientData);
        } catch (RSKSWException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
        
        try {
            exportNet = new KSNet(this.serverHost, this.serverPort);
        } catch (KSNetException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            return result;
        }
        
        try {
            exportNet.write(sendMsgData);
        } catch (IOException e) {
            result.put(RSKSWSidManager.lookup(""), "");
            result.put(KSPkcs1.lookup(""), RSKSWUtils.getTranslator().TranslateICRPErrorMessage(""));
            try {
                exportNet.close();
            } catch (KSNetException e1) { }
    
            return result;
        }
    
        result = readResponse(exportNet);
        
        try {     
            exportNet.close();
        } catch (KSNetException e) {}

        return result;
    }

    /**
     * Like the other getters, reads a byte array stored by the last import reply and returns null
     * before any import has run.
     */
    public byte[] getKmCert() {
        if(resultTable == null) {
            return null;
        }
        return (byte[])resultTable.get(KSPkcs1.lookup(""));
    }

    public byte[] getCert() {
        if(resultTable == null) {
            return null;
        }
        return (byte[])resultTable.get("");
    }

    public byte[] getKey() {
        if(resultTable == null) {
            return null;
        }
        return (byte[])resultTable.get(RSKSWSidManager.lookup(""));
    }

    public byte[] getKmKey() {
        if(resultTable == null) {
            return null;
        }
        return (byte[])resultTable.get(KSPkcs1.lookup(""));
    }
    
}
