/*
 * Appraisal prompt built on PromptView with the lc_teacher_appraise text, registered with the
 * GroupManager at priority 300.
 */
package com.zaltenex.edu.module.teacherappraise.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class TeacherAppraiseView extends PromptView<TeacherAppraiseContract.View, TeacherAppraiseContract.Presenter>
        implements TeacherAppraiseContract.View {

    public TeacherAppraiseView(Context context, GroupManager groupManager) {
        // The same priority value that SignInView gives its dialog.
        super(context, groupManager, 300);
        dialog.setText(context.getString(R.string.lc_teacher_appraise));
    }
}
