package com.zaltenex.edu.module.broswer.view;

import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Nothing opens a page in the class yet; the pair only keeps its place among the overlays.
 */
public class BrowserPresenter extends ViewPresenter<BrowserContract.View> implements BrowserContract.Presenter {
}
