/*
 * Watches class-state changes and asks the attached view to show the appraisal prompt when the
 * state becomes After.
 */
package com.zaltenex.edu.module.teacherappraise.view;

import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Asks for the appraisal of the teacher when the class is over.
 */
public class TeacherAppraisePresenter extends ViewPresenter<TeacherAppraiseContract.View>
        implements TeacherAppraiseContract.Presenter {

    public void onEventMainThread(OnClassStateChangedEvent event) {
        // Other states are ignored, and each After event shows the prompt again; events that
        // arrive before a view is attached are lost.
        if (view != null && event.getClassState() == ClassState.After) {
            view.showView();
        }
    }
}
