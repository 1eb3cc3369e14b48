/*
 * Part of the cloud API stand-in (see CloudApi): the user's bound printers (bind records). The app
 * posts the devices it added (did, mac, model, name, sn, extra ...); each is kept per user, keyed by
 * its did (or its MAC when it has none), with the bind id and time the cloud gives it, and is
 * listed back, all or one by did and mac.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceBindHandler implements CloudApi.Handler {
    /** Each user's bind records by did (or MAC). */
    public final Map<String, Map<String, JsonObject>> records = new ConcurrentHashMap<>();
    private int nextBindId = 1;

    @Override
    public void register(CloudApi api) {
        String path = "/v1/c/device/bind_record/";
        api.route("POST", path, call -> {
            Map<String, JsonObject> mine = records.computeIfAbsent(call.requireUser(), user -> new ConcurrentHashMap<>());
            JsonArray bound = new JsonArray();
            for (JsonElement device : call.body().getAsJsonArray("devices")) {
                JsonObject record = device.getAsJsonObject().deepCopy();
                JsonObject before = mine.get(key(record));
                record.addProperty("bindId", before != null ? before.get("bindId").getAsInt() : nextBindId++);
                record.addProperty("userId", call.requireUser());
                record.addProperty("updateTime", System.currentTimeMillis());
                mine.put(key(record), record);
                bound.add(record);
            }
            return bound;
        });
        api.route("GET", path, call -> {
            List<JsonObject> mine = new ArrayList<>(records.getOrDefault(call.requireUser(), Map.of()).values());
            if (call.param("did") == null && call.param("mac") == null) {
                return mine;
            }
            for (JsonObject record : mine) {
                if (key(record).equals(call.param("did")) || text(record, "mac").equalsIgnoreCase(String.valueOf(call.param("mac")))) {
                    return record;
                }
            }
            throw new CloudApi.Failure(404, "no such device");
        });
    }

    private static String key(JsonObject record) {
        String did = text(record, "did");
        return did.isEmpty() ? text(record, "mac") : did;
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
