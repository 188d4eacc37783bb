/*
 * Reads the extras that ActUtils puts for a collection and shows them as text in a single TextView
 * built in code.
 */
package com.lorlanex.android.tiku.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlanex.android.tiku.utils.ActUtils;

import java.util.Arrays;

/** The question list of a collection (its screen lies outside these sources): shows what it was given. */
public class CollectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the caller used the overload without tags, in which case the tags part is left
        // out.
        String[] tagIds = intent.getStringArrayExtra(ActUtils.EXTRA_TAG_IDS);
        TextView text = new TextView(this);
        text.setText(intent.getStringExtra(ActUtils.EXTRA_TITLE)
                + "\ntype " + intent.getIntExtra(ActUtils.EXTRA_TYPE, 0)
                + ", box " + intent.getStringExtra(ActUtils.EXTRA_BOX_ID)
                + (tagIds == null ? "" : ", tags " + Arrays.toString(tagIds))
                + "\nquestions " + Arrays.toString(intent.getLongArrayExtra(ActUtils.EXTRA_QUESTION_IDS)));
        setContentView(text);
    }
}
