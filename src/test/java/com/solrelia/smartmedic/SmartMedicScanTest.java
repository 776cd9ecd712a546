package com.solrelia.smartmedic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.bitdefender.antimalware.BDOfflineAVException;
import com.solrelia.smartmedic.core.AVScanThread;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** SmartMedic scans the installed apps through its native engine against the signature database in the app's files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartMedicScanTest {
    static final String MARKED = "com.example.marked";

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PackageInfo marked = new PackageInfo();
        marked.packageName = MARKED;
        marked.applicationInfo = new ApplicationInfo();
        marked.applicationInfo.packageName = MARKED;
        shadowOf(context.getPackageManager()).installPackage(marked);
    }

    void writeSignatures(String text) throws Exception {
        Files.write(new File(context.getFilesDir(), SmartMedic.SIGNATURES).toPath(), text.getBytes(StandardCharsets.UTF_8));
        SmartMedic.refresh(context);
    }

    /** Collects what a scan reports, up to its end (or its cancel); cancels the scan at its first app when asked to. */
    static final class Recorder implements OnScanListener {
        final List<String> found = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        SmartMedicScannerImpl cancelAtFirst;
        int count = -1;
        int steps;
        boolean complete;
        String ended;

        public void onScanStart(String option, int count) {
            this.count = count;
        }

        public void onScanProgress(String target, float progress) {
            steps++;
            if (cancelAtFirst != null) cancelAtFirst.cancel();
        }

        public void onScanResult(String packageName, String result) {
            if (result.length() > 0) found.add(packageName + "=" + result);
        }

        public void onScanComplete(boolean complete) {
            this.complete = complete;
            if (!complete) done.countDown();
        }

        public void onScanEnd(String result) {
            ended = result;
            done.countDown();
        }
    }

    Recorder scan(SmartMedicScannerImpl scanner, boolean cancel) throws Exception {
        Recorder recorder = new Recorder();
        if (cancel) recorder.cancelAtFirst = scanner;
        scanner.setListener(recorder);
        scanner.start();
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        return recorder;
    }

    @Test
    public void scanFindsTheMarkedApp() throws Exception {
        writeSignatures("com.example.other=Other\n" + MARKED + "=Trojan.Test\n");
        SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(context);
        scanner.setPath("apps");
        Recorder recorder = scan(scanner, false);

        assertTrue(recorder.complete);
        assertEquals("apps", recorder.ended);
        assertEquals(context.getPackageManager().getInstalledPackages(0).size(), recorder.count);
        assertEquals(List.of(MARKED + "=Trojan.Test"), recorder.found);
        assertTrue(scanner.isInfected());
        assertEquals(MARKED + "=Trojan.Test\n", scanner.getResult());
        assertEquals("", scanner.getFilteredReport(true, new String[] { "com.example." }));
    }

    @Test
    public void scanOfCleanAppsFindsNone() throws Exception {
        writeSignatures("com.example.absent=Trojan.Test\n");
        SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(context);
        Recorder recorder = scan(scanner, false);

        assertTrue(recorder.complete);
        assertTrue(recorder.found.isEmpty());
        assertFalse(scanner.isInfected());
    }

    @Test
    public void cancelledScanStopsAtOnceAndIsNotComplete() throws Exception {
        shadowOf(context.getPackageManager()).installPackage(packageNamed("com.example.second"));
        writeSignatures(MARKED + "=Trojan.Test\n");
        SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(context);
        Recorder recorder = scan(scanner, true);

        scanner.stop();
        assertFalse(recorder.complete);
        assertNull(recorder.ended);
        assertTrue(scanner.isCancelled());
        assertEquals(1, recorder.steps);
    }

    static PackageInfo packageNamed(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void fileScanReportsTheSignatureItContains() throws Exception {
        writeSignatures("EVILCODE=Trojan.File\n");
        File bad = new File(context.getFilesDir(), "bad.apk");
        File good = new File(context.getFilesDir(), "good.apk");
        Files.write(bad.toPath(), "header EVILCODE tail".getBytes(StandardCharsets.UTF_8));
        Files.write(good.toPath(), "header tail".getBytes(StandardCharsets.UTF_8));
        SmartMedicScannerImpl scanner = new SmartMedicScannerImpl(context);

        assertEquals("Trojan.File", scanner.scanFile(bad.getPath()));
        assertEquals("", scanner.scanFile(good.getPath()));
    }

    @Test
    public void updateWithoutNetworkFails() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        SmartMedicUpdaterImpl updater = new SmartMedicUpdaterImpl(context);

        assertThrows(NetworkNotAvailableException.class, updater::checkForUpdate);
        assertThrows(NetworkNotAvailableException.class, updater::startDownload);
        assertFalse(updater.isDownloading());
    }

    @Test
    public void bitdefenderScanStaysBehindItsLicence() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AVScanThread thread = new AVScanThread(new Handler(Looper.getMainLooper()), activity);

        assertThrows(BDOfflineAVException.class, () -> thread.initialize(context, context.getFilesDir().getPath(), ""));
    }

    @Test
    public void interruptedRootCheckReturnsWithoutTheLock() {
        SmartMedicJni jni = new SmartMedicJni(context, null, (SmartMedicJni.ApkInfoCallback) null);
        Thread.currentThread().interrupt();

        assertEquals("", jni.checkRootAndReturnPackage(context, false, new String[0]));
    }
}
