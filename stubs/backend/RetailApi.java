package backend;

import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the retail agent operations (group retail.shop), answering
 * with code 200 as their callers expect. Messages come from the seed.
 */
public class RetailApi {
    private static final String[] SHOP = {"retail.shop"};

    private final Store store;

    RetailApi(Store store) {
        this.store = store;
    }

    void register(Api api) {
        api.on(SHOP, "msgDetail", false, this::msgDetail);
    }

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
}
