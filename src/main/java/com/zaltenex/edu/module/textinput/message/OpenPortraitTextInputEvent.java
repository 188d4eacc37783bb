/*
 * Immutable request to open the portrait input for a page, filled with that page's draft text.
 */
package com.zaltenex.edu.module.textinput.message;

import com.zaltenex.edu.component.viewstate.model.PortraitPage;

public class OpenPortraitTextInputEvent {
    private final PortraitPage page;
    /**
     * The text the input starts with; the matching close returns the edited text.
     */
    private final String draftText;

    public OpenPortraitTextInputEvent(PortraitPage page, String draftText) {
        this.page = page;
        this.draftText = draftText;
    }

    public PortraitPage getPage() {
        return page;
    }

    public String getDraftText() {
        return draftText;
    }
}
