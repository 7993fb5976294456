package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the question banks of the exam modules (v2.cfa_topic,
 * v2.cma_topic, v2.test, v2.frm_topic, v2.acca_topic, v2.cpa_topic), one handler per operation.
 * Subjects, chapters, readings and questions come from the seed; a reading's status is computed
 * per user: 1 not started, 2 in progress, 3 submitted (has a report), 4 locked (paid and unpaid).
 */
public class TopicApi {
    static final String[] CFA_FAMILY = {"v2.cfa_topic", "v2.cma_topic", "v2.test", "v2.frm_topic"};

    private final Store store;

    TopicApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(CFA_FAMILY, "chapter", true, this::chapter);
        api.on(CFA_FAMILY, "getReading", true, this::reading);
        api.on(CFA_FAMILY, "getReadingV2", true, this::reading);
    }

    /** The subject's chapters with their question counts, its banner and its purchase state. */
    private Object chapter(Request r, String group) {
        JsonObject subject = store.find(store.list("subjects"), "cid", r.getInt("cid", 0));
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : subject.getAsJsonArray("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("cid", chapter.get("cid").getAsInt());
            row.addProperty("name", chapter.get("name").getAsString());
            int count = 0;
            for (JsonElement reading : chapter.getAsJsonArray("readings")) {
                count += reading.getAsJsonObject().getAsJsonArray("questions").size();
            }
            row.addProperty("t_num", count);
            list.add(row);
        }
        JsonObject banner = new JsonObject();
        banner.addProperty("imageurl", subject.get("banner").getAsString());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("banner", banner);
        data.add("icons", new JsonArray());
        data.addProperty("tiku_status", "0");
        data.addProperty("tiku_buy_url", subject.get("buy_url").getAsString());
        return Api.ok(1, data);
    }

    /** The readings of a chapter with the user's status on each. */
    private Object reading(Request r, String group) {
        JsonObject chapter = findChapter(r.getInt("cid", 0));
        if (chapter == null) {
            return Api.fail(0, "章节不存在");
        }
        JsonObject progress = store.userMap(r.token, "progress");
        JsonArray list = new JsonArray();
        for (JsonElement e : chapter.getAsJsonArray("readings")) {
            JsonObject reading = e.getAsJsonObject();
            String cid = reading.get("cid").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("cid", reading.get("cid").getAsInt());
            row.addProperty("name", reading.get("name").getAsString());
            row.addProperty("t_num", reading.getAsJsonArray("questions").size());
            row.addProperty("free_topic", reading.get("free").getAsBoolean() ? 1 : 0);
            int status = 1;
            int reportId = 0;
            if (!reading.get("free").getAsBoolean()) {
                status = 4;
            } else if (progress.has(cid)) {
                JsonObject p = progress.getAsJsonObject(cid);
                status = p.has("report_id") ? 3 : 2;
                reportId = p.has("report_id") ? p.get("report_id").getAsInt() : 0;
            }
            row.addProperty("status", status);
            row.addProperty("report_id", reportId);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    JsonObject findChapter(int cid) {
        for (JsonElement s : store.list("subjects")) {
            JsonObject chapter = store.find(s.getAsJsonObject().getAsJsonArray("chapters"), "cid", cid);
            if (chapter != null) {
                return chapter;
            }
        }
        return null;
    }
}
