package com.zaltenex.edu;

import com.zaltenex.edu.component.log.Path;
import com.zaltenex.whiteboard.HqwxLog;

import java.io.File;
import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

/**
 * Static facade over HqwxLog. initLogDir creates the per-app directory and points HqwxLog at it.
 */
public class CLog {

    // 释放日志
    protected static void release() {
        HqwxLog.release();
    }

    /**
     * 初始化日志记录目录
     * @param appId 应用ID
     */
    protected static void initLogDir(String appId) {
        String logPath = Path.getEduPath(appId);
        File logDir = new File(logPath);
        if (!logDir.isDirectory()) {
            logDir.mkdirs();
        }
        HqwxLog.init(logPath);
    }

    /**
     * 记录警告信息 <br>
     * @param tag  标签 <br>
     * @param message  格式化内容  <br>
     */
    public static void logWarn(String tag, String message) {
        HqwxLog.warn(tag,message);
    }

    /**
     * 记录错误信息 <br>
     * @param tag  标签 <br>
     * @param message  格式化内容  <br>
     */
    public static void logError(String tag, String message) {
        HqwxLog.error(tag,message);
    }

    /**
     * Collects only plain files, without recursion, from each per-app log directory. Media logs
     * sit in a "logs" subfolder. Missing directories are skipped, so the list can be empty.
     */
    public static List<String> getLogFiles(String appId) {
        List<String> files = new ArrayList<>();

        collectFiles(files, Path.getEduPath(appId));
        collectFiles(files, Path.getImPath(appId));
        collectFiles(files, Path.getSignallingPath(appId));
        collectFiles(files, Path.getWhiteboardPath(appId));

        String mediaPath = Path.getMediaPath(appId) + File.separator + "logs";
        collectFiles(files, mediaPath);


        return files;
    }

    private static void collectFiles(List<String> files, String path) {
        // shortcut
        File frame = new File(path);
        // Checking for a directory first keeps listFiles from being used on a path that is missing
        // or is a plain file.
        if (!frame.exists() ||
                !frame.isDirectory()) {
            return;
        }

        // walk
        for (File child: frame.listFiles()) {
            if (child.isFile()) {
                files.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * 记录调试信息<br>
     * @param tag  标签 <br>
     * @param message  格式化内容  <br>
     */
    public static void logDebug(String tag,String message)  {
        HqwxLog.debug(tag, message);
    }

    /**
     * 记录调试信息<br>
     * @param tag 标签 <br>
     * @param format   格式化信息 <br>
     * @param parameter  参数
     */
    public static void logDebugFormatted(String tag,String format, Object... parameter) {
        // A bad format string or an argument mismatch drops the message instead of throwing to the
        // caller.
        try {
            logDebug(tag, String.format(format,parameter));
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录普通信息<br>
     * @param tag  标签 <br>
     * @param message  格式化内容  <br>
     */
    public static void logInfo(String tag,String message) {
        HqwxLog.info(tag, message);
    }

    /**
     * 记录普通信息<br>
     * @param tag 标签 <br>
     * @param format   格式化信息 <br>
     * @param parameter  参数
     */
    public static void logInfoFormatted(String tag,String format, Object... parameter) {
        try {
            logInfo(tag, String.format(format,parameter));
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }
}
