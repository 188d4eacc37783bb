/*
 * Fragment for the action bar: onCreateView inflates the layout, wires the mic and rank clicks to
 * the presenter and then attaches itself, and the update methods set the mic text, its enabled
 * state and the rank visibility.
 */
package com.zaltenex.edu.module.actionbar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;
import com.zaltenex.edu.component.mic.model.MicState;

public class ActionBarView extends FragmentView<ActionBarContract.Presenter> implements ActionBarContract.View {

    private TextView micView;
    private View rankView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_fragment_action_bar, container, false);
        micView = root.findViewById(R.id.lc_action_bar_mic);
        micView.setOnClickListener(v -> presenter.switchMic());
        rankView = root.findViewById(R.id.lc_action_bar_rank);
        rankView.setOnClickListener(v -> presenter.showRank());
        // Attached last because attachView at once calls updateMic and updateRank, which need both
        // views already found.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void updateMic(MicState state) {
        // The string array is indexed by MicState ordinal, so its items must follow the Disable,
        // Open, Close order.
        micView.setText(getResources().getStringArray(R.array.lc_mic_states)[state.ordinal()]);
        micView.setEnabled(state != MicState.Disable);
    }

    @Override
    public void updateRank(boolean visible) {
        rankView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
