/*
 * Specializes the socket job for push messages. connect takes host and port from the agent
 * identity according to the network type and opens a socket from SocketFactory. readResponse looks
 * at the code byte of the first packet that is not a ping. A message packet (54) is checked,
 * answered with an encoded response and reported with code 200 and its data. A RIP packet (53)
 * updates the stored mid and a stored product value. Codes 1, 53 and 8 end with error code 999 and
 * no message, and any other code leaves the reporter untouched.
 */
package push.job;

import app.push.AgentIdentity;
import connection.SocketFactory;
import pushintent.PushResultIntentBuilder;

import android.app.job.JobParameters;
import android.content.Context;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.MessageData;
import com.zalrira.pushagent.bridge.apis.ObjMSG;
import com.zalrira.pushagent.bridge.apis.ObjRIP;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.monitor.IPHNetworkStateMonitor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class PushSocketJob extends BaseSocketJob {
    private static final String TAG;

    static {
        TAG = "";
    }

    public PushSocketJob(Context context, JobListener jobListener, JobParameters parameters) {
        super(context, jobListener, parameters);
        super.responseBuffer = null;
        // The base end handlers call the reporter, so it has to exist before any exchange runs.
        super.reporter = new PushResultIntentBuilder();
    }

    // validates the received message and prepares the response packet; returns the result type
    private int buildResponse(ObjMSG msg) {
        String emptyCode = "";
        super.responseBuffer = null;
        MessageData data = msg == null ? new MessageData() : msg.data;
        // Checks run in this order: no message gives 8195; a type other than 4096 is kept, with
        // the code blanked; a missing signature gives 24576; text that is null or over 70 chars
        // gives 16400; a timestamp that is null or over 14 chars gives 16401; a priority outside 0
        // to 4 gives 16402; a code that is not 24 chars gives 16403. Otherwise the result is 4096
        // if a DID is stored, else 16390.
        if(msg == null) {
            data.code = emptyCode;
            data.type = 8195;
        }
        else if(data.type != 4096) {
            data.code = emptyCode;
        }
        else if(data.signature == null) {
            data.type = 24576;
        }
        else if(data.text != null && msg.data.text.length() <= 70) {
            if(data.timestamp != null && msg.data.timestamp.length() <= 14) {
                if(data.priority > 4 || msg.data.priority < 0) {
                    data.type = 16402;
                }
                else if(data.code.length() != 24) {
                    data.type = 16403;
                }
                else {
                    // Example: a 4096 message with a signature, 20-char text, 14-char timestamp,
                    // priority 2 and 24-char code returns 4096 when hasDID is true.
                    data.type = this.pushSettings.hasDID() ? 4096 : 16390;
                }
            }
            else {
                data.type = 16401;
            }
        }
        else {
            data.type = 16400;
        }

        super.responseBuffer = Bridge.encodeMSGRsp(data.code, data.type);
        return data.type;
    }

    /**
     * Ignores its argument and only drops any prepared response.
     */
    private void clearResponse(byte[] buffer) {
        super.responseBuffer = null;
    }

    /**
     * Decode errors are logged and give null, which buildResponse answers with type 8195.
     */
    private ObjMSG decodeMsg(byte[] buffer) {
        ObjMSG msg;
        try {
            msg = Bridge.decodeMSG(buffer, buffer.length);
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
            msg = null;
        }

        return msg;
    }

    /**
     * Acts only when the RIP type is 12289 and its status is 8195. Any decode or parse error is
     * logged and ignored.
     */
    private void handleRip(byte[] buffer) {
        try {
            ObjRIP rip = Bridge.decodeRIP(buffer, buffer.length);
            if(rip != null && rip.data.type == 12289 && rip.data.status == 8195) {
                String key = rip.data.key;
                if(key != null) {
                    if(key.contains(":")) {
                        // Splits at the first colon. For example, key "abc:3" with fet_5001 = 4
                        // stores mid "abc" and fet_1005 = 12, while "*:3" keeps the current mid. A
                        // key without a colon is stored whole as the mid.
                        int separatorIndex = rip.data.key.indexOf(":");
                        String mid = rip.data.key.substring(0, separatorIndex);
                        String factor = rip.data.key.substring(separatorIndex + 1);
                        if(!"*".equals(mid)) {
                            super.pushSettings.setStoredMid(mid);
                        }

                        int current = this.pushStorage.getInt("fet_5001", 0);
                        this.pushStorage.putInt("fet_1005", IPHString.toInt(factor) * current);
                    }
                    else {
                        super.pushSettings.setStoredMid(rip.data.key);
                    }
                }
            }
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
        }
    }

    @Override
    protected void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(PushSocketJob.TAG, "connect()");
        // Recorded before anything can throw, so handleFailure measures the retry window from this
        // attempt even when the connect fails.
        super.startTime = System.currentTimeMillis();
        boolean isWifi = IPHNetworkStateMonitor.isConnectedWifi(super.context);
        // Wi-Fi uses connection type 1 and port key fet_1001, and other networks use 4 and
        // fet_1002; the host comes from getMidWithFallback either way.
        String portKey = isWifi ? "fet_1001" : "fet_1002";
        if(isWifi) {
            super.connectionType = 1;
            AgentIdentity settings = super.pushSettings;
            super.host = settings.getMidWithFallback();
            settings = super.pushSettings;
            super.port = settings.getIntWithCounter(portKey);
        }
        else {
            super.connectionType = 4;
            AgentIdentity settings = super.pushSettings;
            super.host = settings.getMidWithFallback();
            settings = super.pushSettings;
            super.port = settings.getIntWithCounter(portKey);
        }

        super.socket = SocketFactory.getInstance(super.context).createSocket(super.connectionType);
        // A read timeout of 300000 ms means a blocked read fails after five minutes, which is
        // outside handleFailure's retry window.
        super.socket.setSoTimeout(300000);
        InetSocketAddress address = new InetSocketAddress(super.host, super.port);
        // Waits at most 3000 ms for the connection to open.
        super.socket.connect(address, 3000);
    }

    @Override
    public int getJobId() {
        return 9001;
    }

    @Override
    protected void readResponse() throws ConnectException {
        byte code;
        // ping packets (code 10) are skipped until another packet arrives
        while(true) {
            // A null buffer, from an early end of stream, a short read or a bad length, becomes a
            // ConnectException, so the job fails through handleFailure.
            if(super.receiveBuffer == null) {
                throw new ConnectException();
            }

            // Byte 3 of the header is the packet code and byte 0 is the version.
            code = super.receiveBuffer[3];
            if(code != 10) {
                break;
            }

            // Each ping packet causes a fresh read of the next packet.
            this.readBuffer();
        }

        if(code == 1) {
            IPHLog.e(PushSocketJob.TAG, "int_code = " + code);
        }
        else {
            byte version = super.receiveBuffer[0];
            IPHLog.d(PushSocketJob.TAG, "int_version = " + version);
            if(54 == code) {
                ObjMSG msg = this.decodeMsg(super.receiveBuffer);
                // The response is built and sent even for a message that failed to decode. Write
                // errors are logged, and the job still reports code 200.
                this.buildResponse(msg);
                try {
                    this.writeBuffer(super.responseBuffer);
                }
                catch(Exception e) {
                    IPHLog.printStackTrace(e);
                }

                super.reporter.setErrorCode(200);
                super.reporter.setMessage(msg.data);
                return;
            }

            if(53 == code) {
                this.handleRip(super.receiveBuffer);
            }
            else {
                // Unknown codes return here without touching the reporter, so it keeps whatever it
                // held before.
                if(8 != code) {
                    return;
                }

                this.clearResponse(super.receiveBuffer);
                if(super.responseBuffer != null && super.responseBuffer.length > 0) {
                    try {
                        this.writeBuffer(super.responseBuffer);
                    }
                    catch(Exception e) {
                        IPHLog.printStackTrace(e);
                    }
                }
            }
        }

        super.reporter.setErrorCode(999);
        super.reporter.setMessage(null);
    }
}
