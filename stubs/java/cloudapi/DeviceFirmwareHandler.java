/*
 * Part of the cloud API stand-in (see CloudApi): the firmware releases of the LAN printers (by
 * model number, e.g. "lambic"). A test publishes a release; the upgrade check answers with it when
 * it is above the version the printer reports, and with no upgrade otherwise.
 */
package cloudapi;

import com.gallanor.mires.entity.FwUpgradeEntity;

import java.util.HashMap;
import java.util.Map;

public class DeviceFirmwareHandler implements CloudApi.Handler {
    /** The newest release of each model: version and release notes. */
    private final Map<String, String[]> releases = new HashMap<>();

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/v1/c/res/dev/fw/upgrade/", call -> {
            String[] release;
            synchronized (releases) {
                release = releases.get(call.param("model"));
            }
            FwUpgradeEntity bean = new FwUpgradeEntity();
            if (release != null && AppHandler.compare(release[0], call.param("version")) > 0) {
                bean.setUpgrade(true);
                bean.setNew_version(release[0]);
                bean.setDescription(release[1]);
            }
            return bean;
        });
    }

    /** Publishes a firmware release for a printer model number. */
    public void publish(String model, String version, String description) {
        synchronized (releases) {
            releases.put(model, new String[]{version, description});
        }
    }
}
