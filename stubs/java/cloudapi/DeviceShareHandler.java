/*
 * Part of the cloud API stand-in (see CloudApi): device sharing notices. The app tells the cloud
 * whom it shared a printer with, and what it did with a share it received (accept, refuse); both
 * are kept with the user who sent them.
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
        api.route("POST", "/v1/c/device_share/", call -> keep(shares, call));
        api.route("POST", "/v1/c/device_share/action/", call -> keep(actions, call));
    }

    private static JsonObject keep(List<JsonObject> list, CloudApi.Call call) throws CloudApi.Failure {
        JsonObject record = call.body().deepCopy();
        record.addProperty("user", call.requireUser());
        list.add(record);
        return new JsonObject();
    }
}
