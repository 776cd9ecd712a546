/*
 * Holds process-wide settings and codes shared by the core classes. These include mutable static
 * flags such as debug, which AutoConnections checks before logging, license and token strings,
 * update server URLs, fixed message codes, root-check options and time spans in milliseconds. The
 * static fields are reached through the class, so a value set at run time applies wherever the
 * class is used. The three mirror URL fields are instance fields and exist only on a Constants
 * object.
 */
package com.solrelia.smartmedic.core;

public final class Constants {

    public static boolean testMode = false;

    public static boolean DUALdebug;

    /**
     * The codes from 1000 to 1400 are all distinct, and RT_YES, RT_YES_OR_NO and RT_EXIT_APP below
     * reuse three of them instead of adding new numbers.
     */
    public static final int EMPTY_VIRUS = 1000;
    public static final int EXIST_VIRUS_CASE1 = 1010;
    public static final int EXIST_VIRUS_CASE2 = 1100;
    public static final int ROOTING_EXIT_APP = 1200;
    public static final int ROOTING_YES_OR_NO = 1210;
    public static final int ROOTING_YES = 1220;
    public static final int SCAN_STOP = 1230;
    public static final int V_DB_FAIL = 1240;
    public static final int CK_REMOTE = 1250;
    public static final int POST_NOTI_NO = 1300;
    public static final int END_INIT = 1400;

    /**
     * The CK_RM and CK_SP_RM groups share the values 0 and 1, so a value only has meaning within
     * its own group.
     */
    public static final int CK_RM = 0;
    public static final int CK_RM_FLAG_ONLY = 1;

    public static final int CK_SP_RM_OP = 0;
    public static final int CK_SP_RM_FLAG_NAME = 1;
    public static final int CK_SP_RM_PACKAGES = 2;
    public static final int RT_YES = ROOTING_YES;
    public static final int RT_YES_OR_NO = ROOTING_YES_OR_NO;
    public static final int RT_EXIT_APP = ROOTING_EXIT_APP;
    /**
     * RT_INTERNAL_ALL equals RT_INTERNAL_FILE | RT_INTERNAL_MNT (1 | 2 = 3).
     */
    public static final int RT_INTERNAL_FILE = 1;
    public static final int RT_INTERNAL_MNT = 2;
    public static final int RT_INTERNAL_ALL = 3;

    public static final int VERSION_MVC_CORE = 2315;
    public static String UPDATE_SERVER =
            "tag";
    public static String UPDATE_PATH = "tag";
    /**
     * ONE_DAY works out to 86,400,000 ms and ONE_WEEK to 604,800,000 ms, and both are computed in
     * long because ONE_SECOND is a long.
     */
    public static final long ONE_SECOND = 1000;
    public static final long ONE_DAY = ONE_SECOND * 60 * 60 * 24;
    public static final long ONE_WEEK = ONE_DAY * 7;
    public static final String LOG_TAG = "mvaccine";
    public static String site_id = "";
    public static String license_key = "";
    public static String dual_license = "";
    public static String dual_cloud_license = "";
    static String pendingKey = "";
    public static String pendingToken = "";
    public static String product_version = "";
    public static final String SMART_MEDIC_TAG = "SmartMedic";
    public static boolean silentMode = false;
    public static int readTimeoutSec = 0;
    public static int testDNS_join_time = 15000;
    static String comServerUrl = "https://download.vendor.example/VACCINE/COM/";
    static String patServerUrl = "https://download.vendor.example/VACCINE/PAT/";
    static String engServerUrl = "https://download.vendor.example/VACCINE/ENG/";
    public static boolean remoteEnabled = false;
    public static boolean debug = false;
    public static boolean preloadEnabled = false;
    /**
     * Unlike the server URLs above, these are per-object fields.
     */
    public String comMirrorUrl = "http://dn.mirror.example/VACCINE/COM/";
    public String patMirrorUrl = "http://dn.mirror.example/VACCINE/PAT/";
    public String engMirrorUrl = "http://dn.mirror.example/VACCINE/ENG/";
    public static boolean scanEnabled = false;
    public static boolean rootCheckEnabled = false;
    public static boolean updateEnabled = false;
    public static boolean IS_PRELOAD = false;
}
