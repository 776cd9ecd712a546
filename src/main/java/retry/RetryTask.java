package retry;

import connection.Connection;

import com.zalrira.pushagent.helper.IPHLog;

/** 네트워크 리퀘스트 클래스 */
public class RetryTask {

    /** 태그 */
    private static final String TAG = "b";

    /** 요청 */
    private final Connection request;

    /** 매니저 */
    private final RetryManager manager;

    /** 대기 */
    public static int STATE_IDLE = 0;

    /** 실행 중 */
    public static int STATE_RUNNING = 1;

    /** 완료 */
    public static int STATE_DONE = 2;

    /** 실행 상태 */
    private volatile int state;

    public RetryTask(Connection request, RetryManager manager) {
        this.request = request;
        this.manager = manager;
        this.state = STATE_IDLE;
    }

    /** 완료되었을 때 호출됩니다 */
    private void onComplete() {
        // Runs after both success and failure: the connection is disconnected and the task leaves
        // the manager's list.
        this.state = STATE_DONE;
        try {
            this.request.disconnect();
            this.manager.removeTask(this);
        } catch (Exception e2) {
            IPHLog.printStackTrace(e2);
        }
    }

    /** 실행 상태를 설정합니다 */
    private void setRunning() {
        this.state = STATE_RUNNING;
    }

    /** 리퀘스트를 취득합니다 */
    public Connection getRequest() {
        return this.request;
    }

    /** 실행자를 취득합니다 */
    
    public Runnable getRunnable() {
        return this.runnable;
    }

    /** 실행을 중지합니다 */
    public void cancel() {
        // Does not remove the task from the manager's list; RetryManager replaces or clears that
        // list itself.
        this.state = STATE_DONE;
        try {
            this.request.disconnect();
        } catch (Exception e2) {
            IPHLog.printStackTrace(e2);
        }
    }

    /** 실행자 */
    
    private final Runnable runnable = new Runnable() {
        
        @Override
        public void run() {
            IPHLog.d(TAG, "run()");
            // a task cancelled before its thread starts does not connect
            if (STATE_DONE == state) {
                return;
            }
            setRunning();
            // Steps run in this order; an exception at any step skips the rest and reports a
            // failure unless the task was cancelled.
            try {
                request.connect();
                request.writePending();
                request.readResponse();
                request.handleResponse();
                long lastRequestTime = request.getLastActiveTime();
                long idleTime = request.getIdleTime();
                // Success resets the manager's error count to zero.
                manager.onTaskFinished(true, lastRequestTime, idleTime, null, 0L);
            } catch(Exception e) {
                long lastRequestTime = request.getLastActiveTime();
                long idleTime = request.getIdleTime();
                int type = request.getType();
                long delay = 0;
                // Types 1 and 2 ask for a fixed 2-second retry instead of the manager's delay
                // table.
                if(1 == type || 2 == type) {
                    // 유형 1, 2 요청은 오류 시 2초 후에 재시도합니다.
                    delay = 2 * 1000;
                }
                if (STATE_DONE != state) {
                    manager.onTaskFinished(false, lastRequestTime, idleTime, e, delay);
                }
            }
            // Reached after either branch, since the catch block ends normally.
            onComplete();
        }
    };
}
