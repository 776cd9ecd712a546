package kr.co.melnezo.app;

public class CertLoadPreparer {
    // called among the certificate load's unused string decodings: this build decodes none, so nothing is prepared
    public static void prepare() {
    }
}
