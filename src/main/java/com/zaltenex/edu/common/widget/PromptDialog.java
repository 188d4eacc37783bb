/*
 * Builds a group-managed prompt from lc_dialog_prompt. The window is set up first, then the group
 * and priority, then the content. The button's listener closes the dialog before it runs its
 * action.
 */
package com.zaltenex.edu.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;

/**
 * An overlay dialog of the class screen with a text and one button, which closes it after its
 * action.
 */
public class PromptDialog extends FineDialog {

    private final TextView textView;
    private final TextView button;

    public PromptDialog(Context context, GroupManager groupManager, int priority) {
        super(context);
        initWindow();
        setGroupManager(groupManager);
        setGroupPriority(priority);
        setContentView(R.layout.lc_dialog_prompt);
        textView = findViewById(R.id.lc_prompt_text);
        button = findViewById(R.id.lc_prompt_button);
        // The default button shows the close string and only closes the dialog.
        setButton(R.string.lc_close, null);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setButton(int textId, final Runnable action) {
        button.setText(textId);
        button.setOnClickListener(v -> {
            // Closing first lets the group show the next dialog before the action runs; a null
            // action just closes.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }
}
