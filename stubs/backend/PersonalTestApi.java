package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend replacement: the personal question bank (groups v1.Test, v1.test, v2.Test)
 * and the live-course homework (v1.Combo, v1.combo). Chapters, questions, mock papers, others'
 * results and homework sets come from the seed key "ptest". These screens send no token but the
 * form field user_id, so the user's state (answers, wrong questions, collections, chapter
 * records, exam sittings, free tests, homework results) is kept per user_id; a request without
 * one is refused. Submitted answer lists are scored against the seeded right answers (a question
 * left out of the list counts as wrong), and the question statistics, rankings and averages are
 * computed from the seeded figures plus what users submitted.
 */
public class PersonalTestApi {
    private static final String[] V1 = {"v1.Test", "v1.test"};
    private static final String[] V2 = {"v2.Test"};
    private static final String[] COMBO = {"v1.Combo", "v1.combo"};

    private final Store store;

    PersonalTestApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(V1, "my_test", false, this::myTest);
        api.on(V1, "library_list", false, this::libraryList);
        api.on(V1, "get_question_cate", false, this::categories);
        api.on(V1, "cid_topic_list", false, this::cidTopicList);
        api.on(V1, "cid_submit_test", false, this::cidSubmit);
        api.on(V1, "cid_error_list", false, this::cidErrorList);
        api.on(V1, "error_topic_list", false, this::errorTopicList);
        api.on(V1, "collection_topic_list", false, this::collectionTopicList);
        api.on(V1, "add_collection", false, this::addCollection);
        api.on(V1, "add_topic_error", false, this::addTopicError);
        api.on(V1, "del_error_test", false, this::delError);
        api.on(V1, "test_list", false, this::testList);
        api.on(V1, "user_test_list", false, this::userTestList);
        api.on(V1, "topic_list", false, this::topicList);
        api.on(V1, "submit_test", false, this::submitTest);
        api.on(V1, "error_list", false, this::examAnalysis);
        api.on(V1, "free_submit_test", false, this::freeSubmit);
        api.on(V1, "free_list", false, this::freeList);
        api.on(V1, "del_user_test", false, this::delFreeTest);
        api.on(V1, "user_test_log2", false, this::records);
        api.on(V1, "test_talk", false, this::talk);
        api.on(V1, "test_question_list", false, this::asks);
        api.on(V1, "test_note_list", false, this::notes);
        api.on(V2, "my_error_list2", false, (r, g) -> book(r, "wrongs", false));
        api.on(V2, "all_error_list2", false, (r, g) -> book(r, "wrongs", true));
        api.on(V2, "my_collection_list2", false, (r, g) -> book(r, "collections", false));
        api.on(V2, "all_collection_list2", false, (r, g) -> book(r, "collections", true));
        api.on(V2, "user_test_report", false, this::userTestReport);
        api.on(V2, "free_test", false, this::freeTest);
        api.on(V2, "free_test_report", false, this::freeReport);
        api.on(V2, "error_list2", false, this::freeAnalysis);
        api.on(V2, "weak_list2", false, this::weakList);
        api.on(COMBO, "homework3", false, (r, g) -> homework(r, "课中习题"));
        api.on(COMBO, "homework4", false, (r, g) -> homework(r, "课后作业"));
        api.on(COMBO, "homework5", false, (r, g) -> homework(r, "提分题库"));
        api.on(COMBO, "combo_submit_test", false, this::comboSubmit);
        api.on(COMBO, "get_combo_test_talk", false, this::comboTalk);
        api.on(COMBO, "combo_test_analysis", false, this::comboAnalysis);
    }

    // ---- seed and state -------------------------------------------------------------------

    private JsonObject seed() {
        return store.seed.getAsJsonObject("ptest");
    }

    private JsonArray seeded(String key) {
        return seed().getAsJsonArray(key);
    }

    private JsonObject question(int tid) {
        return store.find(seeded("questions"), "tid", tid);
    }

    /** The user's state, or null when the request names no user. */
    private JsonObject user(Request r) {
        String id = r.get("user_id");
        if (id == null || id.isEmpty() || id.equals("null")) {
            return null;
        }
        return store.userMap("user_id:" + id, "ptest");
    }

    private JsonObject global() {
        return store.userMap("ptest:global", "ptest");
    }

    private static JsonObject map(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private int nextId() {
        JsonObject g = global();
        int id = g.has("seq") ? g.get("seq").getAsInt() + 1 : 1001;
        g.addProperty("seq", id);
        return id;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject fail() {
        return Api.fail(400, "请先登录");
    }

    /** A top-level answer: code 200 with the given fields next to code and msg. */
    private static JsonObject answer(Object... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) fields[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) fields[i], (Number) v);
            } else {
                o.addProperty((String) fields[i], String.valueOf(v));
            }
        }
        return o;
    }

    private static String percent(int right, int all) {
        return String.format(Locale.ROOT, "%.2f", all == 0 ? 0.0 : right * 100.0 / all);
    }

    /** The section cids under a chapter or section cid (the cid itself for a section). */
    private List<Integer> sections(int cid) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                int sid = s.getAsJsonObject().get("cid").getAsInt();
                if (sid == cid || chapter.get("cid").getAsInt() == cid) {
                    out.add(sid);
                }
            }
        }
        return out;
    }

    private List<Integer> tidsIn(int cid) {
        List<Integer> sections = sections(cid);
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : seeded("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (sections.contains(q.get("cid").getAsInt())) {
                out.add(q.get("tid").getAsInt());
            }
        }
        return out;
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsInt());
        }
        return out;
    }

    /** One question as the test engine reads it, with this user's answer (0 = none). */
    private JsonObject topic(JsonObject user, int tid, int userAnswer) {
        JsonObject q = question(tid);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"tid", "cid", "title", "op", "answer", "analysis", "level", "cate_name", "error_op"}) {
            o.add(key, q.get(key));
        }
        JsonObject stat = map(map(global(), "stats"), "" + tid);
        int done = q.get("do_nums").getAsInt() + (stat.has("do") ? stat.get("do").getAsInt() : 0);
        int right = q.get("right_nums").getAsInt() + (stat.has("right") ? stat.get("right").getAsInt() : 0);
        o.addProperty("do_nums", done);
        o.addProperty("accuracy", done == 0 ? 0 : Math.round(right * 100.0 / done) / 100.0);
        o.addProperty("is_collection", user != null && map(user, "collections").has("" + tid));
        o.addProperty("user_answer", userAnswer);
        JsonObject ask = store.find(seeded("asks"), "tid", tid);
        if (ask != null) {
            JsonObject question = new JsonObject();
            question.add("users", users(ask));
            question.add("question_title", ask.get("question_title"));
            question.add("question_content", ask.get("question_content"));
            question.add("add_time", ask.get("add_time"));
            question.add("count", ask.get("count"));
            o.add("question", question);
        }
        JsonObject note = store.find(seeded("notes"), "tid", tid);
        if (note != null) {
            JsonObject n = new JsonObject();
            n.add("users", users(note));
            n.add("content", note.get("content"));
            o.add("note", n);
        }
        return o;
    }

    private static JsonObject users(JsonObject row) {
        JsonObject users = new JsonObject();
        users.add("username", row.get("username"));
        users.add("user_image", row.get("user_image"));
        return users;
    }

    private JsonArray topics(JsonObject user, List<Integer> tids, JsonObject answers) {
        JsonArray list = new JsonArray();
        for (int tid : tids) {
            int a = answers != null && answers.has("" + tid) ? answers.get("" + tid).getAsInt() : 0;
            list.add(topic(user, tid, a));
        }
        return list;
    }

    /**
     * Scores the submitted list [{tid, answer}] against the right answers of tids: a question
     * missing from the list counts as wrong. Records each answer in the user's log, the wrong
     * book and the statistics. Returns {answers{tid:answer}, right, count}.
     */
    private JsonObject score(JsonObject user, List<Integer> tids, String list) {
        JsonObject answers = new JsonObject();
        try {
            for (JsonElement e : JsonParser.parseString(list == null ? "[]" : list).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                int tid = row.get("tid").getAsInt();
                int a = row.get("answer").getAsInt();
                if (tids.contains(tid) && a > 0) {
                    answers.addProperty("" + tid, a);
                }
            }
        } catch (RuntimeException e) {
            answers = new JsonObject();
        }
        int right = 0;
        for (int tid : tids) {
            if (!answers.has("" + tid)) {
                continue;
            }
            boolean ok = answers.get("" + tid).getAsInt() == question(tid).get("answer").getAsInt();
            if (ok) {
                right++;
                map(user, "right").addProperty("" + tid, true);
            } else {
                map(user, "right").remove("" + tid);
                map(user, "wrongs").addProperty("" + tid, true);
                map(global(), "wrongs").addProperty("" + tid, true);
            }
            map(user, "done").addProperty("" + tid, true);
            JsonObject stat = map(map(global(), "stats"), "" + tid);
            stat.addProperty("do", (stat.has("do") ? stat.get("do").getAsInt() : 0) + 1);
            stat.addProperty("right", (stat.has("right") ? stat.get("right").getAsInt() : 0) + (ok ? 1 : 0));
        }
        JsonObject result = new JsonObject();
        result.add("answers", answers);
        result.addProperty("right", right);
        result.addProperty("count", tids.size());
        return result;
    }

    private static int minutes(Request r) {
        return Math.max(0, r.getInt("time", 0));
    }

    // ---- hub, chapters and chapter practice ------------------------------------------------

    /** Totals of the questions the user has done: right, wrong, all and the accuracy. */
    private Object myTest(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        int done = map(user, "done").size();
        int right = map(user, "right").size();
        JsonObject data = new JsonObject();
        data.addProperty("is_true", right);
        data.addProperty("is_error", done - right);
        data.addProperty("zong", done);
        data.addProperty("accurary", done == 0 ? 0 : Math.round(right * 100f / done));
        return Api.ok(200, data);
    }

    /** The chapters with per section: questions, the user's right answers and questions done. */
    private Object libraryList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("cid", chapter.get("cid"));
            row.add("name", chapter.get("name"));
            JsonArray child = new JsonArray();
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                JsonObject section = s.getAsJsonObject();
                List<Integer> tids = tidsIn(section.get("cid").getAsInt());
                int right = 0;
                int done = 0;
                for (int tid : tids) {
                    right += map(user, "right").has("" + tid) ? 1 : 0;
                    done += map(user, "done").has("" + tid) ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.add("cid", section.get("cid"));
                item.add("name", section.get("name"));
                item.addProperty("all_nums", tids.size());
                item.addProperty("user_nums", right);
                item.addProperty("do_nums", done);
                child.add(item);
            }
            row.add("child", child);
            list.add(row);
        }
        return answer("list", list);
    }

    /** The chapter tree as categories {cid, fid, name} (fid 0 = chapter). */
    private Object categories(Request r, String group) {
        JsonArray data = new JsonArray();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("cid", chapter.get("cid"));
            row.addProperty("fid", 0);
            row.add("name", chapter.get("name"));
            data.add(row);
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                JsonObject item = new JsonObject();
                item.add("cid", s.getAsJsonObject().get("cid"));
                item.add("fid", chapter.get("cid"));
                item.add("name", s.getAsJsonObject().get("name"));
                data.add(item);
            }
        }
        return Api.ok(200, data);
    }

    /** The questions of a chapter or section for a new practice. */
    private Object cidTopicList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        return answer("list", topics(user, tidsIn(r.getInt("cid", 0)), null));
    }

    /**
     * Submits a practice: scores the list, keeps the section's record (done, right, time) and
     * answers the accuracy over all the section's questions and the next section (0 = last).
     */
    private synchronized Object cidSubmit(Request r, String group) {
        JsonObject user = user(r);
        int cid = r.getInt("cid", 0);
        List<Integer> tids = tidsIn(cid);
        if (user == null) {
            return fail();
        }
        if (tids.isEmpty()) {
            return Api.fail(400, "章节不存在");
        }
        JsonObject result = score(user, tids, r.get("list"));
        int right = result.get("right").getAsInt();
        JsonObject record = new JsonObject();
        record.addProperty("cid", cid);
        record.addProperty("nums", result.getAsJsonObject("answers").size());
        record.addProperty("count", tids.size());
        record.addProperty("right", right);
        record.addProperty("time", minutes(r));
        record.addProperty("last_time", now());
        record.add("answers", result.getAsJsonObject("answers"));
        map(user, "chapters").add("" + cid, record);
        for (int section : sections(cid)) {
            if (section != cid) {
                // a chapter practice counts in the records of the sections its questions belong to
                map(user, "chapters").add("" + section, part(record, section));
            }
        }
        List<Integer> order = new ArrayList<>();
        for (JsonElement c : seeded("chapters")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("child")) {
                order.add(s.getAsJsonObject().get("cid").getAsInt());
            }
        }
        int at = order.indexOf(cid);
        int next = at >= 0 && at + 1 < order.size() ? order.get(at + 1) : 0;
        return answer("accuracy", percent(right, tids.size()), "next_cid", next);
    }

    /** The share of a chapter's practice record that falls in one of its sections. */
    private JsonObject part(JsonObject record, int section) {
        JsonObject answers = new JsonObject();
        int right = 0;
        List<Integer> tids = tidsIn(section);
        for (int tid : tids) {
            JsonElement a = record.getAsJsonObject("answers").get("" + tid);
            if (a != null) {
                answers.add("" + tid, a);
                right += a.getAsInt() == question(tid).get("answer").getAsInt() ? 1 : 0;
            }
        }
        JsonObject part = record.deepCopy();
        part.addProperty("cid", section);
        part.addProperty("nums", answers.size());
        part.addProperty("count", tids.size());
        part.addProperty("right", right);
        part.add("answers", answers);
        return part;
    }

    /** The analysis of the user's last practice of a section: its questions with the answers. */
    private Object cidErrorList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        int cid = r.getInt("cid", 0);
        JsonObject record = map(user, "chapters").has("" + cid) ? map(user, "chapters").getAsJsonObject("" + cid) : null;
        return answer("list", topics(user, tidsIn(cid), record == null ? null : record.getAsJsonObject("answers")));
    }

    // ---- wrong questions and collections -------------------------------------------------

    /** Tids of the book (wrongs or collections) in cid: the user's, or everyone's with is_all. */
    private List<Integer> bookTids(JsonObject user, String book, int cid, boolean all) {
        List<Integer> out = new ArrayList<>();
        for (int tid : tidsIn(cid)) {
            boolean in;
            if (all && book.equals("collections")) {
                in = question(tid).get("collect_nums").getAsInt() > 0 || map(global(), "collect").has("" + tid)
                        && map(global(), "collect").get("" + tid).getAsInt() > 0;
            } else if (all) {
                in = question(tid).get("right_nums").getAsInt() < question(tid).get("do_nums").getAsInt()
                        || map(global(), "wrongs").has("" + tid);
            } else {
                in = map(user, book).has("" + tid);
            }
            if (in) {
                out.add(tid);
            }
        }
        return out;
    }

    private Object errorTopicList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        return answer("list", topics(user, bookTids(user, "wrongs", r.getInt("cid", 0), "1".equals(r.get("is_all"))), null));
    }

    private Object collectionTopicList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        return answer("list", topics(user, bookTids(user, "collections", r.getInt("cid", 0), "1".equals(r.get("is_all"))), null));
    }

    /** Chapters and sections with the number of their questions in the book. */
    private Object book(Request r, String book, boolean all) {
        JsonObject user = user(r);
        if (user == null && !all) {
            return fail();
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("cid", chapter.get("cid"));
            row.add("name", chapter.get("name"));
            row.addProperty("nums", bookTids(user, book, chapter.get("cid").getAsInt(), all).size());
            JsonArray child = new JsonArray();
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                JsonObject item = new JsonObject();
                item.add("cid", s.getAsJsonObject().get("cid"));
                item.add("name", s.getAsJsonObject().get("name"));
                item.addProperty("nums", bookTids(user, book, s.getAsJsonObject().get("cid").getAsInt(), all).size());
                child.add(item);
            }
            row.add("child", child);
            list.add(row);
        }
        return answer("list", list);
    }

    /** Collects the question, or takes it out of the collection when it is in already. */
    private synchronized Object addCollection(Request r, String group) {
        JsonObject user = user(r);
        int tid = r.getInt("tid", 0);
        if (user == null) {
            return fail();
        }
        if (question(tid) == null) {
            return Api.fail(400, "试题不存在");
        }
        JsonObject collect = map(global(), "collect");
        int n = collect.has("" + tid) ? collect.get("" + tid).getAsInt() : 0;
        boolean in = map(user, "collections").has("" + tid);
        if (in) {
            map(user, "collections").remove("" + tid);
        } else {
            map(user, "collections").addProperty("" + tid, true);
        }
        collect.addProperty("" + tid, n + (in ? -1 : 1));
        JsonObject data = new JsonObject();
        data.addProperty("is_collection", !in);
        JsonObject o = Api.ok(200, data);
        o.addProperty("msg", in ? "已取消收藏" : "收藏成功");
        return o;
    }

    /** Keeps an error report on a question (type 1-6, optional text). */
    private synchronized Object addTopicError(Request r, String group) {
        JsonObject user = user(r);
        int tid = r.getInt("tid", 0);
        int type = r.getInt("type", 0);
        if (user == null) {
            return fail();
        }
        if (question(tid) == null || type < 1 || type > 6) {
            return Api.fail(400, "参数错误");
        }
        JsonObject report = new JsonObject();
        report.addProperty("tid", tid);
        report.addProperty("user_id", r.get("user_id"));
        report.addProperty("type", type);
        report.addProperty("content", r.get("content", ""));
        array(global(), "reports").add(report);
        return Api.ok(200, new JsonObject());
    }

    /** Takes a question out of the user's wrong book. */
    private synchronized Object delError(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        if (map(user, "wrongs").remove(r.get("tid", "")) == null) {
            return Api.fail(400, "该题不在错题本中");
        }
        return Api.ok(200, new JsonObject());
    }

    // ---- mock exams ------------------------------------------------------------------------

    private Object testList(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seeded("papers")) {
            JsonObject paper = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", paper.get("id"));
            row.add("lid", paper.get("lid"));
            row.addProperty("test_id", -1);
            row.add("name", paper.get("name"));
            row.addProperty("topic_nums", paper.getAsJsonArray("tids").size());
            row.add("time", paper.get("time"));
            row.add("score", paper.get("score"));
            list.add(row);
        }
        return answer("list", list);
    }

    /** The user's sittings, newest first: test_id is the paper, id the sitting. */
    private Object userTestList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonArray list = new JsonArray();
        JsonArray sittings = array(user, "sittings");
        for (int i = sittings.size() - 1; i >= 0; i--) {
            JsonObject s = sittings.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "lid", "test_id", "name", "topic_nums", "time", "score", "add_time"}) {
                row.add(key, s.get(key));
            }
            list.add(row);
        }
        return answer("list", list);
    }

    /** The questions of a paper, or of a free test when lid is 0. */
    private List<Integer> paperTids(String lid, int testId) {
        if ("0".equals(lid)) {
            JsonObject free = map(global(), "free").getAsJsonObject("" + testId);
            return free == null ? new ArrayList<>() : ints(free.getAsJsonArray("tids"));
        }
        JsonObject paper = store.find(seeded("papers"), "id", testId);
        return paper == null ? new ArrayList<>() : ints(paper.getAsJsonArray("tids"));
    }

    private Object topicList(Request r, String group) {
        return answer("list", topics(null, paperTids(r.get("lid"), r.getInt("test_id", 0)), null));
    }

    /**
     * Submits a sitting: scores it (score = full marks x right / all), keeps it with the user's
     * answers and answers the report with the ranking.
     */
    private synchronized Object submitTest(Request r, String group) {
        JsonObject user = user(r);
        String lid = "" + r.getInt("lid", 0);
        int testId = r.getInt("test_id", 0);
        List<Integer> tids = paperTids(lid, testId);
        if (user == null) {
            return fail();
        }
        if (tids.isEmpty()) {
            return Api.fail(400, "试卷不存在");
        }
        JsonObject paper = "0".equals(lid) ? null : store.find(seeded("papers"), "id", testId);
        JsonObject result = score(user, tids, r.get("list"));
        int right = result.get("right").getAsInt();
        int full = paper == null ? 100 : paper.get("score").getAsInt();
        JsonObject sitting = new JsonObject();
        sitting.addProperty("id", nextId());
        sitting.addProperty("lid", r.getInt("lid", 0));
        sitting.addProperty("test_id", testId);
        sitting.addProperty("name", paper == null ? map(global(), "free").getAsJsonObject("" + testId).get("name").getAsString()
                : paper.get("name").getAsString());
        sitting.addProperty("topic_nums", tids.size());
        sitting.addProperty("time", paper == null ? 90 : paper.get("time").getAsInt());
        sitting.addProperty("score", Math.round(full * right / (float) tids.size()));
        sitting.addProperty("right", right);
        sitting.addProperty("use_time", minutes(r));
        sitting.addProperty("add_time", now());
        sitting.addProperty("user_id", r.get("user_id"));
        sitting.add("answers", result.getAsJsonObject("answers"));
        array(user, "sittings").add(sitting);
        array(global(), "sittings").add(sitting);
        return report(sitting);
    }

    private Object userTestReport(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        for (JsonElement e : array(user, "sittings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("user_test_id"))) {
                return report(e.getAsJsonObject());
            }
        }
        return Api.fail(400, "报告不存在");
    }

    /** test_results (mine and the average of all sittings), accuracy per knowledge point, ranking. */
    private JsonObject report(JsonObject sitting) {
        int testId = sitting.get("test_id").getAsInt();
        int count = sitting.get("topic_nums").getAsInt();
        int right = sitting.get("right").getAsInt();
        float accuracy = Math.round(right * 10000f / count) / 100f;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seeded("rankings")) {
            if (e.getAsJsonObject().get("test_id").getAsInt() == testId) {
                all.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : array(global(), "sittings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("test_id").getAsInt() == testId && s.get("lid").getAsInt() == sitting.get("lid").getAsInt()) {
                JsonObject row = new JsonObject();
                String uid = s.get("user_id").getAsString();
                JsonObject known = store.seed.getAsJsonObject("user");
                row.addProperty("user_id", uid);
                row.addProperty("username", known != null && known.get("id").getAsString().equals(uid)
                        ? known.get("name").getAsString() : "用户" + uid);
                row.addProperty("user_image", "");
                row.add("score", s.get("score"));
                row.add("use_time", s.get("use_time"));
                row.addProperty("accuracy", s.get("right").getAsInt() * 100f / s.get("topic_nums").getAsInt());
                all.add(row);
            }
        }
        float time = 0;
        float acc = 0;
        for (JsonObject row : all) {
            time += row.get("use_time").getAsFloat();
            acc += row.get("accuracy").getAsFloat();
        }
        List<JsonObject> best = new ArrayList<>();
        for (JsonObject row : all) {
            JsonObject same = null;
            for (JsonObject b : best) {
                if (row.has("user_id") && b.has("user_id") && b.get("user_id").equals(row.get("user_id"))) {
                    same = b;
                }
            }
            if (same == null) {
                best.add(row);
            } else if (row.get("score").getAsInt() > same.get("score").getAsInt()) {
                best.set(best.indexOf(same), row);
            }
        }
        best.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        int score = sitting.get("score").getAsInt();
        int rank = 1;
        JsonArray ranking = new JsonArray();
        for (JsonObject row : best) {
            boolean me = row.has("user_id") && row.get("user_id").equals(sitting.get("user_id"));
            if (!me && row.get("score").getAsInt() > score) {
                rank++;
            }
            JsonObject item = new JsonObject();
            item.add("user_image", row.get("user_image"));
            item.add("username", row.get("username"));
            item.add("score", row.get("score"));
            ranking.add(item);
        }
        JsonObject my = new JsonObject();
        my.add("use_time", sitting.get("use_time"));
        my.addProperty("accuracy", accuracy);
        JsonObject zong = new JsonObject();
        zong.addProperty("use_time", Math.round(time / all.size()));
        zong.addProperty("accuracy", Math.round(acc * 100f / all.size()) / 100f);
        JsonObject results = new JsonObject();
        results.add("my_info", my);
        results.add("zong_info", zong);
        results.addProperty("zong_nums", count);
        results.addProperty("is_true", right);
        results.add("use_time", sitting.get("use_time"));
        results.add("score", sitting.get("score"));
        JsonArray byPoint = new JsonArray();
        for (String cate : cates(paperTids(sitting.get("lid").getAsString(), testId))) {
            int n = 0;
            int ok = 0;
            for (int tid : paperTids(sitting.get("lid").getAsString(), testId)) {
                if (question(tid).get("cate_name").getAsString().equals(cate)) {
                    n++;
                    JsonObject answers = sitting.getAsJsonObject("answers");
                    ok += answers.has("" + tid) && answers.get("" + tid).getAsInt() == question(tid).get("answer").getAsInt() ? 1 : 0;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("cate_name", cate);
            item.addProperty("accuracy", percent(ok, n));
            byPoint.add(item);
        }
        JsonObject myRanking = new JsonObject();
        myRanking.addProperty("nums", rank);
        myRanking.add("score", sitting.get("score"));
        JsonObject rankings = new JsonObject();
        rankings.add("my_ranking", myRanking);
        rankings.add("zong_ranking", ranking);
        return answer("id", sitting.get("id"), "test_results", results, "accuracy", byPoint, "results", rankings);
    }

    private List<String> cates(List<Integer> tids) {
        List<String> out = new ArrayList<>();
        for (int tid : tids) {
            String cate = question(tid).get("cate_name").getAsString();
            if (!out.contains(cate)) {
                out.add(cate);
            }
        }
        return out;
    }

    /** The analysis of a sitting: its paper's questions with the answers given. */
    private Object examAnalysis(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        for (JsonElement e : array(user, "sittings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(r.get("test_id"))) {
                return answer("list", topics(user, paperTids(s.get("lid").getAsString(), s.get("test_id").getAsInt()),
                        s.getAsJsonObject("answers")));
            }
        }
        return answer("list", new JsonArray());
    }

    // ---- free tests ------------------------------------------------------------------------

    /**
     * Makes a free test from the questions of chapter/section cid in the range type (1 all, 2 not
     * done, 3 the user's wrong ones, 4 the user's collected ones) up to stage level, at most nums.
     */
    private synchronized Object freeTest(Request r, String group) {
        JsonObject user = user(r);
        int nums = r.getInt("nums", 0);
        int level = r.getInt("level", 0);
        int cid = r.getInt("cid", 0);
        int type = r.getInt("type", 0);
        if (user == null) {
            return fail();
        }
        if (nums <= 0 || level < 1 || level > 4 || type < 1 || type > 4 || sections(cid).isEmpty()) {
            return Api.fail(400, "组卷条件有误");
        }
        List<Integer> tids = new ArrayList<>();
        for (int tid : tidsIn(cid)) {
            boolean in = type == 1 || type == 2 && !map(user, "done").has("" + tid)
                    || type == 3 && map(user, "wrongs").has("" + tid) || type == 4 && map(user, "collections").has("" + tid);
            if (in && question(tid).get("stage").getAsInt() <= level && tids.size() < nums) {
                tids.add(tid);
            }
        }
        if (tids.isEmpty()) {
            return Api.fail(400, "所选范围暂无试题");
        }
        int id = nextId();
        JsonObject free = new JsonObject();
        free.addProperty("id", id);
        free.addProperty("name", r.get("test_name", "自由组卷"));
        free.add("tids", new com.google.gson.Gson().toJsonTree(tids));
        free.addProperty("topic_nums", tids.size());
        free.addProperty("time", 90);
        free.addProperty("score", "未交卷");
        free.addProperty("add_time", now());
        free.addProperty("user_id", r.get("user_id"));
        map(global(), "free").add("" + id, free);
        array(user, "free").add(id);
        return answer("test_id", id, "list", topics(user, tids, null));
    }

    private JsonObject ownFree(JsonObject user, String testId) {
        for (JsonElement e : array(user, "free")) {
            if (e.getAsString().equals(testId)) {
                return map(global(), "free").getAsJsonObject(testId);
            }
        }
        return null;
    }

    /** Submits a free test: scores it (100 x right / all) and keeps the result on the test. */
    private synchronized Object freeSubmit(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonObject free = ownFree(user, r.get("test_id", ""));
        if (free == null) {
            return Api.fail(400, "试卷不存在");
        }
        List<Integer> tids = ints(free.getAsJsonArray("tids"));
        JsonObject result = score(user, tids, r.get("list"));
        int right = result.get("right").getAsInt();
        free.add("answers", result.getAsJsonObject("answers"));
        free.addProperty("right", right);
        free.addProperty("score", "" + Math.round(100f * right / tids.size()));
        free.addProperty("use_time", minutes(r));
        free.addProperty("submit_time", now());
        return answer("accuracy", percent(right, tids.size()));
    }

    private Object freeList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonArray list = new JsonArray();
        JsonArray ids = array(user, "free");
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject free = map(global(), "free").getAsJsonObject(ids.get(i).getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "topic_nums", "time", "score"}) {
                row.add(key, free.get(key));
            }
            list.add(row);
        }
        return answer("list", list);
    }

    private Object freeReport(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonObject free = ownFree(user, r.get("test_id", ""));
        if (free == null || !free.has("right")) {
            return Api.fail(400, "该试卷还没有交卷");
        }
        int count = free.get("topic_nums").getAsInt();
        int right = free.get("right").getAsInt();
        JsonObject list = new JsonObject();
        list.addProperty("accuracy", Float.parseFloat(percent(right, count)));
        list.addProperty("zong_nums", count);
        list.addProperty("is_true", right);
        list.addProperty("count", count);
        list.add("use_time", free.get("use_time"));
        list.add("add_time", free.get("submit_time"));
        return answer("list", list);
    }

    private Object freeAnalysis(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonObject free = ownFree(user, r.get("test_id", ""));
        if (free == null) {
            return answer("list", new JsonArray());
        }
        return answer("list", topics(user, ints(free.getAsJsonArray("tids")),
                free.has("answers") ? free.getAsJsonObject("answers") : null));
    }

    private synchronized Object delFreeTest(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonArray ids = array(user, "free");
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(r.get("test_id"))) {
                ids.remove(i);
                return Api.ok(200, new JsonObject());
            }
        }
        return Api.fail(400, "试卷不存在");
    }

    // ---- records, weak points, overall report, related questions and notes ------------------

    /** The practised chapters with their practised sections (from the practice records). */
    private Object records(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonObject records = map(user, "chapters");
        JsonArray list = new JsonArray();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonArray child = new JsonArray();
            int nums = 0;
            int count = 0;
            int right = 0;
            long last = 0;
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                JsonObject record = records.getAsJsonObject(s.getAsJsonObject().get("cid").getAsString());
                if (record == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("cid", record.get("cid"));
                item.add("name", s.getAsJsonObject().get("name"));
                item.add("nums", record.get("nums"));
                item.add("count", record.get("count"));
                item.addProperty("accuracy", percent(record.get("right").getAsInt(), record.get("count").getAsInt()));
                child.add(item);
                nums += record.get("nums").getAsInt();
                count += record.get("count").getAsInt();
                right += record.get("right").getAsInt();
                last = Math.max(last, record.get("last_time").getAsLong());
            }
            if (child.size() == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("name", chapter.get("name"));
            row.addProperty("nums", nums);
            row.addProperty("count", count);
            row.addProperty("accuracy", percent(right, count));
            row.addProperty("last_time", last);
            row.add("child", child);
            list.add(row);
        }
        return answer("list", list);
    }

    /** Chapter > section > knowledge point of the questions in the user's wrong book. */
    private Object weakList(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : seeded("chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            JsonArray childs = new JsonArray();
            for (JsonElement s : chapter.getAsJsonArray("child")) {
                int cid = s.getAsJsonObject().get("cid").getAsInt();
                JsonArray points = new JsonArray();
                for (String cate : cates(bookTids(user, "wrongs", cid, false))) {
                    JsonObject point = new JsonObject();
                    point.addProperty("name", cate);
                    point.addProperty("cid", cid);
                    points.add(point);
                }
                if (points.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.add("name", s.getAsJsonObject().get("name"));
                    item.add("childs", points);
                    childs.add(item);
                }
            }
            if (childs.size() > 0) {
                JsonObject row = new JsonObject();
                row.add("name", chapter.get("name"));
                row.add("childs", childs);
                list.add(row);
            }
        }
        return answer("list", list);
    }

    /** The overall report: everyone's accuracy, mine, questions done and right, practice minutes. */
    private Object talk(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        int done = 0;
        int right = 0;
        for (JsonElement e : seeded("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject stat = map(map(global(), "stats"), q.get("tid").getAsString());
            done += q.get("do_nums").getAsInt() + (stat.has("do") ? stat.get("do").getAsInt() : 0);
            right += q.get("right_nums").getAsInt() + (stat.has("right") ? stat.get("right").getAsInt() : 0);
        }
        int mine = map(user, "done").size();
        int mineRight = map(user, "right").size();
        int time = 0;
        for (String cid : map(user, "chapters").keySet()) {
            time += map(user, "chapters").getAsJsonObject(cid).get("time").getAsInt();
        }
        JsonObject list = new JsonObject();
        list.addProperty("zong_accuracy", done == 0 ? 0 : Math.round(right * 100f / done));
        list.addProperty("accuracy", mine == 0 ? 0 : Math.round(mineRight * 100f / mine));
        list.addProperty("do_nums", mine);
        list.addProperty("is_true", mineRight);
        list.addProperty("use_time", time);
        return answer("list", list);
    }

    private Object asks(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seeded("asks")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("tid").getAsInt() == r.getInt("tid", 0)) {
                JsonObject row = new JsonObject();
                row.add("qid", a.get("qid"));
                row.add("users", users(a));
                row.add("add_time", a.get("add_time"));
                row.add("question_title", a.get("question_title"));
                row.add("question_content", a.get("question_content"));
                list.add(row);
            }
        }
        return answer("list", list, "lastpage", 1);
    }

    private Object notes(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seeded("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("tid").getAsInt() == r.getInt("tid", 0)) {
                JsonObject row = new JsonObject();
                row.add("users", users(n));
                row.add("add_time", n.get("add_time"));
                row.add("content", n.get("content"));
                row.add("cate", n.get("cate"));
                row.addProperty("is_collection", false);
                list.add(row);
            }
        }
        return answer("list", list, "lastpage", 1);
    }

    // ---- live-course homework --------------------------------------------------------------

    private JsonObject homeworkSet(int testId) {
        return store.find(seeded("homework"), "test_id", testId);
    }

    private Object homework(Request r, String kind) {
        JsonObject user = user(r);
        JsonObject set = homeworkSet(r.getInt("test_id", 0));
        if (user == null) {
            return fail();
        }
        if (set == null || !set.get("kind").getAsString().equals(kind)) {
            return Api.ok(200, new JsonArray());
        }
        return Api.ok(200, topics(user, ints(set.getAsJsonArray("tids")), null));
    }

    /** Submits a homework set; data is the id of the kept result (for its analysis). */
    private synchronized Object comboSubmit(Request r, String group) {
        JsonObject user = user(r);
        JsonObject set = homeworkSet(r.getInt("test_id", 0));
        if (user == null) {
            return fail();
        }
        if (set == null) {
            return Api.fail(400, "作业不存在");
        }
        List<Integer> tids = ints(set.getAsJsonArray("tids"));
        JsonObject result = score(user, tids, r.get("list"));
        JsonObject done = new JsonObject();
        done.addProperty("id", nextId());
        done.add("test_id", set.get("test_id"));
        done.add("answers", result.getAsJsonObject("answers"));
        done.add("is_true", result.get("right"));
        done.addProperty("count", tids.size());
        done.addProperty("use_time", minutes(r));
        done.addProperty("add_time", now());
        array(user, "combo").add(done);
        JsonObject o = Api.ok(200, new JsonObject());
        o.addProperty("data", done.get("id").getAsString());
        return o;
    }

    /** The user's latest result of a homework set. */
    private Object comboTalk(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        JsonObject last = null;
        for (JsonElement e : array(user, "combo")) {
            if (e.getAsJsonObject().get("test_id").getAsString().equals(r.get("test_id"))) {
                last = e.getAsJsonObject();
            }
        }
        if (last == null) {
            return Api.fail(400, "还没有提交该作业");
        }
        JsonObject data = new JsonObject();
        data.add("add_time", last.get("add_time"));
        data.add("use_time", last.get("use_time"));
        data.add("count", last.get("count"));
        data.add("is_true", last.get("is_true"));
        data.addProperty("accuracy", Math.round(last.get("is_true").getAsInt() * 100f / last.get("count").getAsInt()));
        data.add("user_test_id", last.get("id"));
        return Api.ok(200, data);
    }

    private Object comboAnalysis(Request r, String group) {
        JsonObject user = user(r);
        if (user == null) {
            return fail();
        }
        for (JsonElement e : array(user, "combo")) {
            JsonObject done = e.getAsJsonObject();
            if (done.get("id").getAsString().equals(r.get("user_test_id"))) {
                return Api.ok(200, topics(user, ints(homeworkSet(done.get("test_id").getAsInt()).getAsJsonArray("tids")),
                        done.getAsJsonObject("answers")));
            }
        }
        return Api.ok(200, new JsonArray());
    }
}
