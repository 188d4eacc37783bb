/*
 * Shows the teacher page only while TeacherInfo is the portrait page. On attach it sets the
 * launcher's teacher name and visibility from ViewStateComponent, and later it follows each
 * OnPortraitPageChangedEvent. The name is set only once per attach.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.OnPortraitPageChangedEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The teacher page: the launcher's teacher name, shown while it is the portrait page.
 */
public class TeacherInfoPresenter extends ViewPresenter<TeacherInfoContract.View>
        implements TeacherInfoContract.Presenter {

    /**
     * Source of the teacher name, read on every attach.
     */
    private final EduLauncher launcher;
    /**
     * Read only in attachView; afterwards, visibility follows the page events.
     */
    private final ViewStateComponent viewStateComponent;

    public TeacherInfoPresenter(EduLauncher launcher, TeacherInfoComponent teacherInfoComponent,
                                ViewStateComponent viewStateComponent) {
        this.launcher = launcher;
        this.viewStateComponent = viewStateComponent;
    }

    @Override
    public void attachView(TeacherInfoContract.View view) {
        this.view = view;
        // The name is set before visibility, so the page never shows with a stale name.
        view.setTeacherName(launcher.getTeacherName());
        // Visible only when the current portrait page is TeacherInfo.
        view.setShown(viewStateComponent.getPortraitPage() == PortraitPage.TeacherInfo);
    }

    /**
     * Any other page hides the fragment; events that arrive before attach are ignored.
     */
    public void onEventMainThread(OnPortraitPageChangedEvent event) {
        if (view != null) {
            view.setShown(event.getPage() == PortraitPage.TeacherInfo);
        }
    }
}
