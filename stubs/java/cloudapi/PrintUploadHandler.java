/*
 * Part of the cloud API stand-in (see CloudApi): the object storage that print files are uploaded
 * to before a cloud print job is created. A presigned URL names a bucket and a fresh object; the
 * file PUT to it is kept in FilesHandler under the object's name, and the storage answers with the
 * signed object (bucket, object, key, expiry and the SHA-1 of what it received as signature).
 */
package cloudapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PrintUploadHandler implements CloudApi.Handler {
    private int nextId = 1;

    @Override
    public void register(CloudApi api) {
        api.route("GET", "/v1/c/res/gen/presigned_url/", call -> {
            String object;
            synchronized (this) {
                object = (nextId++) + "-" + call.param("file_name");
            }
            JsonObject result = new JsonObject();
            result.addProperty("presigned_url", api.url() + "/fds/" + call.param("useto") + "/" + object);
            return result;
        });
        api.route("PUT", "/fds/{bucket}/{object}", call -> {
            byte[] bytes = call.bytes();
            api.handler(FilesHandler.class).put(call.param("object"), bytes);
            JsonObject signed = new JsonObject();
            signed.addProperty("bucketName", call.param("bucket"));
            signed.addProperty("objectName", call.param("object"));
            signed.addProperty("accessKeyId", "print");
            signed.addProperty("expires", String.valueOf(System.currentTimeMillis() / 1000 + 172800));
            signed.addProperty("signature", sha1(bytes));
            return new CloudApi.Raw(200, signed.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        });
        // A stored object is read back at its URL (the devices fetch print documents and the app scans there).
        api.route("GET", "/fds/{bucket}/{object}", call -> {
            byte[] bytes = api.handler(FilesHandler.class).get(call.param("object"));
            return new CloudApi.Raw(bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
        });
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
