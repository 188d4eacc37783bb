/*
 * Stand-in for the Sensors Analytics SDK's auto-track helper (not served): the calls its Gradle
 * plugin injects record nothing here.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
