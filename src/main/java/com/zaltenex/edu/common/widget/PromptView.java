package com.zaltenex.edu.common.widget;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

/**
 * A module's view (of type V) on a PromptDialog; setPresenter attaches it to the presenter, destroy
 * detaches it and closes the dialog.
 */
public abstract class PromptView<V, P extends IPresenter<V>> implements IView<P> {

    protected final PromptDialog dialog;
    protected P presenter;

    protected PromptView(Context context, GroupManager groupManager, int priority) {
        dialog = new PromptDialog(context, groupManager, priority);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this);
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
