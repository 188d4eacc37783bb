/*
 * Makes the landscape tools follow the teacher's edit permission for this student and turns the
 * pen on or off. The constructor registers a whiteboard listener that records the permission and
 * pushes it to the view if one is attached. attachView replays the recorded value, so the view may
 * attach before or after the first change. Clicks in the view come back through setExtendVisible
 * and setDrawing. destroy must run to remove the listener.
 */
package com.zaltenex.edu.module.whiteboardcontrol.view;

import android.content.Context;

import com.zaltenex.edu.component.whiteboard.WhiteboardComponent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;

/**
 * The landscape whiteboard tools: shown while the teacher lets this student draw; its extension
 * picks drawing or not.
 */
public class WhiteboardControlPresenterL extends ViewPresenter<WhiteboardControlContract.ViewL>
        implements WhiteboardControlContract.PresenterL {

    /** What Edu sets when the whiteboard starts: no drawing. */
    private static final int DRAWING_NONE = 9999;
    /**
     * The drawing type sent when the student picks the pen.
     */
    private static final int DRAWING_PEN = 0;

    private final CourseService courseService;
    private final WhiteboardService whiteboardService;
    private final WhiteboardListener listener;
    /**
     * The last permission heard for this user. It is false until the first change, so the tools
     * start hidden.
     */
    private boolean editable;

    public WhiteboardControlPresenterL(Context context, CourseService courseService, SuiteService suiteService,
                                       WhiteboardService whiteboardService, WhiteboardComponent whiteboardComponent) {
        this.courseService = courseService;
        this.whiteboardService = whiteboardService;
        whiteboardService.addListener(listener = new WhiteboardListenerImpl() {
            @Override
            public void onWhiteboardEnableEditDidChange(int enableEdit, int destUid) {
                // Changes aimed at other users are ignored; only the current user's uid counts.
                if (destUid == WhiteboardControlPresenterL.this.courseService.getMyUid()) {
                    editable = enableEdit != 0;
                    // Any nonzero value grants editing. Losing the permission also turns the pen
                    // off, so the student cannot go on drawing after the tools hide.
                    if (!editable) {
                        setDrawing(false);
                    }
                    // Events can arrive while no view is attached; the value is kept for
                    // attachView.
                    if (view != null) {
                        view.setEditable(editable);
                    }
                }
            }
        });
    }

    @Override
    public void attachView(WhiteboardControlContract.ViewL view) {
        this.view = view;
        view.setEditable(editable);
    }

    @Override
    public void setExtendVisible(boolean visible) {
        if (view != null) {
            view.setExtendVisible(visible);
        }
    }

    @Override
    public void setDrawing(boolean drawing) {
        whiteboardService.setDrawingType(drawing ? DRAWING_PEN : DRAWING_NONE);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Without this the service keeps calling into the presenter after it is destroyed.
        whiteboardService.removeListener(listener);
    }
}
