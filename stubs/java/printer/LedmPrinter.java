// Stand-in for the web service of a LAN printer (a device: the printers themselves are not
// rebuilt). It answers the LEDM/EWS resources that the set-up flows read and write: its status (LedmStatus), the network
// adapters (MAC address, its IPv4 address, the Wi-Fi it is joined to), the product configuration
// (firmware, serial and product number, quiet mode), the paper it takes for small prints (MediaHandlingDyn), the IP
// versions its Wi-Fi runs, its Wi-Fi Direct network (name, passphrase), its ink cartridges (ConsumableConfigDyn), the print-head calibration
// job (a session that prints an alignment page, asks for it on the scanner, scans it), the Wi-Fi networks it sees, the active Wi-Fi
// profile (which it keeps and reports back, with its address once it joined that network: the one joinsAt gives, else its own), the discovery tree and IoMgmt
// manifest that lead to these Wi-Fi resources and the web service's password check (AuthChk); its IPP service
// (/ipp/print) when an IppPrinter is given to serve it;
// for the laser models, the home summary (MAC address, serial), the supplies (the black toner left, the black level
// that setInk sets) and the firmware it runs (fwupgrade.json) of their web service (SWS).
// The printer keeps an address on the simulated network; the app reaches that address through the
// JVM's proxy settings (http.proxyHost / https.proxyHost), which route() points at this machine,
// so nothing leaves it. HTTPS requests arrive as CONNECT tunnels and are served with a
// self-signed certificate, as a printer's web service does.
package printer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class LedmPrinter implements Closeable {
    private static final String IO = "http://www.hp.com/schemas/imaging/con/ledm/iomgmt/2008/11/30";
    private static final String DD = "http://www.hp.com/schemas/imaging/con/dictionaries/1.0/";
    private static final String WIFI = "http://www.hp.com/schemas/imaging/con/wifi/2009/06/26";
    private static final String CONFIG = "http://www.hp.com/schemas/imaging/con/ledm/productconfigdyn/2009/03/16";
    private static final String CONSUMABLES = "http://www.hp.com/schemas/imaging/con/ledm/consumableconfigdyn/2007/11/19";
    private static final String JOBS = "http://www.hp.com/schemas/imaging/con/ledm/jobs/2009/04/30";
    private static final String MEDIA = "http://www.hp.com/schemas/imaging/con/ledm/mediahandlingdyn/2007/11/21";
    private static final String CALIBRATION = "http://www.hp.com/schemas/imaging/con/cnx/markingagentcalibration/2009/04/08";
    /** The steps of a calibration job: its job state and calibration state. */
    private static final String[][] CALIBRATION_STEPS = {{"Processing", "Printing"}, {"Processing", "ScanRequested"},
            {"Processing", "Scanning"}, {"Completed", "CalibrationValid"}};

    /** A network that the printer's radio hears. */
    public static class Network {
        public final String ssid;
        public final String encryption;
        public final int signal;

        public Network(String ssid, String encryption, int signal) {
            this.ssid = ssid;
            this.encryption = encryption;
            this.signal = signal;
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final MockWebServer secure = new MockWebServer();
    private final String address;
    private final String mac;
    private final String serial;
    private final List<Network> heard = new ArrayList<>();
    private final List<String> served = new ArrayList<>();
    /** Its status (ProductStatusDyn), as the host sets it. */
    public final LedmStatus status = new LedmStatus();
    private String adminPassword;
    private boolean quietMode;
    /** The firmware it runs (the revision that ProductConfigDyn and the laser models' SWS report). */
    private String firmware = "GINGER_1.0";
    /** Ink left in the black and the colour cartridge, in percent. */
    private int blackInk = 80;
    private int colorInk = 60;
    /** The Wi-Fi profile that was set: network name and passphrase (null until one is set). */
    private String profileSsid;
    private String profilePassPhrase;
    private String profileEncryption;
    /** The address it gets on the network it joins (null: it keeps its own); it answers there once it joined. */
    private String joinedAddress;
    /** The paper size that prints of the small size category take (the factory one until it is set). */
    private String smallMediaSize = "iso_a4_210x297mm";
    /** Whether its Wi-Fi runs IPv6 beside IPv4 (both, until a profile says otherwise). */
    private boolean ipv6 = true;
    /** Its Wi-Fi Direct network: the name and the passphrase (the factory one until it is changed). */
    private final String directSsid;
    private String directPassPhrase = "12345678";
    /** The last calibration job's number and the step it is at (-1: none ran); whether its page was laid on the scanner. */
    private int calibrationJob;
    private int calibrationStep = -1;
    private boolean alignmentPageOnGlass;
    /** The IPP service at this printer's address (null: none). */
    private IppPrinter ipp;

    /**
     * A printer at this address of the simulated network, with its own MAC address and serial
     * number made from the address.
     */
    public LedmPrinter(String address) throws IOException {
        this.address = address;
        int hash = Math.abs(address.hashCode());
        mac = String.format(Locale.ROOT, "A4%010X", hash & 0xFFFFFFFFL).toUpperCase(Locale.ROOT);
        serial = String.format(Locale.ROOT, "CN%08d", hash % 100000000);
        directSsid = "DIRECT-" + mac.substring(8) + "-Printer";
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
        web.setDispatcher(dispatcher);
        secure.setDispatcher(dispatcher);
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(address).build();
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        secure.useHttps(tls.sslSocketFactory(), true);
        secure.setProtocols(java.util.Collections.singletonList(okhttp3.Protocol.HTTP_1_1)); // a printer's web server has no HTTP/2
        web.start(InetAddress.getLoopbackAddress(), 0);
        secure.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** Points the JVM's proxy settings at this printer, so its address reaches this machine. */
    public LedmPrinter route() {
        System.setProperty("http.proxyHost", web.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
        System.setProperty("https.proxyHost", secure.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(secure.getPort()));
        return this;
    }

    public String getAddress() {
        return address;
    }

    /** The MAC address as the adapters resource writes it (twelve hex digits). */
    public String getMac() {
        return mac;
    }

    public String getSerial() {
        return serial;
    }

    /** The printer's IPP service (print jobs at /ipp/print of its address) is this one. */
    public synchronized LedmPrinter serveIpp(IppPrinter ipp) {
        this.ipp = ipp;
        return this;
    }

    public synchronized void hear(Network network) {
        heard.add(network);
    }

    /** The network it is to join gives it this address. */
    public synchronized void joinsAt(String address) {
        joinedAddress = address;
    }

    /** The printer runs this firmware (as after an update). */
    public synchronized void setFirmware(String version) {
        firmware = version;
    }

    public synchronized void setInk(int black, int color) {
        blackInk = black;
        colorInk = color;
    }

    /** Sets the web service's administrator password (null: none). */
    public synchronized void setAdminPassword(String password) {
        adminPassword = password;
    }

    public synchronized String getProfileSsid() {
        return profileSsid;
    }

    public synchronized String getProfilePassPhrase() {
        return profilePassPhrase;
    }

    /** The requests that reached the printer's address, as "METHOD /path", in order. */
    public synchronized List<String> getServed() {
        return new ArrayList<>(served);
    }

    /** The user lays the printed alignment page on the scanner glass: the calibration goes on to scan it. */
    public synchronized void layAlignmentPageOnGlass() {
        alignmentPageOnGlass = true;
    }

    public synchronized String getDirectPassPhrase() {
        return directPassPhrase;
    }

    public synchronized String getSmallMediaSize() {
        return smallMediaSize;
    }

    public synchronized boolean isIpv6Enabled() {
        return ipv6;
    }

    public synchronized boolean isQuietMode() {
        return quietMode;
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            // Only the printer's own addresses are on this network: a tunnel elsewhere is refused.
            return answersAt(request.getRequestLine().split("[ :]")[1])
                    ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                    : new MockResponse().setResponseCode(502);
        }
        // Through a proxy the request line names the whole URL; in a tunnel, the Host header does.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://" + request.getHeader("Host") + target : target);
        if (url == null || !answersAt(url.host())) {
            return new MockResponse().setResponseCode(502);
        }
        String path = url.encodedPath();
        served.add(request.getMethod() + " " + path);
        if (ipp != null && "/ipp/print".equals(path)) {
            return toIpp(request.getBody().readByteArray());
        }
        String body = request.getBody().readString(StandardCharsets.UTF_8);
        boolean put = "PUT".equals(request.getMethod()) || "POST".equals(request.getMethod());
        if (put && !authorized(request)) {
            return new MockResponse().setResponseCode(401);
        }
        switch (path) {
            case "/sws/app/information/home/home.json":
                // the laser models' web service (SWS) sums up the printer for its home page
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"identity\":{\"macAddr\":\"" + mac + "\",\"serialNum\":\"" + serial + "\"}}");
            case "/sws/app/information/supplies/supplies.json":
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"toner_black\":{\"remaining\":" + blackInk + "}}");
            case "/sws/app/maintenance/fw/fwupgrade.json":
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"fwVersion\":\"" + firmware + "\"}");
            case "/AuthChk":
                return authorized(request) ? xml("<AuthChk/>") : new MockResponse().setResponseCode(401);
            case "/DevMgmt/DiscoveryTree.xml":
                // the resource trees it serves: the IoMgmt one, which its manifest maps out
                return xml("<DiscoveryTree><SupportedTree><ResourceURI>/IoMgmt/IoMgmtManifest.xml</ResourceURI>"
                        + "<ResourceType>ledm:hpLedmIoMgmt</ResourceType></SupportedTree></DiscoveryTree>");
            case "/IoMgmt/IoMgmtManifest.xml":
                // its adapters; under the Wi-Fi one (Wifi0), its active profile and the networks it sees
                return xml("<Manifest><ResourceMap>" + node("/IoMgmt/Adapters", "Adapters", node("Wifi0", "WifiAdapter",
                        node("Profiles/Active", "ActiveProfile") + node("WifiNetworks", "WifiNetworks"))) + "</ResourceMap></Manifest>");
            case "/IoMgmt/Adapters":
                return xml(adapters());
            case "/DevMgmt/ProductConfigDyn.xml":
                if (put) {
                    String quiet = tag(body, "QuietPrintMode");
                    if (quiet != null) {
                        quietMode = "enabled".equals(quiet);
                    }
                }
                return xml(productConfig());
            case "/DevMgmt/ConsumableConfigDyn.xml":
                // the colour cartridge first, then the black one (the order the device screen reads them in)
                return xml(el(CONSUMABLES, "ConsumableConfigDyn", cartridge("CMY", colorInk) + cartridge("K", blackInk)));
            case "/IoMgmt/Adapters/Wifi0/WifiNetworks":
                return xml(networks());
            case "/DevMgmt/MediaHandlingDyn.xml":
                if (put) {
                    Matcher small = Pattern.compile("MediaSizeCategory>small</(?:\\w+:)?MediaSizeCategory>\\s*<(?:\\w+:)?MediaSizeName>([^<]*)<").matcher(body);
                    if (!small.find()) {
                        return new MockResponse().setResponseCode(400);
                    }
                    smallMediaSize = small.group(1);
                }
                return xml(el(MEDIA, "MediaHandlingDyn", el(MEDIA, "InputTray", el(MEDIA, "MediaSettingBySizeCategory",
                        el(MEDIA, "MediaSizeCategory", "small") + el(MEDIA, "MediaSizeName", smallMediaSize)))));
            case "/IoMgmt/Adapters/Wifi0/Profiles/Active":
                if (put && tag(body, "IPv6") != null) {
                    // the network profile: which IP versions the Wi-Fi runs
                    ipv6 = "enabled".equals(tag(body, "IPv6"));
                } else if (put) {
                    String ssid = tag(body, "SSID");
                    if (ssid == null) {
                        return new MockResponse().setResponseCode(400);
                    }
                    profileSsid = fromHex(ssid);
                    String pass = tag(body, "PassPhrase");
                    profilePassPhrase = pass == null ? null : fromHex(pass);
                    profileEncryption = tag(body, "EncryptionType");
                }
                return xml(activeProfile());
            case "/IoMgmt/Adapters/Wifi1/Profiles/Active":
                if (put) {
                    String pass = tag(body, "PassPhrase");
                    if (pass == null) {
                        return new MockResponse().setResponseCode(400);
                    }
                    directPassPhrase = new String(java.util.Base64.getDecoder().decode(pass), StandardCharsets.UTF_8);
                }
                return xml(el(IO, "Profile", el(IO, "AdapterProfile", el(IO, "AccessPointProfile", el(WIFI, "SSID", toHex(directSsid))
                        + el(IO, "KeyInfo", el(IO, "WpaPassPhraseInfo", el(WIFI, "PassPhrase",
                        java.util.Base64.getEncoder().encodeToString(directPassPhrase.getBytes(StandardCharsets.UTF_8)))))))));
            case "/DevMgmt/NetAppsDyn.xml":
            case "/DevMgmt/NetAppsSecureDyn.xml":
                // Wi-Fi Direct on, its passphrase shown: the printer takes these settings
                return new MockResponse().setResponseCode(put ? 200 : 405);
            case "/DevMgmt/ProductStatusDyn.xml":
                return status.status();
            case "/Calibration/Session":
                if (!put) {
                    return new MockResponse().setResponseCode(405);
                }
                calibrationJob++;
                calibrationStep = 0;
                alignmentPageOnGlass = false;
                return new MockResponse().setResponseCode(201)
                        .setHeader("Location", "http://" + address + "/Jobs/JobList/" + calibrationJob);
            default:
                if (calibrationStep >= 0 && path.equals("/Jobs/JobList/" + calibrationJob)) {
                    return xml(calibrationState());
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Hands an IPP request to the IPP service and its answer back. */
    private MockResponse toIpp(byte[] request) {
        try {
            java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL("http://" + ipp.getHost() + ":"
                    + ipp.getPort() + "/ipp/print").openConnection(java.net.Proxy.NO_PROXY);
            call.setDoOutput(true);
            call.setRequestProperty("Content-Type", "application/ipp");
            call.getOutputStream().write(request);
            byte[] answer = call.getInputStream().readAllBytes();
            return new MockResponse().setHeader("Content-Type", "application/ipp").setBody(new okio.Buffer().write(answer));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The calibration job as it is now; then it moves on (past the scan request only once the page is on the glass). */
    private String calibrationState() {
        String[] step = CALIBRATION_STEPS[calibrationStep];
        if (calibrationStep < CALIBRATION_STEPS.length - 1 && (calibrationStep != 1 || alignmentPageOnGlass)) {
            calibrationStep++;
        }
        return el(JOBS, "Job", el(JOBS, "JobState", step[0])
                + el(CALIBRATION, "CalibrationInfo", el(CALIBRATION, "CalibrationState", step[1])));
    }

    private boolean authorized(RecordedRequest request) {
        if (adminPassword == null || adminPassword.isEmpty()) {
            return true;
        }
        return Credentials.basic("admin", adminPassword).equals(request.getHeader("Authorization"));
    }

    /** An element in its namespace, written unprefixed (xmlns on the element itself). */
    private static String el(String ns, String name, Object content) {
        return "<" + name + " xmlns='" + ns + "'>" + content + "</" + name + ">";
    }

    private String adapters() {
        String wifi = el(DD, "Name", "Wifi0") + el(DD, "DeviceConnectivityPortType", "wifiEmbedded")
                + el(DD, "MacAddress", mac) + el(DD, "IsConnected", profileSsid != null);
        String active = el(DD, "IPv4Address", address) + (profileSsid == null ? "" : el(WIFI, "SSID", toHex(profileSsid)));
        return el(IO, "Adapters", el(IO, "Adapter", el(IO, "HardwareConfig", wifi)
                + el(IO, "Profile", el(IO, "ActiveProfile", active))));
    }

    private String productConfig() {
        String info = el(DD, "Version", el(DD, "Revision", firmware)) + el(DD, "SerialNumber", serial)
                + el(DD, "ProductNumber", "GINGER");
        return el(CONFIG, "ProductConfigDyn", el(CONFIG, "ProductInformation", info)
                + el(CONFIG, "ProductSettings", el(DD, "QuietPrintMode", quietMode ? "enabled" : "disabled")));
    }

    /** A cartridge: its label code, ink level, state and its own serial number. */
    private String cartridge(String label, int level) {
        return el(CONSUMABLES, "ConsumableInfo", el(DD, "ConsumableLabelCode", label)
                + el(DD, "ConsumablePercentageLevelRemaining", level) + el(DD, "ConsumableState", level > 0 ? "ok" : "missing")
                + el(DD, "SerialNumber", serial + "-" + label) + el(DD, "ProductNumber", "INK-" + label));
    }

    private String networks() {
        StringBuilder out = new StringBuilder();
        for (Network network : heard) {
            out.append(el(IO, "WifiNetwork", el(WIFI, "SSID", toHex(network.ssid))
                    + el(WIFI, "EncryptionType", network.encryption)
                    + el(IO, "SignalInfo", el(WIFI, "SignalStrength", network.signal))));
        }
        return el(IO, "WifiNetworks", out);
    }

    /** A node of a resource manifest: its path (under its parent's), its type and the nodes under it. */
    private static String node(String uri, String type, String children) {
        return "<ResourceNode><ResourceURI>" + uri + "</ResourceURI><ResourceType>" + type + "</ResourceType>"
                + (children.isEmpty() ? "" : "<ResourceMap>" + children + "</ResourceMap>") + "</ResourceNode>";
    }

    private static String node(String uri, String type) {
        return node(uri, type, "");
    }

    private String activeProfile() {
        String profile = profileSsid == null ? ""
                : el(WIFI, "SSID", toHex(profileSsid)) + el(WIFI, "EncryptionType", profileEncryption)
                + el(DD, "IPv4Address", joinedAddress == null ? address : joinedAddress);
        return el(IO, "Profile", el(IO, "AdapterProfile", profile));
    }

    /** Its own address, and the one it got on the network it joined. */
    private boolean answersAt(String host) {
        return address.equals(host) || profileSsid != null && host.equals(joinedAddress);
    }

    private static MockResponse xml(String body) {
        return new MockResponse().setHeader("Content-Type", "text/xml").setBody("<?xml version='1.0' encoding='UTF-8'?>" + body);
    }

    /** The text of the first element with this local name. */
    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String toHex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            out.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return out.toString();
    }

    /** LEDM writes SSIDs as hex bytes; plain text is taken as it is. */
    private static String fromHex(String text) {
        if (!text.matches("([0-9A-Fa-f]{2})+")) {
            return text;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        web.shutdown();
        secure.shutdown();
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }
}
