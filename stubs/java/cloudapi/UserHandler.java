/*
 * Part of the cloud API stand-in (see CloudApi): the signed-in user's requests to the user
 * centre. A personal-data export request is kept (email, account, printer models) for the user who
 * signed it; the membership check answers with the memberships kept for that user.
 */
package cloudapi;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserHandler implements CloudApi.Handler {
    /** The export requests received, each with the id of the user who sent it ("user"). */
    public final List<JsonObject> exports = new CopyOnWriteArrayList<>();
    /** Each user's memberships as the member centre's purchases leave them: by user, then by type ("mi_print", "tal"). */
    public final Map<String, Map<String, JsonObject>> memberships = new ConcurrentHashMap<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/download/info/", call -> {
            JsonObject request = call.body().deepCopy();
            request.addProperty("user", call.requireUser());
            exports.add(request);
            return new JsonObject();
        });
        api.route("GET", "/v1/c/user/vip_info/", call -> {
            String user = call.requireUser();
            JsonArray vipInfo = new JsonArray();
            memberships.getOrDefault(user, Map.of()).forEach((type, membership) -> {
                JsonObject item = membership.deepCopy();
                item.addProperty("type", type);
                vipInfo.add(item);
            });
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("id", user);
            JsonObject result = new JsonObject();
            result.add("user_info", userInfo);
            result.add("vip_info", vipInfo);
            return result;
        });
    }
}
