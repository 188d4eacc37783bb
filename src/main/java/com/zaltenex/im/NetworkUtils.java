/*
 * Reads the active network from ConnectivityManager and reports it as a connected flag, as a State
 * copied from NetworkInfo's state, or as a coarse Type. getNetworkType and getConnectedNetworkType
 * both fetch the active NetworkInfo and hand it to toNetworkType, which looks first at the
 * connection type and then at the mobile subtype. A missing active network gives false,
 * DISCONNECTED or NO_NET.
 */
package com.zaltenex.im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /**
     * Mirrors NetworkInfo.State one to one, plus UNKNOWN for any state the switch below does not
     * map.
     */
    public enum State {
        CONNECTING,
        CONNECTED,
        SUSPENDED,
        DISCONNECTING,
        DISCONNECTED,
        UNKNOWN
    }

    public enum Type {
        G2("2G"),
        G3("3G"),
        WIFI("WIFI"),
        NO_NET("NO_NET");
        /**
         * Display text for the type; for example, G3 carries "3G".
         */
        public String label;

        Type(String label) {
            this.label = label;
        }
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the CONNECTED state counts, so CONNECTING or SUSPENDED return false.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeInfo = getConnectivityManager(context).getActiveNetworkInfo();
        if (activeInfo == null) {
            return false;
        } else {
            return activeInfo.getState() == NetworkInfo.State.CONNECTED;
        }
    }

    public static State getNetworkState(Context context) {
        NetworkInfo activeInfo = getConnectivityManager(context).getActiveNetworkInfo();
        if (activeInfo == null) {
            return State.DISCONNECTED;
        } else {
            State state = State.UNKNOWN;
            switch (activeInfo.getState()) {
                case CONNECTING:
                    state = State.CONNECTING;
                    break;
                case CONNECTED:
                    state = State.CONNECTED;
                    break;
                case SUSPENDED:
                    state = State.SUSPENDED;
                    break;
                case DISCONNECTING:
                    state = State.DISCONNECTING;
                    break;
                case DISCONNECTED:
                    state = State.DISCONNECTED;
                    break;
                default:
                    break;
            }
            return state;
        }
    }

    /**
     * Wi-Fi is decided by connection type alone. Any other type is classed by subtype: the listed
     * 3G subtypes become G3, EDGE and GPRS become G2, and NETWORK_TYPE_UNKNOWN becomes NO_NET.
     */
    private static Type toNetworkType(NetworkInfo info) {
        Type type = Type.NO_NET;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = Type.WIFI;
        } else {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    type = Type.G3;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    type = Type.NO_NET;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    type = Type.G2;
                    break;
                // Subtypes not listed above, such as LTE, land here, so a 4G connection reports
                // G3.
                default:
                    type = Type.G3;
                    break;
            }
        }
        return type;
    }

    /**
     * Classifies the active network even when it is only connecting or suspended.
     * getConnectedNetworkType instead returns NO_NET unless the network is CONNECTED.
     */
    public static Type getNetworkType(Context context) {
        NetworkInfo activeInfo = getConnectivityManager(context).getActiveNetworkInfo();
        if (activeInfo == null) {
            return Type.NO_NET;
        } else {
            return toNetworkType(activeInfo);
        }
    }

    public static Type getConnectedNetworkType(Context context) {
        NetworkInfo activeInfo = getConnectivityManager(context).getActiveNetworkInfo();
        if (activeInfo == null || activeInfo.getState() != NetworkInfo.State.CONNECTED) {
            return Type.NO_NET;
        } else {
            return toNetworkType(activeInfo);
        }
    }
}
