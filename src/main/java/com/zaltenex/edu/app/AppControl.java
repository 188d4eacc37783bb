/*
 * Places the class screen's app views by setting FrameLayout params on them and recording each
 * view's slot. The views are registered through addApp and grouped by type. Sizes come from
 * ViewLayout, which must already hold the screen size. layout runs again on every
 * setScreenOrientation and every main-display change received through EventBus, and clear ends
 * that registration.
 */
package com.zaltenex.edu.app;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltenex.edu.app.common.message.ChangeMainDisplayEvent;
import com.zaltenex.edu.app.whiteboard.WhiteboardView;
import com.zaltenex.ghost.model.ScreenOrientation;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Lays out the class screen's app views (in the apps FrameLayout): the apps of the main type and
 * the course cover fill the main area (the whole screen in landscape, the 16:9 video area at the
 * top in portrait); every other app sits in the minor column at the top right, one under the other
 * in the order added. The main type starts as the whiteboard's (Other) and follows
 * ChangeMainDisplayEvent until clear().
 */
public class AppControl {
    /**
     * EnumMap iterates in AppType declaration order (Teacher, Student, Course, Other). Minor views
     * therefore stack by type first, and only within one type in the order they were added.
     */
    private final Map<AppType, List<View>> apps = new EnumMap<>(AppType.class);
    private AppType mainApp = AppType.Other;
    /**
     * Stays None until setScreenOrientation runs, and layout does nothing while it is None.
     */
    private ScreenOrientation orientation = ScreenOrientation.None;

    /** The first app added starts the following of the main display. */
    public void addApp(AppType type, View app) {
        // Registers only once, because EventBus rejects a second register of the same subscriber.
        // addApp itself does not lay out: a new view gets its params on the next orientation or
        // main-display change.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        List<View> views = apps.get(type);
        if (views == null) {
            views = new ArrayList<>();
            apps.put(type, views);
        }
        views.add(app);
    }

    public void setScreenOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
        // Reads sizes from ViewLayout, so ViewLayout.init or update must have run before this
        // call.
        layout();
    }

    /** The course cover always covers the main area; other apps hold it when their type is main. */
    private AppSlot getAppSlot(AppType type) {
        // Course maps to Main even when another type is main. In that case both types fill the
        // main area, one drawn over the other.
        return type == mainApp || type == AppType.Course ? AppSlot.Main : AppSlot.Minor;
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so views can be changed here
     * directly.
     */
    public void onEventMainThread(ChangeMainDisplayEvent event) {
        mainApp = event.getAppType();
        layout();
    }

    /** Forgets the apps and stops following the main display. */
    public void clear() {
        // mainApp and orientation are kept, so views added after clear are laid out with the last
        // main type and orientation.
        apps.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void layout() {
        if (orientation == ScreenOrientation.None) {
            return;
        }
        boolean portrait = orientation == ScreenOrientation.Portrait;
        int mainWidth = portrait ? ViewLayout.portraitVideoLayout.width : FrameLayout.LayoutParams.MATCH_PARENT;
        int mainHeight = portrait ? ViewLayout.portraitVideoLayout.height : FrameLayout.LayoutParams.MATCH_PARENT;
        // In landscape the minor width is a quarter of the longer side: 1920 × 1080 gives 480. In
        // portrait it is a third of the video width instead: 1080 / 3 = 360.
        int minorWidth = Math.max(ViewLayout.screenWidth, ViewLayout.screenHeight) / 4;
        if (portrait) {
            minorWidth = ViewLayout.portraitVideoLayout.width / 3;
        }
        // 16:9 with integer division: a width of 480 gives 270, and 360 gives 202.
        int minorHeight = minorWidth * 9 / 16;
        int minorIndex = 0;
        // minorIndex runs across all types, so minor views of different types never overlap.
        for (Map.Entry<AppType, List<View>> entry : apps.entrySet()) {
            AppSlot slot = getAppSlot(entry.getKey());
            for (View app : entry.getValue()) {
                FrameLayout.LayoutParams params;
                if (slot == AppSlot.Main) {
                    // Every main view gets the same main size at the top-left, so they overlap;
                    // which one shows depends on visibility and drawing order.
                    params = new FrameLayout.LayoutParams(mainWidth, mainHeight, Gravity.TOP | Gravity.START);
                } else {
                    params = new FrameLayout.LayoutParams(minorWidth, minorHeight, Gravity.TOP | Gravity.END);
                    // Each minor view sits one minorHeight below the one before: in the landscape
                    // example the third gets topMargin 2 × 270 = 540.
                    params.topMargin = minorIndex++ * minorHeight;
                }
                app.setLayoutParams(params);
                if (slot == AppSlot.Minor) {
                    // Moved to the front so the minor windows draw above the main views that share
                    // the same FrameLayout.
                    app.bringToFront();
                }
                // The slot is recorded only on AppView and WhiteboardView; any other view gets
                // just its layout params.
                if (app instanceof AppView) {
                    ((AppView) app).setAppSlot(slot);
                } else if (app instanceof WhiteboardView) {
                    ((WhiteboardView) app).setAppSlot(slot);
                }
            }
        }
    }
}
