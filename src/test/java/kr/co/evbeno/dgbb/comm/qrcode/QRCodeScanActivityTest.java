package kr.co.evbeno.dgbb.comm.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.plugins.CDVDGBCertificate;
import kr.co.melnezo.app.DeviceCheckManager;

/**
 * The QR scan screen as the certificate plugin starts it (requestQR, request 2000). Its extra keys and values are hidden
 * strings, all "" in this build: the plugin's mode extra therefore also meets the screen's direct-input test, so the
 * direct-input button shows and the countdown runs. Robolectric has no camera: the camera-error dialog shows, and a
 * decoded frame is handed to the scanner's result handler as the library's decoder thread hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Before
    public void hostPlaysTheBeep() {
        // the scanner's beep player opens its sound when the screen opens; the host has no media, so it gets a plain one
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void decodedQrAndCancelReachTheCertificatePlugin() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CDVDGBCertificate plugin = (CDVDGBCertificate) main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBCertificate");
        List<PluginResult> answers = new ArrayList<>();
        CallbackContext callback = new CallbackContext("qr", main.getCordovaWebView()) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult);
            }
        };
        // the plugin's own QR action name is hidden: an execute sets the callback, then its QR request runs
        plugin.execute("", new JSONArray("[\"{}\"]"), callback);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the host grants the camera permission

        ShadowActivity.IntentForResult started = requestScan(main, plugin);
        assertEquals(QRCodeScanActivity.class.getName(), started.intent.getComponent().getClassName());
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, started.intent).setup().get();
        decode(scan, "relay code");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("relay code", shadowOf(scan).getResultIntent().getStringExtra(""));
        shadowOf(main).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(PluginResult.Status.OK.ordinal(), answers.get(0).getStatus());

        answers.clear();
        started = requestScan(main, plugin);
        QRCodeScanActivity cancelled = Robolectric.buildActivity(QRCodeScanActivity.class, started.intent).setup().get();
        cancelled.cancelButton.performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
        shadowOf(main).receiveResult(started.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        assertEquals(PluginResult.Status.OK.ordinal(), answers.get(0).getStatus());
    }

    /** The plugin's QR request: it starts the scan from a Cordova thread. */
    private static ShadowActivity.IntentForResult requestScan(EBZSMMainActivity main, CDVDGBCertificate plugin) throws InterruptedException {
        plugin.requestQR(plugin);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 500 && (started == null || started.requestCode != 2000); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(main).getNextStartedActivityForResult();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void directInputAnswersWithoutScanning() {
        QRCodeScanActivity direct = open(new Intent().putExtra("", ""));
        assertEquals(View.VISIBLE, direct.directInputButton.getVisibility());
        direct.directInputButton.performClick();
        assertTrue(direct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(direct).getResultCode());
        assertNotNull(shadowOf(direct).getResultIntent());
    }

    @Test
    public void missingCameraShowsErrorAndItsOkCloses() {
        QRCodeScanActivity scan = open(new Intent().putExtra("", ""));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(scan.getString(R.string.zxing_msg_camera_framework_bug), shadowOf(error).getMessage().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void countdownAndInactivityCloseTheScreen() {
        QRCodeScanActivity scan = open(new Intent().putExtra("", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scan.isFinishing());

        // a start whose mode is not the direct-input one: no countdown; the scanner's inactivity timer closes it
        QRCodeScanActivity idle = open(new Intent());
        assertEquals(View.GONE, idle.directInputButton.getVisibility());
        // the device runs on battery (unplugged, the inactivity timer counts)
        idle.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(idle.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(idle.isFinishing());
    }

    @Test
    public void volumeAndCameraKeysStayWithTheScanner() {
        QRCodeScanActivity scan = open(new Intent().putExtra("", ""));
        assertTrue(scan.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(scan.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(scan.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA)));
        assertFalse(scan.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    /** The screen started as requestQR starts it, once the intro has set the app context. */
    private static QRCodeScanActivity open(Intent intent) {
        DeviceCheckManager.appContext = RuntimeEnvironment.getApplication();
        intent.setClass(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class);
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    private static void decode(QRCodeScanActivity scan, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        BarcodeView surface = scan.findViewById(R.id.barcode_surface);
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        BarcodeResult decoded = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        ((Handler) handler.get(surface)).obtainMessage(R.id.zxing_decode_succeeded, decoded).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
