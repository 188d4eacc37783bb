/*
 * Data holder filled from the chapter list. Every field is boxed, so any of them is null when the
 * source leaves it out, and unboxing such a field throws.
 */
package com.lorlanex.android.tiku.storage.bean;

/** A chapter of the question bank as the chapter list sends it; parent_id 0 marks a top-level chapter. */
public class Chapter {
    public Long id;
    public String name;
    public Integer parent_id;
    /** Ids from the root down to the parent, each followed by a comma, e.g. "0,5,". */
    public String parent_ids;
    public Float right_percent;
    public Integer done_total;
    public Integer question_total;
    public Integer err_total;
}
