/*
 * Invitation dialog with a fixed prompt and an open button that calls the presenter's openMic.
 */
package com.zaltenex.edu.module.miccontrol.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class MicControlView extends PromptView<MicControlContract.View, MicControlContract.Presenter>
        implements MicControlContract.View {

    public MicControlView(Context context, GroupManager groupManager) {
        super(context, groupManager, 500);
        dialog.setText(context.getString(R.string.lc_mic_invite));
        // The lambda reads presenter when the button is tapped, not now, so setPresenter only has
        // to run before the first tap.
        dialog.setButton(R.string.lc_mic_open, () -> presenter.openMic());
    }
}
