/*
 * Serves the forum and notes actions from in-memory Gson rows: register binds each action name,
 * under every group in QUESTION or NOTE, to a handler, and each handler reads or changes the
 * shared questions, answers, notes, collection maps and likes set. The handlers that touch this
 * state are synchronized on the instance. One counter, nextId, numbers every question, answer,
 * reply, note and uploaded picture created here, so none of these share an id. The paged lists
 * sort rows by add_time, newest first, filter them, and pass them to page, which builds the answer
 * with a per-row mapping function; the note actions then pass that answer through aes. Answers and
 * replies share one array: fid 0 marks an answer, and any other fid is the rid of the answer being
 * replied to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend replacement: the Q&A forum and the notes (groups v1.question, v2.question,
 * v1.note, v1.Note, v2.note). Users, categories, questions, answers (fid 0) with their replies
 * (fid = the answer's rid), notes and the first collections come from the seed key "forum"; what
 * requests store (questions, answers, replies, likes, collections, notes, edits, deletions,
 * uploaded pictures) is kept here. These screens send no token but the field user_id: a write
 * without one is refused. Lists are paged by PAGE rows, newest first. The notes answers that
 * the app decrypts (lists, note info, collect) are AES/ECB/PKCS5Padding in Base64, with the key
 * the app's AesUtils.decrypt2 calls pass, padded the same way (UTF-8 bytes, zero-padded to 16).
 */
public class ForumApi {
    private static final String[] QUESTION = {"v1.question", "v2.question"};
    private static final String[] NOTE = {"v1.note", "v1.Note", "v2.note"};
    static final String AES_KEY = "YOUR_AES_KEY";
    static final int PAGE = 5;
    private static final String[] TYPES = {"视频点播", "题库问题", "教材问题", "直播问题"};
    private static final String IMAGE_URL = "http://api.course-platform.example/api/v1.question/image?id=";

    private final Store store;
    private final JsonArray users;
    private final JsonArray cates;
    private final JsonArray questions = new JsonArray();
    private final JsonArray answers = new JsonArray();
    private final JsonArray notes = new JsonArray();
    private final Map<String, Set<Integer>> questionCollections = new HashMap<>();
    private final Map<String, Set<Integer>> noteCollections = new HashMap<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<Integer, byte[]> images = new HashMap<>();
    private int nextId = 1000;

    ForumApi(Store store) {
        this.store = store;
        JsonObject forum = store.seed.has("forum") ? store.seed.getAsJsonObject("forum") : new JsonObject();
        users = array(forum, "users");
        cates = array(forum, "cates");
        array(forum, "questions").forEach(e -> questions.add(e.deepCopy()));
        array(forum, "answers").forEach(e -> answers.add(e.deepCopy()));
        array(forum, "notes").forEach(e -> notes.add(e.deepCopy()));
        collections(forum, "question_collections", questionCollections);
        collections(forum, "note_collections", noteCollections);
        for (JsonElement e : array(forum, "likes")) {
            likes.add(e.getAsString());
        }
    }

    void register(Api api) {
        api.on(QUESTION, "get_question_cate", false, (r, g) -> Api.ok(200, cates));
        api.on(QUESTION, "question_list", false, this::questionList);
        api.on(QUESTION, "my_question_list", false, this::myQuestionList);
        api.on(QUESTION, "update_is_show", false, this::updateQuestionShow);
        api.on(QUESTION, "collection_list", false, this::questionCollectionList);
        api.on(QUESTION, "my_reply_list", false, this::myReplyList);
        api.on(QUESTION, "question_info", false, this::questionInfo);
        api.on(QUESTION, "add_collection", false, (r, g) -> collectQuestion(r, true));
        api.on(QUESTION, "del_collection", false, (r, g) -> collectQuestion(r, false));
        api.on(QUESTION, "add_question", false, this::addQuestion);
        api.on(QUESTION, "add_answer", false, this::addAnswer);
        api.on(QUESTION, "replay_list", false, this::replyList);
        api.on(QUESTION, "add_reply", false, this::addReply);
        api.on(QUESTION, "reply_zan", false, this::like);
        api.on(QUESTION, "image", false, this::image);
        api.on(NOTE, "all_note_list", false, (r, g) -> aes(noteList(r, n -> isShown(n))));
        api.on(NOTE, "my_note_list", false, (r, g) -> aes(noteList(r, n -> isOwn(n, r))));
        api.on(NOTE, "note_collection", false, (r, g) -> aes(noteList(r, n -> collected(noteCollections, r, n.get("nid").getAsInt()))));
        api.on(NOTE, "add_collection", false, (r, g) -> aes(collectNote(r, true)));
        api.on(NOTE, "delete_collection", false, (r, g) -> aes(collectNote(r, false)));
        api.on(NOTE, "edit_note_is_show", false, this::editNoteShow);
        api.on(NOTE, "get_note_info", false, (r, g) -> aes(noteInfo(r)));
        api.on(NOTE, "del_note_image", false, this::delNoteImage);
        api.on(NOTE, "edit_note", false, this::editNote);
        api.on(NOTE, "del_note", false, this::delNote);
        api.on(NOTE, "add_note", false, this::addNote);
    }

    // ---- questions ----

    private synchronized Object questionList(Request r, String g) {
        return page(r, filterQuestions(r, q -> isShown(q)), this::questionRow);
    }

    private synchronized Object myQuestionList(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        return page(r, filterQuestions(r, q -> isOwn(q, r)), this::questionRow);
    }

    /** Questions passing own, then the request's type, question_cate, keywords and class (cid). */
    private List<JsonObject> filterQuestions(Request r, Predicate<JsonObject> own) {
        int type = r.getInt("type", 0);
        int cate = r.getInt("question_cate", 0);
        String keywords = r.get("keywords", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newestFirst(questions)) {
            if (!own.test(q) || !inClass(q, r.get("cid"))) continue;
            if (type != 0 && q.get("type").getAsInt() != type) continue;
            if (cate != 0 && !inCategory(q.get("cid").getAsInt(), cate)) continue;
            if (!keywords.isEmpty() && !(text(q, "question_title").contains(keywords) || text(q, "question_content").contains(keywords))) continue;
            out.add(q);
        }
        return out;
    }

    private JsonObject questionRow(JsonObject q) {
        JsonObject user = user(q.get("user_id").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("qid", q.get("qid").getAsInt());
        row.addProperty("username", user.get("username").getAsString());
        row.addProperty("user_image", text(user, "user_image"));
        row.addProperty("add_time", q.get("add_time").getAsLong());
        row.addProperty("type", q.get("type").getAsInt());
        row.addProperty("question_title", text(q, "question_title"));
        row.addProperty("question_content", text(q, "question_content"));
        row.addProperty("count", answersOf(q.get("qid").getAsInt()).size());
        row.addProperty("question_cate", cateName(q.get("cid").getAsInt()));
        row.add("image_list", q.has("image_list") ? q.get("image_list").deepCopy() : new JsonArray());
        row.addProperty("is_show", q.get("is_show").getAsInt());
        return row;
    }

    private synchronized Object updateQuestionShow(Request r, String g) {
        JsonObject q = store.find(questions, "qid", r.get("qid"));
        if (q == null) {
            return Api.fail(0, "问题不存在");
        }
        q.addProperty("is_show", "1".equals(r.get("is_show")) ? 1 : 0);
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object questionCollectionList(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : newestFirst(questions)) {
            if (collected(questionCollections, r, q.get("qid").getAsInt()) && inClass(q, r.get("cid"))) {
                rows.add(q);
            }
        }
        return page(r, rows, q -> {
            JsonObject row = questionRow(q);
            row.addProperty("type", typeName(q.get("type").getAsInt()));
            return row;
        });
    }

    /** The questions the user answered, each once, with the asker in users. */
    private synchronized Object myReplyList(Request r, String g) {
        String userId = r.get("user_id", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : newestFirst(questions)) {
            int qid = q.get("qid").getAsInt();
            boolean answered = answersOf(qid).stream().anyMatch(a -> a.get("user_id").getAsString().equals(userId));
            if (answered && (isShown(q) || isOwn(q, r))) {
                rows.add(q);
            }
        }
        JsonObject paged = page(r, rows, q -> {
            JsonObject row = new JsonObject();
            row.addProperty("qid", q.get("qid").getAsInt());
            row.add("users", userJson(q.get("user_id").getAsString()));
            row.addProperty("q_add_time", date(q.get("add_time").getAsLong()));
            row.addProperty("type", typeName(q.get("type").getAsInt()));
            row.addProperty("question_title", text(q, "question_title"));
            row.addProperty("question_content", text(q, "question_content"));
            row.addProperty("count", answersOf(q.get("qid").getAsInt()).size());
            row.addProperty("question_cate", cateName(q.get("cid").getAsInt()));
            return row;
        });
        paged.add("list", paged.remove("data"));
        return paged;
    }

    private synchronized Object questionInfo(Request r, String g) {
        JsonObject q = store.find(questions, "qid", r.get("qid"));
        if (q == null || !(isShown(q) || isOwn(q, r))) {
            return Api.fail(0, "问题不存在");
        }
        int qid = q.get("qid").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("question_title", text(q, "question_title"));
        info.addProperty("question_content", text(q, "question_content"));
        info.addProperty("is_collection", collected(questionCollections, r, qid));
        info.addProperty("count", answersOf(qid).size());
        info.addProperty("add_time", q.get("add_time").getAsLong());
        info.addProperty("question_cate", cateName(q.get("cid").getAsInt()));
        info.add("users", userJson(q.get("user_id").getAsString()));
        info.add("image_list", q.has("image_list") ? q.get("image_list").deepCopy() : new JsonArray());
        JsonArray list = new JsonArray();
        JsonArray list2 = new JsonArray();
        for (JsonObject a : answersOf(qid)) {
            boolean teacher = user(a.get("user_id").getAsString()).has("teacher");
            (teacher ? list2 : list).add(answerRow(a, r));
        }
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", list);
        data.add("list2", list2);
        return Api.ok(200, data);
    }

    /** An answer or reply as the app's AnswerBean: count = its replies, child = the first two. */
    private JsonObject answerRow(JsonObject a, Request r) {
        int rid = a.get("rid").getAsInt();
        List<JsonObject> replies = repliesOf(rid);
        JsonObject row = new JsonObject();
        row.addProperty("rid", rid);
        row.add("users", userJson(a.get("user_id").getAsString()));
        row.addProperty("content", text(a, "content"));
        row.addProperty("add_time", a.get("add_time").getAsLong());
        row.addProperty("count", replies.size());
        row.addProperty("zan", (int) likes.stream().filter(k -> k.startsWith(rid + ":")).count());
        row.addProperty("is_zan", likes.contains(rid + ":" + r.get("user_id", "")));
        row.add("image_list", a.has("image_list") ? a.get("image_list").deepCopy() : new JsonArray());
        JsonArray child = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) {
            JsonObject c = new JsonObject();
            c.add("users", userJson(reply.get("user_id").getAsString()));
            c.addProperty("content", text(reply, "content"));
            child.add(c);
        }
        row.add("child", child);
        return row;
    }

    private synchronized Object collectQuestion(Request r, boolean add) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        if (store.find(questions, "qid", r.get("qid")) == null) {
            return Api.fail(0, "问题不存在");
        }
        Set<Integer> mine = questionCollections.computeIfAbsent(r.get("user_id"), k -> new HashSet<>());
        int qid = r.getInt("qid", 0);
        if (add ? !mine.add(qid) : !mine.remove(qid)) {
            return Api.fail(0, add ? "已经收藏过了" : "还没有收藏");
        }
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object addQuestion(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        String title = r.get("question_title", "").trim();
        if (title.isEmpty()) {
            return Api.fail(0, "请填写问题标题");
        }
        if (title.length() < 5) {
            return Api.fail(0, "问题需大于5个字");
        }
        int type = r.getInt("type", 0);
        if (type < 0 || type > TYPES.length) {
            return Api.fail(0, "类型错误");
        }
        JsonObject q = new JsonObject();
        q.addProperty("qid", ++nextId);
        q.addProperty("user_id", r.get("user_id"));
        q.addProperty("question_title", title);
        q.addProperty("question_content", r.get("question_content", ""));
        q.addProperty("type", type);
        q.addProperty("cid", r.getInt("question_cate", 0));
        if (r.get("tid") != null) {
            q.addProperty("tid", r.getInt("tid", 0));
        }
        q.addProperty("add_time", now());
        q.addProperty("is_show", "0".equals(r.get("is_show")) ? 0 : 1);
        q.add("image_list", upload(r));
        questions.add(q);
        JsonObject data = new JsonObject();
        data.addProperty("qid", q.get("qid").getAsInt());
        return Api.ok(200, data);
    }

    private synchronized Object addAnswer(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        if (store.find(questions, "qid", r.get("qid")) == null) {
            return Api.fail(0, "问题不存在");
        }
        if (r.get("content", "").trim().length() < 5) {
            return Api.fail(0, "答案至少5个字");
        }
        JsonObject a = newPost(r, r.getInt("qid", 0), 0);
        a.add("image_list", upload(r));
        answers.add(a);
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object replyList(Request r, String g) {
        int fid = r.getInt("fid", 0);
        List<JsonObject> replies = repliesOf(fid);
        JsonArray data = new JsonArray();
        for (JsonObject reply : replies) {
            data.add(answerRow(reply, r));
        }
        JsonObject o = Api.ok(200, data);
        o.addProperty("lastpage", 1);
        return o;
    }

    private synchronized Object addReply(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        JsonObject parent = store.find(answers, "rid", r.get("fid"));
        if (parent == null) {
            return Api.fail(0, "回答不存在");
        }
        if (r.get("content", "").trim().isEmpty()) {
            return Api.fail(0, "请填写要发表的内容");
        }
        answers.add(newPost(r, parent.get("qid").getAsInt(), parent.get("rid").getAsInt()));
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object like(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        if (store.find(answers, "rid", r.get("rid")) == null) {
            return Api.fail(0, "回答不存在");
        }
        if (!likes.add(r.getInt("rid", 0) + ":" + r.get("user_id"))) {
            return Api.fail(0, "已点赞");
        }
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object image(Request r, String g) {
        byte[] bytes = images.get(r.getInt("id", 0));
        return bytes == null ? Api.fail(0, "图片不存在") : bytes;
    }

    private JsonObject newPost(Request r, int qid, int fid) {
        JsonObject a = new JsonObject();
        a.addProperty("rid", ++nextId);
        a.addProperty("qid", qid);
        a.addProperty("fid", fid);
        a.addProperty("user_id", r.get("user_id"));
        a.addProperty("content", r.get("content", "").trim());
        a.addProperty("add_time", now());
        return a;
    }

    private List<JsonObject> answersOf(int qid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("qid").getAsInt() == qid && a.get("fid").getAsInt() == 0) out.add(a);
        }
        return out;
    }

    private List<JsonObject> repliesOf(int rid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("fid").getAsInt() == rid) out.add(a);
        }
        return out;
    }

    // ---- notes ----

    private synchronized JsonObject noteList(Request r, Predicate<JsonObject> which) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        String keywords = r.get("keywords", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newestFirst(notes)) {
            if (!which.test(n) || !inClass(n, r.get("class_id"))) continue;
            if (!keywords.isEmpty() && !text(n, "content").contains(keywords)) continue;
            rows.add(n);
        }
        return page(r, rows, n -> {
            JsonObject user = user(n.get("user_id").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("nid", n.get("nid").getAsInt());
            row.addProperty("username", user.get("username").getAsString());
            row.addProperty("user_image", text(user, "user_image"));
            row.addProperty("add_time", date(n.get("add_time").getAsLong()));
            row.addProperty("cate", cateName(n.get("cid").getAsInt()));
            row.addProperty("content", text(n, "content"));
            row.addProperty("is_collection", collected(noteCollections, r, n.get("nid").getAsInt()) ? 1 : 0);
            row.addProperty("is_show", String.valueOf(n.get("is_show").getAsInt()));
            JsonArray urls = new JsonArray();
            for (JsonElement img : n.getAsJsonArray("images")) {
                urls.add(img.getAsJsonObject().get("url_l").getAsString());
            }
            row.add("image_list", urls);
            return row;
        });
    }

    private synchronized JsonObject collectNote(Request r, boolean add) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        JsonObject n = store.find(notes, "nid", r.get("nid"));
        if (n == null || !(isShown(n) || isOwn(n, r))) {
            return Api.fail(0, "笔记不存在");
        }
        Set<Integer> mine = noteCollections.computeIfAbsent(r.get("user_id"), k -> new HashSet<>());
        int nid = n.get("nid").getAsInt();
        if (add ? !mine.add(nid) : !mine.remove(nid)) {
            return Api.fail(0, add ? "已经收藏过了" : "还没有收藏");
        }
        return Api.ok(200, new JsonObject());
    }

    /** The user's own note: null when the nid names none of theirs. */
    private JsonObject ownNote(Request r) {
        JsonObject n = store.find(notes, "nid", r.get("nid"));
        return n != null && isOwn(n, r) ? n : null;
    }

    private synchronized Object editNoteShow(Request r, String g) {
        JsonObject n = ownNote(r);
        if (n == null) {
            return Api.fail(0, "笔记不存在");
        }
        n.addProperty("is_show", "1".equals(r.get("is_show")) ? 1 : 0);
        return Api.ok(200, new JsonObject());
    }

    private synchronized JsonObject noteInfo(Request r) {
        JsonObject n = ownNote(r);
        if (n == null) {
            return Api.fail(0, "笔记不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("nid", n.get("nid").getAsInt());
        data.addProperty("content", text(n, "content"));
        data.add("image_list", n.getAsJsonArray("images").deepCopy());
        return Api.ok(200, data);
    }

    private synchronized Object delNoteImage(Request r, String g) {
        int imgId = r.getInt("img_id", 0);
        for (JsonElement e : notes) {
            JsonObject n = e.getAsJsonObject();
            JsonArray imgs = n.getAsJsonArray("images");
            for (int i = 0; i < imgs.size(); i++) {
                if (imgs.get(i).getAsJsonObject().get("img_id").getAsInt() == imgId && isOwn(n, r)) {
                    imgs.remove(i);
                    return Api.ok(200, new JsonObject());
                }
            }
        }
        return Api.fail(0, "图片不存在");
    }

    private synchronized Object editNote(Request r, String g) {
        JsonObject n = ownNote(r);
        if (n == null) {
            return Api.fail(0, "笔记不存在");
        }
        if (r.get("content", "").trim().isEmpty()) {
            return Api.fail(0, "请输入笔记内容");
        }
        n.addProperty("content", r.get("content").trim());
        return Api.ok(200, new JsonObject());
    }

    private synchronized Object delNote(Request r, String g) {
        JsonObject n = ownNote(r);
        if (n == null) {
            return Api.fail(0, "笔记不存在");
        }
        notes.remove(n);
        for (Set<Integer> c : noteCollections.values()) {
            c.remove(n.get("nid").getAsInt());
        }
        return Api.ok(200, new JsonObject());
    }

    /** Content is required; without a tid (a note on a question) so are the category and type. */
    private synchronized Object addNote(Request r, String g) {
        if (r.get("user_id", "").isEmpty()) {
            return Api.fail(0, "请先登录");
        }
        if (r.get("content", "").trim().isEmpty()) {
            return Api.fail(0, "请输入笔记内容");
        }
        int cid = r.getInt("cid", 0);
        int type = r.getInt("type", 0);
        if (r.get("tid") == null) {
            if (store.find(cates, "cid", cid) == null) {
                return Api.fail(0, "请选择分类");
            }
            if (type < 1 || type > TYPES.length) {
                return Api.fail(0, "请选择类型");
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("nid", ++nextId);
        n.addProperty("user_id", r.get("user_id"));
        n.addProperty("content", r.get("content").trim());
        n.addProperty("cid", cid);
        n.addProperty("type", type);
        if (r.get("tid") != null) {
            n.addProperty("tid", r.getInt("tid", 0));
        }
        n.addProperty("add_time", now());
        n.addProperty("is_show", "0".equals(r.get("is_show")) ? 0 : 1);
        JsonArray imgs = new JsonArray();
        for (JsonElement url : upload(r)) {
            JsonObject img = new JsonObject();
            img.addProperty("img_id", Integer.parseInt(url.getAsString().substring(IMAGE_URL.length())));
            img.addProperty("url_l", url.getAsString());
            imgs.add(img);
        }
        n.add("images", imgs);
        notes.add(n);
        return Api.ok(200, new JsonObject());
    }

    // ---- shared ----

    /** Stores the uploaded pictures and answers their urls (served by v1.question/image). */
    private JsonArray upload(Request r) {
        JsonArray urls = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            if (f.getKey().startsWith("image_list")) {
                int id = ++nextId;
                images.put(id, f.getValue());
                urls.add(IMAGE_URL + id);
            }
        }
        return urls;
    }

    /** {code 200, msg, data: the rows of the requested page, lastpage} (lastpage at least 1). */
    private JsonObject page(Request r, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> row) {
        int page = Math.max(1, r.getInt("page", 1));
        int lastpage = Math.max(1, (rows.size() + PAGE - 1) / PAGE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            data.add(row.apply(rows.get(i)));
        }
        JsonObject o = Api.ok(200, data);
        o.addProperty("lastpage", lastpage);
        return o;
    }

    /** The answer encrypted as the notes endpoints send it. */
    static String aes(JsonObject answer) {
        try {
            byte[] key = Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isShown(JsonObject o) {
        return o.get("is_show").getAsInt() == 1;
    }

    private boolean isOwn(JsonObject o, Request r) {
        return o.get("user_id").getAsString().equals(r.get("user_id", ""));
    }

    private boolean collected(Map<String, Set<Integer>> all, Request r, int id) {
        Set<Integer> mine = all.get(r.get("user_id", ""));
        return mine != null && mine.contains(id);
    }

    /**
     * A numeric class id limits the rows to that class; none (the app may send "null") does not.
     * Rows posted from the app carry no class (add_question and add_note send none): they show in every class.
     */
    private boolean inClass(JsonObject o, String classId) {
        return classId == null || !classId.matches("\\d+") || !o.has("class_id") || o.get("class_id").getAsString().equals(classId);
    }

    /** Whether category cid is cate or lies under it. */
    private boolean inCategory(int cid, int cate) {
        for (int c = cid, guard = 0; c != 0 && guard < 10; guard++) {
            if (c == cate) return true;
            JsonObject row = store.find(cates, "cid", c);
            c = row == null ? 0 : row.get("fid").getAsInt();
        }
        return false;
    }

    private String cateName(int cid) {
        JsonObject c = store.find(cates, "cid", cid);
        return c == null ? "" : c.get("name").getAsString();
    }

    private static String typeName(int type) {
        return type >= 1 && type <= TYPES.length ? TYPES[type - 1] : "";
    }

    private JsonObject user(String userId) {
        JsonObject u = store.find(users, "user_id", userId);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("user_id", userId);
            u.addProperty("username", "学员" + userId);
        }
        return u;
    }

    private JsonObject userJson(String userId) {
        JsonObject u = user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("username", u.get("username").getAsString());
        o.addProperty("user_image", text(u, "user_image"));
        return o;
    }

    private static List<JsonObject> newestFirst(JsonArray rows) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(e -> out.add(e.getAsJsonObject()));
        out.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
        return out;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static void collections(JsonObject forum, String key, Map<String, Set<Integer>> into) {
        if (!forum.has(key)) return;
        for (Map.Entry<String, JsonElement> e : forum.getAsJsonObject(key).entrySet()) {
            Set<Integer> ids = new HashSet<>();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
            into.put(e.getKey(), ids);
        }
    }
}
