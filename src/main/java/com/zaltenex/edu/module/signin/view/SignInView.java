/*
 * Builds one FineDialog in the constructor and reuses it for every prompt. show fills in the time
 * range and enables the button. A tap disables the button and asks the presenter to sign in, and
 * onSignInResp then either dismisses the dialog or enables the button again. The dialog is
 * registered with the GroupManager at priority 300. destroy releases the dialog and sets the field
 * to null, so show and onSignInResp must not be called after it.
 */
package com.zaltenex.edu.module.signin.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.ghost.pattern.mvp.BaseView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The sign-in prompt: the sign-in's time, a button that signs in and a close that dismisses the
 * sign-in for good. The button is used once per prompt; a failed sign-in enables it again.
 */
public class SignInView extends BaseView<SignInContract.View, SignInContract.Presenter> implements SignInContract.View {

    /**
     * Not final because destroy sets it to null; the null check there makes a second destroy do
     * nothing.
     */
    private FineDialog dialog;
    private final TextView timeView;
    private final View signInButton;

    public SignInView(Context context, GroupManager groupManager) {
        // Anonymous subclass so that initWindow runs in its instance initializer, right after
        // FineDialog's constructor.
        dialog = new FineDialog(context) {
            {
                initWindow();
            }
        };
        dialog.setGroupManager(groupManager);
        // The same priority value that TeacherAppraiseView passes to PromptView.
        dialog.setGroupPriority(300);
        dialog.setContentView(R.layout.lc_dialog_sign_in);
        // Back and outside touches cannot close it, so it closes only through the close button, a
        // successful sign-in or destroy.
        dialog.setCancelable(false);
        timeView = dialog.findViewById(R.id.lc_sign_in_time);
        signInButton = dialog.findViewById(R.id.lc_sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so a double tap cannot start a second sign-in;
                // onSignInResp(false) or the next show enables it again.
                signInButton.setEnabled(false);
                presenter.signIn();
            }
        });
        dialog.findViewById(R.id.lc_sign_in_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter learns of the dismissal before the dialog closes.
                presenter.disable();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void show(long startMs, long endMs) {
        // Formats in the default locale and time zone; for example, a range of 9:00 to 9:30 local
        // time fills lc_sign_in_time as 09:00 and 09:30.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeView.setText(dialog.getContext().getString(R.string.lc_sign_in_time,
                format.format(new Date(startMs)), format.format(new Date(endMs))));
        // A tap on an earlier prompt may have left the button disabled, so every new prompt starts
        // usable.
        signInButton.setEnabled(true);
        dialog.show();
    }

    @Override
    public void onSignInResp(boolean success) {
        // The toast shows for both outcomes, so on failure the user sees why the dialog is still
        // open.
        Toast.makeText(dialog.getContext(),
                success ? R.string.lc_sign_in_success : R.string.lc_sign_in_fail, Toast.LENGTH_SHORT).show();
        if (success) {
            dialog.dismiss();
        } else {
            signInButton.setEnabled(true);
        }
    }

    @Override
    public void destroy() {
        // The base teardown runs first, then the dialog is dismissed, released and dropped.
        super.destroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog.release();
            dialog = null;
        }
    }
}
