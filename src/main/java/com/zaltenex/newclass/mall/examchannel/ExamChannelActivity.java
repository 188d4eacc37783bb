/*
 * Shows the channel page for one exam category. It reads the second-level category id and tracking
 * extras from the launching intent, records a page-view stat, and passes the id to the embedded
 * ExamChannelFragment, which owns the list. A custom view on the right of the title bar shows the
 * days left before the exam. The day count comes from two places: the ExamTimeCountDownPresenter's
 * reply to getExamTimeCountDown, and broadcasts with action exam_count_down_action. The view
 * starts hidden and appears only when a count of zero or more arrives; tapping it opens the url
 * from the last successful reply.
 */
package com.zaltenex.newclass.mall.examchannel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.response.CountDownRes;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallBaseActivity;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamTimeCountDownContract;
import com.zaltenex.newclass.mall.examchannel.presenter.ExamTimeCountDownPresenter;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 考试频道
 */
public class ExamChannelActivity extends MallBaseActivity implements ExamTimeCountDownContract.IExamChannelMvpView {
    private ExamChannelFragment examChannelFragment;
    private ExamTimeCountDownPresenter presenter;

    /**
     * 考试分类ID
     */
    private int categoryId;
    private String categoryName;

    /**
     * Registered in onCreate and unregistered in onDestroy. An intent without a day extra counts
     * as 0, so it shows "0天" rather than hiding the view.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("exam_count_down_action")) {
                int day = intent.getIntExtra("day", 0);
                showCountDown(day);
            }
        }
    };

    /**
     * 设置具体的日期
     */
    private void showCountDown(int day) {
        // A negative day hides the view, which is how the other methods signal no countdown. For
        // day 12 the text is "距离考试\n12天", length 8: the 15dip size span covers indices 5 to 7 (the
        // digits only), and the blue colour span covers 5 to 8 (the digits plus 天).
        if (day >= 0) {
            SpannableString text = new SpannableString("距离考试\n" + day + "天");
            text.setSpan(new AbsoluteSizeSpan(15, true), text.length() - 1 - String.valueOf(day).length(), text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#6C97ED")), text.length() - 1 - String.valueOf(day).length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            deadlineView.setText(text);
            deadlineView.setVisibility(View.VISIBLE);
        } else {
            deadlineView.setVisibility(View.GONE);
        }
    }

    /**
     * Set only from a successful countdown reply; while it is null or empty, tapping the countdown
     * view does not navigate.
     */
    private String url;
    /**
     * 考试时间
     */
    TextView deadlineView;

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        deadlineView = (TextView) LayoutInflater.from(this).inflate(R.layout.exam_channel_exam_time_deadline_view, null);
        deadlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    AppRouter.openUrl(v.getContext(), url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setRightCustomView(deadlineView);
        titleBar.setTitle(categoryName);
    }

    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_exam_channel);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. The same id drives the category name, the stat,
        // the fragment and the countdown request.
        categoryId = intent.getIntExtra("mSecondCategoryId", 0);
        categoryName = ServiceFactory.getCategoryService().getCategoryName(categoryId);

        //统计
        belongPage = getIntent().getStringExtra("extra_belong_page");
        belongSeat = getIntent().getStringExtra("extra_belong_seat");
        recommendationMethod = getIntent().getStringExtra("extra_recommendationMethod");
        seatNum = getIntent().getStringExtra("extra_seat_num");

        StatAgent.trackExamChannelView(this, belongPage, belongSeat, recommendationMethod, seatNum, String.valueOf(categoryId), categoryName);

        initTitleBar();
        IntentFilter countDownFilter = new IntentFilter("exam_count_down_action");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, countDownFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, countDownFilter);
        }
        // Keeps the countdown hidden until a reply or broadcast supplies a day count.
        showCountDown(-1);
        // The fragment is declared in the layout, so it exists once setContentView has returned.
        // Its refresh, paging and event filtering all read the category id set here.
        examChannelFragment = (ExamChannelFragment) getSupportFragmentManager().findFragmentById(R.id.exam_channel_fragment);
        examChannelFragment.setCategoryId(categoryId);
        presenter = new ExamTimeCountDownPresenter();
        presenter.onAttach(this);
        presenter.getExamTimeCountDown(categoryId);
    }

    private String belongPage;
    private String belongSeat;
    private String recommendationMethod;
    private String seatNum;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onGetExamTimeCountDownSuccess(CountDownRes.CountDownDataBean data) {
        if (data != null) {
            url = data.getUrl();
            // A reply without a countDown value hides the view, just as a null reply does; url is
            // still stored.
            if (data.getCountDown() != null) {
                showCountDown(data.getCountDown());
            } else {
                showCountDown(-1);
            }
        } else {
            showCountDown(-1);
        }
    }

    @Override
    public void onGetExamTimeCountDownFailed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
