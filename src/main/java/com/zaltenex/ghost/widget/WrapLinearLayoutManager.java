/*
 * Sizes a RecyclerView to its content by measuring every adapter item during onMeasure.
 * Horizontally it sums the child widths, capped at the width spec size, and takes the tallest
 * child as the height. Vertically it sums the child heights and uses the full width spec size.
 */
package com.zaltenex.ghost.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This LayoutManager is wrapping all child items
 *
 **/
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int itemCount = state.getItemCount();
        // With no items the normal LinearLayoutManager measurement is used.
        if (itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int childWidthMax = 0;//测量后的宽度
        int childWidthTotal = 0;
        int childHeightMax = 0;

        int orientation = getOrientation();
        if (HORIZONTAL == orientation) {//横向倒序获取子视图的宽度之和、最大高度
            int childWidth;
            int childHeight;
            for (int i = itemCount - 1; i >= 0; i--) {
                // Every position is fetched and measured with no used space, so measuring costs
                // more as the item count grows.
                View childView = recycler.getViewForPosition(i);
                if (childView == null) {
                    continue;
                }
                measureChild(childView, 0, 0);
                childWidth = childView.getMeasuredWidth();
                childHeight = childView.getMeasuredHeight();
                childWidthTotal = childWidthTotal + childWidth;
                if (childHeightMax < childHeight) {
                    childHeightMax = childHeight;
                }
            }
            // Example: widths 100, 120 and 80 against a width spec of size 250 sum to 300, which
            // is clamped to 250. With a size of 400 the width stays 300. Only the spec size is
            // compared, whatever its mode.
            if (childWidthTotal>View.MeasureSpec.getSize(widthSpec)) {
                childWidthTotal = View.MeasureSpec.getSize(widthSpec);
            }
            childWidthMax = childWidthTotal;
            // A height of zero, or one at least the spec size, becomes the spec size.
            if (0 == childHeightMax || childHeightMax >= View.MeasureSpec.getSize(heightSpec)) {
                childHeightMax = View.MeasureSpec.getSize(heightSpec);
            }

        } else {//纵向倒序获取子视图的高度之和
            int childHeight;
            for (int i = itemCount - 1; i >= 0; i--) {
                View childView = recycler.getViewForPosition(i);
                if (childView == null) {
                    continue;
                }
                measureChild(childView, 0, 0);
                childHeight = childView.getMeasuredHeight();
                childHeightMax = childHeightMax + childHeight;
            }

            // Unlike the horizontal branch, the summed height is not capped by heightSpec.
            childWidthMax = View.MeasureSpec.getSize(widthSpec);//宽度为指定宽度，高度为子视图的所有高度之和
        }
        setMeasuredDimension(childWidthMax, childHeightMax);
    }


}
