/*
 * Portrait toolbar fragment. A tap anywhere on its root toggles the bar, and the signal and
 * quality labels are taken by ordinal from string arrays.
 */
package com.zaltenex.edu.module.toolbar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;
import com.zaltenex.edu.component.videoquality.model.VideoQuality;
import com.zaltenex.edu.module.signal.model.SignalLevel;

public class ToolbarView extends FragmentView<ToolbarContract.Presenter> implements ToolbarContract.View {

    private View barView;
    private TextView signalView;
    private TextView qualityView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_toolbar, container, false);
        // The whole root is the tap target, not just the bar.
        root.setOnClickListener(v -> presenter.switchBar());
        barView = root.findViewById(R.id.lc_p_toolbar_bar);
        signalView = root.findViewById(R.id.lc_p_toolbar_signal);
        qualityView = root.findViewById(R.id.lc_p_toolbar_quality);
        // Last, because attachView calls all three setters right away, and they need the fields
        // set above.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void setBarShown(boolean shown) {
        barView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSignal(SignalLevel level) {
        // lc_signal_levels needs one entry per SignalLevel in enum order; for example, VeryGood
        // takes the first entry.
        signalView.setText(getResources().getStringArray(R.array.lc_signal_levels)[level.ordinal()]);
    }

    @Override
    public void updateQuality(VideoQuality quality) {
        // lc_video_qualities must follow VideoQuality's order in the same way.
        qualityView.setText(getResources().getStringArray(R.array.lc_video_qualities)[quality.ordinal()]);
    }
}
