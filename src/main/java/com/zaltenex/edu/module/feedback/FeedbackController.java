/*
 * Packs the current launcher's class log files into one zip per task id and reports through a
 * FeedbackCallback whether that worked: reportLog gathers the log paths and the target file, and
 * pack writes the archive. A static flag, shared across the process and not read by reportLog,
 * records whether the user's own feedback is allowed.
 */
package com.zaltenex.edu.module.feedback;

import android.util.Log;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.log.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The user's own feedback is disabled during a class (Edu.init2 to uninit); what the teacher asks
 * for with a fetch-log task is packed from the class logs into
 * &lt;base&gt;/feedback/&lt;taskId&gt;.zip, and the callback is told whether a pack was made.
 */
public class FeedbackController {
    /**
     * Starts true, so feedback is allowed until disable is called.
     */
    private static boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void reportLog(FeedbackCallback callback, String taskId) {
        EduLauncher launcher = Edu.INSTANCE.getLauncher();
        boolean ok = false;
        if (launcher != null) {
            List<String> files = CLog.getLogFiles(launcher.getAppId());
            File zip = new File(Path.getBasePath(launcher.getAppId()) + File.separator + "feedback", taskId + ".zip");
            // Short-circuits: with no log files, pack is never called, no zip is created and the
            // result is false.
            ok = !files.isEmpty() && pack(files, zip);
        }
        // Reached on every path, including a null launcher, so the callback always gets exactly
        // one answer.
        callback.onResult(ok);
    }

    private static boolean pack(List<String> files, File zip) {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (String path : files) {
                // Entries use only the file name, so the zip is flat. A repeated name makes
                // putNextEntry throw ZipException, which is an IOException, so the whole pack
                // reports false.
                out.putNextEntry(new ZipEntry(new File(path).getName()));
                try (InputStream in = new FileInputStream(path)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e("FeedbackController", "pack failed: " + e.getMessage());
            return false;
        }
    }
}
