/*
 * Sends IPP requests (Create-Job, Send-Document, Print-Job, Get-Job-Attributes, Cancel-Job) to a
 * single printer and reports each outcome through IppListener or IppJobStatusListener callbacks.
 * Every operation shares static state: the printer URI, one HTTP transport, an incrementing
 * request id and the last job id returned by the printer. initConnection fills in the URI and
 * transport lazily before each request. createJob or printJob stores the job-id from the response,
 * and sendDocument, getJobAttributes and cancelJob then target that job, so a job must be created
 * before a document is sent or queried. cancelJob runs on a thread pool; all other operations
 * block the calling thread.
 */
package com.gallanor.ginger.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.common.entity.PrintJobEntity;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.ginger.common.utils.PictureUtils;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.ginger.ipp.HttpIppClientTransport;
import com.gallanor.pdl.RenderUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.manager.ExternalPathManager;
import com.hp.jipp.encoding.Attribute;
import com.hp.jipp.encoding.AttributeGroup;
import com.hp.jipp.encoding.IppPacket;
import com.hp.jipp.encoding.KeywordOrName;
import com.hp.jipp.encoding.Resolution;
import com.hp.jipp.encoding.ResolutionUnit;
import com.hp.jipp.encoding.Tag;
import com.hp.jipp.model.MediaCol;
import com.hp.jipp.model.Operation;
import com.hp.jipp.model.Types;
import com.hp.jipp.trans.IppPacketData;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.List;

public class GingerPrintUtils {

    /**
     * Last job-id parsed from a Create-Job or Print-Job response; 0 means no job yet, and
     * getJobAttributes returns without a callback in that case.
     */
    private static int jobId = 0;

    /**
     * Resolved once by initConnection and kept afterwards, because initConnection only assigns it
     * while it is null; setPrinterUri is the only way to replace it.
     */
    private static URI printerUri = null;
    /**
     * Created on first use by initConnection and reused for every later request.
     */
    private static HttpIppClientTransport transport = null;

    /**
     * Post-incremented by createJob, getJobAttributes, printJob and sendDocument, so the first of
     * these requests carries 1, the next 2, and so on; cancelJob sends its own fixed id and leaves
     * this counter unchanged.
     */
    private static int requestId = 1;

    private static final String LOG_TAG = "IppUtils";

    /**
     * 状态
     */
    public static final String statusSuccessfulOk = "successful-ok";
    /**
     * ServerBusy
     */
    public static final String statusServerErrorBusy = "server-error-busy";
    /**
     * 资源不存在
     */
    public static final String statusClientErrorNotFound = "client-error-not-found";
    /**
     * 不支持的请求
     */
    public static final String statusClientErrorNotPossible = "client-error-not-possible";

    /**
     * Attribute names matched against each attribute in the response groups when getJobAttributes
     * and the job-id parsing loops scan them.
     */
    public static final String attrJobState = "job-state";
    public static final String attrJobStateReasons = "job-state-reasons";

    public static final String attrJobId = "job-id";
    public static final String attrJobMediaSheetsCompleted = "job-media-sheets-completed";

    private static final int retryCount = 3;

    /**
     * 色彩 value 'color'
     */
    private static final String colorValue = "color";
    /**
     * 色彩 value 'monochrome' 对应黑白
     */
    private static final String monochromeValue = "monochrome";
    /**
     * 色彩 value 'auto-monochrome'
     */
    private static final String autoMonochromeValue = "auto-monochrome";
    /**
     * 缩放 value 'fill'
     */
    private static final String fillValue = "fill";
    private static final String blankValue1 = "";
    private static final String blankValue2 = "";
    private static final String blankValue3 = "";
    private static final String blankValue4 = "";
    private static final String blankValue5 = "";

    /**
     * 缩放 value 'fill'
     */
    private static final String fillValueAlt = "fill";


    /**
     * Job-state strings in the form keyword plus IPP enum value in parentheses, e.g. completed is
     * 9 and aborted is 8.
     */
    public static final String stateProcessing = "processing(5)";
    public static final String stateCompleted = "completed(9)";
    public static final String stateAborted = "aborted(8)";
    public static final String stateCanceled = "canceled(7)";
    public static final String stateProcessingStopped = "processing-stopped(6)";
    public static final String jobCanceledAtDevice = "job-canceled-at-device";

    /**
     * Package-level accessors expose the shared static state to other classes in this package
     * without allowing it to be reassigned.
     */
    static int getJobId() {
        return jobId;
    }

    static HttpIppClientTransport getTransport() {
        return transport;
    }

    static URI getPrinterUri() {
        return printerUri;
    }

    /**
     * Has an effect only while no URI is set yet; a non-empty string is parsed directly, and an
     * empty or null one falls back to the current device.
     */
    static void prepareConnection(String printerUri) {
        initConnection(printerUri);
    }

    static boolean checkSuccessStatus(String status) {
        return isSuccessStatus(status);
    }

    /**
     * Runs on the pool thread, so the listener is called from that worker thread and never from
     * the caller's thread.
     */
    public static void cancelJob(final IppListener listener) {
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String status = "";
                int statusCode = 0;
                try {
                    // If the URI cannot be resolved, the listener gets false with code 0 and no
                    // request is sent.
                    initConnection(null);
                    if (null == printerUri) {
                        listener.onResult(false, "uri is null", 0);
                        return;
                    }
                    // Targets whatever jobId currently holds, which is 0 if no job has been
                    // created in this process.
                    IppPacket message = new IppPacket(Operation.cancelJob, 123, AttributeGroup.groupOf(Tag.operationAttributes,
                            Types.attributesCharset.of("utf-8"), Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri), Types.jobId.of(jobId),
                            Types.requestingUserName.of("PrintUser")));
                    LogUtils.verbose(LOG_TAG, "Sending " + message.prettyPrint(1200, "  "));
                    IppPacketData req = new IppPacketData(message);
                    IppPacketData resp = transport.sendData(printerUri, req);
                    LogUtils.info(LOG_TAG, "Received: " + resp.getPacket().prettyPrint(100, "  "));
                    // The status name drives the success test, and the numeric code is passed
                    // through to the listener unchanged.
                    status = resp.getPacket().getStatus().getName();
                    statusCode = resp.getPacket().getStatus().getCode();
                    LogUtils.verbose(LOG_TAG, "status = " + status);
                    if (!isSuccessStatus(status)) {
                        listener.onResult(false, status, statusCode);
                        return;
                    }
                    listener.onResult(true, status, statusCode);
                } catch (IOException e) {
                    // Transport failures are reported with the exception message and status code
                    // 0.
                    listener.onResult(false, e.getMessage(), 0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronous Create-Job: it builds the media, quality, resolution, scaling and colour
     * attributes from printJob, sends them with no document, and on success stores the returned
     * job-id for sendDocument.
     */
    public static void createJob(PrintJobEntity printJob, IppListener listener) {
        String status = "";
        int statusCode = 0;
        try {
            LogUtils.info(LOG_TAG, "开始createJob ");
            initConnection(null);
            if (null == printerUri) {
                listener.onResult(false, "uri is null", 0);
                return;
            }
            MediaCol.MediaSize mediaSize;
            Attribute<KeywordOrName> mediaLegacy;
            // paperSize 0 selects A4 at 21000 x 29700 hundredths of a millimetre (210 x 297 mm), 1
            // selects 102 x 152 mm, 2 selects 127 x 178 mm, and any other value also falls back to
            // A4.
            if (printJob.getPaperSize() == 0) {

                mediaSize = new MediaCol.MediaSize(21000, 29700);//A4竖向  单位：1/100mm
                mediaLegacy = Types.media.of("");

            } else if (printJob.getPaperSize() == 1) {

                mediaSize = new MediaCol.MediaSize(10200, 15200);//6寸 单位：1/100mm
                mediaLegacy = Types.media.of("");

            } else if (printJob.getPaperSize() == 2) {

                mediaSize = new MediaCol.MediaSize(12700, 17800);//5寸 单位：1/100mm
                mediaLegacy = Types.media.of("");

            } else {

                mediaSize = new MediaCol.MediaSize(21000, 29700);//默认A4竖向
                mediaLegacy = Types.media.of("");

            }
            MediaCol mediaCol = new MediaCol();
            mediaCol.setMediaSize(mediaSize);
            // paperType 0 selects glossy photo media; 1 and any other value select stationery.
            if (printJob.getPaperType() == 1) {
                mediaCol.setMediaType(new KeywordOrName("stationery"));
            } else if (printJob.getPaperType() == 0) {
                mediaCol.setMediaType(new KeywordOrName("photographic-glossy"));
            } else {
                mediaCol.setMediaType(new KeywordOrName("stationery"));
            }

            // Uses 300 dpi by default and switches to 600 dpi when the paper is glossy (paperType
            // 0) or the print quality is 5, the IPP value for high quality.
            Resolution printerResolutions = new Resolution(300, 300, ResolutionUnit.dotsPerInch);

            if (printJob.getPaperType() == 0 || printJob.getPrintQuality() == 5) {//光面照片
                printerResolutions = new Resolution(600, 600, ResolutionUnit.dotsPerInch);
            }
            // The job attributes map scaleType 0 to blankValue5 and any other value to fill, and
            // colorType 0 to color and any other value to monochrome.
            IppPacket message = new IppPacket(Operation.createJob, requestId++, AttributeGroup.groupOf(Tag.operationAttributes,
                    Types.attributesCharset.of("utf-8"), Types.attributesNaturalLanguage.of(""),
                    Types.printerUri.of(printerUri), Types.requestingUserName.of("PrintUser")),

                    AttributeGroup.groupOf(Tag.jobAttributes,

                            Types.printQuality.of(printJob.getPrintQuality()),
                            Types.printerResolution.of(printerResolutions),

                            Types.printScaling.of(printJob.getScaleType() == 0 ? blankValue5 : fillValue),

                            Types.printColorMode.of(printJob.getColorType() == 0 ? colorValue : monochromeValue),

                            mediaLegacy,
                            Types.mediaCol.of(mediaCol)));
            LogUtils.info(LOG_TAG, "Sending " + message.prettyPrint(1200, "  "));
            IppPacketData req = new IppPacketData(message);
            IppPacketData resp = transport.sendData(printerUri, req);
            LogUtils.info(LOG_TAG, "Received: " + resp.getPacket().prettyPrint(100, "  "));
            status = resp.getPacket().getStatus().getName();
            statusCode = resp.getPacket().getStatus().getCode();
            LogUtils.verbose(LOG_TAG, "status = " + status);
            if (!isSuccessStatus(status)) {
                listener.onResult(false, status, statusCode);
                return;
            }
            // Scans every value of every attribute in every group; if job-id appears more than
            // once, the last value read wins.
            List<AttributeGroup> listAttributeGroup = resp.getPacket().getAttributeGroups();
            for (AttributeGroup attributeGroup : listAttributeGroup) {
                for (int i = 0; i < attributeGroup.size(); i++) {
                    for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                        LogUtils.verbose(LOG_TAG, "" + i + "" + j + " Name = " + attributeGroup.get(i).getName() +
                                " Value = " + attributeGroup.get(i).strings().get(j));
                        if (attrJobId.equals(attributeGroup.get(i).getName())) {
                            jobId = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                        }
                    }
                }
            }
            // A successful response without a job-id leaves jobId at its previous value.
            LogUtils.d(LOG_TAG, "createJob mJobId = " + jobId);
            listener.onResult(true, status, statusCode);
        } catch (IOException e) {
            LogUtils.d(LOG_TAG, "" + e.getMessage());
            listener.onResult(false, e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Synchronous Get-Job-Attributes for the current jobId; exceptions from the transport
     * propagate to the caller instead of reaching the listener.
     */
    public static void getJobAttributes(IppJobStatusListener listener) throws Exception {
        String status = "";
        int statusCode = 0;
        initConnection(null);
        // When no job exists or no URI can be resolved, it only logs and returns, and the listener
        // is never called.
        if (jobId == 0) {
            LogUtils.warn("getjobAttributes mJobId == 0 return");
            return;
        }
        initConnection(null);
        if (null == printerUri) {
            LogUtils.warn("uri is null return");
            return;
        }
        LogUtils.info(LOG_TAG, "开始查询 job 状态 id = " + jobId);
        IppPacket message = new IppPacket(Operation.getJobAttributes, requestId++, AttributeGroup.groupOf(Tag.operationAttributes,
                Types.attributesCharset.of("utf-8"), Types.attributesNaturalLanguage.of(""),
                Types.printerUri.of(printerUri), Types.jobId.of(jobId),
                Types.requestingUserName.of("PrintUser")));
        LogUtils.info(LOG_TAG, "Sending " + message.prettyPrint(1200, "  "));
        IppPacketData req = new IppPacketData(message);
        IppPacketData resp = transport.sendData(printerUri, req);
        LogUtils.info(LOG_TAG, "Received: " + resp.getPacket().prettyPrint(100, "  "));
        status = resp.getPacket().getStatus().getName();
        statusCode = resp.getPacket().getStatus().getCode();
        if (!isSuccessStatus(status)) {
            // On a non-success status, state, reasons and page count are reported as null, null
            // and 0.
            listener.onJobStatus(false, status, statusCode, null, null, 0);
        } else {
            String jobStateInt = null;
            String jobStateReasonsStr = null;
            int pageCount = 0;
            List<AttributeGroup> listAttributeGroup = resp.getPacket().getAttributeGroups();
            for (AttributeGroup attributeGroup : listAttributeGroup) {
                for (int i = 0; i < attributeGroup.size(); i++) {
                    for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                        // Only the last value of each attribute is kept, so a multi-valued
                        // job-state-reasons reports just its final entry.
                        if (attrJobState.equals(attributeGroup.get(i).getName())) {//job-state
                            jobStateInt = attributeGroup.get(i).strings().get(j);
                        }
                        if (attrJobStateReasons.equals(attributeGroup.get(i).getName())) {//job-state-reasons
                            jobStateReasonsStr = attributeGroup.get(i).strings().get(j);
                        }
                        if (attrJobMediaSheetsCompleted.equals(attributeGroup.get(i).getName())) {//job-media-sheets-completed
                            try {
                                // A non-numeric sheets-completed value is logged, and pageCount
                                // keeps its previous value (0 unless an earlier value parsed).
                                pageCount = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                            } catch (NumberFormatException e) {
                                LogUtils.log("" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            listener.onJobStatus(true, status, statusCode, jobStateInt, jobStateReasonsStr, pageCount);
        }
    }

    /**
     * With a null or empty argument, the URI is built as hostName:port/ipp/print from
     * GingerConstant.currentDevice; if that device is null, printerUri stays null and each caller
     * reports "uri is null".
     */
    private static void initConnection(String printerUri) {//如果是null就是使用默认的值


        if (GingerPrintUtils.printerUri == null) {

            if (TextUtils.isEmpty(printerUri)) {

                GallanorDevice nsdPrinterInfo = GingerConstant.currentDevice;

                if (nsdPrinterInfo == null) {
                    LogUtils.log("nsdPrinterInfo == null");
                } else {
                    printerUri = nsdPrinterInfo.getHostName() + ":" + nsdPrinterInfo.getPort() + "/ipp/print";
                    GingerPrintUtils.printerUri = URI.create(printerUri);
                }

            } else {//方便外部直接调用
                GingerPrintUtils.printerUri = URI.create(printerUri);
            }

        }

        // The transport is created independently of the URI, so it exists even when URI resolution
        // fails.
        if (transport == null) {
            transport = new HttpIppClientTransport();
        }
    }

    /**
     * Returns true if the status is not empty and starts with "successful-ok".
     */
    private static boolean isSuccessStatus(String status) {
        // Matches by prefix, so any status name beginning with successful-ok counts as success.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        if (status.startsWith(statusSuccessfulOk)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronous Print-Job that re-encodes the image at printJob.getPath() into a temporary JPEG
     * and sends it as the job's document; it returns the new job-id through jobId.
     */
    public static void printJob(Context context, PrintJobEntity printJob, IppListener listener) throws IOException {
        String status = "";
        int statusCode = 0;
        initConnection(null);
        if (null == printerUri) {
            listener.onResult(false, "uri is null", 0);
            return;
        }
        // newPath starts as the original path and is replaced first by the pre-compressed file,
        // then by the final re-encoded file.
        String path = printJob.getPath();
        String newPath = printJob.getPath();
        if (!TextUtils.isEmpty(path)) {

            File file = new File(path);
            File newFile;
            if (file.exists()) {
                // The temporary file is named by the current time in milliseconds, so calls in the
                // same millisecond would share a name.
                String newFilePath = System.currentTimeMillis() + ".jpg";
                File savePathFile = new File(ExternalPathManager.getInstance().getTmpDir());
                if (!savePathFile.exists()) {
                    savePathFile.mkdirs();
                }
                // Only files larger than 5 MiB (5 * 1024 * 1024 = 5,242,880 bytes) are first
                // downscaled by Compressor to at most 2480 x 3508 pixels at JPEG quality 100 in
                // the temp directory; smaller files are read directly from the original path.
                if (FileUtils.getFileSize(path) > 5 * 1024 * 1024) {//5M以下的图片直接打印
                    newPath = new Compressor(context)
                            .setMaxHeight(3508)
                            .setMaxWidth(2480)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(ExternalPathManager.getInstance().getTmpDir())//存放在自己的地方
                            .compressToFile(new File(path))
                            .getAbsolutePath();
                }

                Bitmap bitmap;
                File outputFile;
                // jobType 4 loads the bitmap with the flag false and rotates square images by 270
                // degrees; every other job type loads with the flag true and is not rotated.
                if (printJob.getJobType() == 4) {
                    LogUtils.debug("do nothing");
                    bitmap = BitmapUtils.loadBitmapAdjusted(newPath, false);
                    if (bitmap.getWidth() == bitmap.getHeight()) {//旋转270度
                        bitmap = BitmapUtils.rotateBitmap(bitmap, 270);
                    }

                    outputFile = new File(ExternalPathManager.getInstance().getTmpDir(), newFilePath);

                } else if (printJob.getJobType() == 2 || printJob.getJobType() == 3) {

                    bitmap = BitmapUtils.loadBitmapAdjusted(newPath, true);
                    outputFile = new File(ExternalPathManager.getInstance().getTmpDir(), newFilePath);
                } else {

                    bitmap = BitmapUtils.loadBitmapAdjusted(newPath, true);
                    outputFile = new File(ExternalPathManager.getInstance().getTmpDir(), newFilePath);
                }

                // An empty path returned here is reported as a path error, and a returned path
                // whose file does not exist is reported as a failure with an empty status.
                newPath = PictureUtils.compressToFile(bitmap, outputFile.getAbsolutePath(), 2 * 1024);
                LogUtils.log("newPath = " + newPath);
                if (!TextUtils.isEmpty(newPath)) {
                    newFile = new File(newPath);

                    if (!newFile.exists()) {
                        listener.onResult(false, "", 0);
                        LogUtils.d(LOG_TAG, "");
                        return;
                    }

                } else {
                    listener.onResult(false, "文件路径错误", 0);
                    LogUtils.d(LOG_TAG, "文件路径错误");
                    return;
                }

                MediaCol.MediaSize mediaSize;
                Attribute<KeywordOrName> mediaLegacy;
                if (printJob.getPaperSize() == 0) {

                    mediaSize = new MediaCol.MediaSize(21000, 29700);//A4竖向  单位：1/100mm
                    mediaLegacy = Types.media.of("");

                } else if (printJob.getPaperSize() == 1) {

                    mediaSize = new MediaCol.MediaSize(10200, 15200);//6寸 单位：1/100mm
                    mediaLegacy = Types.media.of("");

                } else if (printJob.getPaperSize() == 2) {

                    mediaSize = new MediaCol.MediaSize(12700, 17800);//5寸 单位：1/100mm
                    mediaLegacy = Types.media.of("");

                } else {

                    mediaSize = new MediaCol.MediaSize(21000, 29700);//默认A4竖向
                    mediaLegacy = Types.media.of("");

                }
                MediaCol mediaCol = new MediaCol();
                mediaCol.setMediaSize(mediaSize);
                if (printJob.getPaperType() == 1) {
                    mediaCol.setMediaType(new KeywordOrName("stationery"));
                } else if (printJob.getPaperType() == 0) {
                    mediaCol.setMediaType(new KeywordOrName("photographic-glossy"));
                } else {
                    mediaCol.setMediaType(new KeywordOrName("stationery"));
                }

                // Despite its name, this value feeds print-scaling: jobType 4 uses blankValue5 and
                // every other type uses fill.
                String quality;
                if (printJob.getJobType() == 4) {
                    quality = blankValue5;
                } else {
                    quality = fillValue;
                }
                // Unlike createJob, no printer-resolution is sent. Colour maps colorType 0 to
                // color, and otherwise uses auto-monochrome on glossy paper (paperType 0) and
                // monochrome on any other paper.
                IppPacket message = new IppPacket(Operation.printJob, requestId++,
                        AttributeGroup.groupOf(Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                                Types.attributesNaturalLanguage.of(""),
                                Types.printerUri.of(printerUri), Types.requestingUserName.of("PrintUser"),
                                Types.documentFormat.of("image/jpeg")),

                        AttributeGroup.groupOf(Tag.jobAttributes,
                                Types.copies.of(printJob.getCopies()),
                                Types.printQuality.of(printJob.getPrintQuality()),


                                Types.printScaling.of(quality),//缩放
                                Types.printColorMode.of(printJob.getColorType() == 0 ? colorValue : printJob.getPaperType() == 0 ? autoMonochromeValue : monochromeValue),

                                mediaLegacy,
                                Types.mediaCol.of(mediaCol)));

                LogUtils.info(LOG_TAG, "Sending " + message.prettyPrint(1200, "  "));
                // The re-encoded file is streamed as the document body, and the transport receives
                // the job entity before sending.
                IppPacketData req = new IppPacketData(message, new FileInputStream(newFile));
                transport.setPrintJobEntity(printJob);
                IppPacketData resp = transport.sendData(printerUri, req);
                LogUtils.info(LOG_TAG, "Received: " + resp.getPacket().prettyPrint(100, "  "));
                status = resp.getPacket().getStatus().getName();
                statusCode = resp.getPacket().getStatus().getCode();
                LogUtils.verbose(LOG_TAG, "status = " + status);
                if (!isSuccessStatus(status)) {
                    listener.onResult(false, status, statusCode);
                    return;
                }
                // As in createJob, the last job-id value in the response becomes the current
                // jobId.
                List<AttributeGroup> listAttributeGroup = resp.getPacket().getAttributeGroups();
                for (AttributeGroup attributeGroup : listAttributeGroup) {
                    for (int i = 0; i < attributeGroup.size(); i++) {
                        for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                            LogUtils.verbose(LOG_TAG, "" + i + "" + j + " Name = " + attributeGroup.get(i).getName() +
                                    " Value = " + attributeGroup.get(i).strings().get(j));
                            if (attrJobId.equals(attributeGroup.get(i).getName())) {
                                jobId = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                            }
                        }
                    }
                }
                listener.onResult(true, status, statusCode);
            } else {
                listener.onResult(false, "", 0);
                LogUtils.d(LOG_TAG, "");
            }
        } else {
            listener.onResult(false, "文件路径错误", 0);
            LogUtils.d(LOG_TAG, "文件路径错误");
        }

    }

    /**
     * Sends the file at printJob.getPath() as the last document of the job created by createJob,
     * identified by the stored jobId.
     */
    public static void sendDocument(Context context, PrintJobEntity printJob, IppListener listener) {
        String status = "";
        int statusCode = 0;
        try {
            initConnection(null);
            if (null == printerUri) {
                listener.onResult(false, "uri is null", 0);
                return;
            }
            LogUtils.d(LOG_TAG, "savePath = " + printJob.getPath());
            String documentFormat;
            // The document format follows the renderer: PWG raster when RenderUtils reports it,
            // otherwise PCLm.
            if (RenderUtils.isPwgRaster()) {
                documentFormat = "image/pwg-raster";
            } else {
                documentFormat = "application/PCLm";
            }

            LogUtils.log("发送的文档格式是 documietFormat = " + documentFormat);
            IppPacket message = new IppPacket(Operation.sendDocument, requestId++,
                    AttributeGroup.groupOf(Tag.operationAttributes, Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of(""),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("PrintUser"),
                            Types.jobId.of(jobId),
                            Types.lastDocument.of(true),//最后一块文档
                            Types.documentFormat.of(documentFormat))
            );
            LogUtils.info(LOG_TAG, "Sending " + message.prettyPrint(1200, "  "));
            IppPacketData req = new IppPacketData(message, new FileInputStream(printJob.getPath()));
            transport.setPrintJobEntity(printJob);
            IppPacketData resp = transport.sendData(printerUri, req);
            LogUtils.info(LOG_TAG, "Received: " + resp.getPacket().prettyPrint(100, "  "));
            status = resp.getPacket().getStatus().getName();
            statusCode = resp.getPacket().getStatus().getCode();
            LogUtils.verbose(LOG_TAG, "status = " + status);
            if (!isSuccessStatus(status)) {
                listener.onResult(false, status, statusCode);
                return;
            }
            listener.onResult(true, status, statusCode);
        } catch (Exception e) {
            LogUtils.d(LOG_TAG, e.getMessage());
            listener.onResult(false, e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Overrides any resolved URI; passing null lets the next initConnection resolve it again.
     */
    public static void setPrinterUri(URI printerUri) {
        GingerPrintUtils.printerUri = printerUri;
    }
}
