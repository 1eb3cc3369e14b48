/*
 * Part of the cloud API stand-in (see CloudApi): user feedback (the old Ginger app's log report).
 * Each report is kept as sent and answered with its id.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHandler implements CloudApi.Handler {
    public final List<JsonObject> reports = new ArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/feedback/", call -> {
            JsonObject report = call.body();
            synchronized (reports) {
                reports.add(report);
                JsonObject result = new JsonObject();
                result.addProperty("id", reports.size());
                return result;
            }
        });
    }
}
