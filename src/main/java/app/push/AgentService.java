/*
 * Turns incoming commands into encoded requests for the push server and queues them on a
 * RetryManager, doing the work on one background HandlerThread started in the constructor.
 * handleCommand picks one request per call in a fixed order: first a mid, then a device id, and
 * only then raw data, JSON message data, a wakeup or a plain message request. Each request method
 * checks that the worker thread is alive, then posts a Runnable, so callers return at once and
 * requests are built and queued in posting order. requestMid and requestDid report encoding or
 * parameter failures through ResponseDispatcher as ErrorEvent objects; other failures are only
 * logged.
 */
package app.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.bridge.apis.ObjMSG;
import com.zalrira.pushagent.daegubank.common.util.PhoneState;
import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHString;
import com.zalrira.pushagent.helper.IPHTrace;
import com.zalrira.pushagent.helper.device.IPHDeviceKey;

import connection.Connection;
import connection.DeviceIdConnection;
import connection.MessageConnection;
import connection.MidConnection;
import connection.PushMessageConnection;
import connection.ReadConnection;
import retry.RetryManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AgentService {

    private static final String TAG = "g";

    private Context context = null;
    private Service service = null;
    private AgentIdentity identity = null;
    private ResponseDispatcher dispatcher = null;
    /**
     * Shared RetryManager that takes each enqueued Connection; cancelPending and shutdown stop it
     * from the worker thread.
     */
    private RetryManager sender = null;

    /**
     * Single worker thread, so every request is built and enqueued off the caller's thread, one at
     * a time.
     */
    private HandlerThread workerThread = null;
    private Handler workerHandler = null;

    public AgentService(Service service) {
        this.context = service.getApplicationContext();
        this.service = service;
        this.identity = AgentIdentity.getInstance(context);
        this.dispatcher = ResponseDispatcher.getInstance();
        this.sender = RetryManager.getInstance(context);

        this.workerThread = new HandlerThread("ThreadService");
        this.workerThread.start();
        this.workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * UTF-8 is a charset every Java platform must support, so in practice the decoded string is
     * returned. A malformed percent escape throws IllegalArgumentException, which the caller's try
     * catches.
     */
    private String decodeUrl(String str) {
        String result = null;
        try {
            result = URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * request read
     */
    @Deprecated
    public void requestRead(final Intent readIntent) {
        // Every posting method has this guard: posting is skipped once the looper's thread has
        // ended, for example after shutdown quit it.
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (readIntent == null) {
                        return;
                    }

                    Bundle data = readIntent.getExtras();
                    if (data == null) {
                        // skip
                        return;
                    }

                    // gid
                    Long gid = data.getLong("msgid");
                    // A missing msgid reads as 0. The id is written as 0x followed by at least
                    // eight zero-padded hex digits, so 255 gives 0x000000ff, and values above 32
                    // bits produce more digits.
                    String str_pid = String.format("0x%08x", gid);
                    String str_did = AgentService.this.identity.getDID();
                    // Timestamp as year, month, day, hour, minute and second digits in the
                    // device's default time zone.
                    String str_timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

                    IPHLog.i(TAG, "requestRead(intent)");
                    IPHLog.v(TAG, "requestRead : gid = " + gid);
                    IPHLog.v(TAG, "requestRead : pid = " + str_pid);
                    IPHLog.v(TAG, "requestRead : did = " + str_did);
                    IPHLog.v(TAG, "requestRead : timestamp = " + str_timestamp);

                    byte[] read_raw = Bridge.encodeRead(str_pid, str_did, str_timestamp, "", 0);

                    Connection read = new ReadConnection(AgentService.this.context);
                    read.setPendingWrite(read_raw);
                    AgentService.this.sender.enqueue(read);

                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Chooses exactly one request per call. A mid is requested until one is cached, then a device
     * id; only with both does the call act on rawCommand, then msgData, then a matching wakeup
     * action, and otherwise it requests a plain message. Each request runs asynchronously, so a
     * caller must call this again after an identifier has been stored to move to the next step.
     */
    public void handleCommand(String msgData, byte[] rawCommand, String action) {
        try {
            if (!identity.hasMid()) {
                requestMid();
            } else if (!identity.hasDID()) {
                requestDid();
            } else if (rawCommand != null) {
                sendRaw(rawCommand);
            } else if (!IPHString.isEmpty(msgData)) {
                requestMsgData(msgData);
            } else if ("com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP".equalsIgnoreCase(action.trim())) {
                requestWakeup2();
            } else {
                requestMessage();
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }

    /**
     * send raw data
     */
    public void sendRaw(final byte[] rawData) {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null array is ignored on the worker thread; nothing is queued and no error
                    // is reported.
                    if (rawData != null) {
                        Connection read = new ReadConnection(AgentService.this.context);
                        read.setPendingWrite(rawData);
                        AgentService.this.sender.enqueue(read);
                    }
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * shut down sender
     */
    public void cancelPending() {
        // Stops only the sender. Unlike shutdown, it leaves the worker thread running, so later
        // requests can still be posted.
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sender) {
                    sender.shutdown2();
                }
            }
        });
    }

    /**
     * 전달받은 메세지 데이터(JSON) 처리
     */
    @Deprecated
    public void requestMsgData(final String msgData) {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (IPHString.isEmpty(msgData)) {
                        return;
                    }

                    IPHLog.i(TAG, "requestMSG(msgData)");

                    // message, byte_data, report_url, msgid and pushid are all required; if one is
                    // missing, getString throws and the message is dropped after logging.
                    JSONObject jMsg = new JSONObject(msgData);

                    ObjMSG objMsg = new ObjMSG(4096, 3);

                    String message = AgentService.this.decodeUrl(jMsg.getString("message"));
                    String byte_data = AgentService.this.decodeUrl(jMsg.getString("byte_data"));
                    String report_url = AgentService.this.decodeUrl(jMsg.getString("report_url"));
                    // Expects a two-character prefix before the hex digits. Example: "0x000000ff"
                    // gives 255, matching the format built in requestRead.
                    long msgid = Long.parseLong(jMsg.getString("msgid").substring(2), 16);
                    String pushid = jMsg.getString("pushid");

                    // getBytes converts the decoded strings with the platform default charset.
                    objMsg.data.setMessage(msgid, pushid, report_url.getBytes(), message.getBytes(), byte_data.getBytes());

                    event.MessageResponse resp = new event.MessageResponse(
                            100,
                            1200,
                            objMsg.data
                    );

                    // The message is handed to the local listener through the dispatcher, not sent
                    // to the server.
                    AgentService.this.dispatcher.send(resp);

                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 디바이스 아이디 요청
     */
    public void requestDid() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String str_mid = AgentService.this.identity.getMid();
                    String str_aid = AgentService.this.identity.getAid();
                    String str_imsi = NTPAgent.DEVICE.getIMSI(AgentService.this.context);
                    String str_utc = PhoneState.generateUUID(AgentService.this.context);

                    // An empty aid ends the request without an error event, unlike the two failure
                    // paths below.
                    if (IPHString.isEmpty(str_aid)) {
                        IPHLog.w(TAG, "requestDID() aid is empty!!");
                        return;
                    }

                    if (Bridge.checkParam(str_mid, str_aid)) {
                        IPHLog.i(TAG, "requestDID()");

                        byte[] data = Bridge.encodeDID(str_mid, str_aid, str_imsi, str_utc);

                        // A payload of 20 bytes or fewer counts as a failed encoding and is
                        // reported as ErrorEvent 995 instead of being queued.
                        if (data != null && data.length > 20) {
                            Connection connection = new DeviceIdConnection(AgentService.this.context);
                            connection.setPendingWrite(data);
                            AgentService.this.sender.enqueue(connection);
                        } else {
                            IPHLog.w(TAG, "requestDID() encode error!");
                            event.ErrorEvent err = new event.ErrorEvent(995);
                            AgentService.this.dispatcher.send(err);
                        }
                    } else {
                        IPHLog.w(TAG, "requestDID() invalid param!");
                        event.ErrorEvent err = new event.ErrorEvent(995);
                        AgentService.this.dispatcher.send(err);
                    }
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * MID 요청
     */
    public void requestMid() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {


                try {
                    String str_imsi = NTPAgent.DEVICE.getIMSI(AgentService.this.context);
                    String device_key = IPHDeviceKey.getInstance().getDeviceKey(AgentService.this.context);
                    byte[] data = null;


                    // A null IMSI selects encodeMID with flag 0 and an empty string; otherwise
                    // flag 1 carries the IMSI. The device key is passed in both cases.
                    if (str_imsi == null) {
                        data = Bridge.encodeMID(0, "", device_key);
                    } else {
                        data = Bridge.encodeMID(1, str_imsi, device_key);
                    }

                    // A null or empty payload is reported as ErrorEvent 995 instead of being
                    // queued.
                    if (data != null && data.length > 0) {
                        IPHLog.i(TAG, "requestMID()");
                        Connection connection = new MidConnection(AgentService.this.context);
                        connection.setPendingWrite(data);
                        AgentService.this.sender.enqueue(connection);
                    } else {
                        IPHLog.w(TAG, "requestMID() skip with empty!");
                        event.ErrorEvent err = new event.ErrorEvent(995);
                        AgentService.this.dispatcher.send(err);
                    }
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 메세지 요청
     */
    public void requestMessage() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String str_pip = "";

                    // MID 조회
                    String str_mid = AgentService.this.identity.getMid();
                    String str_aid = AgentService.this.identity.getAid();

                    // When no mid is cached or it fails to decrypt, nothing is sent and no error
                    // event is raised.
                    if (!IPHString.isEmpty(str_mid)) {
                        byte[] data = Bridge.encodeMSG(str_mid, str_pip);

                        if (data != null && data.length > 0) {
                            IPHLog.i(TAG, "requestMSG()");
                            IPHTrace.write(AgentService.this.context, "REQUEST MESSAGE");

                            // Same payload as requestWakeup2, but queued as a MessageConnection
                            // instead of a PushMessageConnection.
                            Connection connection = new MessageConnection(AgentService.this.context);
                            connection.setPendingWrite(data);
                            AgentService.this.sender.enqueue(connection);
                        }
                    }
                } catch (Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * wakeup request
     */
    public void requestWakeup2() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String str_mid = AgentService.this.identity.getMid();
                    IPHLog.i(TAG, "requestWakeup()");

                    // As in requestMessage, an empty mid skips the request silently.
                    if (!IPHString.isEmpty(str_mid)) {

                        IPHLog.v(TAG, "str_mid : " + str_mid);

                        byte[] data = Bridge.encodeMSG(str_mid, "");

                        if (data != null && data.length > 0) {
                            Connection connection = new PushMessageConnection(AgentService.this.context);
                            connection.setPendingWrite(data);
                            AgentService.this.sender.enqueue(connection);

                            IPHTrace.write(AgentService.this.context, "APPEND WAKEUP");
                        }
                    }
                } catch (Exception e) {
                    // A failed wakeup is recorded through IPHTrace as well as logged.
                    IPHTrace.write(AgentService.this.context, "APPEND WAKEUP EXCEPTION");
                    IPHLog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Posts the sender shutdown before quitting the thread; from KitKat on, quitSafely still runs
     * messages already due, including that shutdown, before the looper stops.
     */
    public void shutdown() {
        if (workerHandler == null || !workerHandler.getLooper().getThread().isAlive()) {
            return;
        }

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != sender) {
                    sender.shutdown2();
                }
            }
        });

        if (workerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                workerThread.quitSafely();
            } else {
                workerThread.quit();
            }
            // Only the thread reference is cleared. workerHandler stays set, and once the thread
            // has ended the isAlive guard makes later requests return without posting.
            workerThread = null;
        }
    }
}
