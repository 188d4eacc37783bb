package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.edu.R;
import com.zaltenex.im.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A chat list, one line per message: own messages are marked, a message being sent or failed
 * shows its status, a recalled one shows that it was recalled. It keeps to the newest message.
 */
public class MessageListView extends RecyclerView {

    private final List<Message> messages = new ArrayList<>();
    private final Set<Message> recalled = Collections.newSetFromMap(new IdentityHashMap<Message, Boolean>());
    private final MessageAdapter adapter = new MessageAdapter();
    private long myUid;
    private boolean lightText;
    private boolean singleLine;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /**
     * lightText: light text for a dark background; singleLine: each message on one line.
     */
    public void configure(boolean lightText, boolean singleLine) {
        this.lightText = lightText;
        this.singleLine = singleLine;
        adapter.notifyDataSetChanged();
    }

    public void setMyUid(long uid) {
        this.myUid = uid;
        adapter.notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        recalled.clear();
        adapter.notifyDataSetChanged();
    }

    public void addMessages(List<Message> newMessages) {
        if (newMessages.isEmpty()) {
            return;
        }
        int start = messages.size();
        messages.addAll(newMessages);
        adapter.notifyItemRangeInserted(start, newMessages.size());
        scrollToPosition(messages.size() - 1);
    }

    public void updateMessageStatus(Message message) {
        int index = messages.indexOf(message);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public void updateMessageRecall(Message message) {
        int index = messages.indexOf(message);
        if (index >= 0) {
            recalled.add(message);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The line shown for the message at position.
     */
    public CharSequence getMessageText(int position) {
        Message message = messages.get(position);
        Context context = getContext();
        if (recalled.contains(message)) {
            return context.getString(R.string.lc_message_recalled);
        }
        StringBuilder text = new StringBuilder();
        if (message.getSenderUid() == myUid) {
            text.append(context.getString(R.string.lc_message_mine));
        }
        text.append(message.getText());
        if (message.getStatus() == Message.STATUS_SENDING) {
            text.append(" (").append(context.getString(R.string.lc_message_sending)).append(')');
        }
        return text.toString();
    }

    private int colorOf(Message message) {
        int color;
        if (recalled.contains(message)) {
            color = R.color.lc_module_message_recalled;
        } else if (message.getSenderUid() == myUid) {
            color = R.color.lc_module_message_mine;
        } else {
            color = lightText ? R.color.lc_module_text_on_header : R.color.lc_module_text;
        }
        return getContext().getResources().getColor(color, null);
    }

    private class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setSingleLine(singleLine);
            textView.setText(getMessageText(position));
            textView.setTextColor(colorOf(messages.get(position)));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
