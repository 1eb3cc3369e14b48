/*
 * Part of the cloud API stand-in (see CloudApi): a printer's configuration by its serial number
 * and model, as a scanned printer code gives them. The printers are those bound to the account in
 * the IoT cloud (the IoT SDK stand-in); the one whose serial (in any case, as a code may carry it)
 * and model match answers with its device id.
 */
package cloudapi;

import com.google.gson.JsonObject;
import com.lanvirel.api.MiotManager;

public class DeviceConfHandler implements CloudApi.Handler {
    @Override
    public void register(CloudApi api) {
        api.route("GET", "/v1/c/device/conf/", call -> {
            call.requireUser();
            String did = MiotManager.getControllerManager().findPrinter(call.param("model"), call.param("sn"));
            if (did == null) {
                throw new CloudApi.Failure(404, "no such device");
            }
            JsonObject conf = new JsonObject();
            conf.addProperty("did", did);
            return conf;
        });
    }
}
