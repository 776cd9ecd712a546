package connection;

import android.content.Context;
import android.os.Build;

import app.push.SessionConfig;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.apis.ObjMSG;
import com.zalrira.pushagent.bridge.apis.ObjRIP;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.monitor.IPHNetworkStateMonitor;

import event.MessageResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class PushMessageConnection extends Connection {
    private static final String TAG7 = "f";
    private byte[] pendingReply = null;

    public PushMessageConnection(Context context) {
        super(context);

        if (IPHNetworkStateMonitor.isConnectedWifi(this.context)) {
            connectType = 1;
            host = serverConfig.getMidWithFallback();
            port = serverConfig.getIntWithCounter("fet_1001");
        } else {
            connectType = 4;
            host = serverConfig.getMidWithFallback();
            port = serverConfig.getIntWithCounter("fet_1002");
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void connect()
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(TAG7, "connect()");

        lastConnectTime = System.currentTimeMillis();
        socket = SocketFactory.getInstance(context).createSocket(connectType);

        int soTimeout = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ? 1000
                : 1200000;
        socket.setSoTimeout(soTimeout);

        InetSocketAddress isa = new InetSocketAddress(host, port);

        socket.connect(isa, 3000);
    }

    @Override
    public void handleResponse() throws IOException {
        byte code;
        do {
            if (null == received) {
                throw new ConnectException();
            }

            code = received[0x03];
            if (typeHeartbeat == code) {
                readResponse();
            }
        } while (typeHeartbeat == code);

        do {
            if (codeOne == code) {
                IPHLog.e(TAG7, "int_code = " + code);

                break;
            }

            final byte version = received[0x00];
            IPHLog.d(TAG7, "int_version = " + version);

            if (typeMsg == code) {
                //decode push response
                ObjMSG objMsg = decodeMsg(received);

                //verify response
                buildReply(objMsg);

                //send response object to server
                try {
                    if (null != objMsg) {
                        SessionConfig.TimeoutConfig.setSessionReadTimeout(this.context, objMsg.data.readTimeout);
                        SessionConfig.TimeoutConfig.setSessionReconnectTimeout(this.context, objMsg.data.reconnectTimeout);
                        SessionConfig.TimeoutConfig.setSessionSleepTimeout(this.context, objMsg.data.sleepTimeout);
                        SessionConfig.TimeoutConfig.setSessionRetryCount(this.context, objMsg.data.retryCount);
                    }

                    write(pendingReply);
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }

                // notify message
                MessageResponse msgRsp = new MessageResponse(null == objMsg ? null : objMsg.data);
                eventBus.send(msgRsp);
            } else if (typeRip == code) {
                //decode config response and notify result
                handleRip(received);

                // notify empty message
                MessageResponse msgRsp = new MessageResponse(null);
                eventBus.send(msgRsp);
            } else if (typeAck == code) {
                // clear pending reply
                clearReply(received);

                if (null != pendingReply && pendingReply.length > 0) {
                    try {
                        write(pendingReply);
                    } catch (Exception e) {
                        IPHLog.printStackTrace(e);
                    }

                    //set empty message
                    MessageResponse msgRsp = new MessageResponse(null);
                    eventBus.send(msgRsp);
                }
                return;
            }
            return;
        } while (false);

    }

    private void buildReply(ObjMSG objMsg) {
        pendingReply = null;

        if (null == objMsg) {
            pendingReply = Bridge.encodeMSGRsp("", 8195);
            return;
        }

        // check received code
        if (null != objMsg && 4096 != objMsg.data.type) {
            // keep the received code, clear the message code
            objMsg.data.code = "";
        } else {
            objMsg.data.type = (null == objMsg) ? 8195 :
                    (null == objMsg.data.signature) ? 24576 :
                            //check message
                            (null == objMsg.data.text || objMsg.data.text.length() > maxContentLength) ? 16400 :
                                    //check timestamp
                                    (null == objMsg.data.timestamp || objMsg.data.timestamp.length() > maxNameLength) ? 16401 :
                                            //check priority
                                            (objMsg.data.priority > 4 || objMsg.data.priority < 0) ? 16402 :
                                                    //check identity
                                                    (objMsg.data.code.length() != 24) ? 16403 :
                                                            //does not have device id
                                                            (serverConfig.hasDID()) ? 4096 : 16390;
        }
        pendingReply = Bridge.encodeMSGRsp(objMsg.data.code, objMsg.data.type);
    }

    private void clearReply(byte[] data) {
        pendingReply = null;
    }

    private ObjMSG decodeMsg(byte[] data) {
        //decode push response
        ObjMSG objMsg = null;
        try {
            objMsg = Bridge.decodeMSG(data, data.length);
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return objMsg;
    }

    private void handleRip(byte[] data) {
        try {
            //decode router information request
            ObjRIP objRip = Bridge.decodeRIP(data, data.length);
            if (null != objRip
                    && 12289 == objRip.data.type
                    && 8195 == objRip.data.status
                    && null != objRip.data.key) {
                if (objRip.data.key.contains(separator)) {
                    int pos = objRip.data.key.indexOf(separator);
                    String mid = objRip.data.key.substring(0, pos);
                    String delay = objRip.data.key.substring(pos + 1);
                    if (!wildcard.equals(mid)) {
                        serverConfig.setStoredMid(mid);
                    }

                    int delayTime = localSettings.getInt("fet_5001", 0);
                    localSettings.putInt("fet_1005", delayTime * IPHString.toInt(delay));
                } else {
                    serverConfig.setStoredMid(objRip.data.key);
                }
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }
}
