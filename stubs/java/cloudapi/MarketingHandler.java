/*
 * Part of the cloud API stand-in (see CloudApi): splash marketing items. A test or the start
 * command publishes an item with its media (kept by FilesHandler); the ad list answers with the
 * items published for the app's category and platform, and the view counter counts what the
 * app reports.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarketingHandler implements CloudApi.Handler {
    private final List<JsonObject> items = new ArrayList<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("GET", "/v1/c/res/app/ad/", call -> {
            JsonArray list = new JsonArray();
            synchronized (items) {
                for (JsonObject item : items) {
                    if (item.get("category").getAsString().equals(call.param("category"))
                            && item.get("platform").getAsString().equals(call.param("platform"))) {
                        list.add(item);
                    }
                }
            }
            return list;
        });
        api.route("GET", "/v1/c/res/ad_res_view_count/", call -> {
            counts.merge(call.param("resource_id") + "/" + call.param("action"), 1, Integer::sum);
            return new JsonObject();
        });
    }

    /**
     * Publishes an item shown from now for a day: mediaType "image" or "video", its file, the
     * seconds it shows, how often a day, and where a tap leads (redirectType "webview", "app" or
     * a browser link; null for none). Returns its id.
     */
    public String publish(String category, String platform, String mediaType, String fileName, byte[] media,
                          int countdown, int playCount, String redirectType, String redirectUrl) {
        JsonObject item = new JsonObject();
        String id;
        synchronized (items) {
            id = "mkt" + (items.size() + 1);
        }
        long now = System.currentTimeMillis() / 1000;
        item.addProperty("id", id);
        item.addProperty("category", category);
        item.addProperty("platform", platform);
        item.addProperty("md5", AppHandler.md5(media));
        item.addProperty("url", api.handler(FilesHandler.class).put(id + "-" + fileName, media));
        item.addProperty("mediaType", mediaType);
        item.addProperty("adType", "ad");
        item.addProperty("bgColor", "#FFFFFF");
        item.addProperty("redirectType", redirectType);
        item.addProperty("redirectUrlAndroid", redirectUrl);
        item.addProperty("playCount", playCount);
        item.addProperty("countdown", countdown);
        item.addProperty("startTime", now - 60);
        item.addProperty("endTime", now + 86400);
        item.addProperty("updateTime", now);
        synchronized (items) {
            items.add(item);
        }
        return id;
    }

    /** How often the app reported the action ("view", "skip", "redirect") of an item. */
    public int count(String id, String action) {
        return counts.getOrDefault(id + "/" + action, 0);
    }
}
