package com.zaltenex.edu.common.widget;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

/**
 * A module's view on a PromptDialog; destroy detaches it from its presenter and closes the dialog.
 */
public abstract class PromptView<P extends IPresenter> implements IView<P> {

    protected final PromptDialog dialog;
    protected P presenter;

    protected PromptView(Context context, GroupManager groupManager, int priority) {
        dialog = new PromptDialog(context, groupManager, priority);
    }

    public void showView() {
        dialog.show();
    }

    public void hideView() {
        dialog.dismiss();
    }

    @Override
    public void destroy() {
        presenter.detachView();
        dialog.release();
        dialog.dismiss();
    }
}
