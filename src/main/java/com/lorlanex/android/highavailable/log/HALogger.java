/*
 * A logging sink with debug, error, info and warn levels, each taking a tag and a message.
 */
package com.lorlanex.android.highavailable.log;

public interface HALogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
