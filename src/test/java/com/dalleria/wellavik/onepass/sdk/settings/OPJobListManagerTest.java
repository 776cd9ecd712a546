package com.dalleria.wellavik.onepass.sdk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalleria.wellavik.onepass.sdk.structs.InfoJob;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's jobs run in their order, each with its appended jobs in theirs, and then the list completes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPJobListManagerTest {

    @Test
    public void jobsRunInTheirOrderThenComplete() throws Exception {
        OPJobListManager jobList = new OPJobListManager();
        jobList.setMainJob("Auth");
        JSONArray jobs = new JSONArray("[{\"job\":\"p7Sign\",\"order\":2,\"transaction\":\"dGV4dA\"},"
                + "{\"job\":\"Auth\",\"order\":1,\"appendJobLists\":["
                + "{\"job\":\"revokeCert\",\"order\":2},{\"job\":\"issueCert\",\"order\":1}]}]");

        assertEquals(2, jobList.parseJobs(jobs));

        InfoJob first = jobList.nextJob();
        assertEquals("Auth", first.getJob());
        assertEquals("Auth", first.getMainJob());
        assertEquals("issueCert", first.getAppendJobList()[0].getJob());
        assertEquals("revokeCert", first.getAppendJobList()[1].getJob());
        InfoJob second = jobList.nextJob();
        assertEquals("p7Sign", second.getJob());
        assertEquals("dGV4dA", second.getTransaction());
        assertEquals(OPJobListManager.JOB_COMPLETE, jobList.nextJob().getJob());
    }

    @Test
    public void emptyJobListHasNoNextJob() {
        OPJobListManager jobList = new OPJobListManager();
        assertEquals(0, jobList.parseJobs(new JSONArray()));
        assertNull(jobList.nextJob());
    }
}
