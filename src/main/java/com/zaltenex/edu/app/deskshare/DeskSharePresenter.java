/*
 * A desk share presenter that adds nothing to ViewPresenter, so an attached view gets only the
 * base handling.
 */
package com.zaltenex.edu.app.deskshare;

import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;

/**
 * The suite reports no desk-share app, so the desk share area stays ended.
 */
public class DeskSharePresenter extends ViewPresenter<DeskShareContract.View> implements DeskShareContract.Presenter {

    public DeskSharePresenter(SuiteService suiteService) {
    }
}
