/*
 * Books a live lesson when a row's booking button is tapped: getEventListener hands out a listener
 * that calls subscribe. The request runs on an io thread, answers on the main thread, and is added
 * to the screen's CompositeSubscription, so unsubscribing that drops it.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.app.Activity;

import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.yy.android.educommon.log.YLog;
import com.zaltenex.newclass.mall.api.MallApi;
import com.zaltenex.newclass.message.LogicMessage;
import com.zaltenex.newclass.message.LogicType;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles the actions of a screen's live lesson rows: booking a lesson. A booking is told to every
 * screen by a {@link LogicMessage}; a refused one reloads the screen, whose lesson states are then stale.
 */
public class GoodsLiveEventDelegate {

    public interface OnLiveEventListener {
        void onSubscribeClick(GoodsLiveDetailBean live);
    }

    private final Activity activity;
    private final CompositeSubscription subscriptions;
    private final RefreshLayout refreshLayout;
    /** The screen the rows are on (2: the exam channel), sent with a booking. */
    private final int from;

    /**
     * One listener per delegate, so every row bound with it shares the same instance.
     */
    private final OnLiveEventListener eventListener = this::subscribe;

    public GoodsLiveEventDelegate(Activity activity, CompositeSubscription subscriptions,
                                  RefreshLayout refreshLayout, int from) {
        this.activity = activity;
        this.subscriptions = subscriptions;
        this.refreshLayout = refreshLayout;
        this.from = from;
    }

    public OnLiveEventListener getEventListener() {
        return eventListener;
    }

    private void subscribe(GoodsLiveDetailBean live) {
        // Checked before any request, so with no network nothing is sent and no state changes.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showMessage(activity, "当前网络不可用");
            return;
        }
        subscriptions.add(MallApi.get().subscribeLive(live.id, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        ToastUtil.showMessage(activity, "预约成功");
                        // Posted on the default EventBus so each registered screen can mark this
                        // lesson booked; secondCategoryId and liveId let a receiver find it.
                        EventBus.getDefault().post(new LogicMessage(LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE)
                                .putParam("secondCategoryId", live.secondCategoryId)
                                .putParam("liveId", live.id));
                    } else {
                        ToastUtil.showMessage(activity, res.mStatus.msg);
                        // An error in the request itself only toasts, without this reload.
                        refreshLayout.autoRefresh();
                    }
                }, e -> {
                    YLog.error(this, e);
                    ToastUtil.showMessage(activity, "预约失败，请稍后重试");
                }));
    }
}
