/*
 * Drives a network printer over IPP through static helpers that share one printer URI, one HTTP
 * transport and one request-id counter. setPrinterAddress sets up the URI and the transport, so it
 * must run before any call can reach the printer. There are two print paths. createJob opens an
 * empty job from paper, quality and colour settings and reports its id, and sendDocument then
 * streams a rendered PCLm or PWG-raster file into that job. printJpeg instead shrinks a JPEG and
 * sends it with its settings in one print-job request. queryJobStatus, getPrinterState,
 * logPrinterAttributes and cancelJob read or end jobs afterwards, and results reach callers
 * through listeners that carry the IPP status name and code.
 */
package com.gallanor.pdl;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.pdl.entity.PclmJobEntity;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import static com.hp.jipp.encoding.AttributeGroup.groupOf;

public class PclmPrintUtils {
    /**
     * IPP self-describing media names, in the form class_name_WxH plus a unit: "iso_a4_210x297mm"
     * is 210 by 297 millimetres. They are sent as the media attribute next to a numeric media-size
     * in media-col.
     */
    public static final String mediaA4 = "iso_a4_210x297mm";
    public static final String mediaPhoto4x6 = "na_index-4x6_4x6in";
    public static final String mediaPhoto5x7 = "na_5x7_5x7in";
    public static final String mediaSmallPhoto = "om_small-photo_100x150mm";
    private static final String mediaA5 = "iso_a5_148x210mm";
    private static final String mediaLetter = "na_letter_8.5x11in";
    private static final String mediaB5 = "jis_b5_182x257mm";

    /**
     * These two keywords have the same values as fitScaling and fillScaling below; only fitScaling
     * and fillScaling are read in the code shown.
     */
    private static final String scalingFit = "fit";
    private static final String scalingFill = "fill";

    private static final String fitScaling = "fit";//图片全部显示
    private static final String fillScaling = "fill";//图片填充类型

    /**
     * Set together with printerUri in setPrinterAddress. A non-null printerUri therefore means a
     * transport exists, which is why each request checks only the URI before calling
     * transport.sendData.
     */
    private static HttpIppClientTransport transport;
    private static URI printerUri;

    /**
     * Incremented after each use by createJob, queryJobStatus, printJpeg and sendDocument, so each
     * of those requests carries a new id. getPrinterState, logPrinterAttributes and cancelJob send
     * the fixed id 123 instead.
     */
    private static int requestIdCounter = 1;
    public static int counter = 0;
    /**
     * Id of the last job this app created on the printer (by createJob or printJpeg).
     */
    public static int mJobId;

    public static final int valueOne = 1;
    public static final int valueTwo = 2;
    public static final int valueThree = 3;
    public static final int valueFour = 4;

    //A4纸 300dpi 像素尺寸
    public static final float a4Width300dpi = 2480f;
    /**
     * Pixel size of A4 at 300 dpi: 210 mm / 25.4 × 300 ≈ 2480.3, rounded to 2480, and 297 mm /
     * 25.4 × 300 ≈ 3507.9, rounded to 3508.
     */
    public static final float a4Height300dpi = 3508f;

    /**
     * 响应状态
     */
    public static final String statusSuccessfulOk = "successful-ok";
    /**
     * Compared against the status name from getStatus().getName(). Only the success value is
     * checked here, by prefix in isSuccessfulStatus; the others are there for callers that branch
     * on the status string passed to listeners.
     */
    public static final String statusServerErrorBusy = "server-error-busy";
    public static final String statusClientErrorNotFound = "client-error-not-found";
    public static final String statusClientErrorNotPossible = "client-error-not-possible";


    /**
     * job 属性名称
     */
    public static final String jobStateAttribute = "job-state";
    public static final String jobStateReasonsAttribute = "job-state-reasons";
    public static final String jobMediaSheetsCompletedAttribute = "job-media-sheets-completed";
    public static final String jobImpressionsCompletedAttribute = "job-impressions-completed";
    public static final String jobIdAttribute = "job-id";

    /**
     * Job-state values written as keyword plus IPP enum code in brackets, for callers that compare
     * them with the jobState string that queryJobStatus hands to its listener.
     */
    public static final String jobStateProcessing = "processing(5)";
    public static final String jobStateCompleted = "completed(9)";
    public static final String jobStateProcessingStopped = "processing-stopped(6)";
    public static final String jobStateCanceled = "canceled(7)";
    public static final String jobStateAborted = "aborted(8)";

    public static final String jobCanceledAtDeviceReason = "job-canceled-at-device";

    private static final String logTag = "PclmPrintUtils";
    private static final int defaultThree = 3;

    /**
     * ColorModeType
     */
    private static final String colorModeColor = "color";
    private static final String colorModeMonochrome = "monochrome";
    private static final String colorModeAutoMonochrome = "auto-monochrome";

    /**
     * Sends a Create-Job request that carries only job settings and no document data. The
     * printer's job-id is stored in mJobId and passed to the listener, and sendDocument later uses
     * that id to upload the file. An IOException from the transport is reported as a failure with
     * status code 0.
     */
    public static void createJob(final PclmJobEntity pclmJobEntity, IppCreateJobListener createJobListener) {
        try {
            LogUtils.d(logTag, "开始createJob pclmJobEntity = " + pclmJobEntity);
            // Without a URI there is also no transport (both are set in setPrinterAddress), so the
            // call fails at once instead of throwing.
            if (printerUri == null) {
                createJobListener.onCreateJob(false, "uri is null", 0, 0);
                return;
            }
            Attribute<KeywordOrName> xxx;
            MediaCol.MediaSize mediaSize;
            // Each paper-size code yields both a media keyword and a media-size in hundredths of a
            // millimetre, e.g. 1007 gives 21000 × 29700, that is 210 × 297 mm for A4. Any code not
            // listed falls back to A4.
            if (pclmJobEntity.getPaperSize() == 1007) {
                mediaSize = new MediaCol.MediaSize(21000, 29700);
                xxx = Types.media.of(mediaA4);
            } else if (pclmJobEntity.getPaperSize() == 2004) {
                mediaSize = new MediaCol.MediaSize(10200, 15200); // 4*6
                xxx = Types.media.of(mediaPhoto4x6);
            } else if (pclmJobEntity.getPaperSize() == 2009) {
                mediaSize = new MediaCol.MediaSize(12700, 17800);
                xxx = Types.media.of(mediaPhoto5x7);
            } else if (pclmJobEntity.getPaperSize() == 1005) {
                mediaSize = new MediaCol.MediaSize(14800, 21000);//刚好是A5
                xxx = Types.media.of(mediaA5);
            } else if (pclmJobEntity.getPaperSize() == 2021) {
                mediaSize = new MediaCol.MediaSize(21600, 27900);
                xxx = Types.media.of(mediaLetter);
            } else if (pclmJobEntity.getPaperSize() == 3005) {
                mediaSize = new MediaCol.MediaSize(18200, 25700);
                xxx = Types.media.of(mediaB5);
            } else {
                mediaSize = new MediaCol.MediaSize(21000, 29700);
                xxx = Types.media.of(mediaA4);
            }

            // media-col carries the size plus a media-type keyword chosen from the paper-type
            // code. Unknown paper types get "stationery", the same as plain paper.
            MediaCol mediaCol = new MediaCol();
            mediaCol.setMediaSize(mediaSize);
            if (pclmJobEntity.getPaperType() == 1000) { //0x03e8:普通纸
                LogUtils.e("选择了普通纸");
                mediaCol.setMediaType(new KeywordOrName("stationery"));
            } else if (pclmJobEntity.getPaperType() == 1100) { //0x044c:薄纸
                LogUtils.e("选择了薄纸");
                mediaCol.setMediaType(new KeywordOrName("stationery-lightweight"));
            } else if (pclmJobEntity.getPaperType() == 1101) { //0x044d:厚纸
                LogUtils.e("选择了厚纸");
                mediaCol.setMediaType(new KeywordOrName("stationery-heavyweight"));
            } else if (pclmJobEntity.getPaperType() == 2000) { //0x07d0:照片纸
                LogUtils.e("选择了照片纸");
                mediaCol.setMediaType(new KeywordOrName("photographic-glossy"));
            } else {
                LogUtils.e("选择了未知纸");
                mediaCol.setMediaType(new KeywordOrName("stationery"));
            }

            // Only GINGER devices at quality 5 get 600 dpi; every other case stays at 300 dpi. The
            // value is only put into the request on the GINGER branch below, as
            // pclm-source-resolution.
            Resolution resolution = new Resolution(300, 300, ResolutionUnit.dotsPerInch);
            if (ModuleConfig.getDeviceType() == DeviceType.GINGER) {
                if (pclmJobEntity.getQuality() == 5) {
                    // 高质量
                    resolution = new Resolution(600, 600, ResolutionUnit.dotsPerInch);
                } else {
                    resolution = new Resolution(300, 300, ResolutionUnit.dotsPerInch);
                }
            } else {
                resolution = new Resolution(300, 300, ResolutionUnit.dotsPerInch);
            }

            //GINGER 额外设置打印质量、源分辨率、缩放方式和颜色模式，其他设备只打印黑白
            AttributeGroup group;
            // Only GINGER gets print-quality, source resolution, fit scaling and a colour mode
            // taken from colorType (3 means colour, anything else monochrome). Every other device
            // type is sent monochrome with just media and media-col.
            if (ModuleConfig.getDeviceType() == DeviceType.GINGER) {
                group = groupOf(Tag.jobAttributes,
                         Types.printQuality.of(pclmJobEntity.getQuality()),
                        Types.pclmSourceResolution.of(resolution), //pwg标准
                        Types.printScaling.of(fitScaling),//按比例缩放
                        Types.printColorMode.of(pclmJobEntity.getColorType() == 3 ? "color" : "monochrome"),
                        xxx,
                        Types.mediaCol.of(mediaCol)
                );
            } else {
                group = groupOf(Tag.jobAttributes,
                        Types.printColorMode.of("monochrome"),
                        xxx,
                        Types.mediaCol.of(mediaCol)
                );
            }

            // The operation group sets charset and language and names the printer and user. The
            // job settings follow as a separate job-attributes group.
            IppPacket request = new IppPacket(Operation.createJob, requestIdCounter++,
                    groupOf(Tag.operationAttributes,
                            Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of("en"),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("ExampleUser")
                    ),
                    group
            );

            LogUtils.e(logTag, "Sending " + request.prettyPrint(1200, "  "));
            IppPacketData requestData = new IppPacketData(request);
            // Blocking network round trip; callers need to run createJob off the main thread.
            IppPacketData responseData = transport.sendData(printerUri, requestData);//ipp 协议传输层

            LogUtils.e(logTag, "Received: " + responseData.getPacket().prettyPrint(100, "  "));
            String status = responseData.getPacket().getStatus().getName();
            int statusCode = responseData.getPacket().getStatus().getCode();
            LogUtils.d(logTag, "status = " + status);
            // Any status not starting with "successful-ok" ends the call with job id 0 and the
            // printer's status name and code.
            if (!isSuccessfulStatus(status)) {
                createJobListener.onCreateJob(false, status, statusCode, 0);
                return;
            }
            // Scans every value of every attribute in every group, and the last job-id value seen
            // wins. If the response has no job-id, -1 is stored and reported together with
            // success.
            int jobId = -1;
            for (AttributeGroup attributeGroup : responseData.getPacket().getAttributeGroups()) {
                for (int i = 0; i < attributeGroup.size(); i++) {
                    for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                        LogUtils.d(logTag, "i = " + i + " j = " + j + " Name = " + attributeGroup.get(i).getName() + " Value = " + attributeGroup.get(i).strings().get(j));
                        if (jobIdAttribute.equals(attributeGroup.get(i).getName())) {
                            jobId = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                        }
                    }
                }
            }
            LogUtils.w(logTag, "createJob jobId = " + jobId);
            // Shared with printJpeg; whichever of the two succeeded last owns this value.
            mJobId = jobId;
            createJobListener.onCreateJob(true, status, statusCode, jobId);
        } catch (IOException e) {
            LogUtils.w(logTag, "e = " + e.getMessage());
            createJobListener.onCreateJob(false, e.getMessage(), 0, 0);
            e.printStackTrace();
        }

    }

    /**
     * Asks for the printer's full attribute set (no requested-attributes filter) and only logs
     * each name and value. It returns nothing, and transport errors propagate to the caller.
     */
    public static void logPrinterAttributes() throws IOException {
        if (printerUri == null) {
            GallanorToast.toast("getPrinterState uri is null");
            return;
        }
        IppPacket request = new IppPacket(Operation.getPrinterAttributes, 123,
                groupOf(Tag.operationAttributes,
                        Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of("en"),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("jprint")
                )
        );

        LogUtils.i(logTag, "Sending " + request.prettyPrint(1200, "  "));
        IppPacketData requestData = new IppPacketData(request);
        IppPacketData responseData = transport.sendData(printerUri, requestData);
        for (AttributeGroup attributeGroup : responseData.getPacket().getAttributeGroups()) {
            for (int i = 0; i < attributeGroup.size(); i++) {
                for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                    LogUtils.w(logTag, "i = " + i + " j = " + j + " Name = " + attributeGroup.get(i).getName() + " Value = " + attributeGroup.get(i).strings().get(j));
                }
            }
        }
    }

    /**
     * Returns the printer-state value as text, or an empty string when no URI is set or the
     * response has no printer-state attribute.
     */
    public static String getPrinterState() throws IOException {
        String state = "";
        if (printerUri == null) {
            GallanorToast.toast("getPrinterState uri is null");
            return state;
        }
        // requested-attributes limits the reply to printer-state, so the scan below only walks a
        // small response.
        IppPacket request = new IppPacket(Operation.getPrinterAttributes, 123,
                groupOf(Tag.operationAttributes,
                        Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of("en"),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("jprint"),
                        Types.requestedAttributes.of(Types.printerState.getName())
                )
        );

        LogUtils.i(logTag, "Sending " + request.prettyPrint(1200, "  "));
        IppPacketData requestData = new IppPacketData(request);
        IppPacketData responseData = transport.sendData(printerUri, requestData);
        // Filled nowhere; the state is taken straight from the scan into the local variable.
        Map<String, String> nameValuePairs = new HashMap<>();
        for (AttributeGroup attributeGroup : responseData.getPacket().getAttributeGroups()) {
            for (int i = 0; i < attributeGroup.size(); i++) {
                for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                    LogUtils.w(logTag, "i = " + i + " j = " + j + " Name = " + attributeGroup.get(i).getName() + " Value = " + attributeGroup.get(i).strings().get(j));
                    if ("printer-state".equals(attributeGroup.get(i).getName())) {
                        state = attributeGroup.get(i).strings().get(j);
                    }
                }
            }
        }
        return state;
    }

    /**
     * Sends Get-Job-Attributes for one job and reports state, reasons and sheets completed. For
     * jobId 0 or a missing URI it returns without calling the listener at all, so a caller that
     * waits on the callback gets nothing. Transport errors are thrown, not reported through the
     * listener.
     */
    public static void queryJobStatus(int jobId, IppJobStatusListener ippJobStatusListener) throws Exception {
        if (jobId == 0) {
            LogUtils.d(logTag, "getjobAttributes mJobId == 0 return");
            return;
        }
        if (printerUri == null) {
            LogUtils.d(logTag, "uri is null return");
            return;
        }
        LogUtils.d(logTag, "开始查询 job 状态 id = " + jobId);

        // The job is named by printer URI plus job-id, the same pair that sendDocument and
        // cancelJob use.
        IppPacket request = new IppPacket(Operation.getJobAttributes, requestIdCounter++,
                groupOf(Tag.operationAttributes,
                        Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of("en"),
                        Types.printerUri.of(printerUri),
                        Types.jobId.of(jobId),
                        Types.requestingUserName.of("ExampleUser")
                )
        );

        LogUtils.w(logTag, "Sending " + request.prettyPrint(1200, "  "));
        IppPacketData requestData = new IppPacketData(request);
        IppPacketData responseData = transport.sendData(printerUri, requestData);
        LogUtils.w(logTag, "Received: " + responseData.getPacket().prettyPrint(100, "  "));

        String status = responseData.getPacket().getStatus().getName();
        int statusCode = responseData.getPacket().getStatus().getCode();

        // On failure the listener gets null state and reasons and 0 sheets.
        if (!isSuccessfulStatus(status)) {
            ippJobStatusListener.onJobStatus(false, status, statusCode, null, null,0);
            return;
        }

        String jobState = null;
        String jobReasons = null;
        int jobMediaSheetsCompleted = 0;
        // Every value of the matching attributes is visited, so a multi-valued attribute such as
        // job-state-reasons ends up holding only its last value.
        for (AttributeGroup attributeGroup : responseData.getPacket().getAttributeGroups()) {
            for (int i = 0; i < attributeGroup.size(); i++) {
                for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                    if (jobStateAttribute.equals(attributeGroup.get(i).getName())) {
                        jobState = attributeGroup.get(i).strings().get(j);
                    }
                    if (jobStateReasonsAttribute.equals(attributeGroup.get(i).getName())) {
                        jobReasons = attributeGroup.get(i).strings().get(j);
                    }

                    // A sheets count that fails to parse is logged and leaves the earlier value, 0
                    // if none was read, instead of aborting the query.
                    if (jobMediaSheetsCompletedAttribute.equals(attributeGroup.get(i).getName())) {
                        try {
                            jobMediaSheetsCompleted = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                        } catch (NumberFormatException e) {
                            LogUtils.w(logTag, "e = " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // jobState and jobReasons stay null when the printer omitted them, even on success.
        ippJobStatusListener.onJobStatus(true, status, statusCode, jobState,jobReasons,jobMediaSheetsCompleted);
    }

    public static void setPrinterAddress(String ip, String port) {
        String address = "ipp://" + ip + ":" + port + "/ipp/print";
        printerUri = URI.create(address);
        if (transport == null) {
            transport = new HttpIppClientTransport();
        }
    }

    /**
     * Prints one JPEG in a single Print-Job request. The source file is checked, shrunk when
     * larger than 5 MB, decoded with EXIF orientation, square images are turned 270 degrees, and
     * the result is re-encoded to a new temp JPEG that is streamed as the document. Job settings
     * are chosen as in createJob, but with fewer paper sizes and types.
     */
    public static void printJpeg(PclmJobEntity pclmJobEntity, IppCreateJobListener ippCreateJobListener) throws IOException {
        if (printerUri == null) {
            ippCreateJobListener.onCreateJob(false, "uri is null", 0, 0);
            return;
        }
        LogUtils.e(logTag, "printJpg pclmJobEntity = " + pclmJobEntity);
        String path = pclmJobEntity.getPath();
        // Starts as the source path and is replaced by the compressed or re-encoded file as the
        // steps below run.
        String newPath = pclmJobEntity.getPath();
        if (!TextUtils.isEmpty(path)) {
            File sourceFile = new File(path);
            if (!sourceFile.exists()) {
                ippCreateJobListener.onCreateJob(false, "文件不存在", 0, 0);
                LogUtils.e(logTag, "文件不存在");
                return;
            }
        } else {
            ippCreateJobListener.onCreateJob(false, "文件路径错误", 0, 0);
            LogUtils.e(logTag, "文件路径错误");
            return;
        }

        // The temp file name comes from the current time in milliseconds, so two calls in the same
        // millisecond would get the same name.
        String nPath = System.currentTimeMillis() + ".jpg";
        LogUtils.w(logTag, "filePath = " + path + "FileUtils.getFileSize(filePath) = " + FileUtils.getFileSize(path) / 1024L + " KB");
        //大于5M 尝试压缩到5M以内
        if (FileUtils.getFileSize(path) > 5 * 1024 * 1024) {
            // 5 * 1024 * 1024 = 5,242,880 bytes is the trigger. The compressed copy goes to the
            // temp directory, named after the current time, with 5 * 1024 passed as the target.
            newPath = BitmapUtils.compressFilePath(path, FilePathUtil.INSTANCE.getTempPath(), String.valueOf(System.currentTimeMillis()), 5 * 1024);
            LogUtils.w(logTag, "newPath = " + newPath + "FileUtils.getFileSize(newPath) = " + FileUtils.getFileSize(newPath) / 1024L + " KB");
        }

        LogUtils.d("do nothing");
        //图片宽高相等时旋转 270 度
        Bitmap bitmap = BitmapUtils.decodeFileWithOrientation(newPath, false);
        // Non-square images are passed on as they are, without rotation.
        Bitmap bitmap1 = null;
        if (bitmap.getWidth() == bitmap.getHeight()) {
            bitmap1 = BitmapUtils.rotateBitmap(bitmap, 270);
        } else {
            bitmap1 = bitmap;
        }
        // Re-encodes the possibly rotated bitmap into the temp file with 2 * 1024 as the target,
        // and takes back the path that compressToFile returns. That path is checked again below
        // before the file is opened.
        newPath = new File(FilePathUtil.INSTANCE.getTempPath(), nPath).getAbsolutePath();
        newPath = BitmapUtils.compressToFile(bitmap1, newPath, 2*1024);//先做文件压缩
        LogUtils.e("newPath = " + newPath);

        File sourceFile = null;
        if (!TextUtils.isEmpty(newPath)) {
            sourceFile = new File(newPath);
            if (!sourceFile.exists()) {
                ippCreateJobListener.onCreateJob(false, "文件不存在", 0, 0);
                LogUtils.e(logTag, "文件不存在");
                return;
            }
        } else {
            ippCreateJobListener.onCreateJob(false, "文件路径错误", 0, 0);
            LogUtils.e(logTag, "文件路径错误");
            return;
        }
        Attribute<KeywordOrName> xxx;
        MediaCol.MediaSize mediaSize;
        // Only A4, 4x6 and 5x7 are mapped here; other codes such as 1005, which createJob maps to
        // A5, are printed on A4.
        if (pclmJobEntity.getPaperSize() == 1007) {
            mediaSize = new MediaCol.MediaSize(21000, 29700);
            xxx = Types.media.of(mediaA4);
        } else if (pclmJobEntity.getPaperSize() == 2004) {
            mediaSize = new MediaCol.MediaSize(10200, 15200); // 4*6
            xxx = Types.media.of(mediaPhoto4x6);
        } else if (pclmJobEntity.getPaperSize() == 2009) {
            mediaSize = new MediaCol.MediaSize(12700, 17800);//5*7
            xxx = Types.media.of(mediaPhoto5x7);
        } else {
            mediaSize = new MediaCol.MediaSize(21000, 29700);
            xxx = Types.media.of(mediaA4);
        }
        MediaCol mediaCol = new MediaCol();
        mediaCol.setMediaSize(mediaSize);
        if (pclmJobEntity.getPaperType() == 1000) {
            //0x03e8:普通纸
            mediaCol.setMediaType(new KeywordOrName("stationery"));
        } else if (pclmJobEntity.getPaperType() == 2000) {
            //0x07d0:照片纸
            mediaCol.setMediaType(new KeywordOrName("photographic-glossy"));
        } else {
            mediaCol.setMediaType(new KeywordOrName("stationery"));
        }

        // Colour wins when colorType is 3. Otherwise photo paper (2000) gives auto-monochrome, so
        // colorType 1 on paper 2000 gets auto-monochrome, and everything else gets monochrome.
        String colorMode = "";
        int colorType = pclmJobEntity.getColorType();
        if (colorType == 3) {
            //0x0003	彩色:彩色
            colorMode = colorModeColor;
        } else if (pclmJobEntity.getPaperType() == 2000) {
            //0x07d0	照片纸:自动黑白
            colorMode = colorModeAutoMonochrome;
        } else {
            colorMode = colorModeMonochrome;
        }
        // Job types 1 and 2 fill the page (cropping as needed); all other job types fit the whole
        // image on the page.
        String scaling = null;
        if (pclmJobEntity.getJobType() == 2 || pclmJobEntity.getJobType() == 1) {
            scaling = fillScaling;
        } else {
            scaling = fitScaling;
        }

        AttributeGroup printGroup;
        // Unlike createJob, this group carries copies and is sent for every device type, without
        // pclm-source-resolution.
        printGroup = groupOf(Tag.jobAttributes,
                Types.copies.of(pclmJobEntity.getCopies()),//打印份数
                Types.printQuality.of(pclmJobEntity.getQuality()),//打印质量
                Types.printScaling.of(scaling),//图片缩放
                Types.printColorMode.of(colorMode),//颜色模式
                xxx,//打印尺寸
                Types.mediaCol.of(mediaCol)
        );

        // document-format image/jpeg tells the printer that the data following the IPP header is a
        // JPEG.
        IppPacket request = new IppPacket(Operation.printJob, requestIdCounter++,
                groupOf(Tag.operationAttributes,
                        Types.attributesCharset.of("utf-8"),
                        Types.attributesNaturalLanguage.of("en"),
                        Types.printerUri.of(printerUri),
                        Types.requestingUserName.of("ExampleUser"),
                        Types.documentFormat.of("image/jpeg")
                ),
                printGroup
        );

        LogUtils.w(logTag, "Sending " + request.prettyPrint(1200, "  "));
        // The request body is streamed from the re-encoded temp file, not from the original path.
        // The entity is handed to the transport before the send.
        IppPacketData requestData = new IppPacketData(request, new FileInputStream(sourceFile));
        transport.setPrintJobEntity(pclmJobEntity);
        IppPacketData responseData = transport.sendData(printerUri, requestData);
        LogUtils.w(logTag, "Received: " + responseData.getPacket().prettyPrint(100, "  "));
        String status = responseData.getPacket().getStatus().getName();
        int statusCode = responseData.getPacket().getStatus().getCode();
        LogUtils.i(logTag, "status = " + status);

        if (!isSuccessfulStatus(status)) {
            ippCreateJobListener.onCreateJob(false, status, statusCode, 0);
            return;
        }
        // Same job-id scan as createJob: the last value wins, and -1 is kept if none is returned.
        int jobId = -1;
        for (AttributeGroup attributeGroup : responseData.getPacket().getAttributeGroups()) {
            for (int i = 0; i < attributeGroup.size(); i++) {
                for (int j = 0; j < attributeGroup.get(i).strings().size(); j++) {
                    LogUtils.i(logTag, "i = " + i + " j = " + j + " Name = " + attributeGroup.get(i).getName() + " Value = " + attributeGroup.get(i).strings().get(j));
                    if (jobIdAttribute.equals(attributeGroup.get(i).getName())) {
                        jobId = Integer.valueOf(attributeGroup.get(i).strings().get(j));
                    }
                }
            }
        }
        // Stored in the same shared field as createJob, so a later query or cancel that uses
        // mJobId acts on this job.
        mJobId = jobId;
        ippCreateJobListener.onCreateJob(true, status, statusCode, jobId);
    }

    /**
     * Uploads the file at the entity's path into a job already opened by createJob. last-document
     * is true, so this single document completes the job's input. Every error, including a missing
     * file, is caught and reported with status code 0, so the listener is always called once.
     */
    public static void sendDocument(PclmJobEntity pclmJobEntity, int jobId, IppListener listener) {
        try {
            if (printerUri == null) {
                listener.onResult(false, "uri is null", 0);
                return;
            }
            String filePath = pclmJobEntity.getPath();
            LogUtils.w(logTag, "savePath = " + filePath);
            // The format has to match how the file was rendered: PWG raster when RenderUtils
            // reports that mode, PCLm otherwise.
            String documentFormat = RenderUtils.isPwgRaster() ? "image/pwg-raster" : "application/PCLm";
            LogUtils.w(logTag, "发送的文档格式是 documentFormat = " + documentFormat);
            // A job-id the printer does not know comes back as a non-success status, which is
            // passed to the listener.
            IppPacket request = new IppPacket(Operation.sendDocument, requestIdCounter++,
                    groupOf(Tag.operationAttributes,
                            Types.attributesCharset.of("utf-8"),
                            Types.attributesNaturalLanguage.of("en"),
                            Types.printerUri.of(printerUri),
                            Types.requestingUserName.of("ExampleUser"),
                            Types.jobId.of(jobId),
                            Types.lastDocument.of(true),
                            Types.documentFormat.of(documentFormat)
                    )
            );

            LogUtils.w(logTag, "Sending " + request.prettyPrint(1200, "  "));
            // The file is opened again from the entity's path and streamed as the body after the
            // IPP header.
            IppPacketData requestData = new IppPacketData(request, new FileInputStream(pclmJobEntity.getPath()));
            transport.setPrintJobEntity(pclmJobEntity);
            IppPacketData responseData = transport.sendData(printerUri, requestData);
            LogUtils.w(logTag, "Received: " + responseData.getPacket().prettyPrint(100, "  "));

            String status = responseData.getPacket().getStatus().getName();
            int statusCode = responseData.getPacket().getStatus().getCode();
            LogUtils.d(logTag, "status = " + status);

            if (isSuccessfulStatus(status)) {
                listener.onResult(true, status, statusCode);
            } else {
                listener.onResult(false, status, statusCode);
            }
        } catch (Exception e) {
            LogUtils.w(logTag, e.getMessage());
            listener.onResult(false, e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Package-private access to the shared transport and URI; both are null until
     * setPrinterAddress has run.
     */
    static HttpIppClientTransport getTransport() {
        return transport;
    }

    static URI getPrinterUri() {
        return printerUri;
    }

    /**
     * Package-private wrapper so that code outside this class can apply the same prefix test as
     * isSuccessfulStatus.
     */
    static boolean isStatusOk(String status) {
        return isSuccessfulStatus(status);
    }


    /**
     * Returns at once; the Cancel-Job request runs on a pool thread, so the listener is called on
     * that thread and not on the caller's.
     */
    public static void cancelJob(int jobId, IppListener ippListener) {
        // 在线程池中发送取消请求
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getPrinterUri() == null) {
                        ippListener.onResult(false, "uri is null", 0);
                        return;
                    }
                    // The URI is read again on the pool thread, so an address change made between
                    // the call and the run is picked up.
                    IppPacket request = new IppPacket(Operation.cancelJob, 123,
                            groupOf(Tag.operationAttributes,
                                    Types.attributesCharset.of("utf-8"),
                                    Types.attributesNaturalLanguage.of("en"),
                                    Types.printerUri.of(getPrinterUri()),
                                    Types.jobId.of(jobId),
                                    Types.requestingUserName.of("ExampleUser")
                            )
                    );

                    LogUtils.d(logTag, "Sending " + request.prettyPrint(1200, "  "));
                    IppPacketData requestData = new IppPacketData(request);
                    IppPacketData responseData = getTransport().sendData(getPrinterUri(), requestData);
                    LogUtils.d(logTag, "Received: " + responseData.getPacket().prettyPrint(100, "  "));

                    String status = responseData.getPacket().getStatus().getName();
                    int statusCode = responseData.getPacket().getStatus().getCode();
                    LogUtils.d(logTag, "status = " + status);
                    if (isStatusOk(status)) {
                        ippListener.onResult(true, status, statusCode);
                    } else {
                        ippListener.onResult(false, status, statusCode);
                    }
                } catch (IOException e) {
                    ippListener.onResult(false, e.getMessage(), 0);
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 判断字符串返回内容是否是成功状态
     *
     * @param statusString
     * @return
     */
    private static boolean isSuccessfulStatus(String statusString) {
        // Prefix match, so "successful-ok-ignored-or-substituted-attributes" counts as success
        // too, while null or empty counts as failure.
        return !TextUtils.isEmpty(statusString) && statusString.startsWith(statusSuccessfulOk);
    }


}
