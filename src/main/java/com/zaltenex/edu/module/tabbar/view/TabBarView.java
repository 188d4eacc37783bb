/*
 * Fragment with one tab per PortraitPage. Clicks turn into presenter.selectPage, and
 * setSelectedPage marks exactly one tab as selected, matched to the page by ordinal.
 */
package com.zaltenex.edu.module.tabbar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;

public class TabBarView extends FragmentView<TabBarContract.Presenter> implements TabBarContract.View {

    /**
     * Entry i is the tab for the PortraitPage with ordinal i, so a constant whose ordinal is past
     * the end of the array fails with ArrayIndexOutOfBoundsException.
     */
    private static final int[] TAB_IDS = {R.id.lc_p_tab_discuss, R.id.lc_p_tab_consultation,
            R.id.lc_p_tab_teacher_info};

    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lc_p_tab_bar, container, false);
        // The tabs are in the order of PortraitPage.
        for (final PortraitPage page : PortraitPage.values()) {
            // The loop variable is effectively final, so each lambda keeps its own page.
            root.findViewById(TAB_IDS[page.ordinal()]).setOnClickListener(v -> presenter.selectPage(page));
        }
        // Runs after the listeners are wired and root is set, because attachView calls
        // setSelectedPage right away.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void setSelectedPage(PortraitPage page) {
        // Clears every other tab; for example, a page with ordinal 1 selects the second id and
        // deselects the first and third.
        for (int i = 0; i < TAB_IDS.length; i++) {
            root.findViewById(TAB_IDS[i]).setSelected(i == page.ordinal());
        }
    }
}
