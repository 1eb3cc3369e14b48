/*
 * Part of the cloud API stand-in (see CloudApi): what the book reader asks of the book cloud while
 * a book is open. The published note and analysis nodes of the book's pages (kept by id, as the
 * book's authors published them), and the parent's answer password that guards the answers. The
 * book API answers without the app's envelope, in its own {"retcode":…,"data":…} form.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BookReaderHandler implements CloudApi.Handler {
    /** Published note nodes by note id (a page's note_info names them). */
    public final Map<String, JsonObject> notes = new ConcurrentHashMap<>();
    /** Published analysis nodes by analysis id (a page's analysis_info names them). */
    public final Map<String, JsonObject> analyses = new ConcurrentHashMap<>();
    /** The answer password that the parent set, or null. */
    public volatile String answerPassword;

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/cube/note_node/get_published_note", call -> node(notes.get(call.param("note_id"))));
        api.route("GET", "/cube/analysis_node/{id}/get_published_node", call -> node(analyses.get(call.param("id"))));
        api.route("GET", "/dashboard/dy_users/has_answer_password/", call -> result(answerPassword != null));
        api.route("POST", "/dashboard/dy_users/set_answer_password/", call -> {
            String password = call.field("password");
            if (password == null || password.length() != 4) {
                return answer("FAIL", "密码须为四位数字", null);
            }
            answerPassword = password;
            return answer("SUCC", "", new JsonObject());
        });
        api.route("POST", "/dashboard/dy_users/verify_answer_password/", call ->
                result(answerPassword != null && answerPassword.equals(call.field("password"))));
    }

    private static CloudApi.Raw node(JsonObject node) {
        return node == null ? new CloudApi.Raw(404, new byte[0], "text/plain") : json(node);
    }

    private static CloudApi.Raw result(boolean result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return answer("SUCC", "", data);
    }

    private static CloudApi.Raw answer(String retcode, String message, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("retcode", retcode);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return json(body);
    }

    private static CloudApi.Raw json(JsonObject body) {
        return new CloudApi.Raw(200, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
