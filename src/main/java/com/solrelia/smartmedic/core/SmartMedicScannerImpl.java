package com.solrelia.smartmedic.core;

import android.content.Context;

import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.SmartMedicScanner;
import com.solrelia.smartmedic.VLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scans the installed apps through the native engine (SmartMedicJni.checkAll) on a worker thread and hands its
 * events to the listener: CB_START carries the number of apps, CB_FILE_START an app's package, CB_FILE_END the
 * threat found in it (empty when clean) and CB_END the end of the scan, which the listener hears as its completion and,
 * unless cancelled, as its end. A cancel suppresses the callbacks, which makes the engine stop.
 */
public final class SmartMedicScannerImpl implements SmartMedicScanner, SmartMedicJni.Callback {
    final Context context;
    SmartMedicJni jni;
    OnScanListener listener;
    Thread worker;
    final Map<String, String> detected = new LinkedHashMap<>();
    String path = "";
    int scanType = 1;
    String current = "";
    int total;
    int done;
    boolean enabled = true;
    volatile boolean running;
    volatile boolean paused;
    volatile boolean cancelled;
    volatile boolean finished;

    public SmartMedicScannerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(OnScanListener listener) {
        this.listener = listener;
    }

    @Override
    public OnScanListener getListener() {
        return listener;
    }

    @Override
    public void init() {
        SmartMedic.init(context);
        if (jni == null) jni = new SmartMedicJni(context, this, "", "");
    }

    @Override
    public boolean isInitialized() {
        return jni != null;
    }

    @Override
    public boolean isReady() {
        return SmartMedicJni.loaded && SmartMedicJni.dbLoaded;
    }

    @Override
    public void start() {
        if (!enabled || running) return;
        init();
        reset();
        running = true;
        worker = new Thread(() -> {
            jni.checkAll(false, false);
            running = false;
            finished = !cancelled;
            if (listener != null) listener.onScanComplete(finished);
            if (listener != null && finished) listener.onScanEnd(path);
        });
        worker.start();
    }

    @Override
    public void onEvent(int event, String report) {
        if (event == SmartMedicJni.CB_START) {
            total = Integer.parseInt(report);
            if (listener != null) listener.onScanStart(path, total);
        } else if (event == SmartMedicJni.CB_FILE_START) {
            current = report;
            if (listener != null) listener.onScanProgress(report, total == 0 ? 100f : ++done * 100f / total);
        } else if (event == SmartMedicJni.CB_FILE_END) {
            if (report.length() > 0) detected.put(current, report);
            if (listener != null) listener.onScanResult(current, report);
        }
        while (paused && !cancelled) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void onMessage(int severity, String msg) {
        VLog.log(Constants.SMART_MEDIC_TAG, msg);
    }

    @Override
    public void stop() {
        cancel();
        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        paused = false;
        if (jni != null) jni.suppressCallbacks();
    }

    @Override
    public void reset() {
        detected.clear();
        current = "";
        total = 0;
        done = 0;
        cancelled = false;
        finished = false;
        paused = false;
    }

    /** Closes a scan that the caller skipped: when none ran, the listener still hears its end. */
    public void finish() {
        if (!running && !finished && listener != null) listener.onScanComplete(!cancelled);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void pause() {
        setPaused(true);
    }

    @Override
    public void resume() {
        setPaused(false);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /** The packages found in the last scan, one "package=threat" a line. */
    @Override
    public String getResult() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : detected.entrySet()) {
            result.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return result.toString();
    }

    /** The threat that the engine finds in one file, empty when clean. */
    @Override
    public String scanFile(String path) {
        init();
        String threat = jni.checkFile(path);
        return threat == null ? "" : threat;
    }

    @Override
    public String getInfo(String key) {
        String threat = detected.get(key);
        return threat == null ? "" : threat;
    }

    @Override
    public String getReport(boolean detailed) {
        return getFilteredReport(detailed, new String[0]);
    }

    /** The last scan's findings without the packages that start with one of the filters. */
    @Override
    public String getFilteredReport(boolean detailed, String[] filters) {
        StringBuilder report = new StringBuilder();
        for (Map.Entry<String, String> entry : detected.entrySet()) {
            if (isFiltered(entry.getKey(), filters)) continue;
            report.append(entry.getKey());
            if (detailed) report.append('=').append(entry.getValue());
            report.append('\n');
        }
        return report.toString();
    }

    static boolean isFiltered(String packageName, String[] filters) {
        for (String filter : filters) {
            if (packageName.startsWith(filter)) return true;
        }
        return false;
    }

    /** Scans the installed apps at the given level. */
    public void startAppScan(int level) {
        setScanType(level);
        start();
    }

    /** Scans the files under the path that was set, with the engine's whole check. */
    public void startFileScan() {
        start();
    }

    /** The engine's root check; what it finds comes back through the engine's callbacks. */
    public String startRootScan() {
        init();
        return jni.checkRoot();
    }

    /** The engine's check for remote-control apps. */
    public String startRemoteScan() {
        init();
        return jni.checkRmInternal();
    }

    /** The engine's root check; the rooting apps that it names go into result. */
    public String checkRoot(boolean async, String[] result) {
        init();
        return jni.checkRootAndReturnPackage(context, async, result);
    }

    /** The kind of scan that the next start runs, as the caller's scan-type extra gives it. */
    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean isTarget(String path) {
        return !isExcluded(path);
    }

    /** Only the app itself is kept out of its scan. */
    @Override
    public boolean isExcluded(String path) {
        return context.getPackageName().equals(path);
    }

    /** Whether the last scan found a threat. */
    public boolean isInfected() {
        return !detected.isEmpty();
    }
}
