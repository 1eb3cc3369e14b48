/*
 * Part of the cloud API stand-in (see CloudApi): the IoT cloud's device RPC (its open API,
 * .../device/rpc/<did> and .../home/rpc/<did>, the call in the form field "data"). The call is
 * relayed to the account's device and the device's result is the answer; only printers answer
 * (SpecPrinter), other devices are offline. Tests point the app's open API URL (AppConfig.openAppUrl)
 * at this server's /openapp.
 */
package cloudapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvirel.api.MiotManager;
import com.lanvirel.api.SpecPrinter;

import java.util.ArrayList;
import java.util.List;

public class DeviceRpcHandler implements CloudApi.Handler {
    @Override
    public void register(CloudApi api) {
        CloudApi.Route relay = call -> {
            SpecPrinter printer = MiotManager.getControllerManager().getPrinter(call.param("did"));
            if (printer == null) {
                throw new CloudApi.Failure(-2, "device offline");
            }
            JsonObject data = JsonParser.parseString(call.field("data")).getAsJsonObject();
            List<String> params = new ArrayList<>();
            if (data.has("params") && data.get("params").isJsonArray()) {
                for (JsonElement param : data.getAsJsonArray("params")) {
                    params.add(param.getAsString());
                }
            }
            try {
                return printer.rpc(data.get("method").getAsString(), params);
            } catch (IllegalArgumentException unknown) {
                throw new CloudApi.Failure(-10, unknown.getMessage());
            }
        };
        api.route("POST", "/openapp/device/rpc/{did}", relay);
        api.route("POST", "/openapp/home/rpc/{did}", relay);
    }
}
