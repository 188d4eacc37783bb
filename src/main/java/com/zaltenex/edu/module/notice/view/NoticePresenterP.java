/*
 * Keeps the portrait notice dialog in step with the notice component's notify list. It pushes the
 * current list on attach, then each list carried by OnNotifyNoticesChangedEvent.
 */
package com.zaltenex.edu.module.notice.view;

import com.zaltenex.edu.component.notice.NoticeComponent;
import com.zaltenex.edu.module.notice.message.OnNotifyNoticesChangedEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Portrait notices: the view shows the notices the notice component has to announce.
 */
public class NoticePresenterP extends ViewPresenter<NoticeContract.View> implements NoticeContract.Presenter {

    private final NoticeComponent noticeComponent;

    public NoticePresenterP(NoticeComponent noticeComponent) {
        this.noticeComponent = noticeComponent;
    }

    @Override
    public void attachView(NoticeContract.View view) {
        this.view = view;
        // Without this first push, notices set before the view attached would not show until the
        // next change.
        view.showNotices(noticeComponent.getNotifyNotices());
    }

    public void onEventMainThread(OnNotifyNoticesChangedEvent event) {
        if (view != null) {
            view.showNotices(event.getNotices());
        }
    }
}
