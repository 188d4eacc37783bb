package com.zaltenex.edu.module.whiteboardcontrol.view;

import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Portrait has no whiteboard tools; the pair only keeps its place among the portrait views.
 */
public class WhiteboardControlPresenter extends ViewPresenter<WhiteboardControlContract.View>
        implements WhiteboardControlContract.Presenter {
}
