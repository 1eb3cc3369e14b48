/*
 * Part of the cloud API stand-in (see CloudApi): what the book reader asks of the book cloud while
 * a book is open. The published note and analysis nodes of the book's pages (kept by id, as the
 * book's authors published them), the parent's answer password that guards the answers, and the
 * questions set in the book's videos (which of a page's videos have them, and the answers sent). The
 * book API answers without the app's envelope, in its own {"retcode":…,"data":…} form.
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookReaderHandler implements CloudApi.Handler {
    /** Published note nodes by note id (a page's note_info names them). */
    public final Map<String, JsonObject> notes = new ConcurrentHashMap<>();
    /** Published analysis nodes by analysis id (a page's analysis_info names them). */
    public final Map<String, JsonObject> analyses = new ConcurrentHashMap<>();
    /** The answer password that the parent set, or null. */
    public volatile String answerPassword;
    /** A video control's content id ("视频素材ID") to its video: {"video_id":…,"interact_list":[…],"video_text_list":[…]}. */
    public final Map<String, JsonObject> videos = new ConcurrentHashMap<>();
    /** The answers to video questions that the reader sent, in order. */
    public final List<JsonObject> videoAnswers = new CopyOnWriteArrayList<>();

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
        api.route("GET", "/cube/node_video_interact_info", call -> {
            JsonObject contentVideo = new JsonObject();
            for (String id : String.valueOf(call.param("content_ids")).split(",")) {
                JsonObject video = videos.get(id);
                if (video != null) {
                    JsonObject valid = new JsonObject();
                    valid.add("video_id", video.get("video_id"));
                    valid.addProperty("has_interact", video.has("interact_list") && video.getAsJsonArray("interact_list").size() > 0);
                    valid.addProperty("has_text", video.has("video_text_list") && video.getAsJsonArray("video_text_list").size() > 0);
                    contentVideo.add(id, valid);
                }
            }
            JsonObject data = new JsonObject();
            data.add("content_video", contentVideo);
            return answer("SUCC", "", data);
        });
        api.route("GET", "/cube/video_interact/get_video_interact", call -> {
            for (JsonObject video : videos.values()) {
                if (video.get("video_id").getAsString().equals(call.param("video_id"))) {
                    return answer("SUCC", "", video.deepCopy());
                }
            }
            return answer("FAIL", "没有该视频", null);
        });
        api.route("POST", "/cube/video_interact/report_interact", call -> {
            videoAnswers.add(call.body());
            return answer("SUCC", "", new JsonObject());
        });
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
