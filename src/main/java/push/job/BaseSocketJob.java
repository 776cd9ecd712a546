/*
 * Runs one request and response exchange over a socket on its own background looper thread and
 * reports the outcome to a listener. start or startDelayed marks the job running and posts a task
 * that calls connect, writeRequest, readBuffer, readResponse and handleSuccess in that order, and
 * any exception goes to handleFailure. Subclasses supply connect, readResponse and the job id, and
 * they fill the shared socket, host, port, reporter and buffers. The end handlers act only while
 * the state is running. A success restarts the whole cycle after the retry delay.
 */
package push.job;

import app.push.AgentIdentity;
import app.push.PrefStore;
import pushintent.PushIntentBuilder;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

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

public abstract class BaseSocketJob implements Comparable<BaseSocketJob> {
    /**
     * onFailure receives the retry count reached: 3 once retries are used up or skipped, and
     * possibly lower when stop ends the job.
     */
    public interface JobListener {
        void onFailure(BaseSocketJob job, int retryCount);

        void onSuccess(BaseSocketJob job);
    }

    private static final String TAG;
    protected final int BUF_HEADER_SIZE;
    protected final byte CHAR_NINE;
    protected final byte CHAR_ONE;
    protected final byte CHAR_ONE_ALT;
    protected final byte CHAR_SPACE;
    protected final byte CHAR_ZERO;
    protected final byte CODE_CONFIRM;
    protected final byte CODE_ERROR;
    protected final byte CODE_MSG;
    protected final byte CODE_PING;
    protected final byte CODE_RIP;
    protected final int CMD_TYPE_MSG;
    protected final int HEADER_LEN;
    protected final byte PROTOCOL_VERSION;
    protected AgentIdentity pushSettings;
    protected PrefStore pushStorage;
    protected final int MAX_KEY_LEN;
    protected final byte FLAG_ONE;
    protected final int MAX_MSG_LEN;
    public static int MAX_RETRY_COUNT;
    protected final int NO_VALUE;
    protected final int TWO;
    protected final int ONE;
    protected Context context;
    protected int connectionType;
    protected final int defaultFlags;
    protected String host;
    protected PushIntentBuilder reporter;
    public static int STATE_IDLE;
    protected final String SEPARATOR;
    protected final int STATE_RESERVED;
    public static int STATE_RUNNING;
    public static int STATE_STOPPED;
    /**
     * Indexed by the job id minus 9000 in getJobIdName.
     */
    private final String[] jobIdNames;
    private HandlerThread handlerThread;
    private Handler handler;
    private JobListener listener;
    protected int port;
    private JobParameters jobParameters;
    /**
     * Last complete packet read by readBuffer, header included. It is null when the socket is
     * null, the stream ends inside the header, the length is under four, or the body read comes
     * back short.
     */
    protected byte[] receiveBuffer;
    protected byte[] responseBuffer;
    /**
     * Bytes sent by writeRequest; set through setRequest.
     */
    private byte[] requestBuffer;
    protected Socket socket;
    protected int state;
    /**
     * Zeroed at each start, and PushSocketJob's connect sets it to the connect time. handleFailure
     * treats zero as no attempt and gives up.
     */
    protected long startTime;
    private final Runnable runStartTask;
    private final Runnable runStopTask;
    protected final String WILDCARD;
    protected final long retryDelayMillis;
    protected final int jobIdOffset;
    protected int retryCount;
    protected final int retryLimit;

    static {
        TAG = "";
        BaseSocketJob.STATE_IDLE = 0;
        BaseSocketJob.STATE_RUNNING = 1;
        BaseSocketJob.STATE_STOPPED = 2;
        BaseSocketJob.MAX_RETRY_COUNT = 3;
    }

    public BaseSocketJob(Context context, JobListener jobListener, JobParameters parameters) {
        super();
        this.jobIdNames = new String[]{"JOB_ID_IDLE", "JOB_ID_MSG_SCHEDULE"};
        this.retryLimit = 3;
        this.retryDelayMillis = 2000;
        this.jobIdOffset = 3;
        this.defaultFlags = 0;
        this.CODE_ERROR = 1;
        this.CHAR_ONE = 49;
        this.FLAG_ONE = 1;
        this.CODE_CONFIRM = 8;
        this.CODE_PING = 10;
        this.CODE_MSG = 54;
        this.CODE_RIP = 53;
        this.CHAR_SPACE = 32;
        this.CHAR_ZERO = 48;
        this.CHAR_ONE_ALT = 49;
        this.PROTOCOL_VERSION = 2;
        this.CHAR_NINE = 57;
        this.MAX_MSG_LEN = 70;
        this.MAX_KEY_LEN = 14;
        this.HEADER_LEN = 4;
        this.CMD_TYPE_MSG = 8195;
        this.SEPARATOR = ":";
        this.WILDCARD = "*";
        this.NO_VALUE = -1;
        this.BUF_HEADER_SIZE = 4;
        this.TWO = 2;
        this.STATE_RESERVED = 0;
        this.ONE = 1;
        this.runStartTask = new Runnable() {
            @Override
            public void run() {
                IPHLog.d(BaseSocketJob.TAG, "runStart.run() " + BaseSocketJob.this.getJobIdName());
                // Steps run strictly in this order on the handler thread; an exception in any of
                // them skips the remaining steps.
                try {
                    BaseSocketJob.this.connect();
                    BaseSocketJob.this.writeRequest();
                    BaseSocketJob.this.readBuffer();
                    BaseSocketJob.this.readResponse();
                    BaseSocketJob.this.handleSuccess();
                }
                catch(Exception e) {
                    BaseSocketJob.this.handleFailure(e);
                }
            }
        };
        this.runStopTask = new Runnable() {
            @Override
            public void run() {
                IPHLog.d(BaseSocketJob.TAG, "runStop.run() " + BaseSocketJob.this.getJobIdName());
                // Caught here because nothing else on the looper thread would catch it.
                try {
                    BaseSocketJob.this.handleStop();
                }
                catch(Exception e) {
                    IPHLog.printStackTrace(e);
                }
            }
        };
        this.context = context;
        this.pushSettings = AgentIdentity.getInstance(this.context);
        this.pushStorage = PrefStore.getInstance(this.context);
        this.jobParameters = parameters;
        this.listener = jobListener;
        this.connectionType = 0;
        // Each job starts its own looper thread, and the start, retry and stop tasks run on it one
        // at a time in posting order.
        this.handlerThread = new HandlerThread("ThreadScheduler");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        this.state = BaseSocketJob.STATE_IDLE;
        this.startTime = 0;
        this.retryCount = 0;
    }

    /**
     * Ends a running job on request. It marks the job stopped, closes the socket and reports error
     * code 999 to the listener with the current retryCount, and it never schedules a retry.
     */
    private void handleStop() {
        if(BaseSocketJob.STATE_RUNNING != this.state) {
            return;
        }

        IPHLog.i(BaseSocketJob.TAG, "onStop()");
        this.state = BaseSocketJob.STATE_STOPPED;
        try {
            this.disconnect();
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
        }

        if(this.listener != null) {
            this.reporter.setErrorCode(999);
            this.reporter.setMessage(null);
            this.listener.onFailure(this, this.retryCount);
        }
    }

    /**
     * Unlike start, it keeps retryCount, so it serves both the retry path, which counts up, and
     * the restart after success, which resets the count first.
     */
    public void startDelayed(long delayMillis) {
        IPHLog.w(BaseSocketJob.TAG, "start(" + delayMillis + ")");
        this.state = BaseSocketJob.STATE_RUNNING;
        this.startTime = 0;
        this.handler.postDelayed(this.runStartTask, delayMillis);
    }

    protected void handleFailure(Exception error) {
        if(BaseSocketJob.STATE_RUNNING != this.state) {
            return;
        }

        IPHLog.i(BaseSocketJob.TAG, "onFail(...)");
        this.state = BaseSocketJob.STATE_STOPPED;
        try {
            this.disconnect();
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
        }

        // retries only when the connection was started within the last five minutes
        if(0 >= this.startTime || 300000 <= System.currentTimeMillis() - this.startTime) {
            // Setting the count to the limit makes the check below skip retrying. For example, a
            // read that blocks until PushSocketJob's 300000 ms socket timeout ends at least 300000
            // ms after connect, so it never retries.
            this.retryCount = 3;
        }

        // Example: readBuffer fails 10 s after connect, so 10000 < 300000 and retryCount goes from
        // 0 to 1, with a rerun after 2000 ms. After the third such failure the count is 3, and the
        // listener gets onFailure(job, 3) with code 999.
        if(this.retryCount < 3) {
            ++this.retryCount;
            this.startDelayed(this.retryDelayMillis);
        }
        else if(this.listener != null) {
            this.reporter.setErrorCode(999);
            this.reporter.setMessage(null);
            this.listener.onFailure(this, this.retryCount);
        }
    }

    public void setRequest(byte[] request) {
        this.requestBuffer = request;
    }

    @Override
    public int compareTo(BaseSocketJob other) {
        int result = this.getJobId() > other.getJobId() ? 1 : this.getJobId() < other.getJobId() ? -1 : 0;
        return result;
    }

    protected abstract void connect() throws IOException, KeyManagementException, NoSuchAlgorithmException;

    /**
     * Sends the bytes in one write and flush; null or empty input is only logged. The wrapper
     * stream is not closed, because closing it would close the socket.
     */
    protected void writeBuffer(byte[] buffer) throws IOException {
        IPHLog.d(BaseSocketJob.TAG, "write(buffer)");
        if(buffer != null && buffer.length > 0) {
            DataOutputStream stream = new DataOutputStream(this.socket.getOutputStream());
            stream.write(buffer, 0, buffer.length);
            stream.flush();
        }
        else {
            IPHLog.w(BaseSocketJob.TAG, "write() skip with null buffer!");
        }
    }

    /**
     * Close errors are logged and swallowed, so callers never see them. The socket field keeps its
     * reference after closing.
     */
    protected void disconnect() {
        if(this.socket != null) {
            try {
                if(this.socket.isConnected()) {
                    IPHLog.d(BaseSocketJob.TAG, "disconnect()");
                    this.socket.close();
                }
            }
            catch(Exception e) {
                IPHLog.printStackTrace(e);
            }
        }
    }

    public abstract int getJobId();

    /**
     * Subtracts 9000 from the job id, so id 9001 gives index 1, JOB_ID_MSG_SCHEDULE. An id outside
     * 9000 to 9001 throws an index exception, which is logged and leaves the first name.
     */
    public final String getJobIdName() {
        String name = this.jobIdNames[0];
        try {
            name = this.jobIdNames[this.getJobId() - 3 * 3000];
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
        }

        return name;
    }

    public JobParameters getJobParameters() {
        return this.jobParameters;
    }

    public PushIntentBuilder getReporter() {
        return this.reporter;
    }

    /**
     * The listener is told before the restart. Resetting retryCount gives the next cycle a full
     * set of retries, and startDelayed reruns the exchange after 2000 ms, so a successful job
     * keeps cycling until stop or exhausted retries end it.
     */
    protected void handleSuccess() {
        if(BaseSocketJob.STATE_RUNNING != this.state) {
            return;
        }

        IPHLog.i(BaseSocketJob.TAG, "onSuccess()");
        this.state = BaseSocketJob.STATE_STOPPED;
        try {
            this.disconnect();
        }
        catch(Exception e) {
            IPHLog.printStackTrace(e);
        }

        if(this.listener != null) {
            this.listener.onSuccess(this);
        }

        this.retryCount = 0;
        this.startDelayed(this.retryDelayMillis);
    }

    protected abstract void readResponse() throws ConnectException;

    /**
     * Reads one packet. It reads byte by byte until the four-byte header is full or the stream
     * ends, then reads the rest of the packet with a single read call.
     */
    protected void readBuffer() {
        try {
            IPHLog.d(BaseSocketJob.TAG, "read()");
            this.receiveBuffer = null;
            if(this.socket == null) {
                return;
            }

            BufferedInputStream stream = new BufferedInputStream(this.socket.getInputStream());
            boolean complete = false;
            ByteBuffer header = ByteBuffer.allocate(this.BUF_HEADER_SIZE);
            try {
                while(true) {
                    int value = stream.read();
                    if(-1 == value) {
                        break;
                    }

                    header.put(((byte)value));
                    if(!header.hasRemaining()) {
                        break;
                    }
                }
            }
            catch(SSLException e) {
                throw e;
            }

            // bytes 1 and 2 of the header hold the total packet length
            if(!header.hasRemaining()) {
                // A length of 16 allocates 16 bytes, copies the 4 header bytes to the front and
                // reads the remaining 12 into offset 4. A length under 4 leaves receiveBuffer
                // null.
                int length = IPHByte.getInt(new byte[]{header.get(1), header.get(2)}, this.TWO);
                if(length >= this.HEADER_LEN) {
                    byte[] packet = new byte[length];
                    System.arraycopy(header.array(), 0, packet, 0, this.HEADER_LEN);
                    length -= this.HEADER_LEN;
                    // The packet counts only if this one read returns exactly the remaining count;
                    // otherwise receiveBuffer stays null.
                    if(stream.read(packet, this.HEADER_LEN, length) == length) {
                        complete = true;
                    }

                    if(complete) {
                        this.receiveBuffer = packet;
                    }
                }
            }
        }
        catch(Throwable thrown) {
            // Lets checked IOExceptions escape a method that declares none; the start task's catch
            // of Exception still receives them.
            throw rethrow(thrown);
        }
    }

    /**
     * Resets retryCount and posts the exchange at once.
     */
    public void start() {
        IPHLog.i(BaseSocketJob.TAG, "start()");
        this.state = BaseSocketJob.STATE_RUNNING;
        this.startTime = 0;
        this.retryCount = 0;
        this.handler.post(this.runStartTask);
    }

    /**
     * Only a running job can be stopped. The stop task runs on the same handler thread, so it
     * never overlaps an exchange step, and handleStop checks the state again when it runs.
     */
    public void stop() {
        if(BaseSocketJob.STATE_RUNNING != this.state) {
            IPHLog.w(BaseSocketJob.TAG, "stop() invalid status " + this.state);
            return;
        }

        IPHLog.i(BaseSocketJob.TAG, "stop()");
        this.handler.post(this.runStopTask);
    }

    /**
     * Same write and flush as writeBuffer, using the buffer given to setRequest; if none was set,
     * nothing is sent.
     */
    protected void writeRequest() throws IOException {
        IPHLog.d(BaseSocketJob.TAG, "write()");
        if(this.requestBuffer != null && this.requestBuffer.length > 0) {
            DataOutputStream stream = new DataOutputStream(this.socket.getOutputStream());
            stream.write(this.requestBuffer, 0, this.requestBuffer.length);
            stream.flush();
        }
        else {
            IPHLog.w(BaseSocketJob.TAG, "write() skip with null buffer!");
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
