package com.zaltenex.edu.component.log;

import android.os.Environment;

import java.io.File;

/**
 * Every path is <external storage>/classdata/<userId>[/<sub>], with no trailing separator. For
 * userId "42", getImPath gives <external>/classdata/42/im. userId is inserted as-is, so a null
 * becomes the text "null".
 */
public class Path {
    public static String getEduPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + userId
            + File.separator + "edu";
    }

    public static String getImPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "classdata" + File.separator + userId
                + File.separator + "im";
    }

    public static String getMediaPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + userId
            + File.separator + "media";
    }

  public static String getMetricsPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + userId
               + File.separator + "metrics";
    }

    public static String getBasePath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "classdata" + File.separator + userId;
    }

    public static String getSignallingPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + userId
               + File.separator + "signalling";
    }

    public static String getWhiteboardPath(String userId){
        return Environment.getExternalStorageDirectory().getAbsolutePath()
               + File.separator + "classdata" + File.separator + userId
               + File.separator + "whiteboard";
    }

}
