/*
 * Serves two canned JSON replies from a JDK HttpServer on the loopback address and stores its base
 * URL as the env preference. Retrofit is built from HostManager.getBaseUrl, so both book calls
 * must pass through that setting to reach the server. The auth call checks the query it sent and
 * the fields parsed back, and the engine call checks a nested reply.
 */
package com.brirafen.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.brirafen.tools.app.ActivityUtil;
import com.google.gson.JsonObject;
import com.jalrorix.commonlib.model.BookAuth;
import com.jalrorix.util.network.HostManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The book API calls go to the server named by the env setting, so the book cloud can be
 * replaced by a server on this machine. The Retrofit here is RetrofitClient's without its
 * interceptors: those read the device id from MMKV, whose native library does not load on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookApiServerTest {

    @Test
    public void bookCallsReachTheConfiguredServer() throws Exception {
        AtomicReference<String> authQuery = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below. Backlog 0 takes the
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/book_auth", exchange -> {
            // The handler runs on a server thread, so the query is kept in an AtomicReference for
            // the test thread to assert on.
            authQuery.set(exchange.getRequestURI().getQuery());
            reply(exchange, "{\"error_code\":0,\"auth_user\":\"reader-1\"}");
        });
        server.createContext("/appnative/openbook/initialize", exchange ->
                reply(exchange, "{\"retcode\":\"SUCC\",\"data\":{\"engine_info\":{\"engine_type\":\"engine_cube_reading\"}}}"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ActivityUtil.application = app;
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The preference holds the whole base URL, scheme and port included. commit stores it
            // before getBaseUrl is read.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_env_type", base).commit();

            GenericApi api = new Retrofit.Builder()
                    .baseUrl(HostManager.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(GenericApi.class);

            // With no scheduler given, the RxJava2 adapter runs the call on the subscribing
            // thread, so blockingFirst returns once the reply is parsed.
            BookAuth auth = api.bookAuth("waiyan", "dev-1", "dev-1", "1700000000", "abc").blockingFirst();
            assertEquals(0, auth.error_code);
            assertEquals("reader-1", auth.auth_user);
            // The query itself is the failure message, so a mismatch shows what was actually sent.
            assertTrue(authQuery.get(), authQuery.get().contains("product=waiyan") && authQuery.get().contains("sign=abc"));

            // This call takes a full URL, built here from base.
            JsonObject engine = api.commonJsonGet(base + "/appnative/openbook/initialize?book_id=42&engine_type=").blockingFirst();
            assertEquals("SUCC", engine.get("retcode").getAsString());
            assertEquals("engine_cube_reading",
                    engine.getAsJsonObject("data").getAsJsonObject("engine_info").get("engine_type").getAsString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The exact byte count is sent as the content length. Closing the body stream ends the
        // exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
