/*
 * Dialog-based text input. Send passes the typed text to the presenter. Any other dismissal, such
 * as back or an outside touch, passes the text to close as a draft. The sent flag keeps a
 * successful send from also counting as a close.
 */
package com.zaltenex.edu.module.textinput.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.BaseView;

public class TextInputView extends BaseView<TextInputContract.View, TextInputContract.Presenter>
        implements TextInputContract.View {

    private final Dialog dialog;
    private final EditText editText;
    /**
     * Set by hideInput just before dismissing and reset by showInput, so the dismiss listener can
     * tell a send apart from a cancel.
     */
    private boolean sent;

    public TextInputView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lc_dialog_text_input);
        editText = dialog.findViewById(R.id.lc_text_input_edit);
        dialog.findViewById(R.id.lc_text_input_send).setOnClickListener(
                v -> presenter.send(editText.getText().toString()));
        // Runs on every dismissal, including the one made by hideInput; the flag filters that one
        // out.
        dialog.setOnDismissListener(d -> {
            if (!sent) {
                presenter.close(editText.getText().toString());
            }
        });
    }

    @Override
    public void showInput(String text) {
        // Cleared before showing, so a cancel of this session reports its draft.
        sent = false;
        editText.setText(text);
        dialog.show();
    }

    @Override
    public void hideInput() {
        // Must be set before dismiss, which runs the listener right away; in the other order a
        // sent text would also be posted as a draft.
        sent = true;
        dialog.dismiss();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The listener is removed first, so tearing down does not post a close with leftover text.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }
}
