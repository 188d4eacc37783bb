/*
 * Turns headset plug broadcasts into metrics: a "state" extra of 0 sends a
 * devicesetting/speakeropt event with context "true", a state of 1 sends the same event with
 * context "false", and other values send nothing.
 */
package com.zaltenex.ghost.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltenex.metrics.MetricsEvent;

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is checked first because getIntExtra falls back to 0, which would otherwise
        // report a missing state as 0.
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                MetricsEvent event = MetricsEvent.create();
                event.setModule("devicesetting");
                event.setType("speakeropt");
                event.setContext("true");
                event.send();
            } else if (1 == intent.getIntExtra("state", 0)) {
                MetricsEvent event = MetricsEvent.create();
                event.setModule("devicesetting");
                event.setType("speakeropt");
                event.setContext("false");
                event.send();
            }
        }

    }
}
