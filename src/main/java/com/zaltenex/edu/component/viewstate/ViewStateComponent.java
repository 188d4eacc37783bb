/*
 * Reports ComponentType.ViewState and holds which PortraitPage is shown, starting at Discuss;
 * setPortraitPage changes it and announces the new page on the default EventBus.
 */
package com.zaltenex.edu.component.viewstate;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.viewstate.message.OnPortraitPageChangedEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;

import de.greenrobot.event.EventBus;

/**
 * The class's ViewState state; its module's presenters read it.
 */
public class ViewStateComponent extends BaseComponent {
    private PortraitPage portraitPage = PortraitPage.Discuss;

    @Override
    public ComponentType getType() {
        return ComponentType.ViewState;
    }

    public PortraitPage getPortraitPage() {
        return portraitPage;
    }

    public void setPortraitPage(PortraitPage page) {
        // Setting the page already shown posts nothing, so OnPortraitPageChangedEvent always marks
        // a real change.
        if (portraitPage != page) {
            portraitPage = page;
            EventBus.getDefault().post(new OnPortraitPageChangedEvent(page));
        }
    }
}
