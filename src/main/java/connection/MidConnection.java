package connection;

import android.content.Context;

import app.push.SessionConfig;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.apis.ObjMID;
import com.zalrira.pushagent.helper.IPHLog;

import event.MidEvent;

import retry.RetryManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class MidConnection extends Connection {
    private static final String TAG5 = "d";

    public MidConnection(Context context) {
        super(context);

        connectType = 1;
        host = serverConfig.getMidWithFallback();
        port = serverConfig.getInt("fet_1000");
        if (oneValue == (RetryManager.getErrorCount() % countLimit)) {
            port = 6700;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(TAG5, "connect()");

        lastConnectTime = System.currentTimeMillis();
        socket = SocketFactory.getInstance(context).createSocket(connectType);

        socket.setSoTimeout(5000);

        InetSocketAddress isa = new InetSocketAddress(host, port);

        socket.connect(isa, 3000);
    }

    @Override
    public void handleResponse() {
        if (null == received) {
            return;
        }

        final byte version = received[0x00];
        IPHLog.i(TAG5, "int_version = " + version);

        final byte code = received[0x03];
        if (typeMid == code || codeOne == code) {
            //decode register response
            ObjMID objMid = null;
            try {
                objMid = Bridge.decodeMID(received, received.length);
            } catch (Exception e) {
                IPHLog.printStackTrace(e);
            }

            if (null != objMid
                    && 4096 == objMid.data.type) {
                IPHLog.i(TAG5, "str_mid =" + objMid.data.mid);
                try {
                    SessionConfig.TimeoutConfig.setSessionReadTimeout(this.context, objMid.data.readTimeout);
                    SessionConfig.TimeoutConfig.setSessionReconnectTimeout(this.context, objMid.data.reconnectTimeout);
                    SessionConfig.TimeoutConfig.setSessionSleepTimeout(this.context, objMid.data.sleepTimeout);
                    SessionConfig.TimeoutConfig.setSessionRetryCount(this.context, objMid.data.retryCount);

                    serverConfig.setMid(objMid.data.mid);
                    serverConfig.setDID("");
                    // notify mid
                    MidEvent mid = new MidEvent(objMid.data);
                    eventBus.send(mid);
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        }
    }
}
