/*
 * Builds four fixed groups of ZXing barcode formats once, then turns an Intent's extras or a Uri's
 * query parameters into a Vector of formats. Both entry points split a single format-list string
 * with separatorPattern and pass the result to parseFormats. An explicit list of format names
 * takes priority. When that list is absent or holds an unknown name, a decoded mode string selects
 * one of the fixed groups. When neither gives a result, the method returns null.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

public final class BarcodeFormatSets {

    private static final Pattern separatorPattern;

    public static final Vector<BarcodeFormat> productFormats;


    public static final Vector<BarcodeFormat> oneDFormats;
   

    public static final Vector<BarcodeFormat> qrFormats;
    

    public static final Vector<BarcodeFormat> dataMatrixFormats;
    

    

    static {
        separatorPattern = Pattern.compile(EncryptedPayload.decodeString(""));
        productFormats = new Vector<>(5);
        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.UPC_E);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.EAN_8);
        // Capacity 4 + 4 = 8: the four product formats plus CODE_39, CODE_93, CODE_128 and ITF.
        oneDFormats = new Vector<>(productFormats.size() + 4);
        oneDFormats.addAll(productFormats);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);
        qrFormats = new Vector<>(1);
        qrFormats.add(BarcodeFormat.QR_CODE);
        dataMatrixFormats = new Vector<>(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }

    private BarcodeFormatSets() {
    }

    /**
     * A missing format extra gives a null list, so only the mode extra can then choose the result.
     */
    public static Vector<BarcodeFormat> parseFromIntent(Intent intent) {
        String scanFormats = intent.getStringExtra(PayloadInfo.decodeText(""));
        List<String> formats = scanFormats == null ? null : Arrays.asList(separatorPattern.split(scanFormats));
        return parseFormats(formats, intent.getStringExtra(EncryptedPayload.decodeString("")));
    }

    public static Vector<BarcodeFormat> parseFromUri(Uri inputUri) {
        List<String> formats = inputUri.getQueryParameters(PayloadInfo.decodeText(""));
        // A single parameter value is split on the separator, while repeated parameters are taken
        // as they are, one name each.
        if (formats != null && formats.size() == 1 && formats.get(0) != null) {
            formats = Arrays.asList(separatorPattern.split(formats.get(0)));
        }
        return parseFormats(formats, inputUri.getQueryParameter(EncryptedPayload.decodeString("")));
    }

    /**
     * Returns the shared static vectors themselves, so a caller that changes one changes it for
     * every later caller.
     */
    private static Vector<BarcodeFormat> parseFormats(Iterable<String> formats, String productOrQR) {
        if (formats != null) {
            Vector<BarcodeFormat> formatsVector = new Vector<>();
            // One unknown name makes valueOf throw, which throws away the partly built vector. For
            // example, ["QR_CODE","FOO"] falls through to the mode check.
            try {
                for (String format : formats) {
                    BarcodeFormat barcodeFormat = BarcodeFormat.valueOf(format);
                    formatsVector.add(barcodeFormat);
                }
                return formatsVector;
            } catch (IllegalArgumentException iae) {
                // ignore it then
            }
        }
        if (productOrQR != null) {
            if (EncryptedPayload.decodeString("").equals(productOrQR)) {
                return productFormats;
            }
            if (PayloadInfo.decodeText("").equals(productOrQR)) {
                return qrFormats;
            }
            if (EncryptedPayload.decodeString("").equals(productOrQR)) {
                return dataMatrixFormats;
            }
            if (PayloadInfo.decodeText("").equals(productOrQR)) {
                return oneDFormats;
            }
        }
        return null;
    }

}
