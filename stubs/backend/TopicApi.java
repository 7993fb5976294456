package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the backend replacement: the question banks of the exam modules (v2.cfa_topic,
 * v2.cma_topic, v2.test and v2.frm_topic for FRM, v2.acca_topic, v2.cpa_topic), one handler per
 * operation. Subjects, chapters, readings, questions and mock exams come from the seed key
 * "subjects" (each subject names its module group); a reading's status is computed per user:
 * 1 not started, 2 in progress, 3 submitted (has a report), 4 locked (not free, the bank is unpaid).
 * Answers are marked here against the seeded right ones (text questions by the user's own mark);
 * favourites, wrong questions, composed papers, saved progress and reports are kept per user.
 * Questions are sent in the shape of each family: the CFA family's CfaTestBean (op, answer index,
 * t_type 1 choice / 4 text), the ACCA family's AccaTestBean (options, answer letters,
 * answer_gap_arr; type 1 single, 2 multiple, 3 text, 4 fill-in); ACCA cases use the CFA shape.
 */
public class TopicApi {
    static final String[] CFA_FAMILY = {"v2.cfa_topic", "v2.cma_topic", "v2.test", "v2.frm_topic"};
    static final String[] ACCA_FAMILY = {"v2.acca_topic", "v2.cpa_topic"};
    static final String[] ALL = {"v2.cfa_topic", "v2.cma_topic", "v2.test", "v2.frm_topic", "v2.acca_topic", "v2.cpa_topic"};
    private static final String[] SCOPES = {"", "全部题目", "未做题目", "收藏题目", "错题"};

    private final Store store;
    private final AtomicInteger lastReportId = new AtomicInteger(70000);
    private final AtomicInteger lastPaperId = new AtomicInteger(50000);

    TopicApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(ALL, "chapter", true, this::chapter);
        api.on(ACCA_FAMILY, "courseList", true, this::chapter);
        api.on(ALL, "getReading", true, this::reading);
        api.on(ALL, "getReadingV2", true, this::reading);
        api.on(ALL, "get_topic", true, this::topics);
        api.on(ALL, "saveProgress", true, this::saveProgress);
        api.on(ALL, "submitTest", true, this::submitTest);
        api.on(ALL, "viewReport", true, this::viewReport);
        api.on(ALL, "viewTestReport", true, this::viewReport);
        api.on(ALL, "analysis", true, this::analysis);
        api.on(ALL, "testCateTopic", true, this::cateTopics);
        api.on(ALL, "collection", true, this::collection);
        api.on(ALL, "add_frm_collection", true, this::collection);
        for (String op : new String[]{"add_cfa_error_list", "add_cma_error_list", "add_frm_error_list", "add_acca_error_list", "add_cpa_error_list"}) {
            api.on(ALL, op, true, this::errorReport);
        }
        api.on(ALL, "totalTopicNum", true, this::totalTopicNum);
        api.on(ALL, "createTetsPaper", true, this::createPaper);
        api.on(ALL, "testPaperList", true, this::paperList);
        api.on(ALL, "removeTest", true, this::removePaper);
        api.on(ALL, "testStartExam", true, this::startExam);
        api.on(ALL, "submitTestPaper", true, this::submitPaper);
        api.on(ALL, "submitPaper", true, this::submitPaper);
        api.on(ALL, "testAnalysis", true, this::paperAnalysis);
    }

    // ---- bank home ----

    /**
     * CFA family "chapter" and ACCA family "courseList" with a subject cid: the subject's chapters,
     * banner and purchase state. ACCA family "chapter" with a chapter cid: that chapter's readings.
     */
    private Object chapter(Request r, String group) {
        int cid = r.getInt("cid", 0);
        JsonObject subject = subject(group, cid);
        if (subject == null && acca(group) && findChapter(group, cid) != null) {
            return reading(r, group);
        }
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject chapter : objects(subject.getAsJsonArray("chapters"))) {
            JsonObject row = new JsonObject();
            row.add("cid", chapter.get("cid"));
            row.add("name", chapter.get("name"));
            int count = 0;
            for (JsonObject reading : objects(chapter.getAsJsonArray("readings"))) {
                count += questionsOf(reading).size();
            }
            row.addProperty("t_num", count);
            list.add(row);
        }
        JsonObject data = home(subject);
        data.add("list", list);
        data.add("icons", new JsonArray());
        data.addProperty("tiku_status", "1");
        return Api.ok(1, data);
    }

    /**
     * The readings of a chapter with the user's status on each; given a subject cid (FRM home),
     * all readings of the subject with the banner and the purchase state (1: not bought).
     */
    private Object reading(Request r, String group) {
        int cid = r.getInt("cid", 0);
        JsonObject subject = subject(group, cid);
        List<JsonObject> readings = new ArrayList<>();
        JsonObject data = new JsonObject();
        if (subject != null) {
            for (JsonObject chapter : objects(subject.getAsJsonArray("chapters"))) {
                readings.addAll(objects(chapter.getAsJsonArray("readings")));
            }
            data = home(subject);
            data.addProperty("tiku_status", 1);
        } else {
            JsonObject chapter = findChapter(group, cid);
            if (chapter == null) {
                return Api.fail(0, "章节不存在");
            }
            readings.addAll(objects(chapter.getAsJsonArray("readings")));
        }
        JsonObject progress = store.userMap(r.token, "progress");
        JsonArray list = new JsonArray();
        for (JsonObject reading : readings) {
            String rid = reading.get("cid").getAsString();
            JsonObject row = new JsonObject();
            row.add("cid", reading.get("cid"));
            row.add("name", reading.get("name"));
            row.addProperty("t_num", questionsOf(reading).size());
            row.addProperty("free_topic", free(reading) ? 1 : 0);
            int status = 1;
            int reportId = 0;
            if (!free(reading)) {
                status = 4;
            } else if (progress.has(rid)) {
                JsonObject p = progress.getAsJsonObject(rid);
                status = p.has("report_id") ? 3 : p.has("saved") ? 2 : 1;
                reportId = p.has("report_id") ? p.get("report_id").getAsInt() : 0;
            }
            row.addProperty("status", status);
            row.addProperty("report_id", reportId);
            list.add(row);
        }
        data.add("list", list);
        return Api.ok(1, data);
    }

    private static JsonObject home(JsonObject subject) {
        JsonObject banner = new JsonObject();
        banner.add("imageurl", subject.get("banner"));
        JsonObject data = new JsonObject();
        data.add("banner", banner);
        data.add("tiku_buy_url", subject.get("buy_url"));
        return data;
    }

    // ---- chapter practice ----

    /** A free reading's questions; type 2 (continue) puts back the saved answers, page, mode and time. */
    private Object topics(Request r, String group) {
        JsonObject reading = findReading(group, r.getInt("cid", 0));
        if (reading == null) {
            return Api.fail(0, "章节不存在");
        }
        if (!free(reading)) {
            return Api.fail(0, "请先购买题库");
        }
        JsonObject p = store.userMap(r.token, "progress").getAsJsonObject(reading.get("cid").getAsString());
        JsonObject saved = r.getInt("type", 1) == 2 && p != null && p.has("saved") ? p.getAsJsonObject("saved") : null;
        JsonObject data = questionSet(r.token, group, questionsOf(reading), reading.getAsJsonArray("cases"), saved, false);
        data.addProperty("model", saved == null ? 0 : saved.get("model").getAsInt());
        data.addProperty("position", saved == null ? 0 : saved.get("position").getAsInt());
        data.addProperty("use_time", saved == null ? 0 : saved.get("use_time").getAsInt());
        return Api.ok(1, data);
    }

    /** Keeps the answers so far, the page, the mode and the time used, of a reading (ai_id 0) or a paper. */
    private Object saveProgress(Request r, String group) {
        JsonObject saved = new JsonObject();
        try {
            for (String part : new String[]{"test_topic", "case_topic", "text_topic"}) {
                saved.add(part, array(r.get(part)));
            }
        } catch (RuntimeException e) {
            return Api.fail(0, "答题数据有误");
        }
        saved.addProperty("position", r.getInt("position", 0));
        saved.addProperty("model", r.getInt("model", 0));
        saved.addProperty("use_time", Math.max(0, r.getInt("use_time", 0)));
        int aiId = r.getInt("ai_id", 0);
        if (aiId != 0) {
            JsonObject paper = paper(r.token, group, aiId);
            if (paper == null) {
                return Api.fail(0, "试卷不存在");
            }
            JsonObject state = paperState(r.token, aiId);
            if (!state.has("report_id") || state.has("retake")) {
                state.add("saved", saved);
            }
            return Api.ok(1, new JsonObject());
        }
        JsonObject reading = findReading(group, r.getInt("cid", 0));
        if (reading == null || !free(reading)) {
            return Api.fail(0, "章节不存在");
        }
        progress(r.token, reading).add("saved", saved);
        return Api.ok(1, new JsonObject());
    }

    /** Marks a reading's answers, keeps the report and gives its id. */
    private Object submitTest(Request r, String group) {
        JsonObject reading = findReading(group, r.getInt("cid", 0));
        if (reading == null || !free(reading)) {
            return Api.fail(0, "章节不存在");
        }
        JsonObject report;
        try {
            report = mark(r, group, questionsOf(reading), reading.getAsJsonArray("cases"));
        } catch (RuntimeException e) {
            return Api.fail(0, "答题数据有误");
        }
        report.add("cid", reading.get("cid"));
        report.add("cate_name", reading.get("name"));
        report.addProperty("ai_id", 0);
        JsonObject p = progress(r.token, reading);
        p.remove("saved");
        p.add("report_id", report.get("report_id"));
        return reported(r.token, report);
    }

    /** One of the user's reports of this module (chapter or paper). */
    private Object viewReport(Request r, String group) {
        JsonObject report = store.userMap(r.token, "reports").getAsJsonObject(r.get("report_id", "0"));
        if (report == null || !module(report.get("group").getAsString()).equals(module(group))) {
            return Api.fail(0, "报告不存在");
        }
        JsonObject data = new JsonObject();
        data.add("detail", report);
        return Api.ok(1, data);
    }

    /** A submitted reading's questions with the user's answers and marks. */
    private Object analysis(Request r, String group) {
        JsonObject reading = findReading(group, r.getInt("cid", 0));
        if (reading == null || !free(reading)) {
            return Api.fail(0, "章节不存在");
        }
        JsonObject p = progress(r.token, reading);
        if (!p.has("report_id")) {
            return Api.fail(0, "请先交卷");
        }
        JsonObject report = store.userMap(r.token, "reports").getAsJsonObject(p.get("report_id").getAsString());
        return Api.ok(1, reviewed(r.token, group, questionsOf(reading), reading.getAsJsonArray("cases"), report));
    }

    /** The subject's favourite (type 1) or wrong (type 2) questions of the free readings. */
    private Object cateTopics(Request r, String group) {
        JsonObject subject = subject(group, r.getInt("cid", 0));
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        boolean wrong = r.getInt("type", 1) == 2;
        JsonObject picked = wrong ? wrongMarks(r.token) : store.userMap(r.token, "collections");
        List<JsonObject> questions = new ArrayList<>();
        JsonArray cases = new JsonArray();
        for (JsonObject reading : freeReadings(subject)) {
            for (JsonObject q : questionsOf(reading)) {
                if (picked.has(q.get("tid").getAsString())) {
                    questions.add(q);
                }
            }
            for (JsonObject c : objects(reading.getAsJsonArray("cases"))) {
                JsonArray subs = new JsonArray();
                for (JsonObject q : objects(c.getAsJsonArray("list"))) {
                    if (picked.has(q.get("tid").getAsString())) {
                        subs.add(q);
                    }
                }
                if (subs.size() > 0) {
                    JsonObject copy = c.deepCopy();
                    copy.add("list", subs);
                    cases.add(copy);
                }
            }
        }
        return Api.ok(1, questionSet(r.token, group, questions, cases, null, false));
    }

    /** type 1 adds the question to the user's favourites, 0 takes it out. */
    private Object collection(Request r, String group) {
        String tid = r.get("tid", "");
        if (question(tid) == null) {
            return Api.fail(0, "题目不存在");
        }
        JsonObject collections = store.userMap(r.token, "collections");
        if (r.getInt("type", 1) == 1) {
            collections.addProperty(tid, true);
        } else {
            collections.remove(tid);
        }
        JsonObject o = Api.ok(1, new JsonObject());
        o.addProperty("msg", r.getInt("type", 1) == 1 ? "收藏成功" : "已取消收藏");
        return o;
    }

    /** Keeps an error report on a question: type 1-6 (the popup's grid), res the user's text. */
    private Object errorReport(Request r, String group) {
        String tid = r.get("tid", "");
        int type = r.getInt("type", 0);
        if (question(tid) == null) {
            return Api.fail(0, "题目不存在");
        }
        if (type < 1 || type > 6) {
            return Api.fail(0, "请选择错误类型");
        }
        JsonObject reports = store.userMap(r.token, "errorReports");
        JsonObject row = new JsonObject();
        row.addProperty("tid", tid);
        row.addProperty("type", type);
        row.addProperty("res", r.get("res", ""));
        reports.add(String.valueOf(reports.size() + 1), row);
        JsonObject o = Api.ok(1, new JsonObject());
        o.addProperty("msg", "提交成功，感谢您的反馈");
        return o;
    }

    // ---- composed papers and mock exams ----

    /** How many questions of the free readings each compose scope holds. */
    private Object totalTopicNum(Request r, String group) {
        JsonObject subject = subject(group, r.getInt("cid", 0));
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        JsonObject data = new JsonObject();
        for (int scope = 1; scope <= 4; scope++) {
            data.addProperty(new String[]{"", "all_topic_num", "not_done_num", "user_collection_num", "user_error_num"}[scope],
                    pool(r.token, subject, scope).size());
        }
        return Api.ok(1, data);
    }

    /** Draws t_num questions of the scope (type 1 all, 2 not done, 3 favourites, 4 wrong) into a new paper. */
    private Object createPaper(Request r, String group) {
        JsonObject subject = subject(group, r.getInt("cid", 0));
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        int scope = r.getInt("type", 0);
        int count = r.getInt("t_num", 0);
        if (scope < 1 || scope > 4) {
            return Api.fail(0, "请选择组卷范围");
        }
        List<JsonObject> pool = pool(r.token, subject, scope);
        if (count < 10 || pool.size() < count) {
            return Api.fail(0, "所选范围题目不足" + count + "道，无法组卷");
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("ai_id", lastPaperId.incrementAndGet());
        paper.addProperty("group", module(group));
        paper.add("cid", subject.get("cid"));
        paper.addProperty("test_name", r.get("test_name", "组卷练习"));
        paper.addProperty("t_num", count);
        paper.addProperty("type", SCOPES[scope]);
        paper.addProperty("duration", (count * 3 + 1) / 2);
        paper.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        JsonArray tids = new JsonArray();
        for (int i = 0; i < count; i++) {
            tids.add(pool.get(i).get("tid"));
        }
        paper.add("tids", tids);
        store.userMap(r.token, "composed").add(paper.get("ai_id").getAsString(), paper);
        return Api.ok(1, paper);
    }

    /** model 1: the user's composed papers of the subject; model 2: the subject's mock exams. */
    private Object paperList(Request r, String group) {
        JsonObject subject = subject(group, r.getInt("cid", 0));
        if (subject == null) {
            return Api.fail(0, "科目不存在");
        }
        List<JsonObject> papers = new ArrayList<>();
        if (r.getInt("model", 1) == 1) {
            for (JsonObject p : objects(values(store.userMap(r.token, "composed")))) {
                if (p.get("group").getAsString().equals(module(group)) && p.get("cid").getAsInt() == subject.get("cid").getAsInt()) {
                    papers.add(p);
                }
            }
        } else {
            papers.addAll(objects(subject.getAsJsonArray("mocks")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : papers) {
            JsonObject state = paperState(r.token, p.get("ai_id").getAsInt());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ai_id", "test_name", "duration", "createtime"}) {
                row.add(key, p.get(key));
            }
            row.addProperty("t_num", p.getAsJsonArray("tids").size());
            row.addProperty("status", state.has("report_id") ? 3 : state.has("saved") ? 2 : 1);
            row.addProperty("report_id", state.has("report_id") ? state.get("report_id").getAsInt() : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    /** Deletes one of the user's composed papers (mock exams are not the user's to delete). */
    private Object removePaper(Request r, String group) {
        JsonObject composed = store.userMap(r.token, "composed");
        String aiId = r.get("ai_id", "0");
        if (!composed.has(aiId) || !composed.getAsJsonObject(aiId).get("group").getAsString().equals(module(group))) {
            return Api.fail(0, "只能删除自己的组卷");
        }
        composed.remove(aiId);
        store.userMap(r.token, "paperStates").remove(aiId);
        JsonObject o = Api.ok(1, new JsonObject());
        o.addProperty("msg", "删除成功");
        return o;
    }

    /** A paper's questions, duration (minutes), and with type 2 (continue) the saved answers, page and time used. */
    private Object startExam(Request r, String group) {
        int aiId = r.getInt("ai_id", 0);
        JsonObject paper = paper(r.token, group, aiId);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject state = paperState(r.token, aiId);
        boolean resume = r.getInt("type", 1) == 2;
        if (state.has("report_id") && resume) {
            return Api.fail(0, "该试卷已交卷");
        }
        if (state.has("report_id")) {
            // a fresh start of a handed-in paper begins a new attempt; the earlier report stays
            state.addProperty("retake", true);
        }
        JsonObject saved = resume && state.has("saved") ? state.getAsJsonObject("saved") : null;
        JsonObject set = questionSet(r.token, group, paperQuestions(paper), paperCases(paper), saved, true);
        JsonObject detail = new JsonObject();
        detail.add("test_topic", set.get("list"));
        String caseKey = acca(group) ? "case_topic" : "case";
        if (set.has(caseKey)) {
            detail.add("case_topic", set.get(caseKey));
        }
        if (!acca(group)) {
            detail.add("text_topic", set.get("text"));
        }
        detail.add("duration", paper.get("duration"));
        detail.addProperty("use_time", saved == null ? 0 : saved.get("use_time").getAsInt());
        detail.addProperty("position", saved == null ? 0 : saved.get("position").getAsInt());
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        return Api.ok(1, data);
    }

    /** Marks a paper's answers (unanswered questions count as not done), keeps the report and gives its id. */
    private Object submitPaper(Request r, String group) {
        int aiId = r.getInt("ai_id", 0);
        JsonObject paper = paper(r.token, group, aiId);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject state = paperState(r.token, aiId);
        if (state.has("report_id") && !state.has("retake")) {
            return Api.fail(0, "该试卷已交卷");
        }
        JsonObject report;
        try {
            report = mark(r, group, paperQuestions(paper), paperCases(paper));
        } catch (RuntimeException e) {
            return Api.fail(0, "答题数据有误");
        }
        report.add("cid", paper.get("cid"));
        report.add("cate_name", paper.get("test_name"));
        report.addProperty("ai_id", aiId);
        state.remove("saved");
        state.remove("retake");
        state.add("report_id", report.get("report_id"));
        return reported(r.token, report);
    }

    /** A submitted paper's questions with the user's answers and marks. */
    private Object paperAnalysis(Request r, String group) {
        int aiId = r.getInt("ai_id", 0);
        JsonObject paper = paper(r.token, group, aiId);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject state = paperState(r.token, aiId);
        if (!state.has("report_id")) {
            return Api.fail(0, "请先交卷");
        }
        JsonObject report = store.userMap(r.token, "reports").getAsJsonObject(state.get("report_id").getAsString());
        return Api.ok(1, reviewed(r.token, group, paperQuestions(paper), paperCases(paper), report));
    }

    // ---- marking ----

    /**
     * The report of the submitted parts (test_topic, case_topic, text_topic: [{tid, op, is_true}]):
     * every question of the set is marked from the submitted op against the seeded answer; text
     * questions take the user's own mark (is_true 1 or 0). -1 not answered, 1 right, 0 wrong.
     */
    private JsonObject mark(Request r, String group, List<JsonObject> questions, JsonArray cases) {
        JsonObject given = new JsonObject();
        for (String part : new String[]{"test_topic", "case_topic", "text_topic"}) {
            for (JsonElement e : array(r.get(part))) {
                given.add(e.getAsJsonObject().get("tid").getAsString(), e);
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("report_id", lastReportId.incrementAndGet());
        report.addProperty("group", module(group));
        JsonArray test = new JsonArray();
        JsonArray text = new JsonArray();
        JsonArray caseRows = new JsonArray();
        int total = 0;
        int answered = 0;
        int right = 0;
        JsonObject marks = store.userMap(r.token, "marks");
        List<JsonObject> caseQuestions = new ArrayList<>();
        for (JsonObject c : objects(cases)) {
            caseQuestions.addAll(objects(c.getAsJsonArray("list")));
        }
        List<JsonObject> all = new ArrayList<>(questions);
        all.addAll(caseQuestions);
        for (JsonObject q : all) {
            String tid = q.get("tid").getAsString();
            JsonObject g = given.getAsJsonObject(tid);
            String op = g == null || !g.has("op") || g.get("op").isJsonNull() ? "" : g.get("op").getAsString();
            int self = g != null && g.has("is_true") && !g.get("is_true").isJsonNull() ? g.get("is_true").getAsInt() : -1;
            int isTrue = markOne(q, op, self);
            JsonObject row = new JsonObject();
            row.addProperty("tid", tid);
            row.addProperty("is_true", String.valueOf(isTrue));
            row.addProperty("op", isTrue == -1 && op.equals("null") ? "" : op);
            boolean isCase = caseQuestions.contains(q);
            (isCase ? caseRows : !acca(group) && q.get("type").getAsInt() == 3 ? text : test).add(row);
            total++;
            if (isTrue != -1) {
                answered++;
                marks.addProperty(tid, isTrue);
            }
            right += isTrue == 1 ? 1 : 0;
        }
        int useTime = Math.max(0, r.getInt("use_time", 0));
        report.addProperty("t_num", total);
        report.addProperty("test_num", answered);
        report.addProperty("true_num", right);
        report.addProperty("accuracy", String.valueOf(total == 0 ? 0 : Math.round(right * 100f / total)));
        report.addProperty("use_time", useTime / 60 + "分" + useTime % 60 + "秒");
        report.addProperty("test_time", System.currentTimeMillis() / 1000);
        report.addProperty("createtime", System.currentTimeMillis() / 1000);
        report.addProperty("is_valid", 1);
        report.add("test_topic", test);
        report.add("case_topic", caseRows);
        report.add("text_topic", text);
        return report;
    }

    static int markOne(JsonObject q, String op, int self) {
        String given = op == null || op.equals("null") ? "" : op.trim();
        int type = q.get("type").getAsInt();
        if (type == 1 || type == 2) {
            if (given.matches("\\d+")) {
                int index = Integer.parseInt(given);
                given = index <= 0 ? "" : String.valueOf((char) ('A' + index - 1));
            }
            String letters = letters(given);
            return letters.isEmpty() ? -1 : letters.equals(letters(q.get("answer").getAsString())) ? 1 : 0;
        }
        if (type == 4) {
            List<String> gaps = gaps(given);
            JsonArray right = q.getAsJsonArray("answer_gap_arr");
            if (gaps.stream().allMatch(String::isEmpty)) {
                return -1;
            }
            for (int i = 0; i < right.size(); i++) {
                if (i >= gaps.size() || !gaps.get(i).equalsIgnoreCase(right.get(i).getAsString().trim())) {
                    return 0;
                }
            }
            return 1;
        }
        return self == 0 || self == 1 ? self : -1;
    }

    /** The gap texts of a fill-in answer sent as List.toString ("[20, 280]") or a JSON array. */
    private static List<String> gaps(String op) {
        List<String> list = new ArrayList<>();
        if (op.startsWith("[\"")) {
            for (JsonElement e : JsonParser.parseString(op).getAsJsonArray()) {
                list.add(e.getAsString().trim());
            }
            return list;
        }
        String inner = op.startsWith("[") && op.endsWith("]") ? op.substring(1, op.length() - 1) : op;
        for (String s : inner.split(",", -1)) {
            list.add(s.trim());
        }
        return list;
    }

    private static String letters(String s) {
        TreeSet<Character> set = new TreeSet<>();
        for (char c : s.toCharArray()) {
            if (c >= 'A' && c <= 'G') {
                set.add(c);
            }
        }
        StringBuilder b = new StringBuilder();
        set.forEach(b::append);
        return b.toString();
    }

    private Object reported(String token, JsonObject report) {
        store.userMap(token, "reports").add(report.get("report_id").getAsString(), report);
        JsonObject data = new JsonObject();
        data.add("report_id", report.get("report_id"));
        return Api.ok(1, data);
    }

    /** The set's questions with the user's answers of the report put back in the fields the review screens read. */
    private JsonObject reviewed(String token, String group, List<JsonObject> questions, JsonArray cases, JsonObject report) {
        JsonObject rows = new JsonObject();
        for (String part : new String[]{"test_topic", "case_topic", "text_topic"}) {
            for (JsonObject row : objects(report.getAsJsonArray(part))) {
                rows.add(row.get("tid").getAsString(), row);
            }
        }
        JsonArray saved = new JsonArray();
        for (Map.Entry<String, JsonElement> e : rows.entrySet()) {
            JsonObject row = e.getValue().getAsJsonObject();
            JsonObject q = question(e.getKey());
            JsonObject s = new JsonObject();
            s.addProperty("tid", Integer.parseInt(e.getKey()));
            String op = row.get("op").getAsString();
            int isTrue = Integer.parseInt(row.get("is_true").getAsString());
            s.addProperty("is_true", isTrue);
            int type = q.get("type").getAsInt();
            boolean accaShape = acca(group) && !inCase(e.getKey());
            if (accaShape) {
                if (type == 1) {
                    s.addProperty("user_answer_index", letters(op).isEmpty() ? null : letters(op));
                    s.addProperty("user_op", letters(op));
                } else if (type == 2) {
                    JsonArray picked = new JsonArray();
                    for (char c : letters(op).toCharArray()) {
                        picked.add(String.valueOf(c));
                    }
                    s.add("user_multiple_index", picked);
                    s.addProperty("user_op", picked.toString());
                } else if (type == 3) {
                    s.addProperty("user_wenben_answer", op);
                    s.addProperty("user_op", op);
                } else {
                    JsonArray gaps = new JsonArray();
                    gaps(op).forEach(gaps::add);
                    s.addProperty("user_op", gaps.toString());
                }
            } else if (type == 1) {
                s.addProperty("user_answer_index", op.matches("\\d+") ? Integer.parseInt(op) : 0);
                s.addProperty("user_op", op);
            } else {
                s.addProperty("user_answer", op);
            }
            saved.add(s);
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("test_topic", saved);
        JsonObject data = questionSet(token, group, questions, cases, wrapped, false);
        if (acca(group) && data.has("case")) {
            data.add("case_topic", data.remove("case"));
        }
        return data;
    }

    // ---- question shapes ----

    /**
     * list (+ case, text) of the CFA family or list (+ case_topic) of the ACCA family; with saved,
     * the user fields of the saved copies (same tid) are put back. asPaper: CFA texts go to "text".
     */
    private JsonObject questionSet(String token, String group, List<JsonObject> questions, JsonArray cases, JsonObject saved, boolean asPaper) {
        JsonObject savedByTid = new JsonObject();
        if (saved != null) {
            for (String part : new String[]{"test_topic", "case_topic", "text_topic"}) {
                collectSaved(saved.get(part), savedByTid);
            }
        }
        JsonObject collections = store.userMap(token, "collections");
        JsonArray list = new JsonArray();
        JsonArray text = new JsonArray();
        for (JsonObject q : questions) {
            JsonObject shaped = acca(group) ? accaShape(q) : cfaShape(q);
            restore(shaped, savedByTid, collections);
            (!acca(group) && q.get("type").getAsInt() == 3 ? text : list).add(shaped);
        }
        JsonArray caseList = new JsonArray();
        for (JsonObject c : objects(cases)) {
            JsonObject copy = new JsonObject();
            copy.add("case_id", c.get("case_id"));
            copy.add("case_content", c.get("case_content"));
            JsonArray subs = new JsonArray();
            for (JsonObject q : objects(c.getAsJsonArray("list"))) {
                JsonObject shaped = cfaShape(q);
                restore(shaped, savedByTid, collections);
                subs.add(shaped);
            }
            copy.add("list", subs);
            caseList.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        if (caseList.size() > 0) {
            data.add(acca(group) ? "case_topic" : "case", caseList);
        }
        if (!acca(group) && (text.size() > 0 || asPaper)) {
            data.add("text", text);
        }
        return data;
    }

    private static void collectSaved(JsonElement part, JsonObject byTid) {
        if (part == null || !part.isJsonArray()) {
            return;
        }
        for (JsonElement e : part.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("list") && o.get("list").isJsonArray()) {
                collectSaved(o.get("list"), byTid);
            } else if (o.has("tid")) {
                byTid.add(o.get("tid").getAsString(), o);
            }
        }
    }

    private static void restore(JsonObject shaped, JsonObject savedByTid, JsonObject collections) {
        String tid = shaped.get("tid").getAsString();
        shaped.addProperty("is_collection", collections.has(tid));
        JsonObject s = savedByTid.getAsJsonObject(tid);
        if (s == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> field : s.entrySet()) {
            String key = field.getKey();
            if (key.startsWith("user_") || key.equals("is_true") || key.equals("zhuguan_true") || key.equals("answer_arr_beans")) {
                shaped.add(key, field.getValue());
            }
        }
    }

    /** CfaTestBean: op (option texts), answer (1-based index), t_type 1 choice / 4 text. */
    private JsonObject cfaShape(JsonObject q) {
        JsonObject o = common(q);
        int type = q.get("type").getAsInt();
        o.addProperty("type", type);
        o.addProperty("t_type", type == 3 ? 4 : 1);
        if (type == 1) {
            o.add("op", q.get("options"));
            o.addProperty("answer", q.get("answer").getAsString().charAt(0) - 'A' + 1);
        }
        return o;
    }

    /** AccaTestBean: options, answer letters, answer_gap_arr. */
    private JsonObject accaShape(JsonObject q) {
        JsonObject o = common(q);
        o.add("type", q.get("type"));
        for (String key : new String[]{"options", "answer", "answer_gap_arr"}) {
            if (q.has(key)) {
                o.add(key, q.get(key));
            }
        }
        return o;
    }

    private JsonObject common(JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("tid", q.get("tid"));
        o.add("cid", subjectOfQuestion(q.get("tid").getAsString()).get("cid"));
        o.add("title", q.get("title"));
        o.add("analysis", q.get("analysis"));
        o.addProperty("ms_analysis", q.has("ms_analysis") ? q.get("ms_analysis").getAsString() : "");
        o.addProperty("vod_analysis", q.has("vod_analysis") ? q.get("vod_analysis").getAsString() : "");
        return o;
    }

    // ---- seed lookups ----

    /** FRM is served under both v2.test and v2.frm_topic. */
    static String module(String group) {
        return group.equals("v2.frm_topic") ? "v2.test" : group;
    }

    static boolean acca(String group) {
        return group.equals("v2.acca_topic") || group.equals("v2.cpa_topic");
    }

    private static boolean free(JsonObject reading) {
        return reading.get("free").getAsBoolean();
    }

    JsonObject subject(String group, int cid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            if (s.get("group").getAsString().equals(module(group)) && s.get("cid").getAsInt() == cid) {
                return s;
            }
        }
        return null;
    }

    JsonObject findChapter(String group, int cid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            if (s.get("group").getAsString().equals(module(group))) {
                JsonObject chapter = store.find(s.getAsJsonArray("chapters"), "cid", cid);
                if (chapter != null) {
                    return chapter;
                }
            }
        }
        return null;
    }

    private JsonObject findReading(String group, int cid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            if (s.get("group").getAsString().equals(module(group))) {
                for (JsonObject chapter : objects(s.getAsJsonArray("chapters"))) {
                    JsonObject reading = store.find(chapter.getAsJsonArray("readings"), "cid", cid);
                    if (reading != null) {
                        return reading;
                    }
                }
            }
        }
        return null;
    }

    private static List<JsonObject> freeReadings(JsonObject subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : objects(subject.getAsJsonArray("chapters"))) {
            for (JsonObject reading : objects(chapter.getAsJsonArray("readings"))) {
                if (free(reading)) {
                    list.add(reading);
                }
            }
        }
        return list;
    }

    /** A reading's own questions (not those of its cases). */
    private static List<JsonObject> questionsOf(JsonObject reading) {
        return objects(reading.getAsJsonArray("questions"));
    }

    /** The questions a paper can be composed of: the free readings' questions (CFA family: choice only). */
    private List<JsonObject> pool(String token, JsonObject subject, int scope) {
        JsonObject marks = store.userMap(token, "marks");
        JsonObject collections = store.userMap(token, "collections");
        boolean cfa = !acca(subject.get("group").getAsString());
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject reading : freeReadings(subject)) {
            for (JsonObject q : questionsOf(reading)) {
                String tid = q.get("tid").getAsString();
                boolean in = scope == 1 || scope == 2 && !marks.has(tid) || scope == 3 && collections.has(tid)
                        || scope == 4 && marks.has(tid) && marks.get(tid).getAsInt() == 0;
                if (in && !(cfa && q.get("type").getAsInt() == 3)) {
                    pool.add(q);
                }
            }
        }
        return pool;
    }

    private JsonObject wrongMarks(String token) {
        JsonObject wrong = new JsonObject();
        for (Map.Entry<String, JsonElement> e : store.userMap(token, "marks").entrySet()) {
            if (e.getValue().getAsInt() == 0) {
                wrong.add(e.getKey(), e.getValue());
            }
        }
        return wrong;
    }

    private JsonObject question(String tid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            for (JsonObject reading : allReadings(s)) {
                for (JsonObject q : questionsOf(reading)) {
                    if (q.get("tid").getAsString().equals(tid)) {
                        return q;
                    }
                }
                for (JsonObject c : objects(reading.getAsJsonArray("cases"))) {
                    JsonObject q = store.find(c.getAsJsonArray("list"), "tid", tid);
                    if (q != null) {
                        return q;
                    }
                }
            }
        }
        return null;
    }

    private boolean inCase(String tid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            for (JsonObject reading : allReadings(s)) {
                for (JsonObject c : objects(reading.getAsJsonArray("cases"))) {
                    if (store.find(c.getAsJsonArray("list"), "tid", tid) != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private JsonObject subjectOfQuestion(String tid) {
        for (JsonObject s : objects(store.list("subjects"))) {
            for (JsonObject reading : allReadings(s)) {
                if (store.find(reading.getAsJsonArray("questions"), "tid", tid) != null) {
                    return s;
                }
                for (JsonObject c : objects(reading.getAsJsonArray("cases"))) {
                    if (store.find(c.getAsJsonArray("list"), "tid", tid) != null) {
                        return s;
                    }
                }
            }
        }
        return new JsonObject();
    }

    private static List<JsonObject> allReadings(JsonObject subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject chapter : objects(subject.getAsJsonArray("chapters"))) {
            list.addAll(objects(chapter.getAsJsonArray("readings")));
        }
        return list;
    }

    /** The user's composed paper or the seeded mock exam of this module with this ai_id. */
    private JsonObject paper(String token, String group, int aiId) {
        JsonObject composed = store.userMap(token, "composed").getAsJsonObject(String.valueOf(aiId));
        if (composed != null) {
            return composed.get("group").getAsString().equals(module(group)) ? composed : null;
        }
        for (JsonObject s : objects(store.list("subjects"))) {
            if (s.get("group").getAsString().equals(module(group))) {
                JsonObject mock = store.find(s.getAsJsonArray("mocks"), "ai_id", aiId);
                if (mock != null) {
                    JsonObject copy = mock.deepCopy();
                    copy.add("cid", s.get("cid"));
                    return copy;
                }
            }
        }
        return null;
    }

    private List<JsonObject> paperQuestions(JsonObject paper) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement tid : paper.getAsJsonArray("tids")) {
            list.add(question(tid.getAsString()));
        }
        return list;
    }

    /** The cases a mock exam names in case_ids (its case questions). */
    private JsonArray paperCases(JsonObject paper) {
        JsonArray cases = new JsonArray();
        for (JsonElement id : paper.has("case_ids") ? paper.getAsJsonArray("case_ids") : new JsonArray()) {
            for (JsonObject s : objects(store.list("subjects"))) {
                for (JsonObject reading : allReadings(s)) {
                    for (JsonObject c : objects(reading.getAsJsonArray("cases"))) {
                        if (c.get("case_id").getAsString().equals(id.getAsString())) {
                            cases.add(c);
                        }
                    }
                }
            }
        }
        return cases;
    }

    private JsonObject paperState(String token, int aiId) {
        JsonObject states = store.userMap(token, "paperStates");
        String key = String.valueOf(aiId);
        if (!states.has(key)) {
            states.add(key, new JsonObject());
        }
        return states.getAsJsonObject(key);
    }

    private JsonObject progress(String token, JsonObject reading) {
        JsonObject progress = store.userMap(token, "progress");
        String key = reading.get("cid").getAsString();
        if (!progress.has(key)) {
            progress.add(key, new JsonObject());
        }
        return progress.getAsJsonObject(key);
    }

    private static JsonArray values(JsonObject o) {
        JsonArray a = new JsonArray();
        o.entrySet().forEach(e -> a.add(e.getValue()));
        return a;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A JSON array form field; a missing, blank or "null" one is empty. */
    private static JsonArray array(String value) {
        return value == null || value.isBlank() || value.equals("null") ? new JsonArray() : JsonParser.parseString(value).getAsJsonArray();
    }
}
