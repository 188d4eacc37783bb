/*
 * Builds the whiteboard area as a frame holding two centred notes, which the presenter's calls
 * toggle, and passes taps on the failure note back to the presenter's login. The AppSlot is only
 * stored here and is read by the presenter through getAppSlot.
 */
package com.zaltenex.edu.app.whiteboard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppSlot;

/**
 * The whiteboard app's area: shown while the teacher uses the whiteboard, with a loading note
 * until its frames arrive and a login failure note that retries the login when tapped.
 */
public class WhiteboardView extends FrameLayout implements WhiteboardContract.View {

    private WhiteboardContract.Presenter presenter;
    private final TextView loadingView;
    private final TextView loginFailView;
    /**
     * Main until the screen's layout calls setAppSlot.
     */
    private AppSlot appSlot = AppSlot.Main;

    public WhiteboardView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.lc_module_panel_bg, null));
        // Hidden until the presenter calls beginApp.
        setVisibility(GONE);
        // Both notes sit centred at the same spot, so each show call hides the other.
        loadingView = note(R.string.lc_whiteboard_loading);
        loginFailView = note(R.string.lc_whiteboard_login_fail);
        // The loading note starts visible and the failure note hidden, so a new area shows loading
        // first.
        loginFailView.setVisibility(GONE);
        loginFailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setPresenter to have run before the first tap.
                presenter.loginWhiteboardService();
            }
        });
    }

    private TextView note(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.lc_module_text, null));
        // WRAP_CONTENT with CENTER gravity centres the note in the frame.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void setPresenter(WhiteboardContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void beginApp() {
        setVisibility(VISIBLE);
    }

    @Override
    public void endApp() {
        setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        loginFailView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Clears both notes, leaving the bare area.
        loadingView.setVisibility(GONE);
        loginFailView.setVisibility(GONE);
    }

    @Override
    public void showLoginFail() {
        loadingView.setVisibility(GONE);
        loginFailView.setVisibility(VISIBLE);
    }

    @Override
    public AppSlot getAppSlot() {
        return appSlot;
    }

    /** Set by the screen's app layout when it moves this app. */
    public void setAppSlot(AppSlot appSlot) {
        this.appSlot = appSlot;
    }

    @Override
    public void destroy() {
        // Needs setPresenter to have run first.
        presenter.detachView();
    }
}
