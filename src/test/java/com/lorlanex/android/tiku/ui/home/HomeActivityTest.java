/*
 * Drives HomeActivity against the sample data in stubs/data/tiku.json and reads its RecyclerView
 * as text rows. start opens a box, and toggle, menu and row act on rows found by name. awaitRows,
 * awaitStarted and TikuServer.await wait for server answers to reach the screen. The tests cover
 * the wrong-question chapter tree with lazily loaded knowledge, its menu actions, the
 * destroyed-chapter tree and the destroyed-type list.
 */
package com.lorlanex.android.tiku.ui.home;

import static com.lorlanex.android.tiku.TikuServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tiku.linchuangyishi.R;
import com.lorlanex.android.tiku.TikuServer;
import com.lorlanex.android.tiku.ui.chapterexercise.SelectQueNumForChapterExerciseActivity;
import com.lorlanex.android.tiku.ui.collection.CollectionActivity;
import com.lorlanex.android.tiku.utils.ActUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wrong-question screens as HomeActivity hosts them, against the sample data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeActivityTest {

    /**
     * Loaded from a file, so every test reads the same sample data.
     */
    @Rule
    public TikuServer tiku = TikuServer.of("stubs/data/tiku.json");

    private HomeActivity activity;

    /**
     * Category 3, tech 10 and course 100 stay fixed and only the box id varies. setup() runs the
     * activity through resume, so the first request is already sent when this returns.
     */
    private void start(long boxId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_BOX_ID, boxId)
                .putExtra(HomeActivity.EXTRA_CATEGORY_ID, 3)
                .putExtra(HomeActivity.EXTRA_BOX_NAME, "内科错题本")
                .putExtra(HomeActivity.EXTRA_TECH_ID, 10L)
                .putExtra(HomeActivity.EXTRA_COURSE_ID, 100L);
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The rows on screen (a tall screen holds them all): "name count" for tree rows, "type count" for type rows, "−" marking an expanded node. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, and the tall screen qualifier keeps every row laid out.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(describe(list.getChildAt(i)));
        return rows;
    }

    private static String describe(View row) {
        TextView toggle = row.findViewById(R.id.tv_toggle);
        // Tree rows use tv_name and tv_count, while type rows use tv_title and total_error_count.
        // An expanded toggle shows the minus sign "−", not a hyphen.
        TextView name = row.findViewById(R.id.tv_name) != null ? row.findViewById(R.id.tv_name) : row.findViewById(R.id.tv_title);
        TextView count = row.findViewById(R.id.tv_count) != null ? row.findViewById(R.id.tv_count) : row.findViewById(R.id.total_error_count);
        return (toggle != null && toggle.getText().toString().equals("−") ? "−" : "")
                + name.getText() + " " + count.getText();
    }

    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The marker is removed and a space is required after the name, so a name that begins
            // another row's name does not match that row.
            if (describe(list.getChildAt(i)).replace("−", "").startsWith(name + " ")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }

    private void toggle(String name) {
        row(name).findViewById(R.id.tv_toggle).performClick();
    }

    private void menu(String name, int item) {
        row(name).performClick();
        // The row click opens a dialog; once the dialog shows, an item is clicked by its position.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
    }

    private Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private void awaitRows(String... expected) {
        await(() -> rows().equals(Arrays.asList(expected)));
    }

    @Test
    public void homeShowsTheBoxChapterTreeWhichLoadsKnowledgeOnFirstExpandAndAnEmptyAnswerStillExpands() {
        start(7);
        // The first rows come from the box's chapter list, and the activity title is the box name
        // from the intent.
        awaitRows("第一章 心血管系统 4 题", "第二章 呼吸系统 1 题", "第三章 消化系统 2 题");
        assertEquals("内科错题本", activity.getTitle().toString());
        toggle("第一章 心血管系统");
        awaitRows("−第一章 心血管系统 4 题", "第一节 心力衰竭 3 题", "第二节 原发性高血压 1 题",
                "第二章 呼吸系统 1 题", "第三章 消化系统 2 题");
        // A section's knowledge is fetched from the server on its first expand.
        toggle("第一节 心力衰竭");
        awaitRows("−第一章 心血管系统 4 题", "−第一节 心力衰竭 3 题", "心力衰竭的诊断 1 题", "心力衰竭的治疗 1 题",
                "第二节 原发性高血压 1 题", "第二章 呼吸系统 1 题", "第三章 消化系统 2 题");
        toggle("第三章 消化系统");
        await(() -> rows().contains("肝硬化 1 题"));
        toggle("第二章 呼吸系统");
        await(() -> rows().contains("第二节 支气管哮喘 0 题"));
        toggle("第二节 支气管哮喘");
        // Even an empty answer expands the section, which gains the minus marker.
        await(() -> rows().contains("−第二节 支气管哮喘 0 题"));
        // Expanded with nothing under it: the next toggle collapses it without asking the server.
        toggle("第二节 支气管哮喘");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rows().contains("第二节 支气管哮喘 0 题"));
    }

    @Test
    public void wrongTreeMenuOpensTheServerIdsAndDestroyNeedsBoxAndTech() {
        start(7);
        await(() -> rows().size() == 3);
        toggle("第一章 心血管系统");
        await(() -> rows().size() == 5);
        // Menu item 1 on a section opens the question list.
        menu("第一节 心力衰竭", 1);
        Intent list = awaitStarted();
        assertEquals(CollectionActivity.class.getName(), list.getComponent().getClassName());
        // The list gets the server's question ids, type 2, the box id as a String and the tech id
        // as a one-element String array. The redo screen below reads box and tech as longs, so
        // each screen's getter must match the extra's type.
        assertArrayEquals(new long[]{9001, 9003, 9012}, list.getLongArrayExtra(ActUtils.EXTRA_QUESTION_IDS));
        assertEquals(2, list.getIntExtra(ActUtils.EXTRA_TYPE, 0));
        assertEquals("7", list.getStringExtra(ActUtils.EXTRA_BOX_ID));
        assertArrayEquals(new String[]{"10"}, list.getStringArrayExtra(ActUtils.EXTRA_TAG_IDS));
        assertEquals("第一节 心力衰竭", list.getStringExtra(ActUtils.EXTRA_TITLE));

        menu("第二节 原发性高血压", 0);
        Intent redo = awaitStarted();
        assertEquals(SelectQueNumForChapterExerciseActivity.class.getName(), redo.getComponent().getClassName());
        // Menu item 0 opens the redo screen for node 12 at level 1.
        assertEquals(12, redo.getIntExtra(ActUtils.EXTRA_NODE_ID, 0));
        assertEquals(1, redo.getIntExtra(ActUtils.EXTRA_LEVEL, 0));
        assertEquals(7, redo.getLongExtra(ActUtils.EXTRA_BOX_ID, 0));
        assertEquals(10, redo.getLongExtra(ActUtils.EXTRA_TECH_ID, 0));
    }

    @Test
    public void wrongTreeDestroyDoesNothingWithoutABox() {
        start(0);
        await(() -> rows().size() == 3);
        // With box 0, menu item 0 starts nothing; one idle lets any posted start happen before the
        // check.
        menu("第三章 消化系统", 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyedChapterTreeShowsBankTotalsAndLeafKnowledge() {
        start(7);
        await(() -> rows().size() == 3);
        activity.findViewById(R.id.btn_destroyed_chapters).performClick();
        // The counts here differ from the wrong tree: 6, 2 and 3 instead of 4, 1 and 2.
        awaitRows("第一章 心血管系统 6 题", "第二章 呼吸系统 2 题", "第三章 消化系统 3 题");
        toggle("第一章 心血管系统");
        await(() -> rows().contains("第一节 心力衰竭 4 题"));
        toggle("第一节 心力衰竭");
        await(() -> rows().contains("心力衰竭的诊断 2 题"));
        // Leaf knowledge rows have no toggle, and clicking one opens its questions directly with
        // type 3.
        assertNull(row("心力衰竭的诊断").findViewById(R.id.tv_toggle));
        row("心力衰竭的诊断").performClick();
        Intent list = awaitStarted();
        assertArrayEquals(new long[]{9001}, list.getLongArrayExtra(ActUtils.EXTRA_QUESTION_IDS));
        assertEquals(3, list.getIntExtra(ActUtils.EXTRA_TYPE, 0));
        // A chapter with knowledge right under it opens on its points, closes, and opens again on the same ones.
        List<String> open = Arrays.asList("−第三章 消化系统 3 题", "消化性溃疡 1 题", "肝硬化 2 题");
        toggle("第三章 消化系统");
        // The third chapter is the last row, so its open rows are the last three. Reopening must
        // show the same points again, not a second copy of them.
        await(() -> rows().subList(rows().size() - 3, rows().size()).equals(open));
        toggle("第三章 消化系统");
        await(() -> rows().get(rows().size() - 1).equals("第三章 消化系统 3 题"));
        toggle("第三章 消化系统");
        await(() -> rows().subList(rows().size() - 3, rows().size()).equals(open));
    }

    @Test
    public void destroyedTypesOpenTheirQuestionsOrToastWhenNone() {
        start(7);
        activity.findViewById(R.id.btn_destroyed_types).performClick();
        // Each type row shows its count, including types with a count of 0.
        awaitRows("单选题 0", "多选题 2", "共用题干题 1", "判断题 0");
        row("多选题").performClick();
        Intent list = awaitStarted();
        assertArrayEquals(new long[]{9002, 9010}, list.getLongArrayExtra(ActUtils.EXTRA_QUESTION_IDS));
        assertEquals(3, list.getIntExtra(ActUtils.EXTRA_TYPE, 0));
        assertArrayEquals(new String[]{"10"}, list.getStringArrayExtra(ActUtils.EXTRA_TAG_IDS));
        assertEquals("内科错题本", list.getStringExtra(ActUtils.EXTRA_TITLE));
        // A type with zero questions shows the toast within the click itself, since the check
        // follows with no wait.
        row("判断题").performClick();
        assertEquals("暂无已消灭错题", ShadowToast.getTextOfLatestToast());
    }
}
