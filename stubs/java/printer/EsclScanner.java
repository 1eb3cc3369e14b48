// Stand-in for the eSCL scan service of a LAN printer's scanner (the printer itself is not rebuilt):
// an HTTP server on this machine answering ScannerCapabilities, ScannerStatus and ScanJobs under
// /eSCL, directly or as the proxy of the printer's address (route). A job scans what lies on the
// platen, one page as JPEG, then reports no more documents; jobs can be cancelled. Every
// ScanSettings document it receives is kept.
package printer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EsclScanner implements Closeable {
    private static final String NS = " xmlns:pwg='http://www.pwg.org/schemas/2010/12/sm'"
            + " xmlns:scan='http://schemas.hp.com/imaging/escl/2011/05/03'";
    private static final String CAPABILITIES = "<?xml version='1.0' encoding='UTF-8'?>"
            + "<scan:ScannerCapabilities" + NS + ">"
            + "<pwg:Version>2.1</pwg:Version><pwg:MakeAndModel>LAN Printer</pwg:MakeAndModel>"
            + "<scan:SettingProfiles><scan:SettingProfile name='p1'>"
            + "<scan:ColorModes><scan:ColorMode>Grayscale8</scan:ColorMode><scan:ColorMode>RGB24</scan:ColorMode></scan:ColorModes>"
            + "<scan:DocumentFormats><pwg:DocumentFormat>image/jpeg</pwg:DocumentFormat>"
            + "<scan:DocumentFormatExt>image/jpeg</scan:DocumentFormatExt></scan:DocumentFormats>"
            + "<scan:SupportedResolutions><scan:DiscreteResolutions>"
            + "<scan:DiscreteResolution><scan:XResolution>200</scan:XResolution><scan:YResolution>200</scan:YResolution></scan:DiscreteResolution>"
            + "<scan:DiscreteResolution><scan:XResolution>300</scan:XResolution><scan:YResolution>300</scan:YResolution></scan:DiscreteResolution>"
            + "</scan:DiscreteResolutions></scan:SupportedResolutions>"
            + "</scan:SettingProfile></scan:SettingProfiles>"
            + "<scan:Platen><scan:PlatenInputCaps>"
            + "<scan:MinWidth>16</scan:MinWidth><scan:MaxWidth>2550</scan:MaxWidth>"
            + "<scan:MinHeight>16</scan:MinHeight><scan:MaxHeight>3508</scan:MaxHeight>"
            + "<scan:MaxScanRegions>1</scan:MaxScanRegions>"
            + "<scan:SettingProfiles><scan:SettingProfile ref='p1'/></scan:SettingProfiles>"
            + "<scan:SupportedIntents><scan:Intent>Document</scan:Intent><scan:Intent>TextAndGraphic</scan:Intent>"
            + "<scan:Intent>Photo</scan:Intent></scan:SupportedIntents>"
            + "</scan:PlatenInputCaps></scan:Platen>"
            + "</scan:ScannerCapabilities>";

    /** One scan job as the scanner keeps it. */
    public static class Job {
        public final String uri;
        public final String settings;
        public String state = "Processing";
        int pagesSent;

        Job(String uri, String settings) {
            this.uri = uri;
            this.settings = settings;
        }
    }

    private final HttpServer server;
    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private byte[] platen;

    /** Listens on this machine's loopback address at the given port (0: a free one). */
    public EsclScanner(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/eSCL", this::handle);
        server.start();
    }

    /**
     * Points the JVM's HTTP proxy setting at this scanner, so that the printer's address on the simulated network, at the
     * eSCL port that the app names (8080), reaches it on this machine, whichever port it listens on.
     */
    public EsclScanner route() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Lays a page (JPEG) on the glass; it is what the following jobs scan. */
    public synchronized void placeOnPlaten(byte[] jpeg) {
        platen = jpeg;
    }

    public synchronized List<Job> getJobs() {
        return new ArrayList<>(jobs.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/eSCL".length());
            String method = exchange.getRequestMethod();
            synchronized (this) {
                if (path.equals("/ScannerCapabilities")) {
                    reply(exchange, 200, "text/xml", CAPABILITIES.getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/ScannerStatus")) {
                    reply(exchange, 200, "text/xml", status().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/ScanJobs") && method.equals("POST")) {
                    String uri = "/eSCL/ScanJobs/" + UUID.randomUUID();
                    // The ScanSettings document is only stored here and never read; a scanner
                    // scans at the resolution, colour mode and region that the document asks for.
                    jobs.put(uri, new Job(uri, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    exchange.getResponseHeaders().add("Location", "http://" + exchange.getRequestHeaders().getFirst("Host") + uri);
                    reply(exchange, 201, null, new byte[0]);
                } else if (path.endsWith("/NextDocument")) {
                    Job job = jobs.get("/eSCL" + path.substring(0, path.length() - "/NextDocument".length()));
                    // A job gives at most one page here, and none when the platen is empty, where
                    // a scanner would scan the empty glass. The request that finds no page gets
                    // 404 and moves a Processing job to Completed.
                    if (job == null || !job.state.equals("Processing") || platen == null || job.pagesSent > 0) {
                        if (job != null && job.state.equals("Processing")) {
                            job.state = "Completed";
                        }
                        reply(exchange, 404, null, new byte[0]);
                    } else {
                        job.pagesSent++;
                        // The page goes out as the exact bytes laid on the platen, whatever size,
                        // colour mode or resolution the job asked for.
                        reply(exchange, 200, "image/jpeg", platen);
                    }
                } else if (method.equals("DELETE") && jobs.containsKey("/eSCL" + path)) {
                    jobs.get("/eSCL" + path).state = "Canceled";
                    reply(exchange, 200, null, new byte[0]);
                } else {
                    reply(exchange, 404, null, new byte[0]);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private String status() {
        boolean busy = false;
        StringBuilder list = new StringBuilder();
        for (Job job : jobs.values()) {
            busy |= job.state.equals("Processing");
            list.append("<scan:JobInfo><pwg:JobUri>").append(job.uri).append("</pwg:JobUri>")
                    .append("<pwg:JobUuid>").append(job.uri.substring(job.uri.lastIndexOf('/') + 1)).append("</pwg:JobUuid>")
                    .append("<pwg:ImagesCompleted>").append(job.pagesSent).append("</pwg:ImagesCompleted>")
                    .append("<pwg:JobState>").append(job.state).append("</pwg:JobState></scan:JobInfo>");
        }
        return "<?xml version='1.0' encoding='UTF-8'?><scan:ScannerStatus" + NS + ">"
                + "<pwg:Version>2.1</pwg:Version><pwg:State>" + (busy ? "Processing" : "Idle") + "</pwg:State>"
                + "<scan:Jobs>" + list + "</scan:Jobs></scan:ScannerStatus>";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
