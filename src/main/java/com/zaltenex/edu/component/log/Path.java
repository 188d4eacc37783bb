/*
 * Builds per-app directory strings under the device's external storage, one for each subsystem's
 * data. Each method only concatenates strings and creates nothing on disk.
 */
package com.zaltenex.edu.component.log;

import android.os.Environment;

import java.io.File;

/**
 * Every path is <external storage>/classdata/<appId>[/<sub>], with no trailing separator. For
 * appId "42", getImPath gives <external>/classdata/42/im. appId is inserted as-is, so a null
 * becomes the text "null".
 */
public class Path {
    /**
     * Each call reads the external storage directory afresh, so the result follows whatever
     * Environment reports at that moment.
     */
    public static String getEduPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + appId
            + File.separator + "edu";
    }

    public static String getImPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "classdata" + File.separator + appId
                + File.separator + "im";
    }

    public static String getMediaPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + appId
            + File.separator + "media";
    }

  public static String getMetricsPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + appId
               + File.separator + "metrics";
    }

    /**
     * This is the shared prefix: every other method returns this value plus File.separator and a
     * fixed subfolder name.
     */
    public static String getBasePath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + appId;
    }

    public static String getSignallingPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + appId
               + File.separator + "signalling";
    }

    public static String getWhiteboardPath(String appId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + appId
               + File.separator + "whiteboard";
    }

}
