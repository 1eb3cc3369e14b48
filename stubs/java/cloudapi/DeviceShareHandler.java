/*
 * Part of the cloud API stand-in (see CloudApi): device sharing notices. The app tells the cloud
 * whom it shared a printer with, and what it did with a share it received (accept, refuse); both
 * are kept with the user who sent them. A share sends its receiver an invitation in the message
 * centre (UserCenterHandler), which opens the received shares.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceShareHandler implements CloudApi.Handler {
    /** The shares the app reported (shared_unionid, model, did), each with its sender ("user"). */
    public final List<JsonObject> shares = new CopyOnWriteArrayList<>();
    /** The actions on received shares (share_unionid, action, model, did), each with its sender ("user"). */
    public final List<JsonObject> actions = new CopyOnWriteArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/device_share/", call -> {
            JsonObject share = keep(shares, call);
            JsonObject sender = api.handler(UserCenterHandler.class).profiles.get(share.get("user").getAsString());
            String name = sender != null && sender.has("nick_name") ? sender.get("nick_name").getAsString() : share.get("user").getAsString();
            api.handler(UserCenterHandler.class).send(share.get("shared_unionid").getAsString(), "page", "Printer shared",
                    name + " shared a printer with you", "local://device_share?action=accept&did=" + share.get("did").getAsString());
            return new JsonObject();
        });
        api.route("POST", "/v1/c/device_share/action/", call -> {
            keep(actions, call);
            return new JsonObject();
        });
    }

    private static JsonObject keep(List<JsonObject> list, CloudApi.Call call) throws CloudApi.Failure {
        JsonObject record = call.body().deepCopy();
        record.addProperty("user", call.requireUser());
        list.add(record);
        return record;
    }
}
