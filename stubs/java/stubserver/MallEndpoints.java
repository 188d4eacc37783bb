/*
 * Stand-in for the shop's server (exam channel): answers from the "mall" data, a list of categories
 * each holding its banners, lives, course groups, further courses, exam date and exam page. Live
 * times are held relative to now (startInMinutes, minutes) and made absolute for each answer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

final class MallEndpoints {

    private MallEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/mall/channel/banners", (request, data) -> {
            String key = "list".equals(request.param("position")) ? "listBanners" : "headerBanners";
            JsonObject category = category(data, request);
            return category == null ? status(404, "分类不存在") : ok(list(category, key));
        });
        server.on("/mall/channel/lives", (request, data) -> {
            JsonObject category = category(data, request);
            if (category == null) return status(404, "分类不存在");
            JsonArray lives = new JsonArray();
            for (JsonElement held : list(category, "lives")) {
                lives.add(live(held.getAsJsonObject(), category));
            }
            return ok(lives);
        });
        server.on("/mall/channel/courseGroups", (request, data) -> {
            JsonObject category = category(data, request);
            return category == null ? status(404, "分类不存在") : ok(list(category, "courseGroups"));
        });
        server.on("/mall/channel/moreCourses", (request, data) -> {
            JsonObject category = category(data, request);
            if (category == null) return status(404, "分类不存在");
            JsonArray courses = list(category, "moreCourses");
            int size = (int) request.longParam("pageSize", 12);
            int from = (int) request.longParam("pageIndex", 0) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, courses.size()); i++) page.add(courses.get(i));
            return ok(page);
        });
        server.on("/mall/exam/countDown", (request, data) -> {
            JsonObject category = category(data, request);
            if (category == null) return status(404, "分类不存在");
            JsonObject countDown = new JsonObject();
            if (category.has("examDate")) {
                LocalDate exam = LocalDate.parse(category.get("examDate").getAsString());
                countDown.addProperty("countDown", ChronoUnit.DAYS.between(LocalDate.now(), exam));
            }
            countDown.add("url", category.get("examInfoUrl"));
            return ok(countDown);
        });
        server.on("/mall/live/subscribe", (request, data) -> {
            long liveId = request.longParam("liveId", 0);
            for (JsonElement category : categories(data)) {
                for (JsonElement held : list(category.getAsJsonObject(), "lives")) {
                    JsonObject live = held.getAsJsonObject();
                    if (live.get("id").getAsLong() != liveId) continue;
                    if (live(live, category.getAsJsonObject()).get("endTime").getAsLong() < System.currentTimeMillis()) {
                        return status(2, "直播已结束");
                    }
                    live.addProperty("isSubscribe", 1);
                    return ok(JsonNull.INSTANCE);
                }
            }
            return status(404, "直播不存在");
        });
    }

    private static JsonArray categories(JsonObject data) {
        return data.has("mall") ? data.getAsJsonObject("mall").getAsJsonArray("categories") : new JsonArray();
    }

    private static JsonObject category(JsonObject data, StubServer.Request request) {
        long id = request.longParam("secondCategoryId", 0);
        for (JsonElement category : categories(data)) {
            if (category.getAsJsonObject().get("secondCategoryId").getAsLong() == id) return category.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(JsonObject category, String key) {
        return category.has(key) ? category.getAsJsonArray(key) : new JsonArray();
    }

    /** A held live as the app sees it: absolute start and end times, its category, booked or not. */
    private static JsonObject live(JsonObject held, JsonObject category) {
        JsonObject live = held.deepCopy();
        long start = System.currentTimeMillis() + held.get("startInMinutes").getAsLong() * 60_000;
        live.addProperty("startTime", start);
        live.addProperty("endTime", start + held.get("minutes").getAsLong() * 60_000);
        live.add("secondCategoryId", category.get("secondCategoryId"));
        if (!live.has("isSubscribe")) live.addProperty("isSubscribe", 0);
        return live;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = status(0, "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        return answer;
    }
}
