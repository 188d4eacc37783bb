/*
 * Wraps a platform Dialog so that show and dismiss go through the group. show asks the
 * GroupManager, which calls back setGroupVisible, and dismiss leaves the group before closing. The
 * dialog is on the EventBus from construction until release and updates its orientation while it
 * is showing. Subclasses call the init helpers themselves, because the constructor calls none of
 * them.
 */
package com.zaltenex.edu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.component.viewstate.message.OnScreenOrientationChangedEvent;
import com.zaltenex.ghost.model.ScreenOrientation;

import de.greenrobot.event.EventBus;

/**
 * An overlay dialog of the class screen, shown through its GroupManager if it has one. Its
 * OnOrientationListener lays it out when it shows and when the screen turns.
 */
public class FineDialog extends Dialog implements GroupManager.Member {

    public interface OnOrientationListener {
        void onOrientationUpdate(FineDialog dialog, ScreenOrientation orientation);
    }

    /**
     * Null means no group: show calls setGroupVisible directly, and dismiss only closes the
     * window.
     */
    private GroupManager groupManager;
    /**
     * Defaults to 0; GroupManager compares it against the shown member's priority.
     */
    private int groupPriority;
    private OnOrientationListener orientationListener;

    public FineDialog(Context context) {
        super(context);
        // Registered at once, so every dialog must call release to leave the bus.
        EventBus.getDefault().register(this);
    }

    protected void initWindow() {
        // requestWindowFeature must run before content is set, so subclasses call initWindow
        // before setContentView, as PromptDialog does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initStyle() {
        // Taps outside do not close the dialog unless setOutsideCancelable changes this.
        setCanceledOnTouchOutside(false);
    }

    protected void initAnimation() {
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
    }

    public void setGroupManager(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    public void setGroupPriority(int priority) {
        this.groupPriority = priority;
    }

    @Override
    public int getGroupPriority() {
        return groupPriority;
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.orientationListener = listener;
    }

    public void setDimEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * A floating dialog takes every touch; one that is not lets touches outside it reach the
     * screen below.
     */
    public void setFloating(boolean floating) {
        if (floating) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    @Override
    public void show() {
        if (groupManager != null) {
            // The manager may leave the dialog waiting; it then shows later through
            // setGroupVisible(true).
            groupManager.requestShow(this);
        } else {
            setGroupVisible(true);
        }
    }

    @Override
    public void dismiss() {
        if (groupManager != null) {
            // Leaving the group first may show the next waiting dialog before this one's window
            // closes.
            groupManager.onClosed(this);
        }
        super.dismiss();
    }

    @Override
    public void setGroupVisible(boolean visible) {
        if (visible) {
            // The orientation is read from the configuration at show time, since orientation
            // events that arrive while the dialog is hidden are ignored.
            boolean landscape = getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            updateOrientation(landscape ? ScreenOrientation.Landscape : ScreenOrientation.Portrait);
            // super.show and super.dismiss change only the window, so a dialog hidden for one of
            // higher priority stays in the group and can come back.
            super.show();
        } else {
            super.dismiss();
        }
    }

    /**
     * The EventBus handler; only a showing dialog is laid out again.
     */
    public void onEventMainThread(OnScreenOrientationChangedEvent event) {
        if (isShowing()) {
            updateOrientation(event.getScreenOrientation());
        }
    }

    private void updateOrientation(ScreenOrientation orientation) {
        if (orientationListener != null) {
            orientationListener.onOrientationUpdate(this, orientation);
        }
    }

    public void release() {
        if (groupManager != null) {
            // Leaving the group here and clearing the manager means a later dismiss only closes
            // the window.
            groupManager.onClosed(this);
            groupManager = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
