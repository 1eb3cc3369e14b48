/*
 * Part of the cloud API stand-in (see CloudApi): a team member's cloud print jobs, which wait until
 * a printer's scanned code fetches them (scan-code print). Each job is kept for the user who sent
 * it, with its content, print parameters and status (0 waiting, 1 sent to the printer).
 */
package cloudapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PrintJobHandler implements CloudApi.Handler {
    /** The jobs by user, in the order they were sent. */
    public final Map<String, List<JsonObject>> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    @Override
    public void register(CloudApi api) {
        String base = "/v1/c/2b/enterprise/member/print_job/";
        api.route("POST", base, call -> {
            JsonObject job = new JsonObject();
            job.addProperty("id", "job-" + ids.incrementAndGet());
            job.addProperty("content", call.field("content"));
            JsonElement params = call.body().get("params");
            job.add("params", params != null && params.isJsonPrimitive() ? JsonParser.parseString(params.getAsString()) : params);
            job.addProperty("status", 0);
            jobsOf(call.requireUser()).add(job);
            return job;
        });
        api.route("GET", base, call -> {
            JsonArray list = new JsonArray();
            jobsOf(call.requireUser()).forEach(list::add);
            JsonObject result = new JsonObject();
            result.add("jobs", list);
            return result;
        });
        api.route("POST", base + "update_status/", call -> {
            JsonObject job = find(call.requireUser(), call.field("job_id"));
            job.addProperty("status", Integer.parseInt(call.field("status")));
            return job;
        });
        api.route("POST", base + "remove/", call -> {
            List<JsonObject> list = jobsOf(call.requireUser());
            JsonObject result = new JsonObject();
            result.addProperty("count", list.remove(find(call.requireUser(), call.field("job_id"))) ? 1 : 0);
            return result;
        });
    }

    public List<JsonObject> jobsOf(String user) {
        return jobs.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>());
    }

    private JsonObject find(String user, String id) throws CloudApi.Failure {
        for (JsonObject job : jobsOf(user)) {
            if (job.get("id").getAsString().equals(id)) {
                return job;
            }
        }
        throw new CloudApi.Failure(404, "no such job");
    }
}
