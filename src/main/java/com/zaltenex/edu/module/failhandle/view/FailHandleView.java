/*
 * Each show call pairs a message with one or two buttons whose listeners either post an event
 * (retry, quit, resend) or re-enter the class with the launcher's app id, token and params. All
 * dialogs are built in runnables on a main-looper handler; destroy drops pending runnables and
 * dismisses the current dialog, so no queued prompt appears after it.
 */
package com.zaltenex.edu.module.failhandle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.message.CheckReSendMessageEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.activity.message.QuitClassEvent;
import com.zaltenex.edu.module.activity.message.ReenterClassEvent;
import com.zaltenex.edu.module.activity.message.RetryClassEvent;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.ghost.pattern.mvp.BaseView;

import de.greenrobot.event.EventBus;

/**
 * Shows the class's failures as prompts, one at a time (a new one replaces the shown one). The
 * services call in from their own threads, so every prompt is shown on the main thread.
 */
public class FailHandleView extends BaseView<FailHandleContract.View, FailHandleContract.Presenter>
        implements FailHandleContract.View {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one prompt on screen, replaced by each show.
     */
    private Dialog dialog;

    public FailHandleView(Context context) {
        this.context = context;
    }

    @Override
    public void showMessageRetry(String msg, int which) {
        show(msg, R.string.lc_retry, post(new RetryClassEvent(which)),
                R.string.lc_cancel, null);
    }

    @Override
    public void showMessageFail(String msg, boolean retry) {
        // With retry false the negative text is 0, so show leaves that button out and reenter() is
        // never attached: quitting is the only choice.
        show(msg, R.string.lc_quit, post(new QuitClassEvent()),
                retry ? R.string.lc_retry : 0, reenter());
    }

    @Override
    public void showMessageReenter(String msg) {
        // Here the positive OK button re-enters and quitting is the second choice, the reverse of
        // showMessageFail.
        show(msg, R.string.lc_ok, reenter(),
                R.string.lc_quit, post(new QuitClassEvent()));
    }

    @Override
    public void showReSendMessage(CheckReSendMessageEvent event) {
        // The resend button posts an OnPortraitTextInputEvent for the Discuss page with the failed
        // text, which DiscussPresenter takes as input for its page.
        show(context.getString(R.string.lc_resend_message, event.getText()), R.string.lc_resend,
                post(new OnPortraitTextInputEvent(PortraitPage.Discuss, event.getText(), true)),
                R.string.lc_cancel, null);
    }

    @Override
    public void onNetworkDisconnected() {
        show(context.getString(R.string.lc_network_disconnected), R.string.lc_retry,
                reenter(), R.string.lc_quit, post(new QuitClassEvent()));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Pending show runnables are removed first, so none can open a new dialog after the
        // current one is dismissed.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Enters the class again with the launcher it was entered with.
     */
    private static DialogInterface.OnClickListener reenter() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when clicked, not when the prompt was built, so it uses whichever launcher
                // Edu holds at that moment.
                EduLauncher launcher = Edu.INSTANCE.getLauncher();
                EventBus.getDefault().post(new ReenterClassEvent(launcher.getAppId(),
                        launcher.getToken(), launcher.getParams()));
            }
        };
    }

    /**
     * A button runs its action and closes the prompt; no negative text (0) leaves that button out.
     */
    private void show(final String msg, final int positive, final DialogInterface.OnClickListener onPositive,
                      final int negative, final DialogInterface.OnClickListener onNegative) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closing the shown prompt first keeps only one on screen; the newest message
                // wins.
                if (dialog != null) {
                    dialog.dismiss();
                }
                CommonDialogView.Builder builder = new CommonDialogView.Builder(
                        new Dialog(context, R.style.lc_dialog_fullscreen_dim));
                builder.setLayout(R.layout.lc_dlg_common_5);
                builder.setMessage(msg);
                // The builder is told the prompt is not cancelable, which leaves closing it to the
                // buttons.
                builder.setCancelable(false);
                builder.setPositiveButton(context.getString(positive), onPositive);
                if (negative != 0) {
                    builder.setNegativeButton(context.getString(negative), onNegative);
                }
                dialog = builder.show();
            }
        });
    }

    /**
     * Wraps an event in a click listener that posts it on the default EventBus; the event object
     * is created with the prompt, not at click time.
     */
    private static DialogInterface.OnClickListener post(final Object event) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(event);
            }
        };
    }
}
