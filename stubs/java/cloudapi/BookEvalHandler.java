/*
 * Part of the cloud API stand-in (see CloudApi): the book cloud's store of the reader's
 * pronunciation scores. Follow-read scores are kept as the reader reports them (one record a
 * track, or a sentence of a split track, the latest kept) and handed back for the book's page
 * when the follow-read panel opens. The book API answers in its own {"retcode":…,"data":…} form.
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookEvalHandler implements CloudApi.Handler {
    /** The follow-read records reported (each with its "bookid"), in order. */
    public final List<JsonObject> followEvals = new CopyOnWriteArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("POST", "/cube/follow_eval/report", call -> {
            JsonElement data = call.body().get("data");
            if (data == null || !data.isJsonArray()) {
                return answer("FAIL", "no data", null);
            }
            for (JsonElement element : data.getAsJsonArray()) {
                JsonObject eval = element.getAsJsonObject().deepCopy();
                eval.addProperty("bookid", call.field("bookid"));
                followEvals.removeIf(kept -> same(kept, eval, "bookid") && same(kept, eval, "page_id")
                        && same(kept, eval, "track_id") && same(kept, eval, "sort"));
                followEvals.add(eval);
            }
            return answer("SUCC", "", new JsonObject());
        });
        api.route("GET", "/cube/follow_eval/get_result", call -> {
            JsonArray page = new JsonArray();
            for (JsonObject eval : followEvals) {
                if (String.valueOf(call.param("bookid")).equals(text(eval, "bookid"))
                        && String.valueOf(call.param("page_id")).equals(text(eval, "page_id"))) {
                    page.add(eval);
                }
            }
            return answer("SUCC", "", page);
        });
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return String.valueOf(text(a, field)).equals(String.valueOf(text(b, field)));
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static CloudApi.Raw answer(String retcode, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("retcode", retcode);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return new CloudApi.Raw(200, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
