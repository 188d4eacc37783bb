/*
 * Builds and drives the exam channel list for one category. A refresh (pull, autoRefresh, or a tap
 * on the error or empty status view) calls the presenter's getExamChannelData.
 * onGetExamChannelDataSuccess then rebuilds the rows in order: header banner, a live section, list
 * banner, grouped courses, and a pageable "more courses" section that load-more extends through
 * getNextPageFAQList and onGetMoreCourseListData. With live folding enabled, lives after the third
 * are kept in hiddenItems, and the expand row's listener moves them into and out of the adapter
 * and moves the last flag to the final visible live. EventBus subscribe-state messages either
 * update one live in place or trigger a full refresh.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.CourseGroup;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.MallConfig;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallBaseFragment;
import com.zaltenex.newclass.mall.examchannel.factory.model.ExamChannelDataModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelCourseModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelHeaderBannerModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelItemTitleModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelListBannerModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveExpandModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveImageModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveModel;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelLiveVideoModel;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelContract;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamChannelPresenter;
import com.zaltenex.newclass.mall.examchannel.viewholder.ExamChannelLiveExpandViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsCardViewHolderDelegate;
import com.zaltenex.newclass.mall.liveinfo.GoodsLiveEventDelegate;
import com.zaltenex.newclass.mall.liveinfo.LiveAuditoriumGroupListActivity;
import com.zaltenex.newclass.message.LogicMessage;
import com.zaltenex.newclass.message.LogicType;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.model.Visitable;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamChannelFragment extends MallBaseFragment implements ExamChannelContract.IExamChannelMvpView {
    /**
     * Created and attached in onCreateView and detached in onDestroyView.
     */
    ExamChannelContract.IExamChannelPresenter presenter;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingDataStatusView statusView;
    /**
     * Null until a load contains a live that becomes the video row. Every use checks for null
     * except the scroll listener, which is added only right after creation.
     */
    LiveVideoOperator liveVideoOperator;
    protected GoodsLiveEventDelegate liveEventDelegate;

    ExamChannelAdapter adapter;

    //分类ID
    private int categoryId;

    /**
     * Opens goods detail with the source label stored in the card view's course_source tag, or
     * "课程推荐" when no tag is set.
     */
    private GoodsCardViewHolderDelegate.OnGoodsCardViewListener goodsCardListener = (v, bean) -> {
        if (v.getTag(R.id.course_source) != null) {
            GoodsDetailActivity.start(getActivity(), bean.id, getPageName(), (String) v.getTag(R.id.course_source));
        } else {
            GoodsDetailActivity.start(getActivity(), bean.id, getPageName(), "课程推荐");
        }
    };

    private void initListeners() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without network no presenter call is made, so the load-more spinner has to be
                // stopped here.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    ExamChannelFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                presenter.getNextPageFAQList(categoryId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same guard as load-more, but it stops the refresh header instead.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtil.showMessage(getContext(), "当前网络不可用");
                    ExamChannelFragment.this.refreshLayout.finishRefresh();
                    return;
                }
                presenter.getExamChannelData(categoryId);
            }
        });

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Acts as the retry for the error and empty states: hides the status view and
                // starts a full reload through onRefresh.
                statusView.hide();
                refreshLayout.autoRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The stored id is sent with every data and paging request and also filters EventBus messages
     * in onEvent.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void hideLoading() {
        statusView.hide();
    }

    /**
     * Opens the live auditorium list for this category; it is wired to the "more" link on the live
     * section title.
     */
    protected void onLiveAuditoriumClick(View v) {
        LiveAuditoriumGroupListActivity.start(v.getContext(), String.valueOf(categoryId));
    }

    private View.OnClickListener liveAuditoriumClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onLiveAuditoriumClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private ExamChannelLiveExpandViewHolder.OnExpandStateChangeListener expandStateListener = new ExamChannelLiveExpandViewHolder.OnExpandStateChangeListener() {
        @Override
        public void onStateChange(boolean isExpand) {
            // Expanding inserts hiddenItems just after the last visible live row, which sits right
            // before the expand row.
            if (isExpand) {
                if (hiddenItems.size() > 0) {
                    //如果当前是收起状态，需要加入收起的item
                    int last = 0;
                    // Example: for rows [header banner, title, live, live, live, expand], last
                    // becomes 4 at the third live. At the expand row it is bumped to 5 and the
                    // loop stops. The hidden lives are inserted at 5, the live at 4 loses the last
                    // flag, and the row at 5 + size − 1 gets it.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.isLiveType(adapter.getData().get(i).type())) {
                            last = i;
                        } else if (last > 0) {
                            last += 1;
                            break;
                        }
                    }
                    // last stays 0 if no live row was found, and then nothing is inserted.
                    if (last > 0) {
                        adapter.insertData(hiddenItems, last);
                        adapter.notifyDataSetChanged();
                        ((ExamChannelLiveModel) adapter.getData().get(last - 1)).setLast(false);
                        ((ExamChannelLiveModel) adapter.getData().get(last + hiddenItems.size() - 1)).setLast(true);
                    }
                }
            } else {
                //如果当前是展开状态，将item收起
                if (hiddenItems.size() > 0) {
                    // Collapsing removes each hidden model from the adapter but keeps it in
                    // hiddenItems, ready for the next expand.
                    for (Visitable liveModel : hiddenItems) {
                        adapter.removeData(liveModel);
                    }
                    updateLiveExpandState();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 更新直播收起展开的状态
     */
    private void updateLiveExpandState() {
        // Uses the same scan as the expand listener. It clears the last flag on every live row in
        // the first run, and last ends one past the final live once a non-live row (the expand
        // row) follows, so last - 1 is the row flagged.
        int last = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.isLiveType(adapter.getData().get(i).type())) {
                ((ExamChannelLiveModel) adapter.getData().get(i)).setLast(false);
                last = i;
            } else if (last > 0) {
                last += 1;
                break;
            }
        }
        if (last > 0) {
            ((ExamChannelLiveModel) adapter.getData().get(last - 1)).setLast(true);
        }
    }

    /**
     * Forwards scroll movement and state to liveVideoOperator so it can start or stop the video as
     * rows move; it is called once, right after the operator is created.
     */
    protected void addScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    liveVideoOperator.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    liveVideoOperator.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }

    public void refreshData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lives folded away. The list is cleared and refilled by onGetExamChannelDataSuccess, moved
     * into and out of the adapter by expandStateListener, and also searched by onEvent.
     */
    List<Visitable> hiddenItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_fragment_exam_channel, null);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        statusView = view.findViewById(R.id.status_view);
        initListeners();
        // The listeners set up above only reach the presenter when a callback fires, so creating
        // it afterwards still precedes any request.
        this.presenter = new ExamChannelPresenter();
        presenter.onAttach(this);
        adapter = new ExamChannelAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Pairs with the unregister in onDestroyView. onEvent receives LogicMessage events.
        EventBus.getDefault().register(this);

        // Its event listener is attached to every live model built in onGetExamChannelDataSuccess.
        liveEventDelegate = new GoodsLiveEventDelegate(getActivity(), compositeSubscription, refreshLayout, 2);

        //初次加载进入先显示加载中
        statusView.showLoading();
        // Starts the first load through onRefresh. The loading state stays until hideLoading runs
        // or it is replaced by the empty or error state.
        refreshLayout.autoRefresh();
        return view;
    }

    /**
     * Disables load-more and marks no more data, so an empty page cannot page further.
     */
    public void onDataEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(true);
        statusView.showEmpty("暂无任何课程信息~");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops presenter replies from reaching views that are being torn down.
        presenter.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        YLog.error("", e);
        refreshLayout.finishRefresh();
        statusView.showError();
    }

    public void onEvent(LogicMessage msg) {
        YLog.info(this, "receive msg info " + msg.type.toString());
        if (msg.type == LogicType.ON_REFRESH_LIVE_SUBSCRIBE_STATE) {
            // Acts only on messages for this fragment's category; a category id of 0 or less is
            // ignored.
            int categoryId = (int) msg.getParam("secondCategoryId");
            if (categoryId > 0 && categoryId == this.categoryId) {
                // A positive liveId marks that one live as subscribed in place; any other value
                // reloads the whole page.
                int liveId = (int) msg.getParam("liveId");
                if (liveId > 0) {
                    //刷新指定课程的预约状态
                    // Folded lives are not in the adapter's data but show again when expanded.
                    List<Visitable> rows = new ArrayList<>(adapter.getData());
                    rows.addAll(hiddenItems);
                    // Stops at the first live with a matching id; isSubscribe is only ever set to
                    // 1 here, never cleared.
                    for (Visitable model : rows) {
                        if (model instanceof ExamChannelLiveModel) {
                            ExamChannelLiveModel live = (ExamChannelLiveModel) model;
                            if (live.getLiveDetail().id == liveId) {
                                live.getLiveDetail().isSubscribe = 1;
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                } else {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onGetExamChannelDataFailed() {
        refreshLayout.finishRefresh();
        statusView.showError();
    }

    @Override
    public void onGetExamChannelDataSuccess(ExamChannelDataModel data) {
        // Both lists are cleared first, so a refresh replaces the rows instead of appending and
        // old folded lives cannot return on the next expand.
        hiddenItems.clear();
        adapter.clearData();
        //头部轮播图
        if (data.headerBanners != null && data.headerBanners.size() > 0) {
            ExamChannelHeaderBannerModel headerBanner = new ExamChannelHeaderBannerModel();
            headerBanner.setBanners(data.headerBanners);
            headerBanner.setPageName(this.getPageName());
            adapter.addData(headerBanner);
        }
        //直播
        if (data.lives != null && data.lives.size() > 0) {
            ExamChannelItemTitleModel title = new ExamChannelItemTitleModel();
            title.setTitle("直播公开课");
            title.setShowMore(true);
            title.setMoreClickListener(liveAuditoriumClickListener);
            adapter.addData(title);

            //从列表中获取首个直播中的数据
            GoodsLiveDetailBean firstLiving = ExamChannelLiveModel.findFirstLiving(data.lives);
            for (int i = 0; i < data.lives.size(); i++) {
                ExamChannelLiveModel liveModel;
                GoodsLiveDetailBean liveDetail = data.lives.get(i);
                // Only the live matching the first in-progress one becomes the video row. Other
                // in-progress lives get the image row and the rest get the plain row.
                if (firstLiving != null && liveDetail.id == firstLiving.id) {
                    liveModel = new ExamChannelLiveVideoModel();
                    liveModel.setLiveDetail(liveDetail);
                    liveModel.setEventListener(liveEventDelegate.getEventListener());

                    // The operator and its scroll listener are created once and kept across later
                    // refreshes.
                    if (liveVideoOperator == null) {
                        liveVideoOperator = new LiveVideoOperator(getActivity());
                        addScrollListener();
                    }
                } else if (LiveTimeUtils.isLiving(liveDetail.startTime, liveDetail.endTime)) {
                    liveModel = new ExamChannelLiveImageModel();
                    liveModel.setLiveDetail(liveDetail);
                    liveModel.setEventListener(liveEventDelegate.getEventListener());
                } else {
                    liveModel = new ExamChannelLiveModel();
                    liveModel.setLiveDetail(liveDetail);
                    liveModel.setEventListener(liveEventDelegate.getEventListener());
                }
                // With folding on, indices 0 to 2 are shown and later ones are hidden. For
                // example, 5 lives show 3 and hide 2.
                if (MallConfig.getInstance().isLiveFoldEnabled() && i > 2) {
                    hiddenItems.add(liveModel);
                } else {
                    adapter.addData(liveModel);
                }
            }
            // Index 0 of lives is always added, so the final adapter row here is a visible live,
            // and it is flagged as last.
            ExamChannelLiveModel liveEntranceModel = (ExamChannelLiveModel) adapter.getData().get(adapter.getData().size() - 1);
            liveEntranceModel.setLast(true);

            // The expand row is added only when something was hidden (more than 3 lives), and it
            // starts collapsed.
            if (MallConfig.getInstance().isLiveFoldEnabled() && data.lives.size() > 3) {
                ExamChannelLiveExpandModel expandModel = new ExamChannelLiveExpandModel();
                expandModel.setExpanded(false);
                expandModel.setOnExpandStateChangeListener(expandStateListener);
                adapter.addData(expandModel);
            }
        }
        //列表banner
        if (data.listBanners != null && data.listBanners.size() > 0) {
            ExamChannelListBannerModel bannerModel = new ExamChannelListBannerModel();
            bannerModel.setBanners(data.listBanners);
            adapter.addData(bannerModel);
        }
        //分组课程
        if (data.courseGroups != null && data.courseGroups.size() > 0) {
            for (CourseGroup courseGroup : data.courseGroups) {
                // Groups without class info are skipped entirely, so no title is shown without
                // courses under it.
                if (courseGroup.getClassInfo() != null && courseGroup.getClassInfo().size() > 0) {
                    ExamChannelItemTitleModel titleModel = new ExamChannelItemTitleModel();
                    titleModel.setTitle(courseGroup.getUnitName());
                    adapter.addData(titleModel);
                    for (GoodsGroupListBean goods : courseGroup.getClassInfo()) {
                        ExamChannelCourseModel courseModel = new ExamChannelCourseModel();
                        courseModel.setGoods(goods);
                        courseModel.setOnGoodsCardViewListener(goodsCardListener);
                        adapter.addData(courseModel);
                    }
                }
            }
        }

        if (data.moreCourses != null && data.moreCourses.size() > 0) {
            //更多课程
            ExamChannelItemTitleModel titleModel = new ExamChannelItemTitleModel();
            titleModel.setTitle("更多好课");
            adapter.addData(titleModel);
            for (GoodsGroupListBean goods : data.moreCourses) {
                ExamChannelCourseModel courseModel = new ExamChannelCourseModel();
                courseModel.setGoods(goods);
                courseModel.setOnGoodsCardViewListener(goodsCardListener);
                adapter.addData(courseModel);
            }
            // A first batch of at least a page of courses enables load-more, and fewer marks the
            // end. When moreCourses is empty, the load-more state is left as it was.
            if (data.moreCourses.size() >= ExamChannelPresenter.PAGE_SIZE) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setNoMoreData(true);
            }
        }

        // When no section produced rows, the empty state replaces the list.
        if (adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            onDataEmpty();
        }

        // The 500 ms delay lets the RecyclerView lay out the newly notified rows before autoPlay
        // inspects them.
        if (liveVideoOperator != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveVideoOperator.autoPlay(recyclerView);
                }
            }, 500);
        }
    }

    @Override
    public void onGetMoreCourseListData(List<GoodsGroupListBean> joinList) {
        // The spinner is finished first so that it stops even when joinList is null or empty, in
        // which case nothing is added.
        refreshLayout.finishLoadMore();
        if (joinList != null && joinList.size() > 0) {
            for (GoodsGroupListBean goods : joinList) {
                ExamChannelCourseModel courseModel = new ExamChannelCourseModel();
                courseModel.setGoods(goods);
                courseModel.setOnGoodsCardViewListener(goodsCardListener);
                adapter.addData(courseModel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoData() {
        // Ends paging the same way as onNoMoreData, and also stops a refresh in progress.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onNoMoreData() {
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused while the fragment is not in the foreground, and resumed by autoPlay in onResume.
        if (liveVideoOperator != null) {
            liveVideoOperator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveVideoOperator != null) {
            liveVideoOperator.autoPlay(recyclerView);
        }
    }

    @Override
    public void showLoading() {
        statusView.showLoading();
    }

    @Override
    protected String getPageName() {
        return "频道页";
    }
}
