package kr.sv.smatouch.sdk.smartcard;

import kr.sv.smatouch.sdk.interfaces.CheckLoadCardEventListener;

public class CheckLoadCard {
    public static CheckLoadCardEventListener mCheckLoadCardEventListener;
}
