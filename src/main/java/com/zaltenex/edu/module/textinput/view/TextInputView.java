package com.zaltenex.edu.module.textinput.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;

import com.zaltenex.edu.R;

public class TextInputView implements TextInputContract.View {

    private final Dialog dialog;
    private final EditText editText;
    private TextInputContract.Presenter presenter;
    private boolean sent;

    public TextInputView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lc_dialog_text_input);
        editText = dialog.findViewById(R.id.lc_text_input_edit);
        dialog.findViewById(R.id.lc_text_input_send).setOnClickListener(
                v -> presenter.send(editText.getText().toString()));
        dialog.setOnDismissListener(d -> {
            if (!sent) {
                presenter.close(editText.getText().toString());
            }
        });
    }

    @Override
    public void showInput(String text) {
        sent = false;
        editText.setText(text);
        dialog.show();
    }

    @Override
    public void hideInput() {
        sent = true;
        dialog.dismiss();
    }

    @Override
    public void setPresenter(TextInputContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }
}
