package kr.co.solledor.sasapi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A SAS run tells its listeners that it started, finished, and how it ended; the engine stand-in runs nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SASManagerTest {

    @Test
    public void asyncRunReportsStartFinishAndFailedResult() throws Exception {
        SASManager.initInstance();
        SASManager.setContext(RuntimeEnvironment.getApplication());
        SASManager manager = SASManager.getInstance();
        List<String> events = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        manager.addSASRunStatusChangedListener((status, id) -> events.add("status " + status + " " + id));
        manager.addSASRunCompletedListener((errorCode, result) -> {
            events.add("completed " + errorCode + " [" + result + "]");
            done.countDown();
        });
        manager.asyncRun(3, "{\"task\":\"x\"}");
        done.await(10, TimeUnit.SECONDS);
        assertEquals(List.of("status 1 3", "status 2 3", "completed -1 []"), events);
    }
}
