/*
 * Part of the cloud API stand-in (see CloudApi): file storage. A file put under /files/{name}
 * (by an upload to a presigned URL, or by a test through put) is served back at the same URL;
 * downloads that the other handlers hand out point here.
 */
package cloudapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FilesHandler implements CloudApi.Handler {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        api.route("PUT", "/files/{name}", call -> {
            files.put(call.param("name"), call.bytes());
            return new CloudApi.Raw(200, new byte[0], "text/plain");
        });
        api.route("GET", "/files/{name}", call -> {
            byte[] bytes = files.get(call.param("name"));
            return bytes == null ? new CloudApi.Raw(404, new byte[0], "text/plain")
                    : new CloudApi.Raw(200, bytes, "application/octet-stream");
        });
    }

    /** Stores a file and returns its download URL. */
    public String put(String name, byte[] bytes) {
        files.put(name, bytes);
        return url(name);
    }

    /** The URL of a file (stored or to be uploaded). */
    public String url(String name) {
        return api.url() + "/files/" + name;
    }

    public byte[] get(String name) {
        return files.get(name);
    }
}
