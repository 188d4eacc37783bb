/*
 * data is a JSON array with one entry per question type, each holding its name, count and question
 * ids.
 */
package com.lorlanex.android.tiku.data.response;

import java.util.List;

/** Destroyed wrong questions of a box, grouped by question type. */
public class WrongQuestionTypeListRes extends BaseRes {
    public List<DataBean> data;

    public static class DataBean {
        public String typeName;
        public int total;
        public List<Long> questionIds;
    }
}
