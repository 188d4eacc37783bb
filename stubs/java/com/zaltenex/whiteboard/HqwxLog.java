/*
 * Stand-in for the maker's whiteboard SDK logger (com.zaltenex.whiteboard.HqwxLog, not served):
 * writes tagged lines to logcat and, after init, to <dir>/hqwx.log, which is rotated to
 * hqwx.log.1 .. hqwx.log.<KEEP> once it passes MAX_BYTES. Before init and after release only
 * logcat gets the lines.
 */
package com.zaltenex.whiteboard;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HqwxLog {
    static long MAX_BYTES = 2 * 1024 * 1024;
    static final int KEEP = 3;
    private static File file;
    private static OutputStream out;

    public static synchronized void init(String logDir) {
        release();
        file = new File(logDir, "hqwx.log");
    }

    public static synchronized void release() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        out = null;
        file = null;
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
        write("D", tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
        write("I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
        write("W", tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (file == null) {
            return;
        }
        try {
            if (file.length() >= MAX_BYTES) {
                rotate();
            }
            if (out == null) {
                out = new FileOutputStream(file, true);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            out.write((time + " " + level + "/" + tag + ": " + msg + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            Log.e("HqwxLog", "write failed: " + e.getMessage());
        }
    }

    private static void rotate() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
        String base = file.getPath();
        new File(base + "." + KEEP).delete();
        for (int i = KEEP - 1; i >= 1; i--) {
            new File(base + "." + i).renameTo(new File(base + "." + (i + 1)));
        }
        file.renameTo(new File(base + ".1"));
    }
}
