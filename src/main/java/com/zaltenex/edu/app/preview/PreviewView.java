/*
 * The student's preview app area: an AppView labelled with the preview string that holds a
 * full-size ThunderPreviewView, which the presenter binds to the engine's local view.
 */
package com.zaltenex.edu.app.preview;

import android.content.Context;

import com.thunder.livesdk.video.ThunderPreviewView;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppView;

public class PreviewView extends AppView implements PreviewContract.View {

    private PreviewContract.Presenter presenter;
    /**
     * Created once with the view and returned by every getPreviewView call, so each show binds the
     * engine to the same canvas.
     */
    private final ThunderPreviewView previewView;

    public PreviewView(Context context) {
        super(context, 0xFF1B5E20);
        setLabel(context.getString(R.string.lc_app_preview));
        previewView = new ThunderPreviewView(context);
        // Index 0 draws the canvas first, under all other children, so they stay on top of the
        // video.
        addView(previewView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public ThunderPreviewView getPreviewView() {
        return previewView;
    }

    @Override
    public void setPresenter(PreviewContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        // Needs setPresenter to have run first.
        presenter.detachView();
    }
}
