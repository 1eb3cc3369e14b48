/*
 * Part of the cloud API stand-in (see CloudApi): the usage reports of LAN printers. The app posts
 * each event (printer status, cartridges, scan and print jobs, usage counters) with the printer's
 * model and serial number; they are kept with the signed-in user who sent them.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceEventHandler implements CloudApi.Handler {
    /** The events as posted (model, sn, type, rid, uid, data), each with its sender ("user"). */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/app/device/event/", call -> {
            JsonObject event = call.body().deepCopy();
            event.addProperty("user", call.requireUser());
            events.add(event);
            return new JsonObject();
        });
    }
}
