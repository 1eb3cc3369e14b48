/*
 * Gathers string ids for result reporting, grouped in nested interfaces by topic: print job
 * details, photo edit parameters, PDF preview conversion steps, offline handling and education
 * downloads, plus two cloud device results at the top level. Every value starts GINGER_RESULT_.
 * Interface fields are implicitly constants, but awcResultSuccess and awcResultFail are plain
 * public static fields, so any code can reassign them while running.
 */
package com.gallanor.collect.utils;

public class UsageEventId {
    //打印
    public interface JobInfo {
        /**
         * Six names, one per print job attribute (name, type, copies, paper type, paper size and
         * colour); the values carry no job data themselves.
         */
        String jobName = "GINGER_RESULT_JOB_NAME";
        String jobType = "GINGER_RESULT_JOB_TYPE";
        String jobCopies = "GINGER_RESULT_JOB_COPIES";
        String jobPaperType = "GINGER_RESULT_JOB_PAPER_TYPE";
        String jobPaperSize = "GINGER_RESULT_JOB_PAPER_SIZE";
        String jobColor = "GINGER_RESULT_JOB_COLOR";
    }

    //照片编辑参数
    public interface PhotoEdit {
        //旋转
        String rotation = "GINGER_RESULT_ROTATION";
        //滤镜
        String filter = "GINGER_RESULT_FILTER";
        //亮度
        String brightness = "GINGER_RESULT_BRIGHTNESS";
        //锐化
        String sharpen = "GINGER_RESULT_SHARPEN";
        //对比度
        String contrast = "GINGER_RESULT_CONTRAST";
        //饱和度
        String saturation = "GINGER_RESULT_SATURATION";
        //阴影
        String highlight = "GINGER_RESULT_HIGHLIGHT";
    }

    /**
     * Success and failed ids come in pairs for getting the upload URL, uploading data,
     * transforming and downloading the PDF; the path, suffix and size ids name file details
     * instead, and addJobSuccess has no failed partner.
     */
    public interface PdfPreview {
        //获取传输文件地址
        String getUploadFileUrlSuccess = "GINGER_RESULT_GET_UPLOAD_FILE_URL_SUCCESS";
        String getUploadFileUrlFailed = "GINGER_RESULT_GET_UPLOAD_FILE_URL_FAILED";

        //传输文件
        String uploadFileDataSuccess = "GINGER_RESULT_UPLOAD_FILE_DATA_SUCCESS";
        String uploadFileDataFailed = "GINGER_RESULT_UPLOAD_FILE_DATA_FAILED";

        //翻译文件
        String transformFileDataSuccess = "GINGER_RESULT_TRANSFORM_FILE_DATA_SUCCESS";
        String transformFileDataFailed = "GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED";

        //下载文件
        String pdfFileDownloadSuccess = "GINGER_RESULT_PDF_FILE_DOWNLOAD_SUCCESS";
        String pdfFileDownloadFailed = "GINGER_RESULT_PDF_FILE_DOWNLOAD_FAILED";

        //上传文件路径
        String uploadFilePath = "GINGER_RESULT_UPLOAD_FILE_PATH";

        //上传文件后缀名
        String uploadFileSuffix = "GINGER_RESULT_UPLOAD_FILE_SUFFIX";

        //上传文件大小
        String uploadFileSize = "GINGER_RESULT_UPLOAD_FILE_SIZE";

        //发送打印任务成功
        String addJobSuccess = "GINGER_RESULT_ADD_JOB_SUCCESS";
    }

    //离线处理
    public interface OfflineHelp {
        //离线处理成功
        String offlineHandleSuccess = "GINGER_RESULT_OFFLINE_HANDLE_SUCCESS";
        //离线处理失败
        String offlineHandleFail = "GINGER_RESULT_OFFLINE_HANDLE_FAIL";
    }

    //教育打印下载
    public interface Education{
        //教育打印文件下载成功
        String eduDownloadSuccess = "GINGER_RESULT_EDU_DOWNLOAD_SUCCESS";
        //教育打印文件下载失败
        String eduDownloadFail = "GINGER_RESULT_EDU_DOWNLOAD_FAIL";
    }

    // 云服务添加设备成功
    public static String awcResultSuccess = "GINGER_RESULT_AWCRESULT_SUCCESS";
    // 云服务添加设备失败
    public static String awcResultFail = "GINGER_RESULT_AWCRESULT_FAIL";
}
