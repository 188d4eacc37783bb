/*
 * Stand-in server endpoints of the app's start area: the account server's session check and the
 * feedback server's crash-log upload.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class AppEndpoints {

    private AppEndpoints() {
    }

    static void register(StubServer server) {
        server.on("/uc/authSecLoginToken", AppEndpoints::authSecLoginToken);
        server.on("/feedback.php", AppEndpoints::feedback);
    }

    /**
     * data.account_sessions: the logins of each user ({uid, devId, authSecToken, loginTime,
     * deviceName}). A session is kicked off when a later login of the same user replaced it.
     */
    static Object authSecLoginToken(StubServer.Request request, JsonObject data) {
        long uid = request.longParam("uid", 0);
        String token = request.param("authSecToken");
        JsonObject own = null;
        JsonObject latest = null;
        for (JsonElement element : array(data, "account_sessions")) {
            JsonObject session = element.getAsJsonObject();
            if (session.get("uid").getAsLong() != uid) continue;
            if (session.get("authSecToken").getAsString().equals(token)
                    && session.get("devId").getAsString().equals(request.param("devId"))) {
                own = session;
            }
            if (latest == null || session.get("loginTime").getAsLong() > latest.get("loginTime").getAsLong()) {
                latest = session;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (own == null) {
            answer.put("code", 40001);
            answer.put("msg", "no such session");
            return answer;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        boolean kicked = own != latest;
        result.put("doKick", kicked ? 1 : 0);
        if (kicked) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("deviceName", latest.get("deviceName").getAsString());
            info.put("loginTime", latest.get("loginTime").getAsLong());
            info.put("msg", "您的账号已在其他设备登录");
            result.put("msginfo", info);
        }
        answer.put("code", 0);
        answer.put("msg", "");
        answer.put("data", result);
        return answer;
    }

    /** Keeps each upload in data.crash_reports: its parameters, size and the zip's entry names. */
    static Object feedback(StubServer.Request request, JsonObject data) throws IOException {
        JsonObject report = new JsonObject();
        request.params.forEach(report::addProperty);
        report.addProperty("size", request.body.length);
        JsonArray entries = new JsonArray();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(request.body))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        report.add("entries", entries);
        JsonArray reports = array(data, "crash_reports");
        reports.add(report);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("id", reports.size());
        return answer;
    }

    private static JsonArray array(JsonObject data, String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }
}
