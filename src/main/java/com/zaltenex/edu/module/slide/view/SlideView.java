package com.zaltenex.edu.module.slide.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;

public class SlideView extends Fragment implements SlideContract.View {

    private SlideContract.Presenter presenter;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_fragment_slide, container, false);
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void setShown(boolean shown) {
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(SlideContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destroy() {
    }
}
