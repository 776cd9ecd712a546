package kr.sv.smatouch.sdk.smartcard;

/** The card read last: its type name, as shown on the records screen. */
public class CardInfo {
    private String cardTypeName;

    public String getCardTypeName() {
        return cardTypeName;
    }
}
