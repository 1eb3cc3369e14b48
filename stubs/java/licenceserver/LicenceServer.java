// Stand-in for the licence server of the offline PDF SDK (com.pelrofen.pdf): a licence service is
// not rebuilt, and this one refuses every request. The SDK reaches its server over HTTPS at an
// address it keeps in its own code; route() points the JVM's HTTPS proxy setting at this machine, so
// the request arrives here (as the tunnel request that opens the connection) and is answered
// 403 Forbidden. No licence is ever granted.
package licenceserver;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LicenceServer implements Closeable {
    private final MockWebServer server = new MockWebServer();

    /** Listens on this machine's loopback address at a free port. */
    public LicenceServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(403);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** Points the JVM's HTTPS proxy setting at this server. */
    public LicenceServer route() {
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return this;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
