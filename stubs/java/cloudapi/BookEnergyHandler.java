/*
 * Part of the cloud API stand-in (see CloudApi): the book cloud's energy ledger. Each book has today's energy
 * (what a test or the start command puts in: the day's cap, what was earned, the white list and the show list);
 * the energy the reader reports is kept and added to what was earned, so the next fetch gives the new total; the
 * click-reads the reader reports are kept. The book API answers in its own {"retcode":…,"data":…} form.
 */
package cloudapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookEnergyHandler implements CloudApi.Handler {
    /** Book id to today's energy of the book (the fields of the reader's EnergyInfo). */
    public final Map<String, JsonObject> daily = new ConcurrentHashMap<>();
    /** The energy reports the reader sent ({"bookid":…,"node_energies":[…]}), in order. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** The click-reads the reader reported ({"bookid":…,"page_id":…,"track_node_id":…}), in order. */
    public final List<JsonObject> clickReads = new CopyOnWriteArrayList<>();

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/cube/energy_history/user_book_daily_energy", call -> {
            JsonObject energy = daily.get(String.valueOf(call.param("bookid")));
            return energy == null ? answer("FAIL", null) : answer("SUCC", energy.deepCopy());
        });
        api.route("POST", "/cube/energy_history/report_energy_mass/", call -> {
            JsonObject report = call.body();
            reports.add(report);
            JsonObject energy = daily.get(report.get("bookid").getAsString());
            if (energy != null) {
                int earned = energy.has("today_get_energy") ? energy.get("today_get_energy").getAsInt() : 0;
                for (JsonElement node : report.getAsJsonArray("node_energies")) {
                    earned += node.getAsJsonObject().get("energy").getAsInt();
                }
                energy.addProperty("today_get_energy", earned);
            }
            JsonObject data = new JsonObject();
            data.add("fail_list", new com.google.gson.JsonArray());
            return answer("SUCC", data);
        });
        api.route("POST", "/study/post_click_read", call -> {
            clickReads.add(call.body());
            return answer("SUCC", null);
        });
    }

    private static CloudApi.Raw answer(String retcode, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("retcode", retcode);
        if (data != null) {
            body.add("data", data);
        }
        return new CloudApi.Raw(200, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
