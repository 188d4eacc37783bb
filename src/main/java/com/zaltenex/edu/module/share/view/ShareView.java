/*
 * Share prompt with fixed text and a button that calls the presenter's share.
 */
package com.zaltenex.edu.module.share.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class ShareView extends PromptView<ShareContract.View, ShareContract.Presenter> implements ShareContract.View {

    public ShareView(Context context, GroupManager groupManager) {
        super(context, groupManager, 200);
        dialog.setText(context.getString(R.string.lc_share_class));
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        // Bound here rather than in the constructor because the method reference needs the
        // presenter, which the constructor does not have.
        dialog.setButton(R.string.lc_share, presenter::share);
        super.setPresenter(presenter);
    }
}
