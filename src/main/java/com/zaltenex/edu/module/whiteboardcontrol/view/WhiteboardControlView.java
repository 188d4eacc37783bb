/*
 * The portrait view has nothing to show. setPresenter only attaches it so that the presenter has a
 * view, and the presenter is not stored.
 */
package com.zaltenex.edu.module.whiteboardcontrol.view;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;

public class WhiteboardControlView implements WhiteboardControlContract.View {

    public WhiteboardControlView(Context context, GroupManager groupManager) {
    }

    @Override
    public void setPresenter(WhiteboardControlContract.Presenter presenter) {
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
    }
}
