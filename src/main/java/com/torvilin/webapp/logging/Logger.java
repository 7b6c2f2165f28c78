/*
 * Appends timestamped messages to a per-day log file under the app's external files directory,
 * through one process-wide instance. init must run first: until then, i and record return without
 * writing anything. Each call opens the file in append mode, writes one entry, flushes it and
 * closes the writer again.
 */
package com.torvilin.webapp.logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.DatabaseHolder;

public class Logger {

    private static final String TAG = "Logger";

    private File logCacheDir;
    private DateFormat logFileNameFormat;
    private DateFormat msgTimestampFormat;
    private boolean isInit = false;

    private Logger() {
    }

    /**
     * INSTANCE is created when getInstance first touches Holder, which makes this a lazily built
     * singleton.
     */
    public static final class Holder {
        public static final Logger INSTANCE = new Logger();
    }

    public static Logger getInstance() {
        return Holder.INSTANCE;
    }

    public static void record(String msg) {
        getInstance().i(msg);
    }

    public void i(String msg) {
        if (!isInit) {
            return;
        }
        String path = resolveLogFile();

        // The leading CRLF starts each entry on its own line, so every file begins with an empty
        // line.
        String content = "\r\n" + msgTimestampFormat.format(new Date()) + "：" + msg;
        File file = new File(path);
        File dir = file.getParentFile();
        // The write is skipped when the parent directory is missing and cannot be created.
        if ((dir == null || dir.exists() || dir.mkdirs())) {
            FileWriter writer = null;
            try {
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        return;
                    }
                }
                writer = new FileWriter(file, true);
                writer.write(content);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                DatabaseHolder.closeQuietly(writer);
            }
        }
    }

    /**
     * The file name is the current day as eight digits plus .log, so a new file starts with each
     * calendar day in the default time zone.
     */
    private String resolveLogFile() {
        return logCacheDir.getAbsolutePath() + "/" + logFileNameFormat.format(new Date()) + ".log";
    }

    public void init(Context context) {
        this.logCacheDir = context.getExternalFilesDir("/logs");
        this.logFileNameFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.msgTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.isInit = true;
    }

}
