package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend replacement: routes /api/<group>/<operation> to the handler of that
 * operation. Groups that differ only by exam module share one handler, which reads the module
 * from request.group. Handlers that need the signed-in user refuse a request without a token.
 */
public class Api {
    public interface Op {
        Object run(Request request, String group);
    }

    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Boolean> needsToken = new HashMap<>();

    Api(Store store) {
        new TopicApi(store).register(this);
        new RetailApi(store).register(this);
        new JikaoApi(store).register(this);
        new PlanApi(store).register(this);
        new AppApi(store).register(this);
        new CourseApi(store).register(this);
        new ForumApi(store).register(this);
        new PersonalTestApi(store).register(this);
    }

    /** Registers op for each group under the operation name; signedIn: the token is required. */
    public void on(String[] groups, String operation, boolean signedIn, Op op) {
        for (String group : groups) {
            ops.put(group + "/" + operation, op);
            needsToken.put(group + "/" + operation, signedIn);
        }
    }

    /** The op registered so far for group/operation, or null: lets a later class pass on requests it does not own. */
    public Op registered(String group, String operation) {
        return ops.get(group + "/" + operation);
    }

    Object handle(Request request) {
        String key = request.path.startsWith("/api/") ? request.path.substring(5) : request.path.substring(1);
        int slash = key.indexOf('/');
        Op op = ops.get(key);
        if (op == null) {
            return null;
        }
        if (needsToken.get(key) && !request.signedIn()) {
            return fail(0, "请先登录");
        }
        return op.run(request, slash < 0 ? key : key.substring(0, slash));
    }

    public static JsonObject ok(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", new JsonObject());
        return o;
    }
}
