/*
 * Parses knowledge answers with Gson and runs them through KnowledgeNodesFunc, whose observable
 * must emit exactly one list; single() fails the test on zero or several emissions.
 */
package com.lorlanex.android.tiku.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.data.response.KnowledgeListRes;
import com.lorlanex.android.tiku.ui.chapterexercise.model.ChapterKnowledgeNodeModel;
import com.lorlanex.android.tiku.widgets.recyclertree.TreeNode;

import org.junit.Test;

import java.util.List;

/** KnowledgeNodesFunc turns a knowledge answer into one list of knowledge nodes. */
public class KnowledgeNodesFuncTest {

    private static List<TreeNode<ChapterKnowledgeNodeModel>> nodes(String json) {
        KnowledgeListRes res = new Gson().fromJson(json, KnowledgeListRes.class);
        // toList gathers all emissions and single() requires exactly one, so get(0) is the one
        // list the func produced.
        return KnowledgeNodesFunc.INSTANCE.call(res).toList().toBlocking().single().get(0);
    }

    @Test
    public void oneKnowledgeNodePerItem() {
        // Each item maps id, name, right_percent, done_total and questionTotal onto its node
        // model; note that questionTotal is camelCase while the other figures are snake_case.
        List<TreeNode<ChapterKnowledgeNodeModel>> nodes = nodes("{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":501,\"name\":\"诊断\",\"right_percent\":0.6,\"done_total\":8,\"questionTotal\":12},"
                + "{\"id\":502,\"name\":\"治疗\",\"right_percent\":0.7,\"done_total\":10,\"questionTotal\":5}]}}");
        assertEquals(2, nodes.size());
        ChapterKnowledgeNodeModel first = nodes.get(0).getContent();
        assertEquals(501, first.getId());
        assertEquals("诊断", first.getName());
        assertEquals(0.6f, first.getRightPercent(), 0f);
        assertEquals(8, first.getDoneTotal());
        assertEquals(12, first.getQuestionTotal());
        // Knowledge nodes carry type 2.
        assertEquals(2, first.getType());
    }

    @Test
    public void failureNoDataOrEmptyListGiveOneEmptyList() {
        // A failure code, missing data and an empty list each still emit exactly one list, which
        // is empty.
        assertEquals(0, nodes("{\"code\":2002,\"message\":\"no such chapter\"}").size());
        assertEquals(0, nodes("{\"code\":0}").size());
        assertEquals(0, nodes("{\"code\":0,\"data\":{\"list\":[]}}").size());
    }
}
