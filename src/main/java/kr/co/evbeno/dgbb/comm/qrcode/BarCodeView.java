/*
 * Wraps the scanner's BarcodeView, which is inflated from layout_qrscan_view, and passes torch,
 * pause/resume and decode calls to it. applyScanIntent builds camera settings and a
 * DefaultDecoderFactory from the launching intent's extras. It should run before decoding starts
 * so the decoder uses those formats, hints and character set. Callbacks given to decodeSingle or
 * decodeContinuous are wrapped in a ForwardingBarcodeCallback together with this view. The volume
 * keys switch the torch.
 */
package kr.co.evbeno.dgbb.comm.qrcode;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.android.DecodeHintManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.Map;
import java.util.Vector;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.BarcodeFormatSets;
import kr.co.melnezo.app.ForwardingBarcodeCallback;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.PushMessage;

public class BarCodeView extends RelativeLayout {

    /**
     * Set once in initView from every constructor, so all the delegating methods can use it
     * without a null check.
     */
    private BarcodeView barcodeView;

    public BarCodeView(Context context) {
        super(context);
        initView();
    }

    public BarCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is attached to this view, so the inner view must be found on this view
     * afterwards. If the layout lacks barcode_surface the field stays null, and if that id is not
     * a BarcodeView the cast throws.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_qrscan_view, this);

        barcodeView = (BarcodeView) findViewById(R.id.barcode_surface);
    }

    public void setTorchOn(boolean torchOn) {
        barcodeView.setTorch(torchOn);
    }

    /**
     * The formats and decode hints both come from the intent. The character set is read by
     * getStringExtra, which gives null when the extra is absent, and that null goes to the factory
     * as is.
     */
    public void applyScanIntent(Intent intent) {
        Vector<BarcodeFormat> formats = BarcodeFormatSets.parseFromIntent(intent);
        Map<DecodeHintType, Object> decodeHints = DecodeHintManager.parseDecodeHints(intent);

        CameraSettings settings = new CameraSettings();
        // The camera id is read with a default of -1, and only values of zero or more are set. For
        // example, 1 selects camera 1, while a missing or negative value leaves the CameraSettings
        // default.
        if(intent.hasExtra(Notifier.decodeXorString(""))) {
            int requestedCameraId = intent.getIntExtra(PushMessage.xorString(""), -1);
            if(requestedCameraId >= 0) {
                settings.setRequestedCameraId(requestedCameraId);
            }
        }
        String characterSet = intent.getStringExtra(Notifier.decodeXorString(""));

        MultiFormatReader dec = new MultiFormatReader();
        dec.setHints(decodeHints);
        barcodeView.setCameraSettings(settings);
        barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats, decodeHints, characterSet));
    }

    public void pauseScanning() {
        barcodeView.pause();
    }

    public void resumeScanning() {
        barcodeView.resume();
    }

    /**
     * Looks the view up again by id instead of returning the field. It finds the same child that
     * initView stored.
     */
    public BarcodeView getBarcodeView() {
        return (BarcodeView) findViewById(R.id.barcode_surface);
    }

    public void decodeSingle(BarcodeCallback callback) {
        barcodeView.decodeSingle(new ForwardingBarcodeCallback(this, callback));
    }

    public void decodeContinuous(BarcodeCallback callback) {
        barcodeView.decodeContinuous(new ForwardingBarcodeCallback(this, callback));
    }

    /**
     * Returning true consumes the key, so the volume keys change the torch instead of the volume.
     * All other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                barcodeView.setTorch(false);
                return true;
            }

            case KeyEvent.KEYCODE_VOLUME_UP: {
                barcodeView.setTorch(true);
                return true;
            }

            case KeyEvent.KEYCODE_FOCUS: case KeyEvent.KEYCODE_CAMERA: {
                // Focus and camera keys are consumed here
                return true;
            }

            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
