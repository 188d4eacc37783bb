/*
 * Keeps at most one dynamically registered receiver in static state: register tears down any
 * earlier registration, builds a receiver that logs the success flag and shows a short toast, and
 * records the context. Each register must later be matched by unregister on the very same Context
 * object.
 */
package com.zaltenex.edu.component.iap.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.zaltenex.edu.CLog;

/**
 * Hears the pay results the host app broadcasts (action {@link #ACTION_PAY_RESULT}, boolean extra
 * {@link #EXTRA_SUCCESS}) while a class screen is open, and tells the user.
 */
public class PayResultBroadcastHandler {
    public static final String ACTION_PAY_RESULT = "com.zaltenex.edu.action.PAY_RESULT";
    public static final String EXTRA_SUCCESS = "success";

    private static BroadcastReceiver receiver;
    /**
     * Compared by reference in unregister, so only the exact object passed to register can release
     * the receiver.
     */
    private static Context registeredWith;

    /** One screen hears the results at a time: the last one registered. */
    public static void register(Context context) {
        // The previous receiver is dropped first; otherwise it would stay registered with its
        // reference overwritten, leaving no way to unregister it.
        if (registeredWith != null) {
            unregister(registeredWith);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra counts as failure.
                boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
                CLog.logInfo("LC:PayResult", "pay result " + success);
                Toast.makeText(context, success ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PAY_RESULT);
        // From API 33 the receiver is registered as not exported, so it only gets broadcasts from
        // this app or the system.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registeredWith = context;
    }

    /** Does nothing unless this context registered the receiver. */
    public static void unregister(Context context) {
        if (registeredWith != context) {
            return;
        }
        context.unregisterReceiver(receiver);
        receiver = null;
        registeredWith = null;
    }
}
