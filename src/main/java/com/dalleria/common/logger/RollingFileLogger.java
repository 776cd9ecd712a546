/*
 * Sets up log4j so that all root-logger output goes to a size-limited rolling file, whose
 * directory and name come from OPLoggerManager. getInstance lazily creates one shared instance and
 * overwrites the static tag on every call, so the last caller's tag is used in configure's log
 * lines. configure replaces any previous log4j setup, attaches the rolling appender, and then
 * calls SetLogger on OnePassLogger and RaonLogger.
 */
package com.dalleria.common.logger;

import com.dalleria.common.StringDecoder;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class RollingFileLogger {
    private static final String EMPTY_STRING = "";
    private final long maxFileSize;
    private String pattern;
    private static String tag;
    private static RollingFileLogger instance;
    private int maxBackupIndex;

    public RollingFileLogger() {
        this.pattern = "";
        this.maxBackupIndex = 10;
        // This is the size unit in bytes (1 MiB) that configure multiplies by the caller's value.
        this.maxFileSize = 1048576;
    }

    public static RollingFileLogger getInstance(String tagParam) {
        OnePassLogger.d(tagParam, "", StringDecoder.decode(""), RSLogger.decode(""));
        if(RollingFileLogger.instance == null) {
            RollingFileLogger.instance = new RollingFileLogger();
        }

        RollingFileLogger.tag = tagParam;
        OnePassLogger.d(tagParam, "", StringDecoder.decode(""), RSLogger.decode(""));
        return RollingFileLogger.instance;
    }

    public void configure(int maxFileSizeParam) {
        // Resetting first removes appenders from any earlier configuration, so calling configure
        // again replaces the file output rather than adding a second one.
        LogManager.getLoggerRepository().resetConfiguration();
        Logger rootLogger = Logger.getRootLogger();
        rootLogger.setLevel(Level.ALL);
        PatternLayout layout = new PatternLayout(this.pattern);
        OPLoggerManager manager = OPLoggerManager.getInstance(StringDecoder.decode(""));
        RollingFileAppender appender;
        try {
            appender = new RollingFileAppender(layout, manager.getRootDirPath() + manager.getLogFileName());
        }
        catch(IOException e) {
            // If the log file cannot be opened, the checked IOException becomes unchecked and
            // configure fails.
            throw new RuntimeException(RSLogger.decode(""), e);
        }

        // With 10 backups, the oldest rolled file is dropped once an eleventh would be created.
        appender.setMaxBackupIndex(this.maxBackupIndex);
        OnePassLogger.i(RollingFileLogger.tag, "", StringDecoder.decode(""), RSLogger.decode("") + this.maxBackupIndex);
        // For example, configure(5) gives 5 × 1048576 = 5242880 bytes before rolling. The cast to
        // long keeps large values from overflowing int.
        appender.setMaximumFileSize(((long)maxFileSizeParam) * this.maxFileSize);
        OnePassLogger.i(RollingFileLogger.tag, "", StringDecoder.decode(""), RSLogger.decode("") + manager.getMaxSize());
        // Each event is flushed to the file as it is written.
        appender.setImmediateFlush(true);
        appender.setThreshold(Level.TRACE);
        rootLogger.addAppender(appender);
        OnePassLogger.SetLogger();
        RaonLogger.SetLogger();
    }
}
