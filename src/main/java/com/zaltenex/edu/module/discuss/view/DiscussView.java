/*
 * Renders a classroom discussion message list as a Fragment and serves as the view half of a
 * discussion presenter. setPresenter must come before the fragment's view is created, because
 * onCreateView wires the widgets and then calls attachView; onDestroyView detaches again. User
 * actions leave in two ways: the only-teacher filter calls the presenter directly, while taps on
 * the input box or the plus button post EventBus events for other modules. The presenter pushes
 * state back through methods that mostly forward to the MessageListView, plus setInputMessage and
 * setOnlyTeacher for the input text and the filter box. Visibility is toggled with fragment show
 * and hide transactions rather than by removing the fragment.
 */
package com.zaltenex.edu.module.discuss.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.R;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.controlbar.message.SwitchControlBarVisibleEvent;
import com.zaltenex.edu.module.textinput.message.OpenPortraitTextInputEvent;
import com.zaltenex.im.message.Message;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DiscussView extends Fragment implements DiscussContract.View {

    private DiscussContract.Presenter presenter;

    private CheckBox onlyTeacherCheckBox;
    private MessageListView messageListView;
    private TextView inputMessageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.lc_p_fragment_discuss, container, false);

        inputMessageView = root.findViewById(R.id.lc_p_discuss_input_msg);
        inputMessageView.setClickable(true);
        inputMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Carries the current text so the text input opens with the draft already filled
                // in; edited text comes back through setInputMessage.
                EventBus.getDefault().post(new OpenPortraitTextInputEvent(PortraitPage.Discuss,
                        inputMessageView.getText().toString()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        onlyTeacherCheckBox = root.findViewById(R.id.lc_p_discuss_only_teacher);
        onlyTeacherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The filter choice goes straight to the presenter, not through EventBus.
                presenter.setOnlyTeacher(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        View plusBtn = root.findViewById(R.id.lc_p_discuss_plus_with_guide);
        plusBtn.setClickable(true);
        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The event has no payload; its handler decides the new control bar state.
                EventBus.getDefault().post(new SwitchControlBarVisibleEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        messageListView = root.findViewById(R.id.lc_p_discuss_recyclerview);
        messageListView.configure(false, false);

        // Attached last so every widget field is set before the presenter can call any view
        // method.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView, so the presenter never keeps a view whose widgets
        // have been torn down.
        presenter.detachView();
    }

    @Override
    public void showView() {
        // The isVisible check skips the transaction when the fragment is already in the wanted
        // state.
        if (!isVisible()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(this);
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // but the show or hide may then be lost when that state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void hideView() {
        if (isVisible()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(this);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Nothing is released here; detaching from the presenter is done in onDestroyView.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void removeAllMessages() {
        messageListView.clearMessages();
    }

    @Override
    public void setMyUid(long uid) {
        messageListView.setMyUid(uid);
    }

    @Override
    public void addNewMessages(List<Message> messages) {
        messageListView.addMessages(messages);
    }

    @Override
    public void setInputMessage(String msg) {
        try {
            inputMessageView.setText(msg);
        } catch (Exception e) {
            // On any failure the error and the message are logged, and the box is cleared instead
            // of being left in an unknown state.
            CLog.logError("DiscussView", "setInputMessage with exception: " + e.getMessage() + ", msg: " + msg);
            inputMessageView.setText("");
        }
    }
    @Override
    public void updateMessageStatus(Message message) {
        messageListView.updateMessageStatus(message);
    }

    @Override
    public void updateMessageRecall(Message message) {
        messageListView.updateMessageRecall(message);
    }

    @Override
    public void setOnlyTeacher(boolean onlyTeacher) {
        // setChecked fires the checkbox listener only when the state actually changes, so a new
        // value here also reaches presenter.setOnlyTeacher, while re-setting the current value
        // does not.
        onlyTeacherCheckBox.setChecked(onlyTeacher);
    }

    @Override
    public void setPresenter(DiscussContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // These lifecycle overrides call super first and then pass the event to the analytics SDK;
        // they add no other behaviour.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
