/*
 * Stand-in for the question-bank servers (ITikuApi, JApi): the endpoints of the wrong-question
 * screens, each answer computed from the data (stubs/data/tiku.json) and the request's parameters.
 * Answers have the APIs' shape {code, message, data}; code 0 is success, anything else an error.
 * Data: tikuChapters (id, name, parent_id, parent_ids, course_id, tech_id, right_percent,
 * done_total), tikuKnowledge (id, name, chapter_id, right_percent, done_total), tikuQuestions (id,
 * chapter_id, knowledge_id, type), tikuQuestionTypes (names), tikuBoxes (id, category_id, name,
 * wrong and destroyed question ids).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TikuEndpoints {

    private TikuEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/api/v1/chapter/list", TikuEndpoints::chapterList);
        server.on("/api/v1/knowledge/list", TikuEndpoints::knowledgeList);
        server.on("/api/v1/wrong/question_ids", TikuEndpoints::wrongQuestionIds);
        server.on("/japi/v1/wrong/uncategorized", TikuEndpoints::uncategorized);
        server.on("/japi/v1/wrong/destroyed_types", TikuEndpoints::destroyedTypes);
    }

    /** The chapters of a course and tech; mode 1 counts the boxes' wrong questions, 3 their destroyed ones. */
    private static Object chapterList(StubServer.Request request, JsonObject data) {
        if (request.param("course_id") == null || request.param("tech_id") == null) {
            return error(1001, "course_id and tech_id are required");
        }
        long courseId = request.longParam("course_id", 0);
        long techId = request.longParam("tech_id", 0);
        String list = request.longParam("mode", 1) == 3 ? "destroyed" : "wrong";
        List<Long> boxQuestions = new ArrayList<>();
        for (JsonElement box : array(data, "tikuBoxes")) boxQuestions.addAll(ids(box.getAsJsonObject(), list));
        JsonArray chapters = new JsonArray();
        for (JsonElement e : array(data, "tikuChapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (chapter.get("course_id").getAsLong() != courseId || chapter.get("tech_id").getAsLong() != techId) continue;
            JsonObject row = chapter.deepCopy();
            long id = chapter.get("id").getAsLong();
            int total = 0, wrong = 0;
            for (JsonElement q : array(data, "tikuQuestions")) {
                JsonObject question = q.getAsJsonObject();
                if (!inChapter(data, question, id)) continue;
                total++;
                if (boxQuestions.contains(question.get("id").getAsLong())) wrong++;
            }
            row.addProperty("question_total", total);
            row.addProperty("err_total", wrong);
            chapters.add(row);
        }
        return ok(chapters);
    }

    /** Knowledge points of a chapter, counted in a box (type 3: its destroyed questions, else its wrong ones). */
    private static Object knowledgeList(StubServer.Request request, JsonObject data) {
        JsonObject box = box(data, request.longParam("box_id", 0));
        if (box == null) return error(2001, "no such box");
        long chapterId = request.longParam("chapter_id", 0);
        if (chapter(data, chapterId) == null) return error(2002, "no such chapter");
        List<Long> boxQuestions = ids(box, request.longParam("type", 1) == 3 ? "destroyed" : "wrong");
        JsonArray list = new JsonArray();
        for (JsonElement e : array(data, "tikuKnowledge")) {
            JsonObject knowledge = e.getAsJsonObject();
            if (knowledge.get("chapter_id").getAsLong() != chapterId) continue;
            long id = knowledge.get("id").getAsLong();
            int total = 0, inBox = 0;
            for (JsonElement q : array(data, "tikuQuestions")) {
                JsonObject question = q.getAsJsonObject();
                if (!question.has("knowledge_id") || question.get("knowledge_id").getAsLong() != id) continue;
                total++;
                if (boxQuestions.contains(question.get("id").getAsLong())) inBox++;
            }
            JsonObject row = knowledge.deepCopy();
            row.addProperty("questionTotal", total);
            row.addProperty("err_total", inBox);
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    /**
     * The wrong questions of a box under the given chapters (obj_type 1) or knowledge points
     * (obj_type 2) of a tech (subject_id, 0 for any), in the box's order, rows of them from "from".
     */
    private static Object wrongQuestionIds(StubServer.Request request, JsonObject data) {
        JsonObject box = box(data, request.longParam("box_id", 0));
        if (box == null) return error(2001, "no such box");
        long objType = request.longParam("obj_type", 1);
        if (objType != 1 && objType != 2) return error(2003, "obj_type must be 1 or 2");
        List<Long> objIds = new ArrayList<>();
        for (String id : request.param("obj_ids") == null ? new String[0] : request.param("obj_ids").split(",")) {
            if (!id.trim().isEmpty()) objIds.add(Long.parseLong(id.trim()));
        }
        long techId = request.longParam("subject_id", 0);
        List<Long> matching = new ArrayList<>();
        for (long questionId : ids(box, "wrong")) {
            JsonObject question = question(data, questionId);
            if (question == null) continue;
            JsonObject chapter = question.has("chapter_id") ? chapter(data, question.get("chapter_id").getAsLong()) : null;
            if (techId > 0 && (chapter == null || chapter.get("tech_id").getAsLong() != techId)) continue;
            boolean hit = false;
            for (long objId : objIds) {
                hit |= objType == 1 ? inChapter(data, question, objId)
                        : question.has("knowledge_id") && question.get("knowledge_id").getAsLong() == objId;
            }
            if (hit) matching.add(questionId);
        }
        int from = (int) Math.min(Math.max(0, request.longParam("from", 0)), matching.size());
        int to = (int) Math.min(matching.size(), from + Math.max(0, request.longParam("rows", 0)));
        JsonObject result = new JsonObject();
        result.add("question_ids", toArray(matching.subList(from, to)));
        return ok(result);
    }

    /** The wrong questions of a category's boxes that belong to no chapter. */
    private static Object uncategorized(StubServer.Request request, JsonObject data) {
        if (request.param("category_id") == null) return error(1001, "category_id is required");
        long categoryId = request.longParam("category_id", 0);
        List<Long> found = new ArrayList<>();
        for (JsonElement e : array(data, "tikuBoxes")) {
            JsonObject box = e.getAsJsonObject();
            if (box.get("category_id").getAsLong() != categoryId) continue;
            for (long questionId : ids(box, "wrong")) {
                JsonObject question = question(data, questionId);
                boolean noChapter = question != null
                        && (!question.has("chapter_id") || question.get("chapter_id").getAsLong() == 0);
                if (noChapter && !found.contains(questionId)) found.add(questionId);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("questionIds", toArray(found));
        return ok(result);
    }

    /** A box's destroyed questions per question type, every type listed, in the data's order of types. */
    private static Object destroyedTypes(StubServer.Request request, JsonObject data) {
        JsonObject box = box(data, request.longParam("box_id", 0));
        if (box == null) return error(2001, "no such box");
        Map<String, List<Long>> byType = new LinkedHashMap<>();
        for (JsonElement type : array(data, "tikuQuestionTypes")) byType.put(type.getAsString(), new ArrayList<>());
        for (long questionId : ids(box, "destroyed")) {
            JsonObject question = question(data, questionId);
            if (question != null && byType.containsKey(question.get("type").getAsString())) {
                byType.get(question.get("type").getAsString()).add(questionId);
            }
        }
        JsonArray types = new JsonArray();
        for (Map.Entry<String, List<Long>> entry : byType.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("typeName", entry.getKey());
            row.addProperty("total", entry.getValue().size());
            row.add("questionIds", toArray(entry.getValue()));
            types.add(row);
        }
        return ok(types);
    }

    /** Whether the question lies in the chapter or in one of its sections. */
    private static boolean inChapter(JsonObject data, JsonObject question, long chapterId) {
        if (!question.has("chapter_id")) return false;
        JsonObject own = chapter(data, question.get("chapter_id").getAsLong());
        if (own == null) return false;
        return own.get("id").getAsLong() == chapterId
                || Arrays.asList(own.get("parent_ids").getAsString().split(",")).contains(String.valueOf(chapterId));
    }

    private static JsonObject chapter(JsonObject data, long id) {
        return byId(array(data, "tikuChapters"), id);
    }

    private static JsonObject question(JsonObject data, long id) {
        return byId(array(data, "tikuQuestions"), id);
    }

    private static JsonObject box(JsonObject data, long id) {
        return byId(array(data, "tikuBoxes"), id);
    }

    private static JsonObject byId(JsonArray rows, long id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray array(JsonObject data, String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static List<Long> ids(JsonObject box, String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : array(box, key)) ids.add(e.getAsLong());
        return ids;
    }

    private static JsonArray toArray(List<Long> ids) {
        JsonArray array = new JsonArray();
        for (long id : ids) array.add(id);
        return array;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", null);
        return answer;
    }
}
