/*
 * Runs connection tasks on a shared thread pool and schedules a reconnect alarm after a failure,
 * with a delay that grows with a static error count. enqueue cancels queued tasks of the same type
 * before submitting the new one. Each task reports through onTaskFinished, which resets the count
 * or advances it. All changes to the task list and the count lock on the single instance.
 */
package retry;

import app.push.AgentIdentity;
import app.push.AlarmScheduler;
import app.push.ResponseDispatcher;
import app.push.SessionConfig;
import connection.Connection;
import event.ErrorEvent;

import android.content.Context;
import android.os.Build;

import com.zalrira.pushagent.helper.IPHLog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RetryManager {

    /** 태그 */
    private static final String TAG = "a";

    /** 스레드풀 크기 */
    private final int poolSize = 4;

    /** 최대 오류 카운트 */
    private final int maxErrors = 6;

    /** 재시도 지연 시간 */
    private final long[] retryDelays = { 2 * 1000, 10 * 1000, 30 * 1000, 60 * 1000, 600 * 1000, 600 * 1000, 30 * 60 * 1000 };

    /** 컨텍스트 */
    private Context context = null;

    /** 스케줄러 */
    private AlarmScheduler delayListener = null;

    /** 콘피그 */
    private AgentIdentity store = null;

    /** 이벤트 버스 */
    private ResponseDispatcher eventBus = null;

    /** 스레드풀 */
    private ExecutorService executor = null;

    /** 태스크 */
    private ArrayList<RetryTask> tasks = new ArrayList<RetryTask>();

    /** 에러 카운트 */
    private static int errorCount = 0;

    /** 생성자 */
    private RetryManager() {
        errorCount = 0;
    }

    /** 에러 카운트를 취득합니다 */
    public static int getErrorCount() {
        return errorCount;
    }

    /** 싱글톤 인스턴스 */
    private static class SingletonHolder {
        private static final RetryManager instance = new RetryManager();
    }

    /** 싱글톤 인스턴스를 취득합니다 */
    public static RetryManager getInstance(Context context) {
        RetryManager r = SingletonHolder.instance;
        // Only the first call with a non-null context stores it and looks up the scheduler,
        // identity store and dispatcher; later contexts are ignored.
        r.init(context);
        return r;
    }

    /**
     * 초기화
     */
    private void init(Context context) {
        if(null != context && null == this.context) {
            this.context = context;
            this.delayListener = AlarmScheduler.getInstance(context);
            this.store = AgentIdentity.getInstance(context);
            this.eventBus = ResponseDispatcher.getInstance();
        }
    }

    /**
     * 태스크 대기열에서 태스크를 제거합니다.
     */
    
    public void removeTask(RetryTask task) {
        synchronized (this) {
            if(tasks.contains(task)) {
                tasks.remove(task);
            }
        }
    }

    /**
     * 태스크 대기열에 태스크를 추가합니다.
     */
    
    public void enqueue(Connection request) {
        synchronized (this) {
            // 스레드풀을 생성합니다
            if(null == executor) {
                // The pool is created lazily with four threads, and is built again here after
                // shutdown2 has set it to null.
                executor = Executors.newFixedThreadPool(poolSize);
            }

            // 같은 유형의 태스크가 있으면 중지합니다.
            ArrayList<RetryTask> temp = new ArrayList<RetryTask>();
            for(int i = 0; i < tasks.size(); i++) {
                RetryTask task = tasks.get(i);
                Connection req = task.getRequest();
                // Cancelling disconnects the task's request. A task that has not started yet
                // returns at once, and one already running skips its failure report.
                if(request.getType() == req.getType()) {
                    task.cancel();
                } else {
                    temp.add(task);
                }
            }
            // Survivors move to a fresh list and the old list is cleared, so tasks holds other
            // types plus the new task.
            ArrayList<RetryTask> swap = tasks;
            tasks = temp;
            swap.clear();

            // 새 태스크를 추가합니다
            RetryTask newtask = new RetryTask(request, this);
            tasks.add(newtask);

            // 태스크를 실행합니다
            Runnable r = newtask.getRunnable();
            executor.execute(r);
        }
    }

    /** 재시도 리스너 */
    
    public synchronized void onTaskFinished(boolean success, long lastRequestTime, long idleTime, Exception e, long delay) {
        IPHLog.i(TAG, "onFinished(" + success + ", " + lastRequestTime + ", " + idleTime + ", e, " + delay + ")");
        if(success) {
            // 성공하면 오류 카운트를 초기화합니다
            errorCount = 0;
        } else {
            IPHLog.printStackTrace(e);
            // 오류 이벤트를 발생하고 재시도를 예약합니다
            if(0 < lastRequestTime) {
                // Failures are only handled when lastRequestTime is positive. Error event 305 is
                // sent only on API 26 and above.
                if(Build.VERSION.SDK_INT >= 26) {
                    ErrorEvent event = new ErrorEvent(305);
                    eventBus.send(event);
                }

                // 유휴 시간이 읽기 타임아웃 이상이면 오류 수를 최대치로 설정합니다
                if(SessionConfig.TimeoutConfig.getSessionReadTimeout(context) <= idleTime) {
                     // An idle time at or past the session read timeout jumps to the maximum, so
                     // this failure takes the 30-minute branch below.
                     errorCount = maxErrors;
                }

                // 오류 수가 임계값을 초과했는지를 연산합니다
                if(errorCount < maxErrors) {
                    if(errorCount < 0) {
                        errorCount = 0;
                    }

                    // 지연 시간을 결정합니다
                    long currentDelay = retryDelays[errorCount];
                    if(0 < delay) {
                        currentDelay = delay;
                    }

                    errorCount++;
                    IPHLog.w(TAG, "numError " + errorCount + ", delay " + currentDelay);

                    // 오류 수가 최대치에 도달하면 저장된 MID를 지웁니다
                    if(maxErrors == errorCount) {
                        // The stored MID is cleared once, on the failure that brings the count to
                        // six.
                        store.setStoredMid("");
                    }

                    // 스케줄러에 등록합니다
                    if(null != delayListener) {
                        delayListener.schedule(currentDelay);
                    }
                } else {
                    // 지연 시간을 정합니다
                    long currentDelay = retryDelays[maxErrors];

                    // 스케줄러를 시작합니다
                    if(null != delayListener) {
                        // At the maximum the count stays put, and every further failure waits
                        // retryDelays[6], 30 minutes, until a success resets it.
                        delayListener.schedule(currentDelay);
                    }
                }
            }
        }
    }

    /**
     * 스레드풀을 중지합니다
     */
    public void shutdown2() {
        synchronized (this) {
            IPHLog.i(TAG, "shutdown()");
            if(null != executor) {
                // shutdownNow attempts to stop running workers, and nulling the field lets the
                // next enqueue build a new pool.
                executor.shutdownNow();
                executor = null;
            }
            for(int i = 0; i < tasks.size(); i++) {
                RetryTask task = tasks.get(i);
                task.cancel();
            }
            tasks.clear();
        }
    }


}
