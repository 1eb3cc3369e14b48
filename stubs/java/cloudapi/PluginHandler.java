/*
 * Part of the cloud API stand-in (see CloudApi): the per-model plugin configuration. A test or the
 * start command publishes a configuration file (kept by FilesHandler) for an app; the device-config
 * request answers with the newest one published for that app: its version and download URL.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginHandler implements CloudApi.Handler {
    private final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("GET", "/v1/c/res/app/device_config/", call -> {
            JsonObject content = configs.get(call.param("app_name"));
            if (content == null) {
                throw new CloudApi.Failure(404, "no configuration");
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("name", call.param("app_name"));
            entity.addProperty("platform", call.param("platform"));
            entity.add("content", content);
            return entity;
        });
    }

    /** Publishes a plugin configuration (its JSON text, of the given version) for an app. */
    public void publish(String appName, String version, String configJson) {
        JsonObject content = new JsonObject();
        content.addProperty("version", version);
        content.addProperty("url", api.handler(FilesHandler.class)
                .put("pluginInfo-" + appName + "-" + version + ".json", configJson.getBytes(StandardCharsets.UTF_8)));
        configs.put(appName, content);
    }
}
