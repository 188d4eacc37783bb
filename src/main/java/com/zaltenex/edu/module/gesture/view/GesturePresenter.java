/*
 * Feeds the activity's touch events to a GestureDetector and posts ShowToolbarEvent on each
 * confirmed single tap.
 */
package com.zaltenex.edu.module.gesture.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zaltenex.edu.module.toolbar.view.event.ShowToolbarEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * Touches on the landscape class screen: a single tap asks for the toolbar (ShowToolbarEvent).
 */
public class GesturePresenter extends ViewPresenter<GestureContract.View> implements GestureContract.Presenter {

    private final GestureDetector detector;

    public GesturePresenter(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouchEvent report the down event as handled, so a caller
                // that forwards this value keeps receiving the rest of the gesture. Without it, no
                // single tap could be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new ShowToolbarEvent());
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
