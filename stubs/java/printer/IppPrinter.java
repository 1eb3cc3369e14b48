// Stand-in for the IPP service of a LAN printer (the printers themselves are not rebuilt): an IPP
// over HTTP server on this machine, built on the served jipp-core. It answers
// Get-Printer-Attributes, Print-Job, Create-Job, Send-Document, Get-Job-Attributes and Cancel-Job
// on /ipp/print and keeps every job it receives with its attributes, document format and bytes.
// Nothing is printed: a job is completed once its last document has arrived.
package printer;

import com.hp.jipp.encoding.AttributeGroup;
import com.hp.jipp.encoding.IppInputStream;
import com.hp.jipp.encoding.IppPacket;
import com.hp.jipp.encoding.Tag;
import com.hp.jipp.model.JobState;
import com.hp.jipp.model.Operation;
import com.hp.jipp.model.PrinterState;
import com.hp.jipp.model.Status;
import com.hp.jipp.model.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.hp.jipp.encoding.AttributeGroup.groupOf;

public class IppPrinter implements Closeable {
    /** One job as the printer received it. */
    public static class Job {
        public final int id;
        /** The job attributes of the request that created the job. */
        public final AttributeGroup attributes;
        public final ByteArrayOutputStream document = new ByteArrayOutputStream();
        public String documentFormat;
        public JobState state = JobState.pending;

        Job(int id, AttributeGroup attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private final HttpServer server;
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private int lastJobId;

    /** Listens on this machine's loopback address at a free port. */
    public IppPrinter() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ipp/print", this::handle);
        server.start();
    }

    public String getHost() {
        return server.getAddress().getHostString();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized List<Job> getJobs() {
        return new ArrayList<>(jobs.values());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        IppInputStream in = new IppInputStream(exchange.getRequestBody());
        IppPacket response = answer(in.readPacket(), in.readAllBytes());
        exchange.getResponseHeaders().add("Content-Type", "application/ipp");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            response.write(out);
        }
    }

    private synchronized IppPacket answer(IppPacket request, byte[] data) {
        AttributeGroup operation = groupOf(Tag.operationAttributes,
                Types.attributesCharset.of("utf-8"), Types.attributesNaturalLanguage.of("en"));
        Operation op = request.getOperation();
        if (op.equals(Operation.getPrinterAttributes)) {
            // This gives the same fixed attributes for every request and ignores
            // requested-attributes, where an IPP printer returns only the attributes asked for.
            return new IppPacket(Status.successfulOk, request.getRequestId(), operation,
                    groupOf(Tag.printerAttributes,
                            Types.printerName.of("IPP printer stand-in"),
                            Types.printerState.of(PrinterState.idle),
                            Types.printerStateReasons.of("none"),
                            Types.documentFormatSupported.of("application/PCLm", "image/pwg-raster", "image/jpeg")));
        }
        if (op.equals(Operation.printJob) || op.equals(Operation.createJob)) {
            AttributeGroup attributes = request.get(Tag.jobAttributes);
            Job job = new Job(++lastJobId, attributes == null ? groupOf(Tag.jobAttributes) : attributes);
            jobs.put(job.id, job);
            if (op.equals(Operation.printJob)) {
                receive(job, request, data, true);
            }
            return jobAnswer(request, operation, job);
        }
        Integer jobId = request.getValue(Tag.operationAttributes, Types.jobId);
        Job job = jobId == null ? null : jobs.get(jobId);
        if (job == null) {
            return new IppPacket(Status.clientErrorNotFound, request.getRequestId(), operation);
        }
        if (op.equals(Operation.sendDocument)) {
            if (job.state != JobState.pending) {
                return new IppPacket(Status.clientErrorNotPossible, request.getRequestId(), operation);
            }
            receive(job, request, data, Boolean.TRUE.equals(request.getValue(Tag.operationAttributes, Types.lastDocument)));
        } else if (op.equals(Operation.cancelJob)) {
            if (job.state == JobState.completed || job.state == JobState.canceled) {
                return new IppPacket(Status.clientErrorNotPossible, request.getRequestId(), operation);
            }
            job.state = JobState.canceled;
        } else if (!op.equals(Operation.getJobAttributes)) {
            return new IppPacket(Status.serverErrorOperationNotSupported, request.getRequestId(), operation);
        }
        return jobAnswer(request, operation, job);
    }

    private static void receive(Job job, IppPacket request, byte[] data, boolean last) {
        // The format is recorded as sent and not checked against document-format-supported. An IPP
        // printer refuses an unsupported format with client-error-document-format-not-supported,
        // but here any format is accepted.
        job.documentFormat = request.getValue(Tag.operationAttributes, Types.documentFormat);
        job.document.write(data, 0, data.length);
        if (last) {
            job.state = JobState.completed;
        }
    }

    private IppPacket jobAnswer(IppPacket request, AttributeGroup operation, Job job) {
        return new IppPacket(Status.successfulOk, request.getRequestId(), operation,
                groupOf(Tag.jobAttributes,
                        Types.jobId.of(job.id),
                        Types.jobUri.of(URI.create("ipp://" + getHost() + ":" + getPort() + "/ipp/print/" + job.id)),
                        Types.jobState.of(job.state),
                        Types.jobStateReasons.of(job.state == JobState.completed ? "job-completed-successfully" : "none"),
                        Types.jobMediaSheetsCompleted.of(job.state == JobState.completed ? sheets(job) : 0)));
    }

    /** Pages in the received document: PWG raster page headers, PCLm page boxes, or one image. */
    private static int sheets(Job job) {
        String mark = "image/pwg-raster".equals(job.documentFormat) ? "PwgRaster\0"
                : "application/PCLm".equals(job.documentFormat) ? "/MediaBox" : null;
        if (mark == null) {
            return job.document.size() > 0 ? 1 : 0;
        }
        String body = new String(job.document.toByteArray(), StandardCharsets.ISO_8859_1);
        int count = 0;
        for (int at = body.indexOf(mark); at >= 0; at = body.indexOf(mark, at + 1)) {
            count++;
        }
        return count;
    }
}
