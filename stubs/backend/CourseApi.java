package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement: the courses (groups v1.Combo, v2.Combo): live lessons, study reports, knowledge maps, courseware.
 * Seed key "course": combos, stages (sid, coid), chapters (cid, sid), lives (lessons with their
 * CC room, status 1 replay / 2 live / 3 not started, course_is_show 0 = not bought, and tasks
 * task_cate 3 in-class exercise / 4 homework / 5 bonus bank), results (a user's answers per task:
 * done, right), class_users, ware (courseware files, served under /ware/<file>).
 * Also the stand-in of the CC live / replay web page (view.csslcloud.net /api/view/index|callback).
 */
public class CourseApi {
    private static final String[] V1 = {"v1.Combo", "v1.combo"};
    private static final String[] V2 = {"v2.Combo", "v2.combo"};
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String[] STATUS_NAMES = {"", "回放", "直播中", "未开始"};
    private static final String[] TASK_KINDS = {"", "", "", "课中习题", "课后作业", "提分题库"};

    private final Store store;

    CourseApi(Store store) {
        this.store = store;
    }

    private JsonArray seed(String key) {
        JsonObject course = store.seed.getAsJsonObject("course");
        return course == null || !course.has(key) ? new JsonArray() : course.getAsJsonArray(key);
    }

    void register(Api api) {
        api.on(V2, "ajax_get_live", false, (r, g) -> signedOut(r) ? login() : ajaxGetLive(r));
        api.on(V1, "get_live_list_stage", false, (r, g) -> signedOut(r) ? login() : liveListStage(r));
        api.on(V1, "playback", false, (r, g) -> signedOut(r) ? login() : playback(r));
        api.on(V2, "get_combo_stage", false, (r, g) -> signedOut(r) ? login() : listOf(stages(classCoid(r))));
        api.on(V1, "get_combo_stage", false, (r, g) -> signedOut(r) ? login() : listOf(stages(coursesOf(r.get("user_id")))));
        api.on(V1, "get_combo_chapter", false, (r, g) -> signedOut(r) ? login() : listOf(chapters(coursesOf(r.get("user_id")))));
        api.on(V2, "knowledge_map", false, (r, g) -> signedOut(r) ? login() : knowledgeMap(r));
        api.on(V1, "studyinfo", false, (r, g) -> signedOut(r) ? login() : studyInfo(r, null));
        api.on(V1, "studyinfo_month", false, (r, g) -> signedOut(r) ? login() : studyInfo(r, r.get("date", "")));
        api.on(V2, "combo_ware_list", false, (r, g) -> signedOut(r) ? login() : wareList(r));
        for (JsonElement e : seed("ware")) {
            String file = e.getAsJsonObject().get("file").getAsString();
            api.on(new String[]{"ware"}, file, false, (r, g) -> pdf(file));
        }
        api.on(new String[]{"view"}, "index", false, (r, g) -> ccPage("直播", r));
        api.on(new String[]{"view"}, "callback", false, (r, g) -> ccPage("回放", r));
    }

    // ---- requests without the signed-in user (user_id) are refused ----

    private static boolean signedOut(Request r) {
        return r.get("user_id", "").isEmpty() || r.get("user_id").equals("null");
    }

    private static JsonObject login() {
        return Api.fail(0, "请先登录");
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject o = Api.ok(1, new JsonObject());
        o.add("list", list);
        return o;
    }

    // ---- the seeded course ----

    private int classCoid(Request r) {
        JsonObject combo = store.find(seed("combos"), "class_id", r.get("class_id", ""));
        return combo == null ? -1 : combo.get("coid").getAsInt();
    }

    /** The combos (coid) whose class (class_users) has this user. */
    private List<Integer> coursesOf(String userId) {
        List<Integer> out = new ArrayList<>();
        JsonObject classes = store.seed.getAsJsonObject("course").getAsJsonObject("class_users");
        for (JsonElement e : seed("combos")) {
            JsonArray users = classes.getAsJsonArray(e.getAsJsonObject().get("class_id").getAsString());
            if (users != null && users.contains(new JsonPrimitive(userId))) out.add(e.getAsJsonObject().get("coid").getAsInt());
        }
        return out;
    }

    private JsonArray stages(int coid) {
        return stages(List.of(coid));
    }

    /** Stages of the combos coids. */
    private JsonArray stages(List<Integer> coids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("stages")) {
            JsonObject s = e.getAsJsonObject();
            if (coids.contains(s.get("coid").getAsInt())) {
                JsonObject o = new JsonObject();
                o.addProperty("sid", s.get("sid").getAsInt());
                o.addProperty("name", s.get("name").getAsString());
                out.add(o);
            }
        }
        return out;
    }

    /** Chapters of the stages of the combos coids. */
    private JsonArray chapters(List<Integer> coids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("chapters")) {
            JsonObject c = e.getAsJsonObject();
            if (!coids.contains(stage(c.get("sid").getAsInt()).get("coid").getAsInt())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cid", c.get("cid").getAsInt());
            o.addProperty("name", c.get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> chaptersOf(int sid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("chapters")) {
            if (e.getAsJsonObject().get("sid").getAsInt() == sid) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> livesOf(int cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("lives")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject chapter(int cid) {
        return store.find(seed("chapters"), "cid", cid);
    }

    private JsonObject stage(int sid) {
        return store.find(seed("stages"), "sid", sid);
    }

    /** The user's result of a task, or null when not done. */
    private JsonObject result(String userId, int taskId) {
        for (JsonElement e : seed("results")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsString().equals(userId) && o.get("task_id").getAsInt() == taskId) return o;
        }
        return null;
    }

    private static String month(long seconds) {
        ZonedDateTime t = Instant.ofEpochSecond(seconds).atZone(ZONE);
        return String.format("%d-%02d", t.getYear(), t.getMonthValue());
    }

    /** status filter: 1..3 that status, 4 (or other) all. */
    private static boolean statusMatches(JsonObject live, int status) {
        return status < 1 || status > 3 || live.get("status").getAsInt() == status;
    }

    private JsonArray taskList(String userId, JsonObject live) {
        JsonArray out = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            int taskId = t.get("task_id").getAsInt();
            o.addProperty("task_id", taskId);
            o.addProperty("task_cate", t.get("task_cate").getAsInt());
            JsonObject res = result(userId, taskId);
            o.addProperty("per", res == null ? 0 : res.get("right").getAsInt() * 100 / t.get("topic_nums").getAsInt());
            out.add(o);
        }
        return out;
    }

    private JsonObject comboLive(String userId, JsonObject live) {
        JsonObject o = new JsonObject();
        int status = live.get("status").getAsInt();
        JsonObject chapter = chapter(live.get("cid").getAsInt());
        o.addProperty("live_id", live.get("live_id").getAsString());
        o.addProperty("start_time", live.get("start_time").getAsLong());
        o.addProperty("status", status);
        o.addProperty("status_name", STATUS_NAMES[status]);
        o.addProperty("pull_url", live.get("pull_url").getAsString());
        o.addProperty("roomid", live.get("roomid").getAsString());
        o.addProperty("sid", chapter.get("sid").getAsInt());
        o.add("task_list", taskList(userId, live));
        return o;
    }

    /** A lesson of the by-stage tree (LiveAllBean child). */
    private JsonObject stageChild(String userId, JsonObject live) {
        JsonObject o = new JsonObject();
        o.addProperty("name", live.get("name").getAsString());
        o.addProperty("cid", live.get("cid").getAsInt());
        o.addProperty("course_is_show", live.get("course_is_show").getAsInt());
        o.addProperty("buy_course_url", live.has("buy_course_url") ? live.get("buy_course_url").getAsString() : "");
        o.add("combo_live", comboLive(userId, live));
        return o;
    }

    /** Stages -> chapters (cate_list) -> lessons (child) of coid with the status filter. */
    private JsonArray stageTree(String userId, int coid, int status) {
        JsonArray out = new JsonArray();
        for (JsonElement se : seed("stages")) {
            JsonObject s = se.getAsJsonObject();
            if (s.get("coid").getAsInt() != coid) continue;
            JsonArray cates = new JsonArray();
            for (JsonObject c : chaptersOf(s.get("sid").getAsInt())) {
                JsonArray children = new JsonArray();
                for (JsonObject live : livesOf(c.get("cid").getAsInt())) {
                    if (statusMatches(live, status)) children.add(stageChild(userId, live));
                }
                if (children.size() == 0) continue;
                JsonObject cate = new JsonObject();
                cate.addProperty("name", c.get("name").getAsString());
                cate.add("child", children);
                cates.add(cate);
            }
            if (cates.size() == 0) continue;
            JsonObject stage = new JsonObject();
            stage.addProperty("name", s.get("name").getAsString());
            stage.add("cate_list", cates);
            out.add(stage);
        }
        return out;
    }

    private List<JsonObject> livesOfCombo(int coid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("lives")) {
            JsonObject live = e.getAsJsonObject();
            JsonObject stage = stage(chapter(live.get("cid").getAsInt()).get("sid").getAsInt());
            if (stage.get("coid").getAsInt() == coid) out.add(live);
        }
        out.sort((a, b) -> Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()));
        return out;
    }

    // ---- J1 live schedule ----

    /** type 1: the by-stage tree; type 2: lessons by time (KechengBean, task_id = the lesson id). */
    private Object ajaxGetLive(Request r) {
        String userId = r.get("user_id");
        int coid = r.getInt("coid", -1);
        int status = r.getInt("status", 4);
        if (r.getInt("type", 1) == 1) {
            return Api.ok(1, stageTree(userId, coid, status));
        }
        JsonArray out = new JsonArray();
        for (JsonObject live : livesOfCombo(coid)) {
            if (!statusMatches(live, status)) continue;
            JsonObject chapter = chapter(live.get("cid").getAsInt());
            JsonObject stage = stage(chapter.get("sid").getAsInt());
            int st = live.get("status").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("task_id", live.get("live_id").getAsInt());
            o.addProperty("cate_name", live.get("name").getAsString());
            o.addProperty("cate_fname", chapter.get("name").getAsString());
            o.addProperty("staname", stage.get("name").getAsString());
            o.addProperty("start_time", live.get("start_time").getAsLong());
            o.addProperty("status", st);
            o.addProperty("status_name", STATUS_NAMES[st]);
            o.addProperty("pull_url", live.get("pull_url").getAsString());
            o.addProperty("cid", chapter.get("cid").getAsInt());
            o.addProperty("sid", stage.get("sid").getAsInt());
            o.add("task_list", taskList(userId, live));
            out.add(o);
        }
        return Api.ok(1, out);
    }

    /** All stages of coid (data) and the progress chips (task): "全部" first, then each stage. */
    private Object liveListStage(Request r) {
        String userId = r.get("user_id");
        int coid = r.getInt("coid", -1);
        JsonArray task = new JsonArray();
        task.add(progress("全部", userId, livesOfCombo(coid)));
        for (JsonElement se : seed("stages")) {
            JsonObject s = se.getAsJsonObject();
            if (s.get("coid").getAsInt() != coid) continue;
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject c : chaptersOf(s.get("sid").getAsInt())) lives.addAll(livesOf(c.get("cid").getAsInt()));
            task.add(progress(s.get("name").getAsString(), userId, lives));
        }
        JsonObject o = Api.ok(1, stageTree(userId, coid, 4));
        o.add("task", task);
        return o;
    }

    /** ProgressBean: task_bfb done tasks of task_count, res the completion rate. */
    private JsonObject progress(String name, String userId, List<JsonObject> lives) {
        int count = 0, done = 0;
        for (JsonObject live : lives) {
            for (JsonElement t : live.getAsJsonArray("tasks")) {
                count++;
                if (result(userId, t.getAsJsonObject().get("task_id").getAsInt()) != null) done++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("task_count", count);
        o.addProperty("task_nums", done);
        o.addProperty("task_bfb", done);
        o.addProperty("res", "完成率" + (count == 0 ? 0 : done * 100 / count) + "%");
        return o;
    }

    /** The CC room of a lesson: roomid, and playid/vid of its replay (empty while none). */
    private Object playback(Request r) {
        JsonObject live = store.find(seed("lives"), "live_id", r.get("live_id", ""));
        if (live == null) {
            return Api.fail(0, "直播不存在");
        }
        if (live.get("course_is_show").getAsInt() != 1) {
            return Api.fail(0, "请先购买课程");
        }
        JsonObject data = new JsonObject();
        data.addProperty("roomid", live.get("roomid").getAsString());
        data.addProperty("playid", live.get("playid").getAsString());
        data.addProperty("vid", live.get("vid").getAsString());
        return Api.ok(1, data);
    }

    /** The stand-in CC page: a plain page naming the room (the CC player itself can't be had). */
    private static String ccPage(String kind, Request r) {
        return "<html><head><meta charset=\"utf-8\"><title>" + kind + " " + r.get("roomid", "") + "</title></head>"
                + "<body><p>CC " + kind + "：" + r.get("roomid", "") + " " + r.get("recordid", "") + "</p></body></html>";
    }

    // ---- J3 knowledge map ----

    private Object knowledgeMap(Request r) {
        String userId = r.get("user_id");
        JsonArray out = new JsonArray();
        for (JsonObject c : chaptersOf(r.getInt("sid", -1))) {
            int hours = 0, tasks = 0, topics = 0;
            JsonArray children = new JsonArray();
            for (JsonObject live : livesOf(c.get("cid").getAsInt())) {
                hours += live.get("hour_nums").getAsInt();
                for (JsonElement t : live.getAsJsonArray("tasks")) {
                    tasks++;
                    topics += t.getAsJsonObject().get("topic_nums").getAsInt();
                }
                JsonObject child = new JsonObject();
                child.addProperty("name", live.get("name").getAsString());
                child.add("live_info", liveInfo(userId, live));
                children.add(child);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", c.get("name").getAsString());
            o.addProperty("hour_nums", hours);
            o.addProperty("task_nums", tasks);
            o.addProperty("topic_nums", topics);
            o.add("child", children);
            out.add(o);
        }
        return Api.ok(1, out);
    }

    /** status / status_name of the lesson, live_status_name the user's study state of its tasks. */
    private JsonObject liveInfo(String userId, JsonObject live) {
        int status = live.get("status").getAsInt();
        boolean allDone = true;
        for (JsonElement t : live.getAsJsonArray("tasks")) {
            allDone &= result(userId, t.getAsJsonObject().get("task_id").getAsInt()) != null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("start_time", live.get("start_time").getAsLong());
        o.addProperty("status", status);
        o.addProperty("status_name", STATUS_NAMES[status]);
        o.addProperty("live_status_name", status == 3 ? "未开始" : allDone ? "已完成" : "未完成");
        return o;
    }

    // ---- J2 learning report ----

    /**
     * All (date null): bfb and yue are JSON-array texts of the monthly accuracy and month labels.
     * A month (date "yyyy-MM"): bfb is that month's accuracy. Both: the months (mon_arr), the task
     * counts, the class average of done tasks and the user's rank by done tasks, the unfinished
     * tasks, and the exercise (do_list: tasks 3, 4) and test (test_list: tasks 5) tables by chapter.
     */
    private Object studyInfo(Request r, String date) {
        String userId = r.get("user_id");
        int coid = r.getInt("coid", -1);
        JsonObject combo = store.find(seed("combos"), "coid", coid);
        if (combo == null) {
            return Api.fail(0, "课程不存在");
        }
        List<JsonObject> all = livesOfCombo(coid);
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject live : all) {
            byMonth.computeIfAbsent(month(live.get("start_time").getAsLong()), k -> new ArrayList<>()).add(live);
        }
        List<JsonObject> lives = date == null ? all : byMonth.getOrDefault(date, new ArrayList<>());
        JsonArray monArr = new JsonArray();
        JsonArray bfb = new JsonArray();
        JsonArray yue = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byMonth.entrySet()) {
            String m = Integer.parseInt(e.getKey().substring(5)) + "月";
            JsonObject mon = new JsonObject();
            mon.addProperty("m", m);
            mon.addProperty("date", e.getKey());
            monArr.add(mon);
            bfb.add(accuracy(userId, e.getValue()));
            yue.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("mon_arr", monArr);
        if (date == null) {
            data.addProperty("bfb", bfb.toString());
            data.addProperty("yue", yue.toString());
        } else {
            data.addProperty("bfb", accuracy(userId, lives));
        }
        data.addProperty("task_count", countTasks(lives));
        int mine = doneTasks(userId, lives);
        data.addProperty("user_task_nums", mine);
        JsonArray classmates = store.seed.getAsJsonObject("course").getAsJsonObject("class_users")
                .getAsJsonArray(combo.get("class_id").getAsString());
        int sum = 0, rank = 1;
        for (JsonElement u : classmates) {
            int done = doneTasks(u.getAsString(), lives);
            sum += done;
            if (done > mine) rank++;
        }
        data.addProperty("task_avg", classmates.size() == 0 ? 0 : sum / classmates.size());
        data.addProperty("sort", rank);
        JsonArray noTask = new JsonArray();
        for (JsonObject live : lives) {
            for (JsonElement t : live.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if (result(userId, task.get("task_id").getAsInt()) != null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("cate_name", live.get("name").getAsString() + " " + TASK_KINDS[task.get("task_cate").getAsInt()]);
                o.addProperty("live_id", live.get("live_id").getAsString());
                o.add("live_info", liveInfo(userId, live));
                noTask.add(o);
            }
        }
        data.add("no_task_list", noTask);
        data.add("do_list", table(userId, lives, false));
        data.add("test_list", table(userId, lives, true));
        return Api.ok(1, data);
    }

    private static int countTasks(List<JsonObject> lives) {
        int n = 0;
        for (JsonObject live : lives) n += live.getAsJsonArray("tasks").size();
        return n;
    }

    private int doneTasks(String userId, List<JsonObject> lives) {
        int n = 0;
        for (JsonObject live : lives) {
            for (JsonElement t : live.getAsJsonArray("tasks")) {
                if (result(userId, t.getAsJsonObject().get("task_id").getAsInt()) != null) n++;
            }
        }
        return n;
    }

    /** Right answers of all done questions of these lessons, in whole percent (0 when none). */
    private int accuracy(String userId, List<JsonObject> lives) {
        int done = 0, right = 0;
        for (JsonObject live : lives) {
            for (JsonElement t : live.getAsJsonArray("tasks")) {
                JsonObject res = result(userId, t.getAsJsonObject().get("task_id").getAsInt());
                if (res != null) {
                    done += res.get("done").getAsInt();
                    right += res.get("right").getAsInt();
                }
            }
        }
        return done == 0 ? 0 : right * 100 / done;
    }

    /** One row per chapter: name, user_nums (answered), all_nums, is_true, accuracy (%). */
    private JsonArray table(String userId, List<JsonObject> lives, boolean tests) {
        Map<Integer, int[]> rows = new LinkedHashMap<>();
        for (JsonObject live : lives) {
            for (JsonElement t : live.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if ((task.get("task_cate").getAsInt() == 5) != tests) continue;
                int[] row = rows.computeIfAbsent(live.get("cid").getAsInt(), k -> new int[3]);
                row[1] += task.get("topic_nums").getAsInt();
                JsonObject res = result(userId, task.get("task_id").getAsInt());
                if (res != null) {
                    row[0] += res.get("done").getAsInt();
                    row[2] += res.get("right").getAsInt();
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, int[]> e : rows.entrySet()) {
            int[] row = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("name", chapter(e.getKey()).get("name").getAsString());
            o.addProperty("user_nums", row[0]);
            o.addProperty("all_nums", row[1]);
            o.addProperty("is_true", row[2]);
            o.addProperty("accuracy", row[0] == 0 ? 0 : Math.round(row[2] * 10000.0 / row[0]) / 100.0);
            out.add(o);
        }
        return out;
    }

    // ---- J4 courseware ----

    /** Files of coid, or of stage sid and chapter cid (0: any); url points at /ware/<file>. */
    private Object wareList(Request r) {
        int coid = r.getInt("coid", 0);
        int sid = r.getInt("sid", 0);
        int cid = r.getInt("cid", 0);
        boolean byCoid = !r.get("coid", "").isEmpty();
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("ware")) {
            JsonObject w = e.getAsJsonObject();
            if (byCoid ? w.get("coid").getAsInt() != coid
                    : (sid != 0 && w.get("sid").getAsInt() != sid) || (cid != 0 && w.get("cid").getAsInt() != cid)) {
                continue;
            }
            String file = w.get("file").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("name", w.get("name").getAsString());
            o.addProperty("cate_name", w.get("cate_name").getAsString());
            o.addProperty("cate_fname", w.get("cate_fname").getAsString());
            o.addProperty("level", w.get("level").getAsString());
            o.addProperty("add_time", w.get("add_time").getAsLong());
            o.addProperty("url", "http://api.coursesite.example/ware/" + file);
            o.addProperty("save_name", file);
            list.add(o);
        }
        return listOf(list);
    }

    /** A one-page PDF naming the file (the real courseware is not shipped). */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        byte[] bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }
}
