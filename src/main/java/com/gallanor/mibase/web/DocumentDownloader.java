/*
 * Fetches one or more documents, either over HTTP or by decoding base64 text, into the learn
 * directory, then hands a single file to the print preview service. A start method stores its
 * inputs in shared fields and fetches the first item. Each fetch reports back by posting
 * MSG_SUCCESS with the saved path, or MSG_FAILED, to a main-looper handler, and only a success
 * starts the next fetch, so items are processed one after another. After the last success, several
 * files are merged pairwise into one PDF and the intermediate files are removed, while a lone file
 * is previewed as it is. A new start call resets currentIndex and downloadedFiles, which any batch
 * still in flight also uses.
 */
package com.gallanor.mibase.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.gallanor.common.R;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.CommonUtilKt;
import com.gallanor.foundation.file.FileUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载器：支持下载URL和base64格式的文档
 * 如果有多个文档,进行合并，展示给用户打印和保存
 */
public class DocumentDownloader {

    private static final String TAG = "DocumentDownloader";
    public static final int TYPE_URL = 1; // 类型为URL
    public static final int TYPE_BASE64 = 2; // 类型为base64
    /**
     * Message codes posted to the handler by the base64 decoder and the HTTP listener; MSG_SUCCESS
     * carries the saved path in obj.
     */
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAILED = 3;
    /**
     * Bound to the main looper, so results from network callbacks or from whichever thread ran the
     * decoder are applied to the shared fields, toasts and preview on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    String path = (String) msg.obj;
                    downloadedFiles.add(path);
                    currentIndex++;
                    // currentIndex counts successes, so with three items the third success makes
                    // it 3, which is at least urls.size(), and merging starts.
                    if (currentIndex >= urls.size()) {
                        // 所有文件下载完成，开始合并
                        String mergedPath;
                        // 合并多个PDF文件
                        if (downloadedFiles.size() > 1) {
                            // The merged output gets a fresh millisecond-based name plus
                            // fileSuffix, for example "<time>_url.pdf", so it does not reuse a
                            // download's path.
                            mergedPath = buildTempPath(fileSuffix);
                            // On success mergeDocuments has already deleted its inputs;
                            // deleteFilesExcept then empties the list while keeping the merged
                            // file.
                            if (mergeDocuments(mergedPath, downloadedFiles.toArray(new String[0]))) {
                                // 合并成功,删除原始文件
                                deleteFilesExcept(mergedPath);
                            } else {
                                // 合并失败,删除已下载的文件
                                deleteFilesExcept(mergedPath);
                                // The early return skips the preview, so a failed merge ends the
                                // batch with only a toast.
                                showDownloadFailToastAgain();
                                return;
                            }
                        } else {
                            // A single download is previewed from its own path and is not deleted.
                            mergedPath = downloadedFiles.get(0);// 只有一个文件，直接用
                        }
                        // 开始预览
                        showPreview(mergedPath);
                    } else { // 继续下一个
                        // Items after the first pass an empty name, so buildSavePath generates a
                        // time-based one.
                        if (downloadType == TYPE_URL) {
                            downloadUrl(urls.get(currentIndex), "", fileSuffix);
                        } else if (downloadType == TYPE_BASE64) {
                            downloadBase64(urls.get(currentIndex), "", fileSuffix);
                        }
                    }
                    break;
                case MSG_FAILED:
                    // A failure stops the chain: no further item is fetched, and every file saved
                    // so far in this batch is deleted.
                    showDownloadFailToast();
                    deleteFilesExcept(null);
                    break;
            }
        }
    };
    /**
     * Holds URLs or raw base64 payloads, depending on downloadType.
     */
    private List<String> urls; // 待下载链接
    private List<String> downloadedFiles = new ArrayList<>(); // 已下载的文件路径
    /**
     * Index into urls of the item being fetched; it advances only when a success message arrives.
     */
    private int currentIndex = 0; // 当前索引：支持多个文件下载
    private int downloadType = TYPE_URL; // 1:URL 2:base64
    /**
     * Appended to generated file names: "_url" or "_base64" in batch mode, empty for a single
     * download.
     */
    private String fileSuffix; // 文件后缀
    /**
     * Extension without the dot; buildSavePath appends it when the path does not already end with
     * it.
     */
    private String fileType = "pdf";


    /**
     * 开始批量下载
     */
    public void startBatchDownload(Context context, List<String> urls, int downloadType, String fileType) {
        // The caller's list itself is kept and indexed as the batch goes on. It must hold at least
        // one item, or get(0) throws. A downloadType other than the two constants starts nothing.
        this.urls = urls;
        this.downloadType = downloadType;
        this.fileType = fileType;
        currentIndex = 0;
        downloadedFiles.clear();
        // 开始下载第一个
        if (downloadType == TYPE_URL) {
            fileSuffix = "_url";
            downloadUrl(urls.get(currentIndex), "", fileSuffix);
        } else if (downloadType == TYPE_BASE64) {
            fileSuffix = "_base64";
            downloadBase64(urls.get(currentIndex), "", fileSuffix);
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(Context context, String downloadUrl, int downloadType, String fileName, String fileType) {
        LogUtils.w(TAG, "startDownload downloadUrl = " + downloadUrl + " downloadType = "
                + downloadType + " fileName = " + fileName + " fileType = " + fileType);
        // Slashes become underscores so the name cannot add directory levels, for example
        // "a/b.pdf" becomes "a_b.pdf"; fileName must not be null.
        String keyNames = fileName.replaceAll("/", "_");
        this.urls = new ArrayList<>();
        this.urls.add(downloadUrl);
        this.downloadType = downloadType;
        this.fileType = fileType;
        currentIndex = 0;
        downloadedFiles.clear();
        // 开始下载第一个
        if (downloadType == TYPE_URL) {
            fileSuffix = "";
            downloadUrl(urls.get(currentIndex), keyNames, fileSuffix);
        } else if (downloadType == TYPE_BASE64) {
            fileSuffix = "";
            downloadBase64(urls.get(currentIndex), keyNames, fileSuffix);
        }
    }

    /**
     * 将base64编码的字符串解码后保存为文件
     * 如果路径中的文件夹不存在则新建
     * 结果通过handler通知
     */
    public void decodeBase64ToFile(String base64Data, String filePath) {
        // Runs synchronously on the calling thread and decodes the whole payload into memory
        // first. Malformed base64 makes Base64.decode throw IllegalArgumentException, which the
        // catch turns into MSG_FAILED.
        BufferedInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            // 解码
            byte[] decode = Base64.decode(base64Data, Base64.DEFAULT);
            inputStream = new BufferedInputStream(new ByteArrayInputStream(decode));
            File file = new File(filePath);
            File dir = file.getParentFile();
            // Paths from buildSavePath always contain a directory, so getParentFile is not null
            // for them.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            outputStream = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[1024];
            // Copies the decoded bytes in chunks of up to 1024 bytes until read returns -1.
            int line = inputStream.read(buffer);
            while (line != -1) {
                outputStream.write(buffer, 0, line);
                line = inputStream.read(buffer);
            }
            outputStream.flush();
            // 保存成功
            Message.obtain(handler, MSG_SUCCESS, filePath).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Message.obtain(handler, MSG_FAILED).sendToTarget();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载URL文件
     */
    private void downloadUrl(String downloadUrl, String fileName, String fileSuffix) {
        // Returns at once; the result arrives later as a handler message posted by downloadFile's
        // listener.
        String savePath = buildSavePath(fileName, fileSuffix);
        downloadFile(downloadUrl, savePath);
    }

    /**
     * 从Base64下载文件
     */
    public void downloadBase64(String base64Data, String fileName, String fileSuffix) {
        String savePath = buildSavePath(fileName, fileSuffix);
        decodeBase64ToFile(base64Data, savePath);
    }

    /**
     * 构建临时文件路径，避免冲突
     */
    private String buildTempPath(String suffix) {
        // A millisecond timestamp name keeps merged and intermediate files apart from the
        // downloaded ones.
        return buildSavePath(FilePathUtil.INSTANCE.getMsecTimeName(), suffix);
    }

    /**
     * 构建保存路径
     */
    private String buildSavePath(String fileName, String suffix) {
        // A null or empty name is replaced by a millisecond timestamp.
        if (TextUtils.isEmpty(fileName)) {
            fileName = FilePathUtil.INSTANCE.getMsecTimeName();
        }
        String savePath = FilePathUtil.INSTANCE.getLearnPath();
        FileUtils.makeDirs(savePath);
        String path = savePath + File.separator + fileName + (suffix == null ? "" : suffix);
        String extension = "." + fileType;
        // The check ignores case. With fileType "pdf", "report.PDF" is kept as it is, while
        // "x_url" becomes "x_url.pdf".
        if (!path.toLowerCase().endsWith(extension.toLowerCase())) {
            path += extension;
        }
        return path;
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url, String savePath) {
        // Both listener results are turned into handler messages; progress updates are ignored.
        HttpClient.download(new DownloadSetting() {
            @Override
            public String url() {
                return url;
            }

            @Override@NonNull
            public String savePath() {
                return savePath;
            }
        }, new CommonFileListener() {
            @Override
            public void onSuccess() {
                Message.obtain(handler, MSG_SUCCESS, savePath).sendToTarget();
            }

            @Override
            public void onFailed() {
                Message.obtain(handler, MSG_FAILED).sendToTarget();
            }

            @Override
            public void onProgress(long curInt, long total, int percent) {
            }
        });
    }

    /**
     * 合并两个PDF文件
     *
     * @param appendDoc 排在前面的文档路径
     * @param baseDoc   追加在后面的文档路径
     * @param destDoc   目标文档的路径
     */
    private boolean mergePdfFiles(String appendDoc, String baseDoc, String destDoc) {
        // Returns true only when the merged file has been written to destDoc; errors are printed,
        // and both loaded documents are closed on every path.
        PDDocument srcDocument = null;
        PDDocument mergeDoc = null;
        try {
            // 加载源PDF
            File baseDF = new File(appendDoc);
            // Caps each load at 100 * 1024 * 1024 = 104,857,600 bytes of main memory, with no
            // scratch files.
            srcDocument = PDDocument.load(baseDF, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024));
            // 加载被追加的PDF
            File appendDF = new File(baseDoc);
            mergeDoc = PDDocument.load(appendDF, MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024));
// 合并PDF
            PDFMergerUtility merger = new PDFMergerUtility();
            merger.setDestinationFileName(destDoc);
            // Sources are merged in the order added, so appendDoc's pages come before baseDoc's.
            merger.addSource(baseDF);
            merger.addSource(appendDF);
            merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly(100 * 1024 * 1024));
            return true;
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (srcDocument != null) {
                try {
                    srcDocument.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mergeDoc != null) {
                try {
                    mergeDoc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 合并多个PDF文档
     */
    private boolean mergeDocuments(String outputPath, String... documentPaths) {
        // Null or empty input, or a null outputPath, returns false.
        if (documentPaths == null || documentPaths.length <= 0 || outputPath == null) {
            return false;
        }
        // 如果只有一个文件，直接复制
        if (documentPaths.length == 1) {
            // With one path the file is copied, and the original stays.
            FileUtils.copyFile(documentPaths[0], outputPath);
            return true;
        }
        // 合并文件
        int size = documentPaths.length;
        String lastPath = documentPaths[0];
        String finalPath = null;
        // Folds left. For A, B and C: A+B makes T1, then A and B are deleted; T1+C makes T2, then
        // T1 and C are deleted; finally T2 is moved to outputPath.
        for (int i = 1; i < size; i++) {
            finalPath = buildTempPath(fileSuffix + "_temp");
            if (!mergePdfFiles(lastPath, documentPaths[i], finalPath)) {
                // When i is 1, lastPath is still an original download, so it is left for the
                // caller; from i of 2 on it is an intermediate file and is deleted here.
                if (i > 1) {
                    FileUtils.deleteFile(lastPath);
                }
                return false;
            }
            // 删除临时文件
            FileUtils.deleteFile(lastPath);
            FileUtils.deleteFile(documentPaths[i]);
            // 准备下一次合并
            lastPath = finalPath;
        }
        // 最终合并完成
        FileUtils.moveFile(finalPath, outputPath);
        return true;
    }

    /**
     * 删除已下载的文件，保留指定的文件
     */
    private void deleteFilesExcept(String saveFile) {
        // A null saveFile deletes every listed file; either way the list ends up empty.
        for (String file : downloadedFiles) {
            if (saveFile == null || !saveFile.equals(file)) {
                FileUtils.deleteFile(file);
            }
        }
        downloadedFiles.clear();
    }

    /**
     * 预览合并后的文件
     */
    private void showPreview(String previewPath) {
        // 预览
        RouterUtil.getPrintPreviewService().showDocPreview(new DocModuleResultEntity(previewPath));
    }

    /**
     * 下载文件失败
     */
    private void showDownloadFailToast() {
        // Shows the generic download-failure string.
        GallanorToast.toast(CommonUtilKt.getStrings(R.string.file_download_fail));
    }

    /**
     * 合并文件失败
     */
    private void showDownloadFailToastAgain() {
        // Shows the same string as showDownloadFailToast.
        GallanorToast.toast(CommonUtilKt.getStrings(R.string.file_download_fail));
    }
}
