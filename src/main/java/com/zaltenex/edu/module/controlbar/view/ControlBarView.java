/*
 * Fragment view for the control bar: it inflates the bar, wires the mic and camera buttons to the
 * presenter, and shows or hides the whole root.
 */
package com.zaltenex.edu.module.controlbar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

/**
 * The mic and camera switches under the portrait pages.
 */
public class ControlBarView extends FragmentView<ControlBarContract.Presenter> implements ControlBarContract.View {

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_p_control_bar, container, false);
        root.findViewById(R.id.lc_p_control_mic).setOnClickListener(v -> presenter.switchMic());
        root.findViewById(R.id.lc_p_control_camera).setOnClickListener(v -> presenter.switchCamera());
        // Attached last because attachView calls setShown at once, which needs root already
        // assigned.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void setShown(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
