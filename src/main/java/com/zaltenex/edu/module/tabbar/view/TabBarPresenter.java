/*
 * Keeps the portrait page in ViewStateComponent as the single source of truth. selectPage writes
 * the page there and leaves the view alone. The highlight moves only through the initial read in
 * attachView and through each OnPortraitPageChangedEvent. Of the constructor arguments, only the
 * view state component is stored.
 */
package com.zaltenex.edu.module.tabbar.view;

import com.zaltenex.edu.component.assistant.AssistantComponent;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.OnPortraitPageChangedEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The portrait tabs: a tab picks the page the view state component shows, and the selected tab
 * follows that page.
 */
public class TabBarPresenter extends ViewPresenter<TabBarContract.View> implements TabBarContract.Presenter {

    private final ViewStateComponent viewStateComponent;

    public TabBarPresenter(CourseService courseService, AssistantComponent assistantComponent,
                           ViewStateComponent viewStateComponent, RoomChatComponent roomChatComponent,
                           TeacherInfoComponent teacherInfoComponent) {
        this.viewStateComponent = viewStateComponent;
    }

    @Override
    public void attachView(TabBarContract.View view) {
        this.view = view;
        // Syncs the new view with the page already in effect, for example after the fragment is
        // recreated.
        view.setSelectedPage(viewStateComponent.getPortraitPage());
    }

    @Override
    public void selectPage(PortraitPage page) {
        // The tab highlight changes only when the matching OnPortraitPageChangedEvent arrives.
        viewStateComponent.setPortraitPage(page);
    }

    /**
     * Updates the highlight for every page change, whatever started it.
     */
    public void onEventMainThread(OnPortraitPageChangedEvent event) {
        if (view != null) {
            view.setSelectedPage(event.getPage());
        }
    }
}
