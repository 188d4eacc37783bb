/*
 * Each of the four calls takes a tag and a message; the host decides where they go.
 */
package com.zaltenex.im;

/**
 * Log sink handed to the IM module by its host, one method per level.
 */
public interface IMLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
