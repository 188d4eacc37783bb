/*
 * Dialog-backed answer card with four fixed checkboxes: showCard resets them and reveals the first
 * choiceCount, clicks in single mode keep exactly the clicked box checked, commit sends the
 * checked indexes to the presenter, and showMyAnswer locks everything until the next showCard. The
 * single field set in showCard is read by the click listeners.
 */
package com.zaltenex.edu.module.answercard.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.ghost.pattern.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardView extends BaseView<AnswerCardContract.View, AnswerCardContract.Presenter>
        implements AnswerCardContract.View {

    private static final int[] CHOICE_IDS = {R.id.lc_answer_card_a, R.id.lc_answer_card_b,
            R.id.lc_answer_card_c, R.id.lc_answer_card_d};

    private final FineDialog dialog;
    /**
     * Sized from CHOICE_IDS, so index i is the checkbox for CHOICE_IDS[i] and the indexes sent to
     * the presenter follow that order.
     */
    private final CheckBox[] choices = new CheckBox[CHOICE_IDS.length];
    private final TextView myAnswerView;
    private final View commitView;
    private boolean single;

    public AnswerCardView(Context context, GroupManager groupManager) {
        dialog = new FineDialog(context);
        dialog.setGroupManager(groupManager);
        dialog.setGroupPriority(500);
        dialog.setContentView(R.layout.lc_dialog_answer_card);
        for (int i = 0; i < choices.length; i++) {
            final CheckBox choice = choices[i] = dialog.findViewById(CHOICE_IDS[i]);
            choice.setOnClickListener(v -> {
                if (single) {
                    for (CheckBox other : choices) {
                        // Clicking a checked box again leaves it checked, since it is the one
                        // kept; in multi mode the box simply toggles.
                        other.setChecked(other == choice);
                    }
                }
            });
        }
        myAnswerView = dialog.findViewById(R.id.lc_answer_card_mine);
        commitView = dialog.findViewById(R.id.lc_answer_card_commit);
        commitView.setOnClickListener(v -> {
            List<Integer> chosen = new ArrayList<>();
            for (int i = 0; i < choices.length; i++) {
                if (choices[i].isChecked()) {
                    chosen.add(i);
                }
            }
            // An empty selection sends nothing, so the presenter never gets an empty answer.
            if (!chosen.isEmpty()) {
                presenter.commit(chosen);
            }
        });
    }

    @Override
    public void showCard(int choiceCount, boolean single) {
        this.single = single;
        for (int i = 0; i < choices.length; i++) {
            // Hidden boxes are unchecked too, so a box hidden for a 2-choice card can never be
            // committed.
            choices[i].setChecked(false);
            choices[i].setEnabled(true);
            choices[i].setVisibility(i < choiceCount ? View.VISIBLE : View.GONE);
        }
        myAnswerView.setText("");
        commitView.setEnabled(true);
        dialog.show();
    }

    @Override
    public void hideCard() {
        dialog.dismiss();
    }

    @Override
    public void showMyAnswer(String answer) {
        myAnswerView.setText(dialog.getContext().getString(R.string.lc_answer_card_mine, answer));
        for (CheckBox choice : choices) {
            choice.setEnabled(false);
        }
        commitView.setEnabled(false);
    }

    @Override
    public void destroy() {
        super.destroy();
        dialog.release();
        dialog.dismiss();
    }
}
