/*
 * Measures a RecyclerView laid out by WrapLinearLayoutManager under exact specs. Along the
 * scrolling axis the list takes its items' total length, capped by the spec. Across it, the row
 * wraps its tallest item while the column keeps the full spec width.
 */
package com.zaltenex.ghost.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrapLinearLayoutManagerTest {
    /**
     * The width and height of each item, indexed by adapter position.
     */
    private static final int[][] SIZES = {{100, 40}, {150, 60}};

    private RecyclerView measured(int orientation, int width, int height) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(list.getContext());
        manager.setOrientation(orientation);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // Wraps its content: its item's size, within what the list offers it.
                return new RecyclerView.ViewHolder(new View(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthSpec, int heightSpec) {
                        // The tag is the adapter position set at bind time.
                        int[] size = SIZES[(Integer) getTag()];
                        // resolveSize keeps the wanted size unless an exact spec, or a smaller
                        // at-most spec, overrides it.
                        setMeasuredDimension(resolveSize(size[0], widthSpec), resolveSize(size[1], heightSpec));
                    }
                }) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setTag(position);
                // Wrap-content params make each child measure to its own size.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            public int getItemCount() {
                return SIZES.length;
            }
        });
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // The first pass learns the item count; the second measures against the items.
        list.measure(w, h);
        list.layout(0, 0, width, height);
        // forceLayout clears the measure cache, so the second measure with the same specs really
        // runs again.
        list.forceLayout();
        list.measure(w, h);
        return list;
    }

    @Test
    public void sizeWrapsTheChildren() {
        RecyclerView row = measured(LinearLayoutManager.HORIZONTAL, 200, 500);
        assertEquals(200, row.getMeasuredWidth()); // 250 capped at the spec
        // The height follows the taller item, 60, not the 500 offered.
        assertEquals(60, row.getMeasuredHeight());
        RecyclerView column = measured(LinearLayoutManager.VERTICAL, 300, 500);
        // The column keeps the full 300 width, while its height wraps the items: 40 + 60 = 100.
        assertEquals(300, column.getMeasuredWidth());
        assertEquals(100, column.getMeasuredHeight());
    }
}
