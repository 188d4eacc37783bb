/*
 * Builds the rank dialog's text: a title with the course name, then one numbered line per rank. It
 * does not open the dialog itself.
 */
package com.zaltenex.edu.module.rank.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

import java.util.List;

/**
 * The rank, one place a line under the course name.
 */
public class RankView extends PromptView<RankContract.View, RankContract.Presenter> implements RankContract.View {

    public RankView(Context context, GroupManager groupManager) {
        super(context, groupManager, 300);
    }

    @Override
    public void setRanks(String courseName, List<String> ranks) {
        StringBuilder text = new StringBuilder(dialog.getContext().getString(R.string.lc_rank_title, courseName));
        for (int i = 0; i < ranks.size(); i++) {
            // Numbering starts at 1: ranks ["x", "y"] add "\n1. x" and "\n2. y". An empty list
            // leaves only the title.
            text.append('\n').append(i + 1).append(". ").append(ranks.get(i));
        }
        dialog.setText(text);
    }
}
