package connection;

import android.content.Context;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.MessageData;
import com.zalrira.pushagent.bridge.apis.ObjDID;
import com.zalrira.pushagent.helper.IPHByte;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;

import event.DidResultEvent;
import event.ErrorEvent;

import retry.RetryManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class DeviceIdConnection extends Connection {
    private static final String TAG4 = "c";

    public DeviceIdConnection(Context context) {
        super(context);

        connectType = 1;
        host = serverConfig.getMidWithFallback();
        port = serverConfig.getInt("fet_1003");
        if (oneValue == (RetryManager.getErrorCount() % countLimit)) {
            port = 6700;
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(TAG4, "connect()");

        // update connect time stamp
        lastConnectTime = System.currentTimeMillis();

        // create socket
        socket = SocketFactory.getInstance(context).createSocket(connectType);

        // 5sec timeout for socket read
        socket.setSoTimeout(5000);

        // create destination socket address
        InetSocketAddress isa = new InetSocketAddress(host, port);

        // connect to destination
        socket.connect(isa, 3000);
    }

    @Override
    public void handleResponse() {
        //decode device id response and notify result
        boolean result = false;
        MessageData data = null;
        int code = 0x0000;

        try {
            do {
                if (null == received || received.length < 0x06) {
                    break;
                }

                if (received.length == 0x06) {
                    code = IPHByte.getInt(received, 0x04, 0x02);
                    break;
                }

                // decode device id response
                ObjDID objDid = Bridge.decodeDID(received);

                // check device id response data
                if (4096 != objDid.data.type || IPHString.isEmpty(objDid.data.text)) {
                    break;
                }

                result = true;
                data = objDid.data;
            } while (false);
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        handleResult(result, data, code);
    }

    private void handleResult(boolean result, MessageData data, int code) {
        try {
            if (result) {
                IPHLog.d(TAG4, "onResult(" + result + ", " + data.text + ")");

                // update device id
                serverConfig.setDID(data.text);
                localSettings.putBoolean("_ack_svc_dvcid", false);

                // notify device id
                DidResultEvent didResult = new DidResultEvent(data);
                eventBus.send(didResult);

            } else {
                IPHLog.w(TAG4, "onResult(" + result + ", " + code + ")");

                // broadcast event with dvcId error code
                ErrorEvent error;
                if (12296 == code) {
                    error = new ErrorEvent(998);
                } else if (12297 == code) {
                    error = new ErrorEvent(999);
                } else {
                    // set default error
                    error = new ErrorEvent(996);
                }
                eventBus.send(error);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }
}
