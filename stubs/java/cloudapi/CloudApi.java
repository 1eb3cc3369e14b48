/*
 * Stand-in for the app's cloud HTTP API, a server that can't be had: an HTTP server on this
 * machine (okhttp's MockWebServer) whose dispatcher routes each request by method and path to a
 * handler. Handlers keep their own state (what was stored is what is returned) and answer in the
 * app's envelope, {"code":0,"message":"success","result":…}. Every class of this package that
 * implements CloudApi.Handler is registered; a part adds its endpoints as its own handler file.
 * Tests and the start command start it; the app code never does.
 */
package cloudapi;

import com.gallanor.htnetwork.ConstantNet;
import com.gallanor.htnetwork.signature.SignatureManager;
import com.gallanor.htnetwork.utils.NetWorkApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class CloudApi {
    /** One domain's endpoints: register() adds its routes; its fields are its state. */
    public interface Handler {
        void register(CloudApi api);
    }

    /** Answers one request: the returned object is the envelope's result (a Raw is sent as it is). */
    public interface Route {
        Object handle(Call call) throws Failure;
    }

    /** An answer with a failing code in the envelope. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent without the envelope (files, pages). */
    public static class Raw {
        final byte[] bytes;
        final String contentType;
        final int status;
        /** Further headers of the answer. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Code of the answer to a call that needs a signed-in user and has none. */
    public static final int NOT_SIGNED_IN = 401;

    private static CloudApi running;
    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Handler> handlers = new LinkedHashMap<>();
    /** Access tokens that the sign-in endpoints gave out, with their user's id. */
    public final Map<String, String> sessions = new java.util.concurrent.ConcurrentHashMap<>();

    private CloudApi() {
    }

    /**
     * Starts a server with every handler of this package (a running one is stopped first) and
     * points the app's cloud base URL at it.
     */
    public static synchronized CloudApi start() {
        if (running != null) {
            running.stop();
        }
        CloudApi api = new CloudApi();
        for (Class<?> type : handlerClasses()) {
            try {
                Handler handler = (Handler) type.getDeclaredConstructor().newInstance();
                api.handlers.put(type, handler);
                handler.register(api);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return api.answer(request);
            }
        });
        try {
            api.server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running = api;
        pointAppAt(api.url());
        return api;
    }

    /** The running server, or null. */
    public static CloudApi get() {
        return running;
    }

    /** Sets the app's cloud base URL (the setting that the debug server switch also changes). */
    public static void pointAppAt(String baseUrl) {
        try {
            SignatureManager.INSTANCE.changeBaseUrl(baseUrl);
        } catch (RuntimeException notInitialised) {
            NetWorkApi.initWithDefaultRequest(ConstantNet.XiaoMi.signatureConfig(0));
            SignatureManager.INSTANCE.changeBaseUrl(baseUrl);
        }
    }

    public synchronized void stop() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
        if (running == this) {
            running = null;
        }
    }

    /** The base URL, without a trailing slash. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** The handler of the given class, to read or seed its state from a test. */
    @SuppressWarnings("unchecked")
    public <T extends Handler> T handler(Class<T> type) {
        return (T) handlers.get(type);
    }

    /** Adds a route; {name} in a path segment matches any segment, read by Call.param(name). */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            Map<String, String> params = key[0].equals(method) ? match(key[1], url.encodedPath()) : null;
            if (params == null) {
                continue;
            }
            for (String name : url.queryParameterNames()) {
                params.putIfAbsent(name, url.queryParameter(name));
            }
            Object result;
            try {
                result = entry.getValue().handle(new Call(this, request, params));
            } catch (Failure failure) {
                return envelope(failure.code, failure.getMessage(), null);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                MockResponse response = new MockResponse();
                raw.headers.forEach(response::setHeader);
                return response.setResponseCode(raw.status)
                        .setHeader("Content-Type", raw.contentType)
                        .setBody(new okio.Buffer().write(raw.bytes));
            }
            return envelope(0, "success", result);
        }
        return new MockResponse().setResponseCode(404).setBody("no route: " + method + " " + url.encodedPath());
    }

    private static MockResponse envelope(int code, String message, Object result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("result", GSON.toJsonTree(result));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static Map<String, String> match(String pattern, String path) {
        String[] want = pattern.split("/", -1);
        String[] have = path.split("/", -1);
        if (want.length != have.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                params.put(want[i].substring(1, want[i].length() - 1), HttpUrl.parse("http://h/" + have[i]).pathSegments().get(0));
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        return params;
    }

    /** The classes of this package that implement Handler, from the folder or jar that holds it. */
    private static List<Class<?>> handlerClasses() {
        List<String> names = new ArrayList<>();
        try {
            URL location = CloudApi.class.getClassLoader().getResource("cloudapi/CloudApi.class");
            if ("file".equals(location.getProtocol())) {
                String[] files = new File(location.toURI()).getParentFile().list();
                for (String name : files == null ? new String[0] : files) {
                    names.add(name);
                }
            } else {
                String jarPath = location.getPath().substring(0, location.getPath().indexOf("!"));
                try (JarFile jar = new JarFile(new File(new URL(jarPath).toURI()))) {
                    for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith("cloudapi/")) {
                            names.add(name.substring("cloudapi/".length()));
                        }
                    }
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            java.util.Collections.sort(names);
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    Class<?> type = Class.forName("cloudapi." + name.substring(0, name.length() - 6));
                    if (Handler.class.isAssignableFrom(type) && !type.isInterface()) {
                        classes.add(type);
                    }
                }
            }
            return classes;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request as a handler sees it. */
    public static class Call {
        public final CloudApi api;
        public final RecordedRequest request;
        private final Map<String, String> params;
        private JsonObject body;

        Call(CloudApi api, RecordedRequest request, Map<String, String> params) {
            this.api = api;
            this.request = request;
            this.params = params;
        }

        /** A path parameter or query parameter, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** The JSON body (an empty object when there is none), or the form fields as strings. */
        public JsonObject body() {
            if (body == null) {
                String text = request.getBody().clone().readString(StandardCharsets.UTF_8);
                String type = request.getHeader("Content-Type");
                body = new JsonObject();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    HttpUrl form = HttpUrl.parse("http://h/?" + text);
                    for (String name : form.queryParameterNames()) {
                        body.addProperty(name, form.queryParameter(name));
                    }
                } else if (!text.trim().isEmpty()) {
                    JsonElement element = JsonParser.parseString(text);
                    if (element.isJsonObject()) {
                        body = element.getAsJsonObject();
                    } else {
                        body.add("list", element);
                    }
                }
            }
            return body;
        }

        /** A body field as text, or null. */
        public String field(String name) {
            JsonElement value = body().get(name);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** The body as an object of the given type. */
        public <T> T body(Class<T> type) {
            return GSON.fromJson(body(), type);
        }

        public byte[] bytes() {
            return request.getBody().clone().readByteArray();
        }

        /** The id of the signed-in user the app signs the request for (AUTHORIZATION header), or null. */
        public String userId() {
            String auth = request.getHeader("AUTHORIZATION");
            if (auth == null || auth.isEmpty()) {
                return null;
            }
            try {
                String[] parts = new String(Base64.getDecoder().decode(auth.trim()), StandardCharsets.UTF_8).split("\\|\\|");
                return parts[0].isEmpty() ? null : parts[0];
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /** The access token the request was signed with (last part of AUTHORIZATION), or null. */
        public String accessToken() {
            String auth = request.getHeader("AUTHORIZATION");
            if (auth == null || auth.isEmpty()) {
                return null;
            }
            String[] parts = new String(Base64.getDecoder().decode(auth.trim()), StandardCharsets.UTF_8).split("\\|\\|");
            return parts[parts.length - 1];
        }

        /** The signed-in user's id; a call without a session that this server gave out fails with NOT_SIGNED_IN. */
        public String requireUser() throws Failure {
            String user = userId();
            if (user == null || !user.equals(api.sessions.get(accessToken()))) {
                throw new Failure(NOT_SIGNED_IN, "not signed in");
            }
            return user;
        }

        /** An absolute URL on this server for a path. */
        public String url(String path) {
            return api.url() + path;
        }
    }
}
