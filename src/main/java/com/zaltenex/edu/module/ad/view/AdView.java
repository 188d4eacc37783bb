/*
 * Prompt view for the ad: showAd puts the text into the dialog inherited from PromptView and shows
 * it.
 */
package com.zaltenex.edu.module.ad.view;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class AdView extends PromptView<AdContract.View, AdContract.Presenter> implements AdContract.View {

    public AdView(Context context, GroupManager groupManager) {
        super(context, groupManager, 200);
    }

    @Override
    public void showAd(String ad) {
        dialog.setText(ad);
        dialog.show();
    }
}
