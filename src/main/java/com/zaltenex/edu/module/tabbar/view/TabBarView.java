package com.zaltenex.edu.module.tabbar.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;

public class TabBarView extends Fragment implements TabBarContract.View {

    private static final int[] TAB_IDS = {R.id.lc_p_tab_discuss, R.id.lc_p_tab_consultation,
            R.id.lc_p_tab_teacher_info};

    private TabBarContract.Presenter presenter;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_p_tab_bar, container, false);
        // The tabs are in the order of PortraitPage.
        for (final PortraitPage page : PortraitPage.values()) {
            root.findViewById(TAB_IDS[page.ordinal()]).setOnClickListener(v -> presenter.selectPage(page));
        }
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void setSelectedPage(PortraitPage page) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            root.findViewById(TAB_IDS[i]).setSelected(i == page.ordinal());
        }
    }

    @Override
    public void setPresenter(TabBarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destroy() {
    }
}
