/*
 * Builds a small tree by hand, shows it in a RecyclerView through TreeViewAdapter with the
 * chapter, section and knowledge binders, and checks which nodes appear and how clicks toggle
 * them. The listener answers both callbacks with the handled field and counts toggles, so each
 * test decides whether the listener or the adapter handles a click. After any change, idle lets
 * the RecyclerView lay out again before holders are read.
 */
package com.lorlanex.android.tiku.widgets.recyclertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.linchuangyishi.R;
import com.lorlanex.android.tiku.ui.wrong.model.ChapterTreeNodeModel;
import com.lorlanex.android.tiku.ui.wrong.widget.ChapterNodeBinder;
import com.lorlanex.android.tiku.ui.wrong.widget.KnowledgeNodeBinder;
import com.lorlanex.android.tiku.ui.wrong.widget.SectionNodeBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The tree widget's rules: visible nodes, binder by depth and type, indent, toggling by the listener's answer. */
@RunWith(RobolectricTestRunner.class)
public class TreeViewAdapterTest {

    private RecyclerView list;
    private TreeNode chapter;
    private TreeNode section;
    private List<TreeNode> roots;
    private TreeViewAdapter adapter;
    /**
     * Both listener callbacks return this value: true means the listener took the event and the
     * adapter does nothing.
     */
    private boolean handled;
    private int toggles;

    @Before
    public void setUp() {
        // The chapter holds a section, and the section holds one knowledge child. The section is
        // expanded but the chapter is collapsed.
        chapter = new LazyLoadTreeNode<>(new ChapterTreeNodeModel(1, "chapter", 3, 1));
        section = new LazyLoadTreeNode<>(new ChapterTreeNodeModel(1, "section", 2, 11));
        chapter.addChild(section);
        section.addChild(new TreeNode<>(new ChapterTreeNodeModel(2, "knowledge", 1, 501)));
        section.expand();
        // A second root after the chapter shows that hidden children take no positions.
        roots = Arrays.asList(chapter, new TreeNode<>(new ChapterTreeNodeModel(1, "other", 0, 2)));
        adapter = new TreeViewAdapter(roots, Arrays.asList(new ChapterNodeBinder(), new SectionNodeBinder(), new KnowledgeNodeBinder()));
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                return handled;
            }

            @Override
            public boolean onToggle(TreeNode node, boolean isExpand, RecyclerView.ViewHolder holder) {
                toggles++;
                return handled;
            }
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list to a live activity and idling lets the RecyclerView create holders
        // for positions 0 and 1.
        activity.setContentView(list);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder holder(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsExpandedChildrenOnlyWithTheBinderOfTheirDepthAndType() {
        // The chapter is collapsed, so its expanded section stays hidden.
        assertEquals(2, adapter.getItemCount());
        // expand only changes the node; refresh rebuilds the visible list from the roots.
        chapter.expand();
        adapter.refresh(roots);
        idle();
        // The four rows are chapter, section, knowledge and other.
        assertEquals(4, adapter.getItemCount());
        assertTrue(holder(0) instanceof ChapterNodeBinder.ChapterNodeViewHolder);
        assertTrue(holder(1) instanceof SectionNodeBinder.SectionNodeViewHolder);
        assertTrue(holder(2) instanceof KnowledgeNodeBinder.KnowledgeNodeViewHolder);
        // Each level is indented further than the level above it.
        assertTrue(holder(2).itemView.getPaddingStart() > holder(1).itemView.getPaddingStart());
        assertTrue(holder(1).itemView.getPaddingStart() > holder(0).itemView.getPaddingStart());
    }

    @Test
    public void theAdapterTogglesOnlyWhenTheListenerDeclines() {
        handled = true;
        // With handled true, the toggle click calls onToggle and the row click calls only onClick,
        // so toggles is 1 and nothing expands.
        holder(0).itemView.findViewById(R.id.tv_toggle).performClick();
        holder(0).itemView.performClick();
        idle();
        assertEquals(1, toggles);
        assertEquals(2, adapter.getItemCount());

        handled = false;
        // When the listener declines, the adapter expands the chapter itself, showing its section
        // and the knowledge under the already expanded section.
        holder(0).itemView.findViewById(R.id.tv_toggle).performClick();
        idle();
        assertEquals(4, adapter.getItemCount());
        // A declined row click also toggles, and here it collapses the chapter.
        holder(0).itemView.performClick();
        idle();
        assertEquals(2, adapter.getItemCount());
    }
}
