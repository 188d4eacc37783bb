/*
 * Packs files into one zip, each as a top-level entry named after its file, copying through an 8
 * KB buffer. Any I/O failure propagates and can leave a partial zip at dest.
 */
package com.lorlanex.android.tiku.utils.local_log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Writes the files, each under its own name, into the zip file dest. */
    public static void compress(File[] src, File dest) throws Exception {
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dest))) {
            for (File file : src) {
                // Only the file name is kept; two source files with the same name make
                // ZipOutputStream throw ZipException on the second entry.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    // The loop stops when read returns -1 at end of file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
