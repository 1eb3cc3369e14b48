/*
 * Holds string ids for usage results and event details, grouped in nested interfaces by feature:
 * education downloads, offline help, the PDF preview upload flow, print job attributes and photo
 * edits. Two top-level ids cover AWC results. The values fit the usageEventId parameter, or the
 * map keys, of the usage logging methods in MobclickAgentUtils.
 */
package com.gallanor.mibase.datacollect;

public class UsageEventId {
    /**
     * Unlike the interface fields below, these two are plain static fields, not constants. They
     * are read at run time instead of being copied into callers, and the language lets any code
     * assign to them.
     */
    public static String RESULT_AWC_SUCCESS = "GINGER_RESULT_AWCRESULT_SUCCESS";
    public static String RESULT_AWC_FAIL = "GINGER_RESULT_AWCRESULT_FAIL";

    /**
     * Success and failure ids for education downloads.
     */
    public interface Education {
        /**
         * 成功
         */
        String RESULT_EDU_DOWNLOAD_SUCCESS = "GINGER_RESULT_EDU_DOWNLOAD_SUCCESS";
        /**
         * 失败
         */
        String RESULT_EDU_DOWNLOAD_FAIL = "GINGER_RESULT_EDU_DOWNLOAD_FAIL";
    }

    public interface OfflineHelp {
        /**
         * 成功
         */
        String RESULT_OFFLINE_HANDLE_SUCCESS = "GINGER_RESULT_OFFLINE_HANDLE_SUCCESS";
        /**
         * 失败
         */
        String RESULT_OFFLINE_HANDLE_FAIL = "GINGER_RESULT_OFFLINE_HANDLE_FAIL";
    }


    /**
     * Ids for each step of a file upload and conversion: getting an upload URL, uploading the
     * data, converting to PDF and downloading the PDF, each with a success value and a failed
     * value. Further ids cover the upload file's path, suffix and size, and a job being added.
     */
    public interface PdfPreview {
        /**
         * 获取上传文件url 成功
         */
        String RESULT_GET_UPLOAD_FILE_URL_SUCCESS = "GINGER_RESULT_GET_UPLOAD_FILE_URL_SUCCESS";
        /**
         * 获取上传文件url 失败
         */
        String RESULT_GET_UPLOAD_FILE_URL_FAILED = "GINGER_RESULT_GET_UPLOAD_FILE_URL_FAILED";
        /**
         * 上传文件数据 成功
         */
        String RESULT_UPLOAD_FILE_DATA_SUCCESS = "GINGER_RESULT_UPLOAD_FILE_DATA_SUCCESS";
        /**
         * 上传文件数据 失败
         */
        String RESULT_UPLOAD_FILE_DATA_FAILED = "GINGER_RESULT_UPLOAD_FILE_DATA_FAILED";
        /**
         * 转pdf 成功
         */
        String RESULT_TRANSFORM_FILE_DATA_SUCCESS = "GINGER_RESULT_TRANSFORM_FILE_DATA_SUCCESS";
        /**
         * 转pdf 失败
         */
        String RESULT_TRANSFORM_FILE_DATA_FAILED = "GINGER_RESULT_TRANSFORM_FILE_DATA_FAILED";
        /**
         * 下载pdf 成功
         */
        String RESULT_PDF_FILE_DOWNLOAD_SUCCESS = "GINGER_RESULT_PDF_FILE_DOWNLOAD_SUCCESS";
        /**
         * 下载pdf 失败
         */
        String RESULT_PDF_FILE_DOWNLOAD_FAILED = "GINGER_RESULT_PDF_FILE_DOWNLOAD_FAILED";

        /**
         * 上传文件地址
         */
        String RESULT_UPLOAD_FILE_PATH = "GINGER_RESULT_UPLOAD_FILE_PATH";
        /**
         * 上传文件后缀名
         */
        String RESULT_UPLOAD_FILE_SUFFIX = "GINGER_RESULT_UPLOAD_FILE_SUFFIX";
        /**
         * 上传文件大小
         */
        String RESULT_UPLOAD_FILE_SIZE = "GINGER_RESULT_UPLOAD_FILE_SIZE";
        /**
         * 添加任务成功
         */
        String RESULT_ADD_JOB_SUCCESS = "GINGER_RESULT_ADD_JOB_SUCCESS";

    }

    /**
     * Ids naming print job attributes: name, type, copies, paper type, paper size and color.
     */
    public interface JobInfo {
        /**
         * 打印任务名称
         */
        String RESULT_JOB_NAME = "GINGER_RESULT_JOB_NAME";
        /**
         * 任务类型
         */
        String RESULT_JOB_TYPE = "GINGER_RESULT_JOB_TYPE";
        /**
         * 打印份数
         */
        String RESULT_JOB_COPIES = "GINGER_RESULT_JOB_COPIES";
        /**
         * 纸张类型
         */
        String RESULT_JOB_PAPER_TYPE = "GINGER_RESULT_JOB_PAPER_TYPE";
        /**
         * 纸张规格
         */
        String RESULT_JOB_PAPER_SIZE = "GINGER_RESULT_JOB_PAPER_SIZE";
        /**
         * 打印颜色
         */
        String RESULT_JOB_COLOR = "GINGER_RESULT_JOB_COLOR";
    }

    /**
     * Ids for the photo edit adjustments, one per tool: rotation, filter, brightness, sharpen,
     * contrast, saturation and highlight.
     */
    public interface PhotoEdit {
        /**
         * 编辑-旋转
         */
        String RESULT_ROTATION = "GINGER_RESULT_ROTATION";
        /**
         * 编辑-滤镜
         */
        String RESULT_FILTER = "GINGER_RESULT_FILTER";
        /**
         * 编辑-亮度
         */
        String RESULT_BRIGHTNESS = "GINGER_RESULT_BRIGHTNESS";
        /**
         * 编辑-锐化
         */
        String RESULT_SHARPEN = "GINGER_RESULT_SHARPEN";
        /**
         * 编辑-对比度
         */
        String RESULT_CONTRAST = "GINGER_RESULT_CONTRAST";
        /**
         * 编辑-饱和度
         */
        String RESULT_SATURATION = "GINGER_RESULT_SATURATION";
        /**
         * 编辑-高光
         */
        String RESULT_HIGHLIGHT = "GINGER_RESULT_HIGHLIGHT";
    }

}
