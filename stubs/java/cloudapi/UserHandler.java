/*
 * Part of the cloud API stand-in (see CloudApi): the signed-in user's requests to the user
 * centre. A personal-data export request is kept (email, account, printer models) for the user who
 * signed it.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserHandler implements CloudApi.Handler {
    /** The export requests received, each with the id of the user who sent it ("user"). */
    public final List<JsonObject> exports = new CopyOnWriteArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/download/info/", call -> {
            JsonObject request = call.body().deepCopy();
            request.addProperty("user", call.requireUser());
            exports.add(request);
            return new JsonObject();
        });
    }
}
