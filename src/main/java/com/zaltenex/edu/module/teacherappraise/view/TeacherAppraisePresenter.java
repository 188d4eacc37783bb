package com.zaltenex.edu.module.teacherappraise.view;

import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * Asks for the appraisal of the teacher when the class is over.
 */
public class TeacherAppraisePresenter extends EventPresenter implements TeacherAppraiseContract.Presenter {

    private TeacherAppraiseContract.View view;

    @Override
    public void attachView(TeacherAppraiseContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void onEventMainThread(OnClassStateChangedEvent event) {
        if (view != null && event.getClassState() == ClassState.After) {
            view.showView();
        }
    }
}
