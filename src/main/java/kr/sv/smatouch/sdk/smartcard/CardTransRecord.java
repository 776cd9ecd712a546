package kr.sv.smatouch.sdk.smartcard;

/** One transaction record read from the card. */
public class CardTransRecord {
    private String trtType;
    private String trtAmt;
    private String trtDttm;

    public String getTrtType() {
        return trtType;
    }

    public String getTrtAmt() {
        return trtAmt;
    }

    public String getTrtDttm() {
        return trtDttm;
    }
}
