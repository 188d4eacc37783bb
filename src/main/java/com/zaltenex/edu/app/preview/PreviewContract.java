/*
 * The MVP contract of the student's preview: the view begins or ends its area and hands out the
 * ThunderPreviewView the engine draws the local camera into.
 */
package com.zaltenex.edu.app.preview;

import com.thunder.livesdk.video.ThunderPreviewView;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface PreviewContract {

    interface View extends IView<Presenter> {
        void beginApp();

        void endApp();

        ThunderPreviewView getPreviewView();
    }

    interface Presenter extends IPresenter<View> {
    }
}
