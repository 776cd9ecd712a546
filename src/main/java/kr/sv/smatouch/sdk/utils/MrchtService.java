package kr.sv.smatouch.sdk.utils;

/** The merchant that the SDK serves. */
public final class MrchtService {
    public static String mCmpId;

    private MrchtService() {
    }
}
