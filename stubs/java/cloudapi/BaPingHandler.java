/*
 * Part of the cloud API stand-in (see CloudApi): in-app pop-up notices. A test or the start
 * command publishes a notice with its picture (kept by FilesHandler) for screen areas of the app;
 * the filter list answers with the notices published for the app's category and platform whose
 * printer models, if any, include one of the user's.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BaPingHandler implements CloudApi.Handler {
    private final List<JsonObject> notices = new ArrayList<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("POST", "/v1/c/baping/filter_list/", call -> {
            JsonArray list = new JsonArray();
            JsonElement devices = call.body().get("device");
            synchronized (notices) {
                for (JsonObject notice : notices) {
                    if (notice.get("category").getAsString().equals(call.field("category"))
                            && notice.get("mobile_platform").getAsString().equals(call.field("mobile_platform"))
                            && forDevices(notice.getAsJsonArray("device"), devices)) {
                        list.add(notice);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
    }

    private static boolean forDevices(JsonArray wanted, JsonElement devices) {
        if (wanted.size() == 0) {
            return true;
        }
        for (JsonElement model : wanted) {
            if (devices != null && devices.isJsonArray() && devices.getAsJsonArray().contains(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Publishes a notice on Android (mobile platform 2) shown from now for a day, in the given app
     * areas ("1" home, "2" me, "3" document print, "4" photo print; comma-separated), at most
     * timesPerDay a day, for the given printer models (none: every user). A tap leads to
     * redirectInfo: redirectType 2 in the app's web screen, 3 an app link, else the browser.
     * Returns its id.
     */
    public String publish(String category, String appArea, String title, String fileName, byte[] picture,
                          int timesPerDay, int redirectType, String redirectInfo, String... models) {
        JsonObject notice = new JsonObject();
        String id;
        synchronized (notices) {
            id = "bap" + (notices.size() + 1);
        }
        long now = System.currentTimeMillis() / 1000;
        notice.addProperty("id", id);
        notice.addProperty("category", category);
        notice.addProperty("mobile_platform", 2);
        notice.addProperty("app_area", appArea);
        notice.addProperty("title", title);
        notice.addProperty("activity_url", api.handler(FilesHandler.class).put(id + "-" + fileName, picture));
        JsonObject extra = new JsonObject();
        extra.addProperty("md5", AppHandler.md5(picture));
        notice.add("extra_data", extra);
        notice.addProperty("work_times_per_day", timesPerDay);
        notice.addProperty("redirect_type", redirectType);
        notice.addProperty("and_redirect_info", redirectInfo);
        notice.addProperty("status", 1);
        notice.addProperty("work_start_time", now - 60);
        notice.addProperty("work_end_time", now + 86400);
        notice.addProperty("create_time", now);
        notice.addProperty("update_time", now);
        JsonArray device = new JsonArray();
        for (String model : models) {
            device.add(model);
        }
        notice.add("device", device);
        synchronized (notices) {
            notices.add(notice);
        }
        return id;
    }
}
