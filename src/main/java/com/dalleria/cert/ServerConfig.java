/*
 * Compile-time constants for server endpoints and ports, plus sign type codes numbered 1 to 4.
 * Interface fields are implicitly public static final, so they are read without an instance.
 */
package com.dalleria.cert;

public interface ServerConfig {
    String RAIP = "";
    int RAPort = 19610;
    byte SignMsg = 16;
    String crlSvrIP = "";
    int crlSvrPort = 9500;
    String encSvrIP = "";
    int encSvrPort = 9600;
    String relaySvrIP1 = "";
    String relaySvrIP2 = "";
    int relaySvrPort1 = 9500;
    int relaySvrPort2 = 9500;
    int TYPE_CMS_SIGN = 3;
    int TYPE_BRIEF_SIGN = 4;
    int TYPE_KOSCOM_SIGN = 1;
    int TYPE_KOSCOM_SIGN_BRIEF = 2;
    String verifySvrIP = "";
    int verifySvrPort = 9000;
}
