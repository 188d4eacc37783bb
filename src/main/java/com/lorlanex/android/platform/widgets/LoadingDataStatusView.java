/*
 * A centered TextView for a list's loading, empty and error states. Each show method sets the text
 * and makes the view visible, and hide sets it GONE. It holds no retry logic itself: whatever
 * listener the owner sets with setOnClickListener runs on a tap, in any state.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Covers a list while it loads, when it is empty and when loading failed (a tap then retries,
 * through the click listener its owner sets).
 */
public class LoadingDataStatusView extends TextView {

    public LoadingDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void showLoading() {
        show("加载中…");
    }

    public void showEmpty(String message) {
        show(message);
    }

    public void showError() {
        show("加载失败，点击重试");
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void show(String text) {
        setText(text);
        setVisibility(View.VISIBLE);
    }
}
