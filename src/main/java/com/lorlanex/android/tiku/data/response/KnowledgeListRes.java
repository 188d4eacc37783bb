/*
 * Gson maps the JSON keys straight onto these field names. The boxed fields stay null when their
 * key is absent, while the int fields default to 0.
 */
package com.lorlanex.android.tiku.data.response;

import java.util.List;

/** Knowledge points under a chapter. */
public class KnowledgeListRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public List<Knowledge> list;
    }

    public static class Knowledge {
        public Long id;
        public String name;
        public Float right_percent;
        public Integer done_total;
        public int questionTotal;
        public int err_total;
    }
}
