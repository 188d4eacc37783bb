/*
 * Listens for ShowGoodsEvent on the main thread and asks its view to show the goods for the
 * launcher's current course id.
 */
package com.zaltenex.edu.module.goods.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.module.goods.message.ShowGoodsEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;

/**
 * Opens the goods dialog, for the launcher's course, on ShowGoodsEvent.
 */
public class GoodsPresenter extends ViewPresenter<GoodsContract.View> implements GoodsContract.Presenter {

    private final EduLauncher launcher;

    public GoodsPresenter(SuiteService suiteService, EduLauncher launcher) {
        this.launcher = launcher;
    }

    public void onEventMainThread(ShowGoodsEvent event) {
        // Requests that arrive while no view is attached are dropped, not queued.
        if (view != null) {
            view.showGoods(launcher.getCourseId());
        }
    }
}
