/*
 * Fragment showing the whiteboard page number. It attaches itself to the presenter once its label
 * exists, and detaches on release or when its view is destroyed.
 */
package com.zaltenex.edu.module.whiteboardthumb.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

public class WhiteboardThumbView extends FragmentView<WhiteboardThumbContract.Presenter>
        implements WhiteboardThumbContract.View {

    private TextView pageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_fragment_whiteboard_thumb, container, false);
        pageView = root.findViewById(R.id.lc_wb_thumb_page);
        // Must come after pageView is set, because attachView calls setPage at once.
        presenter.attachView(this);
        return root;
    }

    /**
     * Stops following the whiteboard before the class is released.
     */
    public void release() {
        presenter.detachView();
    }

    @Override
    public void setPage(int page) {
        // Page 0 hides the label; its text is still filled, with 0.
        pageView.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
        pageView.setText(getString(R.string.lc_wb_thumb_page, page));
    }
}
