package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.ProgressWheel;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * The scan screen scans the installed apps against the engine's signature list: a finding opens the result log, which
 * offers to remove the app; a clean scan closes the screen with 1000. Its layout is looked up by hidden (empty) names,
 * so the screen is run from its scan thread, as its onCreate starts it, with the progress wheel under the id (0) that
 * those names resolve to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanActivityTest {
    static final String MARKED = "com.example.marked";

    ScanActivity scan(String signatures) throws Exception {
        ScanActivity activity = prepare(signatures);
        Thread thread = new ScanThread(activity);
        thread.start();
        thread.join(20000);
        for (int i = 0; i < 200 && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return activity;
    }

    ScanActivity prepare(String signatures) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo marked = new PackageInfo();
        marked.packageName = MARKED;
        marked.applicationInfo = new ApplicationInfo();
        marked.applicationInfo.packageName = MARKED;
        shadowOf(app.getPackageManager()).installPackage(marked);
        Files.write(new File(app.getFilesDir(), SmartMedic.SIGNATURES).toPath(), signatures.getBytes(StandardCharsets.UTF_8));
        SmartMedic.refresh(app);
        SmartMedic.init(app);

        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).get();
        ProgressWheel wheel = new ProgressWheel(activity);
        wheel.setId(0);
        activity.setContentView(wheel);
        ScanActivity.dbManager = DBManager.getInstance(app, "", null, 2);
        ScanActivity.dbManager.deleteVList();
        activity.updater = new SmartMedicUpdaterImpl(app);
        activity.runScanEnabled = true;
        return activity;
    }

    @Test
    public void scanThatFindsTheMarkedAppOpensTheResultLogWhichOffersItsRemoval() throws Exception {
        ScanActivity activity = scan(MARKED + "=Trojan.Test\n");

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ResultLogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MARKED, ((Map) ScanActivity.dbManager.getVList().get(0)).get("target"));
        assertEquals(100, activity.currentProgress * 100 / activity.maxProgress);

        ResultLogActivity log = Robolectric.buildActivity(ResultLogActivity.class, started).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) log.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        Intent removal = shadowOf(log).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, removal.getAction());
        assertEquals(MARKED, removal.getData().getSchemeSpecificPart());
    }

    @Test
    public void scanThatFindsNoneClosesTheScreenAsClean() throws Exception {
        ScanActivity activity = scan("com.example.absent=Trojan.Test\n");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        assertEquals(1000, shadowOf(activity).getResultCode());
        assertTrue(ScanActivity.dbManager.getVList().isEmpty());
    }

    @Test
    public void dualEngineScanThatTheUserStopsEndsItsThread() throws Exception {
        ScanActivity activity = prepare("com.example.absent=Trojan.Test\n");
        activity.dualEngineMode = true;
        activity.autoClose = true;
        // as the stop alert leaves them while it is shown, and after the user leaves the screen
        activity.stopped = true;
        activity.cancelRequested = true;

        Thread thread = new ScanThread(activity);
        thread.start();
        thread.join(20000);
        boolean ended = !thread.isAlive();
        activity.cancelRequested = false;
        assertTrue(ended);
    }

}
