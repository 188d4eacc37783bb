/*
 * Gives a module's view a PromptDialog: showView and hideView go through the dialog's group, and
 * destroy takes the dialog off the bus and out of the group before closing its window.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.ghost.pattern.mvp.BaseView;
import com.zaltenex.ghost.pattern.mvp.IPresenter;

/**
 * A module's view on a PromptDialog; destroy also closes the dialog.
 */
public abstract class PromptView<V, P extends IPresenter<V>> extends BaseView<V, P> {

    protected final PromptDialog dialog;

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
        super.destroy();
        dialog.release();
        // After release the dialog has no group, so this dismiss only closes the window.
        dialog.dismiss();
    }
}
