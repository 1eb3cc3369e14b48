/*
 * Part of the cloud API stand-in (see CloudApi): the user centre's account endpoints. Each user's
 * messages (sent by a test through send()) are listed by page, newest first, and one that is fetched
 * is marked read; the unread count counts the others. The profile is what the app last put (nick
 * name, avatar). Sign-out ends the session of the token it was signed with. The shop's purchase links
 * are what was published per printer model and consumable kind.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserCenterHandler implements CloudApi.Handler {
    /** Each user's messages, oldest first. */
    public final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Each user's profile as the app last put it. */
    public final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    /** Purchase links by "model/kind". */
    public final Map<String, String> buyLinks = new ConcurrentHashMap<>();

    /** Sends a user a message (type: page, url or note); its id is its number among the user's messages. */
    public JsonObject send(String user, String type, String title, String description, String url) {
        List<JsonObject> box = messages.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>());
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(box.size() + 1));
        message.addProperty("msg_type", type);
        message.addProperty("title", title);
        message.addProperty("description", description);
        message.addProperty("url", url);
        message.addProperty("status", "unread");
        message.addProperty("create_time", System.currentTimeMillis() / 1000);
        box.add(message);
        return message;
    }

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/v1/c/user_center/uhmsg/", call -> {
            List<JsonObject> box = messages.getOrDefault(call.requireUser(), List.of());
            int size = Integer.parseInt(call.param("size"));
            int from = (Integer.parseInt(call.param("page")) - 1) * size;
            JsonArray data = new JsonArray();
            for (int i = box.size() - 1 - from; i >= 0 && data.size() < size; i--) {
                data.add(box.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", box.size());
            result.add("data", data);
            return result;
        });
        api.route("GET", "/v1/c/user_center/uhmsg/unread_cnt/", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", messages.getOrDefault(call.requireUser(), List.of()).stream()
                    .filter(m -> "unread".equals(m.get("status").getAsString())).count());
            return result;
        });
        api.route("GET", "/v1/c/user_center/uhmsg/{id}/", call -> {
            for (JsonObject message : messages.getOrDefault(call.requireUser(), List.of())) {
                if (message.get("id").getAsString().equals(call.param("id"))) {
                    message.addProperty("status", "read");
                    return message;
                }
            }
            throw new CloudApi.Failure(404, "no such message");
        });
        api.route("GET", "/v1/c/user/info/", call -> profile(call.requireUser()));
        api.route("PUT", "/v1/c/user/info/", call -> {
            JsonObject profile = profile(call.requireUser());
            for (String field : new String[]{"avatar", "nick_name"}) {
                if (call.field(field) != null) {
                    profile.addProperty(field, call.field(field));
                }
            }
            return profile;
        });
        api.route("POST", "/v1/c/user/logout/", call -> {
            call.requireUser();
            api.sessions.remove(call.accessToken());
            return new JsonObject();
        });
        api.route("GET", "/v1/c/res/shop/buy_link/", call -> {
            String url = buyLinks.get(call.param("model") + "/" + call.param("slug"));
            if (url == null) {
                throw new CloudApi.Failure(404, "no link");
            }
            JsonObject result = new JsonObject();
            result.addProperty("url", url);
            return result;
        });
    }

    private JsonObject profile(String user) {
        return profiles.computeIfAbsent(user, u -> {
            JsonObject profile = new JsonObject();
            profile.addProperty("id", u);
            return profile;
        });
    }
}
