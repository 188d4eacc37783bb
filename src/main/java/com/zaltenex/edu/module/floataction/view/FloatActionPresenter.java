/*
 * Turns float-button taps into bus requests and keeps the rank button's visibility in step with
 * whether a rank exists. It reads the rank component once on attach and then follows
 * OnRankChangedEvent.
 */
package com.zaltenex.edu.module.floataction.view;

import com.zaltenex.edu.module.goods.message.ShowGoodsEvent;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.rank.message.OnRankChangedEvent;
import com.zaltenex.edu.module.rank.message.ShowRankEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;

import de.greenrobot.event.EventBus;

/**
 * The portrait float buttons: goods opens the goods dialog; rank, shown while there is a rank,
 * opens the rank dialog.
 */
public class FloatActionPresenter extends ViewPresenter<FloatActionContract.View>
        implements FloatActionContract.Presenter {

    private final RankComponent rankComponent;

    public FloatActionPresenter(SuiteService suiteService, RankComponent rankComponent) {
        this.rankComponent = rankComponent;
    }

    @Override
    public void attachView(FloatActionContract.View view) {
        this.view = view;
        // Sets the initial state from the component, because rank events posted before attach
        // never reached this view.
        view.updateRank(!rankComponent.getRanks().isEmpty());
    }

    @Override
    public void showGoods() {
        EventBus.getDefault().post(new ShowGoodsEvent());
    }

    @Override
    public void showRank() {
        EventBus.getDefault().post(new ShowRankEvent());
    }

    /**
     * Bus handler on the main thread. While view is null the event is dropped.
     */
    public void onEventMainThread(OnRankChangedEvent event) {
        if (view != null) {
            view.updateRank(!event.getRanks().isEmpty());
        }
    }
}
