/*
 * Java binding to a native face-image library: loading the class loads the library, and its native
 * methods check BMP or JPG image quality, initialize or release the library, and return its
 * version.
 */
package bio.face;

import kr.co.melnezo.app.XorStrings;

public class Faceprint {
    static {
        System.loadLibrary(XorStrings.decodeString(""));
    }

    public Faceprint() {
    }

    public native int QualityCheckBMP(byte[] imageData, int imageLength, int[] qualityResult);

    public native int QualityCheckJPG(byte[] imageData, int imageLength, int[] qualityResult);

    public native int jniFALibInit(String config, int configFlag, byte[] firstData, int firstLength, byte[] secondData, int secondLength, byte[] thirdData, int thirdLength, byte[] fourthData, int fourthLength, byte[] output);

    public native int jniFALibUnInit();

    public native String jniGetVersion();
}
