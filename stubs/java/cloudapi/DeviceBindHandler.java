/*
 * Part of the cloud API stand-in (see CloudApi): the user's bound printers (bind records). The app
 * posts the devices it added (did, mac, model, name, sn, extra ...); each is kept per user, keyed by
 * its did (a printer added by its address comes without one: the cloud gives it one, kept for its
 * MAC), with the bind id and time the cloud gives it, and is listed back, all or one by did and mac,
 * renamed (set_name) and removed by did.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
                JsonObject before = find(mine, text(record, "did"), text(record, "mac"));
                record.addProperty("bindId", before != null ? before.get("bindId").getAsInt() : nextBindId++);
                if (text(record, "did").isEmpty()) {
                    record.addProperty("did", before != null ? text(before, "did") : "bind-" + record.get("bindId").getAsInt());
                }
                record.addProperty("userId", call.requireUser());
                record.addProperty("updateTime", System.currentTimeMillis());
                mine.put(text(record, "did"), record);
                bound.add(record);
            }
            return bound;
        });
        api.route("GET", path, call -> {
            Map<String, JsonObject> mine = records.getOrDefault(call.requireUser(), Map.of());
            if (call.param("did") == null && call.param("mac") == null) {
                return new ArrayList<>(mine.values());
            }
            JsonObject record = find(mine, String.valueOf(call.param("did")), String.valueOf(call.param("mac")));
            if (record == null) {
                throw new CloudApi.Failure(404, "no such device");
            }
            return record;
        });
        api.route("POST", path + "set_name/", call -> {
            JsonObject record = records.getOrDefault(call.requireUser(), Map.of()).get(call.body().get("did").getAsString());
            if (record == null) {
                throw new CloudApi.Failure(404, "no such device");
            }
            record.addProperty("name", call.body().get("name").getAsString());
            record.addProperty("updateTime", System.currentTimeMillis());
            return record;
        });
        api.route("POST", path + "remove/", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", records.getOrDefault(call.requireUser(), Map.of()).remove(call.body().get("did").getAsString()) != null ? 1 : 0);
            return count;
        });
    }

    /** The record of this did, or else of this MAC. */
    private static JsonObject find(Map<String, JsonObject> mine, String did, String mac) {
        for (JsonObject record : mine.values()) {
            if (text(record, "did").equals(did) || !mac.isEmpty() && text(record, "mac").equalsIgnoreCase(mac)) {
                return record;
            }
        }
        return null;
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
