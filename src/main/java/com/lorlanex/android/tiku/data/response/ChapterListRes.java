/*
 * The chapter list reply; data holds Chapter beans that Gson reads from a JSON array.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.tiku.storage.bean.Chapter;

import java.util.List;

public class ChapterListRes extends BaseRes {
    public List<Chapter> data;
}
