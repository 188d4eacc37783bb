package com.zaltenex.edu.module.signal.view;

import android.content.Context;
import android.widget.Toast;

import com.zaltenex.edu.R;

/**
 * Shows the bad-signal warning as a short toast.
 */
public class SignalView implements SignalContract.View {

    private final Context context;
    private SignalContract.Presenter presenter;

    public SignalView(Context context) {
        this.context = context;
    }

    @Override
    public void setPresenter(SignalContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void showBadSignal() {
        Toast.makeText(context, R.string.lc_signal_bad, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}
