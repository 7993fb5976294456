package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the backend replacement: the intelligent study plan (group v2.wit, code 1). The seed
 * holds the subjects (plan_dirs), their courses, chapters and video tasks, lectures, questions and
 * which bought course (coid) opens which question bank (plan_items). Per user it keeps the plan
 * (dates in epoch seconds, weekdays "1,3,5" with Monday 1, subject order cids), the progress of
 * each task and the sign-in dates. The plan's tasks, subject by subject in the chosen order, are
 * spread evenly over the study days (the chosen weekdays from start to end date).
 */
public class PlanApi {
    private static final String[] WIT = {"v2.wit"};
    private static final String[] SIGN_MONTH = {"v2.wit", "v4.user_center"};
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final Store store;
    private final ZoneId zone = ZoneId.systemDefault();
    /** Users that made a plan (for the all-users line of the analysis). */
    private final Set<String> planners = new HashSet<>();

    PlanApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(WIT, "plan", true, this::plan);
        api.on(WIT, "tips", true, this::tips);
        api.on(WIT, "getDayTask", true, this::dayTask);
        api.on(WIT, "getCourse", true, this::course);
        api.on(WIT, "getDiyPlan", true, this::getDiyPlan);
        api.on(WIT, "diyPlan", true, this::diyPlan);
        api.on(WIT, "kapMap", true, this::kapMap);
        api.on(WIT, "getCourseAndChapter", true, this::courseAndChapter);
        api.on(WIT, "getKapToTask", true, this::kapToTask);
        api.on(WIT, "lecture", true, this::lecture);
        api.on(WIT, "getQestList", true, this::questions);
        api.on(WIT, "setUserTaskInfo", true, this::setUserTaskInfo);
        api.on(WIT, "signin", true, this::signin);
        api.on(SIGN_MONTH, "getSignMonth", true, this::signMonth);
        api.on(WIT, "analyze", true, this::analyze);
    }

    // ---- plan home ----

    /** Whether the user has a plan, and the question bank of the bought course (coid). */
    private synchronized Object plan(Request r, String group) {
        JsonObject plan = store.userMap(r.token, "plan");
        String coid = r.get("coid", plan.has("coid") ? plan.get("coid").getAsString() : null);
        JsonObject item = coid == null ? null : store.find(store.list("plan_items"), "coid", coid);
        if (item == null) {
            return Api.fail(0, "该课程暂未开通智能学习");
        }
        plan.addProperty("coid", coid);
        JsonObject data = new JsonObject();
        data.addProperty("user_is_plan", hasPlan(plan) ? 1 : 0);
        data.add("item_id", item.get("item_id"));
        data.add("topic_cid", item.get("topic_cid"));
        return Api.ok(1, data);
    }

    /** Exam date, study days left, sign-in streak, suggested hours a day and the progress. */
    private synchronized Object tips(Request r, String group) {
        JsonObject plan = store.userMap(r.token, "plan");
        if (!hasPlan(plan)) {
            return Api.fail(0, "请先制定学习计划");
        }
        LocalDate today = LocalDate.now(zone);
        List<JsonObject> tasks = orderedTasks(plan);
        int daysLeft = 0;
        for (LocalDate day : studyDays(plan)) {
            if (!day.isBefore(today)) {
                daysLeft++;
            }
        }
        int finished = 0;
        long secondsLeft = 0;
        for (JsonObject task : tasks) {
            JsonObject p = progress(r.token, task);
            if (p.get("is_finish").getAsInt() == 1) {
                finished++;
            } else {
                secondsLeft += Math.max(0, duration(task) - p.get("use_time").getAsInt());
            }
        }
        JsonObject target = new JsonObject();
        target.addProperty("finish", finished);
        target.addProperty("total_video", tasks.size());
        target.addProperty("sy", tasks.size() - finished);
        int[] answers = answers(r.token, plan);
        int done = answers[0], right = answers[1];
        target.addProperty("do_topic", done);
        target.addProperty("total_topic", planQuestions(plan).size());
        target.addProperty("t_true", right);
        target.addProperty("t_error", done - right);
        target.addProperty("rate", done == 0 ? "0" : String.valueOf(Math.round(right * 1000.0 / done) / 10.0));

        JsonObject data = new JsonObject();
        data.addProperty("test_time", date(plan.get("test_time").getAsLong()).format(DAY));
        data.addProperty("count_day", daysLeft);
        data.addProperty("series_day", streak(r.token, today));
        data.addProperty("study_time", String.format("%.1f", secondsLeft / 3600.0 / Math.max(1, daysLeft)));
        data.addProperty("today_is_sign", signins(r.token).has(today.format(DAY)) ? 1 : 0);
        data.add("target", target);
        return Api.ok(1, data);
    }

    /** The tasks planned for one day, with the course of each task in course_ids. */
    private synchronized Object dayTask(Request r, String group) {
        JsonObject plan = store.userMap(r.token, "plan");
        if (!hasPlan(plan)) {
            return Api.fail(0, "请先制定学习计划");
        }
        LocalDate day;
        try {
            day = LocalDate.of(Integer.parseInt(r.get("year")), Integer.parseInt(r.get("month")), Integer.parseInt(r.get("day")));
        } catch (RuntimeException e) {
            return Api.fail(0, "日期有误");
        }
        List<JsonObject> tasks = schedule(plan).getOrDefault(day, new ArrayList<>());
        JsonArray list = new JsonArray();
        List<String> courses = new ArrayList<>();
        for (JsonObject task : tasks) {
            list.add(taskRow(r.token, task));
            courses.add(courseOf(task));
        }
        JsonObject data = new JsonObject();
        data.addProperty("course_ids", String.join(",", courses));
        data.add("list", list);
        return Api.ok(1, data);
    }

    // ---- plan wizard ----

    /** The subjects to order. */
    private Object course(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("plan_dirs")) {
            JsonObject dir = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("dir_id", dir.get("dir_id"));
            row.add("name", dir.get("name"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    private synchronized Object getDiyPlan(Request r, String group) {
        JsonObject data = new JsonObject();
        data.add("detail", store.userMap(r.token, "plan").deepCopy());
        return Api.ok(1, data);
    }

    /** Stores the plan: start before end, end before the exam, weekdays 1-7, known subjects. */
    private synchronized Object diyPlan(Request r, String group) {
        long start, end, test;
        try {
            start = Long.parseLong(r.get("start_time"));
            end = Long.parseLong(r.get("end_time"));
            test = Long.parseLong(r.get("test_time"));
        } catch (RuntimeException e) {
            return Api.fail(0, "请选择时间");
        }
        if (end < start) {
            return Api.fail(0, "结束学习时间不能早于开始学习时间");
        }
        if (test < end) {
            return Api.fail(0, "考试时间不能早于结束学习时间");
        }
        String week = r.get("week_study_day", "");
        for (String d : week.split(",")) {
            if (!d.matches("[1-7]")) {
                return Api.fail(0, "请选择每周学习天数");
            }
        }
        String cids = r.get("cids", "");
        for (String cid : cids.split(",")) {
            if (store.find(store.list("plan_dirs"), "dir_id", cid) == null) {
                return Api.fail(0, "课程有误");
            }
        }
        JsonObject plan = store.userMap(r.token, "plan");
        plan.addProperty("start_time", start);
        plan.addProperty("end_time", end);
        plan.addProperty("test_time", test);
        plan.addProperty("week_study_day", week);
        plan.addProperty("cids", cids);
        planners.add(r.token);
        return Api.ok(1, new JsonObject());
    }

    // ---- knowledge map ----

    private Object kapMap(Request r, String group) {
        return course(r, group);
    }

    /** The courses of a subject with their chapters: task count and tasks the user finished. */
    private synchronized Object courseAndChapter(Request r, String group) {
        String dirId = r.get("dir_id", "");
        JsonArray list = new JsonArray();
        for (JsonElement c : store.list("plan_courses")) {
            JsonObject course = c.getAsJsonObject();
            if (!course.get("parent").getAsString().equals(dirId)) {
                continue;
            }
            JsonArray child = new JsonArray();
            for (JsonObject chapter : chaptersOf(course.get("dir_id").getAsString())) {
                List<JsonObject> tasks = tasksOf(chapter.get("dir_id").getAsString());
                int finished = 0;
                for (JsonObject task : tasks) {
                    finished += progress(r.token, task).get("is_finish").getAsInt();
                }
                JsonObject row = new JsonObject();
                row.add("dir_id", chapter.get("dir_id"));
                row.add("name", chapter.get("name"));
                row.addProperty("total", tasks.size());
                row.addProperty("f_num", finished);
                child.add(row);
            }
            JsonObject row = new JsonObject();
            row.add("dir_id", course.get("dir_id"));
            row.add("name", course.get("name"));
            row.add("child", child);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    /** The tasks of a chapter, its course and its practice (first question). */
    private synchronized Object kapToTask(Request r, String group) {
        JsonObject chapter = store.find(store.list("plan_chapters"), "dir_id", r.get("dir_id", ""));
        if (chapter == null) {
            return Api.fail(0, "章节不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject task : tasksOf(chapter.get("dir_id").getAsString())) {
            list.add(taskRow(r.token, task));
        }
        JsonObject test = new JsonObject();
        JsonObject first = store.find(store.list("plan_questions"), "dir_id", chapter.get("dir_id").getAsString());
        test.addProperty("topic_id", first == null ? 0 : first.get("topic_id").getAsInt());
        test.addProperty("topic_name", chapter.get("name").getAsString() + "练习");
        test.add("cid", chapter.get("dir_id"));
        JsonObject data = new JsonObject();
        data.addProperty("course_ids", chapter.get("course").getAsString());
        data.add("test", test);
        data.add("list", list);
        return Api.ok(1, data);
    }

    // ---- study player ----

    /** The lectures of the given courses (comma-separated ids). */
    private Object lecture(Request r, String group) {
        Set<String> courses = new HashSet<>(List.of(r.get("course_ids", "").split(",")));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("plan_lectures")) {
            if (courses.contains(e.getAsJsonObject().get("course").getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    /** The questions of a chapter of one type. */
    private Object questions(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("plan_questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("dir_id").getAsString().equals(r.get("dir_id", ""))
                    && q.get("type").getAsString().equals(r.get("type", ""))) {
                list.add(q);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(1, data);
    }

    /**
     * Adds the seconds watched to the task; it is finished when the client says so or when the
     * time watched reaches the video's length. The day it is finished is kept.
     */
    private synchronized Object setUserTaskInfo(Request r, String group) {
        JsonObject task = store.find(store.list("plan_tasks"), "task_id", r.get("task_id", ""));
        if (task == null) {
            return Api.fail(0, "任务不存在");
        }
        JsonObject p = progress(r.token, task);
        int used = p.get("use_time").getAsInt() + Math.max(0, r.getInt("use_time", 0));
        p.addProperty("use_time", used);
        if (p.get("is_finish").getAsInt() == 0 && (r.getInt("is_finish", 0) == 1 || used >= duration(task))) {
            p.addProperty("is_finish", 1);
            p.addProperty("finish_date", LocalDate.now(zone).format(DAY));
        }
        return Api.ok(1, new JsonObject());
    }

    // ---- sign-in ----

    private synchronized Object signin(Request r, String group) {
        JsonObject signins = signins(r.token);
        String today = LocalDate.now(zone).format(DAY);
        if (signins.has(today)) {
            return Api.fail(0, "今日已打卡");
        }
        signins.addProperty(today, 1);
        JsonObject data = new JsonObject();
        data.addProperty("total_sign_num", signins.size());
        JsonObject answer = Api.ok(1, data);
        answer.addProperty("msg", "打卡成功");
        return answer;
    }

    /** The days of the month signed, the total and whether today is signed. */
    private synchronized Object signMonth(Request r, String group) {
        LocalDate today = LocalDate.now(zone);
        LocalDate first;
        try {
            first = LocalDate.of(r.getInt("year", today.getYear()), r.getInt("month", today.getMonthValue()), 1);
        } catch (RuntimeException e) {
            return Api.fail(0, "日期有误");
        }
        LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
        JsonObject signins = signins(r.token);
        JsonArray days = new JsonArray();
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            if (signins.has(d.format(DAY))) {
                days.add(d.getDayOfMonth());
            }
        }
        JsonObject firstLast = new JsonObject();
        firstLast.addProperty("firstday", first.atStartOfDay(zone).toEpochSecond());
        firstLast.addProperty("lastday", last.atStartOfDay(zone).toEpochSecond());
        JsonObject data = new JsonObject();
        data.addProperty("today_is_sign", signins.has(today.format(DAY)) ? 1 : 0);
        data.addProperty("total_sign_num", signins.size());
        data.add("days", days);
        data.add("first_last", firstLast);
        data.addProperty("year", String.valueOf(first.getYear()));
        data.addProperty("month", String.valueOf(first.getMonthValue()));
        return Api.ok(1, data);
    }

    // ---- analysis ----

    /**
     * Videos finished and left, questions answered and left, tasks finished on each day of
     * this week, the mastery of each subject, and for the last seven days the share of the tasks
     * planned so far that the user had finished, next to the average of all users with a plan.
     */
    private synchronized Object analyze(Request r, String group) {
        JsonObject plan = store.userMap(r.token, "plan");
        if (!hasPlan(plan)) {
            return Api.fail(0, "请先制定学习计划");
        }
        List<JsonObject> tasks = orderedTasks(plan);
        int finished = 0;
        for (JsonObject task : tasks) {
            finished += progress(r.token, task).get("is_finish").getAsInt();
        }
        JsonObject studyRate = new JsonObject();
        studyRate.add("video", pair(finished, tasks.size() - finished));
        int answered = answers(r.token, plan)[0];
        studyRate.add("topic", pair(answered, planQuestions(plan).size() - answered));

        LocalDate today = LocalDate.now(zone);
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        JsonArray weekDays = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String day = monday.plusDays(i).format(DAY);
            int num = 0;
            for (JsonObject task : tasks) {
                JsonObject p = progress(r.token, task);
                if (p.has("finish_date") && p.get("finish_date").getAsString().equals(day)) {
                    num++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("day", WEEKDAYS[i]);
            row.addProperty("num", num);
            weekDays.add(row);
        }

        JsonArray km = new JsonArray();
        for (JsonElement e : store.list("plan_dirs")) {
            JsonObject dir = e.getAsJsonObject();
            List<JsonObject> dirTasks = tasksOfDir(dir.get("dir_id").getAsString());
            int done = 0;
            for (JsonObject task : dirTasks) {
                done += progress(r.token, task).get("is_finish").getAsInt();
            }
            JsonObject row = new JsonObject();
            row.add("name", dir.get("name"));
            row.addProperty("rate", dirTasks.isEmpty() ? 0 : done * 100 / dirTasks.size());
            km.add(row);
        }

        JsonArray tRate = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            int all = 0, users = 0;
            for (String token : planners) {
                all += finishedShare(token, day);
                users++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("day", day.format(DateTimeFormatter.ofPattern("MM-dd")));
            row.addProperty("user", String.valueOf(finishedShare(r.token, day)));
            row.addProperty("net", String.valueOf(users == 0 ? 0 : all / users));
            tRate.add(row);
        }

        JsonObject data = new JsonObject();
        data.add("studyRate", studyRate);
        data.add("week_days", weekDays);
        data.add("km", km);
        data.add("t_rate", tRate);
        return Api.ok(1, data);
    }

    /** Percent of the tasks planned up to day that the user had finished by then. */
    private int finishedShare(String token, LocalDate day) {
        int planned = 0, done = 0;
        for (Map.Entry<LocalDate, List<JsonObject>> e : schedule(store.userMap(token, "plan")).entrySet()) {
            if (e.getKey().isAfter(day)) {
                continue;
            }
            for (JsonObject task : e.getValue()) {
                planned++;
                JsonObject p = progress(token, task);
                if (p.has("finish_date") && !LocalDate.parse(p.get("finish_date").getAsString(), DAY).isAfter(day)) {
                    done++;
                }
            }
        }
        return planned == 0 ? 0 : done * 100 / planned;
    }

    /** Of the plan's questions (topic_id is the question bank's tid): how many the user answered in the bank, and how many right. */
    private int[] answers(String token, JsonObject plan) {
        JsonObject marks = store.userMap(token, "marks");
        int done = 0, right = 0;
        for (JsonObject q : planQuestions(plan)) {
            JsonElement mark = marks.get(q.get("topic_id").getAsString());
            if (mark != null) {
                done++;
                right += mark.getAsInt();
            }
        }
        return new int[]{done, right};
    }

    private static JsonObject pair(int user, int net) {
        JsonObject o = new JsonObject();
        o.addProperty("user", String.valueOf(user));
        o.addProperty("net", String.valueOf(net));
        return o;
    }

    // ---- plan model ----

    private static boolean hasPlan(JsonObject plan) {
        return plan.has("start_time");
    }

    private LocalDate date(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(zone).toLocalDate();
    }

    /** The chosen weekdays from the start to the end date. */
    private List<LocalDate> studyDays(JsonObject plan) {
        Set<Integer> weekdays = new HashSet<>();
        for (String d : plan.get("week_study_day").getAsString().split(",")) {
            weekdays.add(Integer.parseInt(d));
        }
        List<LocalDate> days = new ArrayList<>();
        LocalDate end = date(plan.get("end_time").getAsLong());
        for (LocalDate d = date(plan.get("start_time").getAsLong()); !d.isAfter(end); d = d.plusDays(1)) {
            if (weekdays.contains(d.getDayOfWeek().getValue())) {
                days.add(d);
            }
        }
        return days;
    }

    /** The plan's tasks spread evenly, in order, over its study days. */
    private Map<LocalDate, List<JsonObject>> schedule(JsonObject plan) {
        Map<LocalDate, List<JsonObject>> schedule = new LinkedHashMap<>();
        if (!hasPlan(plan)) {
            return schedule;
        }
        List<JsonObject> tasks = orderedTasks(plan);
        List<LocalDate> days = studyDays(plan);
        if (days.isEmpty()) {
            return schedule;
        }
        int perDay = (tasks.size() + days.size() - 1) / days.size();
        for (int i = 0; i < tasks.size(); i++) {
            schedule.computeIfAbsent(days.get(i / perDay), d -> new ArrayList<>()).add(tasks.get(i));
        }
        return schedule;
    }

    /** The tasks of the plan's subjects, subject by subject in the chosen order. */
    private List<JsonObject> orderedTasks(JsonObject plan) {
        List<JsonObject> tasks = new ArrayList<>();
        for (String cid : plan.get("cids").getAsString().split(",")) {
            tasks.addAll(tasksOfDir(cid));
        }
        return tasks;
    }

    private List<JsonObject> planQuestions(JsonObject plan) {
        Set<String> chapters = new TreeSet<>();
        for (JsonObject task : orderedTasks(plan)) {
            chapters.add(task.get("dir_id").getAsString());
        }
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement e : store.list("plan_questions")) {
            if (chapters.contains(e.getAsJsonObject().get("dir_id").getAsString())) {
                questions.add(e.getAsJsonObject());
            }
        }
        return questions;
    }

    private List<JsonObject> tasksOfDir(String dirId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement c : store.list("plan_courses")) {
            JsonObject course = c.getAsJsonObject();
            if (course.get("parent").getAsString().equals(dirId)) {
                for (JsonObject chapter : chaptersOf(course.get("dir_id").getAsString())) {
                    tasks.addAll(tasksOf(chapter.get("dir_id").getAsString()));
                }
            }
        }
        return tasks;
    }

    private List<JsonObject> chaptersOf(String courseId) {
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonElement e : store.list("plan_chapters")) {
            if (e.getAsJsonObject().get("course").getAsString().equals(courseId)) {
                chapters.add(e.getAsJsonObject());
            }
        }
        return chapters;
    }

    private List<JsonObject> tasksOf(String chapterId) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : store.list("plan_tasks")) {
            if (e.getAsJsonObject().get("dir_id").getAsString().equals(chapterId)) {
                tasks.add(e.getAsJsonObject());
            }
        }
        return tasks;
    }

    private String courseOf(JsonObject task) {
        return store.find(store.list("plan_chapters"), "dir_id", task.get("dir_id").getAsString()).get("course").getAsString();
    }

    private static int duration(JsonObject task) {
        return task.getAsJsonObject("video").get("duration").getAsInt();
    }

    /** The user's progress on a task, made (not started) on first use. */
    private JsonObject progress(String token, JsonObject task) {
        JsonObject all = store.userMap(token, "plan_progress");
        String id = task.get("task_id").getAsString();
        if (!all.has(id)) {
            JsonObject p = new JsonObject();
            p.addProperty("use_time", 0);
            p.addProperty("is_finish", 0);
            all.add(id, p);
        }
        return all.getAsJsonObject(id);
    }

    /** A task with the user's progress. */
    private JsonObject taskRow(String token, JsonObject task) {
        JsonObject row = task.deepCopy();
        JsonObject p = progress(token, task);
        row.add("user_task_id", task.get("task_id"));
        row.add("use_time", p.get("use_time"));
        row.add("is_finish", p.get("is_finish"));
        return row;
    }

    private JsonObject signins(String token) {
        return store.userMap(token, "plan_signins");
    }

    /** Days signed in a row, up to today (or up to yesterday while today is not signed). */
    private int streak(String token, LocalDate today) {
        JsonObject signins = signins(token);
        LocalDate d = signins.has(today.format(DAY)) ? today : today.minusDays(1);
        int days = 0;
        while (signins.has(d.format(DAY))) {
            days++;
            d = d.minusDays(1);
        }
        return days;
    }
}
