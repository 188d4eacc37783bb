/*
 * Dialog that joins the notices with newlines and shows them, or dismisses itself when the list is
 * empty.
 */
package com.zaltenex.edu.module.notice.view;

import android.content.Context;
import android.text.TextUtils;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

import java.util.List;

/**
 * Shows the notices one a line; no notices closes it.
 */
public class NoticeViewP extends PromptView<NoticeContract.View, NoticeContract.Presenter>
        implements NoticeContract.View {

    public NoticeViewP(Context context, GroupManager groupManager) {
        super(context, groupManager, 300);
    }

    @Override
    public void showNotices(List<String> notices) {
        if (notices.isEmpty()) {
            dialog.dismiss();
        } else {
            // For example, ["a", "b"] becomes "a\nb", two lines. The list must not be null, since
            // isEmpty is called on it above.
            dialog.setText(TextUtils.join("\n", notices));
            dialog.show();
        }
    }
}
