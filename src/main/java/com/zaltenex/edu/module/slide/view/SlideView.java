/*
 * Fragment holding the side panel layout. It attaches to its presenter inside onCreateView and
 * shows or hides its whole root view when told.
 */
package com.zaltenex.edu.module.slide.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

public class SlideView extends FragmentView<SlideContract.Presenter> implements SlideContract.View {

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_fragment_slide, container, false);
        // Must come after root is assigned, because attachView calls setShown right away, and
        // setShown uses root.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void setShown(boolean shown) {
        // GONE rather than INVISIBLE, so a closed panel takes no layout space.
        root.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
