/*
 * Gson fills total and questionIds from separate keys; nothing here ties the size of the list to
 * total.
 */
package com.lorlanex.android.tiku.data.response;

import java.util.List;

/** Wrong questions of a category that belong to no chapter. */
public class UnCategorizedWrongQuestionsRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public long total;
        public List<Long> questionIds;
    }
}
