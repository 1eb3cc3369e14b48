/*
 * Coordinates the network work of a PDF preview: server-side conversion requests, fetching an
 * upload URL, a PUT upload of the local file, and the download of a result, plus a timeout.
 * getUploadUrl arms a delayed runnable on the Handler that sets timedOut and notifies the
 * TimeOutListener, so callers can react to the callback or poll isTimedOut. uploadFileAsync runs
 * uploadFile on a pool thread, which keeps the open HttpURLConnection in a field it shares with
 * cancel. cancel stops every path at once: it drops the pending timeout, completes each stored
 * observer, disconnects any live upload and cancels the download registered by downloadFile.
 */
package com.gallanor.ginger.Utils;

import android.os.Handler;

import com.gallanor.ginger.Utils.network.GallanorObserver;
import com.gallanor.ginger.Utils.network.HttpClient;
import com.gallanor.ginger.Utils.network.OKHttpUtils;
import com.gallanor.ginger.Utils.network.UIProgressListener;
import com.gallanor.ginger.common.utils.ThreadPoolUtils;
import com.gallanor.ginger.entity.gson.ConvertPDFEntity;
import com.gallanor.ginger.entity.gson.GetUploadFileUrlEntity;
import com.gallanor.log.LogUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfPreviewHelper {
    private TimeOutListener timeOutListener;
    private String downloadUrl;
    private GallanorObserver uploadUrlObserver;
    private GallanorObserver convertPdfObserver, convertPdfByUrlObserver;
    /**
     * Written by uploadFile on a worker thread and read by cancel on the caller's thread, so
     * cancel can break off an upload in progress; each upload resets it to null first.
     */
    private HttpURLConnection connection;
    private Handler handler;
    /**
     * Once timeOutRunnable sets this flag, it stays true for the life of the helper, because no
     * method here clears it.
     */
    private boolean timedOut = false;
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            if (timeOutListener != null) {
                timeOutListener.onTimeout();
            }
        }
    };

    public PdfPreviewHelper() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the helper
        // must be built on a thread that has one, and the timeout runnable later runs there.
        handler = new Handler();
    }

    public interface TimeOutListener {
        void onTimeout();
    }


    public interface UploadProgressListener {
        void onProgress(long total, long progress, int ratio);

        void onSuccess(String json);

        void onFailure(int errcode, String message, Exception e);
    }

    /**
     * XPS jobs get 60 seconds before the timeout fires; all other jobs get 40 seconds.
     */
    private void postTimeout(boolean isXpsFormat) {
        handler.postDelayed(timeOutRunnable, isXpsFormat ? 60000 : 40000);
    }

    public void convertPdf(String printerEIp, String filePath, String fileType, GallanorObserver<ConvertPDFEntity> observer) {
        convertPdfObserver = observer;
        HttpClient.getInstance().convertPdf("0", printerEIp, filePath, fileType, 0, "", convertPdfObserver);
    }

    /**
     * The URL is kept so that cancel can stop this same download later.
     */
    public void downloadFile(String downloadurl, String savePath, UIProgressListener uProgressListener, OKHttpUtils.DownLoadCallBack callBack) {
        downloadUrl = downloadurl;
        OKHttpUtils.downloadFile(downloadurl, savePath, uProgressListener, callBack);
    }

    public void getUploadUrl(String printerEIp, String fileType, String fileRatio, String rasterOrXPS, boolean isXpsFormat, GallanorObserver<GetUploadFileUrlEntity> observer) {
        uploadUrlObserver = observer;
        // The timer starts before the request is sent and is not removed when the answer arrives;
        // only cancel removes it.
        postTimeout(isXpsFormat);
        HttpClient.getInstance().getUploadFileUrl(printerEIp, fileType, fileRatio, rasterOrXPS, uploadUrlObserver);
    }


    public boolean isTimedOut() {
        return timedOut;
    }

    public void convertPdfByUrl(String printerEIp, String pdfUrl, GallanorObserver<ConvertPDFEntity> observer) {
        convertPdfByUrlObserver = observer;
        HttpClient.getInstance().convertPdfByUrl("0", printerEIp, pdfUrl, convertPdfByUrlObserver);
    }

    public void setTimeOutListener(TimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    /**
     * 取消所有
     */
    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(timeOutRunnable);
        }
        if (uploadUrlObserver != null) {
            uploadUrlObserver.onComplete();
        }
        if (connection != null) {
            final HttpURLConnection conn = connection;
            // disconnect runs on a pool thread so the calling thread does not wait on network
            // teardown; the final copy holds the connection current at this moment, even if
            // uploadFile later replaces the field.
            ThreadPoolUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    conn.disconnect();
                }
            });
        }
        if (convertPdfObserver != null) {
            convertPdfObserver.onComplete();
        }
        if (convertPdfByUrlObserver != null) {
            convertPdfByUrlObserver.onComplete();
        }
        OKHttpUtils.cancelDownload(downloadUrl);
    }

    public void uploadFileAsync(String uploadUrl, String filePath, UploadProgressListener listener) {
        // Returns at once, and every listener callback arrives on the pool thread, not on the
        // caller's thread.
        ThreadPoolUtils.getInstance().execute(() -> {
            uploadFile(filePath, uploadUrl, listener);
        });
    }

    /**
     * pdf upload file 方法
     */
    private void uploadFile(String filePath, String urlStr, UploadProgressListener pListener) {
        DataOutputStream dos = null;
        DataInputStream mFileInputStream = null;
        InputStream is = null;
        connection = null;
        File uploadFile = new File(filePath);
        LogUtils.info("*************pdf上传文件开始**********");
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "");
            // Fixed-length streaming sends the body as it is written instead of buffering the
            // whole file, and exactly uploadFile.length() bytes must then be written.
            connection.setRequestProperty("Content-Length", String.valueOf(uploadFile.length()));
            connection.setFixedLengthStreamingMode(uploadFile.length());
            dos = new DataOutputStream(connection.getOutputStream());
            mFileInputStream = new DataInputStream(new FileInputStream(uploadFile));
            long currentTimeMillis = System.currentTimeMillis();
            long total = 0;
            long progress;
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            // Copies 1 KB at a time and reports after each chunk; for an 8192-byte file, after the
            // second chunk total is 2048 and progress is 2048 * 100 / 8192 = 25. An empty file
            // skips the loop, so nothing is reported and the division never runs.
            while ((length = mFileInputStream.read(buffer)) != -1) {
                dos.write(buffer, 0, length);
                total += length;
                progress = total * 100 / uploadFile.length();
                if (pListener != null) {
                    pListener.onProgress(uploadFile.length(), total, (int) progress);
                }
            }
            //close the stream
            mFileInputStream.close();
            dos.flush();
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other code, including other 2xx codes, goes to
            // onFailure with that code.
            if (code == 200) {
                is = connection.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bufferedReader = new BufferedReader(isr);
                String line = null;
                StringBuilder sb = new StringBuilder();
                // Lines are joined without their line breaks, so the text passed to onSuccess
                // arrives as one line.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                if (pListener != null) {
                    pListener.onSuccess(sb.toString());
                }
            } else {
                if (pListener != null) {
                    pListener.onFailure(connection.getResponseCode(), "上传失败！HTTP返回码：" + connection.getResponseCode(), null);
                }
            }
            LogUtils.info("*************pdf上传文件结束**********" + "总共花费-->>" +
                    (System.currentTimeMillis() - currentTimeMillis) + "毫秒");
        } catch (Exception e) {
            e.printStackTrace();
            if (pListener != null) {
                pListener.onFailure(-1, "上传异常！", e);
            }
        } finally {
            // Streams close first, and the inner finally releases the connection even when a close
            // throws.
            try {
                if (is != null) {
                    is.close();
                }
                if (mFileInputStream != null) {
                    mFileInputStream.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (pListener != null) {
                    pListener.onFailure(-1, "文件流关闭异常！", e);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
