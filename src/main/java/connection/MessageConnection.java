package connection;

import android.content.Context;

import app.push.SessionConfig;

import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.MessageData;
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

public class MessageConnection extends Connection {
    private static final String TAG6 = "e";
    private byte[] pendingReply = null;

    public MessageConnection(Context context) {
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
        return 6;
    }

    @Override
    public void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        IPHLog.d(TAG6, "connect()");

        lastConnectTime = System.currentTimeMillis();
        socket = SocketFactory.getInstance(context).createSocket(connectType);

        socket.setSoTimeout((int) SessionConfig.TimeoutConfig.getSessionReadTimeout(context));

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

        MessageResponse msgRsp;
        do {
            if (codeOne == code) {
                IPHLog.e(TAG6, "int_code = " + code);

                break;
            }

            final byte version = received[0x00];
            IPHLog.d(TAG6, "int_version = " + version);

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

                msgRsp = new MessageResponse(null == objMsg ? null : objMsg.data);
            } else if (typeRip == code) {
                //decode config response
                decodeRipData(received);

                //set empty message
                msgRsp = new MessageResponse(null);
            } else if (typeAck == code) {
                clearReply(received);
                if (null != pendingReply && pendingReply.length > 0) {
                    try {
                        write(pendingReply);
                    } catch (Exception e) {
                        IPHLog.printStackTrace(e);
                    }
                }

                //set empty message
                msgRsp = new MessageResponse(null);
            } else {
                //set empty message
                msgRsp = new MessageResponse(null);
            }
            eventBus.send(msgRsp);
            return;
        } while (false);

        //send message
        msgRsp = new MessageResponse(null);
        eventBus.send(msgRsp);
    }

    private void buildReply(ObjMSG objMsg) {
        pendingReply = null;

        // check received code
        int type = (null == objMsg) ? 8195 :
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
                                                        (!serverConfig.hasDID()) ? 16390 : 4096;
        if (null != objMsg) {
            objMsg.data.type = type;
        }
        pendingReply = Bridge.encodeMSGRsp(null == objMsg ? "" : objMsg.data.code, type);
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

    private MessageData decodeRipData(byte[] data) {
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
                return objRip.data;
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return null;
    }
}
