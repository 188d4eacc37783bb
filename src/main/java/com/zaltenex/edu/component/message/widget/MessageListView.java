/*
 * Renders Message objects in a RecyclerView whose adapter, built in the constructor, reads this
 * view's own fields: messages supplies the rows and bind turns each one into a TextView's text and
 * colour. Per-message changes go through updateMessageStatus and updateMessageRecall, which rebind
 * one row; configure and setMyUid rebind every row because bind reads those settings.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.util.AttributeSet;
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
 * A chat list, one line per message: own messages are marked, a message being sent says so, a
 * recalled one shows that it was recalled. It keeps to the newest message.
 */
public class MessageListView extends RecyclerView {

    private final List<Message> messages = new ArrayList<>();
    /**
     * Kept by object identity rather than equals, so bind marks a row recalled only if its Message
     * is the same instance passed to updateMessageRecall.
     */
    private final Set<Message> recalled = Collections.newSetFromMap(new IdentityHashMap<Message, Boolean>());
    /**
     * Compared with each message's sender uid in bind; starts at 0.
     */
    private long myUid;
    private boolean lightText;
    private boolean singleLine;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // These are RecyclerView.LayoutParams, since this view is the row's parent; the
                // padding values are pixels.
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.setPadding(24, 12, 24, 12);
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                bind((TextView) holder.itemView, messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    /**
     * lightText: light text for a dark background; singleLine: each message on one line.
     */
    public void configure(boolean lightText, boolean singleLine) {
        this.lightText = lightText;
        this.singleLine = singleLine;
        getAdapter().notifyDataSetChanged();
    }

    public void setMyUid(long uid) {
        this.myUid = uid;
        getAdapter().notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        // Clearing recalled as well stops the identity set from holding messages that are no
        // longer shown.
        recalled.clear();
        getAdapter().notifyDataSetChanged();
    }

    public void addMessages(List<Message> newMessages) {
        if (!newMessages.isEmpty()) {
            messages.addAll(newMessages);
            // The start index is the old size: with 3 messages and 2 added, size becomes 5, rows 3
            // and 4 are inserted and the list scrolls to row 4. An empty batch is skipped, which
            // also avoids scrolling to -1 on an empty list.
            getAdapter().notifyItemRangeInserted(messages.size() - newMessages.size(), newMessages.size());
            scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Nothing is stored here: bind reads the status from the Message itself, so the caller must
     * update it first.
     */
    public void updateMessageStatus(Message message) {
        changed(message);
    }

    public void updateMessageRecall(Message message) {
        // Found with equals; a message not in the list is ignored and never enters the recalled
        // set.
        if (messages.contains(message)) {
            recalled.add(message);
            changed(message);
        }
    }

    private void changed(Message message) {
        // indexOf uses equals and only the first matching row is rebound; a message not in the
        // list changes nothing.
        int index = messages.indexOf(message);
        if (index >= 0) {
            getAdapter().notifyItemChanged(index);
        }
    }

    private void bind(TextView row, Message message) {
        Context context = getContext();
        boolean mine = message.getSenderUid() == myUid;
        // Colour precedence: a recalled row uses the hint colour, else an own message uses the
        // mine colour, else the light or normal text colour.
        int color = lightText ? R.color.lc_module_text_on_header : R.color.lc_module_text;
        String text;
        if (recalled.contains(message)) {
            text = context.getString(R.string.lc_message_recalled);
            color = R.color.lc_module_hint;
        } else {
            // For example, an own message "hi" that is still sending reads as the mine prefix,
            // then hi, then the sending label in parentheses.
            text = (mine ? context.getString(R.string.lc_message_mine) : "") + message.getText();
            if (message.getStatus() == Message.STATUS_SENDING) {
                text += " (" + context.getString(R.string.lc_message_sending) + ")";
            }
            if (mine) {
                color = R.color.lc_module_message_mine;
            }
        }
        row.setSingleLine(singleLine);
        row.setText(text);
        row.setTextColor(context.getResources().getColor(color, null));
    }
}
