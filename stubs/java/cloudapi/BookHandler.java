/*
 * Part of the cloud API stand-in (see CloudApi): the book SDK's server. An app registered with it
 * (the app id and key the app's build gives the SDK) gets an access token for its user when the
 * request is signed with its key (sha256 of the sorted parameters and the key); the book calls
 * then need that token (header X-SUT). The books are the ones a test or the start command puts
 * here: the engine info names where the book file is, and the book file is served as the SDK
 * reads it: the book.json zipped, encrypted with the SDK's key handling (AES-CBC, no padding, key
 * "book.json", IV of the SDK) and led by the zip's length (4 bytes, little-endian). The map url
 * (medal page, learning report) and the study guide url are pages of this server; the users'
 * clock-ins are kept.
 * The SDK's answers are {"err_code":…,"message":…,"data":…}, sent as they are.
 */
package cloudapi;

import com.google.gson.JsonObject;
import com.mi.print.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BookHandler implements CloudApi.Handler {
    /** Code of a book call without a valid access token: the SDK fetches a new one and retries. */
    public static final int TOKEN_INVALID = 40001;
    /** Code of a book this server doesn't have. */
    public static final int BOOK_NOT_FOUND = 40004;

    /** App id to app key of the apps registered with the server. */
    public final Map<String, String> apps = new ConcurrentHashMap<>();
    /** Access token to user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Book id to its book.json. */
    public final Map<String, JsonObject> books = new ConcurrentHashMap<>();
    /** The clock-ins the users sent (the request, with "user"), in order. */
    public final java.util.List<JsonObject> clockIns = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Book id to what the book's start-up answer adds: its fields join the answer's data, and those of an object
     * that the answer has already (engine_info) join that object (a book not bought: "dy_buy_engine":"dy_exp").
     */
    public final Map<String, JsonObject> initializations = new ConcurrentHashMap<>();
    /** Order id to book id of the study guides that were bought. */
    public final Map<String, String> guideOrders = new ConcurrentHashMap<>();
    private CloudApi api;

    @Override
    public void register(CloudApi api) {
        this.api = api;
        apps.put(BuildConfig.DY_SDK_APP_ID, BuildConfig.DY_SDK_APP_KEY);
        api.route("GET", "/sdk/token", call -> {
            String key = apps.get(String.valueOf(call.param("appid")));
            TreeMap<String, String> signed = new TreeMap<>();
            for (String name : new String[]{"appid", "app_bundle_id", "ts", "userid"}) {
                signed.put(name, call.param(name));
            }
            StringBuilder text = new StringBuilder();
            signed.forEach((name, value) -> text.append(name).append(value));
            if (key == null || !sha256(text.append(key).toString()).equals(call.param("sign"))) {
                return answer(40006, "sign invalid", null);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, call.param("userid"));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return answer(0, "success", data);
        });
        api.route("GET", "/sdk/sdk_initialize_v3", call -> {
            if (user(call) == null) {
                return signed(answer(TOKEN_INVALID, "token invalid", null));
            }
            String bookId = call.param("bookid");
            JsonObject book = books.get(String.valueOf(bookId));
            if (book == null) {
                return signed(answer(BOOK_NOT_FOUND, "book not found", null));
            }
            JsonObject engine = new JsonObject();
            engine.addProperty("bookid", bookId);
            engine.addProperty("engine_type", "engine_v2_pro");
            // each edition of a book is published at its own url
            engine.addProperty("jsonurl", call.url("/sdk/books/" + bookId + "/book_json?edition=" + Integer.toHexString(book.toString().hashCode())));
            engine.addProperty("item_title", book.getAsJsonObject("data").get("book_name").getAsString());
            engine.addProperty("is_free", true);
            engine.addProperty("dy_buy_engine", "engine_v2_pro");
            engine.addProperty("is_show_play_button", true); // the listen button of sections with audio
            JsonObject item = new JsonObject();
            item.addProperty("bookid", bookId);
            item.addProperty("bookname", engine.get("item_title").getAsString());
            JsonObject data = new JsonObject();
            data.add("engine_info", engine);
            data.add("update_bookitem", item);
            JsonObject more = initializations.get(bookId);
            if (more != null) {
                more.entrySet().forEach(field -> {
                    if (data.has(field.getKey()) && field.getValue().isJsonObject()) {
                        field.getValue().getAsJsonObject().entrySet().forEach(inner -> data.getAsJsonObject(field.getKey()).add(inner.getKey(), inner.getValue()));
                    } else {
                        data.add(field.getKey(), field.getValue());
                    }
                });
            }
            return signed(answer(0, "success", data));
        });
        api.route("GET", "/sdk/books/{bookId}/book_json", call -> {
            JsonObject book = books.get(call.param("bookId"));
            return book == null ? new CloudApi.Raw(404, new byte[0], "text/plain")
                    : new CloudApi.Raw(200, bookFile(book), "application/octet-stream");
        });
        api.route("GET", "/sdk/map_url", call -> {
            if (user(call) == null) {
                return answer(TOKEN_INVALID, "token invalid", null);
            }
            if (!books.containsKey(String.valueOf(call.param("bookid")))) {
                return answer(BOOK_NOT_FOUND, "book not found", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", call.url("/sdk/map/" + call.param("bookid") + "?page_type=" + call.param("page_type")));
            return answer(0, "success", data);
        });
        api.route("GET", "/sdk/study_guide", call -> {
            if (user(call) == null) {
                return answer(TOKEN_INVALID, "token invalid", null);
            }
            String bookId = guideOrders.get(String.valueOf(call.param("order_id")));
            if (bookId == null) {
                return answer(BOOK_NOT_FOUND, "order not found", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("guide_url", call.url("/sdk/guide/" + bookId));
            return answer(0, "success", data);
        });
        for (String page : new String[]{"/sdk/map/{bookId}", "/sdk/guide/{bookId}"}) {
            api.route("GET", page, call -> new CloudApi.Raw(200,
                    ("<html><body>" + call.param("bookId") + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html"));
        }
        api.route("POST", "/dy/post_clock_in", call -> {
            String user = user(call);
            if (user == null) {
                return answer(TOKEN_INVALID, "token invalid", null);
            }
            JsonObject clockIn = call.body().deepCopy();
            clockIn.addProperty("user", user);
            clockIns.add(clockIn);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"interaction_node_id", "kind", "content"}) {
                data.add(field, clockIn.get(field));
            }
            return answer(0, "success", data);
        });
        for (String report : new String[]{"/sdk/sdk_error_report", "/sdk/sdk_action_report"}) {
            api.route("POST", report, call -> answer(0, "success", null));
        }
    }

    /** The user of the call's access token, or null. */
    private String user(CloudApi.Call call) {
        String token = call.request.getHeader("X-SUT");
        return token == null ? null : tokens.get(token);
    }

    private static CloudApi.Raw answer(int code, String message, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("err_code", code);
        body.addProperty("message", message);
        body.add("data", data);
        return new CloudApi.Raw(200, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /**
     * The engine info's signature, which the SDK checks: x-ts the time, x-ss the md5 of the body,
     * the time and the salt that the app's build holds, joined by "|".
     */
    private static CloudApi.Raw signed(CloudApi.Raw raw) {
        try {
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(raw.bytes);
            md5.update(("|" + ts + "|" + "SIGN_SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
            raw.headers.put("x-ts", ts);
            raw.headers.put("x-ss", hex(md5.digest()));
            return raw;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The book file: the zip's length, then the zip encrypted (zero-filled to whole blocks). */
    static byte[] bookFile(JsonObject book) {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
                zip.putNextEntry(new ZipEntry("book.json"));
                zip.write(book.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return encrypted("book.json", zipped.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A file of a book as the SDK stores it (the book file, a page image under its image name):
     * its length, then the file encrypted with its name as the key (space-filled to 32 bytes).
     */
    public static byte[] encrypted(String name, byte[] plain) {
        try {
            byte[] blocks = java.util.Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            byte[] key = String.format("%-32s", name).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec("We Love Bookapp!".getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(blocks);
            return ByteBuffer.allocate(4 + encrypted.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(plain.length).put(encrypted).array();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
