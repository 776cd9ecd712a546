package kr.co.melnezo.app;

import android.content.Context;
import android.content.res.AssetManager;

import bio.face.Faceprint;

import java.io.IOException;
import java.io.InputStream;

public class FaceprintLoader {

    public Faceprint faceprint = new Faceprint();

    public int readAssetInto(String assetName, byte[] buf, Context context)
            throws IOException {
        /**
         * Read an asset by name into the given byte array buffer.
         * Returns the number of bytes read.
         */
        AssetManager assets = context.getAssets();
        InputStream stream = assets.open(assetName);
        int bytesRead = stream.read(buf);
        stream.close();
        return bytesRead;
    }

    public int initLibrary(String regcode, Context context) {
        /**
         * Initialise the faceprint library.
         * Loads five binary assets into fixed-size buffers and passes them
         * to jniFALibInit. Returns its result code, or -3 when an asset
         * could not be read or was empty.
         *
         * @param regcode    code passed through to jniFALibInit
         * @param context    Android context used to access app assets
         */
        byte[] dataBuffer = new byte[61440];
        byte[] templateBuffer = new byte[15360];
        byte[] configBuffer = new byte[634880];
        byte[] licenseBuffer = new byte[6144];
        byte[] modelBuffer = new byte[11264];
        int result = -3;

        try {
            int len_data = readAssetInto(TextDecoder.decode(""), dataBuffer, context);
            int len_template = readAssetInto(CertUtil.xorDecode(""), templateBuffer, context);
            int len_config = readAssetInto(TextDecoder.decode(""), configBuffer, context);
            int len_license = readAssetInto(CertUtil.xorDecode(""), licenseBuffer, context);
            int len_model = readAssetInto(TextDecoder.decode(""), modelBuffer, context);

            // Log each length
            Logger2.log(CertUtil.xorDecode("") + len_data);
            Logger2.log(TextDecoder.decode("") + len_template);
            Logger2.log(CertUtil.xorDecode("") + len_config);
            Logger2.log(TextDecoder.decode("") + len_license);
            Logger2.log(CertUtil.xorDecode("") + len_model);

            // Every asset must have been read before the library is initialised
            if (len_data >= 1 && len_template >= 1 && len_config >= 1 && len_license >= 1 && len_model >= 1) {
                result = faceprint.jniFALibInit(regcode,
                        len_data, dataBuffer,
                        len_template, templateBuffer,
                        len_config, configBuffer,
                        len_license, licenseBuffer,
                        len_model, modelBuffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.log(getClass().getSimpleName(), TextDecoder.decode(""), e);
        }

        return result;
    }

    public int releaseLibrary() {
        /**
         * Release/uninitialise the faceprint library by calling
         * jniFALibUnInit(). Returns its integer result.
         */
        return faceprint.jniFALibUnInit();
    }

    public String getVersion() {
        /**
         * Query the library version string via jniGetVersion().
         */
        return faceprint.jniGetVersion();
    }

    public int checkJpgQuality(byte[] data, int length, int[] result) {
        /**
         * Check the quality of a JPEG image. Delegates to
         * Faceprint.QualityCheckJPG(data, length, result[]).
         *
         * @return result of the native check
         */
        int score = faceprint.QualityCheckJPG(data, length, result);
        return score;
    }

    public int checkBmpQuality(byte[] data, int length, int[] result) {
        /**
         * Check the quality of a BMP image. Delegates to
         * Faceprint.QualityCheckBMP(data, length, result[]).
         *
         * @return result of the native check
         */
        int score = faceprint.QualityCheckBMP(data, length, result);
        return score;
    }

    public static String decodeText(String input) {
        /**
         * String decoder.
         *
         * Walks the string from the last character to the first and
         * XORs the characters alternately with 0x6D and 0x03, starting
         * with 0x6D on the last character.
         *
         * @param input  XOR-encoded character string
         * @return       decoded plain string
         */
        int len = input.length();
        char[] out = new char[len];

        int index = len - 1;
        int position = 1;

        while (index >= 0) {
            char c = input.charAt(index);
            index -= 1;

            if ((position & 1) != 0) {
                c = (char) (c ^ 0x6D);
            } else {
                c = (char) (c ^ 0x03);
            }

            out[index + 1] = c;
            position += 1;
        }

        return new String(out);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) { return s; }
}
