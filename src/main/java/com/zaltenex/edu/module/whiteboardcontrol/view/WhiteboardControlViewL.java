/*
 * Landscape fragment for the whiteboard tools. A tools button toggles an extension panel, and the
 * panel's pen and stop buttons start or end drawing and close it. Every visibility change goes
 * through the presenter, which calls back into setEditable and setExtendVisible.
 */
package com.zaltenex.edu.module.whiteboardcontrol.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

public class WhiteboardControlViewL extends FragmentView<WhiteboardControlContract.PresenterL>
        implements WhiteboardControlContract.ViewL {

    private View root;
    private View extendView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_fragment_whiteboard_control, container, false);
        extendView = root.findViewById(R.id.lc_wb_control_extend);
        root.findViewById(R.id.lc_wb_control_tools).setOnClickListener(
                v -> presenter.setExtendVisible(extendView.getVisibility() != View.VISIBLE));
        root.findViewById(R.id.lc_wb_control_pen).setOnClickListener(v -> draw(true));
        root.findViewById(R.id.lc_wb_control_stop).setOnClickListener(v -> draw(false));
        // Must come after root and extendView are set, because attachView calls setEditable at
        // once.
        presenter.attachView(this);
        return root;
    }

    /**
     * Either choice also closes the panel.
     */
    private void draw(boolean drawing) {
        presenter.setDrawing(drawing);
        presenter.setExtendVisible(false);
    }

    @Override
    public void setEditable(boolean editable) {
        root.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtendVisible(boolean visible) {
        extendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
