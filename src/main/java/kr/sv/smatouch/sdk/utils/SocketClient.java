/*
 * Opens a TCP client socket to a server whose address and port come from static fields, sends a
 * text request and reads a reply framed by a 10-byte header whose bytes 4 to 9 carry the body
 * length in decimal. Each instance holds the socket and its two data streams: connection() must
 * succeed before sendData() does any work, and disconnection() clears the fields. The static
 * start() and restart() methods build a fresh instance for each attempt and send a request built
 * from a TransParameter. They then compare characters 10 to 19 of the processed reply with an
 * expected value. start() hands back the still-open client; restart() sends a second message and
 * wraps its reply and the client in a SocketSet.
 */
package kr.sv.smatouch.sdk.utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

public class SocketClient {
    /**
     * Number of attempts that start() and restart() make, set to 3 in the static initializer.
     */
    private static int sendingRetryCount;
    private final static String TAG;
    private Socket socket;
    /**
     * Connect timeout in seconds, multiplied by 1000 for Socket.connect.
     */
    private int connectionTimeout;
    /**
     * Read timeout in seconds, applied through setSoTimeout so any blocking read on inputStream
     * throws after 20000 ms.
     */
    private int interruptTimeout;
    private int connectionRetryCount;
    /**
     * Counts connect attempts over all calls of connection() and is never reset, so one instance
     * gets at most connectionRetryCount (2) attempts in total.
     */
    private int counter;
    private DataInputStream inputStream;
    private DataOutputStream outputStream;

    /**
     * 생성자
     */
    public SocketClient() {
        this.connectionTimeout = 10;
        this.interruptTimeout = 20;
        this.connectionRetryCount = 2;
        this.counter = 0;
        this.socket = null;
        this.inputStream = null;
        this.outputStream = null;
    }

    /**
     * 소켓 연결을 수행한다.
     *
     * @param ip          접속할 서버 IP 주소
     * @param targetSdcID 접속할 서버 포트
     * @return 연결 성공 여부 true/false
     */
    public Boolean connection(final String ip, final int targetSdcID) {
        // Loops until a socket survives connect or both attempts are used; a failed attempt sets
        // socket back to null so the condition allows another try.
        while (this.socket == null && this.counter < this.connectionRetryCount) {
            try {
                ++this.counter;
                this.socket = new Socket();
                // The timeout is set before connecting, so it covers every later read on this
                // socket: 20 × 1000 = 20000 ms.
                this.socket.setSoTimeout(this.interruptTimeout * 1000);

                InetSocketAddress socketAddress = new InetSocketAddress(ip, targetSdcID);

                // 생성된 Socket 에 연결을 시도한다.
                this.socket.connect(socketAddress, this.connectionTimeout * 1000);
                this.inputStream = new DataInputStream(this.socket.getInputStream());
                this.outputStream = new DataOutputStream(this.socket.getOutputStream());
                if (this.socket == null) {
                    continue;
                }
            } catch (Exception e) {
                // Passes the exception text to a static helper, then pauses one second before the
                // next attempt.
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application.decodeString("") + e});
                try {
                    this.socket = null;
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application.decodeString("") + e});
                    // An interrupted pause ends the attempts at once with false.
                    return false;
                }
            }
        }

        // Success rests only on socket being non-null, which holds only when connect and both
        // stream lookups did not throw.
        if (this.socket == null) {
            return false;
        }
        return true;
    }

    /**
     * 소켓 연결을 종료 시킨다.
     */
    public void disconnection() {
        // The output stream is closed before the socket, and both fields are nulled, so a later
        // sendData() sends nothing and returns null.
        try {
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }

            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (IOException ie) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application.decodeString("") + ie});
        }

    }

    /**
     * 메시지를 전송하고 응답을 수신한다.
     *
     * @param message
     * 				전문 실 데이터
     *
     * @return 수신 데이터 바이트 배열
     */
    public byte[] sendData(final String message) {

        byte[] sendByte = null;
        try {
            // Without a connected socket nothing is sent and null is returned.
            if((this.socket != null) && this.socket.isConnected()){
                byte[] sendData = message.getBytes();
                sendMsg(sendData, this.outputStream);

                byte[] receiveHeaderByte = new byte[10];
                // The header's bytes 4 to 9 hold the body length as decimal text: for example
                // "000123" there gives Integer.valueOf 123, so 123 body bytes follow.
                this.inputStream.read(receiveHeaderByte, 0, 10);

                // Non-numeric length text throws NumberFormatException, which the catch below
                // reports, so null is returned.
                int messageLength = Integer.valueOf(new String(receiveHeaderByte, 4, 6).trim());
                byte[] receiveMessageByte = new byte[messageLength];
                // Each readByte blocks until a byte arrives; it throws when the 20 s read timeout
                // expires or when the stream ends.
                for (int i = 0; i < messageLength; i++) {
                    receiveMessageByte[i] = this.inputStream.readByte();
                }

                // The returned array is the header followed by the body, 10 + messageLength bytes
                // long.
                sendByte = new byte[10+messageLength];
                System.arraycopy(receiveHeaderByte, 0, sendByte, 0, 10);
                System.arraycopy(receiveMessageByte, 0, sendByte, 10, messageLength);

                new String(sendByte);
                checkReceiveData(sendByte, message.getBytes().length, sendByte.length);
            }
        } catch (Exception e) {
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application.decodeString("") + e.getMessage()});
        }
        return sendByte;
    }

    /**
     * 메시지를 전송한다.
     *
     * @param msg       전송할 메시지
     * @param outStream sendData() 에서 connection 에서 얻어온 Output 스트림
     */
    public void sendMsg(final byte[] msg, final DataOutputStream outStream) {
        // A null message or a null stream sends nothing. Write errors are printed, not thrown, so
        // the caller notices them only through the read that follows.
        if (msg == null) {
            return;
        }
        else if(outStream!= null){
            try {
                outStream.write(msg);
                outStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 수신된 데이터가 유효한지 검사한다.
     *
     * @param byteArray        수신 된 전체 데이터
     * @return 수신된 데이터가 유효한지 여부 값
     */
    private boolean checkReceiveData(final byte[] byteArray, int sendLength, int receiveLength) {
        boolean result = false;

        // The data is valid only when both lengths are positive and equal and every byte, read
        // unsigned, is 32 or more. Any control byte therefore fails the check: 0x0A gives 10,
        // which is below 32.
        if (byteArray != null && receiveLength > 0 && sendLength == receiveLength) {
            result = true;

            for(int index=0; index < receiveLength; index++) {
                if(unsignedToBytes(byteArray[index]) < 32) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * byte Sign(부호 있음)을 Unsign(부호 없음) int 형태로 변환 시킨다.
     *
     * @param b byte 값
     * @return <code>int</code>
     */
    private int unsignedToBytes(byte b) {
        // Masking with 0xFF maps negative bytes into 128–255; for example (byte)0xE9, which is
        // -23, becomes 233.
        return b & 0xFF;
    }

    /**
     * 수신된 바이트 배열에서 데이터 문자열을 얻는다.
     */
    public String getData(final byte [] receiveMessage){
        String result = "";
        // A null array yields the initial empty string, and an exception is printed while result
        // stays empty.
        if(receiveMessage != null){
            try {

                // The bytes are decoded with the default charset and given to a static helper. A
                // null from it ends early; otherwise a second helper turns the object into the
                // returned string.
                Object message = Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(833469624, new Object[]{new String(receiveMessage)});

                if(message == null){
                    return Application.decodeString("");
                }

                result = (String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(286964789, new Object[]{message});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    static {
        TAG = Application.decodeString("");
        SocketClient.sendingRetryCount = 3;
    }

    /**
     * 소켓을 연결하여 요청 전문을 전송하고, 수신된 응답이 정상이면 연결된 SocketClient 객체를 반환시키는 메소드
     *
     * @param transParameter 요청 메시지에 필요한 TransParameter 객체
     * @return SocketClient 객체
     */
    public static SocketClient start(final TransParameter transParameter) {
        SocketClient checkedSocket = null;
        String msg;
        if (Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(transParameter, 1403043017, null).equals(Application.decodeString(""))) {
            msg = Application.decodeString("");
        }
        else {
            msg = Application.decodeString("");
        }
        SocketClient clientSocket = null;
        int retryCount = 0;
        // Each attempt builds a new client, because one instance's connection() tries at most
        // twice.
        while (retryCount < SocketClient.sendingRetryCount) {
            ++retryCount;

            try {
                clientSocket = new SocketClient();

                if (clientSocket.connection((String) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2054243026), (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1139522871))) {
                    // A null from sendData() reaches getData(), which then returns an empty
                    // string, so the attempt is retried.
                    final String result = clientSocket.getData(clientSocket.sendData((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{999, transParameter, null})));

                    // A non-empty reply ends the loop. The client is returned only if the trimmed
                    // characters 10 to 19 match; otherwise clientSocket becomes null.
                    if (!result.equals("")) {
                        // A reply shorter than 20 characters makes substring throw, and the catch
                        // below leads into the next attempt.
                        if (result.substring(10, 20).trim().equals(Application.decodeString(""))) {
                            checkedSocket = clientSocket;
                        }
                        clientSocket = checkedSocket;
                        break;
                    }
                }
                else {
                    Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application.decodeString("")});
                }
            }
            catch (Exception e) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-600653058, new Object[]{Application.decodeString(""), Application.decodeString("") + e.getMessage()});
                e.printStackTrace();
            }
            // Reached only when no reply decided the outcome; this attempt's connection is closed
            // before the half-second pause.
            if (clientSocket != null) {
                clientSocket.disconnection();
                clientSocket = null;
            }
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application.decodeString("") + retryCount});
        }
        // Null after three failed attempts or a rejected reply; otherwise the open client, which
        // the caller must later disconnect.
        return clientSocket;
    }

    /**
     * 소켓을 연결하여 요청 전문을 전송하고, 응답이 정상이면 전달된 메시지를 전송하여
     * 수신된 값과 SocketClient 를 가지고 있는 SocketSet 객체를 반환시키는 메소드
     *
     * @param postParameter 요청 메시지에 필요한 TransParameter 객체
     * @param cancelMessage 전송할 메시지
     * @return SocketSet 객체
     */
    public static SocketSet restart(final TransParameter postParameter, final String cancelMessage) {
        final String mode = Application.decodeString(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(postParameter, 1403043017, null).equals(Application.decodeString("")) ? "" : "");
        SocketSet socketTest = null;
        SocketClient clientSocket = null;
        int retryCount = 0;
        int retryCount2 = 0;
        while (retryCount < SocketClient.sendingRetryCount) {
            ++retryCount;
            try {
                clientSocket = new SocketClient();
                if (clientSocket.connection((String) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-2054243026), (Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1139522871))) {
                    final String result = clientSocket.getData(clientSocket.sendData((String) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-354761940, new Object[]{999, postParameter, null})));
                    // An empty first reply closes the client and retries after 500 ms.
                    if (result.equals("")) {
                        clientSocket.disconnection();
                        Thread.sleep(500L);
                    }
                    else if (!result.substring(10, 20).trim().equals(mode)) {
                        clientSocket.disconnection();
                        break;
                    }
                    else if (retryCount2 < SocketClient.sendingRetryCount) {
                        retryCount2++;
                        final String result2 = clientSocket.getData(clientSocket.sendData(cancelMessage));
                        if (result2.equals("")) {
                            clientSocket.disconnection();
                            Thread.sleep(500L);
                            // Resetting retryCount to 0 restarts the outer count, so on this path
                            // only retryCount2 bounds the number of tries.
                            retryCount = 0;
                            continue;
                        }
                        socketTest = new SocketSet();
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(socketTest, 1844493436, new Object[]{result2});
                        // The second reply and the still-open client are stored in the SocketSet,
                        // and the caller owns the connection from here on.
                        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(socketTest, 748731517, new Object[]{clientSocket});
                        return socketTest;
                    }
                }
            }
            catch (Exception e) {
                // Exceptions, including a reply too short for substring or an interrupted sleep,
                // are printed and the next attempt follows.
                e.printStackTrace();
            }
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(537248570, new Object[]{Application.decodeString(""), Application.decodeString("") + retryCount});
        }
        // Null unless a second reply was received and returned above.
        return socketTest;
    }
}
