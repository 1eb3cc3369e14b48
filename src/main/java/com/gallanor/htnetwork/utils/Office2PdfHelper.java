/*
 * Asks a signed API for upload URLs and office-to-PDF conversion, and wraps plain file upload and
 * download, all through the shared HttpClient. Each request is an anonymous SignatureHttpSetting
 * that adds its own fields to the base query or body map and gives the path and HTTP method; the
 * caller's callback receives the parsed entity. A render goes through requestUploadForRender for
 * an upload URL, then convertToPdf on the uploaded copy, then queryConvertResult with the key and
 * cookie from the conversion response. SHA-1 hashes of the local file are computed here and sent
 * with the requests.
 */
package com.gallanor.htnetwork.utils;

import com.gallanor.foundation.file.FileUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.ConvertPDFEntity;
import com.gallanor.htnetwork.entity.PresignedUrlEntity;
import com.gallanor.htnetwork.entity.UploadEntity;
import com.gallanor.htnetwork.setting.SignatureHttpSetting;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.base.Callback;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.network.setting.UploadSetting;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;

public class Office2PdfHelper {

    private static final String TAG = "UploadHelper";

    private static Office2PdfHelper instance;

    private static String API_PREFIX = "/v1";

    /**
     * The three paths are built from API_PREFIX once, when the class is initialized, for example
     * "/v1/c/office/convert/pdf/"; address() returns whatever the field holds when it is called.
     */
    public static String PRESIGNED_URL_PATH = API_PREFIX + "/c/res/gen/mi_fds_presigned_url/";

    public static String CONVERT_PDF_PATH = API_PREFIX + "/c/office/convert/pdf/";

    public static String CONVERT_QUERY_PATH = API_PREFIX + "/c/office/convert/pdf/query/";



    // 二进制转化为16进制字符串的工具类 --- start
    private String toHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Each byte becomes two hex digits: masking with 0xFF gives 0..255, adding 0x100
            // forces a three-digit hex string, and substring(1) drops the leading "1"; for 0x0A
            // that is 266, "10a", then "0a", so a 20-byte SHA-1 digest gives 40 characters.
            result += Integer.toString((b[i] & 0xFF) + 0x100, 16).substring(1);
        }
        return result.toLowerCase();
    }
    // 二进制转化为16进制字符串的工具类 --- end

    // 获取单个文件的SHA1值
    private String fileToSha1(String filepath) {
        // Reads the file in 1024-byte chunks into a SHA-1 digest; read returns -1 at end of file,
        // which ends the loop, and only positive counts are hashed. Any failure, such as a missing
        // file, makes the method return null, and the stream is closed in the finally block.
        InputStream a1fis = null;
        try{
            a1fis = new FileInputStream(filepath);
            byte[] buffer = new byte[1024];
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            int numRead = 0;
            while (numRead != -1) {
                numRead = a1fis.read(buffer);
                if (numRead > 0) {
                    sha.update(buffer,0, numRead);
                }
            }
            byte[] b = sha.digest();
            String result = toHexString(b);
            LogUtils.d("fileToSHA1 result = " + result + " filePath = " +filepath);
            return result;
        }catch (Exception e) {
            return null;
        }finally {
            if(a1fis != null) {
                try {
                    a1fis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static Office2PdfHelper getInstance() {
        if (instance == null) {
            instance = new Office2PdfHelper();
        }
        return instance;
    }

    private Office2PdfHelper() {

    }

    private void requestRenderPresignedUrl(String fileName, String sha1, HtCallback<PresignedUrlEntity> callback) {
        // 2 * 24 * 3600 is 172800, the same expiration NetWorkApi.requestPresignedUrl passes.
        requestPresignedUrl(fileName, sha1, "app/printer/render_file", 2 * 24 * 3600, callback);
    }

    public void requestUploadForRender(String filePath, HtCallback<PresignedUrlEntity> callback) {
        String fileName = FileUtils.getFileName(filePath);
        // Hashes the local file before anything is uploaded; if it cannot be read, sha1 is null in
        // the request.
        String sha1 = fileToSha1(filePath);
        // Prefixes the name with the current time in milliseconds and a dot, so "report.docx" at
        // 12345 becomes "12345.report.docx", and uploads of the same file at different times get
        // different names.
        String uuidFileName = System.currentTimeMillis() + "." + fileName;
        requestRenderPresignedUrl(uuidFileName, sha1, callback);
    }

    public void requestPresignedUrl(String fileName, String sha1, String useTo, long expiration, HtCallback<PresignedUrlEntity> callback) {

        HttpClient.enqueue(new SignatureHttpSetting() {
            @Override
            public Map<String, Object> queryParameter() {
                try {
                    Map<String, Object> queryParameter = super.queryParameter();
                    queryParameter.put("file_name", fileName);
                    queryParameter.put("sha1", sha1);
                    queryParameter.put("useto", useTo);
                    queryParameter.put("expiration", expiration);
                    return queryParameter;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only if adding the fields threw; the exception is printed and the map
                // from a second super.queryParameter() call is returned instead.
                return super.queryParameter();
            }

            @Override
            public String address() {
                return PRESIGNED_URL_PATH;
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }




    public void convertToPdf (String filePath,String sourceUrl, int multipage,String sheetIndex, HtCallback<ConvertPDFEntity> callback) {
        HttpClient.enqueue(new SignatureHttpSetting() {
            @Override
            public Map<String, Object> body() {
                Map<String, Object> body = super.body();
                body.put("source", sourceUrl);
                // sourcetype is the file's extension, e.g. "docx" for "/a/b.docx".
                body.put("sourcetype", FileUtils.getFileExtension(filePath));
                // The hash is computed when the body is built, reading the whole local file again;
                // it is null if the file cannot be read.
                body.put("sha1", fileToSha1(filePath));
                body.put("multipage", multipage);
                body.put("sheetindex", sheetIndex);
                return body;
            }

            @Override
            public String address() {
                return CONVERT_PDF_PATH;
            }


            @Override
            public String method() {
                return "POST";
            }

        }, callback);
    }

    /**
     * convertKey and cookie come from an earlier ConvertPDFEntity returned by convertToPdf or by a
     * previous query; the answer is another ConvertPDFEntity with the current state.
     */
    public void queryConvertResult(String convertKey, String cookie, HtCallback<ConvertPDFEntity> callback) {
        HttpClient.enqueue(new SignatureHttpSetting() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> queryParameter = super.queryParameter();
                queryParameter.put("convertkey", convertKey);
                queryParameter.put("cookie", cookie);
                return queryParameter;
            }

            @Override
            public String address() {
                return CONVERT_QUERY_PATH;
            }

            @Override
            public String method() {
                return "GET";
            }

        }, callback);
    }


    public void uploadFile(String filePath, String url, Callback<UploadEntity> callback) {
        HttpClient.upload(new UploadSetting() {
            @Override
            public String filePath() {
                return filePath;
            }

            @Override
            public String url() {
                return url;
            }
        }, null, callback);
    }

    public void downloadFile(String savePath, String url, CommonFileListener listener) {
        HttpClient.download(new DownloadSetting() {
            @Override
            public String savePath() {
                return savePath;
            }

            @Override
            public String url() {
                return url;
            }
        }, listener);
    }


}
