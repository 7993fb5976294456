package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Part of the backend replacement: the app services: third-party login and account binding (group bind), and the video files.
 * Seed key "app": "accounts" (platform accounts a third-party login can be bound to, found by
 * mobile or email) and "videos" (the CC videos: videoid, title, size in bytes). State: the
 * third-party users seen by bind/login, the codes sent and the accounts made by a bind. The
 * video file of a videoid is made from its id (a header line, then a byte pattern) at its size.
 */
public class AppApi {
    private static final String[] BIND = {"bind"};
    private static final String[] VIDEO = {"ccvideo"};
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** Key of the state shared by all callers (login and binding come before any token). */
    private static final String STATE = "app:bind";

    private final Store store;
    private final Random random = new Random();

    AppApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(BIND, "login", false, this::login);
        api.on(BIND, "send_mobile_code", false, (r, g) -> sendCode(r, "mobile", MOBILE, "手机号格式不正确"));
        api.on(BIND, "send_email_code", false, (r, g) -> sendCode(r, "email", EMAIL, "邮箱格式不正确"));
        api.on(BIND, "bind", false, this::bind);
        api.on(VIDEO, "download", false, this::download);
    }

    private JsonObject seed() {
        JsonElement app = store.seed.get("app");
        return app == null ? new JsonObject() : app.getAsJsonObject();
    }

    /** Third-party users by platform + unionid (or openid): user_id, and bound_id once bound. */
    private JsonObject thirds() {
        return store.userMap(STATE, "thirds");
    }

    private JsonObject codes() {
        return store.userMap(STATE, "codes");
    }

    /** Accounts made by a bind with a mobile or email no account has, by user_id. */
    private JsonObject made() {
        return store.userMap(STATE, "accounts");
    }

    /** bind/login: platform, thirdinfo (JSON with openid, unionid, userinfo) -> is_bind + userinfo, or user_id to bind. */
    private synchronized Object login(Request r, String group) {
        String platform = r.get("platform", "");
        JsonObject info;
        try {
            info = JsonParser.parseString(r.get("thirdinfo", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Api.fail(0, "授权信息不完整");
        }
        String id = text(info, "unionid").isEmpty() ? text(info, "openid") : text(info, "unionid");
        if (platform.isEmpty() || id.isEmpty()) {
            return Api.fail(0, "授权信息不完整");
        }
        String key = platform + ":" + id;
        JsonObject third = thirds().getAsJsonObject(key);
        if (third == null) {
            third = new JsonObject();
            third.addProperty("user_id", 5001 + thirds().size());
            JsonObject user = info.has("userinfo") ? info.getAsJsonObject("userinfo") : new JsonObject();
            third.addProperty("nickname", text(user, "nickname"));
            third.addProperty("avatar", text(user, "avatar"));
            thirds().add(key, third);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_bind", third.has("bound_id"));
        if (third.has("bound_id")) {
            data.add("userinfo", userinfo(account(third.get("bound_id").getAsString()), third));
        } else {
            data.addProperty("user_id", third.get("user_id").getAsString());
        }
        return Api.ok(1, data);
    }

    /** Sends (here: stores) a 6-digit code for a well-formed mobile or email. */
    private synchronized Object sendCode(Request r, String field, Pattern format, String wrong) {
        String to = r.get(field, "");
        if (!format.matcher(to).matches()) {
            return Api.fail(0, wrong);
        }
        codes().addProperty(field + ":" + to, String.format("%06d", random.nextInt(1000000)));
        return Api.ok(1, new JsonObject());
    }

    /** bind/bind: code, user_id (third-party), mobile or email -> binds to that account (made if none) -> userinfo. */
    private synchronized Object bind(Request r, String group) {
        JsonObject third = null;
        for (String key : thirds().keySet()) {
            if (thirds().getAsJsonObject(key).get("user_id").getAsString().equals(r.get("user_id", ""))) {
                third = thirds().getAsJsonObject(key);
            }
        }
        if (third == null) {
            return Api.fail(0, "授权已失效，请重新登录");
        }
        String field = !r.get("mobile", "").isEmpty() ? "mobile" : "email";
        String to = r.get(field, "");
        if (to.isEmpty()) {
            return Api.fail(0, "请输入正确的手机号或邮箱");
        }
        JsonElement sent = codes().get(field + ":" + to);
        if (sent == null || !sent.getAsString().equals(r.get("code", "").trim())) {
            return Api.fail(0, "验证码错误");
        }
        codes().remove(field + ":" + to);
        JsonObject account = store.find(seed().has("accounts") ? seed().getAsJsonArray("accounts") : new JsonArray(), field, to);
        if (account == null) {
            for (String id : made().keySet()) {
                if (text(made().getAsJsonObject(id), field).equals(to)) {
                    account = made().getAsJsonObject(id);
                }
            }
        }
        if (account == null) {
            account = new JsonObject();
            String id = String.valueOf(9001 + made().size());
            account.addProperty("user_id", id);
            account.addProperty("username", text(third, "nickname").isEmpty() ? "用户" + id : text(third, "nickname"));
            account.addProperty("mobile", field.equals("mobile") ? to : "");
            account.addProperty("email", field.equals("email") ? to : "");
            made().add(id, account);
        }
        third.addProperty("bound_id", account.get("user_id").getAsString());
        JsonObject data = new JsonObject();
        data.add("userinfo", userinfo(account, third));
        return Api.ok(1, data);
    }

    private JsonObject account(String userId) {
        JsonObject account = seed().has("accounts") ? store.find(seed().getAsJsonArray("accounts"), "user_id", userId) : null;
        return account != null ? account : made().getAsJsonObject(userId);
    }

    /** The signed-in user handed to the Flutter side, with a new token. */
    private JsonObject userinfo(JsonObject account, JsonObject third) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", account.get("user_id").getAsString());
        u.addProperty("username", text(account, "username"));
        u.addProperty("mobile", text(account, "mobile"));
        u.addProperty("email", text(account, "email"));
        u.addProperty("avatar", text(third, "avatar"));
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    /** ccvideo/download: videoid, start -> the video file's bytes from start on. */
    private Object download(Request r, String group) {
        JsonObject video = seed().has("videos") ? store.find(seed().getAsJsonArray("videos"), "videoid", r.get("videoid", "")) : null;
        if (video == null) {
            return Api.fail(404, "视频不存在");
        }
        byte[] file = videoFile(video.get("videoid").getAsString(), video.get("size").getAsInt());
        int start = Math.max(0, Math.min(file.length, r.getInt("start", 0)));
        return Arrays.copyOfRange(file, start, file.length);
    }

    public static byte[] videoFile(String videoId, int size) {
        byte[] file = new byte[size];
        byte[] head = ("CCVIDEO " + videoId + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < size; i++) {
            file[i] = i < head.length ? head[i] : (byte) (i * 31 + videoId.length());
        }
        return file;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
