/*
 * Immutable message that ViewStateComponent posts with the newly shown PortraitPage, only when the
 * page actually changed.
 */
package com.zaltenex.edu.component.viewstate.message;

import com.zaltenex.edu.component.viewstate.model.PortraitPage;

public class OnPortraitPageChangedEvent {
    private final PortraitPage page;

    public OnPortraitPageChangedEvent(PortraitPage page) {
        this.page = page;
    }

    public PortraitPage getPage() {
        return page;
    }
}
