package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Part of the backend replacement: the machine (mock) exams of the exam modules: papers, start, saved progress, hand-in, reports and rankings.
 * Papers come from the seed key "papers" (each names its module group: v2.cfa_topic, v2.cma_topic, v2.test for FRM,
 * v2.cpa_topic); a paper's status is computed per user: 1 not started, 2 saved progress, 3 handed in (has a report),
 * 4 outside its exam window. Hand-ins are marked here against the seeded right answers; rankings order the seeded
 * results ("paper_results") and this run's hand-ins by score, then by time used. Requests for a paper this class does
 * not hold go on to the handler registered before it for the same path (saveProgress and submitPaper are shared with
 * the question banks).
 */
public class JikaoApi {
    static final String[] MODULES = {"v2.cfa_topic", "v2.cma_topic", "v2.test", "v2.cpa_topic"};
    private static final String CPA = "v2.cpa_topic";
    private static final String[] PARTS = {"test_topic", "case_topic", "text_topic"};

    private final Store store;
    /** This run's hand-ins of every user, for the rankings. */
    private final JsonArray handIns = new JsonArray();
    private int lastReportId = 1000;

    JikaoApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        on(api, "testList", this::testList);
        on(api, "startTest", this::startTest);
        on(api, "saveProgress", this::saveProgress);
        on(api, "submitPaper", this::submitPaper);
        on(api, "viewPaperReport", this::viewPaperReport);
        on(api, "testPaperAnalysis", this::analysis);
        on(api, "ranklist", this::ranklist);
    }

    private void on(Api api, String operation, Api.Op op) {
        for (String group : MODULES) {
            Api.Op earlier = api.registered(group, operation);
            api.on(new String[]{group}, operation, true, earlier == null ? op
                    : (r, g) -> owns(r, g) ? op.run(r, g) : earlier.run(r, g));
        }
    }

    /** Whether the request names one of the machine-exam papers (or reports, rankings) of this class. */
    private boolean owns(Request r, String group) {
        if (r.get("report_id") != null) {
            return reports(r.token).has(r.get("report_id"));
        }
        if (r.get("paper_num") != null && r.get("ai_id") == null) {
            return store.find(store.list("papers"), "paper_num", r.get("paper_num")) != null;
        }
        return r.get("ai_id") == null || paper(group, r) != null;
    }

    /** The module's papers (of the subject cid when one is given) with the user's status on each. */
    private Object testList(Request r, String group) {
        int cid = r.getInt("cid", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("papers")) {
            JsonObject paper = e.getAsJsonObject();
            if (!paper.get("group").getAsString().equals(group) || cid != 0 && paper.get("cid").getAsInt() != cid) {
                continue;
            }
            JsonObject mine = state(r.token, paper);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"ai_id", "cid", "paper_num", "test_name", "duration", "show_rank", "starttime", "endtime"}) {
                row.add(key, paper.get(key));
            }
            row.addProperty("t_num", questions(paper).size());
            int status = mine.has("report") ? 3 : !open(paper) ? 4 : mine.has("progress") ? 2 : 1;
            row.addProperty("status", status);
            row.addProperty("report_id", status == 3 ? mine.getAsJsonObject("report").get("report_id").getAsInt() : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    /** The paper's questions; type 2 (continue) gives them back with the saved answers, time used and page. */
    private Object startTest(Request r, String group) {
        JsonObject paper = paper(group, r);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject mine = state(r.token, paper);
        if (mine.has("report")) {
            return Api.fail(0, "该试卷已交卷");
        }
        if (!open(paper)) {
            return Api.fail(0, "不在考试时间内");
        }
        JsonObject progress = r.getInt("type", 1) == 2 && mine.has("progress") ? mine.getAsJsonObject("progress") : null;
        JsonObject detail = new JsonObject();
        for (String part : PARTS) {
            if (paper.has(part)) {
                detail.add(part, progress == null ? paper.get(part) : withSaved(paper.getAsJsonArray(part), progress.getAsJsonArray(part)));
            }
        }
        detail.addProperty("duration", paper.get("duration").getAsInt());
        detail.addProperty("use_time", progress == null ? 0 : progress.get("use_time").getAsInt());
        detail.addProperty("position", progress == null ? 0 : progress.get("position").getAsInt());
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        return Api.ok(1, data);
    }

    /** Keeps the answers given so far, the page and the time used; a paper already handed in keeps nothing. */
    private Object saveProgress(Request r, String group) {
        JsonObject paper = paper(group, r);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject mine = state(r.token, paper);
        if (mine.has("report")) {
            return Api.ok(1, new JsonObject());
        }
        JsonObject progress = new JsonObject();
        try {
            for (String part : PARTS) {
                progress.add(part, array(r.get(part)));
            }
        } catch (RuntimeException e) {
            return Api.fail(0, "答题数据有误");
        }
        progress.addProperty("position", r.getInt("position", 0));
        progress.addProperty("use_time", Math.max(0, Math.min(r.getInt("use_time", 0), paper.get("duration").getAsInt() * 60)));
        mine.add("progress", progress);
        return Api.ok(1, new JsonObject());
    }

    /** Marks the handed-in answers against the right ones, keeps the report and enters the score in the ranking. */
    private Object submitPaper(Request r, String group) {
        JsonObject paper = paper(group, r);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject mine = state(r.token, paper);
        if (mine.has("report")) {
            return Api.fail(0, "该试卷已交卷");
        }
        JsonObject answers = new JsonObject();
        try {
            for (String part : PARTS) {
                for (JsonElement e : array(r.get(part))) {
                    answers.add(e.getAsJsonObject().get("tid").getAsString(), e);
                }
            }
        } catch (RuntimeException e) {
            return Api.fail(0, "答题数据有误");
        }
        JsonObject report = new JsonObject();
        report.addProperty("report_id", ++lastReportId);
        report.addProperty("group", group);
        report.addProperty("ai_id", paper.get("ai_id").getAsInt());
        report.addProperty("cid", paper.get("cid").getAsInt());
        report.addProperty("paper_num", paper.get("paper_num").getAsString());
        report.addProperty("cate_name", paper.get("cate_name").getAsString());
        report.addProperty("createtime", System.currentTimeMillis() / 1000);
        int total = 0;
        int answered = 0;
        int right = 0;
        JsonObject marks = new JsonObject();
        for (String part : PARTS) {
            if (!paper.has(part)) {
                continue;
            }
            JsonArray rows = new JsonArray();
            for (JsonObject q : part.equals("case_topic") ? caseQuestions(paper) : objects(paper.getAsJsonArray(part))) {
                String tid = q.get("tid").getAsString();
                JsonObject given = answers.getAsJsonObject(tid);
                String op = given == null || !given.has("op") || given.get("op").isJsonNull() ? "" : given.get("op").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("tid", tid);
                row.addProperty("is_true", String.valueOf(mark(group, part, q, op)));
                row.addProperty("op", op.equals("null") ? "" : op);
                rows.add(row);
                marks.add(tid, row);
                total++;
                answered += row.get("is_true").getAsString().equals("-1") ? 0 : 1;
                right += row.get("is_true").getAsString().equals("1") ? 1 : 0;
            }
            report.add(part, rows);
        }
        int accuracy = total == 0 ? 0 : Math.round(right * 100f / total);
        int useTime = Math.max(0, Math.min(r.getInt("use_time", 0), paper.get("duration").getAsInt() * 60));
        report.addProperty("t_num", total);
        report.addProperty("test_num", answered);
        report.addProperty("true_num", right);
        report.addProperty("accuracy", String.valueOf(accuracy));
        report.addProperty("use_time", useTime / 60 + "分" + useTime % 60 + "秒");
        report.addProperty("is_valid", 1);
        JsonArray areas = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            int n = 0;
            int done = 0;
            int ok = 0;
            for (JsonElement tid : area.getAsJsonArray("tids")) {
                JsonObject row = marks.getAsJsonObject(tid.getAsString());
                n++;
                done += row.get("is_true").getAsString().equals("-1") ? 0 : 1;
                ok += row.get("is_true").getAsString().equals("1") ? 1 : 0;
            }
            JsonObject bar = new JsonObject();
            bar.add("cid", area.get("cid"));
            bar.add("name", area.get("name"));
            bar.add("zb", area.get("zb"));
            bar.addProperty("t_num", n);
            bar.addProperty("a_t_num", done);
            bar.addProperty("user_true_num", ok);
            bar.addProperty("user_zb", n == 0 ? 0 : Math.round(ok * 100f / n));
            areas.add(bar);
        }
        report.add("total", areas);
        mine.remove("progress");
        mine.add("report", report);
        reports(r.token).add(report.get("report_id").getAsString(), report);
        JsonObject entry = new JsonObject();
        entry.addProperty("paper_num", paper.get("paper_num").getAsString());
        entry.addProperty("token", r.token);
        entry.addProperty("username", userName());
        entry.addProperty("avatar", "");
        entry.addProperty("score", accuracy);
        entry.addProperty("use_time", useTime);
        entry.addProperty("createtime", report.get("createtime").getAsLong());
        handIns.add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("report_id", report.get("report_id").getAsInt());
        return Api.ok(1, data);
    }

    /** One of the user's reports of this module: the marks (detail) and the bars per knowledge area (total). */
    private Object viewPaperReport(Request r, String group) {
        JsonObject report = reports(r.token).getAsJsonObject(r.get("report_id", "0"));
        if (report == null || !report.get("group").getAsString().equals(group)) {
            return Api.fail(0, "报告不存在");
        }
        JsonObject detail = report.deepCopy();
        detail.remove("total");
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("total", report.get("total"));
        return Api.ok(1, data);
    }

    /** The handed-in paper with the user's answers and marks on each question, for the review. */
    private Object analysis(Request r, String group) {
        JsonObject paper = paper(group, r);
        if (paper == null) {
            return Api.fail(0, "试卷不存在");
        }
        JsonObject report = state(r.token, paper).getAsJsonObject("report");
        if (report == null) {
            return Api.fail(0, "请先交卷");
        }
        JsonObject marks = new JsonObject();
        for (String part : PARTS) {
            if (report.has(part)) {
                for (JsonElement e : report.getAsJsonArray(part)) {
                    marks.add(e.getAsJsonObject().get("tid").getAsString(), e);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", reviewed(group, paper.getAsJsonArray("test_topic"), marks));
        if (paper.has("case_topic")) {
            JsonArray cases = new JsonArray();
            for (JsonElement e : paper.getAsJsonArray("case_topic")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("list", reviewed(group, c.getAsJsonArray("list"), marks));
                cases.add(c);
            }
            data.add(group.equals(CPA) ? "case_topic" : "case", cases);
        }
        if (paper.has("text_topic")) {
            data.add("text", reviewed(group, paper.getAsJsonArray("text_topic"), marks));
        }
        return Api.ok(1, data);
    }

    /** The ranking of a paper: best score first, then the shorter time, then the earlier hand-in; user_data is the caller's row. */
    private Object ranklist(Request r, String group) {
        String paperNum = r.get("paper_num", "");
        if (store.find(store.list("papers"), "paper_num", paperNum) == null) {
            return Api.fail(0, "试卷不存在");
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonArray source : new JsonArray[]{store.list("paper_results"), handIns}) {
            for (JsonObject e : objects(source)) {
                if (e.get("paper_num").getAsString().equals(paperNum)) {
                    entries.add(e);
                }
            }
        }
        entries.sort((a, b) -> a.get("score").getAsInt() != b.get("score").getAsInt() ? b.get("score").getAsInt() - a.get("score").getAsInt()
                : a.get("use_time").getAsInt() != b.get("use_time").getAsInt() ? a.get("use_time").getAsInt() - b.get("use_time").getAsInt()
                : Long.compare(a.get("createtime").getAsLong(), b.get("createtime").getAsLong()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < entries.size(); i++) {
            JsonObject e = entries.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("user_rank", String.valueOf(i + 1));
            row.add("username", e.get("username"));
            row.add("avatar", e.get("avatar"));
            row.addProperty("score", String.valueOf(e.get("score").getAsInt()));
            row.addProperty("createtime", format.format(new Date(e.get("createtime").getAsLong() * 1000)));
            list.add(row);
            if (mine == null && e.has("token") && e.get("token").getAsString().equals(r.token)) {
                mine = row;
            }
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("user_rank", "未上榜");
            mine.addProperty("username", userName());
            mine.addProperty("avatar", "");
            mine.addProperty("score", "0");
            mine.addProperty("createtime", "未交卷");
        }
        JsonObject data = new JsonObject();
        data.add("user_data", mine);
        data.add("list", list);
        return Api.ok(1, data);
    }

    /** -1 not answered, 1 right, 0 wrong, 2 answered but marked by hand (case text, essay and fill-in questions). */
    private static int mark(String group, String part, JsonObject q, String op) {
        String given = op.equals("null") ? "" : op.trim();
        if (group.equals(CPA) && part.equals("test_topic")) {
            int type = q.get("type").getAsInt();
            if (type == 1 || type == 2) {
                String letters = letters(given);
                return letters.isEmpty() ? -1 : letters.equals(letters(q.get("answer").getAsString())) ? 1 : 0;
            }
            return given.replaceAll("[\\[\\],\\s]", "").isEmpty() ? -1 : 2;
        }
        if (part.equals("text_topic") || q.has("t_type") && q.get("t_type").getAsInt() == 4) {
            return given.isEmpty() ? -1 : 2;
        }
        int index;
        try {
            index = Integer.parseInt(given);
        } catch (NumberFormatException e) {
            return -1;
        }
        return index <= 0 ? -1 : index == q.get("answer").getAsInt() ? 1 : 0;
    }

    /** The distinct option letters in a CPA answer ("[C, A]" and "AC" both give "AC"). */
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

    /** Copies of the questions with the user's answer put back in the fields the review screens read. */
    private static JsonArray reviewed(String group, JsonArray questions, JsonObject marks) {
        JsonArray list = new JsonArray();
        for (JsonObject q : objects(questions)) {
            JsonObject copy = q.deepCopy();
            JsonObject row = marks.getAsJsonObject(q.get("tid").getAsString());
            String op = row.get("op").getAsString();
            int isTrue = Integer.parseInt(row.get("is_true").getAsString());
            copy.addProperty("is_true", isTrue);
            copy.addProperty("user_op", op);
            if (group.equals(CPA) && q.has("type") && !q.has("t_type")) {
                int type = q.get("type").getAsInt();
                String letters = letters(op);
                if (type == 1 && !letters.isEmpty()) {
                    copy.addProperty("user_answer_index", letters);
                } else if (type == 2 || type == 4) {
                    JsonArray picked = new JsonArray();
                    String inner = op.startsWith("[") && op.endsWith("]") ? op.substring(1, op.length() - 1) : op;
                    for (String s : type == 2 ? letters.split("") : inner.split(",\\s*", -1)) {
                        if (!s.isEmpty() || type == 4) {
                            picked.add(s);
                        }
                    }
                    copy.addProperty("user_op", type == 4 && op.isEmpty() ? "" : picked.toString());
                    if (type == 2) {
                        copy.add("user_multiple_index", picked);
                    }
                } else if (type == 3) {
                    copy.addProperty("user_wenben_answer", op);
                }
            } else if (isTrue == 2 || isTrue == -1 && !op.matches("\\d*")) {
                copy.addProperty("user_answer", op);
            } else {
                copy.addProperty("user_answer_index", op.matches("\\d+") ? Integer.parseInt(op) : 0);
            }
            list.add(copy);
        }
        return list;
    }

    /** The seeded questions with the user fields of the saved copies (same tid) put back. */
    private static JsonArray withSaved(JsonArray seeded, JsonArray saved) {
        JsonObject byTid = new JsonObject();
        for (JsonObject s : objects(saved)) {
            if (s.has("tid")) {
                byTid.add(s.get("tid").getAsString(), s);
            }
            if (s.has("list")) {
                for (JsonObject sub : objects(s.getAsJsonArray("list"))) {
                    byTid.add(sub.get("tid").getAsString(), sub);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : objects(seeded)) {
            JsonObject copy = q.deepCopy();
            if (copy.has("list")) {
                copy.add("list", withSaved(copy.getAsJsonArray("list"), saved));
            } else if (byTid.has(copy.get("tid").getAsString())) {
                for (Map.Entry<String, JsonElement> field : byTid.getAsJsonObject(copy.get("tid").getAsString()).entrySet()) {
                    String key = field.getKey();
                    if (key.startsWith("user_") || key.equals("is_true") || key.equals("zhuguan_true") || key.equals("answer_arr_beans")) {
                        copy.add(key, field.getValue());
                    }
                }
            }
            out.add(copy);
        }
        return out;
    }

    private JsonObject paper(String group, Request r) {
        for (JsonObject paper : objects(store.list("papers"))) {
            if (paper.get("group").getAsString().equals(group) && paper.get("ai_id").getAsInt() == r.getInt("ai_id", 0)) {
                return paper;
            }
        }
        return null;
    }

    /** The user's state on one paper: "progress" (saved answers) and "report" once handed in. */
    private JsonObject state(String token, JsonObject paper) {
        JsonObject papers = store.userMap(token, "jikaoPapers");
        String key = paper.get("ai_id").getAsString();
        if (!papers.has(key)) {
            papers.add(key, new JsonObject());
        }
        return papers.getAsJsonObject(key);
    }

    private JsonObject reports(String token) {
        return store.userMap(token == null ? "" : token, "jikaoReports");
    }

    private String userName() {
        JsonElement user = store.seed.get("user");
        return user == null ? "" : user.getAsJsonObject().get("name").getAsString();
    }

    private static boolean open(JsonObject paper) {
        long now = System.currentTimeMillis() / 1000;
        return now >= paper.get("starttime").getAsLong() && now <= paper.get("endtime").getAsLong();
    }

    private static List<JsonObject> questions(JsonObject paper) {
        List<JsonObject> all = objects(paper.getAsJsonArray("test_topic"));
        all.addAll(caseQuestions(paper));
        if (paper.has("text_topic")) {
            all.addAll(objects(paper.getAsJsonArray("text_topic")));
        }
        return all;
    }

    private static List<JsonObject> caseQuestions(JsonObject paper) {
        List<JsonObject> all = new ArrayList<>();
        if (paper.has("case_topic")) {
            for (JsonObject c : objects(paper.getAsJsonArray("case_topic"))) {
                all.addAll(objects(c.getAsJsonArray("list")));
            }
        }
        return all;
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

    /** A JSON array form field; a missing or blank one is empty. */
    private static JsonArray array(String value) {
        return value == null || value.isBlank() ? new JsonArray() : JsonParser.parseString(value).getAsJsonArray();
    }
}
