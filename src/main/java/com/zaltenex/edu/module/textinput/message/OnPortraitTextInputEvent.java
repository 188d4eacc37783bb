/*
 * Immutable result of closing the portrait input, tagged with the page it was opened for. send
 * true means the text should go out as a message; false means the text is the page's draft to
 * keep.
 */
package com.zaltenex.edu.module.textinput.message;

import com.zaltenex.edu.component.viewstate.model.PortraitPage;

/**
 * The portrait input closed: send asks to send the text, else it is the page's draft.
 */
public class OnPortraitTextInputEvent {
    private final PortraitPage page;
    private final String text;
    /**
     * True when posted from TextInputPresenter.send, false when posted from close.
     */
    private final boolean send;

    public OnPortraitTextInputEvent(PortraitPage page, String text, boolean send) {
        this.page = page;
        this.text = text;
        this.send = send;
    }

    public PortraitPage getPage() {
        return page;
    }

    public String getText() {
        return text;
    }

    public boolean isSend() {
        return send;
    }
}
