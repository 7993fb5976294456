package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend replacement: the platform's data, kept in memory. It starts from the seed
 * file stubs/backend/seed.json (or -Dbackend.seed) and holds what requests store: progress,
 * submitted answers, favourites and the other per-user rows, keyed by token.
 */
public class Store {
    public final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    public static Store seeded() throws IOException {
        String file = System.getProperty("backend.seed", "stubs/backend/seed.json");
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The stored state of the user signed in with this token, made on first use. */
    public synchronized JsonObject user(String token) {
        return users.computeIfAbsent(token, t -> new JsonObject());
    }

    /** A named object inside the user's state, made on first use. */
    public synchronized JsonObject userMap(String token, String name) {
        JsonObject user = user(token);
        if (!user.has(name)) {
            user.add(name, new JsonObject());
        }
        return user.getAsJsonObject(name);
    }

    /** The seeded array under the given key. */
    public JsonArray list(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** The first object of the seeded array whose field equals value. */
    public JsonObject find(JsonArray array, String field, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
