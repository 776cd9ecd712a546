package com.dalleria.crypto;

import com.dalleria.cert.TokenSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP connection to a certificate server (CMP, ICRP, relay, CRL).
 */
public class KSNet {

    public static final int TIMEOUT = 30000;

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final TokenSocket tokens = new TokenSocket();

    public KSNet(String host, int port) throws KSNetException {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            tokens.inBound = in;
            tokens.outBound = new DataOutputStream(out);
        } catch (IOException | IllegalArgumentException e) {
            throw new KSNetException(host + ":" + port + " " + e.getMessage(), e);
        }
    }

    public void write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public int read(byte[] buffer) throws IOException {
        in.readFully(buffer);
        return buffer.length;
    }

    public void readFully(byte[] buffer) throws IOException {
        in.readFully(buffer);
    }

    /** Sends a token as TokenSocket frames it: a type byte, a 2-byte length, then the data. */
    public void writeToken(byte[] data, byte type) throws Exception {
        tokens.writeToken(data, type);
    }

    /** Reads a token that {@link #writeToken} framed; returns its data. */
    public byte[] readToken() throws Exception {
        return tokens.readToken();
    }

    public void close() throws KSNetException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new KSNetException(e.getMessage(), e);
        }
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
