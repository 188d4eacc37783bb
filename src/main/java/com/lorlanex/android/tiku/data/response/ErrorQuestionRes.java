/*
 * Gson maps the JSON key question_ids directly onto the snake_case field of the same name.
 */
package com.lorlanex.android.tiku.data.response;

/** Ids of the wrong questions asked for. */
public class ErrorQuestionRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public long[] question_ids;
    }
}
