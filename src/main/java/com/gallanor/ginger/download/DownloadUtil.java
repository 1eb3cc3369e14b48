/*
 * Splits a remote file into byte ranges and fetches them in parallel with DownFileThread workers
 * writing into one presized local file. startDownload first asks the server for the length, sizes
 * the file, then starts one thread per range and returns without waiting for them. Each worker's
 * chunk sizes are summed under a lock into downloadedBytes, and the running total goes to the
 * listener set through setProgressListener.
 */
package com.gallanor.ginger.download;

import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程文件下载的工具类
 */
public class DownloadUtil {
    // 下载线程的对象
    private DownFileThread[] threads;

    // 下载的url
    private String url;

    // 本机文件保存的路径
    private String filePath;

    // 下载线程的数量
    private int threadCount;

    /**
     * Running total across all workers; written only inside accumulateProgress under the lock.
     */
    private long downloadedBytes;

    private long contentLength;

    private DownloadListener progressListener;

    public DownloadUtil(String url, String filePath, int threadCount) {
        this.url = url;
        this.filePath = filePath;
        this.threads = new DownFileThread[threadCount];
        this.threadCount = threadCount;
    }

    /**
     * Called from every worker thread; the lock keeps the sum and the callback order consistent,
     * so the listener sees a growing total. Nothing is counted while no listener is set.
     */
    private void accumulateProgress(long size) {
        if (progressListener != null) {
            synchronized (this) {
                downloadedBytes += size;
                progressListener.onProgress(downloadedBytes);
            }
        }
    }

    public void startDownload () {
        try {
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("accept", "*/*");

            // 根据响应获取文件大小
            contentLength = conn.getContentLengthLong();
            conn.disconnect();

            // 创建一个本地文件
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.filePath, "rw");
            try {
                randomAccessFile.setLength(contentLength);
            } finally {
                randomAccessFile.close();
            }

            // 计算每个线程下载的数据范围
            long range = contentLength / threadCount;
            long rangeStart, rangeEnd;
            for (int i = 0; i < threadCount; i++) {
                rangeStart = range * i;
                rangeEnd = range * (i + 1) - 1;
                if (i == (threadCount - 1)) rangeEnd = contentLength;
                threads[i] = new DownFileThread(this.url, rangeStart, rangeEnd, filePath);
                threads[i].setName("" + i);
                threads[i].setProgressListener((DownloadListener) size -> DownloadUtil.this.accumulateProgress(size));
                // 开始下载
                threads[i].start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取下载文件内容长度
     */
    public long getContentLength() {
        return contentLength;
    }

    public void setProgressListener(DownloadListener progressListener) {
        this.progressListener = progressListener;
    }
}
