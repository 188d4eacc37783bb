/*
 * Reads the extras that ActUtils puts for a chapter exercise and shows them as text in a single
 * TextView built in code.
 */
package com.lorlanex.android.tiku.ui.chapterexercise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.tiku.utils.ActUtils;

/** The question-count choice of a chapter exercise (its screen lies outside these sources): shows what it was given. */
public class SelectQueNumForChapterExerciseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        // Each getter must match the type ActUtils put: box and tech as long, node and level as
        // int. A missing value shows as 0, and a missing title prints as "null".
        text.setText(intent.getStringExtra(ActUtils.EXTRA_TITLE)
                + "\nbox " + intent.getLongExtra(ActUtils.EXTRA_BOX_ID, 0)
                + ", tech " + intent.getLongExtra(ActUtils.EXTRA_TECH_ID, 0)
                + ", node " + intent.getIntExtra(ActUtils.EXTRA_NODE_ID, 0)
                + ", level " + intent.getIntExtra(ActUtils.EXTRA_LEVEL, 0));
        setContentView(text);
    }
}
