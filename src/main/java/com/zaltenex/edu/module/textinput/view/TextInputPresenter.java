/*
 * Holds the page the input was last opened for. An OpenPortraitTextInputEvent sets that page and
 * opens the view with its draft. send hands Discuss text back to its page, sends other pages' text
 * directly, and hides the input only on success. close posts the text back as a draft. The event
 * posted by send and close always carries the page that was last opened.
 */
package com.zaltenex.edu.module.textinput.view;

import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.message.OpenPortraitTextInputEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.message.MessageType;

import de.greenrobot.event.EventBus;

/**
 * The portrait text input, opened for a page with its draft. A text for the discuss page goes
 * back to that page, which sends it to the room under the room's chat rules; a text for the
 * consultation page is sent as a private message through the message service. Closing without
 * sending hands the draft back to the page.
 */
public class TextInputPresenter extends ViewPresenter<TextInputContract.View> implements TextInputContract.Presenter {

    private final MessageService messageService;
    /**
     * Defaults to Discuss, so a send before any open event is routed to the discuss page.
     */
    private PortraitPage page = PortraitPage.Discuss;

    public TextInputPresenter(MessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    public void send(String text) {
        // Discuss text is posted back to its page without checking anything here.
        if (page == PortraitPage.Discuss) {
            EventBus.getDefault().post(new OnPortraitTextInputEvent(page, text, true));
        } else if (messageService.sendMessage(MessageType.PRIVATE, 0, text) != null) {
            EventBus.getDefault().post(new OnPortraitTextInputEvent(page, text, true));
        } else {
            // On failure, nothing is posted and the input stays open with the text, so the user
            // can try again.
            return;
        }
        // Hiding marks the text as sent in the view, so dismissing the dialog does not also post a
        // draft.
        if (view != null) {
            view.hideInput();
        }
    }

    @Override
    public void close(String text) {
        // Posted even for empty text, which clears that page's draft.
        EventBus.getDefault().post(new OnPortraitTextInputEvent(page, text, false));
    }

    public void onEventMainThread(OpenPortraitTextInputEvent event) {
        // Stored even when no view is attached, so later sends still carry the right page.
        page = event.getPage();
        if (view != null) {
            view.showInput(event.getDraftText());
        }
    }
}
