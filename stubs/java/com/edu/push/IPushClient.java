/*
 * Stand-in for com.edu.push.IPushClient, the in-house push core's vendor client (not served): the
 * push channels a token belongs to.
 */
package com.edu.push;

public interface IPushClient {

    enum KPUSH_WAY {
        KPUSH_WAY_MIPUSH
    }
}
