package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the backend replacement: the retail agent operations (groups retail.shop and
 * retail.income, answering with code 200 as their callers expect) and the agent's invitees (group
 * user, code 1). Courses, categories, orders, visits and paid-out withdrawals come from the seed
 * key "retail" (dates as days before today), messages from "messages". Read marks, withdrawals,
 * codes sent, certification and bindings are kept per user. Income is the rebate of the done
 * orders; a withdrawal needs real-name and bank-card certification (1019 before) and at most the
 * available amount.
 */
public class RetailApi {
    private static final String[] SHOP = {"retail.shop"};
    private static final String[] INCOME = {"retail.income"};
    private static final String[] USER = {"user"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter RANGE_DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private final Random random = new Random();

    RetailApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(SHOP, "msgDetail", false, this::msgDetail);
        api.on(SHOP, "msgList", false, this::msgList);
        api.on(SHOP, "setRead", true, this::setRead);
        api.on(SHOP, "slider", false, this::slider);
        api.on(SHOP, "combo", false, this::combo);
        api.on(SHOP, "lists", false, this::lists);
        api.on(INCOME, "incomeReport", true, this::incomeReport);
        api.on(INCOME, "retailTotal", true, this::retailTotal);
        api.on(INCOME, "orderList", true, this::orderList);
        api.on(INCOME, "incomeDetail", true, this::incomeDetail);
        api.on(INCOME, "applyDraw", true, this::applyDraw);
        api.on(INCOME, "drawList", true, this::drawList);
        api.on(INCOME, "userAuth", true, this::userAuth);
        api.on(INCOME, "sendCode", true, this::sendCode);
        api.on(INCOME, "accountsAuth", true, this::accountsAuth);
        api.on(INCOME, "realAuth", true, this::realAuth);
        api.on(INCOME, "bankCardAuth", true, this::bankCardAuth);
        api.on(USER, "getRelation", true, this::getRelation);
    }

    private JsonObject retail() {
        return store.seed.getAsJsonObject("retail");
    }

    private JsonArray seeded(String key) {
        JsonObject retail = retail();
        return retail == null || !retail.has(key) ? new JsonArray() : retail.getAsJsonArray(key);
    }

    /** The agent's state (read marks, withdrawals, codes, certification) of this token's user. */
    private JsonObject state(String token) {
        return store.userMap(token, "retail");
    }

    private static LocalDate day(JsonObject row) {
        return LocalDate.now().minusDays(row.has("days_ago") ? row.get("days_ago").getAsInt() : 0);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- messages ----

    /** One message with its title and HTML content. */
    private Object msgDetail(Request r, String group) {
        JsonObject message = store.find(store.list("messages"), "msg_id", r.get("msg_id"));
        if (message == null) {
            return Api.fail(400, "消息不存在");
        }
        JsonObject data = new JsonObject();
        data.add("detail", message);
        return Api.ok(200, data);
    }

    /** Read marks are kept per user id (the list is asked for by user_id, without a token). */
    private JsonObject readMarks(String userId) {
        return store.userMap("user_id:" + userId, "retail_read");
    }

    /** The messages with the user's read flags, and how many are unread. */
    private Object msgList(Request r, String group) {
        JsonObject read = readMarks(r.get("user_id", ""));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonElement e : store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("msg_id", m.get("msg_id"));
            row.add("title", m.get("title"));
            row.addProperty("content", m.get("content").getAsString().replaceAll("<[^>]*>", ""));
            row.add("create_time", m.get("createtime"));
            int isRead = read.has(m.get("msg_id").getAsString()) ? 1 : 0;
            row.addProperty("is_read", isRead);
            unread += 1 - isRead;
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("no_read_num", unread);
        return Api.ok(200, data);
    }

    /** Marks every message read for the signed-in user (the seeded user). */
    private Object setRead(Request r, String group) {
        JsonObject read = readMarks(store.seed.getAsJsonObject("user").get("id").getAsString());
        for (JsonElement e : store.list("messages")) {
            read.addProperty(e.getAsJsonObject().get("msg_id").getAsString(), 1);
        }
        return Api.ok(200, new JsonObject());
    }

    // ---- shop ----

    /** Banner slides, the messages as notices, and whether agent sharing is open. */
    private Object slider(Request r, String group) {
        JsonArray notice = new JsonArray();
        for (JsonElement e : store.list("messages")) {
            JsonObject n = new JsonObject();
            n.add("msg_id", e.getAsJsonObject().get("msg_id"));
            n.add("title", e.getAsJsonObject().get("title"));
            notice.add(n);
        }
        JsonObject data = new JsonObject();
        data.add("list", seeded("slides"));
        data.add("notice", notice);
        data.addProperty("is_show", retail() == null ? 0 : retail().get("is_show").getAsInt());
        return Api.ok(200, data);
    }

    /** The categories, each with its courses as cards. */
    private Object combo(Request r, String group) {
        JsonArray list = new JsonArray();
        for (JsonElement c : seeded("categories")) {
            JsonObject cate = c.getAsJsonObject().deepCopy();
            JsonArray cards = new JsonArray();
            for (JsonElement e : seeded("combos")) {
                JsonObject combo = e.getAsJsonObject();
                if (combo.get("cid").getAsInt() != cate.get("cid").getAsInt()) {
                    continue;
                }
                JsonObject card = new JsonObject();
                for (String key : new String[]{"coid", "name", "price", "share_price", "buy_count", "combo_image"}) {
                    card.add(key, combo.get(key));
                }
                cards.add(card);
            }
            cate.add("list", cards);
            list.add(cate);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(200, data);
    }

    /** Courses of a category (cid 0 or none: all), level and keyword; sort: by sales, time: newest first. */
    private Object lists(Request r, String group) {
        int cid = r.getInt("cid", 0);
        int lid = r.getInt("lid", 0);
        String keyword = r.get("keyword", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seeded("combos")) {
            JsonObject combo = e.getAsJsonObject();
            if ((cid == 0 || combo.get("cid").getAsInt() == cid) && (lid == 0 || combo.get("lid").getAsInt() == lid)
                    && combo.get("name").getAsString().contains(keyword)) {
                rows.add(combo);
            }
        }
        if ("sort".equals(r.get("sort"))) {
            rows.sort(Comparator.comparingInt((JsonObject c) -> c.get("buy_count").getAsInt()).reversed());
        } else if ("time".equals(r.get("sort"))) {
            rows.sort(Comparator.comparing(RetailApi::day).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject combo : rows) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"coid", "name", "price", "share_price", "course_count"}) {
                row.add(key, combo.get(key));
            }
            JsonObject image = new JsonObject();
            image.add("url_m", combo.get("combo_image"));
            row.add("combo_image", image);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Api.ok(200, data);
    }

    // ---- orders and income ----

    /** The seeded orders, newest first, with course, price, rebate and time filled in. */
    private List<JsonObject> orders() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seeded("orders")) {
            JsonObject order = e.getAsJsonObject();
            JsonObject combo = store.find(seeded("combos"), "coid", order.get("coid").getAsString());
            JsonObject row = new JsonObject();
            row.add("order_sn", order.get("order_sn"));
            row.add("username", order.get("username"));
            row.add("cid", combo.get("cid"));
            row.add("combo_name", combo.get("name"));
            row.add("price", combo.get("price"));
            row.add("rebate", combo.get("share_price"));
            row.add("order_status", order.get("order_status"));
            row.addProperty("add_time", day(order) + " " + order.get("time").getAsString());
            row.addProperty("day", day(order).toString());
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("add_time").getAsString()).reversed());
        return rows;
    }

    private static LocalDate rowDay(JsonObject row) {
        return LocalDate.parse(row.get("day").getAsString());
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(new BigDecimal(row.get(field).getAsString()));
        }
        return total;
    }

    private static JsonArray array(List<JsonObject> rows, String... dropped) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String key : dropped) {
                copy.remove(key);
            }
            array.add(copy);
        }
        return array;
    }

    /** Orders done (status 1), whose rebate is the agent's income. */
    private List<JsonObject> doneOrders() {
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject o : orders()) {
            if (o.get("order_status").getAsInt() == 1) {
                done.add(o);
            }
        }
        return done;
    }

    /** The seeded paid-out withdrawals and the user's own applications, newest first. */
    private List<JsonObject> draws(String token) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seeded("draws")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("apply_time", day(row) + " 10:00");
            row.remove("days_ago");
            rows.add(row);
        }
        JsonObject state = state(token);
        if (state.has("draws")) {
            for (JsonElement e : state.getAsJsonArray("draws")) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("apply_time").getAsString()).reversed());
        return rows;
    }

    private JsonObject income(String token) {
        List<JsonObject> done = doneOrders();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        List<JsonObject> thisMonth = new ArrayList<>();
        List<JsonObject> prevMonth = new ArrayList<>();
        for (JsonObject o : done) {
            LocalDate d = rowDay(o);
            if (!d.isBefore(month)) {
                thisMonth.add(o);
            } else if (!d.isBefore(month.minusMonths(1))) {
                prevMonth.add(o);
            }
        }
        BigDecimal total = sum(done, "rebate");
        BigDecimal drawn = sum(draws(token), "money");
        JsonObject income = new JsonObject();
        income.addProperty("total_income", money(total));
        income.addProperty("this_month", money(sum(thisMonth, "rebate")));
        income.addProperty("prev_month", money(sum(prevMonth, "rebate")));
        income.addProperty("yet_draw", money(drawn));
        income.addProperty("draw", money(total.subtract(drawn)));
        return income;
    }

    /** Total, this and last month's income, what was withdrawn and what can be. */
    private Object incomeReport(Request r, String group) {
        JsonObject data = new JsonObject();
        data.add("income", income(r.token));
        return Api.ok(200, data);
    }

    /** Start and end (inclusive) of type today, week (from Monday), month or range (start_time, end_time). */
    private static LocalDate[] period(Request r) {
        LocalDate today = LocalDate.now();
        switch (r.get("type", "today")) {
            case "week":
                return new LocalDate[]{today.with(DayOfWeek.MONDAY), today};
            case "month":
                return new LocalDate[]{today.withDayOfMonth(1), today};
            case "range":
                return new LocalDate[]{LocalDate.parse(r.get("start_time", today.format(RANGE_DAY)), RANGE_DAY),
                        LocalDate.parse(r.get("end_time", today.format(RANGE_DAY)), RANGE_DAY)};
            default:
                return new LocalDate[]{today, today};
        }
    }

    /** range=true with start_time and end_time; null when the request has no range. */
    private static LocalDate[] range(Request r) {
        if (!"true".equals(r.get("range"))) {
            return null;
        }
        return new LocalDate[]{LocalDate.parse(r.get("start_time"), RANGE_DAY), LocalDate.parse(r.get("end_time"), RANGE_DAY)};
    }

    private static boolean within(LocalDate d, LocalDate[] period) {
        return period == null || (!d.isBefore(period[0]) && !d.isAfter(period[1]));
    }

    /** Visits, paid orders, their amount and rebate in the period; by category and by course. */
    private Object retailTotal(Request r, String group) {
        LocalDate[] period;
        try {
            period = period(r);
        } catch (RuntimeException e) {
            return Api.fail(400, "日期格式不正确");
        }
        int pv = 0;
        for (JsonElement e : seeded("visits")) {
            if (within(day(e.getAsJsonObject()), period)) {
                pv += e.getAsJsonObject().get("pv").getAsInt();
            }
        }
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : doneOrders()) {
            if (within(rowDay(o), period)) {
                paid.add(o);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement c : seeded("categories")) {
            JsonObject cate = c.getAsJsonObject();
            List<JsonObject> of = new ArrayList<>();
            Set<String> users = new HashSet<>();
            for (JsonObject o : paid) {
                if (o.get("cid").getAsInt() == cate.get("cid").getAsInt()) {
                    of.add(o);
                    users.add(o.get("username").getAsString());
                }
            }
            JsonObject item = new JsonObject();
            item.add("cid", cate.get("cid"));
            item.add("cate", cate.get("cate"));
            item.addProperty("order_num", of.size());
            item.addProperty("order_money", sum(of, "price").intValue());
            item.addProperty("user_num", users.size());
            items.add(item);
        }
        Map<String, List<JsonObject>> byCourse = new LinkedHashMap<>();
        for (JsonObject o : paid) {
            byCourse.computeIfAbsent(o.get("combo_name").getAsString(), k -> new ArrayList<>()).add(o);
        }
        JsonArray combos = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> course : byCourse.entrySet()) {
            JsonObject combo = new JsonObject();
            combo.addProperty("name", course.getKey());
            combo.addProperty("order_num", course.getValue().size());
            combo.addProperty("order_money", money(sum(course.getValue(), "price")));
            JsonArray child = new JsonArray();
            for (JsonObject o : course.getValue()) {
                JsonObject c = new JsonObject();
                for (String key : new String[]{"order_sn", "username", "price", "add_time"}) {
                    c.add(key, o.get(key));
                }
                child.add(c);
            }
            combo.add("child", child);
            combos.add(combo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pv", pv);
        data.addProperty("pay_count", paid.size());
        data.addProperty("pay_money", money(sum(paid, "price")));
        data.addProperty("rebate", money(sum(paid, "rebate")));
        data.add("items", items);
        data.add("combo", combos);
        return Api.ok(200, data);
    }

    /** All orders, or those of one status (0 pending, 1 done, 2 refunded). */
    private Object orderList(Request r, String group) {
        int status = r.getInt("status", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders()) {
            if (status < 0 || o.get("order_status").getAsInt() == status) {
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", array(rows, "cid", "day"));
        return Api.ok(200, data);
    }

    /** The income rows (done orders), optionally in a range. */
    private Object incomeDetail(Request r, String group) {
        LocalDate[] range;
        try {
            range = range(r);
        } catch (RuntimeException e) {
            return Api.fail(400, "日期格式不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : doneOrders()) {
            if (within(rowDay(o), range)) {
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", array(rows, "cid", "day", "order_status"));
        return Api.ok(200, data);
    }

    /** Withdraws draw_money from the available income to the bound bank card. */
    private Object applyDraw(Request r, String group) {
        JsonObject state = state(r.token);
        if (!state.has("is_realname") || !state.has("is_bankauth")) {
            return Api.fail(1019, "请先完成实名认证和银行卡绑定");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("draw_money", "").trim());
        } catch (NumberFormatException e) {
            return Api.fail(400, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            return Api.fail(400, "请输入正确的提现金额");
        }
        if (amount.compareTo(new BigDecimal(income(r.token).get("draw").getAsString())) > 0) {
            return Api.fail(400, "可提现金额不足");
        }
        if (!state.has("draws")) {
            state.add("draws", new JsonArray());
        }
        JsonArray draws = state.getAsJsonArray("draws");
        JsonObject record = new JsonObject();
        record.addProperty("record_id", String.valueOf(10001 + draws.size()));
        record.addProperty("apply_time", LocalDateTime.now().format(MINUTE));
        record.addProperty("money", money(amount));
        record.addProperty("status", "0");
        record.addProperty("status_text", "审核中");
        record.addProperty("remark", "");
        draws.add(record);
        JsonObject bank = state.getAsJsonObject("bank");
        String number = bank.get("bank_num").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("money", money(amount));
        data.add("bank_name", bank.get("bank_name"));
        data.addProperty("bank_num", number.substring(Math.max(0, number.length() - 4)));
        return Api.ok(200, data);
    }

    /** The withdrawals, optionally in a range, with their total. */
    private Object drawList(Request r, String group) {
        LocalDate[] range;
        try {
            range = range(r);
        } catch (RuntimeException e) {
            return Api.fail(400, "日期格式不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : draws(r.token)) {
            if (within(LocalDate.parse(d.get("apply_time").getAsString().substring(0, 10), DAY), range)) {
                rows.add(d);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", money(sum(rows, "money")));
        data.add("list", array(rows));
        return Api.ok(200, data);
    }

    // ---- certification ----

    /** Code 200 with the message the caller shows. */
    private static JsonObject done(String msg) {
        JsonObject o = Api.ok(200, new JsonObject());
        o.addProperty("msg", msg);
        return o;
    }

    private static int flag(JsonObject state, String key) {
        return state.has(key) ? 1 : 0;
    }

    /** Which certifications the user has: phone, email, real name, bank card (1 done). */
    private Object userAuth(Request r, String group) {
        JsonObject state = state(r.token);
        JsonObject data = new JsonObject();
        data.addProperty("mobile_auth", flag(state, "mobile"));
        data.addProperty("email_auth", flag(state, "email"));
        data.addProperty("is_realname", flag(state, "is_realname"));
        data.addProperty("is_bankauth", flag(state, "is_bankauth"));
        return Api.ok(200, data);
    }

    /** MD5 (upper-case hex) of the fields other than sign, sorted by key, as "k=v&k=v". */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    private static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** Sends a 6-digit code to the phone or email of a signed request; the code is kept for the binding. */
    private Object sendCode(Request r, String group) {
        if (!sign(r.params).equals(r.get("sign"))) {
            return Api.fail(400, "签名错误");
        }
        String account = r.params.containsKey("phone") ? r.get("phone") : r.get("email");
        if (r.params.containsKey("phone") ? !isPhone(account) : !isEmail(account)) {
            return Api.fail(400, r.params.containsKey("phone") ? "手机号码格式不正确" : "邮箱格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.userMap(r.token, "retail_codes").addProperty(account, code);
        return done("验证码已发送");
    }

    /** Binds the phone (type 1) or email (type 2) when vcode is the code sent to it. */
    private Object accountsAuth(Request r, String group) {
        boolean phone = r.getInt("type", 0) == 1;
        String account = r.get(phone ? "phone" : "email");
        JsonObject codes = store.userMap(r.token, "retail_codes");
        if (account == null || !codes.has(account) || !codes.get(account).getAsString().equals(r.get("vcode"))) {
            return Api.fail(400, "验证码错误");
        }
        codes.remove(account);
        state(r.token).addProperty(phone ? "mobile" : "email", account);
        return done("绑定成功");
    }

    /** Real-name certification: name, an 18-character ID number and both sides of the ID card. */
    private Object realAuth(Request r, String group) {
        if (r.get("true_name", "").trim().isEmpty()) {
            return Api.fail(400, "请填写真实姓名");
        }
        if (!r.get("identity_num", "").matches("\\d{17}[\\dXx]")) {
            return Api.fail(400, "身份证号码格式不正确");
        }
        if (!r.files.containsKey("card_front") || !r.files.containsKey("card_back")) {
            return Api.fail(400, "请上传身份证正反面");
        }
        JsonObject state = state(r.token);
        state.addProperty("true_name", r.get("true_name"));
        state.addProperty("identity_num", r.get("identity_num"));
        state.addProperty("is_realname", 1);
        return done("提交成功");
    }

    /** Binds the bank card the withdrawals go to: holder, a 16 to 19 digit number and its bank. */
    private Object bankCardAuth(Request r, String group) {
        if (r.get("bank_user_name", "").trim().isEmpty()) {
            return Api.fail(400, "请填写持卡人姓名");
        }
        if (!r.get("bank_num", "").matches("\\d{16,19}")) {
            return Api.fail(400, "银行卡号格式不正确");
        }
        if (r.get("bank_name", "").trim().isEmpty()) {
            return Api.fail(400, "无法识别开户银行，请核对卡号");
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("bank_user_name", r.get("bank_user_name"));
        bank.addProperty("bank_num", r.get("bank_num"));
        bank.addProperty("bank_name", r.get("bank_name"));
        JsonObject state = state(r.token);
        state.add("bank", bank);
        state.addProperty("is_bankauth", 1);
        return done("绑定成功");
    }

    // ---- user ----

    /** The users the agent invited. */
    private Object getRelation(Request r, String group) {
        JsonObject data = new JsonObject();
        data.add("puser", seeded("invitees"));
        return Api.ok(1, data);
    }
}
