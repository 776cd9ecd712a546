// Stand-in for the push server, which can't be had (see the class comment).
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the push server, which can't be had. It speaks the packets of the native codec's
 * stand-in (stubs/native/NtiusPush): it hands out mids and device ids, delivers the queued push
 * messages to a device that asks for one, and records delivery receipts and read receipts. It
 * listens on two ports of 127.0.0.1, one plain and one TLS (with the key in
 * stubs/pushserver/pushserver.p12), as the agent's connections use both, and serves the device
 * information API (registration of a device id with its FCM token) over HTTPS.
 */
public class PushServer implements Closeable {
    private static final int RESULT_OK = 4096;
    private static final int ERROR_NO_MID = 12297;
    private static final String REGISTRATION_PATH = "/m1bizapi/push/push-dvc-info-mngm.api";

    private final ServerSocket serverSocket;
    private final ServerSocket tlsServerSocket;
    private final HttpsServer httpsServer;
    private final List<Socket> sockets = Collections.synchronizedList(new ArrayList<>());
    private final LinkedBlockingQueue<byte[]> messages = new LinkedBlockingQueue<>();
    /** mid to device key, and mid to device id */
    private final Map<String, String> mids = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> dids = Collections.synchronizedMap(new HashMap<>());
    private final List<String> receipts = Collections.synchronizedList(new ArrayList<>());
    private final List<String> reads = Collections.synchronizedList(new ArrayList<>());
    /** device id to the FCM token registered with it */
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    private int dropConnections;
    /** message ids (and so push ids) differ from one server run to the next */
    private long nextMsgId = System.currentTimeMillis() % 100000000000L;

    public PushServer(String keyStorePath, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        InetAddress local = InetAddress.getByName("127.0.0.1");
        serverSocket = new ServerSocket(0, 50, local);
        tlsServerSocket = sslContext.getServerSocketFactory().createServerSocket(0, 50, local);
        for (ServerSocket listener : new ServerSocket[]{serverSocket, tlsServerSocket}) {
            Thread acceptThread = new Thread(() -> acceptLoop(listener), "PushServer");
            acceptThread.setDaemon(true);
            acceptThread.start();
        }
        httpsServer = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        httpsServer.createContext(REGISTRATION_PATH, this::registerDevice);
        httpsServer.start();
    }

    /** The address of the device registration API, for the agent's "did_url" setting. */
    public String getDeviceRegistrationUrl() {
        return "https://127.0.0.1:" + httpsServer.getAddress().getPort() + REGISTRATION_PATH;
    }

    /** The FCM token registered for a device id, or null. */
    public String getRegisteredToken(String did) {
        return tokens.get(did);
    }

    /** The plain port. */
    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The TLS port. */
    public int getTlsPort() {
        return tlsServerSocket.getLocalPort();
    }

    /** The next count connections are closed as soon as they are accepted. */
    public synchronized void dropConnections(int count) {
        dropConnections = count;
    }

    /**
     * Queues a push message for the next device that asks for one and returns its push id (24
     * characters).
     */
    public synchronized String queueMessage(String title, String text) throws Exception {
        long msgId = nextMsgId++;
        String pushId = String.format("P%023d", msgId);
        byte[] data = new JSONObject().put("notiMsgTitle", title).toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int[] header = {RESULT_OK, 1, 1, text.length(), 1, 0, 2};
        for (int value : header) {
            putInt(body, value);
        }
        putString(body, text);
        body.write(ByteBuffer.allocate(8).putLong(msgId).array());
        putString(body, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        putInt(body, 3);
        putString(body, pushId);
        putInt(body, 0);
        putBytes(body, "255.255.255.255".getBytes(StandardCharsets.UTF_8));
        putInt(body, 0);
        putInt(body, 0);
        putBytes(body, text.getBytes(StandardCharsets.UTF_8));
        putInt(body, 0);
        putBytes(body, data);
        int[] session = {300, 10, 60, 3};
        for (int value : session) {
            putInt(body, value);
        }
        messages.add(packet(0x36, body.toByteArray()));
        return pushId;
    }

    /** Queues a push message that breaks off after its first fields, as a damaged one arrives. */
    public void queueMalformedMessage() {
        messages.add(packet(0x36, new byte[]{0, 0, 0x10, 0, 0, 0, 0, 1}));
    }

    /** Delivery receipts, as "push id:result". */
    public List<String> getReceipts() {
        return new ArrayList<>(receipts);
    }

    /** Message ids that a device reported as read. */
    public List<String> getReads() {
        return new ArrayList<>(reads);
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        tlsServerSocket.close();
        httpsServer.stop(0);
        synchronized (sockets) {
            for (Socket socket : sockets) {
                socket.close();
            }
        }
    }

    private void acceptLoop(ServerSocket listener) {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                synchronized (this) {
                    if (dropConnections > 0) {
                        dropConnections--;
                        socket.close();
                        continue;
                    }
                }
                sockets.add(socket);
                Thread worker = new Thread(() -> serve(socket), "PushServer-" + socket.getPort());
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] request;
            while ((request = readPacket(in)) != null) {
                byte[] reply = handle(request, socket, in);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException e) {
            // the device or close() ended the connection
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            sockets.remove(socket);
        }
    }

    private byte[] readPacket(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        byte[] header = new byte[4];
        for (int n = 0; n < 4; ) {
            int r = din.read(header, n, 4 - n);
            if (r < 0) {
                return null;
            }
            n += r;
        }
        int length = ((header[1] & 0xFF) << 8) | (header[2] & 0xFF);
        if (length < 4) {
            return null;
        }
        byte[] packet = new byte[length];
        System.arraycopy(header, 0, packet, 0, 4);
        din.readFully(packet, 4, length - 4);
        return packet;
    }

    private byte[] handle(byte[] request, Socket socket, InputStream stream) throws IOException, InterruptedException {
        ByteBuffer in = ByteBuffer.wrap(request, 4, request.length - 4);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        switch (request[3]) {
            case 0x31: {
                in.getInt();
                getString(in);
                String key = getString(in);
                String mid = hash("mid:" + key).substring(0, 20);
                mids.put(mid, key);
                putInt(body, RESULT_OK);
                putString(body, mid);
                int[] session = {300, 10, 60, 3};
                for (int value : session) {
                    putInt(body, value);
                }
                return packet(0x31, body.toByteArray());
            }
            case 0x39: {
                String mid = getString(in);
                String aid = getString(in);
                if (!mids.containsKey(mid)) {
                    return packet(0x01, new byte[]{(byte) (ERROR_NO_MID >> 8), (byte) ERROR_NO_MID});
                }
                String did = hash("did:" + mid + ":" + aid).substring(0, 32);
                dids.put(mid, did);
                putInt(body, RESULT_OK);
                putString(body, did);
                return packet(0x39, body.toByteArray());
            }
            case 0x36: {
                String mid = getString(in);
                if (!dids.containsKey(mid)) {
                    throw new IOException("no device id was given to mid " + mid);
                }
                // held until a message is queued, or until the device or close() ends the connection
                byte[] message = null;
                while (message == null) {
                    socket.setSoTimeout(50);
                    try {
                        if (stream.read() < 0) {
                            return null;
                        }
                    } catch (SocketTimeoutException stillOpen) {
                        message = messages.poll(50, TimeUnit.MILLISECONDS);
                    }
                }
                socket.setSoTimeout(0);
                return message;
            }
            case 0x37: {
                String pushId = getString(in);
                receipts.add(pushId + ":" + in.getInt());
                return null;
            }
            case 0x02: {
                String pushId = getString(in);
                reads.add(pushId);
                putInt(body, RESULT_OK);
                putString(body, pushId);
                return packet(0x02, body.toByteArray());
            }
            default:
                return packet(0x01, new byte[0]);
        }
    }

    /**
     * Registers a device that holds a device id from this server: the answer's code is 1000 on
     * success, 2001 for an unknown device and 2002 for a request without a token.
     */
    private void registerDevice(HttpExchange exchange) throws IOException {
        String code;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String did = body.optString("dvcId");
            String token = body.optString("publicToken");
            if (!"reg".equals(body.optString("act")) || !dids.containsValue(did)) {
                code = "2001";
            } else if (token.isEmpty()) {
                code = "2002";
            } else {
                tokens.put(did, token);
                code = "1000";
            }
        } catch (Exception e) {
            code = "2000";
        }
        byte[] answer;
        try {
            answer = new JSONObject().put("code", code).put("msg", "1000".equals(code) ? "registered" : "refused")
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] packet(int type, byte[] body) {
        int length = 4 + body.length;
        byte[] packet = new byte[length];
        packet[0] = 3;
        packet[1] = (byte) (length >> 8);
        packet[2] = (byte) length;
        packet[3] = (byte) type;
        System.arraycopy(body, 0, packet, 4, body.length);
        return packet;
    }

    private static String getString(ByteBuffer in) {
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void putInt(ByteArrayOutputStream out, int value) {
        out.write(ByteBuffer.allocate(4).putInt(value).array(), 0, 4);
    }

    private static void putBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes.length >> 8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void putString(ByteArrayOutputStream out, String text) {
        putBytes(out, text.getBytes(StandardCharsets.UTF_8));
    }
}
