/*
 * A FrameLayout that holds a centered single-line title TextView and at most one view supplied by
 * the caller, pinned to the end edge.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar: the title in the middle and an optional view of the screen's own on the right.
 */
public class TitleBar extends FrameLayout {
    private final TextView titleView;
    private View rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // The value is read as sp, the unit that TextView.setTextSize uses by default.
        titleView.setTextSize(18);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightCustomView(View view) {
        // Removing the old view first keeps only one right view; passing the same view again
        // removes it and adds it back.
        if (rightView != null) removeView(rightView);
        rightView = view;
        // Converts 12dp to pixels: on a screen with density 3.0, 12 * 3.0 gives 36 px.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        params.setMarginEnd(margin);
        addView(view, params);
    }
}
