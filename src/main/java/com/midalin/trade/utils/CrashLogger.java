/*
 * Records throwables in one crash log file. getInstance lazily builds a single shared logger,
 * whose constructor makes sure the directory and file exist through StorageUtils and keeps the
 * resulting File. writeException then appends a timestamp line and the full stack trace to that
 * file. Each write opens and closes its own writers, so no stream stays open between calls.
 */
package com.midalin.trade.utils;

import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

/**
 * Appends timestamped stack traces to v3_midalin/exception/exceptionInfo.txt, a path resolved by
 * StorageUtils.
 */
public class CrashLogger {
    /**
     * Set once by initLogFile during construction, then read by every writeException call.
     */
    private File logFile = null;
    private static CrashLogger instance;

    private CrashLogger(){
        initLogFile();
    }

    public static CrashLogger getInstance(){
        // The first check skips locking once the logger exists. The second check runs while
        // holding the class lock, so two threads that both saw null don't each build a logger.
        if (instance == null) {
            synchronized (CrashLogger.class) {
                if (instance == null)
                    instance = new CrashLogger();
            }
        }
        return instance;
    }

    private void initLogFile(){
        StorageUtils storageUtils = new StorageUtils();
        storageUtils.createDirectory("v3_midalin" + File.separator + "exception");
        storageUtils.createFile("v3_midalin" + File.separator + "exception" + File.separator + "exceptionInfo.txt");
        logFile = storageUtils.getFile("v3_midalin" + File.separator + "exception" + File.separator + "exceptionInfo.txt");
    }

    public void writeException(Throwable throwable){
        FileWriter fileWriter = null;
        PrintWriter printWriter = null;
        try {
            // Append mode keeps earlier entries, so each call adds a timestamp line followed by
            // its stack trace.
            fileWriter = new FileWriter(logFile, true);
            printWriter = new PrintWriter(fileWriter);
            printWriter
                    .write(CommonUtils.formatDateTime(Calendar.getInstance()
                            .getTimeInMillis()) + "\t\n");
            throwable.printStackTrace(printWriter);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileWriter ) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                }
            }

            if (null != printWriter) {
                printWriter.flush();
                printWriter.close();
            }
        }
    }
}
