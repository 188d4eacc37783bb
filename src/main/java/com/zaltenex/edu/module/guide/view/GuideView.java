/*
 * Guide dialog with fixed text and an OK button given a null action; showView is inherited from
 * PromptView.
 */
package com.zaltenex.edu.module.guide.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class GuideView extends PromptView<GuideContract.View, GuideContract.Presenter> implements GuideContract.View {

    public GuideView(Context context, GroupManager groupManager) {
        super(context, groupManager, 100);
        dialog.setText(context.getString(R.string.lc_guide));
        dialog.setButton(R.string.lc_guide_ok, null);
    }
}
