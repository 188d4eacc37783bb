package com.zaltenex.ghost.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies the raw bytes of a resource (e.g. a PNG drawable) to destPath; false on failure.
     */
    public static boolean copyResourceToFile(Context context, int resId, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(resId);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("FileUtils", "copy " + resId + " to " + destPath + " failed: " + e.getMessage());
            return false;
        }
    }
}
