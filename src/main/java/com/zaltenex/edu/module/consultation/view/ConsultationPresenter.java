/*
 * Ties the consultation page to the shared portrait page state and the text input module.
 * Visibility follows OnPortraitPageChangedEvent, the draft follows OnPortraitTextInputEvent for
 * the Consultation page, and openInput sends the current draft out so the input opens with it.
 * attachView replays both the draft and the current page, so a view created later still starts in
 * step.
 */
package com.zaltenex.edu.module.consultation.view;

import android.content.Context;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.assistant.AssistantComponent;
import com.zaltenex.edu.component.conversation.ConversationComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.OnPortraitPageChangedEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.message.OpenPortraitTextInputEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * The consultation page: shown while it is the portrait page, it keeps the draft of the text
 * input opened for it.
 */
public class ConsultationPresenter extends ViewPresenter<ConsultationContract.View>
        implements ConsultationContract.Presenter {

    private final ViewStateComponent viewStateComponent;
    /**
     * Starts as the empty string and outlives any single view, so a recreated view gets the last
     * draft back.
     */
    private String draft = "";

    public ConsultationPresenter(Context context, EduLauncher launcher, AssistantComponent assistantComponent,
                                 ConversationComponent conversationComponent, ViewStateComponent viewStateComponent) {
        this.viewStateComponent = viewStateComponent;
    }

    @Override
    public void attachView(ConsultationContract.View view) {
        this.view = view;
        view.setInputMessage(draft);
        // Reuses the page handler with the component's current page instead of waiting for the
        // next change; without it a new view keeps its initial visibility until the page changes.
        onEventMainThread(new OnPortraitPageChangedEvent(viewStateComponent.getPortraitPage()));
    }

    @Override
    public void openInput() {
        EventBus.getDefault().post(new OpenPortraitTextInputEvent(PortraitPage.Consultation, draft));
    }

    /**
     * Leaves the consultation page for the discuss page.
     */
    @Override
    public void closeConversation() {
        // Calling this while another page is shown changes nothing.
        if (viewStateComponent.getPortraitPage() == PortraitPage.Consultation) {
            viewStateComponent.setPortraitPage(PortraitPage.Discuss);
        }
    }

    public void onEventMainThread(OnPortraitTextInputEvent event) {
        if (event.getPage() == PortraitPage.Consultation) {
            // Sending empties the draft and an unsent event keeps its text: isSend false with "hi"
            // leaves "hi", isSend true leaves "".
            draft = event.isSend() ? "" : event.getText();
            if (view != null) {
                view.setInputMessage(draft);
            }
        }
    }

    public void onEventMainThread(OnPortraitPageChangedEvent event) {
        if (view != null) {
            if (event.getPage() == PortraitPage.Consultation) {
                view.showView();
            } else {
                view.hideView();
            }
        }
    }
}
