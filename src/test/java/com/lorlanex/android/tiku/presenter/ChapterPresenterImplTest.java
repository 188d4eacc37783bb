/*
 * Feeds ChapterPresenterImpl chapter rows from a TikuServer and reads what the presenter hands to
 * the view. loadNodes attaches a View whose callbacks store either the node list or the error in
 * one-slot arrays, then waits until one of them is set. The test data holds rows chosen to show
 * how order, duplicates, depth and missing parents are treated.
 */
package com.lorlanex.android.tiku.presenter;

import static com.lorlanex.android.tiku.TikuServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.lorlanex.android.tiku.TikuServer;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** ChapterPresenterImpl shapes the chapter list of a course and tech into a two-level tree. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPresenterImplTest {

    /**
     * Every row built here has tech_id 2 and the figures right_percent 0.5 and done_total 3.
     */
    private static String chapter(int id, String name, int parentId, String parentIds, int course) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"parent_id\":" + parentId + ",\"parent_ids\":\"" + parentIds
                + "\",\"course_id\":" + course + ",\"tech_id\":2,\"right_percent\":0.5,\"done_total\":3}";
    }

    /**
     * The course 1 rows are: B, its child B1, A1 listed before its parent A, A, a second row with
     * id 5, B1a one level deeper, and a child of the absent id 7. The last row belongs to course 9
     * and has no right_percent or done_total.
     */
    @Rule
    public TikuServer tiku = new TikuServer(JsonParser.parseString("{\"tikuChapters\":["
            + chapter(5, "B", 0, "0,", 1) + ","
            + chapter(51, "B1", 5, "0,5,", 1) + ","
            + chapter(61, "A1", 6, "0,6,", 1) + ","
            + chapter(6, "A", 0, "0,", 1) + ","
            + chapter(5, "B again", 0, "0,", 1) + ","
            + chapter(511, "B1a", 51, "0,5,51,", 1) + ","
            + chapter(71, "orphan", 7, "0,7,", 1) + ","
            + "{\"id\":8,\"name\":\"no figures\",\"parent_id\":0,\"parent_ids\":\"0,\",\"course_id\":9,\"tech_id\":2}"
            + "]}").getAsJsonObject());

    /**
     * One-slot arrays let the inner View and the await lambda share results, and a fresh test
     * instance starts them empty.
     */
    private final List<TreeNode<ChapterKnowledgeNodeModel>>[] nodes = new List[1];
    private final Throwable[] error = new Throwable[1];

    private void loadNodes(long courseId) {
        ChapterPresenterImpl<View> presenter = new ChapterPresenterImpl<>(ApiFactory.getInstance().getTikuApi());
        presenter.onAttach(new View());
        // courseId decides which rows come back: 1 gives the tree rows, and 9 gives only the row
        // without figures.
        presenter.getChapterNodes("", 2, 1, courseId);
        await(() -> nodes[0] != null || error[0] != null);
    }

    private static String describe(List<TreeNode> nodes) {
        List<String> names = new ArrayList<>();
        for (TreeNode node : nodes) {
            ChapterKnowledgeNodeModel model = (ChapterKnowledgeNodeModel) node.getContent();
            // Children follow their parent's name in brackets, so B again with child B1 prints as
            // B again[B1].
            names.add(model.getName() + (node.getChildList().isEmpty() ? "" : describe(node.getChildList())));
        }
        return names.toString();
    }

    @Test
    public void parentsInFirstSeenOrderDuplicatesKeepChildrenDeeperRowsAndOrphansLeftOut() {
        loadNodes(1);
        assertNull(error[0]);
        // B keeps first place but takes the name of its later duplicate and keeps its child B1. A1
        // still lands under A although it is listed first. B1a, two levels down, and the orphan
        // are left out.
        assertEquals("[B again[B1], A[A1]]", describe((List) nodes[0]));
        ChapterKnowledgeNodeModel a = nodes[0].get(1).getContent();
        assertEquals(6, a.getId());
        // Chapter nodes have type 1, while KnowledgeNodesFunc gives its nodes type 2.
        assertEquals(1, a.getType());
        assertEquals(3, a.getDoneTotal());
    }

    @Test
    public void aRowWithoutItsFiguresReachesOnError() {
        loadNodes(9);
        assertNull(nodes[0]);
        // The missing figures end in a NullPointerException passed to onError, and no node list is
        // delivered.
        assertTrue(error[0] instanceof NullPointerException);
    }

    private class View implements MaterialChapterKnowledgeContract.IChapterMvpView<ChapterKnowledgeNodeModel> {
        @Override
        public void onGetChapterList(List<Chapter> chapters) {
        }

        @Override
        public void onGetChapterNodes(List<TreeNode<ChapterKnowledgeNodeModel>> chapterNodes) {
            nodes[0] = chapterNodes;
        }

        @Override
        public void onError(Throwable throwable) {
            error[0] = throwable;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
