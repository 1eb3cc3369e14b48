/*
 * Part of the cloud API stand-in (see CloudApi): the book libraries' object storage. The token
 * endpoints hand out short-lived credentials for one bucket whose endpoint is this server; the
 * storage SDK then puts objects path-style (PUT /{bucket}/{key}), and they are served back at
 * domain + "/" + key. Upload failures that the app reports are kept.
 */
package cloudapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OssHandler implements CloudApi.Handler {
    public static final String BUCKET = "book-upload";
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The error reports the app sent. */
    public final List<JsonObject> errorReports = new ArrayList<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        for (String path : new String[]{"/dy/get_ossinfo", "/nbschool/get_dy_oss_token", "/vschool/get_oss_utoken", "/nbschool/resume_upload"}) {
            api.route("GET", path, call -> token(call.param("objectKey")));
        }
        api.route("POST", "/api/app/oss_upload_error", call -> {
            synchronized (errorReports) {
                errorReports.add(call.body());
            }
            return new CloudApi.Raw(200, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
        });
        StringBuilder pattern = new StringBuilder("/" + BUCKET);
        for (int depth = 1; depth <= 8; depth++) {
            pattern.append("/{k").append(depth).append('}');
            api.route("PUT", pattern.toString(), call -> {
                objects.put(key(call), call.bytes());
                return new CloudApi.Raw(200, new byte[0], "text/plain");
            });
            api.route("GET", pattern.toString(), call -> {
                byte[] bytes = objects.get(key(call));
                return bytes == null ? new CloudApi.Raw(404, new byte[0], "text/plain")
                        : new CloudApi.Raw(200, bytes, "application/octet-stream");
            });
        }
    }

    /** A token as the storage token endpoints send it (no envelope). */
    private CloudApi.Raw token(String objectKey) {
        Map<String, Object> token = new java.util.LinkedHashMap<>();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        token.put("AccessKeyId", "STS." + UUID.randomUUID());
        token.put("AccessKeySecret", UUID.randomUUID().toString());
        token.put("SecurityToken", UUID.randomUUID().toString());
        token.put("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000)));
        token.put("bucketName", BUCKET);
        token.put("endpoint", api.url());
        token.put("domain", domain());
        token.put("objectKey", objectKey == null || objectKey.isEmpty() ? "upload" : objectKey);
        return new CloudApi.Raw(200, new Gson().toJson(token).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static String key(CloudApi.Call call) {
        return call.request.getRequestUrl().encodedPath().substring(BUCKET.length() + 2);
    }

    /** Where stored objects are served: domain + "/" + key. */
    public String domain() {
        return api.url() + "/" + BUCKET;
    }

    public byte[] object(String key) {
        return objects.get(key);
    }
}
