package com.dalleria.common.logger;

import org.apache.log4j.Logger;

/** Sends the SDK's log to the rolling log file once the file logger is set up. */
public class RaonLogger {
    private static Logger logger;

    public static void SetLogger() {
        logger = Logger.getRootLogger();
    }

    static void write(String tag, String text) {
        if (logger != null) {
            logger.info(tag + " " + text);
        }
    }
}
