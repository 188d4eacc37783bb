/*
 * Camera invitation prompt built on PromptView; it only sets the dialog text and one button that
 * calls the presenter.
 */
package com.zaltenex.edu.module.camcontrol.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class CameraControlView extends PromptView<CameraControlContract.View, CameraControlContract.Presenter>
        implements CameraControlContract.View {

    public CameraControlView(Context context, GroupManager groupManager) {
        super(context, groupManager, 500);
        dialog.setText(context.getString(R.string.lc_camera_invite));
        // The lambda reads presenter when tapped, so presenter must be set before the button is
        // pressed, not when the view is built.
        dialog.setButton(R.string.lc_camera_open, () -> presenter.openCamera());
    }
}
