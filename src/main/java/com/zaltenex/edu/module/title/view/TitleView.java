/*
 * Title bar fragment. onCreateView binds the views, wires the camera, mic and setting buttons to
 * EventBus posts, attaches to the presenter and then fills the title. Camera and mic taps ask the
 * presenter's components for permission on every click, so the rules always reflect the current
 * state. Each update method writes one view and assumes onCreateView has already run.
 */
package com.zaltenex.edu.module.title.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;
import com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent;
import com.zaltenex.edu.module.miccontrol.message.SwitchMicEvent;
import com.zaltenex.edu.module.setting.message.ShowSettingEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The landscape title bar: course name and online count, signal, the entries the class has on
 * (the latest notice to announce beside the notices), camera, mic (while the teacher allows
 * them) and settings. Teardown happens in onDestroyView.
 */
public class TitleView extends FragmentView<TitleContract.Presenter> implements TitleContract.View {

    /**
     * Shows the course name together with the online count; rewritten by updateTitle.
     */
    private TextView nameView;
    private TextView signalView;
    /**
     * Its visibility follows updateAllNotices, and its text follows updateNotifyNotices.
     */
    private TextView noticeView;
    private TextView danmakuView;
    private View coursewareView;
    private View couponView;
    private View cartView;
    private View shareView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_fragment_title, container, false);
        nameView = root.findViewById(R.id.lc_title_name);
        signalView = root.findViewById(R.id.lc_title_signal);
        noticeView = root.findViewById(R.id.lc_title_notice);
        danmakuView = root.findViewById(R.id.lc_title_danmaku);
        coursewareView = root.findViewById(R.id.lc_title_courseware);
        couponView = root.findViewById(R.id.lc_title_coupon);
        cartView = root.findViewById(R.id.lc_title_cart);
        shareView = root.findViewById(R.id.lc_title_share);

        root.findViewById(R.id.lc_title_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera toggles only while getCanOpenCamera is true; otherwise the tap is
                // dropped with no feedback.
                switchDevice(presenter.getCameraComponent().getCanOpenCamera(), new SwitchCameraEvent());
            }
        });
        root.findViewById(R.id.lc_title_mic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mic toggles only while isSpeakable is true.
                switchDevice(presenter.getMicComponent().isSpeakable(), new SwitchMicEvent());
            }
        });
        root.findViewById(R.id.lc_title_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowSettingEvent());
            }
        });

        // Attaching first lets the presenter push its state, then updateTitle fills the name even
        // if the presenter sent none.
        presenter.attachView(this);
        updateTitle();
        return root;
    }

    /**
     * Takes Object because the camera and mic events share no common type; a disallowed switch
     * posts nothing.
     */
    private void switchDevice(boolean allowed, Object switchEvent) {
        if (allowed) {
            EventBus.getDefault().post(switchEvent);
        }
    }

    @Override
    public void updateTitle() {
        // The course name and online count fill the lc_title_name format; it reads from the
        // presenter, so call it only while one is set.
        nameView.setText(getString(R.string.lc_title_name, presenter.getCourseName(), presenter.getOnlineCount()));
    }

    @Override
    public void updateSignal(SignalLevel signalLevel) {
        // The array needs one label per SignalLevel in enum order; for example, Bad has ordinal 3
        // and takes the fourth label.
        String level = getResources().getStringArray(R.array.lc_signal_levels)[signalLevel.ordinal()];
        signalView.setText(getString(R.string.lc_title_signal, level));
    }

    @Override
    public void updateDanmake(boolean open) {
        // Only the label text changes with the state.
        danmakuView.setText(open ? R.string.lc_title_danmaku_on : R.string.lc_title_danmaku_off);
    }

    @Override
    public void updateAllNotices(List<String> notices) {
        // Reads only emptiness; the text comes from updateNotifyNotices.
        noticeView.setVisibility(notices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateNotifyNotices(List<String> notices) {
        String notice = getString(R.string.lc_title_notice);
        // For example, ["a", "b"] shows the label, the separator in the literal, then "b"; an
        // empty list shows only the label.
        noticeView.setText(notices.isEmpty() ? notice : notice + "：" + notices.get(notices.size() - 1));
    }

    @Override
    public void updateCart(boolean visible) {
        cartView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateCoupon(boolean visible) {
        couponView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateCourseware(boolean visible) {
        coursewareView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disableShare() {
        // GONE, and nothing in this class ever makes it visible again.
        shareView.setVisibility(View.GONE);
    }
}
