/*
 * Starts the collection and chapter-exercise screens with their extras. The key constants are
 * shared with the receiving activities, which read each value with a getter of the same type. A
 * key written here with one type and read there with another yields the getter's default.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.Intent;

import com.lorlanex.android.tiku.ui.chapterexercise.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.collection.CollectionActivity;

/** Opens the app's screens with the ids they show. */
public final class ActUtils {

    public static final String EXTRA_QUESTION_IDS = "questionIds";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_BOX_ID = "boxId";
    public static final String EXTRA_TECH_ID = "techId";
    public static final String EXTRA_TAG_IDS = "tagIds";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NODE_ID = "nodeId";
    /**
     * The receiving activities read these same constants, so renaming a value breaks both ends at
     * once.
     */
    public static final String EXTRA_LEVEL = "level";

    private ActUtils() {
    }

    /** The question list of a collection: type 2 wrong questions, type 3 destroyed ones. */
    public static void toCollectionAct(Context context, boolean isEdit, long[] questionIds, int type, String boxId, String title) {
        // Passes null tags, which CollectionActivity reads back as null and then leaves the tags
        // part out.
        toCollectionAct(context, isEdit, questionIds, type, boxId, null, title);
    }

    /** As above, for the questions of these tags (tech ids) only. */
    public static void toCollectionAct(Context context, boolean isEdit, long[] questionIds, int type, String boxId,
                                       String[] tagIds, String title) {
        // Java picks each putExtra overload by static type. Here boxId is stored as a String and
        // the ids as a long[], so CollectionActivity must read them with getStringExtra and
        // getLongArrayExtra.
        Intent intent = new Intent(context, CollectionActivity.class)
                .putExtra("isEdit", isEdit)
                .putExtra(EXTRA_QUESTION_IDS, questionIds)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_BOX_ID, boxId)
                .putExtra(EXTRA_TAG_IDS, tagIds)
                .putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /** The choice of how many questions of a chapter (level 1) or knowledge point (level 2) of a box to redo. */
    public static void toSelectQueNumForChapterExerciseActivityForWrong(Context context, long boxId, long techId, int nodeId,
                                                                        int level, int exerciseType, int source, String title,
                                                                        boolean isEdit) {
        // boxId and techId go in as long and nodeId and level as int, matching the getters in
        // SelectQueNumForChapterExerciseActivity. Changing a parameter's type here without
        // changing the reader makes it show 0.
        Intent intent = new Intent(context, SelectQueNumForChapterExerciseActivity.class)
                .putExtra(EXTRA_BOX_ID, boxId)
                .putExtra(EXTRA_TECH_ID, techId)
                .putExtra(EXTRA_NODE_ID, nodeId)
                .putExtra(EXTRA_LEVEL, level)
                .putExtra("exerciseType", exerciseType)
                .putExtra("source", source)
                .putExtra(EXTRA_TITLE, title)
                .putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }
}
