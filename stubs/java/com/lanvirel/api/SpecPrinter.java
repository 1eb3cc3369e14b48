// Part of the IoT SDK stand-in (outside SDK that no registry serves): a cloud printer behind the
// SDK. The printer is a device and is not rebuilt; this plain stand-in offers the spec actions
// and properties that the app sends (found by their descriptions) and runs their jobs on its own
// thread. A print job fetches its document from the job's URL and prints it (of a PDF, the pages
// of its page range only); a scan job scans what lies on the platen (a blank page of the asked area when nothing does) and uploads it as
// JPEG to the job's URL. A copy job scans the platen and prints it; a multi copy (copy-type 2)
// then waits for the user to lay the next original and continue. Jobs get ids, move on, can be read and cancelled; while one runs the
// printer is busy. Devices here have no internet: a URL off this machine is fetched from the
// object storage address that the host sets (its path and query kept). Through the IoT cloud's
// device RPC it also answers its own protocol's get_prop: its out-of-box state (what the host says
// it senses). Its resume action ends the out-of-box set-up once nothing is amiss. A maintenance job
// (head cleaning) runs to its end like the others. The alerts that stand at the printer (a jam, a
// missing cartridge: their codes, as the host raises them) are its error alerts, and while one
// stands the printer is in error.
package com.lanvirel.api;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class SpecPrinter {
    private static final int SIID = 2;
    /** Action, its arguments and its results, as the spec describes them. */
    private static final String[][] ACTIONS = {
            {"print-job", "job-url,document-name,user-account,copies,job-type,page-ranges", "jobid"},
            {"scan-job", "job-url,user-account,width,height,x-resolution,y-resolution,job-type", "jobid"},
            {"get-job-info", "job-id", "job-id,job-state,job-sub-state,job-type,job-url,document-name,user-account,copies"},
            {"get-job-id-list", "", "job-id-list"},
            {"get-job-id-list-act", "user-account", "job-id-list"},
            {"cancel-job", "job-id", ""},
            {"resume-printer", "", ""},
            {"copy-job", "channel,user-account,x-resolution,y-resolution,job-type,media-size,media-type,copies,nup,density,copy-type,media-size-in,scale-proportion", "jobid"},
            {"copy-continue", "", "jobid"},
            {"start-maintenance", "maintenance-type", "jobid"},
    };
    private static final String[] PROPERTIES = {"printer-state", "printer-sub-state", "printer-state-alerts", "job-type", "Serial Number", "opc-life", "toner-life"};
    private static volatile String storage;

    /** One job: its id, what it was sent with, its state and what the printer received or scanned. */
    public static class Job {
        public final int id;
        public final boolean scan;
        public final Map<String, Object> args;
        public volatile int state = 1;
        public volatile int subState = 1000;
        public volatile byte[] data;
        /** What a print job printed: of a PDF, a PDF of the pages printed; else the document as received. */
        public volatile byte[] printed;
        /** A copy job's originals, as scanned one after the other. */
        public final List<byte[]> originals = new ArrayList<>();

        Job(int id, boolean scan, Map<String, Object> args) {
            this.id = id;
            this.scan = scan;
            this.args = args;
        }

        boolean copy() {
            return args.containsKey("copy-type");
        }

        boolean maintenance() {
            return args.containsKey("maintenance-type");
        }

        boolean ended() {
            return state >= 7;
        }

        void move(int state, int subState) {
            if (!ended()) {
                this.state = state;
                this.subState = subState;
            }
        }
    }

    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "spec-printer");
        thread.setDaemon(true);
        return thread;
    });
    private byte[] platen;
    private int nextId = 1;
    /** What the printer senses of its out-of-box set-up, 0 where all is well: network, ink cover, transport lock, heads, inks. */
    private final Map<String, Integer> oobe = new LinkedHashMap<>();
    private boolean oobeComplete;
    /** The error alerts that stand, by their codes. */
    private final List<Integer> alerts = new java.util.concurrent.CopyOnWriteArrayList<>();

    {
        for (String key : new String[]{"NET", "COVER-0", "CARRIER", "PH-K", "PH-CMY", "INK-C", "INK-M", "INK-Y", "INK-K"}) {
            oobe.put(key, 0);
        }
    }

    private final String serial;
    /** What is left of the drum (OPC) and the toner of a laser printer, in percent. */
    private final int opcLife = 90;
    private final int tonerLife = 70;

    /** The printer of this device id, with its own serial number made from the id. */
    SpecPrinter(String deviceId) {
        serial = String.format("SN%08d", Math.abs(deviceId.hashCode()) % 100000000);
    }

    public String getSerial() {
        return serial;
    }

    /** Host side: where this machine's devices reach the object storage of URLs off this machine. */
    public static void setStorage(String baseUrl) {
        storage = baseUrl;
    }

    /** The spec services of a printer, as the SDK lists them with the device. */
    static void describe(Device device) {
        Service service = new Service("printer", "printer");
        for (int i = 0; i < PROPERTIES.length; i++) {
            service.getProperties().add(new Property(SIID, i + 1, PROPERTIES[i]));
        }
        for (int i = 0; i < ACTIONS.length; i++) {
            Action action = new Action(SIID, i + 1, ACTIONS[i][0]);
            for (String argument : ACTIONS[i][1].split(",")) {
                if (!argument.isEmpty()) {
                    action.getArguments().add(new Property(SIID, 0, argument));
                }
            }
            service.getActions().add(action);
        }
        device.getServices().add(service);
    }

    /** Lays a page (JPEG) on the glass; it is what the following scan jobs scan. */
    public synchronized void placeOnPlaten(byte[] jpeg) {
        platen = jpeg;
    }

    /** Host side: what the user did or left undone at a new printer, e.g. ("INK-C", 1): the cyan ink is not in. */
    public synchronized void sense(String key, int value) {
        oobe.put(key, value);
    }

    /** Host side: an error arises at the printer, e.g. a paper jam, by the code the printer reports for it. */
    public synchronized void addAlert(int code) {
        alerts.add(code);
    }

    /** Host side: the user dealt with what stood at the printer. */
    public synchronized void clearAlerts() {
        alerts.clear();
    }

    public synchronized boolean isOobeComplete() {
        return oobeComplete;
    }

    /**
     * A call of the printer's own protocol, as the IoT cloud relays it: get_prop answers the value
     * of the one name asked (a list for several).
     */
    public synchronized Object rpc(String method, List<String> params) {
        if (!method.equals("get_prop")) {
            throw new IllegalArgumentException("no method " + method);
        }
        List<Object> values = new ArrayList<>();
        for (String name : params) {
            values.add(name.equals("oobe-complete") ? oobeComplete : name.equals("oobe-state") ? oobeState() : property(name));
        }
        return values.size() == 1 ? values.get(0) : values;
    }

    private String oobeState() {
        StringBuilder state = new StringBuilder();
        for (Map.Entry<String, Integer> entry : oobe.entrySet()) {
            state.append(state.length() == 0 ? "" : ";").append(entry.getKey()).append(':').append(entry.getValue());
        }
        return state.toString();
    }

    public synchronized List<Job> getJobs() {
        return new ArrayList<>(jobs.values());
    }

    private synchronized Job running() {
        for (Job job : jobs.values()) {
            if (!job.ended()) {
                return job;
            }
        }
        return null;
    }

    /** A printer property's value now, or null for one the printer doesn't have. */
    Object property(String description) {
        Job job = running();
        switch (description) {
            case "printer-state":
                return !alerts.isEmpty() ? 60 : job == null ? 20 : 40;
            case "printer-sub-state":
                return job == null ? 2000 : job.scan ? 3003 : job.copy() ? 3004 : 3001;
            case "printer-state-alerts":
                return "::" + alerts.stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(","));
            case "job-type":
                return job == null ? 0 : job.args.get("job-type");
            case "Serial Number":
                return serial;
            case "opc-life":
                return opcLife;
            case "toner-life":
                return tonerLife;
            default:
                return null;
        }
    }

    /** Runs an action with the arguments it carries and answers with its results. */
    synchronized Action invoke(Action asked) {
        Map<String, Object> in = new HashMap<>();
        for (Property argument : asked.getArguments()) {
            in.put(argument.getDefinition().getDescription(), argument.getValue());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        switch (asked.getDescription()) {
            case "print-job":
            case "scan-job":
            case "copy-job":
            case "start-maintenance": {
                Job job = new Job(nextId++, asked.getDescription().equals("scan-job"), in);
                jobs.put(job.id, job);
                worker.execute(() -> run(job));
                out.put("jobid", job.id);
                break;
            }
            case "get-job-info": {
                Job job = job(in);
                out.put("job-id", job.id);
                out.put("job-state", job.state);
                out.put("job-sub-state", job.subState);
                for (String key : new String[]{"job-type", "job-url", "document-name", "user-account", "copies"}) {
                    out.put(key, job.args.get(key));
                }
                break;
            }
            case "get-job-id-list":
            case "get-job-id-list-act": {
                StringBuilder ids = new StringBuilder();
                for (Job job : jobs.values()) {
                    if (!job.ended() && (!in.containsKey("user-account") || String.valueOf(in.get("user-account")).equals(job.args.get("user-account")))) {
                        ids.append(job.id).append(';');
                    }
                }
                out.put("job-id-list", ids.length() == 0 ? ";" : ids.toString());
                break;
            }
            case "copy-continue": {
                Job job = null;
                for (Job waiting : jobs.values()) {
                    if (waiting.subState == 5003) {
                        job = waiting;
                    }
                }
                if (job == null) {
                    throw new IllegalStateException("no copy waits to continue");
                }
                Job next = job;
                next.move(3, 3202);
                worker.execute(() -> copy(next));
                out.put("jobid", job.id);
                break;
            }
            case "cancel-job": {
                Job job = job(in);
                if (job.ended()) {
                    throw new IllegalStateException("job " + job.id + " has ended");
                }
                job.move(8, 8000);
                break;
            }
            case "resume-printer":
                oobeComplete |= oobe.values().stream().allMatch(value -> value == 0);
                break;
            default:
                throw new IllegalArgumentException("no action " + asked.getDescription());
        }
        Action answer = new Action(asked.getInstanceID(), asked.getAid(), asked.getDescription());
        for (Map.Entry<String, Object> result : out.entrySet()) {
            Property property = new Property(SIID, 0, result.getKey());
            property.setValue(result.getValue());
            answer.getResults().add(property);
        }
        return answer;
    }

    private Job job(Map<String, Object> in) {
        Job job = in.get("job-id") instanceof Number ? jobs.get(((Number) in.get("job-id")).intValue()) : null;
        if (job == null) {
            throw new IllegalArgumentException("no job " + in.get("job-id"));
        }
        return job;
    }

    private void run(Job job) {
        if (job.copy()) {
            job.move(3, 3202);
            copy(job);
            return;
        }
        if (job.maintenance()) {
            job.move(3, 3000);
            job.move(9, 9000);
            return;
        }
        try {
            String url = String.valueOf(job.args.get("job-url"));
            if (job.scan) {
                job.move(3, 3101);
                byte[] page;
                synchronized (this) {
                    page = platen;
                }
                job.data = page != null ? page : blankPage(job.args);
                job.move(3, 3102);
                transfer(url, job.data);
            } else {
                job.move(3, 3001);
                job.data = transfer(url, null);
                job.printed = pages(job.data, job.args.get("page-ranges"));
                job.move(3, 3005);
            }
            job.move(9, 9000);
        } catch (IOException | RuntimeException e) {
            job.move(7, 7000);
        }
    }

    /** Scans the original on the platen and prints it; a multi copy then waits for the next one. */
    private void copy(Job job) {
        try {
            byte[] page;
            synchronized (this) {
                page = platen;
            }
            job.originals.add(page != null ? page : blankPage(job.args));
            job.data = job.originals.get(job.originals.size() - 1);
            if (number(job.args, "copy-type", 1) == 2 && job.originals.size() == 1) {
                job.move(5, 5003);
            } else {
                job.move(9, 9000);
            }
        } catch (IOException | RuntimeException e) {
            job.move(7, 7000);
        }
    }

    /** The scan area (in 1/300 inch) at the asked resolution, white. */
    private static byte[] blankPage(Map<String, Object> args) throws IOException {
        int width = number(args, "width", 2480) * number(args, "x-resolution", 300) / 300;
        int height = number(args, "height", 3508) * number(args, "y-resolution", 300) / 300;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The pages of a PDF in the range asked (e.g. "2-3", "1,3-4"; all when none is), as a PDF; other documents whole. */
    private static byte[] pages(byte[] document, Object range) throws IOException {
        if (!new String(document, 0, Math.min(5, document.length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            return document;
        }
        PdfReader reader = new PdfReader(document);
        if (range != null && !String.valueOf(range).isEmpty()) {
            reader.selectPages(String.valueOf(range));
        }
        if (reader.getNumberOfPages() == 0) {
            throw new IOException("no page of the document in the range " + range);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new PdfStamper(reader, out).close();
        } catch (DocumentException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }

    private static int number(Map<String, Object> args, String key, int otherwise) {
        return args.get(key) instanceof Number ? ((Number) args.get(key)).intValue() : otherwise;
    }

    /** Uploads body to url (PUT), or with no body downloads what url holds. */
    private static byte[] transfer(String address, byte[] body) throws IOException {
        URL url = new URL(address);
        if (storage != null && !url.getHost().equals("localhost") && !url.getHost().startsWith("127.")) {
            url = new URL(storage + url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (body != null) {
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException(connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
