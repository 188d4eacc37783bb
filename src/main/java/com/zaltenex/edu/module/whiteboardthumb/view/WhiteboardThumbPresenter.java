/*
 * Keeps the page number from whiteboard listener events and pushes each change to the view if one
 * is attached. attachView replays the last number, and destroy removes the listener.
 */
package com.zaltenex.edu.module.whiteboardthumb.view;

import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;

/**
 * Follows the page the whiteboard goes to; closing the whiteboard clears it.
 */
public class WhiteboardThumbPresenter extends ViewPresenter<WhiteboardThumbContract.View>
        implements WhiteboardThumbContract.Presenter {

    private final WhiteboardService whiteboardService;
    private final WhiteboardListener listener;
    /**
     * 0 until the first page change, so a newly attached view starts with the label hidden.
     */
    private int page;

    public WhiteboardThumbPresenter(SuiteService suiteService, WhiteboardService whiteboardService) {
        this.whiteboardService = whiteboardService;
        whiteboardService.addListener(listener = new WhiteboardListenerImpl() {
            @Override
            public void onGoFrame(String session, int index) {
                // The index counts from 0 and the page from 1: index 0 shows as page 1, and index
                // 4 as page 5.
                setPage(index + 1);
            }

            @Override
            public void onWhiteboardClose() {
                setPage(0);
            }
        });
    }

    private void setPage(int page) {
        this.page = page;
        // Events can arrive while detached; the number is kept for attachView.
        if (view != null) {
            view.setPage(page);
        }
    }

    @Override
    public void attachView(WhiteboardThumbContract.View view) {
        this.view = view;
        view.setPage(page);
    }

    @Override
    public void destroy() {
        super.destroy();
        whiteboardService.removeListener(listener);
    }
}
