package com.zaltenex.edu.module.whiteboardthumb.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;

public class WhiteboardThumbView extends Fragment implements WhiteboardThumbContract.View {

    private WhiteboardThumbContract.Presenter presenter;
    private TextView pageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_fragment_whiteboard_thumb, container, false);
        pageView = root.findViewById(R.id.lc_wb_thumb_page);
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Stops following the whiteboard before the class is released.
     */
    public void release() {
        presenter.detachView();
    }

    @Override
    public void setPage(int page) {
        pageView.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
        pageView.setText(getString(R.string.lc_wb_thumb_page, page));
    }

    @Override
    public void setPresenter(WhiteboardThumbContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destroy() {
    }
}
