package com.dalleria.wellavik.onepass.sdk.settings;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.logger.OnePassLogger;

/**
 * settings <BR /> ServerPaths Class
 */
public class ServerPaths {
    private static String bizPath = "/interfBiz/processRequest.do";
    private static String devicePath = "/interfDeviceBiz/processRequest.do";
    private static String tokenPath = "/interfToken/processRequest.do";
    private static String uafRequestPath = "/fido/deviceUaf/processUafRequest.do";
    private static String uafResponsePath = "/fido/deviceUaf/processUafResponse.do";
    private static String accessCode = "";
    private static String baseUrl = "";
    private static boolean logEnabled = true;
    private static boolean loggingEnabled = false;
    private static boolean certValidation = true;
    private static boolean checkCert = true;
    private static boolean proxyEnabled = false;
    private static String serverUrl;
    public static int version = 0;

    /**
     * @return baseUrl + tokenPath
     */
    public static String getTokenUrl() { return baseUrl + tokenPath ; }

    /**
     * @return devicePath
     */
    public static String getDevicePath() { return devicePath; }

    /**
     * @return baseUrl + uafRequestPath
     */
    public static String getUafRequestUrl() { return baseUrl + uafRequestPath; }

    /**
     * @return baseUrl + uafResponsePath
     */
    public static String getUafResponseUrl() { return baseUrl + uafResponsePath; }

    /**
     * @return baseUrl + devicePath
     */
    public static String getDeviceUrl() { return baseUrl + devicePath; }

    /**
     * @return baseUrl + bizPath
     */
    public static String getBizUrl() { return baseUrl + bizPath; }

    /**
     * set baseUrl
     *
     * @param url baseUrl
     */
    public static void setBaseUrl(String url) {
        OnePassLogger.i(MetadataStatement.decode(""), AuthPubKey.decode(""), MetadataStatement.decode("") + url);
        baseUrl = url;
    }

    /**
     * @return baseUrl
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * set uafRequestPath
     *
     * @param path uafRequestPath
     */
    public static void setUafRequestPath(String path) {
        uafRequestPath = path;
    }

    /**
     * set uafResponsePath
     *
     * @param path uafResponsePath
     */
    public static void setUafResponsePath(String path) {
        uafResponsePath = path;
    }

    /**
     * set devicePath
     *
     * @param path devicePath
     */
    public static void setDevicePath(String path) {
        devicePath = path;
    }

    /**
     * set bizPath
     *
     * @param path bizPath
     */
    public static void setBizPath(String path) {
        bizPath = path;
    }

    /**
     * set tokenPath
     *
     * @param path tokenPath
     */
    public static void setTokenPath(String path) {
        tokenPath = path;
    }

    /**
     * set logEnabled
     *
     * @param enabled logEnabled
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * @return log 가 활성화되었는지 여부
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * set loggingEnabled
     *
     * @param enabled loggingEnabled
     */
    public static void setLoggingEnabled(boolean enabled) {

        loggingEnabled = enabled;
    }

    /**
     * @return logging 중인지 여부
     */
    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * set certValidation
     *
     * @param validation isCertValidation
     */
    public static void setCertValidation(boolean validation) {
        certValidation = validation;
    }

    /**
     * @return 인증서 판별하는지 여부
     */
    public static boolean isCertValidation() {
        return certValidation;
    }

    /**
     * set proxyEnabled
     *
     * @param enabled isProxyEnabled
     */
    public static void setProxyEnabled(boolean enabled) {
        proxyEnabled = enabled;
    }

    /**
     * @return isProxyEnabled 가 활성화되었는지 여부
     */
    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * set serverUrl
     *
     * @param url serverUrl
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /**
     * @return serverUrl
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * set checkCert
     *
     * @param check isCheckCert
     */
    public static void setCheckCert(boolean check) {
        checkCert = check;
    }

    /**
     * @return checkCert
     */
    public static boolean isCheckCert() {
        return checkCert;
    }


    /**
     * 접근 코드
     *
     * @return 접근 코드
     */
    public static String getAccessCode() {
        return accessCode;
    }

    /**
     * 접근 코드 설정
     *
     * @param code 접근 코드
     */
    public static void setAccessCode(String code) {
        accessCode = code;
    }
}
