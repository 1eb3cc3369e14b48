/*
 * Static helpers that build IPP operation requests for the current device, send them through one
 * shared HttpIppClientTransport and mostly just log every string value in the reply. All of them
 * share the static printerUri, transport and jobId. initTransport fills the first two lazily,
 * once. createJob stores the job-id the printer returns; cancelJob, getJobStatus, sendPclmJob and
 * sendJpgJob then send that id, so createJob has to run first. sendPclmJob and sendJpgJob do not
 * call initTransport, so some other helper must have run before them. Only getPrinterState returns
 * a value. Every request uses request id 123.
 */
package com.gallanor.ginger.ipp;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.log.LogUtils;
import com.hp.jipp.encoding.Attribute;
import com.hp.jipp.encoding.AttributeGroup;
import com.hp.jipp.encoding.IppPacket;
import com.hp.jipp.encoding.Tag;
import com.hp.jipp.model.Operation;
import com.hp.jipp.model.Types;
import com.hp.jipp.trans.IppClientTransport;
import com.hp.jipp.trans.IppPacketData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("LogNotTimber")
public class IppUtils {
    private static final String TAG = "IppUtils";
    /**
     * Set once by initTransport and never cleared here, so a later change of
     * GingerConstant.currentDevice does not change the target.
     */
    private static URI printerUri;
    public static final String SUCCESSFUL_OK = "successful-ok";
    private static final int JOB_TYPE = 3;
    /**
     * Created with no job entity set, so sendData always copies the file stream as it is instead
     * of taking its rendering path.
     */
    private static IppClientTransport transport;
    /**
     * Stays 0 until createJob succeeds; only createJob writes it.
     */
    private static int jobId;

    /**
     * Sends Cancel-Job for the stored jobId and logs the reply's string values.
     */
    public static void cancelJob() throws IOException {
        initTransport(null);
        IppPacket sendPacket = new IppPacket(
                Operation.cancelJob, 123, AttributeGroup.groupOf(
                        Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of(""),
                        Types.printerUri.of(printerUri),
                        Types.jobId.of(jobId),
                        Types.requestingUserName.of("cancel")));
        LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

        IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));

        // i and j are joined with no separator, so attribute 1 value 12 and attribute 11 value 2
        // both log as "112".
        for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
            for (int i = 0; i < group.size(); i++) {
                for (int j = 0; j < group.get(i).strings().size(); j++) {
                    LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                }
            }
        }
    }

    /**
     * Sends Create-Job and stores the returned job id. An IOException is only logged, and jobId
     * keeps its previous value.
     */
    public static void createJob() {
        try {
            LogUtils.logInfo(TAG, "开始createJob ");
            initTransport(null);
            IppPacket sendPacket = new IppPacket(
                    Operation.createJob, 123, AttributeGroup.groupOf(
                            Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("createJob")));
            LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

            IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));
            LogUtils.logVerbose(TAG, "Received: " + response.getPacket().prettyPrint(100, "  "));
            // Index 1 picks the group after the operation attributes by position; the code expects
            // the job attributes there.
            AttributeGroup attributeGroup = response.getPacket().getAttributeGroups().get(1);
            Attribute<?> job_id = attributeGroup.get("job-id");
            // The value is parsed through its string form, e.g. 42 becomes "42" and then 42.
            jobId = Integer.valueOf(job_id.getValue().toString());
            LogUtils.d(TAG, "createJob mJobId = " + jobId);
        } catch (IOException e) {
            LogUtils.d(TAG, "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends Get-Jobs for the printer and only logs the reply.
     */
    public static void getJobs() throws IOException {
        initTransport(null);
        IppPacket sendPacket = new IppPacket(
                Operation.getJobs, 123, AttributeGroup.groupOf(
                        Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of(""),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("getJobs")));
        LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

        IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));

        for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
            for (int i = 0; i < group.size(); i++) {
                for (int j = 0; j < group.get(i).strings().size(); j++) {
                    LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                }
            }
        }
    }

    /**
     * With no requested-attributes, IPP has the printer answer as if "all" were requested, so the
     * log can be long.
     */
    public static void queryPrinterAttributes() throws IOException {
        initTransport(null);
        IppPacket sendPacket = new IppPacket(
                Operation.getPrinterAttributes, 123, AttributeGroup.groupOf(
                        Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of(""),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("jprint")));
        LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

        IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));

        for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
            for (int i = 0; i < group.size(); i++) {
                for (int j = 0; j < group.get(i).strings().size(); j++) {
                    LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                }
            }
        }
    }

    /**
     * Asks only for printer-state and returns its string form. It returns "" when the reply has no
     * such attribute.
     */
    public static String getPrinterState() throws IOException {
        String printerState = "";
        initTransport(null);
        IppPacket sendPacket = new IppPacket(
                Operation.getPrinterAttributes, 123, AttributeGroup.groupOf(
                        Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of(""),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("jprint"),
                        Types.requestedAttributes.of(Types.printerState.getName())));
        LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

        IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));
        Map<String, String> result = new HashMap<>();
        for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
            for (int i = 0; i < group.size(); i++) {
                for (int j = 0; j < group.get(i).strings().size(); j++) {
                    LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                    // If several values match, the last one read wins.
                    if ("printer-state".equals(group.get(i).getName())) {
                        printerState = group.get(i).strings().get(j);
                    }
                }
            }

        }
        return printerState;
    }

    /**
     * Sends Get-Job-Attributes for the job id stored by createJob.
     */
    public static void getJobStatus() throws IOException {
        initTransport(null);
        LogUtils.logInfo(TAG, "开始查询 job 状态 id = " + jobId);
        IppPacket sendPacket = new IppPacket(Operation.getJobAttributes, 123, AttributeGroup.groupOf(Tag.operationAttributes, Types.attributesCharset.of("utf-8"), Types.attributesNaturalLanguage.of(""), Types.printerUri.of(printerUri), Types.jobId.of(jobId), Types.requestingUserName.of("jprint")));
        LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));
        IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket));

        for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
            for (int i = 0; i < group.size(); i++) {
                for (int j = 0; j < group.get(i).strings().size(); j++) {
                    LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                }
            }
        }

    }

    /**
     * Every caller passes null, so the URI always comes from GingerConstant.currentDevice, which
     * must be non-null on the first call.
     */
    private static void initTransport(String host) {
        if (printerUri == null) {
            // TextUtils.isEmpty is true for both null and "".
            if (TextUtils.isEmpty(host)) {
                GallanorDevice device = GingerConstant.currentDevice;
                // Built by plain concatenation, e.g. host name H and port 631 give
                // H:631/ipp/print. Nothing is prepended, so any scheme has to be part of the host
                // name.
                printerUri = URI.create("" + device.getHostName() + ":" + device.getPort() + "/ipp/print");
                Log.d(TAG, "uri: " + printerUri.toString());
            } else {
                printerUri = URI.create(host);
            }
        }
        if (transport == null) {
            transport = new HttpIppClientTransport();
        }
    }

    /**
     * Sends a single Print-Job with the file as image/jpeg. An empty path logs an error; a missing
     * file returns after an empty log line.
     */
    public static void printFile(String filePath) throws IOException {
        initTransport(null);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtils.d(TAG, "");
                return;
            }
            IppPacket sendPacket = new IppPacket(
                    Operation.printJob, 123, AttributeGroup.groupOf(
                            Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("printJob"),
                            Types.documentFormat.of("image/jpeg")));
            LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

            // HttpIppClientTransport closes this file stream after copying it into the request
            // body.
            IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket, new FileInputStream(file)));

            LogUtils.logVerbose(TAG, "status = " + response.getPacket().getStatus().getName());
            for (AttributeGroup group : response.getPacket().getAttributeGroups()) {
                for (int i = 0; i < group.size(); i++) {
                    for (int j = 0; j < group.get(i).strings().size(); j++) {
                        LogUtils.logVerbose(TAG, "" + i + "" + j + " Name = " + group.get(i).getName() + " Value = " + group.get(i).strings().get(j));
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "文件路径错误");
        }
    }

    /**
     * Same flow as printFile, but the document format is application/PCLm and the whole reply is
     * pretty-printed to the log.
     */
    public static void printPclmFile(String filePath) throws IOException {
        LogUtils.d(TAG, "printPclm filePath = " + filePath);
        initTransport(null);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtils.d(TAG, "");
                return;
            }
            IppPacket sendPacket = new IppPacket(
                    Operation.printJob, 123, AttributeGroup.groupOf(
                            Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("jprint"),
                            Types.documentFormat.of("application/PCLm")));
            LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

            IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket, new FileInputStream(file)));
            LogUtils.logInfo(TAG, "Received: " + response.getPacket().prettyPrint(100, "  "));
        } else {
            LogUtils.d(TAG, "文件路径错误");
        }
    }

    /**
     * Sends the file as the only document of the job created by createJob. last-document true
     * tells the printer that no more documents follow for that job. IOException is caught and
     * logged, not thrown.
     */
    public static void sendPclmJob(String filePath) {
        try {

            if (TextUtils.isEmpty(filePath)) {
                LogUtils.d(TAG, "文件路径错误");
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtils.d(TAG, "");
                return;
            }
            // Uses the printerUri and jobId left by earlier calls; this method does not initialise
            // them.
            IppPacket sendPacket = new IppPacket(
                    Operation.sendDocument, 123, AttributeGroup.groupOf(
                            Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("createJob"),
                            Types.jobId.of(jobId),
                            Types.lastDocument.of(true),
                            Types.documentFormat.of("application/PCLm")));
            LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));
            IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket, new FileInputStream(file)));
            LogUtils.logInfo(TAG, "Received: " + response.getPacket().prettyPrint(100, "  "));
        } catch (IOException e) {
            LogUtils.d(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same as sendPclmJob, but it sends the file as image/jpeg with a different requesting user
     * name.
     */
    public static void sendJpgJob(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                LogUtils.d(TAG, "文件路径错误");
                return;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtils.d(TAG, "");
                return;
            }
            // Uses the printerUri and jobId left by earlier calls; without a prior helper call the
            // transport field is still null.
            IppPacket sendPacket = new IppPacket(
                    Operation.sendDocument, 123, AttributeGroup.groupOf(
                            Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("sendJpg"),
                            Types.jobId.of(jobId),
                            Types.lastDocument.of(true),
                            Types.documentFormat.of("image/jpeg")));
            LogUtils.logVerbose(TAG, "Sending " + sendPacket.prettyPrint(1200, "  "));

            IppPacketData response = transport.sendData(printerUri, new IppPacketData(sendPacket, new FileInputStream(file)));
            LogUtils.logInfo(TAG, "Received: " + response.getPacket().prettyPrint(100, "  "));
        } catch (IOException e) {
            LogUtils.d(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
}
