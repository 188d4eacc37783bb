/*
 * Android side of the bad-signal warning: each showBadSignal call pops a short toast with the
 * lc_signal_bad text, built from the context passed in at construction.
 */
package com.zaltenex.edu.module.signal.view;

import android.content.Context;
import android.widget.Toast;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.BaseView;

/**
 * Shows the bad-signal warning as a short toast.
 */
public class SignalView extends BaseView<SignalContract.View, SignalContract.Presenter> implements SignalContract.View {

    /**
     * Held for the view's whole lifetime so that every warning can build its toast.
     */
    private final Context context;

    public SignalView(Context context) {
        this.context = context;
    }

    @Override
    public void showBadSignal() {
        Toast.makeText(context, R.string.lc_signal_bad, Toast.LENGTH_SHORT).show();
    }
}
