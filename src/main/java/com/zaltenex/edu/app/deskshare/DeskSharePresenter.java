package com.zaltenex.edu.app.deskshare;

import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.liveclass.SuiteService;

/**
 * The suite reports no desk-share app, so the desk share area stays ended.
 */
public class DeskSharePresenter extends EventPresenter implements DeskShareContract.Presenter {

    public DeskSharePresenter(SuiteService suiteService) {
    }

    @Override
    public void attachView(DeskShareContract.View view) {
    }

    @Override
    public void detachView() {
    }
}
