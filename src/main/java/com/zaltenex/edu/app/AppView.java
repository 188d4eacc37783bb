/*
 * Coloured FrameLayout with a centred label. It stays hidden until beginApp and hides again on
 * endApp. AppControl positions it and records its slot, while subclasses such as CameraView add
 * their content beneath the label.
 */
package com.zaltenex.edu.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The area of a teaching app on the class screen, with a label: shown between beginApp and
 * endApp, in the main or the minor slot as the screen's app layout puts it.
 */
public class AppView extends FrameLayout {

    private final TextView labelView;
    /**
     * Only recorded here. AppControl.layout sets it, and nothing in this class changes size or
     * look by it.
     */
    private AppSlot appSlot = AppSlot.Main;

    public AppView(Context context, int color) {
        super(context);
        setBackgroundColor(color);
        // Starts GONE, so the app stays invisible until beginApp, even after it has been laid out.
        setVisibility(GONE);
        labelView = new TextView(context);
        labelView.setTextColor(0xFFFFFFFF);
        // The label is added first, so a subclass that inserts a view at index 0 puts that view
        // beneath the label.
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public CharSequence getLabel() {
        return labelView.getText();
    }

    public void beginApp() {
        setVisibility(VISIBLE);
    }

    public void endApp() {
        setVisibility(GONE);
    }

    public AppSlot getAppSlot() {
        return appSlot;
    }

    public void setAppSlot(AppSlot appSlot) {
        this.appSlot = appSlot;
    }
}
