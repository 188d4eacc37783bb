/*
 * A section title row, bound by ExamChannelItemTitleHolder: the title text, whether the "more"
 * link shows, and the click handler set on that link.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import android.view.View;

import com.lorlanex.android.platform.model.Visitable;

/** A section title, with a "more" link when showMore is set. */
public class ExamChannelItemTitleModel implements Visitable {
    private String title;
    private boolean showMore;
    /**
     * Set on the link on every bind, so a null here clears the handler of an earlier row that
     * reused the view.
     */
    private View.OnClickListener moreClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int type() {
        return 6;
    }
}
