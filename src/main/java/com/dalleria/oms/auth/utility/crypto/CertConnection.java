package com.dalleria.oms.auth.utility.crypto;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** The socket to the certificate server; also the hidden strings' decoder, which returns what it is given. */
public class CertConnection {

    private Socket socket;
    private DataInputStream in;
    private OutputStream out;

    public CertConnection(String host, int port, String profile, int timeout) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeout);
        socket.setSoTimeout(timeout);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    public void readFully(byte[] buffer) throws IOException {
        in.readFully(buffer);
    }

    public void write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public void close() throws ConnectionException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e(String s) {
        return s;
    }
}
