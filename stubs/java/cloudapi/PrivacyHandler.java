/*
 * Part of the cloud API stand-in (see CloudApi): the privacy reports of the app. An agreement (or
 * its withdrawal) to the privacy terms and each permission granted are kept as sent, with the user
 * who signed the request (none before sign-in), and each gets a token that the app keeps.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PrivacyHandler implements CloudApi.Handler {
    /** The privacy-terms reports received, each with its token ("privacy_token") and user ("user"). */
    public final List<JsonObject> agreements = new CopyOnWriteArrayList<>();
    /** The permission reports received, each with its token ("permission_token") and user ("user"). */
    public final List<JsonObject> permissions = new CopyOnWriteArrayList<>();
    private final AtomicInteger tokens = new AtomicInteger();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/v1/c/user/privacy/auth/", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("privacy_token", keep(call, agreements, "privacy_token"));
            return answer;
        });
        api.route("POST", "/v1/c/user/privacy/permission/", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("permission_token", keep(call, permissions, "permission_token"));
            return answer;
        });
    }

    private String keep(CloudApi.Call call, List<JsonObject> reports, String tokenName) {
        JsonObject report = call.body().deepCopy();
        String token = tokenName + "-" + tokens.incrementAndGet();
        report.addProperty(tokenName, token);
        report.addProperty("user", call.userId());
        reports.add(report);
        return token;
    }
}
