/*
 * Immutable value with one node's practice figures. It serves as the content type T of the tree
 * nodes that HomeActivity's chapter view can receive.
 */
package com.lorlanex.android.tiku.ui.chapterexercise.model;

/** Content of a chapter (type 1) or knowledge point (type 2) node with its practice figures. */
public class ChapterKnowledgeNodeModel {
    private final long id;
    private final String name;
    private final float rightPercent;
    private final int doneTotal;
    private final int questionTotal;
    private final int type;

    /**
     * Stores the values as given with no range checks. For example, doneTotal 12 with
     * questionTotal 10 is kept as is, and a type other than 1 or 2 is accepted.
     */
    public ChapterKnowledgeNodeModel(long id, String name, float rightPercent, int doneTotal, int questionTotal, int type) {
        this.id = id;
        this.name = name;
        this.rightPercent = rightPercent;
        this.doneTotal = doneTotal;
        this.questionTotal = questionTotal;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRightPercent() {
        return rightPercent;
    }

    public int getDoneTotal() {
        return doneTotal;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public int getType() {
        return type;
    }
}
