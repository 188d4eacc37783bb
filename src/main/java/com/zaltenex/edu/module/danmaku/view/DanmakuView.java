/*
 * Fragment view that shows landscape chat in a MessageListView and passes each update from the
 * presenter straight to it.
 */
package com.zaltenex.edu.module.danmaku.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.im.message.Message;

import java.util.List;

public class DanmakuView extends FragmentView<DanmakuContract.Presenter> implements DanmakuContract.View {

    private MessageListView messageListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_l_danmaku, container, false);
        messageListView = root.findViewById(R.id.lc_danmaku_list);
        // Configured before the presenter is attached, so the list is set up before any message
        // can reach it.
        messageListView.configure(true, true);
        // Called after messageListView is assigned, since the presenter's listener calls straight
        // into it once a view is set.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void addNewMessages(List<Message> messages) {
        messageListView.addMessages(messages);
    }

    @Override
    public void updateMessageStatus(Message message) {
        messageListView.updateMessageStatus(message);
    }

    @Override
    public void updateMessageRecall(Message message) {
        messageListView.updateMessageRecall(message);
    }
}
