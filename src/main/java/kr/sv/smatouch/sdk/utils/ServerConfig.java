package kr.sv.smatouch.sdk.utils;

/** Where the SDK's server runs; set before the SDK first builds its URLs. */
public final class ServerConfig {
    public static String SERVER_HOST = "http://localhost:8080";

    private ServerConfig() {
    }
}
