package connection;

import app.push.AgentIdentity;
import app.push.PrefStore;
import app.push.ResponseDispatcher;

import android.content.Context;

import com.zalrira.pushagent.helper.IPHByte;
import com.zalrira.pushagent.helper.IPHLog;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLException;

public abstract class Connection implements Comparable<Connection> {
    private static final String TAG = "a";
    private final String[] jobIdNames = {"JOB_ID_IDLE", "JOB_ID_MID", "JOB_ID_DID", "JOB_ID_MSG_FCM", "JOB_ID_MSG_JOB", "JOB_ID_ACK", "JOB_ID_MSG"};
    protected final int protocolVersion = 0x03;
    protected final int defaultValue = 0x00;
    protected final byte codeOne = 0x01;

    protected final byte typeMid = 0x31;
    protected final byte codeSuccess = 0x01;
    protected final byte typeAck = 0x08;
    protected final byte typeHeartbeat = 0x0A;

    protected final byte typeMsg = 0x36;
    protected final byte typeRip = 0x35;

    protected final byte codeSpace = 0x20;
    protected final byte charZero = 0x30;
    protected final byte charOne = 0x31;
    protected final byte typeTwo = 0x02;
    protected final byte typeDid = 0x39;
    protected final int maxContentLength = 70;
    protected final int maxNameLength = 14;
    protected final int maxIndex = 4;
    protected final int codeDefault = 8195;
    protected final String separator = ":";
    protected final String wildcard = "*";
    protected final int noValue = -1;
    protected final int headerLength = 4;
    protected final int countLimit = 2;
    protected final int zeroValue = 0;
    protected final int oneValue = 1;
    protected Socket socket;
    protected int connectType;
    protected byte[] received;
    protected String host;
    protected int port;
    protected Context context;
    protected AgentIdentity serverConfig;
    protected ResponseDispatcher eventBus;
    protected PrefStore localSettings;
    protected long lastConnectTime;
    private byte[] pendingWrite;

    public Connection(Context context) {
        this.context = context;
        serverConfig = AgentIdentity.getInstance(context);
        eventBus = ResponseDispatcher.getInstance();
        localSettings = PrefStore.getInstance(context);

        connectType = 0;
        lastConnectTime = 0L;
    }

    @Override
    public int compareTo(Connection other) {
        if (this.getType() > other.getType()) {
            return 1;
        } else if (this.getType() < other.getType()) {
            return -1;
        }

        return 0;
    }

    public abstract int getType();

    public abstract void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException;

    public abstract void handleResponse() throws IOException;

    public void setPendingWrite(byte[] data) {
        pendingWrite = data;
    }

    public void disconnect() {
        IPHLog.d(TAG, "disconnect()");
        lastConnectTime = 0L;

        if (socket != null) {
            try {
                if (socket.isConnected()) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long getLastActiveTime() {
        return lastConnectTime;
    }

    public long getIdleTime() {
        return (0L != lastConnectTime) ? (System.currentTimeMillis() - lastConnectTime) : 0L;
    }

    public void write(byte[] data) throws IOException {
        IPHLog.d(TAG, "write(buffer)");

        // skip empty buffer
        if (data == null || data.length <= 0) {
            IPHLog.w(TAG, "write() skip with null buffer!");
            return;
        }

        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
        dos.write(data, 0, data.length);
        dos.flush();
    }

    public void readResponse() throws IOException {
        IPHLog.d(TAG, "read()");

        received = null;
        if (null == socket) {
            return;
        }

        BufferedInputStream bis = new BufferedInputStream(socket.getInputStream());

        ByteBuffer bb = ByteBuffer.allocate(4);

        // read the 4-byte header, tolerating TLS errors shortly after connecting
        int code;
        do {
            try {
                code = bis.read();
                if (code == -1) {
                    break;
                }
                bb.put((byte) code);
            } catch (SSLException e) {
                if (System.currentTimeMillis() - lastConnectTime > 3000L) {
                    throw new ConnectException();
                }
            }
        } while (bb.hasRemaining());
        if (bb.hasRemaining()) {
            return;
        }

        byte[] data = new byte[]{bb.get(1), bb.get(2)};
        int contentLength = IPHByte.getInt(data, 0x02);
        if (contentLength > 0) {
            data = new byte[contentLength];
            System.arraycopy(bb.array(), 0x00, data, 0x00, 4);
            if (bis.read(data, 4, contentLength - 4) != (contentLength - 4)) {
                return;
            }
            received = data;
        }
    }

    public void writePending() throws IOException {
        IPHLog.d(TAG, "write(buffer)");

        // skip empty buffer
        if (pendingWrite == null || pendingWrite.length <= 0) {
            IPHLog.w(TAG, "write() skip with null buffer!");
            return;
        }

        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
        dos.write(pendingWrite, 0, pendingWrite.length);
        dos.flush();
        pendingWrite = null;
    }
}
