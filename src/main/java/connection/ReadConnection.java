package connection;

import android.content.Context;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.apis.ObjRead;
import com.zalrira.pushagent.helper.IPHLog;

import event.ReadEvent;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class ReadConnection extends Connection {
    private static final String TAG3 = "b";

    public ReadConnection(Context context) {
        super(context);
        connectType = 4;
        host = serverConfig.getMidWithFallback();
        port = serverConfig.getInt("fet_1004");
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(TAG3, "connect()");

        //update connect time stamp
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
        if (null == received) {
            return;
        }

        try {
            final byte code = received[0x03];
            if (typeTwo == code || typeDid == code) {
                //decode read response
                ObjRead objRead = Bridge.decodeRead(received);

                // check read response data
                if (4096 == objRead.data.type && null != objRead.data.text) {
                    ReadEvent read = new ReadEvent(objRead.data);
                    eventBus.send(read);
                }
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }
}
