package com.zaltenex.edu.module.goods.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.module.goods.message.ShowGoodsEvent;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.liveclass.SuiteService;

/**
 * Opens the goods dialog, for the launcher's course, on ShowGoodsEvent.
 */
public class GoodsPresenter extends EventPresenter implements GoodsContract.Presenter {

    private final EduLauncher launcher;
    private GoodsContract.View view;

    public GoodsPresenter(SuiteService suiteService, EduLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void attachView(GoodsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void onEventMainThread(ShowGoodsEvent event) {
        if (view != null) {
            view.showGoods(launcher.getCourseId());
        }
    }
}
